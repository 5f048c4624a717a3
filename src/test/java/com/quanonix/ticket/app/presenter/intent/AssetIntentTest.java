package com.quanonix.ticket.app.presenter.intent;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.quanonix.ticket.app.presenter.viewhelper.VerifyDataViewModel;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A page opened with AssetIntent shows the title and the object it was handed, as the verify data
 * page reads them from its launching intent.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetIntentTest {

    @Test
    public void theOpenedPageShowsItsTitleAndObject() {
        ArrayList<String> card = new ArrayList<>(Arrays.asList("C100", "L1"));
        Intent intent = AssetIntent.of().setAsset("weex/card_coupon_list.js").setTitle("Coupons")
                .setExtraSerializableObject(card).buildIntent();
        Activity activity = Robolectric.buildActivity(Activity.class, intent).get();

        VerifyDataViewModel viewModel = new VerifyDataViewModel(activity);

        assertEquals("Coupons", viewModel.title.get());
        assertEquals(card, viewModel.extra.get());
        assertEquals("weex/card_coupon_list.js", AssetIntent.extractIntentData(intent).asset);
    }
}
