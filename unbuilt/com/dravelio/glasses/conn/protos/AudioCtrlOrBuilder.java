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
 * Implemented by both AudioCtrl and its Builder, so read-only code can accept either.
 */
public interface AudioCtrlOrBuilder extends m8_2 {
    @Override
    default k8_2 getDefaultInstanceForType() {
        return getDefaultInstanceForType_2();
    }

    @Override
    h8_2 getDefaultInstanceForType_2();

    List findInitializationErrors();

    /**
     * Never returns null; unset or unrecognized values read as AudioStop.
     */
    AudioCtrl.AudioAction getAction();

    @Override
    Map getAllFields();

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

    /**
     * The only way to tell an explicit AudioStop from an absent action.
     */
    boolean hasAction();

    @Override
    boolean hasField(i4_2 field);

    boolean hasOneof(m4_2 oneof);

    @Override
    boolean isInitialized();
}
