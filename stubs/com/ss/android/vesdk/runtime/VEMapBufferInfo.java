// Stands in for the VE SDK's mapped effect buffer info, which the recorder hands back from the engine.
package com.ss.android.vesdk.runtime;

public class VEMapBufferInfo {
}
