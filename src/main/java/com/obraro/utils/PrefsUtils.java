/*
 * Reads and writes typed values in private SharedPreferences files, by default the one named by
 * shareDataName and otherwise a file name the caller passes. Writers pick the editor method from
 * the runtime type of the value and flush through EditorCompat, which uses asynchronous apply when
 * the platform has it and commit otherwise; putAll alone commits directly. Readers pick the getter
 * from the type of the default value passed in, so that default must have the same type as the
 * stored value.
 */
package com.obraro.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.obraro.App;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * 各种SharePreferences
 */
public class PrefsUtils {

    /**
     * 存储默认shareData：{方法：putValue(context, key, obj)、getValue(context, key, obj)、remove(context, key)}
     */
    public final static String shareDataName = "obraro_share_data";

    /**
     * Boxed String, Integer, Boolean, Float and Long map to the matching put call. Any other
     * object is stored as its toString text, so it reads back only as a String, and a null var
     * throws NullPointerException at that call.
     */
    public static void putValue(Context context, String key, Object var) {
        SharedPreferences.Editor editor = context.getSharedPreferences(shareDataName,
                Context.MODE_PRIVATE).edit();
        if (var instanceof String) {
            editor.putString(key, (String) var);
        } else if (var instanceof Integer) {
            editor.putInt(key, (Integer) var);
        } else if (var instanceof Boolean) {
            editor.putBoolean(key, (Boolean) var);
        } else if (var instanceof Float) {
            editor.putFloat(key, (Float) var);
        } else if (var instanceof Long) {
            editor.putLong(key, (Long) var);
        } else {
            editor.putString(key, var.toString());
        }
        EditorCompat.apply(editor);
    }

    /**
     * Same dispatch as the overload above, but the first parameter names the file and shadows the
     * shareDataName constant.
     */
    public static void putValue(String shareDataName, Context context, String key, Object var) {
        SharedPreferences.Editor editor = context.getSharedPreferences(shareDataName,
                Context.MODE_PRIVATE).edit();
        if (var instanceof String) {
            editor.putString(key, (String) var);
        } else if (var instanceof Integer) {
            editor.putInt(key, (Integer) var);
        } else if (var instanceof Boolean) {
            editor.putBoolean(key, (Boolean) var);
        } else if (var instanceof Float) {
            editor.putFloat(key, (Float) var);
        } else if (var instanceof Long) {
            editor.putLong(key, (Long) var);
        } else {
            editor.putString(key, var.toString());
        }
        EditorCompat.apply(editor);
    }

    /**
     * The runtime type of the default picks the getter, and a null default or one of any other
     * type returns null without reading. If the key holds another type, SharedPreferences throws
     * ClassCastException, as when an int entry is read with a Long default.
     */
    public static Object getValue(Context context, String key, Object object) {

        SharedPreferences sp = context.getSharedPreferences(shareDataName,
                Context.MODE_PRIVATE);
        if (object instanceof String) {
            return sp.getString(key, (String) object);
        } else if (object instanceof Integer) {
            return sp.getInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            return sp.getFloat(key, (Float) object);
        } else if (object instanceof Long) {
            return sp.getLong(key, (Long) object);
        }
        return null;
    }

    /**
     * Same lookup as above, against the file named by the first parameter.
     */
    public static Object getValue(String shareDataName, Context context, String key, Object object) {

        SharedPreferences sp = context.getSharedPreferences(shareDataName,
                Context.MODE_PRIVATE);
        if (object instanceof String) {
            return sp.getString(key, (String) object);
        } else if (object instanceof Integer) {
            return sp.getInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            return sp.getFloat(key, (Float) object);
        } else if (object instanceof Long) {
            return sp.getLong(key, (Long) object);
        }
        return null;
    }

    /**
     * Removes one key from the default file; a missing key changes nothing.
     */
    public static void remove(Context context, String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences(shareDataName,
                Context.MODE_PRIVATE).edit();
        editor.remove(key);
        EditorCompat.apply(editor);
    }

    /**
     * Empties only the default file; files written through the named overloads keep their data.
     */
    public static void clear(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(shareDataName,
                Context.MODE_PRIVATE).edit();
        editor.clear();
        EditorCompat.apply(editor);
    }

    public static boolean contains2(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(shareDataName,
                Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    public static Map<String, ?> getAll2(Context context) {
        SharedPreferences sp = context.getSharedPreferences(shareDataName,
                Context.MODE_PRIVATE);
        return sp.getAll();
    }

    /**
     * 将Map中的所有值保存到指定的SharedPreferences，返回值始终为false
     */
    public static boolean putAll(Context context, String sharePreferencesName,
                                 Map<String, Object> list) {

        SharedPreferences.Editor editor = context.getSharedPreferences(
                sharePreferencesName, Context.MODE_PRIVATE).edit();
        String key;
        Object value;

        // At most one branch matches each entry, and values of other types, including null, are
        // skipped rather than converted.
        for (Map.Entry<String, Object> entry : list.entrySet()) {
            key = entry.getKey();
            value = entry.getValue();
            if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            }
            if (value instanceof String) {
                editor.putString(key, (String) value);
            }
            if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            }
            if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            }
            if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            }
        }
        // Unlike the other writers, this blocks on commit, so the data is on disk when the method
        // returns.
        editor.commit();
        return false;
    }

    /**
     * 兼容旧版本的SharedPreferences。
     */
    private static class EditorCompat {
        /**
         * Looked up once, when EditorCompat is first used; null means the platform's Editor has no
         * apply method.
         */
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class<SharedPreferences.Editor> cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException unused) {
                // fall through
            }
            return null;
        }

        /**
         * apply updates memory at once and writes to disk in the background. If the method is
         * missing or the reflective call fails, the synchronous commit runs instead, so the edit
         * is still saved.
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException unused) {
                // fall through
            } catch (IllegalAccessException unused) {
                // fall through
            } catch (InvocationTargetException unused) {
                // fall through
            }
            editor.commit();
        }
    }


    private static PrefsUtils instance;

    /**
     * Created on the first call and then kept in the static field for later calls.
     */
    public static PrefsUtils getInstance() {
        if (instance == null) {
            instance = new PrefsUtils();
        }
        return instance;
    }

    /**
     * Reads a separate file named "default" through the application instance, independent of any
     * Context passed to the static methods.
     */
    private SharedPreferences getDefaultPreferences() {
        return App.getInstance().getSharedPreferences("default", Context.MODE_PRIVATE);
    }

    public static final String bannerProductsKey = "banner_products";
    public static final String bannerCommunityKey = "banner_community";

}
