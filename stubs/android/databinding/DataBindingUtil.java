// Stands in for android.databinding.DataBindingUtil of the data binding runtime
// (com.android.databinding:library, not served here); written from its callers: the generated
// bindings' inflate/bind, the activities' setContentView, the adapters' inflate and getBinding.
// Layout ids and tags are turned into bindings by the app's generated mapper
// (DataBinderMapperImpl), which it finds by name.
package android.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DataBindingUtil {
    /** Where the app's generated mapper may sit. */
    private static final String[] MAPPER_CLASSES = {
            "android.databinding.DataBinderMapper",
            "android.databinding.DataBinderMapperImpl",
            "unnamed.DataBinderMapperImpl",
    };

    private static DataBindingComponent sDefaultComponent = null;
    private static Mapper sMapper;

    private DataBindingUtil() {
    }

    /**
     * The library also has setDefaultComponent to change this value, but this stub has no setter,
     * so it always returns null.
     */
    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, sDefaultComponent);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent bindingComponent) {
        boolean useChildren = parent != null && attachToParent;
        int startChildren = useChildren ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (useChildren) {
            return bindToAddedViews(bindingComponent, parent, startChildren, layoutId);
        }
        return bind(bindingComponent, view, layoutId);
    }

    public static <T extends ViewDataBinding> T bind(View root) {
        return bind(root, sDefaultComponent);
    }

    /** The binding of a layout's root view: the one made already, or a new one from its layout tag. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root, DataBindingComponent bindingComponent) {
        T binding = getBinding(root);
        if (binding != null) {
            return binding;
        }
        Object tag = root.getTag();
        if (!(tag instanceof String)) {
            throw new IllegalArgumentException("View is not a binding layout");
        }
        int layoutId = mapper().getLayoutId((String) tag);
        if (layoutId == 0) {
            throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
        }
        return (T) mapper().getDataBinder(bindingComponent, root, layoutId);
    }

    /**
     * The binding for a root inflated from layoutId. A layout alias (a layout resource that points
     * at a bound layout) has an id the mapper does not know; then the root's tag names the layout.
     */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        // The library asks the mapper only for layoutId and returns its answer, null included.
        // This stub also retries with the layout named by the root's string tag, so an alias
        // layout still yields a binding.
        ViewDataBinding binding = mapper().getDataBinder(bindingComponent, root, layoutId);
        if (binding == null && root.getTag() instanceof String) {
            int taggedLayoutId = mapper().getLayoutId((String) root.getTag());
            if (taggedLayoutId != 0 && taggedLayoutId != layoutId) {
                binding = mapper().getDataBinder(bindingComponent, root, taggedLayoutId);
            }
        }
        return (T) binding;
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View[] roots, int layoutId) {
        return (T) mapper().getDataBinder(bindingComponent, roots, layoutId);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T getBinding(View view) {
        return (T) ViewDataBinding.getBinding(view);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        return setContentView(activity, layoutId, sDefaultComponent);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId,
            DataBindingComponent bindingComponent) {
        activity.setContentView(layoutId);
        ViewGroup contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bindToAddedViews(bindingComponent, contentView, 0, layoutId);
    }

    private static <T extends ViewDataBinding> T bindToAddedViews(DataBindingComponent component, ViewGroup parent,
            int startChildren, int layoutId) {
        int endChildren = parent.getChildCount();
        int childrenAdded = endChildren - startChildren;
        if (childrenAdded == 1) {
            return bind(component, parent.getChildAt(endChildren - 1), layoutId);
        }
        View[] children = new View[childrenAdded];
        for (int i = 0; i < childrenAdded; i++) {
            children[i] = parent.getChildAt(i + startChildren);
        }
        return bind(component, children, layoutId);
    }

    /**
     * The library builds its generated mapper directly. This stub finds it by reflection on first
     * use, trying each name in MAPPER_CLASSES. When none loads, find throws IllegalStateException,
     * so every bind call fails.
     */
    private static synchronized Mapper mapper() {
        if (sMapper == null) {
            sMapper = Mapper.find();
        }
        return sMapper;
    }

    /** The app's generated mapper, reached by reflection: it is not public. */
    private static final class Mapper {
        private final Object mInstance;
        private final Method mBindView;
        private final Method mBindViews;
        private final Method mLayoutId;

        private Mapper(Object instance, Method bindView, Method bindViews, Method layoutId) {
            mInstance = instance;
            mBindView = bindView;
            mBindViews = bindViews;
            mLayoutId = layoutId;
        }

        static Mapper find() {
            for (String name : MAPPER_CLASSES) {
                try {
                    Class<?> type = Class.forName(name);
                    Constructor<?> constructor = type.getDeclaredConstructor();
                    Method bindView = type.getDeclaredMethod("getDataBinder", DataBindingComponent.class, View.class, int.class);
                    Method bindViews = type.getDeclaredMethod("getDataBinder", DataBindingComponent.class, View[].class, int.class);
                    Method layoutId = type.getDeclaredMethod("getLayoutId", String.class);
                    constructor.setAccessible(true);
                    bindView.setAccessible(true);
                    bindViews.setAccessible(true);
                    layoutId.setAccessible(true);
                    return new Mapper(constructor.newInstance(), bindView, bindViews, layoutId);
                } catch (ReflectiveOperationException | LinkageError e) {
                    // not under this name
                }
            }
            throw new IllegalStateException("No data binder mapper (DataBinderMapperImpl) in the app");
        }

        ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
            return (ViewDataBinding) invoke(mBindView, component, view, layoutId);
        }

        ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
            return (ViewDataBinding) invoke(mBindViews, component, views, layoutId);
        }

        int getLayoutId(String tag) {
            return (Integer) invoke(mLayoutId, tag);
        }

        private Object invoke(Method method, Object... args) {
            try {
                return method.invoke(mInstance, args);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
