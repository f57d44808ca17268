/*
 * Checks user input and reports the result as an AvailableType value rather than a boolean. One
 * lazily created instance is shared by all callers.
 */
package com.welleto.cybermealticket.validation;

import android.util.Patterns;

import com.welleto.cybermealticket.type.AvailableType;

/**
 * 입력값 유효성 검사 (결과는 AvailableType 값)
 */
public class Validation {
    private static Validation instance;

    private Validation() {
    }

    public static Validation getInstance() {
        if (instance == null) {
            instance = new Validation();
        }
        return instance;
    }

    /**
     * 이메일 검사: 비어 있으면 BLANK, 형식이 맞으면 AVAILABLE, 아니면 UNAVAILABLE
     */
    public int checkEmail(String email) {
        if (email == null || email.trim().isEmpty()) {
            return AvailableType.BLANK.getValue();
        }
        // Both the blank check and the pattern match use the trimmed text, so surrounding spaces
        // never make an address UNAVAILABLE.
        return Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches() ? AvailableType.AVAILABLE.getValue() : AvailableType.UNAVAILABLE.getValue();
    }
}
