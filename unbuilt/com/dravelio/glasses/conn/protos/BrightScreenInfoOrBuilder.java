package com.dravelio.glasses.conn.protos;

import com.google.protobuf.ea_2;
import com.google.protobuf.h8_2;
import com.google.protobuf.i4_2;
import com.google.protobuf.k8_2;
import com.google.protobuf.m4_2;
import com.google.protobuf.m8_2;
import com.google.protobuf.m_2;
import com.google.protobuf.y3_2;

import java.util.List;
import java.util.Map;

/**
 * Read-only view shared by BrightScreenInfo and its Builder, so code that only reads values works
 * with either.
 */
public interface BrightScreenInfoOrBuilder extends
    m8_2 {

  /**
   * Required field {@code time}, number 1.
   * @return Whether the time field is set.
   */
  boolean hasTime();
  /**
   * Required field {@code time}, number 1.
   * @return The time.
   */
  int getTime();

  /**
   * Optional field {@code timeMap}, number 2.
   * @return Whether the timeMap field is set.
   */
  boolean hasTimeMap();
  /**
   * Optional field {@code timeMap}, number 2.
   * @return The timeMap.
   */
  m_2 getTimeMap();

  /**
   * Required field {@code luminance}, number 3.
   * @return Whether the luminance field is set.
   */
  boolean hasLuminance();
  /**
   * Required field {@code luminance}, number 3.
   * @return The luminance.
   */
  int getLuminance();

  /**
   * Optional field {@code luminanceLevel}, number 4.
   * @return Whether the luminanceLevel field is set.
   */
  boolean hasLuminanceLevel();
  /**
   * Optional field {@code luminanceLevel}, number 4.
   * @return The luminanceLevel.
   */
  int getLuminanceLevel();

  /**
   * Forwards to getDefaultInstanceForType_2, which both shown implementations answer with
   * BrightScreenInfo.getDefaultInstance().
   */
  @Override
  default k8_2 getDefaultInstanceForType() {
    return getDefaultInstanceForType_2();
  }

  List findInitializationErrors();

  @Override
  Map getAllFields();

  @Override
  h8_2 getDefaultInstanceForType_2();

  @Override
  y3_2 getDescriptorForType();

  @Override
  Object getField(i4_2 field);

  String getInitializationErrorString();

  i4_2 getOneofFieldDescriptor(m4_2 oneof);

  Object getRepeatedField(i4_2 field, int index);

  int getRepeatedFieldCount(i4_2 field);

  @Override
  ea_2 getUnknownFields();

  @Override
  boolean hasField(i4_2 field);

  boolean hasOneof(m4_2 oneof);

  /**
   * In both shown implementations, this is true exactly when time and luminance are both set.
   */
  @Override
  boolean isInitialized();
}
