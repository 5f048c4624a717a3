package com.prisaro.movie.seat.model;

import java.io.Serializable;

/**
 * A price area of a hall: its id and name, prices in fen, and its colour.
 */
public class AreaInfoMo implements Serializable {
    public String areaId;
    public String areaName;
    public int areaPrice;
    public long areaSettlePrice;
    public long lowestPrice;
    public long displayPrice;
    public String areaColor;
    public String areaColorId;
}
