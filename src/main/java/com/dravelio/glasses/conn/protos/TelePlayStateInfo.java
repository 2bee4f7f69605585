/*
 * Holds one protobuf message made of an action code from the nested TeleActiveType enum, a file
 * name, and four unsigned 32-bit counters, each tracked by a presence bit in bitField0_. Messages
 * are immutable; the nested Builder collects values through setters, mergeFrom calls or wire
 * parsing, and buildPartial copies only the fields whose bits are set into a new message. build,
 * like parsing through PARSER, rejects a record lacking active or file_name, because isInitialized
 * treats both as required. writeTo and getSerializedSize emit only set fields in field-number
 * order followed by unknown fields, and the size, hash and initialization results are cached on
 * the message. Descriptors and field accessors come from BleMessage.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Internal;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Parser;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/*
 * Protobuf type {@code TelePlayStateInfo}
 */
public final class TelePlayStateInfo extends GeneratedMessage
        implements TelePlayStateInfoOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Field numbers match the wire tags read in Builder.mergeFrom: a tag is the field number times
     * 8 plus the wire type, so field 1 as a varint gives 8 and field 2 as length-delimited bytes
     * gives 18. hashCode also mixes these constants in.
     */
    public static final int ACTIVE_FIELD_NUMBER = 1;

    public static final int FILE_NAME_FIELD_NUMBER = 2;

    public static final int FILE_OFFSET_FIELD_NUMBER = 3;

    public static final int CUR_ROW_FIELD_NUMBER = 4;

    public static final int FILE_STAMP_ID_FIELD_NUMBER = 5;

    public static final int PLAY_TIME_FIELD_NUMBER = 6;

    /**
     * Starts from the field defaults; Builder.buildPartial0 then copies in every field whose
     * presence bit is set on the builder.
     */
    private TelePlayStateInfo(GeneratedMessage.Builder builder) {
        super(builder);
    }

    /**
     * Used only for DEFAULT_INSTANCE, so its presence bits stay clear and each has method on it
     * returns false.
     */
    private TelePlayStateInfo() {
        active_ = 0;
        fileName_ = "";
    }

    /**
     * The message and its Builder return the same descriptor held by BleMessage, and the nested
     * enum's descriptor is looked up through it.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return BleMessage.internal_static_TelePlayStateInfo_descriptor;
    }

    /**
     * Wire values 0 through 3 for the active field; getNumber gives the value written on the wire,
     * while getValueDescriptor and valueOf(EnumValueDescriptor) go by position, so declaration
     * order must match the order in the descriptor.
     */
    public enum TeleActiveType implements ProtocolMessageEnum {
        /*
         * 停止
         * End = 0
         */
        End(0),
        /*
         * 开始
         * Start = 1
         */
        Start(1),
        /*
         * 暂停
         * Pause = 2
         */
        Pause(2),
        /*
         * 恢复
         * Resume = 3
         */
        Resume(3),
        ;

        /*
         * 停止
         * End = 0
         */
        public static final int End_VALUE = 0;
        /*
         * 开始
         * Start = 1
         */
        public static final int Start_VALUE = 1;
        /*
         * 暂停
         * Pause = 2
         */
        public static final int Pause_VALUE = 2;
        /*
         * 恢复
         * Resume = 3
         */
        public static final int Resume_VALUE = 3;

        public final int getNumber() {
            return value;
        }

        /**
         * Forwards to forNumber, with the same null result for unknown numbers.
         */
        @Deprecated
        public static TeleActiveType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Maps a wire number to a constant and returns null for anything outside 0 to 3, for
         * example 7; the parser uses that null to spot unrecognized values of field 1.
         */
        public static TeleActiveType forNumber(int value) {
            switch (value) {
                case 0: return End;
                case 1: return Start;
                case 2: return Pause;
                case 3: return Resume;
                default: return null;
            }
        }

        public static Internal.EnumLiteMap
                internalGetValueMap() {
            return internalValueMap;
        }
        /**
         * Lookup object the protobuf runtime uses to turn numbers into constants; it shares
         * forNumber's null result for unknown numbers.
         */
        private static final Internal.EnumLiteMap<TeleActiveType> internalValueMap =
            new Internal.EnumLiteMap<TeleActiveType>() {
                @Override
                public TeleActiveType findValueByNumber(int number) {
                return TeleActiveType.forNumber(number);
                }
            };

        public final Descriptors.EnumValueDescriptor
                getValueDescriptor() {
            // Indexes the descriptor's value list by ordinal(), so End maps to entry 0 and Resume
            // to entry 3 only while declaration order and descriptor order agree.
            return getDescriptor().getValues().get(ordinal());
        }
        public final Descriptors.EnumDescriptor
                getDescriptorForType() {
            return getDescriptor();
        }
        public static final Descriptors.EnumDescriptor
                getDescriptor() {
            // This enum is the first, index 0, of the enum types declared inside the message
            // descriptor.
            return TelePlayStateInfo.getDescriptor().getEnumTypes().get(0);
        }

        /**
         * Cached copy of values(), since each values() call allocates a new array.
         */
        private static final TeleActiveType[] VALUES = values();

        public static TeleActiveType valueOf(
                Descriptors.EnumValueDescriptor desc) {
            // A descriptor from another enum type is refused before its index is used; otherwise
            // the index picks the constant, e.g. index 2 gives Pause.
            if (desc.getType() != getDescriptor()) {
                kotlin.jvm.internal.Intrinsics.throwIllegalArgument(
                        "EnumValueDescriptor is not for this type.");
                return null;
            }
            return VALUES[desc.getIndex()];
        }

        private final int value;

        static {
            // Checks at class initialization that the protobuf runtime accepts the version given
            // by these arguments, and fails initialization if it does not.
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", TeleActiveType.class.getName());
        }

        TeleActiveType(int value) {
            this.value = value;
        }
    }

    @Override
    public GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Makes sure the shared accessor table is bound to this class and its Builder before
        // handing it out; reflective get and set calls through the descriptor go through this
        // table.
        GeneratedMessage.FieldAccessorTable table = BleMessage.internal_static_TelePlayStateInfo_fieldAccessorTable;
        table.ensureFieldAccessorsInitialized(TelePlayStateInfo.class, Builder.class);
        return table;
    }

    /**
     * Presence bits: 0x01 active, 0x02 file_name, 0x04 file_offset, 0x08 cur_row, 0x10
     * file_stamp_id, 0x20 play_time. A field counts as set only by its bit, not by its value, so
     * an explicit 0 is still present and written.
     */
    private int bitField0_;

    /**
     * Stores the raw enum number rather than the constant; getActive converts it on each call.
     */
    private int active_ = 0;
    /*
     * 状态类型。
     * active
     * TeleActiveType active = 1;
     * @return Whether the active field is set.
     */
    @Override public boolean hasActive() {
        return ((bitField0_ & 0x00000001) != 0);
    }
    /*
     * 状态类型。
     * active
     * TeleActiveType active = 1;
     */
    @Override public TeleActiveType getActive() {
        TeleActiveType result = TeleActiveType.forNumber(active_);
        // A number with no matching constant reads as End, so getActive never returns null; use
        // hasActive to tell an unset field from an explicit End.
        return result == null ? TeleActiveType.End : result;
    }

    /**
     * fileName_ holds either a String or an ByteString, and the getters swap one for the other as a
     * cache. volatile makes the swapped-in value visible to other threads reading the same
     * message.
     */
    private volatile Object fileName_ = "";
    /*
     * 文件名。
     * fileName
     * string file_name = 2;
     * @return Whether the fileName field is set.
     */
    @Override
    public boolean hasFileName() {
        return ((bitField0_ & 0x00000002) != 0);
    }
    /*
     * 文件名。
     * fileName
     * string file_name = 2;
     * @return The fileName.
     */
    @Override
    public String getFileName() {
        // The String form is returned directly, while the ByteString form is converted on each call until
        // cached.
        Object ref = fileName_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            // toStringUtf8 replaces malformed byte sequences with the replacement character, so
            // for invalid bytes the returned String does not encode back to the stored bytes.
            String
                    s = bs.toStringUtf8();
            // The converted String replaces the stored ByteString only when bs.n() is true. Otherwise the
            // ByteString is kept, and every call converts it again.
            if (bs.isValidUtf8()) {
                fileName_ = s;
            }
            return s;
        }
    }
    /*
     * 文件名。
     * fileName
     * string file_name = 2;
     * @return The bytes for fileName.
     */
    @Override
    public ByteString
    getFileNameBytes() {
        // The stored ByteString is returned directly when present; otherwise the String is encoded
        // as UTF-8, so a 5-character ASCII name gives 5 bytes.
        Object ref = fileName_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            // Caches the ByteString form in place of the String. A later getFileName() converts it back.
            fileName_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Unsigned 32-bit on the wire but held in a Java int, so values above 2147483647 read back as
     * negative numbers.
     */
    private int fileOffset_ = 0;
    /*
     * 文件偏移量。
     * fileOffset
     * file_offset = 3;
     * @return Whether the fileOffset field is set.
     */
    @Override
    public boolean hasFileOffset() {
        return ((bitField0_ & 0x00000004) != 0);
    }
    /*
     * 文件偏移量。
     * fileOffset
     * file_offset = 3;
     * @return The fileOffset.
     */
    @Override
    public int getFileOffset() {
        return fileOffset_;
    }

    /**
     * Held like fileOffset_, with bit 0x08 marking it present.
     */
    private int curRow_ = 0;
    /*
     * 当前行数。
     * curRow
     * cur_row = 4;
     * @return Whether the curRow field is set.
     */
    @Override
    public boolean hasCurRow() {
        return ((bitField0_ & 0x00000008) != 0);
    }
    /*
     * 当前行数。
     * curRow
     * cur_row = 4;
     * @return The curRow.
     */
    @Override
    public int getCurRow() {
        return curRow_;
    }

    /**
     * Held like fileOffset_, with bit 0x10 marking it present.
     */
    private int fileStampId_ = 0;
    /*
     * fileStampId
     * file_stamp_id = 5;
     * @return Whether the fileStampId field is set.
     */
    @Override
    public boolean hasFileStampId() {
        return ((bitField0_ & 0x00000010) != 0);
    }
    /*
     * fileStampId
     * file_stamp_id = 5;
     * @return The fileStampId.
     */
    @Override
    public int getFileStampId() {
        return fileStampId_;
    }

    /**
     * Held like fileOffset_, with bit 0x20 marking it present.
     */
    private int playTime_ = 0;
    /*
     * playTime
     * play_time = 6;
     * @return Whether the playTime field is set.
     */
    @Override
    public boolean hasPlayTime() {
        return ((bitField0_ & 0x00000020) != 0);
    }
    /*
     * playTime
     * play_time = 6;
     * @return The playTime.
     */
    @Override
    public int getPlayTime() {
        return playTime_;
    }

    /**
     * Cache for isInitialized: -1 not yet checked, 0 missing a required field, 1 complete. Caching
     * works because a built message never changes.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // active and file_name are the required fields; the other four may be absent.
        if (!hasActive()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasFileName()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fields go out in field-number order and only when their presence bit is set; unknown
        // fields follow last, so an unrecognized active number kept during parsing is written back
        // unchanged.
        if (((bitField0_ & 0x00000001) != 0)) {
            output.writeEnum(1, active_);
        }
        if (((bitField0_ & 0x00000002) != 0)) {
            // writeString accepts either stored form of fileName_, String or ByteString.
            GeneratedMessage.writeString(output, 2, fileName_);
        }
        if (((bitField0_ & 0x00000004) != 0)) {
            // writeUInt32 treats the int as unsigned, so -1 is sent as 4294967295 in five varint
            // bytes.
            output.writeUInt32(3, fileOffset_);
        }
        if (((bitField0_ & 0x00000008) != 0)) {
            output.writeUInt32(4, curRow_);
        }
        if (((bitField0_ & 0x00000010) != 0)) {
            output.writeUInt32(5, fileStampId_);
        }
        if (((bitField0_ & 0x00000020) != 0)) {
            output.writeUInt32(6, playTime_);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed; the message is immutable, so the first result is stored and
        // reused. Example: active Start and file_name "a.txt" give 2 bytes for field 1 (tag plus
        // value) and 7 for field 2 (tag, length byte, 5 characters), 9 in all with no unknown
        // fields.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) != 0)) {
            size += CodedOutputStream
                    .computeEnumSize(1, active_);
        }
        if (((bitField0_ & 0x00000002) != 0)) {
            size += GeneratedMessage.computeStringSize(2, fileName_);
        }
        if (((bitField0_ & 0x00000004) != 0)) {
            // computeUInt32Size counts the tag byte plus the varint; 300 needs two varint bytes,
            // so a file_offset of 300 adds 3.
            size += CodedOutputStream
                    .computeUInt32Size(3, fileOffset_);
        }
        if (((bitField0_ & 0x00000008) != 0)) {
            size += CodedOutputStream
                    .computeUInt32Size(4, curRow_);
        }
        if (((bitField0_ & 0x00000010) != 0)) {
            size += CodedOutputStream
                    .computeUInt32Size(5, fileStampId_);
        }
        if (((bitField0_ & 0x00000020) != 0)) {
            size += CodedOutputStream
                    .computeUInt32Size(6, playTime_);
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
        // Objects that are not TelePlayStateInfo are handed to the superclass comparison instead
        // of returning false outright.
        if (!(obj instanceof TelePlayStateInfo)) {
            return super.equals(obj);
        }
        TelePlayStateInfo other = (TelePlayStateInfo) obj;

        // Presence must agree before values are compared, so an explicit 0 differs from an unset
        // field even though both getters return 0.
        if (hasActive() != other.hasActive()) return false;
        if (hasActive()) {
            if (active_ != other.active_) return false;
        }
        if (hasFileName() != other.hasFileName()) return false;
        if (hasFileName()) {
            // getFileName may replace a stored ByteString with a String on either message, so
            // equals can change the internal form but not the value.
            if (!getFileName()
                    .equals(other.getFileName())) return false;
        }
        if (hasFileOffset() != other.hasFileOffset()) return false;
        if (hasFileOffset()) {
            if (getFileOffset()
                    != other.getFileOffset()) return false;
        }
        if (hasCurRow() != other.hasCurRow()) return false;
        if (hasCurRow()) {
            if (getCurRow()
                    != other.getCurRow()) return false;
        }
        if (hasFileStampId() != other.hasFileStampId()) return false;
        if (hasFileStampId()) {
            if (getFileStampId()
                    != other.getFileStampId()) return false;
        }
        if (hasPlayTime() != other.hasPlayTime()) return false;
        if (hasPlayTime()) {
            if (getPlayTime()
                    != other.getPlayTime()) return false;
        }
        // Unknown fields count too, so two messages that differ only in an unrecognized active
        // number are not equal.
        if (!getUnknownFields().equals(other.getUnknownFields())) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int hash = memoizedHashCode;
        // 0 means not yet computed; a hash that itself works out to 0 is recomputed on each call.
        if (hash != 0) {
            return hash;
        }
        // Starts from 41 and the descriptor's hash, then for each present field folds in its field
        // number with factor 37 and its value with factor 53; absent fields add nothing, so
        // presence changes the result.
        hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasActive()) {
            hash = (37 * hash) + ACTIVE_FIELD_NUMBER;
            hash = (53 * hash) + active_;
        }
        if (hasFileName()) {
            hash = (37 * hash) + FILE_NAME_FIELD_NUMBER;
            hash = (53 * hash) + getFileName().hashCode();
        }
        if (hasFileOffset()) {
            hash = (37 * hash) + FILE_OFFSET_FIELD_NUMBER;
            hash = (53 * hash) + getFileOffset();
        }
        if (hasCurRow()) {
            hash = (37 * hash) + CUR_ROW_FIELD_NUMBER;
            hash = (53 * hash) + getCurRow();
        }
        if (hasFileStampId()) {
            hash = (37 * hash) + FILE_STAMP_ID_FIELD_NUMBER;
            hash = (53 * hash) + getFileStampId();
        }
        if (hasPlayTime()) {
            hash = (37 * hash) + PLAY_TIME_FIELD_NUMBER;
            hash = (53 * hash) + getPlayTime();
        }
        // Unknown fields are mixed in last with factor 29, matching equals, which also compares
        // them.
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * The ByteBuffer, ByteString and byte-array forms go straight to PARSER and report failures as
     * InvalidProtocolBufferException, including a missing active or file_name.
     */
    public static
    TelePlayStateInfo parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return (TelePlayStateInfo) PARSER.parseFrom(data);
    }
    public static
    TelePlayStateInfo parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (TelePlayStateInfo) PARSER.parseFrom(data, extensionRegistry);
    }
    public static
    TelePlayStateInfo parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return (TelePlayStateInfo) PARSER.parseFrom(data);
    }
    public static
    TelePlayStateInfo parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (TelePlayStateInfo) PARSER.parseFrom(data, extensionRegistry);
    }
    public static
    TelePlayStateInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return (TelePlayStateInfo) PARSER.parseFrom(data);
    }
    public static
    TelePlayStateInfo parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (TelePlayStateInfo) PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Stream forms go through parseWithIOException, which lets read errors surface as IOException.
     */
    public static
    TelePlayStateInfo parseFrom(
            InputStream input)
            throws IOException {
        return (TelePlayStateInfo) parseWithIOException(PARSER, input);
    }
    public static
    TelePlayStateInfo parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return (TelePlayStateInfo) parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can share
     * one stream; at end of stream it returns null instead of throwing.
     */
    public static
    TelePlayStateInfo parseDelimitedFrom(InputStream input)
            throws IOException {
        return (TelePlayStateInfo) parseDelimitedWithIOException(PARSER, input);
    }
    public static
    TelePlayStateInfo parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return (TelePlayStateInfo) parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Parses from an already positioned CodedInputStream, consuming until end of input or an
     * end-group tag.
     */
    public static
    TelePlayStateInfo parseFrom(
            CodedInputStream input)
            throws IOException {
        return (TelePlayStateInfo) parseWithIOException(PARSER, input);
    }
    public static
    TelePlayStateInfo parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return (TelePlayStateInfo) parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override public Builder newBuilderForType() {
        return newBuilder();
    }
    /**
     * Starts from the empty shared instance, which toBuilder turns into a fresh Builder with no
     * fields set.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies every set field and the unknown fields of prototype into the new Builder.
     */
    public static Builder newBuilder(TelePlayStateInfo prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override public Builder toBuilder() {
        // The shared empty instance needs no merge; any other message is merged into a fresh
        // Builder, so edits on the Builder never touch this message.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            AbstractMessage.BuilderParent parent) {
        // A Builder with a parent reports its changes to that parent through onChanged.
        return new Builder(parent);
    }
    /*
     * Protobuf type {@code TelePlayStateInfo}
     */
    public static final class Builder extends
            GeneratedMessage.Builder<Builder> implements
            TelePlayStateInfoOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return BleMessage.internal_static_TelePlayStateInfo_descriptor;
        }

        @Override
        public GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
            GeneratedMessage.FieldAccessorTable table = BleMessage.internal_static_TelePlayStateInfo_fieldAccessorTable;
            table.ensureFieldAccessorsInitialized(TelePlayStateInfo.class, Builder.class);
            return table;
        }

        // Construct using TelePlayStateInfo.newBuilder()
        private Builder() {
        }

        private Builder(
                AbstractMessage.BuilderParent parent) {
            super(parent);
        }

        @Override
        public Builder clear() {
            // super.clear drops unknown fields; the rest puts every value and presence bit back to
            // the state of an empty message.
            super.clear();
            bitField0_ = 0;
            active_ = 0;
            fileName_ = "";
            fileOffset_ = 0;
            curRow_ = 0;
            fileStampId_ = 0;
            playTime_ = 0;
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return BleMessage.internal_static_TelePlayStateInfo_descriptor;
        }

        @Override
        public TelePlayStateInfo getDefaultInstanceForType() {
            return TelePlayStateInfo.getDefaultInstance();
        }

        @Override
        public TelePlayStateInfo build() {
            // Unlike buildPartial, fails with UninitializedMessageException when active or
            // file_name is unset.
            TelePlayStateInfo result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public TelePlayStateInfo buildPartial() {
            TelePlayStateInfo result = new TelePlayStateInfo(this);
            // With no bits set the new message already holds every default, so the copy is
            // skipped.
            if (bitField0_ != 0) {
                buildPartial0(result);
            }
            onBuilt();
            return result;
        }

        private void buildPartial0(TelePlayStateInfo result) {
            // Each set field's value and bit are copied; unset fields keep the defaults from the
            // constructor.
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) != 0)) {
                result.active_ = active_;
                to_bitField0_ |= 0x00000001;
            }
            if (((from_bitField0_ & 0x00000002) != 0)) {
                result.fileName_ = fileName_;
                to_bitField0_ |= 0x00000002;
            }
            if (((from_bitField0_ & 0x00000004) != 0)) {
                result.fileOffset_ = fileOffset_;
                to_bitField0_ |= 0x00000004;
            }
            if (((from_bitField0_ & 0x00000008) != 0)) {
                result.curRow_ = curRow_;
                to_bitField0_ |= 0x00000008;
            }
            if (((from_bitField0_ & 0x00000010) != 0)) {
                result.fileStampId_ = fileStampId_;
                to_bitField0_ |= 0x00000010;
            }
            if (((from_bitField0_ & 0x00000020) != 0)) {
                result.playTime_ = playTime_;
                to_bitField0_ |= 0x00000020;
            }
            // ORs the collected bits in one step; result starts with no bits, so this leaves it
            // with the builder's bits.
            result.bitField0_ |= to_bitField0_;
        }

        @Override
        public Builder mergeFrom(Message other) {
            // Messages of this type take the field-by-field path below; any other Message goes to
            // the superclass merge, which works through descriptors.
            if (other instanceof TelePlayStateInfo) {
                return mergeFrom((TelePlayStateInfo)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(TelePlayStateInfo other) {
            // Merging the shared empty instance would change nothing, so the identity check
            // returns early.
            if (other == TelePlayStateInfo.getDefaultInstance()) return this;
            // Only fields set on other overwrite this builder; fields other leaves unset keep
            // their current values here.
            if (other.hasActive()) {
                setActive(other.getActive());
            }
            if (other.hasFileName()) {
                // Copies the stored representation as is (String or ByteString) rather than converting it
                // through getFileName().
                fileName_ = other.fileName_;
                bitField0_ |= 0x00000002;
                onChanged();
            }
            if (other.hasFileOffset()) {
                setFileOffset(other.getFileOffset());
            }
            if (other.hasCurRow()) {
                setCurRow(other.getCurRow());
            }
            if (other.hasFileStampId()) {
                setFileStampId(other.getFileStampId());
            }
            if (other.hasPlayTime()) {
                setPlayTime(other.getPlayTime());
            }
            this.mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // Recomputed on each call, since a builder's fields can change between calls.
            if (!hasActive()) {
                return false;
            }
            if (!hasFileName()) {
                return false;
            }
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // A null registry is refused with NullPointerException before any bytes are read.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at end of input, which ends the loop through case 0.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 8 is field 1 as a varint: (1 << 3) | 0.
                        case 8: {
                            int tmpRaw = input.readEnum();
                            TeleActiveType tmpValue =
                                    TeleActiveType.forNumber(tmpRaw);
                            // A number with no constant, say 5, is not stored in active_; it goes
                            // to the unknown fields as field 1, hasActive stays false, and the
                            // message then fails isInitialized unless a later valid active
                            // arrives.
                            if (tmpValue == null) {
                                mergeUnknownVarintField(1, tmpRaw);
                            } else {
                                active_ = tmpRaw;
                                bitField0_ |= 0x00000001;
                            }
                            break;
                        } // case 8
                        // Tag 18 is field 2 as length-delimited bytes: (2 << 3) | 2. The raw bytes
                        // are kept and decoded only when getFileName is called.
                        case 18: {
                            fileName_ = input.readBytes();
                            bitField0_ |= 0x00000002;
                            break;
                        } // case 18
                        // Tags 24, 32, 40 and 48 are fields 3 to 6 as varints. A field that
                        // repeats in the input is overwritten, so its last occurrence wins.
                        case 24: {
                            fileOffset_ = input.readUInt32();
                            bitField0_ |= 0x00000004;
                            break;
                        } // case 24
                        case 32: {
                            curRow_ = input.readUInt32();
                            bitField0_ |= 0x00000008;
                            break;
                        } // case 32
                        case 40: {
                            fileStampId_ = input.readUInt32();
                            bitField0_ |= 0x00000010;
                            break;
                        } // case 40
                        case 48: {
                            playTime_ = input.readUInt32();
                            bitField0_ |= 0x00000020;
                            break;
                        } // case 48
                        default: {
                            // Any other tag is kept as an unknown field; parseUnknownField returns
                            // false at an end-group tag, which also stops the loop.
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        } // default:
                    } // switch (tag)
                } // while (!done)
            } catch (InvalidProtocolBufferException e) {
                // unwrapIOException rethrows the underlying IOException when the parse error was
                // wrapping one.
                throw e.unwrapIOException();
            } finally {
                // Runs even on failure, so fields read before the error stay in the builder and
                // the change is still reported.
                onChanged();
            } // finally
            return this;
        }

        private int bitField0_;

        /**
         * Holds the raw number, like the message field; setActive stores only numbers of declared
         * constants.
         */
        private int active_ = 0;
        /*
         * 状态类型。
         * active
         * TeleActiveType active = 1;
         * @return Whether the active field is set.
         */
        @Override public boolean hasActive() {
            return ((bitField0_ & 0x00000001) != 0);
        }
        /*
         * 状态类型。
         * active
         * TeleActiveType active = 1;
         */
        @Override public TeleActiveType getActive() {
            TeleActiveType result = TeleActiveType.forNumber(active_);
            return result == null ? TeleActiveType.End : result;
        }
        /*
         * 状态类型。
         * active
         * TeleActiveType active = 1;
         * @param value The active to set.
         * @return This builder for chaining.
         */
        public Builder setActive(TeleActiveType value) {
            // Null is refused with NullPointerException; clearActive is the way to unset the
            // field.
            if (value == null) { throw new NullPointerException(); }
            bitField0_ |= 0x00000001;
            active_ = value.getNumber();
            onChanged(); return this;
        }
        /*
         * 状态类型。
         * active
         * TeleActiveType active = 1;
         * @return This builder for chaining.
         */
        public Builder clearActive() {
            // Clears the bit and restores 0, the number of End, so getActive keeps returning End.
            bitField0_ = (bitField0_ & ~0x00000001);
            active_ = 0;
            onChanged();
            return this;
        }

        /**
         * Holds a String or a ByteString like the message field, but is not volatile.
         */
        private Object fileName_ = "";
        /*
         * 文件名。
         * fileName
         * string file_name = 2;
         * @return Whether the fileName field is set.
         */
        public boolean hasFileName() {
            return ((bitField0_ & 0x00000002) != 0);
        }
        /*
         * 文件名。
         * fileName
         * string file_name = 2;
         * @return The fileName.
         */
        public String getFileName() {
            Object ref = fileName_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String
                        s = bs.toStringUtf8();
                // Same caching as the message getter: bytes that are valid UTF-8 are replaced by
                // their String form.
                if (bs.isValidUtf8()) {
                    fileName_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }
        /*
         * 文件名。
         * fileName
         * string file_name = 2;
         * @return The bytes for fileName.
         */
        public ByteString
        getFileNameBytes() {
            Object ref = fileName_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                fileName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /*
         * 文件名。
         * fileName
         * string file_name = 2;
         * @param value The fileName to set.
         * @return This builder for chaining.
         */
        public Builder setFileName(
                String value) {
            // Stores the String as given; it is encoded to UTF-8 only when bytes are needed, as in
            // getFileNameBytes or when the built message is written.
            if (value == null) { throw new NullPointerException(); }
            fileName_ = value;
            bitField0_ |= 0x00000002;
            onChanged(); return this;
        }
        /*
         * 文件名。
         * fileName
         * string file_name = 2;
         * @param value The bytes for fileName to set.
         * @return This builder for chaining.
         */
        public Builder setFileNameBytes(
                ByteString value) {
            // The bytes are stored without a UTF-8 check; getFileName later decodes them and keeps
            // the ByteString when they are not valid UTF-8.
            if (value == null) { throw new NullPointerException(); }
            fileName_ = value;
            bitField0_ |= 0x00000002;
            onChanged(); return this;
        }
        /*
         * 文件名。
         * fileName
         * string file_name = 2;
         * @return This builder for chaining.
         */
        public Builder clearFileName() {
            // Resets to the empty instance's file name and clears bit 0x02, so build fails until a
            // new name is set.
            fileName_ = getDefaultInstance().getFileName();
            bitField0_ = (bitField0_ & ~0x00000002);
            onChanged();
            return this;
        }

        /**
         * No initializer is needed; Java sets int fields to 0, matching the message default.
         */
        private int fileOffset_ ;
        /*
         * 文件偏移量。
         * fileOffset
         * file_offset = 3;
         * @return Whether the fileOffset field is set.
         */
        @Override
        public boolean hasFileOffset() {
            return ((bitField0_ & 0x00000004) != 0);
        }
        /*
         * 文件偏移量。
         * fileOffset
         * file_offset = 3;
         * @return The fileOffset.
         */
        @Override
        public int getFileOffset() {
            return fileOffset_;
        }
        /*
         * 文件偏移量。
         * fileOffset
         * file_offset = 3;
         * @param value The fileOffset to set.
         * @return This builder for chaining.
         */
        public Builder setFileOffset(int value) {

            // Any int is accepted without a range check; negative values are sent as large
            // unsigned numbers.
            fileOffset_ = value;
            bitField0_ |= 0x00000004;
            onChanged(); return this;
        }
        /*
         * 文件偏移量。
         * fileOffset
         * file_offset = 3;
         * @return This builder for chaining.
         */
        public Builder clearFileOffset() {
            bitField0_ = (bitField0_ & ~0x00000004);
            fileOffset_ = 0;
            onChanged();
            return this;
        }

        private int curRow_ ;
        /*
         * 当前行数。
         * curRow
         * cur_row = 4;
         * @return Whether the curRow field is set.
         */
        @Override
        public boolean hasCurRow() {
            return ((bitField0_ & 0x00000008) != 0);
        }
        /*
         * 当前行数。
         * curRow
         * cur_row = 4;
         * @return The curRow.
         */
        @Override
        public int getCurRow() {
            return curRow_;
        }
        /*
         * 当前行数。
         * curRow
         * cur_row = 4;
         * @param value The curRow to set.
         * @return This builder for chaining.
         */
        public Builder setCurRow(int value) {

            // Any int is accepted; setting 0 still marks cur_row present.
            curRow_ = value;
            bitField0_ |= 0x00000008;
            onChanged(); return this;
        }
        /*
         * 当前行数。
         * curRow
         * cur_row = 4;
         * @return This builder for chaining.
         */
        public Builder clearCurRow() {
            // Clears bit 0x08 and resets the value to 0, so hasCurRow returns false.
            bitField0_ = (bitField0_ & ~0x00000008);
            curRow_ = 0;
            onChanged();
            return this;
        }

        private int fileStampId_ ;
        /*
         * fileStampId
         * file_stamp_id = 5;
         * @return Whether the fileStampId field is set.
         */
        @Override
        public boolean hasFileStampId() {
            return ((bitField0_ & 0x00000010) != 0);
        }
        /*
         * fileStampId
         * file_stamp_id = 5;
         * @return The fileStampId.
         */
        @Override
        public int getFileStampId() {
            return fileStampId_;
        }
        /*
         * fileStampId
         * file_stamp_id = 5;
         * @param value The fileStampId to set.
         * @return This builder for chaining.
         */
        public Builder setFileStampId(int value) {

            // Sets bit 0x10 together with the value, so hasFileStampId returns true from here on.
            fileStampId_ = value;
            bitField0_ |= 0x00000010;
            onChanged(); return this;
        }
        /*
         * fileStampId
         * file_stamp_id = 5;
         * @return This builder for chaining.
         */
        public Builder clearFileStampId() {
            bitField0_ = (bitField0_ & ~0x00000010);
            fileStampId_ = 0;
            onChanged();
            return this;
        }

        private int playTime_ ;
        /*
         * playTime
         * play_time = 6;
         * @return Whether the playTime field is set.
         */
        @Override
        public boolean hasPlayTime() {
            return ((bitField0_ & 0x00000020) != 0);
        }
        /*
         * playTime
         * play_time = 6;
         * @return The playTime.
         */
        @Override
        public int getPlayTime() {
            return playTime_;
        }
        /*
         * playTime
         * play_time = 6;
         * @param value The playTime to set.
         * @return This builder for chaining.
         */
        public Builder setPlayTime(int value) {

            // Sets bit 0x20 together with the value; play_time is not required, so build succeeds
            // without it.
            playTime_ = value;
            bitField0_ |= 0x00000020;
            onChanged(); return this;
        }
        /*
         * playTime
         * play_time = 6;
         * @return This builder for chaining.
         */
        public Builder clearPlayTime() {
            bitField0_ = (bitField0_ & ~0x00000020);
            playTime_ = 0;
            onChanged();
            return this;
        }
    }

    /**
     * The single empty message, with all bits clear and every getter returning its default;
     * mergeFrom and toBuilder recognize it by identity.
     */
    private static final TelePlayStateInfo DEFAULT_INSTANCE;
    static {
        // Fails class initialization if the protobuf runtime on the classpath does not accept the
        // version given by these arguments.
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", TelePlayStateInfo.class.getName());
        // The shared empty instance is created after the RuntimeVersion call in this static block.
        // newBuilder() and the parser start from it.
        DEFAULT_INSTANCE = new TelePlayStateInfo();
    }

    public static TelePlayStateInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * parsePartialFrom yields messages that may lack required fields; AbstractParser's parseFrom
     * methods then reject results missing active or file_name.
     */
    private static final Parser
    PARSER = new AbstractParser() {
        @Override
        public TelePlayStateInfo parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // On any failure the partial state is built and then discarded before rethrowing. The
            // IOException and UninitializedMessageException paths are converted to InvalidProtocolBufferException, so callers see a single exception
            // type.
            Builder builder = newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                builder.buildPartial();
                throw e;
            } catch (UninitializedMessageException e) {
                InvalidProtocolBufferException invalid = e.asInvalidProtocolBufferException();
                builder.buildPartial();
                throw invalid;
            } catch (IOException e) {
                InvalidProtocolBufferException invalid = new InvalidProtocolBufferException(e.getMessage(), e);
                builder.buildPartial();
                throw invalid;
            }
            // No required-field check here; that check is left to the parseFrom callers.
            return builder.buildPartial();
        }
    };

    /**
     * The same parser instance used by every parseFrom and parseDelimitedFrom method above.
     */
    public static Parser
    parser() {
        return PARSER;
    }

    @Override
    public Parser
    getParserForType() {
        return PARSER;
    }

    @Override
    public TelePlayStateInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
