/*
 * Holds a protobuf message with one required enum field, type (field number 1), that says whether
 * a check is on or off, and converts it to and from wire bytes. Every static parse method goes
 * through PARSER, which fills a Builder by reading tags and then builds the message. Builder.build
 * and isInitialized reject a message whose type was never set. Presence of type is tracked by bit
 * 1 of bitField0_ in both the message and the builder, and buildPartial copies the value and the
 * bit across. Serialized size, hash code and initialization state are computed once and then
 * cached on the message.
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

public final class WearCheck extends GeneratedMessage implements WearCheckOrBuilder {
    public static final int TYPE_FIELD_NUMBER = 1;

    static {
        // Throws at class load if the protobuf runtime on the classpath is not compatible with the
        // version numbers passed here.
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", WearCheck.class.getName());
    }

    /**
     * Shared empty message with type unset; newBuilder starts from it, and toBuilder and
     * Builder.mergeFrom compare against it by identity to skip work.
     */
    private static final WearCheck DEFAULT_INSTANCE = new WearCheck();
    private static final Parser<WearCheck> PARSER = new AbstractParser<WearCheck>() {
        // Reads into a fresh Builder and returns buildPartial without checking isInitialized, so a
        // message that lacks type still comes back; the AbstractParser parseFrom overloads add
        // that check. Every failure is rethrown as InvalidProtocolBufferException, and a plain
        // IOException is wrapped together with its message.
        @Override
        public WearCheck parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            Builder builder = newBuilder();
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
                InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e.getMessage(), e);
                builder.buildPartial();
                throw exception;
            }
            return builder.buildPartial();
        }
    };
    private static final long serialVersionUID = 0;
    /**
     * Presence bits: bit 1 set means type was set or parsed, even when its value is 0 (TypeOn).
     */
    private int bitField0_;
    /**
     * Cached result of isInitialized: -1 means not yet computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Raw enum number; only 0 or 1 is ever stored, because parsing diverts any other number to the
     * unknown fields.
     */
    private int type_ = 0;

    private WearCheck(GeneratedMessage.Builder<?> builder) {
        super(builder);
    }

    private WearCheck() {
    }

    public static WearCheck getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return BleMessage.internal_static_WearCheck_descriptor;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(WearCheck wearCheck) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(wearCheck);
    }

    public static WearCheck parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
    }

    public static WearCheck parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Parser<WearCheck> parser() {
        return PARSER;
    }

    /**
     * Two messages are equal when they agree on whether type is set, on its value when it is set,
     * and on their unknown fields; an argument that is not a WearCheck falls back to the
     * superclass comparison.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof WearCheck)) {
            return super.equals(obj);
        }
        WearCheck other = (WearCheck) obj;
        if (hasType() != other.hasType()) {
            return false;
        }
        if ((!hasType() || this.type_ == other.type_) && getUnknownFields().equals(other.getUnknownFields())) {
            return true;
        }
        return false;
    }

    @Override
    public WearCheck getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser<WearCheck> getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until the first computation. For example, type set to TypeOff takes
        // one tag byte plus one value byte, so the size is 2 plus the size of any unknown fields.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if ((this.bitField0_ & 1) != 0) {
            size2 = 0 + CodedOutputStream.computeEnumSize(1, this.type_);
        }
        int size3 = getUnknownFields().getSerializedSize() + size2;
        this.memoizedSize = size3;
        return size3;
    }

    public CheckType getType() {
        // Maps the stored number back to the enum and falls back to TypeOn when forNumber does not
        // know it; an unset field therefore also reads as TypeOn, so use hasType to tell unset
        // apart from TypeOn.
        CheckType result = CheckType.forNumber(this.type_);
        return result == null ? CheckType.TypeOn : result;
    }

    @Override
    public boolean hasType() {
        return (this.bitField0_ & 1) != 0;
    }

    public int hashCode() {
        // A cached 0 means not yet computed, so a hash that works out to exactly 0 is recomputed
        // on every call.
        int result = this.memoizedHashCode;
        if (result != 0) {
            return result;
        }
        int hash = getDescriptor().hashCode() + 779;
        if (hasType()) {
            // Field number 1 and the raw value are folded in only when type is set, which matches
            // equals ignoring type_ when it is unset.
            hash = FileExistenceChecker.mixHash(hash, 37, 1, 53) + this.type_;
        }
        int hash2 = (hash * 29) + getUnknownFields().hashCode();
        this.memoizedHashCode = hash2;
        return hash2;
    }

    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessage.FieldAccessorTable fieldAccessTable = BleMessage.internal_static_WearCheck_fieldAccessorTable;
        fieldAccessTable.ensureFieldAccessorsInitialized(WearCheck.class, Builder.class);
        return fieldAccessTable;
    }

    @Override
    public final boolean isInitialized() {
        // Type is the only required field, so the message is initialized exactly when hasType is
        // true, and the answer is cached.
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        if (hasType()) {
            this.memoizedIsInitialized = 1;
            return true;
        }
        this.memoizedIsInitialized = 0;
        return false;
    }

    public Builder newBuilderForType(com.google.protobuf.AbstractMessage.BuilderParent parent) {
        return new Builder(parent);
    }

    public Builder toBuilder() {
        // The default instance has nothing to copy, so it gets a fresh empty builder instead of a
        // merge.
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Field 1 is written only when its presence bit is set, so a TypeOn that was set
        // explicitly still goes on the wire as bytes 08 00, while an unset field writes nothing.
        if ((this.bitField0_ & 1) != 0) {
            output.writeEnum(1, this.type_);
        }
        getUnknownFields().writeTo(output);
    }

    public static WearCheck parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static WearCheck parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static WearCheck parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static WearCheck parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static WearCheck parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static WearCheck parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static WearCheck parseFrom(InputStream input) throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static WearCheck parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static WearCheck parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static WearCheck parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Mutable counterpart that collects type and unknown fields; build and buildPartial copy them
     * into a new WearCheck, and onChanged is called after each change.
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder> implements WearCheckOrBuilder {
        private int bitField0_;
        private int type_ = 0;

        public static final Descriptors.Descriptor getDescriptor() {
            return BleMessage.internal_static_WearCheck_descriptor;
        }

        private Builder() {
        }

        private Builder(com.google.protobuf.AbstractMessage.BuilderParent parent) {
            super(parent);
        }

        /**
         * Resets both the presence bit and the value, so a later build yields a message with type
         * unset.
         */
        public Builder clear() {
            super.clear();
            this.bitField0_ = 0;
            this.type_ = 0;
            return this;
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return BleMessage.internal_static_WearCheck_descriptor;
        }

        @Override
        public WearCheck getDefaultInstanceForType() {
            return WearCheck.getDefaultInstance();
        }

        /**
         * Throws UninitializedMessageException when type was never set; call buildPartial to get
         * the message anyway.
         */
        public WearCheck build() {
            WearCheck result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }

        public WearCheck buildPartial() {
            WearCheck result = new WearCheck(this);
            // With no bits set, the result keeps its defaults (type_ 0 and unset), so the copy is
            // skipped.
            if (this.bitField0_ != 0) {
                buildPartial0(result);
            }
            onBuilt();
            return result;
        }

        private void buildPartial0(WearCheck result) {
            int from_bitField0_ = this.bitField0_;
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 1) != 0) {
                result.type_ = this.type_;
                to_bitField0_ = 0 | 1;
            }
            result.bitField0_ |= to_bitField0_;
        }

        public Builder mergeFrom(Message other) {
            if (other instanceof WearCheck) {
                return mergeFrom((WearCheck) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(WearCheck other) {
            // Merging the default instance would change nothing, so this returns early without
            // calling onChanged.
            if (other == WearCheck.getDefaultInstance()) {
                return this;
            }
            // Only a type that is set overwrites this builder's value; an unset one leaves the
            // current value as it is, while unknown fields are always appended.
            if (other.hasType()) {
                setType(other.getType());
            }
            mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        public final boolean isInitialized() {
            if (!hasType()) {
                return false;
            }
            return true;
        }

        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            // getClass throws NullPointerException for a null registry before any input is read.
            extensionRegistry.getClass();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        // Tag 0 means end of input. Tag 8 is field 1 with wire type 0 (1 shifted
                        // left by 3, plus 0), the only known field. Any other tag is kept as an
                        // unknown field, and parseUnknownField returns false on an end-group tag,
                        // which ends the loop.
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag != 8) {
                                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                            } else {
                                int tmpRaw = input.readEnum();
                                // An enum number other than 0 or 1, such as 5, is kept as unknown
                                // varint field 1 and leaves hasType false, so the built message
                                // then fails isInitialized.
                                if (CheckType.forNumber(tmpRaw) == null) {
                                    mergeUnknownVarintField(1, tmpRaw);
                                } else {
                                    this.type_ = tmpRaw;
                                    this.bitField0_ |= 1;
                                }
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    // onChanged is called even on failure, because fields read before the error
                    // stay merged into this builder.
                    onChanged();
                    throw th;
                }
            }
            onChanged();
            return this;
        }

        public boolean hasType() {
            return (this.bitField0_ & 1) != 0;
        }

        public CheckType getType() {
            CheckType result = CheckType.forNumber(this.type_);
            return result == null ? CheckType.TypeOn : result;
        }

        /**
         * Rejects null with NullPointerException; otherwise stores the enum's number and marks the
         * field present.
         */
        public Builder setType(CheckType value) {
            if (value != null) {
                this.bitField0_ |= 1;
                this.type_ = value.getNumber();
                onChanged();
                return this;
            }
            throw new NullPointerException();
        }

        /**
         * Clears the presence bit as well as the value, so build fails again until setType is
         * called.
         */
        public Builder clearType() {
            this.bitField0_ &= ~1;
            this.type_ = 0;
            onChanged();
            return this;
        }

        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessage.FieldAccessorTable fieldAccessTable = BleMessage.internal_static_WearCheck_fieldAccessorTable;
            fieldAccessTable.ensureFieldAccessorsInitialized(WearCheck.class, Builder.class);
            return fieldAccessTable;
        }
    }

    /**
     * Wire values for the check type are TypeOn 0 and TypeOff 1; the numbers, not the ordinals,
     * are what is stored and sent.
     */
    public enum CheckType implements ProtocolMessageEnum {
        TypeOn(0),
        TypeOff(1);
        
        public static final int TypeOff_VALUE = 1;
        public static final int TypeOn_VALUE = 0;

        static {
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", CheckType.class.getName());
        }

        private static final Internal.EnumLiteMap internalValueMap = new Internal.EnumLiteMap() {
            public CheckType findValueByNumber(int number) {
                return CheckType.forNumber(number);
            }
        };
        /**
         * Cached copy of values(), indexed by the descriptor's value index in
         * valueOf(EnumValueDescriptor); this, like getValueDescriptor's use of ordinal, relies on
         * the declaration order matching the descriptor's order.
         */
        private static final CheckType[] VALUES = values();
        private final int value;

        public final int getNumber() {
            return this.value;
        }

        @Deprecated
        public static CheckType valueOf(int value2) {
            return forNumber(value2);
        }

        /**
         * Returns null for any number other than 0 or 1, which is how the parser and getType
         * detect unknown values.
         */
        public static CheckType forNumber(int value2) {
            if (value2 == 0) {
                return TypeOn;
            }
            if (value2 != 1) {
                return null;
            }
            return TypeOff;
        }

        public static Internal.EnumLiteMap internalGetValueMap() {
            return internalValueMap;
        }

        @Override // com.google.protobuf.ProtocolMessageEnum
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            return getDescriptor().getValues().get(ordinal());
        }

        @Override // com.google.protobuf.ProtocolMessageEnum
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            // The enum's descriptor is the first enum type nested in the WearCheck message
            // descriptor.
            return WearCheck.getDescriptor().getEnumTypes().get(0);
        }

        public static CheckType valueOf(Descriptors.EnumValueDescriptor desc) {
            // A descriptor from another enum type is rejected with IllegalArgumentException.
            if (desc.getType() == getDescriptor()) {
                return VALUES[desc.getIndex()];
            }
            kotlin.jvm.internal.Intrinsics.throwIllegalArgument("EnumValueDescriptor is not for this type.");
            return null;
        }

        private CheckType(int value2) {
            this.value = value2;
        }
    }
}
