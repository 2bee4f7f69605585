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
 * Read access shared by TranslateInfo and its Builder. Getters return 0 or an empty string when a
 * field is unset, so call the has methods to tell absent from zero.
 */
public interface TranslateInfoOrBuilder extends MessageOrBuilder {
    List findInitializationErrors();

    Map getAllFields();

    String getContent();

    ByteString getContentBytes();

    int getContentType();

    Message getDefaultInstanceForType_2();

    y3_2 getDescriptorForType();

    Object getField(i4_2 fieldKey);

    String getInitializationErrorString();

    int getLanguage();

    i4_2 getOneofFieldDescriptor(m4_2 oneofDescriptor);

    Object getRepeatedField(i4_2 fieldKey, int index);

    int getRepeatedFieldCount(i4_2 fieldKey);

    int getSessionId();

    UnknownFieldSet getUnknownFields();

    boolean hasContent();

    boolean hasContentType();

    boolean hasField(i4_2 fieldKey);

    boolean hasLanguage();

    boolean hasOneof(m4_2 oneofDescriptor);

    boolean hasSessionId();

    boolean isInitialized();
}
