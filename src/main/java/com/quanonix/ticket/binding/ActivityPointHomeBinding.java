/*
 * Turns a PointMallViewModel and a Skin into the points-mall screen. The constructor picks the
 * views out of the inflated layout, makes the included header a child binding, and wires taps that
 * call the view model. Setting vm or skin, or a change in the registered view model, cinemaName or
 * loggedIn, sets the one dirty bit and asks for a rebind. executeBindings then copies every value
 * onto the views and registers those three observables again. The header is invalidated, checked
 * for pending work and executed together with this binding.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import com.quanonix.ticket.app.presenter.vModel.MerchandiseVo;
import com.quanonix.ticket.app.presenter.viewhelper.PointMallViewModel;
import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingListViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * Binds R.layout.activity_point_home: the points mall (variable vm, a PointMallViewModel): the user's
 * points, the cinema with the hint to change it, a login button while signed out, and the gifts,
 * one row each; a tap on a gift goes to onGiftClick.
 * Slots: 0 root, 1 the included header, then the views with ids.
 */
public class ActivityPointHomeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are seven slots in all. The root (slot 0) holds one include, the common header,
        // which mapBindings puts in slot 1 as its own binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"include_header_common_mvvm2"}, new int[]{1}, new int[]{R.layout.include_header_common_mvvm2});
        // Views found by id get slots 2 to 6, and the constructor casts each slot to its widget
        // type, so an id or slot change must be made in both places.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_point_home_points, 2);
        sViewsWithIds.put(R.id.tv_point_home_cinema, 3);
        sViewsWithIds.put(R.id.tv_point_home_change_cinema, 4);
        sViewsWithIds.put(R.id.btn_point_home_login, 5);
        sViewsWithIds.put(R.id.lv_point_home_gifts, 6);
    }

    @NonNull
    public final HeaderCommonMvvm2Binding includeHeader;
    @NonNull
    public final TextView tvPointHomePoints;
    @NonNull
    public final TextView tvPointHomeCinema;
    @NonNull
    public final TextView tvPointHomeChangeCinema;
    @NonNull
    public final Button btnPointHomeLogin;
    @NonNull
    public final ListView lvPointHomeGifts;
    @Nullable
    protected PointMallViewModel mVm;
    @Nullable
    protected Skin mSkin;

    /**
     * One bit tracks all pending work: any nonzero value means a rebind is due, and starting at -1
     * makes the first pass run.
     */
    private long mDirtyFlags = -1L;

    public ActivityPointHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count: the root, the header and the five id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityPointHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, matching registrations 0 to 2 in executeBindings.
        super(bindingComponent, root, 3);
        ((View) bindings[0]).setTag(null);
        this.includeHeader = (HeaderCommonMvvm2Binding) bindings[1];
        setContainedBinding(this.includeHeader);
        this.tvPointHomePoints = (TextView) bindings[2];
        this.tvPointHomeCinema = (TextView) bindings[3];
        this.tvPointHomeChangeCinema = (TextView) bindings[4];
        this.btnPointHomeLogin = (Button) bindings[5];
        this.lvPointHomeGifts = (ListView) bindings[6];
        setRootTag(root);
        // Each listener reads mVm when the tap happens, so it needs no rewiring when the view
        // model changes, and a tap with no view model set does nothing. A gift tap passes the
        // row's position to onGiftClick.
        this.lvPointHomeGifts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mVm != null) {
                    mVm.onGiftClick(position);
                }
            }
        });
        this.tvPointHomeChangeCinema.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVm != null) {
                    mVm.openCinemaList();
                }
            }
        });
        this.btnPointHomeLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVm != null) {
                    mVm.openLogin();
                }
            }
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        includeHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With nothing dirty here the answer comes from the header, so a pending header change
        // still counts.
        return includeHeader.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id other than vm or skin returns false and is not stored.
        if (com.quanonix.ticket.BR.vm == variableId) {
            setVm((PointMallViewModel) variable);
        } else if (com.quanonix.ticket.BR.skin == variableId) {
            setSkin((Skin) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setVm(@Nullable PointMallViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setSkin(@Nullable Skin skin) {
        this.mSkin = skin;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared before the view model is read, so a change that arrives during
            // this pass sets it again and schedules another rebind.
            mDirtyFlags = 0;
        }
        final PointMallViewModel vm = this.mVm;
        // With no view model the header gets a null title and no back listener. The other views
        // keep what they last showed, since they are only set inside the vm != null branch.
        includeHeader.setHeader(vm == null ? null : vm.titleBar);
        includeHeader.setSkin(mSkin);
        includeHeader.setLeftClickListener(vm == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vm.clickBack();
            }
        });
        // the header's right button names the points history: it opens it
        includeHeader.setRightClickListener(vm == null ? null : v -> com.quanonix.ticket.factory.ObjectFactory.newPointHistoryNavigator().start(v.getContext()));
        if (vm != null) {
            updateRegistration(0, vm);
            updateRegistration(1, vm.cinemaName);
            updateRegistration(2, vm.loggedIn);
            this.tvPointHomePoints.setText(vm.getPointsText());
            this.tvPointHomeCinema.setText(vm.cinemaName.get());
            this.tvPointHomeChangeCinema.setText(vm.changeCinemaHint);
            // The login button hides only when loggedIn holds TRUE. False or null shows it; for
            // example, null gives Boolean.TRUE.equals(null) false, so VISIBLE.
            this.btnPointHomeLogin.setVisibility(Boolean.TRUE.equals(vm.loggedIn.get()) ? View.GONE : View.VISIBLE);
            // The gifts list gets the view model's item binding and gift list; the remaining
            // adapter options are passed as null or 0.
            BindingCollectionAdapters.setAdapter(this.lvPointHomeGifts, (ItemBinding<MerchandiseVo>) vm.itemBinding, (Integer) null, vm.gifts, (BindingListViewAdapter<MerchandiseVo>) null, 0, (BindingListViewAdapter.ItemIds<? super MerchandiseVo>) null, (BindingListViewAdapter.ItemIsEnabled<? super MerchandiseVo>) null);
        }
        // Runs the header's pending work now, after its title, skin and listeners were set above.
        executeBindingsOn(includeHeader);
    }
}
