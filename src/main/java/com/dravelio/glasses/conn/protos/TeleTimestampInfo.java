/*
 * Defines an immutable protobuf message with one required unsigned 32-bit field, Timestamp (field
 * number 1), together with a mutable Builder for assembling it and a parser for reading it from
 * bytes, buffers and streams. Its descriptor is assembled at class load from DescriptorProto
 * builders as a proto2 file with no dependencies, and the reflection accessor table is keyed to
 * that descriptor. Data enters through Builder.setTimestamp or Builder.mergeFrom, whose tag loop
 * fills the builder's value and presence bit. buildPartial copies both into a new message, and
 * build also rejects a message without Timestamp. The message and the Builder each track presence
 * in bit 0x1 of their own bitField0_, and the message caches its initialization result, serialized
 * size and hash after the first call.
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
import com.google.protobuf.Descriptors;
import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.RuntimeVersion;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import app.common.FileExistenceChecker;

/**
 * Protobuf type {@code com.dravelio.glasses.conn.protos.TeleTimestampInfo}
 */
public final class TeleTimestampInfo extends
        GeneratedMessage implements
        // @@protoc_insertion_point(message_implements:com.dravelio.glasses.conn.protos.TeleTimestampInfo)
        TeleTimestampInfoOrBuilder {
    private static final long serialVersionUID = 0L;
    static {
        // Checks the protobuf runtime against version 4.28.2 and throws during class loading if it
        // is incompatible, so a mismatched runtime fails at once instead of at first use.
        RuntimeVersion.validateProtobufGencodeVersion(
                RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", TeleTimestampInfo.class.getName());
    }
    // Use TeleTimestampInfo.newBuilder() to construct.
    private TeleTimestampInfo(GeneratedMessage.Builder builder) {
        super(builder);
    }
    /**
     * Used only for DEFAULT_INSTANCE, which therefore has no presence bits set and a Timestamp of
     * 0.
     */
    private TeleTimestampInfo() {
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // The table is shared statically by the message and the Builder;
        // ensureFieldAccessorsInitialized resolves the reflective accessors for "Timestamp" on
        // first use, and later calls return straight away.
        GeneratedMessage.FieldAccessorTable table = FIELD_ACCESSOR_TABLE;
        table.ensureFieldAccessorsInitialized(
                TeleTimestampInfo.class, Builder.class);
        return table;
    }

    public static final int TIMESTAMP_FIELD_NUMBER = 1;
    /**
     * Holds the raw 32 bits of an unsigned value in a signed int, so values of 2^31 and above read
     * back negative; for example, 3000000000 is returned as -1294967296.
     */
    private int timestamp_ = 0;
    /**
     * <code>required uint32 Timestamp = 1;</code>
     * @return Whether the Timestamp field is set.
     */
    @Override
    public boolean hasTimestamp() {
        // Presence is tracked apart from the value, so an explicitly set 0 and an unset field both
        // read 0 from getTimestamp but differ here.
        return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>required uint32 Timestamp = 1;</code>
     * @return The Timestamp.
     */
    @Override
    public int getTimestamp() {
        return timestamp_;
    }

    /**
     * Cache for isInitialized, where -1 means not yet checked, 0 means Timestamp is missing and 1
     * means complete; caching holds because the message's fields do not change after buildPartial
     * returns.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // Timestamp is the only required field, so its presence alone decides the result.
        if (!hasTimestamp()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // An unset field writes nothing, not even a zero, so unset and zero stay distinct after a
        // round trip.
        if (((bitField0_ & 0x00000001) != 0)) {
            output.writeUInt32(1, timestamp_);
        }
        // Unknown fields kept from parsing are written back out, so fields this type does not
        // define are not lost.
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until it is first computed.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) != 0)) {
            // Adds the tag byte plus a varint of the value read as unsigned: a Timestamp of 300
            // gives 1 + 2 = 3 bytes, while -1 (0xFFFFFFFF) needs a 5-byte varint, for 6 in total.
            size += CodedOutputStream
                    .computeUInt32Size(1, timestamp_);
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
        // Any other object goes to the superclass comparison rather than returning false outright.
        if (!(obj instanceof TeleTimestampInfo)) {
            return super.equals(obj);
        }
        TeleTimestampInfo other = (TeleTimestampInfo) obj;

        // A set Timestamp of 0 and an unset one compare unequal, because presence is compared
        // before the value.
        if (hasTimestamp() != other.hasTimestamp()) return false;
        if (hasTimestamp()) {
            if (getTimestamp()
                    != other.getTimestamp()) return false;
        }
        if (!getUnknownFields().equals(other.getUnknownFields())) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A value of 0 marks the hash as not yet computed, so a hash that happens to come out as 0
        // is recomputed on each call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Mixes in the descriptor so that messages of different types with equal field values tend
        // to hash apart.
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasTimestamp()) {
            // Passes field number 1 and the constants 37 and 53 to FileExistenceChecker.mixHash
            // and adds the Timestamp value to its result; an unset field contributes nothing.
            hash = FileExistenceChecker.mixHash(hash, 37, 1, 53) + getTimestamp();
        }
        // Unknown fields count toward the hash, matching equals, which also compares them.
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Every parse overload reaches PARSER, whose inherited parseFrom checks initialization after
     * parsePartialFrom, so input lacking Timestamp raises InvalidProtocolBufferException.
     */
    public static TeleTimestampInfo parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static TeleTimestampInfo parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static TeleTimestampInfo parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static TeleTimestampInfo parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static TeleTimestampInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static TeleTimestampInfo parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Lets stream read failures surface as a plain IOException instead of being wrapped.
     */
    public static TeleTimestampInfo parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, input);
    }
    public static TeleTimestampInfo parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then only that many bytes, so several messages can sit back
     * to back on one stream.
     */
    public static TeleTimestampInfo parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
    }
    public static TeleTimestampInfo parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static TeleTimestampInfo parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, input);
    }
    public static TeleTimestampInfo parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
        // Goes through toBuilder, which for the default instance returns a fresh Builder without
        // merging.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(TeleTimestampInfo prototype) {
        // Copies only the fields set on prototype, plus its unknown fields.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        // Skipping mergeFrom for the default instance avoids copying an all-unset message; any
        // other message is copied into a new Builder.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            AbstractMessage.BuilderParent parent) {
        // Creates a Builder linked to a parent builder, which onChanged notifies whenever this one
        // changes.
        return new Builder(parent);
    }

    /**
     * Protobuf type {@code com.dravelio.glasses.conn.protos.TeleTimestampInfo}
     */
    public static final class Builder extends
            GeneratedMessage.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:com.dravelio.glasses.conn.protos.TeleTimestampInfo)
            TeleTimestampInfoOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return DESCRIPTOR;
        }

        @Override
        public GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
            GeneratedMessage.FieldAccessorTable table = FIELD_ACCESSOR_TABLE;
            table.ensureFieldAccessorsInitialized(
                    TeleTimestampInfo.class, Builder.class);
            return table;
        }

        // Construct using com.dravelio.glasses.conn.protos.TeleTimestampInfo.newBuilder()
        private Builder() {
            super();
        }

        private Builder(
                AbstractMessage.BuilderParent parent) {
            super(parent);
        }

        @Override
        public Builder clear() {
            // super.clear drops unknown fields; the next two lines then reset presence and value,
            // so hasTimestamp becomes false.
            super.clear();
            bitField0_ = 0;
            timestamp_ = 0;
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return DESCRIPTOR;
        }

        @Override
        public TeleTimestampInfo getDefaultInstanceForType() {
            return TeleTimestampInfo.getDefaultInstance();
        }

        @Override
        public TeleTimestampInfo build() {
            // Unlike buildPartial, this throws UninitializedMessageException when Timestamp was
            // never set.
            TeleTimestampInfo result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public TeleTimestampInfo buildPartial() {
            // The superclass constructor takes the unknown fields from this builder; the declared
            // field is copied afterwards only when a presence bit is set, and otherwise keeps its
            // default of 0.
            TeleTimestampInfo result = new TeleTimestampInfo(this);
            if (bitField0_ != 0) { buildPartial0(result); }
            onBuilt();
            return result;
        }

        private void buildPartial0(TeleTimestampInfo result) {
            // Copies only fields whose presence bit is set and ORs those bits into the result, so
            // the result's hasTimestamp matches the builder's.
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) != 0)) {
                result.timestamp_ = timestamp_;
                to_bitField0_ |= 0x00000001;
            }
            result.bitField0_ |= to_bitField0_;
        }

        @Override
        public Builder mergeFrom(Message other) {
            // A message of this exact type takes the typed path; any other Message goes through
            // the superclass merge, which works from the descriptor.
            if (other instanceof TeleTimestampInfo) {
                return mergeFrom((TeleTimestampInfo)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }
        public Builder mergeFrom(TeleTimestampInfo other) {
            // The identity check on the default instance skips a merge that would change nothing.
            if (other == TeleTimestampInfo.getDefaultInstance()) return this;
            // A set field overwrites the builder's value; an unset one leaves the builder's
            // current value in place.
            if (other.hasTimestamp()) {
                setTimestamp(other.getTimestamp());
            }
            mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // Throws NullPointerException up front when no registry is passed.
            extensionRegistry.getClass();
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at the end of input, which ends the loop.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 8 is field 1 with wire type 0 (varint), that is (1 << 3) | 0; if the
                        // field appears more than once, the last value wins.
                        case 8: {
                            timestamp_ = input.readUInt32();
                            bitField0_ |= 0x00000001;
                            break;
                        } // case 8
                        default: {
                            // Unrecognized tags are kept as unknown fields; a false result means
                            // an end-group tag, which ends this message.
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true; // was an endgroup tag
                            }
                            break;
                        } // default:
                    } // switch (tag)
                } // while (!done)
            } catch (InvalidProtocolBufferException e) {
                // Rethrows the underlying IOException when the protobuf exception only wraps one.
                throw e.unwrapIOException();
            } finally {
                // Runs even after a failure, so fields read before the error still mark the
                // builder as changed.
                onChanged();
            } // finally
            return this;
        }
        /**
         * Builder-side presence bits, where bit 0x1 stands for Timestamp.
         */
        private int bitField0_;

        private int timestamp_ ;
        /**
         * <code>required uint32 Timestamp = 1;</code>
         * @return Whether the Timestamp field is set.
         */
        @Override
        public boolean hasTimestamp() {
            return ((bitField0_ & 0x00000001) != 0);
        }
        /**
         * <code>required uint32 Timestamp = 1;</code>
         * @return The Timestamp.
         */
        @Override
        public int getTimestamp() {
            return timestamp_;
        }
        /**
         * <code>required uint32 Timestamp = 1;</code>
         * @param value The Timestamp to set.
         * @return This builder for chaining.
         */
        public Builder setTimestamp(int value) {

            // Any int is accepted, and its 32 bits are encoded as an unsigned value.
            timestamp_ = value;
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }
        /**
         * <code>required uint32 Timestamp = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearTimestamp() {
            // Clears only bit 0x1 and resets the value to 0, so a later build fails until
            // Timestamp is set again.
            bitField0_ = (bitField0_ & ~0x00000001);
            timestamp_ = 0;
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {

            // Not memoized here, because a Builder can still change.
            if (!hasTimestamp()) {
                return false;
            }

            return true;
        }

        // @@protoc_insertion_point(builder_scope:com.dravelio.glasses.conn.protos.TeleTimestampInfo)
    }

    // @@protoc_insertion_point(class_scope:com.dravelio.glasses.conn.protos.TeleTimestampInfo)
    private static final TeleTimestampInfo DEFAULT_INSTANCE;
    static {
        // Has every field unset; it is returned by getDefaultInstance and is the starting point
        // for newBuilder.
        DEFAULT_INSTANCE = new TeleTimestampInfo();
    }

    public static TeleTimestampInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<TeleTimestampInfo>
            PARSER = new AbstractParser<TeleTimestampInfo>() {
        @Override
        public TeleTimestampInfo parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Each catch turns the failure into InvalidProtocolBufferException:
            // UninitializedMessageException through asInvalidProtocolBufferException, and other
            // IOExceptions wrapped with their message and cause.
            Builder builder = newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                builder.buildPartial();
                throw e;
            } catch (UninitializedMessageException e) {
                InvalidProtocolBufferException converted = e.asInvalidProtocolBufferException();
                builder.buildPartial();
                throw converted;
            } catch (IOException e) {
                InvalidProtocolBufferException wrapped =
                        new InvalidProtocolBufferException(e.getMessage(), e);
                builder.buildPartial();
                throw wrapped;
            }
            // Leaves required-field checking to the inherited parseFrom, so this returns the
            // message even when Timestamp is absent.
            return builder.buildPartial();
        }
    };

    /**
     * Parser for TeleTimestampInfo
     */
    public static Parser<TeleTimestampInfo>
    parser() {
        return PARSER;
    }

    @Override
    public Parser<TeleTimestampInfo> getParserForType() {
        return PARSER;
    }

    @Override
    public TeleTimestampInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Message-side presence bits, filled only by Builder.buildPartial0; bit 0x1 stands for
     * Timestamp.
     */
    private int bitField0_;

    private static final Descriptors.Descriptor
            DESCRIPTOR;
    private static final GeneratedMessage.FieldAccessorTable
            FIELD_ACCESSOR_TABLE;

    static {
        // Builds the descriptor from a DescriptorProto instead of reading an embedded file: one
        // message named TeleTimestampInfo with a single field.
        DescriptorProtos.DescriptorProto.Builder descriptorBuilder =
                DescriptorProtos.DescriptorProto.newBuilder();
        descriptorBuilder.setName("TeleTimestampInfo");
        {
            DescriptorProtos.FieldDescriptorProto.Builder fieldBuilder =
                    DescriptorProtos.FieldDescriptorProto.newBuilder();
            fieldBuilder.setName("Timestamp");
            fieldBuilder.setNumber(1);
            {
                // Marks the field required in the descriptor, consistent with the checks in
                // isInitialized; getClass serves only as a null check.
                DescriptorProtos.FieldDescriptorProto.Label value =
                        DescriptorProtos.FieldDescriptorProto.Label.LABEL_REQUIRED;
                value.getClass();
                fieldBuilder.setLabel(value);
            }
            {
                // TYPE_UINT32 matches the varint encoding used by writeTo and by the tag 8 case.
                DescriptorProtos.FieldDescriptorProto.Type value =
                        DescriptorProtos.FieldDescriptorProto.Type.TYPE_UINT32;
                value.getClass();
                fieldBuilder.setType(value);
            }
            descriptorBuilder.addField(fieldBuilder.build());
        }
        DescriptorProtos.DescriptorProto descriptor = descriptorBuilder.build();
        DescriptorProtos.FileDescriptorProto.Builder fileBuilder =
                DescriptorProtos.FileDescriptorProto.newBuilder();
        fileBuilder.setName(
                "tele_timestamp_info_compat.proto");
        fileBuilder.setPackage(
                "com.dravelio.glasses.conn.protos");
        // proto2 syntax gives the field explicit presence and permits the required label.
        fileBuilder.setSyntax(
                "proto2");
        fileBuilder.addMessageType(descriptor);
        DescriptorProtos.FileDescriptorProto file = fileBuilder.build();
        try {
            // The file has no dependencies and disallows unknown ones; it defines exactly one
            // message, so index 0 is this type.
            DESCRIPTOR =
                    Descriptors.FileDescriptor
                            .buildFrom(file,
                                    new Descriptors.FileDescriptor[] {
                                    }, false)
                            .getMessageTypes().get(0);
        } catch (Descriptors.DescriptorValidationException e) {
            // A descriptor that fails validation makes class loading fail with
            // ExceptionInInitializerError.
            throw new ExceptionInInitializerError(e);
        }
        // The single name "Timestamp" ties the reflection accessors to the Timestamp methods of
        // the message and the Builder.
        FIELD_ACCESSOR_TABLE = new GeneratedMessage.FieldAccessorTable(
                DESCRIPTOR,
                new String[] { "Timestamp", });
    }
}
