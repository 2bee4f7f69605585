// Stand-in for the camera SDK's trace helper (not served): sections go to Android's systrace.
package com.ss.android.ttvecamera;

import android.os.Trace;

public class TETraceUtils {
  public static void beginSection(String name) { Trace.beginSection(name.length() > 127 ? name.substring(0, 127) : name); }
  public static void endSection() { Trace.endSection(); }
}
