/*
 * Follows a file transfer: starting, integer progress, completion or error code.
 */
package com.dravelio.glasses.conn.listener;

public interface CRPFileTransListener {
    void onCompleted();

    void onError(int errorCode);

    void onProgressChanged(int progress);

    void onStarting();
}
