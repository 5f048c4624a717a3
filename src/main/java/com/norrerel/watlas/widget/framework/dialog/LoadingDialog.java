/*
 * Progress dialog with a custom layout holding a message, a progress bar and a holder view.
 * Setters store the message, the progress visibility and the indeterminate flag in fields, and
 * onCreate copies them into the views once through updateViews. Message and visibility changes
 * made after creation are therefore not pushed to the views.
 */
package com.norrerel.watlas.widget.framework.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norrerel.watlas.AppResources;

public class LoadingDialog extends AlertDialog {
    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    private CharSequence message;
    private boolean progressVisible;
    //properties for someone set indeterminate before create()
    private boolean indeterminate;
    private ProgressBar progressBar;
    private TextView messageView;
    private View holderView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AppResources.layout.default_progress_dialog);

        progressBar = (ProgressBar) findViewById(android.R.id.progress);
        messageView = (TextView) findViewById(AppResources.id.message);
        holderView = findViewById(AppResources.id.fl_holder);

        updateViews();
    }


    /**
     * An empty or null message hides the text view, while a non-empty one leaves the visibility
     * set by the layout. The progress bar stays hidden unless setProgressVisible(true) was called
     * before creation.
     */
    private void updateViews() {
        messageView.setText(message);

        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        }

        progressBar.setVisibility(progressVisible ? View.VISIBLE : View.GONE);
        progressBar.setIndeterminate(indeterminate);
    }

    /**
     * Does nothing until onCreate has found the holder view.
     */
    public void setHolderBackground(Drawable d) {
        if (holderView != null) {
            holderView.setBackgroundDrawable(d);
        }
    }

    @Override
    public void setMessage(CharSequence message) {

        this.message = message;
    }

    public void setProgressVisible(boolean visible) {
        this.progressVisible = visible;
    }

    /**
     * Applied straight to the progress bar once it exists; before that the value is kept in the
     * field for updateViews.
     */
    public void setIndeterminate(boolean indeterminate) {
        if (progressBar != null) {
            progressBar.setIndeterminate(indeterminate);
        } else {
            this.indeterminate = indeterminate;
        }
    }
}
