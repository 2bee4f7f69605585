// Stand-in for the media library's record presenter, the native camera renderer and recorder of the older recorder
// (not rebuilt): it keeps every setting it is given, the tracks, composer nodes, filter intensities and recorded
// segments, and answers the recorder's queries from them. It draws and encodes nothing: the render environment is
// created when play starts and destroyed when it stops (reported through the GL and init callbacks), a recording
// segment lasts from start to stop by the clock (no file is written), a shot of the render target is a blank image,
// and a picture handed in to be rendered comes back as it is (no effect applied).
package com.ss.android.medialib.presenter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.os.SystemClock;
import android.view.Surface;
import com.bef.effectsdk.message.MessageCenter;
import com.ss.android.medialib.RecordInvoker;
import com.ss.android.medialib.camera.ImageFrame;
import com.ss.android.medialib.common.Common;
import com.ss.android.medialib.common.ImageUtils;
import com.ss.android.medialib.listener.AudioManagerCallback;
import com.ss.android.medialib.listener.DistortionInfoCallback;
import com.ss.android.medialib.listener.FaceDetectListener;
import com.ss.android.medialib.listener.NativeInitListener;
import com.ss.android.medialib.listener.SlamDetectListener;
import com.ss.android.medialib.listener.SmallWindowSnapshotListener;
import com.ss.android.medialib.model.EnigmaResult;
import com.ss.android.medialib.model.PreviewFrame;
import com.ss.android.ttve.nativePort.TEBundle;
import com.ss.android.ttve.nativePort.TEVideoUtils;
import com.ss.android.vesdk.LandMarkFrame;
import com.ss.android.vesdk.VEDebugSettings;
import com.ss.android.vesdk.VEEffectParams;
import com.ss.android.vesdk.VEFrameCustomProcessor;
import com.ss.android.vesdk.VEGestureEvent;
import com.ss.android.vesdk.VELandMarkDetectListener;
import com.ss.android.vesdk.VESafeAreaParams;
import com.ss.android.vesdk.VETouchPointer;
import com.ss.android.vesdk.lens.VEBaseRecorderLensParams;
import com.ss.android.vesdk.runtime.VEMapBufferInfo;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import pl.RecorderCallback;

public class MediaRecordPresenter {
  public interface GestureType {
  }

  public interface OnPictureCallback {
    void onResult(Bitmap bitmap, int ret);
  }

  public interface OnPictureCallbackV2 {
    void onImage(Bitmap bitmap);

    void onResult(int type, int ret);
  }

  public interface OnVEFrameCallback {
    void onResult(int[] data, int width, int height, int ret);
  }

  public interface AudioInitCallback {
    void callback(int sampleRate, int channelCount);
  }

  public interface AudioRecordStateCallack {
    void onState(int state);
  }

  public interface OnFrameAvailableListener {
    void OnFrameAvailable(PreviewFrame frame);

    boolean shouldFrameRendered();
  }

  public interface OnPreviewDataCallbackListener {
    void OnPreviewDataCallback(ByteBuffer buffer, int width, int height, int format, long timestamp);
  }

  private final long handle = SystemClock.uptimeMillis();
  private final Map<String, Object> values = new ConcurrentHashMap<>();
  private final Map<String, String> metadata = new ConcurrentHashMap<>();
  private final Map<String, Float> nodeValues = new ConcurrentHashMap<>();
  private final Map<String, Float> filterIntensity = new ConcurrentHashMap<>();
  private final Map<String, Long> perfTimings = new ConcurrentHashMap<>();
  private final List<String> composerNodes = new ArrayList<>();
  private final List<Object[]> tracks = new ArrayList<>();
  private final List<String> segments = new ArrayList<>();
  private final List<SlamDetectListener> slamListeners = new CopyOnWriteArrayList<>();
  private final List<VELandMarkDetectListener> landMarkListeners = new CopyOnWriteArrayList<>();
  private Common.IOnOpenGLCallback openGLCallback;
  private NativeInitListener nativeInitListener;
  private RecordInvoker.OnRunningErrorCallback runningErrorCallback;
  private OnFrameAvailableListener frameAvailableListener;
  private OnPreviewDataCallbackListener previewDataListener;
  private AudioInitCallback audioInitCallback;
  private AudioRecordStateCallack audioStateCallback;
  private RecorderCallback recorderCallback;
  private Surface surface;
  private Surface pipSurface;
  private String recordDir;
  private int viewWidth;
  private int viewHeight;
  private int sampleRate = 44100;
  private int channels = 2;
  private int[] reactionPos = new int[4];
  private int[] reactionMargin = new int[4];
  private float reactionRotation;
  private volatile boolean inited;
  private volatile boolean glCreated;
  private volatile boolean rendering;
  private volatile boolean recording;
  private volatile boolean audioInited;
  private volatile boolean audioRecording;
  private float speed = 1f;
  private long recordStart;
  private long lastSegmentUs;
  private int lastSegmentFrames;
  private long musicTrimOut;
  private double lastFrameTime;
  private long renderStart;
  private volatile long framesDrawn;
  private long recordStartFrames;

  public int addTrack(int type, String path, int trimIn, int trimOut) {
    synchronized (tracks) {
      tracks.add(new Object[] {type, path, trimIn, trimOut});
      return tracks.size() - 1;
    }
  }

  public int removeTrack(int type, int index) {
    synchronized (tracks) {
      if (index < 0 || index >= tracks.size() || tracks.get(index) == null) return -1;
      tracks.set(index, null);
      return 0;
    }
  }

  public int seekTrack(int index, int type, long positionMs) {
    synchronized (tracks) {
      return index >= 0 && index < tracks.size() && tracks.get(index) != null ? set("seekTrack" + index, positionMs) : -1;
    }
  }

  public boolean addMetadata(String key, String value) {
    metadata.put(key, value);
    return true;
  }

