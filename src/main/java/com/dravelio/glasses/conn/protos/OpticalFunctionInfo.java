/*
 * Holds a single required boolean, type, as a protobuf message under field number 1, and converts
 * it to and from the wire format. Builder collects the value and a presence bit, and build copies
 * both into an immutable message, refusing to build when type was never set. Parsing runs through
 * PARSER, which feeds the input into a fresh Builder's mergeFrom loop. writeTo and
 * getSerializedSize emit the field only when its presence bit is on, followed by any unknown
 * fields kept from parsing. Descriptor and field accessor lookups come from BleMessage.
 */
package com.dravelio.glasses.conn.protos;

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
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.GeneratedMessage;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

import app.common.FileExistenceChecker;

public final class OpticalFunctionInfo extends GeneratedMessage implements OpticalFunctionInfoOrBuilder {
    public static final int TYPE_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0;
    /**
     * Bit 0 records whether type was explicitly set; it is the only thing that separates an unset
     * field from one set to false, since type_ is false in both cases.
     */
    private int bitField0_;
    /**
     * Cache for isInitialized: -1 means not computed yet, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized;
    private boolean type_;

    static {
        // Runs once at class load and fails it if the protobuf runtime on the classpath is
        // incompatible with the one named here.
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", OpticalFunctionInfo.class.getName());
    }

    /**
     * Shared empty instance with no field set; toBuilder and Builder.mergeFrom compare against it
     * by identity to skip work.
     */
    private static final OpticalFunctionInfo DEFAULT_INSTANCE = new OpticalFunctionInfo();

