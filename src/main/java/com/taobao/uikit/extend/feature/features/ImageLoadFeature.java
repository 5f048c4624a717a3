/*
 * Loads images into a bound ImageView, keeping the source url, options and load state, and
 * computing a final url from the view's size before starting each request. Layout callbacks and
 * load or reload calls all lead into updateImage, which starts a request only when the state is
 * idle and the url is not marked invalid. Results come back to ResultHandler, failureListener and
 * clearListener, which all use applyDrawable to choose between the image, a placeholder, an error
 * background, or leaving the view as it is. The view is held weakly, so the paths that touch it
 * re-read it and stop when it is null.
 */
package com.taobao.uikit.extend.feature.features;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import com.taobao.phenix.intf.d;
import com.taobao.phenix.intf.e;
import com.taobao.phenix.intf.event.IPhenixListener;
import com.taobao.phenix.intf.event.IRetryHandlerOnFailure;
import com.taobao.phenix.intf.event.f;
import com.taobao.phenix.loader.network.HttpCodeResponseException;
import com.taobao.tao.image.ImageStrategyConfig;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.taobao.uikit.feature.callback.LayoutCallback;
import com.taobao.uikit.feature.features.AbsFeature;
import com.taobao.uikit.res.R;
import com.taobao.uikit.utils.UIKitLog;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

/**
 * Registered as a LayoutCallback so afterOnLayout can start or redo loads once the host has a
 * size.
 */
public class ImageLoadFeature extends AbsFeature implements LayoutCallback {
    /**
     * STATE_PENDING marks a load started while a relayout was pending; flushRelayout may restart
     * from it, and load() treats it like loading when deciding whether to skip.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_LOADED = 2;
    private static final int STATE_FAILED = 3;
    private static final int STATE_PENDING = 4;

    /**
     * clearBackgroundMode stays MODE_NONE until setClearBackgroundMode stores MODE_ACTIVE or its
     * negative; below zero the background is removed once an image is applied, and at zero only
     * when placeholderRes is set.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_ACTIVE = 1;

    /**
    * imageView reference
    * */
    private WeakReference<ImageView> imageViewRef;

    /**
    * applicatin context
    * */
    private Context context;

    /**
     * placeholder drawable for image loading
     * */
    private Drawable placeholderForeground;

    /**
     * do not load image if the url is invalid (404)
     * */
    private boolean urlInvalid = true;

    /**
    * load state 0-idle, 1-loading, 2-loaded, 3-failed
    * */
    protected int loadState = STATE_IDLE;

    /**
     * options for loading
     * */
    private LoadOptions options;
    /**
     * Fallback options used by updateImage when load() was given none.
     */
    private LoadOptions defaultOptions;

    /**
     * origin url
     * */
    private String url;

    /**
     * final url adjusted by current size
     * */
    protected String currentUrl = "";

    /**
     * biz name
     * */
    private String bizTag;
    /**
     * getBizName prefers this over defaultOptions, but not over the per-load options.
     */
    private String defaultBizName;

    /**
     * the request currently running
     * */
    private e currentRequest;
    /**
     * Asynchronous background load from applyPlaceholderBackground; applyDrawable cancels it first
     * so a late result cannot land over a newer drawable.
     */
    private e backgroundRequest;

    /**
     * if clear when url be """/null """
     * */
    private boolean clearOnNull = true;

    /**
     * if trigger next relayout or start load with small size
     * */
    private boolean allowRelayout = true;

    /**
     * if load with host layout size
     * */
    private boolean useLayoutSize;

    /**
     * perform main thread operation
     * */
    private Handler mainHandler;

    /**
     * mark reload img on next relayout
     * */
    private int relayoutPending = 0;

    /**
     * restore layout size for relayout
     * */
    private int lastLayoutSize;

    /**
     * auto adjust image size
     * */
    private Boolean skipAutoSize;

    /**
     * image strategy config
     * */
    private ImageStrategyConfig strategyConfig;

    /**
     * Both handlers are created once and reused for every request; updateImage sets the defer flag
     * and, when needed, the retry url again before each request.
     */
    private ResultHandler resultHandler;
    private RetryHandler retryHandler;

    /**
     * load image with animation
     * */
    protected boolean fadeIn;

    /**
     * alpha change animation
     * */
    protected ObjectAnimator alphaAnimator;

