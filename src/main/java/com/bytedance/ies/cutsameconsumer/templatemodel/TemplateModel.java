/*
 * Wraps a native template record through a long handle, exposing its id, name, workspace, version
 * fields, create and update times, duration, canvas config and align mode, plus JSON import and
 * export. Instances own one handle from nativeCreate or nativeCopyHandler. Each public accessor
 * except getHandler checks ensureSurvive before passing that handle to a static native method.
 * finalize frees the handle once and clears it. Align mode has only a getter here, while every
 * other property has both a getter and a setter.
 */
package com.bytedance.ies.cutsameconsumer.templatemodel;

import kotlin.ranges.a_2;

public class TemplateModel {
  /**
   * Zero marks an instance with no native object, either built from a zero handle or already
   * finalized.
   */
  long handler = 0L;
  /**
   * Set only by finalize, which also zeroes handler at the same time.
   */
  boolean released = false;

  /**
   * The source must be live, so released is copied as false. The new instance gets its own handle
   * from nativeCopyHandler instead of sharing obj's, so each one can be finalized independently.
   */
  public TemplateModel(TemplateModel obj) {
    obj.ensureSurvive();
    this.released = obj.released;
    this.handler = nativeCopyHandler(obj.handler);
  }

  public static native String getAlignModeNative(long handler);

  public static native CanvasConfig getCanvasConfigNative(long handler);

  public static native long getCreateTimeNative(long handler);

  public static native long getDurationNative(long handler);

  public static native String getIdNative(long handler);

  public static native String getNameNative(long handler);

  public static native String getNewVersionNative(long handler);

  public static native long getUpdateTimeNative(long handler);

  public static native long getVersionNative(long handler);

  public static native String getWorkspaceNative(long handler);

  /**
   * Builds instances straight from a JSON array string, without needing an existing instance or
   * handle.
   */
  public static native TemplateModel[] listFromJson(String json_str);

  public static native String listToJson(TemplateModel[] ptr_list);

  public static native long nativeCopyHandler(long handler);

  public static native long nativeCreate();

  public static native void nativeRelease(long handler);

  public static native void setCanvasConfigNative(long handler, CanvasConfig value);

  public static native void setCreateTimeNative(long handler, long value);

  public static native void setDurationNative(long handler, long value);

  public static native void setIdNative(long handler, String value);

  public static native void setNameNative(long handler, String value);

  public static native void setNewVersionNative(long handler, String value);

  public static native void setUpdateTimeNative(long handler, long value);

  public static native void setVersionNative(long handler, long value);

  public static native void setWorkspaceNative(long handler, String value);

  /**
   * Every accessor and the JSON wrappers call this first; a released flag or a zero handle makes
   * it pass the dead-object message to a_2.r.
   */
  public void ensureSurvive() {
    if (this.released || this.handler == 0L) {
      a_2.r("TemplateModel is dead object");
    }
  }

  @Override
  public void finalize() throws Throwable {
    // The guard skips nativeRelease for a zero or already released handle, so running finalize
    // twice releases at most once.
    if (!this.released && this.handler != 0L) {
      nativeRelease(this.handler);
    }
    this.released = true;
    this.handler = 0L;
    super.finalize();
  }

  /**
   * Overwrites the native record behind the given handle with the contents of the JSON string.
   */
  public native void fromJson(long handler, String json_str);

  public void fromJson(String json_str) {
    ensureSurvive();
    fromJson(this.handler, json_str);
  }

  /**
   * Read-only here: this class has no matching setter.
   */
  public String getAlignMode() {
    ensureSurvive();
    return getAlignModeNative(this.handler);
  }

  /**
   * Returns the CanvasConfig object that the native side builds for this handle.
   */
  public CanvasConfig getCanvasConfig() {
    ensureSurvive();
    return getCanvasConfigNative(this.handler);
  }

  public long getCreateTime() {
    ensureSurvive();
    return getCreateTimeNative(this.handler);
  }

  public long getDuration() {
    ensureSurvive();
    return getDurationNative(this.handler);
  }

  /**
   * Unguarded: for a finalized or unattached instance it returns zero rather than reporting the
   * object dead.
   */
  public long getHandler() {
    return this.handler;
  }

  public String getId() {
    ensureSurvive();
    return getIdNative(this.handler);
  }

  public String getName() {
    ensureSurvive();
    return getNameNative(this.handler);
  }

  public String getNewVersion() {
    ensureSurvive();
    return getNewVersionNative(this.handler);
  }

  public long getUpdateTime() {
    ensureSurvive();
    return getUpdateTimeNative(this.handler);
  }

  public long getVersion() {
    ensureSurvive();
    return getVersionNative(this.handler);
  }

  public String getWorkspace() {
    ensureSurvive();
    return getWorkspaceNative(this.handler);
  }

  /**
   * The CanvasConfig is handed to native code as a Java object, not as its handle.
   */
  public void setCanvasConfig(CanvasConfig value) {
    ensureSurvive();
    setCanvasConfigNative(this.handler, value);
  }

  public void setCreateTime(long value) {
    ensureSurvive();
    setCreateTimeNative(this.handler, value);
  }

  public void setDuration(long value) {
    ensureSurvive();
    setDurationNative(this.handler, value);
  }

  public void setId(String value) {
    ensureSurvive();
    setIdNative(this.handler, value);
  }

  public void setName(String value) {
    ensureSurvive();
    setNameNative(this.handler, value);
  }

  public void setNewVersion(String value) {
    ensureSurvive();
    setNewVersionNative(this.handler, value);
  }

  public void setUpdateTime(long value) {
    ensureSurvive();
    setUpdateTimeNative(this.handler, value);
  }

  public void setVersion(long value) {
    ensureSurvive();
    setVersionNative(this.handler, value);
  }

  public void setWorkspace(String value) {
    ensureSurvive();
    setWorkspaceNative(this.handler, value);
  }

  public native String toJson(long handler);

  public String toJson() {
    ensureSurvive();
    return toJson(this.handler);
  }

  public TemplateModel() {
    this.handler = nativeCreate();
  }

  /**
   * Zero leaves the instance unattached. A nonzero handle is duplicated through nativeCopyHandler,
   * so this instance never frees the caller's handle.
   */
  public TemplateModel(long handler) {
    if (handler == 0L) {
      return;
    }
    this.handler = nativeCopyHandler(handler);
  }
}
