/*
 * Read-only view shared by NavEndSummary and its Builder, so code can read the three fields and
 * their presence flags from either a built message or a builder.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;
import java.util.Map;

public interface NavEndSummaryOrBuilder extends MessageOrBuilder {
    List findInitializationErrors();

    @Override
    Map getAllFields();

    @Override
    Message getDefaultInstanceForType();

    @Override
    Descriptors.Descriptor getDescriptorForType();

    @Override
    Object getField(Descriptors.FieldDescriptor fieldDescriptor);

    String getInitializationErrorString();

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

    Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

    /**
     * Never null: a missing field, or a number with no matching constant, reads as Finished.
     */
    NavEndSummary.NavResult getResult();

    /**
     * Reads as 0 when unset; use hasTotalDistanceM to tell an unset field from a real 0.
     */
    int getTotalDistanceM();

    int getTotalDurationS();

    @Override
    UnknownFieldSet getUnknownFields();

    @Override
    boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

    boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

    /**
     * Presence flags come from the bit fields, so they report whether a field was set, not whether
     * its value is non-zero.
     */
    boolean hasResult();

    boolean hasTotalDistanceM();

    boolean hasTotalDurationS();

    @Override
    boolean isInitialized();
}
