/*
 * Wraps a SeatMo with the display state of one seat on a seat map: a status, a seat flag derived
 * from it, row and column indexes, and screen positions. A lover seat can link to its partner
 * FlagSeatMo, and status changes made through setStatus are copied onto that partner. Instances
 * sort by row, then by column.
 */
package com.prisaro.movie.seat.model;


import java.io.Serializable;

public class FlagSeatMo implements Serializable, Comparable<FlagSeatMo> {
    public int thumbLeft; //thumbImg的left(已经乘上了放大倍数)
    public int thumbTop; //thumbImg的top(已经乘上了放大倍数)

    public int pic = 0;//座位的图片ID
    public int status = -2;
    public String activityTag;
    public int seatFlag = -1;

    public String rowName;
    public int rowIndex;
    public int colIndex;

    public SeatMo seatMo;
    public String areaId;
    /**
     * 页面显示价格，单位分
     */
    public long displayPrice;

    public int left;
    public int top;

    public FlagSeatMo(int status, SeatMo seatMo) {
        this.seatMo = seatMo;
        this.status = status;
        // Only statuses -1, 0, 2 and 3 set seatFlag; -1 and 0 both map to 0, and any other status
        // leaves it at -1.
        switch (status) {
            case -1:
            case 0:
                seatFlag = 0;
                break;
            case 2:
                seatFlag = 2;
                break;
            case 3:
                seatFlag = 3;
                break;
        }
        if (seatMo != null) {
            rowName = seatMo.rowName;
        }
    }

    /**
     * This constructor leaves status at -2 and does not copy rowName from seatMo.
     */
    public FlagSeatMo(int flag, SeatMo seatMo, int rowIndex, int colIndex) {
        this.seatMo = seatMo;
        this.seatFlag = flag;
        this.rowIndex = rowIndex;
        this.colIndex = colIndex;
    }

    public FlagSeatMo(SeatMo seatMo) {
        this.seatMo = seatMo;
    }

    public boolean isLover() {
        if (seatMo == null) {
            return false;
        }
        return seatMo.isLover();
    }

    public boolean isGold() {
        if (seatMo == null) {
            return false;
        }
        return seatMo.isGold();
    }

    private FlagSeatMo loverFlagSeatMo;

    public void setLoverFlagSeatMo(FlagSeatMo mo) {
        this.loverFlagSeatMo = mo;
        // The partner takes this seat's current status, so mo must not be null.
        this.loverFlagSeatMo.status = status;
    }

    public FlagSeatMo getLoverFlagSeatMo() {
        return loverFlagSeatMo;
    }

    public int getSeatMoNum() {
        return isLover() ? 2 : 1;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        // The status is mirrored only when the seat's flag is 1 or 2 and a partner has been
        // linked.
        if (isLover() && loverFlagSeatMo != null) {
            loverFlagSeatMo.status = status;
        }
    }

    @Override
    public int compareTo(FlagSeatMo o) {
        // Example: (2,5) against (2,7) returns -1, and (3,0) against (2,9) returns 1.
        if (this.rowIndex < o.rowIndex) {
            return -1;
        } else if (this.rowIndex == o.rowIndex && this.colIndex < o.colIndex) {
            return -1;
        } else if (this.rowIndex == o.rowIndex && this.colIndex == o.colIndex) {
            return 0;
        } else {
            return 1;
        }
    }
}
