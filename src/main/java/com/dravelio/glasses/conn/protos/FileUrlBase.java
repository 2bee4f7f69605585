/*
 * Represents a protobuf message with a single optional string field, url_base (field number 1),
 * which must be set before a message counts as initialized, and converts it to and from the
 * protobuf wire format. The value is held as either a String or a UTF-8 ByteString and converted
 * lazily by the getters, while bit 0 of bitField0_ records whether it is set. Values are collected
 * in the nested Builder, and build or buildPartial copies the set fields into a new immutable
 * instance. The static PARSER reads tags into a fresh Builder, and every parseFrom overload goes
 * through it. The descriptor and the field accessor table are read from BleMessage by both the
 * message and its Builder.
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

/**
 * Immutable message instance; cached size, hash and initialization results stay valid because no
 * field changes after construction.
 */
public final class FileUrlBase extends GeneratedMessage implements FileUrlBaseOrBuilder {
  private static final long serialVersionUID = 0L;
  static {
     // Runs when the class loads and throws if the protobuf runtime rejects the version this class
     // declares, so mismatches fail early rather than during parsing.
     RuntimeVersion.validateProtobufGencodeVersion(
         RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "",
         FileUrlBase.class.getName());
  }
  // Use FileUrlBase.newBuilder() to construct.
  private FileUrlBase(GeneratedMessage.Builder builder) {
    super(builder);
  }
  /**
   * Used only for DEFAULT_INSTANCE, which leaves every presence bit clear.
   */
  private FileUrlBase() {
    urlBase_ = "";
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    return BleMessage.internal_static_FileUrlBase_descriptor;
  }

