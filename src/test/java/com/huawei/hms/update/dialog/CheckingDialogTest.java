/*
 * Shows CheckingDialog through a DialogCallback that supplies a real activity and records calls.
 * The shown dialog must be a visible ProgressDialog whose message is the hms_checking string and
 * has a real size. cancelDialog must call onCancel only, so the record reads exactly cancel.
 */
package com.huawei.hms.update.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CheckingDialogTest {

    @Test
    public void showsProgressDialogWithItsMessageAndReportsCancel() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final StringBuilder calls = new StringBuilder();
        CheckingDialog dialog = new CheckingDialog();

        dialog.show(new DialogCallback() {
            @Override
            public void onCancel(AbstractDialog d) {
                calls.append("cancel");
            }

            @Override
            public void onDismiss(AbstractDialog d) {
                calls.append("dismiss");
            }

            @Override
            public Activity getActivity() {
                return activity;
            }
        });
        // ShadowDialog keeps the most recently shown dialog, which is how the test reaches the one
        // show created.
        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof ProgressDialog);
        assertTrue(shown.isShowing());
        // Idling runs layout so the message view has a size before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = (TextView) shown.findViewById(android.R.id.message);
        assertEquals(activity.getString(com.quanonix.ticket.R.string.hms_checking), message.getText().toString());
        assertTrue(message.isShown() && message.getWidth() > 0 && message.getHeight() > 0);

        dialog.cancelDialog();
        // Pending main-looper tasks run before calls is read; a dismiss callback here would append
        // dismiss and fail the equality.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("cancel", calls.toString());
    }
}
