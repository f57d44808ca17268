package com.welleto.cybermealticket.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 안드로이드 TextView를 확장해 텍스트에서 공백을 특정 문자로 치환하여 표시하는데 사용 됩니다.
 * 이 예에서는 '\u00A0' 문자(줄 바꿈하지 않는 공백)로 대체됩니다.
 * 이 클래스는 텍스트 뷰에서 단어를 줄 나눔 없이 문자로 나눠 텍스트가 뷰의 경계를 벗어나지 않도록 합니다.
 */
public class CharacterWrapTextView extends TextView {
	public CharacterWrapTextView(Context context) {
		super(context);
	}

	public CharacterWrapTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The non-breaking space swap in setText runs for text set through this constructor's
	 * attributes as well, since TextView routes initial text through setText.
	 */
	public CharacterWrapTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 텍스트를 설정할 때 공백 문자를 줄 바꿈하지 않는 공백으로 대체하여 텍스트가 뷰의 경계를 벗어나지 않도록 합니다.
	 *
	 * @param text   설정할 텍스트
	 * @param type   텍스트 버퍼 유형
	 */
	@Override
	public void setText(CharSequence text, BufferType type) {
		// 텍스트에서 일반 공백을 줄 바꿈하지 않는 공백으로 대체
		super.setText(text == null ? null : text.toString().replace(" ", "\u00A0"), type);
	}
}
