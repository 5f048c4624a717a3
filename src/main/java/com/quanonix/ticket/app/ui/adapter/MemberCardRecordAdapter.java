/*
 * Shows member card records in a list, one row per record with its creation time, consumed balance
 * and record tag. A row is inflated once, and its ViewHolder is kept as the view's tag for reuse.
 * The record list can be swapped through setListMemberCardRecord. Any list that isEmpty reports
 * empty gives zero rows, and in that case getItem returns null.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.MemberCardRecordVo;
import com.quanonix.ticket.common.util.AppUtils;

import java.util.List;

public class MemberCardRecordAdapter extends BaseAdapter {

    private List<MemberCardRecordVo> listMemberCardRecord;

    private LayoutInflater inflater;

    private Context context;

    public MemberCardRecordAdapter(Context context, List<MemberCardRecordVo> listMemberCardRecord) {

        this.listMemberCardRecord = listMemberCardRecord;
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    /**
     * Only the reference is replaced. The caller must still call notifyDataSetChanged for the list
     * view to redraw with the new records.
     */
    public void setListMemberCardRecord(List<MemberCardRecordVo> listMemberCardRecord) {
        this.listMemberCardRecord = listMemberCardRecord;
    }

    @Override
    public int getCount() {
        // When isEmpty reports the list empty the count is zero, so getView never indexes into
        // it.
        if(AppUtils.getInstance().isEmpty(listMemberCardRecord)) {
            return 0;
        }

        return listMemberCardRecord.size();
    }

    @Override
    public Object getItem(int position) {
        // On a non-empty list, a position outside its range throws from List.get.
        if (!AppUtils.getInstance().isEmpty(listMemberCardRecord)) {
            return listMemberCardRecord.get(position);
        } else {
            return null;
        }

    }

    @Override
    public long getItemId(int position) {
        // Position stands in as the id, so ids follow list order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            // The row is inflated with a null parent, so the layout root's size parameters are
            // ignored.
            convertView = inflater.inflate(R.layout.listitem_member_card_record, null);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // All three views are rewritten on every call, so a recycled row shows only the current
        // record's values.
        holder.recordTimeTv.setText(listMemberCardRecord.get(position).getCreateTime());
        holder.cinemaBalanceTv.setText(listMemberCardRecord.get(position).getConsumeBalance());
        holder.typeTv.setText(listMemberCardRecord.get(position).getRecordTag());

        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.lmcr_record_time)
        public TextView recordTimeTv;

        @BindView(R.id.lmcr_member_card_balance_type)
        public TextView cinemaBalanceTv;

        @BindView(R.id.lmcr_type_text)
        public TextView typeTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
