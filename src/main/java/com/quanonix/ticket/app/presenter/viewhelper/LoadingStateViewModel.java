/*
 * Holds the bindable state of a loading, empty or error placeholder: an icon, a title, a message
 * and flags for the spinner, the empty image, a button and a retry control. Each setter writes its
 * field and notifies observers only when the value actually changes. The notification uses a
 * binding id whose name differs from the field's name.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import androidx.databinding.Bindable;

import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.util.StringUtil;

public class LoadingStateViewModel extends BaseViewModel {
    @Bindable
    public int iconRes;

    @Bindable
    public String title;

    /**
     * Starts with the check-network text, so an error state shown before any setMessage call still
     * has a message.
     */
    @Bindable
    public String message = TicketBaseApplication.getInstance().getString(R.string.check_net_work);

    @Bindable
    public boolean showLoading;

    @Bindable
    public boolean showEmpty;

    @Bindable
    public boolean showButton;

    /**
     * Retry starts visible, while every other flag starts false.
     */
    @Bindable
    public boolean showRetry = true;

    public void setShowButton(boolean showButton) {
        if (this.showButton != showButton) {
            this.showButton = showButton;
            notifyPropertyChanged(BR.refreshViewShow);
        }
    }

    public void setIconRes(int iconRes) {
        if (this.iconRes != iconRes) {
            this.iconRes = iconRes;
            notifyPropertyChanged(BR.refreshImgRes);
        }
    }

    public void setShowEmpty(boolean showEmpty) {
        if (this.showEmpty != showEmpty) {
            this.showEmpty = showEmpty;
            notifyPropertyChanged(BR.refreshImageShow);
        }
    }

    public void setTitle(String title) {
        // A title judged the same by StringUtil.isSameString is not stored again and fires no
        // notification.
        if (!StringUtil.isSameString(this.title, title)) {
            this.title = title;
            notifyPropertyChanged(BR.errMsg);
        }
    }

    public void setMessage(String message) {
        if (!StringUtil.isSameString(this.message, message)) {
            this.message = message;
            notifyPropertyChanged(BR.errMsg2);
        }
    }

    public void setShowLoading(boolean showLoading) {
        if (this.showLoading != showLoading) {
            this.showLoading = showLoading;
            notifyPropertyChanged(BR.errMsg2Show);
        }
    }

    public void setShowRetry(boolean showRetry) {
        if (this.showRetry != showRetry) {
            this.showRetry = showRetry;
            notifyPropertyChanged(BR.refreshButtonShow);
        }
    }
}
