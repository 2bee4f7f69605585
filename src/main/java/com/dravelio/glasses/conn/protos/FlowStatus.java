/*
 * Holds a protobuf message with one required enum field, type, whose nested enum has the constants
 * FlowStatusStart, FlowStatusComplete and FlowStatusInterrupt, plus a mutable Builder. Every
 * static parse method hands its input to PARSER. PARSER fills a fresh Builder through
 * Builder.mergeFrom(CodedInputStream, ...) and returns buildPartial, so on that path a message
 * without type can still come out. Builder.build rejects a missing type instead. Presence of type
 * is tracked by bit 0x1 of bitField0_ in both message and builder, and buildPartial0 copies it
 * across; serialized size, hash code and initialization state are cached after their first
 * computation.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.Message;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.MessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Internal;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Parser;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code FlowStatus}
 */
public final class FlowStatus extends GeneratedMessage implements
        FlowStatusOrBuilder {

    // Use FlowStatus.newBuilder() to construct.
    private FlowStatus(GeneratedMessage.Builder builder) {
        // The superclass takes the builder's unknown fields here; type_ and bitField0_ are filled
        // in afterwards by Builder.buildPartial0.
        super(builder);
    }

    /**
     * Called only to create DEFAULT_INSTANCE: type_ is 0 with no presence bit, so the default
     * instance reports hasType() false and getType() FlowStatusStart.
     */
    private FlowStatus() {
        type_ = 0;
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return BleMessage.internal_static_FlowStatus_descriptor;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // The accessor table is shared by the message and Builder, and
        // ensureFieldAccessorsInitialized binds its reflective accessors on first use, so both
        // classes call it before returning the table.
        GeneratedMessage.FieldAccessorTable fieldAccessorTable = BleMessage.internal_static_FlowStatus_fieldAccessorTable;
        fieldAccessorTable.ensureFieldAccessorsInitialized(
                FlowStatus.class, Builder.class);
        return fieldAccessorTable;
    }

    /**
     * Protobuf enum {@code FlowStatus.FlowStatusType}
     */
    public enum FlowStatusType implements ProtocolMessageEnum {
        /**
         * <pre>
         *开始
         * </pre>
         *
         * <code>FlowStatusStart = 0;</code>
         */
        FlowStatusStart(0),
        /**
         * <pre>
         *完成
         * </pre>
         *
         * <code>FlowStatusComplete = 1;</code>
         */
        FlowStatusComplete(1),
        /**
         * <pre>
         *中断
         * </pre>
         *
         * <code>FlowStatusInterrupt = 2;</code>
         */
        FlowStatusInterrupt(2),
        ;

        /**
         * <pre>
         *开始
         * </pre>
         *
         * <code>FlowStatusStart = 0;</code>
         */
        public static final int FlowStatusStart_VALUE = 0;
        /**
         * <pre>
         *完成
         * </pre>
         *
         * <code>FlowStatusComplete = 1;</code>
         */
        public static final int FlowStatusComplete_VALUE = 1;
        /**
         * <pre>
         *中断
         * </pre>
         *
         * <code>FlowStatusInterrupt = 2;</code>
         */
        public static final int FlowStatusInterrupt_VALUE = 2;
        /**
         * Maps wire numbers to constants by delegating to forNumber; it is exposed through
         * internalGetValueMap.
         */
        private static final Internal.EnumLiteMap internalValueMap;
        /**
         * Cached copy of values(), indexed by descriptor position in valueOf(EnumValueDescriptor);
         * this relies on declaration order matching the descriptor's value order.
         */
        private static final FlowStatusType[] VALUES = values();

        static {
            // Runs at class load and checks that the protobuf runtime on the classpath can support
            // this enum class, failing initialization otherwise.
            RuntimeVersion.validateProtobufGencodeVersion(
                    RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "",
                    FlowStatusType.class.getName());
            internalValueMap =
                    new Internal.EnumLiteMap() {
                        public FlowStatusType findValueByNumber(int number) {
                            return FlowStatusType.forNumber(number);
                        }
                    };
        }

        private final int value;

        private FlowStatusType(int value) {
            this.value = value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link com.dravelio.glasses.conn.protos.FlowStatus.FlowStatusType#forNumber(int)}
         * instead.
         */
        @Deprecated
        public static FlowStatusType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static FlowStatusType forNumber(int value) {
            // Numbers outside 0..2 give null rather than an exception, for example forNumber(3) is
            // null; getType then falls back to FlowStatusStart and Builder.mergeFrom keeps the raw
            // number as an unknown field.
            switch (value) {
                case 0:
                    return FlowStatusStart;
                case 1:
                    return FlowStatusComplete;
                case 2:
                    return FlowStatusInterrupt;
                default:
                    return null;
            }
        }

        public static final Descriptors.EnumDescriptor
        getDescriptor() {
            return FlowStatus.getDescriptor().getEnumTypes().get(0);
        }

        public static Internal.EnumLiteMap
        internalGetValueMap() {
            return internalValueMap;
        }

        public static FlowStatusType valueOf(
                Descriptors.EnumValueDescriptor desc) {
            // Descriptors are compared by reference, so only a value descriptor belonging to this
            // exact enum is looked up by index.
            if (desc.getType()
                    == getDescriptor()) {
                return VALUES[desc.getIndex()];
            }
            // Throws IllegalArgumentException when the descriptor belongs to some other enum type.
            kotlin.jvm.internal.Intrinsics.throwIllegalArgument("EnumValueDescriptor is not for this type.");
            return null;
        }

        public final int getNumber() {
            return value;
        }

        public final Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }

        public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            // Assumes constant ordinals line up with the descriptor's value list, the same
            // ordering VALUES relies on.
            return getDescriptor().getValues().get(ordinal());
        }
    }

    /**
     * Bit 0x1 records whether type was set; it is needed because 0 is a valid number
     * (FlowStatusStart), so type_ alone cannot tell unset from start.
     */
    private int bitField0_;
    public static final int TYPE_FIELD_NUMBER = 1;
    /**
     * Stores the raw wire number rather than the enum constant; only numbers forNumber recognizes
     * are ever written here by the parser.
     */
    private int type_ = 0;

    /**
     * <code>required .FlowStatus.FlowStatusType type = 1;</code>
     *
     * @return Whether the type field is set.
     */
    @Override
    public boolean hasType() {
        return ((bitField0_ & 0x00000001) != 0);
    }

    /**
     * <code>required .FlowStatus.FlowStatusType type = 1;</code>
     *
     * @return The type.
     */
    @Override
    public FlowStatusType getType() {
        // When type was never set, type_ is 0 and this returns FlowStatusStart, so callers must
        // check hasType() to tell a real start from an absent field.
        FlowStatusType result = FlowStatusType.forNumber(type_);
        return result == null ? FlowStatusType.FlowStatusStart : result;
    }

    /**
     * -1 means not yet checked, 0 false, 1 true; caching holds because a built message's fields do
     * not change.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        // type is the only required field, so its presence alone decides the result.
        if (!hasType()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // An unset type writes nothing; unknown fields are written after it, so unrecognized data
        // read earlier survives a round trip.
        if (((bitField0_ & 0x00000001) != 0)) {
            output.writeEnum(1, type_);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize starts at -1 in the superclass; any other value is a size already computed
        // for this immutable message.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (((bitField0_ & 0x00000001) != 0)) {
            // Example: type FlowStatusInterrupt (2) costs one tag byte (8) plus one varint byte,
            // so 2 bytes.
            size += CodedOutputStream
                    .computeEnumSize(1, type_);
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
        if (!(obj instanceof FlowStatus)) {
            // A non-FlowStatus object is handed to the superclass comparison instead of being
            // rejected outright.
            return super.equals(obj);
        }
        FlowStatus other = (FlowStatus) obj;

        if (hasType() != other.hasType()) {
            return false;
        }
        // type_ is compared only when set, since an unset field's stored 0 carries no meaning.
        if (hasType()) {
            if (type_ != other.type_) {
                return false;
            }
        }
        if (!getUnknownFields().equals(other.getUnknownFields())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 0 marks not yet computed; if the mixed value itself came out as 0 it would simply be
        // recomputed on each call.
        int h = memoizedHashCode;
        if (h != 0) {
            return h;
        }
        // Seeds with the descriptor hash, then mixes the field number and value only when type is
        // present, so set and unset instances hash differently.
        h = 779 + getDescriptor().hashCode();
        if (hasType()) {
            h = (37 * h) + TYPE_FIELD_NUMBER;
            h = (53 * h) + type_;
        }
        h = (29 * h) + getUnknownFields().hashCode();
        memoizedHashCode = h;
        return h;
    }

    public static FlowStatus parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        // AbstractParser.parseFrom runs parsePartialFrom and then checks isInitialized, so input
        // lacking field 1 fails with InvalidProtocolBufferException on every parseFrom overload.
        return (FlowStatus) PARSER.parseFrom(data);
    }

    public static FlowStatus parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (FlowStatus) PARSER.parseFrom(data, extensionRegistry);
    }

    public static FlowStatus parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return (FlowStatus) PARSER.parseFrom(data);
    }

    public static FlowStatus parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (FlowStatus) PARSER.parseFrom(data, extensionRegistry);
    }

    public static FlowStatus parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return (FlowStatus) PARSER.parseFrom(data);
    }

    public static FlowStatus parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (FlowStatus) PARSER.parseFrom(data, extensionRegistry);
    }

    public static FlowStatus parseFrom(InputStream input)
            throws IOException {
        // The stream variants let plain IOExceptions through unchanged instead of wrapping them.
        return (FlowStatus) GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static FlowStatus parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return (FlowStatus) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static FlowStatus parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a varint length prefix before the message and returns null if the stream is
        // already at its end.
        return (FlowStatus) GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
    }

    public static FlowStatus parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return (FlowStatus) GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static FlowStatus parseFrom(
            CodedInputStream input)
            throws IOException {
        return (FlowStatus) GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static FlowStatus parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return (FlowStatus) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // The default instance's toBuilder gives an empty Builder with no presence bits set.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(FlowStatus prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // Skips the merge for the default instance, since it has no field or unknown data to copy.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            AbstractMessage.BuilderParent parent) {
        // The parent is notified through onChanged when this nested builder is modified.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Protobuf type {@code FlowStatus}
     */
    public static final class Builder extends
            GeneratedMessage.Builder<Builder> implements
            FlowStatusOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return BleMessage.internal_static_FlowStatus_descriptor;
        }

        @Override
        public GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
            GeneratedMessage.FieldAccessorTable fieldAccessorTable = BleMessage.internal_static_FlowStatus_fieldAccessorTable;
            fieldAccessorTable.ensureFieldAccessorsInitialized(
                    FlowStatus.class, Builder.class);
            return fieldAccessorTable;
        }

        // Construct using com.dravelio.glasses.conn.protos.FlowStatus.newBuilder()
        private Builder() {

        }

        private Builder(
                AbstractMessage.BuilderParent
                        parent) {
            super(parent);

        }

        @Override
        public Builder clear() {
            // Clears unknown fields in the superclass, then drops the presence bit and resets
            // type_ to 0 so hasType() is false again.
            super.clear();
            bitField0_ = 0;
            type_ = 0;
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return BleMessage.internal_static_FlowStatus_descriptor;
        }

        @Override
        public FlowStatus getDefaultInstanceForType() {
            return FlowStatus.getDefaultInstance();
        }

        @Override
        public FlowStatus build() {
            // buildPartial never checks required fields; build does, and throws
            // UninitializedMessageException when type is missing.
            FlowStatus result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public FlowStatus buildPartial() {
            FlowStatus result = new FlowStatus(this);
            // With no bits set, nothing is copied and the result keeps its zero type_ and empty
            // presence bits.
            if (bitField0_ != 0) {
                buildPartial0(result);
            }
            onBuilt();
            return result;
        }

        private void buildPartial0(FlowStatus result) {
            // Copies type_ only when its bit is set and ORs the matching bit into the result, so
            // presence carries over exactly.
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) != 0)) {
                result.type_ = type_;
                to_bitField0_ |= 0x00000001;
            }
            result.bitField0_ |= to_bitField0_;
        }

        @Override
        public Builder mergeFrom(Message other) {
            // Other message types go through the superclass's reflective field-by-field merge.
            if (other instanceof FlowStatus) {
                return mergeFrom((FlowStatus) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(FlowStatus other) {
            // Identity check against the default instance, which has nothing to contribute.
            if (other == FlowStatus.getDefaultInstance()) {
                return this;
            }
            // A set type in other overwrites this builder's value; an unset one leaves it
            // untouched.
            if (other.hasType()) {
                setType(other.getType());
            }
            this.mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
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
            // Calling getClass throws NullPointerException for a null registry before any input is
            // read.
            extensionRegistry
                    .getClass();
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at the end of input, which ends the loop through case 0.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 8 is field 1 with varint wire type: (1 << 3) | 0.
                        case 8: {
                            int tmpRaw = input.readEnum();
                            FlowStatusType tmpValue =
                                    FlowStatusType.forNumber(tmpRaw);
                            // An unrecognized number, such as 5, is kept as unknown varint field 1
                            // and hasType stays false; writeTo later emits it again with the other
                            // unknown fields.
                            if (tmpValue == null) {
                                mergeUnknownVarintField(1, tmpRaw);
                            } else {
                                type_ = tmpRaw;
                                bitField0_ |= 0x00000001;
                            }
                            break;
                        } // case 8
                        default: {
                            // parseUnknownField stores any other field and returns false on an
                            // end-group tag, which stops parsing here.
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        } // default:
                    } // switch (tag)
                } // while (!done)
            } catch (InvalidProtocolBufferException e) {
                // unwrapIOException returns the underlying IOException when the protobuf exception
                // only wraps one.
                throw e.unwrapIOException();
            } finally {
                // Runs on both success and failure, so a parent builder is notified of fields
                // merged before an error.
                onChanged();
            } // finally
            return this;
        }

        /**
         * The builder's own presence bits, separate from the message's; buildPartial0 translates
         * them.
         */
        private int bitField0_;

        /**
         * Raw wire number, 0 until setType or a parsed tag 8 changes it.
         */
        private int type_ = 0;

        /**
         * <code>required .FlowStatus.FlowStatusType type = 1;</code>
         *
         * @return Whether the type field is set.
         */
        @Override
        public boolean hasType() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        /**
         * <code>required .FlowStatus.FlowStatusType type = 1;</code>
         *
         * @return The type.
         */
        @Override
        public FlowStatusType getType() {
            FlowStatusType result = FlowStatusType.forNumber(type_);
            return result == null ? FlowStatusType.FlowStatusStart : result;
        }

        /**
         * <code>required .FlowStatus.FlowStatusType type = 1;</code>
         *
         * @param value The type to set.
         * @return This builder for chaining.
         */
        public Builder setType(FlowStatusType value) {
            // Null is rejected here; unsetting the field goes through clearType instead.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            type_ = value.getNumber();
            onChanged();
            return this;
        }

        /**
         * <code>required .FlowStatus.FlowStatusType type = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearType() {
            // Both the bit and the value are reset, so getType() reads FlowStatusStart and
            // hasType() reads false afterwards.
            bitField0_ &= ~0x00000001;
            type_ = 0;
            onChanged();
            return this;
        }
    }

    private static final FlowStatus DEFAULT_INSTANCE;
    private static final long serialVersionUID = 0L;

    static {
        RuntimeVersion.validateProtobufGencodeVersion(
                RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "",
                FlowStatus.class.getName());
        // The version check runs first, then the shared default instance is created with type
        // unset.
        DEFAULT_INSTANCE = new FlowStatus();
    }

    public static FlowStatus getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared parser behind every parseFrom and parseDelimitedFrom method and returned by parser()
     * and getParserForType.
     */
    private static final Parser
            PARSER = new AbstractParser() {
        @Override
        public FlowStatus parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Each parse starts from a fresh empty Builder, so no state is shared between calls.
            Builder builder = FlowStatus.newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                builder.buildPartial();
                throw e;
            } catch (UninitializedMessageException e) {
                InvalidProtocolBufferException exception = e.asInvalidProtocolBufferException();
                builder.buildPartial();
                throw exception;
            } catch (IOException e) {
                // Plain I/O failures are rethrown as InvalidProtocolBufferException, so callers of this parser see a single
                // exception type.
                InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e.getMessage(), e);
                builder.buildPartial();
                throw exception;
            }
            // No required-field check happens here; the parseFrom methods apply it afterwards
            // through AbstractParser.
            return builder.buildPartial();
        }
    };

    /**
     * The same PARSER instance is returned on every call.
     */
    public static Parser parser() {
        return PARSER;
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    @Override
    public FlowStatus getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
