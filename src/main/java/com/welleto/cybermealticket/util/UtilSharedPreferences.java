/*
 * Reads and writes single values in the app's private preferences file named mspref. Every method
 * opens that same file through the given context, so a getter returns what a put method stored
 * under the same key. Writes go through apply, which updates the in-memory copy at once and saves
 * to disk in the background.
 */
package com.welleto.cybermealticket.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class UtilSharedPreferences {
    public static void putString(Context context, String key, String value){
        SharedPreferences prefs = context.getSharedPreferences("mspref", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putString(key, value);
        prefsEditor.apply();
    }

    public static void putBoolean(Context context, String key, boolean value){
        SharedPreferences prefs = context.getSharedPreferences("mspref", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putBoolean(key, value);
        prefsEditor.apply();
    }

    /**
     * Stores every entry as a string through one editor, so the whole map is saved by a single
     * apply; an empty map changes nothing.
     */
    public static void putMap(Context context, Map<String, String> map){
        SharedPreferences prefs = context.getSharedPreferences("mspref", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        for(String key : map.keySet()){
            prefsEditor.putString(key, map.get(key));
        }
        prefsEditor.apply();
    }

    public static void putInt(Context context, String key, int value){
        SharedPreferences prefs = context.getSharedPreferences("mspref", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putInt(key, value);
        prefsEditor.apply();
    }

    public static String getString(Context context, String key, String defValue){
        SharedPreferences prefs = context.getSharedPreferences("mspref", Context.MODE_PRIVATE);
        return prefs.getString(key, defValue);
    }

    /**
     * defValue is unboxed to a primitive, so a null default throws a NullPointerException.
     */
    public static boolean getBoolean(Context context, String key, Boolean defValue){
        SharedPreferences prefs = context.getSharedPreferences("mspref", Context.MODE_PRIVATE);
        return prefs.getBoolean(key, defValue);
    }

    /**
     * As with the other getters, reading a key that was stored with a different type throws
     * ClassCastException.
     */
    public static long getLong(Context context, String key, long defValue){
        SharedPreferences prefs = context.getSharedPreferences("mspref", Context.MODE_PRIVATE);
        return prefs.getLong(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue){
        SharedPreferences prefs = context.getSharedPreferences("mspref", Context.MODE_PRIVATE);
        return prefs.getInt(key, defValue);
    }
}
