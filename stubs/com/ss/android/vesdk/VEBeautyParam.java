// Stands in for the VE SDK's beauty parameter names: the name a beauty type is reported under.
package com.ss.android.vesdk;

public class VEBeautyParam {
  public static String describle(int type) {
    return "beauty_" + type;
  }
}
