/*
 * Defines a message holding a required navigation action (Start, Stop, Confirm or Search) and an
 * optional request text, and converts it to and from the protobuf wire format. On the read side,
 * every parseFrom goes through the shared PARSER, which fills a fresh Builder from the stream and
 * returns the built message. On the write side, callers set fields on a Builder and call build,
 * which refuses a message that has no action. The message and the builder each track field
 * presence in their own bitField0_, with bit 0x1 for action and bit 0x2 for request text.
 * buildPartial0 copies only the fields whose bits are set, and the descriptor and accessor table
 * come from BleMessage.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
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

/**
 * Protobuf type {@code NavSessionCtrl}
 */
public final class NavSessionCtrl extends GeneratedMessage implements
        // @@protoc_insertion_point(message_implements:NavSessionCtrl)
        NavSessionCtrlOrBuilder {
    private static final long serialVersionUID = 0L;

    static {
        // Checks at class load that the protobuf runtime on the classpath accepts this class's
        // declared code version, so a mismatch fails class initialization instead of failing later
        // during field access.
        RuntimeVersion.validateProtobufGencodeVersion(
                RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "",
                NavSessionCtrl.class.getName());
    }

    /**
     * Shared parser returned by parser() and getParserForType and used by every static parseFrom;
     * it is declared with the raw Parser type, so those methods must cast its result.
     */
    private static final Parser PARSER = new AbstractParser() {
        @Override
        public NavSessionCtrl parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) {
            try {
                // Starts from a new empty builder on each call, so concurrent parses share no
                // builder state.
                NavSessionCtrl.Builder builder = NavSessionCtrl.newBuilder();
                try {
                    // lets the checked exception be caught below
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    // All field decoding happens in Builder.mergeFrom(CodedInputStream,
                    // ExtensionRegistryLite), including the handling of unknown tags and unknown
                    // enum numbers.
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    builder.buildPartial();
                    throw e;
                } catch (UninitializedMessageException e) {
                    // A missing-required-field error raised while merging is converted so that
                    // callers only ever see InvalidProtocolBufferException.
                    InvalidProtocolBufferException converted = e.asInvalidProtocolBufferException();
                    builder.buildPartial();
                    throw converted;
                } catch (IOException e) {
                    // Any other I/O failure is wrapped, keeping the original message and cause.
                    InvalidProtocolBufferException wrapped =
                            new InvalidProtocolBufferException(e.getMessage(), e);
                    builder.buildPartial();
                    throw wrapped;
                }
                // Returns without checking that action is present; the parseFrom methods of
                // AbstractParser run that check afterwards and throw
                // InvalidProtocolBufferException when action is missing.
                return builder.buildPartial();
            } catch (Throwable thrown) {
                // Rethrows whatever was caught, checked or not, even though this override declares
                // no checked exceptions.
                throw sneakyThrow(thrown);
            }
        }

        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to a type variable is erased at runtime, so any Throwable passes through
            // unchanged; the RuntimeException return type only lets callers write throw
            // sneakyThrow(...).
            throw (T) thrown;
        }
    };

    /**
     * Protobuf enum {@code NavSessionCtrl.NavAction}
     */
    public enum NavAction implements ProtocolMessageEnum {
        /**
         * <code>Start = 0;</code>
         */
        Start(0),
        /**
         * <code>Stop = 1;</code>
         */
        Stop(1),
        /**
         * <code>Confirm = 2;</code>
         */
        Confirm(2),
        /**
         * <code>Search = 3;</code>
         */
        Search(3),
        ;

        /**
         * <code>Start = 0;</code>
         */
        public static final int Start_VALUE = 0;
        /**
         * <code>Stop = 1;</code>
         */
        public static final int Stop_VALUE = 1;
        /**
         * <code>Confirm = 2;</code>
         */
        public static final int Confirm_VALUE = 2;
        /**
         * <code>Search = 3;</code>
         */
        public static final int Search_VALUE = 3;

        /**
         * Maps a wire number to its constant; any number outside 0 to 3, for example 7, yields
         * null, which the parsing code uses to detect numbers this enum does not know.
         */
        public static NavAction forNumber(int value) {
            switch (value) {
                case 0:
                    return Start;
                case 1:
                    return Stop;
                case 2:
                    return Confirm;
                case 3:
                    return Search;
                default:
                    return null;
            }
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static NavAction valueOf(int value) {
            return forNumber(value);
        }

        public static final Descriptors.EnumDescriptor
        getDescriptor() {
            // Assumes this enum is the first enum type nested in the NavSessionCtrl descriptor, so
            // index 0 must follow the schema's declaration order.
            return NavSessionCtrl.getDescriptor()
                    .getEnumTypes().get(0);
        }

        static {
            RuntimeVersion.validateProtobufGencodeVersion(
                    RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "",
                    NavAction.class.getName());
        }

        /**
         * Cached once because values() returns a new copy of the array on every call.
         */
        private static final NavAction[] VALUES = values();
        /**
         * Lets the protobuf runtime look constants up by number, with the same null result for
         * unknown numbers as forNumber.
         */
        private static final Internal.EnumLiteMap internalValueMap =
                new Internal.EnumLiteMap() {
                    @Override
                    public NavAction findValueByNumber(int number) {
                        return NavAction.forNumber(number);
                    }
                };

        public static NavAction valueOf(Descriptors.EnumValueDescriptor desc) {
            // Accepts only value descriptors of this exact enum type; the descriptor's index is
            // used directly as a position in VALUES, which relies on the constants being declared
            // in schema order.
            if (desc.getType() == getDescriptor()) {
                return VALUES[desc.getIndex()];
            }
            // A descriptor belonging to any other enum type is rejected with
            // IllegalArgumentException through the Kotlin runtime helper.
            kotlin.jvm.internal.Intrinsics.throwIllegalArgument("EnumValueDescriptor is not for this type.");
            return null;
        }

        private final int value;

        private NavAction(int value) {
            this.value = value;
        }

        @Override
        public final int getNumber() {
            return value;
        }

        public static Internal.EnumLiteMap
        internalGetValueMap() {
            return internalValueMap;
        }

        public final Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }

        public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            // Uses ordinal() as the descriptor index, so it depends on the same declaration-order
            // rule as valueOf(EnumValueDescriptor).
            return getDescriptor().getValues().get(ordinal());
        }

        // @@protoc_insertion_point(enum_scope:NavSessionCtrl.NavAction)
    }

    /**
     * Presence bits for the message: 0x1 for action and 0x2 for request text. The has methods,
     * writeTo, equals and hashCode all read these bits instead of the field values, so a field set
     * explicitly to its default value still counts as present.
     */
    private int bitField0_;

    public static final int ACTION_FIELD_NUMBER = 1;
    /**
     * Stores the raw wire number rather than the enum constant; it only receives numbers that
     * forNumber recognizes, because unknown numbers are sent to the unknown fields during parsing.
     */
    private int action_ = 0;

    /**
     * <code>required .NavSessionCtrl.NavAction action = 1;</code>
     *
     * @return Whether the action field is set.
     */
    @Override
    public boolean hasAction() {
        return ((bitField0_ & 0x00000001) != 0);
    }

    /**
     * <code>required .NavSessionCtrl.NavAction action = 1;</code>
     *
     * @return The action.
     */
    @Override
    public NavAction getAction() {
        // An unset field holds 0, which maps to Start, so only hasAction can tell an unset action
        // apart from an explicit Start.
        NavAction result = NavAction.forNumber(action_);
        return result == null ? NavAction.Start : result;
    }

    public static final int REQUEST_TEXT_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString; it is volatile so that the cached form swapped in by
     * the getters becomes visible to other threads.
     */
    @SuppressWarnings("serial")
    private volatile Object requestText_ = "";

    /**
     * <code>optional string request_text = 2;</code>
     *
     * @return Whether the requestText field is set.
     */
    @Override
    public boolean hasRequestText() {
        return ((bitField0_ & 0x00000002) != 0);
    }

    /**
     * <code>optional string request_text = 2;</code>
     *
     * @return The requestText.
     */
    @Override
    public String getRequestText() {
        Object ref = requestText_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            // After parsing, the field holds the raw bytes, and they are decoded on the first
            // read.
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            // The decoded String is cached only when the bytes are valid UTF-8, so invalid input
            // keeps its original bytes for re-serialization, while each read decodes again using
            // replacement characters.
            if (bs.isValidUtf8()) {
                requestText_ = s;
            }
            return s;
        }
    }

    /**
     * <code>optional string request_text = 2;</code>
     *
     * @return The bytes for requestText.
     */
    @Override
    public ByteString getRequestTextBytes() {
        Object ref = requestText_;
        // Encodes the text once and caches the bytes in place of the String; a later
        // getRequestText call decodes it back, so the stored form follows whichever getter ran
        // last.
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            requestText_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // The table is owned by BleMessage; ensureFieldAccessorsInitialized binds the reflective
        // field accessors to this class and its Builder on first use.
        GeneratedMessage.FieldAccessorTable internal_static_NavSessionCtrl_fieldAccessorTable =
                BleMessage.internal_static_NavSessionCtrl_fieldAccessorTable;
        internal_static_NavSessionCtrl_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        NavSessionCtrl.class,
                        Builder.class);
        return internal_static_NavSessionCtrl_fieldAccessorTable;
    }

    /**
     * The value -1 means not yet checked, 0 means action is missing, and 1 means complete; the
     * result can be cached because the built message exposes no setters.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // action is the only required field, and request text may be absent.
        if (!hasAction()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fields are written in field-number order, followed by the unknown fields. Those unknown
        // fields include action numbers outside the enum that were kept during parsing, so such
        // numbers survive a parse-and-write round trip.
        if (((bitField0_ & 0x00000001) != 0)) {
            output.writeEnum(1, action_);
        }
        if (((bitField0_ & 0x00000002) != 0)) {
            // writeString accepts requestText_ in either its String or its ByteString form.
            GeneratedMessage.writeString(output, 2, requestText_);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // A value of -1 means the size has not been computed yet.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) != 0)) {
            // For example, action Confirm (2) takes 2 bytes: tag byte 8 followed by a one-byte
            // varint 2.
            size += CodedOutputStream
                    .computeEnumSize(1, action_);
        }
        if (((bitField0_ & 0x00000002) != 0)) {
            size += GeneratedMessage.computeStringSize(2, requestText_);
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
        // Objects of any other type go to super.equals, which compares by descriptor and field
        // values.
        if (!(obj instanceof NavSessionCtrl)) {
            return super.equals(obj);
        }
        NavSessionCtrl other = (NavSessionCtrl) obj;

        // Presence is compared before values, so an unset action is not equal to an explicit Start
        // even though both getAction calls return Start.
        if (hasAction() != other.hasAction()) return false;
        if (hasAction()) {
            if (action_ != other.action_) return false;
        }
        if (hasRequestText() != other.hasRequestText()) return false;
        if (hasRequestText()) {
            // Compares the decoded strings, so two messages holding the same text in String and
            // ByteString form compare equal.
            if (!getRequestText()
                    .equals(other.getRequestText())) return false;
        }
        if (!getUnknownFields().equals(other.getUnknownFields())) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Zero means the hash has not been computed; a hash that really comes out as 0 is simply
        // recomputed on each call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Mixing in the descriptor keeps messages of different types with the same field values
        // from hashing alike.
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasAction()) {
            // The field number is mixed in before the value, so the same value in different fields
            // gives a different hash.
            hash = (37 * hash) + ACTION_FIELD_NUMBER;
            hash = (53 * hash) + action_;
        }
        if (hasRequestText()) {
            hash = (37 * hash) + REQUEST_TEXT_FIELD_NUMBER;
            // Hashes the decoded string, which keeps hashCode consistent with equals.
            hash = (53 * hash) + getRequestText().hashCode();
        }
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static NavSessionCtrl parseFrom(
            ByteString data) throws InvalidProtocolBufferException {
        // Throws InvalidProtocolBufferException both for malformed bytes and for input that has no
        // action field.
        return (NavSessionCtrl) PARSER.parseFrom(data);
    }

    public static NavSessionCtrl parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (NavSessionCtrl) PARSER.parseFrom(data);
    }

    public static Parser parser() {
        return PARSER;
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    @Override
    public NavSessionCtrl getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Protobuf type {@code NavSessionCtrl}
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:NavSessionCtrl)
            NavSessionCtrlOrBuilder {

        public static final Descriptors.Descriptor
        getDescriptor() {
            return BleMessage.internal_static_NavSessionCtrl_descriptor;
        }

        @Override
        public GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
            GeneratedMessage.FieldAccessorTable internal_static_NavSessionCtrl_fieldAccessorTable =
                    BleMessage.internal_static_NavSessionCtrl_fieldAccessorTable;
            internal_static_NavSessionCtrl_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            NavSessionCtrl.class,
                            Builder.class);
            return internal_static_NavSessionCtrl_fieldAccessorTable;
        }

        private Builder() {

        }

        private Builder(
                AbstractMessage.BuilderParent parent) {
            // The parent is notified through onChanged when this builder is nested inside another
            // builder.
            super(parent);

        }

        @Override
        public Builder clear() {
            // Resets the unknown fields through super, then returns every field and presence bit
            // to the values that the message's no-argument constructor gives.
            super.clear();
            bitField0_ = 0;
            action_ = 0;
            requestText_ = "";
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return BleMessage.internal_static_NavSessionCtrl_descriptor;
        }

        @Override
        public NavSessionCtrl getDefaultInstanceForType() {
            return NavSessionCtrl.getDefaultInstance();
        }

        @Override
        public NavSessionCtrl build() {
            NavSessionCtrl result = buildPartial();
            // Enforces the required action: a builder without one makes build throw
            // UninitializedMessageException naming the missing field.
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public NavSessionCtrl buildPartial() {
            // The constructor takes the unknown fields from the builder; field values are copied
            // only when at least one presence bit is set, so an empty builder skips the copy
            // entirely.
            NavSessionCtrl result = new NavSessionCtrl(this);
            if (bitField0_ != 0) {
                buildPartial0(result);
            }
            onBuilt();
            return result;
        }

        private void buildPartial0(NavSessionCtrl result) {
            // Copies only the fields whose bits are set and ORs those bits into the result, so
            // unset fields keep the defaults from the result's constructor.
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) != 0)) {
                result.action_ = action_;
                to_bitField0_ |= 0x00000001;
            }
            if (((from_bitField0_ & 0x00000002) != 0)) {
                // Shares the same String or ByteString reference, and both of those types are
                // immutable.
                result.requestText_ = requestText_;
                to_bitField0_ |= 0x00000002;
            }
            result.bitField0_ |= to_bitField0_;
        }

        @Override
        public Builder mergeFrom(Message other) {
            // A NavSessionCtrl is merged field by field; any other Message goes through the
            // descriptor-based merge in super.
            if (other instanceof NavSessionCtrl) {
                return mergeFrom((NavSessionCtrl) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(NavSessionCtrl other) {
            // Merging the default instance would change nothing, so the method returns at once.
            if (other == NavSessionCtrl.getDefaultInstance()) return this;
            if (other.hasAction()) {
                // Goes through getAction and setAction; a set action in a built message always
                // holds a known number, because unknown numbers are diverted during parsing.
                setAction(other.getAction());
            }
            if (other.hasRequestText()) {
                // Copies the raw String or ByteString form without conversion, and it overwrites
                // any text already in this builder.
                requestText_ = other.requestText_;
                bitField0_ |= 0x00000002;
                onChanged();
            }
            // Unknown fields are merged with the existing ones, not replaced.
            mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // Makes the same required-field check as the message, but without caching, because the
            // builder can still change.
            if (!hasAction()) {
                return false;
            }
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) {
            try {
                // A null registry is rejected with NullPointerException before any input is read.
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    // lets the checked exception be caught below
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    boolean done = false;
                    while (!done) {
                        // readTag returns 0 at the end of the input or at the end of the current
                        // length limit, and that ends the loop.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 8 is field 1 shifted left by 3 combined with wire type 0
                            // (varint), which is the action field.
                            case 8: {
                                int tmpRaw = input.readEnum();
                                NavAction tmpValue =
                                        NavAction.forNumber(tmpRaw);
                                // An unrecognized number, such as 7, is kept as an unknown varint
                                // under field 1 instead of being set, so hasAction stays false,
                                // and a message containing only that value fails build.
                                if (tmpValue == null) {
                                    mergeUnknownVarintField(1, tmpRaw);
                                } else {
                                    // A repeated occurrence overwrites the earlier one, so the
                                    // last value read wins.
                                    action_ = tmpRaw;
                                    bitField0_ |= 0x00000001;
                                }
                                break;
                            } // case 8
                            // Tag 18 is field 2 shifted left by 3 combined with wire type 2
                            // (length-delimited). The text is stored as raw bytes, and
                            // getRequestText decodes it lazily.
                            case 18: {
                                requestText_ = input.readBytes();
                                bitField0_ |= 0x00000002;
                                break;
                            } // case 18
                            default: {
                                // Every other tag is kept in the unknown fields, including a known
                                // field number that arrives with the wrong wire type; a false
                                // result means an end-group tag has closed this message.
                                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true; // was an endgroup tag
                                }
                                break;
                            } // default:
                        } // switch (tag)
                    } // while (!done)
                } catch (InvalidProtocolBufferException e) {
                    // unwrapIOException restores the original IOException when one was wrapped
                    // during reading.
                    throw e.unwrapIOException();
                } finally {
                    // Runs even when reading fails, so a parent builder still learns of the fields
                    // merged before the error.
                    onChanged();
                } // finally
                return this;
            } catch (Throwable thrown) {
                // Rethrows checked exceptions even though this mergeFrom declares none.
                throw sneakyThrow(thrown);
            }
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Uses the same bit layout as the message's bitField0_, which buildPartial0 relies on when
         * it copies bits across.
         */
        private int bitField0_;

        private int action_ = 0;

        /**
         * <code>required .NavSessionCtrl.NavAction action = 1;</code>
         *
         * @return Whether the action field is set.
         */
        @Override
        public boolean hasAction() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        /**
         * <code>required .NavSessionCtrl.NavAction action = 1;</code>
         *
         * @return The action.
         */
        @Override
        public NavAction getAction() {
            NavAction result = NavAction.forNumber(action_);
            return result == null ? NavAction.Start : result;
        }

        /**
         * <code>required .NavSessionCtrl.NavAction action = 1;</code>
         *
         * @param value The action to set.
         * @return This builder for chaining.
         */
        public Builder setAction(NavAction value) {
            // Null is rejected before anything is changed, so a failed call leaves the builder
            // untouched.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            action_ = value.getNumber();
            onChanged();
            return this;
        }

        /**
         * <code>required .NavSessionCtrl.NavAction action = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearAction() {
            // Clears the presence bit and resets the number to 0, which matches a fresh builder.
            bitField0_ = (bitField0_ & ~0x00000001);
            action_ = 0;
            onChanged();
            return this;
        }

        private Object requestText_ = "";

        /**
         * <code>optional string request_text = 2;</code>
         *
         * @return Whether the requestText field is set.
         */
        @Override
        public boolean hasRequestText() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        /**
         * <code>optional string request_text = 2;</code>
         *
         * @return The requestText.
         */
        @Override
        public String getRequestText() {
            Object ref = requestText_;
            // Follows the same decode-and-cache-only-if-valid-UTF-8 rule as the message getter.
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    requestText_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>optional string request_text = 2;</code>
         *
         * @return The bytes for requestText.
         */
        @Override
        public ByteString getRequestTextBytes() {
            Object ref = requestText_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                requestText_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>optional string request_text = 2;</code>
         *
         * @param value The requestText to set.
         * @return This builder for chaining.
         */
        public Builder setRequestText(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Stored as a String and converted to bytes only when the bytes are requested or the
            // message is written.
            requestText_ = value;
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }

        /**
         * <code>optional string request_text = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearRequestText() {
            // The default instance's request text is the empty string, so clearing stores it and
            // drops presence bit 0x2.
            requestText_ = getDefaultInstance().getRequestText();
            bitField0_ = (bitField0_ & ~0x00000002);
            onChanged();
            return this;
        }

        /**
         * <code>optional string request_text = 2;</code>
         *
         * @param value The bytes for requestText to set.
         * @return This builder for chaining.
         */
        public Builder setRequestTextBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // The bytes are stored without UTF-8 validation; getRequestText decodes them later and
            // caches the String only if they turn out to be valid.
            requestText_ = value;
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }

        // @@protoc_insertion_point(builder_scope:NavSessionCtrl)
    }

    // @@protoc_insertion_point(class_scope:NavSessionCtrl)
    private static final NavSessionCtrl DEFAULT_INSTANCE;

    static {
        // Built with the no-argument constructor: no presence bits, action number 0 and empty
        // text. newBuilder, toBuilder and mergeFrom's early return all compare against or start
        // from this instance.
        DEFAULT_INSTANCE = new NavSessionCtrl();
    }

    private NavSessionCtrl(
            GeneratedMessage.Builder builder) {
        super(builder);
    }

    private NavSessionCtrl() {
        action_ = 0;
        requestText_ = "";
    }

    public static Builder newBuilder() {
        // toBuilder on the default instance returns a plain new Builder, so newBuilder always
        // starts out empty.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(NavSessionCtrl prototype) {
        // The prototype's set fields and unknown fields are copied into a fresh builder, and later
        // setters on that builder do not affect the prototype.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static NavSessionCtrl parseFrom(
            CodedInputStream input)
            throws IOException {
        // Reads until the end of the stream, and I/O errors propagate as IOException rather than
        // being wrapped.
        return (NavSessionCtrl) GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static NavSessionCtrl parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return (NavSessionCtrl) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static NavSessionCtrl parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a varint length prefix and then exactly that many bytes, so several messages can
        // follow one another in one stream; at a clean end of stream it returns null.
        return (NavSessionCtrl) GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
    }

    public static NavSessionCtrl parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return (NavSessionCtrl) GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static NavSessionCtrl parseFrom(
            ByteBuffer data) throws InvalidProtocolBufferException {
        return (NavSessionCtrl) PARSER.parseFrom(data);
    }

    public static NavSessionCtrl parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NavSessionCtrl) PARSER.parseFrom(data, extensionRegistry);
    }

    public static NavSessionCtrl parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NavSessionCtrl) PARSER.parseFrom(data, extensionRegistry);
    }

    public static NavSessionCtrl parseFrom(byte[] data,
                                           ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NavSessionCtrl) PARSER.parseFrom(data, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public Builder toBuilder() {
        // The default instance gets an empty builder without a merge; every other message is
        // copied in through mergeFrom.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            AbstractMessage.BuilderParent parent) {
        // The new builder is tied to the given parent, which its onChanged calls will notify.
        Builder builder = new Builder(parent);
        return builder;
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return BleMessage.internal_static_NavSessionCtrl_descriptor;
    }

    public static NavSessionCtrl getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static NavSessionCtrl parseFrom(
            InputStream input)
            throws IOException {
        // Treats the whole remaining stream as one message, with no length prefix.
        return (NavSessionCtrl) GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static NavSessionCtrl parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return (NavSessionCtrl) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }
}
