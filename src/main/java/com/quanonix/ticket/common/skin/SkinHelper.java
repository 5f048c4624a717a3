/*
 * Singleton that restyles drawables and text colours from SkinSelectorModule descriptions, and
 * loads remote images into view backgrounds. setViewBackground and setDrawableSkin dispatch on the
 * module's type (1 state list, 2 gradient, 3 layer). The state-list and layer paths walk the
 * module's indices and skins arrays in pairs and recolour each GradientDrawable child through
 * setGradientDrawableSkin. A static, weakly held set of constant states is shared by all calls and
 * decides when a drawable must be mutated. The two load methods fetch bitmaps with Picasso on the
 * IO scheduler and set the background on the Android main thread.
 */
package com.quanonix.ticket.common.skin;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.ImageLoader;
import com.quanonix.ticket.common.util.ReflectHelper;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashSet;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SkinHelper {
    /**
     * Holds the constant states of GradientDrawables already recoloured at least once. It is
     * static, so every call shares it, and because it is weakly referenced the garbage collector
     * may clear it, after which setGradientDrawableSkin starts a new empty set.
     */
    @SuppressWarnings("unchecked")
    private static WeakReference<HashSet<Drawable.ConstantState>> constantStateCache = new WeakReference<>(new HashSet());

    private SkinHelper() {
    }

    /**
     * The instance is created when InstanceHolder is first loaded, that is on the first call here,
     * and class initialisation makes it happen just once.
     */
    public static SkinHelper getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Recolours the view's current background in place rather than setting a new drawable. A null
     * view, a null module, or a type outside 1 to 3 leaves the background unchanged.
     */
    public void setViewBackground(View view, SkinSelectorModule m) {
        if (view == null || m == null)
            return;

        Drawable d = view.getBackground();
        if (m.type == 2) {

            // gradient skin
            setGradientDrawableSkin(d, m);

        } else if (m.type == 1) {

            // state list skin
            setStateListDrawableSkin(d, m);

        } else if (m.type == 3) {

            // layer skin
            setLayerDrawableSkin(d, m);

        }

    }

    /**
     * Same type dispatch as setViewBackground, but on a drawable the caller already holds, such as
     * a compound drawable.
     */
    public void setDrawableSkin(Drawable d, SkinSelectorModule m) {
        if (d == null || m == null)
            return;

        if (m.type == 2) {

            setGradientDrawableSkin(d, m);

        } else if (m.type == 1) {

            setStateListDrawableSkin(d, m);

        } else if (m.type == 3) {

            setLayerDrawableSkin(d, m);
        }
    }

    /**
     * Replaces the text colours with the module's stateColors while keeping the view's existing
     * state order. A null module, a type other than 1, or a count mismatch leaves the text colour
     * as it is.
     */
    public void setTextColorSkin(TextView view, SkinSelectorModule m) {
        if (view == null)
            return;

        ColorStateList csl = buildColorStateList(view.getTextColors(), m);
        if (csl != null) {
            view.setTextColor(csl);
        }
    }

    private ColorStateList buildColorStateList(ColorStateList colorStateList, SkinSelectorModule m) {

        if (m == null || m.type != 1)
            return null;

        // Reads the private mStateSpecs field by reflection so that stateColors[i] pairs with the
        // view's own specs[i]. For example, with specs {selected} and {} and stateColors {red,
        // grey}, text shows red when selected and grey otherwise.
        int[][] specs = (int[][]) ReflectHelper.getInstance().getDeclaredFieldValue(colorStateList, "mStateSpecs");
        if (m.stateColors != null && specs.length == m.stateColors.length) {
            return new ColorStateList(specs, m.stateColors);
        } else {
            return null;
        }
    }

    private void setLayerDrawableSkin(Drawable d, SkinSelectorModule m) {

        // A background that is not a LayerDrawable is ignored.
        if (!LayerDrawable.class.isInstance(d))
            return;

        LayerDrawable ld = (LayerDrawable) d;

        if (m.indices != null && m.skins != null) {
            for (int i = 0; i < m.indices.length; i++) {
                // indices[i] is a layer position and skins[i] is the module for it, so skins must
                // be at least as long as indices. A layer that is not a GradientDrawable is
                // skipped inside the call.
                setGradientDrawableSkin(ld.getDrawable(m.indices[i]), m.skins[i]);
            }
        }

    }

    private void setGradientDrawableSkin(Drawable d, SkinSelectorModule m) {

        if (!GradientDrawable.class.isInstance(d))
            return;

        GradientDrawable gd = (GradientDrawable) d;
        // A constant state seen before may be shared with other drawables, so mutate before changing it.

        HashSet<Drawable.ConstantState> cache = constantStateCache.get();
        // The weak reference was cleared, so a fresh set replaces it and the constant states seen
        // earlier are forgotten.
        if (cache == null) {
            cache = new HashSet<Drawable.ConstantState>();
            constantStateCache = new WeakReference<HashSet<Drawable.ConstantState>>(cache);
        }
        // The first drawable seen with a given state is edited without mutate, so its change
        // reaches every drawable still sharing that state. Any later drawable with the same state
        // is mutated first and gets its own copy.
        if (cache.contains(gd.getConstantState())) {
            gd.mutate();
        } else {
            cache.add(gd.getConstantState());
        }

        /** Solid **/
        if (m.color != null) {

            // A solid colour takes precedence. gradientColors are used only when color is null,
            // and setColors needs API 16, so older devices keep the existing fill.
            gd.setColor(m.color);

        } else {
            /** Gradient **/
            if (m.gradientColors != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                gd.setColors(m.gradientColors);
            }
        }

        if (m.strokeColor != null) {
            // The stroke is set only when strokeColor is present, and its width, dash width and
            // dash gap come from the module.
            gd.setStroke(m.strokeWidth, m.strokeColor, m.dashWidth, m.dashGap);
        }

    }

    private void setStateListDrawableSkin(Drawable d, SkinSelectorModule m) {

        if (m == null || !StateListDrawable.class.isInstance(d))
            return;

        // Reaches the children through the container's constant state. indices[i] pairs with
        // skins[i], and any index past the array end is skipped: for a children array of length 3,
        // indices {0, 1, 3} recolour only children 0 and 1.
        DrawableContainer.DrawableContainerState cs = (DrawableContainer.DrawableContainerState) d.getConstantState();
        Drawable[] children = cs.getChildren();

        for (int i = 0; i < m.indices.length; i++) {
            if (children.length > m.indices[i]) {
                setGradientDrawableSkin(children[m.indices[i]], m.skins[i]);
            }
        }
    }

    private static class InstanceHolder {
        private static SkinHelper instance = new SkinHelper();
    }

    public <SKIN> void register(Class<SKIN> skinClass) {

    }

    /**
     * An empty path does nothing. Picasso's blocking get runs on the IO thread; an IOException is
     * printed and yields null, which the main-thread subscriber ignores, so the old background
     * stays.
     */
    public void loadBackground(final View view, String path) {
        if (AppUtils.getInstance().isEmpty(path)) {
            return;
        }
        Observable.just(path)
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, BitmapDrawable>() {
                    @Override
                    public BitmapDrawable call(String s) {
                        try {
                            Bitmap bitmap = ImageLoader.getInstance().getPicasso()
                                    .load(s)
                                    .get();
                            return new BitmapDrawable(bitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<BitmapDrawable>() {
                    @Override
                    public void call(BitmapDrawable bitmapDrawable) {
                        if(bitmapDrawable != null){
                            view.setBackgroundDrawable(bitmapDrawable);
                        }
                    }
                });

    }

    /**
     * Only selectPath is required. Slot 0 holds the selected image and slot 1 the default image.
     * Both loads share one try block, so if the selected image throws, the default image is never
     * fetched and both slots stay null.
     */
    public void loadStateBackground(final View view, String path, String selectPath, int width){
        if (AppUtils.getInstance().isEmpty(selectPath)) {
            return;
        }
        Observable.just(new String[]{selectPath, path})
                .subscribeOn(Schedulers.io())
                .map(new Func1<String[], BitmapDrawable[]>() {
                    @Override
                    public BitmapDrawable[] call(String[] s) {
                        BitmapDrawable[] bitmapDrawables = new BitmapDrawable[s.length];
                        Bitmap bitmap;
                        try {
                            if(s.length > 0 && s[0] != null) {
                                bitmap = ImageLoader.getInstance().getPicasso()
                                        .load(s[0])
                                        .get();
                                bitmapDrawables[0] = new BitmapDrawable(bitmap);
                            }
                            if(s.length > 1 && s[1] != null) {
                                bitmap = ImageLoader.getInstance().getPicasso()
                                        .load(s[1])
                                        .get();
                                bitmapDrawables[1] = new BitmapDrawable(bitmap);
                            }
                        } catch (Exception e){
                        }
                        return bitmapDrawables;
                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<BitmapDrawable[]>() {
                    @Override
                    public void call(BitmapDrawable[] drawables) {
                        // The selected state is added before the empty-spec default, because a
                        // StateListDrawable uses the first state that matches and an empty spec
                        // matches everything. If both images failed, an empty StateListDrawable
                        // still replaces the background.
                        StateListDrawable bg = new StateListDrawable();
                        if(drawables.length > 0 && drawables[0] != null) {
                            bg.addState(new int[]{android.R.attr.state_selected}, drawables[0]);
                        }
                        if(drawables.length > 1 && drawables[1] != null) {
                            bg.addState(new int[]{}, drawables[1]);
                        }
                        view.setBackgroundDrawable(bg);
                    }
                });
    }
}
