// Stand-in for the NLE SDK's native sticker runtime (a renderer, not rebuilt): a sticker's box, scale and
// rotation are read from its slot in the session's model; pinning and animation preview do nothing.
package com.bytedance.ies.nle.editor_jni;

public class NLEStickerController {
  private final NLEMediaSession session;

  NLEStickerController(NLEMediaSession session) {
    this.session = session;
  }

  private NLETrackSlot slot(String uuid) {
    NLEModel model = session.dataSource;
    if (model == null || uuid == null) return null;
    for (NLETrack t : model.getTracks()) {
      for (NLETrackSlot s : t.getSlots()) {
        if (uuid.equals(s.getUUID())) return s;
      }
    }
    return null;
  }

  /**
   * Frees nothing here, because this stub keeps only a Java reference to the session, while the
   * library's delete releases the native controller it wraps.
   */
  public void delete() {
  }

  public int beginInfoStickerPin(String uuid) {
    return 0;
  }

  public int cancelInfoStickerPin(String uuid) {
    return 0;
  }

  public int enableStickerAnimationPreview(String uuid, boolean enable) {
    return 0;
  }

  /** A box around the slot's position (canvas units, -1..1) sized by its scale. */
  public NLERectF getInfoStickerBoundingBox(String uuid, boolean withRotate) {
    NLERectF r = new NLERectF();
    NLETrackSlot s = slot(uuid);
    if (s != null) {
      float half = 0.25f * (s.getScale() == 0 ? 1 : s.getScale());
      r.setLeft(s.getTransformX() - half);
      r.setRight(s.getTransformX() + half);
      r.setTop(s.getTransformY() + half);
      r.setBottom(s.getTransformY() - half);
    }
    return r;
  }

  public byte[] getInfoStickerPinData(String uuid) {
    return new byte[0];
  }

  public int getInfoStickerPinState(String uuid) {
    return 0;
  }

  public float getInfoStickerRotate(String uuid) {
    NLETrackSlot s = slot(uuid);
    return s == null ? 0 : s.getRotation();
  }

  public float getInfoStickerScale(String uuid) {
    NLETrackSlot s = slot(uuid);
    return s == null ? 0 : s.getScale();
  }

  public String getInfoStickerTemplateParams(String uuid) {
    return "";
  }

  public boolean getInfoStickerVisible(String uuid) {
    return slot(uuid) != null;
  }

  public VecFloat getSeriesInfoStickerBoundingBox(VecString uuids, boolean withRotate) {
    VecFloat out = new VecFloat();
    for (String id : uuids) {
      NLERectF r = getInfoStickerBoundingBox(id, withRotate);
      out.add(r.getLeft());
      out.add(r.getRight());
      out.add(r.getTop());
      out.add(r.getBottom());
    }
    return out;
  }

  public VecString getSeriesInfoStickerTemplateParams(VecString uuids) {
    VecString out = new VecString();
    for (String id : uuids) out.add(getInfoStickerTemplateParams(id));
    return out;
  }

  public NLEPosition getSrtInfoStickerInitPosition(String uuid) {
    return new NLEPosition();
  }

  public boolean getStickerIsDynamic(String uuid) {
    return false;
  }

  public boolean isInfoStickerAnimatable(String uuid) {
    return false;
  }

  public int setInfoStickerBufferCallback(NLEInfoStickerBufferCallbackWrapper callback) {
    return 0;
  }

  public int setInfoStickerRestoreMode(int mode) {
    return 0;
  }

  public int setInfoStickerTransform(String uuid, float x, float y, float rotation, float scale) {
    return 0;
  }

  public int setInfoStickerTransform(String uuid, float x, float y, float rotation, float scale, float alpha) {
    return 0;
  }

  public int setSrtManipulateState(String uuid, boolean state) {
    return 0;
  }

  public int setTextTemplateTransform(String uuid, float x, float y, float rotation, float scale) {
    return 0;
  }

  public int startStickerAnimationPreview(long duration, int previewMode) {
    return 0;
  }

  public int stickerIsPixelTransparent(String uuid, float x, float y) {
    return 0;
  }

  public int stickerIsPixelTransparent(String uuid, float x, float y, float width, float height, float threshold) {
    return 0;
  }

  public int stopStickerAnimationPreview() {
    return 0;
  }
}
