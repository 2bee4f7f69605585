// Stand-in for the NLE SDK's native matting runtime (an AI engine, not rebuilt): no task runs.
package com.bytedance.ies.nle.editor_jni;

public class NLEMattingRuntimeController {
  public void delete() {
  }

  public void removeAllTask() {
  }

  public void removeMattingListener() {
  }

  public void removeMattingTask(String slotUUID) {
  }

  public void setMattingListener(INLEMattingListener listener) {
  }
}
