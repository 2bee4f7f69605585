// Stand-in for the VE SDK's render context (the renderer is not rebuilt): the render environment and EGL context a
// frame's texture belongs to.
package com.ss.android.ttve.model;

import android.opengl.EGLContext;

public class VERenderContext {
  public enum RenderEnvType { VE_RENDER_ENV_OPENGL }

  private RenderEnvType envType;
  private EGLContext eglContext;

  public RenderEnvType getCurrentEnvType() { return envType; }
  public EGLContext getEGLContext() { return eglContext; }

  public static class Builder {
    private final VERenderContext context = new VERenderContext();

    public Builder setEnvType(RenderEnvType type) { context.envType = type; return this; }
    public Builder setEGLContext(EGLContext eglContext) { context.eglContext = eglContext; return this; }
    public VERenderContext build() { return context; }
  }
}
