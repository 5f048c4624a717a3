/*
 * Event carrying the McopResponse of a finished call, stored as given in the constructor and
 * exposed both through the public field and getMcopResponse.
 */
package com.prisaro.mcopsdk.common;

import com.prisaro.mcopsdk.mcop.domain.McopResponse;

public class McopFinishEvent extends McopEvent {

    public McopResponse mcopResponse;

    /**
     * 构造函数
     */
    public McopFinishEvent(McopResponse mcopResponse) {
        this.mcopResponse = mcopResponse;
    }

    /**
     * 获取结果
     */
    public McopResponse getMcopResponse() {
        return mcopResponse;
    }

    @Override
    public String toString() {
        return "McopFinishEvent [mcopResponse" + mcopResponse + "]";
    }

}
