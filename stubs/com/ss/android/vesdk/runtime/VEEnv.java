// Stands in for the VE SDK's runtime environment: the workspace and the directory detection models are read from.
package com.ss.android.vesdk.runtime;

import java.io.File;

public class VEEnv {
  private final String workspace;

  public VEEnv(String workspace) {
    this.workspace = workspace;
  }

  public String getDetectModelsDir() {
    return new File(workspace, "models").getPath();
  }
}
