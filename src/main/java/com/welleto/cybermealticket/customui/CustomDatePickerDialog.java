package com.welleto.cybermealticket.customui;

import android.app.DatePickerDialog;
import android.content.Context;

import com.welleto.cybermealticket.listener.DatePickerDialogListener;

import java.util.Calendar;
import java.util.Date;

/**
 * 날짜 선택 대화상자 커스텀 클래스
 * 날짜를 선택하기 위한 대화상자를 표시하고 사용자가 선택한 날짜를 처리
 */
public class CustomDatePickerDialog {
	private Date date;
	
	/**
	 * 날짜 선택기 대화상자의 리스너 정의
	 * 사용자가 날짜를 선택한 후 호출될 콜백 메서드를 가지고 있음
	 */
	private final DatePickerDialogListener datePickerDialogListener;

	/**
	 * 생성자
	 * @param datePickerDialogListener 날짜 선택기 대화상자 리스너
	 */
	public CustomDatePickerDialog(DatePickerDialogListener datePickerDialogListener) {
		this.datePickerDialogListener = datePickerDialogListener;
	}
	
	/**
	 * 날짜 선택기 대화상자 표시
	 * @param context 이 함수를 호출한 컨텍스트 (액티비티 등)
	 * @param date 초기 날짜
	 */
	public void show(Context context, Date date){
		this.date = date;

		// 선택할 날짜와 관련된 캘린더 객체 설정
		Calendar c = Calendar.getInstance();
		// A null date throws here, before any dialog is shown.
		c.setTime(date);

		// 년, 월, 일 추출
		show(context, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
	}
	
	/**
	 * 날짜 선택기 대화상자 표시
	 * @param context 이 함수를 호출한 컨텍스트 (액티비티 등)
	 * @param year 년
	 * @param month 월 (0부터 시작)
	 * @param day 일
	 */
	private void show(Context context, int year, int month, int day) {
		DatePickerDialog datePickerDialog = new DatePickerDialog(
			context,
			(view, year1, month1, dayOfMonth) -> {
				// 날짜를 선택한 경우 리스너 호출
				if(datePickerDialogListener != null) {
					Calendar c = Calendar.getInstance();
					// Starting from the stored date keeps its time-of-day fields, so only year,
					// month and day change on pick.
					c.setTime(date);
					c.set(Calendar.YEAR, year1);
					// Calendar months are 0-based, which matches the month the DatePickerDialog
					// reports, so no adjustment is needed.
					c.set(Calendar.MONTH, month1);
					c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
					datePickerDialogListener.selectDatePicker(c.getTime());
				}
			},
			year, month, day
		);
		
		datePickerDialog.show();
	}
	
	/**
	 * 날짜 선택기 대화상자 표시 (정적 메서드)
	 * @param context 이 함수를 호출한 컨텍스트 (액티비티 등)
	 * @param initialDate 초기 날짜
	 * @param datePickerDialogListener 날짜 선택기 대화상자 리스너
	 */
	public static void show(Context context, Date initialDate, DatePickerDialogListener datePickerDialogListener){
		CustomDatePickerDialog customDatePickerDialog = new CustomDatePickerDialog(datePickerDialogListener);
		customDatePickerDialog.show(context, initialDate);
	}
}
