/*
 * Declares the read-only accessors that a protobuf message and its builder share for starting a
 * file transfer. It covers a FileType enum, a file name with String and ByteString getters, and
 * int fields for file size, total lines, file stamp id and update stamp id. It also has one
 * repeated int field of line text offsets. The singular fields have has-methods that report
 * presence.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;

import java.util.List;
import java.util.Map;

public interface StartTranFileOrBuilder extends MessageOrBuilder {

    boolean hasType();

    StartTranFile.FileType getType();

    boolean hasFileName();

    String getFileName();

    ByteString getFileNameBytes();

    boolean hasFileSize();

    int getFileSize();

    boolean hasTotalLines();

    int getTotalLines();

    /**
     * Line text offsets is the only repeated field, so it has no has-method.
     * getLineTextOffsetsCount gives its length, and getLineTextOffsets(index) reads one element.
     */
    List<Integer> getLineTextOffsetsList();

    int getLineTextOffsetsCount();

    int  getLineTextOffsets(int index);

    boolean hasFileStampId();

    int getFileStampId();

    boolean hasUpdateStampId();

    int getUpdateStampId();

    /**
     * From here down the methods only restate MessageOrBuilder members and add no fields.
     */
    @Override
    Message getDefaultInstanceForType();

    List findInitializationErrors();

    String getInitializationErrorString();

    @Override
    boolean isInitialized();

    @Override
    UnknownFieldSet getUnknownFields();

    boolean hasOneof(Descriptors.OneofDescriptor oneof);

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

    @Override
    boolean hasField(Descriptors.FieldDescriptor field);

    @Override
    Object getField(Descriptors.FieldDescriptor field);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

    Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

    @Override
    Descriptors.Descriptor getDescriptorForType();

    @Override
    Map getAllFields();
}
