/*
 * Holds a three-field protobuf message (a file stamp id, a file name and an update stamp id) that
 * is assembled through the nested Builder, encoded by writeTo and decoded by PARSER, whose
 * parsePartialFrom feeds bytes into Builder.mergeFrom and then buildPartial. Each field's presence
 * is tracked by its own bit in bitField0_, and serialization, equality, hashing and the
 * required-field check all consult those bits rather than the values. Once built the message does
 * not change its fields; its only mutable state is caches: the file name switches between String
 * and ByteString forms, and size, hash and initialization results are memoized. Every field is
 * required, so build() and the static parse methods reject input lacking any of them, while
 * buildPartial and parsePartialFrom do not.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Message;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.MessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Parser;
import com.google.protobuf.Descriptors;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code TeleModifyTitleInfo}
 */
public final class TeleModifyTitleInfo extends GeneratedMessage
    implements
    // @@protoc_insertion_point(message_implements:TeleModifyTitleInfo)
    TeleModifyTitleInfoOrBuilder {
  private static final long serialVersionUID = 0L;
  static {
    // Runs once at class load: asks the protobuf runtime to confirm it can serve a class built
    // against the version numbers given here, and class initialization fails if it cannot.
    RuntimeVersion.validateProtobufGencodeVersion(
      RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", TeleModifyTitleInfo.class.getName());
  }
  // Use TeleModifyTitleInfo.newBuilder() to construct.
  private TeleModifyTitleInfo(GeneratedMessage.Builder builder) {
    // Copies nothing itself; buildPartial0 fills the fields and presence bits afterwards.
    super(builder);
  }
  private TeleModifyTitleInfo() {
    // Used only for DEFAULT_INSTANCE, so every presence bit stays clear and every field holds its
    // default.
    fileName_ = "";
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    // Returns the descriptor held in BleMessage; getDescriptorForType, hashCode and reflective
    // field access all rely on it.
    return BleMessage.internal_static_TeleModifyTitleInfo_descriptor;
  }

  @Override
  public GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    GeneratedMessage.FieldAccessorTable internal_static_TeleModifyTitleInfo_fieldAccessorTable = BleMessage.internal_static_TeleModifyTitleInfo_fieldAccessorTable;
    // Binds the reflective accessors to this class and Builder on first use; later calls find them
    // ready and return the same table.
    internal_static_TeleModifyTitleInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(
            TeleModifyTitleInfo.class, Builder.class);
    return internal_static_TeleModifyTitleInfo_fieldAccessorTable;
  }

  /**
   * Presence bits: 0x1 for fileStampId, 0x2 for fileName, 0x4 for updateStampId. A value counts
   * only when its bit is set, which is how an explicit 0 is told apart from an absent field.
   */
  private int bitField0_;
  public static final int FILE_STAMP_ID_FIELD_NUMBER = 1;
  private int fileStampId_ = 0;
  /**
   * <pre>
   * 文件标识
   * </pre>
   *
   * <code>required int32 file_stamp_id = 1;</code>
   * @return Whether the fileStampId field is set.
   */
  @Override
  public boolean hasFileStampId() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <pre>
   * 文件标识
   * </pre>
   *
   * <code>required int32 file_stamp_id = 1;</code>
   * @return The fileStampId.
   */
  @Override
  public int getFileStampId() {
    return fileStampId_;
  }

  public static final int FILE_NAME_FIELD_NUMBER = 2;
  /**
   * Holds either a String or the raw ByteString read from the wire, and the getters swap it to
   * whichever form was last asked for. Volatile so a reader sees a complete reference when another
   * thread replaces it with the other form.
   */
  @SuppressWarnings("serial")
  private volatile Object fileName_ = "";
  /**
   * <pre>
   * 文件名称
   * </pre>
   *
   * <code>required string file_name = 2;</code>
   * @return Whether the fileName field is set.
   */
  @Override
  public boolean hasFileName() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <pre>
   * 文件名称
   * </pre>
   *
   * <code>required string file_name = 2;</code>
   * @return The fileName.
   */
  @Override
  public String getFileName() {
    // Decodes bytes lazily. The decoded String is cached only when the bytes are valid UTF-8;
    // otherwise the bytes are kept so re-encoding returns the original input, and each call
    // decodes again.
    Object ref = fileName_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        fileName_ = s;
      }
      return s;
    }
  }
  /**
   * <pre>
   * 文件名称
   * </pre>
   *
   * <code>required string file_name = 2;</code>
   * @return The bytes for fileName.
   */
  @Override
  public ByteString
      getFileNameBytes() {
    Object ref = fileName_;
    if (ref instanceof String) {
      // Encodes the String once and keeps the bytes, so writeTo and getSerializedSize reuse them;
      // a later getFileName decodes them back.
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      fileName_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int UPDATE_STAMP_ID_FIELD_NUMBER = 3;
  private int updateStampId_ = 0;
  /**
   * <pre>
   * 更新时间戳
   * </pre>
   *
   * <code>required int32 update_stamp_id = 3;</code>
   * @return Whether the updateStampId field is set.
   */
  @Override
  public boolean hasUpdateStampId() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <pre>
   * 更新时间戳
   * </pre>
   *
   * <code>required int32 update_stamp_id = 3;</code>
   * @return The updateStampId.
   */
  @Override
  public int getUpdateStampId() {
    return updateStampId_;
  }

  /**
   * -1 means not yet checked, 0 means a required field is missing, 1 means all three are present;
   * caching is possible because the fields never change after build.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // Any one missing required field makes the message uninitialized, so the order of these checks
    // does not change the result.
    if (!hasFileStampId()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasFileName()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasUpdateStampId()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fields go out in field-number order and only when their bit is set. Tags are field number
    // shifted left by three plus wire type: 1<<3|0 = 8, 2<<3|2 = 18 for the length-prefixed name,
    // 3<<3|0 = 24.
    if (((bitField0_ & 0x00000001) != 0)) {
      output.writeUInt32(1, fileStampId_);
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      GeneratedMessage.writeString(output, 2, fileName_);
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      output.writeUInt32(3, updateStampId_);
    }
    // Unknown fields kept during parsing are written back unchanged, so they survive a parse and
    // reserialize.
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize starts at -1; the total is cached and must match what writeTo emits. Example:
    // fileStampId 5 alone costs 2 bytes (one tag byte, one value byte), and a name "ab" costs 4
    // (tag, length 2, two bytes).
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) != 0)) {
      size += CodedOutputStream
        .computeUInt32Size(1, fileStampId_);
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      size += GeneratedMessage.computeStringSize(2, fileName_);
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      size += CodedOutputStream
        .computeUInt32Size(3, updateStampId_);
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
    if (!(obj instanceof TeleModifyTitleInfo)) {
      // Any other object falls back to the superclass comparison.
      return super.equals(obj);
    }
    TeleModifyTitleInfo other = (TeleModifyTitleInfo) obj;

    // Presence is compared before values, so a set field holding 0 is not equal to an absent field
    // even though both read as 0.
    if (hasFileStampId() != other.hasFileStampId()) return false;
    if (hasFileStampId()) {
      if (getFileStampId()
          != other.getFileStampId()) return false;
    }
    if (hasFileName() != other.hasFileName()) return false;
    if (hasFileName()) {
      // Compares decoded Strings, so a message holding the name as bytes equals one holding the
      // same text as a String.
      if (!getFileName()
          .equals(other.getFileName())) return false;
    }
    if (hasUpdateStampId() != other.hasUpdateStampId()) return false;
    if (hasUpdateStampId()) {
      if (getUpdateStampId()
          != other.getUpdateStampId()) return false;
    }
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 doubles as the not-yet-computed marker, so a hash that really comes out as 0 is recomputed
    // on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Each present field mixes in its field number and then its value, so the same value in
    // different fields gives different hashes; absent fields add nothing, matching equals.
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasFileStampId()) {
      hash = (37 * hash) + FILE_STAMP_ID_FIELD_NUMBER;
      hash = (53 * hash) + getFileStampId();
    }
    if (hasFileName()) {
      hash = (37 * hash) + FILE_NAME_FIELD_NUMBER;
      hash = (53 * hash) + getFileName().hashCode();
    }
    if (hasUpdateStampId()) {
      hash = (37 * hash) + UPDATE_STAMP_ID_FIELD_NUMBER;
      hash = (53 * hash) + getUpdateStampId();
    }
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static TeleModifyTitleInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException
      {
    // Every static parse method hands off to PARSER; these entry points also reject a result
    // missing any required field with InvalidProtocolBufferException, unlike parsePartialFrom.
    return (TeleModifyTitleInfo) PARSER.parseFrom(data);
  }

  public static TeleModifyTitleInfo parseFrom(byte[] data) throws InvalidProtocolBufferException
      {
    return (TeleModifyTitleInfo) PARSER.parseFrom(data);
  }

  public static TeleModifyTitleInfo parseDelimitedFrom(InputStream input)
      throws IOException {
    // Reads a varint length prefix first and parses just that many bytes, so several messages can
    // follow one another in one stream.
    return (TeleModifyTitleInfo) GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
  }

  public static TeleModifyTitleInfo parseFrom(InputStream input)
      throws IOException {
    return (TeleModifyTitleInfo) GeneratedMessage.parseWithIOException(PARSER, input);
  }

  public static TeleModifyTitleInfo parseFrom(InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return (TeleModifyTitleInfo) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static TeleModifyTitleInfo parseFrom(ByteBuffer data,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
      {
    return (TeleModifyTitleInfo) PARSER.parseFrom(data, extensionRegistry);
  }

  public static TeleModifyTitleInfo parseFrom(byte[] data,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
      {
    return (TeleModifyTitleInfo) PARSER.parseFrom(data, extensionRegistry);
  }

  public static TeleModifyTitleInfo parseDelimitedFrom(
      InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return (TeleModifyTitleInfo) GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }

  public static TeleModifyTitleInfo parseFrom(ByteString data) throws InvalidProtocolBufferException
      {
    return (TeleModifyTitleInfo) PARSER.parseFrom(data);
  }

  public static TeleModifyTitleInfo parseFrom(ByteString data,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
      {
    return (TeleModifyTitleInfo) PARSER.parseFrom(data, extensionRegistry);
  }

  public static TeleModifyTitleInfo parseFrom(CodedInputStream input)
      throws IOException {
    return (TeleModifyTitleInfo) GeneratedMessage.parseWithIOException(PARSER, input);
  }

  public static TeleModifyTitleInfo parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return (TeleModifyTitleInfo) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Builders always start from the default instance, which toBuilder turns into a fresh empty
    // Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(TeleModifyTitleInfo prototype) {
    // Copies only the prototype's present fields and its unknown fields into an empty builder.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so merging is skipped for it.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      AbstractMessage.BuilderParent parent) {
    // The parent is told through onChanged whenever this builder changes, which lets a nested
    // builder mark its enclosing one as modified.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code TeleModifyTitleInfo}
   */
  public static final class Builder extends
      GeneratedMessage.Builder<Builder>
      implements
      // @@protoc_insertion_point(builder_implements:TeleModifyTitleInfo)
      TeleModifyTitleInfoOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return BleMessage.internal_static_TeleModifyTitleInfo_descriptor;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      GeneratedMessage.FieldAccessorTable internal_static_TeleModifyTitleInfo_fieldAccessorTable = BleMessage.internal_static_TeleModifyTitleInfo_fieldAccessorTable;
      internal_static_TeleModifyTitleInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(
              TeleModifyTitleInfo.class, Builder.class);
      return internal_static_TeleModifyTitleInfo_fieldAccessorTable;
    }

    private Builder() {

    }

    private Builder(
        AbstractMessage.BuilderParent parent) {
      super(parent);

    }
    @Override
    public Builder clear() {
      // Clears unknown fields in the superclass, then every presence bit and value; fileName_ goes
      // back to a String.
      super.clear();
      bitField0_ = 0;
      fileStampId_ = 0;
      fileName_ = "";
      updateStampId_ = 0;
      return this;
    }


    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return BleMessage.internal_static_TeleModifyTitleInfo_descriptor;
    }

    @Override
    public TeleModifyTitleInfo getDefaultInstanceForType() {
      return TeleModifyTitleInfo.getDefaultInstance();
    }

    @Override
    public TeleModifyTitleInfo build() {
      // buildPartial never checks required fields; build adds that check and throws
      // UninitializedMessageException when any of the three is unset.
      TeleModifyTitleInfo result = buildPartial();
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public TeleModifyTitleInfo buildPartial() {
      TeleModifyTitleInfo result = new TeleModifyTitleInfo(this);
      // With no bits set there is nothing to copy, and the new message already holds default
      // values.
      if (bitField0_ != 0) { buildPartial0(result); }
      onBuilt();
      return result;
    }

    private void buildPartial0(TeleModifyTitleInfo result) {
      // Copies only fields whose bit is set and ORs the matching bits into the result, so presence
      // carries over exactly; the name moves in whichever form it is held, without decoding.
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        result.fileStampId_ = fileStampId_;
        to_bitField0_ |= 0x00000001;
      }
      if (((from_bitField0_ & 0x00000002) != 0)) {
        result.fileName_ = fileName_;
        to_bitField0_ |= 0x00000002;
      }
      if (((from_bitField0_ & 0x00000004) != 0)) {
        result.updateStampId_ = updateStampId_;
        to_bitField0_ |= 0x00000004;
      }
      result.bitField0_ |= to_bitField0_;
    }

    @Override
    public Builder mergeFrom(Message other) {
      if (other instanceof TeleModifyTitleInfo) {
        // Same-type messages take the direct field copy; any other Message is merged by the
        // superclass through its descriptor.
        return mergeFrom((TeleModifyTitleInfo)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(TeleModifyTitleInfo other) {
      // The default instance has no fields set, so merging it changes nothing.
      if (other == TeleModifyTitleInfo.getDefaultInstance()) return this;
      // Only present fields overwrite: a set field in other replaces this builder's value, and
      // absent ones leave it alone.
      if (other.hasFileStampId()) {
        setFileStampId(other.getFileStampId());
      }
      if (other.hasFileName()) {
        // Copies the held form directly instead of going through setFileName, so bytes read from
        // the wire pass on without decoding or a UTF-8 check.
        fileName_ = other.fileName_;
        bitField0_ |= 0x00000002;
        onChanged();
      }
      if (other.hasUpdateStampId()) {
        setUpdateStampId(other.getUpdateStampId());
      }
      // Unknown fields from other are merged into this builder's set, not substituted for it.
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // Not memoized, since a builder can change between calls.
      if (!hasFileStampId()) {
        return false;
      }
      if (!hasFileName()) {
        return false;
      }
      if (!hasUpdateStampId()) {
        return false;
      }
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) {
      try {
        // A null registry is rejected up front even though this message declares no extensions.
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        try {
          // Lets the undeclared checked exception be caught below.
          if (false) {
            throw (InvalidProtocolBufferException) null;
          }
          boolean done = false;
          while (!done) {
            // readTag returns 0 at end of input, which ends the loop. A tag repeated in the input
            // overwrites the earlier value, so the last occurrence wins.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 8: {
                // Reads one varint and marks presence; the bytes 08 05, for example, give
                // fileStampId 5.
                fileStampId_ = input.readUInt32();
                bitField0_ |= 0x00000001;
                break;
              } // case 8
              case 18: {
                // Keeps the raw bytes without UTF-8 validation; decoding waits until getFileName.
                fileName_ = input.readBytes();
                bitField0_ |= 0x00000002;
                break;
              } // case 18
              case 24: {
                updateStampId_ = input.readUInt32();
                bitField0_ |= 0x00000004;
                break;
              } // case 24
              default: {
                // Unrecognised tags are kept as unknown fields for reserialization; false comes
                // back only for an end-group tag, which stops this message's parse.
                if (!super.parseUnknownField(
                    input, extensionRegistry, tag)) {
                  done = true; // was an endgroup tag
                }
                break;
              } // default:
            } // switch (tag)
          } // while (!done)
        } catch (InvalidProtocolBufferException e) {
          // If the exception wraps an underlying IOException, that IOException is thrown instead.
          throw e.unwrapIOException();
        } finally {
          // Runs on success and failure alike, so listeners still hear about fields merged before
          // an error.
          onChanged();
        } // finally
        return this;
      } catch (Throwable t) {
        // Any Throwable, including a checked IOException, leaves unchanged through rethrow, since
        // this signature declares none.
        throw rethrow(t);
      }
    }

    // Throws the given exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // T is inferred as RuntimeException at the call site, so the unchecked cast lets a checked
      // exception escape; the return type exists only so callers can write throw rethrow(t) and
      // the compiler sees the path end.
      throw (T) thrown;
    }

    /**
     * The builder's own presence bits, laid out like the message's bitField0_.
     */
    private int bitField0_;

    private int fileStampId_ ;
    /**
     * <pre>
     * 文件标识
     * </pre>
     *
     * <code>required int32 file_stamp_id = 1;</code>
     * @return Whether the fileStampId field is set.
     */
    @Override
    public boolean hasFileStampId() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <pre>
     * 文件标识
     * </pre>
     *
     * <code>required int32 file_stamp_id = 1;</code>
     * @return The fileStampId.
     */
    @Override
    public int getFileStampId() {
      return fileStampId_;
    }
    /**
     * <pre>
     * 文件标识
     * </pre>
     *
     * <code>required int32 file_stamp_id = 1;</code>
     * @param value The fileStampId to set.
     * @return This builder for chaining.
     */
    public Builder setFileStampId(int value) {

      // Any int, including 0 and negatives, is accepted and marks the field present.
      fileStampId_ = value;
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 文件标识
     * </pre>
     *
     * <code>required int32 file_stamp_id = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearFileStampId() {
      // Drops the bit and resets the value, so hasFileStampId turns false and the getter returns
      // 0.
      bitField0_ = (bitField0_ & ~0x00000001);
      fileStampId_ = 0;
      onChanged();
      return this;
    }

    /**
     * Same String-or-ByteString scheme as the message's fileName_.
     */
    private Object fileName_ = "";
    /**
     * <pre>
     * 文件名称
     * </pre>
     *
     * <code>required string file_name = 2;</code>
     * @return Whether the fileName field is set.
     */
    @Override
    public boolean hasFileName() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <pre>
     * 文件名称
     * </pre>
     *
     * <code>required string file_name = 2;</code>
     * @return The fileName.
     */
    @Override
    public String getFileName() {
      Object ref = fileName_;
      if (!(ref instanceof String)) {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          fileName_ = s;
        }
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * 文件名称
     * </pre>
     *
     * <code>required string file_name = 2;</code>
     * @return The bytes for fileName.
     */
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
     * <pre>
     * 文件名称
     * </pre>
     *
     * <code>required string file_name = 2;</code>
     * @param value The fileName to set.
     * @return This builder for chaining.
     */
    public Builder setFileName(
        String value) {
      // Null is rejected; the String is stored as is and encoded to UTF-8 only when bytes are
      // requested or written.
      if (value == null) { throw new NullPointerException(); }
      fileName_ = value;
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 文件名称
     * </pre>
     *
     * <code>required string file_name = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearFileName() {
      // Resets to the default instance's value rather than a literal, keeping the two in step.
      fileName_ = TeleModifyTitleInfo.getDefaultInstance().getFileName();
      bitField0_ = (bitField0_ & ~0x00000002);
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 文件名称
     * </pre>
     *
     * <code>required string file_name = 2;</code>
     * @param value The bytes for fileName to set.
     * @return This builder for chaining.
     */
    public Builder setFileNameBytes(
        ByteString value) {
      // Bytes are stored without UTF-8 validation; getFileName decodes them later and caches the
      // String only if they prove valid.
      if (value == null) { throw new NullPointerException(); }
      fileName_ = value;
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }

    private int updateStampId_ ;
    /**
     * <pre>
     * 更新时间戳
     * </pre>
     *
     * <code>required int32 update_stamp_id = 3;</code>
     * @return Whether the updateStampId field is set.
     */
    @Override
    public boolean hasUpdateStampId() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <pre>
     * 更新时间戳
     * </pre>
     *
     * <code>required int32 update_stamp_id = 3;</code>
     * @return The updateStampId.
     */
    @Override
    public int getUpdateStampId() {
      return updateStampId_;
    }
    /**
     * <pre>
     * 更新时间戳
     * </pre>
     *
     * <code>required int32 update_stamp_id = 3;</code>
     * @param value The updateStampId to set.
     * @return This builder for chaining.
     */
    public Builder setUpdateStampId(int value) {

      // Like setFileStampId, any int is accepted and the field is marked present.
      updateStampId_ = value;
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 更新时间戳
     * </pre>
     *
     * <code>required int32 update_stamp_id = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearUpdateStampId() {
      bitField0_ = (bitField0_ & ~0x00000004);
      updateStampId_ = 0;
      onChanged();
      return this;
    }

    // @@protoc_insertion_point(builder_scope:TeleModifyTitleInfo)
  }

  // @@protoc_insertion_point(class_scope:TeleModifyTitleInfo)
  private static final TeleModifyTitleInfo DEFAULT_INSTANCE;
  static {
    // Created once at class load with no fields set, so it fails isInitialized; it serves as the
    // merge shortcut and as the source of newBuilder.
    DEFAULT_INSTANCE = new TeleModifyTitleInfo();
  }

  public static TeleModifyTitleInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser
      PARSER = new AbstractParser() {
    @Override
    public TeleModifyTitleInfo parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) {
      try {
        // Parsing runs through a fresh Builder and returns buildPartial without a required-field
        // check; the public parse methods apply that check on top.
        Builder builder = TeleModifyTitleInfo.newBuilder();
        try {
          // Lets the undeclared checked exception be caught below.
          if (false) {
            throw (InvalidProtocolBufferException) null;
          }
          builder.mergeFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          builder.buildPartial();
          throw e;
        } catch (UninitializedMessageException e) {
          // A missing required field surfaces as InvalidProtocolBufferException, so callers see
          // one exception type for bad input.
          InvalidProtocolBufferException ex = e.asInvalidProtocolBufferException();
          builder.buildPartial();
          throw ex;
        } catch (IOException e) {
          // Any IOException is rewrapped as InvalidProtocolBufferException, keeping its message and cause.
          InvalidProtocolBufferException ex = new InvalidProtocolBufferException(e.getMessage(), e);
          builder.buildPartial();
          throw ex;
        }
        return builder.buildPartial();
      } catch (Throwable t) {
        // Sends checked exceptions out undeclared, since this override's signature declares none.
        throw rethrow(t);
      }
    }

    // Throws the given exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
  };

  /**
   * The parser holds no state of its own and each call builds its own Builder, so one instance is
   * shared by every caller.
   */
  public static Parser parser() {
    return PARSER;
  }

  @Override
  public Parser getParserForType() {
    return PARSER;
  }

  @Override
  public TeleModifyTitleInfo getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
