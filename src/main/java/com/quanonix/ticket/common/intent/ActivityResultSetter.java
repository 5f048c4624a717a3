/*
 * Builds an activity result and finishes the activity, with the result code defaulting to
 * RESULT_OK.
 */
package com.quanonix.ticket.common.intent;

import android.app.Activity;
import android.content.Intent;

import com.quanonix.ticket.common.keys.IntentKeyMapper;

public class ActivityResultSetter {

	Intent intent;
	int resultCode = Activity.RESULT_OK;
	IntentKeyMapper keyMapper;

	public ActivityResultSetter() {
	}

	public ActivityResultSetter(int resultCode) {
		this.resultCode = resultCode;
	}

	public static ActivityResultSetter create() {
		return new ActivityResultSetter();
	}

	public static ActivityResultSetter createWithCode(int resultCode) {
		return new ActivityResultSetter(resultCode);
	}

	public ActivityResultSetter setIntent(Intent newIntent) {
		this.intent = newIntent;
		return this;
	}

	public ActivityResultSetter setResultCode(int newResultCode) {
		this.resultCode = newResultCode;
		return this;
	}

	public ActivityResultSetter setKeyMapper(IntentKeyMapper newKeyMapper) {
		this.keyMapper = newKeyMapper;
		return this;
	}

	/**
	 * With a key mapper and no intent, the mapper's intent is used; with both, the mapper's extras
	 * are copied into the given intent, which putExtras changes in place. With neither, the result
	 * carries only the code.
	 */
	public void finishWithResult(Activity activity) {
		Intent intentToSet = this.intent;
		if (keyMapper != null) {
			if (intentToSet == null) {
				intentToSet = keyMapper.buildIntent();
			} else {
				intentToSet = intentToSet.putExtras(keyMapper.buildIntent().getExtras());
			}
		}
		if (intentToSet != null) {
			activity.setResult(resultCode, intentToSet);
		} else {
			activity.setResult(resultCode);
		}
		// finish comes after setResult so the result set here is the one delivered to the caller.
		activity.finish();
	}

}
