/*
 * Declares the read-only accessors that a protobuf message and its builder share for a live-mode
 * setup record. It has nine string fields: Wi-Fi SSID and password, web, token, user id and
 * password, and three turn fields (id, urls, pwm). Each field follows the same pattern: a String
 * getter, a ByteString getter for the raw bytes, and a has-method that tells a set value from an
 * absent one. The rest redeclares MessageOrBuilder's reflective and initialization queries.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;

import java.util.List;
import java.util.Map;

public interface StaLiveModeOrBuilder extends MessageOrBuilder {

    String getWifiSsid();

    ByteString getWifiSsidBytes();

    boolean hasWifiSsid();

    String getWifiPwd();

    ByteString getWifiPwdBytes();

    boolean hasWifiPwd();

    String getWeb();

    ByteString getWebBytes();

    boolean hasWeb();

    String getToken();

    ByteString getTokenBytes();

    boolean hasToken();

    String getUserId();

    ByteString getUserIdBytes();

    boolean hasUserId();

    String getUserPwd();

    ByteString getUserPwdBytes();

    boolean hasUserPwd();

    String getTurnId();

    ByteString getTurnIdBytes();

    boolean hasTurnId();

    /**
     * getTurnUrls returns one String, not a repeated field, so all URLs travel in a single value.
     */
    String getTurnUrls();

    ByteString getTurnUrlsBytes();

    boolean hasTurnUrls();

    String getTurnPwm();

    ByteString getTurnPwmBytes();

    boolean hasTurnPwm();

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
