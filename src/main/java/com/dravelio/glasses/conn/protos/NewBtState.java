/*
 * Holds a Bluetooth connection-state message with four ConnectState fields (btState, a2DpState,
 * hfpState, edrState) and converts it to and from the protobuf wire format. Data comes in through
 * PARSER, which drives Builder.mergeFrom over tagged varints, or through the Builder setters;
 * buildPartial then copies every field whose presence bit is set into an immutable NewBtState.
 * Both classes keep presence in bitField0_, and writeTo, getSerializedSize, equals and hashCode
 * use only fields whose bit is on. An unset field reads as StateConnect, because every stored
 * value starts at 1.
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

import app.common.FileExistenceChecker;

public final class NewBtState extends GeneratedMessage implements NewBtStateOrBuilder {
    /**
     * Wire field numbers. Each one, shifted left by three with wire type 0, gives the tag that
     * Builder.mergeFrom matches; for example field 2 gives tag 16.
     */
    public static final int A2DPSTATE_FIELD_NUMBER = 2;
    public static final int BTSTATE_FIELD_NUMBER = 1;
    public static final int EDRSTATE_FIELD_NUMBER = 4;
    public static final int HFPSTATE_FIELD_NUMBER = 3;
    private static final long serialVersionUID = 0;
    private static final NewBtState DEFAULT_INSTANCE;
    private static final Parser<NewBtState> PARSER;
    /**
     * Each state field holds a raw enum number, 0 or 1. It starts at 1 (StateConnect) and counts
     * only when its presence bit is set.
     */
    private int a2DpState_;
    /**
     * Presence bits: 1 for btState_, 2 for a2DpState_, 4 for hfpState_ and 8 for edrState_.
     */
    private int bitField0_;
    private int btState_;
    private int edrState_;
    private int hfpState_;
    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized;

    /**
     * The wire number of a constant is not its ordinal. StateConnect is declared first, so its
     * ordinal is 0 but its number is 1.
     */
    public enum ConnectState implements ProtocolMessageEnum {
        StateConnect(1),
        StateDisConnect(0);
        
        public static final int StateConnect_VALUE = 1;
        public static final int StateDisConnect_VALUE = 0;

        static {
            // Checks the protobuf runtime version when the enum is loaded, so a mismatch fails
            // early instead of during a parse.
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", ConnectState.class.getName());
        }

        /**
         * Number-to-constant lookup handed to the protobuf runtime. Like forNumber, it returns
         * null for numbers it does not know.
         */
        private static final Internal.EnumLiteMap internalValueMap = new Internal.EnumLiteMap<ConnectState>() {
            public ConnectState findValueByNumber(int number) {
                return ConnectState.forNumber(number);
            }
        };
        /**
         * Cached copy of values(), indexed by descriptor index in valueOf(EnumValueDescriptor).
         */
        private static final ConnectState[] VALUES = values();
        private final int value;

        private ConnectState(int value) {
            this.value = value;
        }

        /**
         * Same as forNumber, kept as the older entry point.
         */
        @Deprecated
        public static ConnectState valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Only 0 and 1 map to constants. Any other number, such as 2 or -1, gives null, which the
         * getters turn into StateConnect and mergeFrom turns into an unknown field.
         */
        public static ConnectState forNumber(int value) {
            if (value == 0) {
                return StateDisConnect;
            }
            if (value != 1) {
                return null;
            }
            return StateConnect;
        }

        @Override
        public final int getNumber() {
            return this.value;
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static Internal.EnumLiteMap<ConnectState> internalGetValueMap() {
            return internalValueMap;
        }

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            // Uses the ordinal as the index into the descriptor's values, so the declaration order
            // here must match the order of values in the descriptor.
            return getDescriptor().getValues().get(ordinal());
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return NewBtState.getDescriptor().getEnumTypes().get(0);
        }

        public static ConnectState valueOf(Descriptors.EnumValueDescriptor desc) {
            // Accepts only a descriptor whose type is this exact enum descriptor. Its index then
            // selects from VALUES.
            if (desc.getType() == getDescriptor()) {
                return VALUES[desc.getIndex()];
            }
            // throwIllegalArgument throws IllegalArgumentException, so the null return below is
            // not reached.
            kotlin.jvm.internal.Intrinsics.throwIllegalArgument("EnumValueDescriptor is not for this type.");
            return null;
        }
    }

    static {
        // After the version check, DEFAULT_INSTANCE is built with every presence bit clear.
        // newBuilder, toBuilder and mergeFrom compare against it by identity.
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", NewBtState.class.getName());
        DEFAULT_INSTANCE = new NewBtState();
        PARSER = new AbstractParser<NewBtState>() {
            @Override
            public NewBtState parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                Builder builder = NewBtState.newBuilder();
                // The partial message is built on every failure path, but is not attached to the thrown exception.
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    builder.buildPartial();
                    throw e;
                } catch (UninitializedMessageException e2) {
                    InvalidProtocolBufferException message = e2.asInvalidProtocolBufferException();
                    builder.buildPartial();
                    throw message;
                } catch (IOException e3) {
                    InvalidProtocolBufferException wrappedException = new InvalidProtocolBufferException(e3.getMessage(), e3);
                    builder.buildPartial();
                    throw wrappedException;
                }
                return builder.buildPartial();
            }
        };
    }

    public static NewBtState getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return BleMessage.internal_static_NewBtState_descriptor;
    }

    /**
     * Starts with every value at 1 and no presence bits set. Builder.buildPartial0 fills in the
     * set fields afterwards.
     */
    private NewBtState(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.btState_ = 1;
        this.a2DpState_ = 1;
        this.hfpState_ = 1;
        this.edrState_ = 1;
        this.memoizedIsInitialized = -1;
    }

    private NewBtState() {
        this.memoizedIsInitialized = -1;
        this.btState_ = 1;
        this.a2DpState_ = 1;
        this.hfpState_ = 1;
        this.edrState_ = 1;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessage.FieldAccessorTable table = BleMessage.internal_static_NewBtState_fieldAccessorTable;
        table.ensureFieldAccessorsInitialized(NewBtState.class, Builder.class);
        return table;
    }

    /**
     * Mutable counterpart with the same four values and bit layout. The values are copied into a
     * message only by buildPartial.
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder>
        implements NewBtStateOrBuilder {
        private int a2DpState_;
        private int bitField0_;
        private int btState_;
        private int edrState_;
        private int hfpState_;

        public static final Descriptors.Descriptor getDescriptor() {
            return NewBtState.getDescriptor();
        }

        @Override
        public Builder clear() {
            super.clear();
            this.bitField0_ = 0;
            this.btState_ = 1;
            this.a2DpState_ = 1;
            this.hfpState_ = 1;
            this.edrState_ = 1;
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return NewBtState.getDescriptor();
        }

        @Override
        public NewBtState getDefaultInstanceForType() {
            return NewBtState.getDefaultInstance();
        }

        @Override
        public NewBtState build() {
            NewBtState result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            throw newUninitializedMessageException(result);
        }

        @Override
        public NewBtState buildPartial() {
            NewBtState result = new NewBtState(this);
            if (this.bitField0_ != 0) {
                buildPartial0(result);
            }
            onBuilt();
            return result;
        }

        /**
         * Copies each present field and sets the same bit on the result. For example, with
         * bitField0_ equal to 5, btState_ and hfpState_ are copied and the result's bits become 5.
         */
        private void buildPartial0(NewBtState result) {
            int from_bitField0_ = this.bitField0_;
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 1) != 0) {
                result.btState_ = this.btState_;
                to_bitField0_ = 0 | 1;
            }
            if ((from_bitField0_ & 2) != 0) {
                result.a2DpState_ = this.a2DpState_;
                to_bitField0_ |= 2;
            }
            if ((from_bitField0_ & 4) != 0) {
                result.hfpState_ = this.hfpState_;
                to_bitField0_ |= 4;
            }
            if ((from_bitField0_ & 8) != 0) {
                result.edrState_ = this.edrState_;
                to_bitField0_ |= 8;
            }
            result.bitField0_ = to_bitField0_ | result.bitField0_;
        }

        private Builder() {
            this.btState_ = 1;
            this.a2DpState_ = 1;
            this.hfpState_ = 1;
            this.edrState_ = 1;
        }

        private Builder(AbstractMessage.BuilderParent parent) {
            super(parent);
            this.btState_ = 1;
            this.a2DpState_ = 1;
            this.hfpState_ = 1;
            this.edrState_ = 1;
        }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessage.FieldAccessorTable table = BleMessage.internal_static_NewBtState_fieldAccessorTable;
            table.ensureFieldAccessorsInitialized(NewBtState.class, Builder.class);
            return table;
        }

        @Override
        public boolean hasBtState() {
            if ((this.bitField0_ & 1) != 0) {
                return true;
            }
            return false;
        }

        @Override
        public ConnectState getBtState() {
            ConnectState result = ConnectState.forNumber(this.btState_);
            return result == null ? ConnectState.StateConnect : result;
        }

        /**
         * Rejects null with NullPointerException before touching any state. It then sets the
         * presence bit, stores the number and calls onChanged so a parent builder sees the change.
         */
        public Builder setBtState(ConnectState value) {
            if (value != null) {
                this.bitField0_ |= 1;
                this.btState_ = value.getNumber();
                onChanged();
                return this;
            }
            throw new NullPointerException();
        }

        public Builder clearBtState() {
            // -2 is every bit except 1, so only btState's bit is cleared. The value goes back to
            // its default of 1.
            this.bitField0_ &= -2;
            this.btState_ = 1;
            onChanged();
            return this;
        }

        @Override
        public boolean hasA2DpState() {
            if ((this.bitField0_ & 2) != 0) {
                return true;
            }
            return false;
        }

        @Override
        public ConnectState getA2DpState() {
            ConnectState result = ConnectState.forNumber(this.a2DpState_);
            return result == null ? ConnectState.StateConnect : result;
        }

        public Builder setA2DpState(ConnectState value) {
            if (value != null) {
                this.bitField0_ |= 2;
                this.a2DpState_ = value.getNumber();
                onChanged();
                return this;
            }
            throw new NullPointerException();
        }

        public Builder clearA2DpState() {
            // -3 clears only bit 2 (a2DpState).
            this.bitField0_ &= -3;
            this.a2DpState_ = 1;
            onChanged();
            return this;
        }

        @Override
        public boolean hasHfpState() {
            if ((this.bitField0_ & 4) != 0) {
                return true;
            }
            return false;
        }

        @Override
        public ConnectState getHfpState() {
            ConnectState result = ConnectState.forNumber(this.hfpState_);
            return result == null ? ConnectState.StateConnect : result;
        }

        public Builder setHfpState(ConnectState value) {
            if (value != null) {
                this.bitField0_ |= 4;
                this.hfpState_ = value.getNumber();
                onChanged();
                return this;
            }
            throw new NullPointerException();
        }

        public Builder clearHfpState() {
            // -5 clears only bit 4 (hfpState).
            this.bitField0_ &= -5;
            this.hfpState_ = 1;
            onChanged();
            return this;
        }

        @Override
        public boolean hasEdrState() {
            if ((this.bitField0_ & 8) != 0) {
                return true;
            }
            return false;
        }

        @Override
        public ConnectState getEdrState() {
            ConnectState result = ConnectState.forNumber(this.edrState_);
            return result == null ? ConnectState.StateConnect : result;
        }

        public Builder setEdrState(ConnectState value) {
            if (value != null) {
                this.bitField0_ |= 8;
                this.edrState_ = value.getNumber();
                onChanged();
                return this;
            }
            throw new NullPointerException();
        }

        public Builder clearEdrState() {
            // -9 clears only bit 8 (edrState).
            this.bitField0_ &= -9;
            this.edrState_ = 1;
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            if (!hasBtState()) {
                return false;
            }
            if (!hasA2DpState()) {
                return false;
            }
            if (hasHfpState()) {
                return true;
            }
            return false;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            // getClass() throws NullPointerException for a null registry before any input is read.
            extensionRegistry.getClass();
            try {
                boolean done = false;
                while (!done) {
                    // A tag is the field number shifted left by three, ORed with the wire type.
                    // Tag 0 marks the end of the input.
                    int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 8) {
                        int tmpRaw = input.readEnum();
                        // A number outside the enum goes into the unknown fields and the presence
                        // bit stays clear. For example, 2 for field 1 leaves hasBtState false, but
                        // writeTo still emits it through getUnknownFields.
                        if (ConnectState.forNumber(tmpRaw) == null) {
                            mergeUnknownVarintField(1, tmpRaw);
                        } else {
                            this.btState_ = tmpRaw;
                            this.bitField0_ |= 1;
                        }
                    } else if (tag == 16) {
                        int tmpRaw2 = input.readEnum();
                        if (ConnectState.forNumber(tmpRaw2) == null) {
                            mergeUnknownVarintField(2, tmpRaw2);
                        } else {
                            this.a2DpState_ = tmpRaw2;
                            this.bitField0_ |= 2;
                        }
                    } else if (tag == 24) {
                        int tmpRaw3 = input.readEnum();
                        if (ConnectState.forNumber(tmpRaw3) == null) {
                            mergeUnknownVarintField(3, tmpRaw3);
                        } else {
                            this.hfpState_ = tmpRaw3;
                            this.bitField0_ |= 4;
                        }
                    } else if (tag == 32) {
                        int tmpRaw4 = input.readEnum();
                        if (ConnectState.forNumber(tmpRaw4) == null) {
                            mergeUnknownVarintField(4, tmpRaw4);
                        } else {
                            this.edrState_ = tmpRaw4;
                            this.bitField0_ |= 8;
                        }
                    } else if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // unwrapIOException gives back the underlying IOException if the parse error
                // wrapped one.
                throw e.unwrapIOException();
            } finally {
                // onChanged runs even when the merge fails, because fields read before the failure
                // stay in the builder.
                onChanged();
            }
            return this;
        }

        /**
         * Only fields present in other overwrite this builder, and unknown fields are added to the
         * builder's own. Merging the default instance returns at once, since it has no fields set.
         */
        public Builder mergeFrom(NewBtState other) {
            if (other == NewBtState.getDefaultInstance()) {
                return this;
            }
            if (other.hasBtState()) {
                setBtState(other.getBtState());
            }
            if (other.hasA2DpState()) {
                setA2DpState(other.getA2DpState());
            }
            if (other.hasHfpState()) {
                setHfpState(other.getHfpState());
            }
            if (other.hasEdrState()) {
                setEdrState(other.getEdrState());
            }
            mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof NewBtState) {
                return mergeFrom((NewBtState) other);
            }
            super.mergeFrom(other);
            return this;
        }
    }

    @Override
    public boolean hasBtState() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    public ConnectState getBtState() {
        ConnectState result = ConnectState.forNumber(this.btState_);
        return result == null ? ConnectState.StateConnect : result;
    }

    @Override
    public boolean hasA2DpState() {
        return (this.bitField0_ & 2) != 0;
    }

    @Override
    public ConnectState getA2DpState() {
        ConnectState result = ConnectState.forNumber(this.a2DpState_);
        return result == null ? ConnectState.StateConnect : result;
    }

    @Override
    public boolean hasHfpState() {
        return (this.bitField0_ & 4) != 0;
    }

    @Override
    public ConnectState getHfpState() {
        ConnectState result = ConnectState.forNumber(this.hfpState_);
        return result == null ? ConnectState.StateConnect : result;
    }

    @Override
    public boolean hasEdrState() {
        return (this.bitField0_ & 8) != 0;
    }

    @Override
    public ConnectState getEdrState() {
        ConnectState result = ConnectState.forNumber(this.edrState_);
        return result == null ? ConnectState.StateConnect : result;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        if (!hasBtState()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if (!hasA2DpState()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if (hasHfpState()) {
            this.memoizedIsInitialized = 1;
            return true;
        } else {
            this.memoizedIsInitialized = 0;
            return false;
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if ((this.bitField0_ & 1) != 0) {
            output.writeEnum(1, this.btState_);
        }
        if ((this.bitField0_ & 2) != 0) {
            output.writeEnum(2, this.a2DpState_);
        }
        if ((this.bitField0_ & 4) != 0) {
            output.writeEnum(3, this.hfpState_);
        }
        if ((this.bitField0_ & 8) != 0) {
            output.writeEnum(4, this.edrState_);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if ((this.bitField0_ & 1) != 0) {
            size2 = 0 + CodedOutputStream.computeEnumSize(1, this.btState_);
        }
        if ((this.bitField0_ & 2) != 0) {
            size2 += CodedOutputStream.computeEnumSize(2, this.a2DpState_);
        }
        if ((this.bitField0_ & 4) != 0) {
            size2 += CodedOutputStream.computeEnumSize(3, this.hfpState_);
        }
        if ((this.bitField0_ & 8) != 0) {
            size2 += CodedOutputStream.computeEnumSize(4, this.edrState_);
        }
        int size3 = size2 + getUnknownFields().getSerializedSize();
        this.memoizedSize = size3;
        return size3;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NewBtState)) {
            return super.equals(obj);
        }
        NewBtState other = (NewBtState) obj;
        if (hasBtState() != other.hasBtState()) {
            return false;
        }
        if (hasBtState() && this.btState_ != other.btState_) {
            return false;
        }
        if (hasA2DpState() != other.hasA2DpState()) {
            return false;
        }
        if (hasA2DpState() && this.a2DpState_ != other.a2DpState_) {
            return false;
        }
        if (hasHfpState() != other.hasHfpState()) {
            return false;
        }
        if (hasHfpState() && this.hfpState_ != other.hfpState_) {
            return false;
        }
        if (hasEdrState() != other.hasEdrState()) {
            return false;
        }
        if (hasEdrState() && this.edrState_ != other.edrState_) {
            return false;
        }
        if (!getUnknownFields().equals(other.getUnknownFields())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = this.memoizedHashCode;
        if (hash != 0) {
            return hash;
        }
        int hash2 = 779 + getDescriptor().hashCode();
        if (hasBtState()) {
            hash2 = FileExistenceChecker.mixHash(hash2, 37, 1, 53) + this.btState_;
        }
        if (hasA2DpState()) {
            hash2 = FileExistenceChecker.mixHash(hash2, 37, 2, 53) + this.a2DpState_;
        }
        if (hasHfpState()) {
            hash2 = FileExistenceChecker.mixHash(hash2, 37, 3, 53) + this.hfpState_;
        }
        if (hasEdrState()) {
            hash2 = FileExistenceChecker.mixHash(hash2, 37, 4, 53) + this.edrState_;
        }
        int hash3 = (hash2 * 29) + getUnknownFields().hashCode();
        this.memoizedHashCode = hash3;
        return hash3;
    }

    /**
     * Byte-based overloads go through PARSER. Its AbstractParser parseFrom rejects a result
     * missing a required field with InvalidProtocolBufferException.
     */
    public static NewBtState parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static NewBtState parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static NewBtState parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static NewBtState parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static NewBtState parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static NewBtState parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Stream overloads use parseWithIOException, so read failures come out as IOException instead
     * of being wrapped.
     */
    public static NewBtState parseFrom(InputStream input) throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static NewBtState parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, then parses exactly that many bytes as one message.
     */
    public static NewBtState parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
    }

    public static NewBtState parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static NewBtState parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static NewBtState parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Starting from DEFAULT_INSTANCE makes toBuilder return a fresh Builder with no fields set.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(NewBtState prototype) {
        // Values present in the prototype are merged over a fresh Builder.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The default instance needs no merge. Any other instance has its present fields and
        // unknown fields merged into a new Builder.
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(AbstractMessage.BuilderParent parent) {
        return new Builder(parent);
    }

    @Override
    public NewBtState getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<NewBtState> parser() {
        return PARSER;
    }

    @Override
    public Parser<NewBtState> getParserForType() {
        return PARSER;
    }
}