  public int appendComposerNodes(String[] nodes, int count) {
    synchronized (composerNodes) {
      for (int i = 0; i < Math.min(count, nodes.length); i++) if (!composerNodes.contains(nodes[i])) composerNodes.add(nodes[i]);
    }
    return 0;
  }

  public int setComposerNodes(String[] nodes, int count) {
    synchronized (composerNodes) {
      composerNodes.clear();
    }
    return appendComposerNodes(nodes, count);
  }

  public int reloadComposerNodes(String[] nodes, int count) { return appendComposerNodes(nodes, count); }

  public int removeComposerNodes(String[] nodes, int count) {
    synchronized (composerNodes) {
      for (int i = 0; i < Math.min(count, nodes.length); i++) composerNodes.remove(nodes[i]);
    }
    return 0;
  }

  public int replaceComposerNodes(String[] oldNodes, int oldCount, String[] newNodes, int newCount) {
    removeComposerNodes(oldNodes, oldCount);
    return appendComposerNodes(newNodes, newCount);
  }

  public String getComposerNodePaths() {
    synchronized (composerNodes) {
      return String.join(";", composerNodes);
    }
  }

  public int updateComposerNode(String path, String key, float value) {
    nodeValues.put(path + "\n" + key, value);
    return 0;
  }

  public int updateMultiComposerNodes(int count, String[] paths, String[] keys, float[] values) {
    for (int i = 0; i < count; i++) updateComposerNode(paths[i], keys[i], values[i]);
    return 0;
  }

  public float getComposerNodeValue(String path, String key) {
    Float v = nodeValues.get(path + "\n" + key);
    return v != null ? v : 0f;
  }

  public int[] checkComposerNodeExclusion(String path, String tag) { return new int[0]; }

  public int[] checkComposerNodeExclusion(String path, String value, String tag) { return new int[0]; }

  public void setFilter(String path) { set("filter", path); }

  public void setFilterNew(String path, float intensity) {
    set("filter", path);
    filterIntensity.put(path, intensity);
  }

  public void setFilter(String left, String right, float position) { set("filter", left, right, position); }

  public void setFilterNew(String left, String right, float percent, float leftIntensity, float rightIntensity) {
    set("filter", left, right, percent);
    filterIntensity.put(left, leftIntensity);
    filterIntensity.put(right, rightIntensity);
  }

  public void setFilterIntensity(float intensity) {
    Object path = values.get("filter");
    if (path instanceof String) filterIntensity.put((String) path, intensity);
  }

  public float getFilterIntensity(String path) {
    Float v = filterIntensity.get(path);
    return v != null ? v : 0f;
  }

  public int setStickerPath(String path) { return set("sticker", path); }

  public void removeSticker() { values.remove("sticker"); }

  public boolean audioNeedStart() { return recording && !audioRecording; }

  public boolean checkAudioNeedInit(int audioType) { return audioType != 0 && !audioInited; }

  public boolean checkAudioNeedRelease(int audioType) { return audioType == 0 && audioInited; }

  public boolean checkIfUseRecordAudio() {
    return audioInited && !Integer.valueOf(1).equals(values.get("setUseMusic"));
  }

  public int getMicState() { return audioRecording ? 1 : 0; }

  public long getEndFrameTime() { return segmentTimeUs(); }

  public long getSegmentAudioPlayBackTimestamp() { return segmentTimeUs(); }

  public long getLastAudioLength() { return lastSegmentUs; }

  public float getLastRecordFps() { return lastSegmentUs > 0 ? lastSegmentFrames * 1e6f / lastSegmentUs : 0f; }

  public int getLastRecordFrameNum() { return lastSegmentFrames; }

  public int getLastRecordLagCount() { return 0; }

  public long getLastRecordLagMaxDuration() { return 0; }

  public long getLastRecordLagTotalDuration() { return 0; }

  public long getPerfStageCostByKey(String key) {
    Long v = perfTimings.get(key);
    return v != null ? v : 0L;
  }

  public void setPerfTimingByKey(String key, long timing) { perfTimings.put(key, timing); }

  public float getCameraFrameRate() {
    long ms = SystemClock.elapsedRealtime() - renderStart;
    return rendering && ms > 0 ? framesDrawn * 1000f / ms : 0f;
  }

  public String[] getRecordedVideoPaths() {
    synchronized (segments) {
      return segments.toArray(new String[0]);
    }
  }

  public void deleteLastFrag() {
    synchronized (segments) {
      if (!segments.isEmpty()) segments.remove(segments.size() - 1);
    }
  }

  public int tryRestore(int count, String dir) {
    synchronized (segments) {
      segments.clear();
      for (int i = 0; i < count; i++) segments.add(segmentPath(dir, i));
    }
    return 0;
  }

  public EnigmaResult getEnigmaResult() { return null; }

  public ImageFrame getFrameByKey(String key) { return null; }

  public float[] getAECSuggestVolume() { return new float[0]; }

  public long getEffectHandler() { return handle; }

  public VEMapBufferInfo getMapBuffer() { return null; }

  public int[] getPreviewRenderRect() {
    return new int[] {0, 0, viewWidth, viewHeight};
  }

  public float getReactionCamRotation() { return reactionRotation; }

  public float rotateReactionWindow(float rotation) {
    reactionRotation = rotation;
    return reactionRotation;
  }

  public int[] getReactionCameraPosInRecordPixel() { return reactionPos.clone(); }

  public int[] getReactionCameraPosInViewPixel() { return reactionPos.clone(); }

  public int[] getReactionPosMarginInViewPixel() { return reactionMargin.clone(); }

  public void setReactionPosMargin(int left, int top, int right, int bottom) {
    reactionMargin = new int[] {left, top, right, bottom};
  }

  public void updateReactionCameraPos(int x, int y, int width, int height) {
    reactionPos = new int[] {x, y, width, height};
  }

  public int[] updateReactionCameraPosWithRotation(int x, int y, int width, int height, float rotation) {
    updateReactionCameraPos(x, y, width, height);
    reactionRotation = rotation;
    return reactionPos.clone();
  }

