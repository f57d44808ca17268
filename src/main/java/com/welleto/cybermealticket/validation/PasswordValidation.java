/*
 * Checks a password and its confirmation, returning RESULT_OK or a Korean error message. The
 * static CheckAvailability rejects empty input and disallowed characters, then hands a new
 * instance to CheckMatch, which runs CheckLength, then CheckSameContinuous for non-EASY types,
 * then CheckPasswordStandard, then CheckSortContinuous for HARD only. CheckLength stores the input
 * and type-specific limits in instance fields that the later checks read, so those private checks
 * only work after it has run. Each call uses its own instance, so no state carries between calls.
 */
package com.welleto.cybermealticket.validation;

import com.welleto.cybermealticket.type.MinPasswordLengthType;
import com.welleto.cybermealticket.type.PasswordType;

import java.util.regex.Pattern;

/**
 * 비밀번호 유효성 검사 로직
 */
public class PasswordValidation {
    public static final String RESULT_OK = "success"; //검증이 완전히 성공하면 success 반환, 나머지는 에러 메세지 반환
    String inputValue = "";         //입력값
    String passwordType = PasswordType.EASY.getValue();        //비밀번호 유형
    int minimumLength = MinPasswordLengthType.EASY.getValue(); //최소 비밀번호 글자
    String passwordRequireMessage = " ";//비밀번호 필수포함 메세지
    /**
     * Built at field setup with the EASY defaults; CheckLength rebuilds it after choosing the
     * type's length and message.
     */
    String RESULT_ERROR = "비밀번호를" + passwordRequireMessage + minimumLength + "자 이상으로 입력해주세요";


    /**
     * 비밀번호 보안 수준 검증
     */

    public static String CheckAvailability(String password, String password_check, String passwordType) {
        String message = "";

        // A null password throws NullPointerException here; an empty one gets the prompt before
        // any other check.
        if (password.isEmpty()) {
            message = "비밀번호를 입력해주세요";
            return message;
        }


        // Created now but only used once the character scan passes.
        PasswordValidation passwordValidation = new PasswordValidation();


        /// 허용되지 않은 문자 수집
        StringBuilder apostrophe = new StringBuilder();
        int al = 0, il = 0;
        int st_count = 0;
        char str_a = 'a';

        // Allowed characters: the same specials that hasSpecialCharacter looks for, plus ASCII
        // digits and letters; spaces and non-ASCII characters fall outside it.
        String alphaNumber = "!@#$%^&*()_+-={}:<>?[]~"
                + "0123456789" // 숫자
                + "abcdefghijklmnopqrstuvwxyz" // 소문자
                + "ABCDEFGHIJKLMNOPQRSTUVWXYZ"; // 대문자

        // The inner loop sets st_count to 1 on a match; zero means the character is disallowed and
        // gets collected, otherwise st_count is reset for the next character. Example: "ab 1"
        // collects only the space.
        for (al = 0; al < password.length(); al++) {
            for (il = 0; il < alphaNumber.length(); il++) {
                if (password.charAt(al) == alphaNumber.charAt(il)) {
                    st_count++;
                    break;
                }
            }
            if (st_count == 0) {
                apostrophe.append(password.charAt(al));
            } else {
                st_count = 0;
            }
        }

        String stringA = apostrophe.toString();

        if (stringA.length() > 0) {

            for (int n = 0; n < stringA.length(); n++) {
                for (int m = n + 1; m < stringA.length(); m++) {
                    if (stringA.charAt(n) == stringA.charAt(m)) {
                        stringA.substring(1, m);

                    }

                }

            }

            // 연속으로 같은 문자는 한 번만 표시
            StringBuilder sb = new StringBuilder();
            // str_a starts as 'a', which is allowed and so never collected, so the first collected
            // character is always shown; only a repeat of the immediately preceding character is
            // skipped. Example: collected "  x" gives "공백", "x".
            for (int i = 0; i < stringA.length(); i++) {
                if (stringA.charAt(i) != str_a) {
                    str_a = stringA.charAt(i);
                    if (sb.length() > 0) {
                        sb.append(", ");
                    }
                    if (str_a == ' ') {
                        sb.append("\"" + "공백" + "\"");
                    } else {
                        sb.append("\"");
                        sb.append(str_a);
                        sb.append("\"");
                    }
                }
            }

            // Returns at once, so the match and length checks never run for such a password.
            message = "허용되지 않은 문자가 포함되어 있습니다.\n" + sb + "";
            return message;

        }


        // All characters are allowed, so matching, length and strength checks follow.
        message = passwordValidation.CheckMatch(password, password_check, passwordType);


        return message;
    }

    /**
     * 두 입력값이 일치하는지 확인한 뒤 비밀번호 길이 조건을 검증한다. 일치하지 않을 경우 에러메세지를 반환한다.
     */
    private String CheckMatch(String password, String password_check, String passwordType) {
        String errorMessage = "";

        // A null confirmation makes equals false and yields the mismatch message.
        if (password.equals(password_check)) {
            errorMessage = CheckLength(password, passwordType);
        } else {
            errorMessage = "비밀번호가 일치하지 않습니다";
        }

        return errorMessage;
    }

