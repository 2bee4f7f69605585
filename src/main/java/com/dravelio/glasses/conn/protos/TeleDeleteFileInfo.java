/*
 * Holds a protobuf message with one required unsigned 32-bit field, number 1, and converts it to
 * and from wire bytes. Instances are immutable: a Builder collects the value, records in a bit
 * mask whether it was set, and build copies it into a new message, failing if the field was never
 * set. Parsing runs through the shared PARSER, which feeds a Builder's stream merge and returns
 * the partial result. The message caches its size, hash code and initialization check on first
 * use, which is sound only because its fields never change after construction.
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
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.Descriptors;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import app.common.FileExistenceChecker;

/**
 * 文件删除包
 * 
 *
 * Protobuf type {@code TeleDeleteFileInfo}
 */
public final class TeleDeleteFileInfo extends
    GeneratedMessage implements
    TeleDeleteFileInfoOrBuilder {
private static final long serialVersionUID = 0L;
  static {
    // Runs at class load and checks that the protobuf runtime on the classpath accepts this class;
    // if it does not, the class fails to load.
    RuntimeVersion.validateProtobufGencodeVersion(
        RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "",
        TeleDeleteFileInfo.class.getName());
  }
  // Use TeleDeleteFileInfo.newBuilder() to construct.
  private TeleDeleteFileInfo(GeneratedMessage.Builder builder) {
    super(builder);
  }
  private TeleDeleteFileInfo() {
  }

  /**
   * Descriptor and accessor table live in BleMessage and are shared by the message and its
   * Builder, so both report the same schema.
   */
  public static final Descriptors.Descriptor
      getDescriptor() {
    return BleMessage.internal_static_TeleDeleteFileInfo_descriptor;
  }

  @Override
  public GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    GeneratedMessage.FieldAccessorTable table = BleMessage.internal_static_TeleDeleteFileInfo_fieldAccessorTable;
    table.ensureFieldAccessorsInitialized(
        TeleDeleteFileInfo.class, Builder.class);
    return table;
  }

  /**
   * Bit 0 is set only when fileStampId was explicitly supplied; it tells an unset field apart from
   * one set to 0.
   */
  private int bitField0_;
  public static final int FILE_STAMP_ID_FIELD_NUMBER = 1;
  /**
   * Defaults to 0 and keeps that value whenever bit 0 of bitField0_ is clear.
   */
  private int fileStampId_ = 0;
  /**
   * 要删除的文件戳
   * 
   *
   * @return Whether the fileStampId field is set.
   */
  @Override
  public boolean hasFileStampId() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * 要删除的文件戳
   * 
   *
   * @return The fileStampId.
   */
  @Override
  public int getFileStampId() {
    return fileStampId_;
  }

  /**
   * Three states: -1 not yet checked, 0 missing the required field, 1 complete.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // The field is required, so a message without it reports itself as not initialized, and build
    // refuses to return it.
    if (!hasFileStampId()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // An unset field writes nothing at all, so a parse of the bytes comes back unset rather than
    // as 0.
    if (((bitField0_ & 0x00000001) != 0)) {
      // The int is written as unsigned, so a negative value takes the full five-byte varint form.
      output.writeUInt32(1, fileStampId_);
    }
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 means not yet computed; the cached size stays valid because the message cannot change.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) != 0)) {
      // Tag plus varint length, e.g. value 300 needs a one-byte tag and two varint bytes, so 3.
      size += CodedOutputStream
        .computeUInt32Size(1, fileStampId_);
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
    if (!(obj instanceof TeleDeleteFileInfo)) {
      // Objects of any other type fall back to the superclass comparison rather than returning
      // false here.
      return super.equals(obj);
    }
    TeleDeleteFileInfo other = (TeleDeleteFileInfo) obj;

    // Presence is compared first, so a message with the field set to 0 is not equal to one with it
    // unset.
    if (hasFileStampId() != other.hasFileStampId()) return false;
    if (hasFileStampId()) {
      if (getFileStampId()
          != other.getFileStampId()) return false;
    }
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 means not yet computed, so a hash that really comes out as 0 is recomputed on each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasFileStampId()) {
      // The running hash, field number and two constants go to FileExistenceChecker.mixHash, and
      // the field value is added to its result.
      hash = FileExistenceChecker.mixHash(hash, 37, FILE_STAMP_ID_FIELD_NUMBER, 53) + getFileStampId();
    }
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static TeleDeleteFileInfo parseFrom(
      ByteBuffer data) throws InvalidProtocolBufferException
      {
    // AbstractParser's parseFrom also checks the required field and throws
    // InvalidProtocolBufferException when it is absent.
    return (TeleDeleteFileInfo) PARSER.parseFrom(data);
  }
  public static TeleDeleteFileInfo parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
      {
    return (TeleDeleteFileInfo) PARSER.parseFrom(data, extensionRegistry);
  }
  public static TeleDeleteFileInfo parseFrom(ByteString data) throws InvalidProtocolBufferException
      {
    return (TeleDeleteFileInfo) PARSER.parseFrom(data);
  }
  public static TeleDeleteFileInfo parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
      {
    return (TeleDeleteFileInfo) PARSER.parseFrom(data, extensionRegistry);
  }
  public static TeleDeleteFileInfo parseFrom(byte[] data) throws InvalidProtocolBufferException
      {
    return (TeleDeleteFileInfo) PARSER.parseFrom(data);
  }
  public static TeleDeleteFileInfo parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
      {
    return (TeleDeleteFileInfo) PARSER.parseFrom(data, extensionRegistry);
  }
  public static TeleDeleteFileInfo parseFrom(InputStream input)
      throws IOException {
    // Stream variants surface the underlying IOException instead of wrapping it in a parse
    // exception.
    return (TeleDeleteFileInfo) GeneratedMessage.parseWithIOException(PARSER, input);
  }
  public static TeleDeleteFileInfo parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return (TeleDeleteFileInfo) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static TeleDeleteFileInfo parseDelimitedFrom(InputStream input)
      throws IOException {
    // Reads a varint length prefix first and parses only that many bytes, so several messages can
    // share one stream.
    return (TeleDeleteFileInfo) GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
  }

  public static TeleDeleteFileInfo parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return (TeleDeleteFileInfo) GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static TeleDeleteFileInfo parseFrom(CodedInputStream input)
      throws IOException {
    return (TeleDeleteFileInfo) GeneratedMessage.parseWithIOException(PARSER, input);
  }
  public static TeleDeleteFileInfo parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return (TeleDeleteFileInfo) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public TeleDeleteFileInfo getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // The default instance maps to an empty Builder, so every new builder starts with no field
    // set.
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static Builder newBuilder(TeleDeleteFileInfo prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // Skips the merge for the default instance, which has nothing to copy.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      AbstractMessage.BuilderParent parent) {
    // A builder given a parent reports its changes to that parent through onChanged.
    Builder builder = new Builder(parent);
    return builder;
  }

  public static final class Builder extends
      GeneratedMessage.Builder<Builder> implements
      TeleDeleteFileInfoOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return BleMessage.internal_static_TeleDeleteFileInfo_descriptor;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      GeneratedMessage.FieldAccessorTable table = BleMessage.internal_static_TeleDeleteFileInfo_fieldAccessorTable;
      table.ensureFieldAccessorsInitialized(
          TeleDeleteFileInfo.class, Builder.class);
      return table;
    }

    // Construct using TeleDeleteFileInfo.newBuilder()
    private Builder() {

    }

    private Builder(
        AbstractMessage.BuilderParent parent) {
      super(parent);

    }
    @Override
    public Builder clear() {
      super.clear();
      // Clearing the bit as well as the value leaves the field unset, not set to 0.
      bitField0_ = 0;
      fileStampId_ = 0;
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return BleMessage.internal_static_TeleDeleteFileInfo_descriptor;
    }

    @Override
    public TeleDeleteFileInfo getDefaultInstanceForType() {
      return TeleDeleteFileInfo.getDefaultInstance();
    }

    @Override
    public TeleDeleteFileInfo build() {
      // Throws UninitializedMessageException when fileStampId was never set; buildPartial does not
      // check.
      TeleDeleteFileInfo result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public TeleDeleteFileInfo buildPartial() {
      TeleDeleteFileInfo result = new TeleDeleteFileInfo(this);
      // With no bit set there is nothing to copy, and the new message keeps its defaults.
      if (bitField0_ != 0) { buildPartial0(result); }
      onBuilt();
      return result;
    }

    private void buildPartial0(TeleDeleteFileInfo result) {
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      // Only fields marked set are copied, and their bits are carried over so presence survives
      // the build.
      if (((from_bitField0_ & 0x00000001) != 0)) {
        result.fileStampId_ = fileStampId_;
        to_bitField0_ |= 0x00000001;
      }
      result.bitField0_ |= to_bitField0_;
    }

    @Override
    public Builder mergeFrom(
        Message other) {
      // Other Message types are merged by descriptor in the superclass; this type takes the direct
      // field path.
      if (other instanceof TeleDeleteFileInfo) {
        return mergeFrom((TeleDeleteFileInfo)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(TeleDeleteFileInfo other) {
      // The default instance has no field set and no unknown fields, so merging it changes
      // nothing.
      if (other == TeleDeleteFileInfo.getDefaultInstance()) return this;
      if (other.hasFileStampId()) {
        // A set field in other overwrites this builder's value; an unset one leaves it alone.
        setFileStampId(other.getFileStampId());
      }
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      if (!hasFileStampId()) {
        return false;
      }
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        {
      try {
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            // Never true; lets the checked parse exception be caught below
            if (false) {
              throw (InvalidProtocolBufferException) null;
            }
            // readTag returns 0 at the end of input, which ends the loop.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // Tag 8 is field 1 with varint wire type, as (1 << 3) | 0.
              case 8: {
                fileStampId_ = input.readUInt32();
                bitField0_ |= 0x00000001;
                break;
              } // case 8
              default: {
                // Unrecognised tags are kept as unknown fields; a false return, such as at an
                // end-group tag, stops the loop.
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true;
                }
                break;
              } // default:
            } // switch (tag)
          } // while (!done)
        } catch (InvalidProtocolBufferException e) {
          throw e.unwrapIOException();
        } finally {
          // Runs even when parsing fails, so values read before the error stay in the builder and
          // listeners are still told.
          onChanged();
        } // finally
        return this;
      } catch (Throwable undeclared) {
        // Lets the checked IOException escape although this override declares none.
        throw sneakyThrow(undeclared);
      }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
    private int bitField0_;

    private int fileStampId_ ;
    /**
     * 要删除的文件戳
     * 
     *
     * @return Whether the fileStampId field is set.
     */
    @Override
    public boolean hasFileStampId() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * 要删除的文件戳
     * 
     *
     * @return The fileStampId.
     */
    @Override
    public int getFileStampId() {
      return fileStampId_;
    }
    /**
     * 要删除的文件戳
     * 
     *
     * @param value The fileStampId to set.
     * @return This builder for chaining.
     */
    public Builder setFileStampId(int value) {

      fileStampId_ = value;
      // Setting any value, 0 included, marks the field present and satisfies the required check.
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    /**
     * 要删除的文件戳
     * 
     *
     * @return This builder for chaining.
     */
    public Builder clearFileStampId() {
      // Clears the bit and restores the default, so the builder again fails build until the field
      // is set.
      bitField0_ = (bitField0_ & ~0x00000001);
      fileStampId_ = 0;
      onChanged();
      return this;
    }
  }

  /**
   * Has no field set, so it is not initialized and serializes to zero bytes.
   */
  private static final TeleDeleteFileInfo DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new TeleDeleteFileInfo();
  }

  public static TeleDeleteFileInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser
      PARSER = new AbstractParser() {
        @Override
        public TeleDeleteFileInfo parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            {
          try {
            Builder builder = newBuilder();
            try {
              // Never true; lets the checked parse exception be caught below
              if (false) {
                throw (InvalidProtocolBufferException) null;
              }
              // Reads the whole input into a fresh builder; the required field is not checked at
              // this step.
              builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
              builder.buildPartial();
              throw e;
            } catch (UninitializedMessageException e) {
              // A missing required field is turned into the parse exception type that parse
              // callers expect.
              InvalidProtocolBufferException converted = e.asInvalidProtocolBufferException();
              builder.buildPartial();
              throw converted;
            } catch (IOException e) {
              // Plain I/O failures are wrapped so the parser reports every error as
              // InvalidProtocolBufferException.
              InvalidProtocolBufferException converted = new InvalidProtocolBufferException(e.getMessage(), e);
              builder.buildPartial();
              throw converted;
            }
            // Returns the message even if fileStampId is absent; the parseFrom wrappers apply the
            // required check afterwards.
            return builder.buildPartial();
          } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
          }
        }

        // Rethrows a checked exception without declaring it
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
          throw (T) thrown;
        }
      };

  /**
   * The same PARSER instance serves every parse entry point in this class.
   */
  public static Parser parser() {
    return PARSER;
  }

  @Override
  public Parser getParserForType() {
    return PARSER;
  }

}
