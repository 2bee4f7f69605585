// Stand-in for the VE SDK's invisible watermark settings (the engine that embeds it is not rebuilt).
package com.ss.android.vesdk.settings;

public class VideoInvisibleWatermarkSettings {
  public String watermarkStr;
  public String algorithmName;
  public int watermarkInterval;
  public String modelPath;
  public String modelPathSec;
  public String algoVersion;
  public int endWaterDuration;
  public boolean enableDelayInit;
  public int pFlag;
  public boolean memLazyload;
}
