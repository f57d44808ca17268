// Stand-in for the Kakao map SDK's MapViewInfo.
package com.kakao.vectormap;

public class MapViewInfo {
    public static final String DEFAULT_MAP_TYPE = "map";
    private final String appName;
    private final String mapType;

    private MapViewInfo(String appName, String mapType) {
        this.appName = appName;
        this.mapType = mapType;
    }

    public static MapViewInfo from(String appName, String mapType) {
        return new MapViewInfo(appName, mapType);
    }

    public String getAppName() {
        return appName;
    }

    public String getMapType() {
        return mapType;
    }
}
