/* Stands in for androidx.databinding.DataBindingComponent, which the data-binding build generates for each app
   with a getter per instance binding adapter. This app's binding classes call only static adapters, so it has no
   members. */
package androidx.databinding;

public interface DataBindingComponent {
}
