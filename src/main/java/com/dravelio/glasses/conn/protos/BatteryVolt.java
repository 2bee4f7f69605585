/*
 * Defines an immutable protobuf message holding two repeated unsigned 32-bit integer lists: charge
 * (field 1) and discharge (field 2). A nested Builder collects values through add, set, merge or
 * stream parsing, and tracks which lists it has touched in bitField0_. buildPartial freezes those
 * lists and hands them to a new message. Lists are shared between builder, message and default
 * instance rather than copied, and any later builder edit first takes a mutable copy.
 * Serialization writes each value with its own tag, while parsing accepts both that form and the
 * packed form.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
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
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Protobuf type {@code BatteryVolt}
 */
public final class BatteryVolt extends
    GeneratedMessage implements
    BatteryVoltOrBuilder {
    private static final long serialVersionUID = 0L;

    static {
        // Runs once at class load and fails class initialization if the protobuf runtime on the
        // classpath does not fit the generated-code version named here.
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", BatteryVolt.class.getName());
    }
    // Use BatteryVolt.newBuilder() to construct.
    private BatteryVolt(GeneratedMessage.Builder<?> builder) {
        super(builder);
    }

    /**
     * Used only for the default instance; both lists start as the shared empty list, so an unset
     * field reads as zero elements.
     */
    private BatteryVolt() {
        charge_ = GeneratedMessage.emptyIntList();
        discharge_ = GeneratedMessage.emptyIntList();
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        // Returns the shared descriptor held by BleMessage, which reflection and the field
        // accessor table use to map field numbers 1 and 2 to these lists.
        return BleMessage.internal_static_BatteryVolt_descriptor;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Accessors are bound lazily, for both this class and its Builder, the first time
        // reflection asks, so reflective get and set work on either type.
        GeneratedMessage.FieldAccessorTable internal_static_BatteryVolt_fieldAccessorTable = BleMessage.internal_static_BatteryVolt_fieldAccessorTable;
        internal_static_BatteryVolt_fieldAccessorTable.ensureFieldAccessorsInitialized(BatteryVolt.class, Builder.class);
        return internal_static_BatteryVolt_fieldAccessorTable;
    }

    public static final int CHARGE_FIELD_NUMBER = 1;
    /**
     * Holds the list that buildPartial handed over; a built message never modifies it, so the
     * getters return it directly without copying. Parsed uint32 values above 2^31 - 1 are held
     * here as negative ints.
     */
    private Internal.IntList charge_ = GeneratedMessage.emptyIntList();
    /**
     * @return A list containing the charge.
     */
    public List
    <Integer> getChargeList() {
        return charge_;
    }

    /**
     * @return The count of charge.
     */
    public int getChargeCount() {
        return charge_.size();
    }

    /**
     * @param index The index of the element to return.
     * @return The charge at the given index.
     */
    public int getCharge(int index) {
        return charge_.getInt(index);
    }

    public static final int DISCHARGE_FIELD_NUMBER = 2;
    private Internal.IntList discharge_ = GeneratedMessage.emptyIntList();
    /**
     * @return A list containing the discharge.
     */
    public List
    <Integer> getDischargeList() {
        return discharge_;
    }

    /**
     * @return The count of discharge.
     */
    public int getDischargeCount() {
        return discharge_.size();
    }

    /**
     * @param index The index of the element to return.
     * @return The discharge at the given index.
     */
    public int getDischarge(int index) {
        return discharge_.getInt(index);
    }

    /**
     * Caches the result: -1 means not yet computed, 1 means initialized and 0 means not; no field
     * here is required, so the check always ends at true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
        throws IOException {
        // Each value is written unpacked with its own tag: tag 8 (field 1, varint) before every
        // charge value and tag 16 before every discharge value. All charge values come first, then
        // all discharge values, then any unknown fields kept from parsing.
        for (int i = 0; i < charge_.size(); i++) {
            output.writeUInt32(1, charge_.getInt(i));
        }
        for (int i = 0; i < discharge_.size(); i++) {
            output.writeUInt32(2, discharge_.getInt(i));
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // A memoizedSize of -1 means not computed yet; since a built message does not change, the
        // first result is reused.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        {
            int dataSize = 0;
            for (int i = 0; i < charge_.size(); i++) {
                dataSize += CodedOutputStream
                    .computeUInt32SizeNoTag(charge_.getInt(i));
            }
            size += dataSize;
            // Adds one tag byte per element, because tags 8 and 16 each fit in one varint byte.
            // For charge [300, 5] the data takes 2 + 1 bytes and the tags take 2, giving 5; a
            // negative int counts as unsigned and takes 5 data bytes.
            size += 1 * getChargeList().size();
        }
        {
            int dataSize = 0;
            for (int i = 0; i < discharge_.size(); i++) {
                dataSize += CodedOutputStream
                    .computeUInt32SizeNoTag(discharge_.getInt(i));
            }
            size += dataSize;
            size += 1 * getDischargeList().size();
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
        // Objects of another type go to the superclass comparison; two BatteryVolt messages are
        // equal only when both lists match element by element in order and their unknown fields
        // match.
        if (!(obj instanceof BatteryVolt)) {
            return super.equals(obj);
        }
        BatteryVolt other = (BatteryVolt) obj;

        if (!getChargeList()
            .equals(other.getChargeList())) return false;
        if (!getDischargeList()
            .equals(other.getDischargeList())) return false;
        if (!getUnknownFields().equals(other.getUnknownFields())) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Zero marks an uncomputed hash. A list adds to the hash only when it is non-empty, so two
        // messages with empty lists and no unknown fields hash alike, in line with equals.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (getChargeCount() > 0) {
            hash = (37 * hash) + CHARGE_FIELD_NUMBER;
            hash = (53 * hash) + getChargeList().hashCode();
        }
        if (getDischargeCount() > 0) {
            hash = (37 * hash) + DISCHARGE_FIELD_NUMBER;
            hash = (53 * hash) + getDischargeList().hashCode();
        }
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static BatteryVolt parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
        // ByteBuffer, ByteString and byte array inputs go through PARSER, which reports any read
        // failure as InvalidProtocolBufferException.
        return PARSER.parseFrom(data);
    }
    public static BatteryVolt parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static BatteryVolt parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static BatteryVolt parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static BatteryVolt parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static BatteryVolt parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static BatteryVolt parseFrom(InputStream input)
        throws IOException {
        // The stream variants let an IOException from the stream itself pass through as an
        // IOException instead of wrapping it.
        return GeneratedMessage.parseWithIOException(PARSER, input);
    }
    public static BatteryVolt parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static BatteryVolt parseDelimitedFrom(InputStream input)
        throws IOException {
        // Reads a varint length prefix first and then parses exactly that many bytes, so several
        // messages can follow one another on the same stream.
        return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
    }

    public static BatteryVolt parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
        return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static BatteryVolt parseFrom(
        CodedInputStream input)
        throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, input);
    }
    public static BatteryVolt parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
        // Every new builder starts from the default instance, which toBuilder turns into an empty
        // Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(BatteryVolt prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so a plain Builder is returned. Any other
        // message is merged into a fresh builder, which shares its lists until the builder edits
        // them.
        return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
        AbstractMessage.BuilderParent parent) {
        // A builder with a parent reports its changes through onChanged, which is how builders
        // nested inside another message's builder are tracked.
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Protobuf type {@code BatteryVolt}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder> implements
        BatteryVoltOrBuilder {
        /**
         * Returns the same BleMessage descriptor as the message class, so a builder and its
         * message describe one type.
         */
        public static final Descriptors.Descriptor getDescriptor() {
            return BleMessage.internal_static_BatteryVolt_descriptor;
        }

        @Override
        public GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
            GeneratedMessage.FieldAccessorTable internal_static_BatteryVolt_fieldAccessorTable = BleMessage.internal_static_BatteryVolt_fieldAccessorTable;
            internal_static_BatteryVolt_fieldAccessorTable.ensureFieldAccessorsInitialized(BatteryVolt.class, Builder.class);
            return internal_static_BatteryVolt_fieldAccessorTable;
        }

        // Construct using BatteryVolt.newBuilder()
        private Builder() {

        }

        private Builder(
            AbstractMessage.BuilderParent parent) {
            super(parent);

        }
        @Override
        public Builder clear() {
            super.clear();
            // Clearing bitField0_ tells buildPartial that neither list was touched, so the next
            // built message keeps its own empty lists.
            bitField0_ = 0;
            charge_ = GeneratedMessage.emptyIntList();
            discharge_ = GeneratedMessage.emptyIntList();
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return BleMessage.internal_static_BatteryVolt_descriptor;
        }

        @Override
        public BatteryVolt getDefaultInstanceForType() {
            return BatteryVolt.getDefaultInstance();
        }

        @Override
        public BatteryVolt build() {
            // isInitialized is always true here, so build behaves like buildPartial and never
            // throws the uninitialized-message exception.
            BatteryVolt result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public BatteryVolt buildPartial() {
            BatteryVolt result = new BatteryVolt(this);
            // Skips the transfer when no field was touched; the new message then keeps the empty
            // lists set by its field initializers.
            if (bitField0_ != 0) { buildPartial0(result); }
            onBuilt();
            return result;
        }

        private void buildPartial0(BatteryVolt result) {
            int from_bitField0_ = bitField0_;
            if (((from_bitField0_ & 0x00000001) != 0)) {
                // Freezing the list before handing it over lets builder and message share one
                // array. The next builder edit finds it unmodifiable and copies it in
                // ensureChargeIsMutable, so the built message never changes.
                charge_.makeImmutable();
                result.charge_ = charge_;
            }
            if (((from_bitField0_ & 0x00000002) != 0)) {
                discharge_.makeImmutable();
                result.discharge_ = discharge_;
            }
        }

        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof BatteryVolt) {
                return mergeFrom((BatteryVolt)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(BatteryVolt other) {
            // Merging the default instance adds nothing, so the method returns early without
            // calling onChanged.
            if (other == BatteryVolt.getDefaultInstance()) return this;
            if (!other.charge_.isEmpty()) {
                // An empty builder list takes the other message's list as it is, frozen and
                // shared, which avoids a copy. Otherwise the other values are appended after the
                // existing ones, so builder [1, 2] merged with [3] gives [1, 2, 3].
                if (charge_.isEmpty()) {
                    charge_ = other.charge_;
                    charge_.makeImmutable();
                    bitField0_ |= 0x00000001;
                } else {
                    ensureChargeIsMutable();
                    Internal.IntList taint = charge_;
                    Internal.IntList taint1 = other.charge_;
                    taint.addAll(taint1);
                }
                onChanged();
            }
            if (!other.discharge_.isEmpty()) {
                if (discharge_.isEmpty()) {
                    discharge_ = other.discharge_;
                    discharge_.makeImmutable();
                    bitField0_ |= 0x00000002;
                } else {
                    ensureDischargeIsMutable();
                    Internal.IntList taint2 = discharge_;
                    Internal.IntList taint3 = other.discharge_;
                    taint2.addAll(taint3);
                }
                onChanged();
            }
            // The other message's unknown fields are merged in too, so data this class does not
            // model survives the merge.
            this.mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom(
            final CodedInputStream input,
            final ExtensionRegistryLite extensionRegistry)
            throws IOException {
            // A null registry is rejected up front, even though this message declares no
            // extensions.
            if (extensionRegistry == null) { throw new NullPointerException();}
            try {
                boolean done = false;
                while (!done) {
                    // A tag is the field number shifted left by three, ORed with the wire type.
                    // Tags 8 and 16 are fields 1 and 2 as single varints, and 10 and 18 are the
                    // same fields as length-delimited packed runs. Tag 0 means the input is
                    // exhausted.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            int v = input.readUInt32();
                            ensureChargeIsMutable();
                            charge_.addInt(v);
                            break;
                        } // case 8
                        case 10: {
                            // packed form: a length-delimited run of values
                            int length = input.readRawVarint32();
                            // The limit confines reads to the packed run. A run of length 3
                            // holding 1 (one byte) and 300 (two bytes) adds exactly those two
                            // values and then stops.
                            int limit = input.pushLimit(length);
                            ensureChargeIsMutable();
                            while (input.getBytesUntilLimit() > 0) {
                                Internal.IntList taint = charge_;
                                int taint1 = input.readUInt32();
                                taint.addInt(taint1);
                            }
                            // Restores the outer limit saved by pushLimit, so reading continues
                            // with the next tag of the enclosing input.
                            input.popLimit(limit);
                            break;
                        } // case 10
                        case 16: {
                            int v1 = input.readUInt32();
                            ensureDischargeIsMutable();
                            discharge_.addInt(v1);
                            break;
                        } // case 16
                        case 18: {
                            int length1 = input.readRawVarint32();
                            int limit1 = input.pushLimit(length1);
                            ensureDischargeIsMutable();
                            while (input.getBytesUntilLimit() > 0) {
                                Internal.IntList taint2 = discharge_;
                                int taint3 = input.readUInt32();
                                taint2.addInt(taint3);
                            }
                            input.popLimit(limit1);
                            break;
                        } // case 18
                        default: {
                            // Unknown tags are kept in the unknown field set; parseUnknownField
                            // returns false on an end-group tag, which ends this message.
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        } // default:
                    } // switch (tag)
                } // while (!done)
            } catch (InvalidProtocolBufferException e) {
                // If the parse error wraps an underlying IOException, that exception is rethrown
                // in its place.
                throw e.unwrapIOException();
            } finally {
                // Runs even when parsing fails, so listeners see the values added before the
                // error.
                onChanged();
            } // finally
            return this;
        }
        /**
         * Bit 0x1 marks charge and bit 0x2 marks discharge as touched; buildPartial transfers only
         * the lists whose bit is set.
         */
        private int bitField0_;

        private Internal.IntList charge_ = GeneratedMessage.emptyIntList();
        private void ensureChargeIsMutable() {
            Internal.IntList taint = charge_;
            // A list is unmodifiable when it is the shared empty list, was handed to a built
            // message, or was returned by a getter. In each case a private mutable copy replaces
            // it before any write.
            if (!taint.isModifiable()) {
                Internal.IntList taint1 = charge_;
                charge_ = GeneratedMessage
                    .makeMutableCopy(taint1);
            }
            // Setting the bit here means every path that may write, including stream parsing,
            // marks the list for buildPartial.
            bitField0_ |= 0x00000001;
        }
        /**
         * @return A list containing the charge.
         */
        public List
        <Integer> getChargeList() {
            // Freezing the list before returning it stops callers from changing builder state
            // through it; the next write copies it instead.
            charge_.makeImmutable();
            return charge_;
        }
        /**
         * @return The count of charge.
         */
        public int getChargeCount() {
            return charge_.size();
        }
        /**
         * @param index The index of the element to return.
         * @return The charge at the given index.
         */
        public int getCharge(int index) {
            return charge_.getInt(index);
        }
        /**
         * @param index The index to set the value at.
         * @param value The charge to set.
         * @return This builder for chaining.
         */
        public Builder setCharge(
            int index, int value) {

            ensureChargeIsMutable();
            // The index must lie between 0 and count minus 1, and the list rejects any other
            // index. ensureChargeIsMutable runs first, so a list shared with a built message is
            // copied before the write.
            charge_.setInt(index, value);
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }
        /**
         * @param value The charge to add.
         * @return This builder for chaining.
         */
        public Builder addCharge(int value) {

            ensureChargeIsMutable();
            charge_.addInt(value);
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }
        /**
         * @param values The charge to add.
         * @return This builder for chaining.
         */
        public Builder addAllCharge(
            Iterable<? extends Integer> values) {
            ensureChargeIsMutable();
            // Copies every element of values into the list, and a null element makes the call
            // throw.
            AbstractMessageLite.Builder.addAll(values, charge_);
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearCharge() {
            charge_ = GeneratedMessage.emptyIntList();
            // Only bit 0x1 is cleared, so the discharge list and its state stay as they were.
            bitField0_ = (bitField0_ & ~0x00000001);
            onChanged();
            return this;
        }

        private Internal.IntList discharge_ = GeneratedMessage.emptyIntList();
        /**
         * Follows the same copy-before-write rule as ensureChargeIsMutable, for the discharge list
         * and bit 0x2.
         */
        private void ensureDischargeIsMutable() {
            Internal.IntList taint = discharge_;
            if (!taint.isModifiable()) {
                Internal.IntList taint1 = discharge_;
                discharge_ = GeneratedMessage
                    .makeMutableCopy(taint1);
            }
            bitField0_ |= 0x00000002;
        }
        /**
         * @return A list containing the discharge.
         */
        public List
        <Integer> getDischargeList() {
            discharge_.makeImmutable();
            return discharge_;
        }
        /**
         * @return The count of discharge.
         */
        public int getDischargeCount() {
            return discharge_.size();
        }
        /**
         * @param index The index of the element to return.
         * @return The discharge at the given index.
         */
        public int getDischarge(int index) {
            return discharge_.getInt(index);
        }
        /**
         * @param index The index to set the value at.
         * @param value The discharge to set.
         * @return This builder for chaining.
         */
        public Builder setDischarge(
            int index, int value) {

            // Applies the setCharge rules to the discharge list and bit 0x2; an index outside the
            // current count is rejected by the list.
            ensureDischargeIsMutable();
            discharge_.setInt(index, value);
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }
        /**
         * @param value The discharge to add.
         * @return This builder for chaining.
         */
        public Builder addDischarge(int value) {

            ensureDischargeIsMutable();
            discharge_.addInt(value);
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }
        /**
         * @param values The discharge to add.
         * @return This builder for chaining.
         */
        public Builder addAllDischarge(
            Iterable<? extends Integer> values) {
            ensureDischargeIsMutable();
            AbstractMessageLite.Builder.addAll(values, discharge_);
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearDischarge() {
            // Swaps in the shared empty list rather than clearing in place, since the current list
            // may be shared with a built message.
            discharge_ = GeneratedMessage.emptyIntList();
            bitField0_ = (bitField0_ & ~0x00000002);
            onChanged();
            return this;
        }
    }

    private static final BatteryVolt DEFAULT_INSTANCE;
    static {
        // The default instance is built with the private no-argument constructor, so both of its
        // lists are empty.
        DEFAULT_INSTANCE = new BatteryVolt();
    }

    public static BatteryVolt getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<BatteryVolt>
        PARSER = new AbstractParser
        <BatteryVolt>() {
        @Override
        public BatteryVolt parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            // Each parse starts from a fresh empty builder, so nothing carries over between calls.
            Builder builder = newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                builder.buildPartial();
                throw e;
            } catch (UninitializedMessageException e) {
                InvalidProtocolBufferException invalid = e.asInvalidProtocolBufferException();
                builder.buildPartial();
                throw invalid;
            } catch (IOException e) {
                // A plain IOException is wrapped, and an uninitialized-message error is converted,
                // so callers of the parser only ever see InvalidProtocolBufferException.
                InvalidProtocolBufferException invalid = new InvalidProtocolBufferException(e.getMessage(), e);
                builder.buildPartial();
                throw invalid;
            }
            // buildPartial skips the initialization check, which cannot fail for this message
            // anyway.
            return builder.buildPartial();
        }
    };

    public static Parser
    <BatteryVolt> parser() {
        // Returns the single shared parser instance; it keeps no state between calls.
        return PARSER;
    }

    @Override
    public Parser
    <BatteryVolt> getParserForType() {
        return PARSER;
    }

    @Override
    public BatteryVolt getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
