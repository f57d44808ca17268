package com.welleto.cybermealticket.customui;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.welleto.cybermealticket.customui.customSlider.CustomSlider;
import com.welleto.cybermealticket.listener.OnCallBackListener;

/**
 * 커스텀 배너 슬라이더 (CustomSlider)
 */
public class CustomBannerSlider extends CustomSlider {
	private OnCallBackListener listener;

	public CustomBannerSlider(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomBannerSlider(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 콜백 리스너 설정 메서드
	 * @param listener 콜백 리스너 객체
	 */
	public void setListener(OnCallBackListener listener) {
		this.listener = listener;
	}

	/**
	 * onPageScrolled 메서드 오버라이딩 - 스크롤 이벤트 발생 시 호출
	 * 콜백 리스너가 설정되어 있을 경우 현재 페이지 인덱스를 전달
	 * @param position 현재 페이지 인덱스
	 * @param positionOffset 현재 페이지에서의 오프셋 비율
	 * @param positionOffsetPixels 오프셋 픽셀 값
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// This fires on every scroll frame, so the listener may get the same index many times
		// while a page moves.
		if(this.listener != null) {
			Bundle bundle = new Bundle();
			// Only the page index is delivered, under the key "REQUEST_OK"; both offsets are
			// dropped and the superclass handler is not called.
			bundle.putInt("REQUEST_OK", position);
			this.listener.onCallBack(bundle);
		}
	}
}
