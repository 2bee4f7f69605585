package com.dravelio.glasses.conn.protos;

import com.google.protobuf.ea_2;
import com.google.protobuf.h8_2;
import com.google.protobuf.i4_2;
import com.google.protobuf.m4_2;
import com.google.protobuf.m8_2;
import com.google.protobuf.y3_2;

import java.util.List;
import java.util.Map;

/**
 * Implemented by both HeartBeatPacket and its Builder, so callers can read countValue from either.
 * hasCountValue() tells an explicit 0 apart from an unset field.
 */
public interface HeartBeatPacketOrBuilder extends
    // @@protoc_insertion_point(interface_extends:HeartBeatPacket)
    m8_2 {

  /**
   * @return Whether the countValue field is set.
   */
  boolean hasCountValue();
  /**
   * @return The countValue.
   */
  int getCountValue();

  List findInitializationErrors();

  @Override
  Map getAllFields();

  @Override
  h8_2 getDefaultInstanceForType();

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
}
