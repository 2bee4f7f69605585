/*
 * Checks whether files on disk hold usable media. isDecodableMedia dispatches on the lowercased
 * extension: images go to a bitmap bounds decode, and audio and video go to hasTrackOfType, which
 * needs one readable sample of the matching MIME prefix. hasPcmCompanion separately checks that an
 * opus file has a non-empty, even-length .pcm sibling. Any Throwable inside isDecodableMedia's
 * checks gives false.
 */
package app.platform;

import android.graphics.BitmapFactory;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Locale;

import app.text.StringUtils;
import kotlin.io.FilesKt;
import kotlin.text.StringsKt;

public abstract class MediaFiles {
    public static boolean isDecodableMedia(File file) {
        file.getClass();
        // Missing, non-regular or empty files are rejected before any decoder is started.
        if (file.isFile() && file.length() > 0) {
            try {
                String extension = FilesKt.getExtension(file);
                // Lowercasing with Locale.US keeps the result independent of the device locale, so
                // "JPG" always becomes "jpg".
                Locale locale = Locale.US;
                locale.getClass();
                String lowerCase = extension.toLowerCase(locale);

                switch (lowerCase) {
                    case "jpg", "jpeg", "png", "webp", "bmp":
                        // These are still image formats. Decode bounds to determine if the decoder accepts it.
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Only the header is read; a width or height that is not positive
                        // afterward means the decoder did not accept the file.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                        return options.outWidth > 0 && options.outHeight > 0;
                    case "m4a", "aac", "mp3", "wav", "ogg", "opus":
                        return hasTrackOfType(file, "audio/");
                    case "mp4", "mkv", "webm", "avi", "mov":
                        return hasTrackOfType(file, "video/");
                    default:
                        return false;
                }
            } catch (Throwable ignored) {
                // This also covers an IOException thrown by hasTrackOfType, so callers only ever
                // see true or false.
                return false;
            }
        }

        return false;
    }

    public static boolean hasPcmCompanion(File file) {
        boolean isOpus;
        file.getClass();
        // The extension match ignores case, so "clip.OPUS" qualifies, but the file must also exist
        // and be non-empty.
        if (StringsKt.equals(FilesKt.getExtension(file), "opus", true) && file.isFile() && file.length() > 0) {
            isOpus = true;
        } else {
            isOpus = false;
        }

        if (isOpus) {
            // The sibling has the same directory and base name with ".pcm": a/voice.opus maps to
            // a/voice.pcm.
            File pcmFile = new File(file.getParentFile(), StringUtils.concat(FilesKt.getNameWithoutExtension(file), ".pcm"));
            // An odd byte count is rejected, as is an empty or missing file.
            return pcmFile.isFile() && pcmFile.length() > 0 && pcmFile.length() % 2 == 0;
        }
        return false;
    }

    /**
     * Tracks are tried in order, and the first one whose MIME starts with the prefix
     * (case-sensitive) and yields a sample gives true; a matching track with no data is deselected
     * and the scan continues.
     */
    public static boolean hasTrackOfType(File file, String mimePrefix) throws IOException {
        MediaExtractor mediaExtractor = new MediaExtractor();
        try {
            mediaExtractor.setDataSource(file.getAbsolutePath());
            int trackCount = mediaExtractor.getTrackCount();
            for (int i = 0; i < trackCount; i++) {
                MediaFormat trackFormat = mediaExtractor.getTrackFormat(i);
                trackFormat.getClass();
                String string = trackFormat.getString("mime");
                if (string != null && StringsKt.startsWith(string, mimePrefix, false)) {
                    mediaExtractor.selectTrack(i);
                    // A single sample is read into a 1048576-byte buffer; a positive size means
                    // the track has decodable data.
                    ByteBuffer buffer = ByteBuffer.allocate(1048576);
                    if (mediaExtractor.readSampleData(buffer, 0) > 0) {
                        return true;
                    }
                    mediaExtractor.unselectTrack(i);
                }
            }
            return false;
        } finally {
            // The release runs on every return and every exception, so the extractor never
            // outlives the call.
            mediaExtractor.release();
        }
    }
}
