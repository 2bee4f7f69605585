/*
 * Declares the read view that both FlowStatus and its Builder implement: presence and value of
 * type, plus the reflective MessageOrBuilder accessors restated here. Read-only code can take this
 * type and work with either a built message or a builder still being filled.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Message;
import com.google.protobuf.Descriptors;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;
import java.util.Map;

public interface FlowStatusOrBuilder extends
        MessageOrBuilder {

    /**
     * <code>required .FlowStatus.FlowStatusType type = 1;</code>
     *
     * @return Whether the type field is set.
     */
    boolean hasType();

    /**
     * <code>required .FlowStatus.FlowStatusType type = 1;</code>
     *
     * @return The type.
     */
    FlowStatus.FlowStatusType getType();

    /**
     * This default forwards to getDefaultInstanceForType, which each implementor narrows to
     * FlowStatus.
     */

    @Override
    Message
    getDefaultInstanceForType();

    /**
     * For both implementors this is true only when type is set, since type is the message's one
     * required field.
     */
    @Override
    boolean isInitialized();

    List findInitializationErrors();

    String getInitializationErrorString();

    @Override
    Descriptors.Descriptor
    getDescriptorForType();

    /**
     * Holds only fields that are present, so it is empty while type is unset.
     */
    @Override
    Map getAllFields();

    boolean hasOneof(
            Descriptors.OneofDescriptor oneof);

    Descriptors.FieldDescriptor getOneofFieldDescriptor(
            Descriptors.OneofDescriptor oneof);

    @Override
    boolean hasField(
            Descriptors.FieldDescriptor field);

    @Override
    Object getField(
            Descriptors.FieldDescriptor field);

    int getRepeatedFieldCount(
            Descriptors.FieldDescriptor field);

    Object getRepeatedField(
            Descriptors.FieldDescriptor field, int index);

    @Override
    UnknownFieldSet
    getUnknownFields();
}
