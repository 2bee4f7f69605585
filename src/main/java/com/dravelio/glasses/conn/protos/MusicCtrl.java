/*
 * Holds one music-control command, an action number from a fixed set of six, and converts it to
 * and from the protobuf wire format, where it is field 1 encoded as a varint. Messages are
 * immutable and are made through the nested Builder, which records whether action was set in bit 0
 * of its bitField0_ and copies both into the message in buildPartial. Parsing runs through PARSER,
 * which feeds the input into a Builder's mergeFrom and returns its partial build. Serialized size,
 * hash code and the initialization result are computed once and cached on the message. Action is
 * required: build() rejects a builder that has no action.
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

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import app.common.FileExistenceChecker;

public final class MusicCtrl extends GeneratedMessage implements MusicCtrlOrBuilder {
    public static final int ACTION_FIELD_NUMBER = 1;

    static {
        // Runs when the class loads and checks the protobuf runtime against the generated-code
        // version passed here, so a mismatched runtime fails early instead of during parsing.
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", MusicCtrl.class.getName());
    }

    /**
     * Shared empty message with action unset; newBuilder and toBuilder start from it, and
     * mergeFrom treats it, by identity, as nothing to merge.
     */
    private static final MusicCtrl DEFAULT_INSTANCE = new MusicCtrl();
    /**
     * Parses by merging the input into a fresh Builder and returning buildPartial, so this step
     * itself does not reject a message that lacks action.
     */
    private static final Parser PARSER = new AbstractParser() {
        @Override
        public MusicCtrl parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
            try {
                Builder newBuilder = MusicCtrl.newBuilder();
                try {
                    // Lets the checked exceptions below be caught.
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    newBuilder.mergeFrom(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    newBuilder.buildPartial();
                    throw e;
                } catch (UninitializedMessageException e2) {
                    // A missing-required-field error is turned into the checked parse exception,
                    // and a plain IOException is wrapped the same way below, so callers see one
                    // failure type.
                    InvalidProtocolBufferException exception = e2.asInvalidProtocolBufferException();
                    newBuilder.buildPartial();
                    throw exception;
                } catch (IOException e3) {
                    InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e3.getMessage(), e3);
                    newBuilder.buildPartial();
                    throw exception;
                }
                return newBuilder.buildPartial();
            } catch (Throwable undeclared) {
                // Rethrows whatever was raised, checked or not, through sneakyThrow, because
                // parsePartialFrom declares no exceptions.
                throw sneakyThrow(undeclared);
            }
        }

        // Rethrows a checked exception without declaring it.
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    };
    private static final long serialVersionUID = 0;
    /**
     * Wire number of the action; 0 until set, and meaningful only while bit 0 of bitField0_ is
     * set.
     */
    private int action_;
    /**
     * Presence bits; bit 0 (value 1) records that action was set, which tells an explicit
     * MusicPlay (0) apart from an unset field.
     */
    private int bitField0_;
    /**
     * Cached result of isInitialized: -1 not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized;

    /**
     * Used by Builder.buildPartial; the field starts at 0 and unset, and buildPartial0 then copies
     * action and its presence bit if the builder has them.
     */
    private MusicCtrl(GeneratedMessage.Builder builder) {
        super(builder);
        this.action_ = 0;
        this.memoizedIsInitialized = -1;
    }

    public static MusicCtrl getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return BleMessage.internal_static_MusicCtrl_descriptor;
    }

    public static Builder newBuilder(MusicCtrl samplePrototype) {
        // Starts from an empty builder and copies in the prototype's action, when set, and its
        // unknown fields.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(samplePrototype);
    }

    public static MusicCtrl parseDelimitedFrom(InputStream input) throws IOException {
        return (MusicCtrl) GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
    }

    public static MusicCtrl parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (MusicCtrl) GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static MusicCtrl parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (MusicCtrl) PARSER.parseFrom(data);
    }

    public static MusicCtrl parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MusicCtrl) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Parser parser() {
        return PARSER;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Objects of another type fall back to the superclass comparison.
        if (!(obj instanceof MusicCtrl)) {
            return super.equals(obj);
        }
        MusicCtrl other = (MusicCtrl) obj;
        if (hasAction() != other.hasAction()) {
            return false;
        }
        // Equal when both lack action or both carry the same number and the unknown fields match;
        // e.g. 3 against 3 goes on to compare unknown fields, while 3 against 4 returns false.
        if (!hasAction() || this.action_ == other.action_) {
            return getUnknownFields().equals(other.getUnknownFields());
        }
        return false;
    }

    @Override
    public MusicAction getAction() {
        // Numbers outside 0 to 5 have no constant, so the getter falls back to MusicPlay, the same
        // result as an unset field.
        MusicAction result = MusicAction.forNumber(this.action_);
        return result == null ? MusicAction.MusicPlay : result;
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        // A memoized size of -1 means it has not been computed yet.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if ((this.bitField0_ & 1) != 0) {
            // One tag byte for field 1 plus the varint of the number; e.g. action 3 (MusicNext)
            // takes 2 bytes, and an unset action adds nothing.
            size2 = 0 + CodedOutputStream.computeEnumSize(1, this.action_);
        }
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
        int hash;
        // A cached 0 means not yet computed, so a hash that happens to come out as 0 is recomputed
        // on every call.
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        int hash2 = 779 + getDescriptor().hashCode();
        if (hasAction()) {
            // The action adds to the hash only when set, which matches equals ignoring action_
            // when both messages lack it.
            hash = FileExistenceChecker.mixHash(hash2, 37, 1, 53) + this.action_;
        } else {
            hash = hash2;
        }
        int hash3 = (hash * 29) + getUnknownFields().hashCode();
        this.memoizedHashCode = hash3;
        return hash3;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessage.FieldAccessorTable table = BleMessage.internal_static_MusicCtrl_fieldAccessorTable;
        // Binds the reflection accessors for MusicCtrl and its Builder on first use; later calls
        // find them ready.
        table.ensureFieldAccessorsInitialized(MusicCtrl.class, Builder.class);
        return table;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        // The only requirement is that the required action field is present; the answer is stored
        // so later calls skip the check.
        if (hasAction()) {
            this.memoizedIsInitialized = 1;
            return true;
        }
        this.memoizedIsInitialized = 0;
        return false;
    }

    @Override
    public Builder newBuilderForType(AbstractMessage.BuilderParent parent) {
        return new Builder(parent);
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so it gets a fresh builder directly.
        if (this == DEFAULT_INSTANCE) {
            return new Builder();
        }
        return new Builder().mergeFrom(this);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Writes field 1 only when set, then any unknown fields kept from parsing, matching what
        // getSerializedSize counts.
        if ((this.bitField0_ & 1) != 0) {
            output.writeEnum(1, this.action_);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public MusicCtrl getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The six wire numbers, 0 to 5, that an action may carry; each constant's number equals its
     * declaration position.
     */
    public enum MusicAction implements ProtocolMessageEnum {
        MusicPlay(0),
        MusicPause(1),
        MusicPrevious(2),
        MusicNext(3),
        MusicVolumeUp(4),
        MusicVolumeDown(5);
        
        public static final int MusicNext_VALUE = 3;
        public static final int MusicPause_VALUE = 1;
        public static final int MusicPlay_VALUE = 0;
        public static final int MusicPrevious_VALUE = 2;
        public static final int MusicVolumeDown_VALUE = 5;
        public static final int MusicVolumeUp_VALUE = 4;

        static {
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", MusicAction.class.getName());
        }

        /**
         * Lets the protobuf runtime map a wire number to a constant through forNumber, e.g. 2 to
         * MusicPrevious and 9 to null.
         */
        private static final Internal.EnumLiteMap internalValueMap = new Internal.EnumLiteMap() {
            public MusicAction findValueByNumber(int number) {
                return MusicAction.forNumber(number);
            }
        };
        /**
         * Cached copy of values() so descriptor lookups do not clone the array on each call.
         */
        private static final MusicAction[] VALUES = values();
        private final int value;

        MusicAction(int value2) {
            this.value = value2;
        }

        @Deprecated
        public static MusicAction valueOf(int value2) {
            return forNumber(value2);
        }

        /**
         * Returns null for any number outside 0 to 5, which the parser uses to spot unknown wire
         * values; e.g. 5 gives MusicVolumeDown, 6 gives null.
         */
        public static MusicAction forNumber(int value2) {
            if (value2 == 0) {
                return MusicPlay;
            }
            if (value2 == 1) {
                return MusicPause;
            }
            if (value2 == 2) {
                return MusicPrevious;
            }
            if (value2 == 3) {
                return MusicNext;
            }
            if (value2 == 4) {
                return MusicVolumeUp;
            }
            if (value2 != 5) {
                return null;
            }
            return MusicVolumeDown;
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            // The action enum is the first enum type nested in the MusicCtrl descriptor.
            return MusicCtrl.getDescriptor().getEnumTypes().get(0);
        }

        public static Internal.EnumLiteMap internalGetValueMap() {
            return internalValueMap;
        }

        @Override
        public final int getNumber() {
            return this.value;
        }

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            // Looks up the value descriptor by declaration position, which relies on the constants
            // being declared in descriptor order.
            return getDescriptor().getValues().get(ordinal());
        }

        public static MusicAction valueOf(Descriptors.EnumValueDescriptor desc) {
            // Accepts only descriptors of this enum type and maps them by index into VALUES; a
            // descriptor of any other enum is rejected through throwIllegalArgument.
            if (desc.getType() == getDescriptor()) {
                return VALUES[desc.getIndex()];
            }
            kotlin.jvm.internal.Intrinsics.throwIllegalArgument("EnumValueDescriptor is not for this type.");
            return null;
        }
    }

    public static Builder newBuilder() {
        // Returns an empty builder with action unset.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static MusicCtrl parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (MusicCtrl) PARSER.parseFrom(data);
    }

    public static MusicCtrl parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MusicCtrl) PARSER.parseFrom(data, extensionRegistry);
    }

    public static MusicCtrl parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (MusicCtrl) PARSER.parseFrom(data);
    }

    public static MusicCtrl parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MusicCtrl) PARSER.parseFrom(data, extensionRegistry);
    }

    public static MusicCtrl parseFrom(InputStream input) throws IOException {
        // Stream variants go through parseWithIOException so that failures reach the caller as the
        // declared IOException.
        return (MusicCtrl) GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static MusicCtrl parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (MusicCtrl) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static MusicCtrl parseFrom(CodedInputStream input) throws IOException {
        return (MusicCtrl) GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static MusicCtrl parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (MusicCtrl) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Used only for DEFAULT_INSTANCE; action stays 0 and its presence bit stays clear.
     */
    private MusicCtrl() {
        this.memoizedIsInitialized = -1;
        this.action_ = 0;
    }

    /**
     * Mutable counterpart of MusicCtrl with its own action and presence bit, which build or
     * buildPartial copies into a new immutable message.
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder> implements MusicCtrlOrBuilder {
        private int action_;
        private int bitField0_;

        public static final Descriptors.Descriptor getDescriptor() {
            return BleMessage.internal_static_MusicCtrl_descriptor;
        }

        private Builder() {
            this.action_ = 0;
        }

        private Builder(AbstractMessage.BuilderParent parent) {
            super(parent);
            this.action_ = 0;
        }

        @Override
        public Builder clear() {
            super.clear();
            // Clearing the presence bit makes hasAction false again, and resetting the value to 0
            // keeps a stale action out of a later build.
            this.bitField0_ = 0;
            this.action_ = 0;
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return BleMessage.internal_static_MusicCtrl_descriptor;
        }

        @Override
        public MusicCtrl getDefaultInstanceForType() {
            return MusicCtrl.getDefaultInstance();
        }

        @Override
        public MusicCtrl build() {
            // Enforces the required action; e.g. newBuilder().build() throws, while
            // newBuilder().setAction(MusicAction.MusicNext).build() succeeds.
            MusicCtrl result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }

        @Override
        public MusicCtrl buildPartial() {
            MusicCtrl result = new MusicCtrl(this);
            // With no presence bits there is nothing to copy, since the new message already holds
            // action 0 and no bits.
            if (this.bitField0_ != 0) {
                buildPartial0(result);
            }
            onBuilt();
            return result;
        }

        private void buildPartial0(MusicCtrl result) {
            int from_bitField0_ = this.bitField0_;
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 1) != 0) {
                result.action_ = this.action_;
                to_bitField0_ = 0 | 1;
            }
            // OR-ing keeps any bits the message already has and adds bit 0 only when the builder
            // had action set.
            result.bitField0_ |= to_bitField0_;
        }

        @Override
        public Builder mergeFrom(Message other) {
            // Another MusicCtrl takes the typed path below; any other message type is merged field
            // by field through the reflection-based superclass.
            if (other instanceof MusicCtrl) {
                return mergeFrom((MusicCtrl) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(MusicCtrl other) {
            // Merging the default instance changes nothing, so it returns at once without calling
            // onChanged.
            if (other == MusicCtrl.getDefaultInstance()) {
                return this;
            }
            // Only a set action overwrites this builder's; an unset one leaves the current value
            // in place.
            if (other.hasAction()) {
                setAction(other.getAction());
            }
            mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // Same rule as the message: a builder is ready to build only once action is set.
            return hasAction();
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            try {
                // Dereferences the registry so a null one fails at once with a
                // NullPointerException.
                extensionRegistry.getClass();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            // Lets the checked exception below be caught.
                            if (false) {
                                throw (InvalidProtocolBufferException) null;
                            }
                            // readTag returns 0 at end of input, which ends the loop.
                            int tag = input.readTag();
                            if (tag != 0) {
                                // Tag 8 is field 1 with wire type 0, that is (1 << 3) | 0, the
                                // varint form of action.
                                if (tag == 8) {
                                    int tmpRaw = input.readEnum();
                                    // A number with no constant, e.g. 9, is kept as an unknown
                                    // varint for field 1 instead of setting action, so hasAction
                                    // stays false and writeTo later writes the number back out
                                    // unchanged.
                                    if (MusicAction.forNumber(tmpRaw) == null) {
                                        mergeUnknownVarintField(1, tmpRaw);
                                    } else {
                                        this.action_ = tmpRaw;
                                        this.bitField0_ |= 1;
                                    }
                                    continue;
                                }
                                // Any other tag is stored as an unknown field; a false result
                                // means an end-group tag, which also stops the loop.
                                if (super.parseUnknownField(input, extensionRegistry, tag)) {
                                    continue;
                                }
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // unwrapIOException rethrows the underlying IOException when the parse
                            // exception wraps one.
                            throw e.unwrapIOException();
                        }
                    } catch (Throwable e) {
                        // onChanged still runs on failure so listeners see the fields merged
                        // before the error, which is then rethrown.
                        onChanged();
                        throw e;
                    }
                }
                onChanged();
                return this;
            } catch (Throwable undeclared) {
                throw sneakyThrow(undeclared);
            }
        }

        @Override
        public boolean hasAction() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public MusicAction getAction() {
            MusicAction result = MusicAction.forNumber(this.action_);
            return result == null ? MusicAction.MusicPlay : result;
        }

        public Builder setAction(MusicAction value) {
            // A null argument is rejected through getClass() before any state changes.
            value.getClass();
            this.bitField0_ |= 1;
            // Stores the wire number rather than the constant, the same form the parser stores and
            // writeTo sends.
            this.action_ = value.getNumber();
            onChanged();
            return this;
        }

        public Builder clearAction() {
            // -2 has every bit set except bit 0, so this clears only the action presence bit.
            this.bitField0_ &= -2;
            this.action_ = 0;
            onChanged();
            return this;
        }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessage.FieldAccessorTable table = BleMessage.internal_static_MusicCtrl_fieldAccessorTable;
            table.ensureFieldAccessorsInitialized(MusicCtrl.class, Builder.class);
            return table;
        }

        // Rethrows a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
