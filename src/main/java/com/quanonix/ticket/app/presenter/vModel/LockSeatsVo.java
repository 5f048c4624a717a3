/*
 * Records the result of a seat lock: the lock order, an expiry timestamp, and the chosen seats
 * flattened into joined id and name strings plus a list of seat ids. The constructor does all the
 * work, and the getters only read what it stored.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.prisaro.movie.seat.model.FlagSeatMo;
import com.quanonix.ticket.app.presenter.helper.FlagSeatUtil;
import com.quanonix.ticket.biz.model.LockSeatsMo;
import com.quanonix.ticket.common.util.DateUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LockSeatsVo implements Serializable{
    private LockSeatsMo lockSeatsMo;
    /**
     * Stays -1 when no lock model is given; otherwise it is parsed from expireIn.
     */
    public long endTimeStamp = -1;
    public String selectedSeatIds;
    public String selectedSeatNames;
    public List<String> seatIds = new ArrayList<>();
    /**
     * Counts FlagSeatMo entries, so a lover pair counts as one seat here even though seatIds holds
     * both ids.
     */
    private int seatCount = -1;
    /**
     * flagSeatMos is read even when the lock model is null, so it must not be null.
     */
    public LockSeatsVo(LockSeatsMo mo, List<FlagSeatMo> flagSeatMos){
        lockSeatsMo = mo;
        if(lockSeatsMo != null) {
            endTimeStamp = DateUtil.parseExpireIn(mo.expireIn);

            seatCount = flagSeatMos.size();
        }
        selectedSeatIds = FlagSeatUtil.getInstance().joinSeatIds(flagSeatMos);
        selectedSeatNames = FlagSeatUtil.getInstance().joinSeatNames(flagSeatMos);
        seatIds.clear();
        for(FlagSeatMo flagSeatMo : flagSeatMos){
            // A couple seat contributes its own id and its partner's id. Two entries, one of them
            // a pair, therefore give three ids.
            if (flagSeatMo.getLoverFlagSeatMo() != null) {
                seatIds.add(flagSeatMo.seatMo.seatId);
                seatIds.add(flagSeatMo.getLoverFlagSeatMo().seatMo.seatId);
            } else {
                seatIds.add(flagSeatMo.seatMo.seatId);
            }
        }
    }

    public String getLockOrderId(){
        return lockSeatsMo.lockOrderId;
    }

    public long getEndTime(){
        // The stored timestamp is passed through DateUtil.adjustEndTime on every call, not once at
        // construction.
        return DateUtil.adjustEndTime(endTimeStamp);
    }

    public String getSelectedSeatIds() {
        return selectedSeatIds;
    }

    public List<String> getSeatIds() {
        return seatIds;
    }

    public int getSeatCount() {
        return seatCount;
    }
}
