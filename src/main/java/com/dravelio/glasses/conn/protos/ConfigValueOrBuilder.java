/*
 * Declares the read-only view shared by ConfigValue and its Builder, so code that only reads can
 * take either. Besides protobuf's reflective accessors, it adds getValue and hasValue for field 1.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;

import java.util.List;
import java.util.Map;

public interface ConfigValueOrBuilder extends MessageOrBuilder {

  List<String> findInitializationErrors();

  @Override
  Map<Descriptors.FieldDescriptor, Object> getAllFields();

  @Override
  Message getDefaultInstanceForType();

  @Override
  Descriptors.Descriptor getDescriptorForType();

  @Override
  Object getField(Descriptors.FieldDescriptor field);

  String getInitializationErrorString();

  Descriptors.FieldDescriptor getOneofFieldDescriptor(
      Descriptors.OneofDescriptor oneof);

  Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

  int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

  @Override
  UnknownFieldSet getUnknownFields();

  /**
   * Returns 0 when the field is unset; check hasValue to tell that apart from an explicit 0.
   */
  int getValue();

  @Override
  boolean hasField(Descriptors.FieldDescriptor field);

  boolean hasOneof(Descriptors.OneofDescriptor oneof);

  /**
   * True only when field 1 was set; isInitialized depends on it.
   */
  boolean hasValue();

  @Override
  boolean isInitialized();
}
