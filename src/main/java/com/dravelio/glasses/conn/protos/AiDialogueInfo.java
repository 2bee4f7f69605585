/*
 * Defines a protobuf message with five required fields: a dialogue ID, a sentence ID, an
 * ActiveType value (TypeQuestion or TypeAnswer), a finish flag and a text field. A built message
 * is never changed through its public methods. A Builder collects field values and records which
 * ones are set as bits 1, 2, 4, 8 and 16 of bitField0_, and buildPartial copies only the set
 * fields into a new message. Parsing runs from the static parseFrom overloads through PARSER into
 * Builder.mergeFrom, which reads tags until the input ends. writeTo and getSerializedSize cover
 * the same fields in field-number order, then unknown fields, and the message caches its size,
 * hash and required-field check after first use.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Internal;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Parser;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import app.common.FileExistenceChecker;

public final class AiDialogueInfo extends GeneratedMessage implements AiDialogueInfoOrBuilder {
    /**
     * Wire field numbers. The tags decoded in Builder.mergeFrom are number × 8 + wire type, so
     * field 1 as a varint gives 8, and field 5 as length-delimited gives 5 × 8 + 2 = 42.
     */
    public static final int ACTIVE_FIELD_NUMBER = 3;
    public static final int DIALOGUE_CONTENT_FIELD_NUMBER = 5;
    public static final int DIALOGUE_ID_FIELD_NUMBER = 1;
    public static final int FINISH_STATUS_FIELD_NUMBER = 4;
    public static final int SENTENCE_ID_FIELD_NUMBER = 2;
    private static final long serialVersionUID = 0;
    private static final AiDialogueInfo DEFAULT_INSTANCE;
    private static final Parser PARSER;
    /**
     * Presence bits: 1 dialogueID, 2 sentenceID, 4 active, 8 finishStatus, 16 dialogueContent. A
     * field whose bit is clear is skipped by writeTo, equals and hashCode, even if its value is a
     * default.
     */
    private int bitField0_;
    /**
     * Holds the ActiveType number rather than the enum constant. The default 0 reads back as
     * TypeQuestion.
     */
    private int active_ = 0;
    /**
     * Holds either a String or an ByteString. The getters below may swap one form for the other on read;
     * the value they return stays the same.
     */
    private volatile Object dialogueContent_ = "";
    /**
     * Carries a uint32 in a Java int, so wire values above 2147483647 appear negative here, e.g.
     * 4294967295 reads as -1.
     */
    private int dialogueID_ = 0;
    private boolean finishStatus_ = false;
    /**
     * Caches isInitialized: -1 not yet checked, 0 some required field missing, 1 all five present.
     */
    private byte memoizedIsInitialized = -1;
    private int sentenceID_ = 0;

    static {
        // Checks the protobuf runtime against the listed version numbers before any instance
        // exists. Class loading fails if they are incompatible.
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", AiDialogueInfo.class.getName());
        // DEFAULT_INSTANCE must exist before any builder is made, because newBuilder goes through
        // DEFAULT_INSTANCE.toBuilder().
        AiDialogueInfo aiDialogueInfo = new AiDialogueInfo();
        DEFAULT_INSTANCE = aiDialogueInfo;
        PARSER = new AbstractParser() {
            // Fills a fresh Builder from the stream and returns the partial message. Any failure
            // is rethrown as InvalidProtocolBufferException, or as the original throwable through
            // rethrow.
            @Override
            public AiDialogueInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite er) {
                try {
                    Builder builder = AiDialogueInfo.newBuilder();
                    try {
                        // lets the checked exception be caught below
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        builder.mergeFrom(input, er);
                    } catch (InvalidProtocolBufferException e) {
                        builder.buildPartial();
                        throw e;
                    } catch (UninitializedMessageException e2) {
                        InvalidProtocolBufferException exception = e2.asInvalidProtocolBufferException();
                        builder.buildPartial();
                        throw exception;
                    } catch (IOException e3) {
                        // Wraps a plain IOException with its message and cause, so callers of this
                        // parser see a single exception type.
                        InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e3.getMessage(), e3);
                        builder.buildPartial();
                        throw exception;
                    }
                    // Returns even when required fields are absent. The AbstractParser parseFrom
                    // methods used by the static overloads then check isInitialized and throw if
                    // any of the five fields is missing.
                    return builder.buildPartial();
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            // rethrows a checked exception without declaring it
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                // The cast to T is erased at run time, so any Throwable passes through unchanged
                // and the compiler does not require a throws clause.
                throw (T) thrown;
            }
        };
    }

    /**
     * Sets up only the default instance: no presence bits, active 0, empty text.
     */
    private AiDialogueInfo() {
        this.active_ = 0;
        this.dialogueContent_ = "";
    }

    /**
     * Field values stay at their initializers here. Builder.buildPartial0 then copies in the
     * fields the builder has set.
     */
    private AiDialogueInfo(GeneratedMessage.Builder builder) {
        super(builder);
    }

    /**
     * The shared empty message: every has-method returns false, so isInitialized() is false and
     * build() cannot produce it.
     */
    public static AiDialogueInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return BleMessage.internal_static_AiDialogueInfo_descriptor;
    }

    public static Builder newBuilder() {
        // DEFAULT_INSTANCE takes the identity branch in toBuilder, so this always yields an empty
        // Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(AiDialogueInfo other) {
        // Starts from an empty builder and merges only the fields set on other.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(other);
    }

    public static AiDialogueInfo parseDelimitedFrom(InputStream input) throws IOException {
        // Reads a varint length prefix first, then exactly that many bytes as one message. This
        // lets several messages share one stream.
        return (AiDialogueInfo) GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
    }

    public static AiDialogueInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (AiDialogueInfo) GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static AiDialogueInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (AiDialogueInfo) PARSER.parseFrom(data);
    }

    public static AiDialogueInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AiDialogueInfo) PARSER.parseFrom(data, extensionRegistry);
    }

    public static AiDialogueInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (AiDialogueInfo) PARSER.parseFrom(data);
    }

    public static AiDialogueInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AiDialogueInfo) PARSER.parseFrom(data, extensionRegistry);
    }

    public static AiDialogueInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (AiDialogueInfo) PARSER.parseFrom(data);
    }

    public static AiDialogueInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AiDialogueInfo) PARSER.parseFrom(data, extensionRegistry);
    }

    public static AiDialogueInfo parseFrom(InputStream input) throws IOException {
        return (AiDialogueInfo) GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static AiDialogueInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (AiDialogueInfo) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static AiDialogueInfo parseFrom(CodedInputStream input) throws IOException {
        return (AiDialogueInfo) GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static AiDialogueInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (AiDialogueInfo) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static Parser parser() {
        return PARSER;
    }

    /**
     * Two messages are equal only if each field has the same presence and, when present, the same
     * value, and their unknown fields match. For example, one message with dialogueID set to 0
     * differs from one with it unset, although both return 0 from getDialogueID().
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // Any other kind of object is handed to the superclass comparison instead of returning
        // false directly.
        if (!(obj instanceof AiDialogueInfo)) {
            return super.equals(obj);
        }
        AiDialogueInfo other = (AiDialogueInfo) obj;
        if (this.hasDialogueID() != other.hasDialogueID()) {
            return false;
        }
        if (this.hasDialogueID() && this.getDialogueID() != other.getDialogueID()) {
            return false;
        }
        if (this.hasSentenceID() != other.hasSentenceID()) {
            return false;
        }
        if (this.hasSentenceID() && this.getSentenceID() != other.getSentenceID()) {
            return false;
        }
        if (this.hasActive() != other.hasActive()) {
            return false;
        }
        // Compares the raw enum numbers, not the ActiveType constants.
        if (this.hasActive() && this.active_ != other.active_) {
            return false;
        }
        if (this.hasFinishStatus() != other.hasFinishStatus()) {
            return false;
        }
        if (this.hasFinishStatus() && this.getFinishStatus() != other.getFinishStatus()) {
            return false;
        }
        if (this.hasDialogueContent() != other.hasDialogueContent()) {
            return false;
        }
        if (this.hasDialogueContent() && !this.getDialogueContent().equals(other.getDialogueContent())) {
            return false;
        }
        if (!this.getUnknownFields().equals(other.getUnknownFields())) {
            return false;
        }
        return true;
    }

    /**
     * Converts the stored number to a constant. A number outside 0 and 1 would give null from
     * forNumber, so it falls back to TypeQuestion rather than returning null.
     */
    @Override
    public ActiveType getActive() {
        ActiveType result;
        result = ActiveType.forNumber(this.active_);
        if (result == null) {
            result = ActiveType.TypeQuestion;
        }
        return result;
    }

    @Override
    public AiDialogueInfo getDefaultInstanceForType() {
        return AiDialogueInfo.DEFAULT_INSTANCE;
    }

    @Override
    public String getDialogueContent() {
        String result;
        Object ref;
        ByteString bs;
        ref = this.dialogueContent_;
        // The decoded String replaces the stored ByteString only when bs.n() is true. Otherwise the ByteString
        // is kept and every call decodes it again.
        if (ref instanceof String) {
            result = (String) ref;
        } else {
            bs = (ByteString) ref;
            result = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.dialogueContent_ = result;
            }
        }
        return result;
    }

    @Override
    public ByteString getDialogueContentBytes() {
        ByteString result;
        Object ref;
        ref = this.dialogueContent_;
        // The ByteString made here is stored, so later byte reads reuse it. getDialogueContent() may
        // later turn it back into a String.
        if (ref instanceof String) {
            result = ByteString.copyFromUtf8((String) ref);
            this.dialogueContent_ = result;
        } else {
            result = (ByteString) ref;
        }
        return result;
    }

    @Override
    public int getDialogueID() {
        return this.dialogueID_;
    }

    @Override
    public boolean getFinishStatus() {
        return this.finishStatus_;
    }

    @Override
    public Parser getParserForType() {
        return AiDialogueInfo.PARSER;
    }

    @Override
    public int getSentenceID() {
        return this.sentenceID_;
    }

    @Override
    public int getSerializedSize() {
        int sizeNum;
        int size;
        int sizeNum2;
        int size2 = this.memoizedSize;
        // memoizedSize is -1 until the first call. After that the stored total is returned without
        // recomputing.
        if (size2 != -1) {
            sizeNum = size2;
        } else {
            size = 0;
            if ((this.bitField0_ & 1) != 0) {
                // Each entry is tag bytes plus value bytes. For example, dialogueID_ = 300 costs 1
                // byte of tag and 2 bytes of varint, so 3.
                size = CodedOutputStream.computeUInt32Size(1, this.dialogueID_) + 0;
            }
            if ((this.bitField0_ & 2) != 0) {
                size += CodedOutputStream.computeUInt32Size(2, this.sentenceID_);
            }
            if ((this.bitField0_ & 4) != 0) {
                size += CodedOutputStream.computeEnumSize(3, this.active_);
            }
            if ((this.bitField0_ & 8) != 0) {
                // A bool takes one byte whatever its value, so sizing with true gives the same
                // count as the stored finishStatus_.
                size += CodedOutputStream.computeBoolSize(4, true);
            }
            if ((this.bitField0_ & 16) != 0) {
                // Works on either stored form, String or ByteString. For "hi" this is 1 tag byte,
                // 1 length byte and 2 data bytes, so 4.
                size += GeneratedMessage.computeStringSize(5, this.dialogueContent_);
            }
            // Unknown fields are included because writeTo emits them too. Both methods must agree
            // on every byte.
            sizeNum2 = size + this.getUnknownFields().getSerializedSize();
            this.memoizedSize = sizeNum2;
            sizeNum = sizeNum2;
        }
        return sizeNum;
    }

    @Override
    public boolean hasActive() {
        return (this.bitField0_ & 4) != 0;
    }

    @Override
    public boolean hasDialogueContent() {
        return (this.bitField0_ & 16) != 0;
    }

    @Override
    public boolean hasDialogueID() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    public boolean hasFinishStatus() {
        return (this.bitField0_ & 8) != 0;
    }

    @Override
    public boolean hasSentenceID() {
        return (this.bitField0_ & 2) != 0;
    }

    @Override
    public int hashCode() {
        int result;
        int hash;
        int size = this.memoizedHashCode;
        // memoizedHashCode is 0 until computed, so a hash that itself comes out as 0 is recomputed
        // on each call.
        if (size != 0) {
            result = size;
        } else {
            // Seeds with 779 plus the descriptor hash. For each present field, passes the running
            // value, 37, the field number and 53 to mixHash and adds the field value to the
            // result.
            size = 779;
            size += getDescriptor().hashCode();
            if (this.hasDialogueID()) {
                hash = FileExistenceChecker.mixHash(size, 37, 1, 53);
                size = hash + this.getDialogueID();
            }
            if (this.hasSentenceID()) {
                hash = FileExistenceChecker.mixHash(size, 37, 2, 53);
                size = hash + this.getSentenceID();
            }
            if (this.hasActive()) {
                hash = FileExistenceChecker.mixHash(size, 37, 3, 53);
                size = hash + this.active_;
            }
            if (this.hasFinishStatus()) {
                hash = FileExistenceChecker.mixHash(size, 37, 4, 53);
                size = hash + Internal.hashBoolean(this.getFinishStatus());
            }
            if (this.hasDialogueContent()) {
                hash = FileExistenceChecker.mixHash(size, 37, 5, 53);
                size = hash + this.getDialogueContent().hashCode();
            }
            // Multiplies the running value by 29 and adds the unknown-field hash, so messages
            // differing only in unknown fields usually hash apart.
            hash = (size * 29) + this.getUnknownFields().hashCode();
            this.memoizedHashCode = hash;
            result = hash;
        }
        return result;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessage.FieldAccessorTable internalInit;
        internalInit = BleMessage.internal_static_AiDialogueInfo_fieldAccessorTable;
        // Makes sure the shared accessor table is bound to this class and its Builder before any
        // reflective field access uses it.
        internalInit.ensureFieldAccessorsInitialized(AiDialogueInfo.class, AiDialogueInfo.Builder.class);
        return internalInit;
    }

    @Override
    public final boolean isInitialized() {
        boolean result;
        byte isInit = this.memoizedIsInitialized;
        // Uses the cached answer when there is one. Otherwise it tests the five presence bits in
        // field order and caches 0 at the first missing field, or 1 if none is missing.
        if (isInit == 1) {
            result = true;
        } else {
            if (isInit == 0) {
                result = false;
            } else {
                if (!this.hasDialogueID()) {
                    this.memoizedIsInitialized = 0;
                    result = false;
                } else if (!this.hasSentenceID()) {
                    this.memoizedIsInitialized = 0;
                    result = false;
                } else if (!this.hasActive()) {
                    this.memoizedIsInitialized = 0;
                    result = false;
                } else if (!this.hasFinishStatus()) {
                    this.memoizedIsInitialized = 0;
                    result = false;
                } else if (!this.hasDialogueContent()) {
                    this.memoizedIsInitialized = 0;
                    result = false;
                } else {
                    this.memoizedIsInitialized = 1;
                    result = true;
                }
            }
        }
        return result;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public Builder newBuilderForType(AbstractMessage.BuilderParent parent) {
        // The builder is tied to a parent builder, which its onChanged calls notify.
        return new Builder(parent);
    }

    @Override
    public Builder toBuilder() {
        Builder builder;
        // The default instance has nothing to copy, so it skips the merge and returns a bare
        // Builder.
        if (this == AiDialogueInfo.DEFAULT_INSTANCE) {
            builder = new Builder();
        } else {
            builder = new Builder().mergeFrom(this);
        }

        return builder;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Writes only the fields whose presence bits are set, in ascending field number, then the
        // unknown fields. This is the same set and order that getSerializedSize measures.
        if ((this.bitField0_ & 1) != 0) {
            output.writeUInt32(1, this.dialogueID_);
        }
        if ((this.bitField0_ & 2) != 0) {
            output.writeUInt32(2, this.sentenceID_);
        }
        if ((this.bitField0_ & 4) != 0) {
            output.writeEnum(3, this.active_);
        }
        if ((this.bitField0_ & 8) != 0) {
            output.writeBool(4, this.finishStatus_);
        }
        if ((this.bitField0_ & 16) != 0) {
            // Writes whichever form dialogueContent_ currently holds, String or ByteString, as a
            // length-delimited field 5.
            GeneratedMessage.writeString(output, 5, this.dialogueContent_);
        }
        this.getUnknownFields().writeTo(output);
    }

    /**
     * Mutable counterpart of the message. Every setter, clear and merge marks the field's bit and
     * calls onChanged, and build or buildPartial snapshots the fields into a new message.
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder> implements AiDialogueInfoOrBuilder {
        private int bitField0_;
        private int active_;
        private int dialogueID_;
        private int sentenceID_;
        private boolean finishStatus_;
        private Object dialogueContent_;

        private Builder() {
            this.active_ = 0;
            this.dialogueContent_ = "";
        }

        private Builder(AbstractMessage.BuilderParent parent) {
            super(parent);
            this.active_ = 0;
            this.dialogueContent_ = "";
        }

        /**
         * Copies only the fields whose bits are set and collects those bits in to_bitField0_.
         * Unset fields keep the message's initializer defaults.
         */
        private void buildPartial0(AiDialogueInfo result) {
            int from_bitField0_ = this.bitField0_;
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 1) != 0) {
                result.dialogueID_ = this.dialogueID_;
                to_bitField0_ = 0 | 1;
            }
            if ((from_bitField0_ & 2) != 0) {
                result.sentenceID_ = this.sentenceID_;
                to_bitField0_ |= 2;
            }
            if ((from_bitField0_ & 4) != 0) {
                result.active_ = this.active_;
                to_bitField0_ |= 4;
            }
            if ((from_bitField0_ & 8) != 0) {
                result.finishStatus_ = this.finishStatus_;
                to_bitField0_ |= 8;
            }
            if ((from_bitField0_ & 16) != 0) {
                result.dialogueContent_ = this.dialogueContent_;
                to_bitField0_ |= 16;
            }
            // ORs the bits into the new message, which starts with none set.
            result.bitField0_ |= to_bitField0_;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return BleMessage.internal_static_AiDialogueInfo_descriptor;
        }

        @Override
        public AiDialogueInfo build() {
            // Throws UninitializedMessageException if any of the five required fields is unset.
            // buildPartial is the path that accepts a message missing some of them.
            AiDialogueInfo result = this.buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public AiDialogueInfo buildPartial() {
            AiDialogueInfo result = new AiDialogueInfo(this);
            // With no bits set there is nothing to copy, so the message keeps all its defaults.
            if (this.bitField0_ != 0) {
                this.buildPartial0(result);
            }

            // Tells the builder framework a message was built from this builder.
            this.onBuilt();
            return result;
        }

        @Override
        public Builder clear() {
            // Resets the values and clears every presence bit at once, unlike the per-field clear
            // methods below.
            super.clear();
            this.bitField0_ = 0;
            this.dialogueID_ = 0;
            this.sentenceID_ = 0;
            this.active_ = 0;
            this.finishStatus_ = false;
            this.dialogueContent_ = "";
            return this;
        }

        public Builder clearActive() {
            // -5 is ~4, which clears only the active bit. The other clear methods use ~1, ~2, ~8
            // and ~16 in the same way.
            this.bitField0_ &= -5;
            this.active_ = 0;
            this.onChanged();
            return this;
        }

        public Builder clearDialogueContent() {
            // Takes the default instance's text, which is the empty string, and drops the presence
            // bit.
            this.dialogueContent_ = AiDialogueInfo.getDefaultInstance().getDialogueContent();
            this.bitField0_ &= -17;
            this.onChanged();
            return this;
        }

        public Builder clearDialogueID() {
            this.bitField0_ &= -2;
            this.dialogueID_ = 0;
            this.onChanged();
            return this;
        }

        public Builder clearFinishStatus() {
            this.bitField0_ &= -9;
            this.finishStatus_ = false;
            this.onChanged();
            return this;
        }

        public Builder clearSentenceID() {
            this.bitField0_ &= -3;
            this.sentenceID_ = 0;
            this.onChanged();
            return this;
        }

        @Override
        public ActiveType getActive() {
            ActiveType result;
            result = ActiveType.forNumber(this.active_);
            if (result == null) {
                result = ActiveType.TypeQuestion;
            }

            return result;
        }

        @Override
        public AiDialogueInfo getDefaultInstanceForType() {
            return AiDialogueInfo.getDefaultInstance();
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return BleMessage.internal_static_AiDialogueInfo_descriptor;
        }

        @Override
        public String getDialogueContent() {
            Object ref;
            String result;
            ByteString bs;
            ref = this.dialogueContent_;
            // Follows the same caching as the message getter: valid UTF-8 bytes are replaced by
            // their decoded String, while invalid bytes are kept and decoded again on each call.
            if (!(ref instanceof String)) {
                bs = (ByteString) ref;
                result = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.dialogueContent_ = result;
                }
            } else {
                result = (String) ref;
            }
            return result;
        }

        @Override
        public ByteString getDialogueContentBytes() {
            ByteString result;
            Object ref = this.dialogueContent_;
            if (ref instanceof String) {
                result = ByteString.copyFromUtf8((String) ref);
                this.dialogueContent_ = result;
            } else {
                result = (ByteString) ref;
            }
            return result;
        }

        @Override
        public int getDialogueID() {
            return this.dialogueID_;
        }

        @Override
        public boolean getFinishStatus() {
            return this.finishStatus_;
        }

        @Override
        public int getSentenceID() {
            return this.sentenceID_;
        }

        @Override
        public boolean hasActive() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public boolean hasDialogueContent() {
            return (this.bitField0_ & 16) != 0;
        }

        @Override
        public boolean hasDialogueID() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public boolean hasFinishStatus() {
            return (this.bitField0_ & 8) != 0;
        }

        @Override
        public boolean hasSentenceID() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessage.FieldAccessorTable local1;
            local1 = BleMessage.internal_static_AiDialogueInfo_fieldAccessorTable;
            local1.ensureFieldAccessorsInitialized(AiDialogueInfo.class, AiDialogueInfo.Builder.class);
            return local1;
        }

        @Override
        public final boolean isInitialized() {
            boolean result;
            // Not cached, since any setter can change the answer. It checks the same five bits as
            // the message version.
            if (!this.hasDialogueID()) {
                result = false;
            } else {
                if (!this.hasSentenceID()) {
                    result = false;
                } else {
                    if (!this.hasActive()) {
                        result = false;
                    } else {
                        if (!this.hasFinishStatus()) {
                            result = false;
                        } else {
                            if (!this.hasDialogueContent()) {
                                result = false;
                            } else {
                                result = true;
                            }
                        }
                    }
                }
            }
            return result;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            boolean done;
            try {
                // A null registry throws NullPointerException through throw null. This is caught
                // below and rethrown unchanged.
                if (extensionRegistry == null) {
                    throw null;
                }
                done = false;
                while (!done) {

                    try {
                        try {
                            // lets the checked exception be caught below
                            if (false) {
                                throw (InvalidProtocolBufferException) null;
                            }
                            int tag = input.readTag();
                            // readTag returns 0 at the end of input, which ends the loop normally.
                            if (tag == 0) {
                                done = true;
                            } else {
                                if (tag == 8) {
                                    this.dialogueID_ = input.readUInt32();
                                    this.bitField0_ |= 1;
                                } else if (tag == 16) {
                                    this.sentenceID_ = input.readUInt32();
                                    this.bitField0_ |= 2;
                                } else if (tag == 24) {
                                    // Reuses tag to hold the enum number read for field 3.
                                    tag = input.readEnum();
                                    // An undefined number, e.g. 7, is not stored in active_ and
                                    // its bit stays clear. It is kept as an unknown varint under
                                    // field 3, so writing the message out still carries it.
                                    if (ActiveType.forNumber(tag) == null) {
                                        mergeUnknownVarintField(3, tag);
                                    } else {
                                        this.active_ = tag;
                                        this.bitField0_ |= 4;
                                    }

                                } else if (tag == 32) {
                                    this.finishStatus_ = input.readBool();
                                    this.bitField0_ |= 8;
                                } else if (tag == 42) {
                                    // Stores the raw bytes without a UTF-8 check.
                                    // getDialogueContent decodes them later.
                                    this.dialogueContent_ = input.readBytes();
                                    this.bitField0_ |= 16;
                                } else {
                                    // parseUnknownField keeps an unrecognized field and returns
                                    // false only for an end-group tag. That tag also ends this
                                    // message.
                                    done = !super.parseUnknownField(input, extensionRegistry, tag);
                                }

                            }

                        } catch (InvalidProtocolBufferException tag2) {
                            // If the exception wraps an IOException, that IOException is thrown
                            // instead.
                            throw tag2.unwrapIOException();
                        }

                    } catch (Throwable e) {
                        // Fields read before the failure stay in the builder, and onChanged still
                        // runs so a parent sees them.
                        this.onChanged();
                        throw e;
                    }

                }

                this.onChanged();
                return this;
            } catch (Throwable e) {
                throw rethrow(e);
            }

        }

        @Override
        public Builder mergeFrom(Message other) {
            // Another AiDialogueInfo takes the typed merge below. Any other Message goes to the
            // superclass merge.
            if (other instanceof AiDialogueInfo) {
                return this.mergeFrom((AiDialogueInfo) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(AiDialogueInfo other) {
            // The default instance has no fields set, so there is nothing to merge.
            if (other == AiDialogueInfo.getDefaultInstance()) {
                return this;
            } else {
                if (other.hasDialogueID()) {
                    // Each field set in other overwrites this builder's value, so the last merge
                    // wins. Fields unset in other are left as they are.
                    this.setDialogueID(other.getDialogueID());
                }

                if (other.hasSentenceID()) {
                    this.setSentenceID(other.getSentenceID());
                }

                if (other.hasActive()) {
                    // Goes through the enum constant, so only a number that has an ActiveType
                    // constant reaches active_.
                    this.setActive(other.getActive());
                }

                if (other.hasFinishStatus()) {
                    this.setFinishStatus(other.getFinishStatus());
                }

                if (other.hasDialogueContent()) {
                    // The stored object is copied in whatever form it has, String or ByteString, so the
                    // merge does no conversion.
                    this.dialogueContent_ = other.dialogueContent_;
                    this.bitField0_ |= 16;
                    this.onChanged();
                }

                // Appends other's unknown fields to this builder's, including any undefined enum
                // numbers.
                this.mergeUnknownFields(other.getUnknownFields());
                this.onChanged();
                return this;
            }

        }

        public Builder setActive(ActiveType value) {
            // A null constant throws NullPointerException through throw null, and the builder
            // stays unchanged.
            if (value == null) {
                throw null;
            } else {
                this.bitField0_ |= 4;
                this.active_ = value.getNumber();
                this.onChanged();
                return this;
            }

        }

        public Builder setDialogueContent(String value) {
            if (value == null) {
                throw null;
            } else {
                this.dialogueContent_ = value;
                this.bitField0_ |= 16;
                this.onChanged();
                return this;
            }

        }

        /**
         * Accepts bytes without a UTF-8 check. If the bytes are not valid UTF-8,
         * getDialogueContent returns replacement characters and keeps the bytes stored.
         */
        public Builder setDialogueContentBytes(ByteString value) {
            if (value == null) {
                throw null;
            } else {
                this.dialogueContent_ = value;
                this.bitField0_ |= 16;
                this.onChanged();
                return this;
            }

        }

        /**
         * Any int is accepted. A negative value is written as its unsigned 32-bit form, e.g. -1
         * goes on the wire as 4294967295.
         */
        public Builder setDialogueID(int value) {
            this.dialogueID_ = value;
            this.bitField0_ |= 1;
            this.onChanged();
            return this;
        }

        public Builder setFinishStatus(boolean value) {
            this.finishStatus_ = value;
            this.bitField0_ |= 8;
            this.onChanged();
            return this;
        }

        public Builder setSentenceID(int value) {
            this.sentenceID_ = value;
            this.bitField0_ |= 2;
            this.onChanged();
            return this;
        }

        // rethrows a checked exception without declaring it
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * The numbers 0 and 1 are the values carried in active_ and on the wire as field 3. forNumber
     * maps them back to constants.
     */
    public static enum ActiveType implements ProtocolMessageEnum {
        TypeQuestion(0),
        TypeAnswer(1);

        public static final int TypeAnswer_VALUE = 1;
        public static final int TypeQuestion_VALUE = 0;
        private static final Internal.EnumLiteMap internalValueMap;
        private static final ActiveType[] VALUES;
        private final int value;

        static {
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", ActiveType.class.getName());
            // Lets the protobuf runtime look constants up by wire number. Numbers without a
            // constant give null.
            internalValueMap = new Internal.EnumLiteMap() {
                public ActiveType findValueByNumber(int number) {
                    return ActiveType.forNumber(number);
                }
            };
            // Cached once, so valueOf(EnumValueDescriptor) indexes an array instead of calling
            // values() each time.
            VALUES = ActiveType.values();
        }

        ActiveType(int value) {
            this.value = value;
        }

        /**
         * Returns null for any number other than 0 or 1. Callers such as getActive and mergeFrom
         * test for that null.
         */
        public static ActiveType forNumber(int value) {
            ActiveType result;
            switch (value) {
                case 0: {
                    result = ActiveType.TypeQuestion;
                    break;
                }
                case 1: {
                    result = ActiveType.TypeAnswer;
                    break;
                }
                default: {
                    result = null;
                }
            }

            return result;
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            // Takes the first enum type declared in the message's descriptor.
            return AiDialogueInfo.getDescriptor().getEnumTypes().get(0);
        }

        public static Internal.EnumLiteMap internalGetValueMap() {
            return ActiveType.internalValueMap;
        }

        @Deprecated
        public static ActiveType valueOf(int value) {
            return ActiveType.forNumber(value);
        }

        public static ActiveType valueOf(Descriptors.EnumValueDescriptor desc) {
            // Uses the descriptor's index into VALUES only when it belongs to this enum. Otherwise
            // it reports the mismatch through throwIllegalArgument.
            if (desc.getType() == ActiveType.getDescriptor()) {
                return ActiveType.VALUES[desc.getIndex()];
            }
            kotlin.jvm.internal.Intrinsics.throwIllegalArgument("EnumValueDescriptor is not for this type.");
            return null;
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return ActiveType.getDescriptor();
        }

        @Override
        public final int getNumber() {
            return this.value;
        }

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            // Uses the constant's ordinal as the index into the descriptor's value list.
            return ActiveType.getDescriptor().getValues().get(this.ordinal());
        }
    }

}
