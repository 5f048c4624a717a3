/*
 * Holds one growth rule as five public String fields; toString prints them starting with
 * growthType, not in declaration order.
 */
package com.quanonix.ticket.biz.model;


import java.io.Serializable;

public class AccountGrowthRule implements Serializable {
    public String growthDesc;
    public String growthOpeartion;
    /**
     * The score stays as text, and nothing in this class parses or checks it as a number.
     */
    public String growthScore;
    public String growthType;
    public String growthTypeDesc;

    @Override
    public String toString() {
        return "AccountGrowthRule{growthType='" + this.growthType + '\'' + ", growthTypeDesc='" + this.growthTypeDesc + '\'' + ", growthOpeartion='" + this.growthOpeartion + '\'' + ", growthScore='" + this.growthScore + '\'' + ", growthDesc='" + this.growthDesc + '\'' + '}';
    }
}
