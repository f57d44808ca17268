// Stand-in for the Kakao map SDK's KakaoMap: keeps camera, labels and listeners (Web Mercator over the MapView's size; nothing is drawn).
package com.kakao.vectormap;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.kakao.vectormap.camera.CameraPosition;
import com.kakao.vectormap.camera.CameraUpdate;
import com.kakao.vectormap.internal.RenderViewDelegate;
import com.kakao.vectormap.label.Label;
import com.kakao.vectormap.label.LabelLayer;
import com.kakao.vectormap.label.LabelManager;

public final class KakaoMap {
    public static final int MIN_ZOOM_LEVEL = 6;
    public static final int MAX_ZOOM_LEVEL = 21;

    public interface OnLabelClickListener {
        void onLabelClicked(KakaoMap kakaoMap, LabelLayer layer, Label label);
    }

    public interface OnCameraMoveStartListener {
        void onCameraMoveStart(KakaoMap kakaoMap, GestureType gestureType);
    }

    public interface OnCameraMoveEndListener {
        void onCameraMoveEnd(KakaoMap kakaoMap, CameraPosition cameraPosition, GestureType gestureType);
    }

    private final MapView mapView;
    private final String viewName;
    private final Logo logo = new Logo(new RenderViewDelegate());
    private final LabelManager labelManager = new LabelManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LatLng position;
    private int zoomLevel;
    private boolean movePending;
    private OnLabelClickListener onLabelClickListener;
    private OnCameraMoveStartListener onCameraMoveStartListener;
    private OnCameraMoveEndListener onCameraMoveEndListener;

    KakaoMap(MapView mapView, String viewName, LatLng position, int zoomLevel) {
        this.mapView = mapView;
        this.viewName = viewName;
        this.position = position;
        this.zoomLevel = clampZoom(zoomLevel);
    }

    public String getViewName() {
        return viewName;
    }

    public Logo getLogo() {
        return logo;
    }

    public LabelManager getLabelManager() {
        return labelManager;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    public CameraPosition getCameraPosition() {
        return CameraPosition.from(position, zoomLevel);
    }

    public Rect getViewport() {
        return new Rect(0, 0, mapView.getWidth(), mapView.getHeight());
    }

    /** Applies the update at once; the move start and end listeners are told on the main thread (one pair for moves made together). */
    public void moveCamera(CameraUpdate update) {
        if (update.getPosition() != null) position = update.getPosition();
        if (update.getZoomLevel() >= 0) zoomLevel = clampZoom(update.getZoomLevel());
        if (movePending) return;
        movePending = true;
        handler.post(() -> {
            movePending = false;
            cameraMoveStarted(GestureType.Unknown);
            cameraMoveEnded(GestureType.Unknown);
        });
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        onLabelClickListener = listener;
    }

    public void setOnCameraMoveStartListener(OnCameraMoveStartListener listener) {
        onCameraMoveStartListener = listener;
    }

    public void setOnCameraMoveEndListener(OnCameraMoveEndListener listener) {
        onCameraMoveEndListener = listener;
    }

    /**
     * The camera here has no tilt or rotation, though the SDK's has both, so screen points assume
     * a flat, north-up view.
     */
    public Point toScreenPoint(LatLng latLng) {
        double scale = scale();
        return new Point((int) Math.round(worldX(latLng.longitude, scale) - worldX(position.longitude, scale) + mapView.getWidth() / 2.0),
                (int) Math.round(worldY(latLng.latitude, scale) - worldY(position.latitude, scale) + mapView.getHeight() / 2.0));
    }

    public LatLng fromScreenPoint(int x, int y) {
        double scale = scale();
        double wx = worldX(position.longitude, scale) + x - mapView.getWidth() / 2.0;
        double wy = worldY(position.latitude, scale) + y - mapView.getHeight() / 2.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / scale))));
        return LatLng.from(lat, wx / scale * 360 - 180);
    }

    void cameraMoveStarted(GestureType gestureType) {
        if (onCameraMoveStartListener != null) onCameraMoveStartListener.onCameraMoveStart(this, gestureType);
    }

    void cameraMoveEnded(GestureType gestureType) {
        if (onCameraMoveEndListener != null) onCameraMoveEndListener.onCameraMoveEnd(this, getCameraPosition(), gestureType);
    }

    void panBy(float dx, float dy) {
        position = fromScreenPoint(Math.round(mapView.getWidth() / 2f - dx), Math.round(mapView.getHeight() / 2f - dy));
    }

    /** A tap: the nearest visible, clickable label within the radius gets the click. */
    boolean click(float x, float y, float radius) {
        Label nearest = null;
        double best = radius;
        for (LabelLayer layer : labelManager.getAllLayers()) {
            if (!layer.isVisible()) continue;
            for (Label label : layer.getAllLabels()) {
                if (!label.isVisible() || !label.isClickable()) continue;
                // A label's distance is measured from its map point, not from a drawn icon as in
                // the SDK.
                Point p = toScreenPoint(label.getPosition());
                double d = Math.hypot(p.x - x, p.y - y);
                if (d <= best) {
                    best = d;
                    nearest = label;
                }
            }
        }
        if (nearest == null || onLabelClickListener == null) return false;
        onLabelClickListener.onLabelClicked(this, nearest.getLayer(), nearest);
        return true;
    }

    private double scale() {
        return 256.0 * Math.pow(2, zoomLevel);
    }

    private static double worldX(double longitude, double scale) {
        return (longitude + 180) / 360 * scale;
    }

    private static double worldY(double latitude, double scale) {
        double sin = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * scale;
    }

    private static int clampZoom(int level) {
        return Math.max(MIN_ZOOM_LEVEL, Math.min(MAX_ZOOM_LEVEL, level));
    }
}
