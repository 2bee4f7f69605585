/*
 * Holds a single unsigned 32-bit minutes value as a protocol buffer message, with a Builder to
 * assemble it and a parser to read it from bytes, buffers or streams. Every parse entry point goes
 * through PARSER, which fills a fresh Builder with the Builder's tag-reading mergeFrom and then
 * calls buildPartial. The message and the Builder each track whether minutes is present in bit 0
 * of their own bitField0_. isInitialized, and so build, fails while that bit is clear. A built
 * message has no setters, so its serialized size and hash code are cached on first use.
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
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.Descriptors;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import app.common.FileExistenceChecker;

/**
 * Implements the shared accessor interface so callers can read minutes from either a built message
 * or a Builder.
 */
public final class AutomaticShutdownTime extends GeneratedMessage implements AutomaticShutdownTimeOrBuilder {
    /**
     * Field number 1 is what gives the wire tag 8 read in mergeFrom: (1 << 3) | varint wire type
     * 0.
     */
    public static final int MINUTES_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0;
    /**
     * Shared empty message with no minutes set; toBuilder and Builder.mergeFrom compare against it
     * by identity to skip work.
     */
    private static final AutomaticShutdownTime DEFAULT_INSTANCE;
    private static final Parser PARSER;
    /**
     * Bit 0 records whether minutes was set, so a stored 0 can be told apart from an absent field.
     */
    private int bitField0_;
    private int minutes_;
    /**
     * Cache for isInitialized: -1 means not yet checked, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized;

    static {
        // Runs at class load, before any instance exists, so an incompatible protobuf runtime is
        // detected up front.
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", AutomaticShutdownTime.class.getName());
        DEFAULT_INSTANCE = new AutomaticShutdownTime();
        PARSER = new AutomaticShutdownTimeParser();
    }

    /**
     * Starts in the unset state because Builder.buildPartial0 copies the field values in
     * afterwards.
     */
    private AutomaticShutdownTime(GeneratedMessage.Builder builder) {
        super(builder);
        minutes_ = 0;
        memoizedIsInitialized = -1;
    }

    private AutomaticShutdownTime() {
        minutes_ = 0;
        memoizedIsInitialized = -1;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return BleMessage.internal_static_AutomaticShutdownTime_descriptor;
    }

    /**
     * Copies the prototype's set field and unknown fields into a new Builder and leaves the
     * prototype unchanged.
     */
    public static Builder newBuilder(AutomaticShutdownTime prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * The stream overloads go through GeneratedMessage helpers, so I/O failures surface as
     * IOException; the byte and buffer overloads call PARSER directly.
     */
    public static AutomaticShutdownTime parseFrom(InputStream input, ExtensionRegistryLite registry) throws IOException {
        return (AutomaticShutdownTime) GeneratedMessage.parseWithIOException(PARSER, input, registry);
    }

    /**
     * Reads a length varint first and then exactly that many bytes, so several messages can follow
     * one another in one stream.
     */
    public static AutomaticShutdownTime parseDelimitedFrom(InputStream input, ExtensionRegistryLite registry) throws IOException {
        return (AutomaticShutdownTime) GeneratedMessage.parseDelimitedWithIOException(PARSER, input, registry);
    }

    public static AutomaticShutdownTime parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
        return (AutomaticShutdownTime) GeneratedMessage.parseWithIOException(PARSER, input, registry);
    }

