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
 * A read-only view shared by TeleDeleteFileInfo and its Builder, so code that only reads
 * fileStampId can accept either one.
 */
public interface TeleDeleteFileInfoOrBuilder extends
    MessageOrBuilder {

  /**
   * 要删除的文件戳
   * 
   *
   * @return Whether the fileStampId field is set.
   */
  boolean hasFileStampId();
  /**
   * 要删除的文件戳
   * 
   *
   * @return The fileStampId.
   */
  int getFileStampId();

  /**
   * Returns the descriptor for this message type.
   */
  @Override
  y3_2
      getDescriptorForType();

  /**
   * The MessageLite form forwards to getDefaultInstanceForType_2, so an implementer only needs to
   * supply that method.
   */
  @Override
  default MessageLite getDefaultInstanceForType() {
    return getDefaultInstanceForType_2();
  }

  @Override
  Message getDefaultInstanceForType_2();

  List findInitializationErrors();

  @Override
  Map getAllFields();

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
