package com.welleto.cybermealticket.util;

import java.text.DecimalFormat;

/**
 * Number helpers that never throw; failures fall back to the plain number or to 0.
 */
public class UtilNumber {

    /**
     * 천 단위 구분 기호(,) 붙이기
     * @param number
     * @return
     */
    public static String toDecimalFormat(long number) {
        String strNum = String.valueOf(number);

        try {
            if (!strNum.equals("null") && !strNum.isEmpty()) {
                strNum = strNum.replaceAll(",", "");
            } else
                return String.valueOf(number);

            DecimalFormat formatter = new DecimalFormat("#,###");
            // "#,###" groups by thousands with no decimals, e.g. 1234567 becomes "1,234,567" and
            // -5000 becomes "-5,000".
            return formatter.format(Double.parseDouble(strNum));
        }
        catch (Exception e) {
            return String.valueOf(number);
        }
    }

    public static String toDecimalFormat(int number) {
        String strNum = String.valueOf(number);

        try {
            if (!strNum.equals("null") && !strNum.isEmpty()) {
                strNum = strNum.replaceAll(",", "");
            } else
                return String.valueOf(number);

            DecimalFormat formatter = new DecimalFormat("#,###");
            return formatter.format(Double.parseDouble(strNum));
        }
        catch (Exception e) {
            return String.valueOf(number);
        }
    }

    public static int toInt(String str) {
        try {
            if (str != null && !str.equals("null") && !str.isEmpty()) {
                str = str.trim();
                // Null, "null", empty or unparsable input returns 0; a decimal is cut toward zero
                // ("12.5" becomes 12) and values past the int range are clamped by the cast.
                return (int) Double.parseDouble(str);
            }
        } catch (Exception e) {
            // 변환 실패 시 0 반환
        }

        return 0;
    }

    public static long toLong(String str) {
        try {
            if (str != null && !str.equals("null") && !str.isEmpty()) {
                str = str.trim();
                // A decimal is cut as in toInt: "3.0" becomes 3.
                return (long) Double.parseDouble(str);
            }
        } catch (Exception e) {
            // 변환 실패 시 0 반환
        }

        return 0;
    }
}
