/*
 * Holds one storage state as a protobuf message with a single required enum field, number 1, whose
 * known values are 0, 1 and 2. Instances are made through the nested Builder: setState or a wire
 * merge sets state_ and bit 0x1 of bitField0_, and buildPartial copies both into a new message.
 * build also rejects a result whose state bit is clear. Every static parseFrom overload goes
 * through PARSER, which merges input into a fresh Builder. Presence lives only in bitField0_, so
 * writeTo, getSerializedSize, equals and hashCode skip state_ whenever the bit is clear.
 */
package com.dravelio.glasses.conn.protos;

import app.common.FileExistenceChecker;

@SuppressWarnings("all")
public final class StorageInfo extends com.google.protobuf.GeneratedMessage
        implements
        // @@protoc_insertion_point(message_implements:StorageInfo)
        StorageInfoOrBuilder {

    private static final long serialVersionUID = 0L;

    static {
        // Runs once at class load, so a protobuf runtime that rejects the gencode version in these
        // arguments fails before any StorageInfo is used.
        com.google.protobuf.RuntimeVersion.validateProtobufGencodeVersion(
                com.google.protobuf.RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "",
                StorageInfo.class.getName());
    }

    // Use StorageInfo.newBuilder() to construct.
    private StorageInfo(com.google.protobuf.GeneratedMessage.Builder builder) {
        // Used by Builder.buildPartial; the new message keeps state_ 0 and no presence bit until
        // buildPartial0 copies the builder's values in.
        super(builder);
    }

    /**
     * Only the DEFAULT_INSTANCE initializer calls this, so the shared default has state unset and
     * state_ 0.
     */
    private StorageInfo() {
        memoizedIsInitialized = -1;
        state_ = 0;
    }

    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
        return BleMessage.internal_static_StorageInfo_descriptor;
    }

    @Override
    public com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // ensureFieldAccessorsInitialized runs on every call and binds the reflective accessors to
        // StorageInfo and Builder, so descriptor-based getField and setField work on either class.
        com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_StorageInfo_fieldAccessorTable = BleMessage.internal_static_StorageInfo_fieldAccessorTable;
        internal_static_StorageInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(
                StorageInfo.class, Builder.class);
        return internal_static_StorageInfo_fieldAccessorTable;
    }

    /**
     * Protobuf enum {@code StorageInfo.StorageState}
     */
    public enum StorageState
            implements com.google.protobuf.ProtocolMessageEnum {
        /**
         * <code>StateNormal = 0;</code>
         */
        StateNormal(0),
        /**
         * <code>StateWarning = 1;</code>
         */
        StateWarning(1),
        /**
         * <code>StateCritical = 2;</code>
         */
        StateCritical(2),
        ;

        /**
         * <code>StateNormal = 0;</code>
         */
        public static final int StateNormal_VALUE = 0;
        /**
         * <code>StateWarning = 1;</code>
         */
        public static final int StateWarning_VALUE = 1;
        /**
         * <code>StateCritical = 2;</code>
         */
        public static final int StateCritical_VALUE = 2;

        static {
            com.google.protobuf.RuntimeVersion.validateProtobufGencodeVersion(
                    com.google.protobuf.RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "",
                    StorageState.class.getName());
        }

        /**
         * Lookup used by the protobuf runtime; it delegates to forNumber, so unknown numbers yield
         * null here as well.
         */
        private static final com.google.protobuf.Internal.EnumLiteMap internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap() {
                    public StorageState findValueByNumber(int number) {
                        return StorageState.forNumber(number);
                    }
                };
        /**
         * Cached copy of values(), indexed by descriptor index in valueOf(EnumValueDescriptor);
         * this relies on declaration order matching the descriptor's value order.
         */
        private static final StorageState[] VALUES = values();
        private final int value;

        StorageState(int value) {
            this.value = value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        @Deprecated
        public static StorageState valueOf(int value) {
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static StorageState forNumber(int value) {
            // Maps wire numbers 0, 1 and 2 to constants; any other number, such as 3 or -1, gives
            // null and the caller picks the fallback: getState substitutes StateNormal, while the
            // Builder's wire merge stores the number as an unknown field.
            switch (value) {
                case 0:
                    return StateNormal;
                case 1:
                    return StateWarning;
                case 2:
                    return StateCritical;
                default:
                    return null;
            }
        }

        public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
            return StorageInfo.getDescriptor().getEnumTypes().get(0);
        }

        public static com.google.protobuf.Internal.EnumLiteMap internalGetValueMap() {
            return internalValueMap;
        }

        public static StorageState valueOf(
                com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
            // A descriptor from another enum type is rejected before its index is used, since that
            // index would point into the wrong value list.
            if (desc.getType() != getDescriptor()) {
                kotlin.jvm.internal.Intrinsics.throwIllegalArgument(
                        "EnumValueDescriptor is not for this type.");
                return null;
            }
            return VALUES[desc.getIndex()];
        }

        public final com.google.protobuf.Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public final int getNumber() {
            return value;
        }

        public final com.google.protobuf.Descriptors.EnumValueDescriptor getValueDescriptor() {
            // ordinal() serves as the index into the descriptor's values, the same ordering
            // assumption VALUES depends on.
            return getDescriptor().getValues().get(ordinal());
        }
    }

    /**
     * Bit 0x1 records whether state was set; no other bit is read or written.
     */
    private int bitField0_;
    /**
     * With varint wire type 0, field 1 is encoded with tag (1 << 3) | 0 = 8, the case the
     * Builder's wire merge matches.
     */
    public static final int STATE_FIELD_NUMBER = 1;
    /**
     * Raw wire number of the state, kept as an int so a number outside the enum can still be held.
     */
    private int state_ = 0;

    /**
     * <pre>
     *储存状态
     * </pre>
     * <p>
     * <code>required .StorageInfo.StorageState state = 1;</code>
     *
     * @return Whether the state field is set.
     */
    @Override
    public boolean hasState() {
        return ((bitField0_ & 0x00000001) != 0);
    }

    /**
     * <pre>
     *储存状态
     * </pre>
     * <p>
     * <code>required .StorageInfo.StorageState state = 1;</code>
     *
     * @return The state.
     */
    @Override
    public StorageState getState() {
        // An unset field and an explicit StateNormal both return StateNormal here, so callers must
        // use hasState to tell them apart.
        com.dravelio.glasses.conn.protos.StorageInfo.StorageState result = com.dravelio.glasses.conn.protos.StorageInfo.StorageState.forNumber(state_);
        return result == null ? com.dravelio.glasses.conn.protos.StorageInfo.StorageState.StateNormal : result;
    }

    /**
     * Tri-state cache: -1 not yet computed, 0 missing required field, 1 complete.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // state is the only required field, so its presence bit alone decides the result.
        if (!hasState()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // Writes state only when present; unknown fields follow, so an unrecognised enum number
        // kept from parsing is written back out.
        if (((bitField0_ & 0x00000001) != 0)) {
            output.writeEnum(1, state_);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until first computed. For example, state StateWarning costs 1 tag
        // byte plus 1 varint byte, giving 2 before unknown fields are added.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) != 0)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeEnumSize(1, state_);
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
        // Objects that are not StorageInfo fall through to the superclass comparison.
        if (!(obj instanceof com.dravelio.glasses.conn.protos.StorageInfo)) {
            return super.equals(obj);
        }
        com.dravelio.glasses.conn.protos.StorageInfo other = (com.dravelio.glasses.conn.protos.StorageInfo) obj;

        // Presence is compared first, so an unset state differs from one explicitly set to
        // StateNormal even though both hold 0.
        if (hasState() != other.hasState()) return false;
        if (hasState()) {
            if (state_ != other.state_) return false;
        }
        if (!getUnknownFields().equals(other.getUnknownFields())) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int hash = memoizedHashCode;
        // 0 means not yet computed; a hash that really comes out as 0 is recomputed on each call.
        if (hash != 0) {
            return hash;
        }
        // Seeds the hash with the descriptor, so messages of other types with the same fields hash
        // differently.
        hash = 779 + getDescriptor().hashCode();
        if (hasState()) {
            // Passes the running hash and the constants 37, 1 and 53 to
            // FileExistenceChecker.mixHash, then adds the raw state number, so only a present
            // state changes the hash.
            hash = FileExistenceChecker.mixHash(hash, 37, 1, 53);
            hash = hash + state_;
        }
        // Unknown fields are folded in last, matching equals, which also compares them.
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static com.dravelio.glasses.conn.protos.StorageInfo parseFrom(
            byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Each parseFrom variant hands its input, and optional extension registry, to PARSER; the
        // byte, ByteString and ByteBuffer forms throw InvalidProtocolBufferException, while the
        // stream forms may throw any IOException.
        return (StorageInfo) PARSER.parseFrom(data);
    }

    public static com.dravelio.glasses.conn.protos.StorageInfo parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (StorageInfo) PARSER.parseFrom(data, extensionRegistry);
    }

    public static com.dravelio.glasses.conn.protos.StorageInfo parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (StorageInfo) PARSER.parseFrom(data);
    }

    public static com.dravelio.glasses.conn.protos.StorageInfo parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (StorageInfo) PARSER.parseFrom(data, extensionRegistry);
    }

    public static com.dravelio.glasses.conn.protos.StorageInfo parseFrom(
            java.io.InputStream input)
            throws java.io.IOException {
        return (StorageInfo)
                com.google.protobuf.GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static com.dravelio.glasses.conn.protos.StorageInfo parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return (StorageInfo)
                com.google.protobuf.GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static com.dravelio.glasses.conn.protos.StorageInfo parseFrom(java.nio.ByteBuffer data) throws com.google.protobuf.InvalidProtocolBufferException {
        return (StorageInfo) PARSER.parseFrom(data);
    }

    public static com.dravelio.glasses.conn.protos.StorageInfo parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return (StorageInfo) PARSER.parseFrom(data, extensionRegistry);
    }

    public static com.dravelio.glasses.conn.protos.StorageInfo parseDelimitedFrom(
            java.io.InputStream input)
            throws java.io.IOException {
        // Reads a varint length prefix first and then only that many bytes, so several messages
        // can be read one after another from one stream.
        return (StorageInfo)
                com.google.protobuf.GeneratedMessage.parseDelimitedWithIOException(
                        PARSER, input);
    }

    public static com.dravelio.glasses.conn.protos.StorageInfo parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return (StorageInfo)
                com.google.protobuf.GeneratedMessage.parseDelimitedWithIOException(
                        PARSER, input, extensionRegistry);
    }

    public static com.dravelio.glasses.conn.protos.StorageInfo parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return (StorageInfo)
                com.google.protobuf.GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static com.dravelio.glasses.conn.protos.StorageInfo parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return (StorageInfo)
                com.google.protobuf.GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // toBuilder on the default instance returns an empty Builder, so a new builder starts with
        // state unset.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(com.dravelio.glasses.conn.protos.StorageInfo prototype) {
        // Starts empty and merges the prototype, copying its state only if present, plus its
        // unknown fields.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // Skips the merge for the default instance, since it holds nothing to copy.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            com.google.protobuf.AbstractMessage.BuilderParent parent) {
        // A builder with a parent notifies that parent through onChanged when it is edited.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Protobuf type {@code StorageInfo}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessage.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:StorageInfo)
            com.dravelio.glasses.conn.protos.StorageInfoOrBuilder {

        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return BleMessage.internal_static_StorageInfo_descriptor;
        }

        @Override
        public com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
            com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_StorageInfo_fieldAccessorTable = BleMessage.internal_static_StorageInfo_fieldAccessorTable;
            internal_static_StorageInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(
                    StorageInfo.class, Builder.class);
            return internal_static_StorageInfo_fieldAccessorTable;
        }

        // Construct using com.dravelio.glasses.conn.protos.StorageInfo.newBuilder()
        private Builder() {
        }

        private Builder(
                com.google.protobuf.AbstractMessage.BuilderParent parent) {
            super(parent);
        }

        @Override
        public Builder clear() {
            // Resets presence and value together so hasState and getState agree after clearing.
            super.clear();
            bitField0_ = 0;
            state_ = 0;
            return this;
        }

        @Override
        public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
            return BleMessage.internal_static_StorageInfo_descriptor;
        }

        @Override
        public com.dravelio.glasses.conn.protos.StorageInfo getDefaultInstanceForType() {
            return com.dravelio.glasses.conn.protos.StorageInfo.getDefaultInstance();
        }

        @Override
        public com.dravelio.glasses.conn.protos.StorageInfo build() {
            com.dravelio.glasses.conn.protos.StorageInfo result = buildPartial();
            // Unlike buildPartial, fails with UninitializedMessageException when state was never
            // set.
            if (!result.isInitialized()) {
                throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public com.dravelio.glasses.conn.protos.StorageInfo buildPartial() {
            // Produces a message even without the required state; the caller can check
            // isInitialized.
            com.dravelio.glasses.conn.protos.StorageInfo result = new com.dravelio.glasses.conn.protos.StorageInfo(this);
            // When no bit is set there is nothing to copy and the message keeps its defaults.
            if (bitField0_ != 0) {
                buildPartial0(result);
            }
            onBuilt();
            return result;
        }

        /**
         * Copies only fields whose bits are set and ORs their bits into the message, so presence
         * carries over exactly.
         */
        private void buildPartial0(com.dravelio.glasses.conn.protos.StorageInfo result) {
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) != 0)) {
                result.state_ = state_;
                to_bitField0_ |= 0x00000001;
            }
            result.bitField0_ |= to_bitField0_;
        }

        @Override
        public Builder mergeFrom(
                com.google.protobuf.Message other) {
            // A StorageInfo goes to the typed merge; any other Message is merged field by field
            // through descriptors by the superclass.
            if (other instanceof com.dravelio.glasses.conn.protos.StorageInfo) {
                return mergeFrom((com.dravelio.glasses.conn.protos.StorageInfo) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(com.dravelio.glasses.conn.protos.StorageInfo other) {
            // Identity check against the shared default, which has nothing to merge.
            if (other == com.dravelio.glasses.conn.protos.StorageInfo.getDefaultInstance()) return this;
            // Only a present state overwrites this builder's value; an absent one leaves the
            // current value untouched.
            if (other.hasState()) {
                setState(other.getState());
            }
            mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            if (!hasState()) {
                return false;
            }
            return true;
        }

        @Override
        public Builder mergeFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            // Dereferences the registry so a null registry fails with NullPointerException before
            // any input is read.
            extensionRegistry.getClass();
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at end of input, which ends the loop through case 0.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            int tmpRaw = input.readEnum();
                            com.dravelio.glasses.conn.protos.StorageInfo.StorageState tmpValue = com.dravelio.glasses.conn.protos.StorageInfo.StorageState.forNumber(tmpRaw);
                            // An unrecognised number, such as 5, is kept as unknown varint field 1
                            // and hasState stays false.
                            if (tmpValue == null) {
                                mergeUnknownVarintField(1, tmpRaw);
                            } else {
                                state_ = tmpRaw;
                                bitField0_ |= 0x00000001;
                            }
                            break;
                        } // case 8
                        default: {
                            // parseUnknownField returns false only for an end-group tag, which
                            // also ends this message.
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true; // was an endgroup tag
                            }
                            break;
                        } // default:
                    } // switch (tag)
                } // while (!done)
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // Rethrows an underlying I/O error as itself instead of the protobuf wrapper.
                throw e.unwrapIOException();
            } finally {
                // Runs even when parsing fails, so a parent builder is told about whatever was
                // merged before the error.
                onChanged();
            }
            return this;
        }

        /**
         * Builder-side presence bits, separate from the message's; buildPartial0 copies them
         * across.
         */
        private int bitField0_;

        private int state_ = 0;

        /**
         * <pre>
         *储存状态
         * </pre>
         * <p>
         * <code>required .StorageInfo.StorageState state = 1;</code>
         *
         * @return Whether the state field is set.
         */
        @Override
        public boolean hasState() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        /**
         * <pre>
         *储存状态
         * </pre>
         * <p>
         * <code>required .StorageInfo.StorageState state = 1;</code>
         *
         * @return The state.
         */
        @Override
        public com.dravelio.glasses.conn.protos.StorageInfo.StorageState getState() {
            com.dravelio.glasses.conn.protos.StorageInfo.StorageState result = com.dravelio.glasses.conn.protos.StorageInfo.StorageState.forNumber(state_);
            // Same fallback as the message: StateNormal when the number is unset or unrecognised.
            return result == null ? com.dravelio.glasses.conn.protos.StorageInfo.StorageState.StateNormal : result;
        }

        /**
         * <pre>
         *储存状态
         * </pre>
         * <p>
         * <code>required .StorageInfo.StorageState state = 1;</code>
         *
         * @param value The state to set.
         * @return This builder for chaining.
         */
        public Builder setState(com.dravelio.glasses.conn.protos.StorageInfo.StorageState value) {
            // A null enum is rejected; to unset the field, call clearState.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            // Stores the wire number, so the message and builder keep the raw int and resolve the
            // enum on read.
            state_ = value.getNumber();
            onChanged();
            return this;
        }

        /**
         * <pre>
         *储存状态
         * </pre>
         * <p>
         * <code>required .StorageInfo.StorageState state = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearState() {
            // Clears only bit 0x1, leaving any other bits as they were, and restores the default
            // number 0.
            bitField0_ = (bitField0_ & ~0x00000001);
            state_ = 0;
            onChanged();
            return this;
        }
    }

    // @@protoc_insertion_point(class_scope:StorageInfo)
    private static final com.dravelio.glasses.conn.protos.StorageInfo DEFAULT_INSTANCE;

    static {
        // Shared empty instance with state unset; its isInitialized is false.
        DEFAULT_INSTANCE = new com.dravelio.glasses.conn.protos.StorageInfo();
    }

    /**
     * Parses into a fresh Builder; every failure surfaces as InvalidProtocolBufferException.
     */
    private static final com.google.protobuf.Parser PARSER =
            new com.google.protobuf.AbstractParser() {
                @Override
                public StorageInfo parsePartialFrom(
                        com.google.protobuf.CodedInputStream input,
                        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                        throws com.google.protobuf.InvalidProtocolBufferException {
                    Builder builder = newBuilder();
                    try {
                        builder.mergeFrom(input, extensionRegistry);
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        builder.buildPartial();
                        throw e;
                    } catch (com.google.protobuf.UninitializedMessageException e) {
                        // A missing required field reported during the merge is converted into the
                        // parse exception type.
                        com.google.protobuf.InvalidProtocolBufferException exception = e.asInvalidProtocolBufferException();
                        builder.buildPartial();
                        throw exception;
                    } catch (java.io.IOException e) {
                        // Any other I/O error is wrapped, keeping its message and cause.
                        com.google.protobuf.InvalidProtocolBufferException exception =
                                new com.google.protobuf.InvalidProtocolBufferException(e.getMessage(), e);
                        builder.buildPartial();
                        throw exception;
                    }
                    // Returns through buildPartial, so this method itself does not require state
                    // to be present.
                    return builder.buildPartial();
                }
            };

    public static com.google.protobuf.Parser parser() {
        return PARSER;
    }

    @Override
    public com.google.protobuf.Parser getParserForType() {
        return PARSER;
    }

    @Override
    public com.dravelio.glasses.conn.protos.StorageInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static com.dravelio.glasses.conn.protos.StorageInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

}
