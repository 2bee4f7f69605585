/*
 * Declares the read-only accessors that OpticalFunctionInfo and its Builder share, so code can
 * read the type field, its presence and reflective field data from either one without caring which
 * it holds.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;
import java.util.Map;

public interface OpticalFunctionInfoOrBuilder extends MessageOrBuilder {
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

    Object getRepeatedField(Descriptors.FieldDescriptor fieldKey, int i);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldKey);

    boolean getType();

    @Override
    UnknownFieldSet getUnknownFields();

    @Override
    boolean hasField(Descriptors.FieldDescriptor fieldKey);

    boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

    /**
     * getType returns false both when type is unset and when it is set to false, so check this
     * first to tell the two apart.
     */
    boolean hasType();

    @Override
    boolean isInitialized();
}
