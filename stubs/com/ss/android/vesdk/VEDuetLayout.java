// Stands in for the VE SDK's duet layouts; the engine takes their ordinals.
package com.ss.android.vesdk;

public enum VEDuetLayout {
}
