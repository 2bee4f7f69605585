/*
 * Holds a single boolean, state, as an immutable message and converts it to and from the wire
 * format under field number 1. Values are assembled in the nested Builder, where bit 0 of
 * bitField0_ records whether state was set. buildPartial copies that bit and the value into a new
 * instance, and build also rejects a result whose state is missing. Every parse path runs through
 * PARSER, which feeds the input into a fresh Builder's mergeFrom loop and returns a partial build.
 * The descriptor and the reflection accessor table come from BleMessage.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.Descriptors;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import app.common.FileExistenceChecker;

public final class AiReplyMode extends GeneratedMessage
        implements
        AiReplyModeOrBuilder {

    private static final long serialVersionUID = 0L;

    static {
        // Runs at class load and checks that the protobuf runtime on the classpath can run this
        // message class; a mismatch fails class initialization.
        RuntimeVersion.validateProtobufGencodeVersion(
                RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", AiReplyMode.class.getName());
    }

    // Use AiReplyMode.newBuilder() to construct.
    private AiReplyMode(GeneratedMessage.Builder builder) {
        super(builder);
    }

    /**
     * Used only for DEFAULT_INSTANCE, where state is false and its presence bit is clear, so
     * hasState reports false and isInitialized fails on it.
     */
    private AiReplyMode() {
        state_ = false;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return BleMessage.internal_static_AiReplyMode_descriptor;
    }

    private static final AiReplyMode DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new AiReplyMode();
    }

    /**
     * Bit 0 set means state was present; buildPartial0 copies it from the builder, and hasState,
     * writeTo, getSerializedSize, equals and hashCode all read it.
     */
    private int bitField0_;
    public static final int STATE_FIELD_NUMBER = 1;
    private boolean state_ = false;
    /**
     * Caches isInitialized: -1 not yet checked, 0 state missing, 1 complete.
     */
    private byte memoizedIsInitialized = -1;

    public static final class Builder extends GeneratedMessage.Builder<Builder>
            implements
            AiReplyModeOrBuilder {

        /**
         * Builder-side presence bits: setState and a parsed tag 8 set bit 0, while clearState and
         * clear reset it.
         */
        private int bitField0_;
        private boolean state_;

        public static final Descriptors.Descriptor getDescriptor() {
            return BleMessage.internal_static_AiReplyMode_descriptor;
        }

        @Override
        public GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Makes sure the reflection accessors for the message and its Builder are wired up
            // before the shared table is handed out.
            GeneratedMessage.FieldAccessorTable internal_static_AiReplyMode_fieldAccessorTable = BleMessage.internal_static_AiReplyMode_fieldAccessorTable;
            internal_static_AiReplyMode_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(AiReplyMode.class, Builder.class);
            return internal_static_AiReplyMode_fieldAccessorTable;
        }

        private Builder() {

        }

        private Builder(AbstractMessage.BuilderParent parent) {
            super(parent);

        }

        @Override
        public Builder clear() {
            super.clear();
            // Resetting the bits as well as the value matters; with only state_ reset, a cleared
            // builder would still report hasState and would write the field.
            bitField0_ = 0;
            state_ = false;
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return BleMessage.internal_static_AiReplyMode_descriptor;
        }

        @Override
        public AiReplyMode getDefaultInstanceForType() {
            return AiReplyMode.getDefaultInstance();
        }

        @Override
        public AiReplyMode build() {
            AiReplyMode result = buildPartial();
            // state is required, so a builder that got neither setState nor a parsed field 1
            // throws UninitializedMessageException here instead of returning.
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public AiReplyMode buildPartial() {
            AiReplyMode result = new AiReplyMode(this);
            // With no bits set, the new message keeps its field defaults and nothing needs
            // copying.
            if (bitField0_ != 0) {
                buildPartial0(result);
            }
            onBuilt();
            return result;
        }

        private void buildPartial0(AiReplyMode result) {
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            // Copies the value only when it is present, so an unset builder field never marks the
            // message as having state.
            if ((from_bitField0_ & 0x00000001) != 0) {
                result.state_ = state_;
                to_bitField0_ |= 0x00000001;
            }
            // OR-ing keeps any bits already set on result instead of overwriting them.
            result.bitField0_ |= to_bitField0_;
        }

        @Override
        public Builder mergeFrom(Message other) {
            // Messages of other types fall back to the superclass's reflective field-by-field
            // merge.
            if (other instanceof AiReplyMode) {
                return mergeFrom((AiReplyMode) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(AiReplyMode other) {
            // Merging the default instance does nothing: it skips the unknown-field merge and the
            // onChanged notification.
            if (other == AiReplyMode.getDefaultInstance())
                return this;
            // Only a present state overwrites. For example, merging a message without state into a
            // builder holding true leaves true and its bit in place.
            if (other.hasState()) {
                setState(other.getState());
            }
            this.mergeUnknownFields(other.getUnknownFields());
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
        public boolean hasState() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        @Override
        public boolean getState() {
            return state_;
        }

        public Builder setState(boolean value) {

            state_ = value;
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }

        public Builder clearState() {
            bitField0_ = (bitField0_ & ~0x00000001);
            state_ = false;
            onChanged();
            return this;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            try {
                // Calling getClass throws a NullPointerException on a null registry before any
                // input is read.
                extensionRegistry.getClass();
                boolean done = false;
                while (!done) {
                    // Tag 0 means the input has ended. Tag 8 is field 1 with the varint wire type,
                    // (1 << 3) | 0.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            // If field 1 appears more than once in the stream, each read
                            // overwrites the last, so the final occurrence wins.
                            state_ = input.readBool();
                            bitField0_ |= 0x00000001;
                            break;
                        } // case 8
                        default: {
                            // Any other tag is kept as an unknown field; false from
                            // parseUnknownField signals an end-group tag, which also ends this
                            // message.
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true; // was an endgroup tag
                            }
                            break;
                        } // default:
                    } // switch (tag)
                } // while (!done)
            } catch (InvalidProtocolBufferException e) {
                // When the protocol error wraps an IOException, that underlying exception is
                // rethrown instead.
                throw e.unwrapIOException();
            } finally {
                // onChanged runs even when parsing fails, so a parent builder is still told about
                // the fields read before the error.
                onChanged();
            } // finally
            return this;
        }
    }

    public static Builder newBuilder() {
        // Goes through toBuilder, which gives the default instance a fresh empty Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(AiReplyMode prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static AiReplyMode getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public Builder newBuilderForType(AbstractMessage.BuilderParent parent) {
        // Returns a Builder attached to a parent builder, so that edits to a nested message are
        // reported upward.
        return new Builder(parent);
    }

    public static Parser<AiReplyMode> parser() {
        return PARSER;
    }

    public static AiReplyMode parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static AiReplyMode parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static AiReplyMode parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static AiReplyMode parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static AiReplyMode parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static AiReplyMode parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static AiReplyMode parseFrom(InputStream input)
            throws java.io.IOException {
        // The stream overloads use parseWithIOException so that stream failures surface as
        // IOException rather than as wrapped protocol errors.
        return GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static AiReplyMode parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static AiReplyMode parseDelimitedFrom(InputStream input)
            throws java.io.IOException {
        // Reads a varint length prefix first and parses only that many bytes, which lets one
        // stream carry several messages in a row.
        return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
    }

    public static AiReplyMode parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static AiReplyMode parseFrom(CodedInputStream input)
            throws java.io.IOException {
        return GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static AiReplyMode parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public boolean hasState() {
        return ((bitField0_ & 0x00000001) != 0);
    }

    @Override
    public boolean getState() {
        return state_;
    }

    @Override
    public final boolean isInitialized() {
        // A cached -1 falls through to the check below, and the result is stored so later calls
        // return at once.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1)
            return true;
        if (isInitialized == 0)
            return false;

        if (!hasState()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // An absent state writes nothing, so an explicit false and an unset field encode
        // differently.
        if (((bitField0_ & 0x00000001) != 0)) {
            output.writeBool(1, state_);
        }
        // Unknown fields kept during parsing are written back, so unrecognised data survives a
        // parse and rewrite.
        getUnknownFields().writeTo(output);
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to merge, so it gets a plain new Builder.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until the size is first computed; the message is immutable, so the
        // cached size stays valid.
        int size = memoizedSize;
        if (size != -1)
            return size;

        size = 0;
        if (((bitField0_ & 0x00000001) != 0)) {
            // A bool's encoded size does not depend on its value, so passing true gives the same 2
            // bytes: one for tag 8 and one for the value.
            size += CodedOutputStream
                    .computeBoolSize(1, true);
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
        if (!(obj instanceof AiReplyMode)) {
            // Objects that are not AiReplyMode are passed to the superclass comparison.
            return super.equals(obj);
        }
        AiReplyMode other = (AiReplyMode) obj;

        // Presence is compared before the value, so an unset state and an explicit false are
        // unequal even though getState returns false for both.
        if (hasState() != other.hasState())
            return false;
        if (hasState()) {
            if (getState()
                    != other.getState())
                return false;
        }
        if (!getUnknownFields().equals(other.getUnknownFields()))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int memoizedHashCode = this.memoizedHashCode;
        // Zero marks a hash not yet computed, so a hash that really comes out as 0 is recomputed
        // on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Seeding with the descriptor's hash makes the result depend on the message type as well
        // as on the field values.
        hash = (19 * hash) + getDescriptor().hashCode();
        // Only a present state adds to the hash, which matches equals ignoring the value when it
        // is absent.
        if (hasState()) {
            // mixes the state field number into the hash before adding the value
            hash = FileExistenceChecker.mixHash(hash, 37, STATE_FIELD_NUMBER, 53) + Internal
                    .hashBoolean(
                            getState());
        }
        hash = (29 * hash) + getUnknownFields().hashCode();
        this.memoizedHashCode = hash;
        return hash;
    }

    private static final Parser<AiReplyMode>
            PARSER = new AbstractParser<AiReplyMode>() {

        @Override
        public AiReplyMode parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Parses into a fresh Builder and returns buildPartial, so no required-field check
            // happens here. AbstractParser's parseFrom methods check afterwards, so parsing bytes
            // without field 1 through them throws.
            Builder builder = newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                builder.buildPartial();
                throw e;
            } catch (UninitializedMessageException e) {
                // A missing-required-field error is turned into the protocol exception type that
                // this method declares.
                InvalidProtocolBufferException exception = e.asInvalidProtocolBufferException();
                builder.buildPartial();
                throw exception;
            } catch (IOException e) {
                // Any other I/O failure is wrapped, with the original kept as the cause.
                InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e.getMessage(), e);
                builder.buildPartial();
                throw exception;
            }
            return builder.buildPartial();
        }
    };

    @Override
    public Parser<AiReplyMode> getParserForType() {
        return PARSER;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessage.FieldAccessorTable internal_static_AiReplyMode_fieldAccessorTable = BleMessage.internal_static_AiReplyMode_fieldAccessorTable;
        internal_static_AiReplyMode_fieldAccessorTable
                .ensureFieldAccessorsInitialized(AiReplyMode.class, Builder.class);
        return internal_static_AiReplyMode_fieldAccessorTable;
    }

    @Override
    public AiReplyMode getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
