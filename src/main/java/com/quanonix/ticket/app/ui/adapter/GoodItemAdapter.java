/*
 * Fills one row per ordered good with its name and its price line. The goods list is held by
 * reference and may be null, which gives an empty list; after setGoods the caller must ask for a
 * redraw. The name gains the category in brackets only for package goods, and the price line gains
 * a quantity only when one is given.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.helper.NumberFormatHelper;
import com.quanonix.ticket.app.presenter.vModel.OrderGoodVO;

import java.util.List;

/**
 * The goods lines of an order's pay detail: the good's name, for a package followed by the items
 * chosen, and its price times its quantity.
 */
public class GoodItemAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * May be null; getCount then returns 0 and getView is not called.
     */
    private List<OrderGoodVO> goods;

    public GoodItemAdapter(Context context, List<OrderGoodVO> goods) {
        this.inflater = LayoutInflater.from(context);
        this.goods = goods;
    }

    /** Only the reference is swapped; the caller notifies. */
    public void setGoods(List<OrderGoodVO> goods) {
        this.goods = goods;
    }

    @Override
    public int getCount() {
        return goods != null ? goods.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_order_good, parent, false);
        }
        OrderGoodVO good = goods.get(position);
        String name = good.name;
        // Only a package good with a category gets the suffix: name "Combo" with categoryName
        // "Cola" shows as "Combo(Cola)".
        if (good.isPackageType() && good.categoryName != null) {
            name = name + "(" + good.categoryName + ")";
        }
        ((TextView) convertView.findViewById(R.id.order_good_name)).setText(name);
        // The money string from the resources comes first, followed by the formatted goodsPrice.
        String price = convertView.getResources().getString(R.string.money)
                + NumberFormatHelper.getInstance().formatAmountOrEmpty(good.goodsPrice);
        // quantity is a string; null or empty leaves the price alone, and "2" turns it into
        // "<price> X 2".
        if (!TextUtils.isEmpty(good.quantity)) {
            price = price + " X " + good.quantity;
        }
        ((TextView) convertView.findViewById(R.id.order_good_price)).setText(price);
        return convertView;
    }
}
