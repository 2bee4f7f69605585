// Stand-in for the NLE SDK's brush interface.
package com.bytedance.ies.nle.editor_jni;

public interface INLEBrushRuntime {
  int begin2DBrush();

  int end2DBrush(String brushImagePath);

  int get2DBrushStrokeCount();

  NLEBrushStickerState getBrushStickerOutState(String slotUUID, boolean getCacheSize);

  boolean is2DBrushEmpty();

  int processPanEvent(float x, float y, float deltaX, float deltaY, float factor);

  int processTouchDownEvent(float x, float y, NLEGestureType gestureType);

  int processTouchUpEvent(float x, float y, NLEGestureType gestureType);

  int saveBrushStickerContext(String slotUUID, String draftPath, INLEBrushSaveCallback callback);

  int saveStickerBrushToPng(String slotUUID, String path, INLEBrushSaveCallback callback);

  int set2DBrushCanvasAlpha(float alpha);

  int set2DBrushColor(int color);

  int set2DBrushSize(float size);

  int undo2DBrush();
}
