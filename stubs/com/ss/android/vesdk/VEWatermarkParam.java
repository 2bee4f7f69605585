// Stand-in for the VE SDK's export watermark parameters (the engine that draws them is not rebuilt): the images,
// their placement and timing, as the exporter would read them.
package com.ss.android.vesdk;

import android.graphics.Bitmap;

public class VEWatermarkParam {
  public boolean needExtFile;
  public String extFile;
  public VEWatermarkEntity[] entities = new VEWatermarkEntity[0];
  public String[] images;
  public String[] secondHalfImages;
  public int interval;
  public int xOffset;
  public int yOffset;
  public int width;
  public int height;
  public long duration;
  public VEWaterMarkPosition position = VEWaterMarkPosition.TL_BR;
  public int rotation;
  public VEWatermarkMask mask;
  public Bitmap waterMarkBitmap;

  public void setEntities(VEWatermarkEntity[] entities) {
    this.entities = entities;
  }

  public static class VEWatermarkEntity {
    public String[] images;
    public int interval;
    public int xOffset;
    public int yOffset;
    public int width;
    public int height;
    public long sequenceIn;
    public long sequenceOut;
    public VEWaterMarkPosition position = VEWaterMarkPosition.TL_BR;
    public int rotation;
  }

  public static class VEWatermarkMask {
    public String maskImage;
    public int width;
    public int height;
    public int xOffset;
    public int yOffset;
  }
}
