package com.quanonix.ticket.screens;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.quanonix.backend.Backend;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.ui.activity.FilmDetailActivity;
import com.quanonix.ticket.app.ui.activity.SeatActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;

/** SCRATCH (films helper): renders screens to PNG for a look. Not a test; deleted before the end. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class FilmsLook {

    static void png(View root, String name) throws Exception {
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        File dir = new File("target-films/look");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("LOOK " + name + ": " + SignedIn.texts(root));
    }

    @Test
    public void look() throws Exception {
        Backend backend = SignedIn.start();
        Robolectric.setupContentProvider(PicassoProvider.class);
        ScheduleSeatScreenTest.login(backend);
        SeatActivity seats = ScheduleSeatScreenTest.seatPage(0);
        ScheduleSeatScreenTest.tapSeat(seats.binding.seatTable, 3, 5);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ScheduleSeatScreenTest.tapSeat(seats.binding.seatTable, 3, 6);
        ScheduleSeatScreenTest.until(() -> false);
        seats.getWindow().getDecorView().requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        png(seats.getWindow().getDecorView(), "seat");

        AppCache.setCinemaVo(CinemaScreenTest.shanghaiCinema());
        FilmDetailActivity detail = FilmScreenTest.filmDetail(FilmScreenTest.starVoyage());
        ScheduleSeatScreenTest.until(() -> false);
        detail.findViewById(R.id.scrollview_detail).scrollTo(0, 400);
        shadowOf(Looper.getMainLooper()).idle();
        png(detail.getWindow().getDecorView(), "detail-400");
        detail.findViewById(R.id.scrollview_detail).scrollTo(0, 800);
        shadowOf(Looper.getMainLooper()).idle();
        png(detail.getWindow().getDecorView(), "detail-800");
        backend.stop();
    }
}
