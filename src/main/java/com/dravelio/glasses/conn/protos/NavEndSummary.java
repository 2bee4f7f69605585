/*
 * Holds a message of three fields: a NavResult outcome and two unsigned 32-bit counts, each
 * tracked for presence by one bit of bitField0_ (1 for result, 2 for distance, 4 for duration). A
 * Builder gathers values through setters, through mergeFrom of another summary or through
 * mergeFrom of an encoded stream, and buildPartial copies only the flagged fields into a new
 * message. PARSER wraps that stream path, and every static parseFrom goes through it. All three
 * fields are required: isInitialized is false unless all three bits are set, and build throws in
 * that case. writeTo, getSerializedSize, equals and hashCode read the same bits, so an unset field
 * is skipped rather than treated as zero.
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
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import app.common.FileExistenceChecker;

public final class NavEndSummary extends GeneratedMessage implements NavEndSummaryOrBuilder {
    public static final int RESULT_FIELD_NUMBER = 1;
    public static final int TOTAL_DISTANCE_M_FIELD_NUMBER = 2;
    public static final int TOTAL_DURATION_S_FIELD_NUMBER = 3;
    /**
     * Shared empty message with no bits set; newBuilder starts from it, and
     * mergeFrom(NavEndSummary) compares against it by identity to skip merging.
     */
    private static final NavEndSummary DEFAULT_INSTANCE;
    private static final Parser<NavEndSummary> PARSER;
    private static final long serialVersionUID = 0;
    /**
     * Presence bits: 1 means result_ was set, 2 means totalDistanceM_, 4 means totalDurationS_; a
     * field whose bit is clear reads as 0 but is neither written nor compared.
     */
    private int bitField0_;
    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means false, 1 means true.
     */
    private byte memoizedIsInitialized;
    /**
     * Raw enum number rather than a NavResult, so a stored number is returned as Finished by
     * getResult when forNumber does not know it.
     */
    private int result_;
    private int totalDistanceM_;
    private int totalDurationS_;

    public static final class Builder extends GeneratedMessage.Builder<Builder> implements NavEndSummaryOrBuilder {
        private int bitField0_;
        private int result_;
        private int totalDistanceM_;
        private int totalDurationS_;

        public static final Descriptors.Descriptor getDescriptor() {
            return BleMessage.internal_static_NavEndSummary_descriptor;
        }

        /**
         * Copies each field whose builder bit is set and collects those bits in i, so the message
         * ends up with exactly the builder's presence bits; unset fields keep the constructor's 0.
         */
        private void buildPartial0(NavEndSummary navEndSummary) {
            int i;
            int i2 = this.bitField0_;
            if ((i2 & 1) != 0) {
                navEndSummary.result_ = this.result_;
                i = 1;
            } else {
                i = 0;
            }
            if ((i2 & 2) != 0) {
                navEndSummary.totalDistanceM_ = this.totalDistanceM_;
                i |= 2;
            }
            if ((i2 & 4) != 0) {
                navEndSummary.totalDurationS_ = this.totalDurationS_;
                i |= 4;
            }
            // OR-ed into the message's bits, which start at 0 on a fresh message, so the result
            // equals the builder's bits.
            navEndSummary.bitField0_ |= i;
        }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessage.FieldAccessorTable fieldAccessorTable = BleMessage.internal_static_NavEndSummary_fieldAccessorTable;
            fieldAccessorTable.ensureFieldAccessorsInitialized(NavEndSummary.class, Builder.class);
            return fieldAccessorTable;
        }

        /**
         * Recomputed on every call, with no cache, because the builder's bits change with each
         * setter and clear.
         */
        @Override
        public final boolean isInitialized() {
            if (!hasResult() || !hasTotalDistanceM() || !hasTotalDurationS()) {
                return false;
            }
            return true;
        }

        public Builder clearResult() {
            // -2 is every bit except 1, so only the result flag is cleared; -3 and -5 below clear
            // bits 2 and 4 the same way.
            this.bitField0_ &= -2;
            this.result_ = 0;
            onChanged();
            return this;
        }

        @Override // com.dravelio.glasses.conn.protos.NavEndSummaryOrBuilder
        public NavResult getResult() {
            NavResult forNumber = NavResult.forNumber(this.result_);
            // A number with no NavResult constant reads as Finished, so callers never get null
            // here.
            return forNumber == null ? NavResult.Finished : forNumber;
        }

        public Builder setResult(NavResult navResult) {
            // getClass() throws NullPointerException on a null argument before any flag or value
            // changes.
            navResult.getClass();
            this.bitField0_ |= 1;
            this.result_ = navResult.getNumber();
            onChanged();
            return this;
        }

        public Builder clearTotalDistanceM() {
            this.bitField0_ &= -3;
            this.totalDistanceM_ = 0;
            onChanged();
            return this;
        }

        @Override // com.dravelio.glasses.conn.protos.NavEndSummaryOrBuilder
        public int getTotalDistanceM() {
            return this.totalDistanceM_;
        }

        /**
         * Any int is accepted; a negative value is written as its unsigned 32-bit form, for
         * example -1 goes out as 4294967295.
         */
        public Builder setTotalDistanceM(int i) {
            this.totalDistanceM_ = i;
            this.bitField0_ |= 2;
            onChanged();
            return this;
        }

        public Builder clearTotalDurationS() {
            this.bitField0_ &= -5;
            this.totalDurationS_ = 0;
            onChanged();
            return this;
        }

        @Override // com.dravelio.glasses.conn.protos.NavEndSummaryOrBuilder
        public int getTotalDurationS() {
            return this.totalDurationS_;
        }

        public Builder setTotalDurationS(int i) {
            this.totalDurationS_ = i;
            this.bitField0_ |= 4;
            onChanged();
            return this;
        }

        @Override // com.dravelio.glasses.conn.protos.NavEndSummaryOrBuilder
        public boolean hasResult() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override // com.dravelio.glasses.conn.protos.NavEndSummaryOrBuilder
        public boolean hasTotalDistanceM() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override // com.dravelio.glasses.conn.protos.NavEndSummaryOrBuilder
        public boolean hasTotalDurationS() {
            return (this.bitField0_ & 4) != 0;
        }

        /**
         * Starts with no bits set and every field 0, the same state the default instance has.
         */
        private Builder() {
            this.result_ = 0;
        }

        /**
         * The parent is handed to the superclass, which is where onChanged calls report edits for
         * a builder nested in another builder.
         */
        private Builder(AbstractMessage.BuilderParent builderParent) {
            super(builderParent);
            this.result_ = 0;
        }

        /**
         * Drops all three presence bits and zeroes the values, so build after clear throws until
         * each field is set again.
         */
        @Override
        public Builder clear() {
            super.clear();
            this.bitField0_ = 0;
            this.result_ = 0;
            this.totalDistanceM_ = 0;
            this.totalDurationS_ = 0;
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return BleMessage.internal_static_NavEndSummary_descriptor;
        }

        @Override
        public NavEndSummary getDefaultInstanceForType() {
            return NavEndSummary.getDefaultInstance();
        }

        /**
         * Fails with UninitializedMessageException unless result, distance and duration were all
         * set, for example when only setResult was called.
         */
        @Override
        public NavEndSummary build() {
            NavEndSummary buildPartial = buildPartial();
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw newUninitializedMessageException(buildPartial);
        }

        @Override
        public NavEndSummary buildPartial() {
            NavEndSummary navEndSummary = new NavEndSummary(this);
            // With no bits set buildPartial0 would copy nothing, so the copy step is skipped.
            if (this.bitField0_ != 0) {
                buildPartial0(navEndSummary);
            }
            onBuilt();
            return navEndSummary;
        }

        /**
         * Any other Message type goes through the superclass merge.
         */
        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof NavEndSummary) {
                return mergeFrom((NavEndSummary) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(NavEndSummary navEndSummary) {
            // Identity test, not equals: only the shared default instance is skipped; an equal but
            // different empty message still runs onChanged below.
            if (navEndSummary == NavEndSummary.getDefaultInstance()) {
                return this;
            }
            // Only fields present in the source overwrite this builder; fields it lacks keep their
            // current values here.
            if (navEndSummary.hasResult()) {
                setResult(navEndSummary.getResult());
            }
            if (navEndSummary.hasTotalDistanceM()) {
                setTotalDistanceM(navEndSummary.getTotalDistanceM());
            }
            if (navEndSummary.hasTotalDurationS()) {
                setTotalDurationS(navEndSummary.getTotalDurationS());
            }
            // Fields this type does not know are carried along, so writeTo emits them again.
            mergeUnknownFields(navEndSummary.getUnknownFields());
            onChanged();
            return this;
        }

        /**
         * Reads tag and value pairs until tag 0, the end of the input, or until parseUnknownField
         * returns false, and stores each known field with its presence bit.
         */
        @Override
        public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            // Throws NullPointerException on a null registry before any input is read.
            extensionRegistryLite.getClass();
            try {
                boolean z = false;
                while (!z) {
                    int readTag = codedInputStream.readTag();
                    if (readTag != 0) {
                        // Tag 8 is field 1 with varint wire type (1 << 3 | 0); 16 and 24 below are
                        // fields 2 and 3 the same way.
                        if (readTag == 8) {
                            int readEnum = codedInputStream.readEnum();
                            // An enum number outside 0..2 is kept only among the unknown fields,
                            // so result_ and its bit stay unchanged; for example, reading 7 leaves
                            // hasResult false.
                            if (NavResult.forNumber(readEnum) == null) {
                                mergeUnknownVarintField(1, readEnum);
                            } else {
                                this.result_ = readEnum;
                                this.bitField0_ |= 1;
                            }
                        } else if (readTag == 16) {
                            // readUInt32 returns an int, so values above 2147483647 come back
                            // negative; a repeated tag simply overwrites the earlier value.
                            this.totalDistanceM_ = codedInputStream.readUInt32();
                            this.bitField0_ |= 2;
                        } else if (readTag != 24) {
                            if (!super.parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                                z = true;
                            }
                        } else {
                            this.totalDurationS_ = codedInputStream.readUInt32();
                            this.bitField0_ |= 4;
                        }
                    } else {
                        z = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Any IOException wrapped inside the protocol exception is rethrown as the
                // IOException itself.
                throw e.unwrapIOException();
            } finally {
                // Runs even when parsing fails, so a parent builder still hears about fields that
                // were merged before the error.
                onChanged();
            }
            return this;
        }
    }

    /**
     * Wire numbers are 0 for Finished, 1 for Cancelled and 2 for Failed; Finished is also what
     * getResult returns for an unset field.
     */
    public enum NavResult implements ProtocolMessageEnum {
        Finished(0),
        Cancelled(1),
        Failed(2);

        public static final int Cancelled_VALUE = 1;
        public static final int Failed_VALUE = 2;
        public static final int Finished_VALUE = 0;
        private static final NavResult[] VALUES;
        private static final Internal.EnumLiteMap internalValueMap;
        private final int value;

        static {
            // Checks the running protobuf library against the version numbers given here before
            // the enum is used.
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", NavResult.class.getName());
            // Lookup from number to constant used by the library; it gives null for unknown
            // numbers, exactly as forNumber does.
            internalValueMap = new Internal.EnumLiteMap() {
                @Override
                public NavResult findValueByNumber(int i) {
                    return NavResult.forNumber(i);
                }
            };
            // Cached once, because values() returns a new array on each call and
            // valueOf(EnumValueDescriptor) indexes into it.
            VALUES = values();
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            // The first enum type declared inside the NavEndSummary descriptor.
            return NavEndSummary.getDescriptor().getEnumTypes().get(0);
        }

        public static Internal.EnumLiteMap internalGetValueMap() {
            return internalValueMap;
        }

        @Deprecated
        public static NavResult valueOf(int i) {
            return forNumber(i);
        }

        @Override
        public final int getNumber() {
            return this.value;
        }

        NavResult(int i) {
            this.value = i;
        }

        /**
         * Explicit number-to-constant mapping; any number other than 0, 1 or 2, including
         * negatives, gives null.
         */
        public static NavResult forNumber(int i) {
            if (i == 0) {
                return Finished;
            }
            if (i == 1) {
                return Cancelled;
            }
            if (i != 2) {
                return null;
            }
            return Failed;
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            // Indexes the descriptor's values by ordinal, which relies on the constants being
            // declared in the same order as the descriptor lists them.
            return getDescriptor().getValues().get(ordinal());
        }

        public static NavResult valueOf(Descriptors.EnumValueDescriptor enumValueDescriptor) {
            // VALUES is indexed only when the descriptor belongs to this enum type; any other
            // descriptor goes to throwIllegalArgument instead.
            if (enumValueDescriptor.getType() == getDescriptor()) {
                return VALUES[enumValueDescriptor.getIndex()];
            }
            kotlin.jvm.internal.Intrinsics.throwIllegalArgument("EnumValueDescriptor is not for this type.");
            return null;
        }
    }

    static {
        // Runs the same library version check as the enum, then creates the default instance and
        // the parser once per class load.
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", NavEndSummary.class.getName());
        DEFAULT_INSTANCE = new NavEndSummary();
        PARSER = new AbstractParser<NavEndSummary>() {
            @Override
            public NavEndSummary parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                Builder newBuilder = NavEndSummary.newBuilder();
                try {
                    newBuilder.mergeFrom(codedInputStream, extensionRegistryLite);
                    return newBuilder.buildPartial();
                } catch (InvalidProtocolBufferException e) {
                    newBuilder.buildPartial();
                    throw e;
                } catch (UninitializedMessageException e2) {
                    // A missing required field is reported as a protocol error, not as
                    // UninitializedMessageException.
                    InvalidProtocolBufferException asInvalidProtocolBufferException = e2.asInvalidProtocolBufferException();
                    newBuilder.buildPartial();
                    throw asInvalidProtocolBufferException;
                } catch (IOException e3) {
                    // Other I/O errors are wrapped in an InvalidProtocolBufferException that keeps
                    // the original message and cause.
                    InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e3.getMessage(), e3);
                    newBuilder.buildPartial();
                    throw invalidProtocolBufferException;
                }
            }
        };
    }

    public static Parser<NavEndSummary> parser() {
        return PARSER;
    }

    @Override
    public Parser<NavEndSummary> getParserForType() {
        return PARSER;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return BleMessage.internal_static_NavEndSummary_descriptor;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessage.FieldAccessorTable fieldAccessorTable = BleMessage.internal_static_NavEndSummary_fieldAccessorTable;
        fieldAccessorTable.ensureFieldAccessorsInitialized(NavEndSummary.class, Builder.class);
        return fieldAccessorTable;
    }

    @Override
    public boolean hasResult() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    public NavResult getResult() {
        // Same fallback as the builder: an unknown stored number reads as Finished.
        NavResult forNumber = NavResult.forNumber(this.result_);
        return forNumber == null ? NavResult.Finished : forNumber;
    }

    @Override
    public boolean hasTotalDistanceM() {
        return (this.bitField0_ & 2) != 0;
    }

    @Override
    public int getTotalDistanceM() {
        return this.totalDistanceM_;
    }

    @Override
    public boolean hasTotalDurationS() {
        return (this.bitField0_ & 4) != 0;
    }

    @Override
    public int getTotalDurationS() {
        return this.totalDurationS_;
    }

    /**
     * The cached answer is reused because the message's presence bits do not change after it is
     * built.
     */
    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        // Each missing field stores 0 in the cache, so later calls return false at once.
        if (!hasResult()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (!hasTotalDistanceM()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (!hasTotalDurationS()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
    }

    /**
     * Writes only the flagged fields, in field-number order, and then the unknown fields exactly
     * as they were kept.
     */
    @Override
    public void writeTo(CodedOutputStream codedWriter) throws IOException {
        if ((this.bitField0_ & 1) != 0) {
            codedWriter.writeEnum(1, this.result_);
        }
        if ((this.bitField0_ & 2) != 0) {
            codedWriter.writeUInt32(2, this.totalDistanceM_);
        }
        if ((this.bitField0_ & 4) != 0) {
            codedWriter.writeUInt32(3, this.totalDurationS_);
        }
        getUnknownFields().writeTo(codedWriter);
    }

    /**
     * Sums tag and varint sizes of the flagged fields and caches the total. For example,
     * Cancelled, 1500 and 300 take 2, 3 and 3 bytes, 8 in all plus any unknown fields.
     */
    @Override
    public int getSerializedSize() {
        int computeEnumSize;
        int i = this.memoizedSize;
        // -1 in memoizedSize means not yet computed; any other value is returned without
        // recomputing.
        if (i != -1) {
            return i;
        }
        if ((this.bitField0_ & 1) != 0) {
            computeEnumSize = CodedOutputStream.computeEnumSize(1, this.result_) + 0;
        } else {
            computeEnumSize = 0;
        }
        if ((this.bitField0_ & 2) != 0) {
            computeEnumSize += CodedOutputStream.computeUInt32Size(2, this.totalDistanceM_);
        }
        int i2 = computeEnumSize;
        if ((this.bitField0_ & 4) != 0) {
            i2 = computeEnumSize + CodedOutputStream.computeUInt32Size(3, this.totalDurationS_);
        }
        int serializedSize = getUnknownFields().getSerializedSize() + i2;
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    /**
     * Equal only when both messages have the same presence bits, the same values for present
     * fields and equal unknown fields.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NavEndSummary)) {
            // A non-NavEndSummary argument is left to the superclass comparison.
            return super.equals(obj);
        }
        NavEndSummary navEndSummary = (NavEndSummary) obj;
        if (hasResult() != navEndSummary.hasResult()) {
            return false;
        }
        // Compares raw numbers, so two unknown result numbers that both read as Finished are still
        // unequal.
        if (hasResult() && this.result_ != navEndSummary.result_) {
            return false;
        }
        if (hasTotalDistanceM() != navEndSummary.hasTotalDistanceM()) {
            return false;
        }
        if (hasTotalDistanceM() && getTotalDistanceM() != navEndSummary.getTotalDistanceM()) {
            return false;
        }
        if (hasTotalDurationS() != navEndSummary.hasTotalDurationS()) {
            return false;
        }
        if (!hasTotalDurationS() || getTotalDurationS() == navEndSummary.getTotalDurationS()) {
            return getUnknownFields().equals(navEndSummary.getUnknownFields());
        }
        return false;
    }

    /**
     * Starts from the descriptor hash plus 779 and, for each present field, applies mixHash with
     * the field number and then adds the value; unknown fields are mixed in last.
     */
    @Override
    public int hashCode() {
        int i = this.memoizedHashCode;
        // 0 means not yet computed, so a hash that happens to come out as 0 is computed again on
        // every call.
        if (i != 0) {
            return i;
        }
        int hashCode = getDescriptor().hashCode() + 779;
        if (hasResult()) {
            hashCode = FileExistenceChecker.mixHash(hashCode, 37, 1, 53) + this.result_;
        }
        if (hasTotalDistanceM()) {
            hashCode = FileExistenceChecker.mixHash(hashCode, 37, 2, 53) + getTotalDistanceM();
        }
        if (hasTotalDurationS()) {
            hashCode = FileExistenceChecker.mixHash(hashCode, 37, 3, 53) + getTotalDurationS();
        }
        int hashCode2 = (hashCode * 29) + getUnknownFields().hashCode();
        this.memoizedHashCode = hashCode2;
        return hashCode2;
    }

    /**
     * The ByteBuffer, ByteString and byte[] forms hand the input to PARSER; an input without all
     * three fields fails to parse.
     */
    public static NavEndSummary parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteBuffer);
    }

    public static NavEndSummary parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
    }

    public static NavEndSummary parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString);
    }

    public static NavEndSummary parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static NavEndSummary parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bArr);
    }

    public static NavEndSummary parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bArr, extensionRegistryLite);
    }

    /**
     * The stream forms go through parseWithIOException, so read errors reach the caller as
     * IOException.
     */
    public static NavEndSummary parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, inputStream);
    }

    public static NavEndSummary parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    /**
     * Reads a varint length prefix first, then parses only that many bytes as one message.
     */
    public static NavEndSummary parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
    }

    public static NavEndSummary parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static NavEndSummary parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, codedInputStream);
    }

    public static NavEndSummary parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // The default instance's toBuilder returns an empty Builder, so each call gets its own
        // empty builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(NavEndSummary navEndSummary) {
        // An empty builder with the given message merged in: only its present fields and its
        // unknown fields are copied.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(navEndSummary);
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to merge, so the copy step is skipped.
        if (this == DEFAULT_INSTANCE) {
            return new Builder();
        }
        return new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(AbstractMessage.BuilderParent builderParent) {
        return new Builder(builderParent);
    }

    @Override
    public NavEndSummary getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static NavEndSummary getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Values start at 0 and the cache at -1; buildPartial0 then fills in the fields the builder
     * had set.
     */
    private NavEndSummary(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.result_ = 0;
        this.totalDistanceM_ = 0;
        this.totalDurationS_ = 0;
        this.memoizedIsInitialized = (byte) -1;
    }

    /**
     * Only used once, to create DEFAULT_INSTANCE, which has no presence bits set.
     */
    private NavEndSummary() {
        this.result_ = 0;
        this.totalDistanceM_ = 0;
        this.totalDurationS_ = 0;
        this.memoizedIsInitialized = (byte) -1;
        this.result_ = 0;
    }
}
