package com.welleto.cybermealticket.customui;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 이모지 및 특수 문자를 필터링하는 클래스
 * 입력 필드에 허용된 문자 세트 외 문자는 차단
 */
public class EmojiInputFilter implements InputFilter {
	/**
	 * 입력 필터링 메서드
	 * @param source		변경되는 입력 문자열
	 * @param start			source에서 변경되는 부분의 시작 인덱스
	 * @param end			source에서 변경되는 부분의 끝 인덱스
	 * @param dest			현재 입력 필드의 내용
	 * @param dstart		dest에서 변경되는 부분의 시작 인덱스
	 * @param dend			dest에서 변경되는 부분의 끝 인덱스
	 * @return				필터링 결과 문자열 또는 null(변경 없음)
	 */
	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		// 허용된 문자 세트 정의
		String ps = "^[\u3131-\u3163\uac00-\ud7a3a-zA-Z0-9_\\s!?.,()@:;/\\-\u2661*%~^#+\u00d7\u00f7=\"'&\u2664\u2606\u2667\u20a9<>{}\\[\\]`|$\u20ac\u00a3\u00a5\u00b0\u25cb\u25cf\u25a1\u25a0\u25c7\u203b\u300a\u300b\u00a4\u00a1\u00bf\u318d\u119e\u11a2\u2022\u2025a\u00b7\ufe55]+$";
		// The pattern must match the whole inserted text; one disallowed character rejects the
		// entire paste, not just that character.
		Pattern pattern = Pattern.compile(ps);
		
		// 입력된 문자열이 허용된 문자 세트와 일치하지 않으면 빈 문자열 반환 (차단)
		if (!pattern.matcher(source).matches()) {
			// An empty string drops the inserted text; null keeps it as typed.
			return "";
		}
		
		return null;
	}
}
