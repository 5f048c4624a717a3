package com.prisaro.mcopsdk.security;

import java.util.HashMap;

/**
 * Signs the common params of a gateway call with the app key.
 */
public interface ISign {

    String getMcopApiCommonSign(HashMap<String, String> requestMap, String appKey);
}
