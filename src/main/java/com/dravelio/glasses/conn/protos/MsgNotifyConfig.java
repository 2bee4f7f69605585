/*
 * Holds a notification-settings message of seven optional protobuf fields and moves it to and from
 * the protobuf wire format. The fields are three byte strings, one boolean and three unsigned
 * 32-bit integers. Values are gathered in the nested Builder through setters, merges or by parsing
 * a CodedInputStream, and buildPartial copies them into a MsgNotifyConfig that exposes only
 * getters. Both classes keep a bitField0_ word whose low seven bits record which fields were set,
 * and writeTo, getSerializedSize, equals and hashCode consult those bits rather than the values.
 * Descriptors and reflection accessors come from BleMessage, and every parse entry point runs
 * through the shared PARSER.
 */
package com.dravelio.glasses.conn.protos;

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
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.RuntimeVersion;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * A field of a built message counts as present when its bit in bitField0_ is set; when it is
 * absent, its getter returns the constructor default: empty bytes, false or 0.
 */
public final class MsgNotifyConfig extends GeneratedMessage implements
        MsgNotifyConfigOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Mutable counterpart used to assemble or parse a MsgNotifyConfig. Setters store the value and
     * set its presence bit together, clear methods drop the bit and restore the default, and every
     * change calls onChanged so that a parent builder, if there is one, is told.
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder> implements
            MsgNotifyConfigOrBuilder {
        /**
         * Returns the same descriptor as the message class, so reflection over a builder and over
         * the message it builds sees identical fields.
         */
        public static final Descriptors.Descriptor getDescriptor() {
            return BleMessage.internal_static_MsgNotifyConfig_descriptor;
        }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessage.FieldAccessorTable table = BleMessage.internal_static_MsgNotifyConfig_fieldAccessorTable;
            // The table is shared with the message side, and ensureFieldAccessorsInitialized binds
            // it to this message and builder class before it is handed out, so reflective getters
            // and setters can resolve.
            table.ensureFieldAccessorsInitialized(MsgNotifyConfig.class, Builder.class);
            return table;
        }

        private Builder() {

        }

        /**
         * Used by newBuilderForType(parent) when this builder lives inside an enclosing builder;
         * the base class keeps the parent for change notification.
         */
        private Builder(AbstractMessage.BuilderParent parent) {
            super(parent);

        }

        @Override
        public Builder clear() {
            super.clear();
            // Presence bits must be zeroed together with the values, or has* methods would keep
            // reporting fields whose values were just reset.
            bitField0_ = 0;
            supportMsg_ = ByteString.EMPTY;
            msgSwitch_ = ByteString.EMPTY;
            state_ = false;
            msgDisplayTime_ = 0;
            msgDisplayTimeMaps_ = ByteString.EMPTY;
            titleLen_ = 0;
            contentLen_ = 0;

            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public MsgNotifyConfig getDefaultInstanceForType() {
            return MsgNotifyConfig.getDefaultInstance();
        }

        @Override
        public MsgNotifyConfig build() {
            // The message's isInitialized always returns true because no field is required, so
            // this never throws and behaves like buildPartial.
            MsgNotifyConfig result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public MsgNotifyConfig buildPartial() {
            // The constructor fills every field with its default. Values are copied over only when
            // at least one presence bit is set, so an empty builder yields a message with
            // all-default values and no bits set.
            MsgNotifyConfig result = new MsgNotifyConfig(this);
            if (bitField0_ != 0) {
                buildPartial0(result);
            }
            onBuilt();
            return result;
        }

        private void buildPartial0(MsgNotifyConfig result) {
            // Copies each present field and sets the same bit on the result, then ORs the
            // collected bits in. For example, after setState(true) and setTitleLen(5) the builder
            // holds 0x24, so only state_ and titleLen_ are copied and result.bitField0_ becomes
            // 0x24. ByteString values are shared rather than copied, which works because
            // ByteString cannot be changed, and the builder keeps its own values for further use.
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) != 0)) {
                result.supportMsg_ = supportMsg_;
                to_bitField0_ |= 0x00000001;
            }
            if (((from_bitField0_ & 0x00000002) != 0)) {
                result.msgSwitch_ = msgSwitch_;
                to_bitField0_ |= 0x00000002;
            }
            if (((from_bitField0_ & 0x00000004) != 0)) {
                result.state_ = state_;
                to_bitField0_ |= 0x00000004;
            }
            if (((from_bitField0_ & 0x00000008) != 0)) {
                result.msgDisplayTime_ = msgDisplayTime_;
                to_bitField0_ |= 0x00000008;
            }
            if (((from_bitField0_ & 0x00000010) != 0)) {
                result.msgDisplayTimeMaps_ = msgDisplayTimeMaps_;
                to_bitField0_ |= 0x00000010;
            }
            if (((from_bitField0_ & 0x00000020) != 0)) {
                result.titleLen_ = titleLen_;
                to_bitField0_ |= 0x00000020;
            }
            if (((from_bitField0_ & 0x00000040) != 0)) {
                result.contentLen_ = contentLen_;
                to_bitField0_ |= 0x00000040;
            }
            result.bitField0_ |= to_bitField0_;
        }

        @Override
        public Builder mergeFrom(Message other) {
            // A MsgNotifyConfig takes the typed field-by-field merge; any other Message goes to
            // the base class's reflection-based merge.
            if (other instanceof MsgNotifyConfig) {
                return mergeFrom((MsgNotifyConfig) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(MsgNotifyConfig other) {
            // Merging the default instance changes nothing, so this returns at once without
            // calling onChanged.
            if (other == MsgNotifyConfig.getDefaultInstance()) return this;
            // Only fields present in other overwrite this builder; fields that other lacks keep
            // their current value and presence. For example, merging a message that has only
            // contentLen 80 into a builder holding titleLen 12 leaves titleLen 12 and sets
            // contentLen 80.
            if (other.hasSupportMsg()) {
                setSupportMsg(other.getSupportMsg());
            }
            if (other.hasMsgSwitch()) {
                setMsgSwitch(other.getMsgSwitch());
            }
            if (other.hasState()) {
                setState(other.getState());
            }
            if (other.hasMsgDisplayTime()) {
                setMsgDisplayTime(other.getMsgDisplayTime());
            }
            if (other.hasMsgDisplayTimeMaps()) {
                setMsgDisplayTimeMaps(other.getMsgDisplayTimeMaps());
            }
            if (other.hasTitleLen()) {
                setTitleLen(other.getTitleLen());
            }
            if (other.hasContentLen()) {
                setContentLen(other.getContentLen());
            }
            // Unknown fields from other are merged with this builder's own rather than replacing
            // them.
            this.mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // A null registry is rejected before any byte is read, so the builder is left
            // untouched.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            try {
                boolean done = false;
                // Reads tag after tag until the end of input (tag 0) or an end-group tag. Each tag
                // is the field number shifted left three bits, ORed with the wire type. For
                // example, 42 = 5 << 3 | 2 is field 5 as length-delimited bytes, and 48 = 6 << 3 |
                // 0 is field 6 as a varint.
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // A field that appears more than once keeps the last value read, since
                        // each case overwrites the value and sets its bit again.
                        case 10: {
                            supportMsg_ = input.readBytes();
                            bitField0_ |= 0x00000001;
                            break;
                        } // case 10
                        case 18: {
                            msgSwitch_ = input.readBytes();
                            bitField0_ |= 0x00000002;
                            break;
                        } // case 18
                        case 24: {
                            state_ = input.readBool();
                            bitField0_ |= 0x00000004;
                            break;
                        } // case 24
                        case 32: {
                            // readUInt32 returns the raw 32 bits as a Java int, so wire values
                            // above 2147483647 come back negative, and the getters return them
                            // unchanged.
                            msgDisplayTime_ = input.readUInt32();
                            bitField0_ |= 0x00000008;
                            break;
                        } // case 32
                        case 42: {
                            msgDisplayTimeMaps_ = input.readBytes();
                            bitField0_ |= 0x00000010;
                            break;
                        } // case 42
                        case 48: {
                            titleLen_ = input.readUInt32();
                            bitField0_ |= 0x00000020;
                            break;
                        } // case 48
                        case 56: {
                            contentLen_ = input.readUInt32();
                            bitField0_ |= 0x00000040;
                            break;
                        } // case 56
                        default: {
                            // Unrecognised tags are kept as unknown fields, which later reach the
                            // built message and are written back by writeTo. parseUnknownField
                            // returns false for an end-group tag, which ends the loop.
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        } // default:
                    } // switch (tag)
                } // while (!done)
            } catch (InvalidProtocolBufferException e) {
                // When the protobuf exception wraps an underlying IOException, that IOException is
                // rethrown; otherwise the protobuf exception itself is.
                throw e.unwrapIOException();
            } finally {
                // Runs even when parsing fails, because fields read before the error stay set on
                // the builder.
                onChanged();
            } // finally
            return this;
        }

        /**
         * Presence bits for fields 1 to 7, from 0x01 for supportMsg up to 0x40 for contentLen. A
         * bit is set by its setter or parser case and cleared by its clear method or by clear().
         */
        private int bitField0_;

        private ByteString supportMsg_ = ByteString.EMPTY;

        @Override
        public boolean hasSupportMsg() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        @Override
        public ByteString getSupportMsg() {
            return supportMsg_;
        }

        public Builder setSupportMsg(ByteString value) {
            // Null is refused before anything changes. An empty ByteString is accepted and still
            // marks the field present, so it is written out as a zero-length entry.
            if (value == null) {
                throw new NullPointerException();
            }
            supportMsg_ = value;
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }

        public Builder clearSupportMsg() {
            bitField0_ = (bitField0_ & ~0x00000001);
            // The default instance's value here is the empty ByteString set in its constructor.
            supportMsg_ = getDefaultInstance().getSupportMsg();
            onChanged();
            return this;
        }

        private ByteString msgSwitch_ = ByteString.EMPTY;

        @Override
        public boolean hasMsgSwitch() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        @Override
        public ByteString getMsgSwitch() {
            return msgSwitch_;
        }

        public Builder setMsgSwitch(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            msgSwitch_ = value;
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }

        public Builder clearMsgSwitch() {
            bitField0_ = (bitField0_ & ~0x00000002);
            msgSwitch_ = getDefaultInstance().getMsgSwitch();
            onChanged();
            return this;
        }

        private boolean state_;

        @Override
        public boolean hasState() {
            return ((bitField0_ & 0x00000004) != 0);
        }

        @Override
        public boolean getState() {
            return state_;
        }

        /**
         * Setting false still marks the field present, so it is serialized and counts in equals,
         * unlike a state that was never set.
         */
        public Builder setState(boolean value) {

            state_ = value;
            bitField0_ |= 0x00000004;
            onChanged();
            return this;
        }

        public Builder clearState() {
            bitField0_ = (bitField0_ & ~0x00000004);
            state_ = false;
            onChanged();
            return this;
        }

        private int msgDisplayTime_;

        @Override
        public boolean hasMsgDisplayTime() {
            return ((bitField0_ & 0x00000008) != 0);
        }

        @Override
        public int getMsgDisplayTime() {
            return msgDisplayTime_;
        }

        /**
         * Any int is accepted. writeTo emits it as an unsigned 32-bit varint, so a negative value
         * travels as its unsigned equivalent; for example, -1 is sent as 4294967295. The same
         * holds for titleLen and contentLen.
         */
        public Builder setMsgDisplayTime(int value) {

            msgDisplayTime_ = value;
            bitField0_ |= 0x00000008;
            onChanged();
            return this;
        }

        public Builder clearMsgDisplayTime() {
            bitField0_ = (bitField0_ & ~0x00000008);
            msgDisplayTime_ = 0;
            onChanged();
            return this;
        }

        private ByteString msgDisplayTimeMaps_ = ByteString.EMPTY;

        @Override
        public boolean hasMsgDisplayTimeMaps() {
            return ((bitField0_ & 0x00000010) != 0);
        }

        @Override
        public ByteString getMsgDisplayTimeMaps() {
            return msgDisplayTimeMaps_;
        }

        public Builder setMsgDisplayTimeMaps(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            msgDisplayTimeMaps_ = value;
            bitField0_ |= 0x00000010;
            onChanged();
            return this;
        }

        public Builder clearMsgDisplayTimeMaps() {
            bitField0_ = (bitField0_ & ~0x00000010);
            msgDisplayTimeMaps_ = getDefaultInstance().getMsgDisplayTimeMaps();
            onChanged();
            return this;
        }

        private int titleLen_;

        @Override
        public boolean hasTitleLen() {
            return ((bitField0_ & 0x00000020) != 0);
        }

        @Override
        public int getTitleLen() {
            return titleLen_;
        }

        public Builder setTitleLen(int value) {

            titleLen_ = value;
            bitField0_ |= 0x00000020;
            onChanged();
            return this;
        }

        public Builder clearTitleLen() {
            bitField0_ = (bitField0_ & ~0x00000020);
            titleLen_ = 0;
            onChanged();
            return this;
        }

        private int contentLen_;

        @Override
        public boolean hasContentLen() {
            return ((bitField0_ & 0x00000040) != 0);
        }

        @Override
        public int getContentLen() {
            return contentLen_;
        }

        public Builder setContentLen(int value) {

            contentLen_ = value;
            bitField0_ |= 0x00000040;
            onChanged();
            return this;
        }

        public Builder clearContentLen() {
            bitField0_ = (bitField0_ & ~0x00000040);
            contentLen_ = 0;
            onChanged();
            return this;
        }

    }

    /**
     * Used by buildPartial. The base class takes the builder's unknown fields, and every field
     * starts at its default, so absent fields read as empty bytes, false or 0 before buildPartial0
     * copies the present ones.
     */
    private MsgNotifyConfig(GeneratedMessage.Builder builder) {
        super(builder);
        this.supportMsg_ = ByteString.EMPTY;
        this.msgSwitch_ = ByteString.EMPTY;
        this.state_ = false;
        this.msgDisplayTime_ = 0;
        this.msgDisplayTimeMaps_ = ByteString.EMPTY;
        this.titleLen_ = 0;
        this.contentLen_ = 0;

    }

    /**
     * Builds DEFAULT_INSTANCE with no bits set; its getters supply the defaults that the builder's
     * clear methods restore.
     */
    private MsgNotifyConfig() {
        supportMsg_ = ByteString.EMPTY;
        msgSwitch_ = ByteString.EMPTY;
        state_ = false;
        msgDisplayTime_ = 0;
        msgDisplayTimeMaps_ = ByteString.EMPTY;
        titleLen_ = 0;
        contentLen_ = 0;

    }

    public static final Descriptors.Descriptor getDescriptor() {
        return BleMessage.internal_static_MsgNotifyConfig_descriptor;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessage.FieldAccessorTable table = BleMessage.internal_static_MsgNotifyConfig_fieldAccessorTable;
        table.ensureFieldAccessorsInitialized(MsgNotifyConfig.class, Builder.class);
        return table;
    }

    /**
     * Presence bits for the built message, filled by buildPartial0 and read by every has* method,
     * writeTo, getSerializedSize, equals and hashCode.
     */
    private int bitField0_;
    /**
     * Field numbers match the tags read in the builder's parser, since tag = number << 3 | wire
     * type; field 1 as bytes is therefore tag 10.
     */
    public static final int SUPPORT_MSG_FIELD_NUMBER = 1;
    private ByteString supportMsg_;

    @Override
    public boolean hasSupportMsg() {
        return ((bitField0_ & 0x00000001) != 0);
    }

    @Override
    public ByteString getSupportMsg() {
        return supportMsg_;
    }

    public static final int MSG_SWITCH_FIELD_NUMBER = 2;
    private ByteString msgSwitch_;

    @Override
    public boolean hasMsgSwitch() {
        return ((bitField0_ & 0x00000002) != 0);
    }

    @Override
    public ByteString getMsgSwitch() {
        return msgSwitch_;
    }

    public static final int STATE_FIELD_NUMBER = 3;
    private boolean state_;

    @Override
    public boolean hasState() {
        return ((bitField0_ & 0x00000004) != 0);
    }

    @Override
    public boolean getState() {
        return state_;
    }

    public static final int MSGDISPLAYTIME_FIELD_NUMBER = 4;
    private int msgDisplayTime_;

    @Override
    public boolean hasMsgDisplayTime() {
        return ((bitField0_ & 0x00000008) != 0);
    }

    @Override
    public int getMsgDisplayTime() {
        return msgDisplayTime_;
    }

    public static final int MSGDISPLAYTIME_MAPS_FIELD_NUMBER = 5;
    private ByteString msgDisplayTimeMaps_;

    @Override
    public boolean hasMsgDisplayTimeMaps() {
        return ((bitField0_ & 0x00000010) != 0);
    }

    @Override
    public ByteString getMsgDisplayTimeMaps() {
        return msgDisplayTimeMaps_;
    }

    public static final int TITLE_LEN_FIELD_NUMBER = 6;
    private int titleLen_;

    @Override
    public boolean hasTitleLen() {
        return ((bitField0_ & 0x00000020) != 0);
    }

    @Override
    public int getTitleLen() {
        return titleLen_;
    }

    public static final int CONTENT_LEN_FIELD_NUMBER = 7;
    private int contentLen_;

    @Override
    public boolean hasContentLen() {
        return ((bitField0_ & 0x00000040) != 0);
    }

    @Override
    public int getContentLen() {
        return contentLen_;
    }

    /**
     * Cache for isInitialized: -1 means not yet computed, 1 means true and 0 means false.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // With no required fields there is nothing to check, so 1 is cached and true returned.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fields are written in field-number order and only when present. A field set explicitly
        // to its default value is still written, while an unset field adds no bytes.
        if (((bitField0_ & 0x00000001) != 0)) {
            output.writeBytes(1, supportMsg_);
        }
        if (((bitField0_ & 0x00000002) != 0)) {
            output.writeBytes(2, msgSwitch_);
        }
        if (((bitField0_ & 0x00000004) != 0)) {
            output.writeBool(3, state_);
        }
        if (((bitField0_ & 0x00000008) != 0)) {
            output.writeUInt32(4, msgDisplayTime_);
        }
        if (((bitField0_ & 0x00000010) != 0)) {
            output.writeBytes(5, msgDisplayTimeMaps_);
        }
        if (((bitField0_ & 0x00000020) != 0)) {
            output.writeUInt32(6, titleLen_);
        }
        if (((bitField0_ & 0x00000040) != 0)) {
            output.writeUInt32(7, contentLen_);
        }
        // Unknown fields are written last, after the known ones.
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize holds -1 until the first call; the message does not change after building,
        // so the cached size stays valid.
        int size = memoizedSize;
        if (size != -1) return size;

        // Each present field adds its tag size plus its payload size. For example, titleLen 5
        // alone gives 1 tag byte plus 1 varint byte, 2 bytes in all; a 3-byte supportMsg gives 1
        // tag byte + 1 length byte + 3 data bytes = 5 bytes.
        size = 0;
        if (((bitField0_ & 0x00000001) != 0)) {
            size += CodedOutputStream.computeBytesSize(1, supportMsg_);
        }
        if (((bitField0_ & 0x00000002) != 0)) {
            size += CodedOutputStream.computeBytesSize(2, msgSwitch_);
        }
        if (((bitField0_ & 0x00000004) != 0)) {
            // a bool field has a fixed size, so only the field number is passed
            size += CodedOutputStream.computeBoolSize(3, true);
        }
        if (((bitField0_ & 0x00000008) != 0)) {
            size += CodedOutputStream.computeUInt32Size(4, msgDisplayTime_);
        }
        if (((bitField0_ & 0x00000010) != 0)) {
            size += CodedOutputStream.computeBytesSize(5, msgDisplayTimeMaps_);
        }
        if (((bitField0_ & 0x00000020) != 0)) {
            size += CodedOutputStream.computeUInt32Size(6, titleLen_);
        }
        if (((bitField0_ & 0x00000040) != 0)) {
            size += CodedOutputStream.computeUInt32Size(7, contentLen_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        // Presence is compared before value, so a message with state set to false differs from one
        // where state was never set, although both getters return false.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MsgNotifyConfig)) {
            // Objects of other types are left to the base class's equality.
            return super.equals(obj);
        }
        MsgNotifyConfig other = (MsgNotifyConfig) obj;

        if (hasSupportMsg() != other.hasSupportMsg()) return false;
        if (hasSupportMsg()) {
            if (!getSupportMsg()
                    .equals(other.getSupportMsg())) return false;
        }
        if (hasMsgSwitch() != other.hasMsgSwitch()) return false;
        if (hasMsgSwitch()) {
            if (!getMsgSwitch()
                    .equals(other.getMsgSwitch())) return false;
        }
        if (hasState() != other.hasState()) return false;
        if (hasState()) {
            if (getState()
                    != other.getState()) return false;
        }
        if (hasMsgDisplayTime() != other.hasMsgDisplayTime()) return false;
        if (hasMsgDisplayTime()) {
            if (getMsgDisplayTime()
                    != other.getMsgDisplayTime()) return false;
        }
        if (hasMsgDisplayTimeMaps() != other.hasMsgDisplayTimeMaps()) return false;
        if (hasMsgDisplayTimeMaps()) {
            if (!getMsgDisplayTimeMaps()
                    .equals(other.getMsgDisplayTimeMaps())) return false;
        }
        if (hasTitleLen() != other.hasTitleLen()) return false;
        if (hasTitleLen()) {
            if (getTitleLen()
                    != other.getTitleLen()) return false;
        }
        if (hasContentLen() != other.hasContentLen()) return false;
        if (hasContentLen()) {
            if (getContentLen()
                    != other.getContentLen()) return false;
        }
        // Unknown fields must match too, so two messages that differ only in unrecognised data are
        // not equal.
        if (!getUnknownFields().equals(other.getUnknownFields())) return false;
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int hashCode() {
        // A memoizedHashCode of 0 means not yet computed, so a hash that happens to come out as 0
        // is recomputed on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Starts from 41 and the descriptor. For each present field it then mixes in the field
        // number (times 37) and the value (times 53), so equal messages hash alike. Unknown fields
        // are mixed in last, with 29.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasSupportMsg()) {
            hash = (37 * hash) + 1;
            hash = (53 * hash) + getSupportMsg().hashCode();
        }
        if (hasMsgSwitch()) {
            hash = (37 * hash) + 2;
            hash = (53 * hash) + getMsgSwitch().hashCode();
        }
        if (hasState()) {
            hash = (37 * hash) + 3;
            hash = (53 * hash) + Internal.hashBoolean(
                    getState());
        }
        if (hasMsgDisplayTime()) {
            hash = (37 * hash) + 4;
            hash = (53 * hash) + getMsgDisplayTime();
        }
        if (hasMsgDisplayTimeMaps()) {
            hash = (37 * hash) + 5;
            hash = (53 * hash) + getMsgDisplayTimeMaps().hashCode();
        }
        if (hasTitleLen()) {
            hash = (37 * hash) + 6;
            hash = (53 * hash) + getTitleLen();
        }
        if (hasContentLen()) {
            hash = (37 * hash) + 7;
            hash = (53 * hash) + getContentLen();
        }
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * The overloads for in-memory data delegate to PARSER, which throws
     * InvalidProtocolBufferException on malformed input.
     */
    public static MsgNotifyConfig parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static MsgNotifyConfig parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static MsgNotifyConfig parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static MsgNotifyConfig parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static MsgNotifyConfig parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static MsgNotifyConfig parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Stream overloads go through parseWithIOException, so a read failure reaches the caller as an
     * IOException rather than wrapped as a protobuf error.
     */
    public static MsgNotifyConfig parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static MsgNotifyConfig parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then that many bytes, so several messages can be read
     * one after another from one stream.
     */
    public static MsgNotifyConfig parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
    }

    public static MsgNotifyConfig parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static MsgNotifyConfig parseFrom(CodedInputStream input)
            throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static MsgNotifyConfig parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // Starts from the default instance, which toBuilder turns into an empty Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(MsgNotifyConfig prototype) {
        // Copies only the fields present in prototype, plus its unknown fields.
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
            AbstractMessage.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }

    public static MsgNotifyConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared empty message returned by getDefaultInstance and used as the starting point for
     * newBuilder; it is assigned in the static block after the runtime check.
     */
    private static final MsgNotifyConfig DEFAULT_INSTANCE;

    static {
        // Checks that the protobuf runtime in use can run this class before the default instance
        // is created; if it cannot, class initialization fails.
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", MsgNotifyConfig.class.getName());
        DEFAULT_INSTANCE = new MsgNotifyConfig();
    }

    /**
     * Parses by filling a fresh builder and returning buildPartial, so no completeness check runs
     * on the result.
     */
    private static final Parser<MsgNotifyConfig> PARSER =
            new AbstractParser<MsgNotifyConfig>() {
                @Override
                public MsgNotifyConfig parsePartialFrom(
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
                        // UninitializedMessageException is converted to its protocol-buffer form,
                        // so callers of parsePartialFrom see a single exception type.
                        InvalidProtocolBufferException failure = e.asInvalidProtocolBufferException();
                        builder.buildPartial();
                        throw failure;
                    } catch (IOException e) {
                        // Any other IOException is wrapped as InvalidProtocolBufferException,
                        // keeping its message and cause.
                        InvalidProtocolBufferException failure = new InvalidProtocolBufferException(e.getMessage(), e);
                        builder.buildPartial();
                        throw failure;
                    }
                    return builder.buildPartial();
                }
            };

    /**
     * Returns the same instance as getParserForType, for callers that have no message at hand.
     */
    public static Parser<MsgNotifyConfig> parser() {
        return PARSER;
    }

    @Override
    public Parser<MsgNotifyConfig> getParserForType() {
        return PARSER;
    }

    @Override
    public MsgNotifyConfig getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
