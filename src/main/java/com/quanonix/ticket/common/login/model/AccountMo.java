package com.quanonix.ticket.common.login.model;

import java.io.Serializable;

/**
 * The signed-in account as the gateway returns it; LoginManager stores it as JSON.
 */
public class AccountMo implements Serializable {
    public String accountId;
    public String accountName;
    public String nickname;
    public String headImgUrl;
    public String mobile;
    public String mobileCountryCode;
    public String email;
    public String realName;
    public String idCardNo;
    public String gender;
    public String birthday;
    public String cityName;
    public String stateOfLife;
    public String vocation;
    public String hobby;
    /** Film types joined by '|'. */
    public String favoriteFilmTypes;
    /** A JSON string, parsed by AccountExtendVo. */
    public String channelSwitch;
}
