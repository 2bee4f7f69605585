/*
 * Receives the path of a downloaded AR screenshot package.
 */
package com.dravelio.glasses.conn.callback;

public interface CRPArScreenshotDownloadCallback {
    void onArScreenshotPackageDownloaded(String arScreenshotPackagePath);
}
