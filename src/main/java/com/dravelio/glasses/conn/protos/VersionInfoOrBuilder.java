package com.dravelio.glasses.conn.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;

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
