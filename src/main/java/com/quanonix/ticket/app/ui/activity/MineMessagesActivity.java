/*
 * Shows the user's messages through MyMessageViewModel. The view model is attached to this
 * activity and bound to the layout, the title is set, and only then are messages loaded. On
 * destroy, open dialogs are dismissed and the binding is released.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.viewhelper.MyMessageViewModel;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.binding.MessagesActivityBinding;

public class MineMessagesActivity extends TicketActivity<MessagesActivityBinding> {
    MyMessageViewModel messagesVm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_mine_messages);
        this.messagesVm = new MyMessageViewModel();
        // Attach runs first, and loadMessages is called last, after the layout already holds the
        // view model.
        this.messagesVm.attach(this);
        this.binding.bindVariable(this.messagesVm);
        setTitleText();
        this.messagesVm.loadMessages();
    }

    public void setTitleText() {
        this.binding.setTitle(getResources().getString(R.string.mine_message));
    }

    @Override
    public BaseVM getVm() {
        return this.messagesVm;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dialogs are closed through the shared DialogManager instance before the binding is
        // released.
        DialogManager.getInstance().dismissAll();
        this.binding.unbind();
    }
}
