/*
 * Wraps a FilmCommentMo so data-bound comment views can read its fields as display strings, a
 * parsed rating, a fallback display name and a like-icon glyph. Like count and like status are
 * @Bindable, and the methods that change them call notifyPropertyChanged so bound views refresh
 * without reloading the model. The model-backed getters in the message-list section guard against
 * a null mo and return "" or false, which the comment getters mostly do not. The sub-comment and
 * deletable flags live only in this wrapper and are never written back to the model.
 */
package com.quanonix.ticket.app.presenter.vModel;

import androidx.databinding.Bindable;

import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.biz.model.FilmCommentMo;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.DateUtil;
import com.quanonix.ticket.common.util.StringUtil;

public class FilmCommentVo extends BaseVo<FilmCommentMo> {
    /** 点赞状态-已赞 */
    public static final int LIKE_STATUS_IS_LIKE = 1;
    /** 是否为一条评论消息下的内嵌子评论消息 */
    private boolean isFristSubComment = false;
    /**
     * Defaults to true for every new wrapper and is changed only through setDeletable.
     */
    boolean deletable = true;

    public FilmCommentVo(FilmCommentMo filmCommentMo) {
        super(filmCommentMo);
    }

    public String getCommentId() {
        return mo.commentId;
    }

    public String getSubCommentId() {
        return mo.subCommentId;
    }

    public boolean isSubComment() {
        // A comment counts as a sub-comment when its subCommentId is non-empty; a null or "" id
        // means a top-level comment.
        return !StringUtil.isNullOrEmpty(getSubCommentId());
    }

    public boolean isFristSubComment() {
        return isFristSubComment;
    }

    /**
     * 设置是否为子评论的标识
     */
    public void setFristSubComment(boolean fristSubComment) {
        isFristSubComment = fristSubComment;
    }

    public String getRate() {
        return mo.rate;
    }

    public int getRateIntValue() {
        // Truncates toward zero rather than rounding, so a rate of "4.7" yields 4; a null or
        // unparsable rate returns 0.
        float rating = 0.0f;
        try {
            rating = Float.parseFloat(mo.rate);
        } catch (Exception e) {
            return 0;
        }
        return (int) rating;
    }

    public float getRating() {
        // Keeps the fraction, so "4.7" yields 4.7f; a parse failure is swallowed and the initial 0
        // is returned.
        float rating = 0;
        try {
            rating = Float.parseFloat(mo.rate);
        } catch (Exception e) {
        }
        return rating;

    }

    public String getContent() {
        String content = "";
        // Never returns null: a null model or an empty content both produce "".
        if (mo != null && !StringUtil.isNullOrEmpty(mo.content)) {
            content = mo.content;
        }
        return content;
    }

    public String getCreateTime() {
        return mo.createTime;
    }

    public String getShowTime() {
        return DateUtil.formatDate(getCreateTime(),
                "yyyy-MM-dd HH:mm:ss");
    }

    /** 用于发表时间的显示 */
    public String getCreateTimeLabel() {
        return DateUtil.formatDate(mo.createTime,
                "yyyy-MM-dd HH:mm:ss");
    }

    public String getAccountMobile() {
        return mo.accountMobile;
    }

    /** 用于界面显示 */
    public String getShowName() {
        String showName;
        // Falls back from nickname to account name to mobile; the mobile is returned as-is even
        // when it is empty or null.
        if (!AppUtils.getInstance().isEmpty(getNickname())) {
            showName = getNickname();
        } else if (!AppUtils.getInstance().isEmpty(getAccountName())) {
            showName = getAccountName();
        } else {
            showName = getAccountMobile();
        }
        return showName;
    }

    public String getNickname() {
        return mo.nickname;
    }

    public String getAccountName() {
        return mo.accountName;
    }

    public String getHeaderImageUrl() {
        return mo.headImgUrl;
    }

    @Bindable
    public String getLikeCount() {
        return String.valueOf(mo.likeCount);
    }

    /**
     * Despite its name this increments the count by one, notifies likeCount bindings and returns
     * the new count as text.
     */
    public String setLikeCount() {
        mo.likeCount += 1;
        notifyPropertyChanged(BR.likeCount);
        return String.valueOf(mo.likeCount);
    }

    public String getsubCommentCount() {
        return String.valueOf(mo.subCommentCount);
    }

    public boolean canEdit() {
        return mo.canEdit;
    }

    @Bindable
    public boolean getLikeStatus() {
        return mo.likeStatus == LIKE_STATUS_IS_LIKE;
    }

    public String getLikeIconf() {
        // Chooses between the liked and not-liked icon-font strings by comparing likeStatus with
        // LIKE_STATUS_IS_LIKE.
        return mo.likeStatus == LIKE_STATUS_IS_LIKE ? TicketBaseApplication.getInstance().getResources().getString(R.string.iconf_yizanhd) : TicketBaseApplication.getInstance().getResources().getString(R.string.iconf_zanhd);
    }

    public void setLikeStatus(int likeStatus) {
        // Notifies only on an actual change, so setting the same status twice does not rebind
        // views.
        if (mo.likeStatus != likeStatus) {
            this.mo.likeStatus = likeStatus;
            notifyPropertyChanged(BR.likeStatus);
        }
    }

    /**
     * 点赞或取消点赞后
     *
     * @param like 点赞和取消点赞
     */
    public void setLike(boolean like) {
        // Liking adds one to the count and sets status 1; unliking subtracts one and sets status
        // -1, which getLikeStatus reads as not liked because only 1 counts.
        if (like) {
            setLikeCount();
            setLikeStatus(1);
        } else {
            // The count is decremented in place here and then announced, mirroring what
            // setLikeCount does for the increment.
            String.valueOf(--mo.likeCount);
            notifyPropertyChanged(BR.likeCount);
            setLikeStatus(-1);
        }

    }

    public boolean isOwner() {
        return mo.owner;
    }

    public boolean isDeletable() {
        return deletable;
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    /**************************************
     * 我的消息获取数据
     ********************************************/

    public String getFilmName() {
        if (mo != null && null != mo.filmName) {
            return mo.filmName;
        } else {
            return "";
        }
    }

    public String getFilmId() {
        if (mo != null && null != mo.filmId) {
            return mo.filmId;
        } else {
            return "";
        }
    }

    public String getMessage() {
        if (mo != null && null != mo.filmName) {
            // Formats the remind_message resource with the film name as its argument.
            return TicketApplication.getStr(R.string.remind_message, mo.filmName);
        } else {
            return "";
        }
    }

    public boolean isSubCommentMessage() {
        if (mo != null) {
            // The constant is on the left, so a null messageType gives false instead of throwing.
            return "SUBCOMMENT".equals(mo.messageType);
        } else {
            return false;
        }
    }

    public boolean isZanMessage() {
        if (mo != null) {
            return "ZAN".equals(mo.messageType);
        } else {
            return false;
        }
    }

    public String getParentCommentId() {
        // "" is returned only for a null model; otherwise the model's value is passed through,
        // null included.
        if (mo != null) {
            return mo.parentCommentId;
        }
        return "";
    }
}
