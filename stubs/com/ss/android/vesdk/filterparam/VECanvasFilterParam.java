// Stand-in for the VE SDK's canvas filter parameters (the renderer that draws them is not rebuilt): what a clip's
// canvas shows behind it.
package com.ss.android.vesdk.filterparam;

public class VECanvasFilterParam {
  /** What fills the canvas; the engine takes its ordinal. */
  public enum SourceType { COLOR, IMAGE, VIDEOFRAME }

  public int sourceType;
  public int color;
  public String imagePath;
  /** Blur radius when the canvas shows the blurred video frame. */
  public int radius;
}
