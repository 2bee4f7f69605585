// Stand-in for the VE SDK's crop filter parameters (the renderer is not rebuilt): the four corners of the kept
// area, x and y each, upper left, upper right, lower left, lower right.
package com.ss.android.vesdk.filterparam;

public class VEVideoCropFilterParam {
  public float[] cropNodesCoord = new float[8];
}
