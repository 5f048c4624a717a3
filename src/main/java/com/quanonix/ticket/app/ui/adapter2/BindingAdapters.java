/*
 * Static helpers that each set one value on a view. Skin selector modules become backgrounds and
 * text colours through the SkinHelper singleton, and image URLs load through the Picasso instance
 * held by ImageLoader. The rest set visibility, text, tags or widget values directly. Many methods
 * differ only in name and forward to the same call, so the binding names used in layouts reach a
 * handful of paths. The two-path setImage is the only method that leaves the main thread: it
 * fetches both bitmaps on the io scheduler and applies the result back on the main thread.
 */
package com.quanonix.ticket.app.ui.adapter2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanonix.ticket.app.ui.widget.CommentListView;
import com.quanonix.ticket.app.ui.widget.MarkView;
import com.quanonix.ticket.app.ui.widget.PlusMinusView;
import com.quanonix.ticket.common.skin.SkinHelper;
import com.quanonix.ticket.common.skin.SkinSelectorModule;
import com.quanonix.ticket.common.util.ImageLoader;
import com.squareup.picasso.RequestCreator;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The static binding adapters that the generated bindings call: skin selectors on backgrounds and
 * text colors, images through the app's Picasso, and a few widget values.
 */
public final class BindingAdapters {

    /**
     * No instances: every member is static.
     */
    private BindingAdapters() {
    }

    /* ---- skin: backgrounds ---- */

    public static void setSkinSelector(View view, SkinSelectorModule module) {
        // The background is set on every view, and a TextView also gets the module's text colour,
        // so one binding covers both.
        SkinHelper.getInstance().setViewBackground(view, module);
        if (view instanceof TextView) {
            SkinHelper.getInstance().setTextColorSkin((TextView) view, module);
        }
    }

    /**
     * Background only, even on a TextView, unlike setSkinSelector; the next five methods do
     * exactly the same.
     */
    public static void applySkinSelector(View view, SkinSelectorModule module) {
        SkinHelper.getInstance().setViewBackground(view, module);
    }

    public static void setSkinBackground(View view, SkinSelectorModule module) {
        SkinHelper.getInstance().setViewBackground(view, module);
    }

    public static void setBackgroundSelector(View view, SkinSelectorModule module) {
        SkinHelper.getInstance().setViewBackground(view, module);
    }

    public static void setDefaultSelector(View view, SkinSelectorModule module) {
        SkinHelper.getInstance().setViewBackground(view, module);
    }

    public static void bindDefaultSelector(View view, SkinSelectorModule module) {
        SkinHelper.getInstance().setViewBackground(view, module);
    }

    public static void setSelectorModule(View view, SkinSelectorModule module) {
        SkinHelper.getInstance().setViewBackground(view, module);
    }

    /** A skin background image (a path or URL); an empty one keeps the current background. */
    public static void setSkinBackground(View view, String path) {
        SkinHelper.getInstance().loadBackground(view, path);
    }

    /**
     * Same loader as setSkinBackground with a path, so the same empty-path rule applies.
     */
    public static void setNaviBackground(View view, String path) {
        SkinHelper.getInstance().loadBackground(view, path);
    }

    /* ---- skin: text colors ---- */

    public static void setSkinTextColor(TextView view, SkinSelectorModule module) {
        // Sets only the text colour and leaves the background untouched; the next three methods do
        // the same.
        SkinHelper.getInstance().setTextColorSkin(view, module);
    }

    public static void applySkinColorSelector(TextView view, SkinSelectorModule module) {
        SkinHelper.getInstance().setTextColorSkin(view, module);
    }

    public static void bindColorSelector(TextView view, SkinSelectorModule module) {
        SkinHelper.getInstance().setTextColorSkin(view, module);
    }

    public static void setBuyColorSelector(TextView view, SkinSelectorModule module) {
        SkinHelper.getInstance().setTextColorSkin(view, module);
    }

    /* ---- images ---- */

    public static void loadImage(ImageView view, String url) {
        // With no placeholder and no error drawable, an empty URL sets the image to null.
        loadImage(view, url, null, null);
    }

    /** Loads the URL into the view; an empty URL shows the error drawable (or nothing). */
    public static void loadImage(ImageView view, String url, Drawable placeholder, Drawable error) {
        if (TextUtils.isEmpty(url)) {
            // Cancelling first keeps an earlier load for this recycled view from arriving after
            // the error drawable has been set.
            ImageLoader.getInstance().getPicasso().cancelRequest(view);
            view.setImageDrawable(error);
            return;
        }
        // Placeholder and error are put on the request only when they are non-null.
        RequestCreator request = ImageLoader.getInstance().getPicasso().load(url);
        if (placeholder != null) {
            request.placeholder(placeholder);
        }
        if (error != null) {
            request.error(error);
        }
        // Picasso's into() loads asynchronously and cancels any earlier request still pending for
        // the same ImageView.
        request.into(view);
    }

    public static void loadThumbnail(ImageView view, String url, Drawable placeholder, Drawable error) {
        loadImage(view, url, placeholder, error);
    }

    public static void setImageUrl(ImageView view, String url) {
        loadImage(view, url, null, null);
    }

    public static void setImage(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }

    public static void setImageResId(ImageView view, int resId) {
        // A zero id is skipped and the current image stays, because 0 is not a valid resource id.
        if (resId != 0) {
            view.setImageResource(resId);
        }
    }

