/*
 * Runs the launch screen: it registers service implementations, waits for a stored agreement flag,
 * then checks runtime permissions before moving on. Agreement is recorded by the agreement
 * dialog's right button, which then starts resource downloads, saves the default login action and
 * checks permissions. Later resumes repeat the permission check. Once permissions are granted,
 * cached ads are shown in a pager with a three-second-per-ad countdown and dots; otherwise the
 * user goes straight to the guide, city picker or main screen. nextScreenStarted lets that
 * hand-off start once, and adInteracted stops the countdown from advancing or navigating after a
 * touch or skip.
 */
package com.quanonix.ticket.app.ui.activity;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnPageChange;
import butterknife.OnTouch;

import com.norrerel.watlas.base.WatlasContext;
import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.AppGlobals;
import com.quanonix.ticket.app.base.EnvConfig;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.config.ForwardTarget;
import com.quanonix.ticket.app.presenter.vModel.AdVo;
import com.quanonix.ticket.app.ui.adapter.AdPagerAdapter;
import com.quanonix.ticket.app.ui.adapter2.H5UrlBuilder;
import com.quanonix.ticket.app.ui.widget.SpanClickListener;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.app.ui.widget.dialog.SwitchLayoutCallBack;
import com.quanonix.ticket.biz.api.AccountApi;
import com.quanonix.ticket.biz.api.AdvertisementServiceImpl;
import com.quanonix.ticket.biz.api.CinemaDetailServiceImpl;
import com.quanonix.ticket.biz.api.CinemaServiceImpl;
import com.quanonix.ticket.biz.api.CityRemote;
import com.quanonix.ticket.biz.api.FilmCommentRemote;
import com.quanonix.ticket.biz.api.FilmRemote;
import com.quanonix.ticket.biz.api.GoodsRemote;
import com.quanonix.ticket.biz.api.MemberCardServiceImpl;
import com.quanonix.ticket.biz.api.RegisterApi;
import com.quanonix.ticket.biz.api.ScheduleApi;
import com.quanonix.ticket.biz.api.SeatApi;
import com.quanonix.ticket.biz.api.TicketOrderApi;
import com.quanonix.ticket.biz.api.VerifyCodeApi;
import com.quanonix.ticket.biz.model.AdvertisementMo;
import com.quanonix.ticket.biz.service.AccountService;
import com.quanonix.ticket.biz.service.AdvertisementService;
import com.quanonix.ticket.biz.service.CinemaDetailService;
import com.quanonix.ticket.biz.service.CinemaService;
import com.quanonix.ticket.biz.service.CityService;
import com.quanonix.ticket.biz.service.CommentService;
import com.quanonix.ticket.biz.service.FilmService;
import com.quanonix.ticket.biz.service.GoodsApi;
import com.quanonix.ticket.biz.service.MemberCardService;
import com.quanonix.ticket.biz.service.OrderService;
import com.quanonix.ticket.biz.service.RegisterService;
import com.quanonix.ticket.biz.service.ScheduleService;
import com.quanonix.ticket.biz.service.SeatBizBase;
import com.quanonix.ticket.biz.service.VerifyCodeBizBase;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.cache.PrefsCache;
import com.quanonix.ticket.common.callbackDiscreteness.WeakHandler;
import com.quanonix.ticket.common.login.service.LoginService;
import com.quanonix.ticket.common.login.service.LoginServiceImpl;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.ImageLoader;
import com.quanonix.ticket.common.util.PermissionHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 启动页，加载欢迎页的广告
 */
public final class WelcomeActivity extends TicketBaseActivity {

    /**
     * Preference key whose presence, not its stored value, marks that the user accepted the
     * agreement; isProtocolAgreed only checks that the key exists.
     */
    private static final String KEY_IS_AGREED_PROTOCOL = "key_is_agreed_protocol";

