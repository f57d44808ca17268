// Stand-in for the Kakao map SDK's IKakaoMapDelegate (what Compass calls).
package com.kakao.vectormap.internal;

public interface IKakaoMapDelegate {
    void setCompassVisible(boolean visible);

    void setCompassPosition(int gravity, float padX, float padY);

    void setCompassBackToNorth(boolean value);
}
