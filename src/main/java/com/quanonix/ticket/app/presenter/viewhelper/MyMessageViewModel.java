/*
 * Shows a message list and reloads it from the account service on every resume and on refresh.
 * Each load shows a loading dialog. A reply with items replaces the bound list with one MessageVo
 * per item. A failure applies an error state to emptyStatus, and a cache hit only closes the
 * dialog. itemBinding draws each row from listitem_my_message. Pressing back publishes an OK
 * result event with an empty intent for the hosting view to act on.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.content.Intent;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.mvvm.event.model.ActivityResultEvent;
import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.MessageVo;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.model.MyMessageMo;
import com.quanonix.ticket.biz.service.AccountService;
import com.quanonix.ticket.biz.api.AccountApi;
import com.quanonix.ticket.common.shawshank.MtopResultListener;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class MyMessageViewModel extends BaseViewModel {

    /**
     * Set when back is pressed. Whatever observes this field decides how the screen closes.
     */
    public ObservableField<ActivityResultEvent> result = new ObservableField<>();

    /**
     * An observable list, so replacing its contents updates the bound list without a new adapter.
     */
    public List<MessageVo> messages = new ObservableArrayList<>();

    public final ItemBinding itemBinding = ItemBinding.of(BR.messageVo, R.layout.listitem_my_message);
    /**
     * Starts true, so the empty view shows until a load returns items.
     */
    public ObservableBoolean isEmpty = new ObservableBoolean(true);
    public LoadingStateViewModel emptyStatus = new LoadingStateViewModel();

    private AccountService service = ShawshankServiceManager.getSafeShawshankService(
            AccountService.class.getName(), AccountApi.class.getName());

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up messages that changed while another screen was on top.
        loadMessages();
    }

    public void loadMessages() {
        // With a null service the load is skipped without any message.
        if (service != null) {
            // Tagged with this model's hash code, which destroy uses to cancel the request.
            service.getMyMessages(this.hashCode(), new MtopResultListener<List<MyMessageMo>>() {

                @Override
                public void onPreExecute() {
                    DialogManager.getInstance().showLoading(activity, activity.getResources().getString(R.string.loading_data), false);
                }


                @Override
                public void hitCache(boolean hitCache, List<MyMessageMo> v) {
                    onCacheHit(hitCache, v);
                }

                @Override
                public void onSuccess(List<MyMessageMo> v) {
                    onMessagesLoaded(v);
                }

                @Override
                public void onFail(int status, int errorCode, String errorMsg) {
                    DialogManager.getInstance().dismissLoading();
                    ViewStateApplier.applyState(emptyStatus, errorMsg, true, true, R.mipmap.net_work_error);
                }

                public void onCacheHit(boolean hitCache, List<MyMessageMo> v) {
                    // A cache hit only closes the loading dialog. The list itself changes only in
                    // onMessagesLoaded.
                    DialogManager.getInstance().dismissLoading();
                }

                public void onMessagesLoaded(List<MyMessageMo> mos) {
                    // A null or empty reply sets isEmpty but keeps the rows already shown. For
                    // example, an empty refresh after three messages leaves those three in the
                    // list.
                    if (mos != null && mos.size() > 0) {
                        List<MessageVo> vos = new ArrayList<>();
                        for (MyMessageMo mo : mos) {
                            MessageVo vo = new MessageVo(mo);
                            vos.add(vo);
                        }
                        // Clearing and then adding replaces the contents in place, so bound views
                        // keep observing the same list object.
                        messages.clear();
                        messages.addAll(vos);
                        isEmpty.set(false);
                    } else {
                        isEmpty.set(true);
                    }
                    DialogManager.getInstance().dismissLoading();
                    // 成功不显示重试按钮
                    emptyStatus.setShowButton(false);
                }
            });
        }
    }

    @Override
    public void clickBack() {
        result.set(new ActivityResultEvent(Activity.RESULT_OK, new Intent()));
    }

    @Override
    public void destroy() {
        super.destroy();
        service.cancel(hashCode());
    }

    public void refresh() {
        loadMessages();
    }
}
