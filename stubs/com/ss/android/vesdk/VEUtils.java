// Stand-in for the VE SDK's media utilities (native decoders, not rebuilt). Media files are probed here in Java:
// MP4/MOV boxes give a video's size, rotation, duration, frame rate, codec and audio tracks; PNG, JPEG, GIF and
// WebP headers give an image's size. Video frames are read through Android's MediaMetadataRetriever; what else the
// native library would decode (waveforms) is not rebuilt.
package com.ss.android.vesdk;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class VEUtils {
  /** What a probe found in one media file. */
  public static final class MediaInfo {
    public int width;
    public int height;
    public int rotation;
    public int durationMs;
    public int bitrate;
    public int fps;
    /** "h264", "bytevc1", another codec's name, "image", or "unknown" when nothing was recognised. */
    public String codec = "unknown";
    /** One entry per audio track: {duration ms, sample rate, channels}. */
    public final List<int[]> audioTracks = new ArrayList<>();
  }

  private VEUtils() {
  }

  /** 0 when the file is a video or an image this probe can read, else a negative error. */
  public static int isCanImport(String path) {
    MediaInfo info = probe(path);
    if (info == null) return -1;
    return "unknown".equals(info.codec) ? -2 : 0;
  }

  /** {width, height, rotation, duration ms, bitrate, fps}, or null for a file that isn't media. */
  public static int[] getVideoFileInfo(String path) {
    MediaInfo info = probe(path);
    if (info == null || "unknown".equals(info.codec)) return null;
    return new int[] {info.width, info.height, info.rotation, info.durationMs, info.bitrate, info.fps};
  }

  /** The audio tracks of a media file: {duration ms, sample rate, channels} each; empty when it has none. */
  public static List<int[]> getAudioFileInfoForAllTracks(String path) {
    MediaInfo info = probe(path);
    return info == null ? new ArrayList<>() : info.audioTracks;
  }

  public static void clearImportCache() {
  }

  /** The probe's findings for path, or null when the file can't be read. */
  public static MediaInfo probe(String path) {
    if (path == null || !new File(path).isFile()) return null;
    try (RandomAccessFile f = new RandomAccessFile(path, "r")) {
      MediaInfo info = new MediaInfo();
      byte[] head = new byte[(int) Math.min(32, f.length())];
      f.readFully(head);
      if (image(head, f, info)) return info;
      if (head.length >= 8 && "ftyp".equals(new String(head, 4, 4, StandardCharsets.ISO_8859_1))) {
        boxes(f, 0, f.length(), info, null);
        if (info.durationMs > 0 && info.bitrate == 0) info.bitrate = (int) (f.length() * 8000L / info.durationMs);
      }
      return info;
    } catch (IOException | RuntimeException e) {
      return null;
    }
  }

  private static boolean image(byte[] h, RandomAccessFile f, MediaInfo info) throws IOException {
    if (h.length >= 24 && (h[0] & 0xff) == 0x89 && h[1] == 'P' && h[2] == 'N' && h[3] == 'G') {
      info.width = be(h, 16, 4);
      info.height = be(h, 20, 4);
    } else if (h.length >= 10 && h[0] == 'G' && h[1] == 'I' && h[2] == 'F') {
      info.width = (h[6] & 0xff) | (h[7] & 0xff) << 8;
      info.height = (h[8] & 0xff) | (h[9] & 0xff) << 8;
    } else if (h.length >= 30 && h[0] == 'R' && h[8] == 'W' && h[12] == 'V' && h[15] == 'X') {
      info.width = 1 + ((h[24] & 0xff) | (h[25] & 0xff) << 8 | (h[26] & 0xff) << 16);
      info.height = 1 + ((h[27] & 0xff) | (h[28] & 0xff) << 8 | (h[29] & 0xff) << 16);
    } else if (h.length >= 2 && (h[0] & 0xff) == 0xff && (h[1] & 0xff) == 0xd8) {
      long pos = 2;
      while (pos + 9 < f.length()) {
        f.seek(pos);
        int marker = f.readUnsignedShort();
        int len = f.readUnsignedShort();
        if (marker >= 0xffc0 && marker <= 0xffcf && marker != 0xffc4 && marker != 0xffc8 && marker != 0xffcc) {
          f.readUnsignedByte();
          info.height = f.readUnsignedShort();
          info.width = f.readUnsignedShort();
          break;
        }
        pos += 2 + len;
      }
    } else {
      return false;
    }
    info.codec = "image";
    return true;
  }

  /** Walks the boxes in [from, to): the movie header and each track's header, media header and samples. */
  private static void boxes(RandomAccessFile f, long from, long to, MediaInfo info, int[] track) throws IOException {
    long pos = from;
    while (pos + 8 <= to) {
      f.seek(pos);
      long size = f.readInt() & 0xffffffffL;
      byte[] t = new byte[4];
      f.readFully(t);
      String type = new String(t, StandardCharsets.ISO_8859_1);
      long body = pos + 8;
      if (size == 1) {
        size = f.readLong();
        body += 8;
      } else if (size == 0) {
        size = to - pos;
      }
      if (size < 8) return;
      long end = pos + size;
      switch (type) {
        case "moov":
        case "mdia":
        case "minf":
        case "stbl":
          boxes(f, body, end, info, track);
          break;
        case "trak": {
          // {handler, timescale, duration, width, height, rotation, samples, sample rate, channels, codec}
          int[] tr = new int[10];
          boxes(f, body, end, info, tr);
          track(tr, info);
          break;
        }
        case "mvhd": {
          f.seek(body);
          int v = f.readUnsignedByte();
          f.seek(body + (v == 1 ? 20 : 12));
          long scale = f.readInt() & 0xffffffffL;
          long d = v == 1 ? f.readLong() : f.readInt() & 0xffffffffL;
          if (scale > 0) info.durationMs = (int) (d * 1000 / scale);
          break;
        }
        case "tkhd": {
          f.seek(body);
          int v = f.readUnsignedByte();
          long m = body + (v == 1 ? 52 : 40);
          f.seek(m);
          int a = f.readInt();
          int b = f.readInt();
          track[5] = a == 0 && b == 0x10000 ? 90 : a == 0 && b == -0x10000 ? 270 : a == -0x10000 ? 180 : 0;
          f.seek(m + 36);
          track[3] = f.readInt() >>> 16;
          track[4] = f.readInt() >>> 16;
          break;
        }
        case "mdhd": {
          f.seek(body);
          int v = f.readUnsignedByte();
          f.seek(body + (v == 1 ? 20 : 12));
          track[1] = f.readInt();
          track[2] = (int) (v == 1 ? f.readLong() : f.readInt() & 0xffffffffL);
          break;
        }
        case "hdlr": {
          f.seek(body + 8);
          track[0] = f.readInt();
          break;
        }
        case "stsd": {
          f.seek(body + 12);
          track[9] = f.readInt();
          if (track[0] == fourcc("soun")) {
            f.seek(body + 16 + 16);
            track[8] = f.readUnsignedShort();
            f.seek(body + 16 + 24);
            track[7] = f.readInt() >>> 16;
          }
          break;
        }
        case "stts": {
          f.seek(body + 4);
          int n = f.readInt();
          for (int i = 0; i < n && i < 100000; i++) {
            track[6] += f.readInt();
            f.readInt();
          }
          break;
        }
        default:
          break;
      }
      pos = end;
    }
  }

  private static void track(int[] tr, MediaInfo info) {
    int ms = tr[1] > 0 ? (int) ((tr[2] & 0xffffffffL) * 1000 / tr[1]) : info.durationMs;
    if (tr[0] == fourcc("vide")) {
      info.width = tr[3];
      info.height = tr[4];
      info.rotation = tr[5];
      if (ms > 0) info.fps = Math.round(tr[6] * 1000f / ms);
      String c = new String(new byte[] {(byte) (tr[9] >> 24), (byte) (tr[9] >> 16), (byte) (tr[9] >> 8), (byte) tr[9]},
          StandardCharsets.ISO_8859_1);
      info.codec = c.startsWith("avc") ? "h264" : c.startsWith("hvc") || c.startsWith("hev") ? "bytevc1" : c.trim();
    } else if (tr[0] == fourcc("soun")) {
      info.audioTracks.add(new int[] {ms, tr[7], tr[8]});
    }
  }

  private static int fourcc(String s) {
    byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
    return be(b, 0, 4);
  }

  private static int be(byte[] b, int off, int n) {
    int v = 0;
    for (int i = 0; i < n; i++) v = v << 8 | (b[off + i] & 0xff);
    return v;
  }

  /**
   * Hands the listener the video's frame at each time (ms), scaled to width x height as RGBA, until it returns false.
   * Rough extraction takes the nearest key frame. -1 when the file can't be read; frames that don't decode are
   * skipped.
   */
  public static int getVideoFrames(String path, int[] timesMs, int width, int height, boolean rough,
      VEFrameAvailableListener listener) {
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    try {
      retriever.setDataSource(path);
      for (int time : timesMs) {
        Bitmap frame = retriever.getFrameAtTime(time * 1000L,
            rough ? MediaMetadataRetriever.OPTION_CLOSEST_SYNC : MediaMetadataRetriever.OPTION_CLOSEST);
        if (frame == null) continue;
        Bitmap scaled = Bitmap.createScaledBitmap(frame, width, height, true).copy(Bitmap.Config.ARGB_8888, false);
        ByteBuffer rgba = ByteBuffer.allocate(scaled.getByteCount());
        scaled.copyPixelsToBuffer(rgba);
        rgba.position(0);
        if (!listener.processFrame(rgba, width, height, time)) break;
      }
      return 0;
    } catch (RuntimeException e) {
      return -1;
    } finally {
      try {
        retriever.release();
      } catch (Exception ignored) {
      }
    }
  }

  /** Wave points of an audio file ({@code waveBean}, one per point). */
  public static final class WaveData {
    public float[] waveBean;
  }

  /**
   * The audio's waveform in {@code pointCount} points, folded as {@code flags} (VEWaveformVisualizer) says. The
   * native decoder is not rebuilt: no file yields wave data (null).
   */
  public static WaveData getMusicWaveData(String path, int flags, int pointCount) {
    return null;
  }
}
