package com.alibaba.aliweex.bundle;

import android.content.Context;
import android.view.View;

/**
 * The parts a weex page is drawn with: its progress bar, its error view and the presenter that
 * renders it again.
 */
public interface WeexPageContract {

    interface IProgressBar {
        View createProgressBar(Context context);

        void showProgressBar(boolean show);

        void destroy();
    }

    interface IErrorView {
        void createErrorView(Context context, View parent);

        void showErrorView(boolean show, String errorType);

        void destroy();
    }

    interface IRenderPresenter {
        void reload();
    }
}
