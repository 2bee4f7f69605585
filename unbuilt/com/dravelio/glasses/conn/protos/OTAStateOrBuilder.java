package com.dravelio.glasses.conn.protos;

import com.google.protobuf.ea_2;
import com.google.protobuf.h8_2;
import com.google.protobuf.i4_2;
import com.google.protobuf.m4_2;
import com.google.protobuf.m8_2;
import com.google.protobuf.m_2;
import com.google.protobuf.y3_2;

import java.util.List;
import java.util.Map;

/**
 * Read access shared by OTAState and its Builder.
 */
public interface OTAStateOrBuilder extends
    
    m8_2 {

  
  /**
   * Reports whether type was set or parsed. getType() returns StateUnStart when it is absent.
   */
  boolean hasType();
  
  OTAState.StateType getType();

  
  boolean hasProgress();
  
  int getProgress();

  
  /**
   * An absent msg reads as "" by default.
   */
  boolean hasMsg();
  
  String getMsg();
  
  m_2
      getMsgBytes();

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

  /**
   * Returns true only when both type and progress are present.
   */
  @Override
  boolean isInitialized();
}
