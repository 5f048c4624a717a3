/*
 * Holds one group of goods: its type code, an optional display name and its goods. The goods are
 * kept in an ObservableArrayList, so data-bound views that observe it see each addGood.
 */
package com.quanonix.ticket.app.presenter.vModel;

import android.content.res.Resources;

import androidx.databinding.ObservableArrayList;

import com.quanonix.ticket.common.base.TicketBaseApplication;

import java.util.List;

public class GoodsGroupVo {
    private int type;
    private List<GoodVo> goods = new ObservableArrayList<>();
    private String name;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<GoodVo> getGoods() {
        return goods;
    }

    public void addGood(GoodVo good) {
        goods.add(good);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Finds a string resource by name at run time: type 0 looks up good_type_1, and type 3 looks
     * up good_type_4. getIdentifier returns 0 when no such resource exists, and then null is
     * returned.
     */
    public String getTypeName() {
        Resources res = TicketBaseApplication.getRes();
        int resIdentifier = res.getIdentifier("good_type_" + (type + 1), "string", TicketBaseApplication.getInstance().getPackageName());
        if (resIdentifier > 0) {
            return res.getString(resIdentifier);
        }
        return null;
    }
}
