/*
 * Shows a list of coupons in rows inflated from listitem_coupon, caching the row views in a
 * MyViewHolder that Butter Knife fills. getView shows spacer views only on the first and last rows
 * and shows labels for blanked-out and redeemed coupons. For those coupons it also disables the
 * text views. It writes the name and code, the usage policy, and an expiry date that follows a
 * prefix string read in the constructor. The list is held by reference and can be swapped with
 * setListCouponVo.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.CouponVo;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.DateUtil;
import com.quanonix.ticket.common.widget.IconfontTextView;

import java.util.List;

public class CouponListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<CouponVo> listCouponVo;

    /**
     * Resource text read once in the constructor and placed before each formatted expiry date.
     */
    private String canUse;

    public CouponListAdapter(Activity mActivity, List<CouponVo> listCouponVo) {
        inflater = LayoutInflater.from(mActivity);
        this.listCouponVo = listCouponVo;
        canUse = mActivity.getString(R.string.can_use_to);
    }

    /**
     * Only replaces the reference that the count, item and view methods read.
     */
    public void setListCouponVo(List<CouponVo> listCouponVo) {
        this.listCouponVo = listCouponVo;
    }

    @Override
    public int getCount() {
        // isEmpty treats an empty list like null, and getItem then returns null instead of
        // indexing.
        if (AppUtils.getInstance().isEmpty(listCouponVo)) {
            return 0;
        }
        return listCouponVo.size();
    }

    @Override
    public Object getItem(int i) {
        if (AppUtils.getInstance().isEmpty(listCouponVo)) {
            return null;
        }
        return listCouponVo.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder viewHolder;
        View v;
        if (convertView == null) {
            // Inflated with no parent. The holder is stored as the tag, so recycled rows skip the
            // id lookups.
            convertView = inflater.inflate(R.layout.listitem_coupon, null);
            viewHolder = new MyViewHolder(convertView);
            convertView.setTag(viewHolder);
            v = convertView;
        } else {
            viewHolder = (MyViewHolder) convertView.getTag();
            v = convertView;
        }

        // Starts true, and either the blank-out or the redeemed flag turns it false. For example,
        // a redeemed coupon that is not blanked out shows the used icon, hides the expired label
        // and disables the three text views.
        boolean usable = true;

        // In a one-item list, position 0 is both first and last, so both spacer views show.
        if (position == 0) {
            viewHolder.lcCouponFirstView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.lcCouponFirstView.setVisibility(View.GONE);
        }
        if (position == listCouponVo.size() - 1) {
            viewHolder.lcCouponLastView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.lcCouponLastView.setVisibility(View.GONE);
        }
        if (listCouponVo.get(position).isBlankOut()) {
            viewHolder.lcCouponExpired.setVisibility(View.VISIBLE);
            usable = false;
        } else {
            viewHolder.lcCouponExpired.setVisibility(View.GONE);
        }

        if (listCouponVo.get(position).isRedeemed()) {
            // 显示已使用
            viewHolder.lcCouponHasUse.setVisibility(View.VISIBLE);
            usable = false;
        } else {
            viewHolder.lcCouponHasUse.setVisibility(View.GONE);
        }

        viewHolder.lcCouponNameNum.setEnabled(usable);
        viewHolder.lcCouponDescribe.setEnabled(usable);
        viewHolder.lcCouponCanUseDate.setEnabled(usable);

        // Name and coupon code are joined by two spaces on one line.
        viewHolder.lcCouponNameNum.setText(listCouponVo.get(position).getName() + "  " + listCouponVo.get(position).getCouponCode());
        viewHolder.lcCouponDescribe.setText(listCouponVo.get(position).getUsePolicyDesc());

        // If the expire time is missing or not a number, -1 is still passed to formatDate.
        long expiredTime = -1;
        try {
            expiredTime = Long.parseLong(listCouponVo.get(position).getExpireTime());
        } catch (Exception e) {
        }
        viewHolder.lcCouponCanUseDate.setText(canUse + DateUtil.formatDate(expiredTime));

        return v;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lc_coupon_first_view)
        View lcCouponFirstView;
        @BindView(R.id.lc_coupon_name_num)
        TextView lcCouponNameNum;
        @BindView(R.id.lc_coupon_expired)
        TextView lcCouponExpired;
        @BindView(R.id.lc_coupon_has_use)
        IconfontTextView lcCouponHasUse;
        @BindView(R.id.lc_coupon_last_view)
        View lcCouponLastView;
        @BindView(R.id.lc_coupon_describe)
        TextView lcCouponDescribe;
        @BindView(R.id.lc_coupon_canuse_date)
        TextView lcCouponCanUseDate;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
