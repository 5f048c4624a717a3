/*
 * Binds a feedback form layout to a FeedbackViewModel. The form has two text boxes, four radio
 * options for the kind of feedback, a submit button and an included back header. Setters and
 * observable-field callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits, then refreshes just the views whose mask matches. Text typed
 * into the boxes flows back into the view model through the two inverse listeners, and clicks
 * reach the view model through _internalCallbackOnClick.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.presenter.viewhelper.FeedbackViewModel;
import com.quanonix.ticket.app.ui.adapter2.BindingAdapters;
import com.quanonix.ticket.common.skin.SkinSelectorModule;
import com.quanonix.ticket.generated.callback.OnClickListener;

public class QuestionFeedbackBinding extends FeedbackBaseBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static
    {
        // The included header is placed in slot 8 of the 10-slot bindings array, and the radio
        // group, found by its id, goes to slot 9.
        sIncludes.setIncludes(0, new String[]{"include_mvvm_header_back"}, new int[]{8},
                new int[]{R.layout.include_mvvm_header_back});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rg_select_problem, 9);
    }

    /**
     * Shows vm.content and writes edits back to it through mTitleInverseListener.
     */
    @NonNull
    private final EditText mEditQuestionTitle;

    /**
     * Shows vm.contact and writes edits back to it through mContentInverseListener.
     */
    @NonNull
    private final EditText mEditQuestionContent;

    @NonNull
    private final Button mSubmitButton;

    /**
     * Built once in the constructor, but attached to their views only during a full rebind (bit
     * 0x80) in executeBindings.
     */
    @Nullable
    private final View.OnClickListener mComplaintClickListener;
    @Nullable
    private final View.OnClickListener mSubmitClickListener;

    @Nullable
    private final View.OnClickListener mTicketQuestionClickListener;
    @Nullable
    private final View.OnClickListener mActivityQuestionClickListener;
    @Nullable
    private final View.OnClickListener mSuggestedUseClickListener;

    /**
     * Attached to the title box in executeBindings. When the view model or its content field is
     * null, the typed text is not stored anywhere.
     */
    private InverseBindingListener mTitleInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // 反向绑定：输入框内容写回 viewModel.content
            String title = TextViewBindingAdapter.getTextString(mEditQuestionTitle);
            // viewModel != null
            FeedbackViewModel viewModel = mViewModel;
            if ((viewModel != null ? 1 : 0) != 0) {
                // viewModel.content != null
                ObservableField<String> viewModelTitle = viewModel.content;
                if ((viewModelTitle == null ? 0 : 1) != 0) {
                    viewModelTitle.set(title);
                }
            }
        }
    };


    /**
     * Attached to the content box in executeBindings. Typed text is dropped when the view model or
     * vm.contact is null.
     */
    private InverseBindingListener mContentInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // 反向绑定：输入框内容写回 viewModel.contact
            String content = TextViewBindingAdapter.getTextString(mEditQuestionContent);
            // viewModel != null
            FeedbackViewModel viewModel = mViewModel;
            if ((viewModel != null ? 1 : 0) != 0) {
                // viewModel.contact != null
                ObservableField<String> viewModelContent = viewModel.contact;
                if ((viewModelContent == null ? 0 : 1) != 0) {
                    viewModelContent.set(content);
                }
            }
        }
    };

    /**
     * Pending-change bits: 0x01 vm.contact, 0x02 view model, 0x04 vm.commentType, 0x08 header,
     * 0x10 vm.content, 0x20 problem type, 0x40 skin, 0x80 full rebind. The field starts with every
     * bit set, and the constructor's invalidateAll replaces that with 0x80.
     */
    private long mDirtyFlags = -1;


    /**
     * 映射布局中的视图后交给私有构造函数完成绑定
     */
    public QuestionFeedbackBinding(@Nullable DataBindingComponent fc, @NonNull View view) {
        // mapBindings fills a 10-slot array with the root, the tagged views, the radio group and
        // the header binding, and the private constructor reads them back by index.
        this(fc,
                view,
                mapBindings(fc, view, 10, sIncludes, sViewsWithIds));
    }


    /**
     * 用映射出的视图初始化字段，并生成点击监听
     */
    private QuestionFeedbackBinding(DataBindingComponent fc, View root, Object[] bindings) {
        // Five local fields are declared for observation, matching ids 0 to 4 in onFieldChange.
        // The slot indexes must match the layout mapping: 0 root, 1 to 4 radio buttons, 8 header,
        // 9 radio group.
        super(fc, root, 5,
                (LinearLayout) bindings[0],
                (MvvmHeaderBackBinding) bindings[8],
                (RadioButton) bindings[3],
                (RadioButton) bindings[4],
                (RadioButton) bindings[1],
                (RadioButton) bindings[2],
                (RadioGroup) bindings[9]);
        // Binding tags are cleared once each view is captured, and setRootTag then tags the root
        // with this binding.
        mRootLayout.setTag(null);
        this.mEditQuestionTitle = (EditText) bindings[5];
        this.mEditQuestionTitle.setTag(null);
        this.mEditQuestionContent = (EditText) bindings[6];
        this.mEditQuestionContent.setTag(null);
        this.mSubmitButton = (Button) bindings[7];
        this.mSubmitButton.setTag(null);
        this.mActivityQuestionRadio.setTag(null);
        this.mComplaintRadio.setTag(null);
        this.mSuggestedUseRadio.setTag(null);
        this.mTicketQuestionRadio.setTag(null);
        this.setRootTag(root);

        // 为按钮的点击事件生成点击监听，这里并没有直接做 set 事件
        this.mComplaintClickListener = new OnClickListener(this, 4);
        this.mSubmitClickListener = new OnClickListener(this, 5);
        this.mTicketQuestionClickListener = new OnClickListener(this, 2);
        this.mActivityQuestionClickListener = new OnClickListener(this, 3);
        this.mSuggestedUseClickListener = new OnClickListener(this, 1);

        // Forces the first executeBindings to set every text, check state and skin and to attach
        // all listeners.
        this.invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are replaced rather than ORed. 0x80 alone is part of every mask
            // executeBindings tests, so it triggers every branch. The header keeps its own flags
            // and is invalidated separately.
            this.mDirtyFlags = 128;
        }
        this.mIncludeHeader.invalidateAll();
        this.requestRebind();
    }


    /**
     * Reports pending work if this binding has any dirty bit or the included header has its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mIncludeHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    /**
     * Dispatches by variable id: 131 view model, 224 problem type, 210 skin. Any other id returns
     * false to say it was not handled, and a value of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int bindingIdx, @Nullable Object value) {
        boolean variableSet = true;
        if (131 == bindingIdx) {
            this.setViewModel((FeedbackViewModel) value);
            return variableSet;
        }
        if (224 == bindingIdx) {
            this.setProblemType((String) value);
            return variableSet;
        } else {
            if (210 != bindingIdx) return false;
            this.setSkin((Skin) value);
            return variableSet;
        }
    }


    @Override
    public void setViewModel(@Nullable FeedbackViewModel vm) {
        // Registers the view model as local field 1, so its change notifications reach
        // onChangeViewModel and set bit 0x02 again.
        this.updateRegistration(1, vm);
        this.mViewModel = vm;
        synchronized (this) {
            // Bit 0x02 makes executeBindings re-read all three observable fields and hand the new
            // view model to the header.
            this.mDirtyFlags |= 2;
        }
        this.notifyPropertyChanged(131);
        super.requestRebind();
    }


    @Override
    public void setProblemType(@Nullable String type) {
        this.mProblemType = type;
        synchronized (this) {
            // Bit 0x20 refreshes only the header title.
            this.mDirtyFlags |= 32;
        }
        this.notifyPropertyChanged(224);
        super.requestRebind();
    }


    @Override
    public void setSkin(@Nullable Skin skin) {
        this.mSkin = skin;
        synchronized (this) {
            // Bit 0x40 re-applies skin modules to the submit button, the four options and the
            // header.
            this.mDirtyFlags |= 64;
        }
        this.notifyPropertyChanged(210);
        super.requestRebind();
    }


    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        // Forwarded so the included header observes with the same lifecycle owner.
        super.setLifecycleOwner(owner);
        this.mIncludeHeader.setLifecycleOwner(owner);
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 vm.contact, 1 view model, 2
        // vm.commentType, 3 header, 4 vm.content. Each handler marks a bit only when fieldId is 0,
        // and a true result asks for a rebind.
        switch (localFieldId) {
            case 0: {
                return this.onChangeContent((ObservableField) object, fieldId);
            }
            case 1: {
                return this.onChangeViewModel((FeedbackViewModel) object, fieldId);
            }
            case 2: {
                return this.onChangeType((ObservableField) object, fieldId);
            }
            case 3: {
                return this.onChangeHeader((MvvmHeaderBackBinding) object, fieldId);
            }
            case 4: {
                return this.onChangeTitle((ObservableField) object, fieldId);
            }
        }
        return false;
    }


    private boolean onChangeContent(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }


    private boolean onChangeViewModel(FeedbackViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }


    private boolean onChangeType(ObservableField<String> type, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }


    private boolean onChangeHeader(MvvmHeaderBackBinding mvvmHeaderBackBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }


    private boolean onChangeTitle(ObservableField<String> title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlag = 0;
        // Flags are read and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass.
        synchronized (this) {
            dirtyFlag = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // viewModel 的各种变量
        FeedbackViewModel vm = this.mViewModel;
        String title = this.mProblemType;
        Skin skin = this.mSkin;
        String contactText = null;
        String contentText = null;
        boolean isActivity = false;
        boolean isComplaint = false;
        boolean isSuggested = false;
        boolean isTicket = false;
        SkinSelectorModule selectTextModule = null;
        SkinSelectorModule hollowModule = null;
        SkinSelectorModule nextModule = null;
        // 0x97 is the union of the three field masks below. Observable fields are read only when
        // their own bit, the view model bit or the full-rebind bit is set.
        if ((0x97 & dirtyFlag) != 0) {
            if ((0x83 & dirtyFlag) != 0) {
                // vm.contact 的注册和取值
                ObservableField<String> contact = vm != null ? vm.contact : null;
                // Re-registering on each pass moves observation to the current view model's field.
                // With no view model, null is registered in that slot.
                this.updateRegistration(0, contact);
                if (contact != null) {
                    contactText = contact.get();
                }
            }
            if ((0x86 & dirtyFlag) != 0) {
                // vm.commentType 的注册和取值，决定哪个选项被选中
                ObservableField<String> type = vm != null ? vm.commentType : null;
                this.updateRegistration(2, type);
                String current = type != null ? type.get() : null;
                // For example, commentType "TICKET_QUESTION" makes only isTicket true, so only the
                // ticket option ends up checked. A null or unrecognized value leaves all four
                // false.
                if (current != null) {
                    isComplaint = current.equals("COMPLAINT");
                    isTicket = current.equals("TICKET_QUESTION");
                    isActivity = current.equals("ACTIVITY_QUESTION");
                }
                // Calling equals on the literal gives false for a null current without a null
                // check.
                isSuggested = "SUGGESTED_USE".equals(current);
            }
            if ((0x92 & dirtyFlag) != 0) {
                // vm.content 的注册和取值
                ObservableField<String> content = vm != null ? vm.content : null;
                this.updateRegistration(4, content);
                if (content != null) {
                    contentText = content.get();
                }
            }
        }
        // With a null skin the three modules stay null and are still passed to the views below.
        if ((0xC0 & dirtyFlag) != 0 && skin != null) {
            selectTextModule = skin.getSkinBtnSelectTextSelectorModule();
            hollowModule = skin.getSkinBtnDefaultHollowSelectorModule();
            nextModule = skin.getSkinBtNextSelectorModule();
        }
        // The title box shows vm.content (mask 0x92), while the content box shows vm.contact (mask
        // 0x83).
        if ((dirtyFlag & 0x92L) != 0L) {
            TextViewBindingAdapter.setText(this.mEditQuestionTitle, contentText);
        }
        // These run only on a full rebind, so watchers and listeners are attached once rather than
        // on every field change.
        if ((dirtyFlag & 0x80L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.mEditQuestionTitle, null, null, null, this.mTitleInverseListener);
            TextViewBindingAdapter.setTextWatcher(this.mEditQuestionContent, null, null, null, this.mContentInverseListener);
            this.mSubmitButton.setOnClickListener(this.mSubmitClickListener);
            this.mActivityQuestionRadio.setOnClickListener(this.mActivityQuestionClickListener);
            this.mComplaintRadio.setOnClickListener(this.mComplaintClickListener);
            this.mSuggestedUseRadio.setOnClickListener(this.mSuggestedUseClickListener);
            this.mTicketQuestionRadio.setOnClickListener(this.mTicketQuestionClickListener);
        }
        if ((0x83 & dirtyFlag) != 0L) {
            TextViewBindingAdapter.setText(this.mEditQuestionContent, contactText);
        }
        if ((dirtyFlag & 0xC0) != 0L) {
            BindingAdapters.setSkinBackground(this.mSubmitButton, nextModule);
            this.mIncludeHeader.setSkin(skin);
            BindingAdapters.setSkinTextColor(this.mActivityQuestionRadio, selectTextModule);
            BindingAdapters.setSkinBackground(this.mActivityQuestionRadio, hollowModule);
            BindingAdapters.setSkinTextColor(this.mComplaintRadio, selectTextModule);
            BindingAdapters.setSkinBackground(this.mComplaintRadio, hollowModule);
            BindingAdapters.setSkinTextColor(this.mSuggestedUseRadio, selectTextModule);
            BindingAdapters.setSkinBackground(this.mSuggestedUseRadio, hollowModule);
            BindingAdapters.setSkinTextColor(this.mTicketQuestionRadio, selectTextModule);
            BindingAdapters.setSkinBackground(this.mTicketQuestionRadio, hollowModule);
        }
        // The problem type is shown as the header title.
        if ((0xA0L & dirtyFlag) != 0) {
            this.mIncludeHeader.setTitle(title);
        }
        if ((0x82L & dirtyFlag) != 0) {
            this.mIncludeHeader.setViewModel(vm);
        }
        // All four options are set together, so a new commentType also unchecks the previously
        // checked option.
        if ((dirtyFlag & 0x86L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.mActivityQuestionRadio, isActivity);
            CompoundButtonBindingAdapter.setChecked(this.mComplaintRadio, isComplaint);
            CompoundButtonBindingAdapter.setChecked(this.mSuggestedUseRadio, isSuggested);
            CompoundButtonBindingAdapter.setChecked(this.mTicketQuestionRadio, isTicket);
        }
        // Runs the header's pending bindings now, after its setters above, so it updates in this
        // same pass.
        this.executeBindingsOn(this.mIncludeHeader);
    }


    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {

            // mSuggestedUseClickListener
            case 1: {
                FeedbackViewModel viewModel = this.mViewModel;
                boolean hasViewModel = viewModel != null ? true : false;
                if (hasViewModel) {
                    // 按钮点击
                    viewModel.setCommentType("SUGGESTED_USE");
                }
                break;
            }


            case 2: {
                FeedbackViewModel viewModel = this.mViewModel;
                boolean hasViewModel = viewModel != null ? true : false;
                if (hasViewModel) {
                    // 按钮点击
                    viewModel.setCommentType("TICKET_QUESTION");
                }
                break;
            }
            case 3: {
                FeedbackViewModel viewModel = this.mViewModel;
                boolean hasViewModel = viewModel != null ? true : false;
                if (hasViewModel) {
                    // 按钮点击
                    viewModel.setCommentType("ACTIVITY_QUESTION");
                }
                break;
            }
            case 4: {
                FeedbackViewModel viewModel = this.mViewModel;
                boolean hasViewModel = viewModel != null ? true : false;
                if (hasViewModel) {
                    // 按钮点击
                    viewModel.setCommentType("COMPLAINT");
                }
                break;
            }
            case 5: {
                FeedbackViewModel viewModel = this.mViewModel;
                boolean hasViewModel = viewModel != null ? true : false;
                if (hasViewModel) {
                    // 按钮点击
                    viewModel.submit();
                }
                break;
            }
        }
    }
}
