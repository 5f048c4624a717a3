/*
 * Supplies two view helpers for a Weex page: a centered progress spinner and an error panel whose
 * retry button asks the render presenter to reload. Each helper's show method does nothing until
 * its view has been created, since both check the view for null, and only the error helper
 * releases anything on destroy.
 */
package com.alibaba.aliweex.bundle;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;


public class WeexRenderViews {

    public static class WeexProgressBarView implements WeexPageContract.IProgressBar {

        private ProgressBar progressBar;

        @Override
        public View createProgressBar(Context context) {
            // The bar is kept in a field so showProgressBar can toggle it later; calling this
            // again replaces the reference with a new bar.
            progressBar = new ProgressBar(context);
            // These are FrameLayout params, so the centering takes effect when the caller adds the
            // view to a FrameLayout.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            progressBar.setLayoutParams(params);
            return progressBar;
        }

        @Override
        public void showProgressBar(boolean show) {
            if (progressBar != null) {
                // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
                progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }

        @Override
        public void destroy() {
        }

    }


    public static class WeexErrorView implements WeexPageContract.IErrorView {

        private ErrorViewHolder errorView;
        /**
         * May be null; the retry click then only hides the error panel.
         */
        private WeexPageContract.IRenderPresenter renderPresenter;

        public WeexErrorView (WeexPageContract.IRenderPresenter renderPresenter){
            this.renderPresenter = renderPresenter;
        }

        @Override
        public void createErrorView(Context context, View parent) {
            // The error view is only created once, and only when a parent view is given
            if (errorView == null && parent != null) {
                errorView = new ErrorViewHolder(context, parent);
                // Starts hidden, so the panel appears only after showErrorView is called with
                // true.
                errorView.hideError();
                errorView.setRetryListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (renderPresenter != null){
                            renderPresenter.reload();
                        }
                        // The panel is hidden after reload is requested, whether or not a
                        // presenter was given.
                        showErrorView(false,null);
                    }
                });
            }
        }

        @Override
        public void showErrorView(boolean show, String errorType) {
            if (errorView != null){
                if (show){
                    errorView.showError(errorType);
                } else {
                    errorView.hideError();
                }
            }
        }

        @Override
        public void destroy() {
            if (errorView != null){
                errorView.releaseView();
            }
        }
    }


}
