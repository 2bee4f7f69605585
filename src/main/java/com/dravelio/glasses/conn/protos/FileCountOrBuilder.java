/*
 * Read-only view shared by FileCount and its Builder, so code can read the four counters and their
 * presence flags from either one without building a message.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;
import java.util.Map;

public interface FileCountOrBuilder extends MessageOrBuilder {
    int getAudioCount();

    int getFileCount();

    int getPictureCount();

    int getVideoCount();

    /**
     * Each has method reports presence, and a get method returns 0 when its field is absent, so
     * check has first to tell an explicit 0 apart.
     */
    boolean hasAudioCount();

    boolean hasFileCount();

    boolean hasPictureCount();

    boolean hasVideoCount();

    /**
     * Redeclared from MessageOrBuilder with raw List and Map return types.
     */
    @Override
    List findInitializationErrors();

    @Override
    Map getAllFields();

    @Override
    Message getDefaultInstanceForType();

    @Override
    Descriptors.Descriptor getDescriptorForType();

    @Override
    Object getField(Descriptors.FieldDescriptor fieldKey);

    @Override
    String getInitializationErrorString();

    @Override
    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

    @Override
    Object getRepeatedField(Descriptors.FieldDescriptor fieldKey, int index);

    @Override
    int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldKey);

    @Override
    UnknownFieldSet getUnknownFields();

    @Override
    boolean hasField(Descriptors.FieldDescriptor fieldKey);

    @Override
    boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

    @Override
    boolean isInitialized();
}
