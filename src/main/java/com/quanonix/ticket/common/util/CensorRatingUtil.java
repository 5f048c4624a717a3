package com.quanonix.ticket.common.util;

import android.view.View;
import android.widget.TextView;

import com.quanonix.ticket.R;
import com.quanonix.ticket.common.base.TicketBaseApplication;

/**
 * The film rating badge (filmCensorRating of a film): its text and its colour. The five rating
 * classes are general (G), protected (P), parental guidance 12 and 15 (PG12, PG15) and restricted
 * (R). A rating is matched by its code, in any case and with or without a dash or space
 * ("pg-12", "PG 12"), or by its Chinese name (普遍级, 保护级, 辅12级, 辅15级, 限制级, simplified or
 * traditional). A missing or unknown rating has the empty text and a transparent colour.
 */
public final class CensorRatingUtil {

    private static final int NONE = 0;
    private static final int G = 1;
    private static final int P = 2;
    private static final int PG12 = 3;
    private static final int PG15 = 4;
    private static final int R_RATED = 5;

    private static final int[] TEXTS = {
            R.string.censor_rating_none,
            R.string.censor_rating_g,
            R.string.censor_rating_p,
            R.string.censor_rating_pg12,
            R.string.censor_rating_pg15,
            R.string.censor_rating_r
    };

    private static final int[] COLORS = {
            R.color.censor_rating_none,
            R.color.censor_rating_g,
            R.color.censor_rating_p,
            R.color.censor_rating_pg12,
            R.color.censor_rating_pg15,
            R.color.censor_rating_r
    };

    private CensorRatingUtil() {
    }

    /**
     * The string resource of the badge text; censor_rating_none (empty) for a missing or unknown
     * rating, never 0.
     */
    public static int getCensorRatingText(String censorRating) {
        return TEXTS[ratingClass(censorRating)];
    }

    /**
     * The badge's text colour (a colour value, not a resource id); transparent for a missing or
     * unknown rating.
     */
    public static int getCensorRatingTextColor(String censorRating) {
        return TicketBaseApplication.getRes().getColor(COLORS[ratingClass(censorRating)]);
    }

    /**
     * Shows the badge of the rating in the view, or hides the view (GONE) when the film has no
     * known rating.
     */
    public static void bindCensorRating(TextView view, String censorRating) {
        int ratingClass = ratingClass(censorRating);
        if (ratingClass == NONE) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setText(TEXTS[ratingClass]);
        view.setTextColor(view.getResources().getColor(COLORS[ratingClass]));
        view.setVisibility(View.VISIBLE);
    }

    private static int ratingClass(String censorRating) {
        if (StringUtil.isNullOrEmpty(censorRating)) {
            return NONE;
        }
        String code = censorRating.trim().toUpperCase().replace("-", "").replace(" ", "").replace("_", "");
        switch (code) {
            case "G":
            case "普遍级":
            case "普遍級":
                return G;
            case "P":
            case "保护级":
            case "保護級":
                return P;
            case "PG12":
            case "辅12级":
            case "輔12級":
                return PG12;
            case "PG15":
            case "辅15级":
            case "輔15級":
                return PG15;
            case "R":
            case "限制级":
            case "限制級":
                return R_RATED;
            default:
                return NONE;
        }
    }
}
