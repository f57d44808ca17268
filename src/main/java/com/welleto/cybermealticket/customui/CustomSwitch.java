package com.welleto.cybermealticket.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

/**
 * 사용자 정의 스위치 클래스
 */
public class CustomSwitch extends SwitchCompat {
	
	// 스위치 상태 변경을 감지하기 위한 리스너
	private CompoundButton.OnCheckedChangeListener listener;
	
	/**
	 * 생성자 - 프로그래밍 방식으로 뷰를 생성할 때 사용
	 * @param context 컨텍스트
	 */
	public CustomSwitch(Context context) {
		super(context);
	}
	
	/**
	 * 생성자 - XML 레이아웃 인플레이션 중에 사용
	 * @param context 컨텍스트
	 * @param attrs 속성 셋
	 */
	public CustomSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * 생성자 - XML 레이아웃 인플레이션 중에 사용
	 * @param context 컨텍스트
	 * @param attrs 속성 셋
	 * @param defStyleAttr 기본 스타일 속성
	 */
	public CustomSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	/**
	 * 스위치 상태 변경 리스너 설정 메서드 오버라이드
	 * 리스너를 직접 설정하고, super 클래스의 메서드를 호출
	 * @param listener 스위치 상태 변경 리스너
	 */
	@Override
	public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
		// Kept so setChecked(checked, false) can restore the same listener after muting it.
		this.listener = listener;
		super.setOnCheckedChangeListener(listener);
	}
	
	/**
	 * 스위치 상태를 설정하고 리스너를 필요에 따라 설정하는 메서드
	 * 리스너를 사용하지 않을 경우 임시로 리스너를 비활성화
	 * @param checked 설정할 스위치 상태 (true: 켜기, false: 끄기)
	 * @param notifyListener 리스너 사용 여부 (true: 사용, false: 사용하지 않음)
	 */
	public void setChecked(boolean checked, boolean notifyListener) {
		if(!notifyListener) {
			// 리스너 사용하지 않는 경우
			super.setOnCheckedChangeListener(null);
			super.setChecked(checked);
			super.setOnCheckedChangeListener(listener);
		}else {
			// 리스너 사용하는 경우
			super.setChecked(checked);
		}
	}
}
