// Stands in for the VE SDK's rotation sensor state (the sensor is a device, not rebuilt): sensor mode stays off.
package com.ss.android.vesdk;

public class VESensorInfoHolder {
  private static final VESensorInfoHolder INSTANCE = new VESensorInfoHolder();

  public static VESensorInfoHolder getInstance() {
    return INSTANCE;
  }

  public boolean isSensorMode() {
    return false;
  }

  public double getRotationSensorTimestamp() {
    return 0;
  }

  public float[] getQuaternion() {
    return new float[] {0, 0, 0, 1};
  }

  public float getFov() {
    return 0;
  }
}
