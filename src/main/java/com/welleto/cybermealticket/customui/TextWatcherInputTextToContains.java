package com.welleto.cybermealticket.customui;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 마지막으로 입력된 문자가 허용 문자열에 포함된 경우에만 입력을 허용하는 TextWatcher 클래스
 */
public class TextWatcherInputTextToContains implements TextWatcher {
	private String strAmount = "";
	private final EditText mEditText;
	private final String containsStr;
	
	/**
	 * 생성자
	 *
	 * @param mEditText EditText 객체
	 * @param containsStr 입력을 허용할 문자들의 문자열
	 */
	public TextWatcherInputTextToContains(EditText mEditText, String containsStr) {
		this.mEditText = mEditText;
		this.containsStr = containsStr;
	}
	
	/**
	 * 텍스트 변경 시 호출되는 메소드로, 변경된 텍스트를 처리
	 * @param s 변경된 텍스트
	 * @param start 변경된 텍스트의 시작 위치
	 * @param before 이전 텍스트의 길이
	 * @param count 변경된 텍스트의 길이
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// setText below re-enters this method; the equality check against the stored value ends
		// that recursion.
		if(!s.toString().equals(strAmount)) {
			strAmount = setLimitText(s.toString());
			mEditText.setText(strAmount);
			Selection.setSelection(mEditText.getText(), strAmount.length());
		}
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	
	/**
	 * 필터링된 입력값 반환한다.
	 * @param inputText 사용자의 현재 입력값
	 * @return 허용된 입력이면 입력값, 아니면 이전 입력값
	 */
	protected String setLimitText(String inputText) {
		///빈문자열 검사
		if(inputText.isEmpty()) {
			return "";
		}
		
		///마지막 입력 문자가 허용 문자열에 포함되는지 확인한다.
		String check = inputText.substring(inputText.length() - 1);
		// Only the last character is checked, so a paste is judged by its final character alone;
		// with "0123" allowed, "ab3" passes but "12x" goes back to the previous value.
		if(containsStr.contains(check)){
			return inputText;
		}
		
		///해당사항 없는 경우 이전 입력값을 반환한다.
		return strAmount;
	}
	
	@Override
	public void afterTextChanged(Editable s) {}
}
