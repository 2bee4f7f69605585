/*
 * Defines the AudioCtrl protobuf message, which carries one required enum field, action (field 1),
 * holding one of the AudioAction values. Bytes reach a message through PARSER, which fills a
 * Builder via Builder.mergeFrom and then calls buildPartial. Code can also set values on a Builder
 * and call build, which copies the field and its presence bit into a new message. Presence of
 * action is tracked by bit 0 of bitField0_ in both the message and the builder. isInitialized,
 * build and equality all depend on that bit. Descriptors and the reflective accessor table come
 * from BleMessage.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.Message;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.MessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Internal;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Parser;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import app.common.FileExistenceChecker;

public final class AudioCtrl extends GeneratedMessage implements AudioCtrlOrBuilder {
    public static final int ACTION_FIELD_NUMBER = 1;
    /**
     * Shared empty instance: toBuilder and Builder.mergeFrom compare against it by identity to
     * skip needless merging.
     */
    private static final AudioCtrl DEFAULT_INSTANCE;
    private static final long serialVersionUID = 0;
    private static final Parser PARSER;
    private int action_;
    private int bitField0_;
    /**
     * Caches isInitialized: -1 means not yet computed, 0 means false, 1 means true.
     */
    private byte memoizedIsInitialized;

    static {
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", AudioCtrl.class.getName());
        DEFAULT_INSTANCE = new AudioCtrl();
        PARSER = new AbstractParser() {
            @Override
            public AudioCtrl parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                try {
                    Builder builder = AudioCtrl.newBuilder();
                    try {
                        // Keeps the catch of the parse exception legal.
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        builder.mergeFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        builder.buildPartial();
                        throw e;
                    } catch (UninitializedMessageException e) {
                        InvalidProtocolBufferException ex = e.asInvalidProtocolBufferException();
                        builder.buildPartial();
                        throw ex;
                    } catch (IOException e) {
                        InvalidProtocolBufferException ex2 = new InvalidProtocolBufferException(e.getMessage(), e);
                        builder.buildPartial();
                        throw ex2;
                    }
                    return builder.buildPartial();
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            // Rethrows a checked exception without declaring it.
            private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }
        };
    }

    private AudioCtrl() {
        this.action_ = 0;
        this.memoizedIsInitialized = (byte) -1;
    }

    private AudioCtrl(GeneratedMessage.Builder builder) {
        super(builder);
        this.action_ = 0;
        this.memoizedIsInitialized = (byte) -1;
    }

    public static AudioCtrl getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return BleMessage.internal_static_AudioCtrl_descriptor;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(AudioCtrl prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static AudioCtrl parseDelimitedFrom(InputStream input) throws IOException {
        return (AudioCtrl) GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
    }

    public static AudioCtrl parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (AudioCtrl) PARSER.parseFrom(data);
    }

    public static Parser parser() {
        return PARSER;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // A non-AudioCtrl argument falls back to the superclass comparison instead of returning
        // false directly.
        if (!(obj instanceof AudioCtrl)) {
            return super.equals(obj);
        }
        AudioCtrl other = (AudioCtrl) obj;
        // Presence is compared before value, so an unset action never equals an explicitly set
        // AudioStop even though both hold 0.
        if (hasAction() != other.hasAction()) {
            return false;
        }
        if (hasAction() && this.action_ != other.action_) {
            return false;
        }
        if (!getUnknownFields().equals(other.getUnknownFields())) {
            return false;
        }
        return true;
    }

    @Override
    public AudioAction getAction() {
        AudioAction result = AudioAction.forNumber(this.action_);
        return result == null ? AudioAction.AudioStop : result;
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size has not been computed yet; once computed it is cached, since a built
        // message does not change.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        // For example, action AudioStart (1) adds 2 bytes: one for the tag of field 1 and one for
        // the varint 1; an unset action adds nothing.
        int size2 = (this.bitField0_ & 1) != 0 ? 0 + CodedOutputStream.computeEnumSize(1, this.action_) : 0;
        int size3 = size2 + getUnknownFields().getSerializedSize();
        this.memoizedSize = size3;
        return size3;
    }

    @Override
    public boolean hasAction() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    public int hashCode() {
        // 0 marks "not computed", so a hash that happens to come out as 0 is recomputed on every
        // call.
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        int hash = 779 + getDescriptor().hashCode();
        if (hasAction()) {
            // The action value is mixed in only when present, matching how equals ignores action_
            // for unset messages.
            hash = FileExistenceChecker.mixHash(hash, 37, 1, 53) + this.action_;
        }
        int hash2 = (hash * 29) + getUnknownFields().hashCode();
        this.memoizedHashCode = hash2;
        return hash2;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessage.FieldAccessorTable internal_static_AudioCtrl_fieldAccessorTable = BleMessage.internal_static_AudioCtrl_fieldAccessorTable;
        // The accessor table is set up lazily on first use, for this class and its Builder.
        internal_static_AudioCtrl_fieldAccessorTable.ensureFieldAccessorsInitialized(AudioCtrl.class, Builder.class);
        return internal_static_AudioCtrl_fieldAccessorTable;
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
        // The only required condition is that action is present; the outcome is cached in
        // memoizedIsInitialized.
        if (!hasAction()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public Builder newBuilderForType(com.google.protobuf.AbstractMessage.BuilderParent parent) {
        return new Builder(parent);
    }

    @Override
    public Builder toBuilder() {
        // The default instance holds no data, so a fresh Builder is returned without merging.
        if (this == DEFAULT_INSTANCE) {
            return new Builder();
        }
        return new Builder().mergeFrom(this);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Writes the same pieces in the same order that getSerializedSize counts: field 1 only
        // when present, then the unknown fields, which include action numbers unknown to
        // AudioAction that were kept during parsing.
        if ((this.bitField0_ & 1) != 0) {
            output.writeEnum(1, this.action_);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public AudioCtrl getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static AudioCtrl parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (AudioCtrl) GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static AudioCtrl parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AudioCtrl) PARSER.parseFrom(data, extensionRegistry);
    }

    public static AudioCtrl parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (AudioCtrl) PARSER.parseFrom(data);
    }

    public static AudioCtrl parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AudioCtrl) PARSER.parseFrom(data, extensionRegistry);
    }

    public static AudioCtrl parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (AudioCtrl) PARSER.parseFrom(data);
    }

    public static AudioCtrl parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AudioCtrl) PARSER.parseFrom(data, extensionRegistry);
    }

    public static AudioCtrl parseFrom(InputStream input) throws IOException {
        return (AudioCtrl) GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static AudioCtrl parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (AudioCtrl) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static AudioCtrl parseFrom(CodedInputStream input) throws IOException {
        return (AudioCtrl) GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static AudioCtrl parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (AudioCtrl) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Mutable counterpart of AudioCtrl: setters record the value plus presence bit 0, and
     * buildPartial copies them into a new message.
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder> implements AudioCtrlOrBuilder {
        private int action_;
        private int bitField0_;

        public static final Descriptors.Descriptor getDescriptor() {
            return BleMessage.internal_static_AudioCtrl_descriptor;
        }

        private Builder() {
            this.action_ = 0;
        }

        private Builder(com.google.protobuf.AbstractMessage.BuilderParent parent) {
            super(parent);
            this.action_ = 0;
        }

        private void buildPartial0(AudioCtrl result) {
            // Copies only fields whose presence bit is set and ORs the matching bits into the
            // result, so an unset action stays 0 and absent.
            int fromBitField0 = this.bitField0_;
            int toBitField0 = 0;
            if ((fromBitField0 & 1) != 0) {
                result.action_ = this.action_;
                toBitField0 = 1;
            }
            result.bitField0_ |= toBitField0;
        }

        @Override
        public AudioCtrl build() {
            // Throws UninitializedMessageException when action was never set, because
            // isInitialized requires it.
            AudioCtrl result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }

        @Override
        public AudioCtrl buildPartial() {
            AudioCtrl result = new AudioCtrl(this);
            // With no presence bits set there is nothing to copy, so the field copy is skipped.
            if (this.bitField0_ != 0) {
                buildPartial0(result);
            }
            // Notifies the library that this builder produced a message.
            onBuilt();
            return result;
        }

        @Override
        public Builder clear() {
            super.clear();
            this.bitField0_ = 0;
            this.action_ = 0;
            return this;
        }

        public Builder clearAction() {
            // -2 has every bit set except the lowest, so this clears only the action presence bit.
            this.bitField0_ &= -2;
            this.action_ = 0;
            onChanged();
            return this;
        }

        @Override
        public AudioAction getAction() {
            AudioAction result = AudioAction.forNumber(this.action_);
            return result == null ? AudioAction.AudioStop : result;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return BleMessage.internal_static_AudioCtrl_descriptor;
        }

        @Override
        public boolean hasAction() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessage.FieldAccessorTable internal_static_AudioCtrl_fieldAccessorTable = BleMessage.internal_static_AudioCtrl_fieldAccessorTable;
            internal_static_AudioCtrl_fieldAccessorTable.ensureFieldAccessorsInitialized(AudioCtrl.class, Builder.class);
            return internal_static_AudioCtrl_fieldAccessorTable;
        }

        @Override
        public final boolean isInitialized() {
            // Not cached here, since the builder's state can still change.
            if (!hasAction()) {
                return false;
            }
            return true;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            try {
                // Forces a NullPointerException on a null registry before anything is read.
                extensionRegistry.getClass();
                boolean done = false;
                try {
                    while (!done) {
                        try {
                            // Keeps the catch of the parse exception legal.
                            if (false) {
                                throw (InvalidProtocolBufferException) null;
                            }
                            // A tag of 0 means the end of input. Tag 8 is field 1 with varint wire
                            // type ((1 << 3) | 0).
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag == 8) {
                                    int tmpRaw = input.readEnum();
                                    // An unknown number, such as 9, is stored as an unknown varint
                                    // field 1, so it is written back out but leaves hasAction
                                    // false.
                                    if (AudioAction.forNumber(tmpRaw) == null) {
                                        mergeUnknownVarintField(1, tmpRaw);
                                    } else {
                                        this.action_ = tmpRaw;
                                        this.bitField0_ |= 1;
                                    }
                                } else if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Surfaces the underlying IOException when the parse error wraps one.
                            throw e.unwrapIOException();
                        }
                    }
                } finally {
                    // Runs in finally so listeners hear about fields merged before a failure too.
                    onChanged();
                }
                return this;
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        public Builder setAction(AudioAction value) {
            // Rejects null with a NullPointerException before any state changes.
            value.getClass();
            this.bitField0_ |= 1;
            this.action_ = value.getNumber();
            onChanged();
            return this;
        }

        public Builder mergeFrom(AudioCtrl other) {
            // Merging the default instance would change nothing, so it returns early.
            if (other == AudioCtrl.getDefaultInstance()) {
                return this;
            }
            // A present action in other overwrites this builder's value; an absent one leaves it
            // untouched.
            if (other.hasAction()) {
                setAction(other.getAction());
            }
            mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof AudioCtrl) {
                return mergeFrom((AudioCtrl) other);
            }
            // Other message types are merged field by field through the reflective path of the
            // superclass.
            super.mergeFrom(other);
            return this;
        }

        @Override
        public AudioCtrl getDefaultInstanceForType() {
            return AudioCtrl.getDefaultInstance();
        }

        // Rethrows a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Possible values of action. Each constant's number is its wire value, and numbers 0 through 8
     * follow declaration order.
     */
    public enum AudioAction implements ProtocolMessageEnum {
        AudioStop(0),
        AudioStart(1),
        AudioCancel(2),
        AudioDnsStreamStart(3),
        AudioDnsStreamPause(4),
        AudioDnsStreamStop(5),
        AudioNormalStreamStart(6),
        AudioNormalStreamPause(7),
        AudioNormalStreamStop(8);
        
        public static final int AudioCancel_VALUE = 2;
        public static final int AudioDnsStreamPause_VALUE = 4;
        public static final int AudioDnsStreamStart_VALUE = 3;
        public static final int AudioDnsStreamStop_VALUE = 5;
        public static final int AudioNormalStreamPause_VALUE = 7;
        public static final int AudioNormalStreamStart_VALUE = 6;
        public static final int AudioNormalStreamStop_VALUE = 8;
        public static final int AudioStart_VALUE = 1;
        public static final int AudioStop_VALUE = 0;
        /**
         * Lets the protobuf runtime look up constants by number through forNumber.
         */
        private static final Internal.EnumLiteMap internalValueMap;
        /**
         * Indexed by descriptor index in valueOf(EnumValueDescriptor), which relies on the
         * constants being declared in the descriptor's order.
         */
        private static final AudioAction[] VALUES;
        private final int value;

        static {
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", AudioAction.class.getName());
            internalValueMap = new Internal.EnumLiteMap() {

                public AudioAction findValueByNumber(int number) {
                    return AudioAction.forNumber(number);
                }
            };
            VALUES = values();
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return AudioCtrl.getDescriptor().getEnumTypes().get(0);
        }

        @Deprecated
        public static AudioAction valueOf(int value) {
            return forNumber(value);
        }

        @Override
        public final int getNumber() {
            return this.value;
        }

        /**
         * Returns null for any number outside 0 to 8, and callers use that to spot unknown values,
         * as mergeFrom does.
         */
        public static AudioAction forNumber(int value) {
            if (value == 0) {
                return AudioStop;
            }
            if (value == 1) {
                return AudioStart;
            }
            if (value == 2) {
                return AudioCancel;
            }
            if (value == 3) {
                return AudioDnsStreamStart;
            }
            if (value == 4) {
                return AudioDnsStreamPause;
            }
            if (value == 5) {
                return AudioDnsStreamStop;
            }
            if (value == 6) {
                return AudioNormalStreamStart;
            }
            if (value == 7) {
                return AudioNormalStreamPause;
            }
            if (value != 8) {
                return null;
            }
            return AudioNormalStreamStop;
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static Internal.EnumLiteMap internalGetValueMap() {
            return internalValueMap;
        }

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            // Uses ordinal() as the descriptor index, which again depends on declaration order
            // matching the descriptor.
            return getDescriptor().getValues().get(ordinal());
        }

        public static AudioAction valueOf(Descriptors.EnumValueDescriptor desc) {
            // A descriptor from a different enum type is rejected with an
            // IllegalArgumentException.
            if (desc.getType() == getDescriptor()) {
                return VALUES[desc.getIndex()];
            }
            kotlin.jvm.internal.Intrinsics.throwIllegalArgument("EnumValueDescriptor is not for this type.");
            return null;
        }

        AudioAction(int value2) {
            this.value = value2;
        }
    }
}