    public static void setImageResource(ImageView view, int resId) {
        if (resId != 0) {
            view.setImageResource(resId);
        }
    }

    /**
     * A skin's tab icon: the normal and the selected image, shown by the view's selected state.
     * Without a selected image the icon set before stays.
     */
    public static void setImage(final ImageView view, String normalPath, String selectedPath) {
        if (TextUtils.isEmpty(selectedPath)) {
            return;
        }
        // Index 0 is the selected path and index 1 the normal one, and both the map and the
        // subscriber rely on this order.
        Observable.just(new String[]{selectedPath, normalPath})
                .subscribeOn(Schedulers.io())
                .map(new Func1<String[], Drawable[]>() {
                    @Override
                    public Drawable[] call(String[] paths) {
                        Drawable[] drawables = new Drawable[paths.length];
                        for (int i = 0; i < paths.length; i++) {
                            try {
                                if (!TextUtils.isEmpty(paths[i])) {
                                    // Picasso's get() blocks until the bitmap is loaded, which is
                                    // why this map runs on the io scheduler.
                                    Bitmap bitmap = ImageLoader.getInstance().getPicasso().load(paths[i]).get();
                                    drawables[i] = new BitmapDrawable(view.getResources(), bitmap);
                                }
                            } catch (Exception e) {
                                // A failed path leaves its slot null, as does an empty one; the
                                // subscriber decides what a missing image means.
                                drawables[i] = null;
                            }
                        }
                        return drawables;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Drawable[]>() {
                    @Override
                    public void call(Drawable[] drawables) {
                        // Without the selected bitmap nothing changes, even if the normal one
                        // loaded.
                        if (drawables[0] == null) {
                            return;
                        }
                        StateListDrawable icon = new StateListDrawable();
                        // StateListDrawable takes the first state set that matches, so the
                        // selected state is added first. The empty set, which matches any state,
                        // comes last as the fallback.
                        icon.addState(new int[]{android.R.attr.state_selected}, drawables[0]);
                        if (drawables[1] != null) {
                            icon.addState(new int[]{}, drawables[1]);
                        }
                        // Runs on the main thread because of observeOn, since views may only be
                        // changed there.
                        view.setImageDrawable(icon);
                    }
                }, new Action1<Throwable>() {
                    // Without an error action RxJava would raise OnErrorNotImplementedException.
                    // This one ignores the error, so the icon stays as it was.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /* ---- plain view values ---- */

    public static void setSelected(View view, boolean selected) {
        view.setSelected(selected);
    }

    public static void setFormattedText(TextView view, Spanned text) {
        view.setText(text);
    }

    public static void setMarkText(MarkView view, String text) {
        view.setMarkText1(text);
    }

    public static void setMarkTag(MarkView view, String tag) {
        view.setMarkText2(tag);
    }

    public static void setPlusMinusCount(PlusMinusView view, int count) {
        view.setNumber(count);
    }

    public static void setOnPlusClickListener(PlusMinusView view, View.OnClickListener listener) {
        view.setOnPlusBtClick(listener);
    }

    public static void setOnMinusClickListener(PlusMinusView view, View.OnClickListener listener) {
        view.setOnMinusBtClick(listener);
    }

    /** A count badge: the number, hidden when there is none. */
    public static void bindCount(TextView view, int count) {
        // The text is set even for zero. For example, 3 shows "3" and makes the badge visible,
        // while 0 makes it GONE so it takes no space.
        view.setText(String.valueOf(count));
        view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /** The empty-state item shows only while its list counts nothing. */
    public static void setLayoutValue(View view, int count) {
        // The reverse of bindCount: a count of 0 or less shows the view, and any positive count
        // hides it.
        view.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
    }

    /** The rights container shows while there is a card to show it for. */
    public static void bindMemberCard(View view, Object memberCard) {
        // Only null hides the view; any non-null object shows it.
        view.setVisibility(memberCard == null ? View.GONE : View.VISIBLE);
    }

    public static void setHasNextPage(CommentListView view, boolean hasNextPage) {
        // Loading more is enabled only while there is a next page, and stopLoadMore then ends the
        // current load so the footer resets after each page.
        view.setPullLoadEnable(hasNextPage);
        view.stopLoadMore();
    }

    public static void setLoadMoreListener(CommentListView view, CommentListView.CommentListViewListener listener) {
        view.setCommentListViewListener(listener);
    }

    /* ---- values kept on the view for the screen that reads them back ---- */

    public static void setData(View view, Object data) {
        // Writes the view's single tag slot, which bindObject also writes, so the later call wins.
        view.setTag(data);
    }

    public static void bindObject(View view, Object object) {
        view.setTag(object);
    }

    public static void bindTitle(View view, String title) {
        // The title is stored as the content description, which accessibility services read out.
        view.setContentDescription(title);
    }

    public static void bindSubtitle(View view, boolean show, String subtitle) {
        // When show is false the previous description stays rather than being cleared.
        if (show) {
            view.setContentDescription(subtitle);
        }
    }

    public static void setErrorMessage(View view, String message) {
        // A null or empty message shows no toast.
        if (!TextUtils.isEmpty(message)) {
            android.widget.Toast.makeText(view.getContext(), message, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    public static void setLoading(View view, boolean loading, String progressText) {
        // The view is disabled while loading and enabled again when loading ends.
        view.setEnabled(!loading);
    }
}
