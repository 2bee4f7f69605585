/*
 * Declares the read view shared by StorageInfo and its Builder: hasState and getState, plus
 * MessageOrBuilder reflection methods re-declared with raw List and Map types. Code can read
 * either a finished message or a builder in progress through this one type.
 */
package com.dravelio.glasses.conn.protos;

import java.util.List;
import java.util.Map;

@SuppressWarnings("all")
public interface StorageInfoOrBuilder extends
        // @@protoc_insertion_point(interface_extends:StorageInfo)
        com.google.protobuf.MessageOrBuilder {

    List findInitializationErrors();

    @Override
    Map getAllFields();

    @Override
    com.google.protobuf.Message getDefaultInstanceForType();

    @Override
    com.google.protobuf.Descriptors.Descriptor getDescriptorForType();

    @Override
    Object getField(com.google.protobuf.Descriptors.FieldDescriptor field);

    String getInitializationErrorString();

    com.google.protobuf.Descriptors.FieldDescriptor getOneofFieldDescriptor(com.google.protobuf.Descriptors.OneofDescriptor oneof);

    Object getRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, int index);

    int getRepeatedFieldCount(com.google.protobuf.Descriptors.FieldDescriptor field);

    @Override
    com.google.protobuf.UnknownFieldSet getUnknownFields();

    @Override
    boolean hasField(com.google.protobuf.Descriptors.FieldDescriptor field);

    boolean hasOneof(com.google.protobuf.Descriptors.OneofDescriptor oneof);

    /**
     * In both implementations this is true only when state has been set.
     */
    @Override
    boolean isInitialized();

    /**
     * <pre>
     *储存状态
     * </pre>
     *
     * <code>required .StorageInfo.StorageState state = 1;</code>
     *
     * @return Whether the state field is set.
     */
    boolean hasState();

    /**
     * <pre>
     *储存状态
     * </pre>
     *
     * <code>required .StorageInfo.StorageState state = 1;</code>
     *
     * @return The state.
     */
    StorageInfo.StorageState getState();
}
