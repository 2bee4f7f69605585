package com.dravelio.glasses.conn.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;

import java.util.List;
import java.util.Map;

/**
 * This is the read view shared by a built NavSessionCtrl and its Builder, so code can read either
 * one. hasAction is the only way to tell an unset action from Start.
 */
public interface NavSessionCtrlOrBuilder extends
        // @@protoc_insertion_point(interface_extends:NavSessionCtrl)
        MessageOrBuilder {

    @Override
    Message getDefaultInstanceForType();

    List findInitializationErrors();

    @Override
    Map getAllFields();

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
     * Stays false until action is set, because action is the only required field.
     */
    @Override
    boolean isInitialized();

    /**
     * <code>required .NavSessionCtrl.NavAction action = 1;</code>
     *
     * @return Whether the action field is set.
     */
    boolean hasAction();

    /**
     * <code>required .NavSessionCtrl.NavAction action = 1;</code>
     *
     * @return The action.
     */
    NavSessionCtrl.NavAction getAction();

    /**
     * <code>optional string request_text = 2;</code>
     *
     * @return Whether the requestText field is set.
     */
    boolean hasRequestText();

    /**
     * <code>optional string request_text = 2;</code>
     *
     * @return The requestText.
     */
    String getRequestText();

    /**
     * <code>optional string request_text = 2;</code>
     *
     * @return The bytes for requestText.
     */
    ByteString
    getRequestTextBytes();
}
