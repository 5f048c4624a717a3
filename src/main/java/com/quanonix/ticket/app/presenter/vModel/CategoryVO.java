/*
 * Wraps a GoodCategory for a goods-category view, exposing its name, item fields, id and a
 * currency-prefixed price. getGoods builds a GoodVo for every entry in goodsNodes on its first
 * call and caches the list in the goods field. Later calls return that same list, even if
 * goodsNodes has changed since.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.helper.NumberFormatHelper;
import com.quanonix.ticket.biz.model.GoodCategory;
import com.quanonix.ticket.biz.model.GoodMo;
import com.quanonix.ticket.common.base.TicketBaseApplication;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class CategoryVO extends BaseVo<GoodCategory> {
    List<GoodVo> goods;

    public CategoryVO(GoodCategory mo) {
        super(mo);

    }

    public String getName() {
        return mo.categoryName;
    }

    public String getItemName() {
        return mo.itemName;
    }

    public int getItemCount() {
        return mo.itemCount;
    }

    public List<GoodVo> getGoods() {
        if (goods == null) {
            // The list is presized to goodsNodes. Observable.from emits synchronously here, so the
            // list is full before the method returns.
            goods = new ArrayList<>(mo.goodsNodes.size());
            Observable.from(mo.goodsNodes).subscribe(new Action1<GoodMo>() {
                @Override
                public void call(GoodMo goodMo) {
                    addGood(goodMo);
                }


                public void addGood(GoodMo goodMo) {
                    goods.add(new GoodVo(goodMo));
                }
            });
        }

        // Every call after the first returns the cached instance, so changes a caller makes to it
        // are seen by later callers.
        return goods;

    }

    public String getId() {
        return mo.internalCategoryId;
    }

    /**
     * 获取分类价格
     */
    public String getPrice() {
        StringBuffer buffer = new StringBuffer();
        // The money string resource is prefixed to the cent amount formatted by
        // NumberFormatHelper. mo.price is unboxed through longValue, so a null price throws.
        buffer.append(TicketBaseApplication.getStr(R.string.money)).append(NumberFormatHelper.getInstance().formatCentAmount(mo.price.longValue()));
        return buffer.toString();
    }
}
