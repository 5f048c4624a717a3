/*
 * Binds the views of a film detail screen into fields of a FilmDetailActivity and routes taps on
 * nine of them to that activity's handler methods. The two-argument constructor finds each view by
 * resource id under the given root, checks its type, and writes it into the activity's field.
 * Every view that gets a listener is also kept in a field of this class so that unbind can detach
 * it later. Build an instance once per layout and call unbind at most once, because a second call
 * throws.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.ui.widget.CustomScrollView;
import com.quanonix.ticket.app.ui.widget.TitleMarkView;
import com.quanonix.ticket.common.widget.IconfontTextView;

public class FilmDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bindings are live; unbind uses a null value here to detect that it has
     * already run.
     */
    private FilmDetailActivity target;
    /**
     * Each of the following view fields exists only so unbind can remove the listener that the
     * constructor attached to that view.
     */
    private View viewRefreshBtn;
    private View viewActorInfo;
    private View viewStgimgsHeader;
    private View viewWantSee;
    private View viewCommentList;
    private View viewEditFilmComment;
    private View viewMoreComment;
    private View viewWriteComment;
    private View viewBuyTicket;

    @UiThread
    public FilmDetailActivity_ViewBinding(FilmDetailActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FilmDetailActivity_ViewBinding(final FilmDetailActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is absent under source or the view is not of
        // the given class, and the quoted field name goes into that error message, so a layout
        // change breaks here at bind time rather than later on first use.
        target.btnHeaderLeft = Utils.findRequiredViewAsType(source, R.id.btn_header_left, "field 'btnHeaderLeft'", IconfontTextView.class);
        target.ivFilm = Utils.findRequiredViewAsType(source, R.id.iv_film, "field 'ivFilm'", ImageView.class);
        target.tvFilmClassifyIcon = Utils.findRequiredViewAsType(source, R.id.fdhi_tv_film_classify_icon, "field 'tvFilmClassifyIcon'", TextView.class);
        target.tvEnglishName = Utils.findRequiredViewAsType(source, R.id.tv_english_name, "field 'tvEnglishName'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
        target.tvShowDate = Utils.findRequiredViewAsType(source, R.id.tv_show_date, "field 'tvShowDate'", TextView.class);
        target.layoutShowDate = Utils.findRequiredViewAsType(source, R.id.layout_show_date, "field 'layoutShowDate'", LinearLayout.class);
        target.rbFilmRating = Utils.findRequiredViewAsType(source, R.id.rb_film_rating, "field 'rbFilmRating'", RatingBar.class);
        target.tvRating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'tvRating'", TextView.class);
        target.ifrErrorMessage = Utils.findRequiredViewAsType(source, R.id.ifr_error_message, "field 'ifrErrorMessage'", TextView.class);
        target.ifrRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ifr_refresh_layout, "field 'ifrRefreshLayout'", LinearLayout.class);
        target.afdEmptyShow = Utils.findRequiredViewAsType(source, R.id.afd_empty_show, "field 'afdEmptyShow'", LinearLayout.class);
        target.tvDirector = Utils.findRequiredViewAsType(source, R.id.tv_director, "field 'tvDirector'", TextView.class);
        target.tvLeadingRoles = Utils.findRequiredViewAsType(source, R.id.tv_leading_roles, "field 'tvLeadingRoles'", TextView.class);
        // The actor info view is both a field and a click target, so it is found once as a plain
        // View, cast for the field, and the same instance is kept for unbind.
        View view = Utils.findRequiredView(source, R.id.layout_actor_info, "field 'layoutActorInfo' and method 'onClickActorInfo'");
        target.layoutActorInfo = Utils.castView(view, R.id.layout_actor_info, "field 'layoutActorInfo'", LinearLayout.class);
        this.viewActorInfo = view;
        // This final copy is the one captured by every anonymous listener below, so each callback
        // reaches the same activity instance that was bound.
        final FilmDetailActivity filmDetailActivity = target;
        // The ButterKnife debouncing listener drops a click that arrives before the previous one
        // has been handled, so a quick double tap runs onClickActorInfo only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                filmDetailActivity.onClickActorInfo();
            }
        });
        // Bound without a type check because it is kept as a plain View.
        target.lineActorInfoBottom = Utils.findRequiredView(source, R.id.line_actor_info_bottom, "field 'lineActorInfoBottom'");
        target.tvStgimgsNumber = Utils.findRequiredViewAsType(source, R.id.tv_stgimgs_number, "field 'tvStgimgsNumber'", TextView.class);
        target.layoutStgimgs = Utils.findRequiredViewAsType(source, R.id.layout_stgimgs, "field 'layoutStgimgs'", LinearLayout.class);
        target.scrollviewDetail = Utils.findRequiredViewAsType(source, R.id.scrollview_detail, "field 'scrollviewDetail'", CustomScrollView.class);
        target.layoutFilmDetailContentInfo = Utils.findRequiredViewAsType(source, R.id.layout_film_detail_content_info, "field 'layoutFilmDetailContentInfo'", RelativeLayout.class);
        target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", LinearLayout.class);
        target.layoutIntroduction = Utils.findRequiredViewAsType(source, R.id.layout_introduction, "field 'layoutIntroduction'", RelativeLayout.class);
        target.layoutFilmStills = Utils.findRequiredViewAsType(source, R.id.layout_film_stills, "field 'layoutFilmStills'", LinearLayout.class);
        target.tvHeaderName = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tvHeaderName'", TextView.class);
        target.lineHeaderBottom = Utils.findRequiredView(source, R.id.line_header_bottom, "field 'lineHeaderBottom'");
        target.tvHeaderFilmEnName = Utils.findRequiredViewAsType(source, R.id.tv_header_film_en_name, "field 'tvHeaderFilmEnName'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
        target.tvFilmName = Utils.findRequiredViewAsType(source, R.id.tv_film_name, "field 'tvFilmName'", TextView.class);
        target.tvFilmVersion = Utils.findRequiredViewAsType(source, R.id.tv_film_version, "field 'tvFilmVersion'", TitleMarkView.class);
        target.ifdbiTvWantSeeCount = Utils.findRequiredViewAsType(source, R.id.ifdbi_tv_want_see_count, "field 'ifdbiTvWantSeeCount'", TextView.class);
        target.layoutRating = Utils.findRequiredViewAsType(source, R.id.layout_rating, "field 'layoutRating'", LinearLayout.class);
        target.rlActivityFilmDetail = Utils.findRequiredViewAsType(source, R.id.rl_activity_film_detail, "field 'rlActivityFilmDetail'", RelativeLayout.class);
        // The refresh button is bound only for its click and is never stored on the activity, so
        // the kept reference here is the only handle unbind has to it.
        View refreshBtn = Utils.findRequiredView(source, R.id.ifr_refresh_bt, "method 'onClickRefreshBtn'");
        this.viewRefreshBtn = refreshBtn;
        refreshBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                filmDetailActivity.onClickRefreshBtn();
            }
        });
        View buyTicketBtn = Utils.findRequiredView(source, R.id.tv_buy_ticket, "method 'onClickBuyTicketBtn'");
        this.viewBuyTicket = buyTicketBtn;
        buyTicketBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                filmDetailActivity.onClickBuyTicketBtn();
            }
        });
        View writeCommentBtn = Utils.findRequiredView(source, R.id.tv_write_comment, "method 'onClickWriteCommentBtn'");
        this.viewWriteComment = writeCommentBtn;
        writeCommentBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                filmDetailActivity.onClickWriteCommentBtn();
            }
        });
        View stgimgsHeader = Utils.findRequiredView(source, R.id.layout_stgimgs_header, "method 'onClickStgimgsDetailBtn'");
        this.viewStgimgsHeader = stgimgsHeader;
        stgimgsHeader.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                filmDetailActivity.onClickStgimgsDetailBtn();
            }
        });
        // Both this view and the edit-comment view call the same onClick(v), so the activity has
        // to tell them apart by the view passed in.
        View wantSee = Utils.findRequiredView(source, R.id.afd_ll_want_see, "method 'onClick'");
        this.viewWantSee = wantSee;
        wantSee.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                filmDetailActivity.onClick(v);
            }
        });
        View editFilmComment = Utils.findRequiredView(source, R.id.afd_ll_edit_film_comment, "method 'onClick'");
        this.viewEditFilmComment = editFilmComment;
        editFilmComment.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                filmDetailActivity.onClick(v);
            }
        });
        View moreComment = Utils.findRequiredView(source, R.id.tv_more_comment, "method 'onClickMoreComment'");
        this.viewMoreComment = moreComment;
        moreComment.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                filmDetailActivity.onClickMoreComment();
            }
        });
        // The comment list is cast to a raw AdapterView for an item-click listener, which is not
        // debounced and forwards parent, row view, position and id unchanged, so tapping the third
        // row passes position 2.
        View commentList = Utils.findRequiredView(source, R.id.listview_comment, "method 'onCommentItemSelected'");
        this.viewCommentList = commentList;
        ((AdapterView) commentList).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                filmDetailActivity.onCommentItemSelected(parent, view, position, id);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is taken so the field can be nulled first while the remaining fields are
        // still cleared through it.
        FilmDetailActivity target = this.target;
        if (target != null) {
            // Clearing this before anything else is what makes a repeat call fall through to the
            // exception below.
            this.target = null;
            target.btnHeaderLeft = null;
            target.ivFilm = null;
            target.tvFilmClassifyIcon = null;
            target.tvEnglishName = null;
            target.tvType = null;
            target.tvCountry = null;
            target.tvDuration = null;
            target.tvShowDate = null;
            target.layoutShowDate = null;
            target.rbFilmRating = null;
            target.tvRating = null;
            target.ifrErrorMessage = null;
            target.ifrRefreshLayout = null;
            target.afdEmptyShow = null;
            target.tvDirector = null;
            target.tvLeadingRoles = null;
            target.layoutActorInfo = null;
            target.lineActorInfoBottom = null;
            target.tvStgimgsNumber = null;
            target.layoutStgimgs = null;
            target.scrollviewDetail = null;
            target.layoutFilmDetailContentInfo = null;
            target.layoutHeader = null;
            target.layoutIntroduction = null;
            target.layoutFilmStills = null;
            target.tvHeaderName = null;
            target.lineHeaderBottom = null;
            target.tvHeaderFilmEnName = null;
            target.toolbar = null;
            target.tvFilmName = null;
            target.tvFilmVersion = null;
            target.ifdbiTvWantSeeCount = null;
            target.layoutRating = null;
            target.rlActivityFilmDetail = null;
            // Each listener is removed before its reference is dropped; otherwise the views would
            // keep calling into an activity whose fields are already null.
            this.viewActorInfo.setOnClickListener(null);
            this.viewActorInfo = null;
            this.viewRefreshBtn.setOnClickListener(null);
            this.viewRefreshBtn = null;
            this.viewBuyTicket.setOnClickListener(null);
            this.viewBuyTicket = null;
            this.viewWriteComment.setOnClickListener(null);
            this.viewWriteComment = null;
            this.viewStgimgsHeader.setOnClickListener(null);
            this.viewStgimgsHeader = null;
            this.viewWantSee.setOnClickListener(null);
            this.viewWantSee = null;
            this.viewEditFilmComment.setOnClickListener(null);
            this.viewEditFilmComment = null;
            this.viewMoreComment.setOnClickListener(null);
            this.viewMoreComment = null;
            ((AdapterView) this.viewCommentList).setOnItemClickListener(null);
            // After this, the views hold no listener from this class and the activity holds no
            // bound view.
            this.viewCommentList = null;
            return;
        }
        // Reached only on a second call, because the first call returns early.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
