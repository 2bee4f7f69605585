/*
 * Declares the read view shared by WearCheck and its Builder: the type accessors plus the
 * MessageOrBuilder reflection methods, so callers can read either a built message or one still
 * being built through the same type.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;
import java.util.Map;

public interface WearCheckOrBuilder extends MessageOrBuilder {
    List<String> findInitializationErrors();

    @Override // com.google.protobuf.MessageOrBuilder
    Map<Descriptors.FieldDescriptor, Object> getAllFields();

    @Override // com.google.protobuf.MessageOrBuilder
    Message getDefaultInstanceForType();

    @Override // com.google.protobuf.MessageOrBuilder
    Descriptors.Descriptor getDescriptorForType();

    @Override // com.google.protobuf.MessageOrBuilder
    Object getField(Descriptors.FieldDescriptor fieldKey);

    String getInitializationErrorString();

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

    Object getRepeatedField(Descriptors.FieldDescriptor fieldKey, int i);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldKey);

    /**
     * Returns TypeOn when type is unset, so callers must check hasType to tell the two apart.
     */
    WearCheck.CheckType getType();

    @Override // com.google.protobuf.MessageOrBuilder
    UnknownFieldSet getUnknownFields();

    boolean hasField(Descriptors.FieldDescriptor fieldKey);

    boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

    /**
     * True only when type was set or parsed with a known value; isInitialized is true exactly when
     * this is.
     */
    boolean hasType();

    @Override
    boolean isInitialized();
}
