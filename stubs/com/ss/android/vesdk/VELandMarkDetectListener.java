// Stands in for the VE SDK's landmark detection listener, which the recorder registers with the effect engine.
package com.ss.android.vesdk;

public interface VELandMarkDetectListener {
}
