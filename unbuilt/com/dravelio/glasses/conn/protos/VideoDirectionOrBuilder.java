package com.dravelio.glasses.conn.protos;

import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.i4_2;
import com.google.protobuf.m4_2;
import com.google.protobuf.y3_2;

import java.util.List;
import java.util.Map;

public interface VideoDirectionOrBuilder extends MessageOrBuilder {
    List findInitializationErrors();

    @Override
    Map getAllFields();

    @Override
    default MessageLite getDefaultInstanceForType() {
        return getDefaultInstanceForType_2();
    }

    @Override
    y3_2 getDescriptorForType();

    @Override
    Object getField(i4_2 field);

    String getInitializationErrorString();

    i4_2 getOneofFieldDescriptor(m4_2 oneof);

    Object getRepeatedField(i4_2 field, int index);

    int getRepeatedFieldCount(i4_2 field);

    /**
     * The implementations shown never return null. Unset or unrecognized values read as
     * Horizontal.
     */
    VideoDirection.VideoType getType();

    @Override
    UnknownFieldSet getUnknownFields();

    @Override
    boolean hasField(i4_2 field);

    boolean hasOneof(m4_2 oneof);

    /**
     * The only way to tell an unset type from an explicit Horizontal.
     */
    boolean hasType();

    @Override
    boolean isInitialized();

    @Override
    Message getDefaultInstanceForType_2();
}
