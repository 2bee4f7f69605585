/*
 * Holds one protobuf message with five int32 fields: current row, current index, location,
 * highlight length and highlight current index. It also holds a mutable Builder and the static
 * parse entry points. Parsing goes through the shared PARSER, which fills a Builder via
 * Builder.mergeFrom(CodedInputStream) and returns buildPartial(), so a parsed message may lack
 * fields that isInitialized demands. One bit per field in bitField0_ tracks presence, in both the
 * message and the Builder, and that bit drives has*, writeTo, getSerializedSize, equals and
 * hashCode. A built message offers no setters, so isInitialized, the serialized size and the hash
 * are cached on first use.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Message;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.MessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Parser;
import com.google.protobuf.Descriptors;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import app.common.FileExistenceChecker;

/**
 * Both constructors are private, so instances come only from Builder.buildPartial or as
 * DEFAULT_INSTANCE.
 */
public final class TelePlayInfo extends GeneratedMessage implements TelePlayInfoOrBuilder {

    /**
     * Field numbers used on the wire; each equals the number passed to writeInt32 in writeTo and
     * the field part of the tags matched in Builder.mergeFrom, e.g. field 3 gives tag 3 << 3 = 24.
     */
    public static final int CUR_INDEX_FIELD_NUMBER = 2;
    public static final int CUR_ROW_FIELD_NUMBER = 1;
    public static final int HIGHLIGHT_CUR_INDEX_FIELD_NUMBER = 5;
    public static final int HIGHLIGHT_LEN_FIELD_NUMBER = 4;
    public static final int LOCATION_FIELD_NUMBER = 3;
    private static final long serialVersionUID = 0;
    /**
     * Shared instance with no presence bits set; newBuilder starts from it and
     * Builder.mergeFrom(TelePlayInfo) returns early when handed it.
     */
    private static final TelePlayInfo DEFAULT_INSTANCE;
    private static final Parser PARSER;

    static {
        // Checks at class load that the protobuf runtime in use accepts the version declared here;
        // a mismatch throws and the class fails to initialize.
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", TelePlayInfo.class.getName());
        DEFAULT_INSTANCE = new TelePlayInfo();
        // Parser shared by every parseFrom overload and getParserForType; AbstractParser's
        // parseFrom calls parsePartialFrom below and then checks that all required fields are
        // present.
        PARSER = new AbstractParser() {

            @Override
            public TelePlayInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                try {
                    // A fresh Builder per call, so separate parses share no mutable state.
                    Builder builder = TelePlayInfo.newBuilder();
                    try {
                        // keeps the checked catch clauses below legal for the compiler
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        builder.mergeFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        builder.buildPartial();
                        throw e;
                    } catch (UninitializedMessageException e2) {
                        // Missing required fields surface as InvalidProtocolBufferException, the
                        // checked type parser callers expect.
                        InvalidProtocolBufferException failure = e2.asInvalidProtocolBufferException();
                        builder.buildPartial();
                        throw failure;
                    } catch (IOException e3) {
                        // Other I/O failures are wrapped, keeping the original message and cause.
                        InvalidProtocolBufferException failure = new InvalidProtocolBufferException(e3.getMessage(), e3);
                        builder.buildPartial();
                        throw failure;
                    }
                    return builder.buildPartial();
                } catch (Throwable undeclared) {
                    // parsePartialFrom declares no checked exceptions, so the
                    // InvalidProtocolBufferException thrown above escapes through rethrow
                    // unchanged rather than being wrapped again.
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
     * Presence bits: 1 curRow, 2 curIndex, 4 location, 8 highlightLen, 16 highlightCurIndex; a
     * field whose bit is clear holds 0 and is skipped by writeTo.
     */
    private int bitField0_;
    private int curRow_ = 0;
    private int curIndex_ = 0;
    private int location_ = 0;
    private int highlightLen_ = 0;
    private int highlightCurIndex_ = 0;
    /**
     * Cached result of isInitialized: -1 not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * Used by Builder.buildPartial; buildPartial0 then copies field values and presence bits in.
     */
    private TelePlayInfo(GeneratedMessage.Builder builder) {
        super(builder);
    }

    /**
     * Used only for DEFAULT_INSTANCE, leaving every field 0 and no presence bit set.
     */
    private TelePlayInfo() {
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return BleMessage.internal_static_TelePlayInfo_descriptor;
    }

    /**
     * All parseFrom overloads delegate to PARSER; malformed input or a missing required field
     * throws InvalidProtocolBufferException.
     */
    public static TelePlayInfo parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (TelePlayInfo) PARSER.parseFrom(byteBuffer);
    }

    public static TelePlayInfo parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (TelePlayInfo) PARSER.parseFrom(byteBuffer, extensionRegistry);
    }

    public static TelePlayInfo parseFrom(ByteString byteSequence) throws InvalidProtocolBufferException {
        return (TelePlayInfo) PARSER.parseFrom(byteSequence);
    }

    public static TelePlayInfo parseFrom(ByteString byteSequence, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (TelePlayInfo) PARSER.parseFrom(byteSequence, extensionRegistry);
    }

    public static TelePlayInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (TelePlayInfo) PARSER.parseFrom(data);
    }

