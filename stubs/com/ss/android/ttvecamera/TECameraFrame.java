// Stand-in for the camera SDK's captured frame (the camera is not rebuilt): what the camera filled in, handed back.
package com.ss.android.ttvecamera;

import android.media.Image;
import java.io.FileOutputStream;
import java.io.IOException;

public class TECameraFrame {
  public enum ETEPixelFormat { PIXEL_FORMAT_OpenGL_OES, PIXEL_FORMAT_Recorder, PIXEL_FORMAT_NV21, PIXEL_FORMAT_JPEG }

  public static class Metadata {
    public int width;
    public int height;

    public String flatten() {
      return "width=" + width + ";height=" + height;
    }
  }

  private final TEFrameSizei size;
  private final ETEPixelFormat pixelFormat;
  private final long timeStampNS;
  private int type;
  private int facing;
  private int rotation;
  private int textureID;
  private float[] mvpMatrix;
  private byte[] bufferData;
  private Image.Plane[] plans;
  private Metadata metadata;

  public TECameraFrame(int width, int height, ETEPixelFormat pixelFormat, long timeStampNS) {
    this.size = new TEFrameSizei(width, height);
    this.pixelFormat = pixelFormat;
    this.timeStampNS = timeStampNS;
  }

  public void initTextureFrame(int textureID, float[] mvpMatrix) {
    this.textureID = textureID;
    this.mvpMatrix = mvpMatrix;
  }

  public void initByteFrame(byte[] data, int facing, int rotation) {
    this.bufferData = data;
    this.facing = facing;
    this.rotation = rotation;
  }

  public void initPlaneFrame(Image.Plane[] plans) {
    this.plans = plans;
    this.type = 3;
  }

  public void setMetadata(Metadata metadata) { this.metadata = metadata; }

  public TEFrameSizei getSize() { return size; }
  public ETEPixelFormat getPixelFormat() { return pixelFormat; }
  public long getTimeStampNS() { return timeStampNS; }
  public int getType() { return type; }
  public int getFacing() { return facing; }
  public int getRotation() { return rotation; }
  public int getTextureID() { return textureID; }
  public float[] getMVPMatrix() { return mvpMatrix; }
  public byte[] getBufferData() { return bufferData; }
  public Image.Plane[] getPlans() { return plans; }
  public Metadata getMetadata() { return metadata; }

  /** Writes the frame's bytes (if it holds any) to the path, with the size and format in the name. */
  public void dumpImageToPath(String pathNoSuffix) {
    if (bufferData == null) return;
    String path = pathNoSuffix + "_" + size.width + "x" + size.height + "_" + pixelFormat + ".raw";
    try (FileOutputStream out = new FileOutputStream(path)) {
      out.write(bufferData);
    } catch (IOException ignored) {
    }
  }
}