  public int[] scaleReactionWindow(float scale) {
    reactionPos[2] = (int) (reactionPos[2] * scale);
    reactionPos[3] = (int) (reactionPos[3] * scale);
    return reactionMargin.clone();
  }

  public boolean posInReactionRegion(int x, int y) {
    return x >= reactionPos[0] && y >= reactionPos[1] && x < reactionPos[0] + reactionPos[2] && y < reactionPos[1] + reactionPos[3];
  }

  public String getResourceMultiViewTag(String key) { return null; }

  public int getSlamFaceCount() { return 0; }

  public Object getStyleAudioProxy() { return null; }

  public Object getStyleProxy() { return null; }

  public ITEVideoController getVideoController() { return null; }

  public boolean isSmallWinCameraRender() { return false; }

  public boolean previewDuetVideo() { return values.containsKey("duet"); }

  public int exportResource(String srcPath) { return srcPath != null && new File(srcPath).exists() ? 0 : -1; }

  public boolean fetchDistortionInfo(DistortionInfoCallback callback) { return false; }

  public boolean getSmallWindowSnapshot(int width, int height, Bitmap bitmap, SmallWindowSnapshotListener listener) {
    if (listener != null) listener.onResult(-1);
    return false;
  }

  public int getSequencePreviewFrame(int width, int height, boolean convert, int interval, String cacheDir, Common.IGetTimestampCallback callback) {
    return -1;
  }

  public boolean setEffectAudioManagerCallback(Context context, AudioManagerCallback callback) {
    set("effectAudioManagerCallback", callback);
    return true;
  }

  public boolean processTouchEvent(VETouchPointer pointer, int gestureMask) { return false; }

  public int processTouchEvent(float x, float y) { return 0; }

  public boolean isGestureRegistered(VEGestureEvent event) { return false; }

  public boolean suspendGestureRecognizer(VEGestureEvent event, boolean suspend) { return false; }

  public boolean setSharedTextureStatus(boolean enable) {
    set("sharedTexture", enable);
    return true;
  }

  public boolean setReactionMaskImage(String path, boolean mask) {
    set("reactionMask", path, mask);
    return path != null && new File(path).exists();
  }

  public boolean swapMainAndPipRenderTarget(boolean swap) {
    set("swapPip", swap);
    return pipSurface != null;
  }

  public boolean addPipRenderTarget(Surface surface, int x, int y, Bitmap bitmap, boolean rgba) {
    pipSurface = surface;
    return surface != null;
  }

  public MediaRecordPresenter setMusicPath(String path) {
    set("musicPath", path);
    return this;
  }

  public MediaRecordPresenter setAudioLoop(boolean loop) {
    set("audioLoop", loop);
    return this;
  }

  public MediaRecordPresenter setMusicTime(long trimIn, long trimOut, long recorded) {
    musicTrimOut = trimOut;
    setMusicTime(trimIn, recorded);
    return this;
  }

  public void setMusicTime(long trimIn, long recorded) { set("musicTime", trimIn, musicTrimOut, recorded); }

  public void setOnOpenGLCallback(Common.IOnOpenGLCallback callback) { openGLCallback = callback; }

  public void setNativeInitListener(NativeInitListener listener) { nativeInitListener = listener; }

  public void setRunningErrorCallback(RecordInvoker.OnRunningErrorCallback callback) {
    runningErrorCallback = callback;
  }

  public void setOnFrameAvailableListener(OnFrameAvailableListener listener) { frameAvailableListener = listener; }

  public void setOnFrameAvailableListener(OnFrameAvailableListener listener, int format) {
    frameAvailableListener = listener;
    set("frameFormat", format);
  }

  public void setOnPreviewDataCallbackListener(OnPreviewDataCallbackListener listener) {
    previewDataListener = listener;
  }

  public void addSlamDetectListener(SlamDetectListener listener) { slamListeners.add(listener); }

  public void removeSlamDetectListener(SlamDetectListener listener) { slamListeners.remove(listener); }

  public void setAudioInitCallback(AudioInitCallback callback) { audioInitCallback = callback; }

  public void setAudioRecordStateCallack(AudioRecordStateCallack callback) { audioStateCallback = callback; }

  public void setFaceDetectListener(FaceDetectListener listener) { set("faceDetectListener", listener); }

  public void setSurfaceTexture(SurfaceTexture texture) { set("surfaceTexture", texture); }

  public int startPlay(Surface surface, String device) {
    this.surface = surface;
    return startRenderEnv(-1, -1);
  }

  public int startPlay(int width, int height) { return startRenderEnv(width, height); }

  public int changeSurface(Surface surface) {
    this.surface = surface;
    return rendering ? 0 : -1;
  }

  public void stopPlay(boolean release) { stopRenderEnv(); }

  public int startRender() {
    if (!glCreated) return -1;
    rendering = true;
    renderStart = SystemClock.elapsedRealtime();
    framesDrawn = 0;
    return 0;
  }

  public int pauseRender() {
    rendering = false;
    return 0;
  }

  public int turnToOffScreenRender() {
    surface = null;
    return glCreated ? 0 : -1;
  }

  public void releaseGPUResources() { stopRenderEnv(); }

  public void onPause() { rendering = false; }

  public void onDestroy() {
    stopRenderEnv();
    synchronized (segments) {
      segments.clear();
    }
    values.clear();
  }

  public void finishWithoutNative() { stopRenderEnv(); }

  public void clearEnv() {
    values.clear();
    composerNodes.clear();
  }

  public int initBeautyPlay(int renderWidth, int renderHeight, String recordDir, int width, int height, String modelsDir, int needAudio, boolean amazing, boolean arCore, boolean style) {
    this.recordDir = recordDir;
    viewWidth = renderWidth;
    viewHeight = renderHeight;
    inited = true;
    return 0;
  }

  public void unInitBeautyPlay() {
    inited = false;
    stopRenderEnv();
  }

