package com.prisaro.movie.seat.model;


import java.io.Serializable;

public class SeatMo implements Serializable {
    public String seatId;//座位标号

    /**
     * 编辑模式：
     * 1：情侣座的左座
     * 2：情侣座的右座
     * 3.黄金座
     * 4.残障座
     * 5.动态座
     */
    public int flag;

    public int row;//第几排
    public int column;//第几列
    public String name;//名字，如1排01座

    public int leftPx;//距离画布左边多少，实际像素数，已经根据缩放比例横向缩放
    public int topPx;//距离画布顶部部分，实际像素数，已经根据缩放比例纵向缩放

    //座位状态 -1 无座 0，售出 1. 可售  2. 已选中
    public int status;
    public int levelNumber;//放置到影厅座位图中的等级

    public String areaId;//区域Id
    public String rowName;//行号

    /**
     * Either half of a lover pair counts.
     */
    public boolean isLover() {
        return flag == 1 || flag == 2;
    }

    /**
     * flag holds a single value, so a seat is at most one of lover, gold, disabled or dynamic.
     */
    public boolean isGold() {
        return flag == 3;
    }

    public boolean isDisabledPeopleSeat(){
        return flag == 4;
    }

    public boolean isDynamicSeat(){
        return flag == 5;
    }
}
