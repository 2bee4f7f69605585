package com.dravelio.glasses.conn.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;
import java.util.Map;

/**
 * Read access shared by NavGuidanceInfo and its Builder. Distances are in metres, nextDistanceM to
 * the next navigation node and remainDistanceM to the destination. remainDurationS is remaining
 * trip time in seconds. progressPercent is a percentage of the total distance. Each field has a
 * has-method, because a getter alone cannot tell unset from a stored zero or empty value.
 * nextRoadName and routeName can also be read as raw ByteString.
 */
public interface NavGuidanceInfoOrBuilder extends
        // @@protoc_insertion_point(interface_extends:NavGuidanceInfo)
        MessageOrBuilder {

    /**
     * @return Whether the turnType field is set.
     */
    boolean hasTurnType();

    /**
     * @return The turnType.
     */
    NavGuidanceInfo.TurnType getTurnType();

    /**
     * <pre>
     * 距离下一个导航节点的距离(m)
     * </pre>
     *
     * @return Whether the nextDistanceM field is set.
     */
    boolean hasNextDistanceM();

    /**
     * <pre>
     * 距离下一个导航节点的距离(m)
     * </pre>
     *
     * @return The nextDistanceM.
     */
    int getNextDistanceM();

    /**
     * <pre>
     * 下一个导航节点道路名称
     * </pre>
     *
     * @return Whether the nextRoadName field is set.
     */
    boolean hasNextRoadName();

    /**
     * <pre>
     * 下一个导航节点道路名称
     * </pre>
     *
     * @return The nextRoadName.
     */
    String getNextRoadName();

    /**
     * <pre>
     * 下一个导航节点道路名称
     * </pre>
     *
     * @return The bytes for nextRoadName.
     */
    ByteString getNextRoadNameBytes();

    /**
     * <pre>
     * 距离目的地的总距离
     * </pre>
     *
     * @return Whether the remainDistanceM field is set.
     */
    boolean hasRemainDistanceM();

    /**
     * <pre>
     * 距离目的地的总距离
     * </pre>
     *
     * @return The remainDistanceM.
     */
    int getRemainDistanceM();

    /**
     * <pre>
     * 剩余总距离的百分比
     * </pre>
     *
     * @return Whether the progressPercent field is set.
     */
    boolean hasProgressPercent();

    /**
     * <pre>
     * 剩余总距离的百分比
     * </pre>
     *
     * @return The progressPercent.
     */
    int getProgressPercent();

    /**
     * <pre>
     * 行程剩余时间(s)
     * </pre>
     *
     * @return Whether the remainDurationS field is set.
     */
    boolean hasRemainDurationS();

    /**
     * <pre>
     * 行程剩余时间(s)
     * </pre>
     *
     * @return The remainDurationS.
     */
    int getRemainDurationS();

    /**
     * <pre>
     * 路径规划的路由名称
     * </pre>
     *
     * @return Whether the routeName field is set.
     */
    boolean hasRouteName();

    /**
     * <pre>
     * 路径规划的路由名称
     * </pre>
     *
     * @return The routeName.
     */
    String getRouteName();

    /**
     * <pre>
     * 路径规划的路由名称
     * </pre>
     *
     * @return The bytes for routeName.
     */
    ByteString getRouteNameBytes();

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
