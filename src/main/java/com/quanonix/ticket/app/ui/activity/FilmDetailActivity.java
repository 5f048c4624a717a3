/*
 * Shows one film's detail page and serves as the view for FilmDetailPresenter. onCreate attaches
 * the presenter and hands it the intent, the saved state and an integer-to-activity map. The
 * view-interface methods implemented here (initView, setFilmDetailData, setCommentListData and the
 * show methods) then fill in and toggle sections. Widgets come from two sources, ButterKnife
 * fields and the data-binding object, and both are updated on this one screen. Poster, stills and
 * actor posters load asynchronously, while a scroll listener fades the header in over the first
 * header-height of scrolling. Screens opened for a result report back through onActivityResult,
 * which reloads the details on success.
 */
package com.quanonix.ticket.app.ui.activity;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.quanonix.mvvm.adapter.AdapterBindings;
import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppGlobals;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.intent.FilmCommentIntent;
import com.quanonix.ticket.app.presenter.intent.result.CommentResult;
import com.quanonix.ticket.app.presenter.intent.result.ActivityResultParser;
import com.quanonix.ticket.app.presenter.intent.result.CommentRouter;
import com.quanonix.ticket.app.presenter.confirmorder.FilmDetailPresenter;
import com.quanonix.ticket.app.presenter.vInterface.AFilmDetailVInterface;
import com.quanonix.ticket.app.presenter.vModel.FilmCommentVo;
import com.quanonix.ticket.app.presenter.vModel.FilmSimpleVo;
import com.quanonix.ticket.app.ui.adapter.CommentListAdapter;
import com.quanonix.ticket.app.ui.listener.ICommentClickLikeCallBack;
import com.quanonix.ticket.app.ui.listener.IRequestCallBack;
import com.quanonix.ticket.app.ui.listener.IStillsListCallBack;
import com.quanonix.ticket.app.ui.widget.CustomScrollView;
import com.quanonix.ticket.app.ui.widget.TitleMarkView;
import com.quanonix.ticket.app.ui.widget.decoration.SpaceItemDecoration;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.app.ui.widget.dialog.SwitchLayoutCallBack;
import com.quanonix.ticket.binding.FilmDetailBinding;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.BackgroundManager;
import com.quanonix.ticket.common.util.CensorRatingUtil;
import com.quanonix.ticket.common.util.DateUtil;
import com.quanonix.ticket.common.util.StringUtil;
import com.quanonix.ticket.common.widget.CircleImageView;
import com.quanonix.ticket.common.widget.IconfontTextView;
import com.quanonix.ticket.common.widget.dialog.SwitchLayoutCallback3;
import com.quanonix.ticket.factory.ObjectFactory;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/yunzhi/filmDetail")
public class FilmDetailActivity extends TicketActivity<FilmDetailBinding>
        implements AFilmDetailVInterface, ICommentClickLikeCallBack, IStillsListCallBack {

    /**
     * REQUEST_REFRESH is only checked in onActivityResult; the other two codes are passed to
     * startForResult by the comment navigators and matched again there.
     */
    private static final int REQUEST_REFRESH = 1;
    private static final int REQUEST_COMMENT_REPLY = 3001;
    private static final int REQUEST_EDIT_COMMENT = 3002;

    //region ---------views----------
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;

    @BindView(R.id.line_header_bottom)
    View lineHeaderBottom;
    @BindView(R.id.iv_film)
    ImageView ivFilm;
    @BindView(R.id.btn_header_left)
    IconfontTextView btnHeaderLeft;

    @BindView(R.id.tv_film_name)
    TextView tvFilmName;
    @BindView(R.id.tv_film_version)
    TitleMarkView tvFilmVersion;
    @BindView(R.id.tv_english_name)
    TextView tvEnglishName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_show_date)
    TextView tvShowDate;
    @BindView(R.id.layout_rating)
    LinearLayout layoutRating;
    @BindView(R.id.ifdbi_tv_want_see_count)
    TextView ifdbiTvWantSeeCount;

    @BindView(R.id.rb_film_rating)
    RatingBar rbFilmRating;
    @BindView(R.id.tv_rating)
    TextView tvRating;
    @BindView(R.id.line_actor_info_bottom)
    View lineActorInfoBottom;
    @BindView(R.id.layout_actor_info)
    LinearLayout layoutActorInfo;
    @BindView(R.id.tv_director)
    TextView tvDirector;
    @BindView(R.id.tv_leading_roles)
    TextView tvLeadingRoles;
    @BindView(R.id.layout_stgimgs)
    LinearLayout layoutStgimgs;
    @BindView(R.id.layout_film_stills)
    LinearLayout layoutFilmStills;
    @BindView(R.id.tv_stgimgs_number)
    TextView tvStgimgsNumber;
    @BindView(R.id.tv_header_film_en_name)
    TextView tvHeaderFilmEnName;
    @BindView(R.id.layout_introduction)
    RelativeLayout layoutIntroduction;
    @BindView(R.id.tv_header_name)
    TextView tvHeaderName;
    @BindView(R.id.layout_header)
    LinearLayout layoutHeader;

    @BindView(R.id.scrollview_detail)
    CustomScrollView scrollviewDetail;

    @BindView(R.id.layout_film_detail_content_info)
    RelativeLayout layoutFilmDetailContentInfo;
    @BindView(R.id.afd_empty_show)
    LinearLayout afdEmptyShow;

    @BindView(R.id.layout_show_date)
    LinearLayout layoutShowDate;
    //ifrRefreshLayout是刷新控件
    //region ----刷新布局---
    @BindView(R.id.ifr_refresh_layout)
    LinearLayout ifrRefreshLayout;
    //ifrErrorMessage是刷新控件中的文案部分
    @BindView(R.id.ifr_error_message)
    TextView ifrErrorMessage;
    //endregion

    //界面中的RelativeLayout，用来承载动画效果，主布局
    @BindView(R.id.rl_activity_film_detail)
    RelativeLayout rlActivityFilmDetail;

    @BindView(R.id.fdhi_tv_film_classify_icon)
    TextView tvFilmClassifyIcon;

    //endregion

    //region ---------presenter-----------
    private FilmDetailPresenter presenter;

    /**
     * One-shot flag for the opening reveal: it is set in onCreate, cleared by the first layout
     * pass that starts the animation, and cleared in onDestroy.
     */
    private boolean pendingReveal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window background is set before the content view, so the area the reveal has not yet
        // uncovered shows this colour.
        getWindow().setBackgroundDrawableResource(R.color.white);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_film_detail);
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks views up in the content hierarchy, so it has to follow
        // setContentView.
        ButterKnife.bind(this);

        // The presenter is created and attached only when absent, and always before initPresenter,
        // which needs the attached view.
        if (presenter == null) {
            presenter = new FilmDetailPresenter();
            presenter.attachView(this);
        }

        // The class map and the callback fields are built before initPresenter so that both exist
        // when the presenter starts; the map instance itself is handed over.
        initActivityClassMap();
        initCallbacks();
        presenter.initPresenter(this, getIntent(), savedInstanceState, activityClassMap);

        // The flag is raised before the listener is registered, so the first layout change after
        // onCreate finds it true.
        pendingReveal = true;
        startRevealAnimation();
    }

    /**
     * 启动开场揭示动画，是否启用取决于flavor配置
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void startRevealAnimation() {
        // The reveal runs only on Lollipop or later when the flavor config enables it; otherwise
        // the content simply appears.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && AppGlobals.flavorConfig.showFilmDetailAnimation()) {
            rlActivityFilmDetail.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Layout-change listeners fire on every layout pass and this one is never
                    // removed, so the flag limits the animation to the first pass.
                    if (pendingReveal) {
                        pendingReveal = false;

                        // The circle grows from the poster's centre; the toolbar height is added
                        // to the poster's vertical offset to shift the centre down by the toolbar.
                        // The end radius is the layout's diagonal, for example hypot(1080, 1920) ≈
                        // 2203 px, which is at least the distance from any point inside to any
                        // corner, so the whole layout ends up uncovered.
                        Animator reveal = ViewAnimationUtils.createCircularReveal(rlActivityFilmDetail,
                                ivFilm.getLeft() + ivFilm.getWidth() / 2,
                                ivFilm.getTop() + ivFilm.getHeight() / 2 +toolbar.getHeight(), 0,
                                (float) Math.hypot(rlActivityFilmDetail.getWidth(), rlActivityFilmDetail.getHeight()));
                        reveal.setInterpolator(new AccelerateInterpolator());
                        // 1300 ms with an accelerating interpolator: the circle starts slowly and
                        // speeds up toward the edges.
                        reveal.setDuration(1300);
                        reveal.start();
                    }
                }
            });
        }
    }

    /**
     * Builds the integer-key-to-activity table that initPresenter receives; the keys are used as
     * they stand and nothing here reads them back.
     */
    private void initActivityClassMap() {
        activityClassMap = new SparseArray<>();
        activityClassMap.append(8, FilmCommentListActivity.class);
        activityClassMap.append(9, NineGirdActivity.class);
        activityClassMap.append(10, PagerImageActivity.class);
        activityClassMap.append(11, SelectFilmShowActivity.class);
        activityClassMap.append(12, SelectCinemaShowActivtiy.class);
        activityClassMap.append(13, FilmDetailActivity.class);
        activityClassMap.append(15, FilmTrailerActivity.class);
        activityClassMap.append(17, FilmCommentReplyActivity.class);
    }

    private void initCallbacks() {
        // Each of the three buttons of the want-to-see reminder dialog makes the identical
        // onLoginResult call and passes the want-to-see request callback along.
        wantToSeeDialogCallback = new SwitchLayoutCallback3() {
            @Override
            public void onClickLeft() {
                presenter.onLoginResult(true, false, wantToSeeRequestCallback);
            }

            @Override
            public void onClickMiddle() {
                presenter.onLoginResult(true, false, wantToSeeRequestCallback);
            }

            @Override
            public void onClickRight() {
                presenter.onLoginResult(true, false, wantToSeeRequestCallback);
            }
        };

        // Runs after a successful want-to-see request. When film data is loaded it marks the film
        // as wanted, updates the count and the label, and sets the activity result to the film id.
        // showWantToSee runs even when no film data is held.
        wantToSeeRequestCallback = new IRequestCallBack() {
            @Override
            public void onRequestSuccess() {
                if (filmSimpleVo != null) {
                    filmSimpleVo.setWantToSee(true);
                    filmSimpleVo.setWantToSeeCount();
                    // The label is the count followed by a resource suffix, e.g. 128 becomes "128"
                    // plus the person_wanted_see text.
                    ifdbiTvWantSeeCount.setText(String.valueOf(filmSimpleVo.getWantToSeeCount()) + getResources().getString(R.string.person_wanted_see));
                    // Sets RESULT_OK with the film id, so whichever screen opened this one
                    // receives the change when it finishes.
                    setResultFilmId(filmId);
                }
                showWantToSee();
            }
        };
    }

    @Override
    public void reBindSkin() {
        super.reBindSkin();
        if (skin != null) {
            if (skin.skinThemeColor != null) {
                binding.tvPlot.setmButtonTextColor(skin.skinThemeColor);
            }
        }
        applySkinColors(skin);
    }

    /**
     * Sets the header's initial, scroll-position-zero colours and installs a scroll listener that
     * interpolates them. Toolbar, bottom line and header titles fade from alpha 0 to 255, and the
     * back button shifts from white to the theme colour.
     */
    private void applySkinColors(Skin s) {
        // Falls back to the skinThemeColor resource when there is no skin or the skin has no theme
        // colour.
        int skinThemeColor = s != null && s.skinThemeColor != null ?
                s.skinThemeColor : getResources().getColor(R.color.skinThemeColor);
        int colorHeaderLineBottom = getResources().getColor(R.color.line_color);
        int colorWhite = getResources().getColor(R.color.white);
        int colorGlobalBg = getResources().getColor(R.color.global_bg);
        // Per-channel distance from white to the theme colour, added in proportion to scroll
        // progress. For a white of (255,255,255) and a theme of (255,80,0), the deltas are
        // (0,-175,-255).
        int deltaRed = Color.red(skinThemeColor) - Color.red(colorWhite);
        int deltaGreen = Color.green(skinThemeColor) - Color.green(colorWhite);
        int deltaBlue = Color.blue(skinThemeColor) - Color.blue(colorWhite);
        // The title colours are read once, before they are made transparent below, so every later
        // frame keeps their RGB and varies only the alpha.
        int colorTvHeaderName = tvHeaderName.getCurrentTextColor();
        int colorTvHeaderFilmEnName = tvHeaderFilmEnName.getCurrentTextColor();

        // deal first screen ui
        toolbar.setBackgroundColor(Color.argb(0, Color.red(colorGlobalBg), Color.green(colorGlobalBg), Color.blue(colorGlobalBg)));
        lineHeaderBottom.setBackgroundColor(Color.argb(0, Color.red(colorHeaderLineBottom), Color.green(colorHeaderLineBottom), Color.blue(colorHeaderLineBottom)));
        tvHeaderName.setTextColor(Color.argb(0, Color.red(colorTvHeaderName), Color.green(colorTvHeaderName), Color.blue(colorTvHeaderName)));
        tvHeaderFilmEnName.setTextColor(Color.argb(0, Color.red(colorTvHeaderFilmEnName), Color.green(colorTvHeaderFilmEnName), Color.blue(colorTvHeaderFilmEnName)));
        btnHeaderLeft.setTextColor(Color.argb(255, Color.red(colorWhite), Color.green(colorWhite), Color.blue(colorWhite)));

        // Scroll distance over which the fade runs; it is computed once and captured by the
        // listener.
        final int headerHeight = AppUtils.getInstance()
                .dp2px((int) getResources().getDimension(R.dimen.header_height), this);
        scrollviewDetail.setOnScrollChangedListener(new CustomScrollView.OnScrollChangedListener() {

            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldX, int oldY) {
                // y is passed through the same dp2px conversion as headerHeight, so the comparison
                // below is made in matching units.
                int dpY = AppUtils.getInstance().dp2px(y, FilmDetailActivity.this);
                // Within the fade range, percent = dpY / headerHeight. With headerHeight 300 and
                // dpY 150, percent is 0.5 and alpha is 127, and the example deltas give a
                // back-button colour of (255,168,128). If headerHeight were 0, only dpY 0 enters
                // and 0/0 gives NaN, which casts to 0, so everything stays at the start state.
                if (dpY >= 0 && dpY <= headerHeight) {
                    float percent = new Float(dpY) / new Float(headerHeight);
                    int alpha = (int) (255 * percent);
                    int red = Color.red(colorWhite) + (int) (deltaRed * percent);
                    int green = Color.green(colorWhite) + (int) (deltaGreen * percent);
                    int blue = Color.blue(colorWhite) + (int) (deltaBlue * percent);

                    toolbar.setBackgroundColor(Color.argb(alpha, Color.red(colorGlobalBg), Color.green(colorGlobalBg), Color.blue(colorGlobalBg)));
                    lineHeaderBottom.setBackgroundColor(Color.argb(alpha, Color.red(colorHeaderLineBottom), Color.green(colorHeaderLineBottom), Color.blue(colorHeaderLineBottom)));
                    tvHeaderName.setTextColor(Color.argb(alpha, Color.red(colorTvHeaderName), Color.green(colorTvHeaderName), Color.blue(colorTvHeaderName)));
                    tvHeaderFilmEnName.setTextColor(Color.argb(alpha, Color.red(colorTvHeaderFilmEnName), Color.green(colorTvHeaderFilmEnName), Color.blue(colorTvHeaderFilmEnName)));
                    btnHeaderLeft.setTextColor(Color.argb(255, red, green, blue));
                } else if (dpY > headerHeight) {
                    toolbar.setBackgroundColor(Color.argb(255, Color.red(colorGlobalBg), Color.green(colorGlobalBg), Color.blue(colorGlobalBg)));
                    lineHeaderBottom.setBackgroundColor(Color.argb(255, Color.red(colorHeaderLineBottom), Color.green(colorHeaderLineBottom), Color.blue(colorHeaderLineBottom)));
                    tvHeaderName.setTextColor(Color.argb(255, Color.red(colorTvHeaderName), Color.green(colorTvHeaderName), Color.blue(colorTvHeaderName)));
                    tvHeaderFilmEnName.setTextColor(Color.argb(255, Color.red(colorTvHeaderFilmEnName), Color.green(colorTvHeaderFilmEnName), Color.blue(colorTvHeaderFilmEnName)));
                    btnHeaderLeft.setTextColor(Color.argb(255, Color.red(skinThemeColor), Color.green(skinThemeColor), Color.blue(skinThemeColor)));
                }
            }
        });


    }

    /**
     * Kept in a field so onDestroy can drop its click listeners.
     */
    private AdapterModule<String> actorPosterAdapter;

    /**
     * Shows a horizontal row of actor posters when the film has any and hides the row otherwise.
     * Each poster click passes its adapter position to presenter.skipToActorPoster.
     */
    private void bindActorPosters(FilmSimpleVo film) {

        if (!AppUtils.getInstance().isEmpty(film.getActorPosters())) {
            binding.rvActorPosters.setVisibility(View.VISIBLE);
            SpaceItemDecoration itemDecoration = new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.small_margin));
            binding.rvActorPosters.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            // bindFilmData can run more than once (from initView and from setFilmDetailData), so
            // the spacing decoration is added only when none is present, to avoid stacking gaps.
            if (binding.rvActorPosters.getItemDecorationCount() == 0) {
                binding.rvActorPosters.addItemDecoration(itemDecoration);
            }
            AdapterBindings.setItemLayout(binding.rvActorPosters, R.layout.recycle_item_actors_poster);
            // The adapter gets its own copy of the poster list, so later changes to the film's
            // list do not reach it.
            actorPosterAdapter = new AdapterModule<>(new ArrayList<>(film.getActorPosters()), 276, 249);
            SparseArray<OnClickListener> listeners = new SparseArray<>();
            // A single click handler is registered under this key; it forwards the tapped
            // position.
            listeners.append(61, new OnClickListener() {
                @Override
                public void onClick(int position) {
                    presenter.skipToActorPoster(position);
                }
            });
            actorPosterAdapter.setClickListeners(listeners);
            AdapterBindings.setAdapter(binding.rvActorPosters, actorPosterAdapter);
        } else {
            binding.rvActorPosters.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.layout_actor_info)
    public void onClickActorInfo() {
        presenter.skipToActorList();
    }

    @Override
    public void onClickPlayVideo() {
        presenter.skipToTrailer();
    }

    @OnClick(R.id.ifr_refresh_layout)
    public void onClickRefreshBtn() {
        presenter.loadFilmDetail();
    }

    @OnClick({R.id.tv_header_buy_ticket})
    public void onClickBuyTicketBtn() {
        presenter.onBuyTicketClick();
    }

    @OnClick({R.id.tv_write_comment})
    public void onClickWriteCommentBtn() {
        presenter.onWriteCommentClick();
    }

    @OnClick(R.id.layout_film_stills)
    public void onClickStgimgsDetailBtn() {
        presenter.skipToStills();
    }

    /**
     * Want-to-see fires only after setFilmDetailData has stored the film and only while it is not
     * already marked as wanted; the edit-comment entry takes the same path as the write-comment
     * button.
     */
    @OnClick({R.id.afd_ll_want_see, R.id.afd_ll_edit_film_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.afd_ll_want_see:
                if (filmSimpleVo != null && !filmSimpleVo.isWantToSee()) {
                    // The icon is made non-clickable before the request is sent, so repeated taps
                    // cannot send duplicate requests while it is pending.
                    binding.iconWantSee.setClickable(false);
                    // The type string "FILM" selects a film like; clickLike uses the same
                    // presenter call with "FILM_COMMENT".
                    presenter.likeFilm(filmId, "FILM", wantToSeeRequestCallback);
                }
                break;
            case R.id.afd_ll_edit_film_comment:
                presenter.onWriteCommentClick();
                break;
            default:
                break;

        }
    }

    /**
     * Comment rows are identified by list position only; the presenter resolves which comment to
     * reply to.
     */
    @OnItemClick(R.id.listview_comment)
    public void onCommentItemSelected(AdapterView<?> parent, View view, int position, long id) {
        presenter.replyToComment(position);
    }


