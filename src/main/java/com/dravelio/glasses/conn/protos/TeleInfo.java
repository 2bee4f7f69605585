package com.dravelio.glasses.conn.protos;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.Descriptors;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import app.common.FileExistenceChecker;

/**
 * Message with three required int32 fields (1 to 3), a repeated string (4), an optional int32 (5)
 * and two repeated int32 lists (6, 7). The class has no setters; values come from Builder or from
 * PARSER.
 */
public final class TeleInfo extends GeneratedMessage
    implements TeleInfoOrBuilder {
  private static final long serialVersionUID = 0L;
  static {
    RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", TeleInfo.class.getName());
  }
  // Use TeleInfo.newBuilder() to construct.
  private TeleInfo(GeneratedMessage.Builder builder) {
    super(builder);
  }
  /**
   * Used for DEFAULT_INSTANCE: all scalars 0, no presence bits, all three lists empty.
   */
  private TeleInfo() {
    fileNameArray_ = LazyStringArrayList.emptyList();
    createStampIdArray_ = GeneratedMessage.emptyIntList();
    updateStampIdArray_ = GeneratedMessage.emptyIntList();
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    return BleMessage.internal_static_TeleInfo_descriptor;
  }

  @Override
  public GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    GeneratedMessage.FieldAccessorTable fieldAccessorTable = BleMessage.internal_static_TeleInfo_fieldAccessorTable;
    fieldAccessorTable.ensureFieldAccessorsInitialized(
        TeleInfo.class, Builder.class);
    return fieldAccessorTable;
  }

  /**
   * Message presence bits: 0x01 supportFileCount, 0x02 supportFileSize, 0x04 supportDisplayLen,
   * 0x08 supportPageLines. Repeated fields have no bit here; a list counts as present only when it
   * is non-empty.
   */
  private int bitField0_;
  public static final int SUPPORT_FILE_COUNT_FIELD_NUMBER = 1;
  private int supportFileCount_ = 0;
  /**
   * required int32 supportFileCount = 1;
   * @return Whether the supportFileCount field is set.
   */
  @Override
  public boolean hasSupportFileCount() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * required int32 supportFileCount = 1;
   * @return The supportFileCount.
   */
  @Override
  public int getSupportFileCount() {
    return supportFileCount_;
  }

  public static final int SUPPORT_FILE_SIZE_FIELD_NUMBER = 2;
  private int supportFileSize_ = 0;
  /**
   * required int32 supportFileSize = 2;
   * @return Whether the supportFileSize field is set.
   */
  @Override
  public boolean hasSupportFileSize() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * required int32 supportFileSize = 2;
   * @return The supportFileSize.
   */
  @Override
  public int getSupportFileSize() {
    return supportFileSize_;
  }

  public static final int SUPPORT_DISPLAY_LEN_FIELD_NUMBER = 3;
  private int supportDisplayLen_ = 0;
  /**
   * required int32 supportDisplayLen = 3;
   * @return Whether the supportDisplayLen field is set.
   */
  @Override
  public boolean hasSupportDisplayLen() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * required int32 supportDisplayLen = 3;
   * @return The supportDisplayLen.
   */
  @Override
  public int getSupportDisplayLen() {
    return supportDisplayLen_;
  }

  public static final int FILE_NAME_ARRAY_FIELD_NUMBER = 4;
  @SuppressWarnings("serial")
  private LazyStringArrayList fileNameArray_ =
      LazyStringArrayList.emptyList();
  /**
   * repeated string fileNameArray = 4;
   * @return A list containing the fileNameArray.
   */
  @Override
  public ProtocolStringList
      getFileNameArrayList() {
    return fileNameArray_;
  }
  /**
   * repeated string fileNameArray = 4;
   * @return The count of fileNameArray.
   */
  @Override
  public int getFileNameArrayCount() {
    return fileNameArray_.size();
  }
  /**
   * repeated string fileNameArray = 4;
   * @param index The index of the element to return.
   * @return The fileNameArray at the given index.
   */
  @Override
  public String getFileNameArray(int index) {
    return fileNameArray_.get(index);
  }
  /**
   * repeated string fileNameArray = 4;
   * @param index The index of the value to return.
   * @return The bytes of the fileNameArray at the given index.
   */
  @Override
  public ByteString
      getFileNameArrayBytes(int index) {
    return fileNameArray_.getByteString(index);
  }

  public static final int SUPPORT_PAGE_LINES_FIELD_NUMBER = 5;
  private int supportPageLines_ = 0;
  /**
   * optional int32 supportPageLines = 5;
   * @return Whether the supportPageLines field is set.
   */
  @Override
  public boolean hasSupportPageLines() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  /**
   * optional int32 supportPageLines = 5;
   * @return The supportPageLines.
   */
  @Override
  public int getSupportPageLines() {
    return supportPageLines_;
  }

  public static final int CREATE_STAMP_ID_ARRAY_FIELD_NUMBER = 6;
  @SuppressWarnings("serial")
  private Internal.IntList createStampIdArray_ =
      GeneratedMessage.emptyIntList();
  /**
   * repeated int32 createStampIdArray = 6;
   * @return A list containing the createStampIdArray.
   */
  @Override
  public List<Integer>
      getCreateStampIdArrayList() {
    return createStampIdArray_;
  }
  /**
   * repeated int32 createStampIdArray = 6;
   * @return The count of createStampIdArray.
   */
  @Override
  public int getCreateStampIdArrayCount() {
    return createStampIdArray_.size();
  }
  /**
   * repeated int32 createStampIdArray = 6;
   * @param index The index of the element to return.
   * @return The createStampIdArray at the given index.
   */
  @Override
  public int getCreateStampIdArray(int index) {
    return createStampIdArray_.getInt(index);
  }

  public static final int UPDATE_STAMP_ID_ARRAY_FIELD_NUMBER = 7;
  @SuppressWarnings("serial")
  private Internal.IntList updateStampIdArray_ =
      GeneratedMessage.emptyIntList();
  /**
   * repeated int32 updateStampIdArray = 7;
   * @return A list containing the updateStampIdArray.
   */
  @Override
  public List<Integer>
      getUpdateStampIdArrayList() {
    return updateStampIdArray_;
  }
  /**
   * repeated int32 updateStampIdArray = 7;
   * @return The count of updateStampIdArray.
   */
  @Override
  public int getUpdateStampIdArrayCount() {
    return updateStampIdArray_.size();
  }
  /**
   * repeated int32 updateStampIdArray = 7;
   * @param index The index of the element to return.
   * @return The updateStampIdArray at the given index.
   */
  @Override
  public int getUpdateStampIdArray(int index) {
    return updateStampIdArray_.getInt(index);
  }

  /**
   * Cache for isInitialized: -1 means not yet checked, 0 means missing a required field, 1 means
   * complete. Caching is possible because the message class has no setters.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // Only fields 1 to 3 are required. supportPageLines may be unset and every list may be empty.
    if (!hasSupportFileCount()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasSupportFileSize()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasSupportDisplayLen()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Fields are written in field-number order, each scalar only when its presence bit is set. An
   * explicitly set 0 is therefore written, while an unset field is not. Repeated ints get one tag
   * per element, unpacked. Unknown fields go last.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (((bitField0_ & 0x00000001) != 0)) {
      output.writeUInt32(1, supportFileCount_);
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      output.writeUInt32(2, supportFileSize_);
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      output.writeUInt32(3, supportDisplayLen_);
    }
    for (int i = 0; i < fileNameArray_.size(); i++) {
      GeneratedMessage.writeString(output, 4, fileNameArray_.getRaw(i));
    }
    if (((bitField0_ & 0x00000008) != 0)) {
      output.writeUInt32(5, supportPageLines_);
    }
    for (int i = 0; i < createStampIdArray_.size(); i++) {
      output.writeUInt32(6, createStampIdArray_.getInt(i));
    }
    for (int i = 0; i < updateStampIdArray_.size(); i++) {
      output.writeUInt32(7, updateStampIdArray_.getInt(i));
    }
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 marks a size not yet computed. The result is cached because the fields cannot change
    // after construction.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) != 0)) {
      size += CodedOutputStream
        .computeUInt32Size(1, supportFileCount_);
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      size += CodedOutputStream
        .computeUInt32Size(2, supportFileSize_);
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      size += CodedOutputStream
        .computeUInt32Size(3, supportDisplayLen_);
    }
    {
      int dataSize = 0;
      for (int i = 0; i < fileNameArray_.size(); i++) {
        dataSize += GeneratedMessage.computeStringSizeNoTag(fileNameArray_.getRaw(i));
      }
      size += dataSize;
      // Each name carries one tag byte: 34 = 4<<3 | 2 fits in a byte. For names "a" and "bc", data
      // is (1+1) + (1+2) = 5 bytes, plus 2 tag bytes, giving 7.
      size += 1 * getFileNameArrayList().size();
    }
    if (((bitField0_ & 0x00000008) != 0)) {
      size += CodedOutputStream
        .computeUInt32Size(5, supportPageLines_);
    }
    {
      int dataSize = 0;
      for (int i = 0; i < createStampIdArray_.size(); i++) {
        dataSize += CodedOutputStream
          .computeUInt32SizeNoTag(createStampIdArray_.getInt(i));
      }
      size += dataSize;
      // One tag byte per element (48 = 6<<3 | 0) matches the unpacked writes in writeTo. The two
      // must change together.
      size += 1 * getCreateStampIdArrayList().size();
    }
    {
      int dataSize = 0;
      for (int i = 0; i < updateStampIdArray_.size(); i++) {
        dataSize += CodedOutputStream
          .computeUInt32SizeNoTag(updateStampIdArray_.getInt(i));
      }
      size += dataSize;
      // One tag byte per element (56 = 7<<3 | 0) matches the unpacked writes in writeTo.
      size += 1 * getUpdateStampIdArrayList().size();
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
    // A non-TeleInfo argument is left to the superclass comparison.
    if (!(obj instanceof TeleInfo)) {
      return super.equals(obj);
    }
    TeleInfo other = (TeleInfo) obj;

    // Presence is compared before value, so a field never set and one set to 0 are not equal.
    // Lists compare element by element in order.
    if (hasSupportFileCount() != other.hasSupportFileCount()) return false;
    if (hasSupportFileCount()) {
      if (getSupportFileCount()
          != other.getSupportFileCount()) return false;
    }
    if (hasSupportFileSize() != other.hasSupportFileSize()) return false;
    if (hasSupportFileSize()) {
      if (getSupportFileSize()
          != other.getSupportFileSize()) return false;
    }
    if (hasSupportDisplayLen() != other.hasSupportDisplayLen()) return false;
    if (hasSupportDisplayLen()) {
      if (getSupportDisplayLen()
          != other.getSupportDisplayLen()) return false;
    }
    if (!getFileNameArrayList()
        .equals(other.getFileNameArrayList())) return false;
    if (hasSupportPageLines() != other.hasSupportPageLines()) return false;
    if (hasSupportPageLines()) {
      if (getSupportPageLines()
          != other.getSupportPageLines()) return false;
    }
    if (!getCreateStampIdArrayList()
        .equals(other.getCreateStampIdArrayList())) return false;
    if (!getUpdateStampIdArrayList()
        .equals(other.getUpdateStampIdArrayList())) return false;
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 means not yet computed, so a hash that happens to come out as 0 is recomputed on every
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasSupportFileCount()) {
      hash = FileExistenceChecker.mixHash(hash, 37, SUPPORT_FILE_COUNT_FIELD_NUMBER, 53) + getSupportFileCount();
    }
    if (hasSupportFileSize()) {
      hash = FileExistenceChecker.mixHash(hash, 37, SUPPORT_FILE_SIZE_FIELD_NUMBER, 53) + getSupportFileSize();
    }
    if (hasSupportDisplayLen()) {
      hash = FileExistenceChecker.mixHash(hash, 37, SUPPORT_DISPLAY_LEN_FIELD_NUMBER, 53) + getSupportDisplayLen();
    }
    // Empty lists are skipped, matching equals, where two empty lists are equal no matter how they
    // were created.
    if (getFileNameArrayCount() > 0) {
      hash = FileExistenceChecker.mixHash(hash, 37, FILE_NAME_ARRAY_FIELD_NUMBER, 53) + getFileNameArrayList().hashCode();
    }
    if (hasSupportPageLines()) {
      hash = FileExistenceChecker.mixHash(hash, 37, SUPPORT_PAGE_LINES_FIELD_NUMBER, 53) + getSupportPageLines();
    }
    if (getCreateStampIdArrayCount() > 0) {
      hash = FileExistenceChecker.mixHash(hash, 37, CREATE_STAMP_ID_ARRAY_FIELD_NUMBER, 53) + getCreateStampIdArrayList().hashCode();
    }
    if (getUpdateStampIdArrayCount() > 0) {
      hash = FileExistenceChecker.mixHash(hash, 37, UPDATE_STAMP_ID_ARRAY_FIELD_NUMBER, 53) + getUpdateStampIdArrayList().hashCode();
    }
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static TeleInfo parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return (TeleInfo) PARSER.parseFrom(data);
  }
  public static TeleInfo parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (TeleInfo) PARSER.parseFrom(data, extensionRegistry);
  }
  public static TeleInfo parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return (TeleInfo) PARSER.parseFrom(data);
  }
  public static TeleInfo parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (TeleInfo) PARSER.parseFrom(data, extensionRegistry);
  }
  public static TeleInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return (TeleInfo) PARSER.parseFrom(data);
  }
  public static TeleInfo parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (TeleInfo) PARSER.parseFrom(data, extensionRegistry);
  }
  public static TeleInfo parseFrom(InputStream input)
      throws IOException {
    return (TeleInfo) GeneratedMessage.parseWithIOException(PARSER, input);
  }
  public static TeleInfo parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return (TeleInfo) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static TeleInfo parseDelimitedFrom(InputStream input)
      throws IOException {
    return (TeleInfo) GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
  }
  public static TeleInfo parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return (TeleInfo) GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static TeleInfo parseFrom(
      CodedInputStream input)
      throws IOException {
    return (TeleInfo) GeneratedMessage.parseWithIOException(PARSER, input);
  }
  public static TeleInfo parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return (TeleInfo) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * The prototype's set fields and lists are merged onto an empty builder.
   */
  public static Builder newBuilder(TeleInfo prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to merge, so a plain new builder is returned.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      AbstractMessage.BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code TeleInfo}
   */
  public static final class Builder extends
      GeneratedMessage.Builder<Builder>
      implements TeleInfoOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return BleMessage.internal_static_TeleInfo_descriptor;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      GeneratedMessage.FieldAccessorTable fieldAccessorTable = BleMessage.internal_static_TeleInfo_fieldAccessorTable;
      fieldAccessorTable.ensureFieldAccessorsInitialized(
          TeleInfo.class, Builder.class);
      return fieldAccessorTable;
    }

    // Construct using TeleInfo.newBuilder()
    private Builder() {

    }

    private Builder(
        AbstractMessage.BuilderParent parent) {
      super(parent);

    }
    /**
     * Resets every presence bit and points the lists back at shared empty lists. Lists already
     * handed to built messages are left untouched.
     */
    @Override
    public Builder clear() {
      super.clear();
      bitField0_ = 0;
      supportFileCount_ = 0;
      supportFileSize_ = 0;
      supportDisplayLen_ = 0;
      fileNameArray_ =
          LazyStringArrayList.emptyList();
      supportPageLines_ = 0;
      createStampIdArray_ = emptyIntList();
      updateStampIdArray_ = emptyIntList();
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return BleMessage.internal_static_TeleInfo_descriptor;
    }

    @Override
    public TeleInfo getDefaultInstanceForType() {
      return TeleInfo.getDefaultInstance();
    }

    /**
     * Throws when any of fields 1 to 3 is unset. buildPartial performs no such check.
     */
    @Override
    public TeleInfo build() {
      TeleInfo result = buildPartial();
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public TeleInfo buildPartial() {
      TeleInfo result = new TeleInfo(this);
      // With no bit set, nothing is copied and the result keeps its field defaults: zeros and
      // empty lists.
      if (bitField0_ != 0) { buildPartial0(result); }
      onBuilt();
      return result;
    }

    private void buildPartial0(TeleInfo result) {
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        result.supportFileCount_ = supportFileCount_;
        to_bitField0_ |= 0x00000001;
      }
      if (((from_bitField0_ & 0x00000002) != 0)) {
        result.supportFileSize_ = supportFileSize_;
        to_bitField0_ |= 0x00000002;
      }
      if (((from_bitField0_ & 0x00000004) != 0)) {
        result.supportDisplayLen_ = supportDisplayLen_;
        to_bitField0_ |= 0x00000004;
      }
      if (((from_bitField0_ & 0x00000008) != 0)) {
        fileNameArray_.makeImmutable();
        // The list is handed over by reference, not copied, and the builder keeps pointing at it.
        // Any later write through this builder must go through ensureFileNameArrayIsMutable first,
        // or it would change the built message too.
        result.fileNameArray_ = fileNameArray_;
      }
      if (((from_bitField0_ & 0x00000010) != 0)) {
        result.supportPageLines_ = supportPageLines_;
        // supportPageLines is bit 0x10 in the builder but 0x08 in the message, so the bit is
        // remapped rather than copied.
        to_bitField0_ |= 0x00000008;
      }
      if (((from_bitField0_ & 0x00000020) != 0)) {
        createStampIdArray_.makeImmutable();
        result.createStampIdArray_ = createStampIdArray_;
      }
      if (((from_bitField0_ & 0x00000040) != 0)) {
        updateStampIdArray_.makeImmutable();
        result.updateStampIdArray_ = updateStampIdArray_;
      }
      // The list bits 0x08, 0x20 and 0x40 are never copied, because the message has no bits for
      // its lists. The OR keeps whatever bits the result already has; a fresh result has none.
      result.bitField0_ |= to_bitField0_;
    }

    @Override
    public Builder mergeFrom(Message other) {
      if (other instanceof TeleInfo) {
        return mergeFrom((TeleInfo)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(TeleInfo other) {
      // Only the exact default instance is skipped. An equal but distinct empty message still goes
      // through the full merge.
      if (other == TeleInfo.getDefaultInstance()) return this;
      // A scalar is copied only when the other message has it set, so unset fields never clear
      // values already in this builder.
      if (other.hasSupportFileCount()) {
        setSupportFileCount(other.getSupportFileCount());
      }
      if (other.hasSupportFileSize()) {
        setSupportFileSize(other.getSupportFileSize());
      }
      if (other.hasSupportDisplayLen()) {
        setSupportDisplayLen(other.getSupportDisplayLen());
      }
      if (!other.fileNameArray_.isEmpty()) {
        if (fileNameArray_.isEmpty()) {
          // When this builder's list is empty, it takes the other message's list by reference
          // instead of copying it. Otherwise the other's names are appended after its own, and
          // duplicates are kept.
          fileNameArray_ = other.fileNameArray_;
          bitField0_ |= 0x00000008;
        } else {
          ensureFileNameArrayIsMutable();
          fileNameArray_.addAll(other.fileNameArray_);
        }
        onChanged();
      }
      if (other.hasSupportPageLines()) {
        setSupportPageLines(other.getSupportPageLines());
      }
      if (!other.createStampIdArray_.isEmpty()) {
        if (createStampIdArray_.isEmpty()) {
          // As with the file names, the other message's list is shared, not copied. A later add
          // goes through ensureCreateStampIdArrayIsMutable before it writes.
          createStampIdArray_ = other.createStampIdArray_;
          createStampIdArray_.makeImmutable();
          bitField0_ |= 0x00000020;
        } else {
          ensureCreateStampIdArrayIsMutable();
          createStampIdArray_.addAll(other.createStampIdArray_);
        }
        onChanged();
      }
      if (!other.updateStampIdArray_.isEmpty()) {
        if (updateStampIdArray_.isEmpty()) {
          updateStampIdArray_ = other.updateStampIdArray_;
          updateStampIdArray_.makeImmutable();
          bitField0_ |= 0x00000040;
        } else {
          ensureUpdateStampIdArrayIsMutable();
          updateStampIdArray_.addAll(other.updateStampIdArray_);
        }
        onChanged();
      }
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      if (!hasSupportFileCount()) {
        return false;
      }
      if (!hasSupportFileSize()) {
        return false;
      }
      if (!hasSupportDisplayLen()) {
        return false;
      }
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // A null registry is rejected before any input is read, even though this message declares no
      // extensions.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          // A tag is the field number shifted left by three, ORed with the wire type. Tag 0 ends
          // the loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // 8 = 1<<3 | 0, field 1 as a varint. A repeated occurrence overwrites the earlier
            // value, so the last one wins.
            case 8: {
              supportFileCount_ = input.readUInt32();
              bitField0_ |= 0x00000001;
              break;
            } // case 8
            case 16: {
              supportFileSize_ = input.readUInt32();
              bitField0_ |= 0x00000002;
              break;
            } // case 16
            case 24: {
              supportDisplayLen_ = input.readUInt32();
              bitField0_ |= 0x00000004;
              break;
            } // case 24
            // 34 = 4<<3 | 2, one length-delimited file name per tag, added in the order it
            // arrives.
            case 34: {
              ByteString bs = input.readBytes();
              ensureFileNameArrayIsMutable();
              fileNameArray_.add(bs);
              break;
            } // case 34
            // 40 = 5<<3 | 0. This sets builder bit 0x10, which becomes message bit 0x08 on build.
            case 40: {
              supportPageLines_ = input.readUInt32();
              bitField0_ |= 0x00000010;
              break;
            } // case 40
            // 48 = 6<<3 | 0, a single unpacked value.
            case 48: {
              int v = input.readUInt32();
              ensureCreateStampIdArrayIsMutable();
              createStampIdArray_.addInt(v);
              break;
            } // case 48
            // 50 = 6<<3 | 2, the packed form of field 6. Both forms are accepted and append to the
            // same list, so a stream mixing them keeps arrival order.
            case 50: {
              int length = input.pushLimit(input.readRawVarint32());
              ensureCreateStampIdArrayIsMutable();
              while (input.getBytesUntilLimit() > 0) {
                int v = input.readUInt32();
                createStampIdArray_.addInt(v);
              }
              input.popLimit(length);
              break;
            } // case 50
            case 56: {
              int v = input.readUInt32();
              ensureUpdateStampIdArrayIsMutable();
              updateStampIdArray_.addInt(v);
              break;
            } // case 56
            // 58 = 7<<3 | 2, the packed form of field 7; 56 is its unpacked form.
            case 58: {
              int length = input.pushLimit(input.readRawVarint32());
              ensureUpdateStampIdArrayIsMutable();
              while (input.getBytesUntilLimit() > 0) {
                int v = input.readUInt32();
                updateStampIdArray_.addInt(v);
              }
              input.popLimit(length);
              break;
            } // case 58
            // Unknown tags are kept and written back out by writeTo. A false return ends parsing.
            default: {
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (InvalidProtocolBufferException e) {
        throw e.unwrapIOException();
      } finally {
        // This runs on failure too. Fields read before the error stay in the builder.
        onChanged();
      } // finally
      return this;
    }
    /**
     * Presence bits here do not match the message's layout. 0x01, 0x02 and 0x04 are fields 1 to 3
     * as in the message, 0x08 is fileNameArray, 0x10 is supportPageLines, 0x20 is
     * createStampIdArray and 0x40 is updateStampIdArray. buildPartial0 translates between the two,
     * so any new field needs both layouts updated.
     */
    private int bitField0_;

    private int supportFileCount_ ;
    /**
     * required int32 supportFileCount = 1;
     * @return Whether the supportFileCount field is set.
     */
    @Override
    public boolean hasSupportFileCount() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * required int32 supportFileCount = 1;
     * @return The supportFileCount.
     */
    @Override
    public int getSupportFileCount() {
      return supportFileCount_;
    }
    /**
     * required int32 supportFileCount = 1;
     * @param value The supportFileCount to set.
     * @return This builder for chaining.
     */
    public Builder setSupportFileCount(int value) {

      supportFileCount_ = value;
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    /**
     * required int32 supportFileCount = 1;
     * @return This builder for chaining.
     */
    public Builder clearSupportFileCount() {
      // Clearing both drops the bit and zeroes the value, so hasSupportFileCount returns false and
      // the getter returns 0.
      bitField0_ = (bitField0_ & ~0x00000001);
      supportFileCount_ = 0;
      onChanged();
      return this;
    }

    private int supportFileSize_ ;
    /**
     * required int32 supportFileSize = 2;
     * @return Whether the supportFileSize field is set.
     */
    @Override
    public boolean hasSupportFileSize() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * required int32 supportFileSize = 2;
     * @return The supportFileSize.
     */
    @Override
    public int getSupportFileSize() {
      return supportFileSize_;
    }
    /**
     * required int32 supportFileSize = 2;
     * @param value The supportFileSize to set.
     * @return This builder for chaining.
     */
    public Builder setSupportFileSize(int value) {

      supportFileSize_ = value;
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    /**
     * required int32 supportFileSize = 2;
     * @return This builder for chaining.
     */
    public Builder clearSupportFileSize() {
      bitField0_ = (bitField0_ & ~0x00000002);
      supportFileSize_ = 0;
      onChanged();
      return this;
    }

    private int supportDisplayLen_ ;
    /**
     * required int32 supportDisplayLen = 3;
     * @return Whether the supportDisplayLen field is set.
     */
    @Override
    public boolean hasSupportDisplayLen() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * required int32 supportDisplayLen = 3;
     * @return The supportDisplayLen.
     */
    @Override
    public int getSupportDisplayLen() {
      return supportDisplayLen_;
    }
    /**
     * required int32 supportDisplayLen = 3;
     * @param value The supportDisplayLen to set.
     * @return This builder for chaining.
     */
    public Builder setSupportDisplayLen(int value) {

      supportDisplayLen_ = value;
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }
    /**
     * required int32 supportDisplayLen = 3;
     * @return This builder for chaining.
     */
    public Builder clearSupportDisplayLen() {
      bitField0_ = (bitField0_ & ~0x00000004);
      supportDisplayLen_ = 0;
      onChanged();
      return this;
    }

    private LazyStringArrayList fileNameArray_ =
        LazyStringArrayList.emptyList();
    /**
     * Replaces the list with a copy when fileNameArray_.a is false. Every write path calls this
     * because the list may be shared with a built message or another message. It sets bit 0x08
     * even when nothing is added afterwards, so the bit can be set while the list is still empty.
     */
    private void ensureFileNameArrayIsMutable() {
      if (!fileNameArray_.isModifiable()) {
        fileNameArray_ = new LazyStringArrayList(fileNameArray_);
      }
      bitField0_ |= 0x00000008;
    }
    /**
     * repeated string fileNameArray = 4;
     * @return A list containing the fileNameArray.
     */
    @Override
    public ProtocolStringList
        getFileNameArrayList() {
      fileNameArray_.makeImmutable();
      return fileNameArray_;
    }
    /**
     * repeated string fileNameArray = 4;
     * @return The count of fileNameArray.
     */
    @Override
    public int getFileNameArrayCount() {
      return fileNameArray_.size();
    }
    /**
     * repeated string fileNameArray = 4;
     * @param index The index of the element to return.
     * @return The fileNameArray at the given index.
     */
    @Override
    public String getFileNameArray(int index) {
      return fileNameArray_.get(index);
    }
    /**
     * repeated string fileNameArray = 4;
     * @param index The index of the value to return.
     * @return The bytes of the fileNameArray at the given index.
     */
    @Override
    public ByteString
        getFileNameArrayBytes(int index) {
      return fileNameArray_.getByteString(index);
    }
    /**
     * repeated string fileNameArray = 4;
     * @param index The index to set the value at.
     * @param value The fileNameArray to set.
     * @return This builder for chaining.
     */
    public Builder setFileNameArray(
        int index, String value) {
      // A null value is rejected before the list is copied or changed.
      if (value == null) { throw new NullPointerException(); }
      ensureFileNameArrayIsMutable();
      LazyStringArrayList fileNameArray_ = this.fileNameArray_;
      Object previous = fileNameArray_.set(index, value);
      // the replaced element is decoded to a string and dropped
      if (!(previous instanceof String)) {
        if (previous instanceof ByteString) {
          ((ByteString) previous).toStringUtf8();
        } else {
          new String((byte[]) previous, java.nio.charset.StandardCharsets.UTF_8);
        }
      }
      bitField0_ |= 0x00000008;
      onChanged();
      return this;
    }
    /**
     * repeated string fileNameArray = 4;
     * @param value The fileNameArray to add.
     * @return This builder for chaining.
     */
    public Builder addFileNameArray(
        String value) {
      // A null value is rejected before the list is copied or changed, so a failed call leaves the
      // builder as it was.
      if (value == null) { throw new NullPointerException(); }
      ensureFileNameArrayIsMutable();
      fileNameArray_.add(value);
      bitField0_ |= 0x00000008;
      onChanged();
      return this;
    }
    /**
     * repeated string fileNameArray = 4;
     * @param values The fileNameArray to add.
     * @return This builder for chaining.
     */
    public Builder addAllFileNameArray(
        Iterable<String> values) {
      ensureFileNameArrayIsMutable();
      AbstractMessageLite.Builder.addAll(
          values, fileNameArray_);
      bitField0_ |= 0x00000008;
      onChanged();
      return this;
    }
    /**
     * repeated string fileNameArray = 4;
     * @param value The bytes of the fileNameArray to add.
     * @return This builder for chaining.
     */
    public Builder addFileNameArrayBytes(
        ByteString value) {
      // A null value is rejected before the list is copied or changed.
      if (value == null) { throw new NullPointerException(); }
      ensureFileNameArrayIsMutable();
      fileNameArray_.add(value);
      bitField0_ |= 0x00000008;
      onChanged();
      return this;
    }

    /**
     * Builder bit 0x10; the message stores the same field under 0x08.
     */
    private int supportPageLines_ ;
    /**
     * optional int32 supportPageLines = 5;
     * @return Whether the supportPageLines field is set.
     */
    @Override
    public boolean hasSupportPageLines() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * optional int32 supportPageLines = 5;
     * @return The supportPageLines.
     */
    @Override
    public int getSupportPageLines() {
      return supportPageLines_;
    }
    /**
     * optional int32 supportPageLines = 5;
     * @param value The supportPageLines to set.
     * @return This builder for chaining.
     */
    public Builder setSupportPageLines(int value) {

      supportPageLines_ = value;
      bitField0_ |= 0x00000010;
      onChanged();
      return this;
    }
    /**
     * optional int32 supportPageLines = 5;
     * @return This builder for chaining.
     */
    public Builder clearSupportPageLines() {
      // Clearing bit 0x10 makes hasSupportPageLines false, and build then leaves message bit 0x08
      // unset.
      bitField0_ = (bitField0_ & ~0x00000010);
      supportPageLines_ = 0;
      onChanged();
      return this;
    }

    private Internal.IntList createStampIdArray_ = emptyIntList();
    /**
     * Same rule as for the file names: copy first when the flag is false, then mark bit 0x20.
     */
    private void ensureCreateStampIdArrayIsMutable() {
      if (!createStampIdArray_.isModifiable()) {
        createStampIdArray_ = GeneratedMessage.makeMutableCopy(createStampIdArray_);
      }
      bitField0_ |= 0x00000020;
    }
    /**
     * repeated int32 createStampIdArray = 6;
     * @return A list containing the createStampIdArray.
     */
    @Override
    public List<Integer>
        getCreateStampIdArrayList() {
      createStampIdArray_.makeImmutable();
      return createStampIdArray_;
    }
    /**
     * repeated int32 createStampIdArray = 6;
     * @return The count of createStampIdArray.
     */
    @Override
    public int getCreateStampIdArrayCount() {
      return createStampIdArray_.size();
    }
    /**
     * repeated int32 createStampIdArray = 6;
     * @param index The index of the element to return.
     * @return The createStampIdArray at the given index.
     */
    @Override
    public int getCreateStampIdArray(int index) {
      return createStampIdArray_.getInt(index);
    }
    /**
     * repeated int32 createStampIdArray = 6;
     * @param index The index to set the value at.
     * @param value The createStampIdArray to set.
     * @return This builder for chaining.
     */
    public Builder setCreateStampIdArray(
        int index, int value) {

      ensureCreateStampIdArrayIsMutable();
      createStampIdArray_.setInt(index, value);
      bitField0_ |= 0x00000020;
      onChanged();
      return this;
    }
    /**
     * repeated int32 createStampIdArray = 6;
     * @param value The createStampIdArray to add.
     * @return This builder for chaining.
     */
    public Builder addCreateStampIdArray(int value) {

      ensureCreateStampIdArrayIsMutable();
      createStampIdArray_.addInt(value);
      bitField0_ |= 0x00000020;
      onChanged();
      return this;
    }
    /**
     * repeated int32 createStampIdArray = 6;
     * @param values The createStampIdArray to add.
     * @return This builder for chaining.
     */
    public Builder addAllCreateStampIdArray(
        Iterable<? extends Integer> values) {
      ensureCreateStampIdArrayIsMutable();
      AbstractMessageLite.Builder.addAll(values, createStampIdArray_);
      bitField0_ |= 0x00000020;
      onChanged();
      return this;
    }
    /**
     * repeated int32 createStampIdArray = 6;
     * @return This builder for chaining.
     */
    public Builder clearCreateStampIdArray() {
      // A fresh empty list is assigned rather than clearing in place, so a list already given to a
      // built message keeps its elements.
      createStampIdArray_ = emptyIntList();
      bitField0_ = (bitField0_ & ~0x00000020);
      onChanged();
      return this;
    }

    private Internal.IntList updateStampIdArray_ = emptyIntList();
    /**
     * Same rule as for the file names: copy first when the flag is false, then mark bit 0x40.
     */
    private void ensureUpdateStampIdArrayIsMutable() {
      if (!updateStampIdArray_.isModifiable()) {
        updateStampIdArray_ = GeneratedMessage.makeMutableCopy(updateStampIdArray_);
      }
      bitField0_ |= 0x00000040;
    }
    /**
     * repeated int32 updateStampIdArray = 7;
     * @return A list containing the updateStampIdArray.
     */
    @Override
    public List<Integer>
        getUpdateStampIdArrayList() {
      updateStampIdArray_.makeImmutable();
      return updateStampIdArray_;
    }
    /**
     * repeated int32 updateStampIdArray = 7;
     * @return The count of updateStampIdArray.
     */
    @Override
    public int getUpdateStampIdArrayCount() {
      return updateStampIdArray_.size();
    }
    /**
     * repeated int32 updateStampIdArray = 7;
     * @param index The index of the element to return.
     * @return The updateStampIdArray at the given index.
     */
    @Override
    public int getUpdateStampIdArray(int index) {
      return updateStampIdArray_.getInt(index);
    }
    /**
     * repeated int32 updateStampIdArray = 7;
     * @param index The index to set the value at.
     * @param value The updateStampIdArray to set.
     * @return This builder for chaining.
     */
    public Builder setUpdateStampIdArray(
        int index, int value) {

      ensureUpdateStampIdArrayIsMutable();
      updateStampIdArray_.setInt(index, value);
      bitField0_ |= 0x00000040;
      onChanged();
      return this;
    }
    /**
     * repeated int32 updateStampIdArray = 7;
     * @param value The updateStampIdArray to add.
     * @return This builder for chaining.
     */
    public Builder addUpdateStampIdArray(int value) {

      ensureUpdateStampIdArrayIsMutable();
      updateStampIdArray_.addInt(value);
      bitField0_ |= 0x00000040;
      onChanged();
      return this;
    }
    /**
     * repeated int32 updateStampIdArray = 7;
     * @param values The updateStampIdArray to add.
     * @return This builder for chaining.
     */
    public Builder addAllUpdateStampIdArray(
        Iterable<? extends Integer> values) {
      ensureUpdateStampIdArrayIsMutable();
      AbstractMessageLite.Builder.addAll(values, updateStampIdArray_);
      bitField0_ |= 0x00000040;
      onChanged();
      return this;
    }
    /**
     * repeated int32 updateStampIdArray = 7;
     * @return This builder for chaining.
     */
    public Builder clearUpdateStampIdArray() {
      // A fresh empty list is assigned rather than clearing in place, so a list already given to a
      // built message keeps its elements.
      updateStampIdArray_ = emptyIntList();
      bitField0_ = (bitField0_ & ~0x00000040);
      onChanged();
      return this;
    }

  }

  /**
   * Created after the static registration block above and before PARSER, which calls newBuilder
   * and so relies on this instance.
   */
  private static final TeleInfo DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new TeleInfo();
  }

  public static TeleInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Parsing returns buildPartial, so a stream that omits any of fields 1 to 3 is not rejected
   * here. An IOException is rethrown as InvalidProtocolBufferException with the original as its
   * cause.
   */
  private static final Parser
      PARSER = new AbstractParser() {
    @Override
    public TeleInfo parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // The builder starts from the default instance, so every field starts unset and every list
      // empty.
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
      return builder.buildPartial();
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
  public TeleInfo getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
