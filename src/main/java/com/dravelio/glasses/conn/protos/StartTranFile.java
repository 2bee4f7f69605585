/*
 * Defines a protobuf message that carries a file type from the nested FileType enum, a file size,
 * a file name, two stamp ids, a line count and a repeated list of line text offsets. Messages are
 * immutable once built: the nested Builder's setters record each field and set a presence bit, and
 * buildPartial copies the set fields and bits onto a new message. PARSER reads wire bytes by
 * running Builder.mergeFrom(CodedInputStream) on a fresh builder. Type, file size and file name
 * are required, so isInitialized() and build() reject a message missing any of them. The message
 * caches its serialized size and hash code after the first computation.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.Internal;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Protobuf type {@code StartTranFile}
 */
public final class StartTranFile extends
        GeneratedMessage implements
        StartTranFileOrBuilder {
private static final long serialVersionUID = 0L;
  static {
    // Runs at class load and fails loading if the protobuf runtime on the classpath cannot serve
    // code built for the version given in these arguments.
    RuntimeVersion.validateProtobufGencodeVersion(
      RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "",
      StartTranFile.class.getName());
  }
  // Use StartTranFile.newBuilder() to construct.
  private StartTranFile(GeneratedMessage.Builder builder) {
    // Used by Builder.buildPartial; fields start at their defaults here and buildPartial0 then
    // copies in whatever the builder had set.
    super(builder);
  }
  /**
   * Used only to create DEFAULT_INSTANCE, so every field holds its default and no presence bit is
   * set.
   */
  private StartTranFile() {
    type_ = 0;
    fileName_ = "";
    lineTextOffsets_ =
        emptyIntList();
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    // The descriptor is owned by BleMessage and shared by this class, its Builder and the FileType
    // enum.
    return BleMessage.internal_static_StartTranFile_descriptor;
  }

  @Override
  public GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    GeneratedMessage.FieldAccessorTable table = BleMessage.internal_static_StartTranFile_fieldAccessorTable;
    // Reflection-based access such as getField goes through this table, which is set up on first
    // use for both the message and Builder classes.
    table.ensureFieldAccessorsInitialized(StartTranFile.class, Builder.class);
    return table;
  }

  /**
   * Protobuf enum {@code StartTranFile.FileType}
   */
  public enum FileType
      implements ProtocolMessageEnum {
    /**
     * <code>None = 0;</code>
     */
    None(0),
    /**
     * <code>Fw = 1;</code>
     */
    Fw(1),
    /**
     * <code>Ui = 2;</code>
     */
    Ui(2),
    /**
     * <code>Tele = 3;</code>
     */
    Tele(3),
    /**
     * Declaration order must match the order of values in the enum descriptor, because
     * getValueDescriptor and valueOf(EnumValueDescriptor) index by ordinal and descriptor index.
     */
    ;

    /**
     * <code>None = 0;</code>
     */
    public static final int None_VALUE = 0;
    /**
     * <code>Fw = 1;</code>
     */
    public static final int Fw_VALUE = 1;
    /**
     * <code>Ui = 2;</code>
     */
    public static final int Ui_VALUE = 2;
    /**
     * <code>Tele = 3;</code>
     */
    public static final int Tele_VALUE = 3;

    @Override
    public final int getNumber() {
      return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static FileType valueOf(int value) {
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static FileType forNumber(int value) {
      // Returns null for any number outside 0 to 3; callers such as getType and the parser rely on
      // that null to detect unknown values.
      switch (value) {
        case 0: return None;
        case 1: return Fw;
        case 2: return Ui;
        case 3: return Tele;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap
        internalGetValueMap() {
      return internalValueMap;
    }
    static {
      RuntimeVersion.validateProtobufGencodeVersion(
        RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "",
        FileType.class.getName());
    }
    /**
     * Lets protobuf map wire numbers to constants without reflection; it only delegates to
     * forNumber, so unknown numbers also give null here.
     */
    private static final Internal.EnumLiteMap
        internalValueMap =
          new Internal.EnumLiteMap() {
            @Override
            public FileType findValueByNumber(int number) {
              return FileType.forNumber(number);
            }
          };

    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      // Uses ordinal() as an index into the descriptor's value list, e.g. Ui has ordinal 2 and
      // maps to the third value.
      return getDescriptor().getValues().get(ordinal());
    }

    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // The enum is the first, index 0, nested enum type of the StartTranFile descriptor.
      return StartTranFile.getDescriptor().getEnumTypes().get(0);
    }

    private static final FileType[] VALUES = values();

    public static FileType valueOf(
        Descriptors.EnumValueDescriptor desc) {
      // A descriptor from another enum type is rejected, since its index would point into the
      // wrong VALUES array.
      if (desc.getType() == getDescriptor()) {
        return VALUES[desc.getIndex()];
      }
      kotlin.jvm.internal.Intrinsics.throwIllegalArgument(
        "EnumValueDescriptor is not for this type.");
      return null;
    }

    private final int value;

    FileType(int value) {
      this.value = value;
    }
  }

  /**
   * Presence bits for the optional and required scalar fields: 0x01 type, 0x02 file size, 0x04
   * file name, 0x08 file stamp id, 0x10 update stamp id, 0x20 total lines; the repeated offsets
   * have no bit on the message.
   */
  private int bitField0_;
  public static final int TYPE_FIELD_NUMBER = 1;
  private int type_ = 0;
  @Override public boolean hasType() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  @Override public FileType getType() {
    // type_ holds a raw wire number, so any number forNumber does not know is reported as None
    // instead of null; the parser never stores such a number here.
    FileType result = FileType.forNumber(type_);
    return result == null ? FileType.None : result;
  }

  public static final int FILE_SIZE_FIELD_NUMBER = 2;
  /**
   * Carried as uint32 on the wire, so values above Integer.MAX_VALUE show up as negative ints,
   * e.g. 4294967295 reads back as -1.
   */
  private int fileSize_ = 0;
  @Override
  public boolean hasFileSize() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  @Override
  public int getFileSize() {
    return fileSize_;
  }

  public static final int FILE_NAME_FIELD_NUMBER = 3;
  /**
   * Holds either a String or a UTF-8 ByteString; whichever form is asked for is cached in place,
   * and volatile makes the swapped reference visible to other threads.
   */
  @SuppressWarnings("serial")
  private volatile Object fileName_ = "";
  @Override
  public boolean hasFileName() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  @Override
  public String getFileName() {
    Object ref = fileName_;
    // A parsed message starts with raw bytes; decoding happens on the first call here.
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      // Only valid UTF-8 replaces the cached bytes, so malformed input keeps its exact bytes for
      // re-serialization and is decoded again, with replacement characters, on each call.
      if (bs.isValidUtf8()) {
        fileName_ = s;
      }
      return s;
    }
  }
  @Override
  public ByteString
      getFileNameBytes() {
    Object ref = fileName_;
    // A String is encoded once and the bytes are cached, which writeTo and getSerializedSize
    // benefit from.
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

  public static final int FILE_STAMP_ID_FIELD_NUMBER = 4;
  private int fileStampId_ = 0;
  @Override
  public boolean hasFileStampId() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  @Override
  public int getFileStampId() {
    return fileStampId_;
  }

  public static final int UPDATE_STAMP_ID_FIELD_NUMBER = 5;
  private int updateStampId_ = 0;
  @Override
  public boolean hasUpdateStampId() {
    return ((bitField0_ & 0x00000010) != 0);
  }
  @Override
  public int getUpdateStampId() {
    return updateStampId_;
  }

  public static final int TOTAL_LINES_FIELD_NUMBER = 6;
  private int totalLines_ = 0;
  @Override
  public boolean hasTotalLines() {
    return ((bitField0_ & 0x00000020) != 0);
  }
  @Override
  public int getTotalLines() {
    return totalLines_;
  }

  public static final int LINE_TEXT_OFFSETS_FIELD_NUMBER = 7;
  /**
   * Immutable after construction; the builder freezes its list before sharing it here.
   */
  @SuppressWarnings("serial")
  private Internal.IntList lineTextOffsets_ =
      emptyIntList();
  @Override
  public List<Integer>
      getLineTextOffsetsList() {
    return lineTextOffsets_;
  }
  @Override
  public int getLineTextOffsetsCount() {
    return lineTextOffsets_.size();
  }
  @Override
  public int getLineTextOffsets(int index) {
    return lineTextOffsets_.getInt(index);
  }

  /**
   * Tri-state cache: -1 not yet checked, 0 missing a required field, 1 complete; a built message
   * cannot change, so the first answer stays valid.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    if (!hasType()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasFileSize()) {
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
    // Fields are written in ascending field-number order and only when their presence bit is set,
    // so an unset field costs no bytes even if it holds a value.
    if (((bitField0_ & 0x00000001) != 0)) {
      output.writeEnum(1, type_);
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      output.writeUInt32(2, fileSize_);
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      writeString(output, 3, fileName_);
    }
    if (((bitField0_ & 0x00000008) != 0)) {
      output.writeUInt32(4, fileStampId_);
    }
    if (((bitField0_ & 0x00000010) != 0)) {
      output.writeUInt32(5, updateStampId_);
    }
    if (((bitField0_ & 0x00000020) != 0)) {
      output.writeUInt32(6, totalLines_);
    }
    // Offsets are written unpacked, each with its own field-7 varint tag, so an empty list writes
    // nothing.
    for (int i = 0; i < lineTextOffsets_.size(); i++) {
      output.writeUInt32(7, lineTextOffsets_.getInt(i));
    }
    // Fields the parser did not recognize, including unknown FileType numbers, are written back
    // after the known fields so they survive a round trip.
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    // -1 means not computed yet; the cached size is valid because the message is immutable.
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) != 0)) {
      size += CodedOutputStream
        .computeEnumSize(1, type_);
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      size += CodedOutputStream
        .computeUInt32Size(2, fileSize_);
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      size += computeStringSize(3, fileName_);
    }
    if (((bitField0_ & 0x00000008) != 0)) {
      size += CodedOutputStream
        .computeUInt32Size(4, fileStampId_);
    }
    if (((bitField0_ & 0x00000010) != 0)) {
      size += CodedOutputStream
        .computeUInt32Size(5, updateStampId_);
    }
    if (((bitField0_ & 0x00000020) != 0)) {
      size += CodedOutputStream
        .computeUInt32Size(6, totalLines_);
    }
    {
      int dataSize = 0;
      for (int i = 0; i < lineTextOffsets_.size(); i++) {
        dataSize += CodedOutputStream
          .computeUInt32SizeNoTag(lineTextOffsets_.getInt(i));
      }
      size += dataSize;
      // Each unpacked element carries a one-byte tag, since field 7 with varint wire type fits in
      // one byte; e.g. offsets 5 and 300 take 1 + 2 data bytes plus 2 tag bytes, 5 bytes in all.
      size += 1 * getLineTextOffsetsList().size();
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    // Fields are compared presence first, then value, so an unset field and one explicitly set to
    // its default value are not equal.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof StartTranFile)) {
      // Other message types are left to the base class comparison.
      return super.equals(obj);
    }
    StartTranFile other = (StartTranFile) obj;

    if (hasType() != other.hasType()) return false;
    if (hasType()) {
      if (type_ != other.type_) return false;
    }
    if (hasFileSize() != other.hasFileSize()) return false;
    if (hasFileSize()) {
      if (getFileSize()
          != other.getFileSize()) return false;
    }
    if (hasFileName() != other.hasFileName()) return false;
    if (hasFileName()) {
      // Compares decoded strings, so two messages holding the same name as String in one and bytes
      // in the other still compare equal.
      if (!getFileName()
          .equals(other.getFileName())) return false;
    }
    if (hasFileStampId() != other.hasFileStampId()) return false;
    if (hasFileStampId()) {
      if (getFileStampId()
          != other.getFileStampId()) return false;
    }
    if (hasUpdateStampId() != other.hasUpdateStampId()) return false;
    if (hasUpdateStampId()) {
      if (getUpdateStampId()
          != other.getUpdateStampId()) return false;
    }
    if (hasTotalLines() != other.hasTotalLines()) return false;
    if (hasTotalLines()) {
      if (getTotalLines()
          != other.getTotalLines()) return false;
    }
    if (!getLineTextOffsetsList()
        .equals(other.getLineTextOffsetsList())) return false;
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Zero means not yet computed; a hash that truly comes out as 0 is simply recomputed on each
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Each set field mixes in its field number before its value, so equal values in different
    // fields give different hashes; this must stay consistent with equals.
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasType()) {
      hash = (37 * hash) + TYPE_FIELD_NUMBER;
      hash = (53 * hash) + type_;
    }
    if (hasFileSize()) {
      hash = (37 * hash) + FILE_SIZE_FIELD_NUMBER;
      hash = (53 * hash) + getFileSize();
    }
    if (hasFileName()) {
      hash = (37 * hash) + FILE_NAME_FIELD_NUMBER;
      hash = (53 * hash) + getFileName().hashCode();
    }
    if (hasFileStampId()) {
      hash = (37 * hash) + FILE_STAMP_ID_FIELD_NUMBER;
      hash = (53 * hash) + getFileStampId();
    }
    if (hasUpdateStampId()) {
      hash = (37 * hash) + UPDATE_STAMP_ID_FIELD_NUMBER;
      hash = (53 * hash) + getUpdateStampId();
    }
    if (hasTotalLines()) {
      hash = (37 * hash) + TOTAL_LINES_FIELD_NUMBER;
      hash = (53 * hash) + getTotalLines();
    }
    if (getLineTextOffsetsCount() > 0) {
      hash = (37 * hash) + LINE_TEXT_OFFSETS_FIELD_NUMBER;
      hash = (53 * hash) + getLineTextOffsetsList().hashCode();
    }
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static StartTranFile parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    // Every parseFrom and parseDelimitedFrom overload goes through PARSER; the AbstractParser
    // entry points also reject messages missing a required field.
    return PARSER.parseFrom(data);
  }
  public static StartTranFile parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static StartTranFile parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static StartTranFile parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static StartTranFile parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static StartTranFile parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static StartTranFile parseFrom(InputStream input)
      throws IOException {
    return parseWithIOException(PARSER, input);
  }
  public static StartTranFile parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static StartTranFile parseDelimitedFrom(InputStream input)
      throws IOException {
    // Expects a varint length prefix before the message bytes, so several messages can be read one
    // after another from one stream.
    return parseDelimitedWithIOException(PARSER, input);
  }

  public static StartTranFile parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }

  public static StartTranFile parseFrom(
      CodedInputStream input)
      throws IOException {
    return parseWithIOException(PARSER, input);
  }
  public static StartTranFile parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // The default instance's toBuilder returns an empty Builder without merging anything.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(StartTranFile prototype) {
    // Only fields set in the prototype are copied; offsets are appended to the new builder's empty
    // list.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // A default instance needs no merge because it has no set fields or offsets; any other message
    // is copied into the new builder through mergeFrom.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      AbstractMessage.BuilderParent parent) {
    // Used when this message sits inside another builder, so changes here can notify the parent.
    return new Builder(parent);
  }
  /**
   * Protobuf type {@code StartTranFile}
   */
  public static final class Builder extends
      GeneratedMessage.Builder<Builder> implements
      StartTranFileOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return BleMessage.internal_static_StartTranFile_descriptor;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      GeneratedMessage.FieldAccessorTable table = BleMessage.internal_static_StartTranFile_fieldAccessorTable;
      table.ensureFieldAccessorsInitialized(StartTranFile.class, Builder.class);
      return table;
    }

    // Construct using StartTranFile.newBuilder()
    private Builder() {

    }

    private Builder(
        AbstractMessage.BuilderParent parent) {
      super(parent);

    }
    @Override
    public Builder clear() {
      // Resets inherited state such as unknown fields before the local fields and every presence
      // bit.
      super.clear();
      bitField0_ = 0;
      type_ = 0;
      fileSize_ = 0;
      fileName_ = "";
      fileStampId_ = 0;
      updateStampId_ = 0;
      totalLines_ = 0;
      lineTextOffsets_ = emptyIntList();
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return BleMessage.internal_static_StartTranFile_descriptor;
    }

    @Override
    public StartTranFile getDefaultInstanceForType() {
      return StartTranFile.getDefaultInstance();
    }

    @Override
    public StartTranFile build() {
      // Builds first and checks afterwards, so the exception can name the missing required fields
      // of the result.
      StartTranFile result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public StartTranFile buildPartial() {
      StartTranFile result = new StartTranFile(this);
      // With no bits set nothing has been assigned, and the new message already holds defaults.
      if (bitField0_ != 0) { buildPartial0(result); }
      onBuilt();
      return result;
    }

    private void buildPartial0(StartTranFile result) {
      // Only fields whose presence bit is set in the builder are copied, and only those bits are
      // set on the result.
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        result.type_ = type_;
        to_bitField0_ |= 0x00000001;
      }
      if (((from_bitField0_ & 0x00000002) != 0)) {
        result.fileSize_ = fileSize_;
        to_bitField0_ |= 0x00000002;
      }
      if (((from_bitField0_ & 0x00000004) != 0)) {
        result.fileName_ = fileName_;
        to_bitField0_ |= 0x00000004;
      }
      if (((from_bitField0_ & 0x00000008) != 0)) {
        result.fileStampId_ = fileStampId_;
        to_bitField0_ |= 0x00000008;
      }
      if (((from_bitField0_ & 0x00000010) != 0)) {
        result.updateStampId_ = updateStampId_;
        to_bitField0_ |= 0x00000010;
      }
      if (((from_bitField0_ & 0x00000020) != 0)) {
        result.totalLines_ = totalLines_;
        to_bitField0_ |= 0x00000020;
      }
      if (((from_bitField0_ & 0x00000040) != 0)) {
        // Frozen before sharing so the builder and the message can hold the same list; any later
        // builder edit first makes a private copy through ensureLineTextOffsetsIsMutable.
        lineTextOffsets_.makeImmutable();
        result.lineTextOffsets_ = lineTextOffsets_;
      }
      result.bitField0_ |= to_bitField0_;
    }

    @Override
    public Builder mergeFrom(Message other) {
      // A message of the same type takes the field-by-field path; other messages go through the
      // base class's reflective merge.
      if (other instanceof StartTranFile) {
        return mergeFrom((StartTranFile)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(StartTranFile other) {
      // Merging the default instance would change nothing, so it returns at once.
      if (other == StartTranFile.getDefaultInstance()) return this;
      // Set scalar fields in other overwrite this builder's values, unset ones leave them as they
      // are.
      if (other.hasType()) {
        setType(other.getType());
      }
      if (other.hasFileSize()) {
        setFileSize(other.getFileSize());
      }
      if (other.hasFileName()) {
        // Copies the raw String or ByteString as held, so no UTF-8 decoding happens during the
        // merge.
        fileName_ = other.fileName_;
        bitField0_ |= 0x00000004;
        onChanged();
      }
      if (other.hasFileStampId()) {
        setFileStampId(other.getFileStampId());
      }
      if (other.hasUpdateStampId()) {
        setUpdateStampId(other.getUpdateStampId());
      }
      if (other.hasTotalLines()) {
        setTotalLines(other.getTotalLines());
      }
      // Repeated offsets are appended, not replaced; e.g. merging [3, 4] into [1] gives [1, 3, 4].
      if (!other.lineTextOffsets_.isEmpty()) {
        if (lineTextOffsets_.isEmpty()) {
          // An empty list can simply take other's list; it is frozen so a later add copies instead
          // of changing other's data.
          lineTextOffsets_ = other.lineTextOffsets_;
          lineTextOffsets_.makeImmutable();
          bitField0_ |= 0x00000040;
        } else {
          ensureLineTextOffsetsIsMutable();
          lineTextOffsets_.addAll(other.lineTextOffsets_);
        }
        onChanged();
      }
      // Unknown fields are merged too, keeping data from newer or unrecognized wire input.
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // Unlike the message's check, this one is not cached, since builder fields can still change.
      if (!hasType()) {
        return false;
      }
      if (!hasFileSize()) {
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
      // An explicit null registry is rejected before any bytes are read.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          // Each tag is the field number shifted left by 3 plus the wire type, e.g. field 3 as
          // length-delimited is 3 * 8 + 2 = 26; tag 0 marks the end of input.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 8: {
              int tmpRaw = input.readEnum();
              FileType tmpValue =
                  FileType.forNumber(tmpRaw);
              // An unknown enum number, e.g. 9, is kept as an unknown varint field 1 and type
              // stays unset, so a message with only that value fails the required-field check.
              if (tmpValue == null) {
                mergeUnknownVarintField(1, tmpRaw);
              } else {
                type_ = tmpRaw;
                bitField0_ |= 0x00000001;
              }
              break;
            } // case 8
            case 16: {
              fileSize_ = input.readUInt32();
              bitField0_ |= 0x00000002;
              break;
            } // case 16
            case 26: {
              // Stored as raw bytes; getFileName decodes them on first request.
              fileName_ = input.readBytes();
              bitField0_ |= 0x00000004;
              break;
            } // case 26
            case 32: {
              fileStampId_ = input.readUInt32();
              bitField0_ |= 0x00000008;
              break;
            } // case 32
            case 40: {
              updateStampId_ = input.readUInt32();
              bitField0_ |= 0x00000010;
              break;
            } // case 40
            case 48: {
              totalLines_ = input.readUInt32();
              bitField0_ |= 0x00000020;
              break;
            } // case 48
            case 56: {
              // Unpacked element: one offset per tag, appended in wire order.
              int v = input.readUInt32();
              ensureLineTextOffsetsIsMutable();
              lineTextOffsets_.addInt(v);
              break;
            } // case 56
            case 58: {
              // packed form of field 7
              int limit = input.pushLimit(input.readRawVarint32());
              ensureLineTextOffsetsIsMutable();
              while (input.getBytesUntilLimit() > 0) {
                lineTextOffsets_.addInt(input.readUInt32());
              }
              input.popLimit(limit);
              break;
            } // case 58
            default: {
              // Unrecognized tags go to the unknown-field set; a false return, as for an end-group
              // tag, stops parsing here.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true;
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (InvalidProtocolBufferException e) {
        // If the parse error wrapped an I/O failure, the underlying IOException is thrown instead.
        throw e.unwrapIOException();
      } finally {
        // Runs on success and on failure, so parent builders are notified of any fields already
        // merged.
        onChanged();
      } // finally
      return this;
    }
    /**
     * Same bit layout as the message, plus 0x40, which marks that the offsets list has been
     * touched and must be copied into the built message.
     */
    private int bitField0_;

    private int type_ = 0;
    @Override public boolean hasType() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    @Override
    public FileType getType() {
      FileType result = FileType.forNumber(type_);
      return result == null ? FileType.None : result;
    }
    public Builder setType(FileType value) {
      // Null is rejected; to unset the type the presence bit must be cleared instead.
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      type_ = value.getNumber();
      onChanged();
      return this;
    }

    private int fileSize_ ;
    @Override
    public boolean hasFileSize() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    @Override
    public int getFileSize() {
      return fileSize_;
    }
    /**
     * Any int is accepted, negative values standing for uint32 values above Integer.MAX_VALUE.
     */
    public Builder setFileSize(int value) {

      fileSize_ = value;
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }

    private Object fileName_ = "";
    @Override
    public boolean hasFileName() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    @Override
    public String getFileName() {
      Object ref = fileName_;
      // Same lazy decode as on the message: valid UTF-8 is cached as a String, malformed bytes
      // stay as bytes.
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          fileName_ = s;
        }
        return s;
      } else {
        return (String) ref;
      }
    }
    @Override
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
    /**
     * Stores the String as given and defers UTF-8 encoding until bytes are requested.
     */
    public Builder setFileName(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      fileName_ = value;
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }
    /**
     * Accepts the bytes without UTF-8 validation; a malformed name is only noticed when decoded by
     * getFileName.
     */
    public Builder setFileNameBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      fileName_ = value;
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }
    public Builder clearFileName() {
      // Restores the default empty name and clears the bit, so hasFileName turns false and build()
      // will fail until a name is set again.
      fileName_ = getDefaultInstance().getFileName();
      bitField0_ = (bitField0_ & ~0x00000004);
      onChanged();
      return this;
    }

    private int fileStampId_ ;
    @Override
    public boolean hasFileStampId() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    @Override
    public int getFileStampId() {
      return fileStampId_;
    }
    public Builder setFileStampId(int value) {

      fileStampId_ = value;
      bitField0_ |= 0x00000008;
      onChanged();
      return this;
    }

    private int updateStampId_ ;
    @Override
    public boolean hasUpdateStampId() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    @Override
    public int getUpdateStampId() {
      return updateStampId_;
    }
    public Builder setUpdateStampId(int value) {

      updateStampId_ = value;
      bitField0_ |= 0x00000010;
      onChanged();
      return this;
    }

    private int totalLines_ ;
    @Override
    public boolean hasTotalLines() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    @Override
    public int getTotalLines() {
      return totalLines_;
    }
    public Builder setTotalLines(int value) {

      totalLines_ = value;
      bitField0_ |= 0x00000020;
      onChanged();
      return this;
    }

    private Internal.IntList lineTextOffsets_ = emptyIntList();
    /**
     * Copies the list only if it is frozen, as after buildPartial, a merge, or
     * getLineTextOffsetsList, so shared lists are never changed in place.
     */
    private void ensureLineTextOffsetsIsMutable() {
      Internal.IntList tmp = lineTextOffsets_;
      if (!tmp.isModifiable()) {
        lineTextOffsets_ = makeMutableCopy(tmp);
      }
      bitField0_ |= 0x00000040;
    }
    @Override
    public List<Integer>
        getLineTextOffsetsList() {
      // Freezes the list so the caller cannot modify the builder through it; the next edit makes a
      // fresh copy.
      lineTextOffsets_.makeImmutable();
      return lineTextOffsets_;
    }
    @Override
    public int getLineTextOffsetsCount() {
      return lineTextOffsets_.size();
    }
    @Override
    public int getLineTextOffsets(int index) {
      return lineTextOffsets_.getInt(index);
    }
    /**
     * The index must lie within the current count; this replaces an element and never appends one.
     */
    public Builder setLineTextOffsets(
        int index, int value) {

      ensureLineTextOffsetsIsMutable();
      lineTextOffsets_.setInt(index, value);
      bitField0_ |= 0x00000040;
      onChanged();
      return this;
    }
    public Builder addLineTextOffsets(int value) {

      ensureLineTextOffsetsIsMutable();
      lineTextOffsets_.addInt(value);
      bitField0_ |= 0x00000040;
      onChanged();
      return this;
    }
    public Builder addAllLineTextOffsets(
        Iterable<? extends Integer> values) {
      ensureLineTextOffsetsIsMutable();
      // Adds every value in iteration order after making the list private to this builder.
      AbstractMessageLite.Builder.addAll(
          values, lineTextOffsets_);
      bitField0_ |= 0x00000040;
      onChanged();
      return this;
    }
    public Builder clearLineTextOffsets() {
      // Drops the list and its bit, so the next built message gets the shared empty list.
      lineTextOffsets_ = emptyIntList();
      bitField0_ = (bitField0_ & ~0x00000040);
      onChanged();
      return this;
    }
  }

  private static final StartTranFile DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new StartTranFile();
  }

  public static StartTranFile getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Parsing never checks required fields itself; each failure is rethrown as
   * InvalidProtocolBufferException, with other I/O errors wrapped with their message.
   */
  private static final Parser<StartTranFile>
      PARSER = new AbstractParser<StartTranFile>() {
    @Override
    public StartTranFile parsePartialFrom(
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
        InvalidProtocolBufferException wrapped = e.asInvalidProtocolBufferException();
        builder.buildPartial();
        throw wrapped;
      } catch (IOException e) {
        InvalidProtocolBufferException wrapped =
            new InvalidProtocolBufferException(e.getMessage(), e);
        builder.buildPartial();
        throw wrapped;
      }
      // Returns whatever was read even if required fields are missing; the callers decide whether
      // that is acceptable.
      return builder.buildPartial();
    }
  };

  public static Parser<StartTranFile> parser() {
    return PARSER;
  }

  @Override
  public Parser<StartTranFile> getParserForType() {
    return PARSER;
  }

  @Override
  public StartTranFile getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
