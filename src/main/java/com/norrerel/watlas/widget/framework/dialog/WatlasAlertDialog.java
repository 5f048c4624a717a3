/*
 * Alert dialog with a custom layout, built from an AlertParams record that a Builder fills in.
 * create builds the dialog around the builder's own params instance. apply then turns each button
 * listener into a Message through setButton, which writes the text and the message back into those
 * same params. onCreate reads the params once to set up the title, the message or custom view, and
 * the buttons. A button click sends a copy of its tagged Message to ButtonHandler on the main
 * looper, followed by a dismiss message.
 */
package com.norrerel.watlas.widget.framework.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norrerel.watlas.AppResources;

import java.lang.ref.WeakReference;

public class WatlasAlertDialog extends AlertDialog implements DialogInterface {

    private TextView titleView;
    private TextView messageView;
    private FrameLayout contentView;
    private View splitView;
    private View buttonBar;
    private Button leftButton;
    private Button rightButton;
    /**
     * Shared with the Builder that created this dialog, so builder changes made before onCreate
     * still show up in the dialog.
     */
    private AlertParams params;
    /**
     * On HONEYCOMB and later the positive button goes on the right and the negative on the left;
     * on earlier platforms the sides swap.
     */
    private  boolean isHoneycomb = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    private View dividerView;

    public WatlasAlertDialog(AlertParams params) {
        super(params.context, AppResources.style.default_alert_dialog_theme);
        this.params = params;
        // The handler keeps only a weak reference to this dialog.
        dialogInterface = this;
        handler = new ButtonHandler(dialogInterface);
    }

    private DialogInterface dialogInterface;

    private Handler handler;
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the Message set in setupButtons. Null means the button had no listener,
            // so a click only closes the dialog.
            Message msg = (Message) v.getTag();
            if (msg == null) {
                dismiss();
            } else {
                // A copy is sent because the looper recycles a Message after dispatch; sending the
                // copy keeps the tagged original usable for later clicks.
                final Message m = Message.obtain(msg);
                if (m != null) {
                    m.sendToTarget();
                }
                // When the listener message targets this same handler, it is queued ahead of this
                // dismiss message, so the listener runs before the dialog closes.
                handler.obtainMessage(ButtonHandler.WHAT_DISMISS, dialogInterface).sendToTarget();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are looked up here, so every setup method depends on this content view having
        // been set.
        setContentView(AppResources.layout.default_dialog_alert_layout);
        leftButton = (Button) findViewById(AppResources.id.left_button);
        rightButton = (Button) findViewById(AppResources.id.right_button);
        splitView = findViewById(AppResources.id.dialog_split_v);
        titleView = (TextView) findViewById(AppResources.id.dialog_title);
        messageView = (TextView) findViewById(AppResources.id.dialog_message);
        dividerView= findViewById(AppResources.id.dialog_divider);
        contentView = (FrameLayout) findViewById(AppResources.id.dialog_content_view);
        buttonBar=findViewById(AppResources.id.dialog_button_group);
        // The setup methods read params only at this point; changes to params after onCreate are
        // not reflected.
        setupTitle();
        setupMessage();
        setupContent();
        setupButtons();
    }


    private void setupTitle() {
        // An empty title hides both the title and the divider under it.
        if (TextUtils.isEmpty(params.title)) {
            titleView.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
            // The icon is shown only together with a non-empty title, drawn at the title's start.
            if (params.icon != null) {
                titleView.setCompoundDrawablesWithIntrinsicBounds(params.icon, null, null, null);
            }
            titleView.setText(params.title);
        }
    }

