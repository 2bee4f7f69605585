// Stand-in for the NLE SDK's NLEResType enum (its native values are not known; they count up).
package com.bytedance.ies.nle.editor_jni;

public enum NLEResType {
  NONE(0),
  VIDEO(1),
  AUDIO(2),
  IMAGE(3),
  EFFECT(4),
  FILTER(5),
  TRANSITION(6),
  INFO_STICKER(7),
  IMAGE_STICKER(8),
  TEXT_STICKER(9),
  TEXT_TEMPLATE(10),
  FONT(11),
  SOUND(12),
  RECORD(13),
  ADJUST(14),
  ALGORITHM_AUDIO(15),
  AUTO_FILL_FRAME(16),
  VOICE_CHANGER_FILTER(17);

  private final int swigValue;

  NLEResType(int swigValue) {
    this.swigValue = swigValue;
  }

  public final int swigValue() {
    return swigValue;
  }

  public static NLEResType swigToEnum(int swigValue) {
    for (NLEResType e : values()) {
      if (e.swigValue == swigValue) return e;
    }
    throw new IllegalArgumentException("No enum " + NLEResType.class + " with value " + swigValue);
  }
}
