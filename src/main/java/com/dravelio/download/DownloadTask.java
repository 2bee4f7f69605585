/*
 * Pairs a remote URL with the local file the batch downloader finally writes it to.
 */
package com.dravelio.download;

import java.io.File;

/**
 * 下载任务实体类
 */
public class DownloadTask {
    String url;
    File file;

    public DownloadTask(String url, File file) {
        this.url = url;
        this.file = file;
    }
}
