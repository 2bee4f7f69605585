package com.dravelio.glasses.conn.protos;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;
import java.util.Map;

/**
 * Read access shared by NavRouteOptionList and its Builder. travelModeCount is a stored field
 * separate from getItemsCount(), and nothing here keeps the two equal. getItems(index) accepts 0
 * to getItemsCount() - 1. The OrBuilder variants let a builder be read without building each
 * nested item.
 */
public interface NavRouteOptionListOrBuilder extends
        // @@protoc_insertion_point(interface_extends:NavRouteOptionList)
        MessageOrBuilder {

    /**
     * <pre>
     * 选择行程数量
     * </pre>
     *
     * @return Whether the travelModeCount field is set.
     */
    boolean hasTravelModeCount();

    /**
     * <pre>
     * 选择行程数量
     * </pre>
     *
     * @return The travelModeCount.
     */
    int getTravelModeCount();

    /**
     * <pre>
     * 当前选定的行程类型
     * </pre>
     *
     * @return Whether the selectedMode field is set.
     */
    boolean hasSelectedMode();

    /**
     * <pre>
     * 当前选定的行程类型
     * </pre>
     *
     * @return The selectedMode.
     */
    NavRouteOptionList.TravelMode getSelectedMode();

    /**
     * <pre>
     * 不同行程详情
     * </pre>
     */
    java.util.List<NavRouteOptionList.Item>
    getItemsList();

    /**
     * <pre>
     * 不同行程详情
     * </pre>
     */
    NavRouteOptionList.Item getItems(int index);

    /**
     * <pre>
     * 不同行程详情
     * </pre>
     */
    int getItemsCount();

    /**
     * <pre>
     * 不同行程详情
     * </pre>
     */
    java.util.List<? extends NavRouteOptionList.ItemOrBuilder>
    getItemsOrBuilderList();

    /**
     * <pre>
     * 不同行程详情
     * </pre>
     */
    NavRouteOptionList.ItemOrBuilder getItemsOrBuilder(
            int index);

    /**
     * Names required fields that are still unset. It is empty exactly when isInitialized() is
     * true.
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

    String getInitializationErrorString();

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

    Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

    @Override
    UnknownFieldSet getUnknownFields();

    @Override
    boolean hasField(Descriptors.FieldDescriptor field);

    boolean hasOneof(Descriptors.OneofDescriptor oneof);

    @Override
    boolean isInitialized();
}
