/*
 * Holds a notification record with three fields (an unsigned integer type, a title string and a
 * message string) and converts it to and from the protobuf wire format. Immutable MsgNotifyInfo
 * instances come from Builder, which collects values and presence bits and copies them over in
 * buildPartial; build also demands that all three fields be present. Parsing goes through the
 * shared PARSER, which fills a fresh Builder by its tag-reading mergeFrom loop. Each string is
 * kept as either a String or a UTF-8 ByteString and converted lazily on access, while bitField0_
 * records which fields were explicitly set, so a field set to 0 or "" is still written.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.GeneratedMessage;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import app.common.FileExistenceChecker;

/**
 * Protobuf type {@code MsgNotifyInfo}
 */
public final class MsgNotifyInfo extends GeneratedMessage implements
        MsgNotifyInfoOrBuilder {

    private static final long serialVersionUID = 0L;

    static {
        // Runs once when the class is first loaded and checks that the protobuf runtime in use
        // accepts the code level declared here, so a mismatch fails class initialization instead
        // of showing up later.
        RuntimeVersion.validateProtobufGencodeVersion(
                RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "",
                MsgNotifyInfo.class.getName());
    }

    // Use MsgNotifyInfo.newBuilder() to construct.
    private MsgNotifyInfo(GeneratedMessage.Builder builder) {
        // Field values and presence bits are not taken here; Builder.buildPartial copies them in
        // through buildPartial0 after construction.
        super(builder);
    }

    /**
     * Used only for DEFAULT_INSTANCE: no presence bit is set, so every hasX returns false and the
     * getters return 0 or "".
     */
    private MsgNotifyInfo() {
        strTitle_ = "";
        strMsg_ = "";
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return BleMessage.internal_static_MsgNotifyInfo_descriptor;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessage.FieldAccessorTable fieldAccessorTable = BleMessage.internal_static_MsgNotifyInfo_fieldAccessorTable;
        // Accessors for reflective field access are bound lazily on first call, tying the
        // descriptor's fields to both this class and Builder; Builder uses the same shared table.
        fieldAccessorTable.ensureFieldAccessorsInitialized(MsgNotifyInfo.class, Builder.class);
        return fieldAccessorTable;
    }

    /**
     * Presence bits: 0x1 for type, 0x2 for strTitle, 0x4 for strMsg; hasX, writeTo,
     * getSerializedSize and isInitialized all test these rather than the field values.
     */
    private int bitField0_;
    public static final int TYPE_FIELD_NUMBER = 1;
    /**
     * Holds the unsigned 32-bit wire value in a signed int, so a value above Integer.MAX_VALUE
     * reads back as negative.
     */
    private int type_ = 0;

    /**
     * @return Whether the type field is set.
     */
    @Override
    public boolean hasType() {
        return ((bitField0_ & 0x00000001) != 0);
    }

    /**
     * @return The type.
     */
    @Override
    public int getType() {
        return type_;
    }

    public static final int STRTITLE_FIELD_NUMBER = 2;
    /**
     * Holds either a String or the raw ByteString read from the wire; volatile so a form cached by
     * one thread's getter call is seen by other threads.
     */
    private volatile Object strTitle_ = "";

    /**
     * @return Whether the strTitle field is set.
     */
    @Override
    public boolean hasStrTitle() {
        return ((bitField0_ & 0x00000002) != 0);
    }

    /**
     * @return The strTitle.
     */
    @Override
    public String getStrTitle() {
        Object ref = strTitle_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            // Reached after parsing, when the field still holds the undecoded bytes.
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            // Only a valid UTF-8 decode replaces the stored bytes; for malformed input the
            // original bytes stay, writeTo re-emits them unchanged, and each call here decodes
            // them again with replacement characters.
            if (bs.isValidUtf8()) {
                strTitle_ = s;
            }
            return s;
        }
    }

    /**
     * @return The bytes for strTitle.
     */
    @Override
    public ByteString
    getStrTitleBytes() {
        Object ref = strTitle_;
        if (ref instanceof String) {
            // Encodes once and stores the bytes, so later writeTo and getSerializedSize calls
            // reuse them instead of encoding again.
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            strTitle_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int STRMSG_FIELD_NUMBER = 3;
    /**
     * Same String-or-ByteString storage and caching rules as strTitle_.
     */
    private volatile Object strMsg_ = "";

    /**
     * @return Whether the strMsg field is set.
     */
    @Override
    public boolean hasStrMsg() {
        return ((bitField0_ & 0x00000004) != 0);
    }

    /**
     * @return The strMsg.
     */
    @Override
    public String getStrMsg() {
        Object ref = strMsg_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            // Same rule as getStrTitle: malformed UTF-8 leaves the original bytes stored.
            if (bs.isValidUtf8()) {
                strMsg_ = s;
            }
            return s;
        }
    }

    /**
     * @return The bytes for strMsg.
     */
    @Override
    public ByteString
    getStrMsgBytes() {
        Object ref = strMsg_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            // Caches the encoded form, as in getStrTitleBytes.
            strMsg_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * -1 means not yet checked, 0 means a required field is missing, 1 means complete; the message
     * cannot change, so the answer is cached.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // All three fields are required; the first missing one, checked in field order, fixes the
        // cached result at 0.
        if (!hasType()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasStrTitle()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasStrMsg()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Only present fields are written, in field-number order: type as a varint under tag 8,
        // the two strings length-prefixed under tags 18 and 26, taking whichever stored form each
        // string has.
        if (((bitField0_ & 0x00000001) != 0)) {
            output.writeUInt32(1, type_);
        }
        if (((bitField0_ & 0x00000002) != 0)) {
            GeneratedMessage.writeString(output, 2, strTitle_);
        }
        if (((bitField0_ & 0x00000004) != 0)) {
            GeneratedMessage.writeString(output, 3, strMsg_);
        }
        // Fields with numbers this class does not know, kept from parsing, are written after the
        // known ones so a round trip keeps them.
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        // -1 marks a size not yet computed; once computed it is reused, which is sound because the
        // message cannot change.
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) != 0)) {
            // Example: type 5 costs 2 bytes (one tag byte, one varint byte) and a title "Hi" costs
            // 4 (tag, length 2, two data bytes), so a message with only those two set measures 6
            // bytes.
            size += CodedOutputStream.computeUInt32Size(1, type_);
        }
        if (((bitField0_ & 0x00000002) != 0)) {
            size += GeneratedMessage.computeStringSize(2, strTitle_);
        }
        if (((bitField0_ & 0x00000004) != 0)) {
            size += GeneratedMessage.computeStringSize(3, strMsg_);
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
        if (!(obj instanceof MsgNotifyInfo)) {
            // Any other object is left to the base-class comparison.
            return super.equals(obj);
        }
        MsgNotifyInfo other = (MsgNotifyInfo) obj;

        // Presence must match before values are compared, so an unset field never equals one
        // explicitly set to 0 or "".
        if (hasType() != other.hasType()) return false;
        if (hasType()) {
            if (getType()
                    != other.getType()) return false;
        }
        if (hasStrTitle() != other.hasStrTitle()) return false;
        if (hasStrTitle()) {
            // Compared as decoded text, so the same title stored as a String in one message and as
            // a ByteString in the other still counts as equal.
            if (!getStrTitle()
                    .equals(other.getStrTitle())) return false;
        }
        if (hasStrMsg() != other.hasStrMsg()) return false;
        if (hasStrMsg()) {
            if (!getStrMsg()
                    .equals(other.getStrMsg())) return false;
        }
        if (!getUnknownFields().equals(other.getUnknownFields())) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 0 marks a hash not yet computed; a hash that happens to come out as 0 is simply
        // recomputed on each call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Seeds with the descriptor's hash, then for each present field folds in its field number
        // through mixHash with the constants 37 and 53 and adds the value: type as its int, the
        // strings by String.hashCode.
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasType()) {
            hash = FileExistenceChecker.mixHash(hash, 37, TYPE_FIELD_NUMBER, 53) + getType();
        }
        if (hasStrTitle()) {
            hash = FileExistenceChecker.mixHash(hash, 37, STRTITLE_FIELD_NUMBER, 53) + getStrTitle().hashCode();
        }
        if (hasStrMsg()) {
            hash = FileExistenceChecker.mixHash(hash, 37, STRMSG_FIELD_NUMBER, 53) + getStrMsg().hashCode();
        }
        // Unknown fields take part, matching equals, which also compares them.
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static MsgNotifyInfo parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        // Every parseFrom variant goes through PARSER; AbstractParser's parseFrom checks required
        // fields after parsePartialFrom and throws InvalidProtocolBufferException if type,
        // strTitle or strMsg is absent.
        return (MsgNotifyInfo) PARSER.parseFrom(data);
    }

    public static MsgNotifyInfo parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (MsgNotifyInfo) PARSER.parseFrom(data, extensionRegistry);
    }

    public static MsgNotifyInfo parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return (MsgNotifyInfo) PARSER.parseFrom(data);
    }

    public static MsgNotifyInfo parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (MsgNotifyInfo) PARSER.parseFrom(data, extensionRegistry);
    }

    public static MsgNotifyInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return (MsgNotifyInfo) PARSER.parseFrom(data);
    }

    public static MsgNotifyInfo parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (MsgNotifyInfo) PARSER.parseFrom(data, extensionRegistry);
    }

    public static MsgNotifyInfo parseFrom(InputStream input)
            throws IOException {
        // The stream variants let an IOException from the stream itself reach the caller as it is,
        // rather than as a parse error.
        return (MsgNotifyInfo) GeneratedMessage
                .parseWithIOException(PARSER, input);
    }

    public static MsgNotifyInfo parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return (MsgNotifyInfo) GeneratedMessage
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static MsgNotifyInfo parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a varint length first and parses only that many bytes, so several messages can be
        // read in turn from one stream.
        return (MsgNotifyInfo) GeneratedMessage
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static MsgNotifyInfo parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return (MsgNotifyInfo) GeneratedMessage
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static MsgNotifyInfo parseFrom(
            CodedInputStream input)
            throws IOException {
        return (MsgNotifyInfo) GeneratedMessage
                .parseWithIOException(PARSER, input);
    }

    public static MsgNotifyInfo parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return (MsgNotifyInfo) GeneratedMessage
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // toBuilder on the default instance yields an empty Builder, with no field present.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(MsgNotifyInfo prototype) {
        // The result holds exactly the prototype's present fields and its unknown fields.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so the merge is skipped.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            AbstractMessage.BuilderParent parent) {
        // A builder with a parent reports its changes to that parent through onChanged, for use
        // when nested inside another message's builder.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Protobuf type {@code MsgNotifyInfo}
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder> implements
            MsgNotifyInfoOrBuilder {
        public static final Descriptors.Descriptor getDescriptor() {
            return BleMessage.internal_static_MsgNotifyInfo_descriptor;
        }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessage.FieldAccessorTable fieldAccessorTable = BleMessage.internal_static_MsgNotifyInfo_fieldAccessorTable;
            fieldAccessorTable.ensureFieldAccessorsInitialized(MsgNotifyInfo.class, Builder.class);
            return fieldAccessorTable;
        }

        // Construct using MsgNotifyInfo.newBuilder()
        private Builder() {

        }

        private Builder(AbstractMessage.BuilderParent parent) {
            super(parent);

        }

        @Override
        public Builder clear() {
            super.clear();
            // Presence bits are reset with the values, so a cleared builder builds a message with
            // no field present, which build then rejects.
            bitField0_ = 0;
            type_ = 0;
            strTitle_ = "";
            strMsg_ = "";
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return BleMessage.internal_static_MsgNotifyInfo_descriptor;
        }

        @Override
        public MsgNotifyInfo getDefaultInstanceForType() {
            return MsgNotifyInfo.getDefaultInstance();
        }

        @Override
        public MsgNotifyInfo build() {
            // build throws UninitializedMessageException when any of the three required fields is
            // missing; buildPartial skips this check.
            MsgNotifyInfo result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public MsgNotifyInfo buildPartial() {
            MsgNotifyInfo result = new MsgNotifyInfo(this);
            // With no bit set there is nothing to copy, and the new message keeps its defaults of
            // 0 and "".
            if (bitField0_ != 0) {
                buildPartial0(result);
            }
            onBuilt();
            return result;
        }

        private void buildPartial0(MsgNotifyInfo result) {
            // Copies only fields whose bits are set and carries those bits across; each string is
            // handed over in whatever form, String or ByteString, the builder holds at that
            // moment.
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) != 0)) {
                result.type_ = type_;
                to_bitField0_ |= 0x00000001;
            }
            if (((from_bitField0_ & 0x00000002) != 0)) {
                result.strTitle_ = strTitle_;
                to_bitField0_ |= 0x00000002;
            }
            if (((from_bitField0_ & 0x00000004) != 0)) {
                result.strMsg_ = strMsg_;
                to_bitField0_ |= 0x00000004;
            }
            result.bitField0_ |= to_bitField0_;
        }

        @Override
        public Builder mergeFrom(Message other) {
            // Any other message type goes to the base class's descriptor-driven merge.
            if (other instanceof MsgNotifyInfo) {
                return mergeFrom((MsgNotifyInfo) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(MsgNotifyInfo other) {
            // Merging the default instance would change nothing, since none of its fields is
            // present.
            if (other == MsgNotifyInfo.getDefaultInstance()) return this;
            // Each field present in other overwrites this builder's value; absent ones leave value
            // and bit alone. Example: a builder with type 2 merged with a message holding only
            // strMsg "x" keeps type 2 and gains strMsg "x".
            if (other.hasType()) {
                setType(other.getType());
            }
            if (other.hasStrTitle()) {
                // Takes the stored object as it is, so a ByteString stays undecoded until a getter
                // needs the text.
                strTitle_ = other.strTitle_;
                bitField0_ |= 0x00000002;
                onChanged();
            }
            if (other.hasStrMsg()) {
                strMsg_ = other.strMsg_;
                bitField0_ |= 0x00000004;
                onChanged();
            }
            // Unknown fields from other are added to those already held.
            mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // Same required-field rule as the message, recomputed on every call because a builder
            // can still change.
            if (!hasType()) {
                return false;
            }
            if (!hasStrTitle()) {
                return false;
            }
            if (!hasStrMsg()) {
                return false;
            }
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // A null registry is refused before any input is read.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at end of input, which ends the loop.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 8 is field 1 with varint wire type (1 << 3 | 0); a repeated field
                        // number just overwrites, so the last value read wins.
                        case 8: {
                            type_ = input.readUInt32();
                            bitField0_ |= 0x00000001;
                            break;
                        } // case 8
                        // Tag 18 is field 2 with length-delimited wire type (2 << 3 | 2).
                        case 18: {
                            // Kept as raw bytes; UTF-8 decoding waits for getStrTitle, so
                            // malformed text does not fail the parse.
                            strTitle_ = input.readBytes();
                            bitField0_ |= 0x00000002;
                            break;
                        } // case 18
                        // Tag 26 is field 3 with length-delimited wire type (3 << 3 | 2).
                        case 26: {
                            strMsg_ = input.readBytes();
                            bitField0_ |= 0x00000004;
                            break;
                        } // case 26
                        default: {
                            // Unrecognised tags, including a known field number sent with another
                            // wire type, are stored as unknown fields; parseUnknownField returns
                            // false on an end-group tag, which also stops the loop.
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        } // default:
                    } // switch (tag)
                } // while (!done)
            } catch (InvalidProtocolBufferException e) {
                // Unwraps so that a failure of the underlying input surfaces as its original
                // IOException rather than as a parse error.
                throw e.unwrapIOException();
            } finally {
                // Runs even when parsing fails, so fields read before the error stay in the
                // builder and a parent builder still hears of the change.
                onChanged();
            } // finally
            return this;
        }

        private int bitField0_;

        private int type_;

        /**
         * @return Whether the type field is set.
         */
        @Override
        public boolean hasType() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        /**
         * @return The type.
         */
        @Override
        public int getType() {
            return type_;
        }

        /**
         * @param value The type to set.
         * @return This builder for chaining.
         */
        public Builder setType(int value) {

            // Any int is accepted; negative values go on the wire as their unsigned 32-bit form,
            // so -1 is read elsewhere as 4294967295.
            type_ = value;
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearType() {
            // Clears the bit and the value together, so hasType turns false and build rejects the
            // builder until type is set again.
            bitField0_ = (bitField0_ & ~0x00000001);
            type_ = 0;
            onChanged();
            return this;
        }

        /**
         * Same String-or-ByteString storage as the message's field, without volatile.
         */
        private Object strTitle_ = "";

        /**
         * @return Whether the strTitle field is set.
         */
        @Override
        public boolean hasStrTitle() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        /**
         * @return The strTitle.
         */
        @Override
        public String getStrTitle() {
            Object ref = strTitle_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                // Same rule as the message getter: only valid UTF-8 replaces the stored bytes.
                if (bs.isValidUtf8()) {
                    strTitle_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * @return The bytes for strTitle.
         */
        @Override
        public ByteString
        getStrTitleBytes() {
            Object ref = strTitle_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                // Caches the encoded form so a later build hands bytes to the message.
                strTitle_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * @param value The strTitle to set.
         * @return This builder for chaining.
         */
        public Builder setStrTitle(String value) {
            // Null is refused; an empty string is allowed and still marks the field as present.
            if (value == null) {
                throw new NullPointerException();
            }
            strTitle_ = value;
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearStrTitle() {
            // The default instance's title is "", so this resets the value as well as the presence
            // bit.
            strTitle_ = getDefaultInstance().getStrTitle();
            bitField0_ = (bitField0_ & ~0x00000002);
            onChanged();
            return this;
        }

        /**
         * @param value The bytes for strTitle to set.
         * @return This builder for chaining.
         */
        public Builder setStrTitleBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }

            // Stored without UTF-8 validation: writeTo sends these bytes unchanged, while
            // getStrTitle decodes them with replacement characters if they are malformed.
            strTitle_ = value;
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }

        private Object strMsg_ = "";

        /**
         * @return Whether the strMsg field is set.
         */
        @Override
        public boolean hasStrMsg() {
            return ((bitField0_ & 0x00000004) != 0);
        }

        /**
         * @return The strMsg.
         */
        @Override
        public String getStrMsg() {
            Object ref = strMsg_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    strMsg_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * @return The bytes for strMsg.
         */
        @Override
        public ByteString
        getStrMsgBytes() {
            Object ref = strMsg_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                strMsg_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * @param value The strMsg to set.
         * @return This builder for chaining.
         */
        public Builder setStrMsg(String value) {
            // Null is refused; an empty string is allowed and still marks the field as present.
            if (value == null) {
                throw new NullPointerException();
            }
            strMsg_ = value;
            bitField0_ |= 0x00000004;
            onChanged();
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearStrMsg() {
            // Resets to the default instance's "" and drops the presence bit.
            strMsg_ = getDefaultInstance().getStrMsg();
            bitField0_ = (bitField0_ & ~0x00000004);
            onChanged();
            return this;
        }

        /**
         * @param value The bytes for strMsg to set.
         * @return This builder for chaining.
         */
        public Builder setStrMsgBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }

            // Stored without UTF-8 validation, as in setStrTitleBytes.
            strMsg_ = value;
            bitField0_ |= 0x00000004;
            onChanged();
            return this;
        }
    }

    /**
     * Shared empty message returned by getDefaultInstance and the start of every newBuilder call;
     * made by the no-argument constructor, so no field is present.
     */
    private static final MsgNotifyInfo DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new MsgNotifyInfo();
    }

    public static MsgNotifyInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser
            PARSER = new AbstractParser<MsgNotifyInfo>() {
        @Override
        public MsgNotifyInfo parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Each parse fills a fresh builder, so calls share no field state.
            Builder builder = newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                builder.buildPartial();
                throw e;
            } catch (UninitializedMessageException e) {
                // A missing-required-field failure is reported as InvalidProtocolBufferException,
                // the only checked exception this method declares.
                InvalidProtocolBufferException parseException = e.asInvalidProtocolBufferException();
                builder.buildPartial();
                throw parseException;
            } catch (IOException e) {
                // Any other I/O failure from the input is wrapped the same way.
                InvalidProtocolBufferException parseException = new InvalidProtocolBufferException(e.getMessage(), e);
                builder.buildPartial();
                throw parseException;
            }
            // No required-field check here, so the returned message may lack fields; the public
            // parseFrom methods perform that check.
            return builder.buildPartial();
        }
    };

    public static Parser parser() {
        // Returns the one shared parser, the same object getParserForType returns.
        return PARSER;
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    @Override
    public MsgNotifyInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
