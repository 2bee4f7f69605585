// Stands in for the VE SDK's recorded cher effect parameters, restored into a recorder.
package com.ss.android.vesdk;

public class VECherEffectParam {
  private String[] matrix = new String[0];
  private double[] duration = new double[0];
  private boolean[] segUseCher = new boolean[0];

  public String[] getMatrix() {
    return matrix;
  }

  public double[] getDuration() {
    return duration;
  }

  public boolean[] getSegUseCher() {
    return segUseCher;
  }
}
