// Stand-in for the Kakao map SDK's MapAuthException.
package com.kakao.vectormap;

public class MapAuthException extends Exception {
    private final int errorCode;

    public MapAuthException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
