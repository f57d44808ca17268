/*
 * Static helpers that every mapper in this package inherits to read one key from an org.json
 * JSONObject with a fallback. A missing key or JSON null is turned into an empty string, zero,
 * false, a default or an empty array, so mappers can copy fields without checking for presence
 * first. Some readers also absorb type errors while others let JSONException through, so the
 * choice of helper decides whether a bad value stops a whole mapping.
 */
package com.welleto.cybermealticket.mapper;

import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseMapper {

    /**
     * Returns null both for a missing or null key and when the value is not an object, because the
     * JSONException is caught here; callers must check for null.
     */
    public static JSONObject getJSONObject(JSONObject object, String name) {
        try {
            if (object.isNull(name)) {
                return null;
            } else {
                return object.getJSONObject(name);
            }
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Any exception, including a value that cannot be read as a string, is caught and turned into
     * "", so this overload does not pass failures on despite its throws clause.
     */
    public static String getString(JSONObject object, String name) throws JSONException {
        try {
            if (object.isNull(name)) {
                return "";
            } else {
                String value = object.getString(name);
                // Servers can send the four-letter text "null" instead of JSON null; it is treated
                // the same as a missing value.
                if(value.equals("null")){
                    return "";
                }else{
                    return value;
                }
            }
        } catch (Exception e) {
            return "";
        }
    }
    /**
     * Unlike the one-argument overload this one has no try block, so a JSONException from
     * getString reaches the caller; for example a missing useCardYn with default "N" returns "N",
     * and a "null" string also returns "N".
     */
    public static String getString(JSONObject object, String name, String defaultValue) throws JSONException {
        if (object.isNull(name)) {
            return defaultValue;
        } else {
            String value = object.getString(name);
            if(value.equals("null")){
                return defaultValue;
            }else{
                return value;
            }
        }
    }

    /**
     * Always returns a non-null JSONArray: the parsed array when it has elements, otherwise a
     * fresh empty one, and also an empty one when the value is not an array, since every exception
     * is caught. Callers can loop over length() without a null check.
     */
    public static JSONArray getArrayList(JSONObject object, String name) throws JSONException {
        try {
            if (!object.isNull(name)) {

                JSONArray array = object.getJSONArray(name);

                if (array.length() > 0) {
                    return array;
                } else {
                    return new JSONArray();
                }

            } else {
                return new JSONArray();
            }
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    /**
     * A missing or null key gives false; a value that getBoolean cannot read throws JSONException.
     */
    public static boolean getBool(JSONObject object, String name) throws JSONException {
        if (object.isNull(name)) {
            return false;
        } else {
            return object.getBoolean(name);
        }
    }

    /**
     * Missing or null gives 0; a non-numeric value throws JSONException rather than returning 0.
     */
    public static int getInt(JSONObject object, String name) throws JSONException {
        if (object.isNull(name)) {
            return 0;
        } else {
            return object.getInt(name);
        }
    }

    public static int getInt(JSONObject object, String name, int defaultValue) throws JSONException {
        if (object.isNull(name)) {
            return defaultValue;
        } else {
            return object.getInt(name);
        }
    }

    public static long getLong(JSONObject object, String name) throws JSONException {
        if (object.isNull(name)) {
            return 0;
        } else {
            return object.getLong(name);
        }
    }

    /**
     * The double is passed through BigDecimal.valueOf, which starts from its decimal text, before
     * narrowing to float; for example 0.1 becomes the float nearest 0.1.
     */
    public static float getFloat(JSONObject object, String name) throws JSONException {
        if (object.isNull(name)) {
            return 0;
        } else {
            return BigDecimal.valueOf(object.getDouble(name)).floatValue();
        }
    }

    public static long getLong(JSONObject object, String name, long defaultValue) throws JSONException {
        if (object.isNull(name)) {
            return defaultValue;
        } else {
            return object.getLong(name);
        }
    }

    /**
     * Only checks that the key is present and not JSON null; the value is not read, so it returns
     * true even when the value is not a number.
     */
    public static boolean hasLongValue(JSONObject object, String name) throws JSONException {
        if (object.isNull(name)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Missing or null gives 0.0; a value getDouble cannot read throws JSONException.
     */
    public static double getDouble(JSONObject object, String name) throws JSONException {
        if (object.isNull(name)) {
            return 0;
        } else {
            return object.getDouble(name);
        }
    }
}
