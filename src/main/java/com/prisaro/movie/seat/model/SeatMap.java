package com.prisaro.movie.seat.model;

import java.io.Serializable;
import java.util.List;

/**
 * A hall's seat map as the server sends it: either sections (each a SeatMap of its own) or the
 * seats of one section, with the section's price areas and whether gold seats are shown ("Y").
 */
public class SeatMap implements Serializable {
    public String sectionId;
    public String sectionName;
    public String showGoldSeatFlag;
    public List<AreaInfoMo> areaInfos;
    public List<SeatMo> seats;
    public List<SeatMap> sections;
}
