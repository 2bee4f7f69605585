// Stands in for the VE SDK's gesture event types that an effect may register for.
package com.ss.android.vesdk;

public enum VEGestureEvent {
}
