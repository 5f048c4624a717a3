/*
 * Abstract builder that starts an explicit activity from a prepared intent, using a scene
 * transition animation when a shared view and a transition name are both set. Subclasses supply
 * the target class; T is the subclass type returned by the chaining setters.
 */
package com.quanonix.ticket.common.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

public abstract class ActivityLauncher<T> extends IntentBuilder<T> {

	private View view;
	private String transitionName;

	public T setSharedView(View view) {
		this.view = view;
		// Unchecked cast, correct when T is the concrete subclass, as in ActionLauncher extends
		// ActivityLauncher<ActionLauncher>.
		return (T) this;
	}

	public T setTransitionName(String transitionName) {
		this.transitionName = transitionName;
		return (T) this;
	}

	public void start(Context context) {
		launch(context, prepare(context).setClass(context, getTargetClass()));
	}

	public void startForResult(Activity activity, int requestCode) {
		launchForResult(activity, prepare(activity).setClass(activity, getTargetClass()), requestCode);
	}

	protected abstract Class<? extends Activity> getTargetClass();

	@Override
	protected Intent prepare(Context context) {
		// Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so the
		// flag is added only in that case.
		if (context instanceof Activity) return super.prepare(context);
		return super.prepare(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	}

	protected void launch(Context context, Intent intent) {
		// The transition needs an Activity, so a plain Context gets an ordinary start even when
		// view and name are set.
		if (context instanceof Activity && view != null && transitionName != null) {
			Activity activity = (Activity) context;
			ActivityCompat.startActivity(activity, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, transitionName).toBundle());
		} else {
			context.startActivity(intent);
		}
	}

	protected void launchForResult(Activity activity, Intent intent, int requestCode) {
		if (view != null && transitionName != null) {
			ActivityCompat.startActivityForResult(activity, intent, requestCode, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, transitionName).toBundle());
		} else {
			activity.startActivityForResult(intent, requestCode);
		}
	}

}
