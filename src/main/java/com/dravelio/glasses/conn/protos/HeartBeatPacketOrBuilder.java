/*
 * A read-only view of countValue shared by HeartBeatPacket and its Builder, so code can read
 * either one through a single type. It also redeclares the reflective MessageOrBuilder accessors,
 * some with raw List and Map types.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Message;
import com.google.protobuf.Descriptors;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;
import java.util.Map;

public interface HeartBeatPacketOrBuilder extends
    // @@protoc_insertion_point(interface_extends:HeartBeatPacket)
    MessageOrBuilder {

  /**
   * @return Whether the countValue field is set.
   */
  boolean hasCountValue();
  /**
   * @return The countValue.
   */
  int getCountValue();

  /**
   * Lists the paths of missing required fields; here only countValue can be missing.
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

  /**
   * In both implementations shown, this is true only when countValue is present.
   */
  @Override
  boolean isInitialized();
}
