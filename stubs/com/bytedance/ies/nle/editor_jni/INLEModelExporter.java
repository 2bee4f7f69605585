// Stand-in for the NLE SDK's exporter of a model to a file, and its listener.
package com.bytedance.ies.nle.editor_jni;

public interface INLEModelExporter {
  int exportModel(NLEModel model, String outFilePath, NLEVideoEncodeSettings settings, String outputAudio);

  int setCompileListener(INLEModelExporterListener listener);

  int cancelExport();
}
