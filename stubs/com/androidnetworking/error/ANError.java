// Stand-in for the Fast Android Networking library's error (not served): the message and the HTTP code
// (0 when no answer came).
package com.androidnetworking.error;

public class ANError extends Exception {
    private final int errorCode;

    public ANError(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
