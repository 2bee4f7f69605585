package com.dravelio.glasses.conn.protos;

import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.i4_2;
import com.google.protobuf.m4_2;
import com.google.protobuf.y3_2;

import java.util.List;
import java.util.Map;

/**
 * Read access shared by the built message and its builder.
 */
public interface ConfigValueOrBuilder extends MessageOrBuilder {
  @Override
  default MessageLite getDefaultInstanceForType() {
    return getDefaultInstanceForType_2();
  }

  List<String> findInitializationErrors();

  @Override
  Map<i4_2, Object> getAllFields();

  @Override
  Message getDefaultInstanceForType_2();

  @Override
  y3_2 getDescriptorForType();

  @Override
  Object getField(i4_2 field);

  String getInitializationErrorString();

  i4_2 getOneofFieldDescriptor(
      m4_2 oneof);

  Object getRepeatedField(i4_2 field, int index);

  int getRepeatedFieldCount(i4_2 field);

  @Override
  UnknownFieldSet getUnknownFields();

  /**
   * Returns 0 when the field is unset; call hasValue to tell that apart from an explicit 0.
   */
  int getValue();

  @Override
  boolean hasField(i4_2 field);

  boolean hasOneof(m4_2 oneof);

  boolean hasValue();

  @Override
  boolean isInitialized();
}
