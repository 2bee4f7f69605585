// Stand-in for the NLE SDK's filter runtime interface.
package com.bytedance.ies.nle.editor_jni;

public interface INLEFilterRuntime {
  int updateMultiComposerNodes(VecString nodePaths, VecString nodeKeys, VecFloat nodeValues, String slotUUID);

  float getColorFilterIntensity(String filterPath);

  int doLensOneKeyDetect();

  int updatePreMvp(String slotUUID, double x, double y, double rotation, double scale, double widthHeightRatio);

  VecInt checkComposerNodeExclusion(String newNodePath, String oldNodePath, String nodeKey);
}
