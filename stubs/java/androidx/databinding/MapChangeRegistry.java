/* Stands in for androidx.databinding.MapChangeRegistry of the data-binding runtime (not served on Maven Central). */
package androidx.databinding;

public class MapChangeRegistry extends CallbackRegistry<ObservableMap.OnMapChangedCallback, ObservableMap, Object> {
    private static final CallbackRegistry.NotifierCallback<ObservableMap.OnMapChangedCallback, ObservableMap, Object> NOTIFIER_CALLBACK =
            new CallbackRegistry.NotifierCallback<ObservableMap.OnMapChangedCallback, ObservableMap, Object>() {
                @Override
                public void onNotifyCallback(ObservableMap.OnMapChangedCallback callback, ObservableMap sender, int arg, Object arg2) {
                    callback.onMapChanged(sender, arg2);
                }
            };

    public MapChangeRegistry() {
        super(NOTIFIER_CALLBACK);
    }

    public void notifyChange(ObservableMap sender, Object key) {
        notifyCallbacks(sender, 0, key);
    }
}
