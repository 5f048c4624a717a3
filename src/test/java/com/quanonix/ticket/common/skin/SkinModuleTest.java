/*
 * Checks that SkinModule, once given theme colors and initialised, builds modules that
 * SkinHelper.setDrawableSkin applies to drawables. Each test builds a StateListDrawable of bare
 * GradientDrawable children and reads each child's color back through the container state. When a
 * color a module needs is missing, init leaves that module null, and applying a module built
 * without its colors changes nothing.
 */
package com.quanonix.ticket.common.skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Color;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SkinModuleTest {
    private static final int THEME = 0xFF112233;
    private static final int HIGHLIGHT = 0xFF445566;

    /**
     * Sets every color the tested modules read before calling init, because
     * missingBaseColorBuildsNothing shows init builds no module when one of them is missing.
     */
    private SkinModule themed() {
        SkinModule skin = new SkinModule();
        skin.skinThemeColor = THEME;
        skin.skinThemeColorHighlight = HIGHLIGHT;
        skin.skinNavBgColor = Color.BLACK;
        skin.skinFilmTypeSelected = Color.WHITE;
        skin.skinFilmTypeNotSelect = Color.TRANSPARENT;
        skin.init(RuntimeEnvironment.getApplication());
        return skin;
    }

    /**
     * Every child starts as a bare GradientDrawable with no color, so any color read back later
     * was put there by the skin.
     */
    private static StateListDrawable stateList(int children) {
        StateListDrawable d = new StateListDrawable();
        for (int i = 0; i < children; i++) {
            d.addState(new int[]{i + 1}, new GradientDrawable());
        }
        return d;
    }

    /**
     * A DrawableContainer keeps its children in its constant state, so they are read from there by
     * index. getColor() is null on a child that was never colored, and this then throws.
     */
    private static int colorOf(StateListDrawable d, int child) {
        DrawableContainer.DrawableContainerState cs = (DrawableContainer.DrawableContainerState) d.getConstantState();
        return ((GradientDrawable) cs.getChildren()[child]).getColor().getDefaultColor();
    }

    @Test
    public void storedThemeRecolorsTheNextButtonStates() {
        SkinModule skin = themed();
        StateListDrawable next = stateList(4);

        SkinHelper.getInstance().setDrawableSkin(next, skin.skinBtNextSelectorModule);

        // Children 0 and 1 take the pressed (highlight) color, child 3 the normal theme color.
        assertEquals(HIGHLIGHT, colorOf(next, 0));
        assertEquals(HIGHLIGHT, colorOf(next, 1));
        assertEquals(THEME, colorOf(next, 3));
    }

    @Test
    public void holderSkinsApplyAsStateLists() {
        SkinModule skin = themed();
        StateListDrawable hollow = stateList(2);

        SkinHelper.getInstance().setDrawableSkin(hollow, skin.skinBtnDefaultHollowSelectorModule);

        assertEquals(THEME, colorOf(hollow, 0));
    }

    @Test
    public void filmTypeSwitchFillsTheChosenBackground() {
        SkinModule skin = themed();
        StateListDrawable filmType = stateList(2);

        SkinHelper.getInstance().setDrawableSkin(filmType, skin.skinFilmTypeSelectorModule);

        // Child 0 gets skinFilmTypeSelected and child 1 gets skinFilmTypeNotSelect, the two colors
        // set in themed().
        assertEquals(Color.WHITE, colorOf(filmType, 0));
        assertEquals(Color.TRANSPARENT, colorOf(filmType, 1));
    }

    @Test
    public void missingBaseColorBuildsNothing() {
        // Only the theme color is set, so the highlight and the other colors stay unset and init
        // builds no next-button module.
        SkinModule skin = new SkinModule();
        skin.skinThemeColor = THEME;
        skin.init(RuntimeEnvironment.getApplication());

        assertNull(skin.skinBtNextSelectorModule);
        GradientDrawable plain = new GradientDrawable();
        plain.setColor(Color.RED);
        // Applying this module, built without its colors, must leave the existing red fill
        // untouched.
        SkinHelper.getInstance().setDrawableSkin(plain, skin.skinBgCircleCornerBtnCheckModule);
        assertEquals(Color.RED, plain.getColor().getDefaultColor());
    }
}
