/*
 * Builds the seat-id and seat-name strings for a list of selected seats, and clears the selection
 * in a seat map, through one shared instance. A seat with a linked partner adds both entries, the
 * partner right after its own seat, in both strings.
 */
package com.quanonix.ticket.app.presenter.helper;

import com.prisaro.movie.seat.model.FlagSeatMap;
import com.prisaro.movie.seat.model.FlagSeatMo;
import com.quanonix.ticket.common.util.AppUtils;

import java.util.List;

public class FlagSeatUtil {
    public static FlagSeatUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        /**
         * The holder class is loaded on the first getInstance call, so the instance is created
         * lazily, and JVM class initialization creates it only once.
         */
        private static FlagSeatUtil INSTANCE = new FlagSeatUtil();
    }

    private FlagSeatUtil(){

    }

    /**
     * Example: seat A linked to B, then seat C, builds "A|B|C|", which is trimmed to "A|B|C". A
     * null list returns "".
     */
    public String joinSeatIds(List<FlagSeatMo> seatMos){
        String seatIds = "";
        if(null != seatMos) {
            for (FlagSeatMo mo : seatMos) {
                if (mo.getLoverFlagSeatMo() != null) {
                    seatIds += mo.seatMo.seatId + "|" + mo.getLoverFlagSeatMo().seatMo.seatId + "|";
                }else{
                    seatIds += mo.seatMo.seatId + "|";
                }
            }
            // Drops the trailing "|" the loop always leaves, but only when isEmpty reports text.
            if(!AppUtils.getInstance().isEmpty(seatIds)) {
                seatIds = seatIds.substring(0, seatIds.length() - 1);
            }
        }

        return seatIds;
    }

    /**
     * Names are joined by spaces, with a newline before every fourth name. For seats s1, s2 linked
     * to s3, then s4, the result is "s1 s2 s3 \ns4", and the space before the newline stays.
     */
    public String joinSeatNames(List<FlagSeatMo> selectedSeats){
        String showSeatText = "";
        if(null!=selectedSeats) {
            // Counts names on the current line, not seats, so a linked pair uses two slots and can
            // be split across lines.
            int crt = 0;
            for (FlagSeatMo mo : selectedSeats) {
                crt++;
                //每三个座位换一行
                if (crt > 3) {
                    showSeatText += "\n";
                    crt = 1;
                }

                if (mo.getLoverFlagSeatMo() != null) {
                    showSeatText += mo.seatMo.name + " ";
                    crt++;
                    //每三个座位换一行
                    if (crt > 3) {
                        showSeatText += "\n";
                        crt = 1;
                    }
                    showSeatText += mo.getLoverFlagSeatMo().seatMo.name + " ";
                } else {
                    showSeatText += mo.seatMo.name + " ";
                }
            }

            // The loop always ends with a space, and this step removes it.
            if (!AppUtils.getInstance().isEmpty(showSeatText)) {
                showSeatText = showSeatText.substring(0, showSeatText.length() - 1);
            }
        }

        return showSeatText;
    }


    /**重置座位图中选中的座位状态*/
    public void resetSeatStatus(FlagSeatMap seatMap){
        // Each seat with status 2 is set back to 1; seats with any other status are left as they
        // are.
        for(int i = 0;i< seatMap.oneSeats.size();i++){
            if(2 == seatMap.oneSeats.get(i).status){
                seatMap.oneSeats.get(i).status=1;
                // The partner is set to 1 whatever its own status is, as long as the seat is a
                // linked one and has a partner.
                if(seatMap.oneSeats.get(i).isLover() && seatMap.oneSeats.get(i).getLoverFlagSeatMo() != null){
                    seatMap.oneSeats.get(i).getLoverFlagSeatMo().status=1;
                }
            }
        }
    }

}
