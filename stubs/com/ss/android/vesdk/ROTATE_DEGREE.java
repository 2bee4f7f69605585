// Stand-in for the VE SDK's rotation constants (the engine is not rebuilt).
package com.ss.android.vesdk;

public enum ROTATE_DEGREE {
  ROTATE_NONE, ROTATE_90, ROTATE_180, ROTATE_270
}
