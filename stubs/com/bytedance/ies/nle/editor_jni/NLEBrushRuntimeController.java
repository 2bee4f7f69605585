// Stand-in for the NLE SDK's native brush runtime (a renderer): strokes are counted; saving reports through the
// callback.
package com.bytedance.ies.nle.editor_jni;

public class NLEBrushRuntimeController {
  private int strokes;

  public void delete() {
  }

  public int begin2DBrush() {
    strokes = 0;
    return 0;
  }

  public int end2DBrush(String brushImagePath) {
    return 0;
  }

  public int get2DBrushStrokeCount() {
    return strokes;
  }

  public NLEBrushStickerState getBrushStickerOutState(String slotUUID, boolean getCacheSize) {
    return new NLEBrushStickerState();
  }

  public boolean is2DBrushEmpty() {
    return strokes == 0;
  }

  public int processPanEvent(float x, float y, float deltaX, float deltaY, float factor) {
    return 0;
  }

  public int processTouchDownEvent(float x, float y, NLEGestureType gestureType) {
    strokes++;
    return 0;
  }

  public int processTouchUpEvent(float x, float y, NLEGestureType gestureType) {
    return 0;
  }

  public int saveBrushStickerContext(String slotUUID, String draftPath, NLEBrushSaveCallbackWrapper callback) {
    if (callback != null) callback.onDone(draftPath, true);
    return 0;
  }

  public int saveStickerBrushToPng(String slotUUID, String path, NLEBrushSaveCallbackWrapper callback) {
    if (callback != null) callback.onDone(path, true);
    return 0;
  }

  public int set2DBrushCanvasAlpha(float alpha) {
    return 0;
  }

  public int set2DBrushColor(int color) {
    return 0;
  }

  public int set2DBrushSize(float size) {
    return 0;
  }

  public int undo2DBrush() {
    if (strokes > 0) strokes--;
    return 0;
  }
}
