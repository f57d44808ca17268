/*
 * Writes to the Android log only when isDevLog is set or CyberMealCons.isDev() returns true. Every
 * method replaces a null message with the text "null", and e and the d methods also prefix it with
 * the calling file, method and line, taken from a new stack trace.
 */
package com.welleto.cybermealticket.util;

import android.util.Log;

public class UtilLog {
    /**
     * This is public and mutable, so setting it to true turns on output even when
     * CyberMealCons.isDev() is false.
     */
    public static boolean isDevLog = false;

    public static boolean isPrint() {
        return isDevLog || CyberMealCons.isDev();
    }

    public static String msgNullChecked(String msg) {
        if(msg == null) msg = "null";
        return msg;
    }

    /**
     * E
     */
    public static void e(String tag, String msg) {
        if(isPrint()) {
            msg = msgNullChecked(msg);
            StackTraceElement ste = new Throwable().getStackTrace()[1];
            msg = ste.getFileName() + "::" + ste.getMethodName() + "(" + ste.getLineNumber() + "): " + msg;
            Log.e(tag, msg);
        }
    }

    /**
     * D
     */
    public static void d(String tag, String msg) {
        if(isPrint()) {
            msg = msgNullChecked(msg);
            StackTraceElement ste = new Throwable().getStackTrace()[1];
            msg = ste.getFileName() + "::" + ste.getMethodName() + "(" + ste.getLineNumber() + "): " + msg;
            Log.d(tag, msg);
        }
    }

    public static void d(String msg) {
        if(isPrint()) {
            msg = msgNullChecked(msg);
            StackTraceElement ste = new Throwable().getStackTrace()[1];
            msg = ste.getFileName() + "::" + ste.getMethodName() + "(" + ste.getLineNumber() + "): " + msg;
            // This overload has no tag argument and always logs under a fixed tag.
            Log.d("exceptiontag", msg);
        }
    }

    /**
     * V
     */
    public static void v(String tag, String msg) {
        if(isPrint()) {
            msg = msgNullChecked(msg);
            Log.v(tag, msg);
        }
    }

    /**
     * I
     */
    public static void i(String tag, String msg) {
        if(isPrint()) {
            msg = msgNullChecked(msg);
            Log.i(tag, msg);
        }
    }

    /**
     * W
     */
    public static void w(String tag, String msg) {
        if(isPrint()) {
            msg = msgNullChecked(msg);
            Log.w(tag, msg);
        }
    }
}
