// Stand-in for the media library's preview frame that the native renderer hands out (not rebuilt): a GL texture or
// a pixel buffer with its format, size and timestamp.
package com.ss.android.medialib.model;

import android.opengl.EGLContext;
import java.nio.ByteBuffer;

public class PreviewFrame {
  public int format;
  public EGLContext context;
  public int texID;
  public ByteBuffer buffer;
  public int width;
  public int height;
  public long timeStamp;
  public boolean fromFrontCamera;
}
