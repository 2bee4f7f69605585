/*
 * Holds one protobuf message with a required SlaveType enum (field 1) and two optional unsigned
 * 32-bit integers, count (field 2) and duration (field 3). Whether each field is set is tracked by
 * bits in bitField0_, separately from its value. The Builder collects field values and their bits,
 * and buildPartial0 copies them into a new message. Bytes are read by PARSER, which runs
 * Builder.mergeFrom(CodedInputStream). writeTo and getSerializedSize emit only the fields that are
 * set, followed by any unknown fields. The hash, the serialized size and the required-field check
 * are each computed once and then cached on the message.
 */
package com.dravelio.glasses.conn.protos;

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
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.RuntimeVersion;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import app.common.FileExistenceChecker;

/**
 * Protobuf type {@code TestSlave}
 */
public final class TestSlave extends
        GeneratedMessage implements
        TestSlaveOrBuilder {
    private static final long serialVersionUID = 0L;

    static {
        // Checks when the class loads that the protobuf runtime is compatible with the
        // generated-code version this class targets.
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", TestSlave.class.getName());
    }

    /**
     * Presence bits: 0x1 is type, 0x2 is count and 0x4 is duration. A field counts as set only
     * when its bit is on, whatever its stored value.
     */
    private int bitField0_;

    /**
     * Three-state cache for isInitialized: -1 means not yet checked, 0 means type is missing, 1
     * means valid.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * Used by Builder.buildPartial. Field values and presence bits are copied in afterwards by
     * buildPartial0.
     */
    private TestSlave(GeneratedMessage.Builder<?> builder) {
        super(builder);
    }

    /**
     * Used only for DEFAULT_INSTANCE, so no presence bits are set and type_ holds StopTest's
     * number.
     */
    private TestSlave() {
        type_ = 0;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TestSlave)) {
            // Objects that are not a TestSlave are compared by the superclass rules instead.
            return super.equals(obj);
        }
        TestSlave other = (TestSlave) obj;

        // Presence is compared before values, so a message with count set to 0 is not equal to one
        // with count unset.
        if (hasType() != other.hasType()) return false;
        if (hasType()) {
            if (type_ != other.type_) return false;
        }
        if (hasCount() != other.hasCount()) return false;
        if (hasCount()) {
            if (getCount()
                    != other.getCount()) return false;
        }
        if (hasDuration() != other.hasDuration()) return false;
        if (hasDuration()) {
            if (getDuration()
                    != other.getDuration()) return false;
        }
        // Unknown fields take part in equality, so two messages that differ only in a retained
        // unrecognised enum number are unequal.
        if (!getUnknownFields().equals(other.getUnknownFields())) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int hash;
        // A cached value of 0 means the hash has not been computed yet.
        int t = memoizedHashCode;
        if (t != 0) {
            return t;
        }
        // Seeding with the descriptor hash keeps messages of other types with equal field values
        // from sharing a hash.
        hash = 779 + getDescriptor().hashCode();
        if (hasType()) {
            // Each set field is combined with its field number (1, 2 or 3) through
            // FileExistenceChecker.mixHash, then its value is added. Unset fields are skipped,
            // which matches how equals treats them.
            hash = FileExistenceChecker.mixHash(hash, 37, 1, 53) + type_;
        }
        if (hasCount()) {
            hash = FileExistenceChecker.mixHash(hash, 37, 2, 53) + getCount();
        }
        if (hasDuration()) {
            hash = FileExistenceChecker.mixHash(hash, 37, 3, 53) + getDuration();
        }
        hash = (29 * hash) + getUnknownFields().hashCode();
        // Caching is sound because a built message is not changed by any method shown.
        this.memoizedHashCode = hash;

        return hash;
    }

    /**
     * Protobuf enum {@code TestSlave.SlaveType}
     */
    public enum SlaveType
            implements ProtocolMessageEnum {
        /**
         * <code>StopTest = 0;</code>
         */
        StopTest(0),
        /**
         * <code>PhotoTest = 1;</code>
         */
        PhotoTest(1),
        /**
         * <code>VideoTest = 2;</code>
         */
        VideoTest(2),
        /**
         * <code>AudioTest = 3;</code>
         */
        AudioTest(3),
        /**
         * <code>AllTest = 4;</code>
         */
        AllTest(4),
        ;

        static {
            // Runs the same runtime compatibility check for the nested enum.
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", SlaveType.class.getName());
        }

        /**
         * <code>StopTest = 0;</code>
         */
        public static final int StopTest_VALUE = 0;
        /**
         * <code>PhotoTest = 1;</code>
         */
        public static final int PhotoTest_VALUE = 1;
        /**
         * <code>VideoTest = 2;</code>
         */
        public static final int VideoTest_VALUE = 2;
        /**
         * <code>AudioTest = 3;</code>
         */
        public static final int AudioTest_VALUE = 3;
        /**
         * <code>AllTest = 4;</code>
         */
        public static final int AllTest_VALUE = 4;

        @Override
        public final int getNumber() {
            // Returns the wire number, not the ordinal. The two happen to coincide for these
            // constants.
            return value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static SlaveType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static SlaveType forNumber(int value) {
            // Maps wire numbers 0 to 4 to constants and any other number, such as 5, to null.
            // getType turns null into StopTest, while the parser keeps the raw number as an
            // unknown field.
            switch (value) {
                case 0: return StopTest;
                case 1: return PhotoTest;
                case 2: return VideoTest;
                case 3: return AudioTest;
                case 4: return AllTest;
                default: return null;
            }
        }

        public static Internal.EnumLiteMap<SlaveType>
                internalGetValueMap() {
            return internalValueMap;
        }
        /**
         * Lookup object handed to the protobuf runtime; it delegates to forNumber.
         */
        private static final Internal.EnumLiteMap<SlaveType> internalValueMap =
                new Internal.EnumLiteMap<SlaveType>() {
                    @Override
                    public SlaveType findValueByNumber(int number) {
                        return SlaveType.forNumber(number);
                    }
                };

        public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            // Uses the ordinal as the index into the descriptor's values, so declaration order
            // must match the order of values in the .proto definition.
            return getDescriptor().getValues().get(ordinal());
        }
        public final Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }
        public static final Descriptors.EnumDescriptor
        getDescriptor() {
            // Takes the nested enum at index 0 of TestSlave's descriptor.
            return TestSlave.getDescriptor().getEnumTypes().get(0);
        }

        /**
         * Caches values() once, because each call to values() returns a new copy of the array.
         */
        private static final SlaveType[] VALUES = values();

        public static SlaveType valueOf(
                Descriptors.EnumValueDescriptor desc) {
            // Rejects a value descriptor that belongs to another enum by throwing
            // IllegalArgumentException.
            if (desc.getType() != getDescriptor()) {
                kotlin.jvm.internal.Intrinsics.throwIllegalArgument("EnumValueDescriptor is not for this type.");
                return null;
            }
            // Relies on the descriptor index equalling the ordinal, the same ordering rule used by
            // getValueDescriptor.
            return VALUES[desc.getIndex()];
        }

        private final int value;

        SlaveType(int value) {
            this.value = value;
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        // The descriptor is static state held in BleMessage and is shared with
        // Builder.getDescriptor.
        return BleMessage.internal_static_TestSlave_descriptor;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        GeneratedMessage.FieldAccessorTable t = BleMessage.internal_static_TestSlave_fieldAccessorTable;
        // Binds the reflective field accessors to this class and Builder on first use, then
        // returns the shared table.
        t.ensureFieldAccessorsInitialized(TestSlave.class, Builder.class);
        return t;
    }

    public static final int TYPE_FIELD_NUMBER = 1;

    @Override
    public boolean hasType() {
        return ((bitField0_ & 0x00000001) != 0);
    }

    /**
     * Stores the raw wire number rather than the enum constant, so getType converts it on each
     * call.
     */
    private int type_ = 0;

    /**
     * <code>required .TestSlave.SlaveType type = 1;</code>
     *
     * @return The type.
     */
    @Override
    public SlaveType getType() {
        SlaveType result = SlaveType.forNumber(type_);
        // Falls back to StopTest when the number has no constant. It also returns StopTest while
        // the field is unset, because type_ is then 0, so check hasType first.
        return result == null ? SlaveType.StopTest : result;
    }

    public static final int COUNT_FIELD_NUMBER = 2;

    @Override
    public boolean hasCount() {
        return ((bitField0_ & 0x00000002) != 0);
    }

    /**
     * Stays 0 when unset; only hasCount tells an unset count from an explicit 0.
     */
    private int count_ = 0;

    /**
     * @return The count.
     */
    @Override
    public int getCount() {
        return count_;
    }

    public static final int DURATION_FIELD_NUMBER = 3;

    @Override
    public boolean hasDuration() {
        return ((bitField0_ & 0x00000004) != 0);
    }

    private int duration_ = 0;

    /**
     * @return The duration.
     */
    @Override
    public int getDuration() {
        return duration_;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // type is the only required field; count and duration may be absent.
        if (!hasType()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes the set fields in field-number order and then the unknown fields, so data this class
     * does not recognise survives a parse-and-write round trip.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (((bitField0_ & 0x00000001) != 0)) {
            output.writeEnum(1, type_);
        }
        if (((bitField0_ & 0x00000002) != 0)) {
            // Encoded as an unsigned varint, so a negative Java int goes out as a large unsigned
            // value.
            output.writeUInt32(2, count_);
        }
        if (((bitField0_ & 0x00000004) != 0)) {
            output.writeUInt32(3, duration_);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until the first call computes it.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        // Example: type PhotoTest plus count 300 gives 2 bytes (1 tag byte and 1 value byte) plus
        // 3 bytes (1 tag byte and 2 varint bytes, since 300 is over 127), for 5 bytes in total.
        if (((bitField0_ & 0x00000001) != 0)) {
            size += CodedOutputStream.computeEnumSize(1, type_);
        }
        if (((bitField0_ & 0x00000002) != 0)) {
            size += CodedOutputStream.computeUInt32Size(2, count_);
        }
        if (((bitField0_ & 0x00000004) != 0)) {
            size += CodedOutputStream.computeUInt32Size(3, duration_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    public static TestSlave parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        // Every parseFrom overload goes through PARSER. AbstractParser's parseFrom rejects a
        // result whose required type field is missing.
        return PARSER.parseFrom(data);
    }

    public static TestSlave parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static TestSlave parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static TestSlave parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static TestSlave parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static TestSlave parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static TestSlave parseFrom(InputStream input)
            throws IOException {
        // The stream variants report I/O failures as IOException rather than wrapping them.
        return GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static TestSlave parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static TestSlave parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a varint length prefix first, so several messages can be read one after another
        // from the same stream.
        return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
    }

    public static TestSlave parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static TestSlave parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static TestSlave parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // The default instance's toBuilder yields a fresh, empty Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(TestSlave prototype) {
        // Starts empty and copies in only the fields that are set on the prototype.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so the merge is skipped.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        // A builder given a parent passes its changes on to that parent builder.
        return new Builder(parent);
    }

    public static final class Builder extends
            GeneratedMessage.Builder<Builder> implements
            TestSlaveOrBuilder {

        public static final Descriptors.Descriptor
        getDescriptor() {
            return BleMessage.internal_static_TestSlave_descriptor;
        }

        @Override
        public GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
            GeneratedMessage.FieldAccessorTable t = BleMessage.internal_static_TestSlave_fieldAccessorTable;
            t.ensureFieldAccessorsInitialized(TestSlave.class, Builder.class);
            return t;
        }

        /**
         * Uses the same bit layout as the message's bitField0_.
         */
        private int bitField0_;

        @Override
        public boolean hasType() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        private int type_ = 0;

        /**
         * <code>required .TestSlave.SlaveType type = 1;</code>
         *
         * @return The type.
         */
        @Override
        public SlaveType getType() {
            SlaveType result = SlaveType.forNumber(type_);
            return result == null ? SlaveType.StopTest : result;
        }

        /**
         * <code>required .TestSlave.SlaveType type = 1;</code>
         *
         * @param value The type to set.
         * @return This builder for chaining.
         */
        public Builder setType(SlaveType value) {
            // A null enum is refused because only its number is stored.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            type_ = value.getNumber();
            onChanged();
            return this;
        }

        /**
         * <code>required .TestSlave.SlaveType type = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearType() {
            // After clearing, hasType is false and build throws until the type is set again.
            bitField0_ = (bitField0_ & ~0x00000001);
            type_ = 0;
            onChanged();
            return this;
        }

        private int count_;

        @Override
        public boolean hasCount() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        /**
         * @return The count.
         */
        @Override
        public int getCount() {
            return count_;
        }

        /**
         * @param value The count to set.
         * @return This builder for chaining.
         */
        public Builder setCount(int value) {

            // Accepts any int with no range check. Negative values are serialized as unsigned
            // 32-bit numbers.
            count_ = value;
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearCount() {
            bitField0_ = (bitField0_ & ~0x00000002);
            count_ = 0;
            onChanged();
            return this;
        }

        private int duration_;

        @Override
        public boolean hasDuration() {
            return ((bitField0_ & 0x00000004) != 0);
        }

        /**
         * @return The duration.
         */
        @Override
        public int getDuration() {
            return duration_;
        }

        /**
         * @param value The duration to set.
         * @return This builder for chaining.
         */
        public Builder setDuration(int value) {

            duration_ = value;
            bitField0_ |= 0x00000004;
            onChanged();
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearDuration() {
            bitField0_ = (bitField0_ & ~0x00000004);
            duration_ = 0;
            onChanged();
            return this;
        }

        // Construct using TestSlave.newBuilder()
        private Builder() {

        }

        private Builder(
                GeneratedMessage.BuilderParent parent) {
            super(parent);

        }

        @Override
        public Builder clear() {
            // The superclass clear also discards any unknown fields the builder has collected.
            super.clear();
            bitField0_ = 0;
            type_ = 0;
            count_ = 0;
            duration_ = 0;
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return BleMessage.internal_static_TestSlave_descriptor;
        }

        @Override
        public TestSlave getDefaultInstanceForType() {
            return TestSlave.getDefaultInstance();
        }

        @Override
        public TestSlave build() {
            // Example: a builder with only count set passes buildPartial but fails here with
            // UninitializedMessageException, because type is missing.
            TestSlave result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public TestSlave buildPartial() {
            TestSlave result = new TestSlave(this);
            // When no field is set, nothing is copied and the result keeps its default values.
            if (bitField0_ != 0) { buildPartial0(result); }
            onBuilt();
            return result;
        }

        // Copies only the fields marked as set and carries their presence bits over.
        private void buildPartial0(TestSlave result) {
            // The builder's bits are read into a local and the result's bits are gathered in
            // another local, then applied with a single OR below.
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) != 0)) {
                result.type_ = type_;
                to_bitField0_ |= 0x00000001;
            }
            if (((from_bitField0_ & 0x00000002) != 0)) {
                result.count_ = count_;
                to_bitField0_ |= 0x00000002;
            }
            if (((from_bitField0_ & 0x00000004) != 0)) {
                result.duration_ = duration_;
                to_bitField0_ |= 0x00000004;
            }
            // OR-ed into the result's bits, which are still 0 from the constructor.
            result.bitField0_ |= to_bitField0_;
        }

        @Override
        public Builder mergeFrom(Message other) {
            // A TestSlave takes the typed path below; any other Message is merged by the
            // superclass through reflection.
            if (other instanceof TestSlave) {
                return mergeFrom((TestSlave) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(TestSlave other) {
            // The default instance has no fields set, so there is nothing to merge.
            if (other == getDefaultInstance()) return this;
            // Only fields set on other overwrite this builder. Example: merging a message that has
            // only duration 30 into a builder with count 5 keeps count 5 and sets duration 30.
            if (other.hasType()) {
                setType(other.getType());
            }
            if (other.hasCount()) {
                setCount(other.getCount());
            }
            if (other.hasDuration()) {
                setDuration(other.getDuration());
            }
            // Unknown fields from other are added to this builder's unknown fields.
            this.mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // Same rule as the message's isInitialized, but not cached, because a builder keeps
            // changing.
            if (!hasType()) {
                return false;
            }
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            try {
                boolean done = false;
                while (!done) {
                    // A tag is the field number shifted left by 3, OR-ed with the wire type. Tag 0
                    // means the input has ended.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // 8 is field 1 with wire type 0 (1 << 3 | 0).
                        case 8: {
                            int tmpRaw = input.readEnum();
                            SlaveType tmpValue = SlaveType.forNumber(tmpRaw);
                            if (tmpValue == null) {
                                // An unrecognised number such as 7 is kept as an unknown varint
                                // for field 1, so it is written back out, but type stays unset and
                                // build or parseFrom will reject the message.
                                mergeUnknownVarintField(1, tmpRaw);
                            } else {
                                type_ = tmpRaw;
                                bitField0_ |= 0x00000001;
                            }
                            break;
                        }
                        // 16 is field 2 as a varint.
                        case 16: {
                            count_ = input.readUInt32();
                            bitField0_ |= 0x00000002;
                            break;
                        }
                        // 24 is field 3 as a varint.
                        case 24: {
                            duration_ = input.readUInt32();
                            bitField0_ |= 0x00000004;
                            break;
                        }
                        default: {
                            // Unrecognised tags are stored as unknown fields. A false result,
                            // returned for an end-group tag, ends the loop.
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Rethrows the underlying IOException when the parse error wraps one.
                throw e.unwrapIOException();
            } finally {
                // Runs even when parsing fails, so fields merged before the error are still
                // reported as changes.
                onChanged();
            }
            return this;
        }
    }

    private static final TestSlave DEFAULT_INSTANCE;

    static {
        // Created with no fields set and shared by getDefaultInstance, newBuilder and the merge
        // shortcut.
        DEFAULT_INSTANCE = new TestSlave();
    }

    public static TestSlave getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<TestSlave>
            PARSER = new AbstractParser<TestSlave>() {
        @Override
        public TestSlave parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            Builder builder = newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error, builds what was read so far and rethrows the same exception.
                builder.buildPartial();
                throw e;
            } catch (UninitializedMessageException e) {
                // A missing required field is reported as an InvalidProtocolBufferException.
                InvalidProtocolBufferException ex = e.asInvalidProtocolBufferException();
                builder.buildPartial();
                throw ex;
            } catch (IOException e) {
                // Any other I/O failure is wrapped in an InvalidProtocolBufferException that keeps
                // its message and cause.
                InvalidProtocolBufferException ex = new InvalidProtocolBufferException(e.getMessage(), e);
                builder.buildPartial();
                throw ex;
            }
            return builder.buildPartial();
        }
    };

    public static Parser<TestSlave> parser() {
        return PARSER;
    }

    @Override
    public Parser<TestSlave> getParserForType() {
        // Returns the same shared PARSER as parser().
        return PARSER;
    }

    @Override
    public TestSlave getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