    public static OpticalFunctionInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return BleMessage.internal_static_OpticalFunctionInfo_descriptor;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(OpticalFunctionInfo opticalFunctionInfo) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(opticalFunctionInfo);
    }

    public static OpticalFunctionInfo parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (OpticalFunctionInfo) GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
    }

    public static OpticalFunctionInfo parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (OpticalFunctionInfo) PARSER.parseFrom(byteBuffer);
    }

    public static Parser parser() {
        return PARSER;
    }

    /**
     * Used only for DEFAULT_INSTANCE; bitField0_ stays 0, so hasType is false.
     */
    private OpticalFunctionInfo() {
        this.type_ = false;
        this.memoizedIsInitialized = (byte) -1;
    }

    private OpticalFunctionInfo(GeneratedMessage.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof OpticalFunctionInfo)) {
            return super.equals(obj);
        }
        OpticalFunctionInfo opticalFunctionInfo = (OpticalFunctionInfo) obj;
        if (hasType() != opticalFunctionInfo.hasType()) {
            return false;
        }
        // A present field must match in value, and unknown fields must match too; two messages
        // with type unset compare equal whatever type_ holds.
        return (!hasType() || getType() == opticalFunctionInfo.getType()) && getUnknownFields().equals(opticalFunctionInfo.getUnknownFields());
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        // A memoizedSize of -1 means the size has not been computed yet.
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        // A set bool field costs a fixed size whatever its value: one tag byte plus one value
        // byte, so 2 for field 1. An unset field adds nothing. Example: type set to false with no
        // unknown fields gives 2.
        int size = ((this.bitField0_ & 1) != 0 ? CodedOutputStream.computeBoolSize(1, true) + 0 : 0) + getUnknownFields().getSerializedSize();
        this.memoizedSize = size;
        return size;
    }

    @Override
    public boolean getType() {
        return this.type_;
    }

    @Override
    public boolean hasType() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    public int hashCode() {
        // 0 marks an uncomputed hash, so a result of exactly 0 is recomputed on every call.
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        int hash = getDescriptor().hashCode() + 779;
        if (hasType()) {
            // Mixes in field number 1 and the boolean's hash only when type is present, so an
            // unset message and one set to false hash differently, matching equals.
            hash = FileExistenceChecker.mixHash(hash, 37, 1, 53) + Internal.hashBoolean(getType());
        }
        int result = getUnknownFields().hashCode() + hash * 29;
        this.memoizedHashCode = result;
        return result;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessage.FieldAccessorTable fieldAccessorTable = BleMessage.internal_static_OpticalFunctionInfo_fieldAccessorTable;
        // Makes sure the reflective accessors for this class and its Builder are bound before the
        // table is returned.
        fieldAccessorTable.ensureFieldAccessorsInitialized(OpticalFunctionInfo.class, Builder.class);
        return fieldAccessorTable;
    }

    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        // type is required, so a message lacking it is reported uninitialized. The answer is
        // cached because a built message cannot change.
        if (!hasType()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public Builder newBuilderForType(AbstractMessage.BuilderParent parent) {
        return new Builder(parent);
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so a fresh Builder is enough.
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public void writeTo(CodedOutputStream codedWriter) throws IOException {
        // Writes tag 8 and the value only when the field is set; an unset type produces no bytes.
        if ((this.bitField0_ & 1) != 0) {
            codedWriter.writeBool(1, this.type_);
        }
        getUnknownFields().writeTo(codedWriter);
    }

    /**
     * Mutable counterpart with its own presence bit. Each setter calls onChanged, so a parent
     * builder, if there is one, learns of the edit.
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder> implements OpticalFunctionInfoOrBuilder {
        private int bitField0_;
        private boolean type_;

        /**
         * Copies type and its presence bit only when set, OR-ing into the target so bits already
         * there are kept.
         */
        private void buildPartial0(OpticalFunctionInfo opticalFunctionInfo) {
            int fromBitField0 = this.bitField0_;
            int toBitField0 = 0;
            if ((fromBitField0 & 1) != 0) {
                opticalFunctionInfo.type_ = this.type_;
                toBitField0 = 1;
            }
            opticalFunctionInfo.bitField0_ |= toBitField0;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return BleMessage.internal_static_OpticalFunctionInfo_descriptor;
        }

        private Builder() {
        }

        private Builder(AbstractMessage.BuilderParent parent) {
            super(parent);
        }

        @Override
        public Builder clear() {
            super.clear();
            // Resetting both the bit and the value returns the builder to the default state, so
            // hasType becomes false.
            this.bitField0_ = 0;
            this.type_ = false;
            return this;
        }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessage.FieldAccessorTable fieldAccessorTable = BleMessage.internal_static_OpticalFunctionInfo_fieldAccessorTable;
            fieldAccessorTable.ensureFieldAccessorsInitialized(OpticalFunctionInfo.class, Builder.class);
            return fieldAccessorTable;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return BleMessage.internal_static_OpticalFunctionInfo_descriptor;
        }

        @Override
        public boolean getType() {
            return this.type_;
        }

        @Override
        public boolean hasType() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public final boolean isInitialized() {
            // Applies the same required-field rule as the message, checked against the builder's
            // own bit.
            return hasType();
        }

        @Override
        public OpticalFunctionInfo build() {
            // Throws UninitializedMessageException when type was never set; buildPartial returns
            // the incomplete message instead.
            OpticalFunctionInfo buildPartial = buildPartial();
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw newUninitializedMessageException(buildPartial);
        }

        @Override
        public OpticalFunctionInfo buildPartial() {
            OpticalFunctionInfo result = new OpticalFunctionInfo(this);
            // With no bits set there is nothing to copy, and the new message keeps type unset.
            if (this.bitField0_ != 0) {
                buildPartial0(result);
            }
            onBuilt();
            return result;
        }

        @Override
        public Builder mergeFrom(CodedInputStream codedReader, ExtensionRegistryLite extensionRegistry) throws IOException {
            boolean done = false;
            // A null registry is rejected up front, even though this message has no extensions.
            Objects.requireNonNull(extensionRegistry);
            while (!done) {
                try {
                    try {
                        // readTag returns 0 at end of input, which ends the loop.
                        int readTag = codedReader.readTag();
                        if (readTag != 0) {
                            // Tag 8 is field 1 with the varint wire type: (1 << 3) | 0 = 8. A
                            // later occurrence of the field overwrites an earlier one.
                            if (readTag == 8) {
                                this.type_ = codedReader.readBool();
                                this.bitField0_ |= 1;
                                continue;
                            }
                            // Other tags are kept as unknown fields so they survive
                            // re-serialization. A false return, as for an end-group tag, stops
                            // parsing.
                            if (super.parseUnknownField(codedReader, extensionRegistry, readTag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Rethrows a wrapped IOException as itself rather than as a protocol
                        // error.
                        throw e.unwrapIOException();
                    }
                } catch (Throwable t) {
                    // onChanged also runs on failure, so a parent builder still sees the fields
                    // merged before the error.
                    onChanged();
                    throw t;
                }
            }
            onChanged();
            return this;
        }

        @Override
        public OpticalFunctionInfo getDefaultInstanceForType() {
            return OpticalFunctionInfo.getDefaultInstance();
        }

        @Override
        public Builder mergeFrom(Message message) {
            // A message of the same type takes the typed path; any other message goes through the
            // superclass's reflective merge.
            if (message instanceof OpticalFunctionInfo) {
                return mergeFrom((OpticalFunctionInfo) message);
            }
            super.mergeFrom(message);
            return this;
        }

        public Builder mergeFrom(OpticalFunctionInfo opticalFunctionInfo) {
            // Merging the empty default instance changes nothing, so it returns early without
            // calling onChanged.
            if (opticalFunctionInfo == OpticalFunctionInfo.getDefaultInstance()) {
                return this;
            }
            // Only a set type overwrites. An unset source leaves this builder's value and bit
            // alone, while a source set to false does replace a true.
            if (opticalFunctionInfo.hasType()) {
                setType(opticalFunctionInfo.getType());
            }
            mergeUnknownFields(opticalFunctionInfo.getUnknownFields());
            onChanged();
            return this;
        }

        /**
         * Setting false still marks the field present, so it serializes as bytes 0x08 0x00 and
         * satisfies isInitialized.
         */
        public Builder setType(boolean value) {
            this.type_ = value;
            this.bitField0_ |= 1;
            onChanged();
            return this;
        }

        public Builder clearType() {
            // -2 has every bit on except bit 0, so this clears only type's presence bit.
            this.bitField0_ &= -2;
            this.type_ = false;
            onChanged();
            return this;
        }
    }

    @Override
    public OpticalFunctionInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static OpticalFunctionInfo parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (OpticalFunctionInfo) GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistry);
    }

    public static OpticalFunctionInfo parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (OpticalFunctionInfo) PARSER.parseFrom(byteBuffer, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static OpticalFunctionInfo parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (OpticalFunctionInfo) PARSER.parseFrom(byteString);
    }

    public static OpticalFunctionInfo parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (OpticalFunctionInfo) PARSER.parseFrom(byteString, extensionRegistry);
    }

    public static OpticalFunctionInfo parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (OpticalFunctionInfo) PARSER.parseFrom(bytes);
    }

    public static OpticalFunctionInfo parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (OpticalFunctionInfo) PARSER.parseFrom(bytes, extensionRegistry);
    }

    public static OpticalFunctionInfo parseFrom(InputStream inputStream) throws IOException {
        return (OpticalFunctionInfo) GeneratedMessage.parseWithIOException(PARSER, inputStream);
    }

    public static OpticalFunctionInfo parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (OpticalFunctionInfo) GeneratedMessage.parseWithIOException(PARSER, inputStream, extensionRegistry);
    }

    public static OpticalFunctionInfo parseFrom(CodedInputStream codedReader) throws IOException {
        return (OpticalFunctionInfo) GeneratedMessage.parseWithIOException(PARSER, codedReader);
    }

    public static OpticalFunctionInfo parseFrom(CodedInputStream codedReader, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (OpticalFunctionInfo) GeneratedMessage.parseWithIOException(PARSER, codedReader, extensionRegistry);
    }

    /**
     * The single parser behind every static parseFrom overload. It does not check that type is
     * present. The checking parse methods of the library's AbstractParser do that check afterwards
     * and reject a message lacking it.
     */
    private static final Parser PARSER = new AbstractParser() {
        @Override
        public OpticalFunctionInfo parsePartialFrom(CodedInputStream codedReader, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            Builder newBuilder = OpticalFunctionInfo.newBuilder();
            try {
                newBuilder.mergeFrom(codedReader, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                newBuilder.buildPartial();
                throw e;
            } catch (UninitializedMessageException e) {
                // Every failure leaves as InvalidProtocolBufferException, the only checked
                // exception parsePartialFrom declares.
                InvalidProtocolBufferException invalid = e.asInvalidProtocolBufferException();
                newBuilder.buildPartial();
                throw invalid;
            } catch (IOException e) {
                // Plain I/O failures are wrapped, keeping the original exception as the cause.
                InvalidProtocolBufferException invalid = new InvalidProtocolBufferException(e.getMessage(), e);
                newBuilder.buildPartial();
                throw invalid;
            }
            return newBuilder.buildPartial();
        }
    };
}
