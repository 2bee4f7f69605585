// Stand-in for the NLE SDK's native filter runtime: composer and lens detection are renderer work; the filters
// themselves are in the model.
package com.bytedance.ies.nle.editor_jni;

public class NLEFilterRuntimeController {
  public void delete() {
  }

  public int updateMultiComposerNodes(VecString nodePaths, VecString nodeKeys, VecFloat nodeValues, String slotUUID) {
    return 0;
  }

  public float getColorFilterIntensity(String filterPath) {
    return 0f;
  }

  public int doLensOneKeyDetect() {
    return 0;
  }

  public int updatePreMvp(String slotUUID, double x, double y, double rotation, double scale, double widthHeightRatio) {
    return 0;
  }

  public VecInt checkComposerNodeExclusion(String newNodePath, String oldNodePath, String nodeKey) {
    return new VecInt();
  }
}
