// Stands in for the VE SDK's display-parameters listener, which the recorder hands to the engine's callback client.
package com.ss.android.vesdk.listener;

public interface VEDisplayParamsListener {
}
