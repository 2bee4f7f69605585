/*
 * Read-only view shared by OTAState and its Builder. It offers presence checks and getters for
 * type, progress and msg, plus the reflection methods of MessageOrBuilder, so callers can read
 * either form without building.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Message;
import com.google.protobuf.Descriptors;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;

import java.util.List;
import java.util.Map;

public interface OTAStateOrBuilder extends
    
    MessageOrBuilder {

  boolean hasType();
  
  OTAState.StateType getType();

  boolean hasProgress();
  
  int getProgress();

  boolean hasMsg();
  
  /**
   * getMsg and getMsgBytes read the same stored field; in both implementations each call may
   * switch the stored form between String and ByteString.
   */
  String getMsg();
  
  ByteString
      getMsgBytes();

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

  @Override
  boolean isInitialized();
}
