// Stands in for the VE SDK's multi-camera effect modes.
package com.ss.android.vesdk;

public enum VEMulticamMode {
  DEFAULT_PRIMARY, FRONT_PRIMARY_MULTI_RENDER, BACK_PRIMARY_MULTI_RENDER
}
