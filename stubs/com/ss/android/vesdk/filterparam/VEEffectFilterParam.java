// Stands in for the VE SDK's sticker effect parameters (effect engine not rebuilt): path, ids, tag, composer values.
package com.ss.android.vesdk.filterparam;

public class VEEffectFilterParam extends VEBaseFilterParam {
  /** The kind of effect; the engine takes its ordinal. */
  public enum EffectFilterType { DEFAULT }

  public EffectFilterType effectFilterType = EffectFilterType.DEFAULT;
  public String effectPath = "";
  public int stickerId;
  public int reqId;
  public long longStickerId;
  public long longRequestId;
  public boolean useLongId;
  public String stickerTag = "";
  public String[] composerTags;
  public float[] composerValues;
  public boolean needReload;
  public boolean isSyncLoadResource;
}
