/*
 * Holds a protobuf message with one unsigned 32-bit field, number 1, which must be set for the
 * message to count as initialized. A Builder stores the value with a presence bit, and build
 * copies it into an immutable ConfigValue, throwing when the value was never set. Parsing goes the
 * other way: the static PARSER fills a fresh Builder from the wire through mergeFrom and returns
 * buildPartial, so the initialization check is left to the parseFrom caller. Descriptors and
 * reflection tables come from BleMessage, and serialized size and hash code are cached on the
 * message once computed.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Descriptors;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import app.common.FileExistenceChecker;

public final class ConfigValue extends GeneratedMessage implements ConfigValueOrBuilder {
    /**
     * Shared empty message with no presence bits set; newBuilder, toBuilder and mergeFrom compare
     * against it by identity.
     */
    private static final ConfigValue DEFAULT_INSTANCE;
    private static final Parser PARSER;
    public static final int VALUE_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0;
    /**
     * Bit 0 records whether value_ was explicitly set, so a set 0 can be told apart from an absent
     * field.
     */
    private int bitField0_;
    private int value_;
    /**
     * Caches isInitialized: -1 means not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized;

    public static final class Builder
            extends GeneratedMessage.Builder<Builder>
            implements ConfigValueOrBuilder {
        /**
         * Mirrors the message's presence bit; buildPartial0 copies only the fields whose bit is
         * set here.
         */
        private int bitField0_;
        private int value_;

        public static final Descriptors.Descriptor getDescriptor() {
            return BleMessage.internal_static_ConfigValue_descriptor;
        }

        @Override
        public ConfigValue build() {
            ConfigValue result = buildPartial();
            // Fails unless setValue, mergeFrom or parsing has set bit 0; use buildPartial to get a
            // message without this check.
            if (result.isInitialized()) {
                return result;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }

        @Override
        public ConfigValue buildPartial() {
            ConfigValue result = new ConfigValue(this);
            // With no bits set, the result keeps its constructor defaults (value 0, absent), so
            // the copy step can be skipped.
            if (this.bitField0_ != 0) {
                buildPartial0(result);
            }
            onBuilt();
            return result;
        }

        @Override
        public Builder clear() {
            super.clear();
            this.bitField0_ = 0;
            this.value_ = 0;
            return this;
        }

        public Builder clearValue() {
            // -2 is all ones except bit 0, so this clears only the presence bit; for example 0b1 &
            // -2 gives 0, and hasValue turns false.
            this.bitField0_ &= -2;
            this.value_ = 0;
            onChanged();
            return this;
        }

        @Override
        public ConfigValue getDefaultInstanceForType() {
            return ConfigValue.getDefaultInstance();
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return BleMessage.internal_static_ConfigValue_descriptor;
        }

        @Override
        public int getValue() {
            return this.value_;
        }

        @Override
        public boolean hasValue() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessage.FieldAccessorTable fieldAccessorTable = BleMessage.internal_static_ConfigValue_fieldAccessorTable;
            // Builds the reflection accessors lazily on first use; they are shared with the
            // message class.
            fieldAccessorTable.ensureFieldAccessorsInitialized(ConfigValue.class, Builder.class);
            return fieldAccessorTable;
        }

        @Override
        public final boolean isInitialized() {
            if (hasValue()) {
                return true;
            }
            return false;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            // A null registry skips the whole parse and reaches the throw null below, which raises
            // NullPointerException.
            if (extensionRegistry != null) {
                boolean done = false;
                try {
                    // Lets the parse exception, thrown undeclared by the reader, be caught below.
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    while (!done) {
                        int tag = input.readTag();
                        // readTag returns 0 at the end of the input, which ends the loop normally.
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            this.value_ = input.readUInt32();
                            this.bitField0_ |= 1;
                        } else if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Rethrows the underlying IOException when the parse error wraps one,
                    // otherwise the parse error itself.
                    throw sneakyThrow(e.unwrapIOException());
                } finally {
                    // Runs even when parsing fails, so values read before the error still notify
                    // any parent builder.
                    onChanged();
                }
                return this;
            }
            throw null;
        }

        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof ConfigValue) {
                // A ConfigValue takes the typed merge below; other message types fall back to
                // reflective field-by-field merging.
                return mergeFrom((ConfigValue) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder setValue(int value) {
            this.value_ = value;
            this.bitField0_ |= 1;
            onChanged();
            return this;
        }

        private Builder() {
        }

        /**
         * A builder created with a parent reports its changes to that parent through onChanged.
         */
        private Builder(AbstractMessage.BuilderParent parent) {
            super(parent);
        }

        public Builder mergeFrom(ConfigValue other) {
            // Merging the default instance adds nothing, so it returns early without firing
            // onChanged.
            if (other == ConfigValue.getDefaultInstance()) {
                return this;
            }
            // The value is taken only when the other message has it set, so an unset field never
            // overwrites one already present here.
            if (other.hasValue()) {
                setValue(other.getValue());
            }
            mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        private void buildPartial0(ConfigValue result) {
            int from_bitField0_ = this.bitField0_;
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 1) != 0) {
                result.value_ = this.value_;
                to_bitField0_ = 0 | 1;
            }
            // OR keeps any presence bits already on the result and adds the copied ones.
            result.bitField0_ |= to_bitField0_;
        }
    }

    private ConfigValue(GeneratedMessage.Builder builder) {
        super(builder);
        this.value_ = 0;
        this.memoizedIsInitialized = -1;
    }

    private ConfigValue() {
        this.value_ = 0;
        this.memoizedIsInitialized = -1;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return BleMessage.internal_static_ConfigValue_descriptor;
    }

    static {
        // Checks at class load that the protobuf runtime can run this generated code; a mismatch
        // makes class initialization fail.
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", ConfigValue.class.getName());
        ConfigValue configValue = new ConfigValue();
        DEFAULT_INSTANCE = configValue;
        PARSER = new AbstractParser() {
            @Override
            public ConfigValue parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                Builder builder = ConfigValue.newBuilder();
                try {
                    // Lets the parse exception, thrown undeclared by mergeFrom, be caught below.
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    builder.mergeFrom(input, extensionRegistry);
                    // Returns without checking initialization; AbstractParser.parseFrom checks it
                    // afterwards and reports a missing value as InvalidProtocolBufferException.
                    return builder.buildPartial();
                } catch (InvalidProtocolBufferException e) {
                    builder.buildPartial();
                    throw sneakyThrow(e);
                } catch (UninitializedMessageException e2) {
                    // Each error is turned into an InvalidProtocolBufferException, so callers see
                    // one exception type for any parse failure.
                    InvalidProtocolBufferException invalid = e2.asInvalidProtocolBufferException();
                    builder.buildPartial();
                    throw sneakyThrow(invalid);
                } catch (IOException e3) {
                    // Plain I/O errors are wrapped, keeping the original message and cause.
                    InvalidProtocolBufferException invalid = new InvalidProtocolBufferException(e3.getMessage(), e3);
                    builder.buildPartial();
                    throw sneakyThrow(invalid);
                }
            }
        };
    }

    /** Throws a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased and unchecked, so the checked exception passes
        // through; the RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    public static ConfigValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser parser() {
        return PARSER;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessage.FieldAccessorTable fieldAccessorTable = BleMessage.internal_static_ConfigValue_fieldAccessorTable;
        fieldAccessorTable.ensureFieldAccessorsInitialized(ConfigValue.class, Builder.class);
        return fieldAccessorTable;
    }

    @Override
    public int getValue() {
        return this.value_;
    }

    @Override
    public boolean hasValue() {
        return (this.bitField0_ & 1) != 0;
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
        if (hasValue()) {
            this.memoizedIsInitialized = 1;
            return true;
        }
        this.memoizedIsInitialized = 0;
        return false;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // An unset value writes nothing, not even a 0, so presence survives a round trip.
        if ((this.bitField0_ & 1) != 0) {
            output.writeUInt32(1, this.value_);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int serializedSize = this.memoizedSize;
        // memoizedSize is -1 until first computed; the message is immutable, so the cached size
        // stays valid.
        if (serializedSize != -1) {
            return serializedSize;
        }
        int size = 0;
        if ((this.bitField0_ & 1) != 0) {
            // One tag byte plus the varint; for example value 300 takes 2 varint bytes, giving 3.
            size = 0 + CodedOutputStream.computeUInt32Size(1, this.value_);
        }
        int size2 = size + getUnknownFields().getSerializedSize();
        this.memoizedSize = size2;
        return size2;
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    @Override
    public ConfigValue getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ConfigValue)) {
            return super.equals(obj);
        }
        ConfigValue other = (ConfigValue) obj;
        // Negating both sides compares presence only: one set and one unset means not equal.
        if (!hasValue() != !other.hasValue()) {
            return false;
        }
        // Both unset, or both set with the same value, leaves unknown fields to decide.
        if (!hasValue() || getValue() == other.getValue()) {
            return getUnknownFields().equals(other.getUnknownFields());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int i = this.memoizedHashCode;
        // 0 means not yet computed, so the hash is cached after the first call.
        if (i != 0) {
            return i;
        }
        int hash = getDescriptor().hashCode() + 779;
        if (hasValue()) {
            // Field number 1 is mixed in with the constants 37 and 53 before the value is added,
            // so only a set value affects the hash.
            hash = FileExistenceChecker.mixHash(hash, 37, 1, 53) + getValue();
        }
        int hash2 = (hash * 29) + getUnknownFields().hashCode();
        this.memoizedHashCode = hash2;
        return hash2;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(ConfigValue prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so a fresh builder is enough.
        if (this == DEFAULT_INSTANCE) {
            return new Builder();
        }
        // Copies the value, with its presence bit, and unknown fields into a new builder; later
        // changes to it leave this message untouched.
        return new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(AbstractMessage.BuilderParent parent) {
        return new Builder(parent);
    }

    public static ConfigValue parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        // Every parseFrom overload goes through PARSER, so each one rejects input that leaves the
        // value unset.
        return (ConfigValue) PARSER.parseFrom(data);
    }

    public static ConfigValue parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ConfigValue) PARSER.parseFrom(data, extensionRegistry);
    }

    public static ConfigValue parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (ConfigValue) PARSER.parseFrom(data);
    }

    public static ConfigValue parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ConfigValue) PARSER.parseFrom(data, extensionRegistry);
    }

    public static ConfigValue parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (ConfigValue) PARSER.parseFrom(data);
    }

    public static ConfigValue parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ConfigValue) PARSER.parseFrom(data, extensionRegistry);
    }

    public static ConfigValue parseFrom(InputStream input) throws IOException {
        return (ConfigValue) GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static ConfigValue parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ConfigValue) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static ConfigValue parseFrom(CodedInputStream input) throws IOException {
        return (ConfigValue) GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static ConfigValue parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ConfigValue) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static ConfigValue parseDelimitedFrom(InputStream input) throws IOException {
        // Reads a varint length prefix first, then exactly that many bytes as one message, so
        // several messages can share one stream.
        return (ConfigValue) GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
    }

    public static ConfigValue parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ConfigValue) GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
}
