package com.welleto.cybermealticket.customui;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.welleto.cybermealticket.listener.TextChangedListener;
import com.welleto.cybermealticket.listener.TextWatcherMoneyToCommaListener;
import com.welleto.cybermealticket.util.AppUtil;

/**
 * 텍스트워처 클래스 - 결제 금액을 콤마를 포함한 금액 텍스트 양식으로 변환
 */
public class TextWatcherMoneyToComma implements TextWatcher {
	/**
	 * 기존 변환된 금액 텍스트를 저장하는 변수
	 */
	private String strAmount = "";
	
	/**
	 * 텍스트를 변환할 EditText 객체
	 */
	private final EditText mEditText;

	/**
	 * 텍스트가 변경될 때 텍스트를 변환하기 전 호출되는 리스너
	 */
	private TextWatcherMoneyToCommaListener listener;
	
	/**
	 * 텍스트가 변경될 때 호출되는 리스너 - 주로 입력 내용을 확인하여 사용자에게 정보를 보여줄 때 사용
	 */
	private TextChangedListener textChangedListener;

	/**
	 * 화폐 단위
	 */
	private String unit = "P";
	private int maxLength = 0;
	
	/**
	 * Constructor - EditText 객체를 사용하여 생성
	 * @param editText 텍스트를 변환할 EditText 객체
	 */
	public TextWatcherMoneyToComma(@NonNull EditText editText) {
		mEditText = editText;
	}
	
	/**
	 * Constructor - EditText 객체 및 TextChangedListener 리스너를 사용하여 생성
	 * @param editText 텍스트를 변환할 EditText 객체
	 * @param textChangedListener 텍스트가 변경될 때 호출되는 리스너 (입력 내용 확인 용도)
	 */
	public TextWatcherMoneyToComma(@NonNull EditText editText, TextChangedListener textChangedListener) {
		mEditText = editText;
		this.textChangedListener = textChangedListener;
	}
	
	/**
	 * Constructor - EditText 객체 및 TextWatcherMoneyToCommaListener 리스너를 사용하여 생성
	 * @param editText 텍스트를 변환할 EditText 객체
	 * @param listener 텍스트가 변경될 때 호출되는 리스너 (텍스트 변환 전 호출)
	 */
	public TextWatcherMoneyToComma(@NonNull EditText editText, TextWatcherMoneyToCommaListener listener) {
		mEditText = editText;
		this.listener = listener;
	}
	
	/**
	 * Constructor - EditText 객체와 unit 문자열을 사용하여 생성
	 * @param editText 텍스트를 변환할 EditText 객체
	 * @param unit 기본 값으로 들어갈 화폐 단위
	 */
	public TextWatcherMoneyToComma(@NonNull EditText editText, String unit) {
		mEditText = editText;
		this.unit = unit;
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}
	
	/**
	 * 텍스트가 변경될 때 호출되는 메소드 - 결제 금액 텍스트를 콤마를 포함한 금액 텍스트 양식으로 변환하고 표시
	 * @param s 변경된 텍스트
	 * @param start 변경된 텍스트의 시작 위치
	 * @param before 이전 텍스트의 길이
	 * @param count 변경된 텍스트의 길이
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// 텍스트 변환 전 호출되는 리스너 - true를 반환하면 변환하지 않음
		if(listener != null) {
			// A true return skips formatting for this change, and textChangedListener is then not
			// called either.
			if(listener.onTextChanged()) return;
		}

		// 텍스트가 변경될 때 호출되는 메소드 에서 텍스트 변환 리스너
		if(textChangedListener != null) {
			textChangedListener.onTextChanged();
		}
		
		try {
			// Because setText re-enters here, the match with strAmount stops the loop; an empty
			// field is left as is.
			if(!(s.toString().isEmpty()) && !(s.toString().equals(strAmount))) {
				// 숫자만 추출하여 최대 길이를 넘으면 이전 값으로 되돌린다.
				String cPrice = AppUtil.getConvertOnlyNumber(s.toString());
				// maxLength 0 means no limit. The limit counts digits only, so with maxLength 3,
				// "1,000P" has 4 digits and is reverted.
				if(maxLength > 0 && cPrice.length() > maxLength) {
					mEditText.setText(strAmount);
					// The cursor goes one before the end so it sits before the single-character
					// unit; e.g. "1,000P" puts it at index 5. A longer unit would leave it inside
					// the unit.
					Selection.setSelection(mEditText.getText(), strAmount.length() - 1);
					return;
				}
				strAmount = AppUtil.getConvertNumberFormat(s.toString()) + unit;
				mEditText.setText(strAmount);
				Selection.setSelection(mEditText.getText(), strAmount.length() - 1);
			}
		}catch (Exception exception){
			///변환에 실패한 경우 0으로 설정
			strAmount = AppUtil.getConvertNumberFormat("0") + unit;
		}
	}
	
	/**
	 * 텍스트가 변경되었을 때 호출되는 메소드
	 * @param s 변경된 텍스트
	 */
	@Override
	public void afterTextChanged(Editable s) {
		
	}
	
	/**
	 * 텍스트가 변경될 때 호출되는 메소드
	 * @param s 변경될 텍스트
	 * @param start 변경될 텍스트의 시작 위치
	 * @param count 변경될 텍스트의 길이
	 * @param after 변경될 텍스트의 이후 길이
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}
}
