/*
 * Rewrites a video file in place by copying its first video track and every audio track, sample by
 * sample, into a new MP4 through MediaExtractor and MediaMuxer, without re-encoding. remux writes
 * to a sibling output file, then deletes the source and moves or copies the result onto its path.
 * The copy helpers rebuild each track's MediaFormat from a few keys plus the codec-specific data
 * buffers. Timestamps are forced upward per track, and a run that writes no samples is an error.
 */
package app.core;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.io.FilesKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import strings.StringUtils;

public abstract class VideoRemuxer {
    /**
     * Returns the source file's absolute path once it holds the remuxed data; IOException can come
     * from setDataSource, the muxer constructor or the fallback copy.
     */
    public static String remux(String sourcePath) throws IOException {
        File file = new File(sourcePath);
        // The output sits in the source's own directory, so the final renameTo moves it within the
        // same directory.
        File destination = new File(file.getParentFile(), StringUtils.concatTwo(file.getName(), ".remux.mp4"));
        if (destination.exists()) {
            destination.delete();
        }
        MediaExtractor extractor = new MediaExtractor();
        int samples;
        try {
            extractor.setDataSource(sourcePath);
            // Track indices from 0 to getTrackCount() - 1; for example, 0, 1 and 2 for a file with
            // three tracks.
            List list = CollectionsKt.toList(RangesKt.until(0, extractor.getTrackCount()));
            Iterator it = list.iterator();
            Object candidate;
            // Stops at the first track whose mime starts with "video/", compared case-sensitively;
            // tracks with no mime are passed over.
            while (true) {
                if (!it.hasNext()) {
                    candidate = null;
                    break;
                }
                candidate = it.next();
                String mime = extractor.getTrackFormat(((Number) candidate).intValue()).getString("mime");
                if (mime != null) {
                    if (StringsKt.startsWith(mime, "video/", false)) {
                        break;
                    }
                }
            }
            Integer videoTrack = (Integer) candidate;
            if (videoTrack == null) {
                // Nothing is written in this case, and the finally block still releases the
                // extractor.
                throw new IllegalStateException("no video track");
            }
            int intValue = videoTrack.intValue();
            List audioTracks = new ArrayList();
            // Collects audio tracks in index order; with none, only video is copied.
            for (Object obj : list) {
                String mime2 = extractor.getTrackFormat(((Number) obj).intValue()).getString("mime");
                if (mime2 != null) {
                    if (StringsKt.startsWith(mime2, "audio/", false)) {
                        audioTracks.add(obj);
                    }
                }
            }
            // Insertion order puts the video track first and then audio in index order, which sets
            // the order of the addTrack calls.
            LinkedHashMap<Integer, MediaFormat> formats = new LinkedHashMap<>();
            MediaFormat videoFormat = extractor.getTrackFormat(intValue);
            formats.put(videoTrack, copyVideoFormat(videoFormat));
            Iterator it2 = audioTracks.iterator();
            while (it2.hasNext()) {
                int audioTrack = ((Number) it2.next()).intValue();
                MediaFormat audioFormat = extractor.getTrackFormat(audioTrack);
                formats.put(Integer.valueOf(audioTrack), copyAudioFormat(audioFormat));
            }
            MediaMuxer muxer = new MediaMuxer(destination.getAbsolutePath(), 0);
            try {
                // Maps each extractor track index to the index returned by addTrack; all tracks
                // must be added before muxer.start().
                LinkedHashMap<Integer, Integer> muxerTracks = new LinkedHashMap<>(MapsKt.mapCapacity(formats.size()));
                for (Map.Entry<Integer, MediaFormat> entry : formats.entrySet()) {
                    muxerTracks.put(entry.getKey(), Integer.valueOf(muxer.addTrack(entry.getValue())));
                }
                // The rebuilt video format drops rotation-degrees, so rotation is carried as an
                // orientation hint, which must be set before start().
                if (videoFormat.containsKey("rotation-degrees")) {
                    muxer.setOrientationHint(videoFormat.getInteger("rotation-degrees"));
                }
                muxer.start();
                extractor.selectTrack(intValue);
                Iterator it3 = audioTracks.iterator();
                while (it3.hasNext()) {
                    extractor.selectTrack(((Number) it3.next()).intValue());
                }
                // One 1 MiB (1048576-byte) direct buffer is reused for every sample, filled from
                // offset 0.
                ByteBuffer buffer = ByteBuffer.allocateDirect(1048576);
                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                LinkedHashMap<Integer, Long> lastTimes = new LinkedHashMap<>();
                samples = 0;
                while (true) {
                    int readSampleData = extractor.readSampleData(buffer, 0);
                    // A negative size means the extractor has no more samples.
                    if (readSampleData < 0) {
                        break;
                    }
                    int trackIndex = extractor.getSampleTrackIndex();
                    Integer muxerTrack = muxerTracks.get(trackIndex);
                    // Samples from a track with no muxer track are skipped with advance(), so the
                    // loop keeps moving.
                    if (muxerTrack == null) {
                        extractor.advance();
                    } else {
                        long sampleTime = extractor.getSampleTime();
                        // Negative sample times are clamped to 0 before the ordering check below.
                        if (sampleTime < 0) {
                            sampleTime = 0;
                        }
                        // Keep timestamps strictly increasing per track
                        Long last = lastTimes.get(trackIndex);
                        long previous = last != null ? last.longValue() : -1L;
                        // For example, if the last time written was 1000 and this sample reports
                        // 1000 or 990, it is written at 1001.
                        if (sampleTime <= previous) {
                            sampleTime = previous + 1;
                        }
                        lastTimes.put(trackIndex, Long.valueOf(sampleTime));
                        // Offset 0 and the byte count just read, with the extractor's sample
                        // flags, such as the sync-frame flag, passed on unchanged.
                        info.set(0, readSampleData, sampleTime, extractor.getSampleFlags());
                        // Resets the position to 0 so the write starts at the sample's first byte,
                        // matching offset 0 in info.
                        buffer.rewind();
                        muxer.writeSampleData(muxerTrack.intValue(), buffer, info);
                        extractor.advance();
                        samples++;
                    }
                }
                // An input whose selected tracks yield no samples is rejected before stop(), and
                // release() still runs.
                if (samples == 0) {
                    throw new IllegalStateException("no samples");
                }
                muxer.stop();
            } finally {
                muxer.release();
            }
        } finally {
            extractor.release();
        }
        // The output is used only if it exists and is non-empty; the source is deleted before the
        // result is moved onto its path.
        if (destination.exists() && destination.length() > 0) {
            if (file.delete()) {
                // If the rename fails, the bytes are copied over the source path with overwrite on
                // and an 8192-byte buffer, then the temporary file is removed.
                if (!destination.renameTo(file)) {
                    FilesKt.copyTo(destination, file, true, 8192);
                    destination.delete();
                }
                Log.i("VideoRemux", "[remux] done: " + sourcePath + " (samples=" + samples + ")");
                String absolutePath = file.getAbsolutePath();
                return absolutePath;
            }
            // Reached when the source could not be deleted; the remuxed output stays at the
            // temporary path.
            kotlin.ranges.a_2.r("cannot replace source file");
            return null;
        }
        // A missing or empty output is deleted, and the source is left as it was.
        destination.delete();
        kotlin.ranges.a_2.r("remux produced no output");
        return null;
    }

