/*
 * Declares the read side shared by AutomaticShutdownTime and its Builder, so callers can inspect a
 * message whether it is built or still being assembled. Alongside the minutes pair, it restates
 * the reflective MessageOrBuilder accessors.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;

import java.util.List;
import java.util.Map;

public interface AutomaticShutdownTimeOrBuilder extends MessageOrBuilder {
    List findInitializationErrors();

    @Override
    Map getAllFields();

    @Override
    Message getDefaultInstanceForType();

    @Override
    Descriptors.Descriptor getDescriptorForType();

    @Override
    Object getField(Descriptors.FieldDescriptor fieldDescriptor);

    String getInitializationErrorString();

    int getMinutes();

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

    Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

    @Override
    UnknownFieldSet getUnknownFields();

    @Override
    boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

    /**
     * True only when minutes was set or read from input. Otherwise getMinutes returns 0, so check
     * this first to tell an absent value from 0.
     */
    boolean hasMinutes();

    boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

    @Override
    boolean isInitialized();
}
