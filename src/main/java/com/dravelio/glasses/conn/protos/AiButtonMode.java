/*
 * Holds a protobuf message with one required unsigned 32-bit field, number 1, named mode, whose
 * presence is tracked by bit 0x1 of bitField0_. Callers fill a Builder through setMode or
 * mergeFrom, then build copies the set fields into a new message and throws if mode is absent.
 * Every parseFrom variant goes through the shared PARSER, which feeds the input into a fresh
 * Builder's mergeFrom(CodedInputStream) and returns buildPartial. Serialized size, hash code and
 * the initialization check are cached after their first computation.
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
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.Descriptors;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import app.common.FileExistenceChecker;

/**
 * Protobuf type {@code AiButtonMode}
 */
public final class AiButtonMode extends GeneratedMessage implements AiButtonModeOrBuilder {
    private static final long serialVersionUID = 0L;

    // Use AiButtonMode.newBuilder() to construct.
    private AiButtonMode(GeneratedMessage.Builder builder) {
        super(builder);
    }

    /**
     * Used only for DEFAULT_INSTANCE, which has no presence bits set and mode 0.
     */
    private AiButtonMode() {
    }

    static {
        // Runs at class load and fails loading if the protobuf runtime does not accept the version
        // this message class declares.
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", AiButtonMode.class.getName());
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return com.dravelio.glasses.conn.protos.BleMessage.internal_static_AiButtonMode_descriptor;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // ensureFieldAccessorsInitialized binds the shared table to this class and its Builder
        // before returning it, so reflective access by field name works on either.
        GeneratedMessage.FieldAccessorTable fieldAccessorTable = com.dravelio.glasses.conn.protos.BleMessage.internal_static_AiButtonMode_fieldAccessorTable;
        fieldAccessorTable.ensureFieldAccessorsInitialized(
                AiButtonMode.class, AiButtonMode.Builder.class);
        return fieldAccessorTable;
    }

    /**
     * Presence bits; bit 0x1 set means mode was explicitly assigned, which is what tells an
     * explicit 0 apart from an absent field.
     */
    private int bitField0_;
    public static final int MODE_FIELD_NUMBER = 1;
    private int mode_ = 0;

    /**
     * @return Whether the mode field is set.
     */
    @Override
    public boolean hasMode() {
        return ((bitField0_ & 0x00000001) != 0);
    }

    /**
     * @return The mode.
     */
    @Override
    public int getMode() {
        return mode_;
    }

    /**
     * Tri-state cache: -1 not yet checked, 0 missing the required mode, 1 complete.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1)
            return true;
        if (isInitialized == 0)
            return false;

        if (!hasMode()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Mode is written only when present, so an unset mode adds no bytes; unknown fields kept
        // from parsing are written after it so they survive a round trip.
        if (((bitField0_ & 0x00000001) != 0)) {
            output.writeUInt32(1, mode_);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 marks the size as not yet computed. For mode 5 the size is 2 (one tag byte plus one
        // varint byte); for mode 300 it is 3.
        int size = memoizedSize;
        if (size != -1)
            return size;

        size = 0;
        if (((bitField0_ & 0x00000001) != 0)) {
            size += CodedOutputStream.computeUInt32Size(1, mode_);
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
        if (!(obj instanceof AiButtonMode)) {
            // Objects of another type fall back to the base comparison.
            return super.equals(obj);
        }
        AiButtonMode other = (AiButtonMode) obj;

        // Presence is compared before value, so a message with mode explicitly 0 differs from one
        // with mode unset.
        if (hasMode() != other.hasMode())
            return false;
        if (hasMode()) {
            if (getMode() != other.getMode())
                return false;
        }
        if (!getUnknownFields().equals(other.getUnknownFields()))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 0 means not yet computed, so a hash that happens to come out as 0 is recomputed on every
        // call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = getDescriptor().hashCode() + 779;
        if (hasMode()) {
            // Mode contributes only when present, combined with its field number 1 through
            // FileExistenceChecker.mixHash before the value is added.
            hash = FileExistenceChecker.mixHash(hash, 37, MODE_FIELD_NUMBER, 53) + getMode();
        }
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static AiButtonMode parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        // These go through AbstractParser.parseFrom, which rejects input that lacks mode, unlike
        // parsePartialFrom below.
        return PARSER.parseFrom(data);
    }

    public static AiButtonMode parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static AiButtonMode parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static AiButtonMode parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static AiButtonMode parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static AiButtonMode parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static AiButtonMode parseFrom(InputStream input)
            throws IOException {
        // Stream variants use parseWithIOException so a read failure reaches the caller as an
        // IOException instead of being wrapped.
        return GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static AiButtonMode parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static AiButtonMode parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a varint length prefix first and parses only that many bytes; returns null if the
        // stream is already at its end.
        return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
    }

    public static AiButtonMode parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static AiButtonMode parseFrom(CodedInputStream input)
            throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static AiButtonMode parseFrom(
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
        // toBuilder on DEFAULT_INSTANCE yields an empty Builder with no presence bits set.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(AiButtonMode prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // Skips the merge when starting from the default instance, since it has nothing to copy.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            com.google.protobuf.AbstractMessage.BuilderParent parent) {
        // Takes a parent so a containing message's builder is notified when this one changes.
        return new Builder(parent);
    }

    /**
     * Protobuf type {@code AiButtonMode}
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder>
            implements
            // @@protoc_insertion_point(builder_implements:AiButtonMode)
            AiButtonModeOrBuilder {

        public static final Descriptors.Descriptor getDescriptor() {
            return com.dravelio.glasses.conn.protos.BleMessage.internal_static_AiButtonMode_descriptor;
        }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessage.FieldAccessorTable fieldAccessorTable = com.dravelio.glasses.conn.protos.BleMessage.internal_static_AiButtonMode_fieldAccessorTable;
            fieldAccessorTable.ensureFieldAccessorsInitialized(
                    AiButtonMode.class, AiButtonMode.Builder.class);
            return fieldAccessorTable;
        }

        // Construct using com.dravelio.glasses.conn.protos.AiButtonMode.newBuilder()
        private Builder() {

        }

        private Builder(
                com.google.protobuf.AbstractMessage.BuilderParent parent) {
            super(parent);

        }

        @Override
        public Builder clear() {
            super.clear();
            // Both the presence bit and the value are reset, so hasMode is false afterwards.
            bitField0_ = 0;
            mode_ = 0;
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return com.dravelio.glasses.conn.protos.BleMessage.internal_static_AiButtonMode_descriptor;
        }

        @Override
        public AiButtonMode getDefaultInstanceForType() {
            return AiButtonMode.getDefaultInstance();
        }

        @Override
        public AiButtonMode build() {
            // Unlike buildPartial, rejects a message without mode by throwing
            // UninitializedMessageException.
            AiButtonMode result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public AiButtonMode buildPartial() {
            AiButtonMode result = new AiButtonMode(this);
            // When no bits are set nothing is copied, leaving the result with mode 0 and hasMode
            // false.
            if (bitField0_ != 0) {
                buildPartial0(result);
            }
            onBuilt();
            return result;
        }

        private void buildPartial0(
                AiButtonMode result) {
            // Copies only fields whose bit is set and ORs the matching bits into the result, so
            // the result's presence mirrors the builder's.
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) != 0)) {
                result.mode_ = mode_;
                to_bitField0_ |= 0x00000001;
            }
            result.bitField0_ |= to_bitField0_;
        }

        private int bitField0_;

        private int mode_;

        /**
         * @return Whether the mode field is set.
         */
        @Override
        public boolean hasMode() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        /**
         * @return The mode.
         */
        @Override
        public int getMode() {
            return mode_;
        }