    public static AutomaticShutdownTime parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (AutomaticShutdownTime) PARSER.parseFrom(data);
    }

    public static AutomaticShutdownTime parseFrom(ByteBuffer data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return (AutomaticShutdownTime) PARSER.parseFrom(data, registry);
    }

    public static AutomaticShutdownTime parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (AutomaticShutdownTime) PARSER.parseFrom(data);
    }

    public static AutomaticShutdownTime parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return (AutomaticShutdownTime) PARSER.parseFrom(data, registry);
    }

    public static AutomaticShutdownTime parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (AutomaticShutdownTime) PARSER.parseFrom(data);
    }

    public static AutomaticShutdownTime parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return (AutomaticShutdownTime) PARSER.parseFrom(data, registry);
    }

    public static Parser parser() {
        return PARSER;
    }

    @Override
    public int getMinutes() {
        return this.minutes_;
    }

    @Override
    public boolean hasMinutes() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    public AutomaticShutdownTime getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // The shared table is wired up for reflection on the first call and reused after that.
        GeneratedMessage.FieldAccessorTable fieldAccessorTable = BleMessage.internal_static_AutomaticShutdownTime_fieldAccessorTable;
        fieldAccessorTable.ensureFieldAccessorsInitialized(AutomaticShutdownTime.class, Builder.class);
        return fieldAccessorTable;
    }

    @Override
    public final boolean isInitialized() {
        // The result is cached because a built message never changes. The default instance gives
        // false, since minutes is required.
        byte memoized = this.memoizedIsInitialized;
        if (memoized == 1) {
            return true;
        }
        if (memoized == 0) {
            return false;
        }
        if (hasMinutes()) {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
        this.memoizedIsInitialized = (byte) 0;
        return false;
    }

    @Override
    public Builder newBuilderForType(AbstractMessage.BuilderParent parent) {
        return new Builder(parent);
    }

    @Override
    public Builder toBuilder() {
        // The default instance holds nothing to copy, so a blank Builder gives the same result
        // without the merge.
        if (this == DEFAULT_INSTANCE) {
            return new Builder();
        }
        return new Builder().mergeFrom(this);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // An unset field is left out entirely rather than written as 0. Unknown fields kept from
        // parsing are written back, so they survive a round trip.
        if ((this.bitField0_ & 1) != 0) {
            output.writeUInt32(1, this.minutes_);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size has not been computed yet. Caching holds because nothing can modify a
        // built message.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        // For example, minutes 30 costs 1 tag byte plus 1 value byte, giving 2. The value 300
        // needs a 2-byte varint, giving 3. A negative int is treated as unsigned and takes 5 value
        // bytes.
        int minutesSize = (this.bitField0_ & 1) != 0 ? CodedOutputStream.computeUInt32Size(1, this.minutes_) : 0;
        int serializedSize = getUnknownFields().getSerializedSize() + minutesSize;
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AutomaticShutdownTime)) {
            return super.equals(obj);
        }
        AutomaticShutdownTime automaticShutdownTime = (AutomaticShutdownTime) obj;
        if (hasMinutes() != automaticShutdownTime.hasMinutes()) {
            return false;
        }
        // Minutes are compared only when both sides have them set, and unknown fields must match
        // as well.
        if ((!hasMinutes() || getMinutes() == automaticShutdownTime.getMinutes()) && getUnknownFields().equals(automaticShutdownTime.getUnknownFields())) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // 0 marks the hash as not computed, so a hash that comes out as 0 is recomputed on every
        // call.
        int cached = this.memoizedHashCode;
        if (cached != 0) {
            return cached;
        }
        int hashCode = getDescriptor().hashCode() + 779;
        if (hasMinutes()) {
            // Only a set field contributes to the hash. Field number 1 and the constants 37 and 53
            // are passed through FileExistenceChecker.mixHash, and then the value is added.
            hashCode = FileExistenceChecker.mixHash(hashCode, 37, 1, 53) + getMinutes();
        }
        int hashCode2 = (hashCode * 29) + getUnknownFields().hashCode();
        this.memoizedHashCode = hashCode2;
        return hashCode2;
    }

    public static final class Builder extends GeneratedMessage.Builder<Builder> implements AutomaticShutdownTimeOrBuilder {
        private int bitField0_;
        private int minutes_;

        public static final Descriptors.Descriptor getDescriptor() {
            return BleMessage.internal_static_AutomaticShutdownTime_descriptor;
        }

        private Builder() {
        }

        private Builder(AbstractMessage.BuilderParent parent) {
            super(parent);
        }

        @Override
        public Builder clear() {
            // Resets the presence bit and the value together, so hasMinutes and getMinutes agree
            // after clearing.
            super.clear();
            this.bitField0_ = 0;
            this.minutes_ = 0;
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return BleMessage.internal_static_AutomaticShutdownTime_descriptor;
        }

        @Override
        public AutomaticShutdownTime build() {
            // Throws UninitializedMessageException when minutes was never set; buildPartial
            // returns the incomplete message instead.
            AutomaticShutdownTime buildPartial = buildPartial();
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
        }

        @Override
        public AutomaticShutdownTime buildPartial() {
            AutomaticShutdownTime automaticShutdownTime = new AutomaticShutdownTime(this);
            // Skips the copy when no bit is set, which leaves the message at its unset defaults.
            if (this.bitField0_ != 0) {
                buildPartial0(automaticShutdownTime);
            }
            onBuilt();
            return automaticShutdownTime;
        }

        private void buildPartial0(AutomaticShutdownTime result) {
            boolean minutesSet;
            int fromBitField0 = this.bitField0_;
            if ((fromBitField0 & 1) != 0) {
                result.minutes_ = this.minutes_;
                minutesSet = true;
            } else {
                minutesSet = false;
            }
            // ORs in presence so that bit 0 of the result matches the Builder's bit 0.
            result.bitField0_ |= minutesSet ? 1 : 0;
        }

        @Override
        public Builder mergeFrom(Message other) {
            // Messages of any other type are merged by field descriptor through the superclass.
            if (other instanceof AutomaticShutdownTime) {
                return mergeFrom((AutomaticShutdownTime) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(AutomaticShutdownTime other) {
            // This is an identity check only. A set minutes value in other overwrites this
            // Builder's value, and other's unknown fields are merged in.
            if (other == AutomaticShutdownTime.getDefaultInstance()) {
                return this;
            }
            if (other.hasMinutes()) {
                setMinutes(other.getMinutes());
            }
            mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return hasMinutes();
        }

        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) {
            try {
                // Throws NullPointerException at once when registry is null.
                registry.getClass();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            // The library declares no checked exceptions; this lets the catch below compile
                            if (false) {
                                throw (InvalidProtocolBufferException) null;
                            }
                            // readTag returns 0 at end of input, which ends the loop.
                            int tag = input.readTag();
                            if (tag != 0) {
                                // Tag 8 is field 1 with varint wire type 0. A later occurrence
                                // overwrites an earlier one, so the last value wins.
                                if (tag == 8) {
                                    this.minutes_ = input.readUInt32();
                                    this.bitField0_ |= 1;
                                    continue;
                                }
                                // Any other tag is kept as an unknown field. A false result means
                                // an end-group tag was read, which also stops reading.
                                if (super.parseUnknownField(input, registry, tag)) {
                                    continue;
                                }
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException parseError) {
                            // unwrapIOException hands back the underlying IOException when the
                            // parse error was raised for one.
                            throw parseError.unwrapIOException();
                        }
                    } catch (Throwable failure) {
                        // Listeners are notified even on failure, because fields read before the
                        // error stay in the Builder.
                        onChanged();
                        throw failure;
                    }
                }
                onChanged();
                return this;
            } catch (Throwable thrown) {
                // Rethrows checked exceptions unchanged without declaring them, so the caller
                // receives the original exception.
                throw sneakyThrow(thrown);
            }
        }

        @Override
        public boolean hasMinutes() {
            return (this.bitField0_ & 1) != 0;
        }

        public Builder setMinutes(int value) {
            this.minutes_ = value;
            this.bitField0_ |= 1;
            onChanged();
            return this;
        }

        public Builder clearMinutes() {
            // -2 has every bit set except bit 0, so only the presence flag is cleared.
            this.bitField0_ &= -2;
            this.minutes_ = 0;
            onChanged();
            return this;
        }

        @Override
        public AutomaticShutdownTime getDefaultInstanceForType() {
            return AutomaticShutdownTime.getDefaultInstance();
        }

        @Override
        public int getMinutes() {
            return this.minutes_;
        }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessage.FieldAccessorTable fieldAccessorTable = BleMessage.internal_static_AutomaticShutdownTime_fieldAccessorTable;
            fieldAccessorTable.ensureFieldAccessorsInitialized(AutomaticShutdownTime.class, Builder.class);
            return fieldAccessorTable;
        }

        // Rethrows any throwable without declaring it
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public static AutomaticShutdownTime getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        // Calls toBuilder on the default instance, which returns a blank Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static AutomaticShutdownTime parseFrom(InputStream input) throws IOException {
        return (AutomaticShutdownTime) GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static AutomaticShutdownTime parseDelimitedFrom(InputStream input) throws IOException {
        return (AutomaticShutdownTime) GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
    }

    public static AutomaticShutdownTime parseFrom(CodedInputStream input) throws IOException {
        return (AutomaticShutdownTime) GeneratedMessage.parseWithIOException(PARSER, input);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * parsePartialFrom does not require minutes. AbstractParser's parseFrom methods check
     * initialization afterwards and reject a message that lacks minutes.
     */
    static final class AutomaticShutdownTimeParser extends AbstractParser {
        AutomaticShutdownTimeParser() {
        }

        @Override
        public AutomaticShutdownTime parsePartialFrom(CodedInputStream reader, ExtensionRegistryLite registry) {
            try {
                Builder newBuilder = AutomaticShutdownTime.newBuilder();
                // Each failure becomes an InvalidProtocolBufferException. A missing required field
                // is converted through asInvalidProtocolBufferException, and a plain IOException
                // is wrapped with its message.
                try {
                    // The library declares no checked exceptions; this lets the catches below compile
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    newBuilder.mergeFrom(reader, registry);
                } catch (InvalidProtocolBufferException parseError) {
                    newBuilder.buildPartial();
                    throw parseError;
                } catch (UninitializedMessageException uninitialized) {
                    InvalidProtocolBufferException parseError = uninitialized.asInvalidProtocolBufferException();
                    newBuilder.buildPartial();
                    throw parseError;
                } catch (IOException ioError) {
                    InvalidProtocolBufferException parseError = new InvalidProtocolBufferException(ioError.getMessage(), ioError);
                    newBuilder.buildPartial();
                    throw parseError;
                }
                return newBuilder.buildPartial();
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows any throwable without declaring it
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
