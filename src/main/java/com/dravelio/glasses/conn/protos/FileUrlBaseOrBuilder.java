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
 * Read-only view shared by FileUrlBase and its Builder, so code that only reads url_base can take
 * either one.
 */
public interface FileUrlBaseOrBuilder extends
    // @@protoc_insertion_point(interface_extends:FileUrlBase)
    MessageOrBuilder {

  /**
   * Forwards to getDefaultInstanceForType(), so implementers supply only the typed variant.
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

  /**
   * <code>optional string url_base = 1;</code>
   * @return Whether the urlBase field is set.
   */
  boolean hasUrlBase();
  /**
   * <code>optional string url_base = 1;</code>
   * @return The urlBase.
   */
  String getUrlBase();
  /**
   * <code>optional string url_base = 1;</code>
   * @return The bytes for urlBase.
   */
  ByteString
      getUrlBaseBytes();

  @Override
  boolean hasField(Descriptors.FieldDescriptor field);

  boolean hasOneof(Descriptors.OneofDescriptor oneof);

  @Override
  boolean isInitialized();
}