//region ---------biz params----------

    //region ---values from other activity---

    private String filmId;

    private boolean coming;

    //endregion

    //region ---datas from server---
    private FilmSimpleVo filmSimpleVo;

    //endregion

    //region ---request callbacks---
    private BackgroundManager.CallBack backgroundCallBack;
    /**
     * Built in initCallbacks and shared by the want-to-see click, the reminder dialog buttons and
     * the presenter's login flow.
     */
    private IRequestCallBack wantToSeeRequestCallback;
    private SwitchLayoutCallback3 wantToSeeDialogCallback;
    //endregion

    //region ---adapter related objects---
    private CommentListAdapter commentAdapter;
    //endregion

    //region ---intent related parameters---

    private SparseArray<Class<?>> activityClassMap;
    //endregion

    //region ---other parameters---
    private boolean posterLoaded = false;


    //endregion

//endregion

//region ---------biz functions----------

    private FilmCommentVo replyComment;


    @Override
    public void onClickStillItem(int position) {
        presenter.skipToLargeStill(position);
    }

    /**
     * Hides the detail sections and shows the tap-to-reload layout, whose click calls
     * presenter.loadFilmDetail.
     */
    @Override
    public void showNoFilmDetailData() {
        layoutIntroduction.setVisibility(View.GONE);
        layoutActorInfo.setVisibility(View.GONE);
        layoutStgimgs.setVisibility(View.GONE);

        binding.layoutCommentList.setVisibility(View.GONE);
        binding.layoutNoComment.setVisibility(View.GONE);
        binding.layoutCommentSection.setVisibility(View.GONE);
        binding.layoutBuyTicket.setVisibility(View.GONE);
        ifrRefreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCommentBtn(boolean isShow) {
        if (isShow) {
            binding.layoutWriteComment.setVisibility(View.VISIBLE);
        } else {
            binding.layoutWriteComment.setVisibility(View.GONE);
        }
    }

    /**
     * Offers buying a ticket before commenting: the left button only closes the dialog, and the
     * right one starts the same flow as the buy button.
     */
    @Override
    public void showCommentTipsDialog() {
        DialogManager.getInstance().showMessageDialog(this,
                getString(R.string.comment_tip_after_buy_ticket),
                getString(R.string.cancel),
                getString(R.string.buy_ticket),
                new SwitchLayoutCallBack() {
                    @Override
                    public void onClickLeft() {
                    }

                    @Override
                    public void onClickRight() {
                        presenter.onBuyTicketClick();
                    }
                }).show();
    }

    /**
     * Three-button reminder dialog whose buttons all go to wantToSeeDialogCallback; the final
     * false is passed through to createDialog3 as given.
     */
    @Override
    public void showRemindTipsDialog() {
        DialogManager.getInstance().createDialog3(this,
                TicketApplication.getStr(R.string.remind_want_to_see_title),
                TicketApplication.getStr(R.string.remind_want_to_see_content),
                TicketApplication.getStr(R.string.remind_open),
                TicketApplication.getStr(R.string.remind_next),
                TicketApplication.getStr(R.string.remind_never),
                wantToSeeDialogCallback,
                false).show();
    }

    @Override
    public String getActivityName() {
        return getClass().getName();
    }

    @Override
    public void showNoCommentListData() {
        binding.layoutCommentList.setVisibility(View.GONE);
        // The no-comment placeholder is shown only outside the cloud-ticket flavor, matching
        // bindFilmData, which shows the comment section only there as well.
        if (!AppGlobals.flavorConfig.isCloudTicket()) {
            binding.layoutNoComment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoadingDialog(String message) {
        DialogManager.getInstance().showLoading(this, message, false);
    }

    @Override
    public void cancelLoadingDialog() {
        DialogManager.getInstance().dismissLoading();
    }

    @Override
    public void showTips(String tips) {
        AppUtils.getInstance().showToast(this, tips);
    }

    @Override
    public void showFilmDetail() {
        layoutFilmDetailContentInfo.setVisibility(View.VISIBLE);
        // INVISIBLE here keeps the reload layout's space, while the error and no-data paths show
        // it and initView uses GONE.
        ifrRefreshLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showBuyTicketBtn() {
        binding.layoutBuyTicket.setVisibility(View.VISIBLE);
    }

//endregion

    @Override
    public void initView(final FilmSimpleVo film) {

        // initView binds whatever film data arrived with the launch: if a poster URL is present it
        // binds at once, otherwise it asks the presenter to load the details. In both cases the
        // content, buy button and reload layout end up hidden, so nothing shows until
        // showFilmDetail or showError runs. Header colours are set here only when the application
        // has no skin.
        if (TicketApplication.getInstance().skin == null) {
            applySkinColors(skin);
        }
        // film is dereferenced here before the emptiness check below, so it must be non-null on
        // entry.
        this.filmId = film.getFilmId();

        // Must exist before bindFilmData starts the poster load, because the Picasso success
        // handler passes it on to build the header gradient.
        backgroundCallBack = new BackgroundManager.CallBack() {

            @Override
            public void onSuccess(Object drawable) {
                // The background manager is expected to deliver a GradientDrawable; any other type
                // makes this cast throw ClassCastException.
                GradientDrawable gradientDrawable = (GradientDrawable) drawable;
                layoutHeader.setBackgroundDrawable(gradientDrawable);
            }

            @Override
            public void onFail() {
            }
        };

        if (!AppUtils.getInstance().isEmpty(film) && !AppUtils.getInstance().isEmpty(film.getPoster())) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Clears the margins of the version-tag mark before bindFilmData fills in the tag.
            params.setMargins(0, 0, 0, 0);
            tvFilmVersion.setMark1LayoutParams(params);

            bindFilmInfo(film);
        } else
            presenter.loadFilmDetail();

        // These views are hidden after the binding above, so even a fully bound film stays hidden
        // until the presenter reveals it.
        layoutFilmDetailContentInfo.setVisibility(View.GONE);
        binding.layoutBuyTicket.setVisibility(View.GONE);
        ifrRefreshLayout.setVisibility(View.GONE);
    }

    /**
     * Adds the censor-rating icon on top of bindFilmData; only initView's launch-data path uses
     * it.
     */
    private void bindFilmInfo(FilmSimpleVo film) {
        bindFilmData(film);
        CensorRatingUtil.bindCensorRating(tvFilmClassifyIcon, film.getFilmCensorRating());
    }

    /**
     * Stores the film before binding, so the want-to-see click, its success callback and
     * bindStills' trailer check all see this film.
     */
    @Override
    public void setFilmDetailData(final FilmSimpleVo film) {
        this.filmSimpleVo = film;
        bindFilmData(film);
        // 电影是否想看
        if (film.isWantToSee()) {
            showWantToSee();
        }
    }

    /**
     * Fills every header and detail field from one FilmSimpleVo and can run repeatedly. The poster
     * is fetched only once per activity, fields whose data is empty are hidden or left as they
     * are, and an empty-info film switches to the empty state.
     */
    private void bindFilmData(final FilmSimpleVo film) {
        if (!AppUtils.getInstance().isEmpty(film)) {
            // posterLoaded makes a second call (launch data first, server data later) skip the
            // network load instead of restarting it.
            if (!posterLoaded && !AppUtils.getInstance().isEmpty(film.getPoster())) {
                Picasso.get().load(film.getPoster()).placeholder(R.drawable.image_default2)
                        .resizeDimen(R.dimen.film_detail_poster_width, R.dimen.film_detail_poster_height)
                        .into(ivFilm, new Callback() {
                            @Override
                            public void onSuccess() {
                                // The callback can arrive after the activity is finishing or
                                // without a bitmap drawable, and both cases skip building the
                                // gradient.
                                if (isFinishing() || ivFilm == null || ivFilm.getDrawable() == null ||
                                        ((BitmapDrawable) ivFilm.getDrawable()).getBitmap() == null) return;
                                // The poster URL and the decoded bitmap go to the background
                                // manager; the gradient comes back asynchronously through
                                // backgroundCallBack.
                                BackgroundManager.getInstance().createBackground(film.getPoster(),
                                        ((BitmapDrawable) ivFilm.getDrawable()).getBitmap(),
                                        backgroundCallBack);
                            }

                            @Override
                            public void onError(Exception e) {
                                showDefaultPoster();
                            }
                        });
                // Set as soon as the load starts, not when it completes, so a second bind during
                // the pending request does not start another; a failure shows the default poster
                // through onError.
                posterLoaded = true;
            } else {
                // No poster URL and nothing loaded yet: the default poster and gradient are shown
                // once, and later binds leave them alone.
                if(!posterLoaded){
                    showDefaultPoster();
                    posterLoaded = true;
                }
            }

            if (!AppUtils.getInstance().isEmpty(film.getFilmName())) {
                tvFilmName.setVisibility(View.VISIBLE);
                // The name goes to both the data-binding variable and the ButterKnife TextView,
                // because both parts of the layout show it.
                binding.setFilmName(film.getFilmName());
                tvFilmName.setText(film.getFilmName());
            } else {
                tvFilmName.setVisibility(View.INVISIBLE);
            }

            // The comment section is only ever made visible here, never hidden, and only outside
            // the cloud-ticket flavor.
            if (!AppGlobals.flavorConfig.isCloudTicket()) {
                binding.layoutCommentSection.setVisibility(View.VISIBLE);
            }

            // The version tag needs both a tag value and the flavor switch; otherwise it is
            // INVISIBLE, which keeps the row's spacing.
            if (!AppUtils.getInstance().isEmpty(film.getVersionTag()) && AppGlobals.flavorConfig.showFilmVersionTag()) {
                tvFilmVersion.setVisibility(View.VISIBLE);
                tvFilmVersion.setStyle(1);
                tvFilmVersion.setType(1);
                tvFilmVersion.setTitleAndMark(null, film.getVersionTag());
            } else {
                tvFilmVersion.setVisibility(View.INVISIBLE);
            }

            if (!AppUtils.getInstance().isEmpty(film.getFilmEnName())) {
                tvHeaderFilmEnName.setVisibility(View.VISIBLE);
                tvHeaderFilmEnName.setText(film.getFilmEnName());
            } else {
                tvHeaderFilmEnName.setVisibility(View.GONE);
            }
            binding.setFilmEnName(film.getFilmEnName());
            tvEnglishName.setText(film.getFilmEnName());

            tvType.setText(film.getFilmType());

            tvCountry.setText(film.getCountry());

            // The " | " separator is added only when a country is shown before it. Country "USA"
            // with duration "120" gives " | 120" plus the minute string, while an empty country
            // gives "120" plus it. With no duration the text is left unchanged.
            if (!AppUtils.getInstance().isEmpty(film.getCountry()) && !AppUtils.getInstance().isEmpty(film.getDuration())) {
                tvDuration.setText(" | " + film.getDuration() + getText(R.string.minute));
            } else if (!AppUtils.getInstance().isEmpty(film.getDuration())) {
                tvDuration.setText(film.getDuration() + getText(R.string.minute));
            }

            // Only dates above -1 are shown, so 0 still passes. The number is turned into a string
            // and formatted with the "yyyy-MM-dd" pattern through DateUtil before going into the
            // film_header_info_date template.
            if (!AppUtils.getInstance().isEmpty(film.getShowDate()) && film.getShowDate() > -1) {
                tvShowDate.setVisibility(View.VISIBLE);
                String dateText = getResources().getString(R.string.film_header_info_date);
                tvShowDate.setText(String.format(dateText, DateUtil.formatDate(String.valueOf(film.getShowDate()), "yyyy-MM-dd")));
            } else {
                tvShowDate.setVisibility(View.INVISIBLE);
            }

            coming = film.isComing();

            // A numeric rating takes precedence and drives the star bar; otherwise a custom rating
            // is shown as text without stars. With neither, the rating views keep their previous
            // visibility.
            if (!StringUtil.isNullOrEmpty(film.getRating())) {
                layoutRating.setVisibility(View.VISIBLE);
                ifdbiTvWantSeeCount.setVisibility(View.GONE);
                rbFilmRating.setVisibility(View.VISIBLE);
                // Float.parseFloat throws NumberFormatException for a rating string that is not a
                // number.
                rbFilmRating.setRating(AppUtils.getInstance().normalizeRating(Float.parseFloat(film.getRating())));
                tvRating.setText(film.getRating());
            } else if (!StringUtil.isNullOrEmpty(film.getCustomRating())) {
                layoutRating.setVisibility(View.VISIBLE);
                ifdbiTvWantSeeCount.setVisibility(View.GONE);
                rbFilmRating.setVisibility(View.GONE);
                tvRating.setText(film.getCustomRating());
            }

            if (!AppUtils.getInstance().isEmpty(film.getPlot())) {
                binding.tvPlot.setText(film.getPlot());
            }

            // The director and actor block is hidden only when both values are empty; with one
            // present, the other's TextView keeps its previous text.
            if (AppUtils.getInstance().isEmpty(film.getDirector()) && AppUtils.getInstance().isEmpty(film.getActors())) {
                layoutActorInfo.setVisibility(View.GONE);
                lineActorInfoBottom.setVisibility(View.GONE);
            } else {
                layoutActorInfo.setVisibility(View.VISIBLE);
                lineActorInfoBottom.setVisibility(View.VISIBLE);
                if (!AppUtils.getInstance().isEmpty(film.getDirector())) {
                    tvDirector.setText(film.getDirector());
                }
                if (!AppUtils.getInstance().isEmpty(film.getActors())) {
                    tvLeadingRoles.setText(film.getActors());
                }
            }

            bindActorPosters(film);

            // The count shows the size of getAllActorPosters, which can differ from the shorter
            // list shown in the row.
            if(film.getAllActorPosters() != null)
                binding.tvActorCount.setText(String.valueOf(film.getAllActorPosters().size()));
            else
                binding.layoutActorCount.setVisibility(View.INVISIBLE);

            // Visibility and the count come from getAllStills, while the strip itself is built
            // from getStills.
            if (!AppUtils.getInstance().isEmpty(film.getAllStills())) {
                layoutStgimgs.setVisibility(View.VISIBLE);
                bindStills(film.getStills());
                tvStgimgsNumber.setText(String.valueOf("" + film.getAllStills().size()));
            } else {
                layoutStgimgs.setVisibility(View.GONE);
            }

            // An empty-info film replaces the content with the empty view after everything else
            // has been bound.
            if (film.isEmptyFilmInfo())
                showEmptyState();
        }
    }

    /**
     * Shows the bundled default poster and a flat gradient from normal_text_ex, unless the
     * activity is finishing or the poster view is gone.
     */
    private void showDefaultPoster() {
        if (!isFinishing() && ivFilm != null) {
            layoutHeader.setBackgroundDrawable(BackgroundManager.getInstance().createGradient(
                    getResources().getColor(R.color.normal_text_ex)));
            Picasso.get().load(R.drawable.image_default2).into(ivFilm);
        }
    }

    /**
     * Rebuilds the stills strip from scratch on each call: it clears the old items, inflates one
     * fixed-size item per URL with a right margin, and gives each a ViewHolder that knows its
     * index.
     */
    public void bindStills(final List<String> stgimgs) {
        layoutFilmStills.removeAllViews();
        int marginPx = AppUtils.getInstance().dp2px((int) getResources().getDimension(R.dimen.margin_2), this);
        for (int i = 0; i < stgimgs.size(); i++) {
            // The loop index is copied so each holder keeps its own position value for clicks.
            int newPosition = i;
            // Inflating without a parent keeps no layout params from the item's root, so they are
            // created and set explicitly below.
            View view = LayoutInflater.from(this).inflate(R.layout.item_film_still, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    (int) getResources().getDimension(R.dimen.film_detail_stgimgs_width),
                    (int) getResources().getDimension(R.dimen.film_detail_stgimgs_height));
            params.setMargins(0, 0, marginPx, 0);
            view.setLayoutParams(params);
            // The holder binds the item's views and reports clicks back to this activity through
            // IStillsListCallBack.
            ViewHolder viewHolder = new ViewHolder(view, this);
            viewHolder.setPosition(newPosition);
            // The play icon appears only on the first still, and only when stored film data has a
            // trailer, so stills bound from launch data alone show no play icon.
            if (filmSimpleVo != null && !AppUtils.getInstance().isEmpty(filmSimpleVo.getTrailer()) && i == 0) {
                viewHolder.ivFilmPlay.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivFilmPlay.setVisibility(View.GONE);
            }
            // Storing the holder as the tag keeps it reachable from the item view while the strip
            // exists.
            view.setTag(viewHolder);
            if (!AppUtils.getInstance().isEmpty(stgimgs.get(i))) {
                // Stills are cropped to a 16:9 box derived from the item height, e.g. a height of
                // 90 px gives 160×90. An empty URL skips loading entirely, so that item does not
                // show even the placeholder.
                Picasso.get().load(stgimgs.get(i)).placeholder(R.mipmap.poster_error).centerCrop()
                        .resize((int) getResources().getDimension(R.dimen.film_detail_stgimgs_height) * 16 / 9,
                                (int) getResources().getDimension(R.dimen.film_detail_stgimgs_height))
                        .error(R.mipmap.poster_error)
                        .into(viewHolder.ivFilmStill);
            }
            layoutFilmStills.addView(view);
        }
    }

    /**
     * Bound to the share button; it asks the presenter to share the film.
     */
    @OnClick(R.id.bt_share)
    public void onClickMoreComment() {
        presenter.shareFilm();
    }


    @Override
    public void showCommentList() {
        binding.layoutCommentList.setVisibility(View.VISIBLE);
        binding.layoutNoComment.setVisibility(View.GONE);
    }

    /**
     * The first call creates the adapter and later calls refresh its data. The list is re-measured
     * in both cases after the data changes, and the footer shows the total when fewer comments are
     * loaded than exist.
     */
    @Override
    public void setCommentListData(final List<FilmCommentVo> comments, int totalComments) {
        if (commentAdapter == null) {
            commentAdapter = new CommentListAdapter(this, comments, null);
            binding.lvCommentList.setAdapter(commentAdapter);
            AppUtils.getInstance().measureListView(binding.lvCommentList);
        } else {
            commentAdapter.refreshAdapter(comments);
            AppUtils.getInstance().measureListView(binding.lvCommentList);
            commentAdapter.notifyDataSetChanged();
        }

        // For example, 3 loaded comments out of a total of 25 shows the footer filled with "25";
        // an empty list or a fully loaded one hides it.
        if (!AppUtils.getInstance().isEmpty(comments) && comments.size() < totalComments) {
            binding.tvMoreComment.setVisibility(View.VISIBLE);
            String text = getResources().getString(R.string.listview_film_detail_footer);
            binding.tvMoreComment.setText(String.format(text, String.valueOf(totalComments)));
        } else {
            binding.tvMoreComment.setVisibility(View.GONE);
        }

        binding.layoutCommentList.setVisibility(View.VISIBLE);
        binding.layoutNoComment.setVisibility(View.GONE);
    }

    /**
     * Opens any activity by class name: the presenter puts the name under "skipClassName", and the
     * whole bundle, including that key, is forwarded as extras.
     */
    @Override
    public void pageSkip(Bundle params) {
        Intent intent = new Intent();
        intent.setClassName(this, params.getString("skipClassName"));
        intent.putExtras(params);
        this.startActivity(intent);
    }

    @Override
    public void skipToFilmCommentReply(FilmCommentVo filmCommentVo) {
        // Remembered so the reply screen's result can update this comment's like state in
        // onActivityResult.
        replyComment = filmCommentVo;
        ObjectFactory.newFilmCommentReplyNavigator()
                .params(FilmCommentIntent.create()
                        .setFilmCommentVo(filmCommentVo)).startForResult(this, REQUEST_COMMENT_REPLY);
    }

    /**
     * Opens the comment editor for the user's own comment on this film; on RESULT_OK,
     * onActivityResult reloads the details.
     */
    @Override
    public void skipToEditComment(FilmCommentVo myComment, FilmSimpleVo film) {

        ObjectFactory.newFilmCommentNavigator()
                .params(FilmCommentIntent.create()
                        .setFilmCommentVo(myComment).setFilm(film))
                .startForResult(this, REQUEST_EDIT_COMMENT);

    }

    /**
     * Each handled request reacts only to RESULT_OK and ends in the same reload as the refresh
     * button.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (REQUEST_REFRESH == requestCode && RESULT_OK == resultCode) {
            FilmDetailActivity.this.onClickRefreshBtn();
        }

        if (REQUEST_COMMENT_REPLY == requestCode && RESULT_OK == resultCode) {
            // The reply result is read without a null check, so data must carry a parseable result
            // whenever RESULT_OK comes back.
            CommentResult resultData = CommentRouter.fromIntent(data);
            // The held comment is marked as liked, and its count updated, only when the reply
            // screen reports the comment as liked; otherwise no reload happens.
            if (replyComment != null && resultData.comment != null
                    && resultData.comment.getLikeStatus()) {
                replyComment.setLikeStatus(1);
                replyComment.setLikeCount();
                FilmDetailActivity.this.onClickRefreshBtn();
            }
        }
        if (REQUEST_EDIT_COMMENT == requestCode && RESULT_OK == resultCode) {
            FilmDetailActivity.this.onClickRefreshBtn();
        }
    }

    /**
     * Left empty; the comment list appears only through showCommentList and setCommentListData.
     */
    @Override
    public void showLoadingCommentList() {

    }

    /**
     * Changes only the icon colour and label; the stored want-to-see state is updated by the
     * request callback.
     */
    @Override
    public void showWantToSee() {

        binding.iconWantSee.setTextColor(getResources().getColor(R.color.iconf_wanted_see_color));
        binding.tvWantSee.setText(getResources().getString(R.string.wanted_see));
    }

    /**
     * Likes a comment by its id with type "FILM_COMMENT"; the success callback is empty, so the
     * screen does not change on success.
     */
    @Override
    public void clickLike(FilmCommentVo comment) {
        presenter.likeFilm(comment.getCommentId(), "FILM_COMMENT", new IRequestCallBack() {
            @Override
            public void onRequestSuccess() {

            }
        });
    }


    /**
     * Holds the views of one inflated still item, bound through the generated binding class. Still
     * and play taps go to the listener together with the index set by setPosition.
     */
    static class ViewHolder {
        @BindView(R.id.iv_film_still)
        CircleImageView ivFilmStill;
        @BindView(R.id.iv_film_play)
        ImageView ivFilmPlay;
        @BindView(R.id.layout_film_still_item)
        FrameLayout layoutFilmStillItem;

        private int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        /**
         * Defaults to 0 until bindStills calls setPosition right after construction.
         */
        private int position;
        private IStillsListCallBack stillsListener;

        ViewHolder(View itemView, IStillsListCallBack listener) {
            ButterKnife.bind(this, itemView);
            stillsListener = listener;
        }

        /**
         * Reports the stored index, so the presenter can open that still at full size.
         */
        @OnClick(R.id.iv_film_still)
        public void onClickStillItem(View view) {
            stillsListener.onClickStillItem(position);
        }

        /**
         * Any still's play icon leads to the trailer, but bindStills shows it only on the first
         * item.
         */
        @OnClick(R.id.iv_film_play)
        public void onClickPlayItem(View view) {
            stillsListener.onClickPlayVideo();
        }
    }

    /**
     * The presenter writes its state into outState and returns the bundle that the base class then
     * saves.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(presenter.saveState(outState));
    }

    /**
     * Replaces the activity result with RESULT_OK and an intent holding the film id.
     */
    public void setResultFilmId(String filmId) {
        setResult(RESULT_OK, ActivityResultParser.getInstance()
                .withFilmId(filmId).buildIntent());
    }

    /**
     * Tears down in order: the base class first, then all dialogs, then the presenter view, then
     * the actor adapter's listeners.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        DialogManager.getInstance().dismissAll();
        presenter.detachView(true);

        if (actorPosterAdapter != null) {
            actorPosterAdapter.setClickListeners(null);
            actorPosterAdapter = null;
        }

        // Clearing the flag stops the still-registered layout listener from starting a reveal
        // after destruction.
        pendingReveal = false;
    }

    /**
     * Hides the content and buy button and shows the reload layout with the error message.
     */
    @Override
    public void showError(Throwable error, boolean pullToRefresh) {
        layoutFilmDetailContentInfo.setVisibility(View.GONE);
        binding.layoutBuyTicket.setVisibility(View.GONE);
        ifrRefreshLayout.setVisibility(View.VISIBLE);
        // String concatenation turns a null message into the text "null" instead of throwing.
        ifrErrorMessage.setText("" + error.getMessage());
    }

    /**
     * Hides the content without touching the buy button or reload layout.
     */
    public void showEmptyState() {
        layoutFilmDetailContentInfo.setVisibility(View.GONE);
        afdEmptyShow.setVisibility(View.VISIBLE);
    }

    /**
     * Left empty, like the three methods below; this screen updates only through the specific show
     * and set methods above.
     */
    @Override
    public void showContent() {

    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading(boolean pullToRefresh) {

    }
}
