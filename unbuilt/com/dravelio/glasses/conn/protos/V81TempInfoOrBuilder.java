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

/**
 * Read-only view shared by V81TempInfo and its Builder, so callers can inspect either without
 * building.
 */
public interface V81TempInfoOrBuilder extends MessageOrBuilder {
    @Override
    default MessageLite getDefaultInstanceForType() {
        return getDefaultInstanceForType_2();
    }

    List findInitializationErrors();

    @Override
    Map getAllFields();

    @Override
    Message getDefaultInstanceForType_2();

    @Override
    y3_2 getDescriptorForType();

    @Override
    Object getField(i4_2 fieldKey);

    String getInitializationErrorString();

    i4_2 getOneofFieldDescriptor(m4_2 oneofDescriptor);

    Object getRepeatedField(i4_2 fieldKey, int index);

    int getRepeatedFieldCount(i4_2 fieldKey);

    /**
     * Returns 0 when the field is unset. Use hasTemp to tell that apart from an explicit 0.
     */
    int getTemp();

    @Override
    UnknownFieldSet getUnknownFields();

    @Override
    boolean hasField(i4_2 fieldKey);

    boolean hasOneof(m4_2 oneofDescriptor);

    /**
     * True only after temp was set or parsed, even if its value is 0.
     */
    boolean hasTemp();

    @Override
    boolean isInitialized();
}
