/*
 * Holds one section header for the mall list: title text, a colour int, an icon resource id and a
 * flag for the margin above it. These four are fixed at construction, and the getters only return
 * the stored values.
 */
package com.quanonix.ticket.app.presenter.vModel;

/**
 * A section title in the mall list: text, its colour, an icon, and the margin above it.
 */
public class MallHeaderVo {
    private final String title;
    private final int textColor;
    private final int iconResId;
    private final boolean showMargin;
    private int backgroundResId;
    private int centerTextId;
    private boolean showLine;

    /**
     * The four values are final, so a header with different text or styling needs a new instance.
     */
    public MallHeaderVo(String title, int textColor, int iconResId, boolean showMargin) {
        this.title = title;
        this.textColor = textColor;
        this.iconResId = iconResId;
        this.showMargin = showMargin;
    }

    public String getTitle() {
        return title;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getIconResId() {
        return iconResId;
    }

    public boolean isShowMargin() {
        return showMargin;
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }

    public int getCenterTextId() {
        return centerTextId;
    }

    public boolean isShowLine() {
        return showLine;
    }
}
