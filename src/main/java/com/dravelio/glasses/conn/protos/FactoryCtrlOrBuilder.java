/*
 * Declares the read-only view shared by FactoryCtrl and its Builder, so callers can check whether
 * type is set and read it from either a built message or a builder being filled.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Message;
import com.google.protobuf.Descriptors;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;
import java.util.Map;

public interface  FactoryCtrlOrBuilder extends
        // @@protoc_insertion_point(interface_extends:FactoryCtrl)
        MessageOrBuilder {

    /**
     * The reflective accessors from here on re-declare methods of MessageOrBuilder, and only the
     * final two, hasType and getType, are specific to this message.
     */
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

    /**
     * <code>required .CtrlType type = 1 [default = TypeStart];</code>
     * @return Whether the type field is set.
     */
    boolean hasType();
    /**
     * <code>required .CtrlType type = 1 [default = TypeStart];</code>
     * @return The type.
     */
    FactoryCtrl.CtrlType getType();
}
