/*
 * Read-only view shared by TakePhoto and TakePhoto.Builder, so code can read mode and param or run
 * reflective field and initialization queries without knowing whether it holds a built message or
 * a builder still being filled.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;

import java.util.List;
import java.util.Map;

public interface TakePhotoOrBuilder extends MessageOrBuilder {
    /**
     * The has methods report presence bits; getMode and getParam return ModeNormal and empty bytes
     * when unset.
     */
    boolean hasMode();

    TakePhoto.PhotoMode getMode();

    boolean hasParam();

    ByteString getParam();

    Message getDefaultInstanceForType();

    List findInitializationErrors();

    String getInitializationErrorString();

    boolean isInitialized();

    Descriptors.Descriptor getDescriptorForType();

    Map getAllFields();

    UnknownFieldSet getUnknownFields();

    boolean hasOneof(Descriptors.OneofDescriptor oneof);

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

    boolean hasField(Descriptors.FieldDescriptor field);

    Object getField(Descriptors.FieldDescriptor field);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

    Object getRepeatedField(Descriptors.FieldDescriptor field, int index);
}
