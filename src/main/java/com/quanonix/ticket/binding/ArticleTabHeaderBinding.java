/*
 * Binds the discovery list header's banner to an ArticleTabViewModel. setViewModel registers the
 * view model in observed slot 0, so any property change it notifies, as well as a new view model,
 * sets bit 0x1 and requests a rebind. executeBindings takes and clears the dirty bits. When bit
 * 0x1 or 0x4 is among them, it hides the banner if there are no banners; otherwise it gathers each
 * AdVo's image and turn time into parallel lists and passes them, with the page listener, to
 * BannerView. The skin is stored and marks bit 0x2, but the pass reads nothing for it.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.presenter.vModel.AdVo;
import com.quanonix.ticket.app.presenter.viewhelper.ArticleTabViewModel;
import com.quanonix.ticket.common.widget.banner.BannerView;
import java.util.ArrayList;
import java.util.List;

/**
 * Binds R.layout.article_tab_header, the header of the discovery article list: the banner shows the
 * view model's banners (hidden while there are none) and sends a tapped page to its page listener.
 * Dirty bits: 0x1 is the view model or a change it notifies, 0x2 the skin, 0x4 a full rebind.
 */
public class ArticleTabHeaderBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The banner is found by id and lands in slot 1.
        sViewsWithIds.put(R.id.banner_view, 1);
    }

    @NonNull
    public final BannerView bannerView;
    @Nullable
    protected ArticleTabViewModel mViewModel;
    @Nullable
    protected Skin mSkin;

    /**
     * Every bit set at first; the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ArticleTabHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0, the banner at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ArticleTabHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field slot, used for the view model.
        super(bindingComponent, root, 1);
        this.bannerView = (BannerView) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ArticleTabHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates unattached; the caller adds the root to a parent.
        return DataBindingUtil.inflate(inflater, R.layout.article_tab_header, null, false);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 alone is enough, because the banner check masks with 0x5.
            mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // The view model is bound under the BR id vm, not viewModel.
        if (com.quanonix.ticket.BR.vm == variableId) {
            setViewModel((ArticleTabViewModel) variable);
        } else if (com.quanonix.ticket.BR.skin == variableId) {
            setSkin((Skin) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Nullable
    public ArticleTabViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(@Nullable ArticleTabViewModel viewModel) {
        // Slot 0 watches the view model, so setBanners' notification rebinds the banner.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Nullable
    public Skin getSkin() {
        return mSkin;
    }

    public void setSkin(@Nullable Skin skin) {
        this.mSkin = skin;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any property of the view model, whatever fieldId it names, marks bit 0x1; slot 0 is the
        // only one registered.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taken and cleared together under the lock, so a change arriving mid-pass sets bits
            // for the next pass.
            mDirtyFlags = 0;
        }
        ArticleTabViewModel viewModel = mViewModel;
        // Mask 0x5 is the view model bit or the full-rebind bit. Example: setSkin alone leaves
        // dirty at 0x2, and 0x2 & 0x5 is 0, so the banner is left as it was.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null view model counts as having no banners.
            boolean hasBanners = viewModel != null && viewModel.isHasBanners();
            this.bannerView.setVisibility(hasBanners ? View.VISIBLE : View.GONE);
            // When hidden, the banner keeps whatever images it was given last.
            if (hasBanners) {
                // Urls and intervals are filled in the same order, so index i of both is one ad.
                List<String> imageUrls = new ArrayList<>();
                List<Integer> turnTimes = new ArrayList<>();
                for (AdVo adVo : viewModel.getBanners()) {
                    imageUrls.add(adVo.getImg());
                    turnTimes.add(adVo.getTurnTime());
                }
                // Lists are built fresh each pass, so the banner gets the current ads in their
                // view-model order.
                this.bannerView.setImageUrls(imageUrls, turnTimes, viewModel.getPageListener());
            }
        }
    }
}
