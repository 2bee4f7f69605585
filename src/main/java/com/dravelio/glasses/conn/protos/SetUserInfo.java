/*
 * Holds four required user attributes (a female flag plus unsigned age, height and weight) as a
 * read-only protobuf message, together with a mutable Builder. Callers fill a Builder through
 * setters or by parsing wire bytes, then call build(), which copies only the fields marked present
 * and throws unless all four are set. The parser's parsePartialFrom uses buildPartial() instead,
 * so it can return a message that lacks fields. Each field's presence is one bit of bitField0_
 * (female 1, age 2, height 4, weight 8), and the has-methods, writeTo, getSerializedSize, equals
 * and hashCode all test those bits. The descriptor and reflection accessor table come from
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
import com.google.protobuf.Parser;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.RuntimeVersion;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class SetUserInfo extends GeneratedMessage implements SetUserInfoOrBuilder {
    /**
     * Wire field numbers: a varint field's tag is number << 3, so AGE_FIELD_NUMBER 2 gives the tag
     * 16 matched in Builder.mergeFrom.
     */
    public static final int AGE_FIELD_NUMBER = 2;
    public static final int FEMALE_FIELD_NUMBER = 1;
    public static final int HEIGHT_FIELD_NUMBER = 3;
    public static final int WEIGHT_FIELD_NUMBER = 4;
    private static final long serialVersionUID = 0L;
    private static final SetUserInfo DEFAULT_INSTANCE;
    private static final Parser<SetUserInfo> PARSER;
    /**
     * Presence bits. A field whose bit is clear is skipped by writeTo, getSerializedSize, equals
     * and hashCode, and its value stays at the default below.
     */
    private int bitField0_;
    private boolean female_ = false;
    private int age_ = 0;
    private int height_ = 0;
    private int weight_ = 0;
    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = -1;

    static {
        // Runs before the default instance and parser are created, so an incompatible protobuf
        // runtime fails class loading instead of failing later at parse time.
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", SetUserInfo.class.getName());
        // Has no presence bits set. newBuilder, toBuilder and Builder.mergeFrom compare against it
        // by identity to take their shortcuts.
        DEFAULT_INSTANCE = new SetUserInfo();
        PARSER = new AbstractParser<SetUserInfo>() {
            @Override
            public SetUserInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                Builder builder = SetUserInfo.newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    builder.buildPartial();
                    throw e;
                } catch (UninitializedMessageException e) {
                    // Missing required fields surface to callers as
                    // InvalidProtocolBufferException, like any other parse error.
                    InvalidProtocolBufferException exception = e.asInvalidProtocolBufferException();
                    builder.buildPartial();
                    throw exception;
                } catch (IOException e) {
                    // Plain stream failures are wrapped so every failure leaves this method as
                    // InvalidProtocolBufferException.
                    InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e.getMessage(), e);
                    builder.buildPartial();
                    throw exception;
                }
                // buildPartial rather than build, so a message lacking any of the four fields is
                // still returned here without an initialization check.
                return builder.buildPartial();
            }
        };
    }

    /**
     * Only the builder's unknown fields pass through super; field values and presence bits are
     * copied afterwards by Builder.buildPartial0.
     */
    private SetUserInfo(GeneratedMessage.Builder builder) {
        super(builder);
    }

    /**
     * Used only for DEFAULT_INSTANCE; the field initializers leave every value at its default and
     * every presence bit clear.
     */
    private SetUserInfo() {
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return BleMessage.internal_static_SetUserInfo_descriptor;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessage.FieldAccessorTable fieldAccessorTable = BleMessage.internal_static_SetUserInfo_fieldAccessorTable;
        // Binds the reflection accessors to this class and its Builder on first use; later calls
        // find them already set up.
        fieldAccessorTable.ensureFieldAccessorsInitialized(SetUserInfo.class, Builder.class);
        return fieldAccessorTable;
    }

    @Override
    public boolean hasFemale() {
        return (bitField0_ & 1) != 0;
    }

    @Override
    public boolean getFemale() {
        return female_;
    }

    @Override
    public boolean hasAge() {
        return (bitField0_ & 2) != 0;
    }

    @Override
    public int getAge() {
        return age_;
    }

    @Override
    public boolean hasHeight() {
        return (bitField0_ & 4) != 0;
    }

    @Override
    public int getHeight() {
        return height_;
    }

    @Override
    public boolean hasWeight() {
        return (bitField0_ & 8) != 0;
    }

    @Override
    public int getWeight() {
        return weight_;
    }

    @Override
    public final boolean isInitialized() {
        // A cached answer returns at once. Fields are written only while buildPartial0 builds the
        // message, so the cached answer cannot go stale.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        // The first absent field in the order female, age, height, weight caches 0 and returns
        // false; all four present caches 1.
        if (!hasFemale()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasAge()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasHeight()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasWeight()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields are written in field-number order and only when present, followed by any unknown
        // fields kept from parsing.
        if ((bitField0_ & 1) != 0) {
            output.writeBool(1, female_);
        }
        if ((bitField0_ & 2) != 0) {
            // writeUInt32 writes the int as unsigned, so a negative age such as -1 goes out as
            // 4294967295 and takes five value bytes.
            output.writeUInt32(2, age_);
        }
        if ((bitField0_ & 4) != 0) {
            output.writeUInt32(3, height_);
        }
        if ((bitField0_ & 8) != 0) {
            output.writeUInt32(4, weight_);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size is not cached yet. After the first call the result is stored and
        // returned directly.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((bitField0_ & 1) != 0) {
            // A bool's encoded size does not depend on its value: one tag byte plus one value
            // byte, which is 2.
            size += CodedOutputStream.computeBoolSize(1, true);
        }
        if ((bitField0_ & 2) != 0) {
            // Example: age 30 costs 1 tag byte + 1 value byte = 2; age 300 needs a two-byte
            // varint, so 3.
            size += CodedOutputStream.computeUInt32Size(2, age_);
        }
        if ((bitField0_ & 4) != 0) {
            size += CodedOutputStream.computeUInt32Size(3, height_);
        }
        if ((bitField0_ & 8) != 0) {
            size += CodedOutputStream.computeUInt32Size(4, weight_);
        }
        // Unknown fields are counted so the total matches what writeTo emits.
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SetUserInfo)) {
            // A non-SetUserInfo argument is handed to the superclass comparison.
            return super.equals(obj);
        }
        SetUserInfo other = (SetUserInfo) obj;
        // Presence must match before values are compared, and a value is compared only when both
        // sides have it.
        if (hasFemale() != other.hasFemale()) {
            return false;
        }
        if (hasFemale() && getFemale() != other.getFemale()) {
            return false;
        }
        if (hasAge() != other.hasAge()) {
            return false;
        }
        if (hasAge() && getAge() != other.getAge()) {
            return false;
        }
        if (hasHeight() != other.hasHeight()) {
            return false;
        }
        if (hasHeight() && getHeight() != other.getHeight()) {
            return false;
        }
        if (hasWeight() != other.hasWeight()) {
            return false;
        }
        if (hasWeight() && getWeight() != other.getWeight()) {
            return false;
        }
        // Two messages with equal known fields still differ if they kept different unknown fields
        // from parsing.
        return getUnknownFields().equals(other.getUnknownFields());
    }

    @Override
    public int hashCode() {
        // 0 means not computed yet. A hash that really works out to 0 is recomputed on every call.
        int hash = memoizedHashCode;
        if (hash != 0) {
            return hash;
        }
        // Each present field mixes in its field number as well as its value (multipliers 37 and
        // 53), so the same number in age or in height gives different hashes.
        hash = getDescriptor().hashCode() + 779;
        if (hasFemale()) {
            hash = ((hash * 37) + FEMALE_FIELD_NUMBER) * 53 + Internal.hashBoolean(getFemale());
        }
        if (hasAge()) {
            hash = ((hash * 37) + AGE_FIELD_NUMBER) * 53 + getAge();
        }
        if (hasHeight()) {
            hash = ((hash * 37) + HEIGHT_FIELD_NUMBER) * 53 + getHeight();
        }
        if (hasWeight()) {
            hash = ((hash * 37) + WEIGHT_FIELD_NUMBER) * 53 + getWeight();
        }
        hash = hash * 29 + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static SetUserInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static SetUserInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static SetUserInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static SetUserInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static SetUserInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static SetUserInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static SetUserInfo parseFrom(InputStream input) throws IOException {
        // The stream variants use parseWithIOException so read failures reach the caller as
        // IOException rather than wrapped.
        return GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static SetUserInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static SetUserInfo parseDelimitedFrom(InputStream input) throws IOException {
        // Reads a varint length prefix first and then exactly that many bytes, so several messages
        // can follow one another in one stream.
        return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
    }

    public static SetUserInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static SetUserInfo parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static SetUserInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // DEFAULT_INSTANCE.toBuilder hits its identity shortcut and returns a blank Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Mirrors the message's fields and uses the same presence bit layout, so buildPartial0 can
     * copy bits across unchanged.
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder> implements SetUserInfoOrBuilder {
        private boolean female_;
        private int age_;
        private int bitField0_;
        private int height_;
        private int weight_;

        private Builder() {
        }

        /**
         * Builder tied to a parent builder; onChanged calls in the setters report edits to that
         * parent.
         */
        private Builder(AbstractMessage.BuilderParent builderParent) {
            super(builderParent);
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return BleMessage.internal_static_SetUserInfo_descriptor;
        }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessage.FieldAccessorTable fieldAccessorTable = BleMessage.internal_static_SetUserInfo_fieldAccessorTable;
            fieldAccessorTable.ensureFieldAccessorsInitialized(SetUserInfo.class, Builder.class);
            return fieldAccessorTable;
        }

        @Override
        public final boolean isInitialized() {
            // Not cached, because a builder keeps changing. Requires the same four fields as the
            // message's isInitialized.
            if (!hasFemale()) {
                return false;
            }
            if (!hasAge()) {
                return false;
            }
            if (!hasHeight()) {
                return false;
            }
            return hasWeight();
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return BleMessage.internal_static_SetUserInfo_descriptor;
        }

        @Override
        public Builder clear() {
            // super.clear drops unknown fields. Bits and values are then reset so has-methods
            // report false and getters return defaults.
            super.clear();
            this.bitField0_ = 0;
            this.female_ = false;
            this.age_ = 0;
            this.height_ = 0;
            this.weight_ = 0;
            return this;
        }

        @Override
        public SetUserInfo getDefaultInstanceForType() {
            return SetUserInfo.getDefaultInstance();
        }

        @Override
        public SetUserInfo build() {
            SetUserInfo buildPartial = buildPartial();
            // Missing required fields make build throw UninitializedMessageException naming them;
            // use buildPartial to accept an incomplete message.
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
        }

        @Override
        public SetUserInfo buildPartial() {
            SetUserInfo setUserInfo = new SetUserInfo(this);
            // With no bits set there is nothing to copy, and the new message keeps its default
            // values.
            if (this.bitField0_ != 0) {
                buildPartial0(setUserInfo);
            }
            onBuilt();
            return setUserInfo;
        }

        private void buildPartial0(SetUserInfo setUserInfo) {
            // Only fields whose bit is set are copied, and their bits are ORed into the message.
            // Example: builder bits 0b0101 copy female and height and leave age and weight at 0.
            int fromBitField0 = this.bitField0_;
            int toBitField0 = 0;
            if ((fromBitField0 & 1) != 0) {
                setUserInfo.female_ = this.female_;
                toBitField0 = 1;
            }
            if ((fromBitField0 & 2) != 0) {
                setUserInfo.age_ = this.age_;
                toBitField0 |= 2;
            }
            if ((fromBitField0 & 4) != 0) {
                setUserInfo.height_ = this.height_;
                toBitField0 |= 4;
            }
            if ((fromBitField0 & 8) != 0) {
                setUserInfo.weight_ = this.weight_;
                toBitField0 |= 8;
            }
            setUserInfo.bitField0_ |= toBitField0;
        }

        @Override
        public Builder mergeFrom(Message message) {
            // A typed SetUserInfo takes the direct path; any other Message is merged by the
            // superclass through descriptors.
            if (message instanceof SetUserInfo) {
                return mergeFrom((SetUserInfo) message);
            }
            super.mergeFrom(message);
            return this;
        }

        public Builder mergeFrom(SetUserInfo setUserInfo) {
            // The default instance has no fields set, so merging it would change nothing.
            if (setUserInfo == SetUserInfo.getDefaultInstance()) {
                return this;
            }
            // Present fields overwrite the builder; absent ones leave it alone. Example: a builder
            // with age 30, merged with a message holding only weight 70, ends with age 30 and
            // weight 70.
            if (setUserInfo.hasFemale()) {
                setFemale(setUserInfo.getFemale());
            }
            if (setUserInfo.hasAge()) {
                setAge(setUserInfo.getAge());
            }
            if (setUserInfo.hasHeight()) {
                setHeight(setUserInfo.getHeight());
            }
            if (setUserInfo.hasWeight()) {
                setWeight(setUserInfo.getWeight());
            }
            // Unknown fields from the source are kept, so they are written out again later.
            mergeUnknownFields(setUserInfo.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite)
                throws IOException {
            // Fails with NullPointerException at once if the registry is null, before any input is
            // consumed.
            extensionRegistryLite.getClass();
            try {
                boolean done = false;
                while (!done) {
                    // Tags are (field number << 3) with the varint wire type.
                    int readTag = codedInputStream.readTag();
                    // Tag 0 marks the end of input.
                    if (readTag == 0) {
                        done = true;
                    } else if (readTag == 8) {
                        this.female_ = codedInputStream.readBool();
                        this.bitField0_ |= 1;
                    } else if (readTag == 16) {
                        this.age_ = codedInputStream.readUInt32();
                        this.bitField0_ |= 2;
                    } else if (readTag == 24) {
                        this.height_ = codedInputStream.readUInt32();
                        this.bitField0_ |= 4;
                    } else if (readTag != 32) {
                        if (!super.parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                            done = true;
                        }
                    } else {
                        this.weight_ = codedInputStream.readUInt32();
                        this.bitField0_ |= 8;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Hands back the underlying IOException when the parse error wraps one.
                throw e.unwrapIOException();
            } finally {
                // Runs on failure too, so fields read before the error stay in the builder and the
                // change is still reported.
                onChanged();
            }
            return this;
        }

        @Override
        public boolean hasFemale() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public boolean getFemale() {
            return this.female_;
        }

        public Builder setFemale(boolean value) {
            this.female_ = value;
            this.bitField0_ |= 1;
            onChanged();
            return this;
        }

        public Builder clearFemale() {
            // -2 is every bit except bit 0, so it clears only female's bit: 0b1011 & -2 = 0b1010.
            this.bitField0_ &= -2;
            this.female_ = false;
            onChanged();
            return this;
        }

        @Override
        public boolean hasAge() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public int getAge() {
            return this.age_;
        }

        public Builder setAge(int value) {
            // No range check: any int is accepted, and negatives are serialized as large unsigned
            // values.
            this.age_ = value;
            this.bitField0_ |= 2;
            onChanged();
            return this;
        }

        public Builder clearAge() {
            // -3 clears only bit 1: 0b1111 & -3 = 0b1101.
            this.bitField0_ &= -3;
            this.age_ = 0;
            onChanged();
            return this;
        }

        @Override
        public boolean hasHeight() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public int getHeight() {
            return this.height_;
        }

        public Builder setHeight(int value) {
            this.height_ = value;
            this.bitField0_ |= 4;
            onChanged();
            return this;
        }

        public Builder clearHeight() {
            // -5 clears only bit 2 (height).
            this.bitField0_ &= -5;
            this.height_ = 0;
            onChanged();
            return this;
        }

        @Override
        public boolean hasWeight() {
            return (this.bitField0_ & 8) != 0;
        }

        @Override
        public int getWeight() {
            return this.weight_;
        }

        public Builder setWeight(int value) {
            this.weight_ = value;
            this.bitField0_ |= 8;
            onChanged();
            return this;
        }

        public Builder clearWeight() {
            // -9 clears only bit 3 (weight).
            this.bitField0_ &= -9;
            this.weight_ = 0;
            onChanged();
            return this;
        }
    }

    public static SetUserInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder(SetUserInfo setUserInfo) {
        // Returns a separate builder pre-filled with the given message's present fields and
        // unknown fields.
        return getDefaultInstance().toBuilder().mergeFrom(setUserInfo);
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so a blank Builder is enough.
        if (this == getDefaultInstance()) {
            return new Builder();
        }
        return new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(AbstractMessage.BuilderParent builderParent) {
        // Builder attached to a parent, which it notifies when it changes.
        return new Builder(builderParent);
    }

    public static Parser<SetUserInfo> parser() {
        return PARSER;
    }

    @Override
    public Parser<SetUserInfo> getParserForType() {
        return PARSER;
    }

    @Override
    public SetUserInfo getDefaultInstanceForType() {
        return getDefaultInstance();
    }
}
