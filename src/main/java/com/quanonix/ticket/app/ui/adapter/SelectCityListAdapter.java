/*
 * Lists cities in an alphabetical index, with a catalog header above the first row of each
 * section, for a ListView that uses SectionIndexer. The sections are the single characters of
 * mSections, whose leading part comes from the location icon string and the rest from the default
 * section resource. getView asks getSectionForPosition which section a row belongs to, then shows
 * the header only if getPositionForSection maps that section back to the same row. Hot and
 * selected rows are placed by their flags, and other rows by the first character of their
 * alphabet.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.CityVo;
import com.quanonix.ticket.common.util.StringUtil;
import com.quanonix.ticket.common.widget.IconfontTextView;

import java.util.List;

public class SelectCityListAdapter extends BaseAdapter implements SectionIndexer{
    private LayoutInflater mInflater;
    private Activity mActivity;
    private List<CityVo> listData;
    private String mSections;// 一些字母和符号，用于表示分类
    /**
     * Text compared against each section character to recognise the hot section.
     */
    private String hot;
    /**
     * Header label shown above a selected row.
     */
    private String gprsCity;
    private String hotCity;
    private String DEFAULT_SECTIONS;
    /**
     * Icon string that starts mSections; a section character equal to it stands for the
     * selected-city section.
     */
    private String locationStr;

    public SelectCityListAdapter(Activity aty,List<CityVo> list){
        this.mInflater= LayoutInflater.from(aty);
        mActivity=aty;
        hot = mActivity.getString(R.string.hot);
        gprsCity = mActivity.getString(R.string.gprs_city);
        hotCity = mActivity.getString(R.string.hot_city);
        DEFAULT_SECTIONS = mActivity.getString(R.string.default_section_value);
        locationStr = mActivity.getString(R.string.iconf_location);
        mSections = locationStr + DEFAULT_SECTIONS;
        this.listData = list;
    }

    /**
     * Replaces the list reference and redraws; a null list shows as empty.
     */
    public void refreshAdapter(List<CityVo> list){
        this.listData = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if(listData != null) {
            return listData.size() ;
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if(listData != null) {
            return listData.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        ViewHolder viewHolder;



        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listitem_city, null);
            viewHolder = new ViewHolder(convertView);


            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvCityName.setText(listData.get(position).getCityName());


        int section = getSectionForPosition(position);
        // For example, if rows 4 and 5 both start with B and map to section 3,
        // getPositionForSection(3) returns 4, so row 4 gets the header and row 5 hides it.
        if (position == getPositionForSection(section)) {
            viewHolder.layoutCatalog.setVisibility(View.VISIBLE);
            if(listData.get(position).hot)
                viewHolder.tvCatalog.setText(hotCity);
            else {
                if(listData.get(position).selected){
                    viewHolder.tvCatalog.setText(gprsCity);
                }
                else
                    viewHolder.tvCatalog.setText(String.valueOf(mSections.charAt(section)));

            }
        } else {
            viewHolder.layoutCatalog.setVisibility(View.GONE);
        }


        return convertView;
    }

    @Override
    public int getPositionForSection(int section) {

        String catalog;
        // Walks the section index downward: if no row belongs to the requested section, the next
        // lower section is tried. A letter with no cities therefore jumps to the nearest earlier
        // section that has some, and the result is 0 when nothing matches.
        while (section >= 0) {
            for (int i = 0; i < getCount(); i++) {

                catalog = String.valueOf(mSections.charAt(section));
                if (hot.equalsIgnoreCase(catalog)) {
                    if(listData.get(i).hot) {
                        return i;
                    }
                } else {
                    if (locationStr.equalsIgnoreCase(catalog)) {
                        if (listData.get(i).selected) {
                            return i;
                        }

                    }  else {
                        if(listData.get(i).hot || listData.get(i).selected)//这两个东西是不需要依据字母进行位置确定的。显示的时候有特殊规则
                            continue;
                        // Rows with an empty alphabet cannot be matched by letter.
                        if ("".equals(listData.get(i).getAlphabet()))
                            continue;
                        if (StringUtil.fuzzyMatch(String.valueOf(
                                listData.get(i).getAlphabet().charAt(0)), catalog) ) {
                            return i;
                        }
                    }
                }
            }
            section--;
        }
        return 0;
    }



    @Override
    public int getSectionForPosition(int position) {

        String[] mSecs = (String[]) getSections();

        // Returns -1 for a null or empty list.
        if(mSecs == null || listData == null || listData.size() == 0)
            return -1;

        int len = mSecs.length;
         int index = -1;


        CityVo cityVo = listData.get(position);

        // Hot rows go to section 1 and selected rows to section 0, whatever their alphabet.
        if(cityVo.hot){
            return 1;
        }else{
            if(cityVo.selected)
                return 0;
            if (!"".equals(listData.get(position).getAlphabet())) {
                String mCurChar = String.valueOf(listData.get(position).getAlphabet().charAt(0));
                for (int i = 1; i < len; i++) { //i从1开始，而不是0。主要是因为0在mSecs中是定位城市，这在本方法中已经处理
                    String mSecsi=String.valueOf(mSecs[i]);
                    if (StringUtil.fuzzyMatch(mCurChar,mSecsi)) {
                        index = i;
                        break;
                    }
                }
            }
        }

        // A row whose letter matches no section, or whose alphabet is empty, falls into section 0.
        return index == -1?0:index;
    }

    @Override
    public Object[] getSections() {
        // Splits mSections into one-character strings, so section i is character i.
        String[] sections = new String[mSections.length()];
        for (int i = 0; i < mSections.length(); i++)
            sections[i] = String.valueOf(mSections.charAt(i));
        return sections;
    }

    /**
     * Holds a row's views; ButterKnife fills it when the row is created, and it is kept in the
     * row's tag for reuse.
     */
    static class ViewHolder {
        @BindView(R.id.tv_catalog) TextView tvCatalog;
        @BindView(R.id.layout_catalog) LinearLayout layoutCatalog;
        @BindView(R.id.tv_city_name) TextView tvCityName;
        @BindView(R.id.tv_select) IconfontTextView tvSelect;



        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
