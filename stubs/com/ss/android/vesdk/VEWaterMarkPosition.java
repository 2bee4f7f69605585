// Stand-in for the VE SDK's watermark corner constants (the engine is not rebuilt).
package com.ss.android.vesdk;

public enum VEWaterMarkPosition {
  TL, TR, BL, BR, TL_BR
}
