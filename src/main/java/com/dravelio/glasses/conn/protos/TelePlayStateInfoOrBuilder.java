/*
 * Declares the read-only view of a TelePlayStateInfo message and its builder. It offers a presence
 * check and a getter for each field: the active state is an enum, the file name is text and the
 * rest are ints. The reflective MessageOrBuilder methods are redeclared alongside them.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Message;
import com.google.protobuf.Descriptors;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;

import java.util.List;
import java.util.Map;

public interface TelePlayStateInfoOrBuilder extends MessageOrBuilder {
    /**
     * Returns the enum type nested in TelePlayStateInfo.
     */
    TelePlayStateInfo.TeleActiveType getActive();

    @Override
    Map getAllFields();

    int getCurRow();

    @Override
    Message getDefaultInstanceForType();

    @Override
    Descriptors.Descriptor getDescriptorForType();

    @Override
    Object getField(Descriptors.FieldDescriptor fieldKey);

    String getFileName();

    /**
     * Returns the fileName field as ByteString rather than String.
     */
    ByteString getFileNameBytes();

    int getFileOffset();

    int getFileStampId();

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

    int getPlayTime();

    Object getRepeatedField(Descriptors.FieldDescriptor fieldKey, int index);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldKey);

    @Override
    UnknownFieldSet getUnknownFields();

    /**
     * Presence is reported by these has* methods separately from the getters above, so a getter's
     * result alone does not show whether the field was set.
     */
    boolean hasActive();

    boolean hasCurRow();

    @Override
    boolean hasField(Descriptors.FieldDescriptor fieldKey);

    boolean hasFileName();

    boolean hasFileOffset();

    boolean hasFileStampId();

    boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

    boolean hasPlayTime();

    List findInitializationErrors();

    String getInitializationErrorString();

    @Override
    boolean isInitialized();
}
