/*
 * Holds a language message with a required unsigned 32-bit language code (field 1), an optional
 * byte string supportLang (field 2) and any unknown fields, and converts it to and from protobuf
 * wire format. The message has no setters. Callers fill a Builder, whose setters record presence
 * bits in bitField0_, and build() or buildPartial() then copies the set fields into a new message.
 * Parsing runs through the shared PARSER, which drives Builder.mergeFrom over a CodedInputStream.
 * The message computes its serialized size, hash code and initialization result on first use and
 * caches them.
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
import app.common.FileExistenceChecker;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

@SuppressWarnings("all")
public final class SetLanguageInfo extends GeneratedMessage implements SetLanguageInfoOrBuilder {
    public static final int LANGUAGE_FIELD_NUMBER = 1;
    public static final int SUPPORT_LANG_FIELD_NUMBER = 2;
    private static final long serialVersionUID = 0L;
    private static final SetLanguageInfo DEFAULT_INSTANCE;
    private static final Parser PARSER;
    /**
     * Presence bits: bit 1 means language was set and bit 2 means supportLang was set. A field
     * whose bit is clear is neither written nor compared.
     */
    private int bitField0_;
    private int language_ = 0;
    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized;
    private ByteString supportLang_;

    static {
        // Runs at class load and throws there if the protobuf runtime on the classpath does not
        // match the one this class requires.
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", SetLanguageInfo.class.getName());
    }

    /**
     * Used by buildPartial. It starts from defaults, and buildPartial0 then copies over only the
     * fields the builder marked present.
     */
    private SetLanguageInfo(GeneratedMessage.Builder builder) {
        super(builder);
        this.supportLang_ = ByteString.EMPTY;
        this.memoizedIsInitialized = (byte) -1;
    }

    /**
     * Used only for the default instance, which has language 0, an empty supportLang and no
     * presence bits.
     */
    private SetLanguageInfo() {
        this.language_ = 0;
        this.supportLang_ = ByteString.EMPTY;
        this.memoizedIsInitialized = (byte) -1;
    }

    public static SetLanguageInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return BleMessage.internal_static_SetLanguageInfo_descriptor;
    }

    public int getLanguage() {
        return this.language_;
    }

    public ByteString getSupportLang() {
        return this.supportLang_;
    }

    public boolean hasLanguage() {
        return (this.bitField0_ & 1) != 0;
    }

    public boolean hasSupportLang() {
        return (this.bitField0_ & 2) != 0;
    }

    /**
     * Binds the shared reflection table's accessors to this class and Builder before returning it,
     * so reflective field access finds them ready.
     */
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessage.FieldAccessorTable fieldAccessorTable = BleMessage.internal_static_SetLanguageInfo_fieldAccessorTable;
        fieldAccessorTable.ensureFieldAccessorsInitialized(SetLanguageInfo.class, Builder.class);
        return fieldAccessorTable;
    }

    /**
     * Each parseFrom overload delegates to PARSER. The stream forms go through
     * parseWithIOException, so plain I/O errors surface as IOException instead of arriving
     * wrapped.
     */
    public static SetLanguageInfo parseFrom(CodedInputStream input) throws IOException {
        return (SetLanguageInfo) GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static SetLanguageInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensions) throws IOException {
        return (SetLanguageInfo) GeneratedMessage.parseWithIOException(PARSER, input, extensions);
    }

    public static SetLanguageInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (SetLanguageInfo) PARSER.parseFrom(data);
    }

    public static SetLanguageInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensions) throws InvalidProtocolBufferException {
        return (SetLanguageInfo) PARSER.parseFrom(data, extensions);
    }

    public static SetLanguageInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (SetLanguageInfo) PARSER.parseFrom(data);
    }

    public static SetLanguageInfo parseFrom(ByteString data, ExtensionRegistryLite extensions) throws InvalidProtocolBufferException {
        return (SetLanguageInfo) PARSER.parseFrom(data, extensions);
    }

    public static SetLanguageInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (SetLanguageInfo) PARSER.parseFrom(data);
    }

    public static SetLanguageInfo parseFrom(byte[] data, ExtensionRegistryLite extensions) throws InvalidProtocolBufferException {
        return (SetLanguageInfo) PARSER.parseFrom(data, extensions);
    }

    public static SetLanguageInfo parseFrom(InputStream input) throws IOException {
        return (SetLanguageInfo) GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static SetLanguageInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (SetLanguageInfo) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and parses only that many bytes, so several messages can
     * be read one after another from one stream.
     */
    public static SetLanguageInfo parseDelimitedFrom(InputStream input) throws IOException {
        return (SetLanguageInfo) GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
    }

    public static SetLanguageInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (SetLanguageInfo) GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static Parser parser() {
        return PARSER;
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    public SetLanguageInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public Builder newBuilderForType(AbstractMessage.BuilderParent parent) {
        return new Builder(parent);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies only the fields that are present in prototype.
     */
    public static Builder newBuilder(SetLanguageInfo prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public Builder toBuilder() {
        // The default instance has nothing to copy, so the merge is skipped.
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Writes field 1, then field 2, then any unknown fields, each only if its presence bit is set.
     * An explicit language of 0 is therefore written, while an unset language is not.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if ((this.bitField0_ & 1) != 0) {
            output.writeUInt32(1, this.language_);
        }
        if ((this.bitField0_ & 2) != 0) {
            output.writeBytes(2, this.supportLang_);
        }
        getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
        // A memoizedSize of -1 means the size is not yet computed. Later calls return the cached
        // value.
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        // Example: language 5 with a 3-byte supportLang. Field 1 takes a tag byte and a varint
        // byte (2 bytes). Field 2 takes a tag byte, a length byte and 3 data bytes (5 bytes). That
        // gives 7 bytes before unknown fields.
        int computeInt32Size = (this.bitField0_ & 1) != 0 ? 0 + CodedOutputStream.computeUInt32Size(1, this.language_) : 0;
        if ((this.bitField0_ & 2) != 0) {
            computeInt32Size += CodedOutputStream.computeBytesSize(2, this.supportLang_);
        }
        int serializedSize = getUnknownFields().getSerializedSize() + computeInt32Size;
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    public boolean equals(Object obj) {
        boolean equal;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SetLanguageInfo)) {
            equal = super.equals(obj);
        } else {
            SetLanguageInfo setLanguageInfo2 = (SetLanguageInfo) obj;
            // Presence is compared before values, so an unset language and a language set to 0 are
            // unequal. Objects of another type fall through to the superclass comparison above.
            if (hasLanguage() != setLanguageInfo2.hasLanguage()) {
                return false;
            }
            if (hasLanguage() && getLanguage() != setLanguageInfo2.getLanguage()) {
                return false;
            }
            if (hasSupportLang() != setLanguageInfo2.hasSupportLang()) {
                return false;
            }
            if (hasSupportLang() && !getSupportLang().equals(setLanguageInfo2.getSupportLang())) {
                return false;
            }
            if (!getUnknownFields().equals(setLanguageInfo2.getUnknownFields())) {
                return false;
            }
            equal = true;
        }
        return equal;
    }

    public int hashCode() {
        // A cached value of 0 counts as not computed, so a hash that works out to 0 is recomputed
        // on every call.
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        // Only present fields feed the hash, each passed to mixHash with its field number, just as
        // equals ignores absent fields.
        int hashCode = getDescriptor().hashCode() + 779;
        if (hasLanguage()) {
            hashCode = FileExistenceChecker.mixHash(hashCode, 37, 1, 53) + getLanguage();
        }
        if (hasSupportLang()) {
            hashCode = FileExistenceChecker.mixHash(hashCode, 37, 2, 53) + getSupportLang().hashCode();
        }
        int hashCode2 = (hashCode * 29) + getUnknownFields().hashCode();
        this.memoizedHashCode = hashCode2;
        return hashCode2;
    }

    static {
        // DEFAULT_INSTANCE must be set before PARSER is used, because every parse starts from
        // newBuilder(), which calls DEFAULT_INSTANCE.toBuilder().
        SetLanguageInfo setLanguageInfo = new SetLanguageInfo();
        DEFAULT_INSTANCE = setLanguageInfo;
        PARSER = new AbstractParser<SetLanguageInfo>() {
            @Override
            public SetLanguageInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                Builder builder = SetLanguageInfo.newBuilder();
                // Every failure path still builds the partial message before rethrowing.
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    builder.buildPartial();
                    throw e;
                } catch (UninitializedMessageException e) {
                    // Missing-field errors are converted into the parser's checked exception type.
                    InvalidProtocolBufferException exception = e.asInvalidProtocolBufferException();
                    builder.buildPartial();
                    throw exception;
                } catch (IOException e) {
                    // Plain I/O failures are wrapped the same way, with the original exception
                    // kept as the cause.
                    InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e.getMessage(), e);
                    builder.buildPartial();
                    throw exception;
                }
                // Returns without checking that language is present. AbstractParser's parseFrom
                // methods apply that check themselves and reject an uninitialized result.
                return builder.buildPartial();
            }
        };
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
        // Only language is required, and supportLang may be absent. The verdict is cached in
        // memoizedIsInitialized.
        if (!hasLanguage()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    /**
     * Mutable companion that collects field values and presence bits; buildPartial0 copies them
     * out into a message.
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder> implements SetLanguageInfoOrBuilder {
        private int bitField0_;
        private int language_;
        private ByteString supportLang_;

        public static final Descriptors.Descriptor getDescriptor() {
            return BleMessage.internal_static_SetLanguageInfo_descriptor;
        }

        private Builder() {
            this.language_ = 0;
            this.supportLang_ = ByteString.EMPTY;
        }

        /**
         * Builder nested inside a parent builder, which onChanged notifies of edits.
         */
        private Builder(AbstractMessage.BuilderParent parent) {
            super(parent);
            this.language_ = 0;
            this.supportLang_ = ByteString.EMPTY;
        }

        @Override
        public Builder clear() {
            super.clear();
            // Resets the presence bits along with the values, so a cleared builder builds a
            // message equal to the default instance.
            this.bitField0_ = 0;
            this.language_ = 0;
            this.supportLang_ = ByteString.EMPTY;
            return this;
        }

        public int getLanguage() {
            return this.language_;
        }

        public Builder setLanguage(int value) {
            // Sets bit 1 even for a value of 0, so the value is serialized and counts in equals.
            this.language_ = value;
            this.bitField0_ |= 1;
            onChanged();
            return this;
        }

        public Builder clearLanguage() {
            // The mask -2 clears only bit 1, the language bit, and leaves the supportLang bit
            // unchanged.
            this.bitField0_ &= -2;
            this.language_ = 0;
            onChanged();
            return this;
        }

        public ByteString getSupportLang() {
            return this.supportLang_;
        }

        public Builder setSupportLang(ByteString value) {
            // Null is rejected; clearSupportLang is the way to unset the field.
            if (value == null) {
                throw new NullPointerException();
            }
            this.supportLang_ = value;
            this.bitField0_ |= 2;
            onChanged();
            return this;
        }

        public Builder clearSupportLang() {
            // The mask -3 clears only bit 2.
            this.bitField0_ &= -3;
            this.supportLang_ = SetLanguageInfo.getDefaultInstance().getSupportLang();
            onChanged();
            return this;
        }

        public boolean hasLanguage() {
            return (this.bitField0_ & 1) != 0;
        }

        public boolean hasSupportLang() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return BleMessage.internal_static_SetLanguageInfo_descriptor;
        }

        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessage.FieldAccessorTable fieldAccessorTable = BleMessage.internal_static_SetLanguageInfo_fieldAccessorTable;
            fieldAccessorTable.ensureFieldAccessorsInitialized(SetLanguageInfo.class, Builder.class);
            return fieldAccessorTable;
        }

        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int readTag = input.readTag();
                        // readTag returns 0 at end of input, which ends the loop.
                        if (readTag != 0) {
                            // Tag 8: field 1 (varint), tag 18: field 2 (length-delimited).
                            if (readTag == 8) {
                                // A repeated field number overwrites the earlier value, so the
                                // last occurrence wins.
                                this.language_ = input.readUInt32();
                                this.bitField0_ |= 1;
                                continue;
                            }
                            if (readTag == 18) {
                                this.supportLang_ = input.readBytes();
                                this.bitField0_ |= 2;
                                continue;
                            }
                            // Unrecognized tags are kept as unknown fields and written back out by
                            // writeTo. A false return, such as for an end-group tag, stops
                            // parsing.
                            if (super.parseUnknownField(input, extensionRegistry, readTag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Rethrows the underlying IOException when the protobuf error wraps one.
                        throw e.unwrapIOException();
                    }
                } catch (Throwable e) {
                    // onChanged runs on failure too, so a parent builder learns of fields already
                    // merged before the error.
                    onChanged();
                    throw e;
                }
            }
            onChanged();
            return this;
        }

        @Override
        public SetLanguageInfo build() {
            // Adds the required-field check on top of buildPartial and throws
            // UninitializedMessageException when language is missing.
            SetLanguageInfo result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }

        public SetLanguageInfo buildPartial() {
            SetLanguageInfo result = new SetLanguageInfo(this);
            // With no presence bits set, the new message already holds the defaults, so the copy
            // is skipped.
            if (this.bitField0_ != 0) {
                buildPartial0(result);
            }
            onBuilt();
            return result;
        }

        private void buildPartial0(SetLanguageInfo result) {
            // Copies only present fields and ORs their bits into the result. Example: a builder
            // with bitField0_ 2 yields a message with only supportLang set and hasLanguage()
            // false.
            int to_bitField0_ = 0;
            int from_bitField0_ = this.bitField0_;
            if ((from_bitField0_ & 1) != 0) {
                result.language_ = this.language_;
                to_bitField0_ = 0 | 1;
            }
            if ((from_bitField0_ & 2) != 0) {
                result.supportLang_ = this.supportLang_;
                to_bitField0_ |= 2;
            }
            result.bitField0_ |= to_bitField0_;
        }

        @Override
        public Builder mergeFrom(Message other) {
            // Messages of the same type take the direct field-by-field path; others go through the
            // superclass's descriptor-based merge.
            if (other instanceof SetLanguageInfo) {
                return mergeFrom((SetLanguageInfo) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(SetLanguageInfo other) {
            // The default instance has no fields to merge, so the method returns early.
            if (other == SetLanguageInfo.getDefaultInstance()) {
                return this;
            }
            // Only fields present in other overwrite this builder's values, absent ones leave
            // current values alone, and unknown fields are merged in.
            if (other.hasLanguage()) {
                setLanguage(other.getLanguage());
            }
            if (other.hasSupportLang()) {
                setSupportLang(other.getSupportLang());
            }
            mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        public final boolean isInitialized() {
            // Mirrors the message's check without caching, because the builder can still change.
            if (hasLanguage()) {
                return true;
            }
            return false;
        }

        @Override
        public SetLanguageInfo getDefaultInstanceForType() {
            return SetLanguageInfo.getDefaultInstance();
        }
    }
}
