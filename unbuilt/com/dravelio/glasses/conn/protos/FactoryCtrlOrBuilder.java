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
 * Read access shared by FactoryCtrl and its Builder, so a caller can inspect either one without
 * building.
 */
public interface  FactoryCtrlOrBuilder extends
        // @@protoc_insertion_point(interface_extends:FactoryCtrl)
        m8_2 {

    @Override
    default k8_2 getDefaultInstanceForType() {
        // Delegates to getDefaultInstanceForType_2, which each implementer supplies, so both
        // lookups return the same instance.
        return getDefaultInstanceForType_2();
    }

    List findInitializationErrors();

    @Override
    Map getAllFields();

    @Override
    h8_2 getDefaultInstanceForType_2();

    @Override
    y3_2 getDescriptorForType();

    @Override
    Object getField(i4_2 field);

    String getInitializationErrorString();

    i4_2 getOneofFieldDescriptor(m4_2 oneof);

    Object getRepeatedField(i4_2 field, int index);

    int getRepeatedFieldCount(i4_2 field);

    @Override
    ea_2 getUnknownFields();

    @Override
    boolean hasField(i4_2 field);

    boolean hasOneof(m4_2 oneof);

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
