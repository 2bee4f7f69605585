/*
 * Wraps a native record holding an algorithm name, a path string and a reshape flag, reached
 * through a long handle. Every accessor checks the handle with ensureSurvive, then passes it to a
 * static native getter or setter. The handle comes from nativeCreate, or from nativeCopyHandler
 * when the object is built from another object or from a raw handle. finalize releases it once and
 * sets it to 0, after which every accessor sees a dead object.
 */
package com.bytedance.ies.cutsameconsumer.templatemodel;

import kotlin.ranges.a_2;

public class GamePlay {
  long handler = 0;

  boolean released = false;

  /**
   * The source must still be alive; its released flag is carried over, and this object gets its
   * own handle from nativeCopyHandler, so finalizing either object releases only that object's
   * handle.
   */
  public GamePlay(GamePlay play) {
    play.ensureSurvive();
    released = play.released;
    handler = nativeCopyHandler(play.handler);
  }

  public GamePlay() {
    handler = nativeCreate();
  }

  static public native long nativeCreate();

  static public native long nativeCopyHandler(long handler);

  static public native void nativeRelease(long handler);

  static public native String getAlgorithmNative(long self_handler);

  static public native GamePlay[] listFromJson(String json);

  static public native String listToJson(GamePlay[] object);

  static public native void setAlgorithmNative(long self_handler, String algorithm);

  static public native String getPathNative(long self_handler);

  static public native void setPathNative(long self_handler, String path);

  static public native boolean getReshapeNative(long self_handler);

  static public native void setReshapeNative(long self_handler, boolean reshape);

  /**
   * Passing 0 leaves handler at 0 without calling native code, producing an object that
   * ensureSurvive treats as dead.
   */
  public GamePlay(long ohandler) {
    if (ohandler == 0) {
      return;
    }
    handler = nativeCopyHandler(ohandler);
  }

  public void ensureSurvive() {
    if (released || handler == 0) {
      a_2.r("GamePlay is dead object");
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

  /**
   * The JSON goes to native code together with the current handle; the static listFromJson instead
   * returns a new array of objects.
   */
  public void fromJson(String json) {
    ensureSurvive();
    fromJson(handler, json);
  }

  public String getAlgorithm() {
    ensureSurvive();
    return getAlgorithmNative(handler);
  }

  public long getHandler() {
    return handler;
  }

  public String getPath() {
    ensureSurvive();
    return getPathNative(handler);
  }

  public boolean getReshape() {
    ensureSurvive();
    return getReshapeNative(handler);
  }

  public String toJson() {
    ensureSurvive();
    return toJson(handler);
  }

  public void setAlgorithm(String algorithm) {
    ensureSurvive();
    setAlgorithmNative(handler, algorithm);
  }

  public void setPath(String path) {
    ensureSurvive();
    setPathNative(handler, path);
  }

  public void setReshape(boolean reshape) {
    ensureSurvive();
    setReshapeNative(handler, reshape);
  }

  public native void fromJson(long self_handler, String json);

  public native String toJson(long self_handler);
}
