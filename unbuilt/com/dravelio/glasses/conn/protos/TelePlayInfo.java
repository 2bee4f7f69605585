package com.dravelio.glasses.conn.protos;

import com.google.protobuf.a7_2;
import com.google.protobuf.a_2;
import com.google.protobuf.b_2;
import com.google.protobuf.d5_2;
import com.google.protobuf.g8_2;
import com.google.protobuf.g_2;
import com.google.protobuf.h6;
import com.google.protobuf.h8_2;
import com.google.protobuf.i9;
import com.google.protobuf.j8_2;
import com.google.protobuf.j9_2;
import com.google.protobuf.k6_2;
import com.google.protobuf.k8_2;
import com.google.protobuf.m_2;
import com.google.protobuf.q;
import com.google.protobuf.t_2;
import com.google.protobuf.u5_2;
import com.google.protobuf.x8_2;
import com.google.protobuf.y3_2;
import com.google.protobuf.y9_2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import util.FileExistenceChecker;

/**
 * Protobuf message with five int fields, all required: build() and isInitialized() reject a
 * message that lacks any of them. Presence is kept in bitField0_: 1 curRow, 2 curIndex, 4
 * location, 8 highlightLen, 16 highlightCurIndex.
 */
public final class TelePlayInfo extends k6_2 implements TelePlayInfoOrBuilder {

    /**
     * Field numbers fix the wire tags: tag = field number * 8 + wire type 0. CUR_ROW 1 gives tag
     * 8, HIGHLIGHT_CUR_INDEX 5 gives tag 40. Renumbering breaks compatibility with data already
     * encoded.
     */
    public static final int CUR_INDEX_FIELD_NUMBER = 2;
    public static final int CUR_ROW_FIELD_NUMBER = 1;
    public static final int HIGHLIGHT_CUR_INDEX_FIELD_NUMBER = 5;
    public static final int HIGHLIGHT_LEN_FIELD_NUMBER = 4;
    public static final int LOCATION_FIELD_NUMBER = 3;
    private static final long serialVersionUID = 0;
    private static final TelePlayInfo DEFAULT_INSTANCE;
    private static final x8_2 PARSER;

