package com.dravelio.glasses.conn.protos;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.i4_2;
import com.google.protobuf.m4_2;
import com.google.protobuf.y3_2;

import java.util.List;
import java.util.Map;

/**
 * Read-only view shared by StaLiveState and its builder. hasState reports presence. getState
 * returns start_success when the field is unset.
 */
public interface StaLiveStateOrBuilder extends MessageOrBuilder {

    boolean hasState();

    StaLiveState.LiveState getState();

    @Override
    Message getDefaultInstanceForType();

    List findInitializationErrors();

    String getInitializationErrorString();

    @Override
    boolean isInitialized();

    @Override
    UnknownFieldSet getUnknownFields();

    boolean hasOneof(m4_2 oneof);

    i4_2 getOneofFieldDescriptor(m4_2 oneof);

    @Override
    boolean hasField(i4_2 field);

    @Override
    Object getField(i4_2 field);

    int getRepeatedFieldCount(i4_2 field);

    Object getRepeatedField(i4_2 field, int index);

    @Override
    y3_2 getDescriptorForType();

    @Override
    Map getAllFields();
}
