package com.kakao.vectormap;

import com.kakao.vectormap.internal.RenderViewDelegate;

public class Logo {
    private Object tag;
    private RenderViewDelegate delegate;

    public Logo(RenderViewDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * 지도의 로고를 지정된 윈도 기준으로 배치한다.
     *
     * @param position 기준 윈도 위치
     * @param padX     로고의 X 축 여백
     * @param padY     로고의 Y 축 여백
     */
    public void setPosition(int position, float padX, float padY) {
        // Delegate runtime failures are logged and swallowed, not thrown.
        try {
            delegate.setLogoPosition(position, padX, padY);
        } catch (RuntimeException e) {
            MapLogger.e(e);
        }
    }

    /**
     * 사용자가 임의로 태그를 넣을 수 있는 메소드. 로고에 특별한 역할을 수행하지 않으며, 사용자는 자유롭게 데이터를 붙일 수 있다.
     *
     * @param tag 태그
     */
    public synchronized void setTag(Object tag) {
        // The tag is never read by the logo itself. The synchronized accessors make it visible
        // across threads.
        this.tag = tag;
    }

    /**
     * 태그를 가져오기 위한 메소드.
     *
     * @return 현재 태그
     */
    public synchronized Object getTag() {
        return tag;
    }
}
