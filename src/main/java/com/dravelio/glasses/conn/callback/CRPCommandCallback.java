/*
 * Reports a command's outcome: onSuccess, or onFailure with an error code.
 */
package com.dravelio.glasses.conn.callback;

public interface CRPCommandCallback {
    void onFailure(int errorCode);

    void onSuccess();
}
