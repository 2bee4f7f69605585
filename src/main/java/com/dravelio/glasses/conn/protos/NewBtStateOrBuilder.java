/*
 * Declares the read-only view that NewBtState and its Builder share: a presence check and a
 * ConnectState getter for each of the four state fields, plus the MessageOrBuilder reflective
 * accessors. Code can read either form through it without changing it.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;
import java.util.Map;

public interface NewBtStateOrBuilder extends MessageOrBuilder {
    NewBtState.ConnectState getA2DpState();

    @Override
    Map<Descriptors.FieldDescriptor, Object> getAllFields();

    NewBtState.ConnectState getBtState();

    @Override
    Message getDefaultInstanceForType();

    @Override
    Descriptors.Descriptor getDescriptorForType();

    NewBtState.ConnectState getEdrState();

    @Override
    Object getField(Descriptors.FieldDescriptor field);

    NewBtState.ConnectState getHfpState();

    /**
     * In both implementations, initialization means btState, a2DpState and hfpState are present;
     * edrState is not required.
     */
    String getInitializationErrorString();

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

    Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

    @Override
    UnknownFieldSet getUnknownFields();

    boolean hasA2DpState();

    boolean hasBtState();

    boolean hasEdrState();

    @Override
    boolean hasField(Descriptors.FieldDescriptor field);

    boolean hasHfpState();

    boolean hasOneof(Descriptors.OneofDescriptor oneof);

    @Override
    boolean isInitialized();

    List<String> findInitializationErrors();
}
