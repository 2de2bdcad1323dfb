/*
 * Stores and reads simple typed values in one private SharedPreferences file named by the constant
 * below, so every method here shares one key space. setParam and getParam choose the typed
 * SharedPreferences call from the runtime class of the value or default passed in. A key read with
 * a different type than it was written with makes SharedPreferences throw ClassCastException.
 * Writes, clears and removals use apply, which commits asynchronously.
 */
package com.lanvaro.driving.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtil {
    private static final String SHARED_PREFERENCES_NAME = "pxn_v10_shared_preference";

    public static void setParam(Context context, String key, Object object) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Only String, Integer, Boolean, Float and Long are stored. Any other type, or null,
        // matches no branch, and apply then writes nothing.
        if (object instanceof String) {
            editor.putString(key, (String) object);
        }
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        }
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        }
        if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        }
        if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        }
        editor.apply();
    }

    public static <T> T getParam(Context context, String key, T t) {
        //t为默认参数
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME,
                Context.MODE_PRIVATE);
        // Stays null when the default is null or of an unsupported type, because the default both
        // selects the getter and supplies the fallback. For example, getParam(ctx, key, 0) returns
        // an Integer, which is 0 if the key is absent.
        T result = null;
        if (t instanceof String) {
            String temp = sharedPreferences.getString(key, (String) t);
            result = (T) temp;
        }
        if (t instanceof Integer) {
            int temp = sharedPreferences.getInt(key, (Integer) t);
            result = (T) (Integer) temp;
        }
        if (t instanceof Boolean) {
            boolean temp = sharedPreferences.getBoolean(key, (Boolean) t);
            result = (T) (Boolean) temp;
        }
        if (t instanceof Float) {
            float temp = sharedPreferences.getFloat(key, (Float) t);
            result = (T) (Float) temp;
        }
        if (t instanceof Long) {
            long temp = sharedPreferences.getLong(key, (Long) t);
            result = (T) (Long) temp;
        }

        return result;
    }

    /**
     * 清除数据
     */
    public static void clear(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * 删除sharedPreferences中指定的key
     */
    public static void clearAll(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.apply();
    }

}
