/*
 * Read-only view shared by SetTimeInfo and its Builder, so code can read timestamp, timezone and
 * mode from either one without building first.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;

import java.util.List;
import java.util.Map;

public interface SetTimeInfoOrBuilder extends MessageOrBuilder {
    @Override
    Message getDefaultInstanceForType();

    List findInitializationErrors();

    @Override
    Map getAllFields();

    @Override
    Descriptors.Descriptor getDescriptorForType();

    @Override
    Object getField(Descriptors.FieldDescriptor fieldKey);

    String getInitializationErrorString();

    /**
     * Both implementations return Mode12H when mode is unset or holds an unknown number. Use
     * hasMode to tell these cases apart.
     */
    SetTimeInfo.TimeMode getMode();

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

    Object getRepeatedField(Descriptors.FieldDescriptor fieldKey, int i);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldKey);

    int getTimestamp();

    int getTimezone();

    @Override
    UnknownFieldSet getUnknownFields();

    @Override
    boolean hasField(Descriptors.FieldDescriptor fieldKey);

    boolean hasMode();

    boolean hasOneof(Descriptors.OneofDescriptor oneof);

    boolean hasTimestamp();

    boolean hasTimezone();

    /**
     * True only when both timestamp and timezone are present.
     */
    @Override
    boolean isInitialized();
}
