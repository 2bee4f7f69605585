// Stands in for the VE SDK's runtime state: the context, workspace and switches VESDK was given.
package com.ss.android.vesdk.runtime;

import android.content.Context;

public class VERuntime {
  private static final VERuntime INSTANCE = new VERuntime();

  private volatile Context context;
  private volatile VEEnv env;
  private volatile boolean enableAudioCapture;
  private volatile boolean enableRefactorRecorder;

  private VERuntime() {
  }

  public static VERuntime getInstance() {
    return INSTANCE;
  }

  public void init(Context context, String workspace) {
    this.context = context;
    env = workspace == null ? null : new VEEnv(workspace);
  }

  public Context getContext() {
    return context;
  }

  /** Null until VESDK is initialised with a workspace. */
  public VEEnv getEnv() {
    return env;
  }

  public boolean isEnableAudioCapture() {
    return enableAudioCapture;
  }

  public void setEnableAudioCapture(boolean enable) {
    enableAudioCapture = enable;
  }

  public boolean isEnableRefactorRecorder() {
    return enableRefactorRecorder;
  }

  public void setEnableRefactorRecorder(boolean enable) {
    enableRefactorRecorder = enable;
  }
}
