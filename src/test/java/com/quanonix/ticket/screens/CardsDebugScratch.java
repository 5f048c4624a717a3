package com.quanonix.ticket.screens;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanonix.backend.Backend;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.presenter.intent.MemberCardIntentBuilder;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.viewhelper.MemberCardViewModel;
import com.quanonix.ticket.app.ui.activity.MemberCardDetailActivity;
import com.quanonix.ticket.app.ui.activity.MemberCardRecordActivity;
import com.quanonix.ticket.app.ui.activity.MemberCardRecharegeActivity;
import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.factory.ObjectFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** SCRATCH (cards helper): dumps view sizes. Deleted before the end. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.LEGACY)
public class CardsDebugScratch {
    static void dump(View v, String indent) {
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        System.out.println(indent + v.getClass().getSimpleName() + " " + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + " shown=" + v.isShown() + t);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }

    static void png(View root, String name) throws Exception {
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(b));
        java.io.File dir = new java.io.File("target-cards/look");
        dir.mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(dir, name + ".png"))) {
            b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void run() throws Exception {
        Backend backend = SignedIn.start();
        CinemaMo cinema = new CinemaMo();
        cinema.cinemaLinkId = "C1001";
        cinema.cinemaName = "星光影城(人民广场店)";
        AppCache.setCinemaVo(new CinemaVo(cinema));
        SignedIn.login("13800000001", "123456");
        ObjectFactory.newMemberCenterNavigator().params(com.quanonix.ticket.app.presenter.intent.GrowthIntent.of().setGrowthValue("320")).start(RuntimeEnvironment.getApplication());
        android.app.Activity center = Robolectric.buildActivity(com.quanonix.ticket.app.ui.activity.MineMemberCenterActivity.class, MemberCardScreenTest.started()).setup().get();
        try { SignedIn.waitFor(() -> false); } catch (AssertionError e) { }
        dump(center.getWindow().getDecorView(), "");
        png(center.getWindow().getDecorView(), "center");
        ObjectFactory.newLevelRightsNavigator().params(com.quanonix.ticket.app.presenter.intent.GrowthLevelIntentBuilder.create().setLevelCode("V1")).start(RuntimeEnvironment.getApplication());
        android.app.Activity rights = Robolectric.buildActivity(com.quanonix.ticket.app.ui.activity.MineLevelRightsActivity.class, MemberCardScreenTest.started()).setup().get();
        try { SignedIn.waitFor(() -> false); } catch (AssertionError e) { }
        dump(rights.getWindow().getDecorView(), "");
        png(rights.getWindow().getDecorView(), "rights");
        if (true) { backend.stop(); return; }
        MemberCardDetailActivity detail = MemberCardScreenTest.cardDetail();
        ObjectFactory.newCardRecordNavigator().params(MemberCardIntentBuilder.create().setMemberCard(((MemberCardViewModel) detail.getVm()).memberCard.get()))
                .start(RuntimeEnvironment.getApplication());
        MemberCardRecordActivity screen = Robolectric.buildActivity(MemberCardRecordActivity.class, MemberCardScreenTest.started()).setup().get();
        try { SignedIn.waitFor(() -> false); } catch (AssertionError e) { }
        dump(screen.getWindow().getDecorView(), "");
        png(screen.getWindow().getDecorView(), "records");
        SignedIn.tap(detail.getWindow().getDecorView(), detail.getString(R.string.recharge));
        MemberCardRecharegeActivity r = Robolectric.buildActivity(MemberCardRecharegeActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        try { SignedIn.waitFor(() -> false); } catch (AssertionError e) { }
        dump(r.getWindow().getDecorView(), "");
        png(r.getWindow().getDecorView(), "recharge");
        backend.stop();
    }
}
