/*
 * Holds one message of four numbered fields as an immutable value: two required 32-bit integers
 * (time, luminance), an optional byte string (timeMap) and an optional integer (luminanceLevel).
 * Field presence is kept apart from the values, one bit per field in bitField0_, and the
 * has-methods, writeTo, getSerializedSize, equals and hashCode all go by those bits. Bytes come in
 * through PARSER, which drives Builder.mergeFrom(CodedInputStream) on a fresh builder and then
 * calls buildPartial, and buildPartial copies only the set fields into a new message. build and
 * isInitialized reject a message that lacks time or luminance, while buildPartial never checks.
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

public final class BrightScreenInfo extends GeneratedMessage
    implements BrightScreenInfoOrBuilder {
  private static final long serialVersionUID = 0L;

  static {
    // Runs when the class loads and checks that the protobuf runtime on the classpath fits this
    // class; a mismatch fails class initialization before any message can be made.
    RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", BrightScreenInfo.class.getName());
  }
  // Use BrightScreenInfo.newBuilder() to construct.
  private BrightScreenInfo(GeneratedMessage.Builder builder) {
    super(builder);
    // Scalars can stay at Java's zero, but timeMap_ is a reference and would be null, and
    // buildPartial0 only overwrites the fields whose bit is set.
    timeMap_ = ByteString.EMPTY;
  }
  /**
   * Only DEFAULT_INSTANCE is made this way; bitField0_ stays 0, so every has-method on it returns
   * false.
   */
  private BrightScreenInfo() {
    timeMap_ = ByteString.EMPTY;
    luminance_ = 0;
    luminanceLevel_ = 0;
    memoizedIsInitialized = -1;
  }

  @Override
  public BrightScreenInfo getDefaultInstanceForType() {
    return BrightScreenInfo.getDefaultInstance();
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return BleMessage.internal_static_BrightScreenInfo_descriptor;
  }

  @Override
  public GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    GeneratedMessage.FieldAccessorTable table = BleMessage.internal_static_BrightScreenInfo_fieldAccessorTable;
    // Reflective access (getField, hasField) depends on this table, so it is bound to both classes
    // before it is handed out.
    table.ensureFieldAccessorsInitialized(BrightScreenInfo.class, Builder.class);
    return table;
  }

  // Rethrows a checked exception from members whose signatures declare none.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // At each call site T is inferred as an unchecked type, so a checked IOException passes
    // without a throws clause; the RuntimeException return type only lets callers write "throw
    // sneakyThrow(e)" so flow analysis sees the branch end.
    throw (T) thrown;
  }

  /**
   * Bits 0x1, 0x2, 0x4 and 0x8 mark time, timeMap, luminance and luminanceLevel as set; on a
   * message they are written only by Builder.buildPartial0.
   */
  private int bitField0_;
  public static final int TIME_FIELD_NUMBER = 1;
  /**
   * The value alone cannot show presence: getTime returns 0 both when time is unset and when it
   * was set to 0, so callers need hasTime to tell the two apart.
   */
  private int time_ = 0;
  /**
   * Required field {@code time}, number 1.
   * @return Whether the time field is set.
   */
  @Override
  public boolean hasTime() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * Required field {@code time}, number 1.
   * @return The time.
   */
  @Override
  public int getTime() {
    return time_;
  }

  public static final int TIME_MAP_FIELD_NUMBER = 2;
  private ByteString timeMap_;
  /**
   * Optional field {@code timeMap}, number 2.
   * @return Whether the timeMap field is set.
   */
  @Override
  public boolean hasTimeMap() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * Optional field {@code timeMap}, number 2.
   * @return The timeMap.
   */
  @Override
  public ByteString getTimeMap() {
    return timeMap_;
  }

  public static final int LUMINANCE_FIELD_NUMBER = 3;
  private int luminance_ = 0;
  /**
   * Required field {@code luminance}, number 3.
   * @return Whether the luminance field is set.
   */
  @Override
  public boolean hasLuminance() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * Required field {@code luminance}, number 3.
   * @return The luminance.
   */
  @Override
  public int getLuminance() {
    return luminance_;
  }

  public static final int LUMINANCE_LEVEL_FIELD_NUMBER = 4;
  private int luminanceLevel_ = 0;
  /**
   * Optional field {@code luminanceLevel}, number 4.
   * @return Whether the luminanceLevel field is set.
   */
  @Override public boolean hasLuminanceLevel() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  /**
   * Optional field {@code luminanceLevel}, number 4.
   * @return The luminanceLevel.
   */
  @Override
  public int getLuminanceLevel() {
    return luminanceLevel_;
  }

  /**
   * -1 means not yet checked, 0 means a required field is missing, 1 means complete; the cache
   * stays valid because nothing reassigns a built message's fields after buildPartial returns it.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // Only time and luminance are required here; timeMap and luminanceLevel may be absent from a
    // complete message.
    if (!hasTime()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasLuminance()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fields go out in ascending number order, each only if its bit is set, so a field explicitly
    // set to 0 is still written while an unset one costs no bytes; unknown fields kept from
    // parsing are written last.
    if (((bitField0_ & 0x00000001) != 0)) {
      output.writeInt32(1, time_);
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      output.writeBytes(2, timeMap_);
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      output.writeInt32(3, luminance_);
    }
    if (((bitField0_ & 0x00000008) != 0)) {
      output.writeInt32(4, luminanceLevel_);
    }
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 marks the size as not yet computed. Example: with only time set to 5 the size is 2 (one
    // tag byte plus one varint byte); a negative time such as -1 takes a 10-byte varint, giving
    // 11.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) != 0)) {
      size += CodedOutputStream
        .computeInt32Size(1, time_);

    }
    if (((bitField0_ & 0x00000002) != 0)) {
      size += CodedOutputStream
        .computeBytesSize(2, timeMap_);

    }
    if (((bitField0_ & 0x00000004) != 0)) {
      size += CodedOutputStream
        .computeInt32Size(3, luminance_);

    }
    if (((bitField0_ & 0x00000008) != 0)) {
      size += CodedOutputStream
        .computeInt32Size(4, luminanceLevel_);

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
    if (!(obj instanceof BrightScreenInfo)) {
      // Any other type goes to the superclass comparison instead of returning false at once.
      return super.equals(obj);
    }
    BrightScreenInfo other = (BrightScreenInfo) obj;

    // Presence is compared before values, so a message with time set to 0 is not equal to one with
    // time unset, even though both getTime calls return 0.
    if (hasTime() != other.hasTime()) return false;
    if (hasTime()) {
      if (getTime()
          != other.getTime()) return false;
    }
    if (hasTimeMap() != other.hasTimeMap()) return false;
    if (hasTimeMap()) {
      if (!getTimeMap()
          .equals(other.getTimeMap())) return false;
    }
    if (hasLuminance() != other.hasLuminance()) return false;
    if (hasLuminance()) {
      if (getLuminance()
          != other.getLuminance()) return false;
    }
    if (hasLuminanceLevel() != other.hasLuminanceLevel()) return false;
    if (hasLuminanceLevel()) {
      if (getLuminanceLevel()
          != other.getLuminanceLevel()) return false;
    }
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 means not yet computed, so a hash that really works out to 0 is computed again on each
    // call, still with the same result.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Each set field adds its field number and then its value with different multipliers, so the
    // same number in different fields hashes differently; for time = 5 alone, after the descriptor
    // step gives h, the hash goes to 37*h + 1 and then 53*(37*h + 1) + 5, before the unknown
    // fields are mixed in.
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasTime()) {
      hash = (37 * hash) + TIME_FIELD_NUMBER;
      hash = (53 * hash) + getTime();
    }
    if (hasTimeMap()) {
      hash = (37 * hash) + TIME_MAP_FIELD_NUMBER;
      hash = (53 * hash) + getTimeMap().hashCode();
    }
    if (hasLuminance()) {
      hash = (37 * hash) + LUMINANCE_FIELD_NUMBER;
      hash = (53 * hash) + getLuminance();
    }
    if (hasLuminanceLevel()) {
      hash = (37 * hash) + LUMINANCE_LEVEL_FIELD_NUMBER;
      hash = (53 * hash) + getLuminanceLevel();
    }
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parseFrom overload goes through PARSER; the stream overloads use parseWithIOException so
   * stream failures reach the caller as IOException, and parseDelimitedFrom first reads a varint
   * length prefix and parses only that many bytes.
   */
  public static BrightScreenInfo parseFrom(
      ByteBuffer data) throws InvalidProtocolBufferException
      {
    return (BrightScreenInfo) PARSER.parseFrom(data);
  }
  public static BrightScreenInfo parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite
          extensionRegistry)
      throws InvalidProtocolBufferException {
    return (BrightScreenInfo) PARSER.parseFrom(data, extensionRegistry);
  }
  public static BrightScreenInfo parseFrom(ByteString data) throws InvalidProtocolBufferException      {
    return (BrightScreenInfo) PARSER.parseFrom(data);
  }
  public static BrightScreenInfo parseFrom(
      ByteString data,
      ExtensionRegistryLite
          extensionRegistry)
      throws InvalidProtocolBufferException {
    return (BrightScreenInfo) PARSER.parseFrom(data, extensionRegistry);
  }
  public static BrightScreenInfo parseFrom(byte[] data) throws InvalidProtocolBufferException
      {
    return (BrightScreenInfo) PARSER.parseFrom(data);
  }
  public static BrightScreenInfo parseFrom(
      byte[] data,
      ExtensionRegistryLite
          extensionRegistry)
      throws InvalidProtocolBufferException {
    return (BrightScreenInfo) PARSER.parseFrom(data, extensionRegistry);
  }
  public static BrightScreenInfo parseFrom(InputStream input)
      throws IOException {
    return (BrightScreenInfo) GeneratedMessage.parseWithIOException(PARSER, input);
  }
  public static BrightScreenInfo parseFrom(
      InputStream input,
      ExtensionRegistryLite
          extensionRegistry)
      throws IOException {
    return (BrightScreenInfo) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static BrightScreenInfo parseDelimitedFrom(InputStream input)
      throws IOException {
    return (BrightScreenInfo) GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
  }
  public static BrightScreenInfo parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite
          extensionRegistry)
      throws IOException {
    return (BrightScreenInfo) GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static BrightScreenInfo parseFrom(CodedInputStream input)
      throws IOException {
    return (BrightScreenInfo) GeneratedMessage.parseWithIOException(PARSER, input);
  }
  public static BrightScreenInfo parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite
          extensionRegistry)
      throws IOException {
    return (BrightScreenInfo) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // toBuilder on the default instance gives a blank Builder and skips the merge, since there
    // would be nothing to copy.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(BrightScreenInfo prototype) {
    // Only the fields the prototype has set are copied, along with its unknown fields.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      AbstractMessage.BuilderParent parent) {
    // The parent receives change notifications through onChanged when this builder backs a field
    // of an enclosing builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code BrightScreenInfo}
   */
  public static final class Builder extends
      GeneratedMessage.Builder<Builder> implements
      BrightScreenInfoOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return BleMessage.internal_static_BrightScreenInfo_descriptor;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      GeneratedMessage.FieldAccessorTable table = BleMessage.internal_static_BrightScreenInfo_fieldAccessorTable;
      table.ensureFieldAccessorsInitialized(BrightScreenInfo.class, Builder.class);
      return table;
    }

    // Construct using com.dravelio.glasses.conn.protos.BrightScreenInfo.newBuilder()
    private Builder() {

    }

    private Builder(
        AbstractMessage.BuilderParent parent) {
      super(parent);

    }
    @Override
    public Builder clear() {
      // Clears the presence bits together with the values, so build will fail until time and
      // luminance are set again.
      super.clear();
      bitField0_ = 0;
      time_ = 0;
      timeMap_ = ByteString.EMPTY;
      luminance_ = 0;
      luminanceLevel_ = 0;
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return BleMessage.internal_static_BrightScreenInfo_descriptor;
    }

    @Override
    public BrightScreenInfo getDefaultInstanceForType() {
      return BrightScreenInfo.getDefaultInstance();
    }

    @Override
    public BrightScreenInfo build() {
      // The completeness check runs on the finished message, so a builder lacking time or
      // luminance fails here with UninitializedMessageException; callers that accept partial data
      // call buildPartial instead.
      BrightScreenInfo result = buildPartial();
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public BrightScreenInfo buildPartial() {
      BrightScreenInfo result = new BrightScreenInfo(this);
      // When no bit is set, the copy is skipped and the result keeps the constructor defaults,
      // which match an empty message.
      if (bitField0_ != 0) { buildPartial0(result); }
      onBuilt();
      return result;
    }

    private void buildPartial0(BrightScreenInfo result) {
      // The builder's bits are read once into a local, and the bits copied are collected in
      // to_bitField0_ and ORed into the result at the end.
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        result.time_ = time_;
        to_bitField0_ |= 0x00000001;
      }
      if (((from_bitField0_ & 0x00000002) != 0)) {
        // ByteString is immutable, so the message and the builder can share this instance.
        result.timeMap_ = timeMap_;
        to_bitField0_ |= 0x00000002;
      }
      if (((from_bitField0_ & 0x00000004) != 0)) {
        result.luminance_ = luminance_;
        to_bitField0_ |= 0x00000004;
      }
      if (((from_bitField0_ & 0x00000008) != 0)) {
        result.luminanceLevel_ = luminanceLevel_;
        to_bitField0_ |= 0x00000008;
      }
      result.bitField0_ |= to_bitField0_;
    }

    @Override
    public Builder mergeFrom(Message other) {
      if (other instanceof BrightScreenInfo) {
        return mergeFrom((BrightScreenInfo)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(BrightScreenInfo other) {
      // Merging the default instance changes nothing, so the identity check returns at once
      // without calling onChanged.
      if (other == BrightScreenInfo.getDefaultInstance()) return this;
      // Each set field of other overwrites this builder's value, and unset ones leave it as it
      // was; for example a builder with time 3 and luminance 7 merged with a message holding only
      // time 9 ends with time 9 and luminance 7.
      if (other.hasTime()) {
        setTime(other.getTime());
      }
      if (other.hasTimeMap()) {
        setTimeMap(other.getTimeMap());
      }
      if (other.hasLuminance()) {
        setLuminance(other.getLuminance());
      }
      if (other.hasLuminanceLevel()) {
        setLuminanceLevel(other.getLuminanceLevel());
      }
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // Not cached as on the message, because the builder's fields can change between calls.
      if (!hasTime()) {
        return false;
      }
      if (!hasLuminance()) {
        return false;
      }
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite
            extensionRegistry)
        throws IOException {
      // A null registry is rejected before any byte is read.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        // The reader declares no checked exceptions; this keeps the catch below legal.
        if (false) {
          throw (InvalidProtocolBufferException) null;
        }
        boolean done = false;
        while (!done) {
          // A tag is (field number << 3) | wire type: 8 is field 1 as varint, 18 is field 2
          // length-delimited, 24 and 32 are fields 3 and 4 as varint, and 0 means the input is
          // used up.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 8: {
              // A field that appears twice simply overwrites the earlier value, so the last
              // occurrence wins.
              time_ = input.readInt32();
              bitField0_ |= 0x00000001;
              break;
            } // case 8
            case 18: {
              timeMap_ = input.readBytes();
              bitField0_ |= 0x00000002;
              break;
            } // case 18
            case 24: {
              luminance_ = input.readInt32();
              bitField0_ |= 0x00000004;
              break;
            } // case 24
            case 32: {
              luminanceLevel_ = input.readInt32();
              bitField0_ |= 0x00000008;
              break;
            } // case 32
            default: {
              // Any other tag, including a known field number sent with the wrong wire type (tag
              // 10 for field 1, say), is kept in the unknown fields; a false return, such as at an
              // end-group tag, stops the loop.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true;
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (InvalidProtocolBufferException e) {
        // If the protobuf exception wraps an IOException from the stream, that underlying
        // IOException is rethrown; otherwise the protobuf exception itself is thrown.
        throw sneakyThrow(e.unwrapIOException());
      } finally {
        // Runs on failure too, so fields read before an error stay in the builder and a parent is
        // still told of the change.
        onChanged();
      } // finally
      return this;
    }
    /**
     * Same bit layout as the message's bitField0_; buildPartial0 copies it across bit by bit.
     */
    private int bitField0_;

    private int time_ ;
    /**
     * Required field {@code time}, number 1.
     * @return Whether the time field is set.
     */
    @Override
    public boolean hasTime() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * Required field {@code time}, number 1.
     * @return The time.
     */
    @Override
    public int getTime() {
      return time_;
    }
    /**
     * Required field {@code time}, number 1.
     * @param value The time to set.
     * @return This builder for chaining.
     */
    public Builder setTime(int value) {

      // Any int is accepted, negatives included; there is no range check.
      time_ = value;
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    /**
     * Required field {@code time}, number 1.
     * @return This builder for chaining.
     */
    public Builder clearTime() {
      // Clearing a required field makes build fail until it is set again.
      bitField0_ = (bitField0_ & ~0x00000001);
      time_ = 0;
      onChanged();
      return this;
    }

    private ByteString timeMap_ = ByteString.EMPTY;
    /**
     * Optional field {@code timeMap}, number 2.
     * @return Whether the timeMap field is set.
     */
    @Override
    public boolean hasTimeMap() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * Optional field {@code timeMap}, number 2.
     * @return The timeMap.
     */
    @Override
    public ByteString getTimeMap() {
      return timeMap_;
    }
    /**
     * Optional field {@code timeMap}, number 2.
     * @param value The timeMap to set.
     * @return This builder for chaining.
     */
    public Builder setTimeMap(ByteString value) {
      // Null is rejected, but an empty ByteString is accepted and marks the field set, so
      // hasTimeMap turns true and writeTo emits field 2 with length 0 (2 bytes).
      if (value == null) { throw new NullPointerException(); }
      timeMap_ = value;
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    /**
     * Optional field {@code timeMap}, number 2.
     * @return This builder for chaining.
     */
    public Builder clearTimeMap() {
      bitField0_ = (bitField0_ & ~0x00000002);
      // Resets to the default instance's value, which its constructor sets to the empty
      // ByteString.
      timeMap_ = getDefaultInstance().getTimeMap();
      onChanged();
      return this;
    }

    private int luminance_ ;
    /**
     * Required field {@code luminance}, number 3.
     * @return Whether the luminance field is set.
     */
    @Override
    public boolean hasLuminance() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * Required field {@code luminance}, number 3.
     * @return The luminance.
     */
    @Override
    public int getLuminance() {
      return luminance_;
    }
    /**
     * Required field {@code luminance}, number 3.
     * @param value The luminance to set.
     * @return This builder for chaining.
     */
    public Builder setLuminance(int value) {

      luminance_ = value;
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }
    /**
     * Required field {@code luminance}, number 3.
     * @return This builder for chaining.
     */
    public Builder clearLuminance() {
      // As with clearTime, build fails again until luminance is set anew.
      bitField0_ = (bitField0_ & ~0x00000004);
      luminance_ = 0;
      onChanged();
      return this;
    }

    private int luminanceLevel_ ;
    /**
     * Optional field {@code luminanceLevel}, number 4.
     * @return Whether the luminanceLevel field is set.
     */
    @Override
    public boolean hasLuminanceLevel() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * Optional field {@code luminanceLevel}, number 4.
     * @return The luminanceLevel.
     */
    @Override
    public int getLuminanceLevel() {
      return luminanceLevel_;
    }
    /**
     * Optional field {@code luminanceLevel}, number 4.
     * @param value The luminanceLevel to set.
     * @return This builder for chaining.
     */
    public Builder setLuminanceLevel(int value) {

      luminanceLevel_ = value;
      bitField0_ |= 0x00000008;
      onChanged();
      return this;
    }

    /**
     * Optional field {@code luminanceLevel}, number 4.
     * @return This builder for chaining.
     */
    public Builder clearLuminanceLevel() {
      // luminanceLevel is optional, so clearing it leaves the builder complete if time and
      // luminance are set.
      bitField0_ = (bitField0_ & ~0x00000008);
      luminanceLevel_ = 0;
      onChanged();
      return this;
    }
  }

  /**
   * One shared message with no field set; getDefaultInstance returns it and newBuilder starts from
   * it.
   */
  private static final BrightScreenInfo DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new BrightScreenInfo();
  }

  public static BrightScreenInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser
      PARSER = new AbstractParser() {
    @Override
    public BrightScreenInfo parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite
            extensionRegistry)
        {
      // Each parse starts from a new builder, so earlier calls leave nothing behind.
      Builder builder = newBuilder();
      try {
        // The builder declares no checked exceptions; this keeps the catches below legal.
        if (false) {
          throw (InvalidProtocolBufferException) null;
        }
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        builder.buildPartial();
        throw sneakyThrow(e);
      } catch (UninitializedMessageException e) {
        // A missing-field error is turned into InvalidProtocolBufferException so callers see a
        // single exception type for bad input.
        InvalidProtocolBufferException exception = e.asInvalidProtocolBufferException();
        builder.buildPartial();
        throw sneakyThrow(exception);
      } catch (IOException e) {
        // Any other stream failure is wrapped with its own message and kept as the cause.
        InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e.getMessage(), e);
        builder.buildPartial();
        throw sneakyThrow(exception);
      }
      // Returns without checking required fields, so the result may lack time or luminance.
      return builder.buildPartial();
    }
  };

  /**
   * Both parser() and getParserForType hand out this one PARSER instance.
   */
  public static Parser parser() {
    return PARSER;
  }

  @Override
  public Parser getParserForType() {
    return PARSER;
  }

}
