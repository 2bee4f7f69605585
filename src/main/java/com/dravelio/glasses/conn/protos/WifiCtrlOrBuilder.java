/*
 * Read-only view of a protobuf message with Wi-Fi control settings: SSID, password, channel and a
 * mode enum, each with a has-check that reports whether the field is set. It also redeclares the
 * generic MessageOrBuilder reflection methods, such as getField and hasField, so the message and
 * its builder share one interface.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;
import java.util.Map;

public interface WifiCtrlOrBuilder extends MessageOrBuilder {
    @Override
    Map getAllFields();

    @Override
    Message getDefaultInstanceForType();

    @Override
    Descriptors.Descriptor getDescriptorForType();

    @Override
    Object getField(Descriptors.FieldDescriptor name);

    int getChannel();

    String getPassword();

    /**
     * Same field as getPassword, as raw bytes instead of a decoded String.
     */
    ByteString getPasswordBytes();

    Object getRepeatedField(Descriptors.FieldDescriptor name, int i);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor name);

    String getSsid();

    ByteString getSsidBytes();

    @Override
    UnknownFieldSet getUnknownFields();

    boolean hasChannel();

    @Override
    boolean hasField(Descriptors.FieldDescriptor name);

    boolean hasOneof(Descriptors.OneofDescriptor oneof);

    boolean hasPassword();

    boolean hasSsid();

    @Override
    boolean isInitialized();

    /**
     * Returns the nested WifiCtrl.WifiMode enum; check hasMode to tell a set value from an unset
     * one.
     */
    WifiCtrl.WifiMode getMode();

    boolean hasMode();

    List findInitializationErrors();

    String getInitializationErrorString();

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);
}
