package com.dravelio.glasses.conn.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.i4_2;
import com.google.protobuf.m4_2;
import com.google.protobuf.y3_2;

import java.util.List;
import java.util.Map;

/**
 * Read-only view shared by the SlaveLicense message and its builder. Each field has a has-method,
 * so an unset field can be told apart from one set to its default value.
 */
public interface SlaveLicenseOrBuilder extends MessageOrBuilder {

    boolean getLicenseStatus();

    boolean hasLicenseStatus();

    /**
     * The String and ByteString getters read the same licenseKey field, as text and as raw bytes.
     */
    String getLicenseKey();

    ByteString getLicenseKeyBytes();

    boolean hasLicenseKey();

    String getAuthCode();

    ByteString getAuthCodeBytes();

    boolean hasAuthCode();

    String getDeviceId();

    ByteString getDeviceIdBytes();

    boolean hasDeviceId();

    @Override
    Message getDefaultInstanceForType();

    List findInitializationErrors();

    String getInitializationErrorString();

    @Override
    boolean isInitialized();

    @Override
    UnknownFieldSet getUnknownFields();

    boolean hasOneof(m4_2 oneof);

    i4_2 getOneofFieldDescriptor(m4_2 oneof);

    @Override
    boolean hasField(i4_2 field);

    @Override
    Object getField(i4_2 field);

    int getRepeatedFieldCount(i4_2 field);

    Object getRepeatedField(i4_2 field, int index);

    @Override
    y3_2 getDescriptorForType();

    @Override
    Map getAllFields();
}
