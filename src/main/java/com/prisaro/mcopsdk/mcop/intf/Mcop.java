package com.prisaro.mcopsdk.mcop.intf;

import android.content.Context;

import com.prisaro.mcopsdk.xstate.XState;

import mtopsdk.mtop.intf.Mtop;

/**
 * Entry of the gateway client: the app's channel code and its login state. A registered session is
 * kept in XState and handed to the gateway SDK, so both clients send it.
 */
public class Mcop {
    private static Mcop instance;
    private final Context context;
    private String channelCode;

    private Mcop(Context context) {
        this.context = context.getApplicationContext();
        XState.init(this.context);
        if (XState.getSessionId() != null) {
            Mtop.instance(this.context).registerSessionInfo(XState.getSessionId(), XState.getTokenId());
        }
    }

    public static Mcop instance(Context context) {
        return instance(context, null);
    }

    public static synchronized Mcop instance(Context context, String channelCode) {
        if (instance == null) {
            instance = new Mcop(context);
        }
        if (channelCode != null) {
            instance.channelCode = channelCode;
        }
        return instance;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void registerSessionInfo(String sid, String tid) {
        XState.setSessionInfo(sid, tid);
        Mtop.instance(context).registerSessionInfo(sid, tid);
    }

    public void saveLoginInfo(String loginInfo) {
        XState.setLoginInfo(loginInfo);
    }

    public void logout() {
        XState.clear();
        Mtop.instance(context).logout();
    }
}
