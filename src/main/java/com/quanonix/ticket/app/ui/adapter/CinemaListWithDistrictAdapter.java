/*
 * Fills a list view with one row per CinemaVo. getView inflates a row only when no recycled row is
 * offered, caches a ViewHolder in the row's tag, and then sets every widget from the cinema,
 * choosing each one's visibility by whether its value is present. Taps on the cinema area or the
 * goods area go from the holder to the callback with the row's current position. getView refreshes
 * that position on each bind because rows are reused for different items.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.ui.listener.ICinemaListAdapterCallBackEx;
import com.quanonix.ticket.app.ui.widget.HallTypeView;
import com.quanonix.ticket.app.ui.widget.TitleMarkView;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.widget.IconfontTextView;

import java.util.List;

public class CinemaListWithDistrictAdapter extends BaseAdapter {

    /**
     * Holds one row's widgets, filled by ButterKnife.bind, plus the callback and the index of the
     * item the row currently shows.
     */
    static class ViewHolder {
        @BindView(R.id.tv_cinema_name_version)
        TitleMarkView tvCinemaNameVersion;
        @BindView(R.id.tv_cinema_address)
        TextView tvCinemaAddress;
        @BindView(R.id.tv_refund_flag)
        TextView tvRefundFlag;
        @BindView(R.id.tv_activity_tag_message)
        TextView tvActivityTagMessage;
        @BindView(R.id.lcd_activity_tag)
        TextView lcdActivityTag;
        @BindView(R.id.layout_cinema_info)
        LinearLayout layoutCinemaInfo;
        @BindView(R.id.tv_cinema_distance)
        TextView tvCinemaDistance;
        @BindView(R.id.ic_favourate)
        IconfontTextView icFavourate;
        @BindView(R.id.layout_catalog)
        LinearLayout layoutCatalog;
        @BindView(R.id.tv_catalog)
        TextView tvCatalog;
        @BindView(R.id.view_hall_type)
        HallTypeView hallTypeView;
        @BindView(R.id.lcd_space)
        Space space;
        @BindView(R.id.lcd_good_layout)
        LinearLayout lcdGoodLayout;

        private ICinemaListAdapterCallBackEx callback;
        /**
         * Overwritten by setPosition on every getView; otherwise a recycled row would report the
         * item it showed before.
         */
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        ViewHolder(View view, ICinemaListAdapterCallBackEx callback) {
            this.callback = callback;
            ButterKnife.bind(this, view);
        }

        /**
         * The callback receives only the row index, not the CinemaVo itself.
         */
        @OnClick(R.id.layout_cinema)
        public void onClickCinema(View view){
            callback.onClickCinema(position);
        }

        @OnClick(R.id.lcd_good_layout)
        public void onClickGoods(View view){
            callback.onClickGoods(position);
        }

    }

    /**
     * May be null, and getCount and getItem treat null as an empty list.
     */
    private List<CinemaVo> listCinema;
    private LayoutInflater mInflater;
    private ICinemaListAdapterCallBackEx cinemaListAdapterCallBackEx;

    public CinemaListWithDistrictAdapter(Activity activity, List<CinemaVo> listCinema, ICinemaListAdapterCallBackEx cinemaList) {
        this.mInflater = LayoutInflater.from(activity);
        this.listCinema = listCinema;
        this.cinemaListAdapterCallBackEx = cinemaList;
    }


    /**
     * Only replaces the list reference; this method sends no change notification itself.
     */
    public void refreshAdapter(List<CinemaVo> listCinema){
        this.listCinema = listCinema;
    }

    @Override
    public int getCount() {
        return listCinema != null ? listCinema.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return listCinema != null ? listCinema.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids follow list order rather than identifying a cinema.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHoler;
        if (convertView == null) {
            // 设置LayoutParams宽度为父view宽度
            final AbsListView.LayoutParams newLayoutParams = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);

            // Inflating with a null parent means the root's XML layout params are not applied,
            // which is why params are created and set by hand.
            convertView = mInflater.inflate(R.layout.listitem_cinema_district, null);
            viewHoler = new ViewHolder(convertView, cinemaListAdapterCallBackEx);

            // 设置LayoutParams宽度为父view宽度
            convertView.setLayoutParams(newLayoutParams);

            // The holder rides in the tag so that a recycled row, read back in the else branch,
            // skips the view lookups.
            convertView.setTag(viewHoler);
        } else {
            viewHoler = (ViewHolder) convertView.getTag();
        }
        viewHoler.setPosition(position);

        // Reads listCinema directly; position comes from the list view and is below getCount.
        final CinemaVo cinema = listCinema.get(position);

        // 如果被收藏
        if (cinema.isFavorite()) {
            viewHoler.icFavourate.setVisibility(View.VISIBLE);
        } else {
            viewHoler.icFavourate.setVisibility(View.GONE);
        }
        // Every field sets both states because a recycled row keeps whatever the previous item
        // left. Name and address turn INVISIBLE when empty and keep their space, while favourite
        // and distance use GONE and collapse.
        if(!AppUtils.getInstance().isEmpty(cinema.getName())){
            viewHoler.tvCinemaNameVersion.setVisibility(View.VISIBLE);
            viewHoler.tvCinemaNameVersion.setType(0);
            viewHoler.tvCinemaNameVersion.setTitleAndMark(cinema.getName(),cinema.getVersionTag());
        }else{
            viewHoler.tvCinemaNameVersion.setVisibility(View.INVISIBLE);
        }

        if(!AppUtils.getInstance().isEmpty(cinema.getAddress())){
            viewHoler.tvCinemaAddress.setVisibility(View.VISIBLE);
            viewHoler.tvCinemaAddress.setText(cinema.getAddress());
        }else{
            viewHoler.tvCinemaAddress.setVisibility(View.INVISIBLE);
        }

        // With no activity tag the placeholder string is shown and the tag view is disabled, so
        // this part of the row always has text.
        if(!AppUtils.getInstance().isEmpty(cinema.getActivityTag())){
            viewHoler.tvActivityTagMessage.setText(cinema.getActivityTag());
            viewHoler.lcdActivityTag.setEnabled(true);
        }else{
            viewHoler.tvActivityTagMessage.setText(TicketApplication.getStr(R.string.has_not_privielge));
            viewHoler.lcdActivityTag.setEnabled(false);
        }

        if (!AppUtils.getInstance().isEmpty(cinema.getDistance())) {
            viewHoler.tvCinemaDistance.setVisibility(View.VISIBLE);
            viewHoler.tvCinemaDistance.setText(cinema.getDistance());
        } else {
            viewHoler.tvCinemaDistance.setVisibility(View.GONE);
        }
        // The goods layout and the spacer are alternates: exactly one of them is visible in every
        // row.
        if(cinema.isGoodable()){
            viewHoler.lcdGoodLayout.setVisibility(View.VISIBLE);
            viewHoler.space.setVisibility(View.GONE);
        } else {
            viewHoler.lcdGoodLayout.setVisibility(View.GONE);
            viewHoler.space.setVisibility(View.VISIBLE);
        }
        if(cinema.isRefundable()){
            viewHoler.tvRefundFlag.setVisibility(View.VISIBLE);
        } else {
            viewHoler.tvRefundFlag.setVisibility(View.GONE);
        }
        // The catalog header is hidden for every row in this adapter.
        viewHoler.layoutCatalog.setVisibility(View.GONE);
        // 大厅类型
        if(null != cinema.getTypeTagList()) {
            // Any non-null tag list shows the hall type view, even an empty one; only null hides
            // it.
            viewHoler.hallTypeView.setVisibility(View.VISIBLE);
            viewHoler.hallTypeView.setTags(cinema.getTypeTagList());
        } else {
            viewHoler.hallTypeView.setVisibility(View.GONE);
        }
        return convertView;
    }


}
