/*
 * Abstract builder that starts or binds a service, sending the intent from IntentBuilder's prepare
 * with its class set to the subclass's service.
 */
package com.quanonix.ticket.common.intent;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

public abstract class ServiceLauncher<T> extends IntentBuilder<T> {

	protected abstract Class<? extends Service> getServiceClass();

	public void start(Context context) {
		Intent intent = prepare(context);
		// setClass replaces any component already on the prepared intent.
		intent.setClass(context, getServiceClass());
		context.startService(intent);
	}

	public void bind(Context context, ServiceConnection conn, int flags) {
		Intent intent = prepare(context);
		intent.setClass(context, getServiceClass());
		context.bindService(intent, conn, flags);
	}

}
