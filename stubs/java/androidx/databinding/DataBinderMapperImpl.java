/* Stands in for the root androidx.databinding.DataBinderMapperImpl that the data-binding build generates for the
   app and DataBindingUtil loads: it lists the app module's mapper (com.quanonix.ticket.DataBinderMapperImpl), which
   brings in its dependencies; named by package so that this file builds while that mapper is still left out. */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.quanonix.ticket");
    }
}
