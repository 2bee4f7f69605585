package com.dravelio.glasses.conn.protos;

import java.util.List;
import java.util.Map;

/**
 * Implemented by both StorageInfo and its Builder, so code that only reads state can accept
 * either. getState cannot tell an unset field from StateNormal, so call hasState first when the
 * difference matters.
 */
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
    com.google.protobuf.y3_2 getDescriptorForType();

    @Override
    Object getField(com.google.protobuf.i4_2 field);

    String getInitializationErrorString();

    com.google.protobuf.i4_2 getOneofFieldDescriptor(com.google.protobuf.m4_2 oneof);

    Object getRepeatedField(com.google.protobuf.i4_2 field, int index);

    int getRepeatedFieldCount(com.google.protobuf.i4_2 field);

    @Override
    com.google.protobuf.UnknownFieldSet getUnknownFields();

    @Override
    boolean hasField(com.google.protobuf.i4_2 field);

    boolean hasOneof(com.google.protobuf.m4_2 oneof);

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
