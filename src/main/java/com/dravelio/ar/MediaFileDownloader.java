/*
 * Downloads media files from a connected device over HTTP, with one current session whose
 * callbacks are honoured. startDownload cancels any earlier session and waits for its
 * downloaded-files notice before beginSession runs. beginSession checks the base URL, then
 * prepareHttpClient picks the shared client or waits for a P2P one. requestConfig then reads the
 * file list, and startFileDownload plans and runs the batch; each terminal path ends by clearing
 * the session. currentSession is guarded by this object's monitor and per-session fields by the
 * session's own monitor. notifyDownloadedFiles snapshots a session's paths once and runs queued
 * follow-up runnables after onAllFilesDownloaded.
 */
package com.dravelio.ar;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.dravelio.c0.MediaPathException;
import com.dravelio.download.BatchDownloadCallback;
import com.dravelio.download.CancelToken;
import com.dravelio.download.DownloadTask;
import com.dravelio.download.HttpDownloader;
import com.dravelio.glasses.conn.callback.CRPArScreenshotDownloadCallback;
import com.dravelio.glasses.conn.callback.CRPFileDownloadCallback;
import com.dravelio.glasses.util.BleLog;
import com.dravelio.gatt2.MessageWriter;
import com.dravelio.protocol.DeviceCommands;
import com.dravelio.util.StoragePaths;
import com.dravelio.wifi.P2pHttpManager;
import com.dravelio.wifi.WifiConnectionManager;
import com.dravelio.wifi.WifiInfoProvider;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class MediaFileDownloader {

    /**
     * Prepended to every log message from this class.
     */
    private static final String logPrefix = "MediaFileDownloader ";
    /**
     * Upper bound in milliseconds passed to the P2P client wait; on expiry the wait reports
     * onFailure, which fails the session with code 2.
     */
    private static final long p2pWaitTimeoutMs = 5000L;

    /**
     * The only session whose callbacks take effect. A cancelled session stays current until
     * clearSession runs, which is why isCurrentSession and isSessionActive give different answers
     * during cleanup.
     */
    private DownloadSession currentSession;

    /**
     * Builds a log label from the identity hash of the session's cancel token in hex, or "null"
     * when there is no session.
     */
    private String sessionId(DownloadSession session) {
        if (session == null) {
            return "null";
        }
        return Integer.toHexString(System.identityHashCode(session.cancelToken));
    }

    /**
     * Cancels the token under the lock but leaves the session current, so the snapshot of files
     * already downloaded is still delivered before releaseSession clears it. With no current
     * session, notifyDownloadedFiles runs the release runnable at once and clearSession(null) does
     * nothing.
     */
    public void cancelDownload() {
        DownloadSession session;
        synchronized (this) {
            session = currentSession;
            if (session != null) {
                session.cancelToken.cancel();
            }
        }
        BleLog.d(logPrefix + "cancel download, session=" + sessionId(session));
        notifyDownloadedFiles(session, () -> releaseSession(session));
    }

    /**
     * Per-download state; mutable fields are read and written under the session's own monitor.
     */
    public static class DownloadSession {
        /**
         * Shared with the config request, the P2P wait and the batch download so one cancel stops
         * them all; also the identity behind sessionId.
         */
        private final CancelToken cancelToken = new CancelToken();
        private final CRPFileDownloadCallback callback;
        /**
         * Local paths of plain files and of finished AR screenshot packages, copied once by
         * notifyDownloadedFiles.
         */
        private final List<String> downloadedPaths = new ArrayList<>();
        /**
         * Follow-up runnables that must run only after onAllFilesDownloaded has been delivered or
         * skipped.
         */
        private final List<Runnable> pendingCallbacks = new ArrayList<>();
        /**
         * Stays null until the download plan is ready; while null, notifyDownloadedFiles skips
         * onAllFilesDownloaded.
         */
        private String mediaDir;
        private OkHttpClient httpClient;
        /**
         * Set by the first notifyDownloadedFiles call; later calls queue or run their runnable
         * instead of taking another snapshot.
         */
        private boolean snapshotTaken;
        /**
         * Set once pending callbacks start running; after that, new follow-ups run immediately
         * instead of being queued.
         */
        private boolean draining;
        /**
         * Stays -1 unless a P2P client is delivered; used only in logs.
         */
        private int p2pGeneration = -1;

        private DownloadSession(CRPFileDownloadCallback callback) {
            this.callback = callback;
        }
    }

    /**
     * The new session becomes current under the lock before anything else, so late callbacks from
     * the previous session fail their isCurrentSession checks. The new session starts only after
     * the previous one's file notice and follow-ups have run.
     */
    public void startDownload(CRPFileDownloadCallback callback) {
        DownloadSession session = new DownloadSession(callback);
        DownloadSession previous;
        synchronized (this) {
            previous = currentSession;
            if (previous != null) {
                previous.cancelToken.cancel();
                BleLog.d(logPrefix + "startDownload found previous session"
                        + ", previousSession=" + sessionId(previous)
                        + ", newSession=" + sessionId(session));
            }
            currentSession = session;
        }
        if (previous != null) {
            BleLog.d(logPrefix + "previous session canceled by new download"
                    + ", previousSession=" + sessionId(previous)
                    + ", newSession=" + sessionId(session));
            // If the previous session's snapshot is already draining, this runnable runs right
            // away; otherwise it waits in its pending queue.
            notifyDownloadedFiles(previous, () -> onPreviousSessionCleaned(previous, session));
        } else {
            beginSession(session);
        }
    }

    private void onPreviousSessionCleaned(DownloadSession previous, DownloadSession session) {
        BleLog.d(logPrefix + "previous session cleanup completed before new session"
                + ", previousSession=" + sessionId(previous)
                + ", newSession=" + sessionId(session));
        beginSession(session);
    }

    private void beginSession(DownloadSession session) {
        // The session may have been replaced or cancelled while the previous session's cleanup was
        // pending.
        if (!isSessionActive(session)) {
            BleLog.d(logPrefix + "skip start inactive download session"
                    + ", session=" + sessionId(session));
            return;
        }
        String configUrl = WifiInfoProvider.getProvider().getBaseUrl();
        BleLog.d(logPrefix + "start download"
                + ", session=" + sessionId(session)
                + ", configUrlEmpty=" + TextUtils.isEmpty(configUrl));
        // No base URL fails with code 5; release sits in finally so the session is cleared even if
        // onFail throws.
        if (TextUtils.isEmpty(configUrl)) {
            try {
                session.callback.onFail(5);
            } finally {
                releaseSession(session);
            }
            return;
        }
        session.callback.onStart();
        prepareHttpClient(configUrl, session);
    }

    private void prepareHttpClient(String configUrl, DownloadSession session) {
        // Without P2P the shared client is used and the config request is made on the calling
        // thread.
        if (!WifiConnectionManager.isP2pConnection()) {
            synchronized (session) {
                session.httpClient = HttpDownloader.getClient();
            }
            BleLog.d(logPrefix + "use default HTTP client"
                    + ", session=" + sessionId(session));
            requestConfig(configUrl, session);
            return;
        }
        BleLog.d(logPrefix + "wait P2P HTTP client"
                + ", session=" + sessionId(session));
        // The cancel token lets a cancelled session abandon the wait; each callback re-checks the
        // session because it may arrive after replacement.
        P2pHttpManager.getInstance().requestClientAsync(session.cancelToken, p2pWaitTimeoutMs,
                new P2pHttpManager.ClientCallback() {
                    @Override
                    public void onClientReady(OkHttpClient client, int generation) {
                        if (!isSessionActive(session)) {
                            return;
                        }
                        synchronized (session) {
                            session.httpClient = client;
                            session.p2pGeneration = generation;
                        }
                        BleLog.d(logPrefix + "P2P HTTP client ready"
                                + ", session=" + sessionId(session)
                                + ", generation=" + generation);
                        requestConfig(configUrl, session);
                    }

                    @Override
                    public void onFailure(String reason) {
                        if (!isSessionActive(session)) {
                            return;
                        }
                        BleLog.e(logPrefix + "P2P HTTP client unavailable"
                                + ", session=" + sessionId(session)
                                + ", reason=" + reason);
                        failSession(session, 2);
                    }
                });
    }

    /**
     * Reads the client under the session lock; a missing client or an inactive session ends the
     * chain silently, without any callback.
     */
    private void requestConfig(String configUrl, DownloadSession session) {
        OkHttpClient client;
        synchronized (session) {
            client = session.httpClient;
        }
        if (client == null || !isSessionActive(session)) {
            return;
        }
        BleLog.d(logPrefix + "request config"
                + ", session=" + sessionId(session)
                + ", p2pGeneration=" + session.p2pGeneration);
        HttpDownloader.getWithClient(client, configUrl, session.cancelToken, new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                if (!isSessionActive(session)) {
                    return;
                }
                BleLog.e(logPrefix + "request config failed"
                        + ", session=" + sessionId(session)
                        + ", error=" + e.getMessage());
                failSession(session, 2);
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) {
                // A stale response is closed so its connection is released even though it is
                // ignored.
                if (!isSessionActive(session)) {
                    response.close();
                    return;
                }
                if (response.isSuccessful()) {
                    final ArrayList<String> files = new ArrayList<>();
                    // The config body lists one remote file name per line
                    try (okio.BufferedSource source = response.body().source()) {
                        String line;
                        while ((line = source.readUtf8Line()) != null) {
                            files.add(line);
                        }
                    } catch (IOException e) {
                        // A read error fails with code 4 and only clears the session; no
                        // downloaded-files notice is sent.
                        e.printStackTrace();
                        if (isSessionActive(session)) {
                            try {
                                session.callback.onFail(4);
                            } finally {
                                clearSession(session);
                            }
                        }
                        return;
                    }

                    BleLog.d(logPrefix + "config loaded"
                            + ", session=" + sessionId(session)
                            + ", fileCount=" + files.size());
                    // An empty list succeeds without onAllFilesDownloaded because mediaDir was
                    // never set. Clearing first means a download started from inside onSuccess
                    // finds no previous session.
                    if (files.isEmpty()) {
                        BleLog.d(logPrefix + "no files to download, dispatch success"
                                + ", session=" + sessionId(session));
                        clearSession(session);
                        session.callback.onSuccess();
                    } else {
                        startFileDownload(files, session);
                    }
                } else {
                    // A non-2xx response fails with code 3.
                    BleLog.d(logPrefix + "request config response failed"
                            + ", session=" + sessionId(session)
                            + ", code=" + response.code());
                    response.close();
                    try {
                        session.callback.onFail(3);
                    } finally {
                        clearSession(session);
                    }
                }
            }
        });
    }

    private void startFileDownload(List<String> files, DownloadSession session) {
        // Creates the local media directory if missing, then maps remote names to local files and
        // package parts; an invalid package list fails with code 4.
        String mediaDir = StoragePaths.getWifiMediaDir();
        final File mediaDirFile = new File(mediaDir);
        if (!mediaDirFile.exists()) {
            mediaDirFile.mkdirs();
        }

        final ArResourceIndex resourceIndex;
        try {
            resourceIndex = ArResourceIndex.parse(files, mediaDirFile, new File(StoragePaths.getWifiPhmuxDir()));
        } catch (MediaPathException e) {
            BleLog.e(logPrefix + "AR screenshot package invalid"
                    + ", session=" + sessionId(session)
                    + ", error=" + e.getMessage());
            try {
                session.callback.onFail(4);
            } finally {
                clearSession(session);
            }
            return;
        }
        boolean hasArScreenshotPackage = resourceIndex.hasPackages();
        List<ArResourceIndex.ResourceFile> resourceFiles = resourceIndex.getFiles();
        // When packages are present, stale local package sources are deleted before downloading;
        // any delete failure aborts with code 4.
        if (hasArScreenshotPackage && !deleteOldArScreenshotSources(resourceFiles)) {
            try {
                session.callback.onFail(4);
            } finally {
                clearSession(session);
            }
            return;
        }

        // One task per resource file. Several entries can share a destination, so the map keeps
        // them in a list in plan order. For example, two entries for /m/x.jpg become [e1, e2]; the
        // first completion takes e1 and the second takes e2.
        List<DownloadTask> tasks = new ArrayList<>();
        final Map<String, List<ArResourceIndex.ResourceFile>> resourceEntryMap = new HashMap<>();
        for (ArResourceIndex.ResourceFile resourceFile : resourceFiles) {
            String downloadUrl = WifiInfoProvider.getProvider().buildUrl(resourceFile.getName());
            File destFile = resourceFile.getFile();
            tasks.add(new DownloadTask(downloadUrl, destFile));
            List<ArResourceIndex.ResourceFile> entries = resourceEntryMap.get(destFile.getAbsolutePath());
            if (entries == null) {
                entries = new ArrayList<>();
                resourceEntryMap.put(destFile.getAbsolutePath(), entries);
            }
            entries.add(resourceFile);
        }

        // The resource count can differ from tasks.size(); both are logged, and the resource count
        // is the total reported in onProgress.
        final int taskCount = resourceIndex.getResourceCount();
        BleLog.d(logPrefix + "download plan ready"
                + ", session=" + sessionId(session)
                + ", totalCount=" + taskCount
                + ", taskCount=" + tasks.size()
                + ", hasArScreenshot=" + hasArScreenshotPackage
                + ", mediaDir=" + mediaDir);

        // If another session has replaced this one, it stops here without downloading.
        synchronized (session) {
            if (!isCurrentSession(session)) {
                return;
            }
            session.mediaDir = mediaDir;
        }

        OkHttpClient downloadClient;
        synchronized (session) {
            downloadClient = session.httpClient;
        }
        if (downloadClient == null || !isSessionActive(session)) {
            return;
        }
        // The counters are fields of this callback object and change only under the session lock,
        // so progress and fail reads see consistent values.
        HttpDownloader.downloadAllWithClient(downloadClient, tasks, new BatchDownloadCallback() {
            // Counts resources whose first completion was consumed, while processedTaskCount
            // counts every matched task success.
            int downloadedFileCount = 0;
            int processedTaskCount = 0;

            @Override
            public void onSuccess2(File destFile) {
                // Uses isCurrentSession rather than isSessionActive, so files finishing after a
                // cancel are still recorded until the session is cleared.
                if (!isCurrentSession(session)) {
                    return;
                }
                String callbackPath = destFile.getPath();
                ArResourceIndex.ResourceFile resourceFile;
                String arScreenshotPackagePath = null;
                boolean shouldDeleteRemoteFile = false;
                synchronized (session) {
                    resourceFile = takeEntry(resourceEntryMap, destFile.getAbsolutePath());
                    // An unknown path, or one whose entries were all taken, is ignored.
                    if (resourceFile == null) {
                        return;
                    }
                    if (resourceFile.getResource().tryConsume()) {
                        downloadedFileCount++;
                    }
                    processedTaskCount++;
                    // A package part is never reported by itself; once the package is ready it is
                    // closed, and its path is reported and recorded instead.
                    if (resourceFile.hasPackage()) {
                        ArResourceIndex.ResourcePackage resourcePackage = resourceFile.getPackage();
                        resourcePackage.recordThirdOrFourth(resourceFile.getInfo());
                        if (resourcePackage.isReady()) {
                            resourcePackage.close();
                            arScreenshotPackagePath = resourcePackage.getPath();
                            session.downloadedPaths.add(arScreenshotPackagePath);
                        }
                        callbackPath = null;
                    } else {
                        session.downloadedPaths.add(callbackPath);
                        // Remote deletion per file is skipped once cancelled, and in any batch
                        // that contains packages.
                        shouldDeleteRemoteFile = !session.cancelToken.isCancelled() && !hasArScreenshotPackage;
                    }
                }

                // Client callbacks run outside the session lock.
                if (callbackPath != null) {
                    BleLog.d(logPrefix + "file downloaded"
                            + ", session=" + sessionId(session)
                            + ", downloadedCount=" + downloadedFileCount
                            + "/" + taskCount
                            + ", path=" + callbackPath);
                    if (shouldDeleteRemoteFile) {
                        // Per-file remote deletion only happens for batches without AR screenshot packages.
                        deleteRemoteFile(resourceFile.getName());
                    }
                    session.callback.onFileDownloaded(callbackPath);
                }
                if (arScreenshotPackagePath != null) {
                    BleLog.d(logPrefix + "AR screenshot package downloaded"
                            + ", session=" + sessionId(session)
                            + ", downloadedCount=" + downloadedFileCount
                            + "/" + taskCount
                            + ", path=" + arScreenshotPackagePath);
                    session.callback.onFileDownloaded(arScreenshotPackagePath);
                    // Callbacks that support AR screenshots also get a dedicated package notice
                    // after the generic one.
                    if (session.callback instanceof CRPArScreenshotDownloadCallback) {
                        ((CRPArScreenshotDownloadCallback) session.callback).onArScreenshotPackageDownloaded(arScreenshotPackagePath);
                    }
                }
            }

            @Override
            public void onProgress2(int progress, int speed) {
                if (!isSessionActive(session)) {
                    return;
                }
                int currentFileCount;
                synchronized (session) {
                    currentFileCount = downloadedFileCount;
                }
                // Speed is reported before progress; progress passes the planned total, the
                // consumed file count and the batch progress value.
                session.callback.onDownloadSpeed(speed);
                session.callback.onProgress(taskCount, currentFileCount, progress);
            }

            @Override
            public void onFail(int errorCode) {
                if (!isSessionActive(session)) {
                    return;
                }
                int downloadedTaskCount;
                synchronized (session) {
                    downloadedTaskCount = processedTaskCount;
                }
                // The processed count is used as the index of the failing entry in resourceFiles;
                // see mapFailCode.
                int failCode = mapFailCode(resourceFiles, downloadedTaskCount, errorCode);
                BleLog.d(logPrefix + "download failed"
                        + ", session=" + sessionId(session)
                        + ", code=" + errorCode
                        + ", mappedCode=" + failCode
                        + ", downloadedTaskCount=" + downloadedTaskCount
                        + ", downloadedFileCount=" + pendingFileCount(session));
                // The failure is reported first; then files downloaded so far are announced, and
                // the session is cleared only after that notice.
                try {
                    session.callback.onFail(failCode);
                } finally {
                    notifyDownloadedFiles(session, () -> clearSession(session));
                }
            }

            @Override
            public void onAllComplete() {
                if (!isSessionActive(session)) {
                    return;
                }
                BleLog.d(logPrefix + "all download tasks success"
                        + ", session=" + sessionId(session)
                        + ", downloadedFileCount=" + pendingFileCount(session));
                // One command deletes all remote media, and it is sent before the local notice is
                // posted.
                deleteAllRemoteFiles();
                BleLog.d(logPrefix + "onAllSuccess notify downloaded files before success"
                        + ", session=" + sessionId(session));
                // onSuccess runs only as a follow-up, after onAllFilesDownloaded has been
                // delivered about 500 ms later on the main thread. The session is cleared just
                // before onSuccess.
                notifyDownloadedFiles(session, () -> {
                    long successCallbackStart = SystemClock.elapsedRealtime();
                    BleLog.d(logPrefix + "onSuccess callback dispatched after files callback"
                            + ", session=" + sessionId(session)
                            + ", thread=" + currentThreadInfo2());
                    clearSession(session);
                    try {
                        session.callback.onSuccess();
                    } finally {
                        BleLog.d(logPrefix + "onSuccess callback completed"
                                + ", session=" + sessionId(session)
                                + ", durationMs=" + (SystemClock.elapsedRealtime() - successCallbackStart)
                                + ", thread=" + currentThreadInfo2());
                    }
                });
            }
        }, session.cancelToken);
    }

    /**
     * Reports a failure code and clears the session, unless the session is already inactive, in
     * which case nothing is reported.
     */
    private void failSession(DownloadSession session, int code) {
        if (!isSessionActive(session)) {
            return;
        }
        try {
            session.callback.onFail(code);
        } finally {
            clearSession(session);
        }
    }

    /**
     * Delivers the snapshot with no follow-up runnable.
     */
    private void notifyDownloadedFilesNow(DownloadSession session) {
        notifyDownloadedFiles(session, null);
    }

    /**
     * The first call per session takes the snapshot and either posts the notice or drains at once.
     * Later calls queue their runnable, or run it immediately once draining has begun. A null
     * session just runs the runnable. Each queued runnable therefore runs once.
     */
    private void notifyDownloadedFiles(DownloadSession session, Runnable afterNotify) {
        if (session == null) {
            runRunnable(afterNotify);
            return;
        }
        List<String> paths;
        String mediaDir;
        synchronized (session) {
            if (session.snapshotTaken) {
                if (session.draining) {
                    runRunnable(afterNotify);
                    return;
                }
                if (afterNotify != null) {
                    session.pendingCallbacks.add(afterNotify);
                }
                return;
            }
            session.snapshotTaken = true;
            mediaDir = session.mediaDir;
            // Copied under the lock, so paths recorded after this point are not part of the
            // notice.
            paths = new ArrayList<>(session.downloadedPaths);
            if (afterNotify != null) {
                session.pendingCallbacks.add(afterNotify);
            }
            BleLog.d(logPrefix + "previous session downloaded files snapshot"
                    + ", session=" + sessionId(session)
                    + ", fileCount=" + paths.size());
        }
        if (session.callback != null && mediaDir != null) {
            BleLog.d(logPrefix + "notifyDownloadedFiles post delayed"
                    + ", session=" + sessionId(session)
                    + ", fileCount=" + paths.size()
                    + ", mediaDir=" + mediaDir);
            // Posted with a 500 ms delay to the main looper, so onAllFilesDownloaded and every
            // follow-up run on the main thread.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                long callbackStart = SystemClock.elapsedRealtime();
                BleLog.d(logPrefix + "onAllFilesDownloaded callback dispatched"
                        + ", session=" + sessionId(session)
                        + ", fileCount=" + paths.size()
                        + ", thread=" + currentThreadInfo2());
                try {
                    session.callback.onAllFilesDownloaded(mediaDir, paths);
                } finally {
                    BleLog.d(logPrefix + "onAllFilesDownloaded callback completed"
                            + ", session=" + sessionId(session)
                            + ", durationMs=" + (SystemClock.elapsedRealtime() - callbackStart)
                            + ", thread=" + currentThreadInfo2());
                    // In finally so follow-ups, such as starting the next session, run even if the
                    // callback throws.
                    runPendingCallbacks(session);
                }
            }, 500L);
        } else {
            BleLog.d(logPrefix + "skip downloaded files callback"
                    + ", session=" + sessionId(session)
                    + ", callbackNull=" + (session.callback == null)
                    + ", mediaDirNull=" + (mediaDir == null)
                    + ", fileCount=" + paths.size()
                    + ", hasAfterNotify=" + (afterNotify != null));
            // With no callback or media directory, follow-ups run immediately on the calling
            // thread.
            runPendingCallbacks(session);
        }
    }

    /**
     * Sets draining before copying, so any runnable added later runs directly instead of being
     * stranded in the queue.
     */
    private void runPendingCallbacks(DownloadSession session) {
        List<Runnable> pendingCallbacks;
        synchronized (session) {
            session.draining = true;
            pendingCallbacks = new ArrayList<>(session.pendingCallbacks);
            session.pendingCallbacks.clear();
        }
        RuntimeException runtimeException = null;
        Error error = null;
        // The runnables run outside the lock so they can re-enter the downloader. Every one runs
        // even if an earlier one throws. Afterwards the first Error is rethrown in preference to
        // the first RuntimeException.
        for (Runnable pendingCallback : pendingCallbacks) {
            try {
                runRunnable(pendingCallback);
            } catch (RuntimeException e) {
                BleLog.e(logPrefix + "after files callback failed: " + e.getMessage());
                if (runtimeException == null) {
                    runtimeException = e;
                }
            } catch (Error e) {
                BleLog.e(logPrefix + "after files callback failed: " + e.getMessage());
                if (error == null) {
                    error = e;
                }
            }
        }
        if (error != null) {
            throw error;
        }
        if (runtimeException != null) {
            throw runtimeException;
        }
    }

    private void deleteAllRemoteFiles() {
        BleLog.d(logPrefix + "delete all remote media files");
        // Sent as a high-priority device command rather than over HTTP.
        MessageWriter.getInstance().sendHighPriority(DeviceCommands.buildFileDeleteAll());
    }

    /**
     * Produces "name#id,main=true|false" for logs; main compares this thread's looper with the
     * main looper.
     */
    private static String currentThreadInfo2() {
        Thread thread = Thread.currentThread();
        return thread.getName() + "#" + thread.getId() + ",main=" + (Looper.myLooper() == Looper.getMainLooper());
    }

    private void runRunnable(Runnable runnable) {
        if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * Takes the oldest entry for a path and removes the key once its list is empty. An absent key
     * or empty list yields null. Callers hold the session lock.
     */
    private ArResourceIndex.ResourceFile takeEntry(Map<String, List<ArResourceIndex.ResourceFile>> entryMap, String filePath) {
        List<ArResourceIndex.ResourceFile> entries = entryMap.get(filePath);
        if (entries == null || entries.isEmpty()) {
            return null;
        }
        ArResourceIndex.ResourceFile resourceFile = entries.remove(0);
        if (entries.isEmpty()) {
            entryMap.remove(filePath);
        }
        return resourceFile;
    }

    /**
     * Size of downloadedPaths read under the lock; logged as the downloaded file count.
     */
    private int pendingFileCount(DownloadSession session) {
        synchronized (session) {
            return session.downloadedPaths.size();
        }
    }

    // Code 3 on an AR screenshot package part is reported as code 4.
    private int mapFailCode(List<ArResourceIndex.ResourceFile> resourceFiles, int downloadedTaskCount, int errorCode) {
        // Codes other than 3, and indexes outside the list, pass through unchanged. For example,
        // code 3 with index 1, where resourceFiles.get(1) is a package part, returns 4.
        if (errorCode != 3
                || downloadedTaskCount < 0
                || downloadedTaskCount >= resourceFiles.size()) {
            return errorCode;
        }
        ArResourceIndex.ResourceFile failedFile = resourceFiles.get(downloadedTaskCount);
        return failedFile.hasPackage() ? 4 : errorCode;
    }

    /**
     * Checks only package entries and skips missing files. It stops at the first file that exists
     * but cannot be deleted.
     */
    private boolean deleteOldArScreenshotSources(List<ArResourceIndex.ResourceFile> resourceFiles) {
        for (ArResourceIndex.ResourceFile resourceFile : resourceFiles) {
            if (!resourceFile.hasPackage()) {
                continue;
            }
            File sourceFile = resourceFile.getFile();
            if (sourceFile.exists() && !sourceFile.delete()) {
                BleLog.e(logPrefix + "delete old AR screenshot source failed"
                        + ": " + sourceFile.getAbsolutePath());
                return false;
            }
        }
        return true;
    }

    private void deleteRemoteFile(String fileName) {
        // An empty or null name sends no command.
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        BleLog.d(logPrefix + "delete remote media file: " + fileName);
        MessageWriter.getInstance().sendHighPriority(DeviceCommands.buildFileDeleteByName(fileName));
    }

    /**
     * Synchronized on the downloader; isSessionActive calls it while already holding the same
     * monitor, which Java permits.
     */
    private synchronized boolean isCurrentSession(DownloadSession session) {
        return session != null && session == currentSession;
    }

    private synchronized boolean isSessionActive(DownloadSession session) {
        return isCurrentSession(session) && !session.cancelToken.isCancelled();
    }

    /**
     * Clears only if the session is still current, so a stale session cannot clear its
     * replacement.
     */
    private synchronized void clearSession(DownloadSession session) {
        if (session != null && currentSession == session) {
            currentSession = null;
        }
    }

    /**
     * Alias of clearSession, used as the release step after cancel and begin failures.
     */
    private void releaseSession(DownloadSession session) {
        clearSession(session);
    }
}
