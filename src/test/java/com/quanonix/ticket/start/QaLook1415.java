package com.quanonix.ticket.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.quanonix.backend.Backend;
import com.quanonix.ticket.app.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** Scratch of helper qa1415 (removed when done): PNG of the first start's agreement dialog. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class QaLook1415 {
    @Test
    public void agreement() throws Exception {
        Backend backend = Backend.start(0);
        System.setProperty(Backend.GATEWAY_PROPERTY, "http://127.0.0.1:" + backend.port());
        try {
            Robolectric.buildActivity(WelcomeActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Dialog d = ShadowDialog.getLatestDialog();
            View root = d.getWindow().getDecorView();
            Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(b));
            new File("target-qa1415/screens").mkdirs();
            try (FileOutputStream out = new FileOutputStream("target-qa1415/screens/agreement.png")) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } finally {
            backend.stop();
        }
    }
}
