/*
 * Carries one record of four required values (a session id, a content type and a language as
 * unsigned 32-bit protobuf fields 1 to 3, and a text content as string field 4) between protobuf
 * bytes and Java objects. Callers fill the nested Builder, whose setters store a value and a
 * presence bit; buildPartial copies only the set fields and bits into a new message, and build
 * also rejects a message missing any of the four. Every static parseFrom and parseDelimitedFrom
 * overload goes through PARSER, which feeds a fresh Builder through its tag-reading mergeFrom.
 * getSerializedSize and writeTo walk the same presence bits, and hashCode, getSerializedSize and
 * isInitialized cache their results on the instance.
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
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.Descriptors;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import app.common.FileExistenceChecker;

public final class TranslateInfo extends GeneratedMessage implements TranslateInfoOrBuilder {
    /**
     * Wire field numbers; on the wire each tag is field number times 8 plus wire type, which gives
     * the 8, 16, 24 and 34 that Builder.mergeFrom matches (4 * 8 + 2 = 34 for the length-delimited
     * content).
     */
    public static final int CONTENTTYPE_FIELD_NUMBER = 2;
    public static final int CONTENT_FIELD_NUMBER = 4;
    public static final int LANGUAGE_FIELD_NUMBER = 3;
    public static final int SESSIONID_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0;
    /**
     * Shared empty message created in the static block; toBuilder and Builder.mergeFrom compare
     * against it by identity to skip copying.
     */
    private static final TranslateInfo DEFAULT_INSTANCE;
    private static final Parser PARSER;
    /**
     * Presence bits: 1 sessionId, 2 contentType, 4 language, 8 content. A field counts as set only
     * through its bit, so a 0 or "" with the bit set is still written and still satisfies
     * isInitialized.
     */
    private int bitField0_;
    /**
     * Holds either a String or a ByteString; getContent and getContentBytes swap in whichever form
     * they last produced, and volatile makes the swapped reference visible to other threads.
     */
    private volatile Object content_;
    private int contentType_;
    private int language_;
    /**
     * Tri-state cache for isInitialized: -1 not yet checked, 0 a required field is missing, 1 all
     * four present.
     */
    private byte memoizedIsInitialized;
    private int sessionId_;

    /**
     * Used only for the default instance; no bit is set, so every has method returns false.
     */
    private TranslateInfo() {
        this.sessionId_ = 0;
        this.contentType_ = 0;
        this.language_ = 0;
        this.content_ = "";
        this.memoizedIsInitialized = (byte) -1;
        this.content_ = "";
    }

    /**
     * Fields start at defaults here; buildPartial0 then copies over whatever the builder had set.
     */
    private TranslateInfo(GeneratedMessage.Builder builder) {
        super(builder);
        this.sessionId_ = 0;
        this.contentType_ = 0;
        this.language_ = 0;
        this.content_ = "";
        this.memoizedIsInitialized = (byte) -1;
    }

    /**
     * Starts from an empty builder and merges the prototype, so only fields present on it become
     * set.
     */
    public static Builder newBuilder(TranslateInfo translateInfo) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(translateInfo);
    }

    public static TranslateInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser parser() {
        return PARSER;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return BleMessage.internal_static_TranslateInfo_descriptor;
    }

    /**
     * These overloads all decode through PARSER; its parsePartialFrom does not check required
     * fields, and the check comes from the library parser's parseFrom, which throws
     * InvalidProtocolBufferException for an incomplete message.
     */
    public static TranslateInfo parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (TranslateInfo) PARSER.parseFrom(byteBuffer);
    }

    /**
     * The delimited forms first read a varint length and then exactly that many bytes, so several
     * messages can be read back to back from one stream.
     */
    public static TranslateInfo parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (TranslateInfo) GeneratedMessage.parseDelimitedWithIOException(
                PARSER, inputStream);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static TranslateInfo parseFrom(
            CodedInputStream codedReader, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (TranslateInfo) GeneratedMessage.parseWithIOException(
                PARSER, codedReader, extensionRegistryLite);
    }

    public static TranslateInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (TranslateInfo) PARSER.parseFrom(data);
    }

    public static TranslateInfo parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (TranslateInfo) PARSER.parseFrom(byteString);
    }

    public static TranslateInfo parseFrom(
            ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (TranslateInfo) PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static TranslateInfo parseFrom(InputStream inputStream) throws IOException {
        return (TranslateInfo) GeneratedMessage.parseWithIOException(PARSER, inputStream);
    }

    public static TranslateInfo parseDelimitedFrom(
            InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (TranslateInfo) GeneratedMessage.parseDelimitedWithIOException(
                PARSER, inputStream, extensionRegistryLite);
    }

    public static TranslateInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (TranslateInfo) PARSER.parseFrom(data, extensionRegistryLite);
    }

    public static TranslateInfo parseFrom(InputStream inputStream,
            ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (TranslateInfo) GeneratedMessage.parseWithIOException(
                PARSER, inputStream, extensionRegistryLite);
    }

    public static TranslateInfo parseFrom(ByteBuffer byteBuffer,
            ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (TranslateInfo) PARSER.parseFrom(byteBuffer, extensionRegistryLite);
    }

    public static TranslateInfo parseFrom(CodedInputStream codedReader) throws IOException {
        return (TranslateInfo) GeneratedMessage.parseWithIOException(PARSER, codedReader);
    }

    /**
     * Encodes as UTF-8 and caches the bytes in content_, so a later getContent decodes again
     * before caching the String back. Example: "héllo" gives 6 bytes, since é takes two.
     */
    public ByteString getContentBytes() {
        Object obj = this.content_;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString bytes = ByteString.copyFromUtf8((String) obj);
        this.content_ = bytes;
        return bytes;
    }

    public int getContentType() {
        return this.contentType_;
    }

    public int getLanguage() {
        return this.language_;
    }

    public Parser getParserForType() {
        return PARSER;
    }

    public int getSessionId() {
        return this.sessionId_;
    }

    public boolean hasContent() {
        return (this.bitField0_ & 8) != 0;
    }

    public boolean hasContentType() {
        return (this.bitField0_ & 2) != 0;
    }

    public boolean hasLanguage() {
        return (this.bitField0_ & 4) != 0;
    }

    public boolean hasSessionId() {
        return (this.bitField0_ & 1) != 0;
    }

    /**
     * The default instance has nothing set, so the merge is skipped.
     */
    public Builder toBuilder() {
        if (this == DEFAULT_INSTANCE) {
            return new Builder();
        }
        return new Builder().mergeFrom(this);
    }

    /**
     * Bytes from the wire are decoded lazily; the String replaces them only when they are valid
     * UTF-8, so invalid input keeps its original bytes for getContentBytes and writeTo, and each
     * call decodes it again.
     */
    public String getContent() {
        Object obj = this.content_;
        if (obj instanceof String) {
            return (String) obj;
        }
        ByteString byteString = (ByteString) obj;
        String str = byteString.toStringUtf8();
        if (byteString.isValidUtf8()) {
            this.content_ = str;
        }
        return str;
    }

    /**
     * A memoizedSize of -1 means not computed. Example: with only sessionId 5 and content "hi"
     * set, field 1 takes a tag byte and a one-byte varint (2), and field 4 takes a tag byte, a
     * length byte and two data bytes (4), giving 6 plus any unknown fields. content_ may later
     * switch form, but both forms encode to the same bytes, so the cached size still holds.
     */
    public int getSerializedSize() {
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        int size = (this.bitField0_ & 1) != 0 ? CodedOutputStream.computeUInt32Size(1, this.sessionId_) : 0;
        if ((this.bitField0_ & 2) != 0) {
            size += CodedOutputStream.computeUInt32Size(2, this.contentType_);
        }
        if ((this.bitField0_ & 4) != 0) {
            size += CodedOutputStream.computeUInt32Size(3, this.language_);
        }
        if ((this.bitField0_ & 8) != 0) {
            size += GeneratedMessage.computeStringSize(4, this.content_);
        }
        int serializedSize = size + getUnknownFields().getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    /**
     * Presence must match field by field before values are compared, and unknown fields must be
     * equal too. Example: two messages with sessionId 0, one with the bit set and one without, are
     * unequal. An argument that is not a TranslateInfo goes to the superclass comparison.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TranslateInfo)) {
            return super.equals(obj);
        }
        TranslateInfo translateInfo = (TranslateInfo) obj;
        if (hasSessionId() != translateInfo.hasSessionId()) {
            return false;
        }
        if ((!hasSessionId() || getSessionId() == translateInfo.getSessionId()) &&
                hasContentType() == translateInfo.hasContentType()) {
            if ((hasContentType() && getContentType() != translateInfo.getContentType()) ||
                    hasLanguage() != translateInfo.hasLanguage()) {
                return false;
            }
            if ((!hasLanguage() || getLanguage() == translateInfo.getLanguage()) &&
                    hasContent() == translateInfo.hasContent()) {
                return (!hasContent() || getContent().equals(translateInfo.getContent())) &&
                        getUnknownFields().equals(translateInfo.getUnknownFields());
            }
            return false;
        }
        return false;
    }

    /**
     * A memoizedHashCode of 0 means not computed, so a hash that works out to exactly 0 is
     * recomputed on each call. The hash starts at the descriptor's hash plus 779 and folds in each
     * present field with its field number through FileExistenceChecker.mixHash. It then multiplies
     * by 29 and adds the unknown fields' hash. Absent fields add nothing, which matches equals.
     */
    public int hashCode() {
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        int hashCode = getDescriptor().hashCode() + 779;
        if (hasSessionId()) {
            hashCode = FileExistenceChecker.mixHash(hashCode, 37, 1, 53) + getSessionId();
        }
        if (hasContentType()) {
            hashCode = FileExistenceChecker.mixHash(hashCode, 37, 2, 53) + getContentType();
        }
        if (hasLanguage()) {
            hashCode = FileExistenceChecker.mixHash(hashCode, 37, 3, 53) + getLanguage();
        }
        if (hasContent()) {
            hashCode = FileExistenceChecker.mixHash(hashCode, 37, 4, 53) + getContent().hashCode();
        }
        int result = (hashCode * 29) + getUnknownFields().hashCode();
        this.memoizedHashCode = result;
        return result;
    }

    /**
     * Prepares the shared reflection table on first use, so generic getField and hasField calls
     * can reach this class and its Builder.
     */
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessage.FieldAccessorTable fieldAccessorTable = BleMessage.internal_static_TranslateInfo_fieldAccessorTable;
        fieldAccessorTable.ensureFieldAccessorsInitialized(TranslateInfo.class, Builder.class);
        return fieldAccessorTable;
    }

    /**
     * All four fields are required, and the first missing one decides false. Example: a message
     * parsed from bytes carrying only sessionId and content returns false and caches 0.
     */
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        if (!hasSessionId()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (!hasContentType()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (!hasLanguage()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (!hasContent()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
    }

    public Builder newBuilderForType(AbstractMessage.BuilderParent builderParent) {
        return new Builder(builderParent);
    }

    public Builder newBuilderForType() {
        return newBuilder();
    }

    public TranslateInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Writes present fields in field-number order, then unknown fields. It tests the same bits as
     * getSerializedSize, so the length a caller reserved matches the bytes written.
     */
    public void writeTo(CodedOutputStream codedWriter) throws IOException {
        if ((this.bitField0_ & 1) != 0) {
            codedWriter.writeUInt32(1, this.sessionId_);
        }
        if ((this.bitField0_ & 2) != 0) {
            codedWriter.writeUInt32(2, this.contentType_);
        }
        if ((this.bitField0_ & 4) != 0) {
            codedWriter.writeUInt32(3, this.language_);
        }
        if ((this.bitField0_ & 8) != 0) {
            GeneratedMessage.writeString(codedWriter, 4, this.content_);
        }
        getUnknownFields().writeTo(codedWriter);
    }

    /**
     * Mutable counterpart with its own copy of the four fields and presence bits; nothing reaches
     * a message until buildPartial runs.
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder> implements TranslateInfoOrBuilder {
        private int bitField0_;
        private Object content_;
        private int contentType_;
        private int language_;
        private int sessionId_;

        public static final Descriptors.Descriptor getDescriptor() {
            return BleMessage.internal_static_TranslateInfo_descriptor;
        }

        // Copies only the fields set on this builder and marks them as present.
        private void buildPartial0(TranslateInfo translateInfo) {
            int from = this.bitField0_;
            int toBits = 0;
            if ((from & 1) != 0) {
                translateInfo.sessionId_ = this.sessionId_;
                toBits = 1;
            }
            if ((from & 2) != 0) {
                translateInfo.contentType_ = this.contentType_;
                toBits |= 2;
            }
            if ((from & 4) != 0) {
                translateInfo.language_ = this.language_;
                toBits |= 4;
            }
            if ((from & 8) != 0) {
                translateInfo.content_ = this.content_;
                toBits |= 8;
            }
            // ORing keeps any bits already on the message. A new message has none, so builder bits
            // 5 (sessionId and language) leave the message with 5 and contentType and content
            // unset.
            translateInfo.bitField0_ |= toBits;
        }

        /**
         * Throws UninitializedMessageException when any of the four fields is unset; buildPartial
         * returns an incomplete message instead.
         */
        public TranslateInfo build() {
            TranslateInfo buildPartial = buildPartial();
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
        }

        /**
         * Skips the copy when no bit is set, leaving an all-default message.
         */
        public TranslateInfo buildPartial() {
            TranslateInfo translateInfo = new TranslateInfo(this);
            if (this.bitField0_ != 0) {
                buildPartial0(translateInfo);
            }
            onBuilt();
            return translateInfo;
        }

        /**
         * Resets values and every bit; super.clear also drops unknown fields.
         */
        public Builder clear() {
            super.clear();
            this.bitField0_ = 0;
            this.sessionId_ = 0;
            this.contentType_ = 0;
            this.language_ = 0;
            this.content_ = "";
            return this;
        }

        /**
         * Restores the default empty string and clears bit 8 (-9 is ~8).
         */
        public Builder clearContent() {
            this.content_ = TranslateInfo.getDefaultInstance().getContent();
            this.bitField0_ &= -9;
            onChanged();
            return this;
        }

        /**
         * Each clear method ANDs with the complement of its bit (-3 is ~2, -5 is ~4, -2 is ~1) and
         * resets the value to 0.
         */
        public Builder clearContentType() {
            this.bitField0_ &= -3;
            this.contentType_ = 0;
            onChanged();
            return this;
        }

        public Builder clearLanguage() {
            this.bitField0_ &= -5;
            this.language_ = 0;
            onChanged();
            return this;
        }

        public Builder clearSessionId() {
            this.bitField0_ &= -2;
            this.sessionId_ = 0;
            onChanged();
            return this;
        }

        /**
         * Same lazy decode as the message's getContent, caching the String only for valid UTF-8.
         */
        public String getContent() {
            Object obj = this.content_;
            if (!(obj instanceof String)) {
                ByteString byteString = (ByteString) obj;
                String str = byteString.toStringUtf8();
                if (byteString.isValidUtf8()) {
                    this.content_ = str;
                }
                return str;
            }
            return (String) obj;
        }

        public ByteString getContentBytes() {
            Object obj = this.content_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString bytes = ByteString.copyFromUtf8((String) obj);
            this.content_ = bytes;
            return bytes;
        }

        public int getContentType() {
            return this.contentType_;
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return BleMessage.internal_static_TranslateInfo_descriptor;
        }

        public int getLanguage() {
            return this.language_;
        }

        public int getSessionId() {
            return this.sessionId_;
        }

        public boolean hasContent() {
            return (this.bitField0_ & 8) != 0;
        }

        public boolean hasContentType() {
            return (this.bitField0_ & 2) != 0;
        }

        public boolean hasLanguage() {
            return (this.bitField0_ & 4) != 0;
        }

        public boolean hasSessionId() {
            return (this.bitField0_ & 1) != 0;
        }

        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessage.FieldAccessorTable fieldAccessorTable = BleMessage.internal_static_TranslateInfo_fieldAccessorTable;
            fieldAccessorTable.ensureFieldAccessorsInitialized(TranslateInfo.class, Builder.class);
            return fieldAccessorTable;
        }

        /**
         * Not cached, unlike the message version, because setters can change presence at any time.
         */
        public final boolean isInitialized() {
            if (!hasSessionId()) {
                return false;
            }
            if (!hasContentType()) {
                return false;
            }
            if (!hasLanguage()) {
                return false;
            }
            if (!hasContent()) {
                return false;
            }
            return true;
        }

        /**
         * Reads tags until end of input (tag 0) or until parseUnknownField returns false. Example:
         * 16 is field 2 as a varint and 34 is field 4 as length-delimited bytes. Any other tag is
         * kept as an unknown field, so writeTo emits it again.
         */
        public Builder mergeFrom(CodedInputStream codedReader, ExtensionRegistryLite extensionRegistryLite)
                throws IOException {
            // getClass throws NullPointerException for a null registry before anything is read.
            extensionRegistryLite.getClass();
            try {
                boolean done = false;
                while (!done) {
                    int tag = codedReader.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 8) {
                        this.sessionId_ = codedReader.readUInt32();
                        this.bitField0_ |= 1;
                    } else if (tag == 16) {
                        this.contentType_ = codedReader.readUInt32();
                        this.bitField0_ |= 2;
                    } else if (tag == 24) {
                        this.language_ = codedReader.readUInt32();
                        this.bitField0_ |= 4;
                    } else if (tag == 34) {
                        // Stores raw bytes without checking UTF-8; getContent decides later
                        // whether to keep a decoded String. A repeated tag overwrites the earlier
                        // value.
                        this.content_ = codedReader.readBytes();
                        this.bitField0_ |= 8;
                    } else if (!super.parseUnknownField(codedReader, extensionRegistryLite, tag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Rethrows the underlying IOException when the protobuf exception only wraps one.
                throw e.unwrapIOException();
            } finally {
                // Runs on failure too, so fields read before an error stay set on the builder.
                onChanged();
            }
            return this;
        }

        public Builder setContent(String str) {
            // getClass throws NullPointerException on null, so a null never reaches content_ or
            // sets bit 8.
            str.getClass();
            this.content_ = str;
            this.bitField0_ |= 8;
            onChanged();
            return this;
        }

        public Builder setContentBytes(ByteString byteString) {
            byteString.getClass();
            this.content_ = byteString;
            this.bitField0_ |= 8;
            onChanged();
            return this;
        }

        public Builder setContentType(int contentType) {
            this.contentType_ = contentType;
            this.bitField0_ |= 2;
            onChanged();
            return this;
        }

        public Builder setLanguage(int language) {
            this.language_ = language;
            this.bitField0_ |= 4;
            onChanged();
            return this;
        }

        public Builder setSessionId(int sessionId) {
            this.sessionId_ = sessionId;
            this.bitField0_ |= 1;
            onChanged();
            return this;
        }

        /**
         * Messages of other types go through the superclass's generic reflection merge.
         */
        @Override
        public Builder mergeFrom(Message message) {
            if (message instanceof TranslateInfo) {
                return mergeFrom((TranslateInfo) message);
            }
            super.mergeFrom(message);
            return this;
        }

        public TranslateInfo getDefaultInstanceForType() {
            return TranslateInfo.getDefaultInstance();
        }

        /**
         * Only fields present on the source overwrite this builder, and absent ones keep their
         * values. Example: merging a message with only language 3 into a builder holding sessionId
         * 7 leaves both set.
         */
        public Builder mergeFrom(TranslateInfo translateInfo) {
            if (translateInfo == TranslateInfo.getDefaultInstance()) {
                return this;
            }
            if (translateInfo.hasSessionId()) {
                setSessionId(translateInfo.getSessionId());
            }
            if (translateInfo.hasContentType()) {
                setContentType(translateInfo.getContentType());
            }
            if (translateInfo.hasLanguage()) {
                setLanguage(translateInfo.getLanguage());
            }
            if (translateInfo.hasContent()) {
                // Copies the stored form, String or ByteString, directly instead of calling
                // setContent, so nothing is decoded and invalid UTF-8 bytes stay as they were.
                this.content_ = translateInfo.content_;
                this.bitField0_ |= 8;
                onChanged();
            }
            mergeUnknownFields(translateInfo.getUnknownFields());
            onChanged();
            return this;
        }

        private Builder() {
            this.content_ = "";
        }

        private Builder(AbstractMessage.BuilderParent builderParent) {
            super(builderParent);
            this.content_ = "";
        }
    }

    static {
        RuntimeVersion.RuntimeDomain protoVisibility = RuntimeVersion.RuntimeDomain.PUBLIC;
        // Fails class initialization if the protobuf runtime cannot run code generated for the
        // version numbers given.
        RuntimeVersion.validateProtobufGencodeVersion(protoVisibility, 4, 28, 2, "", TranslateInfo.class.getName());
        // The default instance must exist before PARSER or any builder method calls
        // getDefaultInstance.
        DEFAULT_INSTANCE = new TranslateInfo();
        PARSER = new AbstractParser() {
            @Override
            public TranslateInfo parsePartialFrom(CodedInputStream codedReader,
                    ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                // Decodes into a fresh builder and returns a message even when required fields are
                // missing. Each caught failure leaves as InvalidProtocolBufferException, and a
                // plain IOException is wrapped with its message kept.
                Builder builder = TranslateInfo.newBuilder();
                try {
                    builder.mergeFrom(codedReader, extensionRegistryLite);
                    return builder.buildPartial();
                } catch (InvalidProtocolBufferException e) {
                    builder.buildPartial();
                    throw e;
                } catch (UninitializedMessageException e) {
                    InvalidProtocolBufferException invalidMessage = e.asInvalidProtocolBufferException();
                    builder.buildPartial();
                    throw invalidMessage;
                } catch (IOException e) {
                    InvalidProtocolBufferException invalidMessage = new InvalidProtocolBufferException(e.getMessage(), e);
                    builder.buildPartial();
                    throw invalidMessage;
                }
            }
        };
    }
}
