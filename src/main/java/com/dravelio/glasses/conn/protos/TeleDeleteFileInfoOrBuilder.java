package com.dravelio.glasses.conn.protos;

import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;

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
  Descriptors.Descriptor
      getDescriptorForType();

  /**
   * The MessageLite form forwards to getDefaultInstanceForType, so an implementer only needs to
   * supply that method.
   */

  @Override
  Message getDefaultInstanceForType();

  List findInitializationErrors();

  @Override
  Map getAllFields();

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
