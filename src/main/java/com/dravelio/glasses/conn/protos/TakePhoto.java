/*
 * Holds a protocol-buffer message with an enum field mode (field 1, needed for a complete message)
 * and a bytes field param (field 2), together with its Builder and the PhotoMode enum. A Builder
 * collects values through setters or mergeFrom, and buildPartial copies into a new immutable
 * TakePhoto only the fields whose presence bit is set; build also rejects a message without mode.
 * The static PARSER parses bytes by running a fresh Builder's mergeFrom over a CodedInputStream.
 * Presence lives in bitField0_ on both classes, and writeTo, getSerializedSize, equals and
 * hashCode all consult those bits rather than the stored values.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.Descriptors;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.Internal;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

import app.common.FileExistenceChecker;

public final class TakePhoto extends GeneratedMessage implements TakePhotoOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Presence bits: 1 means mode is set and 2 means param is set; a field whose bit is clear is
     * not written, sized, compared or hashed, whatever its value field holds.
     */
    private int bitField0_;
    public static final int MODE_FIELD_NUMBER = 1;
    /**
     * Holds the raw enum number rather than the constant, so getMode has to map it back through
     * PhotoMode.forNumber.
     */
    private int mode_;
    public static final int PARAM_FIELD_NUMBER = 2;
    private ByteString param_;
    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized;
    private static final TakePhoto DEFAULT_INSTANCE;
    private static final Parser PARSER;

    /**
     * Fields start at their defaults here; Builder.buildPartial0 then overwrites only those the
     * builder marked present.
     */
    private TakePhoto(GeneratedMessage.Builder builder) {
        super(builder);
        this.mode_ = 0;
        this.param_ = ByteString.EMPTY;
        this.memoizedIsInitialized = (byte) -1;
    }

    /**
     * Used for DEFAULT_INSTANCE, which has no presence bits set.
     */
    private TakePhoto() {
        this.mode_ = 0;
        this.param_ = ByteString.EMPTY;
        this.memoizedIsInitialized = (byte) -1;
        this.mode_ = 0;
        this.param_ = ByteString.EMPTY;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return BleMessage.internal_static_TakePhoto_descriptor;
    }

    /**
     * Makes sure the shared reflection table is bound to this class and its Builder before handing
     * it out.
     */
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessage.FieldAccessorTable table = BleMessage.internal_static_TakePhoto_fieldAccessorTable;
        table.ensureFieldAccessorsInitialized(TakePhoto.class, TakePhoto.Builder.class);
        return table;
    }

    public boolean hasMode() {
        return (this.bitField0_ & 1) != 0;
    }

    /**
     * An unknown number falls back to ModeNormal, and an unset mode_ is 0, which also maps to
     * ModeNormal, so only hasMode tells "unset" apart from "ModeNormal".
     */
    public TakePhoto.PhotoMode getMode() {
        PhotoMode mode = PhotoMode.forNumber(this.mode_);
        if (mode == null) {
            mode = PhotoMode.ModeNormal;
        }

        return mode;
    }

    public boolean hasParam() {
        return (this.bitField0_ & 2) != 0;
    }

    public ByteString getParam() {
        return this.param_;
    }

    /**
     * mode is the only field checked; the answer is cached because a built message never changes.
     */
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == (byte) 1) {
            return true;
        } else if (isInitialized == (byte) 0) {
            return false;
        } else if (!this.hasMode()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
    }

    /**
     * Fields go out in field-number order and only when present, followed by unknown fields kept
     * from parsing, so values this class does not understand survive a round trip.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if ((this.bitField0_ & 1) != 0) {
            output.writeEnum(1, this.mode_);
        }

        if ((this.bitField0_ & 2) != 0) {
            output.writeBytes(2, this.param_);
        }

        this.getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 in memoizedSize means the size has not been computed yet.
        int localMemoizedSize = this.memoizedSize;
        if (localMemoizedSize != -1) {
            return localMemoizedSize;
        } else {
            // Example: mode ModeContinuous (2) and a 3-byte param give 2 bytes for field 1 (tag 8,
            // value 2) plus 5 for field 2 (tag 18, length 3, three data bytes), so 7 plus the
            // unknown fields.
            int size = 0;
            if ((this.bitField0_ & 1) != 0) {
                size += CodedOutputStream.computeEnumSize(1, this.mode_);
            }

            if ((this.bitField0_ & 2) != 0) {
                size += CodedOutputStream.computeBytesSize(2, this.param_);
            }

            this.memoizedSize = size += this.getUnknownFields().getSerializedSize();
            return size;
        }
    }

    /**
     * Objects that are not a TakePhoto fall to the superclass comparison; values are compared only
     * when both sides have the field, and mode is compared by raw number.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof TakePhoto)) {
            return super.equals(obj);
        } else {
            TakePhoto other = (TakePhoto) obj;
            if (this.hasMode() != other.hasMode()) {
                return false;
            } else if (this.hasMode() && this.mode_ != other.mode_) {
                return false;
            } else if (this.hasParam() != other.hasParam()) {
                return false;
            } else if (this.hasParam() && !this.getParam().equals(other.getParam())) {
                return false;
            } else {
                return this.getUnknownFields().equals(other.getUnknownFields());
            }
        }
    }

    public int hashCode() {
        // 0 stands for "not computed yet", so a hash that really is 0 gets recomputed on each
        // call.
        int localMemoizedHashCode = this.memoizedHashCode;
        if (localMemoizedHashCode != 0) {
            return localMemoizedHashCode;
        } else {
            int hash = getDescriptor().hashCode() + 779;
            // Each present field passes its field number to FileExistenceChecker.mixHash before
            // its value is added.
            if (this.hasMode()) {
                hash = FileExistenceChecker.mixHash(hash, 37, 1, 53);
                hash += this.mode_;
            }

            if (this.hasParam()) {
                hash = FileExistenceChecker.mixHash(hash, 37, 2, 53);
                hash += this.getParam().hashCode();
            }

            hash = hash * 29;
            hash += (this.getUnknownFields().hashCode());
            return this.memoizedHashCode = hash;
        }
    }

    /**
     * Every parseFrom overload hands off to PARSER; the InputStream and CodedInputStream ones go
     * through parseWithIOException so stream failures reach the caller as IOException.
     */
    public static TakePhoto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (TakePhoto) PARSER.parseFrom(data);
    }

    public static TakePhoto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (TakePhoto) PARSER.parseFrom(data, extensionRegistry);
    }

    public static TakePhoto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (TakePhoto) PARSER.parseFrom(data);
    }

    public static TakePhoto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (TakePhoto) PARSER.parseFrom(data, extensionRegistry);
    }

    public static TakePhoto parseFrom(InputStream input) throws IOException {
        return (TakePhoto) parseWithIOException(PARSER, input);
    }

    public static TakePhoto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (TakePhoto) parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static TakePhoto parseFrom(ByteBuffer input) throws InvalidProtocolBufferException {
        return (TakePhoto) PARSER.parseFrom(input);
    }

    public static TakePhoto parseFrom(ByteBuffer input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (TakePhoto) PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can be
     * read one after another from one stream.
     */
    public static TakePhoto parseDelimitedFrom(InputStream input) throws IOException {
        return (TakePhoto) parseDelimitedWithIOException(PARSER, input);
    }

    public static TakePhoto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (TakePhoto) parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static TakePhoto parseFrom(CodedInputStream input) throws IOException {
        return (TakePhoto) parseWithIOException(PARSER, input);
    }

    public static TakePhoto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (TakePhoto) parseWithIOException(PARSER, input, extensionRegistry);
    }

    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Starts from DEFAULT_INSTANCE, for which toBuilder returns an empty Builder without merging
     * anything.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(TakePhoto prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public Builder toBuilder() {
        // Merging is skipped for the default instance because it has no fields set to copy.
        Builder builder = this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
        return builder;
    }

    /**
     * The Builder reports changes to the given parent through onChanged.
     */
    public Builder newBuilderForType(AbstractMessage.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }

    public static TakePhoto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser parser() {
        return PARSER;
    }

    public Parser getParserForType() {
        return PARSER;
    }

    public TakePhoto getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    static {
        // Runs when the class loads, before DEFAULT_INSTANCE exists, so a protobuf runtime that
        // rejects this generated code fails here rather than mid-use.
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", TakePhoto.class.getName());
        DEFAULT_INSTANCE = new TakePhoto();
        // Parses into a fresh Builder and returns buildPartial, which does not check that mode is
        // present.
        PARSER = new AbstractParser() {
            public TakePhoto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                try {
                    Builder builder = TakePhoto.newBuilder();

                    try {
                        // makes the checked catch clauses below legal
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }

                        builder.mergeFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        // The partial message built here is discarded; the original exception is
                        // what the caller gets.
                        builder.buildPartial();
                        throw e;
                    } catch (UninitializedMessageException e) {
                        // Turned into InvalidProtocolBufferException so callers see the usual
                        // parse exception type.
                        InvalidProtocolBufferException invalid = e.asInvalidProtocolBufferException();
                        builder.buildPartial();
                        throw invalid;
                    } catch (IOException e) {
                        // A plain IOException is wrapped, keeping its message and cause.
                        InvalidProtocolBufferException invalid = new InvalidProtocolBufferException(e.getMessage(), e);
                        builder.buildPartial();
                        throw invalid;
                    }

                    return builder.buildPartial();
                } catch (Throwable thrown) {
                    // Passes every throwable on unchanged, checked ones included.
                    throw rethrow(thrown);
                }
            }

            // rethrows a checked exception without declaring it
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        };
    }

    /**
     * Mutable counterpart of TakePhoto with its own presence bits, bit 1 for mode and bit 2 for
     * param.
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder> implements TakePhotoOrBuilder {
        private int bitField0_;
        private int mode_ = 0;
        private ByteString param_ = ByteString.EMPTY;

        public static final Descriptors.Descriptor getDescriptor() {
            return BleMessage.internal_static_TakePhoto_descriptor;
        }

        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessage.FieldAccessorTable table = BleMessage.internal_static_TakePhoto_fieldAccessorTable;
            table.ensureFieldAccessorsInitialized(TakePhoto.class, TakePhoto.Builder.class);
            return table;
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return BleMessage.internal_static_TakePhoto_descriptor;
        }

        public boolean hasMode() {
            return (this.bitField0_ & 1) != 0;
        }

        public TakePhoto.PhotoMode getMode() {
            PhotoMode mode = TakePhoto.PhotoMode.forNumber(this.mode_);
            if (mode == null) {
                mode = TakePhoto.PhotoMode.ModeNormal;
            }

            return mode;
        }

        /**
         * Null is rejected with NullPointerException; the enum's wire number is stored and bit 1
         * set, and onChanged tells any parent builder.
         */
        public TakePhoto.Builder setMode(TakePhoto.PhotoMode value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 1;
            this.mode_ = value.getNumber();
            this.onChanged();
            return this;
        }

        public TakePhoto.Builder clearMode() {
            // -2 is ~1 in two's complement, so only the mode bit is cleared; mode_ returns to 0,
            // which getMode reports as ModeNormal.
            this.bitField0_ &= -2;
            this.mode_ = 0;
            this.onChanged();
            return this;
        }

        public boolean hasParam() {
            return (this.bitField0_ & 2) != 0;
        }

        public ByteString getParam() {
            return this.param_;
        }

        public TakePhoto.Builder setParam(ByteString value) {
            Objects.requireNonNull(value);
            this.param_ = value;
            this.bitField0_ |= 2;
            this.onChanged();
            return this;
        }

        public TakePhoto.Builder clearParam() {
            // -3 is ~2, so only the param bit is cleared; param_ goes back to the default
            // instance's empty bytes.
            this.bitField0_ &= -3;
            this.param_ = TakePhoto.getDefaultInstance().getParam();
            this.onChanged();
            return this;
        }

        /**
         * Unlike TakePhoto.isInitialized this is not cached, because builder fields can still
         * change.
         */
        public final boolean isInitialized() {
            return this.hasMode();
        }

        /**
         * Reads tag by tag until end of input (tag 0) or a tag parseUnknownField refuses. A tag is
         * field number << 3 | wire type, so 8 is field 1 as varint and 18 is field 2
         * length-delimited (2 << 3 | 2); any other tag is kept in the unknown fields.
         */
        public TakePhoto.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            try {
                Objects.requireNonNull(extensionRegistry);

                boolean done = false;

                while (done == false) {
                    try {
                        try {
                            // makes the checked catch clause below legal
                            if (false) {
                                throw (InvalidProtocolBufferException) null;
                            }

                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag != 8) {
                                    if (tag == 18) {
                                        // A repeated occurrence of field 2 replaces the earlier
                                        // bytes rather than appending to them.
                                        this.param_ = input.readBytes();
                                        this.bitField0_ |= 2;
                                        continue;
                                    }

                                    if (this.parseUnknownField(input, extensionRegistry, tag)) {
                                        continue;
                                    }

                                    done = true;
                                    continue;
                                }

                                // A number PhotoMode does not know, such as 5, leaves mode_ and
                                // bit 1 untouched and is stored as unknown varint field 1, so
                                // writeTo can still emit it.
                                int tmpRaw = input.readEnum();
                                PhotoMode tmpValue = PhotoMode.forNumber(tmpRaw);
                                if (tmpValue != null) {
                                    this.mode_ = tmpRaw;
                                    this.bitField0_ |= 1;
                                } else {
                                    this.mergeUnknownVarintField(1, tmpRaw);
                                }
                                continue;
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            throw e.unwrapIOException();
                        }
                    } catch (Throwable e) {
                        // onChanged runs even on failure, because fields merged before the error
                        // are already in the builder.
                        this.onChanged();
                        throw e;
                    }
                }

                this.onChanged();
                return this;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        /**
         * Throws UninitializedMessageException when mode is not set; buildPartial skips this
         * check.
         */
        public TakePhoto build() {
            TakePhoto result = this.buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            } else {
                return result;
            }
        }

        public TakePhoto buildPartial() {
            TakePhoto result = new TakePhoto(this);
            // With no bits set, the result keeps the constructor defaults and nothing needs
            // copying.
            if (this.bitField0_ != 0) {
                this.buildPartial0(result);
            }

            this.onBuilt();
            return result;
        }

        /**
         * Copies only present fields and ORs their bits into the result, so an absent field stays
         * absent in the built message.
         */
        private void buildPartial0(TakePhoto result) {
            int from_bitField0_ = this.bitField0_;
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 1) != 0) {
                result.mode_ = this.mode_;
                to_bitField0_ |= 1;
            }

            if ((from_bitField0_ & 2) != 0) {
                result.param_ = this.param_;
                to_bitField0_ |= 2;
            }

            result.bitField0_ |= to_bitField0_;
        }

        public TakePhoto getDefaultInstanceForType() {
            return TakePhoto.getDefaultInstance();
        }

        private Builder(AbstractMessage.BuilderParent parent) {
            super(parent);
            this.mode_ = 0;
            this.param_ = ByteString.EMPTY;
        }

        /**
         * Resets presence bits and values here, and lets super.clear handle the rest.
         */
        public TakePhoto.Builder clear() {
            super.clear();
            this.bitField0_ = 0;
            this.mode_ = 0;
            this.param_ = ByteString.EMPTY;
            return this;
        }

        private Builder() {
        }

        /**
         * Any other Message type goes through the superclass's merge.
         */
        public TakePhoto.Builder mergeFrom(Message other) {
            if (other instanceof TakePhoto) {
                return this.mergeFrom((TakePhoto) other);
            }
            super.mergeFrom(other);
            return this;
        }

        /**
         * Present fields of other overwrite this builder's values, absent ones leave them alone,
         * and unknown fields are merged in; the default instance is skipped because it carries
         * nothing.
         */
        public TakePhoto.Builder mergeFrom(TakePhoto other) {
            if (other == TakePhoto.getDefaultInstance()) {
                return this;
            } else {
                if (other.hasMode()) {
                    this.setMode(other.getMode());
                }

                if (other.hasParam()) {
                    this.setParam(other.getParam());
                }

                this.mergeUnknownFields(other.getUnknownFields());
                this.onChanged();
                return this;
            }
        }

        // rethrows a checked exception without declaring it
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Maps wire numbers 0, 1 and 2 to constants; forNumber gives null for any other number, which
     * getMode turns into ModeNormal and mergeFrom turns into an unknown field.
     */
    public static enum PhotoMode implements ProtocolMessageEnum {
        ModeNormal(0),
        ModeAIRecognition(1),
        ModeContinuous(2),

        ;

        public static final int ModeNormal_VALUE = 0;
        public static final int ModeAIRecognition_VALUE = 1;
        public static final int ModeContinuous_VALUE = 2;
        private static final Internal.EnumLiteMap internalValueMap;
        private static final PhotoMode[] VALUES;
        private final int value;

        /**
         * Kept only as an alias of forNumber.
         */
        @Deprecated
        public static PhotoMode valueOf(int value) {
            return forNumber(value);
        }

        public static PhotoMode forNumber(int value) {
            switch (value) {
                case 0:
                    return ModeNormal;
                case 1:
                    return ModeAIRecognition;
                case 2:
                    return ModeContinuous;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap internalGetValueMap() {
            return internalValueMap;
        }

        @Override
        public final int getNumber() {
            return this.value;
        }

        /**
         * Uses the ordinal as the descriptor index, so the constants must stay in the same order
         * as the values in the descriptor.
         */
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            return getDescriptor().getValues().get(this.ordinal());
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        /**
         * PhotoMode is the first enum type nested in TakePhoto's descriptor.
         */
        public static final Descriptors.EnumDescriptor getDescriptor() {
            return TakePhoto.getDescriptor().getEnumTypes().get(0);
        }

        /**
         * Uses the descriptor's index into VALUES, which works only for values of this enum;
         * descriptors of other types go to throwIllegalArgument.
         */
        public static PhotoMode valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() == getDescriptor()) {
                return VALUES[desc.getIndex()];
            }
            kotlin.jvm.internal.Intrinsics.throwIllegalArgument("EnumValueDescriptor is not for this type.");
            return null;
        }

        private PhotoMode(int value) {
            this.value = value;
        }

        static {
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", PhotoMode.class.getName());
            // Lookups by number behave exactly like forNumber, including null for unknown numbers.
            internalValueMap = new Internal.EnumLiteMap() {
                public PhotoMode findValueByNumber(int number) {
                    return PhotoMode.forNumber(number);
                }
            };
            // Cached once because values() builds a new array on each call.
            VALUES = values();
        }

    }
}
