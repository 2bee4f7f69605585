// Stands in for the VE engine's video data client (the engine is not rebuilt): keeps the pipeline it is fed from.
package com.ss.android.vesdk.video;

import com.ss.android.vesdk.frame.TECapturePipeline;

public class TEVideoDataInterface {
  private TECapturePipeline capturePipeline;

  public TEVideoDataInterface(long handle) {
  }

  public void setCapturePipeline(TECapturePipeline pipeline) {
    capturePipeline = pipeline;
  }

  public void onGLEnvInited() {
  }

  public void destroy() {
    capturePipeline = null;
  }
}
