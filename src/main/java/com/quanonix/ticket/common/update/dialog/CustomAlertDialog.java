/*
 * Builds an app-styled alert dialog from a Builder that fills one shared Params object with a
 * title, icon, message or custom view, and up to two buttons. create() passes each button's text
 * and listener to bindButton, which wraps the listener in a Message aimed at a main-thread
 * ButtonHandler and stores it in Params. onCreate then inflates the layout and shows or hides each
 * part from Params, tagging each visible button with its Message. A click sends a copy of that
 * Message to run the listener, then posts a second message that dismisses the dialog; a button
 * with no Message only dismisses. Buttons must be bound before the dialog is first shown, because
 * Params is read only in onCreate.
 */
package com.quanonix.ticket.common.update.dialog;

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

import com.quanonix.ticket.common.R;

import java.lang.ref.WeakReference;

/**
 * 基于AlertDialog生成的自定义dialog
 */
public class CustomAlertDialog extends AlertDialog implements DialogInterface {

    /**
     * Picks which physical button is positive: from API 11 on, positive is the right button and
     * negative the left; below that they swap.
     */
    private boolean isHoneycomb = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;

    private Params params;// 封装各种需求属性

    private Button leftButton;
    private Button rightButton;
    private View splitView;
    private TextView titleView;
    private TextView messageView;

    private View dividerView;

    private FrameLayout contentPanel;
    private View buttonPanel;

    /**
     * Holds this dialog as a DialogInterface so that dismiss messages carry it as their obj.
     */
    private DialogInterface dialogInterface;
    /**
     * Main-looper handler that runs button listeners and dismissals; both bindButton and the click
     * listener send to it.
     */
    private Handler handler;

    /**
     * 构造方法
     * 
     * @param args 封装属性参数
     */
    public CustomAlertDialog(Params args) {
        // Params is kept by reference, not copied, so bindButton and later Builder setters write
        // into the same object the dialog reads in onCreate.
        super(args.context, R.style.alert_dialog_theme);
        this.params = args;

        dialogInterface = this;
        // The handler keeps only a weak reference to the dialog, so messages stored in Params do
        // not hold the dialog strongly through the handler.
        handler = new ButtonHandler(dialogInterface);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.customer_alert_layout);

        // Every view lookup must follow setContentView, or findViewById returns null and the setup
        // calls below fail.
        leftButton = (Button) findViewById(R.id.left_button);
        rightButton = (Button) findViewById(R.id.right_button);
        splitView = findViewById(R.id.dialog_split_v);

        titleView = (TextView) findViewById(R.id.dialog_title);
        messageView = (TextView) findViewById(R.id.dialog_message);
        dividerView = findViewById(R.id.dialog_divider);

        contentPanel = (FrameLayout) findViewById(R.id.dialog_content_view);
        buttonPanel = findViewById(R.id.dialog_button_group);

