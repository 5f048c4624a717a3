/*
 * Passes only the activity to BaseViewModel; the saved-state bundle and intent are accepted but
 * not used.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quanonix.mvvm.BaseViewModel;

public class BaseActivityViewModel extends BaseViewModel {

    public BaseActivityViewModel(Activity activity, Bundle savedInstanceState, Intent intent) {
        super(activity);
    }
}
