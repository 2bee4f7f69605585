/*
 * Read-only view shared by SetLanguageInfo and its Builder, so callers can read language and
 * supportLang from a built message or from one still being assembled. It repeats the reflective
 * MessageOrBuilder methods next to the two has/get pairs.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;
import java.util.Map;

public interface SetLanguageInfoOrBuilder extends MessageOrBuilder {
    List findInitializationErrors();

    Map getAllFields();

    Message getDefaultInstanceForType();

    Descriptors.Descriptor getDescriptorForType();

    Object getField(Descriptors.FieldDescriptor fieldKey);

    String getInitializationErrorString();

    /**
     * Returns 0 when unset; hasLanguage tells an unset language apart from an explicit 0.
     */
    int getLanguage();

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

    Object getRepeatedField(Descriptors.FieldDescriptor fieldKey, int i);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldKey);

    /**
     * Returns an empty ByteString when unset; hasSupportLang tells that apart from an explicitly
     * empty value.
     */
    ByteString getSupportLang();

    UnknownFieldSet getUnknownFields();

    boolean hasField(Descriptors.FieldDescriptor fieldKey);

    boolean hasLanguage();

    boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

    boolean hasSupportLang();

    boolean isInitialized();
}
