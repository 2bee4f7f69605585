/*
 * Declares the read-only view shared by AlarmParam and its Builder, so code can read hour, minute,
 * repeat mode and week days, along with the reflective field access from MessageOrBuilder, whether
 * it holds a finished message or one still being built.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;
import java.util.Map;

public interface AlarmParamOrBuilder extends MessageOrBuilder {
    List findInitializationErrors();

    Map getAllFields();

    Message getDefaultInstanceForType();

    Descriptors.Descriptor getDescriptorForType();

    Object getField(Descriptors.FieldDescriptor field);

    int getHour();

    String getInitializationErrorString();

    int getMinute();

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

    /**
     * Both implementations return ONCE when the field is unset or holds a number with no constant.
     */
    AlarmParam.RepeatMode getRepeat();

    Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

    UnknownFieldSet getUnknownFields();

    int getWeekDays();

    boolean hasField(Descriptors.FieldDescriptor field);

    /**
     * Presence checks read the bits set by setters or parsing; getters return 0 for an absent
     * field, so check presence first.
     */
    boolean hasHour();

    boolean hasMinute();

    boolean hasOneof(Descriptors.OneofDescriptor oneof);

    boolean hasRepeat();

    boolean hasWeekDays();

    boolean isInitialized();
}
