// Stands in for the VE SDK's filter parameters base (the renderer that applies them is not rebuilt): the callback a
// filter reports its render events to.
package com.ss.android.vesdk.filterparam;

import com.ss.android.vesdk.VECommonCallback;

public class VEBaseFilterParam {
  public VECommonCallback callback;
}