    public static TelePlayInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (TelePlayInfo) PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * The InputStream and CodedInputStream overloads declare IOException; the byte-array, ByteBuffer and ByteString
     * overloads do not.
     */
    public static TelePlayInfo parseFrom(InputStream input) throws IOException {
        return (TelePlayInfo) GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static TelePlayInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (TelePlayInfo) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static TelePlayInfo parseFrom(CodedInputStream codedReader) throws IOException {
        return (TelePlayInfo) GeneratedMessage.parseWithIOException(PARSER, codedReader);
    }

    public static TelePlayInfo parseFrom(CodedInputStream codedReader, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (TelePlayInfo) GeneratedMessage.parseWithIOException(PARSER, codedReader, extensionRegistry);
    }

    /**
     * Reads a varint length prefix, then exactly that many bytes as one message, so several
     * messages can be read in turn from one stream; returns null when the stream is already at its
     * end.
     */
    public static TelePlayInfo parseDelimitedFrom(InputStream input) throws IOException {
        return (TelePlayInfo) GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
    }

    public static TelePlayInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (TelePlayInfo) GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies only the fields present in prototype onto a fresh builder.
     */
    public static Builder newBuilder(TelePlayInfo prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static TelePlayInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser parser() {
        return PARSER;
    }

    /**
     * Reflective getField and hasField go through this table, which is set up lazily on first use
     * for both the message and Builder classes.
     */
    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessage.FieldAccessorTable fieldAccessorTable = BleMessage.internal_static_TelePlayInfo_fieldAccessorTable;
        fieldAccessorTable.ensureFieldAccessorsInitialized(TelePlayInfo.class, Builder.class);
        return fieldAccessorTable;
    }

    /**
     * Each has* tests one presence bit; the matching get* returns the stored value, which is 0
     * while that bit is clear.
     */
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
        // Caching holds because a built message's fields never change after buildPartial returns
        // it.
        byte state = this.memoizedIsInitialized;
        if (state == 1) {
            return true;
        }
        if (state == 0) {
            return false;
        }
        // All five fields must be present; the first missing one records 0 and returns false.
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
    public void writeTo(CodedOutputStream output) throws IOException {
        // Only fields with their presence bit set are written, in field-number order, followed by
        // any unknown fields kept from parsing.
        if ((this.bitField0_ & 1) != 0) {
            output.writeInt32(1, this.curRow_);
        }
        if ((this.bitField0_ & 2) != 0) {
            output.writeInt32(2, this.curIndex_);
        }
        if ((this.bitField0_ & 4) != 0) {
            output.writeInt32(3, this.location_);
        }
        if ((this.bitField0_ & 8) != 0) {
            output.writeInt32(4, this.highlightLen_);
        }
        if ((this.bitField0_ & 16) != 0) {
            output.writeInt32(5, this.highlightCurIndex_);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size;
        // memoizedSize is -1 until first computed.
        int cachedSize = this.memoizedSize;
        if (cachedSize != -1) {
            return cachedSize;
        }
        if ((this.bitField0_ & 1) != 0) {
            // Each present field costs one tag byte plus its varint: curRow = 5 alone gives 1 + 1
            // = 2 bytes, while -1 takes 1 + 10 = 11 bytes because negative int32 values are
            // sign-extended to 64 bits.
            size = CodedOutputStream.computeInt32Size(1, this.curRow_) + 0;
        } else {
            size = 0;
        }
        if ((this.bitField0_ & 2) != 0) {
            size += CodedOutputStream.computeInt32Size(2, this.curIndex_);
        }
        if ((this.bitField0_ & 4) != 0) {
            size += CodedOutputStream.computeInt32Size(3, this.location_);
        }
        if ((this.bitField0_ & 8) != 0) {
            size += CodedOutputStream.computeInt32Size(4, this.highlightLen_);
        }
        if ((this.bitField0_ & 16) != 0) {
            size += CodedOutputStream.computeInt32Size(5, this.highlightCurIndex_);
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
        // Objects of any other type are compared by the superclass.
        if (!(obj instanceof TelePlayInfo)) {
            return super.equals(obj);
        }
        TelePlayInfo teleInfo = (TelePlayInfo) obj;
        // A field matches when both sides lack it, whatever values they store, or both have it
        // with the same value; unknown fields must match as well.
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
        // The last check is inverted: an absent or equal highlightCurIndex falls through to the
        // unknown-field comparison.
        if (!hasHighlightCurIndex() || getHighlightCurIndex() == teleInfo.getHighlightCurIndex()) {
            return getUnknownFields().equals(teleInfo.getUnknownFields());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // 0 means not yet cached, so a hash that happens to compute to 0 is recomputed on every
        // call.
        int cachedHash = this.memoizedHashCode;
        if (cachedHash != 0) {
            return cachedHash;
        }
        // Starts from the descriptor's hash; for each present field it passes the running hash and
        // field number to FileExistenceChecker.mixHash and adds the field's value, so absent
        // fields contribute nothing.
        int hashCombine = getDescriptor().hashCode() + 779;
        if (hasCurRow()) {
            hashCombine = FileExistenceChecker.mixHash(hashCombine, 37, 1, 53) + getCurRow();
        }
        if (hasCurIndex()) {
            hashCombine = FileExistenceChecker.mixHash(hashCombine, 37, 2, 53) + getCurIndex();
        }
        if (hasLocation()) {
            hashCombine = FileExistenceChecker.mixHash(hashCombine, 37, 3, 53) + getLocation();
        }
        if (hasHighlightLen()) {
            hashCombine = FileExistenceChecker.mixHash(hashCombine, 37, 4, 53) + getHighlightLen();
        }
        if (hasHighlightCurIndex()) {
            hashCombine = FileExistenceChecker.mixHash(hashCombine, 37, 5, 53) + getHighlightCurIndex();
        }
        int hashCode = (hashCombine * 29) + getUnknownFields().hashCode();
        this.memoizedHashCode = hashCode;
        return hashCode;
    }

    @Override
    public TelePlayInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Builder newBuilderForType(AbstractMessage.BuilderParent builderParent) {
        return new Builder(builderParent);
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to merge, so a plain new Builder gives the same content
        // without the merge.
        if (this == DEFAULT_INSTANCE) {
            return new Builder();
        }
        return new Builder().mergeFrom(this);
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Setters store a value and set its presence bit, clear* methods reset both, and build or
     * buildPartial copy the present fields into a new TelePlayInfo.
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder> implements TelePlayInfoOrBuilder {
        /**
         * Same bit per field as the message's bitField0_, which lets buildPartial0 copy bits
         * directly.
         */
        private int bitField0_;
        private int curIndex_;
        private int curRow_;
        private int highlightCurIndex_;
        private int highlightLen_;
        private int location_;

        public static final Descriptors.Descriptor getDescriptor() {
            return BleMessage.internal_static_TelePlayInfo_descriptor;
        }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessage.FieldAccessorTable fieldAccessorTable = BleMessage.internal_static_TelePlayInfo_fieldAccessorTable;
            fieldAccessorTable.ensureFieldAccessorsInitialized(TelePlayInfo.class, Builder.class);
            return fieldAccessorTable;
        }

        private Builder() {
        }

        private Builder(AbstractMessage.BuilderParent parent) {
            super(parent);
        }

        @Override
        public Builder clear() {
            // Resets presence bits and values together, so a cleared builder builds the same
            // content as the default instance.
            super.clear();
            this.bitField0_ = 0;
            this.curRow_ = 0;
            this.curIndex_ = 0;
            this.location_ = 0;
            this.highlightLen_ = 0;
            this.highlightCurIndex_ = 0;
            return this;
        }


        @Override // com.dravelio.glasses.conn.protos.TelePlayInfoOrBuilder
        public Descriptors.Descriptor getDescriptorForType() {
            return BleMessage.internal_static_TelePlayInfo_descriptor;
        }

        @Override // com.dravelio.glasses.conn.protos.TelePlayInfoOrBuilder
        public TelePlayInfo getDefaultInstanceForType() {
            return TelePlayInfo.getDefaultInstance();
        }

        @Override
        public TelePlayInfo build() {
            TelePlayInfo result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            // Thrown when any of the five fields is unset; buildPartial would return the
            // incomplete message instead.
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }

        @Override
        public TelePlayInfo buildPartial() {
            TelePlayInfo result = new TelePlayInfo(this);
            // With no bit set there is nothing to copy, and the new message already holds 0 in
            // every field.
            if (this.bitField0_ != 0) {
                buildPartial0(result);
            }
            onBuilt();
            return result;
        }

        private void buildPartial0(TelePlayInfo result) {
            // Copies only present fields and their bits: a builder with bitField0_ = 5 (curRow and
            // location) yields a message whose bitField0_ is 5 and whose other three fields stay
            // 0.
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
            // ORed into result, which has no bits set because it was just constructed.
            result.bitField0_ |= to_bitField0_;
        }

        @Override
        public Builder mergeFrom(Message other) {
            // Other message types go through the superclass's reflective merge.
            if (other instanceof TelePlayInfo) {
                return mergeFrom((TelePlayInfo) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(TelePlayInfo other) {
            if (other == TelePlayInfo.getDefaultInstance()) {
                return this;
            }
            // Only fields present in other overwrite; absent ones keep this builder's values, so a
            // builder with curRow 1 merged with an other holding only location 7 ends with curRow
            // 1 and location 7.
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

        /**
         * Not cached like the message's version, because builder fields can change between calls.
         */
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
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            try {
                // Throws NullPointerException when extensionRegistry is null, before any input is
                // read.
                extensionRegistry.getClass();
                boolean done = false;
                try {
                    while (!done) {
                        // keeps the checked catch clause below legal for the compiler
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        // A tag is field number << 3 | wire type; all five fields are varints
                        // (wire type 0), so fields 1 to 5 give tags 8, 16, 24, 32 and 40, and tag
                        // 0 means the input has ended.
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            // A field repeated in the input overwrites the earlier value, so the
                            // last occurrence wins.
                            this.curRow_ = input.readInt32();
                            this.bitField0_ |= 1;
                        } else if (tag == 16) {
                            this.curIndex_ = input.readInt32();
                            this.bitField0_ |= 2;
                        } else if (tag == 24) {
                            this.location_ = input.readInt32();
                            this.bitField0_ |= 4;
                        } else if (tag == 32) {
                            this.highlightLen_ = input.readInt32();
                            this.bitField0_ |= 8;
                        } else if (tag != 40) {
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                        } else {
                            this.highlightCurIndex_ = input.readInt32();
                            this.bitField0_ |= 16;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Gives back the underlying IOException when this exception only wraps one,
                    // otherwise this exception itself.
                    throw e.unwrapIOException();
                } finally {
                    // Runs even on failure, so fields read before the error stay set in this
                    // builder and any parent builder is still notified.
                    onChanged();
                }
                return this;
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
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
            // Every setter marks the field present even for 0, so setCurRow(0) still counts toward
            // isInitialized and is written by writeTo.
            this.curRow_ = value;
            this.bitField0_ |= 1;
            onChanged();
            return this;
        }

        public Builder clearCurRow() {
            // -2 is ~1 in two's complement, so only the curRow bit is cleared; the clear* methods
            // below use -3, -5, -9 and -17 the same way for bits 2, 4, 8 and 16.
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
