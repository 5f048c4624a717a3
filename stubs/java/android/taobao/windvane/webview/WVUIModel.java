// Stand-in for WindVane's WVUIModel: holds the view a web view shows when a page fails.
package android.taobao.windvane.webview;

import android.view.View;

public class WVUIModel {
    private View errorView;

    public void setErrorView(View errorView) {
        this.errorView = errorView;
    }

    public View getErrorView() {
        return errorView;
    }
}
