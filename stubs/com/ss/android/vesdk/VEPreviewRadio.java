// Stands in for the VE SDK's preview ratios; the recorder and the engine take their ordinals.
package com.ss.android.vesdk;

public enum VEPreviewRadio {
  RADIO_9_16, RADIO_3_4, RADIO_1_1, RADIO_FULL, RADIO_ROUND
}
