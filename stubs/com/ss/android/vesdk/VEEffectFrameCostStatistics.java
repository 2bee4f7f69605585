// Stands in for the VE SDK's per-frame effect cost statistics (the effect engine is not rebuilt, so none are kept).
package com.ss.android.vesdk;

public class VEEffectFrameCostStatistics {
}
