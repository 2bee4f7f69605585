/*
 * Defines an immutable protobuf message with seven navigation guidance fields, plus the TurnType
 * enum and a mutable Builder. Values enter through the Builder's setters or through its stream
 * mergeFrom, which the static PARSER drives. buildPartial copies the builder's set fields and
 * presence bits into a new message. Presence is tracked per field in a bit mask. Six of the seven
 * fields are required, so build() and the parser's parseFrom entry points reject a message missing
 * any of them. writeTo and getSerializedSize emit only present fields in ascending field number,
 * followed by any unknown fields.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * 导航 guidanceInfo 消息。
 * 字段：
 * - route_name: string
 * - turn_type: TurnType（枚举）
 * - next_road_name: string
 * - next_distance_m: 整数
 * - remain_distance_m: 整数
 * - remain_duration_s: 整数
 * - progress_percent: 整数
 */
public final class NavGuidanceInfo extends GeneratedMessage implements NavGuidanceInfoOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Field numbers as used on the wire. Each tag read in the Builder's stream mergeFrom is the
     * number shifted left by three plus the wire type. So field 1 (length-delimited, type 2)
     * arrives as tag 10, and field 4 (varint, type 0) arrives as tag 32. hashCode also mixes these
     * numbers in.
     */
    public static final int ROUTE_NAME_FIELD_NUMBER = 1;
    public static final int TURN_TYPE_FIELD_NUMBER = 2;
    public static final int NEXT_ROAD_NAME_FIELD_NUMBER = 3;
    public static final int NEXT_DISTANCE_M_FIELD_NUMBER = 4;
    public static final int REMAIN_DISTANCE_M_FIELD_NUMBER = 5;
    public static final int REMAIN_DURATION_S_FIELD_NUMBER = 6;
    public static final int PROGRESS_PERCENT_FIELD_NUMBER = 7;

    /**
     * Presence mask with one bit per field in field-number order: 0x01 route name, 0x02 turn type,
     * 0x04 next road name, 0x08 next distance, 0x10 remaining distance, 0x20 remaining duration,
     * 0x40 progress. A message with only the route name and progress set has the mask 0x41. The
     * has* methods, writeTo, getSerializedSize, equals and hashCode all test this mask rather than
     * the value fields.
     */
    private int bitField0;
    /**
     * Holds either a String or the raw ByteString read from the wire. The two getters convert
     * lazily and store the converted form back here. The field is volatile so that a cached
     * conversion written by one thread is seen whole by other threads sharing the message.
     */
    private volatile Object routeName = "";
    /**
     * Raw enum number. The parser only stores numbers that TurnType.forNumber recognises; it sends
     * other numbers to the unknown-field set.
     */
    private int turnType = 0;
    /**
     * Same String-or-ByteString arrangement as routeName.
     */
    private volatile Object nextRoadName = "";
    private int nextDistanceM = 0;
    private int remainDistanceM = 0;
    private int remainDurationS = 0;
    private int progressPercent = 0;
    /**
     * Cache for isInitialized: -1 means not yet checked, 0 means a required field is missing, 1
     * means complete. Memoizing is sound because a built message is not changed afterwards.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * Used only for DEFAULT_INSTANCE. With no presence bits set, every has* method returns false.
     */
    private NavGuidanceInfo() {
        this.routeName = "";
        this.turnType = 0;
        this.nextRoadName = "";
    }

    /**
     * Returns the descriptor kept in BleMessage. TurnType.getDescriptor takes its enum from this
     * descriptor, and the base class's reflective operations read it.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return BleMessage.internal_static_NavGuidanceInfo_descriptor;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessage.FieldAccessorTable table = BleMessage.internal_static_NavGuidanceInfo_fieldAccessorTable;
        table.ensureFieldAccessorsInitialized(NavGuidanceInfo.class, Builder.class);
        return table;
    }

    @Override
    public boolean hasRouteName() {
        return (bitField0 & 0x00000001) != 0;
    }

    @Override
    public String getRouteName() {
        Object ref = routeName;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                routeName = s;
            }
            return s;
        }
    }

    @Override
    public ByteString getRouteNameBytes() {
        Object ref = routeName;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            routeName = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public boolean hasTurnType() {
        return (bitField0 & 0x00000002) != 0;
    }

    @Override
    public TurnType getTurnType() {
        TurnType result = TurnType.forNumber(turnType);
        return result == null ? TurnType.TurnType_ArrivedDestination : result;
    }

    @Override
    public boolean hasNextRoadName() {
        return (bitField0 & 0x00000004) != 0;
    }

    @Override
    public String getNextRoadName() {
        Object ref = nextRoadName;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                nextRoadName = s;
            }
            return s;
        }
    }

    @Override
    public ByteString getNextRoadNameBytes() {
        Object ref = nextRoadName;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            nextRoadName = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public boolean hasNextDistanceM() {
        return (bitField0 & 0x00000008) != 0;
    }

    @Override
    public int getNextDistanceM() {
        return nextDistanceM;
    }

    @Override
    public boolean hasRemainDistanceM() {
        return (bitField0 & 0x00000010) != 0;
    }

    @Override
    public int getRemainDistanceM() {
        return remainDistanceM;
    }

    @Override
    public boolean hasRemainDurationS() {
        return (bitField0 & 0x00000020) != 0;
    }

    @Override
    public int getRemainDurationS() {
        return remainDurationS;
    }

    @Override
    public boolean hasProgressPercent() {
        return (bitField0 & 0x00000040) != 0;
    }

    @Override
    public int getProgressPercent() {
        return progressPercent;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        if (!hasRouteName()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasTurnType()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasNextDistanceM()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasRemainDistanceM()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasRemainDurationS()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasProgressPercent()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (((bitField0 & 0x00000001) != 0)) {
            GeneratedMessage.writeString(output, 1, routeName);
        }
        if (((bitField0 & 0x00000002) != 0)) {
            output.writeEnum(2, turnType);
        }
        if (((bitField0 & 0x00000004) != 0)) {
            GeneratedMessage.writeString(output, 3, nextRoadName);
        }
        if (((bitField0 & 0x00000008) != 0)) {
            output.writeUInt32(4, nextDistanceM);
        }
        if (((bitField0 & 0x00000010) != 0)) {
            output.writeUInt32(5, remainDistanceM);
        }
        if (((bitField0 & 0x00000020) != 0)) {
            output.writeUInt32(6, remainDurationS);
        }
        if (((bitField0 & 0x00000040) != 0)) {
            output.writeUInt32(7, progressPercent);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Each present field costs its tag plus its payload. A route name of 3 ASCII bytes takes 1
        // tag byte, 1 length byte and 3 data bytes, 5 in total. A progress of 50 takes 1 tag byte
        // and 1 varint byte.
        if (((bitField0 & 0x00000001) != 0)) {
            size += GeneratedMessage.computeStringSize(1, routeName);
        }
        if (((bitField0 & 0x00000002) != 0)) {
            size += CodedOutputStream.computeEnumSize(2, turnType);
        }
        if (((bitField0 & 0x00000004) != 0)) {
            size += GeneratedMessage.computeStringSize(3, nextRoadName);
        }
        if (((bitField0 & 0x00000008) != 0)) {
            size += CodedOutputStream.computeUInt32Size(4, nextDistanceM);
        }
        if (((bitField0 & 0x00000010) != 0)) {
            size += CodedOutputStream.computeUInt32Size(5, remainDistanceM);
        }
        if (((bitField0 & 0x00000020) != 0)) {
            size += CodedOutputStream.computeUInt32Size(6, remainDurationS);
        }
        if (((bitField0 & 0x00000040) != 0)) {
            size += CodedOutputStream.computeUInt32Size(7, progressPercent);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NavGuidanceInfo)) {
            return super.equals(obj);
        }
        NavGuidanceInfo other = (NavGuidanceInfo) obj;

        if (hasRouteName() != other.hasRouteName()) return false;
        if (hasRouteName()) {
            if (!getRouteName()
                    .equals(other.getRouteName())) return false;
        }

        if (hasTurnType() != other.hasTurnType()) return false;
        if (hasTurnType()) {
            // Compares raw numbers rather than enum constants. This is equivalent here because
            // only recognised numbers are ever stored.
            if (turnType != other.turnType) return false;
        }

        if (hasNextRoadName() != other.hasNextRoadName()) return false;
        if (hasNextRoadName()) {
            if (!getNextRoadName()
                    .equals(other.getNextRoadName())) return false;
        }

        if (hasNextDistanceM() != other.hasNextDistanceM()) return false;
        if (hasNextDistanceM()) {
            if (getNextDistanceM()
                    != other.getNextDistanceM()) return false;
        }

        if (hasRemainDistanceM() != other.hasRemainDistanceM()) return false;
        if (hasRemainDistanceM()) {
            if (getRemainDistanceM()
                    != other.getRemainDistanceM()) return false;
        }

        if (hasRemainDurationS() != other.hasRemainDurationS()) return false;
        if (hasRemainDurationS()) {
            if (getRemainDurationS()
                    != other.getRemainDurationS()) return false;
        }

        if (hasProgressPercent() != other.hasProgressPercent()) return false;
        if (hasProgressPercent()) {
            if (getProgressPercent()
                    != other.getProgressPercent()) return false;
        }

        // Unknown fields count toward equality. Two messages with the same known fields but
        // different unrecognised data are therefore not equal.
        if (!getUnknownFields().equals(other.getUnknownFields())) return false;
        return true;
    }

    @Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasRouteName()) {
            hash = (37 * hash) + ROUTE_NAME_FIELD_NUMBER;
            // Uses the decoded String's hash, so the result does not depend on which form the
            // field holds.
            hash = (53 * hash) + getRouteName().hashCode();
        }
        if (hasTurnType()) {
            hash = (37 * hash) + TURN_TYPE_FIELD_NUMBER;
            hash = (53 * hash) + turnType;
        }
        if (hasNextRoadName()) {
            hash = (37 * hash) + NEXT_ROAD_NAME_FIELD_NUMBER;
            hash = (53 * hash) + getNextRoadName().hashCode();
        }
        if (hasNextDistanceM()) {
            hash = (37 * hash) + NEXT_DISTANCE_M_FIELD_NUMBER;
            hash = (53 * hash) + getNextDistanceM();
        }
        if (hasRemainDistanceM()) {
            hash = (37 * hash) + REMAIN_DISTANCE_M_FIELD_NUMBER;
            hash = (53 * hash) + getRemainDistanceM();
        }
        if (hasRemainDurationS()) {
            hash = (37 * hash) + REMAIN_DURATION_S_FIELD_NUMBER;
            hash = (53 * hash) + getRemainDurationS();
        }
        if (hasProgressPercent()) {
            hash = (37 * hash) + PROGRESS_PERCENT_FIELD_NUMBER;
            hash = (53 * hash) + getProgressPercent();
        }
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // Starts from the default instance, which toBuilder turns into an empty Builder without a
        // merge.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(NavGuidanceInfo prototype) {
        // Copies every present field of prototype into a fresh Builder. Later setter calls on that
        // builder do not affect prototype.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing set, so an empty Builder is equivalent and the
        // field-by-field merge is skipped.
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(com.google.protobuf.AbstractMessage.BuilderParent parent) {
        return new Builder(parent);
    }

    /**
     * Turn kinds for the turnType field. Numbers run from 0 to 41 without gaps, in declaration
     * order. valueOf(descriptor) and getValueDescriptor map between constants and descriptor
     * values by position, so the constants' order must match the descriptor's value order.
     */
    public enum TurnType
            implements
            ProtocolMessageEnum {
        TurnType_ArrivedDestination(0),
        TurnType_ArrivedTunnel(1),
        TurnType_Bridge(2),
        TurnType_ByElevator(3),
        TurnType_ByStair(4),
        TurnType_Cableway(5),
        TurnType_Channel(6),
        TurnType_Crosswalk(7),
        TurnType_CruiseRoute(8),
        TurnType_EnterBuilding(9),
        TurnType_EnterLeftRingUTurn(10),
        TurnType_EnterRingContinue(11),
        TurnType_EnterRingUTurn(12),
        TurnType_EnterRoundabout(13),
        TurnType_Ferry(14),
        TurnType_Ladder(15),
        TurnType_LeaveBuilding(16),
        TurnType_Left(17),
        TurnType_LeftBack(18),
        TurnType_LeftFront(19),
        TurnType_LeftTurnAround(20),
        TurnType_Liet(21),
        TurnType_LowCross(22),
        TurnType_LowTrafficCross(23),
        TurnType_OutRoundabout(24),
        TurnType_Overpass(25),
        TurnType_Park(26),
        TurnType_Right(27),
        TurnType_RightBack(28),
        TurnType_RightFront(29),
        TurnType_SightseeingBusline(30),
        TurnType_SkyChannel(31),
        TurnType_Slideway(32),
        TurnType_Slope(33),
        TurnType_SpecialContinue(34),
        TurnType_Square(35),
        TurnType_Staircase(36),
        TurnType_Straight(37),
        TurnType_Subway(38),
        TurnType_UTurnRight(39),
        TurnType_Underpass(40),
        TurnType_WalkRoad(41),
        ;

        /**
         * <code>TurnType_ArrivedDestination = 0;</code>
         */
        public static final int TurnType_ArrivedDestination_VALUE = 0;
        /**
         * <code>TurnType_ArrivedTunnel = 1;</code>
         */
        public static final int TurnType_ArrivedTunnel_VALUE = 1;
        /**
         * <code>TurnType_Bridge = 2;</code>
         */
        public static final int TurnType_Bridge_VALUE = 2;
        /**
         * <code>TurnType_ByElevator = 3;</code>
         */
        public static final int TurnType_ByElevator_VALUE = 3;
        /**
         * <code>TurnType_ByStair = 4;</code>
         */
        public static final int TurnType_ByStair_VALUE = 4;
        /**
         * <code>TurnType_Cableway = 5;</code>
         */
        public static final int TurnType_Cableway_VALUE = 5;
        /**
         * <code>TurnType_Channel = 6;</code>
         */
        public static final int TurnType_Channel_VALUE = 6;
        /**
         * <code>TurnType_Crosswalk = 7;</code>
         */
        public static final int TurnType_Crosswalk_VALUE = 7;
        /**
         * <code>TurnType_CruiseRoute = 8;</code>
         */
        public static final int TurnType_CruiseRoute_VALUE = 8;
        /**
         * <code>TurnType_EnterBuilding = 9;</code>
         */
        public static final int TurnType_EnterBuilding_VALUE = 9;
        /**
         * <code>TurnType_EnterLeftRingUTurn = 10;</code>
         */
        public static final int TurnType_EnterLeftRingUTurn_VALUE = 10;
        /**
         * <code>TurnType_EnterRingContinue = 11;</code>
         */
        public static final int TurnType_EnterRingContinue_VALUE = 11;
        /**
         * <code>TurnType_EnterRingUTurn = 12;</code>
         */
        public static final int TurnType_EnterRingUTurn_VALUE = 12;
        /**
         * <code>TurnType_EnterRoundabout = 13;</code>
         */
        public static final int TurnType_EnterRoundabout_VALUE = 13;
        /**
         * <code>TurnType_Ferry = 14;</code>
         */
        public static final int TurnType_Ferry_VALUE = 14;
        /**
         * <code>TurnType_Ladder = 15;</code>
         */
        public static final int TurnType_Ladder_VALUE = 15;
        /**
         * <code>TurnType_LeaveBuilding = 16;</code>
         */
        public static final int TurnType_LeaveBuilding_VALUE = 16;
        /**
         * <code>TurnType_Left = 17;</code>
         */
        public static final int TurnType_Left_VALUE = 17;
        /**
         * <code>TurnType_LeftBack = 18;</code>
         */
        public static final int TurnType_LeftBack_VALUE = 18;
        /**
         * <code>TurnType_LeftFront = 19;</code>
         */
        public static final int TurnType_LeftFront_VALUE = 19;
        /**
         * <code>TurnType_LeftTurnAround = 20;</code>
         */
        public static final int TurnType_LeftTurnAround_VALUE = 20;
        /**
         * <code>TurnType_Liet = 21;</code>
         */
        public static final int TurnType_Liet_VALUE = 21;
        /**
         * <code>TurnType_LowCross = 22;</code>
         */
        public static final int TurnType_LowCross_VALUE = 22;
        /**
         * <code>TurnType_LowTrafficCross = 23;</code>
         */
        public static final int TurnType_LowTrafficCross_VALUE = 23;
        /**
         * <code>TurnType_OutRoundabout = 24;</code>
         */
        public static final int TurnType_OutRoundabout_VALUE = 24;
        /**
         * <code>TurnType_Overpass = 25;</code>
         */
        public static final int TurnType_Overpass_VALUE = 25;
        /**
         * <code>TurnType_Park = 26;</code>
         */
        public static final int TurnType_Park_VALUE = 26;
        /**
         * <code>TurnType_Right = 27;</code>
         */
        public static final int TurnType_Right_VALUE = 27;
        /**
         * <code>TurnType_RightBack = 28;</code>
         */
        public static final int TurnType_RightBack_VALUE = 28;
        /**
         * <code>TurnType_RightFront = 29;</code>
         */
        public static final int TurnType_RightFront_VALUE = 29;
        /**
         * <code>TurnType_SightseeingBusline = 30;</code>
         */
        public static final int TurnType_SightseeingBusline_VALUE = 30;
        /**
         * <code>TurnType_SkyChannel = 31;</code>
         */
        public static final int TurnType_SkyChannel_VALUE = 31;
        /**
         * <code>TurnType_Slideway = 32;</code>
         */
        public static final int TurnType_Slideway_VALUE = 32;
        /**
         * <code>TurnType_Slope = 33;</code>
         */
        public static final int TurnType_Slope_VALUE = 33;
        /**
         * <code>TurnType_SpecialContinue = 34;</code>
         */
        public static final int TurnType_SpecialContinue_VALUE = 34;
        /**
         * <code>TurnType_Square = 35;</code>
         */
        public static final int TurnType_Square_VALUE = 35;
        /**
         * <code>TurnType_Staircase = 36;</code>
         */
        public static final int TurnType_Staircase_VALUE = 36;
        /**
         * <code>TurnType_Straight = 37;</code>
         */
        public static final int TurnType_Straight_VALUE = 37;
        /**
         * <code>TurnType_Subway = 38;</code>
         */
        public static final int TurnType_Subway_VALUE = 38;
        /**
         * <code>TurnType_UTurnRight = 39;</code>
         */
        public static final int TurnType_UTurnRight_VALUE = 39;
        /**
         * <code>TurnType_Underpass = 40;</code>
         */
        public static final int TurnType_Underpass_VALUE = 40;
        /**
         * <code>TurnType_WalkRoad = 41;</code>
         */
        public static final int TurnType_WalkRoad_VALUE = 41;

        static {
            // Checks at class load that the protobuf runtime on the classpath accepts the gencode
            // version passed here. An incompatible runtime fails at this point rather than at
            // first use.
            RuntimeVersion.validateProtobufGencodeVersion(
                    RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "",
                    TurnType.class.getName());
        }

        /**
         * Lookup used by protobuf's enum handling. It only delegates to forNumber, so it returns
         * null for unknown numbers.
         */
        private static final Internal.EnumLiteMap internalValueMap =
                new Internal.EnumLiteMap() {
                    @Override
                    public TurnType findValueByNumber(int number) {
                        return TurnType.forNumber(number);
                    }
                };

        /**
         * Cached copy of values(), which would otherwise allocate a new array on every call.
         */
        private static final TurnType[] VALUES = values();

        /**
         * Accepts only a value descriptor belonging to this enum; any other descriptor is rejected
         * with an illegal-argument error before the lookup. The descriptor's index selects the
         * constant from VALUES.
         */
        public static TurnType valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                kotlin.jvm.internal.Intrinsics.throwIllegalArgument("EnumValueDescriptor is not for this type.");
                return null;
            }
            return VALUES[desc.getIndex()];
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            // Takes the first enum type declared in the message descriptor.
            return NavGuidanceInfo.getDescriptor().getEnumTypes().get(0);
        }

        public static Internal.EnumLiteMap
        internalGetValueMap() {
            return internalValueMap;
        }

        private final int value;

        private TurnType(int value) {
            this.value = value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static TurnType valueOf(int value) {
            // Behaves exactly like forNumber, including returning null for unknown numbers.
            return forNumber(value);
        }

        public static TurnType forNumber(int value) {
            // Returns null rather than throwing for numbers outside 0 to 41, such as 42 or -1. The
            // parser uses that null to route the value into unknown fields, and getTurnType turns
            // it into the number-0 constant.
            switch (value) {
                case 0:
                    return TurnType_ArrivedDestination;
                case 1:
                    return TurnType_ArrivedTunnel;
                case 2:
                    return TurnType_Bridge;
                case 3:
                    return TurnType_ByElevator;
                case 4:
                    return TurnType_ByStair;
                case 5:
                    return TurnType_Cableway;
                case 6:
                    return TurnType_Channel;
                case 7:
                    return TurnType_Crosswalk;
                case 8:
                    return TurnType_CruiseRoute;
                case 9:
                    return TurnType_EnterBuilding;
                case 10:
                    return TurnType_EnterLeftRingUTurn;
                case 11:
                    return TurnType_EnterRingContinue;
                case 12:
                    return TurnType_EnterRingUTurn;
                case 13:
                    return TurnType_EnterRoundabout;
                case 14:
                    return TurnType_Ferry;
                case 15:
                    return TurnType_Ladder;
                case 16:
                    return TurnType_LeaveBuilding;
                case 17:
                    return TurnType_Left;
                case 18:
                    return TurnType_LeftBack;
                case 19:
                    return TurnType_LeftFront;
                case 20:
                    return TurnType_LeftTurnAround;
                case 21:
                    return TurnType_Liet;
                case 22:
                    return TurnType_LowCross;
                case 23:
                    return TurnType_LowTrafficCross;
                case 24:
                    return TurnType_OutRoundabout;
                case 25:
                    return TurnType_Overpass;
                case 26:
                    return TurnType_Park;
                case 27:
                    return TurnType_Right;
                case 28:
                    return TurnType_RightBack;
                case 29:
                    return TurnType_RightFront;
                case 30:
                    return TurnType_SightseeingBusline;
                case 31:
                    return TurnType_SkyChannel;
                case 32:
                    return TurnType_Slideway;
                case 33:
                    return TurnType_Slope;
                case 34:
                    return TurnType_SpecialContinue;
                case 35:
                    return TurnType_Square;
                case 36:
                    return TurnType_Staircase;
                case 37:
                    return TurnType_Straight;
                case 38:
                    return TurnType_Subway;
                case 39:
                    return TurnType_UTurnRight;
                case 40:
                    return TurnType_Underpass;
                case 41:
                    return TurnType_WalkRoad;
                default:
                    return null;
            }
        }

        @Override
        public final int getNumber() {
            return value;
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            // Looks up the descriptor's values by declaration position via ordinal(), so the
            // constants and the descriptor values must stay in the same order.
            return getDescriptor().getValues().get(ordinal());
        }

        @Override
        public final Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }
    }

    /**
     * Mutable counterpart of the message, with the same fields and the same presence mask. Unlike
     * the message's string fields, its fields are not volatile. build() and buildPartial() copy
     * its current state into a new immutable message, and the builder itself is left unchanged and
     * usable.
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder> implements NavGuidanceInfoOrBuilder {

        /**
         * Uses the same bit layout as the message's bitField0; buildPartial0 copies it bit for
         * bit.
         */
        private int bitField0;
        /**
         * Holds a String or a ByteString, converted lazily as in the message.
         */
        private Object routeName = "";
        private int turnType = 0;
        private Object nextRoadName = "";
        private int nextDistanceM;
        private int remainDistanceM;
        private int remainDurationS;
        private int progressPercent;

        public static final Descriptors.Descriptor getDescriptor() {
            return BleMessage.internal_static_NavGuidanceInfo_descriptor;
        }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessage.FieldAccessorTable table = BleMessage.internal_static_NavGuidanceInfo_fieldAccessorTable;
            table.ensureFieldAccessorsInitialized(NavGuidanceInfo.class, Builder.class);
            return table;
        }

        private Builder() {
        }

        private Builder(com.google.protobuf.AbstractMessage.BuilderParent parent) {
            super(parent);
        }

        @Override
        public Builder clear() {
            // super.clear() also drops unknown fields. The remaining lines reset every value to
            // its default and clear all presence bits, so isInitialized becomes false.
            super.clear();
            bitField0 = 0;
            routeName = "";
            turnType = 0;
            nextRoadName = "";
            nextDistanceM = 0;
            remainDistanceM = 0;
            remainDurationS = 0;
            progressPercent = 0;
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return BleMessage.internal_static_NavGuidanceInfo_descriptor;
        }

        @Override
        public NavGuidanceInfo getDefaultInstanceForType() {
            return NavGuidanceInfo.getDefaultInstance();
        }

        @Override
        public NavGuidanceInfo build() {
            NavGuidanceInfo result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public NavGuidanceInfo buildPartial() {
            NavGuidanceInfo result = new NavGuidanceInfo(this);
            if (bitField0 != 0) {
                buildPartial0(result);
            }
            onBuilt();
            return result;
        }

        private void buildPartial0(NavGuidanceInfo result) {
            // Copies each field whose bit is set and rebuilds the mask from those bits. Unset
            // fields keep the message's initial defaults. String fields pass over in whichever
            // form they hold, without conversion.
            int from_bitField0_ = bitField0;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) != 0)) {
                result.routeName = routeName;
                to_bitField0_ |= 0x00000001;
            }
            if (((from_bitField0_ & 0x00000002) != 0)) {
                result.turnType = turnType;
                to_bitField0_ |= 0x00000002;
            }
            if (((from_bitField0_ & 0x00000004) != 0)) {
                result.nextRoadName = nextRoadName;
                to_bitField0_ |= 0x00000004;
            }
            if (((from_bitField0_ & 0x00000008) != 0)) {
                result.nextDistanceM = nextDistanceM;
                to_bitField0_ |= 0x00000008;
            }
            if (((from_bitField0_ & 0x00000010) != 0)) {
                result.remainDistanceM = remainDistanceM;
                to_bitField0_ |= 0x00000010;
            }
            if (((from_bitField0_ & 0x00000020) != 0)) {
                result.remainDurationS = remainDurationS;
                to_bitField0_ |= 0x00000020;
            }
            if (((from_bitField0_ & 0x00000040) != 0)) {
                result.progressPercent = progressPercent;
                to_bitField0_ |= 0x00000040;
            }
            // ORs into the message's mask instead of assigning it, so any bits already present on
            // result are kept.
            result.bitField0 |= to_bitField0_;
        }

        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof NavGuidanceInfo) {
                return mergeFrom((NavGuidanceInfo) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(NavGuidanceInfo other) {
            // Merging the default instance would change nothing, so the method returns at once.
            if (other == NavGuidanceInfo.getDefaultInstance()) return this;
            // Present fields of other overwrite this builder's values; fields absent in other
            // leave the builder as it is. For example, merging a message holding only progress 80
            // into a builder holding progress 20 and a route name keeps the route name and sets
            // progress to 80.
            if (other.hasRouteName()) {
                // Takes the raw String or ByteString directly, avoiding a decode.
                routeName = other.routeName;
                bitField0 |= 0x00000001;
                onChanged();
            }
            if (other.hasTurnType()) {
                setTurnType(other.getTurnType());
            }
            if (other.hasNextRoadName()) {
                nextRoadName = other.nextRoadName;
                bitField0 |= 0x00000004;
                onChanged();
            }
            if (other.hasNextDistanceM()) {
                setNextDistanceM(other.getNextDistanceM());
            }
            if (other.hasRemainDistanceM()) {
                setRemainDistanceM(other.getRemainDistanceM());
            }
            if (other.hasRemainDurationS()) {
                setRemainDurationS(other.getRemainDurationS());
            }
            if (other.hasProgressPercent()) {
                setProgressPercent(other.getProgressPercent());
            }
            // Unknown fields are merged rather than replaced, so data gathered from several
            // sources accumulates.
            this.mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            if (!hasRouteName()) {
                return false;
            }
            if (!hasTurnType()) {
                return false;
            }
            if (!hasNextDistanceM()) {
                return false;
            }
            if (!hasRemainDistanceM()) {
                return false;
            }
            if (!hasRemainDurationS()) {
                return false;
            }
            if (!hasProgressPercent()) {
                return false;
            }
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // A null registry is rejected before any input is consumed.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 10 is field 1 with the length-delimited wire type. The bytes are
                        // stored undecoded, so invalid UTF-8 is not rejected at parse time.
                        case 10: {
                            routeName = input.readBytes();
                            bitField0 |= 0x00000001;
                            break;
                        }
                        // Tag 16 is field 2 as a varint. An unrecognised number such as 99 is kept
                        // as an unknown varint on field 2 and leaves the presence bit clear. A
                        // message whose only turn type is unrecognised therefore fails
                        // isInitialized, while writeTo still emits the number from the unknown
                        // fields.
                        case 16: {
                            int numericValue = input.readEnum();
                            TurnType tmpValue = TurnType.forNumber(numericValue);
                            if (tmpValue == null) {
                                mergeUnknownVarintField(2, numericValue);
                            } else {
                                turnType = numericValue;
                                bitField0 |= 0x00000002;
                            }
                            break;
                        }
                        case 26: {
                            nextRoadName = input.readBytes();
                            bitField0 |= 0x00000004;
                            break;
                        }
                        // Tags 32, 40, 48 and 56 are fields 4 to 7 as varints, read as unsigned
                        // 32-bit values into Java ints. A wire value above 2147483647 shows up as
                        // a negative int.
                        case 32: {
                            nextDistanceM = input.readUInt32();
                            bitField0 |= 0x00000008;
                            break;
                        }
                        case 40: {
                            remainDistanceM = input.readUInt32();
                            bitField0 |= 0x00000010;
                            break;
                        }
                        case 48: {
                            remainDurationS = input.readUInt32();
                            bitField0 |= 0x00000020;
                            break;
                        }
                        case 56: {
                            progressPercent = input.readUInt32();
                            bitField0 |= 0x00000040;
                            break;
                        }
                        default: {
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // unwrapIOException returns the underlying IOException when the parse error wraps
                // one, and otherwise the parse error itself.
                throw e.unwrapIOException();
            } finally {
                // Runs even on failure, so a parent builder learns of the fields already merged
                // before the error.
                onChanged();
            }
            return this;
        }

        @Override
        public boolean hasRouteName() {
            return ((bitField0 & 0x00000001) != 0);
        }

        /**
         * Same lazy decode as the message getter, with the branches in the opposite order. Here
         * the cached String is stored in the builder's own field.
         */
        @Override
        public String getRouteName() {
            Object ref = routeName;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    routeName = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }

        @Override
        public ByteString getRouteNameBytes() {
            Object ref = routeName;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                routeName = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Rejects null. The value replaces any previous route name, in either stored form, and
         * marks the field present.
         */
        public Builder setRouteName(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            routeName = value;
            bitField0 |= 0x00000001;
            onChanged();
            return this;
        }

        /**
         * Stores the bytes as given, without checking that they are valid UTF-8. If they are not,
         * getRouteName decodes them with replacement characters.
         */
        public Builder setRouteNameBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            routeName = value;
            bitField0 |= 0x00000001;
            onChanged();
            return this;
        }

        /**
         * Resets the value to the default instance's route name and clears the presence bit. The
         * required-field check then fails again until a new route name is set.
         */
        public Builder clearRouteName() {
            routeName = NavGuidanceInfo.getDefaultInstance().getRouteName();
            bitField0 &= ~0x00000001;
            onChanged();
            return this;
        }

        @Override
        public boolean hasTurnType() {
            return ((bitField0 & 0x00000002) != 0);
        }

        @Override
        public TurnType getTurnType() {
            TurnType result = TurnType.forNumber(turnType);
            return result == null ? TurnType.TurnType_ArrivedDestination : result;
        }

        /**
         * Stores the enum's number, so only recognised numbers can reach the field through this
         * path. Null is rejected before the bit is set.
         */
        public Builder setTurnType(TurnType value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0 |= 0x00000002;
            turnType = value.getNumber();
            onChanged();
            return this;
        }

        /**
         * Clears the bit and resets the value to number 0, which getTurnType then reports as
         * TurnType_ArrivedDestination.
         */
        public Builder clearTurnType() {
            bitField0 &= ~0x00000002;
            turnType = 0;
            onChanged();
            return this;
        }

        @Override
        public boolean hasNextRoadName() {
            return ((bitField0 & 0x00000004) != 0);
        }

        @Override
        public String getNextRoadName() {
            Object ref = nextRoadName;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    nextRoadName = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }

        @Override
        public ByteString getNextRoadNameBytes() {
            Object ref = nextRoadName;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                nextRoadName = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * The next road name is the one field that isInitialized does not require, so leaving it
         * unset does not block build().
         */
        public Builder setNextRoadName(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            nextRoadName = value;
            bitField0 |= 0x00000004;
            onChanged();
            return this;
        }

        public Builder setNextRoadNameBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            nextRoadName = value;
            bitField0 |= 0x00000004;
            onChanged();
            return this;
        }

        public Builder clearNextRoadName() {
            nextRoadName = NavGuidanceInfo.getDefaultInstance().getNextRoadName();
            bitField0 &= ~0x00000004;
            onChanged();
            return this;
        }

        @Override
        public boolean hasNextDistanceM() {
            return ((bitField0 & 0x00000008) != 0);
        }

        @Override
        public int getNextDistanceM() {
            return nextDistanceM;
        }

        /**
         * Accepts any int, including negatives, which writeTo emits as five-byte unsigned varints.
         * No range check is applied to the distances, duration or progress.
         */
        public Builder setNextDistanceM(int value) {
            nextDistanceM = value;
            bitField0 |= 0x00000008;
            onChanged();
            return this;
        }

        /**
         * Clearing removes presence as well as resetting the value, so the required-field check
         * fails again.
         */
        public Builder clearNextDistanceM() {
            bitField0 &= ~0x00000008;
            nextDistanceM = 0;
            onChanged();
            return this;
        }

        @Override
        public boolean hasRemainDistanceM() {
            return ((bitField0 & 0x00000010) != 0);
        }

        @Override
        public int getRemainDistanceM() {
            return remainDistanceM;
        }

        public Builder setRemainDistanceM(int value) {
            remainDistanceM = value;
            bitField0 |= 0x00000010;
            onChanged();
            return this;
        }

        public Builder clearRemainDistanceM() {
            bitField0 &= ~0x00000010;
            remainDistanceM = 0;
            onChanged();
            return this;
        }

        @Override
        public boolean hasRemainDurationS() {
            return ((bitField0 & 0x00000020) != 0);
        }

        @Override
        public int getRemainDurationS() {
            return remainDurationS;
        }

        public Builder setRemainDurationS(int value) {
            remainDurationS = value;
            bitField0 |= 0x00000020;
            onChanged();
            return this;
        }

        public Builder clearRemainDurationS() {
            bitField0 &= ~0x00000020;
            remainDurationS = 0;
            onChanged();
            return this;
        }

        @Override
        public boolean hasProgressPercent() {
            return ((bitField0 & 0x00000040) != 0);
        }

        @Override
        public int getProgressPercent() {
            return progressPercent;
        }

        /**
         * No clamping to 0 through 100 is done; a value such as 150 is stored and written out as
         * it is.
         */
        public Builder setProgressPercent(int value) {
            progressPercent = value;
            bitField0 |= 0x00000040;
            onChanged();
            return this;
        }

        public Builder clearProgressPercent() {
            bitField0 &= ~0x00000040;
            progressPercent = 0;
            onChanged();
            return this;
        }
    }

    /**
     * Shared message with no fields set. getDefaultInstance returns it, and newBuilder uses it as
     * its starting point.
     */
    private static final NavGuidanceInfo DEFAULT_INSTANCE;

    static {
        // The version check runs before the default instance is created, so an incompatible
        // runtime fails before any message exists.
        RuntimeVersion.validateProtobufGencodeVersion(
                RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "",
                NavGuidanceInfo.class.getName());
        DEFAULT_INSTANCE = new NavGuidanceInfo();
    }

    public static NavGuidanceInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Parser behind every parseFrom overload. parsePartialFrom merges the input into a fresh
     * Builder and returns buildPartial without checking required fields. The parser's parseFrom
     * entry points then perform that check, so a missing required field surfaces as
     * InvalidProtocolBufferException.
     */
    private static final Parser
            PARSER =
            new AbstractParser() {
                @Override
                public NavGuidanceInfo parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite
                                extensionRegistry)
                        throws InvalidProtocolBufferException {
                    Builder builder = newBuilder();
                    try {
                        builder.mergeFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        builder.buildPartial();
                        throw e;
                    } catch (UninitializedMessageException e) {
                        // Converts a missing-field failure to the parse exception type, so callers
                        // handle a single checked exception.
                        InvalidProtocolBufferException exception = e.asInvalidProtocolBufferException();
                        builder.buildPartial();
                        throw exception;
                    } catch (IOException e) {
                        // Other I/O failures are wrapped the same way, with the original kept as
                        // the cause.
                        InvalidProtocolBufferException exception =
                                new InvalidProtocolBufferException(e.getMessage(), e);
                        builder.buildPartial();
                        throw exception;
                    }
                    // On success, returns a message that may be incomplete; completeness is
                    // checked by whoever called parsePartialFrom.
                    return builder.buildPartial();
                }
            };

    public static Parser parser() {
        return PARSER;
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    @Override
    public NavGuidanceInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static NavGuidanceInfo
    parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        // The ByteBuffer, ByteString and byte-array overloads go straight to PARSER and report
        // malformed or incomplete input as InvalidProtocolBufferException.
        return (NavGuidanceInfo) PARSER.parseFrom(data);
    }

    public static NavGuidanceInfo
    parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite
                    extensionRegistry)
            throws InvalidProtocolBufferException {
        return (NavGuidanceInfo) PARSER.parseFrom(data, extensionRegistry);
    }

    public static NavGuidanceInfo
    parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return (NavGuidanceInfo) PARSER.parseFrom(data);
    }

    public static NavGuidanceInfo
    parseFrom(
            ByteString data,
            ExtensionRegistryLite
                    extensionRegistry)
            throws InvalidProtocolBufferException {
        return (NavGuidanceInfo) PARSER.parseFrom(data, extensionRegistry);
    }

    public static NavGuidanceInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return (NavGuidanceInfo) PARSER.parseFrom(data);
    }

    public static NavGuidanceInfo parseFrom(
            byte[] data,
            ExtensionRegistryLite
                    extensionRegistry)
            throws InvalidProtocolBufferException {
        return (NavGuidanceInfo) PARSER.parseFrom(data, extensionRegistry);
    }

    public static NavGuidanceInfo parseFrom(
            InputStream input)
            throws IOException {
        // Stream overloads report both protocol errors and plain I/O errors through IOException.
        // The whole remaining stream is read as one message.
        return (NavGuidanceInfo) GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static NavGuidanceInfo parseFrom(
            InputStream input,
            ExtensionRegistryLite
                    extensionRegistry)
            throws IOException {
        return (NavGuidanceInfo) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static NavGuidanceInfo parseDelimitedFrom(
            InputStream input)
            throws IOException {
        // Reads a varint length prefix and then that many bytes, so several messages can share one
        // stream. Returns null if the stream is already at its end.
        return (NavGuidanceInfo) GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
    }

    public static NavGuidanceInfo parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite
                    extensionRegistry)
            throws IOException {
        return (NavGuidanceInfo) GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static NavGuidanceInfo
    parseFrom(
            CodedInputStream input)
            throws IOException {
        return (NavGuidanceInfo) GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static NavGuidanceInfo
    parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite
                    extensionRegistry)
            throws IOException {
        return (NavGuidanceInfo) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    private NavGuidanceInfo(
            GeneratedMessage.Builder builder) {
        // Construction path used by buildPartial. The field initializers supply the defaults,
        // which buildPartial0 then overwrites for the fields that are set.
        super(builder);
    }
}
