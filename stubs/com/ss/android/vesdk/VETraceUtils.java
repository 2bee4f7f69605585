// Stands in for the VE SDK's trace helpers: sections go to Android's systrace.
package com.ss.android.vesdk;

import android.os.Trace;

public class VETraceUtils {
  public static void beginSection(String name) {
    Trace.beginSection(name);
  }

  public static void endSection() {
    Trace.endSection();
  }
}