        // Runs once per dialog instance, so changes to Params after the first show are not
        // reflected in the views.
        setupTitle();
        setupMessage();
        setupContent();
        setupButtons();
    }

    /**
     * 设置title
     */
    private void setupTitle() {
        // A null or empty title hides both the title and its divider, and the icon is then never
        // drawn.
        if (TextUtils.isEmpty(params.title)) {
            titleView.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
            if (params.icon != null) {
                // The icon is drawn to the left of the title text at its own intrinsic size.
                titleView.setCompoundDrawablesWithIntrinsicBounds(params.icon, null, null, null);
            }
            titleView.setText(params.title);
        }
    }

    /**
     * 设置message
     */
    private void setupMessage() {
        boolean showMessage = !TextUtils.isEmpty(params.message);
        // A custom view takes precedence: when Params.view is set, the text message is hidden even
        // if it is non-empty.
        showMessage = showMessage && params.view == null;
        if (showMessage) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(params.message);
        } else {
            messageView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置dialog的内容区
     */
    private void setupContent() {
        // Without a custom view, the content panel keeps whatever the layout defines.
        if (params.view == null) { return; }

        // Clearing first keeps the panel to exactly one child, the supplied view.
        contentPanel.removeAllViews();
        contentPanel.addView(params.view);

        boolean flag = params.displayFlag;

    }

    /**
     * 设置按钮属性
     * 
     * @return 是否有为按钮添加监听
     */
    private boolean setupButtons() {
        int buttonsCount = 0;

        // Maps logical roles to physical buttons; for example, on API 21 the positive text goes on
        // rightButton.
        final Button positiveButton = isHoneycomb ? rightButton : leftButton;
        final Button negativeButton = isHoneycomb ? leftButton : rightButton;

        boolean shouldAddOnClickListener = false;

        // 设置ok button
        if (TextUtils.isEmpty(params.positiveButtonText)) {
            // Empty text hides the button even if bindButton stored a Message for it, since
            // bindButton accepts an empty string as well as null only being skipped by apply.
            positiveButton.setVisibility(View.GONE);
        } else {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setText(params.positiveButtonText);
            positiveButton.setOnClickListener(buttonClickListener);
            // The tag carries the Message built in bindButton; a null tag makes the click handler
            // just dismiss.
            positiveButton.setTag(params.positiveButtonMessage);
            shouldAddOnClickListener = true;
            buttonsCount++;
        }

        // 设置 cancel button
        if (TextUtils.isEmpty(params.negativeButtonText)) {
            negativeButton.setVisibility(View.GONE);
        } else {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setText(params.negativeButtonText);
            negativeButton.setOnClickListener(buttonClickListener);
            negativeButton.setTag(params.negativeButtonMessage);
            shouldAddOnClickListener = true;
            buttonsCount++;
        }

        // 设置分割线
        splitView.setVisibility(buttonsCount > 1 ? View.VISIBLE : View.GONE);

        // 设置buttonPanel
        buttonPanel.setVisibility(buttonsCount != 0 ? View.VISIBLE : View.GONE);

        // Returns true when at least one button got a listener; with no visible buttons the whole
        // button panel is hidden.
        if (!shouldAddOnClickListener) { return false; }

        return true;
    }

    /**
     * Shared by both buttons; it tells them apart only by the Message stored in each button's tag.
     */
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            Message msg = (Message) v.getTag();

            if (msg == null) {
                dismiss(); // 没有tag，点击后默认取消弹窗
                return;
            } else {
                // A copy is sent rather than the stored Message, because a sent Message is
                // recycled after dispatch and the stored one must stay valid for later clicks.
                Message copy = Message.obtain(msg);
                if (copy != null) {
                    copy.sendToTarget();
                }
            }
            // Dismissal is queued after the listener message on the same handler, so the listener
            // runs before the dialog closes.
            handler.obtainMessage(ButtonHandler.WHAT_DISMISS, dialogInterface).sendToTarget();
        }
    };

    /**
     * 对按钮添加监听，dialog的公共操作
     * 
     * @param whichButton
     * @param text
     * @param listener
     * @param msg
     */
    public void bindButton(int whichButton, CharSequence text, OnClickListener listener, Message msg) {
        // A caller-supplied Message wins; otherwise the listener is wrapped with what set to the
        // button constant so ButtonHandler can route it. If both are null, msg stays null and the
        // click only dismisses.
        if (msg == null && listener != null) {
            msg = handler.obtainMessage(whichButton, listener);
        }

        // Only positive and negative are supported; for example, passing BUTTON_NEUTRAL throws
        // IllegalArgumentException.
        switch (whichButton) {
            case DialogInterface.BUTTON_NEGATIVE:
                this.params.negativeButtonText = text;
                this.params.negativeButtonMessage = msg;
                break;

            case DialogInterface.BUTTON_POSITIVE:
                this.params.positiveButtonText = text;
                this.params.positiveButtonMessage = msg;
                break;

            default:
                throw new IllegalArgumentException("Button does not exist");
        }
    }

    /**
     * AlertDialog的封装类
     * 
     */
    public static class Builder {
        /**
         * Created once per Builder and handed by reference to every dialog that create() builds.
         */
        private final Params params;

        public Builder(Context context) {
            params = new Params();
            params.context = context;
        }

        public Builder setMessage(int message) {
            params.message = params.context.getText(message);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            params.message = message;
            return this;
        }

        public Builder setTitle(int title) {
            return setTitle(params.context.getText(title));
        }

        public Builder setTitle(CharSequence title) {
            params.title = title;
            return this;
        }

        public Builder setIcon(int icon) {
            // Loads the drawable from the context's resources; the icon appears only if a title is
            // also set.
            return setIcon(params.context.getResources().getDrawable(icon));
        }

        public Builder setIcon(Drawable icon) {
            params.icon = icon;
            return this;
        }

        public Builder setView(View view) {

            params.view = view;
            return this;
        }

        public Builder setPositiveButton(int textId, final OnClickListener listener) {
            setPositiveButton(params.context.getString(textId), listener);
            return this;
        }

        public Builder setPositiveButton(CharSequence text, final OnClickListener listener) {
            // Only text and listener are stored here; they reach the dialog when create() calls
            // apply.
            params.positiveButtonText = text;
            params.positiveButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, final OnClickListener listener) {
            setNegativeButton(params.context.getText(textId), listener);
            return this;
        }

        public Builder setNegativeButton(CharSequence text, final OnClickListener listener) {
            params.negativeButtonText = text;
            params.negativeButtonListener = listener;
            return this;
        }

        /**
         * 在里面完成属性apply操作
         * 
         * @param dialog 需要添加属性的dialog
         */
        public void apply(CustomAlertDialog dialog) {
            // Null text skips binding, so that button's Message stays null and setupButtons hides
            // it.
            if (params.positiveButtonText != null) {
                dialog.bindButton(DialogInterface.BUTTON_POSITIVE, params.positiveButtonText, params.positiveButtonListener, null);
            }
            if (params.negativeButtonText != null) {
                dialog.bindButton(DialogInterface.BUTTON_NEGATIVE, params.negativeButtonText, params.negativeButtonListener, null);
            }
        }

        public void setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
        }

        public void setDisplayFlag(boolean flag) {
            params.displayFlag = flag;
        }

        public void setOnKeyListener(OnKeyListener onKeyListener) {
            params.onKeyListener = onKeyListener;
        }

        /**
         * Touch-outside cancel is always off, and cancelable defaults to false through Params, so
         * by default only a button or key listener closes the dialog.
         */
        public CustomAlertDialog create() {
            CustomAlertDialog dialog = new CustomAlertDialog(params);

            apply(dialog);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(params.cancelable);
            dialog.setOnCancelListener(params.onCancelListener);
            if (params.onKeyListener != null) {
                dialog.setOnKeyListener(params.onKeyListener);
            }
            return dialog;
        }

        public CustomAlertDialog show() {
            CustomAlertDialog dialog = create();
            // The soft-input mode is set after show(), when the dialog's window already exists.
            dialog.show();
            //软键盘弹起
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            return dialog;
        }
    }

    /**
     * ButtonHandler,给各个按钮添加默认监听，提供按钮点击后默认动作：1、dismiss；2、执行按钮所添加的listener
     */
    private static final class ButtonHandler extends Handler {
        /**
         * Value 1 cannot clash with the DialogInterface button constants (-1, -2, -3), so one
         * switch can tell dismissals from clicks.
         */
        private static final int WHAT_DISMISS = 1;

        private WeakReference<DialogInterface> dialogRef;

        public ButtonHandler(DialogInterface dialog) {
            // Bound to the main looper so that listeners and dismiss always run on the UI thread,
            // whichever thread sends the message.
            super(Looper.getMainLooper()); // 主线程
            dialogRef = new WeakReference<DialogInterface>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            // Button messages carry the listener as obj and pass the weakly held dialog, which is
            // null if it has been collected; dismiss messages carry the dialog itself as obj. Any
            // other what value is ignored.
            switch (msg.what) {
                case DialogInterface.BUTTON_POSITIVE:
                case DialogInterface.BUTTON_NEGATIVE:
                case DialogInterface.BUTTON_NEUTRAL:
                    ((OnClickListener) msg.obj).onClick(dialogRef.get(), msg.what);
                    break;

                case WHAT_DISMISS:
                    ((DialogInterface) msg.obj).dismiss();
                    break;
            }
        }
    }

    /**
     * Builder的参数封装类
     * 
     */
    private static class Params {
        Context context;
        CharSequence title;// dialog标题
        Drawable icon;// dialog标题图标
        CharSequence message;// 内容区为文本时显示的文本
        View view;// 内容区有view的时显示的view

        /**
         * Read only in setupContent; it does not change what the dialog displays.
         */
        boolean displayFlag = false;
        CharSequence positiveButtonText;// ok button的text
        DialogInterface.OnClickListener positiveButtonListener;// ok
                                                               // button的listener
        Message positiveButtonMessage;// ok button的message

        CharSequence negativeButtonText;// cancel button的text
        DialogInterface.OnClickListener negativeButtonListener;// cancel
                                                               // button的listener
        Message negativeButtonMessage;// cancel button的message

        /**
         * False unless the Builder's setCancelable is called with true.
         */
        boolean cancelable = false;
        DialogInterface.OnCancelListener onCancelListener;
        DialogInterface.OnKeyListener onKeyListener;

    }

}
