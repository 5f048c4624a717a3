/*
 * Lists the tickets of an order, one row per TicketOrderInfoVo, showing its privilege tag, a unit
 * price with a count, and optional activity tags. MemberCardHelper formats the unit price from the
 * ticket's privilege price plus the consumeTimes, discount and type held by the adapter, so those
 * three values apply to every row alike. Both setters only store their arguments; the caller must
 * call notifyDataSetChanged afterwards for the rows to redraw.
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
import com.quanonix.ticket.app.presenter.helper.MemberCardHelper;
import com.quanonix.ticket.app.presenter.vModel.TicketOrderInfoVo;
import com.quanonix.ticket.common.util.AppUtils;

import java.util.List;

public class TicketItemAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<TicketOrderInfoVo> ticketOrderVos;
    private Activity activity;
    private String moneyString;

    /**
     * Pricing inputs passed to the formatter for every row, set at construction or by
     * setShowMoneyMessage.
     */
    private int consumeTimes;
    private String discount;
    private int type;

    public TicketItemAdapter(Activity activity, List<TicketOrderInfoVo> ticketOrderVos, int consumeTimes,String discount, int type){
        this.ticketOrderVos = ticketOrderVos;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        moneyString = activity.getString(R.string.money);

        this.consumeTimes = consumeTimes;
        this.discount = discount;
        this.type = type;
    }

    public void setTicketOrders(List<TicketOrderInfoVo> ticketOrders){
        this.ticketOrderVos = ticketOrders;
    }

    public void setShowMoneyMessage(int consumeTimes,String discount, int type){
        this.consumeTimes = consumeTimes;
        this.discount = discount;
        this.type = type;
    }


    @Override
    public int getCount() {

        // A null list counts as empty, so getView is not asked for any row then.
        if(ticketOrderVos != null)
            return ticketOrderVos.size();

        return 0;
    }

    @Override
    public Object getItem(int i) {
        if(ticketOrderVos != null)
            return ticketOrderVos.get(i);
        else
            return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override

    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        if(convertView == null){
            convertView = inflater.inflate(R.layout.listitem_detail,null);
            // Inflating with a null parent leaves no layout params, so the row gets list params
            // here: full width, with height fitted to content.
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            convertView.setLayoutParams(lp);
            viewHolder= new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder)convertView.getTag();
        }


        TicketOrderInfoVo ticketOrder = ticketOrderVos.get(position);

        viewHolder.ldPrivilegeTag.setText(ticketOrder.getPrivilegeTagDesc());

        String price = MemberCardHelper.getInstance().formatPrivilegeValue(ticketOrder.getTicketPrivilegePrice(), consumeTimes, discount, type);


        String nums = String.valueOf(ticketOrder.getTicketCountForPayInfo());
        // Price and count are joined with an x, so a formatted price of 30 and a count of 2 read
        // 30x2.
        viewHolder.ldPriceTv.setText(price +"x"+nums);
        // This tag depends only on hasPrivilege, not on the activity tag text handled below.
        viewHolder.lcdActivityTag.setVisibility(ticketOrder.hasPrivilege() ? View.VISIBLE : View.GONE);
        // The activity tag is hidden whenever isEmpty reports the tag as empty.
        if(!AppUtils.getInstance().isEmpty(ticketOrder.getActivityTag())){
            viewHolder.ldActivityTag.setVisibility(View.VISIBLE);
            viewHolder.ldActivityTag.setText(ticketOrder.getActivityTag());
        }else{
            viewHolder.ldActivityTag.setVisibility(View.GONE);
        }


        return convertView;
    }

    /**
     * Row views that ButterKnife fills when the row is first inflated; the holder is kept in the
     * row's tag for reuse.
     */
    static class ViewHolder {

        @BindView(R.id.ld_privilege_tag) TextView ldPrivilegeTag;
        @BindView(R.id.ld_activity_tag) TextView ldActivityTag;
        @BindView(R.id.ld_price_tv) TextView ldPriceTv;
        @BindView(R.id.fees)TextView fees;
        @BindView(R.id.lcd_activity_tag)TextView lcdActivityTag;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
