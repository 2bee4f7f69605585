// Stands in for the VE SDK's default recorder resource manager, which a recorder built from a workspace path uses.
package com.ss.android.vesdk.runtime;

public class VEDefaultRecorderResManager extends VERecorderResManager {
  public VEDefaultRecorderResManager(String workspace) {
    super(workspace);
  }
}
