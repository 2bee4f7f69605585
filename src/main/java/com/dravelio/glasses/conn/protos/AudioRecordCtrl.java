/*
 * Holds an audio recording control message with two fields, a CtrlType start/stop value and an
 * unsigned totalTime, and converts it to and from the protocol buffer wire format. Messages are
 * only made through Builder, whose setters record presence bits that buildPartial copies into a
 * new message; build also rejects a message unless both fields are present. Parsing goes through
 * the shared PARSER, which feeds input into a fresh Builder's mergeFrom loop and returns
 * buildPartial's result. Size, hash code and the initialization check are cached in the message
 * after their first computation, because its fields don't change after construction.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.AbstractMessage;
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
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.GeneratedMessage;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import app.common.FileExistenceChecker;

public final class AudioRecordCtrl extends GeneratedMessage implements AudioRecordCtrlOrBuilder {
    private static final long serialVersionUID = 0;

    static {
        // Runs when the class loads and has the protobuf runtime check the version numbers given
        // here; an incompatible runtime makes class initialization fail.
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", AudioRecordCtrl.class.getName());
    }

    /**
     * Shared empty message created in the later static block; toBuilder and Builder.mergeFrom
     * compare against it by identity.
     */
    private static final AudioRecordCtrl DEFAULT_INSTANCE;
    private static final Parser PARSER;
    public static final int TOTALTIME_FIELD_NUMBER = 2;
    public static final int TYPE_FIELD_NUMBER = 1;
    /**
     * Presence bits: value 1 marks type as set and 2 marks totalTime. The has methods, writeTo,
     * getSerializedSize and equals test these bits rather than the values, so a field set to zero
     * differs from an unset one.
     */
    private int bitField0_;
    /**
     * Cache for isInitialized: -1 means not computed yet, 0 false, 1 true.
     */
    private byte memoizedIsInitialized;
    private int totalTime_;
    private int type_;

    /**
     * Used by Builder.buildPartial; both fields start at zero with no presence bits, and
     * buildPartial0 then copies over whichever fields the builder had set.
     */
    private AudioRecordCtrl(GeneratedMessage.Builder builder) {
        super(builder);
        this.type_ = 0;
        this.totalTime_ = 0;
        this.memoizedIsInitialized = (byte) -1;
    }

    public static AudioRecordCtrl getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return BleMessage.internal_static_AudioRecordCtrl_descriptor;
    }

    public static Builder newBuilder(AudioRecordCtrl ctrl) {
        // Starts from an empty builder and copies only the fields present in ctrl, plus its
        // unknown fields.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(ctrl);
    }

    /**
     * Reads a varint length prefix, then that many bytes as one message, so several messages can
     * follow each other on one stream.
     */
    public static AudioRecordCtrl parseDelimitedFrom(InputStream stream) throws IOException {
        return (AudioRecordCtrl) GeneratedMessage.parseDelimitedWithIOException(PARSER, stream);
    }

    public static AudioRecordCtrl parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
        return (AudioRecordCtrl) PARSER.parseFrom(buffer);
    }

    public static Parser parser() {
        return PARSER;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AudioRecordCtrl)) {
            return super.equals(obj);
        }
        AudioRecordCtrl ctrl = (AudioRecordCtrl) obj;
        // Presence is compared before values, so a message with type set to TypeStart is not equal
        // to one with type unset, although getType returns TypeStart for both.
        if (hasType() != ctrl.hasType()) {
            return false;
        }
        if (hasType() && this.type_ != ctrl.type_) {
            return false;
        }
        if (hasTotalTime() != ctrl.hasTotalTime()) {
            return false;
        }
        return (!hasTotalTime() || getTotalTime() == ctrl.getTotalTime()) && getUnknownFields().equals(ctrl.getUnknownFields());
    }

    @Override
    public AudioRecordCtrl getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        // Returns the cached size once computed; keeping it is valid because the fields don't
        // change after construction.
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        // With type TypeStop and totalTime 300, the enum field takes 2 bytes (tag 8 plus value 1)
        // and the uint32 field 3 bytes (tag 16 plus the two-byte varint for 300), so the size is 5
        // plus any unknown fields.
        int c = (this.bitField0_ & 1) != 0 ? 0 + CodedOutputStream.computeEnumSize(1, this.type_) : 0;
        if ((this.bitField0_ & 2) != 0) {
            c += CodedOutputStream.computeUInt32Size(2, this.totalTime_);
        }
        int serializedSize = getUnknownFields().getSerializedSize() + c;
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public int getTotalTime() {
        return this.totalTime_;
    }

    @Override
    public CtrlType getType() {
        CtrlType forNumber = CtrlType.forNumber(this.type_);
        // Falls back to TypeStart when type_ holds no known number; with type unset type_ is 0, so
        // hasType is needed to tell an unset type from an explicit TypeStart.
        return forNumber == null ? CtrlType.TypeStart : forNumber;
    }

    @Override
    public boolean hasTotalTime() {
        return (this.bitField0_ & 2) != 0;
    }

    @Override
    public boolean hasType() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    public int hashCode() {
        int i = this.memoizedHashCode;
        // Zero marks a hash not yet computed; a computed hash of 0 is simply recomputed, with the
        // same result, on each call.
        if (i != 0) {
            return i;
        }
        int hashCode = getDescriptor().hashCode() + 779;
        if (hasType()) {
            // Each present field passes the running hash and its field number to mixHash, then
            // adds its value, so absent fields contribute nothing.
            hashCode = FileExistenceChecker.mixHash(hashCode, 37, 1, 53) + this.type_;
        }
        if (hasTotalTime()) {
            hashCode = FileExistenceChecker.mixHash(hashCode, 37, 2, 53) + getTotalTime();
        }
        int hashCode2 = (hashCode * 29) + getUnknownFields().hashCode();
        this.memoizedHashCode = hashCode2;
        return hashCode2;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessage.FieldAccessorTable accessorTable = BleMessage.internal_static_AudioRecordCtrl_fieldAccessorTable;
        // Sets up the reflection accessors on first use, binding the table to this class and its
        // Builder.
        accessorTable.ensureFieldAccessorsInitialized(AudioRecordCtrl.class, Builder.class);
        return accessorTable;
    }

    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        // Both fields are required: missing either makes the message uninitialized, which makes
        // Builder.build throw and makes the parseFrom methods of PARSER fail.
        if (!hasType()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (!hasTotalTime()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
    }

    @Override
    public Builder newBuilderForType(AbstractMessage.BuilderParent parent) {
        return new Builder(parent);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so it gets a plain new Builder; any other
        // message is copied into the new builder through mergeFrom.
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public void writeTo(CodedOutputStream codedWriter) throws IOException {
        // Fields go out in field-number order and only when their presence bit is set, followed by
        // the unknown fields as they were read.
        if ((this.bitField0_ & 1) != 0) {
            codedWriter.writeEnum(1, this.type_);
        }
        if ((this.bitField0_ & 2) != 0) {
            // writeUInt32 treats totalTime_ as unsigned, so a negative int such as -1 is written
            // as 4294967295 in five bytes.
            codedWriter.writeUInt32(2, this.totalTime_);
        }
        getUnknownFields().writeTo(codedWriter);
    }

    /**
     * Only used for DEFAULT_INSTANCE, which has no fields set.
     */
    private AudioRecordCtrl() {
        this.totalTime_ = 0;
        this.memoizedIsInitialized = (byte) -1;
        this.type_ = 0;
    }

    public static AudioRecordCtrl parseDelimitedFrom(InputStream stream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (AudioRecordCtrl) GeneratedMessage.parseDelimitedWithIOException(PARSER, stream, extensionRegistry);
    }

    public static AudioRecordCtrl parseFrom(ByteBuffer buffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AudioRecordCtrl) PARSER.parseFrom(buffer, extensionRegistry);
    }

    public enum CtrlType implements ProtocolMessageEnum {
        TypeStart(0),
        TypeStop(1);
        
        public static final int TypeStart_VALUE = 0;
        public static final int TypeStop_VALUE = 1;
        private static final Internal.EnumLiteMap internalValueMap;
        private static final CtrlType[] VALUES;
        private final int value;

        static {
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", CtrlType.class.getName());
            internalValueMap = new Internal.EnumLiteMap() {
                public CtrlType findValueByNumber(int i) {
                    return CtrlType.forNumber(i);
                }
            };
            VALUES = values();
        }

        private CtrlType(int i) {
            this.value = i;
        }

        @Deprecated
        public static CtrlType valueOf(int i) {
            return forNumber(i);
        }

        /**
         * Maps a wire number to a constant; any number other than 0 or 1 gives null, which
         * mergeFrom uses to detect unrecognized values.
         */
        public static CtrlType forNumber(int i) {
            if (i == 0) {
                return TypeStart;
            }
            if (i != 1) {
                return null;
            }
            return TypeStop;
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return AudioRecordCtrl.getDescriptor().getEnumTypes().get(0);
        }

        public static Internal.EnumLiteMap internalGetValueMap() {
            return internalValueMap;
        }

        public static CtrlType valueOf(Descriptors.EnumValueDescriptor enumValueDescriptor) {
            // Descriptors of another enum type are rejected; for this type the descriptor's index
            // picks from VALUES, so the declaration order must match the descriptor's value order.
            if (enumValueDescriptor.getType() == getDescriptor()) {
                return VALUES[enumValueDescriptor.getIndex()];
            }
            kotlin.jvm.internal.Intrinsics.throwIllegalArgument("EnumValueDescriptor is not for this type.");
            return null;
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public final int getNumber() {
            return this.value;
        }

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            // Looks up by ordinal, so the constants here must stay in the same order as the values
            // in the enum descriptor.
            return getDescriptor().getValues().get(ordinal());
        }
    }

    static {
        // Creates the default instance before PARSER, whose parse path calls newBuilder and so
        // needs DEFAULT_INSTANCE to exist.
        AudioRecordCtrl audioRecordCtrl = new AudioRecordCtrl();
        DEFAULT_INSTANCE = audioRecordCtrl;
        PARSER = new AbstractParser() {
            @Override
            public AudioRecordCtrl parsePartialFrom(CodedInputStream codedInput, ExtensionRegistryLite extensionRegistry) {
                try {
                    // Each parse gets a fresh builder, so PARSER keeps no state between calls.
                    Builder newBuilder = AudioRecordCtrl.newBuilder();
                    try {
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        newBuilder.mergeFrom(codedInput, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        // Builds the partial message before rethrowing; the caller receives only
                        // the exception.
                        newBuilder.buildPartial();
                        throw e;
                    } catch (UninitializedMessageException e) {
                        InvalidProtocolBufferException invalidMessageException = e.asInvalidProtocolBufferException();
                        newBuilder.buildPartial();
                        throw invalidMessageException;
                    } catch (IOException e2) {
                        // Other I/O failures are wrapped in InvalidProtocolBufferException,
                        // keeping the original as its cause.
                        InvalidProtocolBufferException invalidMessageException = new InvalidProtocolBufferException(e2.getMessage(), e2);
                        newBuilder.buildPartial();
                        throw invalidMessageException;
                    }
                    // No required-field check happens here; AbstractParser's parseFrom methods
                    // apply isInitialized to this result afterwards.
                    return newBuilder.buildPartial();
                } catch (Throwable thrown) {
                    // Whatever was thrown above leaves unchanged, including the checked
                    // InvalidProtocolBufferException.
                    throw sneakyThrow(thrown);
                }
            }

            // Rethrows checked exceptions without declaring them
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        };
    }

    public static AudioRecordCtrl parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (AudioRecordCtrl) PARSER.parseFrom(bArr);
    }

    public static AudioRecordCtrl parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AudioRecordCtrl) PARSER.parseFrom(bArr, extensionRegistry);
    }

    public static AudioRecordCtrl parseFrom(InputStream stream) throws IOException {
        return (AudioRecordCtrl) GeneratedMessage.parseWithIOException(PARSER, stream);
    }

    public static AudioRecordCtrl parseFrom(InputStream stream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (AudioRecordCtrl) GeneratedMessage.parseWithIOException(PARSER, stream, extensionRegistry);
    }

    public static AudioRecordCtrl parseFrom(CodedInputStream codedInput) throws IOException {
        return (AudioRecordCtrl) GeneratedMessage.parseWithIOException(PARSER, codedInput);
    }

    public static AudioRecordCtrl parseFrom(CodedInputStream codedInput, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (AudioRecordCtrl) GeneratedMessage.parseWithIOException(PARSER, codedInput, extensionRegistry);
    }

    public static Builder newBuilder() {
        // Gives an empty Builder, the same as calling toBuilder on the default instance.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static AudioRecordCtrl parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (AudioRecordCtrl) PARSER.parseFrom(data);
    }

    public static AudioRecordCtrl parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AudioRecordCtrl) PARSER.parseFrom(data, extensionRegistry);
    }

    public static final class Builder extends GeneratedMessage.Builder<Builder> implements AudioRecordCtrlOrBuilder {
        /**
         * Builder's own presence bits, with the same layout as the message: 1 for type, 2 for
         * totalTime.
         */
        private int bitField0_;
        private int totalTime_;
        private int type_ = 0;

        private Builder() {
        }

        /**
         * Copies only the fields whose builder bits are set and ORs the matching bits into the
         * message; unset fields keep the zero from the constructor.
         */
        private void buildPartial0(AudioRecordCtrl ctrl) {
            int i;
            int i2 = this.bitField0_;
            if ((i2 & 1) != 0) {
                ctrl.type_ = this.type_;
                i = 1;
            } else {
                i = 0;
            }
            if ((i2 & 2) != 0) {
                ctrl.totalTime_ = this.totalTime_;
                i |= 2;
            }
            ctrl.bitField0_ |= i;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return BleMessage.internal_static_AudioRecordCtrl_descriptor;
        }

        @Override
        public AudioRecordCtrl build() {
            AudioRecordCtrl buildPartial = buildPartial();
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            // The exception reports which required fields of the built message are missing.
            throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
        }

        @Override
        public AudioRecordCtrl buildPartial() {
            AudioRecordCtrl ctrl = new AudioRecordCtrl(this);
            // With no bit set, buildPartial0 is skipped and the message keeps every field unset.
            if (this.bitField0_ != 0) {
                buildPartial0(ctrl);
            }
            onBuilt();
            return ctrl;
        }

        @Override
        public Builder clear() {
            super.clear();
            this.bitField0_ = 0;
            this.type_ = 0;
            this.totalTime_ = 0;
            return this;
        }

        public Builder clearTotalTime() {
            // -3 has every bit except value 2 set, so this clears only the totalTime bit; -2 in
            // clearType likewise clears only bit 1.
            this.bitField0_ &= -3;
            this.totalTime_ = 0;
            onChanged();
            return this;
        }

        public Builder clearType() {
            this.bitField0_ &= -2;
            this.type_ = 0;
            onChanged();
            return this;
        }

        @Override
        public AudioRecordCtrl getDefaultInstanceForType() {
            return AudioRecordCtrl.getDefaultInstance();
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return BleMessage.internal_static_AudioRecordCtrl_descriptor;
        }

        @Override
        public int getTotalTime() {
            return this.totalTime_;
        }

        @Override
        public CtrlType getType() {
            CtrlType forNumber = CtrlType.forNumber(this.type_);
            return forNumber == null ? CtrlType.TypeStart : forNumber;
        }

        @Override
        public boolean hasTotalTime() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public boolean hasType() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessage.FieldAccessorTable accessorTable = BleMessage.internal_static_AudioRecordCtrl_fieldAccessorTable;
            accessorTable.ensureFieldAccessorsInitialized(AudioRecordCtrl.class, Builder.class);
            return accessorTable;
        }

        @Override
        public final boolean isInitialized() {
            // Same required-field rule as the message, but computed on each call because the
            // builder can still change.
            if (!hasType()) {
                return false;
            }
            return hasTotalTime();
        }

        @Override
        public Builder mergeFrom(CodedInputStream codedInput, ExtensionRegistryLite extensionRegistry) {
            try {
                // Throws NullPointerException for a null registry before any input is read.
                extensionRegistry.getClass();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            if (false) {
                                throw (InvalidProtocolBufferException) null;
                            }
                            // readTag returns 0 at end of input, which ends the loop.
                            int tag = codedInput.readTag();
                            if (tag != 0) {
                                // Tag 8 is field 1 with varint wire type (1 << 3 | 0); tag 16
                                // below is field 2 with the same wire type.
                                if (tag == 8) {
                                    int value = codedInput.readEnum();
                                    // An unrecognized number, such as 5, is kept as an unknown
                                    // varint for field 1 and leaves type unset, so the result is
                                    // uninitialized unless a later valid value for field 1
                                    // arrives.
                                    if (CtrlType.forNumber(value) == null) {
                                        mergeUnknownVarintField(1, value);
                                        continue;
                                    }
                                    this.type_ = value;
                                    this.bitField0_ |= 1;
                                    continue;
                                }
                                if (tag == 16) {
                                    // If field 2 appears more than once, each read overwrites the
                                    // last, so the final value wins; field 1 behaves the same.
                                    this.totalTime_ = codedInput.readUInt32();
                                    this.bitField0_ |= 2;
                                    continue;
                                }
                                // Other tags are stored as unknown fields; parseUnknownField
                                // returns false on an end-group tag, which also stops the loop.
                                if (super.parseUnknownField(codedInput, extensionRegistry, tag)) {
                                    continue;
                                }
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // Hands back the underlying IOException when the parse exception wraps
                            // one.
                            throw e.unwrapIOException();
                        }
                    } catch (Throwable e) {
                        // Fields read before the failure stay in the builder, and onChanged still
                        // runs before the exception propagates.
                        onChanged();
                        throw e;
                    }
                }
                onChanged();
                return this;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Accepts any int; negative values are written as large unsigned numbers, as described at
         * writeTo.
         */
        public Builder setTotalTime(int i) {
            this.totalTime_ = i;
            this.bitField0_ |= 2;
            onChanged();
            return this;
        }

        public Builder setType(CtrlType ctrlType) {
            // A null ctrlType throws NullPointerException before any state changes.
            ctrlType.getClass();
            this.bitField0_ |= 1;
            this.type_ = ctrlType.getNumber();
            onChanged();
            return this;
        }

        private Builder(AbstractMessage.BuilderParent parent) {
            super(parent);
        }

        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof AudioRecordCtrl) {
                return mergeFrom((AudioRecordCtrl) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(AudioRecordCtrl ctrl) {
            // Identity check: merging the default instance changes nothing.
            if (ctrl == AudioRecordCtrl.getDefaultInstance()) {
                return this;
            }
            // Only fields present in ctrl overwrite this builder; fields unset in ctrl leave
            // existing values alone.
            if (ctrl.hasType()) {
                setType(ctrl.getType());
            }
            if (ctrl.hasTotalTime()) {
                setTotalTime(ctrl.getTotalTime());
            }
            mergeUnknownFields(ctrl.getUnknownFields());
            onChanged();
            return this;
        }

        // Rethrows checked exceptions without declaring them
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