    /**
     * Rebuilds a video format from mime, width and height, plus the csd buffers, bitrate and
     * frame-rate when present; rotation-degrees and other keys are not carried over.
     */
    public static MediaFormat copyVideoFormat(MediaFormat mediaFormat) {
        String string = mediaFormat.getString("mime");
        // width and height are read without a containsKey check, so a source format lacking either
        // fails here.
        MediaFormat createVideoFormat = MediaFormat.createVideoFormat(string, mediaFormat.getInteger("width"), mediaFormat.getInteger("height"));
        copyCodecSpecificData(mediaFormat, createVideoFormat);
        if (mediaFormat.containsKey("bitrate")) {
            createVideoFormat.setInteger("bitrate", mediaFormat.getInteger("bitrate"));
        }
        if (mediaFormat.containsKey("frame-rate")) {
            createVideoFormat.setInteger("frame-rate", mediaFormat.getInteger("frame-rate"));
        }
        return createVideoFormat;
    }

    public static MediaFormat copyAudioFormat(MediaFormat mediaFormat) {
        // Missing keys default to 44100 Hz and 2 channels; for example, a format with only mime
        // and sample-rate 48000 becomes 48000 Hz with 2 channels.
        int sampleRate = mediaFormat.containsKey("sample-rate") ? mediaFormat.getInteger("sample-rate") : 44100;
        int channelCount = mediaFormat.containsKey("channel-count") ? mediaFormat.getInteger("channel-count") : 2;
        String string = mediaFormat.getString("mime");
        MediaFormat createAudioFormat = MediaFormat.createAudioFormat(string, sampleRate, channelCount);
        copyCodecSpecificData(mediaFormat, createAudioFormat);
        if (mediaFormat.containsKey("bitrate")) {
            createAudioFormat.setInteger("bitrate", mediaFormat.getInteger("bitrate"));
        }
        return createAudioFormat;
    }

    /**
     * Copies only csd-0 and csd-1, each only when present in the source, onto the target format
     * under the same key.
     */
    public static void copyCodecSpecificData(MediaFormat source, MediaFormat target) {
        if (source.containsKey("csd-0")) {
            target.setByteBuffer("csd-0", source.getByteBuffer("csd-0"));
        }
        if (source.containsKey("csd-1")) {
            target.setByteBuffer("csd-1", source.getByteBuffer("csd-1"));
        }
    }
}
