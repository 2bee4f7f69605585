/*
 * An immutable protobuf message with one required unsigned 32-bit field, countValue (field number
 * 1), plus the mutable Builder that makes it. The Builder records values and marks them present in
 * bit 0 of its bitField0_, and buildPartial copies only the set values into a new message. Every
 * static parseFrom variant uses the shared PARSER, which fills a fresh Builder from wire bytes
 * through Builder.mergeFrom. The built message caches its serialized size, hash code and
 * initialization result, which is valid because it never changes after construction.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.RuntimeVersion;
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
 * Protobuf type {@code HeartBeatPacket}
 */
public final class HeartBeatPacket extends GeneratedMessage
    implements
    // @@protoc_insertion_point(message_implements:HeartBeatPacket)
    HeartBeatPacketOrBuilder {
private static final long serialVersionUID = 0L;
  // @@protoc_insertion_point(class_scope:HeartBeatPacket)
  private static final HeartBeatPacket DEFAULT_INSTANCE;
  static {
    // This check runs before DEFAULT_INSTANCE is created, so if the protobuf runtime on the
    // classpath cannot serve this class, class initialization fails here.
    RuntimeVersion.validateProtobufGencodeVersion(
      RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "",
      HeartBeatPacket.class.getName());
    // The shared empty instance has countValue unset, so isInitialized is false for it.
    DEFAULT_INSTANCE = new HeartBeatPacket();
  }

  // Use HeartBeatPacket.newBuilder() to construct.
  private HeartBeatPacket(GeneratedMessage.Builder builder) {
    // The superclass takes the builder's unknown fields; buildPartial0 copies the field values
    // afterwards.
    super(builder);
  }

  /**
   * Only DEFAULT_INSTANCE is built this way, leaving bitField0_ and countValue_ at 0.
   */
  private HeartBeatPacket() {
  }

  public static HeartBeatPacket getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<HeartBeatPacket>
      PARSER = new AbstractParser<HeartBeatPacket>() {
    @Override
    public HeartBeatPacket parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      Builder builder = newBuilder();
      // Every failure leaves this method as an InvalidProtocolBufferException; a plain IOException
      // is wrapped with its message and cause.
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
      // The result may lack countValue here; AbstractParser.parseFrom then rejects it as
      // uninitialized, so each static parseFrom fails on input without field 1.
      return builder.buildPartial();
    }
  };

  public static Parser<HeartBeatPacket> parser() {
    return PARSER;
  }

  @Override
  public Parser<HeartBeatPacket> getParserForType() {
    return PARSER;
  }

  @Override
  public HeartBeatPacket getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return BleMessage.internal_static_HeartBeatPacket_descriptor;
  }

  @Override
  public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    GeneratedMessage.FieldAccessorTable table = BleMessage.internal_static_HeartBeatPacket_fieldAccessorTable;
    // The accessor table is bound to this class and its Builder before it is returned, so
    // reflective calls such as getField work.
    table.ensureFieldAccessorsInitialized(HeartBeatPacket.class, Builder.class);
    return table;
  }

  /**
   * Bit 0 set means countValue is present; no other bit is used.
   */
  private int bitField0_;
  public static final int COUNT_VALUE_FIELD_NUMBER = 1;
  /**
   * When the field is unset this stays 0, so getCountValue gives 0 both for unset and for an
   * explicit 0; only hasCountValue tells them apart.
   */
  private int countValue_ = 0;
  /**
   * @return Whether the countValue field is set.
   */
  @Override
  public boolean hasCountValue() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * @return The countValue.
   */
  @Override
  public int getCountValue() {
    return countValue_;
  }

  /**
   * -1 means not yet computed, 0 means false and 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // countValue is required, so its presence alone decides the result.
    if (!hasCountValue()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Absent fields are not written; for example, countValue 5 is written as the tag byte 8
    // followed by the varint byte 5.
    if (((bitField0_ & 0x00000001) != 0)) {
      output.writeUInt32(1, countValue_);
    }
    // Unknown fields kept from parsing are written back after the known field.
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 means the size has not been computed yet; for example, countValue 300 gives 1 tag byte
    // plus a 2-byte varint, so 3.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) != 0)) {
      size += CodedOutputStream
        .computeUInt32Size(1, countValue_);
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
    if (!(obj instanceof HeartBeatPacket)) {
      // Any other object goes to the superclass comparison, which compares descriptors and fields
      // reflectively.
      return super.equals(obj);
    }
    HeartBeatPacket other = (HeartBeatPacket) obj;

    // Presence must match, so an unset field and an explicit 0 compare unequal.
    if (hasCountValue() != other.hasCountValue()) return false;
    if (hasCountValue()) {
      if (getCountValue()
          != other.getCountValue()) return false;
    }
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // A computed hash that happens to be 0 is recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Only a present countValue is mixed in, which keeps the hash consistent with equals.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasCountValue()) {
      hash = (37 * hash) + COUNT_VALUE_FIELD_NUMBER;
      hash = (53 * hash) + getCountValue();
    }
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static HeartBeatPacket parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static HeartBeatPacket parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static HeartBeatPacket parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static HeartBeatPacket parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static HeartBeatPacket parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static HeartBeatPacket parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static HeartBeatPacket parseFrom(InputStream input)
      throws IOException {
    // Input-stream variants report read failures as IOException instead of wrapping them.
    return GeneratedMessage.parseWithIOException(PARSER, input);
  }
  public static HeartBeatPacket parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static HeartBeatPacket parseDelimitedFrom(InputStream input)
      throws IOException {
    // Reads a varint length prefix and then exactly that many bytes, so several messages can share
    // one stream; returns null if the stream is already at its end.
    return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
  }

  public static HeartBeatPacket parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static HeartBeatPacket parseFrom(CodedInputStream input)
      throws IOException {
    return GeneratedMessage.parseWithIOException(PARSER, input);
  }
  public static HeartBeatPacket parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(HeartBeatPacket prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to merge, so it gets a plain empty Builder.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      com.google.protobuf.AbstractMessage.BuilderParent parent) {
    // A Builder made with a parent reports its changes to that parent through onChanged.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code HeartBeatPacket}
   */
  public static final class Builder extends
      GeneratedMessage.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:HeartBeatPacket)
      HeartBeatPacketOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return BleMessage.internal_static_HeartBeatPacket_descriptor;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      GeneratedMessage.FieldAccessorTable table = BleMessage.internal_static_HeartBeatPacket_fieldAccessorTable;
      table.ensureFieldAccessorsInitialized(HeartBeatPacket.class, Builder.class);
      return table;
    }

    // Construct using HeartBeatPacket.newBuilder()
    private Builder() {

    }

    private Builder(
        com.google.protobuf.AbstractMessage.BuilderParent parent) {
      super(parent);

    }
    @Override
    public Builder clear() {
      // The superclass clears unknown fields; the next two lines reset presence and the value.
      super.clear();
      bitField0_ = 0;
      countValue_ = 0;
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return BleMessage.internal_static_HeartBeatPacket_descriptor;
    }

    @Override
    public HeartBeatPacket getDefaultInstanceForType() {
      return HeartBeatPacket.getDefaultInstance();
    }

    @Override
    public HeartBeatPacket build() {
      HeartBeatPacket result = buildPartial();
      // Throws if countValue was never set; use buildPartial to get an unchecked message.
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public HeartBeatPacket buildPartial() {
      HeartBeatPacket result = new HeartBeatPacket(this);
      // When nothing was set, the copy is skipped and the result keeps its default values.
      if (bitField0_ != 0) { buildPartial0(result); }
      onBuilt();
      return result;
    }

    private void buildPartial0(HeartBeatPacket result) {
      // Copies only fields marked set and ORs their bits into the result, so presence carries over
      // exactly.
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        result.countValue_ = countValue_;
        to_bitField0_ |= 0x00000001;
      }
      result.bitField0_ |= to_bitField0_;
    }

    @Override
    public Builder mergeFrom(Message other) {
      if (other instanceof HeartBeatPacket) {
        return mergeFrom((HeartBeatPacket)other);
      } else {
        // A message of another type is merged reflectively by the superclass.
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(HeartBeatPacket other) {
      // Merging the default instance is a no-op, checked by identity.
      if (other == HeartBeatPacket.getDefaultInstance()) return this;
      // Only a present value overwrites: if this builder holds 7 and other is unset, 7 stays; if
      // other holds 3, it becomes 3.
      if (other.hasCountValue()) {
        setCountValue(other.getCountValue());
      }
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      if (!hasCountValue()) {
        return false;
      }
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // Calling getClass here throws NullPointerException at once for a null registry.
      extensionRegistry.getClass();
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at the end of input, which ends the loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Tag 8 is field 1 with wire type 0 (varint), i.e. (1 << 3) | 0; the bytes 08 2A set
            // countValue to 42. If the field repeats, the last value wins.
            case 8: {
              countValue_ = input.readUInt32();
              bitField0_ |= 0x00000001;
              break;
            } // case 8
            default: {
              // Other tags are kept as unknown fields; false means an end-group tag was read.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (InvalidProtocolBufferException e) {
        // If an IOException was wrapped, it is rethrown in its original form.
        throw e.unwrapIOException();
      } finally {
        // This runs even when parsing fails, so a parent still learns of a partial merge.
        onChanged();
      } // finally
      return this;
    }
    private int bitField0_;

    private int countValue_ ;
    /**
     * @return Whether the countValue field is set.
     */
    public boolean hasCountValue() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * @return The countValue.
     */
    public int getCountValue() {
      return countValue_;
    }
    /**
     * @param value The countValue to set.
     * @return This builder for chaining.
     */
    public Builder setCountValue(int value) {

      // Any int is accepted; -1 is written as the uint32 4294967295 (a 5-byte varint) and reads
      // back as -1.
      countValue_ = value;
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearCountValue() {
      // Clears the presence bit and restores the value 0, so build will fail until the value is
      // set again.
      bitField0_ = (bitField0_ & ~0x00000001);
      countValue_ = 0;
      onChanged();
      return this;
    }

    // @@protoc_insertion_point(builder_scope:HeartBeatPacket)
  }

}
