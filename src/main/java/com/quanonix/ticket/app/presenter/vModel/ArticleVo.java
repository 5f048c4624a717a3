/*
 * Wraps an article or activity model for display, substituting an empty model when none is given
 * so that later reads do not hit a null model. Several getters fall back between paired fields,
 * and the article flag maps to both a label string and a badge image.
 */
package com.quanonix.ticket.app.presenter.vModel;

import android.text.TextUtils;

import com.quanonix.ticket.R;
import com.quanonix.ticket.biz.model.ArticleMo;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.util.DateUtil;
import com.quanonix.ticket.common.util.StringUtil;

public class ArticleVo extends BaseVo<ArticleMo> {

	public ArticleVo(ArticleMo articleMo) {
		super(articleMo);
		// Because of this replacement, getters without a null check, such as getContent, getTitle
		// and the flag methods, still work for a null argument.
		if (articleMo == null) {
			mo = new ArticleMo();
		}
	}

	public String getArticleName() {
		return mo != null ? mo.articleName : "";
	}

	public String getArticleId() {
		return mo != null ? mo.articleId : null;
	}

	public String getArticleImg() {
		return mo != null ? mo.articleImg : null;
	}

	public int getArticleType() {
		return mo != null ? mo.articleType : 0;
	}

	public String getContent() {
		// Falls back to the briefing only when content is null, not when it is empty.
		return mo.content == null ? mo.briefing : mo.content;
	}

	public String getAuthor() {
		return mo != null ? mo.author : "";
	}

	public String getTitle() {
		return mo.title != null ? mo.title : mo.articleName;
	}

	public String getImgUrl() {
		if (mo == null) {
			return null;
		} else {
			String url = mo.imgUrl;
			// Unlike getContent, an empty string here also triggers the fallback to articleImg.
			if (TextUtils.isEmpty(url)) {
				url = mo.articleImg;
			}

			return url;
		}
	}

	public String getSlogans() {
		return mo != null ? mo.slogans : "";
	}

	public String getBeginTime() {
		return mo != null ? mo.beginTime : "";
	}

	public String getEndTime() {
		return mo != null ? mo.endTime : "";
	}

	public String getEndTimeFormat() {
		// Without an end time, today's date is shown in the same yyyy-MM-dd pattern.
		return mo != null && !StringUtil.isNullOrEmpty(mo.endTime) ? DateUtil.formatDateString(mo.endTime, "yyyy-MM-dd") : DateUtil
				.formatDate(System.currentTimeMillis(), "yyyy-MM-dd");
	}

	public String getBriefing() {
		return mo != null ? mo.briefing : "";
	}

	public String getRule() {
		return mo != null ? mo.rule : "";
	}

	public String getH5Url() {
		return mo != null ? mo.h5Url : "";
	}

	public String getArtcleFlag() {
		// Only "start" and "end", compared ignoring case, map to a label; any other or empty flag
		// returns null. getArticleFlagBackground uses the same mapping and returns 0 instead.
		if (!TextUtils.isEmpty(mo.articleFlag)) {
			int resId = 0;
			if ("start".equalsIgnoreCase(mo.articleFlag)) {
				resId = R.string.act_about_start;
			} else if ("end".equalsIgnoreCase(mo.articleFlag)) {
				resId = R.string.act_about_finish;
			}

			if (resId != 0) {
				return TicketBaseApplication.getInstance().getString(resId);
			}
		}

		return null;
	}

	public int getArticleFlagBackground() {
		if (!TextUtils.isEmpty(mo.articleFlag)) {
			if ("start".equalsIgnoreCase(mo.articleFlag)) {
				return R.mipmap.starting;
			} else if ("end".equalsIgnoreCase(mo.articleFlag)) {
				return R.mipmap.ending;
			}
		}

		return 0;
	}

	public boolean isUseH5() {
		return mo != null ? mo.useH5 : false;
	}

}
