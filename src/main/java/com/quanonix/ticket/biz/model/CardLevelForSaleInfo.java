/*
 * Describes one card level offered for sale as public fields, with validity dates and price kept
 * as strings, and a toString used when an enclosing list prints.
 */
package com.quanonix.ticket.biz.model;


import java.io.Serializable;

public class CardLevelForSaleInfo implements Serializable {
    public String expireDate;
    public String levelCode;
    /**
     * levelGoodsId and levelId are separate ints, so one level id can appear with different goods
     * ids.
     */
    public int levelGoodsId;
    public int levelId;
    public String levelName;
    public int levelNumber;
    /**
     * Price is text here; no parsing or currency handling happens in this class.
     */
    public String price;
    public String validDate;

    @Override
    public String toString() {
        return "CardLevelForSaleInfo{levelGoodsId=" + this.levelGoodsId + ", levelId=" + this.levelId + ", levelNumber=" + this.levelNumber + ", levelCode='" + this.levelCode + '\'' + ", levelName='" + this.levelName + '\'' + ", validDate='" + this.validDate + '\'' + ", price='" + this.price + '\'' + ", expireDate='" + this.expireDate + '\'' + '}';
    }
}