  @java.lang.Override
  public GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    GeneratedMessage.FieldAccessorTable table = BleMessage.internal_static_FileUrlBase_fieldAccessorTable;
    // Binds the reflective accessors to this class and its Builder the first time they are needed;
    // reflective calls such as getField depend on this table.
    table.ensureFieldAccessorsInitialized(
        FileUrlBase.class, Builder.class);
    return table;
  }

  /**
   * Bit 0 marks url_base as set, so an explicitly set value that equals the default still counts
   * as present.
   */
  private int bitField0_;
  public static final int URL_BASE_FIELD_NUMBER = 1;
  @SuppressWarnings("serial")
  private volatile Object urlBase_ = "";
  /**
   * <code>optional string url_base = 1;</code>
   * @return Whether the urlBase field is set.
   */
  @java.lang.Override
  public boolean hasUrlBase() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional string url_base = 1;</code>
   * @return The urlBase.
   */
  @java.lang.Override
  @SuppressWarnings("protobuf-cast")
  public String getUrlBase() {
    Object ref = urlBase_;
    // Fast path after a String was stored by the builder or cached by an earlier call.
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      // Caches the decoded String only for valid UTF-8; invalid bytes stay as the original
      // ByteString so serialization writes them back unchanged instead of replacement characters.
      if (bs.isValidUtf8()) {
        urlBase_ = s;
      }
      return s;
    }
  }
  /**
   * <code>optional string url_base = 1;</code>
   * @return The bytes for urlBase.
   */
  @java.lang.Override
  public ByteString
      getUrlBaseBytes() {
    Object ref = urlBase_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      // Caches the encoded form so later byte reads and writeTo reuse it without re-encoding.
      urlBase_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Tri-state cache: -1 not yet checked, 0 missing required data, 1 complete.
   */
  private byte memoizedIsInitialized = -1;
  @java.lang.Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // Presence of url_base is the only requirement, so the result is decided by bit 0 alone.
    if (!hasUrlBase()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @java.lang.Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (((bitField0_ & 0x00000001) != 0)) {
      // Written only when the presence bit is set; writeString accepts either stored
      // representation.
      GeneratedMessage.writeString(output, 1, urlBase_);
    }
    // Unknown fields are appended so data from newer field numbers survives a parse-then-write
    // round trip.
    getUnknownFields().writeTo(output);
  }

  @java.lang.Override
  public int getSerializedSize() {
    int size = memoizedSize;
    // A value other than -1 is a size computed earlier, reused because the message cannot change.
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) != 0)) {
      size += GeneratedMessage.computeStringSize(1, urlBase_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @java.lang.Override
  public boolean equals(Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof FileUrlBase)) {
      // Other message types fall back to the superclass comparison.
      return super.equals(obj);
    }
    FileUrlBase other = (FileUrlBase) obj;

    // Presence is compared before value, so a message with url_base set never equals one where it
    // is unset.
    if (hasUrlBase() != other.hasUrlBase()) return false;
    if (hasUrlBase()) {
      if (!getUrlBase()
          .equals(other.getUrlBase())) return false;
    }
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @java.lang.Override
  public int hashCode() {
    // Zero means not yet computed; a hash that actually comes out as zero is recomputed on each
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Mixing in the descriptor keeps messages of different types with the same contents from
    // hashing alike.
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasUrlBase()) {
      hash = (37 * hash) + URL_BASE_FIELD_NUMBER;
      hash = (53 * hash) + getUrlBase().hashCode();
    }
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static FileUrlBase parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
    // The byte-based overloads all delegate to PARSER with the data as given.
    return (FileUrlBase) PARSER.parseFrom(data);
  }
  public static FileUrlBase parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (FileUrlBase) PARSER.parseFrom(data, extensionRegistry);
  }
  public static FileUrlBase parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return (FileUrlBase) PARSER.parseFrom(data);
  }
  public static FileUrlBase parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (FileUrlBase) PARSER.parseFrom(data, extensionRegistry);
  }
  public static FileUrlBase parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return (FileUrlBase) PARSER.parseFrom(data);
  }
  public static FileUrlBase parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (FileUrlBase) PARSER.parseFrom(data, extensionRegistry);
  }
  public static FileUrlBase parseFrom(InputStream input)
      throws IOException {
    // Stream overloads use parseWithIOException so underlying I/O failures surface as IOException
    // rather than a wrapped protobuf exception.
    return (FileUrlBase) GeneratedMessage.parseWithIOException(PARSER, input);
  }
  public static FileUrlBase parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return (FileUrlBase) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static FileUrlBase parseDelimitedFrom(InputStream input)
      throws IOException {
    // Reads a varint length prefix first, then exactly that many bytes, allowing several messages
    // on one stream.
    return (FileUrlBase) GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
  }
  public static FileUrlBase parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return (FileUrlBase) GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static FileUrlBase parseFrom(
      CodedInputStream input)
      throws IOException {
    return (FileUrlBase) GeneratedMessage.parseWithIOException(PARSER, input);
  }
  public static FileUrlBase parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return (FileUrlBase) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
  }

  @java.lang.Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // The default instance's toBuilder returns an empty Builder, so this starts with nothing set.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(FileUrlBase prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @java.lang.Override
  public Builder toBuilder() {
    // The default instance has no fields set, so copying from it is skipped.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @java.lang.Override
  public Builder newBuilderForType(
      AbstractMessage.BuilderParent parent) {
    // The parent receives change notifications when this builder is nested inside another builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Mutable counterpart holding its own presence bits and value until build copies them.
   */
  public static final class Builder extends
      GeneratedMessage.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:FileUrlBase)
      FileUrlBaseOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return BleMessage.internal_static_FileUrlBase_descriptor;
    }

    @java.lang.Override
    public GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      GeneratedMessage.FieldAccessorTable table = BleMessage.internal_static_FileUrlBase_fieldAccessorTable;
      table.ensureFieldAccessorsInitialized(
          FileUrlBase.class, Builder.class);
      return table;
    }

    // Construct using com.dravelio.glasses.conn.protos.FileUrlBase.newBuilder()
    private Builder() {
      super();
    }

    private Builder(
        AbstractMessage.BuilderParent parent) {
      super(parent);
    }

    @java.lang.Override
    public Builder clear() {
      super.clear();
      // Clears presence along with the value, so hasUrlBase returns false afterwards.
      bitField0_ = 0;
      urlBase_ = "";
      return this;
    }


    @java.lang.Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return BleMessage.internal_static_FileUrlBase_descriptor;
    }

    @java.lang.Override
    public FileUrlBase getDefaultInstanceForType() {
      return FileUrlBase.getDefaultInstance();
    }

    @java.lang.Override
    public FileUrlBase build() {
      // Throws when url_base was never set; use buildPartial to obtain the message anyway.
      FileUrlBase result = buildPartial();
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    @java.lang.Override
    public FileUrlBase buildPartial() {
      FileUrlBase result = new FileUrlBase(this);
      // With no bits set there is nothing to copy, and the result keeps its field defaults.
      if (bitField0_ != 0) { buildPartial0(result); }
      onBuilt();
      return result;
    }

    private void buildPartial0(FileUrlBase result) {
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        // Copies the reference as is, whether it holds a String or a ByteString, so no conversion
        // happens during build.
        result.urlBase_ = urlBase_;
        to_bitField0_ |= 0x00000001;
      }
      // ORed in so the presence bit set here is added to whatever the result already holds.
      result.bitField0_ |= to_bitField0_;
    }

    @java.lang.Override
    public Builder mergeFrom(Message other) {
      if (other instanceof FileUrlBase) {
        // Same-type messages take the typed path; any other Message is merged reflectively by the
        // superclass.
        return mergeFrom((FileUrlBase)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(FileUrlBase other) {
      // Merging the default instance cannot change anything, so it returns early.
      if (other == FileUrlBase.getDefaultInstance()) return this;
      if (other.hasUrlBase()) {
        // A set value replaces the current one rather than combining with it.
        urlBase_ = other.urlBase_;
        bitField0_ |= 0x00000001;
        onChanged();
      }
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    @java.lang.Override
    public final boolean isInitialized() {
      if (!hasUrlBase()) {
        return false;
      }
      return true;
    }

    @java.lang.Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) {
      // A null registry is rejected up front, even though this message has no extensions.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          if (false) {
            throw (InvalidProtocolBufferException) null;
          }
          // readTag returns 0 at end of input, which ends the loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Tag 10 is field number 1 shifted left by three bits, ORed with wire type 2 for
            // length-delimited data: (1 << 3) | 2 = 10.
            case 10: {
              // Stores raw bytes without validating UTF-8; getUrlBase decodes them on first read.
              urlBase_ = input.readBytes();
              bitField0_ |= 0x00000001;
              break;
            } // case 10
            default: {
              // Unrecognized fields are kept in the unknown field set; a false result means an
              // end-group tag was read, so parsing stops.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (InvalidProtocolBufferException e) {
        // If the protocol exception wraps an IOException, that IOException is rethrown instead.
        throw sneakyThrow(e.unwrapIOException());
      } catch (Throwable e) {
        throw sneakyThrow(e);
      } finally {
        // Runs even when parsing fails, so a parent builder learns of fields already merged.
        onChanged();
      } // finally
      return this;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The unchecked cast to T lets a checked exception leave methods that do not declare it.
      throw (T) thrown;
    }

    private int bitField0_;

    private Object urlBase_ = "";
    /**
     * <code>optional string url_base = 1;</code>
     * @return Whether the urlBase field is set.
     */
    public boolean hasUrlBase() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional string url_base = 1;</code>
     * @return The urlBase.
     */
    @SuppressWarnings("protobuf-cast")
    public String getUrlBase() {
      Object ref = urlBase_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          urlBase_ = s;
        }
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>optional string url_base = 1;</code>
     * @return The bytes for urlBase.
     */
    public ByteString
        getUrlBaseBytes() {
      Object ref = urlBase_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        urlBase_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>optional string url_base = 1;</code>
     * @param value The urlBase to set.
     * @return This builder for chaining.
     */
    public Builder setUrlBase(
        String value) {
      // Null is rejected; clearUrlBase is the way to unset the field.
      if (value == null) { throw new NullPointerException(); }
      urlBase_ = value;
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    /**
     * <code>optional string url_base = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearUrlBase() {
      // Restores the default instance's value and clears the presence bit, so the Builder no
      // longer counts as initialized.
      urlBase_ = FileUrlBase.getDefaultInstance().getUrlBase();
      bitField0_ = (bitField0_ & ~0x00000001);
      onChanged();
      return this;
    }
    /**
     * <code>optional string url_base = 1;</code>
     * @param value The bytes for urlBase to set.
     * @return This builder for chaining.
     */
    public Builder setUrlBaseBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Bytes are stored without a UTF-8 check; invalid sequences are replaced only when read
      // through getUrlBase.
      urlBase_ = value;
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }

    // @@protoc_insertion_point(builder_scope:FileUrlBase)
  }

  // @@protoc_insertion_point(class_scope:FileUrlBase)
  private static final FileUrlBase DEFAULT_INSTANCE;
  static {
    // Built with the no-argument constructor, so url_base is unset and isInitialized returns false
    // for it.
    DEFAULT_INSTANCE = new FileUrlBase();
  }

  public static FileUrlBase getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser
      PARSER = new AbstractParser() {
    @java.lang.Override
    public FileUrlBase parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) {
      // Each parse fills a fresh Builder, so nothing is shared between calls.
      Builder builder = newBuilder();
      try {
        if (false) {
          throw (InvalidProtocolBufferException) null;
        }
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        builder.buildPartial();
        throw sneakyThrow(e);
      } catch (UninitializedMessageException e) {
        // A missing required field is reported as an InvalidProtocolBufferException, like other
        // parse failures.
        InvalidProtocolBufferException exception = e.asInvalidProtocolBufferException();
        builder.buildPartial();
        throw sneakyThrow(exception);
      } catch (IOException e) {
        // Any other I/O failure is wrapped, keeping its message and cause.
        InvalidProtocolBufferException exception =
            new InvalidProtocolBufferException(e.getMessage(), e);
        builder.buildPartial();
        throw sneakyThrow(exception);
      }
      // buildPartial does not check that url_base is present; call isInitialized on the result
      // when the field is required.
      return builder.buildPartial();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
  };

  public static Parser parser() {
    return PARSER;
  }

  @java.lang.Override
  public Parser getParserForType() {
    // Returns the same shared PARSER as the static parser().
    return PARSER;
  }

  @java.lang.Override
  public FileUrlBase getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