  public int initRecord(Context context, int audioType, RecorderCallback callback) {
    recorderCallback = callback;
    return changeAudioRecord(context, audioType, callback);
  }

  public int changeAudioRecord(Context context, int audioType, RecorderCallback callback) {
    recorderCallback = callback;
    audioInited = audioType != 0;
    if (audioInited && audioInitCallback != null) audioInitCallback.callback(sampleRate, channels);
    return 0;
  }

  public void initAudioConfig(int captureRate, int captureChannels, int encodeRate, int encodeChannels, int bps) {
    sampleRate = encodeRate;
    channels = encodeChannels;
    set("audioConfig", captureRate, captureChannels, encodeRate, encodeChannels, bps);
  }

  public void setAudioEncodeConfig(int sampleRate, int channels, int bps) {
    this.sampleRate = sampleRate;
    this.channels = channels;
    set("audioEncode", sampleRate, channels, bps);
  }

  public void startAudioRecorder() {
    audioRecording = audioInited;
    if (audioStateCallback != null) audioStateCallback.onState(audioRecording ? 1 : 0);
  }

  public void stopAudioRecorder() {
    audioRecording = false;
    if (audioStateCallback != null) audioStateCallback.onState(0);
  }

  public void feed(byte[] data, int size, long timestamp) {
    if (recording && recorderCallback != null) recorderCallback.addPCMData(data, size, timestamp);
  }

  public int startRecord(float speed, boolean softEncode, float bpsRatio, int level, int profile, boolean hdr, String description, String comment) {
    if (!inited || recording) return -1;
    this.speed = speed;
    recordStart = SystemClock.elapsedRealtime();
    recordStartFrames = framesDrawn;
    recording = true;
    if (recorderCallback != null) recorderCallback.recordStatus(true);
    return 0;
  }

  public void stopRecord() {
    if (!recording) return;
    lastSegmentUs = segmentTimeUs();
    lastSegmentFrames = (int) (framesDrawn - recordStartFrames);
    recording = false;
    synchronized (segments) {
      segments.add(segmentPath(recordDir, segments.size()));
    }
    if (recorderCallback != null) recorderCallback.recordStatus(false);
  }

  public int concat(String videoPath, String audioPath, int rotation, String description, String comment, boolean remuxWithCopy, int maxVideoTime) {
    String[] paths = getRecordedVideoPaths();
    if (recording) return -105;
    if (paths.length == 0) return -100;
    return TEVideoUtils.concatRecordFrag(paths, new long[paths.length], new String[0], new long[0], false, 0, description, comment, videoPath, audioPath);
  }

  public void startPrePlay(boolean prePlay, int position, boolean loop) { set("prePlay", prePlay, position, loop); }

  public int stopPrePlay() { return values.remove("prePlay") != null ? 0 : -1; }

  public void waitUtilAudioProcessDone() { audioRecording = false; }

  public void onDrawFrame(int texture, float[] mvp, boolean firstFrame) { drawn(firstFrame); }

  public void onDrawFrame(ImageFrame frame, int texture, boolean firstFrame) { drawn(firstFrame); }

  public void onDrawFrame(ImageFrame frame, boolean firstFrame) { drawn(firstFrame); }

  public void onDrawFrameTime(double timeUs) { lastFrameTime = timeUs; }

  public void setBundle(long bundleHandle) {
    TEBundle bundle = TEBundle.fromHandle(bundleHandle);
    if (bundle != null) set("bundle", bundle);
  }

  public int shotScreen(int[] size, boolean effect, OnPictureCallback callback, boolean delay) {
    if (!glCreated) return -1;
    if (callback != null) callback.onResult(blank(size), 0);
    return 0;
  }

  public int shotScreen(int[] size, boolean effect, OnPictureCallback callback, OnVEFrameCallback frameCallback, boolean delay) {
    if (glCreated && frameCallback != null) frameCallback.onResult(new int[size[0] * size[1]], size[0], size[1], 0);
    return shotScreen(size, effect, callback, delay);
  }

  public int shotHDScreen(boolean sync, int[] size, boolean effect, OnPictureCallback callback, boolean origin, OnVEFrameCallback frameCallback, boolean upscale) {
    return shotScreen(size, effect, callback, frameCallback, false);
  }

  public int shotScreen(String path, int[] size, boolean effect, Bitmap.CompressFormat format, Common.IShotScreenCallback callback, boolean delay) {
    if (!glCreated) return -1;
    int ret = ImageUtils.saveBitmapWithPath(blank(size), path, format) ? 0 : -1;
    if (callback != null) callback.onShotScreen(ret);
    return ret;
  }

  public void renderPicture(ImageFrame frame, int width, int height, int rotation, OnPictureCallbackV2 callback) {
    if (callback != null) callback.onImage(toBitmap(frame));
  }

  public void renderPictureToBitmap(boolean sync, ImageFrame frame, int width, int height, int rotation, OnPictureCallbackV2 callback) {
    renderPicture(frame, width, height, rotation, callback);
  }

  public int slamGetTextBitmap(RecordInvoker.OnARTextBitmapCallback callback) { return 0; }

  public int slamGetTextLimitCount(RecordInvoker.OnARTextCountCallback callback) {
    if (callback != null) callback.onResult(0);
    return 0;
  }

  public int slamGetTextParagraphContent(RecordInvoker.OnARTextContentCallback callback) {
    if (callback != null) callback.onResult(new String[0]);
    return 0;
  }

  public void changeRecordMode(Runnable done) { if (done != null) done.run(); }

  public void changeRecordMode(int mode) { set("recordMode", mode); }

  public void setDuetVideoCompleteCallback(Runnable callback) { set("duetComplete", callback); }

  public void initImageDrawer(int type) { set("initImageDrawer", type); }

  public void attachExtFrameData(Object data) { set("attachExtFrameData", data); }

  public void changeDuetVideo(String videoPath, String audioPath) { set("changeDuetVideo", videoPath, audioPath); }

  public void changeOutputVideoSize(int width, int height) { set("changeOutputVideoSize", width, height); }

