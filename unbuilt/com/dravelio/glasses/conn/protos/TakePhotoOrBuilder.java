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
 * Read access that the message and its builder share, so code can accept either one. The has
 * methods report presence, which the get methods cannot show for defaults.
 */
public interface TakePhotoOrBuilder extends MessageOrBuilder {
    boolean hasMode();

    TakePhoto.PhotoMode getMode();

    boolean hasParam();

    ByteString getParam();

    Message getDefaultInstanceForType();

    List findInitializationErrors();

    String getInitializationErrorString();

    boolean isInitialized();

    y3_2 getDescriptorForType();

    Map getAllFields();

    UnknownFieldSet getUnknownFields();

    boolean hasOneof(m4_2 oneof);

    i4_2 getOneofFieldDescriptor(m4_2 oneof);

    boolean hasField(i4_2 field);

    Object getField(i4_2 field);

    int getRepeatedFieldCount(i4_2 field);

    Object getRepeatedField(i4_2 field, int index);
}
