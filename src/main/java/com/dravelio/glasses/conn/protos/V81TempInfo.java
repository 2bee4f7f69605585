/*
 * Holds one required 32-bit integer, temp (field number 1), as a protobuf message whose presence
 * is tracked in bit 0 of bitField0_. Values are built up in the nested Builder, through setTemp or
 * mergeFrom on a CodedInputStream, and then fixed by build or buildPartial, which copy the value
 * and the presence bit into a new message. Every static parseFrom and parseDelimitedFrom overload
 * goes through the shared PARSER, which merges into a fresh builder. The message caches its
 * initialization check, serialized size and hash code in memo fields.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.Descriptors;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import app.common.FileExistenceChecker;

public final class V81TempInfo extends GeneratedMessage implements V81TempInfoOrBuilder {
    /**
     * Shared empty instance with temp unset; newBuilder, toBuilder and mergeFrom compare against
     * it by identity so they can skip copying.
     */
    private static final V81TempInfo DEFAULT_INSTANCE;
    /**
     * Merges the whole input into a new builder and returns buildPartial, so a missing temp is not
     * rejected here; AbstractParser.parseFrom checks isInitialized afterwards and fails in that
     * case. Every failure leaves as an InvalidProtocolBufferException: uninitialized errors are
     * converted and plain IOExceptions are wrapped with their message.
     */
    private static final Parser PARSER = new AbstractParser() {

        @Override
        public V81TempInfo parsePartialFrom(CodedInputStream codedReader, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            Builder newBuilder = V81TempInfo.newBuilder();
            try {
                newBuilder.mergeFrom(codedReader, extensionRegistry);
                return newBuilder.buildPartial();
            } catch (InvalidProtocolBufferException e) {
                newBuilder.buildPartial();
                throw e;
            } catch (UninitializedMessageException uninitializedException) {
                InvalidProtocolBufferException invalidException = uninitializedException.asInvalidProtocolBufferException();
                newBuilder.buildPartial();
                throw invalidException;
            } catch (IOException ioException) {
                InvalidProtocolBufferException invalidMessageException = new InvalidProtocolBufferException(ioException.getMessage(), ioException);
                newBuilder.buildPartial();
                throw invalidMessageException;
            }
        }
    };
    public static final int TEMP_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0;
    /**
     * Bit 0 records whether temp was set; buildPartial0 copies it from the builder.
     */
    private int bitField0_;
    /**
     * Tri-state cache for isInitialized: -1 means not computed yet, 0 false, 1 true.
     */
    private byte memoizedIsInitialized;
    private int temp_;

    static {
        // Checks the protobuf runtime version against the one this class requires before the
        // default instance is created.
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", V81TempInfo.class.getName());
        V81TempInfo v81TempInfo = new V81TempInfo();
        DEFAULT_INSTANCE = v81TempInfo;
    }

    private V81TempInfo() {
        this.memoizedIsInitialized = -1;
        this.temp_ = 0;
    }

    private V81TempInfo(GeneratedMessage.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
    }

    public static V81TempInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return BleMessage.internal_static_V81TempInfo_descriptor;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(V81TempInfo v81TempInfo) {
        // Starts from an empty builder and copies in only the fields that are set on the argument.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(v81TempInfo);
    }

    public static V81TempInfo parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (V81TempInfo) GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
    }

    public static V81TempInfo parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (V81TempInfo) PARSER.parseFrom(byteBuffer);
    }

    public static Parser parser() {
        return PARSER;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessage.FieldAccessorTable fieldAccessorTable = BleMessage.internal_static_V81TempInfo_fieldAccessorTable;
        fieldAccessorTable.ensureFieldAccessorsInitialized(V81TempInfo.class, Builder.class);
        return fieldAccessorTable;
    }

    @Override
    public final boolean isInitialized() {
        // Only the presence of the required temp matters, so a builder that never had setTemp
        // called yields false here and build throws.
        byte memoized = this.memoizedIsInitialized;
        if (memoized == 1) {
            return true;
        }
        if (memoized == 0) {
            return false;
        }
        if (!hasTemp()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public Builder newBuilderForType(AbstractMessage.BuilderParent builderParent) {
        return new Builder(builderParent);
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so a blank builder is returned without a
        // merge.
        if (this == DEFAULT_INSTANCE) {
            return new Builder();
        }
        return new Builder().mergeFrom(this);
    }

    @Override
    public void writeTo(CodedOutputStream codedWriter) throws IOException {
        // An unset temp writes nothing; a set value, even 0, is written as tag 8 followed by a
        // varint, e.g. temp 25 becomes the two bytes 08 19.
        if ((this.bitField0_ & 1) != 0) {
            codedWriter.writeInt32(1, this.temp_);
        }
        // Unknown fields kept from parsing are written after temp, so a round trip preserves them.
        getUnknownFields().writeTo(codedWriter);
    }

    @Override
    public V81TempInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static V81TempInfo parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (V81TempInfo) GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistry);
    }

    public static V81TempInfo parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (V81TempInfo) PARSER.parseFrom(byteBuffer, extensionRegistry);
    }

    public static V81TempInfo parseFrom(ByteString byteInput) throws InvalidProtocolBufferException {
        return (V81TempInfo) PARSER.parseFrom(byteInput);
    }

    public static V81TempInfo parseFrom(ByteString byteInput, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (V81TempInfo) PARSER.parseFrom(byteInput, extensionRegistry);
    }

    public static V81TempInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (V81TempInfo) PARSER.parseFrom(data);
    }

    public static V81TempInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (V81TempInfo) PARSER.parseFrom(data, extensionRegistry);
    }

    public static V81TempInfo parseFrom(InputStream inputStream) throws IOException {
        return (V81TempInfo) GeneratedMessage.parseWithIOException(PARSER, inputStream);
    }

    public static V81TempInfo parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (V81TempInfo) GeneratedMessage.parseWithIOException(PARSER, inputStream, extensionRegistry);
    }

    public static V81TempInfo parseFrom(CodedInputStream codedReader) throws IOException {
        return (V81TempInfo) GeneratedMessage.parseWithIOException(PARSER, codedReader);
    }

    public static V81TempInfo parseFrom(CodedInputStream codedReader, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (V81TempInfo) GeneratedMessage.parseWithIOException(PARSER, codedReader, extensionRegistry);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Objects that are not V81TempInfo fall back to the superclass comparison.
        if (!(obj instanceof V81TempInfo)) {
            return super.equals(obj);
        }
        V81TempInfo v81TempInfo = (V81TempInfo) obj;
        // Presence must match first, so an unset temp and a temp set to 0 compare unequal even
        // though both read 0.
        if (hasTemp() != v81TempInfo.hasTemp()) {
            return false;
        }
        if ((!hasTemp() || getTemp() == v81TempInfo.getTemp()) && getUnknownFields().equals(v81TempInfo.getUnknownFields())) {
            return true;
        }
        return false;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        int size;
        int memoized = this.memoizedSize;
        // -1 means the size has not been computed. Example: computeInt32Size(1, 25) is 2, while a
        // negative temp is sign-extended to a 10-byte varint, so temp -1 costs 11 bytes.
        if (memoized != -1) {
            return memoized;
        }
        if ((this.bitField0_ & 1) != 0) {
            size = 0 + CodedOutputStream.computeInt32Size(1, this.temp_);
        } else {
            size = 0;
        }
        int serializedSize = getUnknownFields().getSerializedSize() + size;
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public int getTemp() {
        return this.temp_;
    }

    @Override
    public boolean hasTemp() {
        if ((this.bitField0_ & 1) != 0) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hash;
        // 0 means not computed yet, so a hash that really comes out as 0 is recomputed on every
        // call.
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        }
        // Seeds from the descriptor hash, mixes in temp only when it is present, then folds in the
        // unknown fields, so messages that are equal under equals hash alike.
        int hashCode = getDescriptor().hashCode() + 779;
        if (hasTemp()) {
            hash = FileExistenceChecker.mixHash(hashCode, 37, 1, 53) + getTemp();
        } else {
            hash = hashCode;
        }
        int result = (hash * 29) + getUnknownFields().hashCode();
        this.memoizedHashCode = result;
        return result;
    }

    /**
     * Mutable holder with its own presence bit; build rejects a missing temp, buildPartial does
     * not.
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder> implements V81TempInfoOrBuilder {
        private int bitField0_;
        private int temp_;

        /**
         * Copies temp into the new message only when this builder's bit 0 is set, and ORs that bit
         * into the message's bitField0_; otherwise the message keeps temp_ at the Java default of
         * 0.
         */
        private void buildPartial0(V81TempInfo v81TempInfo) {
            boolean tempSet;
            if ((this.bitField0_ & 1) != 0) {
                v81TempInfo.temp_ = this.temp_;
                tempSet = true;
            } else {
                tempSet = false;
            }
            v81TempInfo.bitField0_ |= tempSet ? 1 : 0;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return BleMessage.internal_static_V81TempInfo_descriptor;
        }

        @Override
        public V81TempInfo build() {
            V81TempInfo buildPartial = buildPartial();
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            // A missing temp raises UninitializedMessageException, which carries the partial
            // message.
            throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
        }

        @Override
        public V81TempInfo buildPartial() {
            V81TempInfo v81TempInfo = new V81TempInfo(this);
            // With no bits set there is nothing to copy, so the helper call is skipped.
            if (this.bitField0_ != 0) {
                buildPartial0(v81TempInfo);
            }
            onBuilt();
            return v81TempInfo;
        }

        @Override
        public Builder clear() {
            super.clear();
            this.bitField0_ = 0;
            this.temp_ = 0;
            return this;
        }

        public Builder clearTemp() {
            // -2 has every bit set except bit 0, so this clears only temp's presence flag.
            this.bitField0_ &= -2;
            this.temp_ = 0;
            onChanged();
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return BleMessage.internal_static_V81TempInfo_descriptor;
        }

        @Override
        public int getTemp() {
            return this.temp_;
        }

        @Override
        public boolean hasTemp() {
            if ((this.bitField0_ & 1) != 0) {
                return true;
            }
            return false;
        }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessage.FieldAccessorTable fieldAccessorTable = BleMessage.internal_static_V81TempInfo_fieldAccessorTable;
            fieldAccessorTable.ensureFieldAccessorsInitialized(V81TempInfo.class, Builder.class);
            return fieldAccessorTable;
        }

        @Override
        public final boolean isInitialized() {
            // Computed on each call rather than memoized, because the builder can still change.
            if (!hasTemp()) {
                return false;
            }
            return true;
        }

        @Override
        public Builder mergeFrom(CodedInputStream codedReader, ExtensionRegistryLite extensionRegistry) throws IOException {
            // Dereferences the registry so that a null one fails at once with a
            // NullPointerException.
            extensionRegistry.getClass();
            boolean done = false;
            try {
                while (!done) {
                    int tag = codedReader.readTag();
                    // readTag returns 0 at the end of the input, which ends the loop.
                    if (tag != 0) {
                        // field 1 (temp), varint
                        if (tag == 8) {
                            // Tag 8 is field 1 shifted left three bits with wire type 0; a
                            // repeated occurrence overwrites the earlier value, so the last one
                            // wins.
                            this.temp_ = codedReader.readInt32();
                            this.bitField0_ = 1 | this.bitField0_;
                        } else if (!super.parseUnknownField(codedReader, extensionRegistry, tag)) {
                            // parseUnknownField stores any other field in the unknown set and
                            // returns false on an end-group tag, which stops this message.
                            done = true;
                        }
                    } else {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Rethrows the underlying IOException when the protobuf exception only wraps one.
                throw e.unwrapIOException();
            } finally {
                // Runs even on failure, so the change notification also covers fields merged
                // before an error.
                onChanged();
            }
            return this;
        }

        public Builder setTemp(int temp) {
            this.temp_ = temp;
            // Sets presence even for 0, so setTemp(0) still serializes as 08 00 and satisfies
            // isInitialized.
            this.bitField0_ = 1 | this.bitField0_;
            onChanged();
            return this;
        }

        private Builder() {
        }

        @Override
        public V81TempInfo getDefaultInstanceForType() {
            return V81TempInfo.getDefaultInstance();
        }

        public Builder mergeFrom(V81TempInfo v81TempInfo) {
            // Merging the default instance changes nothing because it has no fields set.
            if (v81TempInfo == V81TempInfo.getDefaultInstance()) {
                return this;
            }
            // An unset temp in the source leaves this builder's value as it is instead of zeroing
            // it.
            if (v81TempInfo.hasTemp()) {
                setTemp(v81TempInfo.getTemp());
            }
            mergeUnknownFields(v81TempInfo.getUnknownFields());
            onChanged();
            return this;
        }

        private Builder(AbstractMessage.BuilderParent builderParent) {
            super(builderParent);
        }

        @Override
        public Builder mergeFrom(Message message) {
            // Messages of the same type take the typed path; others go through the superclass's
            // reflective merge.
            if (message instanceof V81TempInfo) {
                return mergeFrom((V81TempInfo) message);
            }
            super.mergeFrom(message);
            return this;
        }

    }
}