  public void changePreviewRadioMode(int mode) { set("changePreviewRadioMode", mode); }

  public void chooseAreaFromRatio34(float ratio) { set("chooseAreaFromRatio34", ratio); }

  public void chooseSlamFace(int index) { set("chooseSlamFace", index); }

  public void clearDisplayColor(float r, float g, float b, float a) { set("clearDisplayColor", r, g, b, a); }

  public void clearLandMarkDetectListener() { landMarkListeners.clear(); }

  public void addLandMarkDetectListener(VELandMarkDetectListener listener) { landMarkListeners.add(listener); }

  public void removeLandMarkDetectListener(VELandMarkDetectListener listener) { landMarkListeners.remove(listener); }

  public void setLandMarkInfo(LandMarkFrame frame) { set("setLandMarkInfo", frame); }

  public void disableRender(boolean disable) { set("disableRender", disable); }

  public void enableAudio(int enable) { set("enableAudio", enable); }

  public void enableAudioPlayerFromVE(int enable) { set("enableAudioPlayerFromVE", enable); }

  public void enableAudioRecorder(boolean enable) { set("enableAudioRecorder", enable); }

  public void enableClearColorAfterRender(boolean enable) { set("enableClearColorAfterRender", enable); }

  public void enableDuetGlFinish(Boolean enable) { set("enableDuetGlFinish", enable); }

  public void enableDuetMicRecord(boolean enable) { set("enableDuetMicRecord", enable); }

  public void enableEffect(boolean enable) { set("enableEffect", enable); }

  public void enableEffectBGM(boolean enable) { set("enableEffectBGM", enable); }

  public void enableFaceBeautifyDetect(int type) { set("enableFaceBeautifyDetect", type); }

  public void enableFaceExtInfo(int enable) { set("enableFaceExtInfo", enable); }

  public void enableGetPropTrack(boolean enable) { set("enableGetPropTrack", enable); }

  public void enableLandMark(boolean enable) { set("enableLandMark", enable); }

  public void enableLensProcess(int interval, boolean drawPoi) { set("enableLensProcess", interval, drawPoi); }

  public void enablePictureTestMode(boolean enable, boolean rotate) { set("enablePictureTestMode", enable, rotate); }

  public void enableRecordBGMToMp4(boolean enable) { set("enableRecordBGMToMp4", enable); }

  public void enableRecordFlip(int enable) { set("enableRecordFlip", enable); }

  public void enableRecordMaxDuration(boolean enable) { set("enableRecordMaxDuration", enable); }

  public void enableRecordingMp4(boolean enable) { set("enableRecordingMp4", enable); }

  public void enableScan(boolean enable, long interval) { set("enableScan", enable, interval); }

  public void enableSceneRecognition(boolean enable) { set("enableSceneRecognition", enable); }

  public void enableSkeletonDetect(boolean enable) { set("enableSkeletonDetect", enable); }

  public void enableSlam(boolean enable) { set("enableSlam", enable); }

  public void enableSmartBeauty(boolean enable) { set("enableSmartBeauty", enable); }

  public void enableStickerRecognition(boolean enable) { set("enableStickerRecognition", enable); }

  public void enableTimestampCallback(boolean enable) { set("enableTimestampCallback", enable); }

  public void enableWaterMark(boolean enable) { set("enableWaterMark", enable); }

  public void enableAutoTestLog(boolean enable) { set("enableAutoTestLog", enable); }

  public void enableEffectRT(boolean enable) { set("enableEffectRT", enable); }

  public void enableMakeUpBackground(boolean enable) { set("enableMakeUpBackground", enable); }

  public void enablePBO(boolean enable) { set("enablePBO", enable); }

  public void enable3buffer(boolean enable) { set("enable3buffer", enable); }

  public void enablePreloadEffectRes(boolean enable) { set("enablePreloadEffectRes", enable); }

  public void forceFirstFrameHasEffect(boolean force) { set("forceFirstFrameHasEffect", force); }

  public void handleEffectAudio(boolean mix, long bgmPosition) { set("handleEffectAudio", mix, bgmPosition); }

  public void pauseEffectAudio(boolean pause) { set("pauseEffectAudio", pause); }

  public void preStartAudioRecording(float speed) { set("preStartAudioRecording", speed); }

  public void sendEffectMsg(int type, long arg0, long arg1, String arg2) {
    set("sendEffectMsg", type, arg0, arg1, arg2);
  }

  public void setAlgorithmChangeMsg(int param, boolean enable) { set("setAlgorithmChangeMsg", param, enable); }

  public int setAlgorithmPreConfig(int type, int flag) { return set("setAlgorithmPreConfig", type, flag); }

  public void setAudioDevice(boolean background) { set("setAudioDevice", background); }

  public void setAudioRefactor(boolean refactor) { set("setAudioRefactor", refactor); }

  public void setBeautyFace(float smooth, float brighten) { set("setBeautyFace", smooth, brighten); }

  public void setBeautyFace(int type, String path) { set("setBeautyFace", type, path); }

  public void setBeautyIntensity(int item, float intensity) { set("setBeautyIntensity", item, intensity); }

  public void setBgmMute(boolean mute) { set("setBgmMute", mute); }

  public void setCamPreviewSize(int width, int height) { set("setCamPreviewSize", width, height); }

  public void setCameraClose(boolean close) { set("setCameraClose", close); }

  public void setCameraFirstFrameOptimize(boolean optimize) { set("setCameraFirstFrameOptimize", optimize); }

  public void setCaptureMirror(boolean mirror) { set("setCaptureMirror", mirror); }

  public void setCaptureMirror(int mode) { set("setCaptureMirror", mode); }

  public void setCaptureResize(boolean enable, int[] camera, int[] detection) {
    set("setCaptureResize", enable, camera, detection);
  }

  public void setCaptureRenderWidth(int maxWidth, int finalWidth) {
    set("setCaptureRenderWidth", maxWidth, finalWidth);
  }

