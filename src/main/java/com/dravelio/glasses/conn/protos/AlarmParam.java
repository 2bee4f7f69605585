/*
 * Holds an alarm's settings (hour, minute, repeat mode and a week-days number) as an immutable
 * message that reads and writes the Protocol Buffers wire format, with a mutable Builder to create
 * or change it. Builder setters and the Builder's mergeFrom parser store each value together with
 * a presence bit in bitField0_. buildPartial then copies only the present fields and their bits
 * into a new AlarmParam. Presence bits drive hasX, equals, hashCode, getSerializedSize and
 * writeTo, so an unset field is never written even when its value is zero. Hour, minute and repeat
 * must be present for build or the public parse methods to succeed; week days may be absent.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.GeneratedMessage;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class AlarmParam extends GeneratedMessage implements AlarmParamOrBuilder {
    /**
     * Field numbers are the wire keys. A tag is the field number shifted left by 3 with varint
     * wire type 0, so field 3 is read as tag 24 in mergeFrom.
     */
    public static final int HOUR_FIELD_NUMBER = 1;
    public static final int MINUTE_FIELD_NUMBER = 2;
    public static final int REPEAT_FIELD_NUMBER = 3;
    public static final int WEEK_DAYS_FIELD_NUMBER = 4;

    private static final long serialVersionUID = 0;

    /**
     * Shared empty message with no presence bits set; toBuilder and Builder.mergeFrom compare
     * against it by identity to skip work.
     */
    private static final AlarmParam DEFAULT_INSTANCE;
    private static final Parser<AlarmParam> PARSER;

    /**
     * Presence bits: 0x1 hour, 0x2 minute, 0x4 repeat, 0x8 week days. A value field means
     * something only when its bit is set.
     */
    private int bitField0_;
    private int hour_ = 0;
    private int minute_ = 0;
    /**
     * Stores the raw enum number rather than a RepeatMode, so equals and hashCode compare the
     * stored number while getRepeat maps it to a constant.
     */
    private int repeat_ = 0;
    private int weekDays_ = 0;
    /**
     * Cache for isInitialized: -1 not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized;

    /**
     * Repeat choices for the alarm; each constant carries its wire number, and that number is what
     * the message stores.
     */
    public enum RepeatMode
            implements ProtocolMessageEnum {
        ONCE(0),

        DAILY(1),

        WEEKDAYS(2);

        public static final int DAILY_VALUE = 1;
        public static final int ONCE_VALUE = 0;
        public static final int WEEKDAYS_VALUE = 2;
        /**
         * Number-to-constant lookup handed to the protobuf runtime; it delegates to forNumber, so
         * unknown numbers yield null.
         */
        private static final Internal.EnumLiteMap internalValueMap =
                new Internal.EnumLiteMap<RepeatMode>() {
                    public RepeatMode findValueByNumber(int number) {
                        return RepeatMode.forNumber(number);
                    }
                };
        /**
         * Cached copy of values(), so valueOf(descriptor) can index it without the array clone
         * that each values() call makes.
         */
        private static final RepeatMode[] VALUES = values();
        private final int value;

        static {
            // When the enum class loads, the protobuf runtime on the classpath must accept the
            // version triple 4, 28, 2 given here; the library throws if it does not.
            RuntimeVersion.validateProtobufGencodeVersion(
                    RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "",
                    RepeatMode.class.getName());
        }

        private RepeatMode(int value) {
            this.value = value;
        }

        @Deprecated
        public static RepeatMode valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Any number other than 0, 1 or 2 returns null. Callers use that to detect unknown values:
         * getRepeat falls back to ONCE, and the parser keeps the raw number as an unknown field.
         */
        public static RepeatMode forNumber(int value) {
            switch (value) {
                case 0:
                    return ONCE;
                case 1:
                    return DAILY;
                case 2:
                    return WEEKDAYS;
                default:
                    return null;
            }
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            // The enum descriptor is the first nested enum type of the AlarmParam message
            // descriptor.
            return AlarmParam.getDescriptor().getEnumTypes().get(0);
        }

        public static Internal.EnumLiteMap internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Resolves a descriptor value by its index, which assumes the constants are declared in
         * the same order as the descriptor's values; a value from another enum type raises an
         * exception instead.
         */
        public static RepeatMode valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                kotlin.jvm.internal.Intrinsics.throwIllegalArgument("EnumValueDescriptor is not for this type.");
                return null;
            }
            return VALUES[desc.getIndex()];
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public final int getNumber() {
            return this.value;
        }

        /**
         * Uses ordinal() as the index into the descriptor's values, with the same order assumption
         * as valueOf(descriptor).
         */
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            return getDescriptor().getValues().get(ordinal());
        }
    }

    /**
     * Called from Builder.buildPartial. The message starts with every field zero and unset;
     * buildPartial0 fills the present ones afterwards.
     */
    private AlarmParam(GeneratedMessage.Builder builder) {
        super(builder);
        repeat_ = 0;
        weekDays_ = 0;
        memoizedIsInitialized = -1;
    }

    /**
     * Builds only DEFAULT_INSTANCE: all fields zero, no presence bits.
     */
    private AlarmParam() {
        weekDays_ = 0;
        memoizedIsInitialized = -1;
        repeat_ = 0;
    }

    public static AlarmParam getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return BleMessage.internal_static_AlarmParam_descriptor;
    }

    /**
     * Every parse overload delegates to PARSER. Byte-array, ByteString and ByteBuffer inputs throw
     * InvalidProtocolBufferException directly, while stream inputs go through parseWithIOException
     * so plain I/O failures surface as IOException.
     */
    public static AlarmParam parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static AlarmParam parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static AlarmParam parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static AlarmParam parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static AlarmParam parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Builder newBuilder() {
        // DEFAULT_INSTANCE.toBuilder() takes the identity branch in toBuilder and returns an empty
        // Builder without merging.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(AlarmParam prototype) {
        // Starts empty, then copies every field present in prototype plus its unknown fields.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static AlarmParam parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        // Reads a varint length prefix first, so several messages can follow one another on one
        // stream.
        return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static AlarmParam parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
    }

    public static AlarmParam parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Parser<AlarmParam> parser() {
        return PARSER;
    }

    public static AlarmParam parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static AlarmParam parseFrom(CodedInputStream input)
            throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static AlarmParam parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static AlarmParam parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, input);
    }

    /**
     * Fields are compared only when present, so two messages that both lack hour are equal
     * whatever hour_ holds. Objects that are not AlarmParam fall back to the superclass
     * comparison, and unknown fields must match as well.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AlarmParam)) {
            return super.equals(obj);
        }
        AlarmParam other = (AlarmParam) obj;

        if (hasHour() != other.hasHour()) return false;
        if (hasHour()) {
            if (getHour()
                    != other.getHour()) return false;
        }
        if (hasMinute() != other.hasMinute()) return false;
        if (hasMinute()) {
            if (getMinute()
                    != other.getMinute()) return false;
        }
        if (hasRepeat() != other.hasRepeat()) return false;
        if (hasRepeat()) {
            if (repeat_ != other.repeat_) return false;
        }
        if (hasWeekDays() != other.hasWeekDays()) return false;
        if (hasWeekDays()) {
            if (getWeekDays()
                    != other.getWeekDays()) return false;
        }
        if (!getUnknownFields().equals(other.getUnknownFields())) return false;
        return true;
    }

    public int getHour() {
        return hour_;
    }

    public int getMinute() {
        return minute_;
    }

    public Parser<AlarmParam> getParserForType() {
        return PARSER;
    }

    /**
     * Returns ONCE both when repeat is unset (repeat_ stays 0) and when the stored number has no
     * constant; use hasRepeat to tell an explicit ONCE from an absent field.
     */
    public RepeatMode getRepeat() {
        RepeatMode result = RepeatMode.forNumber(repeat_);
        return result == null ? RepeatMode.ONCE : result;
    }

    /**
     * The size is cached in memoizedSize, where -1 means not yet computed; fields do not change
     * after build, so the cache stays valid. Example: hour 7, minute 30, repeat DAILY and no week
     * days gives 2 + 2 + 2 = 6 bytes, one tag byte and one varint byte per field, plus any unknown
     * fields.
     */
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) != 0)) {
            size += CodedOutputStream.computeUInt32Size(1, hour_);
        }
        if (((bitField0_ & 0x00000002) != 0)) {
            size += CodedOutputStream.computeUInt32Size(2, minute_);
        }
        if (((bitField0_ & 0x00000004) != 0)) {
            size += CodedOutputStream.computeEnumSize(3, repeat_);
        }
        if (((bitField0_ & 0x00000008) != 0)) {
            size += CodedOutputStream.computeUInt32Size(4, weekDays_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    public int getWeekDays() {
        return weekDays_;
    }

    public boolean hasHour() {
        return ((bitField0_ & 0x00000001) != 0);
    }

    public boolean hasMinute() {
        return ((bitField0_ & 0x00000002) != 0);
    }

    public boolean hasRepeat() {
        return ((bitField0_ & 0x00000004) != 0);
    }

    public boolean hasWeekDays() {
        return ((bitField0_ & 0x00000008) != 0);
    }

    /**
     * A zero in memoizedHashCode means not yet computed, so a hash that is truly zero is
     * recomputed on each call but is still correct. Field number and value are mixed in only for
     * present fields, matching equals.
     */
    public int hashCode() {
        int hash = memoizedHashCode;
        if (hash != 0) {
            return hash;
        }
        hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasHour()) {
            hash = (37 * hash) + 1;
            hash = (53 * hash) + getHour();
        }
        if (hasMinute()) {
            hash = (37 * hash) + 2;
            hash = (53 * hash) + getMinute();
        }
        if (hasRepeat()) {
            hash = (37 * hash) + 3;
            hash = (53 * hash) + repeat_;
        }
        if (hasWeekDays()) {
            hash = (37 * hash) + 4;
            hash = (53 * hash) + getWeekDays();
        }
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Binds the reflective accessors to AlarmParam and Builder on first use; the table itself
     * lives in BleMessage.
     */
    public GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        GeneratedMessage.FieldAccessorTable table = BleMessage.internal_static_AlarmParam_fieldAccessorTable;
        table.ensureFieldAccessorsInitialized(AlarmParam.class, Builder.class);
        return table;
    }

    /**
     * Hour, minute and repeat are required; week days is not checked. The answer is cached because
     * the presence bits stay fixed once a message is built.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        if (!hasHour()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasMinute()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasRepeat()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Creates a builder tied to a parent builder, so its onChanged calls notify the enclosing
     * builder.
     */
    public Builder newBuilderForType(
            AbstractMessage.BuilderParent parent) {
        return new Builder(parent);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so it gets a fresh Builder; any other message
        // has its present fields and unknown fields merged in.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Writes fields in field-number order and only when their presence bit is set, then any
     * unknown fields, so the bytes written match getSerializedSize.
     */
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (((bitField0_ & 0x00000001) != 0)) {
            output.writeUInt32(1, hour_);
        }
        if (((bitField0_ & 0x00000002) != 0)) {
            output.writeUInt32(2, minute_);
        }
        if (((bitField0_ & 0x00000004) != 0)) {
            output.writeEnum(3, repeat_);
        }
        if (((bitField0_ & 0x00000008) != 0)) {
            output.writeUInt32(4, weekDays_);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public AlarmParam getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    static {
        // Same runtime version check as the enum, run when the message class loads.
        RuntimeVersion.validateProtobufGencodeVersion(
                RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "",
                AlarmParam.class.getName());
        // DEFAULT_INSTANCE is created before PARSER, and the parser reaches it through newBuilder
        // only when parsing actually runs.
        DEFAULT_INSTANCE = new AlarmParam();
        PARSER = new AbstractParser<AlarmParam>() {
            // Builds a possibly incomplete message without checking required fields. The public
            // parse overloads go through AbstractParser, which then throws if hour, minute or
            // repeat is missing. Each failure path is rethrown as InvalidProtocolBufferException;
            // a plain IOException is wrapped and keeps its message.
            public AlarmParam parsePartialFrom(
                    CodedInputStream cis,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                Builder builder = AlarmParam.newBuilder();
                try {
                    builder.mergeFrom(cis, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    builder.buildPartial();
                    throw e;
                } catch (UninitializedMessageException e) {
                    InvalidProtocolBufferException failure = e.asInvalidProtocolBufferException();
                    builder.buildPartial();
                    throw failure;
                } catch (IOException e) {
                    InvalidProtocolBufferException failure =
                            new InvalidProtocolBufferException(e.getMessage(), e);
                    builder.buildPartial();
                    throw failure;
                }
                return builder.buildPartial();
            }
        };
    }

    /**
     * Mutable counterpart that keeps its own values and presence bits; buildPartial copies plain
     * ints, so later setter calls do not alter messages already built.
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder>
            implements AlarmParamOrBuilder {
        private int bitField0_;
        private int hour_;
        private int minute_;
        private int repeat_ = 0;
        private int weekDays_;

        private Builder() {
        }

        private Builder(AbstractMessage.BuilderParent parent) {
            super(parent);
        }

        /**
         * Copies only the present fields and ORs their bits into result; absent fields keep the
         * zero set by the constructor. Example: bitField0_ 0x7 copies hour, minute and repeat and
         * leaves week days unset.
         */
        private void buildPartial0(AlarmParam result) {
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) != 0)) {
                result.hour_ = hour_;
                to_bitField0_ |= 0x00000001;
            }
            if (((from_bitField0_ & 0x00000002) != 0)) {
                result.minute_ = minute_;
                to_bitField0_ |= 0x00000002;
            }
            if (((from_bitField0_ & 0x00000004) != 0)) {
                result.repeat_ = repeat_;
                to_bitField0_ |= 0x00000004;
            }
            if (((from_bitField0_ & 0x00000008) != 0)) {
                result.weekDays_ = weekDays_;
                to_bitField0_ |= 0x00000008;
            }
            result.bitField0_ |= to_bitField0_;
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return BleMessage.internal_static_AlarmParam_descriptor;
        }

        /**
         * Throws UninitializedMessageException naming the missing fields when hour, minute or
         * repeat was never set.
         */
        public AlarmParam build() {
            AlarmParam result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        public AlarmParam buildPartial() {
            AlarmParam result = new AlarmParam(this);
            // When nothing was set, copying is skipped and the result is a distinct object with no
            // fields present.
            if (bitField0_ != 0) {
                buildPartial0(result);
            }
            onBuilt();
            return result;
        }

        /**
         * Resets values and presence bits; super.clear also drops unknown fields.
         */
        public Builder clear() {
            super.clear();
            bitField0_ = 0;
            hour_ = 0;
            minute_ = 0;
            repeat_ = 0;
            weekDays_ = 0;
            return this;
        }

        /**
         * Clearing removes the presence bit as well as zeroing the value, so hasHour turns false
         * and the field is no longer written; the other clear methods work the same way.
         */
        public Builder clearHour() {
            bitField0_ = (bitField0_ & ~0x00000001);
            hour_ = 0;
            onChanged();
            return this;
        }

        public Builder clearMinute() {
            bitField0_ = (bitField0_ & ~0x00000002);
            minute_ = 0;
            onChanged();
            return this;
        }

        public Builder clearRepeat() {
            bitField0_ = (bitField0_ & ~0x00000004);
            repeat_ = 0;
            onChanged();
            return this;
        }

        public Builder clearWeekDays() {
            bitField0_ = (bitField0_ & ~0x00000008);
            weekDays_ = 0;
            onChanged();
            return this;
        }

        public Descriptors.Descriptor
        getDescriptorForType() {
            return BleMessage.internal_static_AlarmParam_descriptor;
        }

        public int getHour() {
            return hour_;
        }

        public int getMinute() {
            return minute_;
        }

        public RepeatMode getRepeat() {
            RepeatMode result = RepeatMode.forNumber(repeat_);
            return result == null ? RepeatMode.ONCE : result;
        }

        public int getWeekDays() {
            return weekDays_;
        }

        public boolean hasHour() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        public boolean hasMinute() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        public boolean hasRepeat() {
            return ((bitField0_ & 0x00000004) != 0);
        }

        public boolean hasWeekDays() {
            return ((bitField0_ & 0x00000008) != 0);
        }

        public GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
            GeneratedMessage.FieldAccessorTable table = BleMessage.internal_static_AlarmParam_fieldAccessorTable;
            table.ensureFieldAccessorsInitialized(AlarmParam.class, Builder.class);
            return table;
        }

        /**
         * Applies the same required-field rule as AlarmParam.isInitialized, but evaluates it on
         * every call because a builder can still change.
         */
        public final boolean isInitialized() {
            if (!hasHour()) {
                return false;
            }
            if (!hasMinute()) {
                return false;
            }
            if (!hasRepeat()) {
                return false;
            }
            return true;
        }

        /**
         * Reads tags until end of input (tag 0). Known tags are 8 for hour, 16 for minute, 24 for
         * repeat and 32 for week days, and a later occurrence of a field overwrites an earlier
         * one. Any other tag is kept as an unknown field; parseUnknownField returns false on an
         * end-group tag, which also ends the loop.
         */
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // Throws NullPointerException when no registry is passed.
            extensionRegistry.getClass();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 8) {
                        hour_ = input.readUInt32();
                        bitField0_ |= 0x00000001;
                    } else if (tag == 16) {
                        minute_ = input.readUInt32();
                        bitField0_ |= 0x00000002;
                    } else if (tag == 24) {
                        // A repeat number with no RepeatMode constant is kept as unknown varint
                        // field 3 and leaves hasRepeat as it was, so a message whose only repeat
                        // value is unknown fails the required check. Example: 5 goes to the
                        // unknown fields, while 2 sets WEEKDAYS.
                        int rawValue = input.readEnum();
                        if (RepeatMode.forNumber(rawValue) == null) {
                            mergeUnknownVarintField(3, rawValue);
                        } else {
                            repeat_ = rawValue;
                            bitField0_ |= 0x00000004;
                        }
                    } else if (tag == 32) {
                        weekDays_ = input.readUInt32();
                        bitField0_ |= 0x00000008;
                    } else {
                        if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Rethrows the underlying IOException when the protobuf exception only wraps one.
                throw e.unwrapIOException();
            } finally {
                // Runs even on failure, so a parent builder learns about fields merged before the
                // error.
                onChanged();
            }
            return this;
        }

        /**
         * Another AlarmParam takes the typed merge below; any other message type goes through the
         * superclass's descriptor-based merge.
         */
        public Builder mergeFrom(Message other) {
            if (other instanceof AlarmParam) {
                return mergeFrom((AlarmParam) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Copies each field present in other, overwriting this builder's value, and leaves fields
         * that other lacks unchanged. Identity with the default instance returns at once, since it
         * has no fields present.
         */
        public Builder mergeFrom(AlarmParam other) {
            if (other == AlarmParam.getDefaultInstance()) return this;
            if (other.hasHour()) {
                setHour(other.getHour());
            }
            if (other.hasMinute()) {
                setMinute(other.getMinute());
            }
            if (other.hasRepeat()) {
                setRepeat(other.getRepeat());
            }
            if (other.hasWeekDays()) {
                setWeekDays(other.getWeekDays());
            }
            mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        /**
         * Stores any int without a range check and marks the field present. The value is written
         * as an unsigned 32-bit varint, so a negative number takes five bytes.
         */
        public Builder setHour(int value) {
            hour_ = value;
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }

        public Builder setMinute(int value) {
            minute_ = value;
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }

        /**
         * A null mode throws NullPointerException through getClass before any state changes; the
         * mode's number is stored, not the constant.
         */
        public Builder setRepeat(RepeatMode value) {
            value.getClass();
            bitField0_ |= 0x00000004;
            repeat_ = value.getNumber();
            onChanged();
            return this;
        }

        /**
         * Stores the raw number unchecked; the code here gives its bits no meaning.
         */
        public Builder setWeekDays(int value) {
            weekDays_ = value;
            bitField0_ |= 0x00000008;
            onChanged();
            return this;
        }

        public AlarmParam getDefaultInstanceForType() {
            return AlarmParam.getDefaultInstance();
        }
    }
}
