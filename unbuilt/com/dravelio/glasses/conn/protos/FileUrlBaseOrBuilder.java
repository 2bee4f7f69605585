package com.dravelio.glasses.conn.protos;

import com.google.protobuf.ByteString;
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
 * Read-only view shared by FileUrlBase and its Builder, so code that only reads url_base can take
 * either one.
 */
public interface FileUrlBaseOrBuilder extends
    // @@protoc_insertion_point(interface_extends:FileUrlBase)
    MessageOrBuilder {

  /**
   * Forwards to getDefaultInstanceForType_2(), so implementers supply only the typed variant.
   */
  @Override
  default MessageLite getDefaultInstanceForType() {
    return getDefaultInstanceForType_2();
  }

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
  boolean hasField(i4_2 field);

  boolean hasOneof(m4_2 oneof);

  @Override
  boolean isInitialized();
}