  public void setClientState(int state) { set("setClientState", state); }

  public int setCodecType(int type) { return set("setCodecType", type); }

  public int setComposerMode(int mode, int tag) { return set("setComposerMode", mode, tag); }

  public int setComposerResourcePath(String path) { return set("setComposerResourcePath", path); }

  public void setCustomVideoBg(String configPath, String gifPath) { set("setCustomVideoBg", configPath, gifPath); }

  public void setCustomVideoBg(Context context, String key, String videoPath, String audioPath) {
    set("setCustomVideoBg", context, key, videoPath, audioPath);
  }

  public void setDLEEnable(boolean enable) { set("setDLEEnable", enable); }

  public void setDetectInterval(int interval) { set("setDetectInterval", interval); }

  public void setDetectionMode(boolean async) { set("setDetectionMode", async); }

  public void setDeviceRotation(float[] rotation) { set("setDeviceRotation", rotation); }

  public void setDeviceRotation(float[] rotation, double timestamp) { set("setDeviceRotation", rotation, timestamp); }

  public void setDropFrames(int frames) { set("setDropFrames", frames); }

  public void setEffectBuildChainType(int type) { set("setEffectBuildChainType", type); }

  public int setEffectMaxMemoryCache(int count) { return set("setEffectMaxMemoryCache", count); }

  public void setEffectMessageListener(MessageCenter.Listener listener) { set("setEffectMessageListener", listener); }

  public int setEnableAEC(boolean enable, String modelPath) { return set("setEnableAEC", enable, modelPath); }

  public void setEnableDuetV2(boolean enable) { set("setEnableDuetV2", enable); }

  public void setEnableEarBack(boolean enable) { set("setEnableEarBack", enable); }

  public void setExternalFaceMakeupOpacity(String key, float lipstick, float blusher) {
    set("setExternalFaceMakeupOpacity", key, lipstick, blusher);
  }

  public void setForceAlgorithmEnableCount(int count) { set("setForceAlgorithmEnableCount", count); }

  public void setForceAlgorithmExecuteCount(int count) { set("setForceAlgorithmExecuteCount", count); }

  public void setHandDetectLowpower(boolean enable) { set("setHandDetectLowpower", enable); }

  public void setImageExposure(float exposure) { set("setImageExposure", exposure); }

  public void setIntensityByType(int type, float intensity) { set("setIntensityByType", type, intensity); }

  public void setKaraoke(boolean karaoke, boolean remote) { set("setKaraoke", karaoke, remote); }

  public int setLoudness(boolean enable, int targetDb) { return set("setLoudness", enable, targetDb); }

  public int setMaleMakeupState(boolean male) { return set("setMaleMakeupState", male); }

  public void setMicInputAudioDataInterface(long handle) { set("setMicInputAudioDataInterface", handle); }

  public void setMockPreviewSettings(Bitmap bitmap, int orientation, int format) {
    set("setMockPreviewSettings", bitmap, orientation, format);
  }

  public void setModeChangeState(int state) { set("setModeChangeState", state); }

  public void setMusicNodes(String path) { set("setMusicNodes", path); }

  public void setPaddingBottomInRatio34(float padding) { set("setPaddingBottomInRatio34", padding); }

  public void setPreSaveSize(int size) { set("setPreSaveSize", size); }

  public void setPreviewDuetVideoPaused(boolean pause) { set("setPreviewDuetVideoPaused", pause); }

  public void setPreviewRotation(int rotation) { set("setPreviewRotation", rotation); }

  public void setPreviewSizeRatio(float ratio, int width, int height) {
    set("setPreviewSizeRatio", ratio, width, height);
  }

  public void setReactionBorderParam(int width, int color) { set("setReactionBorderParam", width, color); }

  public void setRecordMaxDuration(long duration) { set("setRecordMaxDuration", duration); }

  public int setRecordPrepareTime(long time) { return set("setRecordPrepareTime", time); }

  public void setRenderCacheString(String key, String value) { set("setRenderCacheString", key, value); }

  public void setRenderCacheTexture(String key, String file) { set("setRenderCacheTexture", key, file); }

  public void setReshapeIntensityDict(Map<Integer, Float> dict) { set("setReshapeIntensityDict", dict); }

  public void setReshapeParam(String path, Map<Integer, Float> dict) { set("setReshapeParam", path, dict); }

  public void setReshapeResource(String path) { set("setReshapeResource", path); }

  public void setReshape(String path, float overall, float part) { set("setReshape", path, overall, part); }

  public void setScale(float zoom) { set("setScale", zoom); }

  public void setScanArea(float x, float y, float width, float height) { set("setScanArea", x, y, width, height); }

  public int setSkinToneIntensity(float intensity) { return set("setSkinToneIntensity", intensity); }

  public int setSkinTone(String path) { return set("setSkinTone", path); }

  public int setSlamFace(Bitmap bitmap) { return set("setSlamFace", bitmap); }

  public void setSticker(Bitmap bitmap, int width, int height) { set("setSticker", bitmap, width, height); }

  public void setSwapDuetRegion(boolean swap) { set("setSwapDuetRegion", swap); }

  public void setSwapReactionRegion(boolean swap) { set("setSwapReactionRegion", swap); }

  public void setSwitchEffectInGLTask(boolean enable) { set("setSwitchEffectInGLTask", enable); }

  public void setUseMultiPreviewRatio(boolean use) { set("setUseMultiPreviewRatio", use); }

  public void setUseMusic(int use) { set("setUseMusic", use); }

  public void setVideoBgSpeed(double speed) { set("setVideoBgSpeed", speed); }

  public void setVideoEncodeRotation(int rotation) { set("setVideoEncodeRotation", rotation); }

  public void setVideoQuality(int mode, int value) { set("setVideoQuality", mode, value); }

  public void setWaterMark(Bitmap bitmap, int width, int height, int x, int y, int rotation, int interval, int position) {
    set("setWaterMark", bitmap, width, height, x, y, rotation, interval, position);
  }

