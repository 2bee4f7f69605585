// Stands in for the VE SDK's mock camera capture, of which the dispatcher's runnable calls only its posted step.
package com.ss.android.vesdk.capture;

public class VEMockCapture {
  /** The step a mock capture posts to itself; with no mock frames to feed, it does nothing. */
  public static void a(VEMockCapture capture) {
  }
}
