// Stands in for the VE SDK's rotation values.
package com.ss.android.vesdk.constants;

public enum VERotation {
  Rotation_0, Rotation_90, Rotation_270
}
