package com.quanonix.ticket.app.presenter.vModel;

/**
 * A section header in the discovery list: icon font text, title, the divider above, the "more" link.
 */
public class DiscoveryHeaderVo {
    public final int iconRes;
    public final int titleRes;
    public final boolean showDivider;
    public final boolean showMore;

    public DiscoveryHeaderVo(int iconRes, int titleRes, boolean showDivider, boolean showMore) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.showDivider = showDivider;
        this.showMore = showMore;
    }
}