  public void setWaterMark(String[] images, int width, int height, int x, int y, int rotation, int interval, int position) {
    set("setWaterMark", images, width, height, x, y, rotation, interval, position);
  }

  public int slamDeviceConfig(boolean mirror, boolean rotate90, boolean flipX, boolean flipY) {
    return set("slamDeviceConfig", mirror, rotate90, flipX, flipY);
  }

  public int slamNotifyHideKeyBoard(boolean hide) { return set("slamNotifyHideKeyBoard", hide); }

  public int slamProcessDoubleClickEvent(float x, float y) { return set("slamProcessDoubleClickEvent", x, y); }

  public int slamProcessIngestAcc(double x, double y, double z, double timestamp) {
    return set("slamProcessIngestAcc", x, y, z, timestamp);
  }

  public int slamProcessIngestGra(double x, double y, double z, double timestamp) {
    return set("slamProcessIngestGra", x, y, z, timestamp);
  }

  public int slamProcessIngestGyr(double x, double y, double z, double timestamp) {
    return set("slamProcessIngestGyr", x, y, z, timestamp);
  }

  public int slamProcessIngestOri(double[] orientation, double timestamp) {
    return set("slamProcessIngestOri", orientation, timestamp);
  }

  public int slamProcessPanEvent(float x, float y, float dx, float dy, float factor) {
    return set("slamProcessPanEvent", x, y, dx, dy, factor);
  }

  public int slamProcessRotationEvent(float angle, float factor) {
    return set("slamProcessRotationEvent", angle, factor);
  }

  public int slamProcessScaleEvent(float scale, float factor) { return set("slamProcessScaleEvent", scale, factor); }

  public int slamProcessTouchEventByType(int type, float x, float y, int flags) {
    return set("slamProcessTouchEventByType", type, x, y, flags);
  }

  public int slamSetInputText(String text, int type, int index, String extra) {
    return set("slamSetInputText", text, type, index, extra);
  }

  public int slamSetLanguage(String language) { return set("slamSetLanguage", language); }

  public void stopPCMCallback(boolean report) { set("stopPCMCallback", report); }

  public void unBindEffectAudioProcessor() { set("unBindEffectAudioProcessor"); }

  public void bindEffectAudioProcessor(Context context) { set("bindEffectAudioProcessor", context); }

  public void unRegisterEffectAlgorithmCallback() { values.remove("registerEffectAlgorithmCallback"); }

  public void unRegisterFaceResultCallback() { values.remove("registerFaceResultCallback"); }

  public void unRegisterHandDetectCallback() { values.remove("registerHandDetectCallback"); }

  public void unRegisterSceneDetectCallback() { values.remove("registerSceneDetectCallback"); }

  public void unRegisterSkeletonDetectCallback() { values.remove("registerSkeletonDetectCallback"); }

  public void unRegisterSmartBeautyCallback() { values.remove("registerSmartBeautyCallback"); }

  public void registerEffectAlgorithmCallback(RecordInvoker.EffectAlgorithmCallback callback) {
    set("registerEffectAlgorithmCallback", callback);
  }

  public void registerFaceResultCallback(boolean withAttribute, RecordInvoker.FaceResultCallback callback) {
    set("registerFaceResultCallback", withAttribute, callback);
  }

  public void registerHandDetectCallback(int[] types, RecordInvoker.OnHandDetectCallback callback) {
    set("registerHandDetectCallback", types, callback);
  }

  public void registerSceneDetectCallback(RecordInvoker.OnSceneDetectCallback callback) {
    set("registerSceneDetectCallback", callback);
  }

  public void registerSkeletonDetectCallback(RecordInvoker.OnSkeletonDetectCallback callback) {
    set("registerSkeletonDetectCallback", callback);
  }

  public void registerSmartBeautyCallback(RecordInvoker.OnSmartBeautyCallback callback) {
    set("registerSmartBeautyCallback", callback);
  }

  public void registerCherEffectParamCallback(RecordInvoker.OnCherEffectParmaCallback callback) {
    set("registerCherEffectParamCallback", callback);
  }

  public void recoverCherEffect(String[] matrix, double[] duration, boolean[] segUseCher) {
    set("recoverCherEffect", matrix, duration, segUseCher);
  }

  public void setLensCallback(RecordInvoker.OnLensResultCallback callback) { set("setLensCallback", callback); }

  public void setLensParams(VEBaseRecorderLensParams params) { set("setLensParams", params); }

  public void setPreviewRadioListener(RecordInvoker.OnPreviewRadioListener listener) {
    set("setPreviewRadioListener", listener);
  }

  public void setScanCallback(RecordInvoker.ScanCallback callback) { set("setScanCallback", callback); }

  public void setStickerRequestCallback(IStickerRequestCallback callback) {
    set("setStickerRequestCallback", callback);
  }

  public void setCustomProcessor(VEFrameCustomProcessor processor) { set("setCustomProcessor", processor); }

  public void setDebugSettings(VEDebugSettings settings) { set("setDebugSettings", settings); }

  public void setSafeArea(int flag, VESafeAreaParams[] params) { set("setSafeArea", flag, params); }

  public int setVEEffectParams(VEEffectParams params) { return set("setVEEffectParams", params); }

  public void setEffectAlgorithmRequirement(long requirement) { set("setEffectAlgorithmRequirement", requirement); }

  public void setFaceMakeUp(String path, float intensity, float extIntensity) {
    set("setFaceMakeUp", path, intensity, extIntensity);
  }

  public void setFaceMakeUp(String path) { set("setFaceMakeUp", path); }

  public void setMusicVolume(float volume, int trackIndex) { set("setMusicVolume", volume, trackIndex); }

  public void enhanceSysVolume(float volume) { set("enhanceSysVolume", volume); }

  public void setNativeLibraryDir(Context context) { set("setNativeLibraryDir", context); }

  public void configStyleResourceFinder(AssetManager assets) { set("configStyleResourceFinder", assets); }

