/*
 * Builds Handlers that hold their Handler.Callback only weakly, so the handler does not keep the
 * callback's owner alive. MessageHandler runs a message's own Runnable directly; otherwise it
 * offers the message to the callback if that is still reachable, then falls back to the normal
 * Handler dispatch. HandlerWrapper pairs a MessageHandler with a strong reference to the callback
 * and forwards the usual send, post, obtain and remove calls to it.
 */
package com.ali.yulebao.utils;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class UIHandlerFactory {

	/**
	 * Callback only renames Handler.Callback under this class and adds no methods.
	 */
	public interface Callback extends Handler.Callback{}

	/**
	 * Creates a MessageHandler that holds the callback through a weak reference.
	 */
	public static MessageHandler create(Handler.Callback callback) {
		// The caller must keep its own strong reference to the callback, or dispatch may find it
		// already collected.
		return new MessageHandler(callback);
	}

	/**
	 * The returned wrapper holds the callback strongly, unlike the MessageHandler on its own.
	 */
	private static HandlerWrapper createWrapper(Handler.Callback callback) {
		return new HandlerWrapper(callback);
	}

	/**
	 * The wrapper's callback field keeps the callback strongly reachable for as long as the
	 * wrapper is, which the handler's weak reference alone would not do.
	 */
	private static class HandlerWrapper {
		@SuppressWarnings("unused")
		private Handler.Callback callback;
		private MessageHandler handler;

		public HandlerWrapper(Handler.Callback callback) {
			this.callback = callback;
			handler = new MessageHandler(this.callback);
		}

		public Handler getHandler() {
			return handler;
		}

		public final boolean sendEmptyMessage(int what) {
			if (handler != null)
				return handler.sendEmptyMessage(what);
			return false;
		}

		public final boolean sendEmptyMessageDelayed(int what, long delayMillis) {
			if (handler != null)
				return handler.sendEmptyMessageDelayed(what, delayMillis);
			return false;
		}

		public final boolean sendEmptyMessageAtTime(int what, long uptimeMillis) {
			if (handler != null)
				return handler.sendEmptyMessageAtTime(what, uptimeMillis);
			return false;
		}

		public final boolean sendMessageDelayed(Message msg, long delayMillis) {
			if (handler != null)
				return handler.sendMessageDelayed(msg, delayMillis);
			return false;
		}

		public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
			if (handler != null)
				return handler.sendMessageAtTime(msg, uptimeMillis);
			return false;
		}

		public final boolean sendMessageAtFrontOfQueue(Message msg) {
			if (handler != null)
				return handler.sendMessageAtFrontOfQueue(msg);
			return false;
		}

		public final void removeMessages(int what) {
			if (handler != null)
				handler.removeMessages(what);
		}

		public final void removeMessagesWithToken(int what, Object token) {
			if (handler != null)
				handler.removeMessages(what, token);
		}

		public final void removeCallbacksAndMessages(Object token) {
			if (handler != null)
				handler.removeCallbacksAndMessages(token);
		}

		public final Message obtainEmptyMessage() {
			if (handler != null)
				return handler.obtainMessage();
			return Message.obtain();

		}

		public final Message obtainMessageWhat(int what) {
			if (handler != null)
				return handler.obtainMessage(what);
			return Message.obtain();

		}

		public final Message obtainMessageWithObj(int what, Object obj) {
			if (handler != null)
				return handler.obtainMessage(what, obj);
			return Message.obtain();
		}

		public final Message obtainMessageWithArgs(int what, int arg1, int arg2) {
			if (handler != null)
				return handler.obtainMessage(what, arg1, arg2);
			return Message.obtain();
		}

		public final Message obtainMessageWithArgsObj(int what, int arg1,
				int arg2, Object obj) {
			if (handler != null)
				return handler.obtainMessage(what, arg1, arg2, obj);
			return Message.obtain();
		}

		public final boolean post(Runnable r) {
			if (handler != null)
				return handler.post(r);
			return false;
		}

		public final boolean postAtTime(Runnable r, long uptimeMillis) {
			if (handler != null)
				return handler.postAtTime(r, uptimeMillis);
			return false;
		}

		public final boolean postAtTimeWithToken(Runnable r, Object token,
				long uptimeMillis) {
			if (handler != null)
				return handler.postAtTime(r, token, uptimeMillis);
			return false;
		}

		public final boolean postDelayed(Runnable r, long delayMillis) {
			if (handler != null)
				return handler.postDelayed(r, delayMillis);
			return false;
		}

		public final boolean postAtFrontOfQueue(Runnable r) {
			if (handler != null)
				return handler.postAtFrontOfQueue(r);
			return false;
		}

		public final void removeCallbacks(Runnable r) {
			if (handler != null)
				handler.removeCallbacks(r);
		}

		public final void removeCallbacksWithToken(Runnable r, Object token) {
			if (handler != null)
				handler.removeCallbacks(r, token);
		}

		public final boolean sendMessage(Message msg) {
			if (handler != null)
				return handler.sendMessage(msg);
			return false;
		}
	}

	/**
	 * Handler that holds its callback through a weak reference.
	 */
	public static class MessageHandler extends Handler {

		/**
		 * Stays null when the constructor gets a null callback, and then every message goes
		 * straight to Handler's own dispatch.
		 */
		WeakReference<Handler.Callback> callbackRef = null;

		/**
		 * Uses Handler's no-argument constructor, so the handler is bound to the Looper of the
		 * thread that creates it.
		 */
		public MessageHandler(Handler.Callback callback) {
			if (callback != null)
				callbackRef = new WeakReference<Handler.Callback>(callback);

		}

		@Override
		public void dispatchMessage(Message msg) {
			// A null message is ignored rather than passed on.
			if (msg == null)
				return;

			// Messages from post and its variants carry a Runnable, which runs here without
			// touching the callback.
			if (msg.getCallback() != null) {
				msg.getCallback().run();
			} else {// Our callback retention
				try {
					// Once the callback has been collected, get returns null and the message falls
					// through to super.dispatchMessage.
					Handler.Callback callback = callbackRef != null ? callbackRef.get() : null;
					if (callback != null) {
						// A true result consumes the message; false lets Handler's own dispatch,
						// and so handleMessage, see it too.
						if (callback.handleMessage(msg)) {
							return;
						}
					}

					// Now we have to preserve the
					// handleMessage(Message)
					// interface
					super.dispatchMessage(msg);
				} catch (NullPointerException e) {
					// A NullPointerException from the callback is logged and then rethrown.
					Logger.warn("UIHandlerFactory Callback is null");
					e.printStackTrace();
					throw e;
				}

			}
		}

	}
}
