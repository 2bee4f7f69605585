// Stand-in for the VE engine's native recorder (the camera renderer and encoder are not rebuilt): it keeps the
// recorder's settings, bundles, tracks and recorded segments and answers the recorder's queries from them, and
// reports its life cycle through the message and callback clients: the render environment is created at the first
// preview and destroyed on release, init, preview start and stop, record start and stop, pre-play stop and fragment
// deletion are each reported as the engine does. It draws nothing and encodes nothing: a segment lasts from start to
// stop by the clock and is written as an MP4 holding only its headers (the video size and duration, no frames), a
// preview frame asked for is blank, and a frame handed in to be rendered comes back as it is (no effect applied).
package com.ss.android.ttve.nativePort;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.Surface;
import com.ss.android.ttvecamera.TECameraFrameSetting;
import com.ss.android.vesdk.TEMemMonitor;
import com.ss.android.vesdk.TERecorderContext;
import com.ss.android.vesdk.VEAudioEncodeSettings;
import com.ss.android.vesdk.VECameraFrameTime;
import com.ss.android.vesdk.VEGetFrameSettings;
import com.ss.android.vesdk.VEInfo;
import com.ss.android.vesdk.VEMulticamMode;
import com.ss.android.vesdk.VEPreviewSettings;
import com.ss.android.vesdk.VESize;
import com.ss.android.vesdk.VEVideoEncodeSettings;
import com.ss.android.vesdk.VEWatermarkParam;
import com.ss.android.vesdk.model.VERecordPerformanceData;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class TERecorderInterface {
  private static final AtomicLong nextHandle = new AtomicLong(1);

  private final long nativeHandle = nextHandle.getAndIncrement();
  private final long cameraHandle = nextHandle.getAndIncrement();
  private final long secondaryCameraHandle = nextHandle.getAndIncrement();
  private final long effectHandle = nextHandle.getAndIncrement();
  private final long videoDataClientHandle = nextHandle.getAndIncrement();
  private final Map<String, Object> values = new ConcurrentHashMap<>();
  private final Map<String, TEBundle> bundles = new ConcurrentHashMap<>();
  private final List<TEBundle> tracks = new ArrayList<>();
  private final List<String> segmentPaths = new ArrayList<>();
  private final List<Integer> segmentDurations = new ArrayList<>();
  private TEMessageClient messageClient;
  private TECallbackClient callbackClient;
  private TERecorderContext context;
  private VEVideoEncodeSettings videoSettings;
  private VEAudioEncodeSettings audioSettings;
  private VEPreviewSettings previewSettings;
  private VEWatermarkParam watermarkParam;
  private TEMemMonitor memMonitor;
  private VEMulticamMode multiCamMode;
  private Surface surface;
  private Surface subSurface;
  private int surfaceWidth;
  private int surfaceHeight;
  private volatile boolean valid = true;
  private volatile boolean inited;
  private volatile boolean glCreated;
  private volatile boolean previewing;
  private volatile boolean rendering;
  private volatile boolean recording;
  private volatile boolean prePlaying;
  private boolean followShotPreviewing;
  private float speed = 1f;
  private long recordStart;
  private long prePlayStart;

  public long getNativeHandle() { return nativeHandle; }
  public long getCameraHandler() { return cameraHandle; }
  public long getSecondaryCameraHandler() { return secondaryCameraHandle; }
  public long getEffectInterface() { return effectHandle; }
  public long getVideoDataClientHandler() { return videoDataClientHandle; }

  public void setMessageAndCallbackClient(TEMessageClient messageClient, TECallbackClient callbackClient) {
    this.messageClient = messageClient;
    this.callbackClient = callbackClient;
  }

  public void setPerformanceMonitorCallbackClient(TEMemMonitor monitor) { memMonitor = monitor; }

  public int enableEngineMonitorReport(boolean enable) { return set("EngineMonitorReport", enable); }

  public int init(TERecorderContext context, VEVideoEncodeSettings video, VEAudioEncodeSettings audio, VEPreviewSettings preview) {
    if (!valid) return -1;
    this.context = context;
    videoSettings = video;
    audioSettings = audio;
    previewSettings = preview;
    inited = true;
    common(VEInfo.TE_RECORD_INFO_ENGINE_INIT, 0, "engine inited");
    return 0;
  }

  public int reset(TERecorderContext context) {
    this.context = context;
    return inited ? 0 : -1;
  }

  public void changeVideoEncodeSettings(VEVideoEncodeSettings settings) { videoSettings = settings; }

  public boolean isValid() { return valid; }

  public int release() {
    if (!valid) return -1;
    if (recording) stopRecord();
    stopPreview(0);
    destroyRenderEnv();
    valid = false;
    return 0;
  }

  // key-value settings

  public int setInt(String key, int value) { return set(key, value); }
  public int setFloat(String key, float value) { return set(key, value); }
  public int setBool(String key, boolean value) { return set(key, value); }
  public int setLong(String key, long value) { return set(key, value); }
  public int setString(String key, String value) { return set(key, value); }

  public int getInt(String key) {
    switch (key) {
      case "SegmentFrameTime":
        synchronized (segmentPaths) {
          return recording || segmentDurations.isEmpty() ? (int) segmentTimeUs() : segmentDurations.get(segmentDurations.size() - 1) * 1000;
        }
      case "CurMediaTime":
        synchronized (segmentPaths) {
          long us = segmentTimeUs();
          for (int ms : segmentDurations) us += ms * 1000L;
          return (int) us;
        }
      case "PrePlayTimeStamp":
        return prePlaying ? (int) (SystemClock.elapsedRealtime() - prePlayStart) : 0;
      default:
        return values.get(key) instanceof Integer ? (Integer) values.get(key) : 0;
    }
  }

  /** Render rates are frames drawn per second; nothing is drawn here. */
  public float getFloat(String key) {
    if (key.endsWith("RenderFps")) return 0f;
    return values.get(key) instanceof Float ? (Float) values.get(key) : 0f;
  }

  public String getString(String key) {
    return values.get(key) instanceof String ? (String) values.get(key) : null;
  }

  public String[] getStringArray(String key) {
    if ("VideoPaths".equals(key)) {
      synchronized (segmentPaths) {
        return segmentPaths.toArray(new String[0]);
      }
    }
    return values.get(key) instanceof String[] ? (String[]) values.get(key) : null;
  }

  /** Keeps a copy of the bundle under the key; a track bundle is added as a new track, whose index is returned. */
  public int setBundle(String key, TEBundle bundle) {
    TEBundle copy = TEBundle.obtain();
    copy.values.putAll(bundle.values);
    if ("AddTrack".equals(key)) {
      synchronized (tracks) {
        tracks.add(copy);
        return tracks.size() - 1;
      }
    }
    bundles.put(key, copy);
    return 0;
  }

  /** The recorded clips (count, durations in ms, paths); any other key gives back the bundle kept under it. */
  public void getBundle(String key, TEBundle out) {
    if ("GetVideoClips".equals(key)) {
      synchronized (segmentPaths) {
        int[] durations = new int[segmentDurations.size()];
        for (int i = 0; i < durations.length; i++) durations[i] = segmentDurations.get(i);
        out.setLong("Count", segmentPaths.size());
        out.setIntArray("Durations", durations);
        out.setStringArray("Paths", segmentPaths.toArray(new String[0]));
      }
    } else if ("GetAudioClips".equals(key)) {
      out.setLong("Count", 0L);
    } else {
      TEBundle kept = bundles.get(key);
      if (kept != null) out.values.putAll(kept.values);
    }
  }

  public int alignTo(int trackIndex, int trackType, int alignType, int offset) {
    return set("AlignTo" + trackIndex, trackType, alignType, offset);
  }

  public int setPlayTrackStatus(int trackType, int trackIndex, int status, long seekTimeUs, boolean repeat) {
    return set("PlayTrackStatus" + trackType + "_" + trackIndex, status, seekTimeUs, repeat);
  }

  public void updateVideoDecodeChainByTimeline() { set("VideoDecodeChainUpdated", true); }

  public int setMultiCamMode(VEMulticamMode mode, boolean async) {
    multiCamMode = mode;
    return 0;
  }

  public void setMockCapture(boolean mock) { set("MockCapture", mock); }

  public void forceVEPermanceRunOnceNow(Boolean once) { set("PerformanceRunOnce", once); }

  public int postOnRenderThread(int what, int arg, float value) {
    return glCreated ? set("RenderThreadMessage" + what, arg, value) : -1;
  }

  // display

  public int setDisplaySurface(Surface surface, int width, int height) {
    this.surface = surface;
    surfaceWidth = width;
    surfaceHeight = height;
    return 0;
  }

  public int setDisplaySurfaceSync(Surface surface, int width, int height) { return setDisplaySurface(surface, width, height); }

  public int setDisplaySurfaceSync(Surface surface) { return setDisplaySurface(surface, surfaceWidth, surfaceHeight); }

  public void notifySurfaceChanged(int width, int height, int format, boolean softEncode) {
    surfaceWidth = width;
    surfaceHeight = height;
  }

  public void notifyFollowShotSurfaceChanged(Surface surface, int width, int height, boolean softEncode) {
    subSurface = surface;
  }

  public void setSubSurface(Surface surface, int width, int height) { subSurface = surface; }

  /** Applies the display settings bundle kept under "DisplaySettings". */
  public int setDisplaySettings() { return bundles.containsKey("DisplaySettings") ? 0 : -1; }

  public void setBackground(float r, float g, float b, float a) { set("Background", Color.argb(a, r, g, b)); }
  public void clearDisplayColor(float r, float g, float b, float a) { set("ClearColor", Color.argb(a, r, g, b)); }
  public void setFollowingShotWindowsBackground(float r, float g, float b, float a) { set("FollowShotBackground", Color.argb(a, r, g, b)); }

  public void setWaterMarkParam(VEWatermarkParam param) { watermarkParam = param; }

  // preview and render

  public int startPreview(Surface surface) {
    if (!inited) return -1;
    if (surface != null) this.surface = surface;
    createRenderEnv();
    previewing = true;
    rendering = true;
    common(VEInfo.TE_RECORD_INFO_ENGINE_START, 0, "engine started");
    return 0;
  }

  public int stopPreview(int blockTimeOutMs) {
    if (!previewing) return 0;
    if (recording) stopRecord();
    previewing = false;
    rendering = false;
    common(VEInfo.TE_RECORD_INFO_ENGINE_STOP, 0, "engine stopped");
    return 0;
  }

  public int stopPreviewParallel() { return stopPreview(0); }

  public int startRender() {
    if (!glCreated) return -1;
    rendering = true;
    return 0;
  }

  public int pauseRender() {
    rendering = false;
    return 0;
  }

  public void stopRender(boolean destroy) {
    rendering = false;
    if (destroy) destroyRenderEnv();
  }

  public int releaseGPUResources(boolean release) {
    if (release) destroyRenderEnv();
    return 0;
  }

  public int startFollowingShotPreview() {
    followShotPreviewing = true;
    return 0;
  }

  public void stopFollowingShotPreview() { followShotPreviewing = false; }

  public void stopFollowShowRender(boolean stop) { followShotPreviewing = !stop && followShotPreviewing; }

  public int startPrePlay() {
    prePlaying = true;
    prePlayStart = SystemClock.elapsedRealtime();
    return 0;
  }

  public int pausePrePlay() {
    prePlaying = false;
    return 0;
  }

  public int stopPrePlay() {
    prePlaying = false;
    common(VEInfo.TE_RECORD_INFO_PREPLAY_STOPPED, 0, "preplay stopped");
    return 0;
  }

  public VECameraFrameTime getCameraFrameTime() { return null; }

  public void resetCameraFrameTime() { values.remove("CameraFrameTime"); }

  public VERecordPerformanceData getLastPerformanceData() { return null; }

  /** Nothing is drawn, so the preview frame is a blank one of the asked size (else the surface's). */
  public int getPreviewFrame(VEGetFrameSettings settings) {
    if (!glCreated) return -1;
    NativeCallbacks.IGetFrameCallback listener = callbackClient != null ? callbackClient.getFrameListener : null;
    VESize size = settings.getTargetResolution();
    int w = size != null && size.width > 0 ? size.width : surfaceWidth;
    int h = size != null && size.height > 0 ? size.height : surfaceHeight;
    if (listener != null) {
      if (w > 0 && h > 0) listener.onResult(new int[w * h], w, h, SystemClock.elapsedRealtime() * 1000, false);
      else listener.onResult((int[]) null, 0, 0, 0L, false);
    }
    return 0;
  }

  /** The frame comes back as ARGB pixels, as it was handed in (packed RGBA or NV21 bytes); other frames come back empty. */
  public void renderFrame(TECameraFrameSetting frame, VEGetFrameSettings settings) {
    NativeCallbacks.IGetFrameCallback listener = callbackClient != null ? callbackClient.getFrameListener : null;
    if (listener == null) return;
    int[] argb = frame != null ? toArgb(frame) : null;
    if (argb == null) listener.onResult((int[]) null, 0, 0, 0L, false);
    else listener.onResult(argb, frame.width, frame.height, SystemClock.elapsedRealtime() * 1000, true);
  }

  // recording

  public boolean isRecording() { return recording; }

  public int startRecord(float speed) {
    if (!previewing) return -105;
    if (recording) return -106;
    this.speed = speed > 0 ? speed : 1f;
    recordStart = SystemClock.elapsedRealtime();
    recording = true;
    common(VEInfo.TE_RECORD_INFO_START_RECORD, 0, "record started");
    return 0;
  }

  public int stopRecord() {
    if (!recording) return -105;
    int durationMs = (int) (segmentTimeUs() / 1000);
    recording = false;
    synchronized (segmentPaths) {
      String dir = context != null && context.getRecordDirPath() != null ? context.getRecordDirPath() : "";
      File file = new File(dir, segmentPaths.size() + "_frag_v");
      VESize size = videoSettings != null ? videoSettings.getVideoRes() : new VESize(720, 1280);
      try {
        writeSegment(file, size.width, size.height, durationMs);
      } catch (IOException e) {
        common(VEInfo.TE_RECORD_INFO_RECORD_STOPPED, -1, "segment not written: " + e.getMessage());
        return -1;
      }
      segmentPaths.add(file.getPath());
      segmentDurations.add(durationMs);
    }
    common(VEInfo.TE_INFO_COUNT_OF_LAST_FRAG_FRAMES, durationMs * 30 / 1000, "");
    common(VEInfo.TE_RECORD_INFO_RECORD_STOPPED, 0, "record stopped");
    return 0;
  }

  public int deleteLastFrag(boolean notify) {
    synchronized (segmentPaths) {
      if (segmentPaths.isEmpty()) return -1;
      segmentPaths.remove(segmentPaths.size() - 1);
      segmentDurations.remove(segmentDurations.size() - 1);
    }
    if (notify) common(VEInfo.TE_INFO_DELETE_LAST_FRAG_DONE_NOTIFY, 0, "");
    return 0;
  }

  public int deleteFrag(int index) {
    synchronized (segmentPaths) {
      if (index < 0 || index >= segmentPaths.size()) return -1;
      segmentPaths.remove(index);
      segmentDurations.remove(index);
    }
    return 0;
  }

  public void clearAllFrags(boolean notify) {
    synchronized (segmentPaths) {
      segmentPaths.clear();
      segmentDurations.clear();
    }
    if (notify) common(VEInfo.TE_INFO_CLEAR_ALL_FRAG_DONE_NOTIFY, 0, "");
  }

  /** Takes back the segments found in the record directory, named by their index. */
  public int tryRestore() {
    String dir = context != null ? context.getRecordDirPath() : null;
    if (dir == null) return -1;
    synchronized (segmentPaths) {
      segmentPaths.clear();
      segmentDurations.clear();
      for (int i = 0; new File(dir, i + "_frag_v").exists(); i++) {
        segmentPaths.add(new File(dir, i + "_frag_v").getPath());
        segmentDurations.add(0);
      }
    }
    return 0;
  }

  private int set(String key, Object... args) {
    values.put(key, args.length == 1 && args[0] != null ? args[0] : args);
    return 0;
  }

  /** An MP4 with a movie header and one 30 fps H.264 video track of the size and length given, and no samples. */
  private static void writeSegment(File file, int width, int height, int durationMs) throws IOException {
    int frames = durationMs * 30 / 1000;
    byte[] stbl = box("stbl", box("stsd", ints(0, 1, 16), "avc1".getBytes(StandardCharsets.ISO_8859_1), ints(0, 1)),
        box("stts", ints(0, 1, frames, 33)));
    byte[] mdia = box("mdia", box("mdhd", ints(0, 0, 0, 1000, durationMs, 0)),
        box("hdlr", ints(0, 0), "vide".getBytes(StandardCharsets.ISO_8859_1), ints(0, 0, 0), new byte[1]),
        box("minf", stbl));
    byte[] tkhd = box("tkhd", ints(3, 0, 0, 1, 0, durationMs, 0, 0, 0, 0, 0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000,
        width << 16, height << 16));
    byte[] mvhd = box("mvhd", ints(0, 0, 0, 1000, durationMs, 0x10000, 0x01000000, 0, 0, 0x10000, 0, 0, 0, 0x10000, 0, 0, 0,
        0x40000000, 0, 0, 0, 0, 0, 0, 2));
    file.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(file)) {
      out.write(box("ftyp", "isom".getBytes(StandardCharsets.ISO_8859_1), ints(0x200), "isomavc1".getBytes(StandardCharsets.ISO_8859_1)));
      out.write(box("moov", mvhd, box("trak", tkhd, mdia)));
    }
  }

  private static byte[] box(String type, byte[]... parts) {
    int size = 8;
    for (byte[] p : parts) size += p.length;
    ByteBuffer b = ByteBuffer.allocate(size).putInt(size).put(type.getBytes(StandardCharsets.ISO_8859_1));
    for (byte[] p : parts) b.put(p);
    return b.array();
  }

  private static byte[] ints(int... values) {
    ByteBuffer b = ByteBuffer.allocate(values.length * 4);
    for (int v : values) b.putInt(v);
    return b.array();
  }

  private long segmentTimeUs() {
    return recording ? (long) ((SystemClock.elapsedRealtime() - recordStart) * 1000 / speed) : 0;
  }

  private void createRenderEnv() {
    if (glCreated) return;
    glCreated = true;
    NativeCallbacks.IOpenGLCallback gl = callbackClient != null ? callbackClient.openGLCallback : null;
    if (gl != null) {
      gl.onOpenGLCreate(0);
      gl.onPreviewSurface(0);
    }
  }

  private void destroyRenderEnv() {
    if (!glCreated) return;
    glCreated = false;
    rendering = false;
    NativeCallbacks.IOpenGLCallback gl = callbackClient != null ? callbackClient.openGLCallback : null;
    if (gl != null) gl.onOpenGLDestroy(0);
  }

  private void common(int type, int arg, String msg) {
    if (callbackClient != null) callbackClient.common(type, arg, 0f, msg);
  }

  private static int[] toArgb(TECameraFrameSetting frame) {
    int w = frame.width, h = frame.height;
    byte[] data = frame.data;
    if (data == null || w <= 0 || h <= 0) return null;
    int[] argb = new int[w * h];
    if (frame.dataLength >= w * h * 4) {
      for (int i = 0; i < argb.length; i++) {
        argb[i] = Color.argb(data[4 * i + 3] & 0xff, data[4 * i] & 0xff, data[4 * i + 1] & 0xff, data[4 * i + 2] & 0xff);
      }
      return argb;
    }
    if (frame.dataLength < w * h * 3 / 2) return null;
    for (int y = 0; y < h; y++) {
      for (int x = 0; x < w; x++) {
        int lum = data[y * w + x] & 0xff;
        int uv = w * h + (y / 2) * w + (x & ~1);
        int v = (data[uv] & 0xff) - 128, u = (data[uv + 1] & 0xff) - 128;
        argb[y * w + x] = Color.rgb(clamp(lum + 1.402f * v), clamp(lum - 0.344f * u - 0.714f * v), clamp(lum + 1.772f * u));
      }
    }
    return argb;
  }

  private static int clamp(float c) {
    return Math.max(0, Math.min(255, Math.round(c)));
  }
}
