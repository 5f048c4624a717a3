package com.prisaro.movie.shawshank;

import com.prisaro.mcopsdk.xstate.XState;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Base of the gateway requests: carries the session id of the logged-in user as the data param
 * larkSid, taken when the request is made and again when it is resent after a login.
 */
public class ShawshankBaseRequest implements IMTOPDataObject {
    public String larkSid = XState.getSessionId();
}
