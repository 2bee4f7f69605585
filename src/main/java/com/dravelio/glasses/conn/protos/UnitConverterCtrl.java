/*
 * Holds one unsigned 32-bit protobuf field, disUnit (field 1), as an immutable message plus a
 * mutable Builder, and converts it to and from the protobuf wire format. Callers set the value on
 * a Builder, and buildPartial copies it into a new message. build does the same but throws when
 * disUnit was never set. Both classes track presence with bit 0 of bitField0_, so an explicit 0
 * differs from an absent value. Parsing runs through the shared PARSER, which feeds a fresh
 * Builder's stream mergeFrom; descriptors and accessor tables come from BleMessage.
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
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code UnitConverterCtrl}
 */
public final class UnitConverterCtrl extends
    GeneratedMessage implements
    UnitConverterCtrlOrBuilder {
private static final long serialVersionUID = 0L;
  // Use UnitConverterCtrl.newBuilder() to construct.
  private UnitConverterCtrl(GeneratedMessage.Builder builder) {
    super(builder);
  }
  /**
   * Only DEFAULT_INSTANCE uses this constructor; bitField0_ stays 0, so the default instance
   * reports no disUnit.
   */
  private UnitConverterCtrl() {
  }

static {
    // Runs at class load and asks the protobuf runtime to accept the gencode version given here;
    // an incompatible runtime makes it throw, so the class fails to initialize.
    RuntimeVersion.validateProtobufGencodeVersion(
        RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "",
        UnitConverterCtrl.class.getName());
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return BleMessage.internal_static_UnitConverterCtrl_descriptor;
  }

  @Override
  public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    GeneratedMessage.FieldAccessorTable table = BleMessage.internal_static_UnitConverterCtrl_fieldAccessorTable;
    // Binds the reflective accessors for both the message and Builder classes before the shared
    // table is returned; this is repeated on every call.
    table.ensureFieldAccessorsInitialized(
            UnitConverterCtrl.class, Builder.class);
    return table;
  }

  /**
   * Bit 0 (mask 0x1) is set only when disUnit was explicitly set or parsed.
   */
  private int bitField0_;
  public static final int DIS_UNIT_FIELD_NUMBER = 1;
  /**
   * Holds 0 while unset, so getDisUnit alone cannot tell "unset" from "set to 0"; check hasDisUnit
   * first.
   */
  private int disUnit_ = 0;
  /**
   * @return Whether the disUnit field is set.
   */
  @Override
  public boolean hasDisUnit() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * @return The disUnit.
   */
  @Override
  public int getDisUnit() {
    return disUnit_;
  }

  /**
   * Caches the answer: -1 means not yet computed, 0 false, 1 true. The message never changes after
   * building, so one check is enough.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // disUnit is the only field this check requires; a message missing it is incomplete.
    if (!hasDisUnit()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // An unset field is skipped entirely. Unknown fields kept from parsing are written after it,
    // so they survive a round trip.
    if (((bitField0_ & 0x00000001) != 0)) {
      output.writeUInt32(1, disUnit_);
    }
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 marks "not computed". For disUnit_ = 1 the size is 2 bytes: one tag byte plus one varint
    // byte. For 300 it is 3, because 300 needs a two-byte varint.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) != 0)) {
      size += CodedOutputStream
        .computeUInt32Size(1, disUnit_);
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
    // For any other type, the check defers to the superclass comparison.
    if (!(obj instanceof UnitConverterCtrl)) {
      return super.equals(obj);
    }
    UnitConverterCtrl other = (UnitConverterCtrl) obj;

    // Presence must match first, so an unset field and a field set to 0 compare unequal.
    if (hasDisUnit() != other.hasDisUnit()) return false;
    if (hasDisUnit()) {
      if (getDisUnit()
          != other.getDisUnit()) return false;
    }
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // A hash of 0 means "not computed", so a message whose hash really is 0 recomputes it on each
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasDisUnit()) {
      // The field number is mixed in before the value, so only set fields affect the hash. This
      // matches equals, which also ignores the value when it is absent.
      hash = (37 * hash) + DIS_UNIT_FIELD_NUMBER;
      hash = (53 * hash) + getDisUnit();
    }
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static UnitConverterCtrl parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    // These overloads go through AbstractParser.parseFrom, which throws
    // InvalidProtocolBufferException when the parsed message lacks disUnit.
    return (UnitConverterCtrl) PARSER.parseFrom(data);
  }
  public static UnitConverterCtrl parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (UnitConverterCtrl) PARSER.parseFrom(data, extensionRegistry);
  }
  public static UnitConverterCtrl parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return (UnitConverterCtrl) PARSER.parseFrom(data);
  }
  public static UnitConverterCtrl parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (UnitConverterCtrl) PARSER.parseFrom(data, extensionRegistry);
  }
  public static UnitConverterCtrl parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return (UnitConverterCtrl) PARSER.parseFrom(data);
  }
  public static UnitConverterCtrl parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (UnitConverterCtrl) PARSER.parseFrom(data, extensionRegistry);
  }
  public static UnitConverterCtrl parseFrom(java.io.InputStream input)
      throws IOException {
    // Unlike the other overloads, these declare IOException rather than InvalidProtocolBufferException.
    return (UnitConverterCtrl) GeneratedMessage.parseWithIOException(PARSER, input);
  }
  public static UnitConverterCtrl parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return (UnitConverterCtrl) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static UnitConverterCtrl parseDelimitedFrom(java.io.InputStream input)
      throws IOException {
    // Reads a varint length prefix first and parses only that many bytes, so several messages can
    // share one stream.
    return (UnitConverterCtrl) GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
  }
  public static UnitConverterCtrl parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return (UnitConverterCtrl) GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static UnitConverterCtrl parseFrom(
      CodedInputStream input)
      throws IOException {
    return (UnitConverterCtrl) GeneratedMessage.parseWithIOException(PARSER, input);
  }
  public static UnitConverterCtrl parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return (UnitConverterCtrl) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Starts from the default instance, so the new builder begins with no field set.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(UnitConverterCtrl prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so it skips the merge.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      com.google.protobuf.AbstractMessage.BuilderParent parent) {
    // The parent is notified of changes through onChanged, so nested builders can propagate edits.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code UnitConverterCtrl}
   */
  public static final class Builder extends
      GeneratedMessage.Builder<Builder> implements
      UnitConverterCtrlOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return BleMessage.internal_static_UnitConverterCtrl_descriptor;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      GeneratedMessage.FieldAccessorTable table = BleMessage.internal_static_UnitConverterCtrl_fieldAccessorTable;
      table.ensureFieldAccessorsInitialized(
              UnitConverterCtrl.class, Builder.class);
      return table;
    }

    // Construct using UnitConverterCtrl.newBuilder()
    private Builder() {

    }

    private Builder(
        com.google.protobuf.AbstractMessage.BuilderParent parent) {
      super(parent);

    }
    @Override
    public Builder clear() {
      super.clear();
      bitField0_ = 0;
      // Clearing the bit, not only the value, is what makes hasDisUnit false again.
      disUnit_ = 0;
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return BleMessage.internal_static_UnitConverterCtrl_descriptor;
    }

    @Override
    public UnitConverterCtrl getDefaultInstanceForType() {
      return UnitConverterCtrl.getDefaultInstance();
    }

    @Override
    public UnitConverterCtrl build() {
      // buildPartial never checks isInitialized; build adds that check and throws
      // UninitializedMessageException when disUnit is unset.
      UnitConverterCtrl result = buildPartial();
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public UnitConverterCtrl buildPartial() {
      UnitConverterCtrl result = new UnitConverterCtrl(this);
      // When no bit is set there is nothing to copy, and the result keeps its zero defaults.
      if (bitField0_ != 0) { buildPartial0(result); }
      onBuilt();
      return result;
    }

    private void buildPartial0(UnitConverterCtrl result) {
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        result.disUnit_ = disUnit_;
        to_bitField0_ |= 0x00000001;
      }
      // Bits are ORed into the result so presence travels with the copied value.
      result.bitField0_ |= to_bitField0_;
    }

    @Override
    public Builder mergeFrom(Message other) {
      // Messages of another type fall back to the descriptor-driven merge of the superclass.
      if (other instanceof UnitConverterCtrl) {
        return mergeFrom((UnitConverterCtrl)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(UnitConverterCtrl other) {
      // Merging the default instance is a no-op and skips onChanged.
      if (other == UnitConverterCtrl.getDefaultInstance()) return this;
      // Only a set value overwrites, so merging a message without disUnit keeps the builder's
      // current value.
      if (other.hasDisUnit()) {
        setDisUnit(other.getDisUnit());
      }
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // Unlike the message version, this is not cached, because the builder's state can change
      // between calls.
      if (!hasDisUnit()) {
        return false;
      }
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // Calling getClass on a null registry throws NullPointerException before any input is read.
      extensionRegistry.getClass();
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at end of input, which ends the loop normally.
          int tag = input.readTag();
          if (tag == 0) {
            done = true;
          } else if (tag == 8) {
              // Tag 8 is (field 1 << 3) | wire type 0, that is, a varint for disUnit. Values above
              // 2147483647 appear as negative Java ints but are written back unchanged.
              disUnit_ = input.readUInt32();
              bitField0_ |= 0x00000001;
          } else {
            // Other tags are kept as unknown fields; parseUnknownField returns false only on an
            // end-group tag, which stops this message.
            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
              done = true; // was an endgroup tag
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // If the exception wraps an underlying IOException, that exception is rethrown instead.
        throw e.unwrapIOException();
      } finally {
        // Runs even when parsing fails, so a parent builder still learns about any fields already
        // read.
        onChanged();
      }
      return this;
    }

    private int bitField0_;

    private int disUnit_ ;
    /**
     * @return Whether the disUnit field is set.
     */
    @Override
    public boolean hasDisUnit() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * @return The disUnit.
     */
    @Override
    public int getDisUnit() {
      return disUnit_;
    }
    /**
     * @param value The disUnit to set.
     * @return This builder for chaining.
     */
    public Builder setDisUnit(int value) {

      // Any int is accepted; no range check is made here.
      disUnit_ = value;
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearDisUnit() {
      // Only bit 0 is cleared, and the value goes back to 0 so a later build copies nothing stale.
      bitField0_ = (bitField0_ & ~0x00000001);
      disUnit_ = 0;
      onChanged();
      return this;
    }

  }

  private static final UnitConverterCtrl DEFAULT_INSTANCE;
  static {
    // Shared empty instance, used by newBuilder, by the merge shortcut and as the default returned
    // to callers.
    DEFAULT_INSTANCE = new UnitConverterCtrl();
  }

  public static UnitConverterCtrl getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser
      PARSER = new AbstractParser() {
    @Override
    public UnitConverterCtrl parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Each parse gets its own fresh builder, so the shared PARSER holds no per-call state.
      Builder builder = newBuilder();
      // Every failure path calls buildPartial before rethrowing. An IOException is rewrapped as
      // InvalidProtocolBufferException, keeping its message and cause.
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        builder.buildPartial();
        throw e;
      } catch (UninitializedMessageException e) {
        InvalidProtocolBufferException exception = e.asInvalidProtocolBufferException();
        builder.buildPartial();
        throw exception;
      } catch (IOException e) {
        InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e.getMessage(), e);
        builder.buildPartial();
        throw exception;
      }
      // Returns without checking isInitialized, so a parse that lacks disUnit still succeeds at
      // this level.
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
  public UnitConverterCtrl getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
