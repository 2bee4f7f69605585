/*
 * Holds a protobuf message with a single required enum field, type (field number 1), which says
 * which of three intention kinds applies: ordinary, translate or navigation. Messages are
 * assembled in the nested Builder, and buildPartial copies its set bit and raw number into a new
 * immutable instance; build also rejects a result without type. Bytes are read by the static
 * PARSER, which runs Builder.mergeFrom over tag 8 and sends unrecognised enum numbers to the
 * unknown fields. Size and hash are memoized per instance, and the descriptor and accessor table
 * come from BleMessage.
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
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.AbstractMessage;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import app.common.FileExistenceChecker;

public final class AiDialogueIntention extends GeneratedMessage implements AiDialogueIntentionOrBuilder {
    /**
     * Shared empty message with no type set; newBuilder starts from it, and mergeFrom checks
     * identity against it to skip work.
     */
    private static final AiDialogueIntention DEFAULT_INSTANCE;
    private static final Parser PARSER;
    public static final int TYPE_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0;
    /**
     * Bit 1 records that type was explicitly set, so hasType can tell an absent field from an
     * explicit TypeOrdinary, since both leave type_ at 0.
     */
    private int bitField0_;
    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means type is missing, 1 means
     * complete.
     */
    private byte memoizedIsInitialized;
    /**
     * Raw wire number of the enum; getType maps it back to a constant.
     */
    private int type_;

    /**
     * Three intention kinds with wire numbers 0, 1 and 2; declaration order must match the
     * descriptor's value order, because getValueDescriptor indexes by ordinal.
     */
    public enum IntentionType implements ProtocolMessageEnum {
        TypeOrdinary(0),
        TypeTranslate(1),
        TypeNavigation(2);

        public static final int TypeNavigation_VALUE = 2;
        public static final int TypeOrdinary_VALUE = 0;
        public static final int TypeTranslate_VALUE = 1;
        private static final Internal.EnumLiteMap internalValueMap;
        private static final IntentionType[] VALUES;
        private final int value;

        static {
            // Stops class initialisation if the protobuf runtime cannot serve code generated for
            // 4.28.2.
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", IntentionType.class.getName());
            // Number-to-constant lookup used by the protobuf runtime; it delegates to forNumber,
            // so unknown numbers give null.
            internalValueMap = new Internal.EnumLiteMap() {
                @Override
                public IntentionType findValueByNumber(int number) {
                    return IntentionType.forNumber(number);
                }
            };
            // Cached copy of values(), so valueOf(descriptor) can index it without building a new
            // array on each call.
            VALUES = values();
        }

        IntentionType(int value) {
            this.value = value;
        }

        /**
         * Behaves exactly like forNumber.
         */
        @Deprecated
        public static IntentionType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Maps a wire number to its constant and returns null for anything outside 0 to 2, so 5
         * gives null; callers treat null as unrecognised.
         */
        public static IntentionType forNumber(int value) {
            if (value == 0) {
                return TypeOrdinary;
            }
            if (value == 1) {
                return TypeTranslate;
            }
            if (value != 2) {
                return null;
            }
            return TypeNavigation;
        }

        public final int getNumber() {
            return this.value;
        }

        public static Internal.EnumLiteMap internalGetValueMap() {
            return internalValueMap;
        }

        @Override // com.google.protobuf.ProtocolMessageEnum
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            // Uses the ordinal as an index into the descriptor's values, e.g. TypeTranslate has
            // ordinal 1 and gets the second value.
            return getDescriptor().getValues().get(ordinal());
        }

        @Override // com.google.protobuf.ProtocolMessageEnum
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            // This enum is the first enum type declared inside the AiDialogueIntention message
            // descriptor.
            return AiDialogueIntention.getDescriptor().getEnumTypes().get(0);
        }

        public static IntentionType valueOf(Descriptors.EnumValueDescriptor desc) {
            // Rejects a descriptor from another enum type; otherwise its index selects from
            // VALUES, so index 2 gives TypeNavigation.
            if (desc.getType() != getDescriptor()) {
                kotlin.jvm.internal.Intrinsics.throwIllegalArgument("EnumValueDescriptor is not for this type.");
                return null;
            }
            return VALUES[desc.getIndex()];
        }
    }

    /**
     * Used by buildPartial; type_ starts at 0 and buildPartial0 overwrites it only when the
     * builder had type set.
     */
    private AiDialogueIntention(GeneratedMessage.Builder builder) {
        super(builder);
        this.type_ = 0;
        this.memoizedIsInitialized = -1;
    }

    /**
     * Used only to create DEFAULT_INSTANCE.
     */
    private AiDialogueIntention() {
        this.memoizedIsInitialized = -1;
        this.type_ = 0;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return BleMessage.internal_static_AiDialogueIntention_descriptor;
    }

    @Override // com.google.protobuf.GeneratedMessage
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // The same table serves the Builder; it binds reflective accessors to both classes on
        // first use.
        GeneratedMessage.FieldAccessorTable fieldAccessorTable = BleMessage.internal_static_AiDialogueIntention_fieldAccessorTable;
        fieldAccessorTable.ensureFieldAccessorsInitialized(AiDialogueIntention.class, Builder.class);
        return fieldAccessorTable;
    }

    @Override // com.dravelio.glasses.conn.protos.AiDialogueIntentionOrBuilder
    public boolean hasType() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override // com.dravelio.glasses.conn.protos.AiDialogueIntentionOrBuilder
    public IntentionType getType() {
        // An unrecognised stored number falls back to TypeOrdinary, the same value an unset field
        // reports, so use hasType to tell them apart.
        IntentionType result = IntentionType.forNumber(this.type_);
        return result == null ? IntentionType.TypeOrdinary : result;
    }

    @Override // com.google.protobuf.MessageLiteOrBuilder
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        // type is required, so a message without it is uninitialized; the answer is cached because
        // the instance cannot change.
        if (!hasType()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream output) throws IOException {
        // Writes the enum only when it is set, as tag 8 (field 1, varint); unknown fields are
        // written after it so they survive a round trip.
        if ((this.bitField0_ & 1) != 0) {
            output.writeEnum(1, this.type_);
        }
        getUnknownFields().writeTo(output);
    }

    @Override // com.google.protobuf.MessageLite
    public int getSerializedSize() {
        // -1 means the size has not been computed yet.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if ((this.bitField0_ & 1) != 0) {
            // For example, TypeNavigation costs one tag byte plus one varint byte, so 2 bytes.
            size2 = 0 + CodedOutputStream.computeEnumSize(1, this.type_);
        }
        int size3 = size2 + getUnknownFields().getSerializedSize();
        this.memoizedSize = size3;
        return size3;
    }

    @Override // com.google.protobuf.Message
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AiDialogueIntention)) {
            // Objects of another type fall back to the base comparison.
            return super.equals(obj);
        }
        AiDialogueIntention other = (AiDialogueIntention) obj;
        if (hasType() != other.hasType()) {
            return false;
        }
        // Equal when neither has type or both hold the same number, and the unknown fields also
        // match.
        if ((!hasType() || this.type_ == other.type_) && getUnknownFields().equals(other.getUnknownFields())) {
            return true;
        }
        return false;
    }

    @Override // com.google.protobuf.Message
    public int hashCode() {
        // 0 means not computed; the hash covers the descriptor, type when present, and the unknown
        // fields.
        int hash = this.memoizedHashCode;
        if (hash != 0) {
            return hash;
        }
        int hash2 = 779 + getDescriptor().hashCode();
        if (hasType()) {
            hash2 = FileExistenceChecker.mixHash(hash2, 37, 1, 53) + this.type_;
        }
        int hash3 = (29 * hash2) + getUnknownFields().hashCode();
        this.memoizedHashCode = hash3;
        return hash3;
    }

    /**
     * Every parseFrom overload goes through PARSER; AbstractParser.parseFrom also checks
     * initialization, so input without field 1 fails with InvalidProtocolBufferException.
     */
    public static AiDialogueIntention parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (AiDialogueIntention) PARSER.parseFrom(data);
    }

    public static AiDialogueIntention parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AiDialogueIntention) PARSER.parseFrom(data, extensionRegistry);
    }

    public static AiDialogueIntention parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (AiDialogueIntention) PARSER.parseFrom(data);
    }

    public static AiDialogueIntention parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AiDialogueIntention) PARSER.parseFrom(data, extensionRegistry);
    }

    public static AiDialogueIntention parseFrom(InputStream input) throws IOException {
        // Stream overloads go through the GeneratedMessage helpers, which pass an I/O failure on
        // as IOException.
        return (AiDialogueIntention) GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static AiDialogueIntention parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (AiDialogueIntention) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static AiDialogueIntention parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (AiDialogueIntention) PARSER.parseFrom(data);
    }

    public static AiDialogueIntention parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AiDialogueIntention) PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, then exactly that many bytes as one message.
     */
    public static AiDialogueIntention parseDelimitedFrom(InputStream input) throws IOException {
        return (AiDialogueIntention) GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
    }

    public static AiDialogueIntention parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (AiDialogueIntention) GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static AiDialogueIntention parseFrom(CodedInputStream input) throws IOException {
        return (AiDialogueIntention) GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static AiDialogueIntention parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (AiDialogueIntention) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override // com.google.protobuf.MessageLite
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // Starts from the empty default, giving a Builder with no type set.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(AiDialogueIntention prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override // com.google.protobuf.MessageLite
    public Builder toBuilder() {
        // The default instance has nothing to copy, so it skips mergeFrom.
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override // com.google.protobuf.GeneratedMessage
    public Builder newBuilderForType(AbstractMessage.BuilderParent parent) {
        // Creates a Builder that reports its changes to a parent builder when nested inside
        // another message.
        return new Builder(parent);
    }

    /**
     * Mutable counterpart with its own set bit and raw number; build and buildPartial copy them
     * into a new immutable message.
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder> implements AiDialogueIntentionOrBuilder {
        private int bitField0_;
        private int type_;

        public static final Descriptors.Descriptor getDescriptor() {
            return BleMessage.internal_static_AiDialogueIntention_descriptor;
        }

        @Override // com.google.protobuf.GeneratedMessage.Builder
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessage.FieldAccessorTable fieldAccessorTable = BleMessage.internal_static_AiDialogueIntention_fieldAccessorTable;
            fieldAccessorTable.ensureFieldAccessorsInitialized(AiDialogueIntention.class, Builder.class);
            return fieldAccessorTable;
        }

        private Builder() {
            this.type_ = 0;
        }

        private Builder(AbstractMessage.BuilderParent parent) {
            super(parent);
            this.type_ = 0;
        }

        @Override // com.google.protobuf.Message.Builder, com.google.protobuf.MessageLite.Builder
        public Builder clear() {
            super.clear();
            // Resets both the set bit and the number, so hasType becomes false.
            this.bitField0_ = 0;
            this.type_ = 0;
            return this;
        }

        @Override // com.google.protobuf.MessageOrBuilder
        public Descriptors.Descriptor getDescriptorForType() {
            return BleMessage.internal_static_AiDialogueIntention_descriptor;
        }

        @Override // com.google.protobuf.MessageOrBuilder, com.google.protobuf.MessageLiteOrBuilder
        public AiDialogueIntention getDefaultInstanceForType() {
            return AiDialogueIntention.getDefaultInstance();
        }

        @Override // com.google.protobuf.Message.Builder, com.google.protobuf.MessageLite.Builder
        public AiDialogueIntention build() {
            // Throws UninitializedMessageException when type was never set.
            AiDialogueIntention result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            throw newUninitializedMessageException(result);
        }

        @Override // com.google.protobuf.Message.Builder, com.google.protobuf.MessageLite.Builder
        public AiDialogueIntention buildPartial() {
            AiDialogueIntention result = new AiDialogueIntention(this);
            // With no bits set there is nothing to copy, and the result keeps type_ 0 with no bit.
            if (this.bitField0_ != 0) {
                buildPartial0(result);
            }
            onBuilt();
            return result;
        }

        private void buildPartial0(AiDialogueIntention result) {
            int to_bitField0_ = 0;
            if ((this.bitField0_ & 1) != 0) {
                result.type_ = this.type_;
                to_bitField0_ = 0 | 1;
            }
            // OR keeps any bits the result already carries.
            result.bitField0_ |= to_bitField0_;
        }

        @Override // com.google.protobuf.Message.Builder
        public Builder mergeFrom(Message other) {
            // A message of the same type takes the typed path; any other goes through reflective
            // merging in the base class.
            if (other instanceof AiDialogueIntention) {
                return mergeFrom((AiDialogueIntention) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(AiDialogueIntention other) {
            // Merging the empty default changes nothing, so it returns early without calling
            // onChanged.
            if (other == AiDialogueIntention.getDefaultInstance()) {
                return this;
            }
            if (other.hasType()) {
                // A set type in other overwrites this builder's type; an unset one leaves it
                // alone.
                setType(other.getType());
            }
            mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override // com.google.protobuf.MessageLiteOrBuilder
        public final boolean isInitialized() {
            if (!hasType()) {
                return false;
            }
            return true;
        }

        @Override // com.google.protobuf.Message.Builder, com.google.protobuf.MessageLite.Builder
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            // Parses only with a non-null registry; a null one reaches the final throw, which
            // raises NullPointerException.
            if (extensionRegistry != null) {
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        // Tag 0 marks the end of input.
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            int tmpRaw = input.readEnum();
                            // An unrecognised number, e.g. 7, is kept as an unknown varint on
                            // field 1 instead of going into type_, so hasType stays as it was.
                            if (IntentionType.forNumber(tmpRaw) == null) {
                                mergeUnknownVarintField(1, tmpRaw);
                            } else {
                                this.type_ = tmpRaw;
                                this.bitField0_ |= 1;
                            }
                        } else if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Unwraps an IOException carried inside, so callers see the underlying I/O
                    // failure.
                    throw e.unwrapIOException();
                } finally {
                    // Runs on success and on failure, so a parent builder is told even about
                    // partial progress.
                    onChanged();
                }
                return this;
            }
            throw null;
        }

        @Override // com.dravelio.glasses.conn.protos.AiDialogueIntentionOrBuilder
        public boolean hasType() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override // com.dravelio.glasses.conn.protos.AiDialogueIntentionOrBuilder
        public IntentionType getType() {
            IntentionType result = IntentionType.forNumber(this.type_);
            return result == null ? IntentionType.TypeOrdinary : result;
        }

        public Builder setType(IntentionType value) {
            // Stores the constant's number and marks the field as set; a null value raises
            // NullPointerException.
            if (value != null) {
                this.bitField0_ |= 1;
                this.type_ = value.getNumber();
                onChanged();
                return this;
            }
            throw null;
        }

        public Builder clearType() {
            // -2 has every bit set except bit 1, so only the type flag is cleared.
            this.bitField0_ &= -2;
            this.type_ = 0;
            onChanged();
            return this;
        }
    }

    @Override // com.google.protobuf.Message
    public Parser getParserForType() {
        return PARSER;
    }

    @Override // com.google.protobuf.MessageOrBuilder, com.google.protobuf.MessageLiteOrBuilder
    public AiDialogueIntention getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static AiDialogueIntention getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser parser() {
        return PARSER;
    }

    static {
        // Order matters here: the version check runs first, then DEFAULT_INSTANCE is created
        // before PARSER, whose newBuilder call reads it.
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", AiDialogueIntention.class.getName());
        DEFAULT_INSTANCE = new AiDialogueIntention();
        PARSER = new AbstractParser() {
            @Override // com.google.protobuf.Parser
            public AiDialogueIntention parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                // Builds partially, so a missing type does not throw at this point.
                Builder builder = AiDialogueIntention.newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Each failure path builds the partial result, then rethrows as
                    // InvalidProtocolBufferException, converting uninitialized-message and I/O
                    // errors first.
                    builder.buildPartial();
                    throw e;
                } catch (UninitializedMessageException e2) {
                    InvalidProtocolBufferException e3 = e2.asInvalidProtocolBufferException();
                    builder.buildPartial();
                    throw e3;
                } catch (IOException e4) {
                    InvalidProtocolBufferException e5 = new InvalidProtocolBufferException(e4.getMessage(), e4);
                    builder.buildPartial();
                    throw e5;
                }
                return builder.buildPartial();
            }
        };
    }
}
