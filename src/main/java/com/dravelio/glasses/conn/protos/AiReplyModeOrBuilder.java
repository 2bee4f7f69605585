/*
 * Declares the read side shared by AiReplyMode and its Builder: whether the boolean state is
 * present and what it holds, plus introspection methods from MessageOrBuilder restated with raw
 * List and Map types. Callers can read either object through it without knowing which one they
 * have.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;

import java.util.List;
import java.util.Map;

public interface AiReplyModeOrBuilder extends
    MessageOrBuilder {

  /**
   * Tells an unset field apart from an explicit false, which getState alone cannot do.
   */
  boolean hasState();

  boolean getState();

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

  @Override
  boolean isInitialized();
}
