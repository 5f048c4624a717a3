/*
 * Checks that the card factories choose their behaviour from a class name string. The apply
 * factory turns its two class-name constants into logic objects with opposite enable flags, and it
 * gives null for an empty name. The list factory gives the fallback logic when the name is null.
 */
package com.quanonix.ticket.app.presenter.policy.factory;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quanonix.ticket.app.presenter.policy.IMemberCardApplyLogic;
import com.quanonix.ticket.app.presenter.policy.MemberCardListLogic;
import com.quanonix.ticket.app.presenter.policy.callback.MemberCardListCallBack;
import com.quanonix.ticket.app.presenter.policy.impl.FallbackMemberCardListLogic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The card apply screen gets its rules from the class name in its intent: a new application opens
 * every choice, applying again for a held card keeps cinema and grade fixed.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberCardApplyLogicFactoryTest {

    @Test
    public void classNameChoosesTheApplyRules() {
        MemberCardApplyLogicFactory factory = new MemberCardApplyLogicFactory();
        IMemberCardApplyLogic open = factory.createMemberCardApplyLogic(MemberCardApplyLogicFactory.memberCardApplyLogicClassName);
        IMemberCardApplyLogic fixed = factory.createMemberCardApplyLogic(MemberCardApplyLogicFactory.fallbackMemberCardApplyLogicClassName);

        // The open rules enable location, cinema and grade together, and the fixed rules enable
        // none of the three.
        assertTrue(open.enableLocation() && open.enableCinema() && open.enableGrade());
        assertFalse(fixed.enableLocation() || fixed.enableCinema() || fixed.enableGrade());
        // An empty name yields null instead of a default, so a caller must check the result before
        // using it.
        assertNull(factory.createMemberCardApplyLogic(""));
    }

    @Test
    public void listLogicFallsBackWhenNoNameIsGiven() {
        MemberCardListLogicFactory factory = new MemberCardListLogicFactory();
        MemberCardListCallBack callBack = new MemberCardListCallBack() {
        };

        // With a null name and a non-null callback, the factory returns the fallback list logic.
        MemberCardListLogic logic = factory.createMemberCardListLogic(null, callBack);

        assertTrue(logic instanceof FallbackMemberCardListLogic);
        // A valid class name with a null callback gives null rather than a logic object.
        assertNull(factory.createMemberCardListLogic(MemberCardListLogicFactory.memberCardListLogicClassName, null));
    }
}
