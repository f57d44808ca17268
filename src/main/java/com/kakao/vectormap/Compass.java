package com.kakao.vectormap;

import com.kakao.vectormap.internal.IKakaoMapDelegate;

/**
 * Compass를 표현하는 클래스.
 */
public class Compass {
    /**
     * The single-argument constructor keeps this default of true.
     */
    private boolean backToNorthOnClick = true;
    private Object tag;

    private IKakaoMapDelegate delegate;

    public Compass(IKakaoMapDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * This stores the flag locally only; the delegate is not told.
     */
    public Compass(IKakaoMapDelegate delegate, boolean backToNorthOnClick) {
        this.delegate = delegate;
        this.backToNorthOnClick = backToNorthOnClick;
    }

    /**
     * 나침반을 화면에 표시한다.
     */
    public void show() {
        // Delegate runtime failures are logged and swallowed, so callers cannot detect them.
        try {
            delegate.setCompassVisible(true);
        } catch (RuntimeException e) {
            MapLogger.e(e);
        }
    }

    /**
     * 나침반을 화면에서 숨긴다.
     */
    public void hide() {
        try {
            delegate.setCompassVisible(false);
        } catch (RuntimeException e) {
            MapLogger.e(e);
        }
    }

    /**
     * 나침반의 화면상 배치 위치를 지정한다.
     *
     * @param position 나침반의 기준 위치
     * @param padX     X 축 방향 내부 여백
     * @param padY     Y 축 방향 내부 여백
     */
    public void setPosition(@Gravity int position, float padX, float padY) {
        try {
            delegate.setCompassPosition(position, padX, padY);
        } catch (RuntimeException e) {
            MapLogger.e(e);
        }
    }

    /**
     * 나침반을 클릭해서 동서를 평행하게 만드는 기능 활성화 여부를 반환한다.
     */
    public synchronized boolean isBackToNorthOnClick() {
        return backToNorthOnClick;
    }

    /**
     * 나침반을 클릭해서 동서를 평행하게 만드는 기능의 활성화 여부를 결정한다.
     */
    public synchronized void setBackToNorthOnClick(boolean value) {
        try {
            delegate.setCompassBackToNorth(value);
            // The field is assigned only after the delegate accepts the value, so the getter
            // reflects the last value actually applied.
            backToNorthOnClick = value;
        } catch (RuntimeException e) {
            MapLogger.e(e);
        }
    }

    /**
     * 사용자가 임의로 태그를 넣을 수 있는 메소드. 나침반에 특별한 역할을 수행하지 않으며, 사용자는 자유롭게 데이터를 붙일 수 있다.
     */
    public void setTag(Object tag) {
        // Unlike the other accessors here, the tag accessors are not synchronized.
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

}
