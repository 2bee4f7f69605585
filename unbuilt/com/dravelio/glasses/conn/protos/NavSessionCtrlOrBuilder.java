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
    y3_2 getDescriptorForType();

    @Override
    Object getField(i4_2 field);

    String getInitializationErrorString();

    i4_2 getOneofFieldDescriptor(m4_2 oneof);

    Object getRepeatedField(i4_2 field, int index);

    int getRepeatedFieldCount(i4_2 field);

    @Override
    UnknownFieldSet getUnknownFields();

    @Override
    boolean hasField(i4_2 field);

    boolean hasOneof(m4_2 oneof);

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
