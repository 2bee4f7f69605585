/*
 * Declares the read-only accessors that StaLiveState and its Builder share: a presence check and a
 * getter for the single LiveState field. The rest redeclares MessageOrBuilder's reflective and
 * initialization queries.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;

import java.util.List;
import java.util.Map;

public interface StaLiveStateOrBuilder extends MessageOrBuilder {

    boolean hasState();

    /**
     * StaLiveState and its Builder return start_success when the stored number maps to no
     * LiveState constant. Check hasState to tell an absent field from that default.
     */
    StaLiveState.LiveState getState();

    /**
     * From here down the methods only restate MessageOrBuilder members and add no fields.
     */
    @Override
    Message getDefaultInstanceForType();

    List findInitializationErrors();

    String getInitializationErrorString();

    @Override
    boolean isInitialized();

    @Override
    UnknownFieldSet getUnknownFields();

    boolean hasOneof(Descriptors.OneofDescriptor oneof);

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

    @Override
    boolean hasField(Descriptors.FieldDescriptor field);

    @Override
    Object getField(Descriptors.FieldDescriptor field);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

    Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

    @Override
    Descriptors.Descriptor getDescriptorForType();

    @Override
    Map getAllFields();
}
