// Stand-in for the NLE SDK's exporter interface.
package com.bytedance.ies.nle.editor_jni;

import android.graphics.Bitmap;

public interface INLEExporter {
  boolean compile(String outPath, NLEVideoEncodeSettings settings, INLEListenerCompile listener);

  boolean compile(String outPath, String audioOutPath, NLEVideoEncodeSettings settings);

  boolean compile(String outPath, NLEVideoEncodeSettings settings);

  boolean compile(String outVideoPath, String outAudioPath, NLEVideoEncodeSettings settings, INLEListenerCompile listener);

  boolean compileOnlyAudio(String outPath, NLEAudioCompileEncodeSettings settings, INLEListenerCompile listener);

  int cancelCompile();

  void pauseCompile();

  void resumeCompile();

  NLECompileResult getCompileResult();

  String getAudioMatrixResult();

  VecString getDenoiseSnrResults();

  int destroyCompiler();

  void setCompileDumpFilePath(String path);

  int isWatermarkCompileEncode();

  boolean isEnableRemuxVideo(NLEVideoEncodeSettings settings);

  int getRemuxErrorCode(NLEVideoEncodeSettings settings);

  void getCompileFirstFrame(int w, int h, Bitmap bmp, NLEGetCompileVideoFramesType type, INLEGetCompilerFirstFrameCallback listener);

  void delete();
}
