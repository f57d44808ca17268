/*
 * Holds the result of an app key lookup: either a key with its phase URL, or no key plus the auth
 * error behind it. The error constructor leaves key and URL as empty strings, so callers should
 * check hasKey before reading them.
 */
package com.kakao.vectormap;

public class AppKey {
    private String appKey;
    private boolean hasKey;
    private String phaseUrl;
    private MapAuthException exception;

    public AppKey(boolean hasKey, MapAuthException exception){
        this.hasKey = hasKey;
        this.appKey = "";
        this.phaseUrl = "";
        this.exception = exception;
    }

    public AppKey(boolean hasKey, String appKey, String phaseUrl) {
        this.hasKey = hasKey;
        this.appKey = appKey;
        this.phaseUrl = phaseUrl;
        // Even a successful lookup gets a default error with code -1, so getException returns a
        // value here rather than null.
        this.exception = new MapAuthException(-1,"Unknown Error.");
    }

    public String getPhaseUrl() {
        return phaseUrl;
    }

    public String getAppKey() {
        return appKey;
    }

    public boolean hasKey() {
        return hasKey;
    }

    public void setException(MapAuthException exception){
        this.exception = exception;
    }

    public MapAuthException getException(){
        return this.exception;
    }
}
