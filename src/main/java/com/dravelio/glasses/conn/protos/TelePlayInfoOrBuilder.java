/*
 * Declares the read-only view shared by TelePlayInfo and its Builder, so code can read either
 * through one type. It offers a has* presence check and an int getter for each of the five fields,
 * plus the reflective MessageOrBuilder methods redeclared with raw List and Map types.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Message;
import com.google.protobuf.Descriptors;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;
import java.util.Map;

public interface TelePlayInfoOrBuilder extends MessageOrBuilder {
    /**
     * In both implementations get* returns 0 while the matching has* is false, so check presence
     * before treating 0 as a received value.
     */
    int getCurIndex();

    int getCurRow();

    @Override
    Message getDefaultInstanceForType();

    @Override
    Descriptors.Descriptor getDescriptorForType();

    @Override
    Object getField(Descriptors.FieldDescriptor fieldKey);

    int getHighlightCurIndex();

    int getHighlightLen();

    int getLocation();

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

    Object getRepeatedField(Descriptors.FieldDescriptor fieldKey, int index);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldKey);

    @Override
    UnknownFieldSet getUnknownFields();

    boolean hasCurIndex();

    boolean hasCurRow();

    @Override
    boolean hasField(Descriptors.FieldDescriptor fieldKey);

    boolean hasHighlightCurIndex();

    boolean hasHighlightLen();

    boolean hasLocation();

    boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

    List findInitializationErrors();

    String getInitializationErrorString();

    @Override
    Map getAllFields();

    @Override
    boolean isInitialized();
}