    /**
     * placeholder res id
     * */
    protected int placeholderRes;

    /**
     * error res id
     * */
    private int errorRes;

    /**
     * external FinalUrlInspector instance
     * */
    private TUrlImageView.FinalUrlInspector urlInspector;

    /**
     * image load success listener
     * */
    protected IPhenixListener<f> successListener;

    /**
     * image load failure listener
     * */
    protected IPhenixListener<com.taobao.phenix.intf.event.a_2> externalFailureListener;

    /**
     * clear background when display image
     * */
    private int clearBackgroundMode;

    /**
     * Starts false, so an empty url seen before any load() keeps an existing drawable in place;
     * load() sets it true and nothing sets it back.
     */
    private boolean clearOnEmpty = false;

    /**
     * The handler uses the main looper, so clearFirst loads in load() run updateImage on the UI
     * thread on a later turn.
     */
    public ImageLoadFeature() {
        mainHandler = new Handler(Looper.getMainLooper());
        resultHandler = new ResultHandler();
        retryHandler = new RetryHandler();
    }

    @Override
    public View getHost() {
        return getImageView();
    }

    @Override
    public void setHost(View host) {
        // The host is cast, so a host that is not an ImageView fails here.
        bindView((ImageView) host);
    }

    /**
     * Values of any other type are ignored and the previous config stays.
     */
    public void setStrategyConfig(Object strategyConfig) {
        if (strategyConfig instanceof ImageStrategyConfig) {
            this.strategyConfig = (ImageStrategyConfig) strategyConfig;
        }
    }

    /**
     * A null view drops the reference and cancels the running request; a real view is held weakly,
     * its application context is kept for requests, and updateImage is tried at once for a stored
     * url without deferred display.
     */
    public void bindView(ImageView imageView) {
        if (imageView == null) {
            imageViewRef = null;
            if (currentRequest != null) {
                currentRequest.cancel();
            }
            return;
        }

        imageViewRef = new WeakReference<ImageView>(imageView);
        context = imageView.getContext().getApplicationContext();
        if (!TextUtils.isEmpty(url)) {
            updateImage(false);
        }
    }

    public ImageView getImageView() {
        return imageViewRef != null ? imageViewRef.get() : null;
    }

    @Override
    public void constructor(Context context, AttributeSet attrs, int defStyleAttr) {
        parseAttributes(context, attrs, defStyleAttr, null);
    }

