/* Stands in for androidx.databinding.BaseObservableField of the data-binding runtime (not served on Maven Central). */
package androidx.databinding;

abstract class BaseObservableField extends BaseObservable {
    BaseObservableField() {
    }
}
