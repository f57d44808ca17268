/*
 * Receives the Date chosen in a date-picker dialog through selectDatePicker.
 */
package com.welleto.cybermealticket.listener;

import java.util.Date;

public interface DatePickerDialogListener {
    void selectDatePicker(Date date);
}
