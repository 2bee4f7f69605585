package com.dravelio.glasses.conn.protos;

import com.google.protobuf.a7_2;
import com.google.protobuf.a_2;
import com.google.protobuf.b_2;
import com.google.protobuf.d4_2;
import com.google.protobuf.d5_2;
import com.google.protobuf.e9;
import com.google.protobuf.f4_2;
import com.google.protobuf.g_2;
import com.google.protobuf.h6;
import com.google.protobuf.h8_2;
import com.google.protobuf.i9;
import com.google.protobuf.j9_2;
import com.google.protobuf.k6_2;
import com.google.protobuf.m_2;
import com.google.protobuf.q;
import com.google.protobuf.s6_2;
import com.google.protobuf.t_2;
import com.google.protobuf.u5_2;
import com.google.protobuf.x8_2;
import com.google.protobuf.y3_2;
import com.google.protobuf.y6_2;
import com.google.protobuf.y9_2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import util.FileExistenceChecker;

public final class AiDialogueInfo extends k6_2 implements AiDialogueInfoOrBuilder {
    /**
     * These numbers match the tags read in Builder.mergeFrom: tag = number * 8 + wire type, so
     * field 5 gives 42.
     */
    public static final int ACTIVE_FIELD_NUMBER = 3;
    public static final int DIALOGUE_CONTENT_FIELD_NUMBER = 5;
    public static final int DIALOGUE_ID_FIELD_NUMBER = 1;
    public static final int FINISH_STATUS_FIELD_NUMBER = 4;
    public static final int SENTENCE_ID_FIELD_NUMBER = 2;
    private static final long serialVersionUID = 0;
    private static final AiDialogueInfo DEFAULT_INSTANCE;
    private static final x8_2 PARSER;
    private int bitField0_;
    private int active_ = 0;
    /**
     * Holds either a String or an m_2. The getters below may swap one form for the other on read;
     * the value they return stays the same.
     */
    private volatile Object dialogueContent_ = "";
    private int dialogueID_ = 0;
    private boolean finishStatus_ = false;
    /**
     * -1 means not yet computed, 0 means a required field is missing, and 1 means all five fields
     * are present.
     */
    private byte memoizedIsInitialized = -1;
    private int sentenceID_ = 0;

