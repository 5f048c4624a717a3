/*
 * Parses a JSON string into three recommendation fields once, at construction, and exposes them
 * read-only. An empty or unparsable string leaves every field null instead of throwing.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.common.util.JsonUtil;
import com.quanonix.ticket.common.util.StringUtil;

/**
 * The member card the schedule page recommends, read from the JSON the schedule list carries.
 */
public class RecommendCardInfoVo {
    private static class Info {
        String cinemaLinkId;
        String recommendCardRuleId;
        String recommendCardScheduleMsg;
    }

    private final Info info;

    public RecommendCardInfoVo(String json) {
        Info parsed = null;
        if (!StringUtil.isNullOrEmpty(json)) {
            try {
                parsed = JsonUtil.parseObject(json, Info.class);
            } catch (RuntimeException e) {
                parsed = null;
            }
        }
        // info is never null, so the getters need no null check. For example, an empty string
        // makes getCinemaLinkId return null.
        info = parsed != null ? parsed : new Info();
    }

    public String getCinemaLinkId() {
        return info.cinemaLinkId;
    }

    public String getRecommendCardRuleId() {
        return info.recommendCardRuleId;
    }

    public String getRecommendCardScheduleMsg() {
        return info.recommendCardScheduleMsg;
    }
}
