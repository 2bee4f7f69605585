package com.dravelio.glasses.conn.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;
import java.util.Map;

/**
 * This read side is shared by TranslateStatus and its Builder, so code that only reads fields can
 * accept either. Both getStatus implementations return TranslatePrepare rather than null when
 * unset, and the string getters return an empty string. Use the has methods to tell an unset field
 * from a default value.
 */
public interface TranslateStatusOrBuilder extends
    // @@protoc_insertion_point(interface_extends:TranslateStatus)
    MessageOrBuilder {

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
   * <code>required .TranslateStatus.TranslateState status = 1;</code>
   * @return Whether the status field is set.
   */
  boolean hasStatus();
  /**
   * <code>required .TranslateStatus.TranslateState status = 1;</code>
   * @return The status.
   */
  TranslateStatus.TranslateState getStatus();

  /**
   * <code>optional string originalLanguage = 2;</code>
   * @return Whether the originalLanguage field is set.
   */
  boolean hasOriginalLanguage();
  /**
   * <code>optional string originalLanguage = 2;</code>
   * @return The originalLanguage.
   */
  String getOriginalLanguage();
  /**
   * <code>optional string originalLanguage = 2;</code>
   * @return The bytes for originalLanguage.
   */
  ByteString
      getOriginalLanguageBytes();

  /**
   * <code>optional string translatedLanguage = 3;</code>
   * @return Whether the translatedLanguage field is set.
   */
  boolean hasTranslatedLanguage();
  /**
   * <code>optional string translatedLanguage = 3;</code>
   * @return The translatedLanguage.
   */
  String getTranslatedLanguage();
  /**
   * <code>optional string translatedLanguage = 3;</code>
   * @return The bytes for translatedLanguage.
   */
  ByteString
      getTranslatedLanguageBytes();
}
