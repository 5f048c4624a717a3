// Stand-in for WindVane's WVEventResult.
package android.taobao.windvane.service;

public class WVEventResult {
    public boolean isSuccess;

    public WVEventResult(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