    static {
        j9_2.a(i9.PUBLIC, AiDialogueInfo.class.getName());
        AiDialogueInfo aiDialogueInfo = new AiDialogueInfo();
        DEFAULT_INSTANCE = aiDialogueInfo;
        PARSER = new g_2() {
            @Override
            public AiDialogueInfo parsePartialFrom(q input, d5_2 er) {
                try {
                    Builder builder = AiDialogueInfo.newBuilder();
                    try {
                        // lets the checked exception be caught below
                        if (false) {
                            throw (a7_2) null;
                        }
                        builder.mergeFrom(input, er);
                    } catch (a7_2 e) {
                        builder.buildPartial();
                        throw e;
                    } catch (y9_2 e2) {
                        a7_2 exception = e2.a();
                        builder.buildPartial();
                        throw exception;
                    } catch (IOException e3) {
                        a7_2 exception = new a7_2(e3.getMessage(), e3);
                        builder.buildPartial();
                        throw exception;
                    }
                    // No required-field check is done here, so a message with missing fields is
                    // still returned.
                    return builder.buildPartial();
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            // rethrows a checked exception without declaring it
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        };
    }

    private AiDialogueInfo() {
        this.active_ = 0;
        this.dialogueContent_ = "";
    }

    private AiDialogueInfo(u5_2 builder) {
        super(builder);
    }

    public static AiDialogueInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final y3_2 getDescriptor() {
        return BleMessage.internal_static_AiDialogueInfo_descriptor;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(AiDialogueInfo other) {
        // Starts from an empty builder and takes every present field of other.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(other);
    }

    public static AiDialogueInfo parseDelimitedFrom(InputStream input) throws IOException {
        return (AiDialogueInfo) k6_2.parseDelimitedWithIOException(PARSER, input);
    }

    public static AiDialogueInfo parseDelimitedFrom(InputStream input, d5_2 extensionRegistry) throws IOException {
        return (AiDialogueInfo) k6_2.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static AiDialogueInfo parseFrom(ByteBuffer data) {
        return (AiDialogueInfo) PARSER.parseFrom(data);
    }

    public static AiDialogueInfo parseFrom(ByteBuffer data, d5_2 extensionRegistry) {
        return (AiDialogueInfo) PARSER.parseFrom(data, extensionRegistry);
    }

    public static AiDialogueInfo parseFrom(m_2 data) {
        return (AiDialogueInfo) PARSER.parseFrom(data);
    }

    public static AiDialogueInfo parseFrom(m_2 data, d5_2 extensionRegistry) {
        return (AiDialogueInfo) PARSER.parseFrom(data, extensionRegistry);
    }

    public static AiDialogueInfo parseFrom(byte[] data) {
        return (AiDialogueInfo) PARSER.parseFrom(data);
    }

    public static AiDialogueInfo parseFrom(byte[] data, d5_2 extensionRegistry) {
        return (AiDialogueInfo) PARSER.parseFrom(data, extensionRegistry);
    }

    public static AiDialogueInfo parseFrom(InputStream input) throws IOException {
        return (AiDialogueInfo) k6_2.parseWithIOException(PARSER, input);
    }

    public static AiDialogueInfo parseFrom(InputStream input, d5_2 extensionRegistry) throws IOException {
        return (AiDialogueInfo) k6_2.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static AiDialogueInfo parseFrom(q input) throws IOException {
        return (AiDialogueInfo) k6_2.parseWithIOException(PARSER, input);
    }

    public static AiDialogueInfo parseFrom(q input, d5_2 extensionRegistry) throws IOException {
        return (AiDialogueInfo) k6_2.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static x8_2 parser() {
        return PARSER;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // An object of another type goes to the superclass comparison instead of returning false
        // here.
        if (!(obj instanceof AiDialogueInfo)) {
            return super.equals(obj);
        }
        AiDialogueInfo other = (AiDialogueInfo) obj;
        // Presence is compared before value. An unset field and one set to its default value
        // therefore make two messages unequal.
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
        // Only numbers ActiveType lists ever reach active_, so comparing the raw number agrees
        // with comparing getActive().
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

    @Override
    public ActiveType getActive() {
        ActiveType result;
        result = ActiveType.forNumber(this.active_);
        // A number ActiveType does not list reads as TypeQuestion (0), the same as an unset field.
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
        m_2 bs;
        ref = this.dialogueContent_;
        // The decoded String replaces the stored m_2 only when bs.n() is true. Otherwise the m_2
        // is kept and every call decodes it again.
        if (ref instanceof String) {
            result = (String) ref;
        } else {
            bs = (m_2) ref;
            result = bs.t();
            if (bs.n()) {
                this.dialogueContent_ = result;
            }
        }
        return result;
    }

    @Override
    public m_2 getDialogueContentBytes() {
        m_2 result;
        Object ref;
        ref = this.dialogueContent_;
        // The m_2 made here is stored, so later byte reads reuse it. getDialogueContent() may
        // later turn it back into a String.
        if (ref instanceof String) {
            result = m_2.k((String) ref);
            this.dialogueContent_ = result;
        } else {
            result = (m_2) ref;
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
    public x8_2 getParserForType() {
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
        // A memoizedSize of -1 means not yet computed. The result is cached because the fields are
        // only set by the builder before the message is returned.
        if (size2 != -1) {
            sizeNum = size2;
        } else {
            size = 0;
            // A field counts only when its presence bit is set. These are the same bits writeTo()
            // checks: 1 dialogueID, 2 sentenceID, 4 active, 8 finishStatus, 16 dialogueContent.
            if ((this.bitField0_ & 1) != 0) {
                size = t_2.i(1, this.dialogueID_) + 0;
            }
            if ((this.bitField0_ & 2) != 0) {
                size += t_2.i(2, this.sentenceID_);
            }
            if ((this.bitField0_ & 4) != 0) {
                size += t_2.c(3, this.active_);
            }
            if ((this.bitField0_ & 8) != 0) {
                // Only the field number is passed for field 4, so the bool's value cannot change
                // the size.
                size += t_2.a(4);
            }
            if ((this.bitField0_ & 16) != 0) {
                size += k6_2.computeStringSize(5, this.dialogueContent_);
            }
            // Unknown fields are counted too, matching what writeTo() emits after the known
            // fields.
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
        // 0 means not computed yet. A hash that works out to exactly 0 is therefore recomputed on
        // every call.
        if (size != 0) {
            result = size;
        } else {
            // Each present field mixes in its field number, so equal values in different fields
            // hash differently. Absent fields add nothing.
            size = 779;
            size += getDescriptor().hashCode();
            if (this.hasDialogueID()) {
                hash = FileExistenceChecker.D(size, 37, 1, 53);
                size = hash + this.getDialogueID();
            }
            if (this.hasSentenceID()) {
                hash = FileExistenceChecker.D(size, 37, 2, 53);
                size = hash + this.getSentenceID();
            }
            if (this.hasActive()) {
                hash = FileExistenceChecker.D(size, 37, 3, 53);
                size = hash + this.active_;
            }
            if (this.hasFinishStatus()) {
                hash = FileExistenceChecker.D(size, 37, 4, 53);
                size = hash + y6_2.b(this.getFinishStatus());
            }
            if (this.hasDialogueContent()) {
                hash = FileExistenceChecker.D(size, 37, 5, 53);
                size = hash + this.getDialogueContent().hashCode();
            }
            // Unknown fields take part in the hash, as they do in equals().
            hash = (size * 29) + this.getUnknownFields().hashCode();
            this.memoizedHashCode = hash;
            result = hash;
        }
        return result;
    }

    @Override
    public h6 internalGetFieldAccessorTable() {
        h6 internalInit;
        internalInit = BleMessage.internal_static_AiDialogueInfo_fieldAccessorTable;
        internalInit.c(AiDialogueInfo.class, AiDialogueInfo.Builder.class);
        return internalInit;
    }

    /**
     * All five fields are required. If any presence bit is clear the message is uninitialized, and
     * Builder.build() refuses it.
     */
    @Override
    public final boolean isInitialized() {
        boolean result;
        byte isInit = this.memoizedIsInitialized;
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
    public Builder newBuilderForType(b_2 parent) {
        return new Builder(parent);
    }

    @Override
    public Builder toBuilder() {
        Builder builder;
        // The default instance has nothing to copy, so a fresh builder is returned without a
        // merge.
        if (this == AiDialogueInfo.DEFAULT_INSTANCE) {
            builder = new Builder();
        } else {
            builder = new Builder().mergeFrom(this);
        }

        return builder;
    }

    @Override
    public void writeTo(t_2 output) throws IOException {
        // Fields are written in ascending number and only when present, with unknown fields last.
        // Keep these bits in step with getSerializedSize().
        if ((this.bitField0_ & 1) != 0) {
            output.F(1, this.dialogueID_);
        }
        if ((this.bitField0_ & 2) != 0) {
            output.F(2, this.sentenceID_);
        }
        if ((this.bitField0_ & 4) != 0) {
            output.v(3, this.active_);
        }
        if ((this.bitField0_ & 8) != 0) {
            output.n(4, this.finishStatus_);
        }
        if ((this.bitField0_ & 16) != 0) {
            k6_2.writeString(output, 5, this.dialogueContent_);
        }
        this.getUnknownFields().writeTo(output);
    }

    public static final class Builder extends u5_2 implements AiDialogueInfoOrBuilder {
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

        private Builder(b_2 parent) {
            super(parent);
            this.active_ = 0;
            this.dialogueContent_ = "";
        }

        private void buildPartial0(AiDialogueInfo result) {
            int from_bitField0_ = this.bitField0_;
            int to_bitField0_ = 0;
            // Only present fields are copied. The result's bits are ORed in, so they match exactly
            // what was copied.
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
            result.bitField0_ |= to_bitField0_;
        }

        public static final y3_2 getDescriptor() {
            return BleMessage.internal_static_AiDialogueInfo_descriptor;
        }

        @Override
        public AiDialogueInfo build() {
            AiDialogueInfo result = this.buildPartial();
            if (!result.isInitialized()) {
                throw a_2.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public AiDialogueInfo buildPartial() {
            AiDialogueInfo result = new AiDialogueInfo(this);
            // With no presence bits set, the result keeps its constructor defaults and the copy is
            // skipped.
            if (this.bitField0_ != 0) {
                this.buildPartial0(result);
            }

            this.onBuilt();
            return result;
        }

        @Override
        public Builder clear() {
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
            // -5 is ~4, so only active's presence bit is cleared. Likewise -17, -2, -9 and -3
            // clear bits 16, 1, 8 and 2 in the methods below.
            this.bitField0_ &= -5;
            this.active_ = 0;
            this.onChanged();
            return this;
        }

        public Builder clearDialogueContent() {
            // Resets to the default instance's content, the same value the constructors start
            // with.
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
        public y3_2 getDescriptorForType() {
            return BleMessage.internal_static_AiDialogueInfo_descriptor;
        }

        @Override
        public String getDialogueContent() {
            Object ref;
            String result;
            m_2 bs;
            ref = this.dialogueContent_;
            if (!(ref instanceof String)) {
                bs = (m_2) ref;
                result = bs.t();
                if (bs.n()) {
                    this.dialogueContent_ = result;
                }
            } else {
                result = (String) ref;
            }
            return result;
        }

        @Override
        public m_2 getDialogueContentBytes() {
            m_2 result;
            Object ref = this.dialogueContent_;
            if (ref instanceof String) {
                result = m_2.k((String) ref);
                this.dialogueContent_ = result;
            } else {
                result = (m_2) ref;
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
        public h6 internalGetFieldAccessorTable() {
            h6 local1;
            local1 = BleMessage.internal_static_AiDialogueInfo_fieldAccessorTable;
            local1.c(AiDialogueInfo.class, AiDialogueInfo.Builder.class);
            return local1;
        }

        /**
         * Not cached, because setters and clears can change presence at any time.
         */
        @Override
        public final boolean isInitialized() {
            boolean result;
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
        public Builder mergeFrom(q input, d5_2 extensionRegistry) {
            boolean done;
            try {
                // A null registry raises NullPointerException before any input is read.
                if (extensionRegistry == null) {
                    throw null;
                }
                done = false;
                while (!done) {

                    try {
                        try {
                            // lets the checked exception be caught below
                            if (false) {
                                throw (a7_2) null;
                            }
                            // Each tag is the field number times 8 plus the wire type. So 8, 16,
                            // 24 and 32 are varint fields 1 to 4, and 42 is field 5
                            // length-delimited (5*8+2). A tag of 0 ends the loop.
                            int tag = input.F();
                            if (tag == 0) {
                                done = true;
                            } else {
                                if (tag == 8) {
                                    this.dialogueID_ = input.G();
                                    this.bitField0_ |= 1;
                                } else if (tag == 16) {
                                    this.sentenceID_ = input.G();
                                    this.bitField0_ |= 2;
                                } else if (tag == 24) {
                                    tag = input.o();
                                    // A number ActiveType does not list is kept with the unknown
                                    // fields under field 3. active_ and bit 4 keep their earlier
                                    // state, so hasActive() can stay false and build() would then
                                    // throw.
                                    if (ActiveType.forNumber(tag) == null) {
                                        mergeUnknownVarintField(3, tag);
                                    } else {
                                        this.active_ = tag;
                                        this.bitField0_ |= 4;
                                    }

                                } else if (tag == 32) {
                                    this.finishStatus_ = input.l();
                                    this.bitField0_ |= 8;
                                } else if (tag == 42) {
                                    this.dialogueContent_ = input.m();
                                    this.bitField0_ |= 16;
                                } else {
                                    // A false result from parseUnknownField ends the loop, just as
                                    // tag 0 does.
                                    done = !super.parseUnknownField(input, extensionRegistry, tag);
                                }

                            }

                        } catch (a7_2 tag2) {
                            throw tag2.g();
                        }

                    } catch (Throwable e) {
                        // Fields read before the failure stay in the builder, and onChanged() is
                        // still called for them before the exception propagates.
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
        public Builder mergeFrom(h8_2 other) {
            if (other instanceof AiDialogueInfo) {
                return this.mergeFrom((AiDialogueInfo) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(AiDialogueInfo other) {
            // Merging the default instance changes nothing, so it returns early without calling
            // onChanged().
            if (other == AiDialogueInfo.getDefaultInstance()) {
                return this;
            } else {
                // Only fields present in other overwrite this builder. Absent ones leave the
                // current values and bits untouched.
                if (other.hasDialogueID()) {
                    this.setDialogueID(other.getDialogueID());
                }

                if (other.hasSentenceID()) {
                    this.setSentenceID(other.getSentenceID());
                }

                if (other.hasActive()) {
                    this.setActive(other.getActive());
                }

                if (other.hasFinishStatus()) {
                    this.setFinishStatus(other.getFinishStatus());
                }

                if (other.hasDialogueContent()) {
                    // The stored object is copied in whatever form it has, String or m_2, so the
                    // merge does no conversion.
                    this.dialogueContent_ = other.dialogueContent_;
                    this.bitField0_ |= 16;
                    this.onChanged();
                }

                this.mergeUnknownFields(other.getUnknownFields());
                this.onChanged();
                return this;
            }

        }

        public Builder setActive(ActiveType value) {
            if (value == null) {
                // throw null raises NullPointerException, so a null argument leaves the builder
                // unchanged.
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

        public Builder setDialogueContentBytes(m_2 value) {
            if (value == null) {
                throw null;
            } else {
                this.dialogueContent_ = value;
                this.bitField0_ |= 16;
                this.onChanged();
                return this;
            }

        }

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

    public static enum ActiveType implements e9 {
        TypeQuestion(0),
        TypeAnswer(1);

        public static final int TypeAnswer_VALUE = 1;
        public static final int TypeQuestion_VALUE = 0;
        private static final s6_2 internalValueMap;
        private static final ActiveType[] VALUES;
        private final int value;

        static {
            j9_2.a(i9.PUBLIC, ActiveType.class.getName());
            internalValueMap = new s6_2() {
                public ActiveType findValueByNumber(int number) {
                    return ActiveType.forNumber(number);
                }
            };
            VALUES = ActiveType.values();
        }

        ActiveType(int value) {
            this.value = value;
        }

        /**
         * Returns null for any number other than 0 and 1. The callers above treat null as an
         * unlisted value.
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

        public static final d4_2 getDescriptor() {
            return (d4_2) AiDialogueInfo.getDescriptor().m().get(0);
        }

        public static s6_2 internalGetValueMap() {
            return ActiveType.internalValueMap;
        }

        @Deprecated
        public static ActiveType valueOf(int value) {
            return ActiveType.forNumber(value);
        }

        public static ActiveType valueOf(f4_2 desc) {
            if (desc.g == ActiveType.getDescriptor()) {
                return ActiveType.VALUES[desc.c];
            }
            kotlin.ranges.a_2.k("EnumValueDescriptor is not for this type.");
            return null;
        }

        public final d4_2 getDescriptorForType() {
            return ActiveType.getDescriptor();
        }

        @Override
        public final int getNumber() {
            return this.value;
        }

        public final f4_2 getValueDescriptor() {
            // Looks up by ordinal, so the order of the constants must match the order of the
            // values in the descriptor.
            return (f4_2) ActiveType.getDescriptor().m().get(this.ordinal());
        }
    }

}
