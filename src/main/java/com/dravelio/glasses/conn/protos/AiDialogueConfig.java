/*
 * Models a protobuf message with one unsigned 32-bit integer field, wordRestrict, which must be
 * set for the message to count as initialized. Messages come from the nested Builder, which
 * records presence in a bit mask and copies value and bit into the message in buildPartial. PARSER
 * reads a CodedInputStream into a fresh Builder through Builder.mergeFrom, then builds.
 * Serialization, size, equality and hashing all check the same presence bit, so an unset field and
 * a field set to 0 are different. Descriptor and reflection tables come from BleMessage.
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
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.UninitializedMessageException;

import java.io.InputStream;
import java.nio.ByteBuffer;

/** Protobuf type {@code AiDialogueConfig} */
public final class AiDialogueConfig extends GeneratedMessage
        implements
        AiDialogueConfigOrBuilder {

    private static final long serialVersionUID = 0L;

    static {
        // Runs when the class loads and checks that the protobuf runtime on the classpath can run
        // this class; if it cannot, class initialization fails.
        RuntimeVersion.validateProtobufGencodeVersion(
                RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", AiDialogueConfig.class.getName());
    }

    // Use AiDialogueConfig.newBuilder() to construct.
    private AiDialogueConfig(GeneratedMessage.Builder<?> builder) {
        // Field values are not taken here; Builder.buildPartial0 copies them into the new message
        // after construction.
        super(builder);
    }

    /**
     * Used only to create DEFAULT_INSTANCE, which has no presence bits set and a wordRestrict of
     * 0.
     */
    private AiDialogueConfig() {
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return BleMessage.internal_static_AiDialogueConfig_descriptor;
    }

    @SuppressWarnings({"unchecked"})
    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return BleMessage.internal_static_AiDialogueConfig_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        AiDialogueConfig.class,
                        Builder.class);
    }

    /**
     * Presence mask: bit 0x1 means wordRestrict was set. It is copied from the builder in
     * buildPartial0 and is zero for the default instance.
     */
    private int bitField0_;
    public static final int WORD_RESTRICT_FIELD_NUMBER = 1;
    /**
     * Stays 0 while the presence bit is clear, so getWordRestrict returns 0 for an unset field.
     */
    private int wordRestrict_ = 0;

    /**
     * @return Whether the wordRestrict field is set.
     */
    @Override
    public boolean hasWordRestrict() {
        // Presence comes from the bit, not the value, so a field explicitly set to 0 still reports
        // true.
        return ((bitField0_ & 0x00000001) != 0);
    }

    /**
     * @return The wordRestrict.
     */
    @Override
    public int getWordRestrict() {
        return wordRestrict_;
    }

    /**
     * Caches the result of isInitialized: -1 means not yet computed, 0 means false, 1 means true.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // wordRestrict is required: a message without it is not initialized, and build() rejects
        // it.
        if (!hasWordRestrict()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // An unset field writes nothing. A set field is written as field 1 in varint form, so
        // value 5 becomes the bytes 0x08, 0x05.
        if (((bitField0_ & 0x00000001) != 0)) {
            output.writeUInt32(1, wordRestrict_);
        }
        // Unknown fields kept from parsing are written back out, so a parse and re-serialize round
        // trip preserves them.
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until the first call. After that the stored total is reused, e.g. 2
        // bytes for value 5 and 3 bytes for value 300.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) != 0)) {
            size += CodedOutputStream
                    .computeUInt32Size(1, wordRestrict_);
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
        // Any other kind of object is left to the superclass comparison.
        if (!(obj instanceof AiDialogueConfig)) {
            return super.equals(obj);
        }
        AiDialogueConfig other = (AiDialogueConfig) obj;

        // Presence must match first, so an unset field and a field set to 0 are unequal even
        // though both read as 0.
        if (hasWordRestrict() != other.hasWordRestrict()) return false;
        if (hasWordRestrict()) {
            if (getWordRestrict()
                    != other.getWordRestrict()) return false;
        }
        if (!getUnknownFields().equals(other.getUnknownFields())) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int hash = memoizedHashCode;
        // A cached 0 means not yet computed, so a hash that truly comes out as 0 is recomputed on
        // every call.
        if (hash != 0) {
            return hash;
        }
        // Mixes in the descriptor, then the field number and value only when the field is present,
        // then the unknown fields. These are the same inputs that equals compares, so equal
        // messages hash alike.
        hash = (779 + getDescriptor().hashCode());
        if (hasWordRestrict()) {
            hash = (37 * hash) + WORD_RESTRICT_FIELD_NUMBER;
            hash = (53 * hash) + getWordRestrict();
        }
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Every parseFrom overload hands off to PARSER. Through AbstractParser, these calls also
     * reject input that lacks wordRestrict, throwing InvalidProtocolBufferException.
     */
    public static AiDialogueConfig parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static AiDialogueConfig parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static AiDialogueConfig parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static AiDialogueConfig parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static AiDialogueConfig parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static AiDialogueConfig parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * The stream variants let I/O failures from the stream surface as plain IOException.
     */
    public static AiDialogueConfig parseFrom(InputStream input)
            throws java.io.IOException {
        return parseWithIOException(PARSER, input);
    }

    public static AiDialogueConfig parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, then exactly that many bytes, so several messages can
     * follow one another in a single stream.
     */
    public static AiDialogueConfig parseDelimitedFrom(InputStream input)
            throws java.io.IOException {
        return parseDelimitedWithIOException(PARSER, input);
    }

    public static AiDialogueConfig parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static AiDialogueConfig parseFrom(CodedInputStream input)
            throws java.io.IOException {
        return parseWithIOException(PARSER, input);
    }

    public static AiDialogueConfig parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // The default instance yields an empty Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(AiDialogueConfig prototype) {
        // Copies only the prototype's set field and its unknown fields into a fresh builder.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so the merge is skipped.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            AbstractMessage.BuilderParent parent) {
        // A builder created with a parent passes its onChanged notifications on to that parent.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Protobuf type {@code AiDialogueConfig}
     */
    public static final class Builder extends
            GeneratedMessage.Builder<Builder> implements
            AiDialogueConfigOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return BleMessage.internal_static_AiDialogueConfig_descriptor;
        }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return BleMessage.internal_static_AiDialogueConfig_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            AiDialogueConfig.class,
                            Builder.class);
        }

        // Construct using AiDialogueConfig.newBuilder()
        private Builder() {
        }

        private Builder(
                AbstractMessage.BuilderParent parent) {
            super(parent);
        }

        @Override
        public Builder clear() {
            super.clear();
            // Clears presence and value together, keeping the rule that the value is 0 whenever it
            // is unset.
            bitField0_ = 0;
            wordRestrict_ = 0;
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return BleMessage.internal_static_AiDialogueConfig_descriptor;
        }

        @Override
        public AiDialogueConfig getDefaultInstanceForType() {
            return AiDialogueConfig.getDefaultInstance();
        }

        @Override
        public AiDialogueConfig build() {
            AiDialogueConfig result = buildPartial();
            // This is where the required wordRestrict is enforced; buildPartial returns a message
            // without that check.
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public AiDialogueConfig buildPartial() {
            AiDialogueConfig result = new AiDialogueConfig(this);
            // With no bits set there is nothing to copy, and the result keeps its zero defaults.
            if (bitField0_ != 0) {
                buildPartial0(result);
            }
            onBuilt();
            return result;
        }

        private void buildPartial0(AiDialogueConfig result) {
            // Copies each set field and ORs its bit into the result, so the message's mask matches
            // the builder's at build time.
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) != 0)) {
                result.wordRestrict_ = wordRestrict_;
                to_bitField0_ |= 0x00000001;
            }
            result.bitField0_ |= to_bitField0_;
        }

        @Override
        public Builder mergeFrom(Message other) {
            // Messages of any other type go through the superclass's reflective merge.
            if (other instanceof AiDialogueConfig) {
                return mergeFrom((AiDialogueConfig) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(AiDialogueConfig other) {
            // Merging the default instance changes nothing and does not call onChanged.
            if (other == AiDialogueConfig.getDefaultInstance()) return this;
            // A set field in other overwrites this builder's value; an unset one leaves this
            // builder's value as it is.
            if (other.hasWordRestrict()) {
                setWordRestrict(other.getWordRestrict());
            }
            // Unknown fields from both sides are combined rather than replaced.
            mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            if (!hasWordRestrict()) {
                return false;
            }
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            // A registry must be passed even though this message reads no extensions; null fails
            // immediately.
            if (extensionRegistry == null) {
                throw new java.lang.NullPointerException();
            }
            try {
                while (true) {
                    // readTag returns 0 at the end of input, which ends the loop.
                    int tag = input.readTag();
                    if (tag == 0) {
                        break;
                    } else if (tag == 8) {
                        // Tag 8 is field 1 with varint wire type (1 << 3 | 0). If the field
                        // appears more than once, the last value read wins.
                        wordRestrict_ = input.readUInt32();
                        bitField0_ |= 0x00000001;
                    } else {
                        // Any other tag is stored as an unknown field. parseUnknownField returns
                        // false on an end-group tag, which stops the loop.
                        if (!parseUnknownField(
                                input, extensionRegistry, tag)) {
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // I/O errors that were wrapped during parsing are rethrown in their original form.
                throw e.unwrapIOException();
            } finally {
                // Runs even when parsing fails, so fields read before the error stay in the
                // builder and the parent, if any, is still notified.
                onChanged();
            }
            return this;
        }

        /**
         * The builder's own presence mask, using the same bit layout as the message's.
         */
        private int bitField0_;

        private int wordRestrict_;

        /**
         * @return Whether the wordRestrict field is set.
         */
        @Override
        public boolean hasWordRestrict() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        /**
         * @return The wordRestrict.
         */
        @Override
        public int getWordRestrict() {
            return wordRestrict_;
        }

        /**
         * @param value The wordRestrict to set.
         * @return This builder for chaining.
         */
        public Builder setWordRestrict(int value) {

            // Any int is accepted and written as uint32, so -1 reads back as -1 but takes five
            // bytes on the wire.
            wordRestrict_ = value;
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearWordRestrict() {
            // Clears the bit and restores 0, so hasWordRestrict returns false and the value reads
            // as 0 again.
            bitField0_ = (bitField0_ & ~0x00000001);
            wordRestrict_ = 0;
            onChanged();
            return this;
        }
    }

    /**
     * Shared empty message, returned by getDefaultInstance and used as the starting point for
     * newBuilder.
     */
    private static final AiDialogueConfig DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new AiDialogueConfig();
    }

    public static AiDialogueConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<AiDialogueConfig> PARSER = new AbstractParser<AiDialogueConfig>() {
        @Override
        public AiDialogueConfig parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Parses into a fresh builder. buildPartial skips the required-field check, which is
            // left to the calling parse method.
            Builder builder = newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                builder.buildPartial();
                throw e;
            } catch (UninitializedMessageException e) {
                // A missing required field is reported as InvalidProtocolBufferException, the only
                // checked exception this method declares.
                InvalidProtocolBufferException failure = e.asInvalidProtocolBufferException();
                builder.buildPartial();
                throw failure;
            } catch (java.io.IOException e) {
                // Any other I/O failure is likewise wrapped in InvalidProtocolBufferException.
                InvalidProtocolBufferException failure = new InvalidProtocolBufferException(e);
                builder.buildPartial();
                throw failure;
            }
            return builder.buildPartial();
        }
    };

    /**
     * Returns the same PARSER that every parseFrom overload uses.
     */
    public static Parser<AiDialogueConfig> parser() {
        return PARSER;
    }

    @Override
    public Parser<AiDialogueConfig> getParserForType() {
        return PARSER;
    }

    @Override
    public AiDialogueConfig getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
