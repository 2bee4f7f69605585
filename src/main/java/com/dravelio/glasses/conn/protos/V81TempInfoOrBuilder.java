/*
 * Read-only contract shared by V81TempInfo and its Builder. It covers the temp value with its
 * presence flag, plus the reflective field, oneof and initialization queries of MessageOrBuilder,
 * so callers can read either one the same way.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;

import java.util.List;
import java.util.Map;

public interface V81TempInfoOrBuilder extends MessageOrBuilder {

    List findInitializationErrors();

    @Override
    Map getAllFields();

    @Override
    Message getDefaultInstanceForType();

    @Override
    Descriptors.Descriptor getDescriptorForType();

    @Override
    Object getField(Descriptors.FieldDescriptor fieldKey);

    String getInitializationErrorString();

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

    Object getRepeatedField(Descriptors.FieldDescriptor fieldKey, int index);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldKey);

    /**
     * Returns 0 when temp is unset, so use hasTemp to tell an absent value from a real 0.
     */
    int getTemp();

    @Override
    UnknownFieldSet getUnknownFields();

    @Override
    boolean hasField(Descriptors.FieldDescriptor fieldKey);

    boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

    /**
     * True only when temp was explicitly set or parsed, including a value of 0.
     */
    boolean hasTemp();

    @Override
    boolean isInitialized();
}
