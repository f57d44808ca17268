/*
 * Base for map-ready callbacks: subclasses implement onMapReady and may override the start
 * position, view info and zoom level it supplies.
 */
package com.kakao.vectormap;

import com.kakao.vectormap.utils.MapUtils;

public abstract class KakaoMapReadyCallback extends MapReadyCallback {

    public abstract void onMapReady(KakaoMap map);

    /**
     * KakaoMapReadyCallback instance 를 생성합니다.
     */
    public KakaoMapReadyCallback() {
        // Each instance passes a "map_"-prefixed unique id to the parent.
        super("map_" + MapUtils.getUniqueId());
    }

    @Override
    public LatLng getPosition() {
        return LatLng.from(37.402005, 127.108621);
    }

    public MapViewInfo getMapViewInfo() {
        return MapViewInfo.from("openmap", MapViewInfo.DEFAULT_MAP_TYPE);
    }

    @Override
    public int getZoomLevel() {
        return 15;
    }
}
