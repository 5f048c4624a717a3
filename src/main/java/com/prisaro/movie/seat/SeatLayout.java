package com.prisaro.movie.seat;

import android.content.Context;

import com.prisaro.movie.seat.model.AreaInfoMo;
import com.prisaro.movie.seat.model.FlagSeatMap;
import com.prisaro.movie.seat.model.FlagSeatMo;
import com.prisaro.movie.seat.model.SeatMap;
import com.prisaro.movie.seat.model.SeatMo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Seat layout: turns a hall's seat map into one FlagSeatMap per section and checks a selection.
 * Seats sit on a grid of SEAT_WIDTH dp by row and column, after one cell for the row labels and
 * one for the screen. A lover pair is drawn as its left seat, linked to its right one. A salable
 * seat placed for a member level above the user's keeps its status but is marked seatFlag 3. Where a
 * section has several areas, each seat carries its area's picture (pic).
 */
public class SeatLayout {
    public static final int SEAT_WIDTH = 40;
    static final String LEVEL_LIMIT_MSG = "该座位仅限更高等级会员购买";

    private final SeatMap seatMap;
    private final Context context;
    private int levelNumber;
    private List<FlagSeatMap> maps = new ArrayList<FlagSeatMap>();
    private FlagSeatMap current;

    public SeatLayout(SeatMap seatMap, Context context, int levelNumber, long timeDiff) {
        this.seatMap = seatMap;
        this.context = context;
        this.levelNumber = levelNumber;
    }

    /**
     * Lays out every section (the map itself when it has none); the first becomes current.
     */
    public List<FlagSeatMap> layoutSections() {
        maps = new ArrayList<FlagSeatMap>();
        List<SeatMap> sections = seatMap.sections != null && !seatMap.sections.isEmpty()
                ? seatMap.sections : Collections.singletonList(seatMap);
        for (SeatMap section : sections) {
            maps.add(layout(section));
        }
        current = maps.isEmpty() ? null : maps.get(0);
        return maps;
    }

    /**
     * Makes the section the one being shown.
     */
    public void setCurrentSection(FlagSeatMap map) {
        current = map;
    }

    /**
     * Lays the sections out again for a new member level, keeping the current section's index.
     */
    public List<FlagSeatMap> relayoutSections(List<FlagSeatMap> old, int levelNumber) {
        int index = old == null ? -1 : old.indexOf(current);
        this.levelNumber = levelNumber;
        layoutSections();
        if (index >= 0 && index < maps.size()) {
            current = maps.get(index);
        }
        return maps;
    }

