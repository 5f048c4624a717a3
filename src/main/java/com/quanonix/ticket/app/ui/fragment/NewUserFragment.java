/*
 * Shows the user tab from fragment_user_new through FragmentUserNewBinding, backed by a
 * MineViewModel that is given the host activity, and asks it to refresh the account on each
 * resume. The toolbar height it reports is a zero dimension resource, and its toolbar id is
 * fu_layout.
 */
package com.quanonix.ticket.app.ui.fragment;

import android.view.View;

import com.quanonix.ticket.R;
import com.quanonix.ticket.binding.FragmentUserNewBinding;
import com.quanonix.ticket.app.base.BaseFragment;
import com.quanonix.ticket.app.presenter.viewhelper.MineViewModel;

public class NewUserFragment extends BaseFragment<FragmentUserNewBinding> {
    private MineViewModel vm;
    @Override
    protected void initBinding() {
        // With a null parent, the layout_ attributes on the XML root are not applied when
        // inflating.
        View view = getActivity().getLayoutInflater()
                                 .inflate(R.layout.fragment_user_new,null);
        binding = FragmentUserNewBinding.bind(view);
        binding.setSkin(skin);
    }

    @Override
    protected void initVM() {
        vm = new MineViewModel();
    }

    @Override
    protected void initLogic() {
        vm = new MineViewModel();
        vm.setActivity(getActivity());
    }

    @Override
    protected void setup() {
        binding.setVm(vm);
    }

    @Override
    public void onResume() {
        // vm stays null until initVM runs, so an early resume skips the refresh.
        if (vm != null){
            vm.refreshAccount();
        }
        super.onResume();
    }


    @Override
    public boolean shouldSkipPage(){
        return true;
    }

    @Override
    public int getToolBarHeight() {
        // Returns a dimension resource id, not a pixel size.
        return R.dimen.common_layout_height_zero;
    }

    @Override
    public int getToolBarId() {
        return R.id.fu_layout;
    }
}
