/*
 * Defines the StaLiveState protobuf message, which carries one required enum field, state (field
 * 1), holding a LiveState code. Instances are immutable and are built through the nested Builder.
 * The shared PARSER reads wire bytes into a fresh Builder through mergeFrom and then buildPartial,
 * and every static parseFrom or parseDelimitedFrom overload delegates to it. In both message and
 * builder, bit 1 of bitField0_ records whether state is present, and isInitialized requires it.
 * Serialized size and hash code are cached after their first computation.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

import app.common.FileExistenceChecker;

/**
 * Protobuf type {@code StaLiveState}
 */
public final class StaLiveState extends GeneratedMessage implements StaLiveStateOrBuilder {

    /**
     * Field number of state; on the wire it appears as tag 8, which is (1 << 3) with varint wire
     * type 0.
     */
    public static final int STATE_FIELD_NUMBER = 1;

    private static final long serialVersionUID = 0L;

    /**
     * Presence bits: bit 1 is set only when state was explicitly assigned. hasState, writeTo,
     * getSerializedSize, equals and hashCode all test it.
     */
    private int bitField0_;
    /**
     * Shared empty message, created in the static block; newBuilder and getDefaultInstanceForType
     * rely on it, and toBuilder treats it specially.
     */
    private static final StaLiveState DEFAULT_INSTANCE;
    private static final Parser PARSER;
    /**
     * Cached isInitialized result: -1 not yet computed, 1 true, 0 false.
     */
    private byte memoizedIsInitialized;
    /**
     * Stored enum number of state; it is 1 (start_success) when unset.
     */
    private int state_;

    /**
     * Used by Builder.buildPartial. The message starts with state_ 1 and no presence bit, and
     * buildPartial0 then copies in the builder's set fields.
     */
    private StaLiveState(GeneratedMessage.Builder builder) {
        super(builder);
        this.state_ = 1;
        this.memoizedIsInitialized = (byte) -1;
    }

