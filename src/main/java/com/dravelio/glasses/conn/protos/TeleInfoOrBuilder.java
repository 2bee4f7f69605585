package com.dravelio.glasses.conn.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;

import java.util.List;
import java.util.Map;

/**
 * A read-only view of TeleInfo shared by the message and its builder. Each single-value field
 * comes with a has method so that a value of 0 can be told apart from an unset one. The array
 * fields have only a count and an indexed getter, and an empty array has a count of 0.
 */
public interface TeleInfoOrBuilder extends
    MessageOrBuilder {

  /**
   * 支持的文件数量
   * 
   *
   * @return Whether the supportFileCount field is set.
   */
  boolean hasSupportFileCount();
  /**
   * 支持的文件数量
   * 
   *
   * @return The supportFileCount.
   */
  int getSupportFileCount();

  /**
   * 支持的文件文件的空间
   * 
   *
   * @return Whether the supportFileSize field is set.
   */
  boolean hasSupportFileSize();
  /**
   * 支持的文件文件的空间
   * 
   *
   * @return The supportFileSize.
   */
  int getSupportFileSize();

  /**
   * 单行文字可显示的长度
   * 
   *
   * @return Whether the supportDisplayLen field is set.
   */
  boolean hasSupportDisplayLen();
  /**
   * 单行文字可显示的长度
   * 
   *
   * @return The supportDisplayLen.
   */
  int getSupportDisplayLen();

  /**
   * 一页包含的显示行数
   * 
   *
   * @return Whether the supportPageLines field is set.
   */
  boolean hasSupportPageLines();
  /**
   * 一页包含的显示行数
   * 
   *
   * @return The supportPageLines.
   */
  int getSupportPageLines();

  /**
   * 当前存储的文件名
   * 
   *
   * @return A list containing the fileNameArray.
   */
  List<String>
      getFileNameArrayList();
  /**
   * 当前存储的文件名
   * 
   *
   * @return The count of fileNameArray.
   */
  int getFileNameArrayCount();
  /**
   * 当前存储的文件名
   * 
   *
   * @param index The index of the element to return.
   * @return The fileNameArray at the given index.
   */
  String getFileNameArray(int index);
  /**
   * 当前存储的文件名
   * 
   *
   * @param index The index of the value to return.
   * @return The bytes of the fileNameArray at the given index.
   */
  ByteString
      getFileNameArrayBytes(int index);

  /**
   * 当前存储的文件的戳
   * 
   *
   * @return A list containing the createStampIdArray.
   */
  List<Integer> getCreateStampIdArrayList();
  /**
   * 当前存储的文件的戳
   * 
   *
   * @return The count of createStampIdArray.
   */
  int getCreateStampIdArrayCount();
  /**
   * 当前存储的文件的戳
   * 
   *
   * @param index The index of the element to return.
   * @return The createStampIdArray at the given index.
   */
  int getCreateStampIdArray(int index);

  /**
   * 当前存储的文件的戳
   * 
   *
   * @return A list containing the updateStampIdArray.
   */
  List<Integer> getUpdateStampIdArrayList();
  /**
   * 当前存储的文件的戳
   * 
   *
   * @return The count of updateStampIdArray.
   */
  int getUpdateStampIdArrayCount();
  /**
   * 当前存储的文件的戳
   * 
   *
   * @param index The index of the element to return.
   * @return The updateStampIdArray at the given index.
   */
  int getUpdateStampIdArray(int index);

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

  /**
   * Reports which required fields are unset. The result is empty when isInitialized() returns
   * true.
   */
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
