/*
 * Binds one row of the two-column article list to an ArticleExPair. setItem stores the pair and
 * sets bit 0x1. When bit 0x1 or 0x2 is pending, executeBindings fills each column's title, time
 * label and image from the pair's left and right ArticleExVo, and clears them for a side that is
 * null. It makes the right column invisible when there is no right article and routes column taps
 * to the pair. The pair is not observed, so changes inside it need setItem again.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.ArticleExPair;
import com.quanonix.ticket.app.presenter.vModel.ArticleExVo;
import com.quanonix.ticket.app.ui.adapter2.BindingAdapters;

/**
 * Binds R.layout.article_tab_list_item_two_column: the row's item (an ArticleExPair, variable
 * item) puts its left and right article's picture, title and time into the two columns; a row without a
 * right article hides that column. A tap on a column goes to the pair's onLeftClick or
 * onRightClick. Dirty bits: 0x1 is the item, 0x2 a full rebind.
 */
public class ArticleTabListItemTwoColumnBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Eight views are found by id into slots 1 to 8, in the order the constructor casts them.
        sViewsWithIds.put(R.id.layout_left_article, 1);
        sViewsWithIds.put(R.id.tv_left_article_title, 2);
        sViewsWithIds.put(R.id.tv_left_article_time, 3);
        sViewsWithIds.put(R.id.layout_right_article, 4);
        sViewsWithIds.put(R.id.tv_right_article_title, 5);
        sViewsWithIds.put(R.id.tv_right_article_time, 6);
        sViewsWithIds.put(R.id.iv_left_article_img, 7);
        sViewsWithIds.put(R.id.iv_right_article_img, 8);
    }

    @NonNull
    public final LinearLayout layoutLeftArticle;
    @NonNull
    public final TextView tvLeftArticleTitle;
    @NonNull
    public final TextView tvLeftArticleTime;
    @NonNull
    public final LinearLayout layoutRightArticle;
    @NonNull
    public final TextView tvRightArticleTitle;
    @NonNull
    public final TextView tvRightArticleTime;
    @NonNull
    public final android.widget.ImageView ivLeftArticleImg;
    @NonNull
    public final android.widget.ImageView ivRightArticleImg;
    @Nullable
    protected ArticleExPair mItem;

    /**
     * Every bit set until invalidateAll in the constructor leaves 0x2.
     */
    private long mDirtyFlags = -1L;

    public ArticleTabListItemTwoColumnBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ArticleTabListItemTwoColumnBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields; the row refreshes only through setItem or invalidateAll.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.layoutLeftArticle = (LinearLayout) bindings[1];
        this.tvLeftArticleTitle = (TextView) bindings[2];
        this.tvLeftArticleTime = (TextView) bindings[3];
        this.layoutRightArticle = (LinearLayout) bindings[4];
        this.tvRightArticleTitle = (TextView) bindings[5];
        this.tvRightArticleTime = (TextView) bindings[6];
        this.ivLeftArticleImg = (android.widget.ImageView) bindings[7];
        this.ivRightArticleImg = (android.widget.ImageView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit, which the mask 0x3 below treats like an item change.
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
        boolean variableSet = true;
        // Only the BR id item is accepted; any other id returns false.
        if (com.quanonix.ticket.BR.item == variableId) {
            setItem((ArticleExPair) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Nullable
    public ArticleExPair getItem() {
        return mItem;
    }

    public void setItem(@Nullable ArticleExPair item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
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
            // Read and cleared together, so an item set during the pass waits for the next one.
            mDirtyFlags = 0;
        }
        // Final, so the click listeners below can capture the pair.
        final ArticleExPair item = mItem;
        // A null pair leaves both sides null, which clears every text and image below.
        ArticleExVo left = item == null ? null : item.left;
        ArticleExVo right = item == null ? null : item.right;
        // Both bits fall in 0x3, so any pending change rebinds every view in the row.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvLeftArticleTitle.setText(left == null ? null : left.getTitle());
            this.tvLeftArticleTime.setText(left == null ? null : left.getTimeLabel());
            // Invisible rather than gone, so the row keeps the right column's space when it has
            // one article. The left column is never hidden.
            this.layoutRightArticle.setVisibility(right == null ? View.INVISIBLE : View.VISIBLE);
            this.tvRightArticleTitle.setText(right == null ? null : right.getTitle());
            this.tvRightArticleTime.setText(right == null ? null : right.getTimeLabel());
            // Both images load through the shared BindingAdapters helper, a null article giving a
            // null url.
            BindingAdapters.loadImage(this.ivLeftArticleImg, left == null ? null : left.getTitleImg());
            BindingAdapters.loadImage(this.ivRightArticleImg, right == null ? null : right.getTitleImg());
            // A null pair removes the listener; otherwise a tap calls onLeftClick on the pair
            // captured in this pass.
            this.layoutLeftArticle.setOnClickListener(item == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.onLeftClick();
                }
            });
            // Set even when right is null; in that case the column was made invisible above.
            this.layoutRightArticle.setOnClickListener(item == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.onRightClick();
                }
            });
        }
    }
}
