// Stands in for the VE SDK's filter parameters base (renderer not rebuilt): the callback of a filter's render events.
package com.ss.android.vesdk.filterparam;

import com.ss.android.vesdk.VECommonCallback;

public class VEBaseFilterParam {
  public VECommonCallback callback;
}
