/*
 * Static entry points to the native highlight engine. extractHighlight returns null when the
 * native call gives address 0, and otherwise returns an owning HighLightResult.
 */
package com.volcengine.effectone.highlight_jni;

public class EOHighLight {
  public static HighLightResult extractHighlight(HighLightInput hlInput) {
    long cPtr = EOHighLightJNI.extractHighlight(HighLightInput.getCPtr(hlInput), hlInput);
    if (cPtr == 0) {
      return null;
    }
    return new HighLightResult(cPtr, true);
  }

  /**
   * The caller supplies the result vector, which goes to native code by address together with both
   * inputs; the native int is returned unchanged.
   */
  public static int matchedTemplateAndMediaItem(CKMomentTemplateVector templateList, HLResultByMediaVector extractResultList, int totalDurationInMS, HLTemplateMatchedInfoVector result) {
    return EOHighLightJNI.matchedTemplateAndMediaItem(CKMomentTemplateVector.getCPtr(templateList), templateList, HLResultByMediaVector.getCPtr(extractResultList), extractResultList, totalDurationInMS, HLTemplateMatchedInfoVector.getCPtr(result), result);
  }
}