        /**
         * @param value The mode to set.
         * @return This builder for chaining.
         */
        public Builder setMode(int value) {

            mode_ = value;
            // Any int is accepted; negatives are written as unsigned, so -1 goes on the wire as a
            // 5-byte varint for 4294967295 and reads back as -1.
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearMode() {
            // Clears bit 0x1 and zeroes the value so a later build treats mode as absent.
            bitField0_ = (bitField0_ & ~0x00000001);
            mode_ = 0;
            onChanged();
            return this;
        }

        @Override
        public Builder mergeFrom(Message other) {
            // Messages of this exact type take the field-by-field merge; others go through the
            // reflective merge in the base class.
            if (other instanceof AiButtonMode) {
                return mergeFrom((AiButtonMode) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(AiButtonMode other) {
            // Merging the default instance is a no-op. Otherwise mode is copied only when the
            // other message has it, so an absent mode there leaves this builder's value untouched.
            if (other == AiButtonMode.getDefaultInstance())
                return this;
            if (other.hasMode()) {
                setMode(other.getMode());
            }
            this.mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // Not cached, because the builder can change between calls.
            if (!hasMode()) {
                return false;
            }
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // getClass on the registry throws NullPointerException for a null registry before any
            // input is read.
            extensionRegistry.getClass();
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at end of input. Tag 8 is field 1 with varint wire type (1
                    // << 3 | 0). If field 1 appears more than once, the last value wins.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            mode_ = input.readUInt32();
                            bitField0_ |= 0x00000001;
                            break;
                        } // case 8
                        default: {
                            // Unknown tags are kept as unknown fields; parseUnknownField returns
                            // false only on an end-group tag, which ends this message.
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true; // was an endgroup tag
                            }
                            break;
                        } // default:
                    } // switch (tag)
                } // while (!done)
            } catch (InvalidProtocolBufferException e) {
                // If the failure wraps an underlying IOException, that exception is rethrown in
                // its place.
                throw e.unwrapIOException();
            } finally {
                // In finally, so change listeners are notified even when parsing stops partway.
                onChanged();
            } // finally
            return this;
        }

        // @@protoc_insertion_point(builder_scope:AiButtonMode)
    }

    // @@protoc_insertion_point(class_scope:AiButtonMode)
    private static final AiButtonMode DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new AiButtonMode();
    }

    public static AiButtonMode getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<AiButtonMode>
            PARSER = new AbstractParser() {
        @Override
        public AiButtonMode parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Does not check that mode is present; that check happens in build or in
            // AbstractParser.parseFrom.
            Builder builder = newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                builder.buildPartial();
                throw e;
            } catch (UninitializedMessageException e) {
                // Missing-field and plain I/O failures are both turned into
                // InvalidProtocolBufferException, so callers handle one checked exception type.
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

    /**
     * The same PARSER instance is returned here, by getParserForType and by every static parse
     * method.
     */
    public static Parser<AiButtonMode> parser() {
        return PARSER;
    }

    @Override
    public Parser<AiButtonMode> getParserForType() {
        return PARSER;
    }

    @Override
    public AiButtonMode getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
