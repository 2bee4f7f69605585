// Stand-in for the VE SDK's entry point (the native engine is not rebuilt): it keeps the workspace, the switches
// and the log level the app sets (the context, workspace and recorder switches also in VERuntime), and hands the
// SDK's own log lines (VELogUtil) to the registered logger.
package com.ss.android.vesdk;

import android.content.Context;

import com.bef.effectsdk.FileResourceFinder;
import com.ss.android.vesdk.runtime.VERuntime;

import java.util.concurrent.ConcurrentHashMap;

public class VESDK {
  /** Receives the SDK's log lines: level 0 verbose to 4 error. */
  public interface LogListener {
    void onLog(int level, String message);
  }

  static volatile LogListener logger;
  static volatile byte logLevel;
  private static volatile Context context;
  private static volatile String workspace;
  private static volatile FileResourceFinder effectResourceFinder;
  private static volatile int effectLogLevel;
  private static final ConcurrentHashMap<String, Object> switches = new ConcurrentHashMap<>();

  private VESDK() {
  }

  public static void init(Context appContext, String workspacePath) {
    context = appContext.getApplicationContext();
    workspace = workspacePath;
    VERuntime.getInstance().init(context, workspacePath);
  }

  public static void deInit() {
    context = null;
    workspace = null;
    VERuntime.getInstance().init(null, null);
  }


  public static void setEffectResourceFinder(FileResourceFinder finder) {
    effectResourceFinder = finder;
  }

  public static void setLogLevel(byte level) {
    logLevel = level;
  }

  public static void setEffectLogLevel(int level) {
    effectLogLevel = level;
  }

  public static void registerLogger(LogListener listener) {
    logger = listener;
  }

  public static void setEnableStickerAmazing(boolean enable) {
    switches.put("sticker_amazing", enable);
  }

  public static void enableHDByteVC1HWDecoder(boolean enable, int minSide) {
    switches.put("hd_bytevc1_hw_decoder", enable ? minSide : -1);
  }

  public static void enableHDH264HWDecoder(boolean enable, int minSide) {
    switches.put("hd_h264_hw_decoder", enable ? minSide : -1);
  }

  public static void enableGLES3(boolean enable) {
    switches.put("gles3", enable);
  }

  public static void enableNewRecorder(boolean enable) {
    switches.put("new_recorder", enable);
  }

  public static void enableRefactorRecorder(boolean enable) {
    switches.put("refactor_recorder", enable);
    VERuntime.getInstance().setEnableRefactorRecorder(enable);
  }

  public static void enableAudioCapture(boolean enable) {
    switches.put("audio_capture", enable);
    VERuntime.getInstance().setEnableAudioCapture(enable);
  }
}
