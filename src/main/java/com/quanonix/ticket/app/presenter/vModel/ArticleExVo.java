/*
 * Wraps an article summary for a list row, resolving its channel title and parsing its publish
 * time once in the constructor. getTimeLabel turns the article's age into a relative label, and
 * the list builder marks the final row through setLast.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.biz.model.ArticleExMo;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ArticleExVo extends BaseVo<ArticleExMo> {

	final static long MIN = 60 * 1000;
	final static long HOUR = MIN * 60;
	final static long DAY = HOUR * 24;
	final static long YEAR = DAY * 365;
	SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
	String typeName;
	boolean last;
	String formatedDate;
	long pubtime;

	public ArticleExVo(ArticleExMo mo) {
		super(mo);
		// The model must be non-null here; typeName stays null when no channel matches the type
		// code.
		InfoChannel ic = InfoChannel.findByCode(mo.type);
		if (ic != null) {
			typeName = ic.title;
		}
		pubtime = parsePubtime();
	}

	/**
	 * publishDate holds epoch milliseconds as text. A missing or non-numeric value becomes 0,
	 * which getTimeLabel reports as an unknown time.
	 */
	long parsePubtime() {
		try {
			return Long.parseLong(mo.publishDate);
		} catch (Exception e) {
			return 0;
		}
	}

	public String getId() {
		return mo.id;
	}

	public String getType() {
		return mo.type;
	}

	public String getTitleImg() {
		return mo.titleImg;
	}

	public String getTitle() {
		return mo.title;
	}

	public int getCommentCount() {
		return mo.commentCount;
	}

	public int getLikeCount() {
		return mo.likeCount;
	}

	public String getTypeName() {
		return typeName;
	}

	public String getTimeLabel() {
		long now = System.currentTimeMillis();
		// An age of 150000 ms gives 150000 / MIN = 2 minutes. A publish time in the future gives a
		// negative offset and so the just-now label. Anything older than a day is printed as a
		// yyyy-MM-dd date.
		long offset = now - pubtime;
		String time = null;

		if (pubtime <= 0) {
			time = TicketApplication.getStr(R.string.article_unknown_time);
		} else if (offset <= MIN) {
			time = TicketApplication.getStr(R.string.article_just_now);
		} else if (offset <= HOUR) {
			time = TicketApplication.getStr(R.string.article_minute, offset / MIN + "");
		} else if (offset <= DAY) {
			time = TicketApplication.getStr(R.string.article_hour, offset / HOUR + "");
		} else if (offset <= YEAR) {
			time = sd.format(new Date(pubtime));
		} else {
			time = sd.format(new Date(pubtime));
		}

		return time;
	}

	public boolean isLast() {
		return last;
	}

	public void setLast(boolean last) {
		this.last = last;
	}

}
