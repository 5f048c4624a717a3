/*
 * Implements the discovery news row. Each setter stores a variable, sets a dirty bit and requests
 * a rebind; executeBindings later takes and clears those bits under a lock and writes only the
 * affected views. The article drives the content: its name goes to the text view and its image URL
 * to the image loader. A null id hides the image and shows an included empty placeholder, whose
 * text and icon are set only on a full rebind. Clicks on the root layout reach
 * _internalCallbackOnClick through mCallback1, which reads the listener and position at click
 * time.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.ArticleVo;
import com.quanonix.ticket.app.ui.adapter2.BindingAdapters;

public class RecycleDiscoveryNewsItemBindingImpl extends RecycleDiscoveryNewsItemBinding implements com.quanonix.ticket.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root (index 0) includes include_empty_discovery_item, which lands in binding slot 3;
        // the table is sized for the 4 slots mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"include_empty_discovery_item"},
            new int[] {3},
            new int[] {R.layout.include_empty_discovery_item});
        // No views are looked up by plain id, so only tagged views and the include populate the
        // bindings array.
        sViewsWithIds = null;
    }
    /**
     * Bits: 0x1 article, 0x2 position, 0x4 listener, 0x8 full invalidation. The initial -1 is
     * replaced with 0x8 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final com.quanonix.ticket.binding.EmptyDiscoveryItemBinding mboundView3;
    @NonNull
    private final android.widget.ImageView articleImage;
    @NonNull
    private final android.widget.TextView articleName;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public RecycleDiscoveryNewsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills 4 slots: 0 the root layout, 1 the image, 2
        // the name, 3 the included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RecycleDiscoveryNewsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot is reserved; slot 0 holds the article once setArticle
        // registers it.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.quanonix.ticket.binding.EmptyDiscoveryItemBinding) bindings[3];
        // Links the included binding to this one, so rebind requests from the include are routed
        // through this binding.
        setContainedBinding(mboundView3);
        this.articleImage = (android.widget.ImageView) bindings[1];
        this.articleImage.setTag(null);
        this.articleName = (android.widget.TextView) bindings[2];
        this.articleName.setTag(null);
        // Stores this binding on the root view so a later bind or getBinding on the same view
        // returns it.
        setRootTag(root);
        // listeners
        mCallback1 = new com.quanonix.ticket.generated.callback.OnClickListener(this, 1);
        // invalidate target
        invalidateAll();
    }

    /**
     * The 0x8 bit makes executeBindings set the click listener and the placeholder's text and
     * icon. Every 0x9 test also matches it, so the article values are recomputed. The include is
     * invalidated as well so its own views refresh.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        mboundView3.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or the included binding still has
     * unapplied changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches by variable id to the matching setter. Unknown ids return false so a caller can
     * tell the variable is not part of this layout; a value of the wrong type for a known id
     * throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (137 == variableId) {
            setPosition((Integer) variable);
        }
        else if (89 == variableId) {
            setListener((com.quanonix.mvvm.adapter.listener.OnClickListener) variable);
        }
        else if (125 == variableId) {
            setArticle((ArticleVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets only bit 0x2. executeBindings writes no view for it, because the click handler reads
     * mPosition when the click happens.
     */
    @Override
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(137);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.quanonix.mvvm.adapter.listener.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    /**
     * updateRegistration moves the change listener from the previous article to this one in slot 0
     * before the field is replaced. Later property changes on the new article therefore reach
     * onFieldChange.
     */
    @Override
    public void setArticle(@Nullable ArticleVo Article) {
        updateRegistration(0, Article);
        this.mArticle = Article;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }

    /**
     * Forwards the owner so the included binding observes the same lifecycle as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when a registered observable reports a change; slot 0, the article, is the only slot
     * this binding registers.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeArticle((ArticleVo) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the article dirty and returns true to schedule a rebind. Any other id
     * returns false and leaves the views unchanged.
     */
    private boolean onChangeArticle(ArticleVo Article, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags inside one lock means a setter running during this pass
        // sets a fresh bit and gets its own later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        com.quanonix.mvvm.adapter.listener.OnClickListener listener = mListener;
        com.quanonix.ticket.app.presenter.vModel.ArticleVo article = mArticle;
        // data Bindings
        java.lang.String articleArticleName = null;
        java.lang.String articleArticleId = null;
        java.lang.String articleImgUrl = null;
        boolean articleArticleIdEmpty = false;
        int emptyItemVisibility = 0;
        int articleImageVisibility = 0;

        // Runs when the article changed (0x1) or on full invalidation (0x8). Example: an article
        // with id null and name "A" gives articleArticleIdEmpty true, so the placeholder is
        // VISIBLE and the image GONE while the name is still set to "A". A null article leaves all
        // three strings null and takes the same placeholder path.
        if ((dirtyFlags & 0x9L) != 0) {
                if (article != null) {
                    articleArticleName = article.getArticleName();
                    articleArticleId = article.getArticleId();
                    articleImgUrl = article.getImgUrl();
                }
                // Only null counts as missing here; any non-null id keeps the image visible.
                articleArticleIdEmpty = articleArticleId == null;
            if ((dirtyFlags & 0x9L) != 0) {
                if (articleArticleIdEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (!articleArticleIdEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // an article without id shows the empty placeholder instead of its image
                emptyItemVisibility = articleArticleIdEmpty ? View.VISIBLE : View.GONE;
                articleImageVisibility = articleArticleIdEmpty ? View.GONE : View.VISIBLE;
        }
        // Runs only on full invalidation, since the click callback and the placeholder's text and
        // icon depend on no variable.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
            this.mboundView3.setText(getRoot().getResources().getString(R.string.wait_more_articles));
            this.mboundView3.setIcon(getDrawableFromResource(getRoot(), R.drawable.default_empty_article));
        }
        // loadImage is called even while the image is hidden, with the same default_article_img
        // drawable passed as both trailing drawable arguments.
        if ((dirtyFlags & 0x9L) != 0) {
            this.mboundView3.getRoot().setVisibility(emptyItemVisibility);
            this.articleImage.setVisibility(articleImageVisibility);
            BindingAdapters.loadImage(this.articleImage, articleImgUrl, getDrawableFromResource(this.articleImage, R.drawable.default_article_img), getDrawableFromResource(this.articleImage, R.drawable.default_article_img));
            TextViewBindingAdapter.setText(this.articleName, articleArticleName);
        }
        // Runs after the placeholder's text, icon and visibility have been set, so the include
        // applies them in this same pass.
        executeBindingsOn(mboundView3);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        com.quanonix.mvvm.adapter.listener.OnClickListener listener = mListener;
        // position
        java.lang.Integer position = mPosition;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // With no listener the click does nothing. The position is passed as stored and is null if
        // setPosition was never called.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {




            listener.onClick(position);
        }
    }

}
