/*
 * Lists option strings and shows a check icon on the row whose index equals mSelectedOption, which
 * is fixed at construction. Rows reuse their views through a holder kept in the view's tag.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanonix.ticket.R;
import com.quanonix.ticket.common.widget.IconfontTextView;

import java.util.ArrayList;
import java.util.List;

public class SelectOptionAdapter extends BaseAdapter{


    private LayoutInflater mInflater;

    private Activity mActivity;
    private int mSelectedOption;

    /**
     * After construction this field holds the caller's own list, so the clear and addAll in
     * refreshAdapter change that list too.
     */
    private List<String> listData = new ArrayList<>();

    public SelectOptionAdapter(Activity aty, List<String> list, int mSelect){
        this.mInflater= LayoutInflater.from(aty);
        mActivity=aty;
        this.listData = list;
        this.mSelectedOption = mSelect;


    }

    /**
     * Copies new content into the existing list in place and ignores null or empty input. It does
     * not notify, so callers must trigger the redraw themselves.
     */
    public void refreshAdapter(List<String> list){
        // The identity check matters: clearing listData when list is the same object would empty
        // both, and addAll would then copy nothing.
        if(list != null && list.size() > 0 && list != listData) {
            listData.clear();
            listData.addAll(list);
        }
    }

    @Override
    public int getCount() {

        return listData.size() ;
    }

    @Override
    public Object getItem(int i) {

        return listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listitem_normal, null);
            float height = mActivity.getResources().getDimension(R.dimen.option_item_height);
            viewHolder = new ViewHolder(convertView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Both branches set visibility, so a reused row drops a check mark left over from another
        // position.
        if(position == mSelectedOption){
            viewHolder.tvSelect.setVisibility(View.VISIBLE);

        }
        else{
            viewHolder.tvSelect.setVisibility(View.GONE);
        }
        viewHolder.tvName.setText(listData.get(position));
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.ln_name) TextView tvName;
        @BindView(R.id.ln_icon) IconfontTextView tvSelect;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }



}
