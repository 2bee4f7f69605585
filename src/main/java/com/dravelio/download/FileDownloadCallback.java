/*
 * Receives a download's outcome: the written file, an integer failure code, or percent progress
 * with speed in bytes per second.
 */
package com.dravelio.download;

import java.io.File;

public interface FileDownloadCallback {
    void onSuccess2(File file);
    void onFail(int errorCode);
    void onProgress2(int progress, int speed);
}
