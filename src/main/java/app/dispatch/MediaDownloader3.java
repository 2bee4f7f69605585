/*
 * Streams an HTTP media response body into a temporary file and then renames it onto the target
 * file, once the byte count checks out. Before starting, it refuses the download if free space is
 * short. Before each read it calls the downloader's checkCancelled. It posts DownloadProgress to
 * the downloader's handler at most every 500 ms. On success it posts a RetryTask with the same
 * key, request id and track index. IOException is rethrown unchanged through sneakyThrow, since
 * invoke cannot declare it.
 */
package app.dispatch;

import android.os.Handler;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;
import okhttp3.Response;
import okhttp3.ResponseBody;
import unnamed.PlayerDispatcher;

public final class MediaDownloader3 implements Function1 {
    public final MediaDownloader downloader;
    public final File tempFile;
    public final File targetFile;
    public final String mediaKey;
    public final int requestId;
    public final int trackIndex;

    public MediaDownloader3(MediaDownloader mediaDownloader, File file, File file2, String str, int i, int i2) {
        this.downloader = mediaDownloader;
        this.tempFile = file;
        this.targetFile = file2;
        this.mediaKey = str;
        this.requestId = i;
        this.trackIndex = i2;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            ResponseBody body = ((Response) obj).body();
            // A missing body is reported through PlayerDispatcher.throwIo.
            if (body == null) {
                PlayerDispatcher.throwIo("Empty media response");
                return null;
            }
            // contentLength is negative when the length is unknown, so the space check and the
            // percentage apply only to positive lengths.
            long contentLength = body.contentLength();
            MediaDownloader mediaDownloader = this.downloader;
            // Keep 200 MiB free on top of the download itself.
            if (contentLength > 0L && mediaDownloader.workDir.getUsableSpace() < 209715200L + contentLength) {
                // For a 10 MiB body (10485760 bytes), usable space below 220200960 bytes (210 MiB)
                // ends up here.
                throw new StorageFullException("Insufficient local storage");
            }
            long lastTime = SystemClock.elapsedRealtime();
            InputStream input = body.byteStream();
            Handler handler;
            long total;
            try {
                FileOutputStream output = new FileOutputStream(this.tempFile);
                try {
                    byte[] buffer = new byte[65536];
                    total = 0L;
                    long lastTotal = 0L;
                    while (true) {
                        // checkCancelled runs before every read of up to 64 KiB.
                        mediaDownloader.checkCancelled();
                        // handler is read inside the loop, which always runs at least once, so it
                        // is assigned for the post after the loop.
                        handler = mediaDownloader.handler;
                        int read = input.read(buffer);
                        if (read < 0) {
                            break;
                        }
                        output.write(buffer, 0, read);
                        total += read;
                        long now = SystemClock.elapsedRealtime();
                        long elapsed = now - lastTime;
                        // Progress is reported at most every 500 ms.
                        if (elapsed < 500L) {
                            continue;
                        }
                        // The rate counts bytes since the last report over the time since then.
                        // For example, 1048576 bytes in 512 ms gives 2048000 bytes per second.
                        long bytesPerSecond = (total - lastTotal) * 1000 / RangesKt.coerceAtLeast(elapsed, 1L);
                        // 30 MiB of a 120 MiB body gives 25. An unknown length reports 0, and the
                        // clamp keeps the value at 100 even if more bytes arrive than announced.
                        int percent = contentLength > 0L
                                ? (int) RangesKt.coerceIn(100 * total / contentLength, 0L, 100L)
                                : 0;
                        handler.post(new DownloadProgress(mediaDownloader, this.mediaKey, this.requestId, this.trackIndex, percent, bytesPerSecond));
                        lastTotal = total;
                        lastTime = now;
                    }
                    // Flush and sync put the bytes on disk before the rename makes the file
                    // visible under the target name.
                    output.flush();
                    output.getFD().sync();
                } catch (Throwable th) {
                    // closeFinally closes the stream and attaches any close failure to th as
                    // suppressed, so the original error is the one rethrown.
                    CloseableKt.closeFinally(output, th);
                    throw th;
                }
                CloseableKt.closeFinally(output, null);
            } catch (Throwable th2) {
                CloseableKt.closeFinally(input, th2);
                throw th2;
            }
            CloseableKt.closeFinally(input, null);
            // An unknown length (negative) accepts any non-empty download.
            if (total > 0L && (contentLength < 0L || total == contentLength)) {
                // renameTo reports failure by returning false rather than throwing, so that case
                // goes through throwIo below.
                if (this.tempFile.renameTo(this.targetFile)) {
                    // Returns the Boolean from Handler.post, which is false if the message could
                    // not be queued.
                    return handler.post(new RetryTask(mediaDownloader, this.mediaKey, this.requestId, this.trackIndex));
                }
                PlayerDispatcher.throwIo("Cannot finalize media file");
                return null;
            }
            // An empty body, or a byte count that differs from a known contentLength, ends here.
            PlayerDispatcher.throwIo("Incomplete media file");
            return null;
        } catch (IOException e) {
            // IOException from any step leaves invoke unchanged, as a checked exception that
            // invoke does not declare.
            throw MediaDownloader3.<RuntimeException>sneakyThrow(e);
        }
    }

    // Rethrows a checked exception unchanged from a method that cannot declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
