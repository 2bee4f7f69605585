/*
 * Defines a message that holds one required enum field, type, with start and stop values, together
 * with its mutable Builder and a parser. A value is made by calling setType on a Builder and then
 * build, or it is decoded through PARSER, whose parsePartialFrom fills a Builder through its tag
 * loop and returns buildPartial. Both classes track field presence with bit 0x1 of bitField0_.
 * This bit is separate from the stored number type_, which is 1 even when the field is unset. The
 * encoded size, the hash code and the required-field check are each computed once and then cached
 * in the instance.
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

/**
 * Protobuf type {@code FactoryCtrl}
 */
public final class FactoryCtrl extends GeneratedMessage
        implements
            // @@protoc_insertion_point(message_implements:FactoryCtrl)
            FactoryCtrlOrBuilder {
    private static final long serialVersionUID = 0L;

    static {
        // At class load, this checks that the linked protobuf runtime accepts classes built for
        // the version given here, so a mismatch shows up before any message is used.
        RuntimeVersion.validateProtobufGencodeVersion(
            RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "",
            FactoryCtrl.class.getName());
    }
    /**
     * The builder's field values are not read here; buildPartial0 writes type_ and the presence
     * bit into the new instance afterwards.
     */
    private FactoryCtrl(GeneratedMessage.Builder builder) {
        super(builder);
        type_ = 1;
        memoizedIsInitialized = -1;
    }
    /**
     * This constructor is used only for DEFAULT_INSTANCE, which has no presence bits set, so
     * hasType is false and getType returns TypeStart.
     */
    private FactoryCtrl() {
        type_ = 1;
    }

    public static final Descriptors.Descriptor
            getDescriptor() {
        return BleMessage.internal_static_FactoryCtrl_descriptor;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Fetches the accessor table shared in BleMessage and binds it to this class and Builder
        // on first use, so that reflective field access works.
        GeneratedMessage.FieldAccessorTable table = BleMessage.internal_static_FactoryCtrl_fieldAccessorTable;
        table.ensureFieldAccessorsInitialized(
                FactoryCtrl.class, Builder.class);
        return table;
    }

    /**
     * Presence bits. Bit 0x1 is set only when type was assigned or parsed, and hasType, writeTo,
     * equals and hashCode check this bit rather than type_.
     */
    private int bitField0_;
    public static final int TYPE_FIELD_NUMBER = 1;
    private int type_;
    /**
     * <code>required .CtrlType type = 1 [default = TypeStart];</code>
     * @return Whether the type field is set.
     */
    @Override public boolean hasType() {
        return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>required .CtrlType type = 1 [default = TypeStart];</code>
     * @return The type.
     */
    @Override public CtrlType getType() {
        // The fallback maps any number that is not a known constant to TypeStart, the declared
        // default, so this getter never returns null.
        CtrlType result = CtrlType.forNumber(type_);
        return result == null ? CtrlType.TypeStart : result;
    }

    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means the required type is missing,
     * and 1 means the message is complete.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // type is required, so a message without the presence bit is incomplete, and Builder.build
        // throws on such a message.
        if (!hasType()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
        // An unset type writes nothing, even though type_ holds 1. A set type is written as tag 8
        // (field 1, varint wire type) followed by its number, so TypeStart encodes as bytes 0x08
        // 0x01 and TypeStop as 0x08 0x00. Unknown fields kept from parsing are written after it.
        if (((bitField0_ & 0x00000001) != 0)) {
            output.writeEnum(1, type_);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize stays -1 until the first call, and the cached value is returned after that.
        // For example, with type set, computeEnumSize(1, 1) is 2 (one tag byte and one value
        // byte), and with no unknown fields the total is 2.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) != 0)) {
            size += CodedOutputStream
                      .computeEnumSize(1, type_);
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
        // An object of any other type is compared by the superclass.
        if (!(obj instanceof FactoryCtrl)) {
            return super.equals(obj);
        }
        FactoryCtrl other = (FactoryCtrl) obj;

        // Two messages differ when only one of them has type set. type_ is compared only when both
        // have it, so the stored 1 of an unset field never matters. Unknown fields must also
        // match.
        if (hasType() != other.hasType()) return false;
        if (hasType()) {
            if (type_ != other.type_) return false;
        }
        if (!getUnknownFields().equals(other.getUnknownFields())) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A value of 0 marks the hash as not yet computed. The field number and value are mixed in
        // only when type is set, which matches equals ignoring type_ for an unset field.
        int hash = memoizedHashCode;
        if (hash != 0) {
        return hash;
        }
        hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasType()) {
            hash = (37 * hash) + TYPE_FIELD_NUMBER;
            hash = (53 * hash) + type_;
        }
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Every parseFrom overload hands its input to PARSER. The ByteString, byte-array and
     * ByteBuffer forms report bad input as InvalidProtocolBufferException, and the stream forms
     * can also throw IOException.
     */
    public static FactoryCtrl parseFrom(
            ByteString data) throws InvalidProtocolBufferException {
        return (FactoryCtrl) PARSER.parseFrom(data);
    }
    public static FactoryCtrl parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (FactoryCtrl) PARSER.parseFrom(data, extensionRegistry);
    }
    public static FactoryCtrl parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (FactoryCtrl) PARSER.parseFrom(data);
    }
    public static FactoryCtrl parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (FactoryCtrl) PARSER.parseFrom(data, extensionRegistry);
    }
    public static FactoryCtrl parseFrom(InputStream input)
            throws IOException {
        return (FactoryCtrl) GeneratedMessage.parseWithIOException(PARSER, input);
    }
    public static FactoryCtrl parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return (FactoryCtrl) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * The delimited forms first read a varint length prefix, so several messages can be read one
     * after another from one stream.
     */
    public static FactoryCtrl parseDelimitedFrom(InputStream input)
            throws IOException {
        return (FactoryCtrl) GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
    }
    public static FactoryCtrl parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return (FactoryCtrl) GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static FactoryCtrl parseFrom(
            CodedInputStream input)
            throws IOException {
        return (FactoryCtrl) GeneratedMessage.parseWithIOException(PARSER, input);
    }
    public static FactoryCtrl parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return (FactoryCtrl) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static FactoryCtrl parseFrom(java.nio.ByteBuffer data) throws InvalidProtocolBufferException {
        return (FactoryCtrl) PARSER.parseFrom(data);
    }
    public static FactoryCtrl parseFrom(
            java.nio.ByteBuffer data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (FactoryCtrl) PARSER.parseFrom(data, extensionRegistry);
    }

    @Override 
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * DEFAULT_INSTANCE.toBuilder takes its first branch, so this returns a fresh, empty Builder.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Starts from an empty builder and copies in only what the prototype has set, plus its unknown
     * fields.
     */
    public static Builder newBuilder(FactoryCtrl prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so the merge is skipped for it.
        return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            com.google.protobuf.AbstractMessage.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Protobuf type {@code FactoryCtrl}
     */
    public static final class Builder extends
            GeneratedMessage.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:FactoryCtrl)
            FactoryCtrlOrBuilder {
        public static final Descriptors.Descriptor
                getDescriptor() {
            return BleMessage.internal_static_FactoryCtrl_descriptor;
        }

        @Override
        public GeneratedMessage.FieldAccessorTable
                internalGetFieldAccessorTable() {
            GeneratedMessage.FieldAccessorTable table = BleMessage.internal_static_FactoryCtrl_fieldAccessorTable;
            table.ensureFieldAccessorsInitialized(
                    FactoryCtrl.class, Builder.class);
            return table;
        }

        // Construct using FactoryCtrl.newBuilder()
        private Builder() {

        }

        private Builder(
                com.google.protobuf.AbstractMessage.BuilderParent parent) {
            super(parent);

        }
        @Override
        public Builder clear() {
            super.clear();
            // Resets presence and restores the stored number to 1, so the builder matches a fresh
            // one.
            bitField0_ = 0;
            type_ = 1;
            return this;
        }

        @Override
        public Descriptors.Descriptor
                getDescriptorForType() {
            return BleMessage.internal_static_FactoryCtrl_descriptor;
        }

        @Override
        public FactoryCtrl getDefaultInstanceForType() {
            return FactoryCtrl.getDefaultInstance();
        }

        @Override
        public FactoryCtrl build() {
            // Differs from buildPartial only in requiring type. A builder that never received
            // setType or a parsed type throws UninitializedMessageException here.
            FactoryCtrl result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public FactoryCtrl buildPartial() {
            FactoryCtrl result = new FactoryCtrl(this);
            // With no bits set there is nothing to copy, and the result keeps the constructor
            // defaults.
            if (bitField0_ != 0) { buildPartial0(result); }
            onBuilt();
            return result;
        }

        private void buildPartial0(FactoryCtrl result) {
            // Copies type_ only together with its bit and ORs that bit into the result, so the
            // result's presence mirrors the builder's.
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) != 0)) {
                result.type_ = type_;
                to_bitField0_ |= 0x00000001;
            }
            result.bitField0_ |= to_bitField0_;
        }

        @Override
        public Builder mergeFrom(Message other) {
            // Another FactoryCtrl goes to the typed merge below, and any other message goes to the
            // superclass's reflective merge.
            if (other instanceof FactoryCtrl) {
                return mergeFrom((FactoryCtrl)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(FactoryCtrl other) {
            // A type set in other overwrites this builder's value, while an unset one leaves it
            // untouched.
            if (other == FactoryCtrl.getDefaultInstance()) return this;
            if (other.hasType()) {
                setType(other.getType());
            }
            this.mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            if (!hasType()) {
                return false;
            }
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) {
            try {
                // A null registry is rejected before any input is read.
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    // lets the InvalidProtocolBufferException handler compile; the reader methods declare no checked exceptions
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    boolean done = false;
                    while (!done) {
                        // readTag returns 0 at end of input, which ends the loop, and tag 8 is
                        // field 1 read as a varint.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8: {
                                int tmpRaw = input.readEnum();
                                CtrlType tmpValue =
                                    CtrlType.forNumber(tmpRaw);
                                // A number that is not a known constant, for example 5, is kept as
                                // unknown varint field 1 instead of being stored. hasType
                                // therefore stays false and build would throw, but serializing
                                // again still writes the 5 back from the unknown fields.
                                if (tmpValue == null) {
                                  mergeUnknownVarintField(1, tmpRaw);
                                } else {
                                  type_ = tmpRaw;
                                  bitField0_ |= 0x00000001;
                                }
                                break;
                              } // case 8
                            default: {
                                // Any other tag is stored as an unknown field. parseUnknownField
                                // returns false on an end-group tag, which also stops the loop.
                                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                            } // default:
                        } // switch (tag)
                    } // while (!done)
                } catch (InvalidProtocolBufferException e) {
                    // unwrapIOException gives back the underlying IOException when the exception
                    // wraps one, and otherwise rethrows the exception itself.
                    throw e.unwrapIOException();
                } finally {
                    // Runs on failure too, so fields read before the error are still reported as
                    // changed.
                    onChanged();
                } // finally
                return this;
            } catch (Throwable t) {
                // Rethrows whatever was caught unchanged, checked exceptions included, even though
                // this signature declares none.
                throw sneakyThrow(t);
            }
        }

        // rethrows checked exceptions that the overridden signature does not declare
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        private int bitField0_;

        /**
         * Starts at 1, the number of TypeStart, while the presence bit is clear.
         */
        private int type_ = 1;
        /**
         * <code>required .CtrlType type = 1 [default = TypeStart];</code>
         * @return Whether the type field is set.
         */
        @Override public boolean hasType() {
            return ((bitField0_ & 0x00000001) != 0);
        }
        /**
         * <code>required .CtrlType type = 1 [default = TypeStart];</code>
         * @return The type.
         */
        @Override public CtrlType getType() {
            CtrlType result = CtrlType.forNumber(type_);
            return result == null ? CtrlType.TypeStart : result;
        }
        /**
         * <code>required .CtrlType type = 1 [default = TypeStart];</code>
         * @param value The type to set.
         * @return This builder for chaining.
         */
        public Builder setType(CtrlType value) {
            // Rejects null and stores the number rather than the constant, so builder and message
            // hold type in the same form.
            if (value == null) { throw new NullPointerException(); }
            bitField0_ |= 0x00000001;
            type_ = value.getNumber();
            onChanged();
            return this;
        }
        /**
         * <code>required .CtrlType type = 1 [default = TypeStart];</code>
         * @return This builder for chaining.
         */
        public Builder clearType() {
            // Clears only this field's bit and restores 1, and unknown fields kept from parsing
            // stay as they are.
            bitField0_ = (bitField0_ & ~0x00000001);
            type_ = 1;
            onChanged();
            return this;
        }

        // @@protoc_insertion_point(builder_scope:FactoryCtrl)
    }

    // @@protoc_insertion_point(class_scope:FactoryCtrl)
    private static final FactoryCtrl DEFAULT_INSTANCE;
    static {
        // Shared empty instance with type unset. It is returned by getDefaultInstance and used as
        // the base for newBuilder.
        DEFAULT_INSTANCE = new FactoryCtrl();
    }

    public static FactoryCtrl getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser
            PARSER = new AbstractParser() {
        @Override
        public FactoryCtrl parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) {
            try {
                // The builder is filled in place. Each failure path still calls buildPartial
                // before rethrowing. On success buildPartial is returned without the
                // required-field check, which the inherited parseFrom methods of AbstractParser
                // apply afterwards.
                Builder builder = newBuilder();
                try {
                    // lets the checked handlers compile; mergeFrom declares no checked exceptions
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    builder.buildPartial();
                    throw e;
                } catch (UninitializedMessageException e) {
                    // A missing required field is reported as InvalidProtocolBufferException, so
                    // callers see a single parse-error type.
                    InvalidProtocolBufferException converted = e.asInvalidProtocolBufferException();
                    builder.buildPartial();
                    throw converted;
                } catch (IOException e) {
                    // Other I/O failures are wrapped in InvalidProtocolBufferException, keeping the original message and
                    // cause.
                    InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage(), e);
                    builder.buildPartial();
                    throw wrapped;
                }
                return builder.buildPartial();
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        }

        // rethrows checked exceptions that the overridden signature does not declare
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    };

    public static Parser parser() {
        return PARSER;
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    @Override
    public FactoryCtrl getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Protobuf enum {@code CtrlType}
     */
    public enum CtrlType implements ProtocolMessageEnum {
        /**
         * <code>TypeStart = 1;</code>
         */
        TypeStart(1),
        /**
         * <code>TypeStop = 0;</code>
         */
        TypeStop(0),
        ;

        static {
            RuntimeVersion.validateProtobufGencodeVersion(
                RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "",
                CtrlType.class.getName());
        }

        /**
         * <code>TypeStart = 1;</code>
         */
        public static final int TypeStart_VALUE = 1;
        /**
         * <code>TypeStop = 0;</code>
         */
        public static final int TypeStop_VALUE = 0;

        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * <p>
         * Don't use this: use {@link #forNumber(int)} instead.
         * </p>
         */
        @Deprecated
        public static CtrlType valueOf(int value) {
            // Same as forNumber, so it also returns null for unknown numbers.
            return forNumber(value);
        }

        /**
         * Maps wire numbers to constants: 1 gives TypeStart, 0 gives TypeStop, and anything else
         * gives null. The getters turn null into TypeStart, and the builder's tag loop turns it
         * into an unknown field.
         */
        public static CtrlType forNumber(int value) {
            switch (value) {
                case 1: return TypeStart;
                case 0: return TypeStop;
                default: return null;
            }
        }

        public static Internal.EnumLiteMap
                internalGetValueMap() {
            return internalValueMap;
        }
        /**
         * Lookup handed to protobuf internals; it delegates to forNumber so both always agree.
         */
        private static final Internal.EnumLiteMap internalValueMap =
              new Internal.EnumLiteMap() {
                public CtrlType findValueByNumber(int number) {
                  return CtrlType.forNumber(number);
                }
              };

        public final Descriptors.EnumValueDescriptor
                getValueDescriptor() {
            // Uses ordinal as the index into the descriptor's values, so the declaration order
            // here must match the descriptor's value order. TypeStart is ordinal 0 even though its
            // number is 1.
            return getDescriptor().getValues().get(ordinal());
        }
        public final Descriptors.EnumDescriptor
                getDescriptorForType() {
            return getDescriptor();
        }
        public static final Descriptors.EnumDescriptor
                getDescriptor() {
            // This enum's descriptor is the first enum type nested in FactoryCtrl's descriptor.
            return FactoryCtrl.getDescriptor().getEnumTypes().get(0);
        }

        /**
         * Cached once, because values() returns a new array on every call.
         */
        private static final CtrlType[] VALUES = values();

        public static CtrlType valueOf(
                Descriptors.EnumValueDescriptor desc) {
            // A descriptor from another enum is rejected before indexing. Otherwise getIndex, the
            // position within this enum, selects the constant, relying on the same order as
            // getValueDescriptor.
            if (desc.getType() != getDescriptor()) {
              kotlin.jvm.internal.Intrinsics.throwIllegalArgument(
                "EnumValueDescriptor is not for this type.");
              return null;
            }
            return VALUES[desc.getIndex()];
        }

        /**
         * The protobuf number, which is distinct from ordinal, as TypeStart (ordinal 0, number 1)
         * shows.
         */
        private final int value;

        private CtrlType(int value) {
            this.value = value;
        }

        // @@protoc_insertion_point(enum_scope:CtrlType)
    }

}
