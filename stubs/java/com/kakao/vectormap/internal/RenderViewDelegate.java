// Stand-in for the Kakao map SDK's RenderViewDelegate: keeps the logo placement (nothing is drawn).
package com.kakao.vectormap.internal;

public class RenderViewDelegate {
    private int logoGravity;
    private float logoPadX;
    private float logoPadY;

    public void setLogoPosition(int gravity, float padX, float padY) {
        logoGravity = gravity;
        logoPadX = padX;
        logoPadY = padY;
    }

    public int getLogoGravity() {
        return logoGravity;
    }
}
