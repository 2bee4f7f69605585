package com.dravelio.glasses.conn.protos;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.i4_2;
import com.google.protobuf.m4_2;
import com.google.protobuf.y3_2;

import java.util.List;
import java.util.Map;

/**
 * Read-only view shared by AiReplyMode and its builder.
 */
public interface AiReplyModeOrBuilder extends
    MessageOrBuilder {

  /**
   * Tells an unset state apart from an explicit false, which getState() alone cannot do.
   */
  boolean hasState();

  /**
   * Returns false when unset; check hasState() to tell the two apart.
   */
  boolean getState();

  List findInitializationErrors();

  @Override
  Map getAllFields();

  @Override
  Message getDefaultInstanceForType();

  @Override
  y3_2 getDescriptorForType();

  @Override
  Object getField(i4_2 field);

  String getInitializationErrorString();

  i4_2 getOneofFieldDescriptor(m4_2 oneof);

  Object getRepeatedField(i4_2 field, int index);

  int getRepeatedFieldCount(i4_2 field);

  @Override
  UnknownFieldSet getUnknownFields();

  @Override
  boolean hasField(i4_2 field);

  boolean hasOneof(m4_2 oneof);

  @Override
  boolean isInitialized();
}
