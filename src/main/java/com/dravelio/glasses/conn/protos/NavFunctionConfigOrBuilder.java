/*
 * Read-only view that NavFunctionConfig and its Builder both implement. Code can check whether Nav
 * is set and read its value without knowing whether it holds a built message or a Builder still
 * being filled. The reflection and initialization methods restate those of MessageOrBuilder.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;
import java.util.Map;

public interface NavFunctionConfigOrBuilder extends
        // @@protoc_insertion_point(interface_extends:NavFunctionConfig)
        MessageOrBuilder {

    /**
     * <pre>
     * 是否在导航状态
     * </pre>
     *
     * <code>required bool Nav = 1;</code>
     *
     * @return Whether the nav field is set.
     */
    boolean hasNav();

    /**
     * <pre>
     * 是否在导航状态
     * </pre>
     *
     * <code>required bool Nav = 1;</code>
     *
     * @return The nav.
     */
    boolean getNav();

    /**
     * For NavFunctionConfig this reports the Nav field when it is unset, because that is the only
     * required field.
     */
    List findInitializationErrors();

    @Override
    Map getAllFields();

    @Override
    Message getDefaultInstanceForType();

    @Override
    Descriptors.Descriptor getDescriptorForType();

    @Override
    Object getField(Descriptors.FieldDescriptor field);

    /**
     * Puts the same missing-field report together as one string.
     */
    String getInitializationErrorString();

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

    Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

    @Override
    UnknownFieldSet getUnknownFields();

    @Override
    boolean hasField(Descriptors.FieldDescriptor field);

    boolean hasOneof(Descriptors.OneofDescriptor oneof);

    /**
     * Both implementations return false exactly when Nav is unset; only the message caches the
     * answer.
     */
    @Override
    boolean isInitialized();

}
