// Stands in for the VE SDK's parameter bundle factory: a parameter object's fields copied into an engine bundle.
package com.ss.android.vesdk.util;

import com.ss.android.ttve.model.VETrackParams;
import com.ss.android.ttve.nativePort.TEBundle;
import com.ss.android.vesdk.VEAudioCaptureSettings;
import com.ss.android.vesdk.clipparam.VEClipTimelineParam;
import com.ss.android.vesdk.lens.VEAdaptiveSharpenParams;
import com.ss.android.vesdk.lens.VEBaseRecorderLensParams;
import com.ss.android.vesdk.lens.VELumaDetectParams;
import com.ss.android.vesdk.lens.VETaintSceneDetectParams;
import com.ss.android.vesdk.model.VEPrePlayParams;
import com.ss.android.vesdk.model.VEPrePlayStopParams;
import com.ss.android.vesdk.utils.TEArrayUtils;

public class TEBundleFactory {
  public static TEBundle from(VETrackParams params) {
    TEBundle bundle = TEBundle.obtain();
    bundle.setStringArray("Paths", TEArrayUtils.toStringArray(params.getPaths()));
    bundle.setIntArray("TrimIns", TEArrayUtils.toIntArray(params.getTrimIns()));
    bundle.setIntArray("TrimOuts", TEArrayUtils.toIntArray(params.getTrimOuts()));
    bundle.setDoubleArray("Speeds", TEArrayUtils.toDoubleArray(params.getSpeeds()));
    bundle.setInt("Layer", params.getLayer());
    if (params.getTrackPriority() != null) {
      bundle.setInt("TrackPriority", params.getTrackPriority().ordinal());
    }
    return bundle;
  }

  public static TEBundle from(VEClipTimelineParam param) {
    TEBundle bundle = TEBundle.obtain();
    bundle.setInt("TrimIn", param.trimIn);
    bundle.setInt("TrimOut", param.trimOut);
    bundle.setDoubleArray("Speed", new double[] {param.speed});
    return bundle;
  }

  public static TEBundle from(VEPrePlayParams params) {
    TEBundle bundle = TEBundle.obtain();
    bundle.setLong("Duration", params.duration);
    bundle.setBool("IsLoop", params.isLoop);
    bundle.setInt("StopStrategy", params.stopStrategy);
    return bundle;
  }

  public static TEBundle from(VEPrePlayStopParams params) {
    TEBundle bundle = TEBundle.obtain();
    bundle.setBool("Sync", params.isSync());
    return bundle;
  }

  public static TEBundle fromCaptureSettings(VEAudioCaptureSettings settings) {
    TEBundle bundle = TEBundle.obtain();
    bundle.setInt("SampleRate", settings.getSampleRate());
    bundle.setInt("Channel", settings.getChannel());
    bundle.setInt("DataStore", settings.getDataStore());
    bundle.setBool("LowLatency", settings.isLowLatency());
    bundle.setBool("SysKaraoke", settings.isSysKaraoke());
    return bundle;
  }

  public static TEBundle from(VELumaDetectParams params) {
    TEBundle bundle = lens(params);
    bundle.setFloat("ECStep", params.ecStep);
    return bundle;
  }

  public static TEBundle from(VETaintSceneDetectParams params) {
    TEBundle bundle = lens(params);
    bundle.setString("ModelPath", params.modelPath);
    return bundle;
  }

  public static TEBundle from(VEAdaptiveSharpenParams params) {
    TEBundle bundle = lens(params);
    bundle.setFloat("Amount", params.amount);
    bundle.setFloat("OverRatio", params.overRatio);
    bundle.setInt("PowerLevel", params.powerLevelPara);
    bundle.setInt("InitDelayFrameCnt", params.initDelayFrameCnt);
    bundle.setInt("ProcessDelayFrameCnt", params.processDelayFrameCnt);
    return bundle;
  }

  /** Lens parameters that carry only their algorithm. */
  public static TEBundle from(VEBaseRecorderLensParams params) {
    return lens(params);
  }

  private static TEBundle lens(VEBaseRecorderLensParams params) {
    TEBundle bundle = TEBundle.obtain();
    bundle.setInt("AlgorithmFlag", params.algorithmFlag);
    return bundle;
  }
}
