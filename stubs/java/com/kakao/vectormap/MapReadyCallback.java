// Stand-in for the Kakao map SDK's MapReadyCallback (start position and zoom of a map view).
package com.kakao.vectormap;

public abstract class MapReadyCallback {
    private final String viewName;

    public MapReadyCallback(String viewName) {
        this.viewName = viewName;
    }

    public String getViewName() {
        return viewName;
    }

    public abstract LatLng getPosition();

    public abstract int getZoomLevel();
}
