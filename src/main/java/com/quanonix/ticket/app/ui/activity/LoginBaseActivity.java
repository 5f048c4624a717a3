/*
 * Abstract base for login screens. onCreate sets the layout that the subclass supplies, binds
 * views with ButterKnife and then calls initViews. A tap on the header back button goes to
 * onBackPressed, and any loading dialog is dismissed when the screen pauses.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.common.base.TicketBaseActivity;

public abstract class LoginBaseActivity extends TicketBaseActivity {
    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initViews();

    protected abstract void onResultReceived(int requestCode, int resultCode, String data);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before ButterKnife.bind, and initViews runs after binding,
        // so subclasses can use their bound fields there.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * The click binding that calls this method is set up in LoginBaseActivity_ViewBinding on
     * btn_header_back.
     */
    @OnClick({2131296699})
    public void onHeaderBackClick() {
        onBackPressed();
    }

    @Override
    public void onPause() {
        // Dismissing before super.onPause keeps a loading dialog from staying up while the screen
        // is in the background.
        DialogManager.getInstance().dismissLoading();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
