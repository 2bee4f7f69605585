/*
 * Read-only view shared by TranslateInfo and its Builder, so code can read the four fields, their
 * presence flags and the generic reflection accessors from either a built message or one still
 * being edited.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;

import java.util.List;
import java.util.Map;

public interface TranslateInfoOrBuilder extends MessageOrBuilder {
    List findInitializationErrors();

    Map getAllFields();

    /**
     * getContent and getContentBytes return the same field in two forms, and implementations may
     * cache whichever form was last requested.
     */
    String getContent();

    ByteString getContentBytes();

    int getContentType();

    Message getDefaultInstanceForType();

    Descriptors.Descriptor getDescriptorForType();

    Object getField(Descriptors.FieldDescriptor fieldKey);

    String getInitializationErrorString();

    int getLanguage();

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

    Object getRepeatedField(Descriptors.FieldDescriptor fieldKey, int index);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldKey);

    int getSessionId();

    UnknownFieldSet getUnknownFields();

    boolean hasContent();

    boolean hasContentType();

    boolean hasField(Descriptors.FieldDescriptor fieldKey);

    boolean hasLanguage();

    boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

    boolean hasSessionId();

    boolean isInitialized();
}
