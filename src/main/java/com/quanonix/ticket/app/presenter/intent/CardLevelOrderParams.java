/*
 * Builds and reads the intent that carries a member level order. Callers chain the setters after
 * builder() and call buildIntent, and the receiving page rebuilds the object with fromIntent. Both
 * sides use the same seven key strings, so a key renamed on one side alone reads back as 0 or
 * null.
 */
package com.quanonix.ticket.app.presenter.intent;

import android.content.Intent;

import com.quanonix.ticket.annotation.SmartIntent;
import com.quanonix.ticket.common.keys.IntentKeyMapper;

/**
 * A member level order between the level pages: what is bought (goods id and code, days), the
 * order, and for the success page the level, its expiry and price.
 */
@SmartIntent
public class CardLevelOrderParams implements IntentKeyMapper {
    public int goodsId;
    public String days;
    public String goodsCode;
    public String orderId;
    public String levelName;
    public String expireDate;
    public String price;

    /**
     * Starts with goodsId 0 and every string null.
     */
    public static CardLevelOrderParams builder() {
        return new CardLevelOrderParams();
    }

    /** Never null: a null intent gives empty params. */
    public static CardLevelOrderParams fromIntent(Intent intent) {
        CardLevelOrderParams params = new CardLevelOrderParams();
        if (intent != null) {
            // A missing goodsId reads back as 0, and each missing string below reads back as null.
            params.goodsId = intent.getIntExtra("goodsId", 0);
            params.days = intent.getStringExtra("days");
            params.goodsCode = intent.getStringExtra("goodsCode");
            params.orderId = intent.getStringExtra("orderId");
            params.levelName = intent.getStringExtra("levelName");
            params.expireDate = intent.getStringExtra("expireDate");
            params.price = intent.getStringExtra("price");
        }
        return params;
    }

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent();
        // All seven extras are written, null strings too, so fromIntent on this intent gives back
        // every field: goodsId(3).days("30") comes back as goodsId 3, days "30", and the other
        // five null.
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("days", days);
        intent.putExtra("goodsCode", goodsCode);
        intent.putExtra("orderId", orderId);
        intent.putExtra("levelName", levelName);
        intent.putExtra("expireDate", expireDate);
        intent.putExtra("price", price);
        return intent;
    }

    /**
     * Each setter returns this, for chaining after builder().
     */
    public CardLevelOrderParams goodsId(int goodsId) {
        this.goodsId = goodsId;
        return this;
    }

    public CardLevelOrderParams days(String days) {
        this.days = days;
        return this;
    }

    public CardLevelOrderParams goodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
        return this;
    }

    public CardLevelOrderParams orderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public CardLevelOrderParams levelName(String levelName) {
        this.levelName = levelName;
        return this;
    }

    public CardLevelOrderParams expireDate(String expireDate) {
        this.expireDate = expireDate;
        return this;
    }

    public CardLevelOrderParams price(String price) {
        this.price = price;
        return this;
    }
}
