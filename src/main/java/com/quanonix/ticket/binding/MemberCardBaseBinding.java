/*
 * Declares the mapped view and the variables of the member card layout that callers reach through
 * this type, and leaves all binding work to a subclass. Each variable has a getter that returns
 * its protected field and an abstract setter. A getter reports a value only after the subclass's
 * setter has stored it in that field. The constructor passes the local field count on to
 * ViewDataBinding and keeps the rights title label.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;

/**
 * Base of MemberCardBinding: the views it maps and the variables it binds.
 */
public abstract class MemberCardBaseBinding extends ViewDataBinding {

    /**
     * Assigned once in the constructor from the view the subclass mapped, and fixed after that.
     */
    @NonNull
    public final android.widget.TextView iRightsTitle;
    @Nullable
    protected com.quanonix.ticket.app.presenter.vModel.MemberCardVo mVo;
    @Nullable
    protected Boolean mShowTitle;
    @Nullable
    protected String mTitle;
    @Nullable
    protected android.view.View.OnClickListener mMoreClickListener;
    @Nullable
    protected Integer mCount;
    @Nullable
    protected AdapterModule mRightsAdapter;
    @Nullable
    protected String mSubtitle;
    @Nullable
    protected String mIntroTitle;
    @Nullable
    protected android.view.View.OnClickListener mMoreAction;
    @Nullable
    protected Skin mSkin;
    @Nullable
    protected Integer mColorIndex;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observables the subclass may
     * register.
     */
    protected MemberCardBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.TextView iRightsTitle) {
        super(bindingComponent, root, localFieldCount);
        this.iRightsTitle = iRightsTitle;
    }

    /**
     * Getters only read the protected fields and never trigger a bind; each returns null until its
     * field is filled.
     */
    @Nullable
    public com.quanonix.ticket.app.presenter.vModel.MemberCardVo getVo() {
        return mVo;
    }

    /**
     * The setters are abstract, so the concrete binding decides which views each change refreshes
     * and how it schedules the rebind.
     */
    public abstract void setVo(@Nullable com.quanonix.ticket.app.presenter.vModel.MemberCardVo vo);

    @Nullable
    public Boolean getShowTitle() {
        return mShowTitle;
    }

    public abstract void setShowTitle(@Nullable Boolean showTitle);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public android.view.View.OnClickListener getMoreClickListener() {
        return mMoreClickListener;
    }

    public abstract void setMoreClickListener(@Nullable android.view.View.OnClickListener moreClickListener);

    @Nullable
    public Integer getCount() {
        return mCount;
    }

    public abstract void setCount(@Nullable Integer count);

    @Nullable
    public AdapterModule getRightsAdapter() {
        return mRightsAdapter;
    }

    public abstract void setRightsAdapter(@Nullable AdapterModule rightsAdapter);

    @Nullable
    public String getSubtitle() {
        return mSubtitle;
    }

    public abstract void setSubtitle(@Nullable String subtitle);

    @Nullable
    public String getIntroTitle() {
        return mIntroTitle;
    }

    public abstract void setIntroTitle(@Nullable String introTitle);

    @Nullable
    public android.view.View.OnClickListener getMoreAction() {
        return mMoreAction;
    }

    public abstract void setMoreAction(@Nullable android.view.View.OnClickListener moreAction);

    @Nullable
    public Skin getSkin() {
        return mSkin;
    }

    public abstract void setSkin(@Nullable Skin skin);

    @Nullable
    public Integer getColorIndex() {
        return mColorIndex;
    }

    public abstract void setColorIndex(@Nullable Integer colorIndex);

}
