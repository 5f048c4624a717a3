/*
 * Binds a member card layout made of an included title binding, a rights container and list, a
 * "more" container with a subtitle text, and an icon text. Most setters store their value, set one
 * bit in mDirtyFlags under the object lock and request a rebind. executeBindings later takes and
 * clears those bits and pushes only the changed values into the views and the included binding.
 * The card object is also observed through local field 0, so a whole-object change it reports
 * marks it dirty again. The included binding shares this binding's invalidation, pending check and
 * lifecycle owner, and it is executed last in each pass.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.quanonix.mvvm.adapter.ListViewBindings;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.ui.adapter2.BindingAdapters;
import com.quanonix.ticket.common.widget.IconfontTextView;

public class MemberCardBinding extends MemberCardBaseBinding
{

    /**
     * Describes the one included layout: it sits inside the view in binding slot 0, and its
     * binding is placed in slot 6 of the eight-slot array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by resource id rather than by tag; the rights title view goes to slot 7 and is
     * handed to the base constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 0x800, the
     * full-pass bit; each flagging setter owns one bit, for example 0x10 for the count and 0x40
     * for the subtitle.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mRootView;
    @Nullable
    private final MemberCardIntroTitleItemBinding mIntroTitleItem;

    @NonNull
    private final LinearLayout mRightsContainer;
    @NonNull
    private final ListView mRightsList;
    @NonNull
    private final LinearLayout mMoreContainer;
    @NonNull
    private final TextView mSubtitleText;
    @NonNull
    private final IconfontTextView mIconText;

    static
    {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] { "member_card_intro_title_item" }, new int[] { 6 }, new int[] { R.layout.member_card_intro_title_item });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.i_rights_title, 7);
    }

    /**
     * mapBindings walks the root and fills an eight-slot array from view tags, the include table
     * and the id table; the private constructor then unpacks that array.
     */
    public MemberCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MemberCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The 1 is the number of observable local fields, which is only the card at id 0; slot 7
        // is the title view looked up by id.
        super(bindingComponent, root, 1, (android.widget.TextView) bindings[7]
        );
        this.mRootView = (android.widget.LinearLayout) bindings[0];
        // The tags only served mapBindings to locate views, so each one is cleared once the view
        // is held in its field.
        this.mRootView.setTag(null);
        this.mIntroTitleItem = (MemberCardIntroTitleItemBinding) bindings[6];
        // Registers the child so it is treated as part of this binding.
        setContainedBinding(this.mIntroTitleItem);
        this.mRightsContainer = (android.widget.LinearLayout) bindings[1];
        this.mRightsContainer.setTag(null);
        this.mRightsList = (android.widget.ListView) bindings[2];
        this.mRightsList.setTag(null);
        this.mMoreContainer = (android.widget.LinearLayout) bindings[3];
        this.mMoreContainer.setTag(null);
        this.mSubtitleText = (android.widget.TextView) bindings[4];
        this.mSubtitleText.setTag(null);
        this.mIconText = (com.quanonix.ticket.common.widget.IconfontTextView) bindings[5];
        this.mIconText.setTag(null);
        setRootTag(root);
        // This runs after every field is assigned because it touches mIntroTitleItem and schedules
        // the first full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Assigning instead of OR-ing is enough, because every mask tested in executeBindings
            // contains 0x800; for example 0x810 covers the count, and 0xc00 covers the colour
            // index.
            mDirtyFlags = 0x800L;
        }
        // The child is invalidated as well, so its views are rebuilt in the same pass.
        mIntroTitleItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (mDirtyFlags != 0)
            {
                return true;
            }
        }
        // Work is pending if any own bit is set or if the included binding has pending work of its
        // own.
        if (mIntroTitleItem.hasPendingBindings())
        {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)
    {
        boolean variableSet = true;
        // Routes a variable id to its typed setter; a value of the wrong type makes the cast
        // throw, and an unknown id returns false.
        if (142 == variableId)
        {
            setVo((com.quanonix.ticket.app.presenter.vModel.MemberCardVo) variable);
        }

        else if (21 == variableId)
        {
            setShowTitle((Boolean) variable);
        }

        else if (220 == variableId)
        {
            setTitle((String) variable);
        }

        else if (239 == variableId)
        {
            setMoreClickListener((android.view.View.OnClickListener) variable);
        }

        else if (305 == variableId)
        {
            setCount((Integer) variable);
        }

        else if (111 == variableId)
        {
            setRightsAdapter((AdapterModule) variable);
        }

        else if (199 == variableId)
        {
            setSubtitle((String) variable);
        }

        else if (74 == variableId)
        {
            setIntroTitle((String) variable);
        }

        else if (17 == variableId)
        {
            setMoreAction((android.view.View.OnClickListener) variable);
        }

        else if (210 == variableId)
        {
            setSkin((Skin) variable);
        }

        else if (160 == variableId)
        {
            setColorIndex((Integer) variable);
        }

        else
        {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVo(@Nullable com.quanonix.ticket.app.presenter.vModel.MemberCardVo Vo)
    {
        // Moves the observer at local field 0 from the previous card to this one, so that changes
        // reported by the new card reach onFieldChange.
        updateRegistration(0, Vo);
        this.mVo = Vo;
        synchronized (this)
        {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    public void setShowTitle(@Nullable Boolean showTitle)
    {
        this.mShowTitle = showTitle;

    }

    @Override
    public void setTitle(@Nullable String title)
    {
        this.mTitle = title;

    }

    @Override
    public void setMoreClickListener(@Nullable android.view.View.OnClickListener moreClickListener)
    {
        this.mMoreClickListener = moreClickListener;
        synchronized (this)
        {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(239);
        super.requestRebind();
    }

    @Override
    public void setCount(@Nullable Integer count)
    {
        this.mCount = count;
        synchronized (this)
        {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(305);
        super.requestRebind();
    }

    @Override
    public void setRightsAdapter(@Nullable AdapterModule rightsAdapter)
    {
        this.mRightsAdapter = rightsAdapter;
        synchronized (this)
        {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String subtitle)
    {
        this.mSubtitle = subtitle;
        synchronized (this)
        {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(199);
        super.requestRebind();
    }

    @Override
    public void setIntroTitle(@Nullable String introTitle)
    {
        this.mIntroTitle = introTitle;
        synchronized (this)
        {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public void setMoreAction(@Nullable android.view.View.OnClickListener moreAction)
    {
        this.mMoreAction = moreAction;
        synchronized (this)
        {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setSkin(@Nullable Skin skin)
    {
        this.mSkin = skin;

    }

    @Override
    public void setColorIndex(@Nullable Integer colorIndex)
    {
        this.mColorIndex = colorIndex;
        synchronized (this)
        {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(160);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner)
    {
        super.setLifecycleOwner(lifecycleOwner);
        this.mIntroTitleItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // Local field 0 is the card registered in setVo; no other id is observed, so any other id
        // returns false.
        switch (localFieldId)
        {
            case 0 :
            {
                return onChangeVo((com.quanonix.ticket.app.presenter.vModel.MemberCardVo) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeVo(com.quanonix.ticket.app.presenter.vModel.MemberCardVo Vo, int fieldId)
    {
        // Only field id 0, the whole-object change, sets the card bit and returns true to ask for
        // a rebind; any other field id returns false.
        switch (fieldId)
        {
            case 0:
            {
                synchronized (this)
                {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0;
        synchronized (this)
        {
            // Snapshot and clear under the lock, so that a setter running during this pass sets
            // fresh bits for a later pass and they are not wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        com.quanonix.ticket.app.presenter.vModel.MemberCardVo Vo = mVo;
        android.view.View.OnClickListener moreClickListener = mMoreClickListener;
        Integer count = mCount;
        AdapterModule rightsAdapter = mRightsAdapter;
        String subtitle = mSubtitle;
        String introTitle = mIntroTitle;
        android.view.View.OnClickListener moreAction = mMoreAction;
        Integer colorIndex = mColorIndex;
        // These derived values keep their defaults unless their mask is dirty, and they are only
        // read under that same mask.
        int androidDatabindingViewDataBindingSafeUnboxCount = 0;
        int subtitleElseViewGONE = 0;
        boolean subtitleString = false;
        int androidDatabindingViewDataBindingSafeUnboxColorIndex = 0;
        if ((dirtyFlags & 0x810L) != 0)
        {
            // safeUnbox turns a null count into 0, so bindCount always gets an int.
            androidDatabindingViewDataBindingSafeUnboxCount = ViewDataBinding.safeUnbox(count);
        }

        if ((dirtyFlags & 0x840L) != 0)
        {
            // A null subtitle gives GONE for the more container; a subtitle of "VIP" gives
            // VISIBLE, and "VIP" becomes the text.
            subtitleString = subtitle == null;
            if ((dirtyFlags & 0x840L) != 0)
            {
                if (subtitleString)
                {
                    // These bits record in the local copy which side of the null test was taken;
                    // mDirtyFlags itself is not touched.
                    dirtyFlags |= 0x2000L;
                }
                else
                {
                    dirtyFlags |= 0x1000L;
                }
            }

            subtitleElseViewGONE = subtitleString ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0xc00L) != 0)
        {
            // A null colour index becomes 0 before it reaches the list.
            androidDatabindingViewDataBindingSafeUnboxColorIndex = ViewDataBinding.safeUnbox(colorIndex);
        }

        if ((dirtyFlags & 0x880L) != 0)
        {
            this.mIntroTitleItem.setTitle(introTitle);
        }

        // Fixed values of the included title, applied on a full rebind only
        if ((dirtyFlags & 0x800L) != 0)
        {
            this.mIntroTitleItem.setVisible(true);
            // The subtitle string is read from the root view's resources at bind time.
            this.mIntroTitleItem.setSubtitle(getRoot().getResources().getString(R.string.can_use_cinema));
        }

        if ((dirtyFlags & 0x808L) != 0)
        {
            this.mIntroTitleItem.setClickListener(moreClickListener);
        }

        if ((dirtyFlags & 0x801L) != 0)
        {
            // Fills the rights container from the card; it runs on a full pass or whenever the
            // card bit 0x1 is set.
            BindingAdapters.bindMemberCard(this.mRightsContainer, Vo);
        }

        if ((dirtyFlags & 0xc00L) != 0)
        {
            // Mask 0xc00 is the full-pass bit plus the colour index bit 0x400.
            ListViewBindings.setColorIndex(this.mRightsList, androidDatabindingViewDataBindingSafeUnboxColorIndex);
        }

        if ((dirtyFlags & 0x820L) != 0)
        {
            ListViewBindings.setAdapter(this.mRightsList, rightsAdapter);
        }

        if ((dirtyFlags & 0x900L) != 0)
        {
            // Clicks on the more container go to moreAction, while moreClickListener goes to the
            // included title.
            this.mMoreContainer.setOnClickListener(moreAction);
        }

        if ((dirtyFlags & 0x840L) != 0)
        {
            // Visibility and text change together under mask 0x840, so a hidden container and its
            // text stay consistent.
            this.mMoreContainer.setVisibility(subtitleElseViewGONE);
            TextViewBindingAdapter.setText(this.mSubtitleText, subtitle);
        }

        if ((dirtyFlags & 0x810L) != 0)
        {
            BindingAdapters.bindCount(this.mIconText, androidDatabindingViewDataBindingSafeUnboxCount);
        }
        // The child runs after its setters above, so it binds the new title, subtitle and listener
        // in this same pass.
        executeBindingsOn(mIntroTitleItem);
    }

}
