/*
 * Hosts the activity tab as a web page. It inflates a layout with a WebView, turns off password
 * saving on it, creates a CinemaH5ViewModel for the host activity and binds it to the layout. Tab
 * selection and activity results are forwarded to that view model.
 */
package com.quanonix.ticket.app.ui.fragment;

import android.content.Intent;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.BaseFragment;
import com.quanonix.ticket.app.presenter.viewhelper.CinemaH5ViewModel;
import com.quanonix.ticket.binding.ActivityFragmentBinding;
import com.quanonix.ticket.common.log.Logger;

/**
 * 活动tabfragment.
 */

public class ActivityFragment extends BaseFragment<ActivityFragmentBinding> {

    CinemaH5ViewModel vm;

    @Override
    protected void initBinding() {
        binding = ActivityFragmentBinding.bind(getActivity().getLayoutInflater().inflate(R.layout.fragment_activity, null));
        // Stops the WebView from offering to store passwords entered in the page.
        binding.webView.getSettings().setSavePassword(false);
    }

    @Override
    protected void initVM() {
        vm = new CinemaH5ViewModel(getActivity());
    }

    @Override
    protected void setup() {
        initWebView();
        binding.setViewModel(vm);
    }

    protected void initWebView() {
    }

    public void onTabChoosed(){
        // The view model is resumed on every tab selection, not only on the fragment's own resume.
        vm.resume();
    }

    //重写fragment里面的onActivityResult
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the view model after the base handling, and are then logged with their
        // codes and data.
        vm.onActivityResult(requestCode, resultCode, data);
        Logger.debug("ActivityFragment", "onActivityResult-->resultCode=" + resultCode + ",requestCode=" + requestCode + ",data=" + data);
    }
}
