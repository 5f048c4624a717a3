/* com.quanonix.mvvm.BaseViewModel, of the app's MVVM library (written from its users): the base of the
   screens' view models. It holds the screen's activity; back closes the screen, and the other screen events do
   nothing unless a view model overrides them. It is observable, so that its bindable properties rebind the views. */
package com.quanonix.mvvm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.BaseObservable;

public class BaseViewModel extends BaseObservable implements BaseVM {
    protected Activity activity;

    public BaseViewModel() {
    }

    public BaseViewModel(Activity activity) {
        this.activity = activity;
    }

    /** Hands the screen to a view model made without it. */
    public void attach(Activity activity) {
        this.activity = activity;
    }

    /** Sets the screen's activity, as attach does. */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /** Where a view model reads its texts from the resources; it calls it itself (the base reads none). */
    protected void loadStrings() {
    }

    protected boolean isActivityAlive() {
        return activity != null && !activity.isFinishing();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    /** Saves nothing of its own: the activity keeps its state. */
    @Override
    public Bundle onSaveInstanceState(Bundle outState) {
        return outState;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Back closes the screen. */
    @Override
    public void clickBack() {
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void ensure() {
    }

    @Override
    public void destroy() {
        activity = null;
    }
}
