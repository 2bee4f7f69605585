/*
 * Holds a protobuf message with a required unsigned count (field 1) and a repeated list of
 * unsigned 32-bit timestamps (field 2), and reads and writes it in the protobuf wire format. The
 * immutable message and its mutable Builder use the same field layout. The Builder collects values
 * through setters or mergeFrom, and build or buildPartial hands them to a new message through the
 * private constructor. Parsing goes through the static PARSER, which runs Builder.mergeFrom on a
 * fresh builder. Reflection metadata comes from the descriptor and accessor table held by
 * BleMessage.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.RuntimeVersion;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import app.common.FileExistenceChecker;

/**
 * Once built, an instance changes only its memoized size, hash and initialization caches.
 */
public final class AiMemoryReminderList extends GeneratedMessage
        implements AiMemoryReminderListOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Shared empty message with count unset and no timestamps; newBuilder starts from it.
     */
    private static final AiMemoryReminderList DEFAULT_INSTANCE;
    private static final Parser PARSER;
    /**
     * Presence bits for the built message. Only bit 1 (count set) is used here; whether timestamps
     * exist is judged by the list size.
     */
    private int bitField0_;

    static {
        // Fails class initialization when the linked protobuf runtime cannot run code generated
        // for the stated gencode version, so a mismatch shows up here rather than at parse time.
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", AiMemoryReminderList.class.getName());
        DEFAULT_INSTANCE = new AiMemoryReminderList();
        PARSER = new AbstractParser() {
            // Rethrows any Throwable unchecked: the cast to the type variable T is erased, so
            // checked exceptions leave parsePartialFrom without being declared.
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
                throw (T) th;
            }

            @Override
            public AiMemoryReminderList parsePartialFrom(CodedInputStream codedReader, ExtensionRegistryLite extensionRegistry) {
                try {
                    Builder newBuilder = AiMemoryReminderList.newBuilder();
                    try {
                        // keeps the checked catch clauses below legal
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        newBuilder.mergeFrom(codedReader, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        newBuilder.buildPartial();
                        throw e;
                    } catch (UninitializedMessageException e2) {
                        // A missing required field surfaces as UninitializedMessageException and
                        // is reported as InvalidProtocolBufferException, the checked type that
                        // parse callers handle.
                        InvalidProtocolBufferException invalidMessageException = e2.asInvalidProtocolBufferException();
                        newBuilder.buildPartial();
                        throw invalidMessageException;
                    } catch (IOException e3) {
                        // Other I/O failures are wrapped the same way, keeping the original
                        // exception as the cause.
                        InvalidProtocolBufferException invalidMessageException = new InvalidProtocolBufferException(e3.getMessage(), e3);
                        newBuilder.buildPartial();
                        throw invalidMessageException;
                    }
                    return newBuilder.buildPartial();
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }
        };
    }

    /**
     * Used by Builder.buildPartial. Fields start at their declared defaults and buildPartial0 then
     * copies in what the builder set.
     */
    private AiMemoryReminderList(GeneratedMessage.Builder builder) {
        super(builder);
    }

    private AiMemoryReminderList() {
        // Used only to create DEFAULT_INSTANCE.
        this.timestamps_ = emptyIntList();
    }

    public static AiMemoryReminderList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return BleMessage.internal_static_AiMemoryReminderList_descriptor;
    }

    public static Parser parser() {
        return PARSER;
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    @Override
    public Builder newBuilderForType(AbstractMessage.BuilderParent builderParent) {
        return new Builder(builderParent);
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessage.FieldAccessorTable fieldAccessorTable = BleMessage.internal_static_AiMemoryReminderList_fieldAccessorTable;
        // The accessor table is shared, and this call binds it to this class and Builder before it
        // is returned.
        fieldAccessorTable.ensureFieldAccessorsInitialized(AiMemoryReminderList.class, Builder.class);
        return fieldAccessorTable;
    }

    public static final int COUNT_FIELD_NUMBER = 1;
    /**
     * Wire field 1. It is meaningful only when hasCount is true and is 0 otherwise.
     */
    private int count_ = 0;
    public static final int TIMESTAMPS_FIELD_NUMBER = 2;
    /**
     * Wire field 2. In a built message this list is frozen and may be the same object the builder
     * held.
     */
    private Internal.IntList timestamps_ = emptyIntList();

    @Override // com.dravelio.glasses.conn.protos.AiMemoryReminderListOrBuilder
    public boolean hasCount() {
        // Bit 1 records that count was set or parsed, so an explicit 0 still counts as present.
        return (this.bitField0_ & 1) != 0;
    }

    @Override // com.dravelio.glasses.conn.protos.AiMemoryReminderListOrBuilder
    public int getCount() {
        return this.count_;
    }

    @Override // com.dravelio.glasses.conn.protos.AiMemoryReminderListOrBuilder
    public List<Integer> getTimestampsList() {
        return this.timestamps_;
    }

    @Override // com.dravelio.glasses.conn.protos.AiMemoryReminderListOrBuilder
    public int getTimestampsCount() {
        return this.timestamps_.size();
    }

    @Override // com.dravelio.glasses.conn.protos.AiMemoryReminderListOrBuilder
    public int getTimestamps(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to getTimestampsCount() minus
        // one.
        return this.timestamps_.getInt(index);
    }

    /**
     * Caches isInitialized: -1 means not yet checked, 0 means false and 1 means true. The cache
     * stays valid because a built message does not change its fields.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        // Count is the only required field; timestamps may be empty.
        if (!hasCount()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if ((1 & this.bitField0_) != 0) {
            // Count is written only when present, as a varint with tag 8 (field 1).
            output.writeUInt32(1, this.count_);
        }
        for (int i = 0; i < this.timestamps_.size(); i++) {
            // Each timestamp is written unpacked with its own tag 16, although mergeFrom also
            // accepts the packed form.
            output.writeUInt32(2, this.timestamps_.getInt(i));
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        int computeInt32Size = (1 & this.bitField0_) != 0 ? CodedOutputStream.computeUInt32Size(1, this.count_) + 0 : 0;
        int i2 = 0;
        for (int i3 = 0; i3 < this.timestamps_.size(); i3++) {
            i2 += CodedOutputStream.computeUInt32SizeNoTag(this.timestamps_.getInt(i3));
        }
        // Adds one tag byte per timestamp, because the field-2 varint tag fits in one byte.
        // Example: count 5 and timestamps [1, 300] give 2 + (1 + 2) + 2 = 7 bytes before unknown
        // fields.
        int size = computeInt32Size + i2 + (getTimestampsList().size() * 1);
        int serializedSize = getUnknownFields().getSerializedSize() + size;
        // memoizedSize starts at -1, and the value is reused because the message does not change.
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AiMemoryReminderList)) {
            // Other message types fall back to the superclass's descriptor-based comparison.
            return super.equals(obj);
        }
        AiMemoryReminderList aiMemoryReminderList = (AiMemoryReminderList) obj;
        if (hasCount() != aiMemoryReminderList.hasCount()) {
            return false;
        }
        // Count values are compared only when both sides have one, so the stored 0 of an unset
        // count never causes a mismatch. Timestamps must match in order and value.
        if ((!hasCount() || getCount() == aiMemoryReminderList.getCount()) && getTimestampsList().equals(aiMemoryReminderList.getTimestampsList())) {
            return getUnknownFields().equals(aiMemoryReminderList.getUnknownFields());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // 0 means not yet computed, so a hash that works out to 0 is recomputed on each call.
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        // Seeded from the descriptor. Each present field is combined through
        // FileExistenceChecker.mixHash with its field number before its value is added.
        int hashCode = getDescriptor().hashCode() + 779;
        if (hasCount()) {
            hashCode = FileExistenceChecker.mixHash(hashCode, 37, 1, 53) + getCount();
        }
        // An empty timestamps list adds nothing, which agrees with equals treating two empty lists
        // as equal.
        if (getTimestampsCount() > 0) {
            hashCode = FileExistenceChecker.mixHash(hashCode, 37, 2, 53) + getTimestampsList().hashCode();
        }
        int hashCode2 = getUnknownFields().hashCode() + (hashCode * 29);
        this.memoizedHashCode = hashCode2;
        return hashCode2;
    }

    public static AiMemoryReminderList parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (AiMemoryReminderList) PARSER.parseFrom(data);
    }

    public static AiMemoryReminderList parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AiMemoryReminderList) PARSER.parseFrom(data, extensionRegistry);
    }

    public static AiMemoryReminderList parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (AiMemoryReminderList) PARSER.parseFrom(data);
    }

    public static AiMemoryReminderList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AiMemoryReminderList) PARSER.parseFrom(data, extensionRegistry);
    }

    public static AiMemoryReminderList parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (AiMemoryReminderList) PARSER.parseFrom(data);
    }

    public static AiMemoryReminderList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AiMemoryReminderList) PARSER.parseFrom(data, extensionRegistry);
    }

    public static AiMemoryReminderList parseFrom(InputStream input) throws IOException {
        // Stream variants pass a plain IOException through as is instead of wrapping it.
        return (AiMemoryReminderList) GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static AiMemoryReminderList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (AiMemoryReminderList) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static AiMemoryReminderList parseDelimitedFrom(InputStream input) throws IOException {
        // Reads a varint length prefix first, so several messages can be read one after another
        // from one stream.
        return (AiMemoryReminderList) GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
    }

    public static AiMemoryReminderList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (AiMemoryReminderList) GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static AiMemoryReminderList parseFrom(CodedInputStream input) throws IOException {
        return (AiMemoryReminderList) GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static AiMemoryReminderList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (AiMemoryReminderList) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // Starts from the empty default, so the new builder has no fields set.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(AiMemoryReminderList prototype) {
        // Copies only the fields that are set in prototype into a new builder.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The default has nothing to merge, so a bare Builder is equivalent.
        if (this == DEFAULT_INSTANCE) {
            return new Builder();
        }
        return new Builder().mergeFrom(this);
    }

    @Override
    public AiMemoryReminderList getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Bit 1 of its bitField0_ marks count as set and bit 2 marks timestamps as touched. Its
     * timestamps_ may be a frozen list shared with a message until ensureTimestampsIsMutable
     * replaces it.
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder>
            implements AiMemoryReminderListOrBuilder {
        private int bitField0_;
        private int count_;
        private Internal.IntList timestamps_ = GeneratedMessage.emptyIntList();

        public static final Descriptors.Descriptor getDescriptor() {
            return BleMessage.internal_static_AiMemoryReminderList_descriptor;
        }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessage.FieldAccessorTable fieldAccessorTable = BleMessage.internal_static_AiMemoryReminderList_fieldAccessorTable;
            fieldAccessorTable.ensureFieldAccessorsInitialized(AiMemoryReminderList.class, Builder.class);
            return fieldAccessorTable;
        }

        private Builder() {
        }

        private Builder(AbstractMessage.BuilderParent parent) {
            super(parent);
        }

        @Override
        public Builder clear() {
            super.clear();
            this.bitField0_ = 0;
            this.count_ = 0;
            // Replaces the list rather than clearing it, because the list may be frozen or shared
            // with a built message.
            this.timestamps_ = GeneratedMessage.emptyIntList();
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return BleMessage.internal_static_AiMemoryReminderList_descriptor;
        }

        @Override
        public AiMemoryReminderList getDefaultInstanceForType() {
            return AiMemoryReminderList.getDefaultInstance();
        }

        @Override
        public AiMemoryReminderList build() {
            AiMemoryReminderList result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            // Throws UninitializedMessageException when count was never set.
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }

        @Override
        public AiMemoryReminderList buildPartial() {
            AiMemoryReminderList result = new AiMemoryReminderList(this);
            // With no bits set the result keeps its defaults, so buildPartial0 is skipped.
            if (this.bitField0_ != 0) {
                buildPartial0(result);
            }
            onBuilt();
            return result;
        }

        private void buildPartial0(AiMemoryReminderList result) {
            int to_bitField0_ = 0;
            // Only the count bit is carried over, because the message has no presence bit for
            // timestamps.
            if ((this.bitField0_ & 1) != 0) {
                result.count_ = this.count_;
                to_bitField0_ = 0 | 1;
            }
            if ((this.bitField0_ & 2) != 0) {
                // Freezing the list lets the message share it. A later builder edit goes through
                // ensureTimestampsIsMutable and works on a new copy, so the built message is not
                // affected.
                this.timestamps_.makeImmutable();
                result.timestamps_ = this.timestamps_;
            }
            result.bitField0_ |= to_bitField0_;
        }

        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof AiMemoryReminderList) {
                return mergeFrom((AiMemoryReminderList) other);
            }
            // Other Message types are merged field by field through descriptors.
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(AiMemoryReminderList other) {
            if (other == AiMemoryReminderList.getDefaultInstance()) {
                return this;
            }
            // A count present in other replaces this one; an absent count leaves this one as is.
            if (other.hasCount()) {
                setCount(other.getCount());
            }
            if (!other.timestamps_.isEmpty()) {
                // If this list is empty, other's list is adopted and frozen instead of copied, and
                // the first later edit copies it. Otherwise other's values are appended, so [1, 2]
                // merged with [3] gives [1, 2, 3].
                if (this.timestamps_.isEmpty()) {
                    this.timestamps_ = other.timestamps_;
                    this.timestamps_.makeImmutable();
                    this.bitField0_ |= 2;
                } else {
                    ensureTimestampsIsMutable();
                    this.timestamps_.addAll(other.timestamps_);
                }
                onChanged();
            }
            mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return hasCount();
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            try {
                // throws NullPointerException for a null registry
                extensionRegistry.getClass();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            // keeps the checked catch clause below legal
                            if (false) {
                                throw (InvalidProtocolBufferException) null;
                            }
                            // readTag returns 0 at the end of input, which ends the loop.
                            int tag = input.readTag();
                            if (tag != 0) {
                                // Tag 8 is field 1 as a varint; a repeated occurrence overwrites
                                // the earlier count.
                                if (tag == 8) {
                                    this.count_ = input.readUInt32();
                                    this.bitField0_ |= 1;
                                    continue;
                                }
                                // Tag 16 is one unpacked timestamp.
                                if (tag == 16) {
                                    int value = input.readUInt32();
                                    ensureTimestampsIsMutable();
                                    this.timestamps_.addInt(value);
                                    continue;
                                }
                                if (tag == 18) {
                                    // packed encoding of the timestamps
                                    int limit = input.pushLimit(input.readRawVarint32());
                                    ensureTimestampsIsMutable();
                                    while (input.getBytesUntilLimit() > 0) {
                                        Internal.IntList timestamps = this.timestamps_;
                                        int value = input.readUInt32();
                                        timestamps.addInt(value);
                                    }
                                    input.popLimit(limit);
                                    continue;
                                }
                                // Unknown fields go into the unknown-field set. A false return, as
                                // for an end-group tag, stops parsing.
                                if (super.parseUnknownField(input, extensionRegistry, tag)) {
                                    continue;
                                }
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            throw e.unwrapIOException();
                        }
                    } catch (Throwable e) {
                        // onChanged runs before the rethrow, so fields read before the failure
                        // stay in the builder.
                        onChanged();
                        throw e;
                    }
                }
                onChanged();
                return this;
            } catch (Throwable th) {
                // Rethrows unchanged: sneakyThrow lets a checked IOException leave this method
                // without a throws clause.
                throw sneakyThrow(th);
            }
        }

        @Override // com.dravelio.glasses.conn.protos.AiMemoryReminderListOrBuilder
        public boolean hasCount() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override // com.dravelio.glasses.conn.protos.AiMemoryReminderListOrBuilder
        public int getCount() {
            return this.count_;
        }

        public Builder setCount(int value) {
            // Setting 0 still marks count as present.
            this.count_ = value;
            this.bitField0_ |= 1;
            onChanged();
            return this;
        }

        public Builder clearCount() {
            // -2 clears only bit 1 and leaves the timestamps bit.
            this.bitField0_ &= -2;
            this.count_ = 0;
            onChanged();
            return this;
        }

        private void ensureTimestampsIsMutable() {
            // Copies the list only when it is frozen, so a run of adds costs one copy. The method
            // also marks timestamps as touched.
            if (!this.timestamps_.isModifiable()) {
                this.timestamps_ = GeneratedMessage.makeMutableCopy(this.timestamps_);
            }
            this.bitField0_ |= 2;
        }

        @Override // com.dravelio.glasses.conn.protos.AiMemoryReminderListOrBuilder
        public List<Integer> getTimestampsList() {
            // Freezes the list before handing it out so callers cannot change builder state
            // through it. The next edit works on a fresh copy.
            this.timestamps_.makeImmutable();
            return this.timestamps_;
        }

        @Override // com.dravelio.glasses.conn.protos.AiMemoryReminderListOrBuilder
        public int getTimestampsCount() {
            return this.timestamps_.size();
        }

        @Override // com.dravelio.glasses.conn.protos.AiMemoryReminderListOrBuilder
        public int getTimestamps(int index) {
            return this.timestamps_.getInt(index);
        }

        public Builder setTimestamps(int index, int value) {
            ensureTimestampsIsMutable();
            // Throws IndexOutOfBoundsException for an index outside the current list.
            this.timestamps_.setInt(index, value);
            this.bitField0_ |= 2;
            onChanged();
            return this;
        }

        public Builder addTimestamps(int value) {
            ensureTimestampsIsMutable();
            this.timestamps_.addInt(value);
            this.bitField0_ |= 2;
            onChanged();
            return this;
        }

        public Builder addAllTimestamps(Iterable<? extends Integer> values) {
            ensureTimestampsIsMutable();
            // Appends the values in iteration order.
            AbstractMessageLite.Builder.addAll(values, this.timestamps_);
            this.bitField0_ |= 2;
            onChanged();
            return this;
        }

        public Builder clearTimestamps() {
            // Resets to the shared empty list, and -3 clears only bit 2.
            this.timestamps_ = GeneratedMessage.emptyIntList();
            this.bitField0_ &= -3;
            onChanged();
            return this;
        }

        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
            // Same unchecked rethrow as the parser's, used by mergeFrom.
            throw (T) th;
        }
    }

}
