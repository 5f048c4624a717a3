/*
 * Holds the feedback screen's mapped views, passed in by a subclass constructor, and three bound
 * values: a FeedbackViewModel, the problem type string and a Skin. The four radio buttons and
 * their RadioGroup are public final fields, and the included header is kept as its own binding.
 * Getters return the stored fields; the abstract setters must store the value and request a
 * rebind.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.presenter.viewhelper.FeedbackViewModel;

/**
 * Base of QuestionFeedbackBinding: the views it maps and the variables it binds.
 */
public abstract class FeedbackBaseBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout mRootLayout;
    /**
     * This field is typed as MvvmHeaderBackBinding rather than a View, so the included header is
     * reached through that type's members.
     */
    @NonNull
    public final MvvmHeaderBackBinding mIncludeHeader;
    @NonNull
    public final RadioButton mActivityQuestionRadio;
    @NonNull
    public final RadioButton mComplaintRadio;
    @NonNull
    public final RadioButton mSuggestedUseRadio;
    @NonNull
    public final RadioButton mTicketQuestionRadio;
    @NonNull
    public final RadioGroup rgSelectProblem;
    @Nullable
    protected FeedbackViewModel mViewModel;
    /**
     * The problem type is held as a string, separate from which radio button in rgSelectProblem is
     * checked; nothing here keeps the two in step.
     */
    @Nullable
    protected String mProblemType;
    @Nullable
    protected Skin mSkin;

    protected FeedbackBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout mRootLayout, MvvmHeaderBackBinding mIncludeHeader, RadioButton mActivityQuestionRadio, RadioButton mComplaintRadio, RadioButton mSuggestedUseRadio, RadioButton mTicketQuestionRadio, RadioGroup rgSelectProblem) {
        super(bindingComponent, root, localFieldCount);
        this.mRootLayout = mRootLayout;
        this.mIncludeHeader = mIncludeHeader;
        this.mActivityQuestionRadio = mActivityQuestionRadio;
        this.mComplaintRadio = mComplaintRadio;
        this.mSuggestedUseRadio = mSuggestedUseRadio;
        this.mTicketQuestionRadio = mTicketQuestionRadio;
        this.rgSelectProblem = rgSelectProblem;
    }

    @Nullable
    public FeedbackViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable FeedbackViewModel viewModel);

    @Nullable
    public String getProblemType() {
        return mProblemType;
    }

    public abstract void setProblemType(@Nullable String problemType);

    @Nullable
    public Skin getSkin() {
        return mSkin;
    }

    public abstract void setSkin(@Nullable Skin skin);

}
