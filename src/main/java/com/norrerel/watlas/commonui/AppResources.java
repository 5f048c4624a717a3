/*
 * Gathers the framework's resource ids under one class, grouped into nested classes named after
 * the resource types of R. Each field copies the R field of the same name, so code that reads an
 * id through AppResources gets the same int as reading R directly. Adding a resource to this table
 * needs a field in the matching nested class, and renaming or removing a resource in R breaks the
 * matching field here. Nothing here is ever written after class initialisation.
 */
package com.norrerel.watlas.commonui;

/**
 * The framework's resource ids, under the names that its classes use.
 */
public final class AppResources {
    /**
     * Private, so the class only serves as a holder for its nested constant classes and is never
     * instantiated.
     */
    private AppResources() {
    }

    /**
     * Animation resource ids, each the value of the R.anim field with the same name.
     */
    public static final class anim {
        public static final int anim_loading_round_rotate = R.anim.anim_loading_round_rotate;
        public static final int slide_in_right = R.anim.slide_in_right;
        public static final int slide_out_right = R.anim.slide_out_right;
    }

    /**
     * Colour resource ids. These are ids to resolve through Resources, not colour values
     * themselves.
     */
    public static final class color {
        public static final int color_selector_titlebar = R.color.color_selector_titlebar;
        public static final int common_bg_6 = R.color.common_bg_6;
        public static final int common_main_1 = R.color.common_main_1;
    }

    /**
     * Dimension resource ids for the title bar's margins, padding and text sizes. They still have
     * to be resolved to pixels through Resources before use.
     */
    public static final class dimen {
        public static final int title_bar_center_title_max_horizontal_margin = R.dimen.title_bar_center_title_max_horizontal_margin;
        public static final int title_bar_center_title_min_horizontal_margin = R.dimen.title_bar_center_title_min_horizontal_margin;
        public static final int title_bar_menu_font_padding = R.dimen.title_bar_menu_font_padding;
        public static final int title_bar_menu_font_size = R.dimen.title_bar_menu_font_size;
        public static final int title_bar_menu_text_type_size = R.dimen.title_bar_menu_text_type_size;
        public static final int title_bar_two_tab_extra_padding = R.dimen.title_bar_two_tab_extra_padding;
    }

    /**
     * Drawable resource ids, each taken from the R.drawable field of the same name.
     */
    public static final class drawable {
        public static final int ic_beacon_tab_theme_light = R.drawable.ic_beacon_tab_theme_light;
        public static final int ic_beacon_theme_dark = R.drawable.ic_beacon_theme_dark;
        public static final int orange_titlebar_bg = R.drawable.orange_titlebar_bg;
    }

    /**
     * View ids that the framework's layouts use, each equal to the R.id field of the same name.
     * Code uses them with findViewById on an inflated layout, so a view only exists under an id
     * when its layout declares it.
     */
    public static final class id {
        public static final int base_title_bar_center_holder = R.id.base_title_bar_center_holder;
        public static final int browser_fragment_layout = R.id.browser_fragment_layout;
        public static final int continue_visit = R.id.continue_visit;
        public static final int fl_base_title_tab_center = R.id.fl_base_title_tab_center;
        public static final int fl_status_bar = R.id.fl_status_bar;
        public static final int intercept_view = R.id.intercept_view;
        public static final int iv_base_title_center = R.id.iv_base_title_center;
        public static final int iv_base_title_center_icon = R.id.iv_base_title_center_icon;
        public static final int iv_base_title_tab_icon = R.id.iv_base_title_tab_icon;
        public static final int iv_progress = R.id.iv_progress;
        public static final int pb_web = R.id.pb_web;
        public static final int rl_center_text_holder = R.id.rl_center_text_holder;
        public static final int tab_layout = R.id.tab_layout;
        public static final int tab_viewpager = R.id.tab_viewpager;
        public static final int tip = R.id.tip;
        public static final int tv_base_title_center = R.id.tv_base_title_center;
        public static final int tv_debug = R.id.tv_debug;
        public static final int tv_info_banner = R.id.tv_info_banner;
        public static final int tv_refresh = R.id.tv_refresh;
        /**
         * Three right-side title bar ids numbered 1 to 3, kept as separate fields.
         */
        public static final int tv_title_bar_right_1 = R.id.tv_title_bar_right_1;
        public static final int tv_title_bar_right_2 = R.id.tv_title_bar_right_2;
        public static final int tv_title_bar_right_3 = R.id.tv_title_bar_right_3;
        public static final int url = R.id.url;
        public static final int v_back = R.id.v_back;
        public static final int v_base_title_bar_divider = R.id.v_base_title_bar_divider;
        public static final int v_base_title_bar_left = R.id.v_base_title_bar_left;
        public static final int v_base_title_bar_left_holder = R.id.v_base_title_bar_left_holder;
        public static final int v_base_title_bar_right_holder = R.id.v_base_title_bar_right_holder;
        public static final int v_share = R.id.v_share;
        public static final int viewpager = R.id.viewpager;
    }

    /**
     * Layout resource ids, for inflating the framework's screens and views.
     */
    public static final class layout {
        public static final int activity_tab_windvane_layout = R.layout.activity_tab_windvane_layout;
        public static final int activity_windvane = R.layout.activity_windvane;
        public static final int fragment_tab_container_layout = R.layout.fragment_tab_container_layout;
        public static final int holder_webview = R.layout.holder_webview;
        public static final int item_segmented_tab = R.layout.item_segmented_tab;
        public static final int view_tips_bar = R.layout.view_tips_bar;
        public static final int view_watlas_colorful_titlebar = R.layout.view_watlas_colorful_titlebar;
        public static final int view_watlas_titlebar = R.layout.view_watlas_titlebar;
    }

    /**
     * String resource ids; each resolves to text only through Resources.getString.
     */
    public static final class string {
        public static final int icon_font_watlas_back = R.string.icon_font_watlas_back;
        public static final int paste_link = R.string.paste_link;
        public static final int paste_link_success = R.string.paste_link_success;
    }
}