    /**
     * A selection may be locked unless it leaves a single salable seat between a selected seat and
     * a seat that is not salable (or the row's end).
     */
    public boolean canLock(List<FlagSeatMo> selected) {
        if (selected == null) {
            return true;
        }
        for (FlagSeatMo chosen : selected) {
            Map<Integer, FlagSeatMo> row = rowOf(chosen);
            for (FlagSeatMo seat : row.values()) {
                if (seat.getStatus() != 2) {
                    continue;
                }
                for (int dir = -1; dir <= 1; dir += 2) {
                    FlagSeatMo next = row.get(seat.colIndex + dir);
                    FlagSeatMo beyond = row.get(seat.colIndex + 2 * dir);
                    if (next != null && next.getStatus() == 1 && (beyond == null || beyond.getStatus() != 1)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private Map<Integer, FlagSeatMo> rowOf(FlagSeatMo chosen) {
        Map<Integer, FlagSeatMo> row = new HashMap<Integer, FlagSeatMo>();
        for (FlagSeatMap map : maps) {
            if (!map.oneSeats.contains(chosen)) {
                continue;
            }
            for (FlagSeatMo seat : map.oneSeats) {
                if (seat.rowIndex == chosen.rowIndex) {
                    row.put(seat.colIndex, seat);
                    if (seat.getLoverFlagSeatMo() != null) {
                        row.put(seat.getLoverFlagSeatMo().colIndex, seat.getLoverFlagSeatMo());
                    }
                }
            }
        }
        return row;
    }

    private FlagSeatMap layout(SeatMap section) {
        FlagSeatMap map = new FlagSeatMap();
        map.sectionName = section.sectionName;
        map.showGoldSeatFlag = section.showGoldSeatFlag;
        if (section.areaInfos != null) {
            map.areaInfos.addAll(section.areaInfos);
        }
        map.seatWidth = SEAT_WIDTH;
        map.minLeftPx = Integer.MAX_VALUE;

        Map<String, FlagSeatMo> byPosition = new HashMap<String, FlagSeatMo>();
        TreeMap<Integer, FlagSeatMo> rows = new TreeMap<Integer, FlagSeatMo>();
        List<SeatMo> seats = section.seats != null ? section.seats : Collections.<SeatMo>emptyList();
        for (SeatMo seatMo : seats) {
            FlagSeatMo mo = new FlagSeatMo(seatMo.status, seatMo);
            mo.rowIndex = seatMo.row;
            mo.colIndex = seatMo.column;
            mo.left = seatMo.column * SEAT_WIDTH;
            mo.top = seatMo.row * SEAT_WIDTH;
            mo.areaId = seatMo.areaId;
            mo.displayPrice = priceOf(section, seatMo.areaId);
            mo.pic = pictureOf(section, seatMo.areaId);
            if (seatMo.levelNumber > levelNumber && seatMo.status == 1) {
                mo.seatFlag = YunSeatTable.FLAG_LEVEL_LIMITED;
                mo.activityTag = LEVEL_LIMIT_MSG;
            }
            byPosition.put(seatMo.row + ":" + seatMo.column, mo);
            if (!rows.containsKey(seatMo.row)) {
                FlagSeatMo label = new FlagSeatMo(null);
                label.rowIndex = seatMo.row;
                label.rowName = seatMo.rowName != null ? seatMo.rowName : String.valueOf(seatMo.row);
                label.top = mo.top;
                rows.put(seatMo.row, label);
            }
        }
        for (FlagSeatMo mo : byPosition.values()) {
            if (mo.seatMo.flag == 2) {
                continue;
            }
            if (mo.seatMo.flag == 1) {
                FlagSeatMo right = byPosition.get(mo.rowIndex + ":" + (mo.colIndex + 1));
                if (right != null) {
                    mo.setLoverFlagSeatMo(right);
                }
            }
            map.oneSeats.add(mo);
            int right = mo.left + SEAT_WIDTH * mo.getSeatMoNum();
            map.minLeftPx = Math.min(map.minLeftPx, mo.left);
            map.maxLeftPx = Math.max(map.maxLeftPx, right - SEAT_WIDTH);
            map.maxTopPx = Math.max(map.maxTopPx, mo.top);
        }
        Collections.sort(map.oneSeats);
        map.rowNumList.addAll(rows.values());
        if (map.oneSeats.isEmpty()) {
            map.minLeftPx = 0;
        }
        float density = context.getResources().getDisplayMetrics().density;
        map.mSeatsWidth = (int) ((map.maxLeftPx + SEAT_WIDTH) * density + 0.5f);
        map.mSeatsHeight = (int) ((map.maxTopPx + SEAT_WIDTH) * density + 0.5f);
        return map;
    }

    /**
     * The picture of a seat of a section with several areas: its area's seat as the area legend shows it
     * (AreaInfoVo: "seat_salable_" and the area's colour id plus one); 0, the plain seat, otherwise.
     */
    private int pictureOf(SeatMap section, String areaId) {
        if (section.areaInfos == null || section.areaInfos.size() < 2) {
            return 0;
        }
        for (AreaInfoMo area : section.areaInfos) {
            if (area.areaId != null && area.areaId.equals(areaId) && area.areaColorId != null && area.areaColorId.matches("\\d+")) {
                return context.getResources().getIdentifier("seat_salable_" + (Integer.parseInt(area.areaColorId) + 1),
                        "drawable", context.getPackageName());
            }
        }
        return 0;
    }

    private static long priceOf(SeatMap section, String areaId) {
        if (section.areaInfos == null) {
            return 0;
        }
        for (AreaInfoMo area : section.areaInfos) {
            if (area.areaId != null && area.areaId.equals(areaId)) {
                return area.displayPrice;
            }
        }
        return 0;
    }
}
