package com.welleto.cybermealticket.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import androidx.annotation.LayoutRes;
import androidx.appcompat.widget.AppCompatSpinner;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.CustomSpinnerAdapter;

/**
 * 사용자 정의 Spinner
 * <p>
 * 상점, 도메인, 금액 등을 선택하기 위한 커스텀 스피너입니다.
 */
public class CustomSpinner extends AppCompatSpinner implements AdapterView.OnItemSelectedListener {
	private CustomSpinnerAdapter adapter;
	private EditText mEditText;
	
	// 상수
	public static final int LAYOUT_RESOURCEID = android.R.layout.simple_spinner_item;
	public static final int TEXT_VIEW_RESOURCEID_DROPDOWN = android.R.layout.simple_spinner_dropdown_item;
	public static final int TEXT_VIEW_RESOURCEID_STORE = R.layout.view_spinner_dropdown_store_layout;
	public static final int TEXT_VIEW_RESOURCEID_DOMAIN = R.layout.view_spinner_dropdown_domain_layout;
	public static final int TEXT_VIEW_RESOURCEID_MONEY = R.layout.view_spinner_dropdown_money_layout;


	public CustomSpinner(Context context) {
		super(context);
	}
	
	public CustomSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	/**
	 * 커스텀 스피너 설정 메서드
	 * @param context 스피너가 속한 Activity의 Context
	 * @param titles 스피너에 표시될 항목 배열
	 * @param dropDownResourceId 드롭다운 목록에 사용될 레이아웃 리소스 ID
	 */
	public void setupCustomSpinner(Context context, String[] titles, @LayoutRes int dropDownResourceId) {
		adapter = new CustomSpinnerAdapter(context, LAYOUT_RESOURCEID, titles, dropDownResourceId);
		this.setAdapter(adapter);
		this.setOnItemSelectedListener(this);
	}

	/**
	 * 커스텀 스피너 설정 메서드
	 * @param context 스피너가 속한 Activity의 Context
	 * @param titles 스피너에 표시될 항목 배열
	 * @param resourceId 스피너의 레이아웃 리소스 ID
	 * @param dropDownResourceId 드롭다운 목록에 사용될 레이아웃 리소스 ID
	 */
	public void setupCustomSpinner(Context context, String[] titles, @LayoutRes int resourceId, @LayoutRes int dropDownResourceId) {
		adapter = new CustomSpinnerAdapter(context, resourceId, titles, dropDownResourceId);
		this.setAdapter(adapter);
		this.setOnItemSelectedListener(this);
	}

	/**
	 * 커스텀 스피너 설정 메서드
	 * @param context 스피너가 속한 Activity의 Context
	 * @param titles 스피너에 표시될 항목 배열
	 * @param resourceId 스피너의 레이아웃 리소스 ID
	 * @param dropdownResourceId 드롭다운 목록에 사용될 레이아웃 리소스 ID
	 * @param editText 스피너와 연결된 EditText
	 */
	public void setupCustomSpinner(Context context, String[] titles, @LayoutRes int resourceId, @LayoutRes int dropdownResourceId, EditText editText) {
		///어댑터 생성하여 스피너에 설정
		this.mEditText = editText;
		// The EditText is stored before the listener is attached so the first onItemSelected can
		// already write into it.
		adapter = new CustomSpinnerAdapter(context, resourceId, titles, dropdownResourceId);
		this.setAdapter(adapter);
		this.setOnItemSelectedListener(this);
	}
	
	/**
	 * 스피너 아이템 선택 해제 상태를 감지
	 *
	 * @param parent 부모 어댑터 뷰
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
	
	/**
	 * 스피너에서 선택된 항목의 값을 반환
	 *
	 * @return 선택된 항목의 값
	 */
	public String getSelectedValue() {
		// Throws if called before any setupCustomSpinner, since the adapter is created only there.
		return adapter.getSelectedTitle();
	}
	
	/**
	 * 특정 아이템을 선택하는 함수
	 * 연결된 EditText가 있으면 선택된 항목의 값을 표시
	 * @param position 선택할 아이템의 위치
	 */
	public void setSelected(int position) {
		// The adapter's selection is updated before the spinner's, so getSelectedTitle already
		// holds the new value when the EditText is filled.
		adapter.setSelected(position);
		this.setSelection(position);
		if(mEditText != null) {
			mEditText.setText(adapter.getSelectedTitle());
		}
	}
	
	/**
	 * OnItemSelectedListener 인터페이스의 메소드 - 아이템 선택 상태 감지
	 * @param parent AdapterView
	 * @param view 선택된 View
	 * @param position 선택된 아이템의 위치
	 * @param id 선택된 아이템의 ID
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		try {
			adapter.setSelected(position);
			// setSelected also calls setSelection, which can re-enter this listener; the catch
			// swallows any failure from that loop or a null adapter.
			setSelected(position);
		}catch (Exception ignored){}
	}
}
