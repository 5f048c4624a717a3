package com.taobao.monitor.impl.processor.fragmentload;

import androidx.fragment.app.Fragment;

/**
 * Decides which fragments get their returns to the front timed: those with a view that are not
 * hidden.
 */
class FragmentFilters {

    interface Filter {
        boolean needPopFragment(Fragment fragment);
    }

    static Filter filter = new Filter() {
        @Override
        public boolean needPopFragment(Fragment fragment) {
            return fragment.getView() != null && !fragment.isHidden();
        }
    };
}
