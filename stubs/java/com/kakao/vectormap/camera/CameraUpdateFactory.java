// Stand-in for the Kakao map SDK's CameraUpdateFactory.
package com.kakao.vectormap.camera;

import com.kakao.vectormap.LatLng;

public class CameraUpdateFactory {
    public static CameraUpdate zoomTo(int zoomLevel) {
        return new CameraUpdate(null, zoomLevel);
    }

    public static CameraUpdate newCenterPosition(LatLng position) {
        return new CameraUpdate(position, -1);
    }

    public static CameraUpdate newCenterPosition(LatLng position, int zoomLevel) {
        return new CameraUpdate(position, zoomLevel);
    }
}
