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

public interface AppErrorCodeOrBuilder extends
    MessageOrBuilder {

  @Override
  default MessageLite getDefaultInstanceForType() {
    return getDefaultInstanceForType_2();
  }

  /**
   * Lists the required fields that are unset, such as type.
   */
  List findInitializationErrors();

  @Override
  Map getAllFields();

  @Override
  Message getDefaultInstanceForType_2();

  @Override
  y3_2 getDescriptorForType();

  @Override
  Object getField(i4_2 field);

  String getInitializationErrorString();

  i4_2 getOneofFieldDescriptor(m4_2 oneof);

  Object getRepeatedField(i4_2 field, int index);

  int getRepeatedFieldCount(i4_2 field);

  /**
   * Never null. An unset or unknown number reads as NoNetwork.
   */
  public abstract AppErrorCode.ErrorCode getType();

  @Override
  UnknownFieldSet getUnknownFields();

  @Override
  boolean hasField(i4_2 field);

  boolean hasOneof(m4_2 oneof);

  /**
   * The only way to tell an unset type from an explicit NoNetwork.
   */
  public abstract boolean hasType();

  @Override
  boolean isInitialized();
}
