/*
 * Follows an OTA: download start and end, progress, completion, abort, or an error code with
 * message.
 */
package com.dravelio.glasses.conn.listener;

public interface CRPOtaListener {
    void onAborted();

    void onCompleted();

    void onDownloadComplete();

    void onDownloadStarting();

    void onError(int errorCode, String message);

    void onProgressChanged(int progress);

    void onProgressStarting();
}
