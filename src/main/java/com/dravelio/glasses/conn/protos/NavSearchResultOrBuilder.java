/*
 * Read-only view of a search result: a resultCount value with its presence flag, and a list of
 * NavSearchPoi items. The items can be read as a whole list, one by index, by count, or as
 * OrBuilder views that can also be backed by item Builders. resultCount is a separate field from
 * getItemsCount(), and nothing here keeps the two equal. The remaining methods restate the
 * MessageOrBuilder reflection and initialization API.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;
import java.util.Map;

public interface NavSearchResultOrBuilder extends
        // @@protoc_insertion_point(interface_extends:NavSearchResult)
        MessageOrBuilder {

    /**
     * <pre>
     * 搜索结果数量
     * </pre>
     *
     * @return Whether the resultCount field is set.
     */
    boolean hasResultCount();

    /**
     * <pre>
     * 搜索结果数量
     * </pre>
     *
     * @return The resultCount.
     */
    int getResultCount();

    /**
     * <pre>
     * 结果列表
     * </pre>
     */
    java.util.List<NavSearchResult.NavSearchPoi>
    getItemsList();

    /**
     * <pre>
     * 结果列表
     * </pre>
     */
    NavSearchResult.NavSearchPoi getItems(int index);

    /**
     * <pre>
     * 结果列表
     * </pre>
     */
    int getItemsCount();

    /**
     * <pre>
     * 结果列表
     * </pre>
     */
    java.util.List<? extends NavSearchResult.NavSearchPoiOrBuilder>
    getItemsOrBuilderList();

    /**
     * <pre>
     * 结果列表
     * </pre>
     */
    NavSearchResult.NavSearchPoiOrBuilder getItemsOrBuilder(
            int index);

    /**
     * Lists the required fields that are unset, using the message's descriptor.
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
     * The same missing-field report joined into a single string.
     */
    String getInitializationErrorString();

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

    Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

    @Override
    UnknownFieldSet getUnknownFields();

    @Override
    boolean hasField(Descriptors.FieldDescriptor field);

    /**
     * Reports whether any field of the given oneof group is set.
     */
    boolean hasOneof(Descriptors.OneofDescriptor oneof);

    @Override
    boolean isInitialized();
}
