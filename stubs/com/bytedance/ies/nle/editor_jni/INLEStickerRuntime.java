// Stand-in for the NLE SDK's sticker runtime interface (the renderer's sticker queries).
package com.bytedance.ies.nle.editor_jni;

public interface INLEStickerRuntime {
  int beginInfoStickerPin(String slotUUID);

  int cancelInfoStickerPin(String slotUUID);

  int enableStickerAnimationPreview(String slotUUID, boolean enable);

  NLERectF getInfoStickerBoundingBox(String slotUUID, boolean withRotate);

  byte[] getInfoStickerPinData(String slotUUID);

  int getInfoStickerPinState(String slotUUID);

  float getInfoStickerRotate(String slotUUID);

  float getInfoStickerScale(String slotUUID);

  String getInfoStickerTemplateParams(String slotUUID);

  boolean getInfoStickerVisible(String slotUUID);

  NLERectF[] getSeriesInfoStickerBoundingBox(VecString slotUUIDs, boolean withRotate);

  VecString getSeriesInfoStickerTemplateParams(VecString slotUUIDs);

  NLEPosition getSrtInfoStickerInitPosition(String slotUUID);

  boolean getStickerIsDynamic(String slotUUID);

  boolean isInfoStickerAnimatable(String slotUUID);

  int setInfoStickerBufferCallback(INLEListenerInfoStickerBuffer listener);

  int setInfoStickerRestoreMode(int mode);

  int setInfoStickerTransform(String slotUUID, float x, float y, float rotation, float scale);

  int setInfoStickerTransform(String slotUUID, float x, float y, float rotation, float scale, float alpha);

  int setSrtManipulateState(String slotUUID, boolean state);

  int setTextTemplateTransform(String slotUUID, float x, float y, float rotation, float scale);

  int startStickerAnimationPreview(long duration, int previewMode);

  int stickerIsPixelTransparent(String slotUUID, float x, float y);

  int stickerIsPixelTransparent(String slotUUID, float x, float y, float width, float height, float threshold);

  int stopStickerAnimationPreview();
}
