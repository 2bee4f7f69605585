package com.dravelio.glasses.conn.protos;

import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Message;
import com.google.protobuf.Descriptors;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;

import java.util.List;
import java.util.Map;

/**
 * Read-only view shared by BrightScreenInfo and its Builder, so code that only reads values works
 * with either.
 */
public interface BrightScreenInfoOrBuilder extends
    MessageOrBuilder {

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
  ByteString getTimeMap();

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
   * Forwards to getDefaultInstanceForType, which both shown implementations answer with
   * BrightScreenInfo.getDefaultInstance().
   */

  List findInitializationErrors();

  @Override
  Map getAllFields();

  @Override
  Message getDefaultInstanceForType();

  @Override
  Descriptors.Descriptor getDescriptorForType();

  @Override
  Object getField(Descriptors.FieldDescriptor field);

  String getInitializationErrorString();

  Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

  Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

  int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

  @Override
  UnknownFieldSet getUnknownFields();

  @Override
  boolean hasField(Descriptors.FieldDescriptor field);

  boolean hasOneof(Descriptors.OneofDescriptor oneof);

  /**
   * In both shown implementations, this is true exactly when time and luminance are both set.
   */
  @Override
  boolean isInitialized();
}
