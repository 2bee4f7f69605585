/*
 * Declares the read-only view shared by AiMemoryReminderList and its Builder, so code can read
 * count and timestamps from either without knowing which one it holds.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;
import java.util.Map;

public interface AiMemoryReminderListOrBuilder extends MessageOrBuilder {
    @Override
    Message getDefaultInstanceForType();

    List findInitializationErrors();

    @Override
    Map getAllFields();

    /**
     * Returns 0 in both implementations when hasCount is false, so check hasCount to tell unset
     * from zero.
     */
    int getCount();

    @Override
    Descriptors.Descriptor getDescriptorForType();

    @Override
    Object getField(Descriptors.FieldDescriptor fieldKey);

    String getInitializationErrorString();

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

    Object getRepeatedField(Descriptors.FieldDescriptor fieldKey, int i);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldKey);

    /**
     * The index must lie within 0 to getTimestampsCount() minus one.
     */
    int getTimestamps(int index);

    int getTimestampsCount();

    List<Integer> getTimestampsList();

    @Override
    UnknownFieldSet getUnknownFields();

    boolean hasCount();

    @Override
    boolean hasField(Descriptors.FieldDescriptor fieldKey);

    boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

    @Override
    boolean isInitialized();
}
