// Stand-in for the Fast Android Networking library's download progress listener (not served).
package com.androidnetworking.interfaces;

public interface DownloadProgressListener {
    void onProgress(long bytesDownloaded, long totalBytes);
}
