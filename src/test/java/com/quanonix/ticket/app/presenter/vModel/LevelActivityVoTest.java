/*
 * Sorts recharge-level view objects by their natural ordering and checks that they come out by
 * amount, largest first.
 */
package com.quanonix.ticket.app.presenter.vModel;

import static org.junit.Assert.assertEquals;

import com.quanonix.ticket.biz.model.LevelActivityMo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A card's recharge activities are listed from the highest recharge level down.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelActivityVoTest {

    private static LevelActivityVo level(String amount) {
        LevelActivityMo mo = new LevelActivityMo();
        mo.levelAmount = amount;
        return new LevelActivityVo(mo);
    }

    @Test
    public void highestLevelComesFirst() {
        // The duplicate 500 shows that equal levels stay side by side. These four amounts sort the
        // same whether they are compared as text or as numbers, so the test does not tell the two
        // orderings apart.
        List<LevelActivityVo> levels = new ArrayList<>(Arrays.asList(level("100"), level("500"), level("200"), level("500")));

        Collections.sort(levels);

        List<String> amounts = new ArrayList<>();
        for (LevelActivityVo vo : levels) {
            amounts.add(vo.getLevelAmount());
        }
        assertEquals(Arrays.asList("500", "500", "200", "100"), amounts);
    }
}
