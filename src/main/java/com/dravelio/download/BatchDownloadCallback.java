/*
 * Extends the per-file download callbacks with onAllComplete, which the batch downloader calls
 * once every task has finished.
 */
package com.dravelio.download;

/**
 * 批量下载回调接口
 */
public interface BatchDownloadCallback extends FileDownloadCallback {
    void onAllComplete();
}
