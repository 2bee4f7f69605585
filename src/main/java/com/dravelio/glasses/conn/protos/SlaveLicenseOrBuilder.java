/*
 * Declares the read-only accessors that a protobuf message and its builder share for a license
 * record. It has a boolean status and three string fields: license key, auth code and device id.
 * Each string field has a String getter, a ByteString getter and a has-method reporting presence.
 * The rest redeclares MessageOrBuilder's reflective and initialization queries.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;

import java.util.List;
import java.util.Map;

public interface SlaveLicenseOrBuilder extends MessageOrBuilder {

    /**
     * hasLicenseStatus is what separates an explicitly sent false from an absent field.
     */
    boolean getLicenseStatus();

    boolean hasLicenseStatus();

    String getLicenseKey();

    ByteString getLicenseKeyBytes();

    boolean hasLicenseKey();

    String getAuthCode();

    ByteString getAuthCodeBytes();

    boolean hasAuthCode();

    String getDeviceId();

    ByteString getDeviceIdBytes();

    boolean hasDeviceId();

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
