/*
 * Turns the glasses SDK's album-transfer callbacks into channel events and sync-completion calls.
 * Progress, speed and count callbacks are filtered by GlassesChannel.isCurrentOp, and progress and
 * speed are throttled to one event per 500 ms. Failure and completion callbacks go to
 * channel.onSyncDone once the channel is initialized. Each downloaded file is resolved to a
 * non-empty local file; video files may be remuxed and opus files get a PCM pass. An albumFile
 * event is sent only if the session captured when the file arrived is still current, and a pending
 * counter raised under the channel lock is released in a finally block so a stored sync result can
 * be finished.
 */
package glasses.channel;

import android.os.SystemClock;
import android.util.Log;

import bk.PendingRelease;

import com.pridalia.wifi.GlassesControl;
import com.pridalia.wifi.bean.GlassAlbumEntity;

import java.io.File;
import java.util.Locale;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import checks.ArgumentChecks;

import app.core.VideoRemuxer;

/**
 * Receives album download callbacks from the glasses SDK and forwards them to the channel as events.
 */
public final class AlbumDownloadListener implements GlassesControl.WifiFilesDownloadListener {
    /**
     * All state the listener reads or writes lives on this channel; the listener keeps none of its
     * own.
     */
    public final GlassesChannel channel;

    public AlbumDownloadListener(GlassesChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onGlassesControlSuccess() {
    }

    @Override
    public void onGlassesFail(int code) {
        // Callbacks that arrive while the channel is not initialized are logged and ignored rather
        // than ending a sync.
        if (!channel.initialized) {
            Log.d("GlassesChannel", "[syncAlbum] stale onGlassesFail dropped");
            return;
        }
        channel.onSyncDone(2, code);
    }

    @Override
    public void realTimePreview(String path) {
        // getClass() here only forces a NullPointerException on a null argument; the preview path
        // is otherwise ignored.
        path.getClass();
    }

    @Override
    public void recordingToPcm(String sourcePath, String pcmPath, int durationMs) {
        sourcePath.getClass();
        pcmPath.getClass();
        Log.i("GlassesChannel", "[syncAlbum] pcm decoded: " + sourcePath + " -> " + pcmPath + " (" + durationMs + "ms)");
    }

    @Override
    public void recordingToPcmError(String sourcePath, String pcmPath) {
        sourcePath.getClass();
        pcmPath.getClass();
        Log.w("GlassesChannel", "[syncAlbum] pcm decode error: " + sourcePath);
        // Only records the source in channel.pendingFiles; no event is sent for a failed decode.
        channel.pendingFiles.add(sourcePath);
    }

    @Override
    public void fileProgress(String name, int progress) {
        name.getClass();
        // Progress from a session that is no longer current is dropped before any channel state
        // changes.
        if (!GlassesChannel.isCurrentOp(channel, channel.sessionId)) return;

        // The latest progress value is stored even when the event itself is throttled away.
        channel.batteryPct = progress;
        long now = SystemClock.elapsedRealtime();
        // Throttle progress events to at most one every 500 ms
        if (channel.transferFiles == 0L || now - channel.transferFiles >= 500L) {
            // Only a sent event's time is stored, and zero means none yet, so the first call
            // always sends: sent at 1000 ms, dropped at 1300, sent again at 1500.
            channel.transferFiles = now;
            channel.sendEvent(MapsKt.mapOf(new Pair[]{TuplesKt.to("type", "albumProgress"), TuplesKt.to("name", name), TuplesKt.to("progress", Integer.valueOf(progress))}), null);
        }
    }

    @Override
    public void wifiSpeed(String speed) {
        speed.getClass();
        if (!GlassesChannel.isCurrentOp(channel, channel.sessionId)) return;

        long now = SystemClock.elapsedRealtime();
        // Throttle speed events to at most one every 500 ms
        if (channel.transferBytes == 0L || now - channel.transferBytes >= 500L) {
            // Same scheme with channel.transferBytes as the stamp, so speed and progress are
            // throttled independently.
            channel.transferBytes = now;
            channel.sendEvent(MapsKt.mapOf(new Pair[]{TuplesKt.to("type", "albumSpeed"), TuplesKt.to("speed", speed)}), null);
        }
    }

    @Override
    public void eisEnd(String sourceName, String resultPath) {
        sourceName.getClass();
        resultPath.getClass();
    }

    @Override
    public void eisError(String sourceName, String resultPath, String error) {
        ArgumentChecks.report(sourceName, resultPath, error);
    }

    @Override
    public void fileDownloadError(int errorType, int code) {
        if (!channel.initialized) {
            Log.d("GlassesChannel", "[syncAlbum] stale fileDownloadError dropped");
            return;
        }
        // Like onGlassesFail, this ends the sync with status 2 and the SDK code; errorType is not
        // forwarded.
        channel.onSyncDone(2, code);
    }

    @Override
    public void fileWasDownloadSuccessfully(GlassAlbumEntity entity) {
        entity.getClass();

        Long sid;
        // Checking the flags, counting the file as in flight and capturing the session id happen
        // together under the channel lock, so a cancel or reset cannot land between them.
        synchronized (channel) {
            if (channel.initialized && !channel.syncCancelled) {
                channel.pendingCount++;
                sid = channel.sessionId;
            } else {
                sid = null;
            }
        }
        // Returning before the try means the release in the finally block runs only for files that
        // were counted, keeping increments and releases paired.
        if (sid == null) {
            Log.d("GlassesChannel", "[syncAlbum] stale albumFile dropped");
            return;
        }

        try {
            String rawPath = entity.getFilePath();
            String rawName = entity.getFileName();
            File albumDir = channel.albumDir();
            File srcFile = null;
            // A non-blank SDK path wins; otherwise a non-blank file name is resolved inside the
            // album directory.
            if (rawPath != null && !StringsKt.isBlank(rawPath)) {
                srcFile = new File(rawPath);
            } else if (rawName != null) {
                if (StringsKt.isBlank(rawName)) rawName = null;
                if (rawName != null) srcFile = new File(albumDir, rawName);
            }
            if (srcFile != null) {
                // A missing, non-regular or zero-length file counts as no file.
                if (!srcFile.isFile() || srcFile.length() <= 0L) srcFile = null;
            }
            File srcFile2 = srcFile;

            if (srcFile2 != null) {
                String srcPath = srcFile2.getAbsolutePath();
                String entityName = entity.getFileName();
                // The reported name is the entity's non-blank file name, falling back to the local
                // file's name.
                if (entityName != null) {
                    if (StringsKt.isBlank(entityName)) entityName = null;
                    if (entityName == null) {
                        entityName = srcFile2.getName();
                        entityName.getClass();
                    }
                } else {
                    entityName = srcFile2.getName();
                    entityName.getClass();
                }

                String finalPath = srcPath;
                String nameLower;
                nameLower = entityName.toLowerCase(Locale.ROOT);
                nameLower.getClass();

                // Names starting with "video" in any case are remuxed; if the remux throws, the
                // original path stays the result.
                if (nameLower.startsWith("video")) {
                    File srcObj = new File(srcPath);
                    File parentDir = srcObj.getParentFile();
                    if (parentDir == null) parentDir = channel.albumDir();

                    // Remux runs only when the parent directory has at least as much free space as
                    // the source, so a 40 MB clip needs 40 MB free.
                    if (GlassesChannel.freeSpace(parentDir) >= srcObj.length()) {
                        // A PendingRelease for this session is scheduled 2 s ahead while
                        // albumCleared is set; the finally block clears the flag and cancels it,
                        // so it fires only if the remux takes longer than that.
                        Runnable releaseTask = new PendingRelease(channel, sid, entityName);
                        channel.albumCleared = true;
                        channel.handler.postDelayed(releaseTask, 2000L);
                        try {
                            srcPath.getClass();
                            String remuxPath = VideoRemuxer.remux(srcPath);
                            Unit unit = Unit.INSTANCE;
                            finalPath = remuxPath;
                        } catch (Throwable t) {
                            Log.w("GlassesChannel", "[albumFile] remux failed, keep original: " + entityName, t);
                        } finally {
                            channel.albumCleared = false;
                            channel.handler.removeCallbacks(releaseTask);
                        }
                    } else {
                        Log.w("GlassesChannel", "[albumFile] skip remux, low disk space: " + entityName);
                    }
                }
                String currentSrcPath = finalPath;

                nameLower = entityName.toLowerCase(Locale.ROOT);
                nameLower.getClass();

                // The PCM pass uses the originally downloaded path, not the remux result.
                if (nameLower.endsWith(".opus")) {
                    srcPath.getClass();
                    GlassesChannel.ensureRecordingPcm(channel, srcPath, entityName);
                }

                File outFile = new File(currentSrcPath);
                // The event describes the final file, remuxed or original, and goes out only for a
                // still-current session; sizeKb truncates, so 1536 bytes reports 1.
                if (outFile.isFile() && outFile.length() > 0L) {
                    if (GlassesChannel.isCurrentOp(channel, sid)) {
                        String sendPath = outFile.getAbsolutePath();
                        channel.sendEvent(MapsKt.mapOf(new Pair[]{TuplesKt.to("type", "albumFile"), TuplesKt.to("name", entityName), TuplesKt.to("originName", entityName), TuplesKt.to("sizeKb", Integer.valueOf((int) (outFile.length() / 1024))), TuplesKt.to("path", sendPath), TuplesKt.to("timestamp", Long.valueOf(entity.getTimestamp()))}), null);
                    }
                } else {
                    Log.w("GlassesChannel", "[albumFile] post-processing produced no valid file");
                    if (GlassesChannel.isCurrentOp(channel, sid)) {
                        channel.onSyncDone(2, -1);
                    }
                }
            } else {
                Log.w("GlassesChannel", "[albumFile] SDK success has no valid local file");
                // A success callback without a usable local file, a missing post-processing result
                // or any throwable below all end the current session's sync with code -1.
                if (GlassesChannel.isCurrentOp(channel, sid)) {
                    channel.onSyncDone(2, -1);
                }
            }
        } catch (Throwable t) {
            Log.w("GlassesChannel", "[albumFile] callback processing failed", t);
            if (GlassesChannel.isCurrentOp(channel, sid)) {
                channel.onSyncDone(2, -1);
            }
        } finally {
            // Releases this file's pending count; a non-null id is used to take a stored sync
            // result, and finishSync runs only when one is present.
            Number releaseId = GlassesChannel.releasePendingCount(channel);
            if (releaseId != null) {
                Triple result = channel.takeSyncResult(releaseId.longValue());
                if (result != null) {
                    channel.finishSync(result);
                }
            }
        }
    }

    @Override
    public void fileCount(int count, int index) {
        GlassesChannel channel = this.channel;
        if (!GlassesChannel.isCurrentOp(channel, channel.sessionId)) return;
        // The "total" key carries the index argument, not a second count.
        channel.sendEvent(MapsKt.mapOf(new Pair[]{TuplesKt.to("type", "albumCount"), TuplesKt.to("count", Integer.valueOf(count)), TuplesKt.to("total", Integer.valueOf(index))}), null);
    }

    @Override
    public void fileDownloadComplete() {
        if (!channel.initialized) {
            Log.d("GlassesChannel", "[syncAlbum] stale fileDownloadComplete dropped");
            return;
        }
        // Completion reports status 1 with code 0, unlike the status 2 used by the failure
        // callbacks.
        channel.onSyncDone(1, 0);
    }

    @Override
    public void voiceFromGlasses(byte[] audioData) {
        audioData.getClass();
    }

    @Override
    public void voiceFromGlassesStatus(int status) {
    }
}
