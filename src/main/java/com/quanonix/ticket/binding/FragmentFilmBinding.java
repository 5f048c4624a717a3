/*
 * Holds typed references to the films tab's fifteen id-bearing views and applies a Skin to three
 * of them. setSkin, or setVariable with id 210, stores the skin, sets dirty bit 0x1 and requests a
 * rebind. executeBindings then takes and clears the flags. When either the skin bit or the
 * full-rebind bit 0x2 is set, it gives both type buttons the skin's film-type selector module and
 * the toolbar the skin's navigation background. Nothing is observed, so only these calls trigger
 * updates.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.ui.adapter2.BindingAdapters;
import com.quanonix.ticket.app.ui.widget.gallery.CoverGallery;
import com.quanonix.ticket.common.skin.SkinSelectorModule;

/**
 * Binds R.layout.fragment_film, the films tab: the hot and coming lists (each carries the banner
 * as its header), and the second show mode with the poster galleries and the nine-grids. The
 * skin (variable 210) styles the hot/coming switch and the header background.
 */
public class FragmentFilmBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each id a binding slot; slot 0 is the root, so the slots run from 1 to 15 and
     * mapBindings is asked for 16.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.btn_film_hot, 2);
        sViewsWithIds.put(R.id.btn_film_coming, 3);
        sViewsWithIds.put(R.id.list_mode_layout, 4);
        sViewsWithIds.put(R.id.bannerList_hot, 5);
        sViewsWithIds.put(R.id.bannerList_coming, 6);
        sViewsWithIds.put(R.id.second_show_mode_layout, 7);
        sViewsWithIds.put(R.id.film_total_num_layout, 8);
        sViewsWithIds.put(R.id.film_total_num, 9);
        sViewsWithIds.put(R.id.gallery_layout, 10);
        sViewsWithIds.put(R.id.hot_film_gallery, 11);
        sViewsWithIds.put(R.id.coming_film_gallery, 12);
        sViewsWithIds.put(R.id.nine_grid_layout, 13);
        sViewsWithIds.put(R.id.listView_hot, 14);
        sViewsWithIds.put(R.id.listView_coming, 15);
    }

    @NonNull
    public final LinearLayout toolbar;
    @NonNull
    public final TextView btnFilmHot;
    @NonNull
    public final TextView btnFilmComing;
    @NonNull
    public final LinearLayout listModeLayout;
    /**
     * This field takes the view with id bannerList_hot (slot 5), while the views with ids
     * listView_hot and listView_coming fill the two GridView fields hotFilmNineGrid and
     * comingFilmNineGrid.
     */
    @NonNull
    public final ListView hotFilmListView;
    @NonNull
    public final ListView comingFilmListView;
    @NonNull
    public final LinearLayout secondShowModeLayout;
    @NonNull
    public final LinearLayout filmTotalNumLayout;
    @NonNull
    public final TextView filmTotalNum;
    @NonNull
    public final LinearLayout galleryLayout;
    @NonNull
    public final CoverGallery hotFilmGallery;
    @NonNull
    public final CoverGallery comingFilmGallery;
    @NonNull
    public final LinearLayout nineGridLayout;
    @NonNull
    public final GridView hotFilmNineGrid;
    @NonNull
    public final GridView comingFilmNineGrid;
    /**
     * Read only in executeBindings; null is allowed and clears the styling.
     */
    @Nullable
    protected Skin mSkin;
    /**
     * Bit 0x1 is the skin and 0x2 a full rebind; -1 marks everything pending until the
     * constructor's invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentFilmBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private FragmentFilmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.toolbar = (LinearLayout) bindings[1];
        this.btnFilmHot = (TextView) bindings[2];
        this.btnFilmComing = (TextView) bindings[3];
        this.listModeLayout = (LinearLayout) bindings[4];
        this.hotFilmListView = (ListView) bindings[5];
        this.comingFilmListView = (ListView) bindings[6];
        this.secondShowModeLayout = (LinearLayout) bindings[7];
        this.filmTotalNumLayout = (LinearLayout) bindings[8];
        this.filmTotalNum = (TextView) bindings[9];
        this.galleryLayout = (LinearLayout) bindings[10];
        this.hotFilmGallery = (CoverGallery) bindings[11];
        this.comingFilmGallery = (CoverGallery) bindings[12];
        this.nineGridLayout = (LinearLayout) bindings[13];
        this.hotFilmNineGrid = (GridView) bindings[14];
        this.comingFilmNineGrid = (GridView) bindings[15];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 210 is the skin variable id; any other id returns false.
        if (210 == variableId) {
            setSkin((Skin) variable);
            return true;
        }
        return false;
    }

    public void setSkin(@Nullable Skin skin) {
        this.mSkin = skin;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding's skin property before scheduling the rebind.
        notifyPropertyChanged(210);
        super.requestRebind();
    }

    @Nullable
    public Skin getSkin() {
        return mSkin;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The skin is read once after the flags are taken, so a skin set after this read marks new
        // bits and is bound on the next pass.
        Skin skin = mSkin;
        // 0x3 is skin plus full invalidation. A null skin passes null for the selector module and
        // the header background.
        if ((dirtyFlags & 0x3L) != 0) {
            // For example, after setSkin alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so
            // this block runs.
            SkinSelectorModule filmTypeSelectorModule = null;
            String navigationBackground = null;
            if (skin != null) {
                filmTypeSelectorModule = skin.getSkinFilmTypeSelectorModule();
                navigationBackground = skin.bg_navi;
            }
            // Both buttons share the one selector module, so the skin styles the hot and coming
            // switches alike.
            BindingAdapters.setSelectorModule(this.btnFilmHot, filmTypeSelectorModule);
            BindingAdapters.setSelectorModule(this.btnFilmComing, filmTypeSelectorModule);
            // bg_navi is a field of the skin, passed as a string for BindingAdapters to apply to
            // the toolbar.
            BindingAdapters.setSkinBackground(this.toolbar, navigationBackground);
        }
    }
}
