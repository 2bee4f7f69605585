// Stands in for the VE SDK's record performance data: the last recording's fps, lags and stage costs.
package com.ss.android.vesdk.model;

public class VERecordPerformanceData {
  public float fps;
  public int lagCount;
  public long lagMaxDuration;
  public long lagTotalDuration;
  public long startRecordBeforeInit;
  public long startRecordInit;
  public long startRecordAfterInit;
  public long stopRecordThreadExit;
  public long stopRecordUninit;
  public long stopRecordAfterUninit;
  public long concatInit;
  public long concatPreProcess;
  public long concatWriteFile;
  public long concatAfterWriteFile;
}