    static {
        j9_2.a(i9.PUBLIC, TelePlayInfo.class.getName());
        // The default instance has no presence bits set, so it fails isInitialized(). Code that
        // compares against it relies on it being this one shared object.
        DEFAULT_INSTANCE = new TelePlayInfo();
        PARSER = new g_2() {

            @Override
            public TelePlayInfo parsePartialFrom(q input, d5_2 extensionRegistry) {
                try {
                    Builder builder = TelePlayInfo.newBuilder();
                    try {
                        // keeps the checked catch clauses below legal for the compiler
                        if (false) {
                            throw (a7_2) null;
                        }
                        builder.mergeFrom(input, extensionRegistry);
                    } catch (a7_2 e) {
                        builder.buildPartial();
                        throw e;
                    } catch (y9_2 e2) {
                        a7_2 failure = e2.a();
                        builder.buildPartial();
                        throw failure;
                    } catch (IOException e3) {
                        a7_2 failure = new a7_2(e3.getMessage(), e3);
                        builder.buildPartial();
                        throw failure;
                    }
                    return builder.buildPartial();
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            // Rethrows checked exceptions without declaring them.
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        };
    }

    /**
     * Presence bits for the five fields. A field holding 0 with its bit set is "set to 0", which
     * differs from "unset".
     */
    private int bitField0_;
    private int curRow_ = 0;
    private int curIndex_ = 0;
    private int location_ = 0;
    private int highlightLen_ = 0;
    private int highlightCurIndex_ = 0;
    /**
     * -1 means not yet computed, 0 means a required field is missing, 1 means all five are
     * present. The cache is sound because a built message is never changed.
     */
    private byte memoizedIsInitialized = -1;

    private TelePlayInfo(u5_2 builder) {
        super(builder);
    }

    private TelePlayInfo() {
    }

    public static final y3_2 getDescriptor() {
        return BleMessage.internal_static_TelePlayInfo_descriptor;
    }

    public static TelePlayInfo parseFrom(ByteBuffer byteBuffer) {
        return (TelePlayInfo) PARSER.parseFrom(byteBuffer);
    }

    public static TelePlayInfo parseFrom(ByteBuffer byteBuffer, d5_2 extensionRegistry) {
        return (TelePlayInfo) PARSER.parseFrom(byteBuffer, extensionRegistry);
    }

    public static TelePlayInfo parseFrom(m_2 byteSequence) {
        return (TelePlayInfo) PARSER.parseFrom(byteSequence);
    }

    public static TelePlayInfo parseFrom(m_2 byteSequence, d5_2 extensionRegistry) {
        return (TelePlayInfo) PARSER.parseFrom(byteSequence, extensionRegistry);
    }

    public static TelePlayInfo parseFrom(byte[] data) {
        return (TelePlayInfo) PARSER.parseFrom(data);
    }

    public static TelePlayInfo parseFrom(byte[] data, d5_2 extensionRegistry) {
        return (TelePlayInfo) PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * The InputStream and q overloads declare IOException; the byte-array, ByteBuffer and m_2
     * overloads do not.
     */
    public static TelePlayInfo parseFrom(InputStream input) throws IOException {
        return (TelePlayInfo) k6_2.parseWithIOException(PARSER, input);
    }

    public static TelePlayInfo parseFrom(InputStream input, d5_2 extensionRegistry) throws IOException {
        return (TelePlayInfo) k6_2.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static TelePlayInfo parseFrom(q codedReader) throws IOException {
        return (TelePlayInfo) k6_2.parseWithIOException(PARSER, codedReader);
    }

    public static TelePlayInfo parseFrom(q codedReader, d5_2 extensionRegistry) throws IOException {
        return (TelePlayInfo) k6_2.parseWithIOException(PARSER, codedReader, extensionRegistry);
    }

    /**
     * Reads one length-prefixed message, so several can be read in turn from the same stream.
     */
    public static TelePlayInfo parseDelimitedFrom(InputStream input) throws IOException {
        return (TelePlayInfo) k6_2.parseDelimitedWithIOException(PARSER, input);
    }

    public static TelePlayInfo parseDelimitedFrom(InputStream input, d5_2 extensionRegistry) throws IOException {
        return (TelePlayInfo) k6_2.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts empty, then copies only the fields the prototype has set.
     */
    public static Builder newBuilder(TelePlayInfo prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static TelePlayInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static x8_2 parser() {
        return PARSER;
    }

    @Override
    public h6 internalGetFieldAccessorTable() {
        h6 fieldAccessorTable = BleMessage.internal_static_TelePlayInfo_fieldAccessorTable;
        fieldAccessorTable.c(TelePlayInfo.class, Builder.class);
        return fieldAccessorTable;
    }

    @Override // com.dravelio.glasses.conn.protos.TelePlayInfoOrBuilder
    public boolean hasCurRow() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override // com.dravelio.glasses.conn.protos.TelePlayInfoOrBuilder
    public int getCurRow() {
        return this.curRow_;
    }

    @Override // com.dravelio.glasses.conn.protos.TelePlayInfoOrBuilder
    public boolean hasCurIndex() {
        return (this.bitField0_ & 2) != 0;
    }

    @Override // com.dravelio.glasses.conn.protos.TelePlayInfoOrBuilder
    public int getCurIndex() {
        return this.curIndex_;
    }

    @Override // com.dravelio.glasses.conn.protos.TelePlayInfoOrBuilder
    public boolean hasLocation() {
        return (this.bitField0_ & 4) != 0;
    }

    @Override // com.dravelio.glasses.conn.protos.TelePlayInfoOrBuilder
    public int getLocation() {
        return this.location_;
    }

    @Override // com.dravelio.glasses.conn.protos.TelePlayInfoOrBuilder
    public boolean hasHighlightLen() {
        return (this.bitField0_ & 8) != 0;
    }

    @Override // com.dravelio.glasses.conn.protos.TelePlayInfoOrBuilder
    public int getHighlightLen() {
        return this.highlightLen_;
    }

    @Override // com.dravelio.glasses.conn.protos.TelePlayInfoOrBuilder
    public boolean hasHighlightCurIndex() {
        return (this.bitField0_ & 16) != 0;
    }

    @Override // com.dravelio.glasses.conn.protos.TelePlayInfoOrBuilder
    public int getHighlightCurIndex() {
        return this.highlightCurIndex_;
    }

    @Override
    public final boolean isInitialized() {
        // Takes a fast path when the answer is already cached as 1 or 0.
        byte state = this.memoizedIsInitialized;
        if (state == 1) {
            return true;
        }
        if (state == 0) {
            return false;
        }
        if (!hasCurRow()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if (!hasCurIndex()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if (!hasLocation()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if (!hasHighlightLen()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if (!hasHighlightCurIndex()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    @Override
    public void writeTo(t_2 output) throws IOException {
        // Writes only fields whose presence bit is set, in field-number order, then the unknown
        // fields. This must count exactly what getSerializedSize() counts.
        if ((this.bitField0_ & 1) != 0) {
            output.v(1, this.curRow_);
        }
        if ((this.bitField0_ & 2) != 0) {
            output.v(2, this.curIndex_);
        }
        if ((this.bitField0_ & 4) != 0) {
            output.v(3, this.location_);
        }
        if ((this.bitField0_ & 8) != 0) {
            output.v(4, this.highlightLen_);
        }
        if ((this.bitField0_ & 16) != 0) {
            output.v(5, this.highlightCurIndex_);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size;
        // -1 means the size is not cached yet.
        int cachedSize = this.memoizedSize;
        if (cachedSize != -1) {
            return cachedSize;
        }
        if ((this.bitField0_ & 1) != 0) {
            // This first present field sets size directly; each later field adds to it.
            size = t_2.d(1, this.curRow_) + 0;
        } else {
            size = 0;
        }
        if ((this.bitField0_ & 2) != 0) {
            size += t_2.d(2, this.curIndex_);
        }
        if ((this.bitField0_ & 4) != 0) {
            size += t_2.d(3, this.location_);
        }
        if ((this.bitField0_ & 8) != 0) {
            size += t_2.d(4, this.highlightLen_);
        }
        if ((this.bitField0_ & 16) != 0) {
            size += t_2.d(5, this.highlightCurIndex_);
        }
        int serializedSize = size + getUnknownFields().getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // A non-TelePlayInfo argument goes to super.equals rather than returning false.
        if (!(obj instanceof TelePlayInfo)) {
            return super.equals(obj);
        }
        TelePlayInfo teleInfo = (TelePlayInfo) obj;
        // Presence must match as well as value, so an unset field never equals one set to 0.
        if (hasCurRow() != teleInfo.hasCurRow()) {
            return false;
        }
        if (hasCurRow() && getCurRow() != teleInfo.getCurRow()) {
            return false;
        }
        if (hasCurIndex() != teleInfo.hasCurIndex()) {
            return false;
        }
        if (hasCurIndex() && getCurIndex() != teleInfo.getCurIndex()) {
            return false;
        }
        if (hasLocation() != teleInfo.hasLocation()) {
            return false;
        }
        if (hasLocation() && getLocation() != teleInfo.getLocation()) {
            return false;
        }
        if (hasHighlightLen() != teleInfo.hasHighlightLen()) {
            return false;
        }
        if (hasHighlightLen() && getHighlightLen() != teleInfo.getHighlightLen()) {
            return false;
        }
        if (hasHighlightCurIndex() != teleInfo.hasHighlightCurIndex()) {
            return false;
        }
        // Once all five fields match, the unknown fields decide the result.
        if (!hasHighlightCurIndex() || getHighlightCurIndex() == teleInfo.getHighlightCurIndex()) {
            return getUnknownFields().equals(teleInfo.getUnknownFields());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // 0 means not cached, so a message whose hash really is 0 is recomputed on every call.
        int cachedHash = this.memoizedHashCode;
        if (cachedHash != 0) {
            return cachedHash;
        }
        // Each present field is mixed with its own field number before its value is added. Fields
        // with equal values in different slots therefore hash differently.
        int hashCombine = getDescriptor().hashCode() + 779;
        if (hasCurRow()) {
            hashCombine = FileExistenceChecker.hashCombine(hashCombine, 37, 1, 53) + getCurRow();
        }
        if (hasCurIndex()) {
            hashCombine = FileExistenceChecker.hashCombine(hashCombine, 37, 2, 53) + getCurIndex();
        }
        if (hasLocation()) {
            hashCombine = FileExistenceChecker.hashCombine(hashCombine, 37, 3, 53) + getLocation();
        }
        if (hasHighlightLen()) {
            hashCombine = FileExistenceChecker.hashCombine(hashCombine, 37, 4, 53) + getHighlightLen();
        }
        if (hasHighlightCurIndex()) {
            hashCombine = FileExistenceChecker.hashCombine(hashCombine, 37, 5, 53) + getHighlightCurIndex();
        }
        int hashCode = (hashCombine * 29) + getUnknownFields().hashCode();
        this.memoizedHashCode = hashCode;
        return hashCode;
    }

    @Override
    public k8_2 getDefaultInstanceForType() {
        return getDefaultInstanceForType_2();
    }

    @Override
    public TelePlayInfo getDefaultInstanceForType_2() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Builder newBuilderForType(b_2 builderParent) {
        return new Builder(builderParent);
    }

    @Override
    public Builder toBuilder() {
        // A fresh builder already matches the default instance, so the merge is skipped.
        if (this == DEFAULT_INSTANCE) {
            return new Builder();
        }
        return new Builder().mergeFrom(this);
    }

    @Override
    public x8_2 getParserForType() {
        return PARSER;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Mutable counterpart of TelePlayInfo. It tracks presence in its own bitField0_ with the same
     * bit layout as the message.
     */
    public static final class Builder extends u5_2 implements TelePlayInfoOrBuilder {
        private int bitField0_;
        private int curIndex_;
        private int curRow_;
        private int highlightCurIndex_;
        private int highlightLen_;
        private int location_;

        public static final y3_2 getDescriptor() {
            return BleMessage.internal_static_TelePlayInfo_descriptor;
        }

        @Override
        public h6 internalGetFieldAccessorTable() {
            h6 fieldAccessorTable = BleMessage.internal_static_TelePlayInfo_fieldAccessorTable;
            fieldAccessorTable.c(TelePlayInfo.class, Builder.class);
            return fieldAccessorTable;
        }

        private Builder() {
        }

        private Builder(b_2 parent) {
            super(parent);
        }

        @Override
        public Builder clear() {
            super.clear();
            this.bitField0_ = 0;
            this.curRow_ = 0;
            this.curIndex_ = 0;
            this.location_ = 0;
            this.highlightLen_ = 0;
            this.highlightCurIndex_ = 0;
            return this;
        }

        /**
         * clear_2, clear_3 and clear_4 return the same clear() under the return types their
         * supertypes declare.
         */
        public g8_2 clear_2() {
            return clear();
        }

        public j8_2 clear_3() {
            return clear();
        }

        public a_2 clear_4() {
            return clear();
        }

        @Override // com.dravelio.glasses.conn.protos.TelePlayInfoOrBuilder
        public y3_2 getDescriptorForType() {
            return BleMessage.internal_static_TelePlayInfo_descriptor;
        }

        @Override
        public k8_2 getDefaultInstanceForType() {
            return getDefaultInstanceForType_2();
        }

        @Override // com.dravelio.glasses.conn.protos.TelePlayInfoOrBuilder
        public TelePlayInfo getDefaultInstanceForType_2() {
            return TelePlayInfo.getDefaultInstance();
        }

        @Override
        public TelePlayInfo build() {
            TelePlayInfo result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            throw a_2.newUninitializedMessageException(result);
        }

        @Override
        public TelePlayInfo buildPartial() {
            TelePlayInfo result = new TelePlayInfo(this);
            // With no bits set there is nothing to copy, and the result keeps all fields at 0.
            if (this.bitField0_ != 0) {
                buildPartial0(result);
            }
            onBuilt();
            return result;
        }

        /**
         * Copies only fields that are set and ORs their bits into the result. Unset fields stay 0
         * and unset in the result.
         */
        private void buildPartial0(TelePlayInfo result) {
            int from_bitField0_ = this.bitField0_;
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 1) != 0) {
                result.curRow_ = this.curRow_;
                to_bitField0_ = 0 | 1;
            }
            if ((from_bitField0_ & 2) != 0) {
                result.curIndex_ = this.curIndex_;
                to_bitField0_ |= 2;
            }
            if ((from_bitField0_ & 4) != 0) {
                result.location_ = this.location_;
                to_bitField0_ |= 4;
            }
            if ((from_bitField0_ & 8) != 0) {
                result.highlightLen_ = this.highlightLen_;
                to_bitField0_ |= 8;
            }
            if ((from_bitField0_ & 16) != 0) {
                result.highlightCurIndex_ = this.highlightCurIndex_;
                to_bitField0_ |= 16;
            }
            result.bitField0_ |= to_bitField0_;
        }

        @Override
        public g8_2 mergeFrom(h8_2 other) {
            return mergeFrom_27(other);
        }

        @Override
        public Builder mergeFrom_27(h8_2 other) {
            if (other instanceof TelePlayInfo) {
                return mergeFrom((TelePlayInfo) other);
            }
            super.mergeFrom_27(other);
            return this;
        }

        public Builder mergeFrom(TelePlayInfo other) {
            // Merging the default instance changes nothing, so it returns at once.
            if (other == TelePlayInfo.getDefaultInstance()) {
                return this;
            }
            // Only fields set in other overwrite this builder. A field unset there keeps this
            // builder's current value.
            if (other.hasCurRow()) {
                setCurRow(other.getCurRow());
            }
            if (other.hasCurIndex()) {
                setCurIndex(other.getCurIndex());
            }
            if (other.hasLocation()) {
                setLocation(other.getLocation());
            }
            if (other.hasHighlightLen()) {
                setHighlightLen(other.getHighlightLen());
            }
            if (other.hasHighlightCurIndex()) {
                setHighlightCurIndex(other.getHighlightCurIndex());
            }
            mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            if (!hasCurRow()) {
                return false;
            }
            if (!hasCurIndex()) {
                return false;
            }
            if (!hasLocation()) {
                return false;
            }
            if (!hasHighlightLen()) {
                return false;
            }
            if (!hasHighlightCurIndex()) {
                return false;
            }
            return true;
        }

        @Override
        public Builder mergeFrom(q input, d5_2 extensionRegistry) {
            try {
                // Throws NullPointerException for a null registry before any input is read.
                extensionRegistry.getClass();
                boolean done = false;
                try {
                    while (!done) {
                        // keeps the checked catch clause below legal for the compiler
                        if (false) {
                            throw (a7_2) null;
                        }
                        int tag = input.F();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            this.curRow_ = input.t();
                            this.bitField0_ |= 1;
                        } else if (tag == 16) {
                            this.curIndex_ = input.t();
                            this.bitField0_ |= 2;
                        } else if (tag == 24) {
                            this.location_ = input.t();
                            this.bitField0_ |= 4;
                        } else if (tag == 32) {
                            this.highlightLen_ = input.t();
                            this.bitField0_ |= 8;
                        } else if (tag != 40) {
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                        } else {
                            this.highlightCurIndex_ = input.t();
                            this.bitField0_ |= 16;
                        }
                    }
                } catch (a7_2 e) {
                    throw e.g();
                } finally {
                    // Runs even when parsing fails, so fields read before the error stay set in
                    // this builder.
                    onChanged();
                }
                return this;
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        @Override
        public a_2 mergeFrom_29(q input, d5_2 extensionRegistry) {
            return mergeFrom(input, extensionRegistry);
        }

        public g8_2 mergeFrom_30(q input, d5_2 extensionRegistry) {
            return mergeFrom(input, extensionRegistry);
        }

        @Override // com.dravelio.glasses.conn.protos.TelePlayInfoOrBuilder
        public boolean hasCurRow() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override // com.dravelio.glasses.conn.protos.TelePlayInfoOrBuilder
        public int getCurRow() {
            return this.curRow_;
        }

        public Builder setCurRow(int value) {
            this.curRow_ = value;
            this.bitField0_ |= 1;
            onChanged();
            return this;
        }

        public Builder clearCurRow() {
            // -2 is ~1 and clears only the curRow bit; the masks below are ~2, ~4, ~8 and ~16.
            this.bitField0_ &= -2;
            this.curRow_ = 0;
            onChanged();
            return this;
        }

        @Override // com.dravelio.glasses.conn.protos.TelePlayInfoOrBuilder
        public boolean hasCurIndex() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override // com.dravelio.glasses.conn.protos.TelePlayInfoOrBuilder
        public int getCurIndex() {
            return this.curIndex_;
        }

        public Builder setCurIndex(int value) {
            this.curIndex_ = value;
            this.bitField0_ |= 2;
            onChanged();
            return this;
        }

        public Builder clearCurIndex() {
            this.bitField0_ &= -3;
            this.curIndex_ = 0;
            onChanged();
            return this;
        }

        @Override // com.dravelio.glasses.conn.protos.TelePlayInfoOrBuilder
        public boolean hasLocation() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override // com.dravelio.glasses.conn.protos.TelePlayInfoOrBuilder
        public int getLocation() {
            return this.location_;
        }

        public Builder setLocation(int value) {
            this.location_ = value;
            this.bitField0_ |= 4;
            onChanged();
            return this;
        }

        public Builder clearLocation() {
            this.bitField0_ &= -5;
            this.location_ = 0;
            onChanged();
            return this;
        }

        @Override // com.dravelio.glasses.conn.protos.TelePlayInfoOrBuilder
        public boolean hasHighlightLen() {
            return (this.bitField0_ & 8) != 0;
        }

        @Override // com.dravelio.glasses.conn.protos.TelePlayInfoOrBuilder
        public int getHighlightLen() {
            return this.highlightLen_;
        }

        public Builder setHighlightLen(int value) {
            this.highlightLen_ = value;
            this.bitField0_ |= 8;
            onChanged();
            return this;
        }

        public Builder clearHighlightLen() {
            this.bitField0_ &= -9;
            this.highlightLen_ = 0;
            onChanged();
            return this;
        }

        @Override // com.dravelio.glasses.conn.protos.TelePlayInfoOrBuilder
        public boolean hasHighlightCurIndex() {
            return (this.bitField0_ & 16) != 0;
        }

        @Override // com.dravelio.glasses.conn.protos.TelePlayInfoOrBuilder
        public int getHighlightCurIndex() {
            return this.highlightCurIndex_;
        }

        public Builder setHighlightCurIndex(int value) {
            this.highlightCurIndex_ = value;
            this.bitField0_ |= 16;
            onChanged();
            return this;
        }

        public Builder clearHighlightCurIndex() {
            this.bitField0_ &= -17;
            this.highlightCurIndex_ = 0;
            onChanged();
            return this;
        }

        // Rethrows checked exceptions without declaring them.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
