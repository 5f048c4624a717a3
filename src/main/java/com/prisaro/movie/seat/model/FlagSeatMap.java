package com.prisaro.movie.seat.model;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * One section laid out for drawing (units are dp): the seats to draw (a lover pair as its left
 * seat), one label position per row, the extent of the seats, the seat size and the best area.
 */
public class FlagSeatMap {
    public String sectionName;
    public String showGoldSeatFlag;
    public List<AreaInfoMo> areaInfos = new ArrayList<AreaInfoMo>();

    public List<FlagSeatMo> oneSeats = new ArrayList<FlagSeatMo>();
    public List<FlagSeatMo> rowNumList = new ArrayList<FlagSeatMo>();

    public int seatWidth;
    public int minLeftPx;
    public int maxLeftPx;
    public int maxTopPx;
    /** Width and height of the seat area in view pixels. */
    public int mSeatsWidth;
    public int mSeatsHeight;
    public float seatSizeScaleRatio = 1f;

    public boolean isDrawBestArea;
    public Rect bestArea;
}
