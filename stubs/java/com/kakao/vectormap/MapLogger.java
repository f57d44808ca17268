// Stand-in for the Kakao map SDK's MapLogger.
package com.kakao.vectormap;

import android.util.Log;

public class MapLogger {
    private static final String TAG = "KakaoMap";

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void e(Throwable error) {
        Log.e(TAG, String.valueOf(error.getMessage()), error);
    }
}
