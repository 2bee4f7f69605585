package com.dravelio.glasses.conn.protos;

import com.google.protobuf.ea_2;
import com.google.protobuf.h8_2;
import com.google.protobuf.i4_2;
import com.google.protobuf.k8_2;
import com.google.protobuf.m4_2;
import com.google.protobuf.m8_2;
import com.google.protobuf.y3_2;

import java.util.List;
import java.util.Map;

/**
 * Read-only view shared by FlowStatus and its Builder, so code can query type without knowing
 * whether it holds a built message or one still being filled.
 */
public interface FlowStatusOrBuilder extends
        m8_2 {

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
     * This default forwards to getDefaultInstanceForType_2, which each implementor narrows to
     * FlowStatus.
     */
    @Override
    default k8_2
    getDefaultInstanceForType() {
        return getDefaultInstanceForType_2();
    }

    @Override
    h8_2
    getDefaultInstanceForType_2();

    @Override
    boolean isInitialized();

    List findInitializationErrors();

    String getInitializationErrorString();

    @Override
    y3_2
    getDescriptorForType();

    @Override
    Map getAllFields();

    boolean hasOneof(
            m4_2 oneof);

    i4_2 getOneofFieldDescriptor(
            m4_2 oneof);

    @Override
    boolean hasField(
            i4_2 field);

    @Override
    Object getField(
            i4_2 field);

    int getRepeatedFieldCount(
            i4_2 field);

    Object getRepeatedField(
            i4_2 field, int index);

    @Override
    ea_2
    getUnknownFields();
}
