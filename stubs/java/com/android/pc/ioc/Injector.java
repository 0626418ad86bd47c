// Stand-in for the com.android.pc.ioc view-injection library: entry point, called from BaseActivity.onCreate.
package com.android.pc.ioc;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectPLayer;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class Injector {
    private Injector() {
    }

    /**
     * Sets the @InjectPLayer layout, inflates the @InjectLayer layout into its container, fills
     * every @InjectAll holder (view id name = field name; missing ids and wrong types are left
     * null), binds its @InjectBinder click method, then calls the @InjectInit methods.
     */
    public static void inject(Activity act) {
        InjectPLayer parent = null;
        InjectLayer layer = null;
        for (Class<?> c = act.getClass(); c != Activity.class; c = c.getSuperclass()) {
            if (parent == null) parent = c.getAnnotation(InjectPLayer.class);
            if (layer == null) layer = c.getAnnotation(InjectLayer.class);
        }
        if (parent != null) act.setContentView(parent.value());
        View child = null;
        if (layer != null) {
            ViewGroup box = act.findViewById(layer.parent());
            child = act.getLayoutInflater().inflate(layer.value(), box, false);
            box.addView(child, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        try {
            for (Class<?> c = act.getClass(); c != Activity.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    InjectAll all = f.getAnnotation(InjectAll.class);
                    if (all == null) continue;
                    f.setAccessible(true);
                    f.set(act, holder(act, c, child, f.getType(), all.value()));
                }
            }
            for (Class<?> c = act.getClass(); c != Activity.class; c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    if (!m.isAnnotationPresent(InjectInit.class)) continue;
                    m.setAccessible(true);
                    m.invoke(act);
                }
            }
        } catch (Exception e) {
            throw fail(e);
        }
    }

    private static Object holder(Activity act, Class<?> owner, View child, Class<?> type, InjectBinder[] binders)
            throws Exception {
        Constructor<?> k = type.getDeclaredConstructors()[0];
        k.setAccessible(true);
        Object o = k.getParameterTypes().length == 0 ? k.newInstance() : k.newInstance(act);
        View.OnClickListener click = binders.length == 0 ? null : click(act, owner, binders[0].method());
        for (Field f : type.getDeclaredFields()) {
            if (f.isSynthetic()) continue;
            int id = act.getResources().getIdentifier(f.getName(), "id", act.getPackageName());
            if (id == 0) continue;
            // The child layout first, so its views win over same-named title views of the base layout.
            View v = child == null ? null : child.findViewById(id);
            if (!f.getType().isInstance(v)) v = act.findViewById(id);
            if (!f.getType().isInstance(v)) continue;
            f.setAccessible(true);
            f.set(o, v);
            if (click != null) v.setOnClickListener(click);
        }
        return o;
    }

    /** A listener calling name(View) on act, or null when no class from owner up declares it. */
    private static View.OnClickListener click(final Activity act, Class<?> owner, String name) {
        for (Class<?> c = owner; c != null; c = c.getSuperclass()) {
            try {
                final Method m = c.getDeclaredMethod(name, View.class);
                m.setAccessible(true);
                return new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            m.invoke(act, v);
                        } catch (Exception e) {
                            throw fail(e);
                        }
                    }
                };
            } catch (NoSuchMethodException ignored) {
            }
        }
        return null;
    }

    private static RuntimeException fail(Exception e) {
        Throwable t = e instanceof InvocationTargetException ? e.getCause() : e;
        if (t instanceof Error) throw (Error) t;
        return t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
    }
}