  public void setRecordContentType(boolean origin) { set("setRecordContentType", origin); }

  public int setRecordMode(int mode) { return set("setRecordMode", mode); }

  public void setVideoFrameRate(int fps) { set("setVideoFrameRate", fps); }

  public void setVideoIFrameInterval(int interval) { set("setVideoIFrameInterval", interval); }

  public int setDisplaySettings(int fitMode, int bgColor, float ratio, int rotation, int renderWidth, int renderHeight, int effect, float intensity, float translateX, float translateY, int layoutWidth, int layoutHeight, int camWidth, int camHeight, boolean multiRatio, int radioMode) {
    return set("setDisplaySettings", fitMode, bgColor, ratio, rotation, renderWidth, renderHeight, effect, intensity, translateX, translateY, layoutWidth, layoutHeight, camWidth, camHeight, multiRatio, radioMode);
  }

  public void setStickerPathWithTag(int type, String path, int stickerId, int reqId, String tag, String[] composerTags, float[] composerValues, boolean reload, boolean sync) {
    set("setStickerPathWithTag", type, path, stickerId, reqId, tag, composerTags, composerValues, reload, sync);
  }

  public void setStickerPathWithTagV2(int type, String path, long stickerId, long reqId, String tag, String[] composerTags, float[] composerValues, boolean reload, boolean sync) {
    set("setStickerPathWithTagV2", type, path, stickerId, reqId, tag, composerTags, composerValues, reload, sync);
  }

  public void updateAlgorithmRuntimeParam(int key, float value) { set("updateAlgorithmRuntimeParam", key, value); }

  public void updateRotation(float pitch, float roll, float yaw) { set("updateRotation", pitch, roll, yaw); }

  public void updateRotation(int rotation, boolean flip) { set("updateRotation", rotation, flip); }

  public void updateRotation(int rotation, boolean front, boolean back) {
    set("updateRotation", rotation, front, back);
  }

  public void useAudioGraphOutput(boolean out, boolean graph, boolean mic, boolean bgm) {
    set("useAudioGraphOutput", out, graph, mic, bgm);
  }

  public void useLargeMattingModel(boolean enable) { set("useLargeMattingModel", enable); }

  public int animateImageToPreview(String path, String palette) { return set("animateImageToPreview", path, palette); }

  public int animateImagesToPreview(String[] paths, ByteBuffer[] buffers, int[] widths, int[] heights) {
    return set("animateImagesToPreview", paths, buffers, widths, heights);
  }

  public void initDuet(String videoPath, String audioPath, float x, float y, float alpha, boolean fit, boolean v2, int playMode) {
    set("duet", videoPath, audioPath, x, y, alpha, fit, v2, playMode);
  }

  public void initReaction(Context context, String videoPath, String audioPath) {
    set("initReaction", context, videoPath, audioPath);
  }

  public void initFaceBeautifyDetectExtParam(boolean debug, boolean despeckle, boolean reserve) {
    set("initFaceBeautifyDetectExtParam", debug, despeckle, reserve);
  }

  public void initFaceBeautyDetectExtParam(boolean v3) { set("initFaceBeautyDetectExtParam", v3); }

  public void initFaceDetectExtParam(int interval, boolean imageMode, boolean fastModel) {
    set("initFaceDetectExtParam", interval, imageMode, fastModel);
  }

  public void initHDRNetDetectExtParam(boolean external, String modelPath) {
    set("initHDRNetDetectExtParam", external, modelPath);
  }

  public void initHandDetectExtParam(int lowPower, int mode, int maxNum) {
    set("initHandDetectExtParam", lowPower, mode, maxNum);
  }

  private int set(String key, Object... args) {
    values.put(key, args.length == 1 && args[0] != null ? args[0] : args);
    return 0;
  }

  private int startRenderEnv(int width, int height) {
    if (width > 0 && height > 0) {
      viewWidth = width;
      viewHeight = height;
    }
    if (!glCreated) {
      glCreated = true;
      rendering = true;
      renderStart = SystemClock.elapsedRealtime();
      if (openGLCallback != null) openGLCallback.onOpenGLCreate();
      if (nativeInitListener != null) nativeInitListener.onNativeInitCallBack(0);
    }
    return 0;
  }

  private void stopRenderEnv() {
    if (recording) stopRecord();
    rendering = false;
    if (glCreated) {
      glCreated = false;
      if (openGLCallback != null) openGLCallback.onOpenGLDestroy();
    }
  }

  private void drawn(boolean firstFrame) {
    if (rendering) framesDrawn++;
  }

  /** The recorded time of the running segment in microseconds, by the clock and the record speed. */
  private long segmentTimeUs() {
    return recording ? (long) ((SystemClock.elapsedRealtime() - recordStart) * 1000 / speed) : 0;
  }

  /** What a capture of the render target holds when nothing has been drawn: a blank image of the asked size. */
  private static Bitmap blank(int[] size) {
    return Bitmap.createBitmap(Math.max(size[0], 1), Math.max(size[1], 1), Bitmap.Config.ARGB_8888);
  }

  /** The frame's picture as it was handed in (no effect is applied): its bitmap, or its JPEG or NV21 bytes decoded. */
  private static Bitmap toBitmap(ImageFrame frame) {
    if (frame.getBitmap() != null) return frame.getBitmap();
    byte[] buf = frame.getBuf();
    if (buf == null) return null;
    if (frame.getFormat() == -3) {
      ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
      if (!new YuvImage(buf, ImageFormat.NV21, frame.getWidth(), frame.getHeight(), null)
          .compressToJpeg(new Rect(0, 0, frame.getWidth(), frame.getHeight()), 95, jpeg)) {
        return null;
      }
      buf = jpeg.toByteArray();
    }
    return BitmapFactory.decodeByteArray(buf, 0, buf.length);
  }

  private static String segmentPath(String dir, int index) {
    return new File(dir != null ? dir : "", index + "_frag_v").getPath();
  }
}
