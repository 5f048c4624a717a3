/*
 * Re-exports entries of the generated R class as int constants, grouped in nested classes by
 * resource type: colors, drawables, strings, view ids, layouts and styles. Each constant is
 * assigned from the matching R field, so framework code can read ids through AppResources under
 * these names.
 */
package com.norrerel.watlas;

/**
 * The framework's resource ids, under the names that its classes use.
 */
public final class AppResources {
    /**
     * The private constructor means only the nested holders are used and the class is never
     * instantiated.
     */
    private AppResources() {
    }

    public static final class ColorRes {
        public static final int white = R.color.white;
    }

    public static final class DrawableRes {
        public static final int ic_empty = R.drawable.ic_empty;
        public static final int ic_empty_view_refresh = R.drawable.ic_empty_view_refresh;
    }

    public static final class StringRes {
        public static final int empty_info_btn_refresh = R.string.empty_info_btn_refresh;
        public static final int empty_info_error = R.string.empty_info_error;
        public static final int empty_info_loading = R.string.empty_info_loading;
        public static final int empty_info_no_data = R.string.empty_info_no_data;
        public static final int empty_info_no_net = R.string.empty_info_no_net;
    }

    /**
     * Removing or renaming an id in the resources makes this class fail to compile until the
     * matching line is changed too.
     */
    public static final class id {
        public static final int base_info_banner = R.id.base_info_banner;
        public static final int base_title_bar = R.id.base_title_bar;
        public static final int dialog_button_group = R.id.dialog_button_group;
        public static final int dialog_content_view = R.id.dialog_content_view;
        public static final int dialog_divider = R.id.dialog_divider;
        public static final int dialog_message = R.id.dialog_message;
        public static final int dialog_split_v = R.id.dialog_split_v;
        public static final int dialog_title = R.id.dialog_title;
        public static final int fl_holder = R.id.fl_holder;
        public static final int left_button = R.id.left_button;
        public static final int message = R.id.message;
        public static final int right_button = R.id.right_button;
    }

    /**
     * Each constant holds the R.layout value, so it can be passed wherever a layout resource id is
     * expected.
     */
    public static final class layout {
        public static final int default_dialog_alert_layout = R.layout.default_dialog_alert_layout;
        public static final int default_progress_dialog = R.layout.default_progress_dialog;
        public static final int fragment_base_layout = R.layout.fragment_base_layout;
        public static final int view_watlas_colorful_titlebar = R.layout.view_watlas_colorful_titlebar;
    }

    /**
     * These are style resource ids, for use wherever a theme id is taken.
     */
    public static final class style {
        public static final int default_alert_dialog_theme = R.style.default_alert_dialog_theme;
        public static final int default_alert_dialog_theme_light = R.style.default_alert_dialog_theme_light;
        public static final int default_alert_dialog_theme_null = R.style.default_alert_dialog_theme_null;
    }
}
