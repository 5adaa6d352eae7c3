/* Stand-in for Audience Network's AdError (1001 is "no fill", as FacebookNativeBannerAdListener reads it). */
package com.facebook.ads;

public class AdError {

    public static final int NETWORK_ERROR_CODE = 1000;

    private final int errorCode;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
