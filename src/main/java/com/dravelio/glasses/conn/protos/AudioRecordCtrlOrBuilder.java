/*
 * Declares the read view shared by AudioRecordCtrl and its Builder, so code can read either one:
 * the two field getters with their presence checks, plus the reflective message queries.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;
import java.util.Map;

public interface AudioRecordCtrlOrBuilder extends MessageOrBuilder {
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

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

    Object getRepeatedField(Descriptors.FieldDescriptor field, int i);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

    /**
     * Returns 0 when totalTime is unset; hasTotalTime tells that apart from an explicit 0.
     */
    int getTotalTime();

    /**
     * Both implementations return TypeStart when type is unset, so pair this with hasType.
     */
    AudioRecordCtrl.CtrlType getType();

    @Override
    UnknownFieldSet getUnknownFields();

    @Override
    boolean hasField(Descriptors.FieldDescriptor field);

    boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

    boolean hasTotalTime();

    boolean hasType();

    @Override
    boolean isInitialized();
}
