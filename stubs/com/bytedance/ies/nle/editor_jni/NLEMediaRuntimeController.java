// Stand-in for the NLE SDK's native media runtime (a renderer, not rebuilt): canvas size, background colour and
// metadata are kept; frame extraction hands the listener one plain RGBA frame of the asked size per timestamp,
// on a background thread, as the renderer's decoder would.
package com.bytedance.ies.nle.editor_jni;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NLEMediaRuntimeController {
  private final NLEMediaSession session;
  private final Map<String, String> metadata = new LinkedHashMap<>();
  private int canvasWidth;
  private int canvasHeight;
  private int backgroundColor;
  private volatile boolean cancelled;

  NLEMediaRuntimeController(NLEMediaSession session) {
    this.session = session;
  }

  public Bitmap getCurrDisplayImage() {
    PairIntInt size = getVideoResolution();
    if (size.getFirst() <= 0 || size.getSecond() <= 0) return null;
    Bitmap b = Bitmap.createBitmap(size.getFirst(), size.getSecond(), Bitmap.Config.ARGB_8888);
    b.eraseColor(backgroundColor);
    return b;
  }

  public void getImages(VecLongLong timestamps, int width, int height, NLE_GET_FRAME_FLAGS flags, INLEListenerGetImage listener) {
    if (listener == null || timestamps == null) return;
    cancelled = false;
    List<Long> times = new ArrayList<>(timestamps);
    new Thread(() -> {
      for (int i = 0; i < times.size() && !cancelled; i++) {
        byte[] frame = new byte[width * height * 4];
        for (int p = 3; p < frame.length; p += 4) frame[p] = (byte) 0xff;
        listener.onGetImageData(frame, i, width, height, times.get(i) / 1000f);
      }
    }, "NLEGetImages").start();
  }

  public void cancelGetVideoFrames() {
    cancelled = true;
  }

  public PairIntInt getCanvasSize() {
    return new PairIntInt(canvasWidth, canvasHeight);
  }

  public void setCanvasSize(int width, int height) {
    canvasWidth = width;
    canvasHeight = height;
  }

  /** The canvas when one is set, else the first main-track resource's size. */
  public PairIntInt getVideoResolution() {
    if (canvasWidth > 0 && canvasHeight > 0) return getCanvasSize();
    NLEModel model = session.dataSource;
    NLETrack main = model == null ? null : model.getMainTrack();
    if (main != null) {
      for (NLETrackSlot s : main.getSortedSlots()) {
        NLEResourceNode r = s.getMainSegment() == null ? null : s.getMainSegment().getResource();
        if (r != null && r.getWidth() > 0) return new PairIntInt((int) r.getWidth(), (int) r.getHeight());
      }
    }
    return new PairIntInt(0, 0);
  }

  public int getBackgroundColor() {
    return backgroundColor;
  }

  public void setBackgroundColor(int color) {
    backgroundColor = color;
  }

  public void setDisplayPos(int x, int y, int width, int height) {
  }

  public void setDisplayState(float scaleW, float scaleH, float degree, int transX, int transY) {
  }

  public void setEncoderListener(INLEListenerEncoder listener) {
  }

  public void setPreviewSurfaceImage(Bitmap image, boolean show) {
  }

  public void addMetadata(String key, String value) {
    metadata.put(key, value);
  }

  /** The key frame parameters (JSON) of a slot at a time: the renderer keeps none here. */
  public String getKeyFrameParam(String slotUUID, long time) {
    return "";
  }

  public void resetFirstFrame() {
    session.getPlayerApi().resetFirstFrame();
  }

  public void destory() {
    cancelled = true;
  }

  public void delete() {
  }
}
