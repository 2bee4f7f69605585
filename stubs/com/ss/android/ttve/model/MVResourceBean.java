// Stand-in for the VE SDK's MV template resource (the engine is not rebuilt); times in milliseconds.
package com.ss.android.ttve.model;

public class MVResourceBean {
  public long trimIn;
  public long trimOut;
  public long seqIn;
  public long seqOut;
  public String content;
  public String type;
  public String rid;
  public int trackIndex;
  public int clipIndex;
  public boolean isLoop;
  public boolean isMute;
}
