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
 * Read access shared by SetTimeInfo and its Builder. The has* methods report presence, because an
 * unset field still returns a value.
 */
public interface SetTimeInfoOrBuilder extends MessageOrBuilder {
    @Override
    Message getDefaultInstanceForType();

    List findInitializationErrors();

    @Override
    Map getAllFields();

    @Override
    y3_2 getDescriptorForType();

    @Override
    Object getField(i4_2 fieldKey);

    String getInitializationErrorString();

    /**
     * Returns Mode12H when mode is unset.
     */
    SetTimeInfo.TimeMode getMode();

    i4_2 getOneofFieldDescriptor(m4_2 oneof);

    Object getRepeatedField(i4_2 fieldKey, int i);

    int getRepeatedFieldCount(i4_2 fieldKey);

    /**
     * Returns 0 when unset; check hasTimestamp() to tell the two apart.
     */
    int getTimestamp();

    int getTimezone();

    @Override
    UnknownFieldSet getUnknownFields();

    @Override
    boolean hasField(i4_2 fieldKey);

    boolean hasMode();

    boolean hasOneof(m4_2 oneof);

    boolean hasTimestamp();

    boolean hasTimezone();

    @Override
    boolean isInitialized();
}
