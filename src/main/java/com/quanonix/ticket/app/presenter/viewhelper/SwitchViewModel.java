/*
 * Holds a push-notification switch, seeds its state from PushAlarmHelper, flips it on each toggle
 * and saves the new value, while register and unregister both open the settings screen.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;

import androidx.databinding.ObservableBoolean;

import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.ticket.app.presenter.helper.PushAlarmHelper;
import com.quanonix.ticket.factory.ObjectFactory;

public class SwitchViewModel extends BaseViewModel {

	public ObservableBoolean switchOn = new ObservableBoolean(PushAlarmHelper.isPushEnabled());

	public SwitchViewModel(Activity activity) {
		super(activity);
	}

	public void toggleSwitch() {
		if (switchOn.get()) {
			switchOn.set(false);
		} else {
			switchOn.set(true);
		}

		// The flipped value is saved through PushAlarmHelper right away, so the stored setting
		// follows the switch after each toggle.
		PushAlarmHelper.setPushEnabled(activity, switchOn.get());
	}

	public void register() {
		ObjectFactory.newSettingNavigator().start(activity);
	}

	public void unregister() {
		ObjectFactory.newSettingNavigator().start(activity);
	}
}
