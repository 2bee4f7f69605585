/*
 * Defines a protobuf message with one enum field, type, whose known values are Horizontal (1) and
 * Vertical (10), together with its builder and parser. Parsing runs through PARSER, which starts
 * from a fresh Builder, lets Builder.mergeFrom read tag by tag from a CodedInputStream, and
 * returns buildPartial. build also rejects a message whose type was never set. In both the message
 * and the builder, bit 1 of bitField0_ records whether type is present, and buildPartial0 copies
 * that bit across with access$476. isInitialized, getSerializedSize and hashCode store their first
 * result in memo fields of the message.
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
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.Internal;
import app.common.FileExistenceChecker;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class VideoDirection extends GeneratedMessage implements VideoDirectionOrBuilder {
    private static final long serialVersionUID = 0L;
    public static final int TYPE_FIELD_NUMBER = 1;
    /**
     * Only bit 1 is read; it tells an explicitly set type apart from the stored default number.
     */
    private int bitField0_;
    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized;
    /**
     * Wire number of the enum value. It holds 1 even when type is unset, which is why getType
     * reports Horizontal for an unset field.
     */
    private int type_;
    private static final VideoDirection DEFAULT_INSTANCE;
    private static final Parser PARSER;

    /**
     * Numbers are not consecutive, so ordinal and wire number differ. Lookups by number go through
     * forNumber, and lookups by descriptor index into VALUES.
     */
    public enum VideoType implements ProtocolMessageEnum {
        Horizontal(1),
        Vertical(10);

        public static final int Horizontal_VALUE = 1;
        public static final int Vertical_VALUE = 10;
        private final int value;
        /**
         * Filled from values(). valueOf and getValueDescriptor both rely on the descriptor listing
         * the values in the same order as this enum.
         */
        private static final VideoType[] VALUES;
        private static final Internal.EnumLiteMap internalValueMap;

        /**
         * Same result as forNumber, including null for any number other than 1 or 10.
         */
        @Deprecated
        public static VideoType valueOf(int number) {
            return forNumber(number);
        }

        VideoType(int value) {
            this.value = value;
        }

        static {
            // Fails class loading if the linked protobuf runtime cannot serve code built for the
            // version passed here.
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", VideoType.class.getName());
            // Lets the protobuf runtime map wire numbers to constants; unknown numbers come back
            // as null.
            internalValueMap = new Internal.EnumLiteMap() {
                public VideoType findVideoTypeByNumber(int number) {
                    return VideoType.forNumber(number);
                }

                public Internal.EnumLite findValueByNumber(int number) {
                    return findVideoTypeByNumber(number);
                }
            };
            VALUES = values();
        }

        @Override
        public final int getNumber() {
            return this.value;
        }

        public static Internal.EnumLiteMap internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Example: 10 gives Vertical, 1 gives Horizontal, and 0 or 2 give null, which the parser
         * treats as an unknown value.
         */
        public static VideoType forNumber(int number) {
            if (number != 1) {
                if (number != 10) {
                    return null;
                }
                return Vertical;
            }
            return Horizontal;
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            // Indexes by ordinal, not by wire number, so Vertical (number 10) maps to descriptor
            // entry 1.
            return getDescriptor().getValues().get(ordinal());
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            // This enum is the first enum type nested in the VideoDirection message descriptor.
            return VideoDirection.getDescriptor().getEnumTypes().get(0);
        }

        public static VideoType valueOf(Descriptors.EnumValueDescriptor enumValueDescriptor) {
            // A descriptor that belongs to another enum type leads to an IllegalArgumentException
            // instead of a lookup.
            if (enumValueDescriptor.getType() == getDescriptor()) {
                return VALUES[enumValueDescriptor.getIndex()];
            }
            kotlin.jvm.internal.Intrinsics.throwIllegalArgument("EnumValueDescriptor is not for this type.");
            return null;
        }
    }

    /**
     * Mutable staging area whose bitField0_ and type_ mirror the message's; build and buildPartial
     * copy them into a new VideoDirection.
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder> implements VideoDirectionOrBuilder {
        private int bitField0_;
        private int type_;

        public static final Descriptors.Descriptor getDescriptor() {
            return BleMessage.internal_static_VideoDirection_descriptor;
        }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessage.FieldAccessorTable fieldAccessorTable = BleMessage.internal_static_VideoDirection_fieldAccessorTable;
            // The accessor table is set up lazily; this call makes reflective field access work
            // before the table is handed out.
            fieldAccessorTable.ensureFieldAccessorsInitialized(VideoDirection.class, Builder.class);
            return fieldAccessorTable;
        }

        @Override
        public Builder mergeFrom(Message message) {
            // A VideoDirection takes the typed merge below; any other message goes through the
            // superclass's reflective merge.
            if (message instanceof VideoDirection) {
                return mergeFrom((VideoDirection) message);
            }
            super.mergeFrom(message);
            return this;
        }

        private Builder() {
            // A new builder starts with type unset and the default number 1, matching the
            // message's default.
            this.type_ = 1;
        }

        private Builder(AbstractMessage.BuilderParent parent) {
            super(parent);
            this.type_ = 1;
        }

        @Override
        public Builder clear() {
            super.clear();
            // Clearing both the bit and the number makes hasType false and getType report
            // Horizontal again.
            this.bitField0_ = 0;
            this.type_ = 1;
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return BleMessage.internal_static_VideoDirection_descriptor;
        }

        @Override
        public VideoDirection build() {
            VideoDirection videoDirection = buildPartial();
            // Throws UninitializedMessageException when type was never set, because isInitialized
            // requires hasType.
            if (videoDirection.isInitialized()) {
                return videoDirection;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(videoDirection);
        }

        @Override
        public VideoDirection buildPartial() {
            VideoDirection videoDirection = new VideoDirection(this);
            // With no bit set the copy is skipped, and the message keeps its constructor default
            // of 1 with hasType false.
            if (this.bitField0_ != 0) {
                buildPartial0(videoDirection);
            }
            onBuilt();
            return videoDirection;
        }

        private void buildPartial0(VideoDirection videoDirection) {
            int fromBits;
            // Copies type only when its bit is set, and passes that bit on so the message's
            // hasType agrees with the builder's.
            if ((this.bitField0_ & 1) != 0) {
                videoDirection.type_ = this.type_;
                fromBits = 1;
            } else {
                fromBits = 0;
            }
            VideoDirection.access$476(videoDirection, fromBits);
        }

        @Override
        public final boolean isInitialized() {
            return hasType();
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            try {
                // A null extensionRegistry throws NullPointerException here, before any input is
                // read.
                extensionRegistry.getClass();
                int done = 0;
                while (done == 0) {
                    try {
                        try {
                            // Lets the InvalidProtocolBufferException handler below compile
                            if (false) {
                                throw (InvalidProtocolBufferException) null;
                            }
                            // readTag returns 0 at end of input, which ends the loop.
                            int tag = input.readTag();
                            if (tag != 0) {
                                // Tag 8 is field number 1 with varint wire type: (1 << 3) | 0.
                                if (tag == 8) {
                                    int number = input.readEnum();
                                    // Unknown enum values are kept as unknown fields
                                    if (VideoType.forNumber(number) == null) {
                                        // Example: a value of 5 is kept as an unknown varint under
                                        // field 1 while type_ and its bit stay as they were, so it
                                        // is written back out but getType does not see it.
                                        mergeUnknownVarintField(1, number);
                                        continue;
                                    }
                                    this.type_ = number;
                                    // A later occurrence of field 1 overwrites an earlier one.
                                    this.bitField0_ |= 1;
                                    continue;
                                }
                                // Other tags are kept as unknown fields. When parseUnknownField
                                // returns false, parsing stops as if the input had ended.
                                if (super.parseUnknownField(input, extensionRegistry, tag)) {
                                    continue;
                                }
                            }
                            done = 1;
                        } catch (InvalidProtocolBufferException e) {
                            throw e.unwrapIOException();
                        }
                    } catch (Throwable e) {
                        // Listeners are notified even when parsing fails partway, because fields
                        // read before the failure stay merged into this builder.
                        onChanged();
                        throw e;
                    }
                }
                onChanged();
                return this;
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        public Builder mergeFrom(VideoDirection videoDirection) {
            // Merging the shared default instance would change nothing, so the method returns
            // early.
            if (videoDirection == VideoDirection.getDefaultInstance()) {
                return this;
            }
            // Only a set type overwrites this builder's value; an unset one leaves it alone.
            if (videoDirection.hasType()) {
                setType(videoDirection.getType());
            }
            mergeUnknownFields(videoDirection.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public boolean hasType() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public VideoType getType() {
            // Any number forNumber cannot map falls back to Horizontal instead of null.
            VideoType forNumber = VideoType.forNumber(this.type_);
            return forNumber == null ? VideoType.Horizontal : forNumber;
        }

        public Builder setType(VideoType videoType) {
            // A null videoType throws NullPointerException before any state changes.
            videoType.getClass();
            this.bitField0_ |= 1;
            this.type_ = videoType.getNumber();
            onChanged();
            return this;
        }

        public Builder clearType() {
            // -2 has every bit set except the lowest, so only the type bit is cleared.
            this.bitField0_ &= -2;
            this.type_ = 1;
            onChanged();
            return this;
        }

        /**
         * These three methods each return clear() under a different supertype.
         */
        public Message.Builder clearToFieldBuilder() {
            return clear();
        }

        public MessageLite.Builder clearToGenericBuilder() {
            return clear();
        }

        public AbstractMessage.Builder clearToEffectListener() {
            return clear();
        }

        /**
         * Delegates to the typed mergeFrom and returns this builder under the Message.Builder
         * type.
         */
        public Message.Builder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            return mergeFrom(input, extensionRegistry);
        }

        @Override
        public VideoDirection getDefaultInstanceForType() {
            return VideoDirection.getDefaultInstance();
        }

        // Rethrows a checked exception without declaring it
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return BleMessage.internal_static_VideoDirection_descriptor;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessage.FieldAccessorTable fieldAccessorTable = BleMessage.internal_static_VideoDirection_fieldAccessorTable;
        fieldAccessorTable.ensureFieldAccessorsInitialized(VideoDirection.class, Builder.class);
        return fieldAccessorTable;
    }

    /**
     * Used by buildPartial. type_ starts at the default and is overwritten only if the builder's
     * bit was set.
     */
    private VideoDirection(GeneratedMessage.Builder builder) {
        super(builder);
        this.type_ = 1;
        this.memoizedIsInitialized = (byte) -1;
    }

    @Override
    public final boolean isInitialized() {
        // The hasType check runs at most once per instance; later calls read the cached state.
        byte state = this.memoizedIsInitialized;
        if (state == 1) {
            return true;
        }
        if (state == 0) {
            return false;
        }
        if (!hasType()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // An unset type writes nothing for field 1, so only the unknown fields are emitted.
        if ((this.bitField0_ & 1) != 0) {
            // Example: Vertical is written as tag byte 8 followed by varint 10, two bytes in all.
            output.writeEnum(1, this.type_);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until the first computation.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        // Example: type 10 costs 2 bytes, a tag byte plus a one-byte varint; any value up to 127
        // fits in one varint byte.
        int computeEnumSize = (this.bitField0_ & 1) != 0 ? CodedOutputStream.computeEnumSize(1, this.type_) : 0;
        int serializedSize = getUnknownFields().getSerializedSize() + computeEnumSize;
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Objects that are not VideoDirection fall back to the superclass comparison.
        if (!(obj instanceof VideoDirection)) {
            return super.equals(obj);
        }
        VideoDirection videoDirection = (VideoDirection) obj;
        if (hasType() != videoDirection.hasType()) {
            return false;
        }
        // type_ is compared only when both sides have it set, so two unset messages match
        // regardless of their stored numbers.
        return (!hasType() || this.type_ == videoDirection.type_) && getUnknownFields().equals(videoDirection.getUnknownFields());
    }

    @Override
    public int hashCode() {
        int memoized = this.memoizedHashCode;
        if (memoized != 0) {
            return memoized;
        }
        // The hash mixes in the descriptor, the type number only when it is set, and the unknown
        // fields.
        int hashCode = getDescriptor().hashCode() + 779;
        if (hasType()) {
            hashCode = FileExistenceChecker.mixHash(hashCode, 37, 1, 53) + this.type_;
        }
        int hashCode2 = getUnknownFields().hashCode() + (hashCode * 29);
        this.memoizedHashCode = hashCode2;
        return hashCode2;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // Because it calls toBuilder on the default instance, this always returns a plain new
        // Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(VideoDirection videoDirection) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(videoDirection);
    }

    @Override
    public Builder toBuilder() {
        // A non-default message is copied into a fresh builder through mergeFrom, so edits to the
        // builder do not reach this message.
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    public static Parser parser() {
        return PARSER;
    }

    // Ors the builder's set-field bits into bitField0_
    public static int access$476(VideoDirection videoDirection, int bits) {
        return videoDirection.bitField0_ = bits | videoDirection.bitField0_;
    }

    public static VideoDirection parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        // AbstractParser.parseFrom checks isInitialized after parsePartialFrom, so input without
        // field 1 fails with InvalidProtocolBufferException.
        return (VideoDirection) PARSER.parseFrom(byteBuffer);
    }

    public static VideoDirection parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (VideoDirection) PARSER.parseFrom(byteString);
    }

    public static VideoDirection parseFrom(InputStream inputStream) throws IOException {
        // The InputStream and CodedInputStream forms surface read failures as IOException.
        return (VideoDirection) GeneratedMessage.parseWithIOException(PARSER, inputStream);
    }

    public static VideoDirection parseFrom(CodedInputStream input) throws IOException {
        return (VideoDirection) GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static VideoDirection parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (VideoDirection) PARSER.parseFrom(byteBuffer, extensionRegistry);
    }

    public static VideoDirection parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (VideoDirection) PARSER.parseFrom(bytes);
    }

    public static VideoDirection parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (VideoDirection) PARSER.parseFrom(bytes, extensionRegistry);
    }

    public static VideoDirection parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (VideoDirection) PARSER.parseFrom(byteString, extensionRegistry);
    }

    public static VideoDirection parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (VideoDirection) GeneratedMessage.parseWithIOException(PARSER, inputStream, extensionRegistry);
    }

    /**
     * Delimited forms first read a varint length prefix and then parse exactly that many bytes.
     */
    public static VideoDirection parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (VideoDirection) GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
    }

    public static VideoDirection parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (VideoDirection) GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistry);
    }

    public static VideoDirection parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (VideoDirection) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType(AbstractMessage.BuilderParent parent) {
        return new Builder(parent);
    }

    @Override
    public VideoDirection getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    static {
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", VideoDirection.class.getName());
        // The default instance has no bit set, so its hasType is false and getType reports
        // Horizontal.
        DEFAULT_INSTANCE = new VideoDirection();
        PARSER = new AbstractParser() {
            @Override
            public VideoDirection parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                try {
                    Builder builder = VideoDirection.newBuilder();
                    try {
                        // Lets the IOException handlers below compile
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        builder.mergeFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        builder.buildPartial();
                        throw e;
                    } catch (UninitializedMessageException e) {
                        InvalidProtocolBufferException parseFailure = e.asInvalidProtocolBufferException();
                        builder.buildPartial();
                        throw parseFailure;
                    } catch (IOException e) {
                        InvalidProtocolBufferException parseFailure = new InvalidProtocolBufferException(e.getMessage(), e);
                        builder.buildPartial();
                        throw parseFailure;
                    }
                    // On success the result is built without the initialization check that build
                    // performs.
                    return builder.buildPartial();
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            // Rethrows a checked exception without declaring it
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        };
    }

    public static VideoDirection getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private VideoDirection() {
        // Starts with the cache marked not computed and type at the default number, which is the
        // state DEFAULT_INSTANCE keeps.
        this.memoizedIsInitialized = (byte) -1;
        this.type_ = 1;
    }

    @Override
    public boolean hasType() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    public VideoType getType() {
        // Both an unset type and an unmapped number read as Horizontal; use hasType to tell an
        // unset field from an explicit Horizontal.
        VideoType forNumber = VideoType.forNumber(this.type_);
        return forNumber == null ? VideoType.Horizontal : forNumber;
    }
}