    /**
     * autoReleaseOut, when not null, receives the auto-release attribute (default true) in its
     * first slot.
     */
    public void parseAttributes(Context context, AttributeSet attrs, int defStyleAttr, boolean[] autoReleaseOut) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ImageLoadFeature, defStyleAttr, 0);

            if (ta != null) {
                fadeIn = ta.getBoolean(R.styleable.ImageLoadFeature_uik_fade_in, false);

                // Read only when present, so skipAutoSize stays null and the global auto-size
                // setting decides in updateImage.
                if (ta.hasValue(R.styleable.ImageLoadFeature_uik_skip_auto_size)) {
                    skipAutoSize = ta.getBoolean(R.styleable.ImageLoadFeature_uik_skip_auto_size, false);
                }

                clearOnNull = ta.getBoolean(R.styleable.ImageLoadFeature_uik_when_null_clear_img, true);

                placeholderRes = ta.getResourceId(R.styleable.ImageLoadFeature_uik_place_hold_background, 0);

                errorRes = ta.getResourceId(R.styleable.ImageLoadFeature_uik_error_background, 0);

                placeholderForeground = ta.getDrawable(R.styleable.ImageLoadFeature_uik_place_hold_foreground);

                if (autoReleaseOut != null) {
                    autoReleaseOut[0] = ta.getBoolean(R.styleable.ImageLoadFeature_uik_auto_release_image, true);
                }

                ta.recycle();
            }
        }
    }

    @Override
    public void beforeOnLayout(boolean changed, int left, int top, int right, int bottom) {

    }

    @Override
    public void afterOnLayout(boolean changed, int left, int top, int right, int bottom) {
        // size is the longer side; only growth of 100 px or more over the previous layout counts
        // as a change, e.g. 200 to 320 reloads, while 320 to 200 or a first layout from 0 does
        // not.
        int width = right - left;
        int height = bottom - top;
        int size = Math.max(width, height);
        boolean layoutChanged = lastLayoutSize > 0 && size - lastLayoutSize >= 100;
        lastLayoutSize = size;
        // A layout also retries any load not yet loaded, though updateImage still refuses unless
        // the state is idle.
        boolean needRelayout = layoutChanged || loadState != STATE_LOADED;
        if (needRelayout) {
            //reload
            if (layoutChanged) {
                // Back to idle so updateImage requests again at the larger size.
                resetLoadState();
            }
            // sync true makes ResultHandler post intermediate results for later instead of showing
            // them during layout.
            updateImage(true);
        }
    }

    /**
     * Returns the value passed in; a non-null value overrides the global skip setting in
     * updateImage.
     */
    public boolean setSkipAutoSize(boolean skipAutoRsizeOfUrl) {
        skipAutoSize = skipAutoRsizeOfUrl;
        return skipAutoRsizeOfUrl;
    }

    /**
     * @param urlInspector to handle all the url while load image.
     */
    public void setUrlInspector(TUrlImageView.FinalUrlInspector urlInspector) {
        this.urlInspector = urlInspector;
    }

    public ImageLoadFeature setSuccessListener(IPhenixListener<f> successListener) {
        this.successListener = successListener;
        return this;
    }

    public ImageLoadFeature setFailureListener(IPhenixListener<com.taobao.phenix.intf.event.a_2> failureListener) {
        this.externalFailureListener = failureListener;
        return this;
    }

    /**
     * Forces a new request for the stored url, biz tag and options, bypassing load()'s duplicate
     * check.
     */
    public void reload(boolean clearFirst) {
        load(url, bizTag, clearFirst, true, options);
    }

    /**
     * Skipped when the same url is already loading or loaded with null options, since
     * isSameOptions(options, null) holds only when options is null.
     */
    public void loadUrl(String url) {
        load(url, null, false, false, null);
    }

    public void resetLoadState() {
        loadState = STATE_IDLE;
    }

    /**
     * reload with url and options
     */
    public void load(String url, String bizTag, boolean clearFirst, boolean reload, LoadOptions builder) {
        // From here on, an empty url in updateImage is handled with clearing on.
        this.clearOnEmpty = true;

        // Skips a repeat of the same url, biz tag and options while a request is loading, pending
        // or done; idle or failed states let it through, so calling load again retries a failed
        // url.
        if (!reload && loadState != STATE_IDLE && loadState != STATE_FAILED
                && TextUtils.equals(this.url, url)
                && TextUtils.equals(this.bizTag, bizTag)
                && LoadOptions.isSameOptions(options, builder)) {
            return;
        }

        this.url = url;
        this.bizTag = bizTag;
        // Removes the invalid mark left by a failure with code -1 or 404; urlInvalid starts true,
        // so no request happens before the first load().
        this.urlInvalid = false;
        resetLoadState();
        this.options = builder;

        ImageView imageView = getImageView();
        if (imageView != null) {
            if (clearFirst) {
                if (this.url == null) {
                    // A null url with clearFirst passes currentRequest to the library and resets
                    // the view at once with clearing forced on.
                    com.taobao.phenix.intf.c.do__2().do__16(currentRequest);
                    applyDrawable(imageView, null, false, true);
                } else {
                    // Any other url is loaded on a later main-thread turn instead of inside this
                    // call.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            updateImage(false);
                        }
                    });
                }
            } else {
                updateImage(false);
            }
        }
    }

    /**
     * Precedence is the per-load options' bizName (even when null), then the value from
     * setBizName, then the default options' bizName.
     */
    private String getBizName() {
        if (options != null) {
            return options.bizName;
        } else if (defaultBizName != null) {
            return defaultBizName;
        } else if (defaultOptions != null) {
            return defaultOptions.bizName;
        }
        return null;
    }

    /**
     * Builds a request for the last final url computed by updateImage; returns null while
     * currentUrl is still empty, as it is before any request.
     */
    public com.taobao.phenix.b.e buildRequest() {
        String realUrl = currentUrl;

        if (TextUtils.isEmpty(realUrl)) {
            return null;
        }

        com.taobao.phenix.b.e request = com.taobao.phenix.intf.c.do__2().do__17(getBizName(), realUrl, 0, false);

        return request;
    }

    public void setClearBackgroundMode(boolean clearOnPlaceholder) {
        // true stores 1, which keeps the background when an image is applied; false stores -1,
        // which removes it.
        this.clearBackgroundMode = clearOnPlaceholder ? MODE_ACTIVE : -MODE_ACTIVE;
    }

    public void setAllowRelayout(boolean allowRelayout) {
        this.allowRelayout = allowRelayout;
    }

    public void setUseLayoutSize(boolean oldLayoutSize) {
        this.useLayoutSize = oldLayoutSize;
    }

    public void setPlaceholderRes(int placeholderRes) {
        this.placeholderRes = placeholderRes;
    }

    public void setPlaceholderForeground(Drawable placeholderForeground) {
        this.placeholderForeground = placeholderForeground;
    }

    public void setErrorRes(int errorRes) {
        this.errorRes = errorRes;
    }

    /**
     * While flagged, updateImage marks new loads as relayout (state pending) or refuses them when
     * relayout is not allowed; only flushRelayout clears the flag.
     */
    public void markRelayoutPending() {
        this.relayoutPending = 1;
    }

    /**
     * The flag is cleared before updateImage, so an idle or pending load restarts as an ordinary,
     * non-relayout request.
     */
    public void flushRelayout() {
        if (relayoutPending == 1) {
            relayoutPending = 0;
            if (loadState == STATE_IDLE || loadState == STATE_PENDING) {
                resetLoadState();
                updateImage(false);
            }
        }
    }

    /**
     * Always returns false. It resolves a size and handles an empty url; then, when the url is
     * valid and the state idle, it computes the final url and starts a request whose callbacks go
     * to the handlers and listeners here.
     */
    private boolean updateImage(boolean sync) {
        ImageView imageView = getImageView();

        if (imageView == null) {
            return false;
        }

        int width = imageView.getWidth();
        int height = imageView.getHeight();
        boolean useWrapSizeWithoutGetLayoutSize = false;
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();

        // With useLayoutSize, positive layout params replace the measured size and seed
        // lastLayoutSize for afterOnLayout's growth check; wrap_content in both directions allows
        // loading at 0x0.
        if (layoutParams != null) {
            if (useLayoutSize && layoutParams.width > 0 && layoutParams.height > 0) {
                width = layoutParams.width;
                height = layoutParams.height;
                lastLayoutSize = Math.max(width, height);
            } else if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT &&
                    layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                useWrapSizeWithoutGetLayoutSize = true;
            }
        }

        // With no size and no wrap_content, nothing happens until afterOnLayout calls again.
        if (width == 0 && height == 0 && !useWrapSizeWithoutGetLayoutSize) {
            return false;
        }

        // An empty url cancels the running request and clears or keeps the drawable according to
        // clearOnEmpty.
        if (TextUtils.isEmpty(url)) {
            if (currentRequest != null) {
                currentRequest.cancel();
            }

            applyDrawable(imageView, null, false, clearOnEmpty);

            return false;
        }

        // A running request for another url is cancelled; one for the same url is left to finish.
        if (currentRequest != null && !currentRequest.theSame(url)) {
            currentRequest.cancel();
        }

        if (urlInvalid) {
            return false;
        }

        // Only idle starts a request, so layouts during loading, after success or after failure
        // stop here.
        if (loadState != STATE_IDLE) {
            return false;
        }

        boolean relayout = false;

        // A pending relayout turns this into a relayout request, or blocks it when relayout is not
        // allowed.
        if (relayoutPending == 1) {
            if (allowRelayout) {
                relayout = true;
            } else {
                return false;
            }
        }

        String finalUrl = url;

        // Auto sizing applies by default; once skipAutoSize is set or the global skip is on, it
        // applies only when skipAutoSize is explicitly false. The sizing call receives url, view
        // size and strategy config.
        if (skipAutoSize != null || TUrlImageView.isAutoSizeSkippedGlobally()) {
            if (skipAutoSize != null && !skipAutoSize) {//支持外面的手动定制
                finalUrl = com.taobao.tao.util.b.do__2(url, width, height, strategyConfig);
            }
        } else {
            finalUrl = com.taobao.tao.util.b.do__2(url, width, height, strategyConfig);
        }

        // The view's inspector runs before the global one, so the global inspector sees its
        // result.
        if (urlInspector != null) {
            finalUrl = urlInspector.inspectFinalUrl(finalUrl, width, height);
        }

        TUrlImageView.FinalUrlInspector globalUrlInspector = TUrlImageView.getGlobalFinalUrlInspector();
        if (globalUrlInspector != null) {
            finalUrl = globalUrlInspector.inspectFinalUrl(finalUrl, width, height);
        }

        // currentUrl is set before the request so ResultHandler can match callbacks against it.
        currentUrl = finalUrl;
        resultHandler.setDeferDisplay(sync);

        // Pending instead of loading for a relayout, which lets flushRelayout restart it.
        loadState = relayout ? STATE_PENDING : STATE_LOADING;

        // Per-load options win over the defaults; with neither, only the base request settings
        // apply.
        LoadOptions builder = options != null ? options : defaultOptions;

        d req = com.taobao.phenix.intf.c.do__2()
                .do__9(context)
                .do__12(getBizName(), finalUrl)
                .new__3(true)
                .do__10(bizTag)
                .do__7(relayout)
                .do__17(imageView)
                .if__7(resultHandler)
                .for__5(clearListener)
                .do__12(failureListener);

        // Each option field and flag is forwarded to the request; FLAG_FOUR and FLAG_EIGHT each
        // add one extra call.
        if (builder != null) {
            req.if__5(builder.hasFlag(LoadOptions.FLAG_ONE))
                    .for__4(builder.hasFlag(LoadOptions.FLAG_TWO))
                    .do__9(builder.processors)
                    .do__8(builder.targetMode, builder.hasFlag(LoadOptions.FLAG_SIXTEEN))
                    .try__2(builder.diskCacheFlags)
                    .byte_(builder.priority)
                    .new__2(builder.memoryCacheFlags);
            if (builder.hasFlag(LoadOptions.FLAG_FOUR)) {
                req.try_();
            }
            if (builder.hasFlag(LoadOptions.FLAG_EIGHT)) {
                req.new_();
            }
        }

        // The retry handler is attached only when the final url differs, so a 404 on the rewritten
        // url can fall back to the original.
        if (!url.equals(finalUrl)) {
            req.do__13(retryHandler.setRetryUrl(url));
        }

        // The strategy config's code is sent along as the bundle_biz_code extra.
        if (strategyConfig != null) {
            req.do__11("bundle_biz_code", String.valueOf(strategyConfig.int_()));
        }

        // The built request becomes currentRequest and is also given the original url.
        currentRequest = req.if__4();
        currentRequest.do__2(url);

        return false;
    }

    /**
     * Delegates to TUrlImageView when possible; otherwise compares drawable identity.
     */
    private boolean isDrawableSame(ImageView imageView, Drawable drawable) {
        if (imageView instanceof TUrlImageView) {
            return ((TUrlImageView) imageView).isDrawableSameWith(drawable);
        }
        return imageView != null && imageView.getDrawable() == drawable;
    }

    /**
     * For a plain ImageView, only an old BitmapDrawable holding another bitmap counts as
     * different; no drawable or a non-bitmap drawable gives false.
     */
    private boolean isBitmapDifferent(ImageView imageView, Bitmap bitmap) {
        if (imageView instanceof TUrlImageView) {
            return ((TUrlImageView) imageView).isViewBitmapDifferentWith(bitmap);
        }
        if (imageView != null) {
            Drawable old = imageView.getDrawable();
            if (old instanceof android.graphics.drawable.BitmapDrawable) {
                Bitmap oldBitmap = ((BitmapDrawable) old).getBitmap();
                if (oldBitmap != bitmap) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Chooses one outcome: show the image; on failure show the error background; without clearing
     * keep an existing drawable; show the foreground placeholder; or clear to the placeholder
     * background. Without clearing and with an empty view and no foreground, it does nothing. The
     * parameter shadows the clearOnNull field, so each caller decides.
     */
    private void applyDrawable(ImageView imageView, BitmapDrawable drawable, boolean failure, boolean clearOnNull) {
        if (imageView == null) {
            return;
        }

        // Stops a background load still running so it cannot replace what is set below.
        if (backgroundRequest != null) {
            backgroundRequest.cancel();
            backgroundRequest = null;
        }

        if (drawable != null) {
            imageView.setImageDrawable(drawable);
            //background is useless, thus remove
            if (clearBackgroundMode < MODE_NONE
                    || (clearBackgroundMode == MODE_NONE && placeholderRes != 0)) {
                imageView.setBackgroundDrawable(null);
            }
            return;
        } else if (failure && clearOnNull) {
            imageView.setImageDrawable(null);
            // errorRes falls back to placeholderRes when it is 0.
            int id = errorRes == 0 ? placeholderRes : errorRes;
            applyPlaceholderBackground(id);
            return;
        } else if (!clearOnNull && !isDrawableSame(imageView, null)) {

        } else if (placeholderForeground != null) {
            // Reached with clearing on, or with clearing off and an empty view.
            imageView.setImageDrawable(placeholderForeground);
            return;
        } else if (clearOnNull) {
            imageView.setImageDrawable(null);
            applyPlaceholderBackground(placeholderRes);
            return;
        }
    }

    /**
     * Resource 0 means no background. When the check on context and resId returns true, the
     * resource is loaded through the image library and set later, using the nine-patch form when
     * the result has one; otherwise the resource is set directly.
     */
    private void applyPlaceholderBackground(int resId) {
        ImageView imageView = getImageView();

        if (resId == 0 || imageView == null) {
            return;
        }

        if (com.taobao.tcommon.core.b.do__4(context, resId)) {
            backgroundRequest = com.taobao.phenix.intf.c.do__2()
                    .do__13(com.taobao.phenix.request.c.do__2(resId))
                    .byte_(4)
                    .if__7(new IPhenixListener<f>() {
                        @Override
                        public boolean onHappen(f successEvent) {
                            ImageView imgView = getImageView();

                            if (imgView != null) {
                                BitmapDrawable drawable = successEvent.do__3();

                                if (drawable != null) {
                                    NinePatchDrawable ninePatchDrawable = ((com.taobao.phenix.cache.memory.f) drawable).else_();
                                    imgView.setBackgroundDrawable(ninePatchDrawable != null ? ninePatchDrawable : drawable);
                                }
                            }

                            return false;
                        }
                    }).if__4();

            return;
        }

        imageView.setBackgroundResource(resId);
    }

    /**
     * Receives success events, intermediate ones included, for each request started in
     * updateImage.
     */
    class ResultHandler implements IPhenixListener<f> {
        private boolean deferDisplay;

        @Override
        public boolean onHappen(f event) {
            return onSuccess(event);
        }

        public boolean onSuccess(final f event) {
            return handleResult(event, event.for__2());
        }

        /**
         * Returns true once the event is handled or dropped, and false only when the view is gone,
         * after marking the load failed.
         */
        public boolean handleResult(final f result, boolean intermediate) {
            final String resultUrl = result.new_();

            /**
             * new url hit at old callback, drop it
             * */
            if (resultUrl != null && currentUrl != null && !resultUrl.startsWith(currentUrl)) {
                // The prefix test accepts result urls that extend currentUrl.
                UIKitLog.w("UIKitImage","callback url not match target url, callback=%s, target=%s", resultUrl, currentUrl);
                return true;
            }

            final ImageView imageView = getImageView();

            if (imageView == null) {
                loadState = STATE_FAILED;
                return false;
            }

            // With deferDisplay, set for layout-triggered loads, an intermediate result is
            // re-posted to the view and then handled as final.
            if (intermediate && deferDisplay) {
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        handleResult(result, false);
                    }
                });

                return true;
            }

            final boolean fade = fadeIn;
            BitmapDrawable drawable = result.do__3();

            // A result without a drawable is treated like an empty url.
            if (drawable == null) {
                applyDrawable(imageView, null, false, clearOnNull);
                return true;
            }

            boolean hitMemCache = result.case_();
            // Fading needs fadeIn and a view bitmap that isBitmapDifferent does not report as
            // different.
            boolean shouldFade = fade && !isBitmapDifferent(imageView, drawable.getBitmap());

            // Intermediate, memory-cache or already-loaded results, or no fade, are applied at
            // once under the usual background rule.
            if (intermediate || hitMemCache || !shouldFade || loadState == STATE_LOADED) {
                applyDrawable(imageView, drawable, false, clearOnNull);
            } else {
                //apply drawable without placeholder bg
                imageView.setImageDrawable(drawable);

                // The animator is built once and reused, keeping the view and end listener from
                // its creation; a fade already running is not restarted.
                if (alphaAnimator != null) {
                    if (!alphaAnimator.isRunning()) {
                        alphaAnimator.start();
                    }
                } else {
                    // Alpha goes from 0 to 255 over 300 ms with acceleration; on end, the same
                    // background rule as applyDrawable is applied.
                    alphaAnimator = ObjectAnimator.ofInt(imageView, "alpha", 0, 255);
                    alphaAnimator.setInterpolator(new AccelerateInterpolator());
                    alphaAnimator.setDuration(300);
                    alphaAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (clearBackgroundMode < MODE_NONE
                                    || (clearBackgroundMode == MODE_NONE && placeholderRes != 0)) {
                                //background is useless, thus remove
                                imageView.setBackgroundDrawable(null);
                            }
                        }
                    });
                    alphaAnimator.start();
                }
            }

            // Only a result not from the memory cache sets LOADED and notifies successListener; a
            // memory-cache hit leaves the state unchanged.
            if (!hitMemCache) {
                loadState = STATE_LOADED;
                result.int_().do__4(true);

                if (successListener != null) {
                    successListener.onHappen(result);
                }
            }

            return true;
        }

        public void setDeferDisplay(boolean deferDisplay) {
            this.deferDisplay = deferDisplay;
        }
    }

    /**
     * Supplies the original url as the fallback for a request whose rewritten url failed.
     */
    class RetryHandler implements IRetryHandlerOnFailure {
        private String retryUrl;

        public RetryHandler setRetryUrl(String retryUrl) {
            // A trailing END_IMAGE_URL marker (13 characters) is cut off, so a.jpgEND_IMAGE_URL
            // becomes a.jpg.
            if (retryUrl != null && retryUrl.endsWith("END_IMAGE_URL")) {
                this.retryUrl = retryUrl.substring(0, retryUrl.length() - 13);
            } else {
                this.retryUrl = retryUrl;
            }

            return this;
        }

        @Override
        public String getRetryUrl(d request, Throwable cause) {
            // Only an HTTP 404 gives a retry url, and currentUrl moves to it so ResultHandler
            // accepts the retried result; other failures return null.
            if (cause instanceof HttpCodeResponseException && ((HttpCodeResponseException) cause).getHttpCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                return currentUrl = retryUrl;
            }
            return null;
        }
    }

    /**
     * On a clear event the view gets the empty-url treatment; loadState is saved and restored so
     * the event leaves the load state unchanged. Returns false.
     */
    private IPhenixListener<com.taobao.phenix.intf.event.b> clearListener = new IPhenixListener<com.taobao.phenix.intf.event.b>() {
        @Override
        public boolean onHappen(com.taobao.phenix.intf.event.b event) {
            return onClear(event);
        }

        public boolean onClear(com.taobao.phenix.intf.event.b event) {
            int oldState = loadState;

            applyDrawable(getImageView(), null, false, clearOnNull);

            loadState = oldState;

            return false;
        }
    };

    /**
     * Codes -1 and 404 mark the url invalid, so updateImage starts nothing until load() is called
     * again; other codes leave it valid. It then shows the error background, sets FAILED and
     * passes the event to the external listener.
     */
    private IPhenixListener<com.taobao.phenix.intf.event.a_2> failureListener = new IPhenixListener<com.taobao.phenix.intf.event.a_2>() {
        @Override
        public boolean onHappen(com.taobao.phenix.intf.event.a_2 event) {
            return onFailure(event);
        }

        public boolean onFailure(com.taobao.phenix.intf.event.a_2 event) {
            UIKitLog.e("UIKitImage","load image failed, state=%d, url=%s", loadState, url);
            //check error
            if (event.do__3() == -1 || event.do__3() == HttpURLConnection.HTTP_NOT_FOUND) {
                urlInvalid = true;
            } else {
                //retry on next layout
                urlInvalid = false;
            }

            event.int_().do__4(true);
            applyDrawable(getImageView(), null, true, clearOnNull);
            loadState = STATE_FAILED;

            if (externalFailureListener != null) {
                externalFailureListener.onHappen(event);
            }

            return true;
        }
    };

    public boolean isFadeIn() {
        return fadeIn;
    }

    public void setFadeIn(boolean fadeIn) {
        this.fadeIn = fadeIn;
    }

    public void setClearOnNull(boolean b) {
        this.clearOnNull = b;
    }

    public String getUrl() {
        return url;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public void setBizName(String bizName) {
        this.defaultBizName = bizName;
    };

    /**
     * Used only when load() was given no options.
     */
    public void setDefaultOptions(LoadOptions builder) {
        this.defaultOptions = builder;
    }
}
