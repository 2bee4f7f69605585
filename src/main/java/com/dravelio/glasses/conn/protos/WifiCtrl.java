/*
 * Holds a Wi-Fi control command as a protobuf message and converts it to and from the protobuf
 * wire format. The command has a mode (one of four WifiMode values), an SSID, a password and a
 * channel that defaults to 6. Messages are assembled through the nested Builder: setters store
 * values and set presence bits in bitField0_, buildPartial copies only the set fields into a new
 * WifiCtrl, and build also requires mode, SSID and password to be present. Parsing runs the other
 * way: the static parseFrom variants hand input to PARSER, which runs a fresh Builder's mergeFrom
 * tag loop and returns buildPartial. writeTo and getSerializedSize cover only fields whose
 * presence bit is set, followed by any unknown fields kept from parsing.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.EnumDescriptor;
import com.google.protobuf.Descriptors.EnumValueDescriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.Internal.EnumLiteMap;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code WifiCtrl}
 */
public final class WifiCtrl extends
        GeneratedMessage implements
        WifiCtrlOrBuilder {
    private static final long serialVersionUID = 0L;

    static {
        // Runs once at class load and checks that the linked protobuf runtime accepts this class's
        // layout; if it does not, class initialization fails here rather than calls misbehaving
        // later.
        RuntimeVersion.validateProtobufGencodeVersion(
                RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "",
                WifiCtrl.class.getName());
    }

    // Use WifiCtrl.newBuilder() to construct.
    private WifiCtrl(GeneratedMessage.Builder<?> builder) {
        super(builder);
    }

    /**
     * Used only to create DEFAULT_INSTANCE, so every field holds its default: mode number 0
     * (StartAp), empty SSID and password, and channel 6, with no presence bits set.
     */
    private WifiCtrl() {
        mode_ = 0;
        ssid_ = "";
        password_ = "";
        channel_ = 6;
    }

    public static final Descriptor getDescriptor() {
        return BleMessage.internal_static_WifiCtrl_descriptor;
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Fetches the shared accessor table held by BleMessage and binds it to this class and
        // Builder before returning it, which the base class's reflective field access depends on.
        FieldAccessorTable internal_static_WifiCtrl_fieldAccessorTable = BleMessage.internal_static_WifiCtrl_fieldAccessorTable;
        internal_static_WifiCtrl_fieldAccessorTable.ensureFieldAccessorsInitialized(
                WifiCtrl.class, Builder.class);
        return internal_static_WifiCtrl_fieldAccessorTable;
    }

    /**
     * Parses one message that fills the whole stream; the delimited variants below first read a
     * varint length prefix, so several messages can share one stream.
     */
    public static WifiCtrl parseFrom(InputStream input)
            throws IOException {
        return (WifiCtrl) parseWithIOException(PARSER, input);
    }

    public static WifiCtrl parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return (WifiCtrl) parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static WifiCtrl parseFrom(CodedInputStream input)
            throws IOException {
        return (WifiCtrl) parseWithIOException(PARSER, input);
    }

    public static WifiCtrl parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return (WifiCtrl) parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static WifiCtrl parseDelimitedFrom(InputStream input)
            throws IOException {
        return (WifiCtrl) parseDelimitedWithIOException(PARSER, input);
    }

    public static WifiCtrl parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return (WifiCtrl) parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * The byte-based overloads involve no stream reading, so malformed input surfaces as
     * InvalidProtocolBufferException rather than a general IOException.
     */
    public static WifiCtrl parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return (WifiCtrl) PARSER.parseFrom(data);
    }

    public static WifiCtrl parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return (WifiCtrl) PARSER.parseFrom(data);
    }

    public static WifiCtrl parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (WifiCtrl) PARSER.parseFrom(data, extensionRegistry);
    }

    public static WifiCtrl parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return (WifiCtrl) PARSER.parseFrom(data);
    }

    public static WifiCtrl parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (WifiCtrl) PARSER.parseFrom(data, extensionRegistry);
    }

    public static WifiCtrl parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (WifiCtrl) PARSER.parseFrom(data, extensionRegistry);
    }

    public static WifiCtrl getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Both builder factories start from the default instance, so a new Builder has no presence
     * bits set; newBuilder(prototype) then copies only the fields that are set in prototype.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(WifiCtrl prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static Parser parser() {
        return PARSER;
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    @Override
    public WifiCtrl getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Wire field numbers. Each one combines with a wire type into the tag matched in
     * Builder.mergeFrom; for example, field 2 with length-delimited type 2 gives (2 << 3) | 2 =
     * 18.
     */
    public static final int MODE_FIELD_NUMBER = 1;
    public static final int SSID_FIELD_NUMBER = 2;
    public static final int PASSWORD_FIELD_NUMBER = 3;
    public static final int CHANNEL_FIELD_NUMBER = 4;
    /**
     * Assigned in the static block further down, before PARSER is created, and shared by
     * getDefaultInstance, newBuilder and clearSsid/clearPassword.
     */
    private static final WifiCtrl DEFAULT_INSTANCE;

    /**
     * Modes a WifiCtrl can request; the numbers are what travels on the wire in field 1.
     */
    public enum WifiMode implements ProtocolMessageEnum {
        /**
         * <code>StartAp = 0;</code>
         */
        StartAp(0),
        /**
         * <code>StartSta = 1;</code>
         */
        StartSta(1),
        /**
         * <code>StartP2PGo = 2;</code>
         */
        StartP2PGo(2),
        /**
         * <code>StartP2PGc = 3;</code>
         */
        StartP2PGc(3),
        ;

        public static final int StartAp_VALUE = 0;
        public static final int StartSta_VALUE = 1;
        public static final int StartP2PGo_VALUE = 2;
        public static final int StartP2PGc_VALUE = 3;

        private static final EnumLiteMap
                internalValueMap;
        private static final WifiMode[] VALUES;

        static {
            RuntimeVersion.validateProtobufGencodeVersion(
                    RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "",
                    WifiMode.class.getName());
            // Maps a wire number to a constant through forNumber, giving null for any number
            // outside 0 to 3.
            internalValueMap = new EnumLiteMap() {
                @Override
                public WifiMode findValueByNumber(int number) {
                    return WifiMode.forNumber(number);
                }
            };
            // Caches values() so that valueOf(EnumValueDescriptor) can index by descriptor
            // position without cloning the array on each call.
            VALUES = values();
        }

        private final int value;

        WifiMode(int value) {
            this.value = value;
        }

        @Deprecated
        public static WifiMode valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Returns null for an unknown number such as 7 instead of throwing, and callers choose the
         * fallback: getMode picks StartAp, and mergeFrom keeps the number as an unknown field.
         */
        public static WifiMode forNumber(int value) {
            switch (value) {
                case 0:
                    return StartAp;
                case 1:
                    return StartSta;
                case 2:
                    return StartP2PGo;
                case 3:
                    return StartP2PGc;
                default:
                    return null;
            }
        }

        public static WifiMode valueOf(
                EnumValueDescriptor desc) {
            // Rejects a descriptor from another enum type, because its index would otherwise
            // select an unrelated constant from VALUES.
            if (desc.getType() !=
                    getDescriptor()) {
                kotlin.jvm.internal.Intrinsics.throwIllegalArgument(
                        "EnumValueDescriptor is not for this type.");
                return null;
            }
            return VALUES[desc.getIndex()];
        }

        public static EnumLiteMap internalGetValueMap() {
            return internalValueMap;
        }

        public static final EnumDescriptor
        getDescriptor() {
            // WifiMode is the first enum type nested in the WifiCtrl descriptor, hence index 0.
            return WifiCtrl.getDescriptor().getEnumTypes().get(0);
        }

        @Override
        public final int getNumber() {
            return value;
        }

        @Override
        public final EnumValueDescriptor
        getValueDescriptor() {
            // Relies on the constants being declared in the same order as the descriptor's values.
            return getDescriptor().getValues().get(ordinal());
        }

        @Override
        public final EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }
    }

    static {
        DEFAULT_INSTANCE = new WifiCtrl();
        // Parses into a fresh Builder and returns buildPartial, so this step on its own accepts
        // input that lacks mode, SSID or password.
        PARSER = new AbstractParser<WifiCtrl>() {
            @Override
            public WifiCtrl parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                Builder builder = newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    builder.buildPartial();
                    throw e;
                } catch (UninitializedMessageException e) {
                    // Every failure leaves as InvalidProtocolBufferException: a missing required
                    // field is converted, and any other IOException is wrapped together with its
                    // message and cause.
                    InvalidProtocolBufferException invalid = e.asInvalidProtocolBufferException();
                    builder.buildPartial();
                    throw invalid;
                } catch (IOException e) {
                    InvalidProtocolBufferException invalid = new InvalidProtocolBufferException(e.getMessage(), e);
                    builder.buildPartial();
                    throw invalid;
                }
                return builder.buildPartial();
            }
        };
    }

    private static final Parser PARSER;
    /**
     * Presence bits: 0x1 mode, 0x2 SSID, 0x4 password, 0x8 channel. A field without its bit still
     * returns its default from the getter, but it is not written and not compared in equals.
     */
    private int bitField0_;
    /**
     * Raw wire number of the mode. It is kept even when it matches no WifiMode constant; bit 0x1
     * of bitField0_ says whether it was set.
     */
    private int mode_ = 0;
    /**
     * Holds either a String or the ByteString read from the wire, converted lazily in whichever
     * direction a getter needs. The field is volatile so that a value converted by one thread is
     * seen whole by another.
     */
    private volatile Object ssid_ = "";
    private volatile Object password_ = "";
    /**
     * Default used when field 4 is absent: getChannel returns 6 even though hasChannel is false
     * and nothing is serialized for the channel.
     */
    private int channel_ = 6;
    /**
     * Cached isInitialized result: -1 means not yet computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public WifiMode getMode() {
        // An unrecognised stored number maps to StartAp here, but equals and hashCode still use
        // the raw mode_.
        WifiMode result = WifiMode.forNumber(mode_);
        return result == null ? WifiMode.StartAp : result;
    }

    @Override
    public boolean hasChannel() {
        return (bitField0_ & 0x00000008) != 0;
    }

    @Override
    public int getChannel() {
        return channel_;
    }

    @Override
    public boolean hasSsid() {
        return (bitField0_ & 0x00000002) != 0;
    }

    @Override
    public String getSsid() {
        // Decodes the bytes and replaces the field with the String only when the bytes are valid
        // UTF-8. Invalid bytes stay in place so serialization writes them back unchanged, and each
        // such call decodes again with replacement characters.
        Object ref = ssid_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                ssid_ = s;
            }
            return s;
        }
    }

    @Override
    public ByteString getSsidBytes() {
        Object ref = ssid_;
        if (ref instanceof String) {
            // Encodes the String and caches the UTF-8 bytes, so later serialization and
            // getSsidBytes calls reuse them.
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            ssid_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public boolean hasPassword() {
        return (bitField0_ & 0x00000004) != 0;
    }

    @Override
    public String getPassword() {
        // Same lazy decoding as getSsid, applied to the password.
        Object ref = password_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                password_ = s;
            }
            return s;
        }
    }

    @Override
    public ByteString getPasswordBytes() {
        Object ref = password_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            password_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Mutable counterpart used to assemble a WifiCtrl. Its fields mirror the message's, bitField0_
     * records which ones have been set, and unlike the message its string fields are not volatile.
     */
    public static final class Builder extends
            GeneratedMessage.Builder<Builder> implements
            WifiCtrlOrBuilder {
        private int bitField0_;
        private int mode_ = 0;
        private Object ssid_ = "";
        private Object password_ = "";
        private int channel_ = 6;

        // Construct using WifiCtrl.newBuilder()
        private Builder() {
        }

        private Builder(BuilderParent parent) {
            super(parent);
        }

        public static final Descriptor getDescriptor() {
            return BleMessage.internal_static_WifiCtrl_descriptor;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            FieldAccessorTable internal_static_WifiCtrl_fieldAccessorTable = BleMessage.internal_static_WifiCtrl_fieldAccessorTable;
            internal_static_WifiCtrl_fieldAccessorTable.ensureFieldAccessorsInitialized(
                    WifiCtrl.class, Builder.class);
            return internal_static_WifiCtrl_fieldAccessorTable;
        }

        /**
         * Resets every field to its default, including channel 6, and drops all presence bits, so
         * a later build fails until mode, SSID and password are set again.
         */
        @Override
        public Builder clear() {
            super.clear();
            bitField0_ = 0;
            mode_ = 0;
            ssid_ = "";
            password_ = "";
            channel_ = 6;
            return this;
        }

        @Override
        public Descriptor getDescriptorForType() {
            return BleMessage.internal_static_WifiCtrl_descriptor;
        }

        @Override
        public WifiCtrl getDefaultInstanceForType() {
            return WifiCtrl.getDefaultInstance();
        }

        /**
         * Throws UninitializedMessageException when mode, SSID or password is missing;
         * buildPartial is the variant that skips this check.
         */
        @Override
        public WifiCtrl build() {
            WifiCtrl result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public WifiCtrl buildPartial() {
            WifiCtrl result = new WifiCtrl(this);
            // With no bits set there is nothing to copy, because the new message already holds
            // defaults from its field initializers.
            if (bitField0_ != 0) {
                buildPartial0(result);
            }
            onBuilt();
            return result;
        }

        /**
         * Copies only the fields whose bit is set and ORs the same bits into the result, so the
         * message's has-methods match the builder's. For bitField0_ = 0x5, mode and password are
         * copied, while SSID and channel keep the message defaults.
         */
        private void buildPartial0(WifiCtrl result) {
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 0x00000001) != 0) {
                result.mode_ = mode_;
                to_bitField0_ |= 0x00000001;
            }
            if ((from_bitField0_ & 0x00000002) != 0) {
                result.ssid_ = ssid_;
                to_bitField0_ |= 0x00000002;
            }
            if ((from_bitField0_ & 0x00000004) != 0) {
                result.password_ = password_;
                to_bitField0_ |= 0x00000004;
            }
            if ((from_bitField0_ & 0x00000008) != 0) {
                result.channel_ = channel_;
                to_bitField0_ |= 0x00000008;
            }
            result.bitField0_ |= to_bitField0_;
        }

        @Override
        public Builder mergeFrom(Message other) {
            // A WifiCtrl takes the typed path below; any other Message goes through the base
            // class's reflective merge.
            if (other instanceof WifiCtrl) {
                return mergeFrom((WifiCtrl) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(WifiCtrl other) {
            // Merging the default instance would change nothing, so the method returns early.
            if (other == WifiCtrl.getDefaultInstance()) {
                return this;
            }
            if (other.hasMode()) {
                setMode(other.getMode());
            }
            // Copies the raw String or ByteString object directly, which avoids a UTF-8
            // conversion.
            if (other.hasSsid()) {
                ssid_ = other.ssid_;
                bitField0_ |= 0x00000002;
                onChanged();
            }
            if (other.hasPassword()) {
                password_ = other.password_;
                bitField0_ |= 0x00000004;
                onChanged();
            }
            // Only set fields overwrite this builder; fields unset in other leave this builder's
            // values and bits untouched.
            if (other.hasChannel()) {
                setChannel(other.getChannel());
            }
            // Appends other's unknown fields, such as an unrecognised mode number kept during
            // parsing.
            mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        /**
         * Applies the same required-field rule as the message, recomputed on each call because the
         * builder can still change.
         */
        @Override
        public final boolean isInitialized() {
            if (!hasMode()) {
                return false;
            }
            if (!hasSsid()) {
                return false;
            }
            if (!hasPassword()) {
                return false;
            }
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // A null registry is rejected before any input is consumed.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            try {
                boolean done = false;
                while (!done) {
                    // Each tag is (field number << 3) | wire type, and readTag returns 0 at the
                    // end of input, which ends the loop.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 8 is field 1 as a varint. A number that matches no WifiMode, such as
                        // 7, goes to the unknown fields instead of mode_, so hasMode stays false
                        // and build later fails.
                        case 8: {
                            int tmpRaw = input.readEnum();
                            WifiMode tmpValue =
                                    WifiMode.forNumber(tmpRaw);
                            if (tmpValue == null) {
                                super.mergeUnknownVarintField(1, tmpRaw);
                            } else {
                                mode_ = tmpRaw;
                                bitField0_ |= 0x00000001;
                            }
                            break;
                        } // case 8
                        // Tags 18 and 26 are fields 2 and 3 as length-delimited bytes, stored
                        // undecoded so malformed UTF-8 does not stop parsing. If a field appears
                        // again, the later value overwrites the earlier one.
                        case 18: {
                            ssid_ = input.readBytes();
                            bitField0_ |= 0x00000002;
                            break;
                        } // case 18
                        case 26: {
                            password_ = input.readBytes();
                            bitField0_ |= 0x00000004;
                            break;
                        } // case 26
                        // Tag 32 is field 4 as a varint int32, and any value is accepted without a
                        // range check.
                        case 32: {
                            channel_ = input.readInt32();
                            bitField0_ |= 0x00000008;
                            break;
                        } // case 32
                        // Any other tag is kept as an unknown field; parseUnknownField returns
                        // false on an end-group tag, which ends this message.
                        default: {
                            if (!parseUnknownField(
                                    input, extensionRegistry, tag)) {
                                done = true; // was an endgroup tag
                            }
                            break;
                        } // default:
                    } // switch (tag)
                } // while (!done)
            } catch (InvalidProtocolBufferException e) {
                // Unwraps an IOException that the stream had wrapped, so callers see the
                // underlying I/O error when there was one.
                throw e.unwrapIOException();
            } finally {
                // Runs even when parsing fails, so fields merged before the error stay in the
                // builder and listeners are still notified.
                onChanged();
            } // finally
            return this;
        }

        @Override
        public boolean hasMode() {
            return (bitField0_ & 0x00000001) != 0;
        }

        @Override
        public boolean hasSsid() {
            return (bitField0_ & 0x00000002) != 0;
        }

        /**
         * Mirrors the message's getSsid: decoded text replaces the bytes only when they are valid
         * UTF-8.
         */
        @Override
        public String getSsid() {
            Object ref = ssid_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    ssid_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * Stores the enum's wire number; null is rejected because it has no number to store.
         */
        public Builder setMode(WifiMode value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            mode_ = value.getNumber();
            onChanged();
            return this;
        }

        @Override
        public ByteString getSsidBytes() {
            Object ref = ssid_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                ssid_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public WifiMode getMode() {
            WifiMode result = WifiMode.forNumber(mode_);
            return result == null ? WifiMode.StartAp : result;
        }

        /**
         * Accepts any non-null String; even an empty value sets bit 0x2, which is the only thing
         * isInitialized checks for the SSID.
         */
        public Builder setSsid(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ssid_ = value;
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }

        /**
         * Stores the bytes without checking UTF-8; if they are invalid, getSsid later decodes them
         * with replacement characters.
         */
        public Builder setSsidBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ssid_ = value;
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }

        @Override
        public boolean hasPassword() {
            return (bitField0_ & 0x00000004) != 0;
        }

        @Override
        public String getPassword() {
            Object ref = password_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    password_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }

        public Builder setPassword(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            password_ = value;
            bitField0_ |= 0x00000004;
            onChanged();
            return this;
        }

        @Override
        public ByteString getPasswordBytes() {
            Object ref = password_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                password_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Drops the presence bit and resets the number to 0, so getMode returns StartAp while
         * hasMode is false and build fails.
         */
        public Builder clearMode() {
            bitField0_ = (bitField0_ & ~0x00000001);
            mode_ = 0;
            onChanged();
            return this;
        }

        public Builder setPasswordBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            password_ = value;
            bitField0_ |= 0x00000004;
            onChanged();
            return this;
        }

        /**
         * Resets the SSID to the default instance's value and clears bit 0x2, which makes build
         * fail until the SSID is set again.
         */
        public Builder clearSsid() {
            ssid_ = getDefaultInstance().getSsid();
            bitField0_ = (bitField0_ & ~0x00000002);
            onChanged();
            return this;
        }

        @Override
        public boolean hasChannel() {
            return (bitField0_ & 0x00000008) != 0;
        }

        @Override
        public int getChannel() {
            return channel_;
        }

        /**
         * There is no range check here: a negative channel is stored as given and, encoded as an
         * int32 varint, takes ten bytes on the wire plus the tag.
         */
        public Builder setChannel(int value) {

            channel_ = value;
            bitField0_ |= 0x00000008;
            onChanged();
            return this;
        }

        /**
         * Restores 6 and clears bit 0x8, so the channel is no longer written even though
         * getChannel still returns 6.
         */
        public Builder clearChannel() {
            bitField0_ = (bitField0_ & ~0x00000008);
            channel_ = 6;
            onChanged();
            return this;
        }

        /**
         * Resets the password to the default instance's value and clears bit 0x4, so build fails
         * until a password is set again.
         */
        public Builder clearPassword() {
            password_ = getDefaultInstance().getPassword();
            bitField0_ = (bitField0_ & ~0x00000004);
            onChanged();
            return this;
        }
    }

    @Override
    public boolean hasMode() {
        return (bitField0_ & 0x00000001) != 0;
    }

    /**
     * Computes the required-field check once and caches it in memoizedIsInitialized, since nothing
     * here alters a message's fields after building. The channel is not required.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        if (!hasMode()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasSsid()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasPassword()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes set fields in field-number order and then the unknown fields. Mode StartSta (1) and
     * channel 6 take two bytes each: tag 0x08 then 0x01, and tag 0x20 then 0x06.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeEnum(1, mode_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            // writeString accepts either form held in ssid_: cached bytes are written directly and
            // a String is encoded first.
            GeneratedMessage.writeString(output, 2, ssid_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            GeneratedMessage.writeString(output, 3, password_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            output.writeInt32(4, channel_);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize starts at -1 in the base class. The first call sums exactly what writeTo
        // emits and caches the total; a two-character ASCII SSID, for example, adds 1 tag byte + 1
        // length byte + 2 = 4 bytes.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if ((bitField0_ & 0x00000001) != 0) {
            size += CodedOutputStream.computeEnumSize(1, mode_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            size += GeneratedMessage.computeStringSize(2, ssid_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            size += GeneratedMessage.computeStringSize(3, password_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            size += CodedOutputStream
                    .computeInt32Size(4, channel_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    /**
     * Two messages are equal only if each field has the same presence and, where present, the same
     * value, and their unknown fields are equal. A set channel of 6 differs from an unset one, and
     * mode is compared by raw number rather than by getMode.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // Objects that are not WifiCtrl are handed to the base class comparison.
        if (!(obj instanceof WifiCtrl)) {
            return super.equals(obj);
        }
        WifiCtrl other = (WifiCtrl) obj;

        if (hasMode() != other.hasMode()) {
            return false;
        }
        if (hasMode()) {
            if (mode_ != other.mode_) {
                return false;
            }
        }
        if (hasSsid() != other.hasSsid()) {
            return false;
        }
        if (hasSsid()) {
            if (!getSsid()
                    .equals(other.getSsid())) {
                return false;
            }
        }
        if (hasPassword() != other.hasPassword()) {
            return false;
        }
        if (hasPassword()) {
            if (!getPassword()
                    .equals(other.getPassword())) {
                return false;
            }
        }
        if (hasChannel() != other.hasChannel()) {
            return false;
        }
        if (hasChannel()) {
            if (getChannel()
                    != other.getChannel()) {
                return false;
            }
        }
        if (!getUnknownFields().equals(other.getUnknownFields())) {
            return false;
        }
        return true;
    }

    /**
     * Mixes the descriptor, then each present field's number and value, then the unknown fields,
     * following the same presence rules as equals so that equal messages hash alike. A computed
     * hash of 0 looks the same as not yet computed, so it would be recomputed on every call.
     */
    @Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasMode()) {
            hash = (37 * hash) + MODE_FIELD_NUMBER;
            hash = (53 * hash) + mode_;
        }
        if (hasSsid()) {
            hash = (37 * hash) + SSID_FIELD_NUMBER;
            hash = (53 * hash) + getSsid().hashCode();
        }
        if (hasPassword()) {
            hash = (37 * hash) + PASSWORD_FIELD_NUMBER;
            hash = (53 * hash) + getPassword().hashCode();
        }
        if (hasChannel()) {
            hash = (37 * hash) + CHANNEL_FIELD_NUMBER;
            hash = (53 * hash) + getChannel();
        }
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Creates a Builder tied to a parent so that changes can notify it; like newBuilder, it starts
     * with no fields set.
     */
    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * For the default instance a fresh Builder is already equivalent, so the merge is skipped; any
     * other message copies its set fields and unknown fields into the new Builder.
     */
    @Override
    public Builder toBuilder() {
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }
}