    private void setupMessage() {
        // A custom view takes precedence over the text: with a view set, the message is hidden
        // even when it is not empty.
        boolean showMessage = !TextUtils.isEmpty(params.message) && params.view == null;
        if (showMessage) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(params.message);
        } else {
            messageView.setVisibility(View.GONE);
        }
    }


    private void setupContent() {
        if (params.view == null) {

            return;
        }

        // Clears the frame first so the custom view is its only child.
        contentView.removeAllViews();
        contentView.addView(params.view);
        final boolean center = params.flagValue;
    }

    /**
     *
     * @return 是否有按钮
     */
    private boolean setupButtons() {
        // The positive and negative roles are mapped onto the left and right buttons according to
        // isHoneycomb.
        Button positiveButton;
        Button negativeButton;
        if (isHoneycomb) {
            positiveButton = rightButton;
            negativeButton = leftButton;
        } else {
            positiveButton = leftButton;
            negativeButton = rightButton;
        }

        // For example, two button texts give a count of 2, showing the split line and the bar; one
        // text gives 1, showing the bar without the split; none hides the whole bar. The method
        // returns whether any button is shown.
        int visibleButtonCount = 0;
        if (TextUtils.isEmpty(params.positiveButtonText)) {
            positiveButton.setVisibility(View.GONE);
        } else {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setText(params.positiveButtonText);
            positiveButton.setOnClickListener(buttonClickListener);
            // The tag carries the click Message that buttonClickListener reads; a null Message
            // makes the button just dismiss.
            positiveButton.setTag(params.positiveButtonMessage);
            visibleButtonCount++;
        }
        if (TextUtils.isEmpty(params.negativeButtonText)) {
            negativeButton.setVisibility(View.GONE);
        } else {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setText(params.negativeButtonText);
            negativeButton.setOnClickListener(buttonClickListener);
            negativeButton.setTag(params.negativeButtonMessage);
            visibleButtonCount++;
        }

        splitView.setVisibility(visibleButtonCount > 1 ? View.VISIBLE : View.GONE);
        buttonBar.setVisibility(visibleButtonCount != 0 ? View.VISIBLE : View.GONE);

        return visibleButtonCount != 0;
    }

    /**
     * With a listener but no Message, the listener is wrapped in a handler Message whose what is
     * the button constant, which ButtonHandler uses to dispatch it. Only BUTTON_POSITIVE and
     * BUTTON_NEGATIVE are accepted; any other value throws IllegalArgumentException. It takes
     * effect only if called before onCreate.
     */
    public void setButton(int whichButton, CharSequence text, OnClickListener listener, Message msg) {
        if (msg == null && listener != null) {
            msg = handler.obtainMessage(whichButton, listener);
        }

        switch (whichButton) {

            case DialogInterface.BUTTON_POSITIVE:
                params.positiveButtonText = text;
                params.positiveButtonMessage = msg;
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                params.negativeButtonText = text;
                params.negativeButtonMessage = msg;
                break;

            default:
                throw new IllegalArgumentException("Button does not exist");
        }
    }

    private static final class ButtonHandler extends Handler {

        /**
         * Positive, while the DialogInterface button constants are negative (-1, -2, -3), so it
         * cannot collide with them.
         */
        private static final int WHAT_DISMISS = 1;

        /**
         * Weak so queued messages do not keep the dialog alive; a listener may receive null if the
         * dialog has been collected.
         */
        private WeakReference<DialogInterface> dialogRef;

        public ButtonHandler(DialogInterface dialog) {
            super(Looper.getMainLooper());
            dialogRef = new WeakReference<DialogInterface>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case DialogInterface.BUTTON_POSITIVE:
                case DialogInterface.BUTTON_NEGATIVE:
                case DialogInterface.BUTTON_NEUTRAL:
                    // Expects obj to be the OnClickListener placed there by setButton.
                    final OnClickListener listener = (OnClickListener) msg.obj;
                    listener.onClick(dialogRef.get(), msg.what);
                    break;
                case WHAT_DISMISS:
                    // The dialog to close travels in obj rather than through the weak reference.
                    final DialogInterface dialogInterface = (DialogInterface) msg.obj;
                    dialogInterface.dismiss();
                    break;
            }
        }
    }


    private static class AlertParams {
        Context context;
        Drawable icon;
        CharSequence title;
        CharSequence message;
        View view;
        /**
         * Dialogs are not cancelable unless the builder sets it.
         */
        boolean cancelable = false;
        boolean flagValue = false;
        DialogInterface.OnKeyListener keyListener;
        CharSequence positiveButtonText;
        CharSequence negativeButtonText;
        OnCancelListener cancelListener;
        OnClickListener positiveButtonListener;
        OnClickListener negativeButtonListener;
        Message positiveButtonMessage;
        Message negativeButtonMessage;
    }


    public static class Builder {

        /**
         * This same instance is handed to every dialog this builder creates.
         */
        private final AlertParams params;

        public Builder(Context context) {
            params = new AlertParams();
            params.context = context;
        }

        public Builder setMessage(int messageId) {
            params.message = params.context.getText(messageId);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            params.message = message;
            return this;
        }

        public Builder setTitle(int titleId) {
            return setTitle(params.context.getText(titleId));
        }

        public Builder setTitle(CharSequence title) {
            params.title = title;
            return this;
        }

        public Builder setIcon(int resId) {
            return setIcon(params.context.getResources().getDrawable(resId));
        }

        public Builder setIcon(Drawable icon) {
            params.icon = icon;
            return this;
        }

        public Builder setView(View view) {
            params.view = view;
            return this;
        }

        public Builder setPositiveButton(int textId, OnClickListener listener) {
            return setPositiveButton(params.context.getString(textId), listener);
        }

        public Builder setPositiveButton(CharSequence text, OnClickListener listener) {
            params.positiveButtonText = text;
            params.positiveButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, OnClickListener listener) {
            return setNegativeButton(params.context.getText(textId), listener);
        }

        public Builder setNegativeButton(CharSequence text, OnClickListener listener) {
            params.negativeButtonText = text;
            params.negativeButtonListener = listener;
            return this;
        }

        /**
         * Only buttons with non-null text are registered; empty but non-null text still passes
         * here and is hidden later by setupButtons.
         */
        public void apply(WatlasAlertDialog dialog) {
            if (params.positiveButtonText != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, params.positiveButtonText,
                        params.positiveButtonListener, null);
            }
            if (params.negativeButtonText != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, params.negativeButtonText,
                        params.negativeButtonListener, null);
            }
        }

        /**
         * These setters return void, so unlike the others they cannot be chained.
         */
        public void setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
        }

        public void setFlagValue(boolean flagValue) {
            params.flagValue = flagValue;
        }

        public void setOnKeyListener(OnKeyListener onKeyListener) {
            params.keyListener = onKeyListener;
        }

        /**
         * Touching outside never cancels the dialog; cancelling with the back key follows
         * params.cancelable.
         */
        public WatlasAlertDialog create() {
            WatlasAlertDialog dialog = new WatlasAlertDialog(params);
            apply(dialog);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(params.cancelable);
            dialog.setOnCancelListener(params.cancelListener);
            if (params.keyListener != null) {
                dialog.setOnKeyListener(params.keyListener);
            }
            return dialog;
        }

        public WatlasAlertDialog show() {
            final WatlasAlertDialog dialog = create();
            dialog.show();
            // Requests that the soft keyboard be visible while the dialog's window has focus.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            return dialog;
        }
    }
}
