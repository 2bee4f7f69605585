package com.dravelio.glasses.conn.protos;

import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.i4_2;
import com.google.protobuf.m4_2;
import com.google.protobuf.y3_2;

import java.util.List;
import java.util.Map;

public interface AutomaticShutdownTimeOrBuilder extends MessageOrBuilder {
    List findInitializationErrors();

    @Override
    Map getAllFields();

    @Override
    default MessageLite getDefaultInstanceForType() {
        return getDefaultInstanceForType_2();
    }

    @Override
    Message getDefaultInstanceForType_2();

    @Override
    y3_2 getDescriptorForType();

    @Override
    Object getField(i4_2 fieldDescriptor);

    String getInitializationErrorString();

    /**
     * Returns 0 when the field is unset. Use hasMinutes() to tell an unset field from an explicit
     * 0.
     */
    int getMinutes();

    i4_2 getOneofFieldDescriptor(m4_2 oneofDescriptor);

    Object getRepeatedField(i4_2 fieldDescriptor, int index);

    int getRepeatedFieldCount(i4_2 fieldDescriptor);

    @Override
    UnknownFieldSet getUnknownFields();

    @Override
    boolean hasField(i4_2 fieldDescriptor);

    boolean hasMinutes();

    boolean hasOneof(m4_2 oneofDescriptor);

    /**
     * For this message, this is true only when hasMinutes() is true.
     */
    @Override
    boolean isInitialized();
}
