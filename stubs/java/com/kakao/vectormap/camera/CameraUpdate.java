// Stand-in for the Kakao map SDK's CameraUpdate: a new center and/or zoom level (-1: keep).
package com.kakao.vectormap.camera;

import com.kakao.vectormap.LatLng;

public class CameraUpdate {
    private final LatLng position;
    private final int zoomLevel;

    CameraUpdate(LatLng position, int zoomLevel) {
        this.position = position;
        this.zoomLevel = zoomLevel;
    }

    public LatLng getPosition() {
        return position;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }
}
