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
 * Read-only view shared by the message and its Builder. Code written against it works for either
 * without building.
 */
public interface TeleModifyTitleInfoOrBuilder extends
    // @@protoc_insertion_point(interface_extends:TeleModifyTitleInfo)
    m8_2 {

  /**
   * Bridges the base-typed getter to the typed getDefaultInstanceForType_2, so implementers supply
   * only the typed one.
   */
  @Override
  default k8_2 getDefaultInstanceForType() {
    return getDefaultInstanceForType_2();
  }

  /**
   * Together with isInitialized, these report which required fields are missing.
   */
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
  m_2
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
