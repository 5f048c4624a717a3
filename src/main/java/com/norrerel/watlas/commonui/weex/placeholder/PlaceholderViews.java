/*
 * Supplies the placeholder views a Weex page shows: a centred progress bar that can be shown or
 * removed, and an error view whose retry button asks the render presenter to reload. Each holder
 * keeps the view it created, so later show, hide and destroy calls can reach it; until that view
 * exists, those calls do nothing.
 */
package com.norrerel.watlas.commonui.weex.placeholder;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.alibaba.aliweex.bundle.WeexPageContract;

public class PlaceholderViews {

    public static class ProgressBarHolder implements WeexPageContract.IProgressBar {
        /**
         * Set by createProgressBar; until then showProgressBar has nothing to act on.
         */
        private ProgressBar progressBar;

        @Override
        public View createProgressBar(Context context) {
            ProgressBar progressBar = new ProgressBar(context);
            this.progressBar = progressBar;

            progressBar.setIndeterminateDrawable(null); // 设定默认的不确定模式ProgressBar样式为null

            // Wrap-content size with centre gravity places the bar in the middle of a FrameLayout
            // parent.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            progressBar.setLayoutParams(params);
            return progressBar;
        }

        @Override
        public void showProgressBar(boolean show) {
            if (progressBar != null) {
                // GONE rather than INVISIBLE, so a hidden bar takes no layout space.
                progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }

        @Override
        public void destroy() {

        }

    }

    public static class ErrorViewHolder implements WeexPageContract.IErrorView {

        private com.alibaba.aliweex.bundle.ErrorViewHolder errorView;
        /**
         * Used only by the retry button; when null, retry just hides the error.
         */
        private WeexPageContract.IRenderPresenter renderPresenter;

        public ErrorViewHolder(WeexPageContract.IRenderPresenter renderPresenter) {
            this.renderPresenter = renderPresenter;
        }

        @Override
        public void createErrorView(Context context, View rootView) {
            // The error view is created at most once, and only when a root view is given; later
            // calls keep the first instance.
            if (errorView == null && rootView != null) {
                errorView = new com.alibaba.aliweex.bundle.ErrorViewHolder(context, rootView);
                // Starts hidden, so no error shows until showErrorView(true, ...) is called.
                errorView.hideError();
                errorView.setRetryListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (renderPresenter != null) {
                            renderPresenter.reload();
                        }
                        // The error is hidden once the reload has been requested.
                        showErrorView(false, null);
                    }
                });
            }
        }

        @Override
        public void showErrorView(boolean show, String errorMsg) {
            if (errorView != null) {
                if (show) {
                    errorView.showError(errorMsg);
                } else {
                    errorView.hideError();
                }
            }
        }

        @Override
        public void destroy() {
            if (errorView != null) {
                errorView.releaseView();
            }
        }

    }

}
