/*
 * Downloads a set of files named by a remote list. download() gets the list URL from
 * WifiInfoProvider and requests it. The response body is split into lines, and each line is taken
 * as a file name to fetch into a new directory. Progress, per-file results and the final success
 * or failure go to the CRPFileDownloadCallback stored by download(). The asynchronous handlers
 * read that callback back through getCallback, so download() can return before any result arrives.
 */
package com.dravelio.ar;

import android.text.TextUtils;

import com.dravelio.glasses.conn.callback.CRPFileDownloadCallback;
import com.dravelio.glasses.util.BleLog;
import com.dravelio.download.BatchDownloadCallback;
import com.dravelio.download.DownloadTask;
import com.dravelio.download.HttpDownloader;
import com.dravelio.util.StoragePaths;
import com.dravelio.wifi.WifiInfoProvider;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ArFileDownloader {

    /**
     * Every handler of a run reads this. A second download() call replaces it, so a run still in
     * flight then reports to the newer callback.
     */
    private CRPFileDownloadCallback callback;

    /**
     * A null or empty list URL ends at once with onFail(5) and no onStart. Otherwise onStart is
     * reported before the request is sent.
     */
    public void download(CRPFileDownloadCallback callback) {
        this.callback = callback;
        String url = WifiInfoProvider.getProvider().getLogListUrl();
        if (TextUtils.isEmpty(url)) {
            this.callback.onFail(5);
        } else {
            this.callback.onStart();
            requestUrlList(url);
        }
    }

    private void requestUrlList(String url) {
        BleLog.d("HTTP 请求地址: " + url);
        // 发送 HTTP 请求
        HttpDownloader.get(url, new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // Each error path reports its own code: 2 here, 4 when reading the body throws, 3
                // when response.isSuccessful() is false.
                BleLog.e("HTTP 请求发生异常: " + e.getMessage());
                e.printStackTrace();
                getCallback(ArFileDownloader.this).onFail(2);
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) {
                if (response.isSuccessful()) {
                    // 获取响应体
                    List<String> lines = new ArrayList<>();
                    // try-with-resources closes the body source on both paths. readUtf8Line
                    // returns null only at end of stream, so every line, blank ones included,
                    // becomes an entry.
                    try (okio.BufferedSource source = response.body().source()) {
                        String line;
                        while ((line = source.readUtf8Line()) != null) {
                            lines.add(line);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        getCallback(ArFileDownloader.this).onFail(4);
                        return;
                    }
                    // 处理响应数据
                    BleLog.d("HTTP 请求成功，响应数据: " + lines);
                    // An empty list reports onSuccess alone. No directory is created and
                    // onAllFilesDownloaded is not called.
                    if (lines.isEmpty()) { // 列表为空，直接回调成功
                        getCallback(ArFileDownloader.this).onSuccess();
                    } else { // 根据获取的列表，进行文件下载
                        startDownload(ArFileDownloader.this, lines);
                    }
                } else {
                    // 请求失败
                    BleLog.d("HTTP 请求失败，响应码: " + response.code());
                    // The body is not read on this path, so the response is closed here.
                    response.close();
                    getCallback(ArFileDownloader.this).onFail(3);
                }
            }
        });
    }

    private void downloadFiles(List<String> urlList) {
        long downloadTime = System.currentTimeMillis(); // 获取当前时间戳
        // The run directory is the log directory path with "_" and the current milliseconds
        // appended. Each run therefore gets a new sibling of that directory, not a child of it.
        String downloadPath = StoragePaths.getWifiLogDir() + "_" + downloadTime;
        File dirFile = new File(downloadPath);
        if (!dirFile.exists()) { // 目录不存在，则创建
            dirFile.mkdirs();
        }

        List<DownloadTask> downloadTasks = new ArrayList<>();
        for (String url : urlList) {
            File targetFile = new File(downloadPath, url);
            // Names that resolve outside the run directory, such as "../x", are logged and
            // skipped. A blank line resolves to the directory itself and is skipped too, because
            // its path lacks the trailing separator the check requires.
            if (!isInsideDir(dirFile, targetFile)) {
                BleLog.e("文件名无效: " + url);
                continue;
            }
            String urlPath = WifiInfoProvider.getProvider().getLogUrl(url);
            DownloadTask task = new DownloadTask(urlPath, targetFile);
            downloadTasks.add(task);
        }
        // total counts only accepted names, so skipped lines never appear in progress reports.
        final int total = downloadTasks.size();
        BleLog.d("文件下载数量: " + downloadTasks.size());

        final List<String> downloadedFiles = new ArrayList<>();
        HttpDownloader.downloadAll(downloadTasks, new BatchDownloadCallback() {
            // Files finished so far in this batch. onSuccess2 raises it and onProgress2 reports
            // it, so three files with the first done give onProgress(3, 1, progress).
            int downloadedCount = 0;

            @Override
            public void onProgress2(int progress, int downloadSpeed) {
                BleLog.d("下载进度: " + progress);
                getCallback(ArFileDownloader.this).onProgress(total, downloadedCount, progress);
                getCallback(ArFileDownloader.this).onDownloadSpeed(downloadSpeed);
            }

            @Override
            public void onSuccess2(File targetFile) {
                String filePath = targetFile.getPath();
                BleLog.d("文件下载成功: " + filePath);
                downloadedFiles.add(filePath);
                downloadedCount++;
                getCallback(ArFileDownloader.this).onFileDownloaded(filePath);
            }

            @Override
            public void onFail(int errorCode) {
                BleLog.d("文件下载失败!");
                // The batch's error code is passed on unchanged.
                getCallback(ArFileDownloader.this).onFail(errorCode);
            }

            @Override
            public void onAllComplete() {
                BleLog.d("所有文件下载成功");
                getCallback(ArFileDownloader.this).onSuccess();
                // onSuccess comes first. Then come the directory path and the paths of the files
                // that succeeded, in the order onSuccess2 received them.
                getCallback(ArFileDownloader.this).onAllFilesDownloaded(downloadPath, downloadedFiles);
            }
        });
    }

    /**
     * Compares canonical paths with a separator appended to the base. For base "/d/logs_5", a file
     * "/d/logs_55/a" is rejected even though it shares the prefix. Any IOException counts as
     * outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * These static bridges let the anonymous handlers reach downloadFiles and the callback of the
     * owning instance.
     */
    public static void startDownload(ArFileDownloader that, List<String> urlList) {
        that.downloadFiles(urlList);
    }

    public static CRPFileDownloadCallback getCallback(ArFileDownloader that) {
        return that.callback;
    }
}
