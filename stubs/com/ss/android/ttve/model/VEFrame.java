// Stand-in for the VE SDK's frame (the camera and renderer are not rebuilt): its size, rotation, timestamp, pixel
// format and pixels, held as a byte array, byte buffer, int array, bitmap or GL texture.
package com.ss.android.ttve.model;

import android.graphics.Bitmap;
import android.opengl.EGLContext;
import java.nio.ByteBuffer;

public class VEFrame {
  public enum ETEPixelFormat {
    TEPixFmt_RGBA8, TEPixFmt_ARGB8, TEPixFmt_YUV420P, TEPixFmt_NV12, TEPixFmt_NV21, TEPixFmt_OpenGL_RGBA8,
    TEPIXEL_FORMAT_JPEG, TEPIXEL_FORMAT_YUV420, TEPixFmt_Count
  }

  public abstract static class FrameBase {
  }

  public static class ByteArrayFrame extends FrameBase {
    private final byte[] byteArray;
    ByteArrayFrame(byte[] byteArray) { this.byteArray = byteArray; }
    public byte[] getByteArray() { return byteArray; }
  }

  public static class ByteBufferFrame extends FrameBase {
    private final ByteBuffer byteBuffer;
    ByteBufferFrame(ByteBuffer byteBuffer) { this.byteBuffer = byteBuffer; }
    public ByteBuffer getByteBuffer() { return byteBuffer; }
  }

  public static class IntArrayFrame extends FrameBase {
    private final int[] intArray;
    IntArrayFrame(int[] intArray) { this.intArray = intArray; }
    public int[] getIntArray() { return intArray; }
  }

  public static class BitmapFrame extends FrameBase {
    private final Bitmap bitmap;
    BitmapFrame(Bitmap bitmap) { this.bitmap = bitmap; }
    public Bitmap getBitmap() { return bitmap; }
  }

  public static class TextureFrame extends FrameBase {
    private final EGLContext context;
    private final int texID;
    private final float[] matrix;
    TextureFrame(EGLContext context, int texID, float[] matrix) {
      this.context = context;
      this.texID = texID;
      this.matrix = matrix;
    }
    public EGLContext getContext() { return context; }
    public int getTexID() { return texID; }
    public float[] getMatrix() { return matrix; }
  }

  private final int width;
  private final int height;
  private final int rotation;
  private final long timeStamp;
  private final ETEPixelFormat format;
  private final FrameBase frame;
  private boolean fromFrontCamera;
  private String metaData;

  public VEFrame(int width, int height, int rotation, byte[] data) {
    this(width, height, rotation, 0L, ETEPixelFormat.TEPixFmt_RGBA8, new ByteArrayFrame(data));
  }

  public VEFrame(int width, int height, int rotation, long timeStamp, ETEPixelFormat format) {
    this(width, height, rotation, timeStamp, format, null);
  }

  private VEFrame(int width, int height, int rotation, long timeStamp, ETEPixelFormat format, FrameBase frame) {
    this.width = width;
    this.height = height;
    this.rotation = rotation;
    this.timeStamp = timeStamp;
    this.format = format;
    this.frame = frame;
  }

  public static VEFrame createByteArrayFrame(byte[] data, int width, int height, int rotation, long timeStamp, ETEPixelFormat format) {
    return new VEFrame(width, height, rotation, timeStamp, format, new ByteArrayFrame(data));
  }

  public static VEFrame createByteBufferFrame(ByteBuffer data, int width, int height, int rotation, long timeStamp, ETEPixelFormat format) {
    return new VEFrame(width, height, rotation, timeStamp, format, new ByteBufferFrame(data));
  }

  /** The bitmap's RGBA pixels copied into a byte buffer. */
  public static VEFrame createByteBufferFrame(Bitmap bitmap, long timeStamp) {
    ByteBuffer buffer = ByteBuffer.allocateDirect(bitmap.getByteCount());
    bitmap.copyPixelsToBuffer(buffer);
    buffer.rewind();
    return createByteBufferFrame(buffer, bitmap.getWidth(), bitmap.getHeight(), 0, timeStamp, ETEPixelFormat.TEPixFmt_RGBA8);
  }

  public static VEFrame createIntArrayFrame(int[] data, int width, int height, int rotation, long timeStamp, ETEPixelFormat format) {
    return new VEFrame(width, height, rotation, timeStamp, format, new IntArrayFrame(data));
  }

  public static VEFrame createBitmapFrame(Bitmap bitmap, int rotation, long timeStamp) {
    return new VEFrame(bitmap.getWidth(), bitmap.getHeight(), rotation, timeStamp, ETEPixelFormat.TEPixFmt_RGBA8, new BitmapFrame(bitmap));
  }

  public static VEFrame createTextureFrame(EGLContext context, int texID, float[] matrix, int width, int height, int rotation, long timeStamp, ETEPixelFormat format) {
    return new VEFrame(width, height, rotation, timeStamp, format, new TextureFrame(context, texID, matrix));
  }

  public int getWidth() { return width; }
  public int getHeight() { return height; }
  public int getRotation() { return rotation; }
  public long getTimeStamp() { return timeStamp; }
  public ETEPixelFormat getFormat() { return format; }
  public FrameBase getFrame() { return frame; }
  public boolean isFromFrontCamera() { return fromFrontCamera; }
  public void setFromFrontCamera(boolean fromFrontCamera) { this.fromFrontCamera = fromFrontCamera; }
  public String getMetaData() { return metaData; }
  public void setMetaData(String metaData) { this.metaData = metaData; }

  public byte[] getData() {
    return frame instanceof ByteArrayFrame ? ((ByteArrayFrame) frame).getByteArray() : null;
  }

  /** The frame as an ARGB bitmap: a bitmap frame as it is, an int array as ARGB pixels, RGBA bytes copied in; else null. */
  public Bitmap toBitmap() {
    if (frame instanceof BitmapFrame) return ((BitmapFrame) frame).getBitmap();
    if (frame instanceof IntArrayFrame) {
      return Bitmap.createBitmap(((IntArrayFrame) frame).getIntArray(), width, height, Bitmap.Config.ARGB_8888);
    }
    if (format != ETEPixelFormat.TEPixFmt_RGBA8) return null;
    ByteBuffer pixels = frame instanceof ByteBufferFrame ? ((ByteBufferFrame) frame).getByteBuffer()
        : frame instanceof ByteArrayFrame ? ByteBuffer.wrap(((ByteArrayFrame) frame).getByteArray()) : null;
    if (pixels == null) return null;
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    pixels.rewind();
    bitmap.copyPixelsFromBuffer(pixels);
    pixels.rewind();
    return bitmap;
  }
}
