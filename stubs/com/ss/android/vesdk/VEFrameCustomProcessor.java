// Stands in for the VE SDK's custom frame processor, which the recorder keeps for the engine.
package com.ss.android.vesdk;

public interface VEFrameCustomProcessor {
}
