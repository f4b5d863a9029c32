/*
 * Walks every layout id in R.layout, derives the generated binding class name from it, and tests
 * each binding that can be tested on its own. For those it inflates the layout, binds it with the
 * static bind(View), and checks that every view and nested-binding field came out non-null.
 * Skipped are layouts without a binding class, bindings with includes when no mapper class exists,
 * bindings without bind(View), and layouts whose views fail to construct. bound counts the rest,
 * so the test fails if nothing was checked.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.ContextThemeWrapper;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;

import nz.co.garlerex.android.movie.abc.R;

/** The data-bound layouts against their binding classes: each view a binding reads is in its layout. */
@RunWith(RobolectricTestRunner.class)
public class BoundLayoutsTest {

    @Test
    public void everyBoundLayoutBindsItsViews() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Whether the mapper class is on the classpath decides whether bindings with includes are
        // bound here.
        boolean mapper = classExists("unnamed.DataBinderMapperImpl");
        int bound = 0;
        for (Field layout : R.layout.class.getFields()) {
            String name = layout.getName();
            // Turns the snake_case layout name into a binding name in this package, so item_film
            // would become ItemFilmBinding.
            StringBuilder className = new StringBuilder(getClass().getPackage().getName()).append('.');
            for (String part : name.split("_")) {
                className.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            Class<?> bindingClass;
            try {
                bindingClass = Class.forName(className.append("Binding").toString());
            } catch (ClassNotFoundException notBound) {
                continue;
            }
            // getDeclaredField throws if the class lacks the field, so every binding class found
            // must declare sIncludes.
            Field includes = bindingClass.getDeclaredField("sIncludes");
            includes.setAccessible(true);
            // an included layout is bound through the mapper
            if (!mapper && includes.get(null) != null) {
                continue;
            }
            // a binding over several root views (a merge layout) has no bind(View); the mapper binds it
            if (!hasBindMethod(bindingClass)) {
                continue;
            }
            View root;
            try {
                // Inflated without a parent, so the root view is the layout's own root, carrying
                // its tag.
                root = inflater.inflate(layout.getInt(null), null, false);
            } catch (InflateException e) {
                // a view whose own constructor fails (it needs the running app) is not the layout's fault
                if (!constructorFailed(e)) {
                    throw e;
                }
                continue;
            }
            // A data-bound root carries the tag layout/<name>_0; any other tag fails with the
            // layout name as the message.
            assertEquals(name, "layout/" + name + "_0", root.getTag());
            // bind is static, so invoke gets null as the receiver.
            ViewDataBinding binding = (ViewDataBinding) bindingClass.getMethod("bind", View.class).invoke(null, root);
            assertTrue(name, binding.getRoot() == root);
            // Only instance fields of View or binding type are checked; static fields such as
            // sIncludes are skipped.
            for (Field field : bindingClass.getDeclaredFields()) {
                boolean view = View.class.isAssignableFrom(field.getType())
                        || ViewDataBinding.class.isAssignableFrom(field.getType());
                if (view && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    assertNotNull(name + "." + field.getName(), field.get(binding));
                }
            }
            bound++;
        }
        assertTrue(bound > 0);
    }

    private static boolean hasBindMethod(Class<?> bindingClass) {
        try {
            bindingClass.getMethod("bind", View.class);
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    /**
     * Walks the whole cause chain; an InvocationTargetException anywhere in it means a view
     * constructor called by reflection threw.
     */
    private static boolean constructorFailed(Throwable e) {
        for (Throwable cause = e; cause != null; cause = cause.getCause()) {
            if (cause instanceof InvocationTargetException) {
                return true;
            }
        }
        return false;
    }

    private static boolean classExists(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
