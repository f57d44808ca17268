package com.welleto.cybermealticket.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 사용자 정의 키 이벤트 처리를 위한 EditText 확장 클래스
 * 특정 키 이벤트를 처리하고 필요한 동작을 수행
 */
public class CustomKeyEditText extends AppCompatEditText {
	
	/**
	 * 생성자 - 프로그래밍 방식으로 뷰를 생성할 때 사용
	 * @param context 컨텍스트
	 */
	public CustomKeyEditText(Context context) {
		super(context);
	}
	
	/**
	 * 생성자 - XML 레이아웃 인플레이션 중에 사용
	 * @param context 컨텍스트
	 * @param attrs 속성 셋
	 */
	public CustomKeyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * 생성자 - XML 레이아웃 인플레이션 중에 사용
	 * @param context 컨텍스트
	 * @param attrs 속성 셋
	 * @param defStyleAttr 기본 스타일 속성
	 */
	public CustomKeyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	/**
	 * 키 이벤트 처리 메서드 오버라이드
	 * 특정 키 이벤트를 처리하고 필요한 동작을 수행
	 * @param keyCode 키 코드
	 * @param event 키 이벤트
	 * @return 이벤트 처리 여부
	 */
	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		// 돌아가기 버튼을 눌렀을 때 키보드가 내려가고 포커스 해제
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			// Clearing focus on the back key press lets the keyboard close and the field lose
			// focus together; the event still goes on to the superclass, so the platform also
			// handles back.
			this.clearFocus();
		}
		
		// 상위 클래스의 키 이벤트 처리 메서드 호출
		return super.onKeyPreIme(keyCode, event);
	}
}
