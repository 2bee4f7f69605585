/*
 * Wraps a native keyframe collection that groups keyframes by kind into six typed arrays (adjust,
 * audio, filter, sticker, text and video). Each array is read and replaced as a whole through
 * static native getters and setters keyed by a long handle. Every public accessor calls
 * ensureSurvive before the native call, so a released or handle-less object is reported instead of
 * passing 0 down. The handle comes from nativeCreate or nativeCopyHandler, and finalize releases
 * it once and zeroes it.
 */
package com.bytedance.ies.cutsameconsumer.templatemodel;

import kotlin.ranges.a_2;

public class Keyframes {
  long handler = 0;

  boolean released = false;

  /**
   * The source is checked first; the new object then owns the handle returned by
   * nativeCopyHandler, separate from the source's.
   */
  public Keyframes(Keyframes keyframes) {
    keyframes.ensureSurvive();
    released = keyframes.released;
    handler = nativeCopyHandler(keyframes.handler);
  }

  public Keyframes() {
    handler = nativeCreate();
  }

  static public native long nativeCreate();

  static public native long nativeCopyHandler(long handler);

  static public native void nativeRelease(long handler);

  static public native AdjustKeyframe[] getAdjustsNative(long self_handler);

  static public native Keyframes[] listFromJson(String json);

  static public native String listToJson(Keyframes[] object);

  static public native void setAdjustsNative(long self_handler, AdjustKeyframe[] adjusts);

  static public native AudioKeyframe[] getAudiosNative(long self_handler);

  static public native void setAudiosNative(long self_handler, AudioKeyframe[] audios);

  static public native FilterKeyframe[] getFiltersNative(long self_handler);

  static public native void setFiltersNative(long self_handler, FilterKeyframe[] filters);

  static public native StickerKeyframe[] getStickersNative(long self_handler);

  static public native void setStickersNative(long self_handler, StickerKeyframe[] stickers);

  static public native TextKeyframe[] getTextsNative(long self_handler);

  static public native void setTextsNative(long self_handler, TextKeyframe[] texts);

  static public native VideoKeyframe[] getVideosNative(long self_handler);

  static public native void setVideosNative(long self_handler, VideoKeyframe[] videos);

  /**
   * A raw handle of 0 is kept as 0 with no native call, so every later accessor on this object
   * reports it as dead.
   */
  public Keyframes(long ohandler) {
    if (ohandler == 0) {
      return;
    }
    handler = nativeCopyHandler(ohandler);
  }

  public void ensureSurvive() {
    if (released || handler == 0) {
      a_2.r("Keyframes is dead object");
    }
  }

  @Override
  public void finalize() throws Throwable {
    if (!released) {
      if (handler != 0) {
        nativeRelease(handler);
      }
    }
    released = true;
    handler = 0L;
    super.finalize();
  }

  public void fromJson(String json) {
    ensureSurvive();
    fromJson(handler, json);
  }

  /**
   * Nothing is cached on the Java side; each getter call goes to native code again for the current
   * array.
   */
  public AdjustKeyframe[] getAdjusts() {
    ensureSurvive();
    return getAdjustsNative(handler);
  }

  public AudioKeyframe[] getAudios() {
    ensureSurvive();
    return getAudiosNative(handler);
  }

  public FilterKeyframe[] getFilters() {
    ensureSurvive();
    return getFiltersNative(handler);
  }

  public long getHandler() {
    return handler;
  }

  public StickerKeyframe[] getStickers() {
    ensureSurvive();
    return getStickersNative(handler);
  }

  public TextKeyframe[] getTexts() {
    ensureSurvive();
    return getTextsNative(handler);
  }

  public VideoKeyframe[] getVideos() {
    ensureSurvive();
    return getVideosNative(handler);
  }

  public String toJson() {
    ensureSurvive();
    return toJson(handler);
  }

  /**
   * The whole array is handed to native code in one call, and this class stores no Java reference
   * to it or its elements afterwards.
   */
  public void setAdjusts(AdjustKeyframe[] adjusts) {
    ensureSurvive();
    setAdjustsNative(handler, adjusts);
  }

  public void setAudios(AudioKeyframe[] audios) {
    ensureSurvive();
    setAudiosNative(handler, audios);
  }

  public void setFilters(FilterKeyframe[] filters) {
    ensureSurvive();
    setFiltersNative(handler, filters);
  }

  public void setStickers(StickerKeyframe[] stickers) {
    ensureSurvive();
    setStickersNative(handler, stickers);
  }

  public void setTexts(TextKeyframe[] texts) {
    ensureSurvive();
    setTextsNative(handler, texts);
  }

  public void setVideos(VideoKeyframe[] videos) {
    ensureSurvive();
    setVideosNative(handler, videos);
  }

  public native void fromJson(long self_handler, String json);

  public native String toJson(long self_handler);
}
