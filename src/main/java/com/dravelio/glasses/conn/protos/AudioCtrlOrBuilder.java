/*
 * Declares the read-only view shared by AudioCtrl and its Builder, so code can read action, its
 * presence and the reflective message data from either without caring which it has.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Message;
import com.google.protobuf.Descriptors;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;
import java.util.Map;

public interface AudioCtrlOrBuilder extends MessageOrBuilder {

    @Override
    Message getDefaultInstanceForType();

    List findInitializationErrors();

    /**
     * Returns AudioStop when action is unset or unknown, so check hasAction first.
     */
    AudioCtrl.AudioAction getAction();

    @Override
    Map getAllFields();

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

    /**
     * True only when action was set explicitly, even if its value is AudioStop (0).
     */
    boolean hasAction();

    @Override
    boolean hasField(Descriptors.FieldDescriptor field);

    boolean hasOneof(Descriptors.OneofDescriptor oneof);

    @Override
    boolean isInitialized();
}
