// Stand-in for the EC union SDK's ad error (ad and sign-in services are not rebuilt here).
package com.ec.union.ad.sdk.platform;

public class ECAdError {
    private final int errorCode;
    private final String errorMsg;

    public ECAdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        return errorCode + ": " + errorMsg;
    }
}
