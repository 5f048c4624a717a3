/* Stands in for androidx.databinding.MergedDataBinderMapper of the data-binding runtime (not served on Maven Central):
   asks each added mapper (and, once each, the mappers it depends on) in turn; a mapper named by its module's
   package is loaded by name when a lookup first fails. */
package androidx.databinding;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class MergedDataBinderMapper extends DataBinderMapper {
    private final Set<Class<? extends DataBinderMapper>> mExistingMappers = new HashSet<>();
    private final List<DataBinderMapper> mMappers = new CopyOnWriteArrayList<>();
    private final List<String> mFeatureBindingMappers = new CopyOnWriteArrayList<>();

    /** Adds the mapper of the module with the given package, loaded by name on the first lookup that misses. */
    protected void addMapper(String featureName) {
        mFeatureBindingMappers.add(featureName + ".DataBinderMapperImpl");
    }

    private boolean loadFeatures() {
        boolean found = false;
        for (String name : mFeatureBindingMappers) {
            // Every reflective failure is dropped here without a log, including an exception
            // thrown by the mapper's own constructor, which arrives wrapped. The library ignores
            // only a missing class, logs access and instantiation failures, and lets a
            // constructor's exception propagate through Class.newInstance.
            try {
                Class<?> cls = Class.forName(name);
                if (DataBinderMapper.class.isAssignableFrom(cls)) {
                    addMapper((DataBinderMapper) cls.getDeclaredConstructor().newInstance());
                    mFeatureBindingMappers.remove(name);
                    found = true;
                }
            } catch (ReflectiveOperationException ignored) {
                // not part of this build
            }
        }
        return found;
    }

    public void addMapper(DataBinderMapper mapper) {
        if (mExistingMappers.add(mapper.getClass())) {
            mMappers.add(mapper);
            for (DataBinderMapper dependency : mapper.collectDependencies()) {
                addMapper(dependency);
            }
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        ViewDataBinding binding = findDataBinder(bindingComponent, view, layoutId);
        return binding == null && loadFeatures() ? findDataBinder(bindingComponent, view, layoutId) : binding;
    }

    private ViewDataBinding findDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        ViewDataBinding binding = findDataBinder(bindingComponent, view, layoutId);
        return binding == null && loadFeatures() ? findDataBinder(bindingComponent, view, layoutId) : binding;
    }

    private ViewDataBinding findDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        int layoutId = findLayoutId(tag);
        return layoutId == 0 && loadFeatures() ? findLayoutId(tag) : layoutId;
    }

    private int findLayoutId(String tag) {
        for (DataBinderMapper mapper : mMappers) {
            int result = mapper.getLayoutId(tag);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        String name = findBrName(id);
        return name == null && loadFeatures() ? findBrName(id) : name;
    }

    private String findBrName(int id) {
        for (DataBinderMapper mapper : mMappers) {
            String result = mapper.convertBrIdToString(id);
            if (result != null) {
                return result;
            }
        }
        return null;
    }
}
