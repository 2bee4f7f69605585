// Stand-in for ML Kit barcode's stats event factory (an R8 lambda type, not served): builds the event for one metric.
package com.google.mlkit.vision.barcode.internal;

import app.core.ScanResult2;
import app.core.StatsSnapshot;

public interface zzk {
    ScanResult2 zza(Object metric, int count, StatsSnapshot stats);
}
