// Stand-in for the slider captcha service's callback (com.quanonix.ticket.common.nocaptcha, not in
// the first commit): told the verified session (params "sessionID") or why verifying failed.
package com.quanonix.ticket.common.nocaptcha;

import java.util.HashMap;

public interface NocaptchaCallBack {
    void success(HashMap<String, String> params);

    void fail(String errCode, String errMsg);
}
