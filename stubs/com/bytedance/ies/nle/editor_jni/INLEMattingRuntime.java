// Stand-in for the NLE SDK's matting interface.
package com.bytedance.ies.nle.editor_jni;

public interface INLEMattingRuntime {
  boolean addMattingTask(String slotUUID);

  void removeAllTask();

  void removeMattingListener();

  void removeMattingTask(String slotUUID);

  void setMattingListener(INLEMattingListener listener);

  void updateMattingTask(String slotUUID);
}
