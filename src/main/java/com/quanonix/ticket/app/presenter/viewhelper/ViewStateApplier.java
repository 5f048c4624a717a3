package com.quanonix.ticket.app.presenter.viewhelper;

/**
 * Applies common loading view states.
 */
public class ViewStateApplier {
    
    /**
     * Apply view state to LoadingStateViewModel.
     * 
     * @param viewModel The view model to update
     * @param title Title text
     * @param showRetryButton Show retry button
     * @param show Show the button
     * @param iconRes Fonticon resource; 0 leaves the icon untouched
     */
    public static void applyState(LoadingStateViewModel viewModel, 
                                  String title, 
                                  boolean showRetryButton, 
                                  boolean show, 
                                  int iconRes) {
        viewModel.setTitle(title);
        viewModel.setShowRetry(showRetryButton);
        viewModel.setShowButton(show);
        
        // With 0, neither setShowEmpty nor setIconRes is called. This method never sets showEmpty
        // to false, so an empty view that is already shown stays shown.
        if (iconRes != 0) {
            viewModel.setShowEmpty(true);
            viewModel.setIconRes(iconRes);
        }
    }
}
