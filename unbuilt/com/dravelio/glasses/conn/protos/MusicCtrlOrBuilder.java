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
 * Read access shared by the message and its builder. getAction and hasAction have the same meaning
 * on both.
 */
public interface MusicCtrlOrBuilder extends MessageOrBuilder {
    @Override
    default MessageLite getDefaultInstanceForType() {
        return getDefaultInstanceForType_2();
    }

    List findInitializationErrors();

    /**
     * Returns MusicPlay when unset or unrecognised. Check hasAction first.
     */
    MusicCtrl.MusicAction getAction();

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

    Object getRepeatedField(i4_2 fieldKey, int i);

    int getRepeatedFieldCount(i4_2 fieldKey);

    @Override
    UnknownFieldSet getUnknownFields();

    boolean hasAction();

    @Override
    boolean hasField(i4_2 fieldKey);

    boolean hasOneof(m4_2 oneofDescriptor);

    @Override
    boolean isInitialized();
}