    @BindView(R.id.iv_welcome_page)
    ImageView ivWelcomePage;
    @BindView(R.id.vp_ads)
    ViewPager vpAds;
    @BindView(R.id.layout_dots)
    LinearLayout layoutDots;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.layout_skip)
    LinearLayout layoutSkip;

    // Screen measurements for scaling the welcome page image
    private Point screenSize;

    /**
     * Advertisement service looked up in onCreate; onDestroy passes this activity's hashCode to
     * its cancel.
     */
    private AdvertisementService userService;
    /**
     * Set by a touch on the pager or by the skip button. Once true, the countdown neither changes
     * pages nor finishes or navigates.
     */
    private boolean adInteracted;
    /**
     * Created in onCreate; onDestroy removes all its pending callbacks and messages.
     */
    private Handler handler;
    /**
     * Lets proceedToNextScreen run its hand-off at most once, though onResume, the agreement
     * dialog and the permission result can all reach it.
     */
    private boolean nextScreenStarted;
    /**
     * Null until showAds starts it, which is why onBackPressed checks it before cancelling.
     */
    private CountDownTimer adCountDown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Binding must follow setContentView so the views exist; initWelcomePage needs
        // ivWelcomePage bound.
        ButterKnife.bind(this);

        initWelcomePage();
        // Registration runs before the AdvertisementService lookup below, which asks for the same
        // interface name.
        registerShawshankServices();

        userService = (AdvertisementService) ShawshankServiceManager.getSafeShawshankService(AdvertisementService.class.getName(), AdvertisementServiceImpl.class.getName());
        handler = new WeakHandler<>(this);

        // 检查是否已同意隐私协议，未同意时弹窗，同意后再继续后续流程
        checkProtocolAndProceed();
    }

    /**
     * Loads the welcome page image if enabled in the flavor config.
     */
    private void initWelcomePage() {
        // Only when the flavor enables it. The drawable is resized to the full screen and
        // center-cropped, so it fills the screen and trims any overflow on one axis.
        if (AppGlobals.flavorConfig.loadWelcomePage()) {
            screenSize = AppUtils.getInstance().getScreenSize(this);
            ImageLoader.getInstance().getPicasso().load(R.mipmap.app_welcome_page)
                    .resize(screenSize.x, screenSize.y)
                    .centerCrop()
                    .into(ivWelcomePage);
        }
    }

    /**
     * 检查用户是否已同意隐私协议。
     * 未同意：弹窗要求同意，同意后继续。
     * 已同意：直接继续后续流程（启动资源下载、保存默认登录方式）。
     */
    private void checkProtocolAndProceed() {
        // Reached from onCreate and again from the dialog's right button. On that second path the
        // flag has just been written, so the agreed branch runs.
        if (isProtocolAgreed()) {
            // 已同意，启动资源下载并继续
            startResourceDownloads();
            saveDefaultLoginAction();
        } else {
            // 未同意，弹窗
            showProtocolDialog();
        }
    }

    private boolean isProtocolAgreed() {
        // Any stored value counts, since only the key's presence is tested.
        return PrefsCache.contains(this, KEY_IS_AGREED_PROTOCOL);
    }

    /**
     * 弹窗要求同意用户服务协议和隐私政策。
     */
    private void showProtocolDialog() {
        // The message is the span-annotated text from buildAgreementText, so tapping either title
        // opens its H5 page without closing the choice.
        DialogManager.getInstance().showAgreementDialog(this,
                TicketBaseApplication.getStr(R.string.tip),
                buildAgreementText(),
                new SwitchLayoutCallBack() {
                    @Override
                    public void onClickLeft() {
                        // 不同意，弹出确认弹窗
                        showRefuseDialog();
                    }

                    @Override
                    public void onClickRight() {
                        // 同意
                        PrefsCache.putBoolean(WelcomeActivity.this, KEY_IS_AGREED_PROTOCOL, true);
                        // 同意后继续后续流程
                        checkProtocolAndProceed();
                        // 检查权限
                        checkPermissionsAndProceed();
                    }
                });
    }

    /**
     * 用户点击不同意后再次确认弹窗。
     */
    private void showRefuseDialog() {
        // The left callback does nothing, so no further step runs; the right one reopens the
        // agreement dialog, so the two dialogs can alternate until the user agrees.
        DialogManager.getInstance().showCommonTipDialog(this,
                TicketBaseApplication.getStr(R.string.refuse_agreement),
                new SwitchLayoutCallBack() {
            @Override
            public void onClickLeft() {
            }

            @Override
            public void onClickRight() {
                // 重新弹出协议弹窗
                showProtocolDialog();
            }
        });
    }

    /**
     * Requests start of future resource services and downloads.
     */
    public void startResourceDownloads() {
        // Two start requests go to the same action, told apart only by the "extra" value.
        // setPackage confines each intent to this app, since Android rejects implicit service
        // intents.
        startService(new Intent("com.quanonix.ticket.app.presenter.service.FUTURE_RESOURCE_DOWNLOADER")
                .putExtra("extra", "APP_LAUNCH_ADVERT")
                .setPackage(getPackageName()));
        startService(new Intent("com.quanonix.ticket.app.presenter.service.FUTURE_RESOURCE_DOWNLOADER")
                .putExtra("extra", "DOWNLOAD_SKIN")
                .setPackage(getPackageName()));
    }

    /**
     * Maps each service interface name to an implementation class name so later lookups by
     * interface name resolve; fifteen pairs are registered, all with the same flag.
     */
    private void registerShawshankServices() {
        ShawshankServiceManager.registerShawshankService(LoginService.class.getName(), LoginServiceImpl.class.getName(), true);
        ShawshankServiceManager.registerShawshankService(AdvertisementService.class.getName(), AdvertisementServiceImpl.class.getName(), true);
        ShawshankServiceManager.registerShawshankService(CinemaDetailService.class.getName(), CinemaDetailServiceImpl.class.getName(), true);
        ShawshankServiceManager.registerShawshankService(CinemaService.class.getName(), CinemaServiceImpl.class.getName(), true);
        ShawshankServiceManager.registerShawshankService(CommentService.class.getName(), FilmCommentRemote.class.getName(), true);
        ShawshankServiceManager.registerShawshankService(FilmService.class.getName(), FilmRemote.class.getName(), true);
        ShawshankServiceManager.registerShawshankService(GoodsApi.class.getName(), GoodsRemote.class.getName(), true);
        ShawshankServiceManager.registerShawshankService(CityService.class.getName(), CityRemote.class.getName(), true);
        ShawshankServiceManager.registerShawshankService(MemberCardService.class.getName(), MemberCardServiceImpl.class.getName(), true);
        ShawshankServiceManager.registerShawshankService(OrderService.class.getName(), TicketOrderApi.class.getName(), true);
        ShawshankServiceManager.registerShawshankService(RegisterService.class.getName(), RegisterApi.class.getName(), true);
        ShawshankServiceManager.registerShawshankService(ScheduleService.class.getName(), ScheduleApi.class.getName(), true);
        ShawshankServiceManager.registerShawshankService(SeatBizBase.class.getName(), SeatApi.class.getName(), true);
        ShawshankServiceManager.registerShawshankService(AccountService.class.getName(), AccountApi.class.getName(), true);
        ShawshankServiceManager.registerShawshankService(VerifyCodeBizBase.class.getName(), VerifyCodeApi.class.getName(), true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before agreement a resume does nothing, and the first permission check comes from the
        // agreement dialog. Each later resume checks again, and nextScreenStarted keeps a repeated
        // success from starting a second hand-off.
        if (isProtocolAgreed()) {
            checkPermissionsAndProceed();
        }
    }

    private void checkPermissionsAndProceed() {
        // Requests permissions when any is missing, and also when the activity is finishing. The
        // answer arrives in onRequestPermissionsResult.
        if (!PermissionHelper.create().hasAllPermissions() || isFinishing()) {
            PermissionHelper.create().requestPermissions(this);
        } else {
            proceedToNextScreen();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only PermissionHelper's request code is handled here; other codes only reach the
        // superclass. A denial shows the permission dialog instead of moving on.
        if (requestCode == PermissionHelper.REQUEST_CODE) {
            if (PermissionHelper.create().isAllGranted(grantResults)) {
                proceedToNextScreen();
            } else {
                PermissionHelper.create().showPermissionDialog(this);
            }
        }
    }

    public void saveDefaultLoginAction() {
        // Stores the flavor's default login action under "LoginKey", written through the
        // application instance rather than this activity.
        String action = AppGlobals.flavorConfig.getDefaultLoginAction();
        PrefsCache.putString(TicketApplication.getInstance(), "LoginKey", action);
    }

    /**
     * Shows the cached ads if all their images are available; otherwise directs
     * the user to the appropriate main screen.
     */
    private void proceedToNextScreen() {
        if (nextScreenStarted) {
            return;
        }
        nextScreenStarted = true;
        // Null or empty means there are no ads to show.
        List<AdvertisementMo> adList = AppCache.getAdvertisementImageUrls();

        boolean shouldGoToMain = true;
        // 获取到广告列表，且无需下载广告图片，不是第一次使用
        if (adList != null && adList.size() > 0 && !TicketApplication.startFirstTime()) {
            boolean imagesCached = true;
            for (AdvertisementMo advertisementMo : adList) {
                // An image counts as cached only when its URL is a key in PrefsCache; a single
                // missing image sends the user on without ads.
                boolean cached = PrefsCache.contains(getApplicationContext(), advertisementMo.imgUrl);
                if (!cached) {
                    imagesCached = false;
                    break;
                }
            }

            if (imagesCached) {
                shouldGoToMain = false;
                // 广告图片已经缓存，直接显示
                showAds(adList);
            }
        }
        // True when there are no ads, on first launch, or when any image is uncached.
        if (shouldGoToMain) {
            goToMainOrGuide();
        }
    }

    // 显示广告页，一个广告页倒计时三秒
    private void showAds(List<AdvertisementMo> list) {
        // Three seconds per ad plus one: two ads show 7, and each countdown tick lowers the number
        // by one.
        tvSecond.setText(list.size() * 3 + 1 + "");

        addDots(list.size());
        // One dot per ad with the first selected; updateDots needs a position below the dot count.
        updateDots(0);

        AdPagerAdapter adapter = new AdPagerAdapter(toAdVos(list), LayoutInflater.from(this));
        layoutSkip.setVisibility(View.VISIBLE);
        vpAds.setVisibility(View.VISIBLE);
        vpAds.setAdapter(adapter);
        // Kept in a field so onBackPressed can cancel it.
        adCountDown = createAdCountDown(list.size());
        adCountDown.start();
    }

    /**
     * Wraps each AdvertisementMo in an AdVo in the same order, so page indexes match dot indexes.
     */
    List<AdVo> toAdVos(List<AdvertisementMo> advs) {
        List<AdVo> adVoList = new ArrayList<>(advs.size());
        for (AdvertisementMo mo : advs) {
            adVoList.add(new AdVo(mo));
        }
        return adVoList;
    }

    /**
     * The selected dot is shown by disabling it. Every dot is re-enabled first, so afterwards
     * exactly one dot is disabled. The dot row is also made visible here.
     */
    private void updateDots(int position) {
        layoutDots.setVisibility(View.VISIBLE);
        // 去除选中样式
        for (int i = 0; i < layoutDots.getChildCount(); i++) {
            layoutDots.getChildAt(i).setEnabled(true);
        }
        // 更新选中
        layoutDots.getChildAt(position).setEnabled(false);
    }

    private void addDots(int count) {
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < count; i++) {
            // Inflated with no parent, so the item's root layout attributes are not applied and
            // addView gives it default params.
            layoutDots.addView(inflater.inflate(R.layout.guide_round_image_view, null));
        }
    }

    /**
     * 构建协议弹窗文案，用户服务协议和隐私政策部分文字可点击跳转 H5 页面。
     */
    public SpannableString buildAgreementText() {
        // Both titles must occur in the agreement string, because a missing title gives index -1,
        // which setSpan rejects. indexOf and lastIndexOf mark the first and last occurrence of
        // each; if a title occurs once, both of its spans cover the same range.
        SpannableString ss = new SpannableString(TicketApplication.getStr(R.string.agreement));
        String protocolTitle = TicketApplication.getStr(R.string.user_service_protocol_title);
        String privacyTitle = TicketApplication.getStr(R.string.privacy_policy_title);

        int start1 = ss.toString().indexOf(protocolTitle);
        int start2 = ss.toString().indexOf(privacyTitle);
        int start3 = ss.toString().lastIndexOf(protocolTitle);
        int start4 = ss.toString().lastIndexOf(privacyTitle);

        // The four listeners form two pairs with the same action, one listener per occurrence of a
        // title.
        SpanClickListener spanClick1 = new SpanClickListener() {
            @Override
            public void onClick(View v) {
                openUserServiceProtocol();
            }
        };
        SpanClickListener spanClick2 = new SpanClickListener() {
            @Override
            public void onClick(View v) {
                openPrivacyPolicy();
            }
        };
        SpanClickListener spanClick3 = new SpanClickListener() {
            @Override
            public void onClick(View v) {
                openUserServiceProtocol();
            }
        };
        SpanClickListener spanClick4 = new SpanClickListener() {
            @Override
            public void onClick(View v) {
                openPrivacyPolicy();
            }
        };

        ss.setSpan(spanClick1, start1, start1 + protocolTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(spanClick2, start2, start2 + privacyTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(spanClick3, start3, start3 + protocolTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(spanClick4, start4, start4 + privacyTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ss;
    }

    /**
     * Opens the user service agreement through the navigator's "watlas"/"h5" route, passing URL
     * and title as string params; openPrivacyPolicy does the same with the policy URL and title.
     */
    private void openUserServiceProtocol() {
        HashMap<String, String> params = new HashMap<>();
        params.put("url", H5UrlBuilder.getAgreementUrl());
        params.put("title", TicketApplication.getStr(R.string.user_service_protocol));
        WatlasContext.getNavigatorService().navigatorTo("watlas","h5",params);
    }

    private void openPrivacyPolicy() {
        HashMap<String, String> params = new HashMap<>();
        params.put("url", H5UrlBuilder.getPolicyUrl());
        params.put("title", TicketApplication.getStr(R.string.privacy_policy));
        WatlasContext.getNavigatorService().navigatorTo("watlas","h5",params);
    }

    @OnClick(R.id.layout_skip)
    public void skipAds(View view) {
        // Setting this first stops a still-running countdown from changing pages, finishing in
        // onTick or navigating again in onFinish.
        adInteracted = true;
        // 跳转到下一页面
        goToMainOrGuide();
    }

    /**
     * First launch goes to the new guide when the env channel is "Y", otherwise to city selection,
     * and carries firstUse markers plus a forwardTarget. Later launches go straight to
     * NewMainActivity. In every case this screen finishes after starting the next.
     */
    private void goToMainOrGuide() {
        Intent it = new Intent();
        // 第一次使用，进入引导或选择城市页面
        if (TicketApplication.startFirstTime()) {
            it.putExtra("skipSource", "firstUse");
            if ("Y".equals(EnvConfig.getInstance(this).channel)) {
                it.setClass(this, AppGuideNewActivity.class);
            } else {
                it.setClass(this, CommonSelectCityActivity.class);
            }
            // 根据产品线配置，确定跳转首页还是直接进入选择影院
            String startMode = AppGlobals.flavorConfig.getFirstSelectionLevel() == 1 ?
                    ForwardTarget.MAIN.name() : ForwardTarget.SELECT_CINEMA.name();
            // Level 1 gives MAIN and any other level gives SELECT_CINEMA; both "skipSource" and
            // "type" carry the same "firstUse" value.
            it.putExtra("type", "firstUse");
            it.putExtra("forwardTarget", startMode);
        } else {
            it.setClass(this, NewMainActivity.class);
        }
        startActivity(it);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message.
        handler.removeCallbacksAndMessages(null);
        userService.cancel(hashCode());
    }

    @Override
    public void onBackPressed() {
        // Leaving with back ends the ad countdown, so it opens no screen afterwards. onDestroy
        // leaves it running: its own end finishes this screen before it opens the next one.
        if (adCountDown != null) {
            adCountDown.cancel();
        }
        super.onBackPressed();
    }

    @OnPageChange(R.id.vp_ads)
    public void onPageSelected(int position) {
        // Keeps the dots in step with the page, whether it changed by swipe or by the countdown's
        // setCurrentItem.
        updateDots(position);
    }

    @OnTouch(R.id.vp_ads)
    public boolean onTouchAds(View v, MotionEvent event) {
        //用户滑动广告过程中，不再自动倒计时
        adInteracted = true;
        // Returning false lets the ViewPager still get the touch and swipe. With the countdown
        // stopped, the skip button is the remaining way onward.
        tvSecond.setVisibility(View.GONE);
        return false;
    }

    CountDownTimer createAdCountDown(final int size) {
        // Three seconds per ad plus 200 ms, ticking each second; two ads give 6200 ms.
        return new CountDownTimer(size * 1000 * 3 + 200, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!adInteracted) {
                    // The remaining count is read back from tvSecond, so showAds must already have
                    // set it to a number.
                    int second = Integer.parseInt(tvSecond.getText().toString());
                    second -= 1;
                    tvSecond.setText(second + "");

                    // Maps the count to a page. With two ads, counts 6 to 4 give page 0, counts 3
                    // to 1 give page 1, and 0 gives 2, which the range check skips.
                    int nextPosition = layoutDots.getChildCount() - ((second + 2) / 3);
                    if (nextPosition >= 0 && nextPosition < layoutDots.getChildCount()) {
                        vpAds.setCurrentItem(nextPosition);
                    }
                    // 倒计时结束
                    if (second <= 0) {
                        // This only closes the screen; the timer is not cancelled, so onFinish
                        // still runs and navigates while adInteracted stays false.
                        finish();
                    }
                }
            }

            @Override
            public void onFinish() {
                if (!adInteracted) {
                    // 跳转到下一页面
                    goToMainOrGuide();
                }
            }
        };
    }
}
