/*
 * Extends the activity launcher with implicit intents: when no target class is set, it puts an
 * action and categories on the prepared intent instead. An explicit target class always takes
 * precedence, and with neither set, start and startForResult do nothing.
 */
package com.quanonix.ticket.common.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * ActivityLauncher添加隐式Intent支持
 */
public class ActionLauncher extends ActivityLauncher<ActionLauncher> {

	Class<? extends Activity> targetClass;
	String action;
	/**
	 * Accumulates across addCategory and addCategories calls until clearCategories empties it.
	 */
	ArrayList<String> categories = new ArrayList<String>();

	@Override
	protected Class<? extends Activity> getTargetClass() {
		return targetClass;
	}

	public ActionLauncher setTargetClass(Class<? extends Activity> targetClass) {
		this.targetClass = targetClass;
		return this;
	}

	public ActionLauncher setAction(String action) {
		this.action = action;
		return this;
	}

	public ActionLauncher addCategory(String category) {
		categories.add(category);
		return this;
	}

	public ActionLauncher addCategories(ArrayList<String> mcategories) {
		categories.addAll(mcategories);
		return this;
	}

	public ActionLauncher clearCategories() {
		categories.clear();
		return this;
	}

	@Override
	public void start(Context context) {
		if (targetClass != null) {
			super.start(context);
			return;
		}

		// The implicit path calls startActivity directly, so the shared-element transition set on
		// the base class is not applied here.
		if (action != null) {
			context.startActivity(buildIntent(context));
		}
	}

	@Override
	public void startForResult(Activity activity, int requestCode) {
		if (targetClass != null) {
			super.startForResult(activity, requestCode);
			return;
		}

		if (action != null) {
			activity.startActivityForResult(buildIntent(activity), requestCode);
		}
	}

	/**
	 * prepare comes from ActivityLauncher, so a non-Activity context also gets
	 * FLAG_ACTIVITY_NEW_TASK.
	 */
	Intent buildIntent(Context context) {
		Intent intent = prepare(context);
		intent.setAction(action);
		for (String category : categories) {
			intent.addCategory(category);
		}
		return intent;
	}

}
