package com.dravelio.glasses.conn.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.i4_2;
import com.google.protobuf.m4_2;
import com.google.protobuf.y3_2;

import java.util.List;
import java.util.Map;

/**
 * Read view shared by VersionInfo and its Builder, so type, ver and tpVersion can be read from
 * either. Each field has a has method because its getter alone returns a default when unset:
 * VerFirmware, an empty string or 0.
 */
public interface VersionInfoOrBuilder extends
    // @@protoc_insertion_point(interface_extends:VersionInfo)
    MessageOrBuilder {

  @Override
  Message getDefaultInstanceForType();

  List findInitializationErrors();

  @Override
  Map getAllFields();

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

  /**
   * <code>required .VersionInfo.VersionType type = 1;</code>
   * @return Whether the type field is set.
   */
  boolean hasType();
  /**
   * <code>required .VersionInfo.VersionType type = 1;</code>
   * @return The type.
   */
  VersionInfo.VersionType getType();

  /**
   * <code>optional string ver = 2;</code>
   * @return Whether the ver field is set.
   */
  boolean hasVer();
  /**
   * <code>optional string ver = 2;</code>
   * @return The ver.
   */
  String getVer();
  /**
   * <code>optional string ver = 2;</code>
   * @return The bytes for ver.
   */
  ByteString
      getVerBytes();

  /**
   * @return Whether the tpVersion field is set.
   */
  boolean hasTpVersion();
  /**
   * @return The tpVersion.
   */
  int getTpVersion();
}
