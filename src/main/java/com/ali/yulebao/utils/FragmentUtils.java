package com.ali.yulebao.utils;

import androidx.fragment.app.Fragment;

public class FragmentUtils {

    /** True while the fragment is added to a live activity. */
    public static boolean isHostedInActivity(Fragment fragment) {
        return fragment != null && fragment.isAdded() && fragment.getActivity() != null
                && !fragment.getActivity().isFinishing();
    }
}