    public static StaLiveState getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return BleMessage.internal_static_StaLiveState_descriptor;
    }

    /**
     * Returns a builder preloaded with the given message's set fields and unknown fields.
     */
    public static Builder newBuilder(StaLiveState staLiveState) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(staLiveState);
    }

    public static StaLiveState parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (StaLiveState) GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
    }

    public static StaLiveState parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (StaLiveState) PARSER.parseFrom(byteBuffer);
    }

    public static Parser parser() {
        return PARSER;
    }

    /**
     * <code>required .StaLiveState.LiveState state = 1 [default = start_success];</code>
     *
     * @return Whether the state field is set.
     */
    @Override
    public boolean hasState() {
        return (this.bitField0_ & 1) != 0;
    }

    /**
     * <code>required .StaLiveState.LiveState state = 1 [default = start_success];</code>
     *
     * @return The state.
     */
    @Override
    public LiveState getState() {
        LiveState staLiveState = LiveState.forNumber(this.state_);
        // forNumber yields null for a number with no constant, and then the declared default
        // start_success is returned. Only hasState tells that case apart from a real
        // start_success.
        return staLiveState == null ? LiveState.start_success : staLiveState;
    }

    private StaLiveState() {
        this.memoizedIsInitialized = (byte) -1;
        this.state_ = 1;
    }

    @Override
    public final boolean isInitialized() {
        // The result is memoized because the message is immutable. Only the required state field
        // is checked, so a message without state is uninitialized.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        if (hasState()) {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
        this.memoizedIsInitialized = (byte) 0;
        return false;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // state is written only when its presence bit is set, even though state_ always holds a
        // number. Unknown fields follow, so unrecognised enum numbers kept by the builder are
        // written back out.
        if ((this.bitField0_ & 1) != 0) {
            output.writeEnum(1, this.state_);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // A memoizedSize of -1 means not yet computed. Example: with state webrtc_data_transfer
        // (13), computeEnumSize(1, 13) is 2 bytes, one for tag 8 and one for the varint 13, plus
        // any unknown fields.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int stateSize = (this.bitField0_ & 1) != 0 ? CodedOutputStream.computeEnumSize(1, this.state_) : 0;
        int serializedSize = getUnknownFields().getSerializedSize() + stateSize;
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // An object of another type is not rejected outright; it is compared by the superclass's
        // equality instead.
        if (!(obj instanceof StaLiveState)) {
            return super.equals(obj);
        }
        StaLiveState staLiveState = (StaLiveState) obj;
        if (hasState() != staLiveState.hasState()) {
            return false;
        }
        // state_ values are compared only when both messages have state set, and the unknown
        // fields must match as well.
        if ((!hasState() || this.state_ == staLiveState.state_) && getUnknownFields().equals(staLiveState.getUnknownFields())) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A memoizedHashCode of 0 means not yet computed, so a hash that works out to 0 is
        // recomputed on every call.
        int memoized = this.memoizedHashCode;
        if (memoized != 0) {
            return memoized;
        }
        // Seeded from the descriptor's hash, so equal field values in a different message type
        // hash differently.
        int hash = getDescriptor().hashCode() + 779;
        if (hasState()) {
            // Folds in field number 1 through FileExistenceChecker.mixHash with constants 37 and
            // 53, then adds the state number; an absent state contributes nothing.
            hash = FileExistenceChecker.mixHash(hash, 37, 1, 53) + this.state_;
        }
        int hashCode = getUnknownFields().hashCode() + hash * 29;
        this.memoizedHashCode = hashCode;
        return hashCode;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessage.FieldAccessorTable fieldAccessorTable = BleMessage.internal_static_StaLiveState_fieldAccessorTable;
        // Binds the reflection accessors to this class and Builder on first use, then returns the
        // shared table.
        fieldAccessorTable.ensureFieldAccessorsInitialized(StaLiveState.class, Builder.class);
        return fieldAccessorTable;
    }

    public static StaLiveState parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (StaLiveState) GeneratedMessage.parseWithIOException(PARSER, codedInputStream);
    }

    public static StaLiveState parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (StaLiveState) GeneratedMessage.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
    }

    public static StaLiveState parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (StaLiveState) PARSER.parseFrom(byteString);
    }

    @Override
    public Builder newBuilderForType(final com.google.protobuf.AbstractMessage.BuilderParent parent) {
        return new Builder(parent);
    }

    public static StaLiveState parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (StaLiveState) GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public StaLiveState getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so a fresh builder is returned without a
        // merge.
        if (this == DEFAULT_INSTANCE) {
            return new Builder();
        }
        return new Builder().mergeFrom(this);
    }

    public static Builder newBuilder() {
        // newBuilder depends on DEFAULT_INSTANCE, so the static block must assign it before any
        // parse runs.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static StaLiveState parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (StaLiveState) PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static StaLiveState parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (StaLiveState) PARSER.parseFrom(bytes);
    }

    public static StaLiveState parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (StaLiveState) PARSER.parseFrom(bytes, extensionRegistryLite);
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    public static StaLiveState parseFrom(InputStream inputStream) throws IOException {
        return (StaLiveState) GeneratedMessage.parseWithIOException(PARSER, inputStream);
    }

    public static StaLiveState parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (StaLiveState) GeneratedMessage.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    static {
        // Checks the protobuf runtime against the generated-code version before any instance
        // exists; an incompatible runtime makes it throw.
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", StaLiveState.class.getName());
        // DEFAULT_INSTANCE is assigned before PARSER is created, since parsing goes through
        // newBuilder and DEFAULT_INSTANCE.toBuilder.
        StaLiveState staLiveState = new StaLiveState();
        DEFAULT_INSTANCE = staLiveState;
        PARSER = new AbstractParser() {
            @Override
            public StaLiveState parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                // Each parse uses a fresh builder. buildPartial does not require state, so a
                // missing required field is not reported at this step.
                Builder newBuilder = StaLiveState.newBuilder();
                try {
                    newBuilder.mergeFrom(codedInputStream, extensionRegistryLite);
                    return newBuilder.buildPartial();
                } catch (InvalidProtocolBufferException e) {
                    newBuilder.buildPartial();
                    throw e;
                } catch (UninitializedMessageException e) {
                    // A missing required field is turned into an InvalidProtocolBufferException,
                    // and a plain IOException below is wrapped the same way, so callers see one
                    // exception type.
                    InvalidProtocolBufferException invalidProtocolBufferException = e.asInvalidProtocolBufferException();
                    newBuilder.buildPartial();
                    throw invalidProtocolBufferException;
                } catch (IOException e) {
                    InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e.getMessage(), e);
                    newBuilder.buildPartial();
                    throw invalidProtocolBufferException;
                }
            }
        };
    }

    /**
     * Protobuf type {@code StaLiveState}
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder> implements StaLiveStateOrBuilder {

        /**
         * Same presence layout as the message: bit 1 means state was set.
         */
        private int bitField0_;
        private int state_;

        public static final Descriptors.Descriptor getDescriptor() {
            return BleMessage.internal_static_StaLiveState_descriptor;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return BleMessage.internal_static_StaLiveState_descriptor;
        }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessage.FieldAccessorTable fieldAccessorTable = BleMessage.internal_static_StaLiveState_fieldAccessorTable;
            fieldAccessorTable.ensureFieldAccessorsInitialized(StaLiveState.class, Builder.class);
            return fieldAccessorTable;
        }

        /**
         * Child builder attached to a parent, created by newBuilderForType(BuilderParent).
         */
        private Builder(com.google.protobuf.AbstractMessage.BuilderParent parent) {
            super(parent);
            this.state_ = 1;
        }

        @Override
        public Builder clear() {
            // Resets superclass state such as unknown fields, then drops the presence bit and
            // restores state_ to its default 1.
            super.clear();
            this.bitField0_ = 0;
            this.state_ = 1;
            return this;
        }

        @Override
        public StaLiveState build() {
            // The message is built first and checked after, so an unset state makes build throw
            // UninitializedMessageException where buildPartial would succeed.
            final StaLiveState buildPartial = buildPartial();
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
        }

        @Override
        public StaLiveState buildPartial() {
            StaLiveState staLiveState = new StaLiveState(this);
            // Skips copying when nothing is set, which leaves the new message with its default
            // state_ and no presence bit.
            if (this.bitField0_ != 0) {
                buildPartial0(staLiveState);
            }
            onBuilt();
            return staLiveState;
        }

        private void buildPartial0(StaLiveState staLiveState) {
            int toBits;
            int fromBits = this.bitField0_;
            // Copies state only if it is set and ORs the matching bit into the message, so the
            // message's hasState mirrors the builder's.
            if ((fromBits & 1) != 0) {
                staLiveState.state_ = this.state_;
                toBits = 1;
            } else {
                toBits = 0;
            }
            staLiveState.bitField0_ |= toBits;
        }

        @Override
        public Builder mergeFrom(final Message message) {
            // A StaLiveState takes the typed path; any other Message is merged by the superclass
            // through reflection.
            if (message instanceof StaLiveState) {
                return mergeFrom((StaLiveState) message);
            }
            super.mergeFrom(message);
            return this;
        }

        public Builder mergeFrom(StaLiveState staLiveState) {
            // Merging the default instance changes nothing, so it returns before onChanged.
            if (staLiveState == StaLiveState.getDefaultInstance()) {
                return this;
            }
            // Only a set state overwrites this builder's value; an unset one leaves the current
            // value alone.
            if (staLiveState.hasState()) {
                setState(staLiveState.getState());
            }
            mergeUnknownFields(staLiveState.getUnknownFields());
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
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            // A null registry throws NullPointerException before any bytes are read.
            Objects.requireNonNull(extensionRegistry);
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    // Tag 0 marks the end of the input.
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 8) {
                        int value = input.readEnum();
                        if (LiveState.forNumber(value) == null) {
                            // unrecognised enum numbers are kept as unknown fields
                            mergeUnknownVarintField(1, value);
                        } else {
                            this.state_ = value;
                            this.bitField0_ |= 1;
                        }
                    } else if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                        // parseUnknownField returns false on an end-group tag, which ends this
                        // message; other unknown tags are stored and reading continues.
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Rethrows the underlying IOException when the protobuf exception wraps one, and
                // otherwise the exception itself.
                throw e.unwrapIOException();
            } finally {
                // Runs even on failure, so fields merged before the error still notify any parent
                // builder.
                onChanged();
            }
            return this;
        }

        @Override
        public StaLiveState getDefaultInstanceForType() {
            return StaLiveState.getDefaultInstance();
        }

        @Override
        public boolean hasState() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public LiveState getState() {
            LiveState staLiveState = LiveState.forNumber(this.state_);
            return staLiveState == null ? LiveState.start_success : staLiveState;
        }

        public Builder setState(LiveState staLiveState) {
            // A null argument throws NullPointerException; otherwise the presence bit is set and
            // the enum's wire number is stored.
            Objects.requireNonNull(staLiveState);
            this.bitField0_ |= 1;
            this.state_ = staLiveState.getNumber();
            onChanged();
            return this;
        }

        public Builder clearState() {
            // -2 has every bit set except the lowest, so this clears only the state presence bit;
            // state_ returns to the default 1.
            this.bitField0_ &= -2;
            this.state_ = 1;
            onChanged();
            return this;
        }

        private Builder() {
            this.state_ = 1;
        }
    }

    /**
     * Wire numbers run from 1 to 16, with no 0. Constant order must match the descriptor's value
     * order, because getValueDescriptor looks up by ordinal and valueOf(Descriptors.EnumValueDescriptor) indexes VALUES.
     */
    public enum LiveState implements ProtocolMessageEnum {
        start_success(1),
        start_fail(2),
        wifi_search_success(3),
        wifi_search_fail(4),
        wifi_connect_success(5),
        wifi_connect_fail(6),
        webrtc_start_success(7),
        webrtc_start_fail(8),
        webrtc_connection_closed(9),
        webrtc_new_connection(10),
        webrtc_connection_check(11),
        webrtc_connect_success(12),
        webrtc_data_transfer(13),
        webrtc_connect_fail(14),
        webrtc_disconnected(15),
        high_temperature_warning(16);
        
        /**
         * Int constants with each constant's wire number, usable where a compile-time int is
         * needed.
         */
        public static final int high_temperature_warning_VALUE = 16;
        public static final int start_fail_VALUE = 2;
        public static final int start_success_VALUE = 1;
        public static final int webrtc_connect_fail_VALUE = 14;
        public static final int webrtc_connect_success_VALUE = 12;
        public static final int webrtc_connection_check_VALUE = 11;
        public static final int webrtc_connection_closed_VALUE = 9;
        public static final int webrtc_data_transfer_VALUE = 13;
        public static final int webrtc_disconnected_VALUE = 15;
        public static final int webrtc_new_connection_VALUE = 10;
        public static final int webrtc_start_fail_VALUE = 8;
        public static final int webrtc_start_success_VALUE = 7;
        public static final int wifi_connect_fail_VALUE = 6;
        public static final int wifi_connect_success_VALUE = 5;
        public static final int wifi_search_fail_VALUE = 4;
        public static final int wifi_search_success_VALUE = 3;
        /**
         * Lookup object handed to protobuf internals; it only delegates to forNumber.
         */
        private static final Internal.EnumLiteMap internalValueMap;
        /**
         * Cached values() array, indexed by the descriptor's value index in
         * valueOf(EnumValueDescriptor).
         */
        private static final LiveState[] VALUES;
        private final int value;

        static {
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", LiveState.class.getName());
            internalValueMap = new Internal.EnumLiteMap() {
                public LiveState findValueByNumber(int number) {
                    return LiveState.forNumber(number);
                }
            };
            VALUES = values();
        }

        public static Internal.EnumLiteMap internalGetValueMap() {
            return internalValueMap;
        }

        @Override
        public final int getNumber() {
            return this.value;
        }

        @Deprecated
        public static LiveState valueOf(int number) {
            return forNumber(number);
        }

        LiveState(int value) {
            this.value = value;
        }

        public static LiveState valueOf(Descriptors.EnumValueDescriptor enumValueDescriptor) {
            // Descriptors from other enum types are rejected. For a matching descriptor, its index
            // selects the constant; for example, index 0 gives start_success.
            if (enumValueDescriptor.getType() == getDescriptor()) {
                return VALUES[enumValueDescriptor.getIndex()];
            }
            // Throws IllegalArgumentException through the Kotlin runtime helper.
            kotlin.jvm.internal.Intrinsics.throwIllegalArgument("EnumValueDescriptor is not for this type.");
            return null;
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            // LiveState is taken as the first enum type nested in the StaLiveState descriptor.
            return StaLiveState.getDescriptor().getEnumTypes().get(0);
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            return getDescriptor().getValues().get(ordinal());
        }

        /**
         * Maps wire numbers 1 to 16 to constants by sequential comparison. Any other number, such
         * as 0 or 17, yields null, which getState and mergeFrom treat as unrecognised.
         */
        public static LiveState forNumber(int number) {
            if (number == 1) {
                return start_success;
            }
            if (number == 2) {
                return start_fail;
            }
            if (number == 3) {
                return wifi_search_success;
            }
            if (number == 4) {
                return wifi_search_fail;
            }
            if (number == 5) {
                return wifi_connect_success;
            }
            if (number == 6) {
                return wifi_connect_fail;
            }
            if (number == 7) {
                return webrtc_start_success;
            }
            if (number == 8) {
                return webrtc_start_fail;
            }
            if (number == 9) {
                return webrtc_connection_closed;
            }
            if (number == 10) {
                return webrtc_new_connection;
            }
            if (number == 11) {
                return webrtc_connection_check;
            }
            if (number == 12) {
                return webrtc_connect_success;
            }
            if (number == 13) {
                return webrtc_data_transfer;
            }
            if (number == 14) {
                return webrtc_connect_fail;
            }
            if (number == 15) {
                return webrtc_disconnected;
            }
            if (number != 16) {
                return null;
            }
            return high_temperature_warning;
        }
    }
}
