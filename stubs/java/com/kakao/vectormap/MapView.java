// Stand-in for the Kakao map SDK's MapView: an empty view; start() makes a KakaoMap per ready callback, taps click labels and drags pan.
package com.kakao.vectormap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private MapLifeCycleCallback lifeCycleCallback;
    private KakaoMap kakaoMap;
    private boolean finished;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void start(MapReadyCallback... readyCallbacks) {
        start(null, readyCallbacks);
    }

    public void start(MapLifeCycleCallback lifeCycleCallback, MapReadyCallback... readyCallbacks) {
        this.lifeCycleCallback = lifeCycleCallback;
        finished = false;
        // No key is checked before the maps are made, so onMapError is never called here, unlike
        // the SDK, which reports auth failures through it.
        new Handler(Looper.getMainLooper()).post(() -> {
            for (MapReadyCallback callback : readyCallbacks) {
                if (finished) return;
                kakaoMap = new KakaoMap(this, callback.getViewName(), callback.getPosition(), callback.getZoomLevel());
                if (callback instanceof KakaoMapReadyCallback) ((KakaoMapReadyCallback) callback).onMapReady(kakaoMap);
            }
        });
    }

    public void resume() {
        if (lifeCycleCallback != null && !finished) lifeCycleCallback.onMapResumed();
    }

    public void pause() {
        if (lifeCycleCallback != null && !finished) lifeCycleCallback.onMapPaused();
    }

    public void finish() {
        if (finished) return;
        finished = true;
        kakaoMap = null;
        if (lifeCycleCallback != null) lifeCycleCallback.onMapDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (kakaoMap == null) return super.onTouchEvent(event);
        float x = event.getX(), y = event.getY();
        // Only one-finger pans and taps are handled, and the SDK's pinch zoom, rotation and tilt
        // gestures do nothing here.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(x - downX, y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                    kakaoMap.cameraMoveStarted(GestureType.Pan);
                }
                if (dragging) {
                    kakaoMap.panBy(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    kakaoMap.cameraMoveEnded(GestureType.Pan);
                } else {
                    kakaoMap.click(x, y, 24 * getResources().getDisplayMetrics().density);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) kakaoMap.cameraMoveEnded(GestureType.Pan);
                dragging = false;
                break;
        }
        return true;
    }
}