    private String CheckLength(String password, String passwordType) {
        //비밀번호 유형별 최소 글자수 설정
        inputValue = password;
        this.passwordType = passwordType;
        // A type matching none of the three keeps the EASY minimum and message, yet is not EASY
        // below, so it still gets the repeat and character-class checks.
        if (passwordType.equals(PasswordType.NORMAL.getValue())) {
            minimumLength = MinPasswordLengthType.NORMAL.getValue();
            passwordRequireMessage = " 특수문자, 대소문자, 숫자 포함 ";
        } else if (this.passwordType.equals(PasswordType.HARD.getValue())) {
            minimumLength = MinPasswordLengthType.HARD.getValue();
            passwordRequireMessage = " 특수문자, 대소문자, 숫자 포함 ";
        }

        //최소 글자수 검증
        if (this.inputValue.length() >= minimumLength) {
            if (!this.passwordType.equals(PasswordType.EASY.getValue())) {
                //쉬운 비밀번호가 아닐 시
                return CheckSameContinuous(); //연속 글자 검증
            } else {
                //쉬운 비밀번호일 시
                return CheckPasswordStandard(); //필수문자 포함여부 검증
            }
        }
        // Reached only when the input is shorter than the chosen minimum; the type-specific
        // wording is set just above.
        this.RESULT_ERROR = "비밀번호를" + passwordRequireMessage + minimumLength + "자 이상으로 입력해주세요";
        return this.RESULT_ERROR;
    }

    /**
     * 같은 문자열 3번 이상 반복하여 유효성 검사를 진행한다.
     */
    private String CheckSameContinuous() {
        String result = "";
        int same_continuous_count = 3;

        // The loop stops two short of the end so i+2 stays in range. Example: "xaaab" returns at
        // i=1.
        for (int i = 0; i < this.inputValue.length() - (same_continuous_count - 1); i++) {
            //고정글자 선언
            char a = this.inputValue.charAt(i);
            char a1 = this.inputValue.charAt(i + 1);
            char a2 = this.inputValue.charAt(i + 2);

            if (a == a1 && a1 == a2) {
                result = "동일문자는 " + same_continuous_count + "회 연속 입력이 불가능합니다.";
                return result;
            }
        }

        return CheckPasswordStandard();
    }

    /**
     * 사용 가능한 비밀번호 특수문자가 포함되어 있는지 검사.
     */
    private boolean hasSpecialCharacter() {
        String special_characters = "!@#$%^&*()_+-={}:<>?[]~";
        boolean hasSpecialCharacters = false;

        // The break only leaves the inner loop; the outer scan continues but the flag stays true
        // once set.
        for (int s = 0; s < special_characters.length(); s++) {
            for (int p = 0; p < this.inputValue.length(); p++) {
                if (special_characters.charAt(s) == this.inputValue.charAt(p)) {
                    hasSpecialCharacters = true;
                    break;
                }
            }
        }

        return hasSpecialCharacters;
    }

    private boolean hasAlphabet() {
        boolean hasAlphabet;
        // Pattern.matches must match the whole string, hence .* on both sides; only ASCII letters
        // count.
        String pattern = ".*[a-zA-Z]+.*";
        hasAlphabet = Pattern.matches(pattern, this.inputValue);
        return hasAlphabet;
    }

    private boolean hasNumber() {
        boolean hasNumber;
        String pattern = ".*[0-9]+.*";
        hasNumber = Pattern.matches(pattern, this.inputValue);
        return hasNumber;
    }

    private String CheckPasswordStandard() {
        // EASY skips the character-class checks; otherwise the first missing class, in the order
        // special, letter, number, is reported.
        if (!this.passwordType.equals(PasswordType.EASY.getValue())) {
            if (!hasSpecialCharacter()) {
                return "특수문자가 포함하여 입력해주세요.";
            } else if (!hasAlphabet()) {
                return "문자를 포함하여 입력해주세요.";
            } else if (!hasNumber()) {
                return "숫자를 포함하여 입력해주세요.";
            }


        }
        // Only HARD passwords go on to the ascending-sequence check.
        if (this.passwordType.equals(PasswordType.HARD.getValue())) {
            return CheckSortContinuous();
        }
        return RESULT_OK;
    }

    /**
     * 오름차순 연속 문자 포함 여부 판단(abcde, 12345)
     */
    private String CheckSortContinuous() {
        String string_tmp = "";
        // Slides a window of MAX_CONTINUOUS_COUNT characters; string_tmp is compared only once
        // full. With a window of 5, "x12345" builds "12345" at i=1, which is found in
        // "1234567890".
        for (int i = 0; i <= this.inputValue.length() - MinPasswordLengthType.MAX_CONTINUOUS_COUNT.getValue(); i++) {

            string_tmp = "";
            for (int id = 0; id < MinPasswordLengthType.MAX_CONTINUOUS_COUNT.getValue(); id++) {
                string_tmp += (this.inputValue.charAt(i + id));

                if (string_tmp.length() >= MinPasswordLengthType.MAX_CONTINUOUS_COUNT.getValue()) {
                    if (("1234567890").contains(string_tmp)) {
                        return "'" + string_tmp + "'처럼 연속된 숫자는 5자 이상 입력할 수 없습니다.";
                    } else if (("ABCDEFGHIJKLMNOPQRSTUVWXYZ").contains(string_tmp)) {
                        return "'" + string_tmp + "'처럼 연속된 대문자는 5자 이상 입력할 수 없습니다.";
                    } else if (("abcdefghijklmnopqrstuvwxyz").contains(string_tmp)) {
                        return "'" + string_tmp + "'처럼 연속된 소문자는 5자 이상 입력할 수 없습니다.";
                    }
                }
            }

        }
        // No window was an ascending run of digits or of same-case letters.
        return RESULT_OK;
    }
}
