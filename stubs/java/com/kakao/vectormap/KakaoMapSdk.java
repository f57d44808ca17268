// Stand-in for the Kakao map SDK's KakaoMapSdk (keeps the app key; nothing is authenticated).
package com.kakao.vectormap;

import android.content.Context;

public class KakaoMapSdk {
    private static String appKey;

    public static void init(Context context, String appKey) {
        KakaoMapSdk.appKey = appKey;
    }

    public static String getAppKey() {
        return appKey;
    }
}
