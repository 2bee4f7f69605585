/*
 * Declares the read view shared by AiDialogueIntention and its Builder. It pairs hasType and
 * getType for the required intention field with reflective MessageOrBuilder queries redeclared
 * from the runtime, so code that only reads can accept either form.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;
import java.util.Map;

public interface AiDialogueIntentionOrBuilder extends MessageOrBuilder {
    List findInitializationErrors();

    @Override // com.google.protobuf.MessageOrBuilder
    Map getAllFields();

    @Override // com.google.protobuf.MessageOrBuilder, com.google.protobuf.MessageLiteOrBuilder
    Message getDefaultInstanceForType();

    @Override // com.google.protobuf.MessageOrBuilder
    Descriptors.Descriptor getDescriptorForType();

    @Override // com.google.protobuf.MessageOrBuilder
    Object getField(Descriptors.FieldDescriptor field);

    String getInitializationErrorString();

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

    Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

    /**
     * Both implementations return TypeOrdinary when type is unset or unrecognised, so pair this
     * with hasType.
     */
    AiDialogueIntention.IntentionType getType();

    @Override // com.google.protobuf.MessageOrBuilder
    UnknownFieldSet getUnknownFields();

    @Override // com.google.protobuf.MessageOrBuilder
    boolean hasField(Descriptors.FieldDescriptor field);

    boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

    /**
     * True once type has been set or parsed with a recognised number, and false again after clear
     * or clearType.
     */
    boolean hasType();

    @Override // com.google.protobuf.MessageLiteOrBuilder
    boolean isInitialized();
}
