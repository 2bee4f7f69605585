// Stand-in for the VE engine's media utilities (the native engine and its models are not rebuilt): PCM volume and an
// energy-based voice-activity measure, recorded segments joined with Android's extractor and muxer, a video file's
// size, rotation and duration from Android's retriever. The night-enhance merge has no model here and answers none.
package com.ss.android.ttve.nativePort;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class TEVideoUtils {
  private static final Map<Long, String> models = new ConcurrentHashMap<>();
  private static final AtomicLong nextModel = new AtomicLong(1);

  /** The level of 16-bit PCM in dB below full scale (0 is loudest, -96 silence). */
  public static double getAudioVolume(byte[] data, int sampleRate, int channels, int len) {
    double rms = rms(data, len);
    return rms <= 0 ? -96 : Math.max(-96, 20 * Math.log10(rms / 32768.0));
  }

  /** A handle for the voice-activity model at the path, or -1 when there is no such file. */
  public static long loadModel(int sampleRate, String modelPath) {
    if (modelPath == null || !new File(modelPath).isFile()) return -1;
    long handle = nextModel.getAndIncrement();
    models.put(handle, modelPath);
    return handle;
  }

  public static void resetModel(long handle) {
    models.remove(handle);
  }

  /** The likelihood of speech in the buffer, from its energy: 0 at -50 dB and below, 1 at -20 dB and above. */
  public static double voiceActivityDetection(byte[] data, long handle, int channels, int len) {
    if (!models.containsKey(handle)) return -1;
    double db = getAudioVolume(data, 0, channels, len);
    return Math.max(0, Math.min(1, (db + 50) / 30));
  }

  public static byte[] applyLensNightEnhance(int width, int height, int format, int frameCount, String vrsrModelPath,
      String skinSegModelPath, byte[][] frames) {
    return null;
  }

  /** Fills info with width, height, rotation and duration in ms (indices 0-3); null when the file can't be read. */
  public static Object getVideoFileInfo(String path, int[] info) {
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    try {
      retriever.setDataSource(path);
      String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
      if (duration == null) return null;
      info[0] = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
      info[1] = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
      info[2] = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
      info[3] = parse(duration);
      return info;
    } catch (RuntimeException e) {
      return null;
    } finally {
      try {
        retriever.release();
      } catch (IOException | RuntimeException ignored) {
      }
    }
  }

  /**
   * Joins the recorded segments, one after another, into the output video and, when the segments have audio files,
   * the output audio file. 0 on success, -1 when a segment is missing, -2 when joining fails.
   */
  public static int concatRecordFrag(String[] videos, long[] videoLengths, String[] audios, long[] audioLengths,
      boolean useMusic, int flags, String metaData, String comment, String outVideo, String outAudio) {
    for (String v : videos) if (v == null || !new File(v).isFile()) return -1;
    try {
      join(videos, outVideo);
      if (outAudio != null && audios != null && audios.length > 0 && audios[0] != null && new File(audios[0]).isFile()) {
        join(audios, outAudio);
      }
      return 0;
    } catch (IOException | RuntimeException e) {
      return -2;
    }
  }

  private static void join(String[] inputs, String output) throws IOException {
    MediaMuxer muxer = new MediaMuxer(output, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
    int[] tracks = null;
    long offset = 0;
    ByteBuffer buffer = ByteBuffer.allocate(4 << 20);
    MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
    try {
      for (int i = 0; i < inputs.length; i++) {
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(inputs[i]);
        if (tracks == null) {
          tracks = new int[extractor.getTrackCount()];
          for (int t = 0; t < tracks.length; t++) tracks[t] = muxer.addTrack(extractor.getTrackFormat(t));
          muxer.start();
        }
        long end = 0;
        for (int t = 0; t < Math.min(tracks.length, extractor.getTrackCount()); t++) extractor.selectTrack(t);
        while ((info.size = extractor.readSampleData(buffer, 0)) >= 0) {
          long time = extractor.getSampleTime();
          info.presentationTimeUs = offset + time;
          info.flags = extractor.getSampleFlags() & MediaCodec.BUFFER_FLAG_KEY_FRAME;
          muxer.writeSampleData(tracks[extractor.getSampleTrackIndex()], buffer, info);
          end = Math.max(end, time);
          extractor.advance();
        }
        offset += end + 1;
        extractor.release();
      }
    } finally {
      if (tracks != null) muxer.stop();
      muxer.release();
    }
  }

  private static double rms(byte[] data, int len) {
    int samples = Math.min(len, data.length) / 2;
    if (samples == 0) return 0;
    double sum = 0;
    for (int i = 0; i < samples; i++) {
      short s = (short) ((data[2 * i] & 0xff) | (data[2 * i + 1] << 8));
      sum += (double) s * s;
    }
    return Math.sqrt(sum / samples);
  }

  private static int parse(String value) {
    try {
      return value == null ? 0 : Integer.parseInt(value);
    } catch (NumberFormatException e) {
      return 0;
    }
  }
}
