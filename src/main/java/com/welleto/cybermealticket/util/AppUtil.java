/*
 * Stateless static helpers used across the app. They cover network state checks, lenient number
 * parsing and formatting that return a fallback instead of throwing, date formatting and input
 * validation. There are also small wrappers for dialogs, toasts and views, and the methods can be
 * called in any order.
 */
package com.welleto.cybermealticket.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Layout;
import android.util.Patterns;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.customui.ProgressDialogWithTimeout;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.type.InputCodeType;
import com.welleto.cybermealticket.type.VerificationType;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppUtil {

    public static boolean isNetworkCheck(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and the lack of an active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null ? "" : info.getTypeName();
    }

    public static String getConvertNumberFormat(String value) {
        try {
            // Keeps only digits, dots and minus signs, so "12,345.678원" becomes 12345.678, which
            // is formatted as "12,345.68". Null, empty or unparsable input gives "0".
            String number = value.replaceAll("[^0-9.\\-]", "");
            return new DecimalFormat("#,###.##").format(new BigDecimal(number));
        } catch (Exception e) {
            return "0";
        }
    }

    public static String getConvertOnlyNumber(String value) {
        return value == null ? "" : value.replaceAll("[^0-9]", "");
    }

    public static int getConvertNumber(String value) {
        // Values outside the int range are cut to their low 32 bits by the cast.
        return (int) getConvertLong(value);
    }

    public static long getConvertLong(String value) {
        try {
            // Removes everything except digits and minus signs, so "-1,200" gives -1200. Null or
            // unparsable text gives 0.
            return Long.parseLong(value.replaceAll("[^0-9\\-]", ""));
        } catch (Exception e) {
            return 0;
        }
    }

    public static double getConvertDouble(String value) {
        try {
            // Like getConvertLong, but keeps the decimal point, so "3.5 km" gives 3.5.
            return Double.parseDouble(value.replaceAll("[^0-9.\\-]", ""));
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getConvertDate(Date date, String pattern) {
        // A new formatter is created on each call with the Korean locale, so month and weekday
        // names come out in Korean.
        return new SimpleDateFormat(pattern, Locale.KOREA).format(date);
    }

    public static String getCurrentDate(String pattern) {
        return getConvertDate(new Date(), pattern);
    }

    public static ProgressDialogWithTimeout createSendingDialog(Context context) {
        return new ProgressDialogWithTimeout(context, false);
    }

    public static AlertDialog.Builder createDialogBuilder(Context context, String title, String message) {
        // Back presses and touches outside the dialog do not close it.
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false);
    }

    public static boolean checkPhoneNumberValidation(String phone) {
        return phone != null && Patterns.PHONE.matcher(phone).matches();
    }

    public static boolean isValidationEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void smoothScrollToPosition(RecyclerView recyclerView) {
        recyclerView.smoothScrollToPosition(0);
    }

    public static InputCodeType getStoreQrBarcodeType(StoreItem item) {
        return item.toInputCodeType();
    }

    public static VerificationType getVerificationType(String value) {
        try {
            // Null and unknown names both fall back to NONE, because valueOf throws for either.
            return VerificationType.valueOf(value);
        } catch (Exception e) {
            return VerificationType.NONE;
        }
    }

    public static boolean isEllipsis(TextView textView) {
        Layout layout = textView.getLayout();
        // Only the last line is checked for an ellipsis. Before the TextView is laid out, its
        // layout is null and the result is false.
        int lines = layout == null ? 0 : layout.getLineCount();
        return lines > 0 && layout.getEllipsisCount(lines - 1) > 0;
    }
}
