/*
 * Feeds a list view with one row per goods item, showing the goods name followed by its count.
 * Rows use the recycle pattern. A new row is inflated at a fixed height and its ViewHolder is
 * stored as the view's tag, and a reused convertView gets its holder back from that tag. A null
 * list gives a count of zero, so the list view asks for no rows.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.widget.IconfontTextView;

import java.util.List;

public class GoodsDetailListAdapter extends BaseAdapter {

    /**
     * Kept as passed in and may be null. getCount and getItem treat null as empty.
     */
    private List<GoodVo> listData;
    private LayoutInflater mInflater;
    private Activity mActivity;
    private int mSelectedOption;

    /**
     * The activity supplies both the inflater and the resources that give the row height.
     */
    public GoodsDetailListAdapter(Activity context, List<GoodVo> data) {
        mInflater = LayoutInflater.from(context);
        this.mActivity = context;
         this.listData = data;
    }

    @Override
    public int getCount() {
        return listData != null ? listData.size() : 0;
    }

    @Override
    public Object getItem(int index) {
        return listData != null ? listData.get(index) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id matches an item only while the list order stays
        // the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The row is inflated with a null parent, so the layout root's own size is dropped.
            // The next lines set the width to match the parent and the height from
            // option_item_height.
            convertView = mInflater.inflate(R.layout.listitem_select_option, null);
            float height = mActivity.getResources().getDimension(R.dimen.option_item_height);
            // getDimension returns pixels as a float, and the cast truncates it. For example, 48.6
            // becomes 48.
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) height));
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Names that isEmpty rejects clear the text, so a recycled row does not keep the previous
        // item's label.
        if(!AppUtils.getInstance().isEmpty(listData.get(position).getGoodsName())){
            // For example, name "Cola" and count 2 give "Cola   x2", with three spaces before the
            // x.
            holder.tvName.setText(listData.get(position).getGoodsName() + "   x" + listData.get(position).getGoodsCount());
        }else{
            holder.tvName.setText("");
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_select)
        IconfontTextView tvSelect;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
