/*
 * Wraps a level activity model, exposing its level amount, introduction and gift list. Activities
 * are ordered by level amount, highest first.
 */
package com.quanonix.ticket.app.presenter.vModel;

import androidx.annotation.NonNull;

import com.quanonix.ticket.biz.model.ActivityGiftMo;
import com.quanonix.ticket.biz.model.LevelActivityMo;

import java.util.List;

public class LevelActivityVo extends BaseVo<LevelActivityMo> implements Comparable<LevelActivityVo> {
    public LevelActivityVo(LevelActivityMo mo) {
        super(mo);
    }

    public String getLevelAmount() {
        return mo.levelAmount;
    }

    public String getIntroduction() {
        return mo.introduction;
    }

    public List<ActivityGiftMo> getGiftList() {
        return mo.giftList;
    }

    @Override
    public int compareTo(@NonNull LevelActivityVo another) {
        Integer v1 = Integer.valueOf(mo.levelAmount);
        Integer v2 = Integer.valueOf(another.mo.levelAmount);

        if(v1.compareTo(v2) > 0 ){
            return -1;
        }else if(v1.compareTo(v2) == 0){
            return 0;
        }else {
            return 1;
        }
    }
}
