package com.dravelio.glasses.conn.protos;

import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Message;
import com.google.protobuf.Descriptors;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;
import java.util.Map;

/**
 * Read-only view shared by VideoRecord and its Builder, so code can inspect either without
 * building a message first.
 */
public interface VideoRecordOrBuilder extends

        MessageOrBuilder {

    /**
     * Lists what keeps isInitialized false, such as a missing action.
     */
    List findInitializationErrors();

    /**
     * required .VideoRecord.VideoAction action = 1;
     *
     * @return Whether the action field is set.
     */
    boolean hasAction();

    /**
     * required .VideoRecord.VideoAction action = 1;
     *
     * @return The action.
     */
    VideoRecord.VideoAction getAction();

    /**
     * optional .VideoConfig config = 2;
     *
     * @return Whether the config field is set.
     */
    boolean hasConfig();

    /**
     * optional .VideoConfig config = 2;
     *
     * @return The config.
     */
    VideoConfig getConfig();

    /**
     * optional .VideoConfig config = 2;
     */
    VideoConfigOrBuilder getConfigOrBuilder();

    @Override
    Map getAllFields();

    @Override
    Message getDefaultInstanceForType();

    @Override
    Descriptors.Descriptor getDescriptorForType();

    @Override
    Object getField(Descriptors.FieldDescriptor field);

    String getInitializationErrorString();

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

    Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

    @Override
    UnknownFieldSet getUnknownFields();

    @Override
    boolean hasField(Descriptors.FieldDescriptor field);

    boolean hasOneof(Descriptors.OneofDescriptor oneof);

    /**
     * True only when action is set and any present config is itself initialized.
     */
    @Override
    boolean isInitialized();
}
