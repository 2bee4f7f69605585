/*
 * Read-only view shared by MusicCtrl and its Builder, so code can read the action, and the
 * message's reflective data, from either a built message or one still being built.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;

import java.util.List;
import java.util.Map;

public interface MusicCtrlOrBuilder extends MessageOrBuilder {

    List findInitializationErrors();

    /**
     * Both implementations return MusicPlay both for an unset field and for an unrecognized
     * number, so use hasAction to tell an explicit MusicPlay from no action.
     */
    MusicCtrl.MusicAction getAction();

    @Override
    Map getAllFields();

    @Override
    Message getDefaultInstanceForType();

    @Override
    Descriptors.Descriptor getDescriptorForType();

    @Override
    Object getField(Descriptors.FieldDescriptor fieldKey);

    String getInitializationErrorString();

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

    Object getRepeatedField(Descriptors.FieldDescriptor fieldKey, int i);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldKey);

    @Override
    UnknownFieldSet getUnknownFields();

    boolean hasAction();

    @Override
    boolean hasField(Descriptors.FieldDescriptor fieldKey);

    boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

    @Override
    boolean isInitialized();
}
