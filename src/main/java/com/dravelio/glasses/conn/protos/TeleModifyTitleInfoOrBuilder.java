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
 * Read-only view shared by the message and its Builder. Code written against it works for either
 * without building.
 */
public interface TeleModifyTitleInfoOrBuilder extends
    // @@protoc_insertion_point(interface_extends:TeleModifyTitleInfo)
    MessageOrBuilder {

  /**
   * Bridges the base-typed getter to the typed getDefaultInstanceForType, so implementers supply
   * only the typed one.
   */

  /**
   * Together with isInitialized, these report which required fields are missing.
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

  @Override
  boolean isInitialized();

  /**
   * <pre>
   * 文件标识
   * </pre>
   *
   * <code>required int32 file_stamp_id = 1;</code>
   * @return Whether the fileStampId field is set.
   */
  boolean hasFileStampId();
  /**
   * <pre>
   * 文件标识
   * </pre>
   *
   * <code>required int32 file_stamp_id = 1;</code>
   * @return The fileStampId.
   */
  int getFileStampId();

  /**
   * <pre>
   * 文件名称
   * </pre>
   *
   * <code>required string file_name = 2;</code>
   * @return Whether the fileName field is set.
   */
  boolean hasFileName();
  /**
   * <pre>
   * 文件名称
   * </pre>
   *
   * <code>required string file_name = 2;</code>
   * @return The fileName.
   */
  String getFileName();
  /**
   * <pre>
   * 文件名称
   * </pre>
   *
   * <code>required string file_name = 2;</code>
   * @return The bytes for fileName.
   */
  ByteString
      getFileNameBytes();

  /**
   * <pre>
   * 更新时间戳
   * </pre>
   *
   * <code>required int32 update_stamp_id = 3;</code>
   * @return Whether the updateStampId field is set.
   */
  boolean hasUpdateStampId();
  /**
   * <pre>
   * 更新时间戳
   * </pre>
   *
   * <code>required int32 update_stamp_id = 3;</code>
   * @return The updateStampId.
   */
  int getUpdateStampId();
}
