/*
 * Defines a protobuf message with one required enum field, type (field number 1), whose only known
 * value is NoNetwork (0). The message class has no setters: values are set on Builder, which
 * records presence in bit 0 of bitField0_ and copies both into a new message in buildPartial.
 * PARSER decodes bytes by feeding a fresh Builder's mergeFrom and returning buildPartial, while
 * the public parseFrom entry points go through the library parser, which rejects a result that
 * lacks type. Serialized size, hash code and initialization state are each computed once and
 * cached on the message.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.Descriptors;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.Internal;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/** Protobuf type {@code AppErrorCode} */
public final class AppErrorCode extends GeneratedMessage
    implements AppErrorCodeOrBuilder {
  private static final long serialVersionUID = 0L;

  // Use AppErrorCode.newBuilder() to construct.
  private AppErrorCode(GeneratedMessage.Builder builder) {
    // Fields start at their defaults; Builder.buildPartial0 fills in type_ and its presence bit
    // afterwards, and only when the builder has any bit set.
    super(builder);
    this.type_ = 0;
    // -1 means not yet checked; isInitialized replaces it with 1 or 0 on first call.
    this.memoizedIsInitialized = -1;
  }

  private AppErrorCode() {
    // Only DEFAULT_INSTANCE is made with this constructor, so the default instance has type unset
    // and reports isInitialized false.
    this.memoizedIsInitialized = -1;
    this.type_ = 0;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    // Shares the descriptor and accessor table with Builder, so reflection on either side sees the
    // same single field.
    return BleMessage.internal_static_AppErrorCode_descriptor;
  }

  @Override
  public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    GeneratedMessage.FieldAccessorTable fieldAccessorTable = BleMessage.internal_static_AppErrorCode_fieldAccessorTable;
    // Binds the reflective accessors to this class and Builder on first use; later calls return
    // the already prepared table.
    fieldAccessorTable.ensureFieldAccessorsInitialized(AppErrorCode.class, Builder.class);
    return fieldAccessorTable;
  }

  /**
   * Protobuf enum {@code AppErrorCode.ErrorCode}
   */
  public enum ErrorCode
      implements ProtocolMessageEnum {
    /**
     * <code>NoNetwork = 0;</code>
     */
    NoNetwork(0);

    /**
     * <code>NoNetwork = 0;</code>
     */
    public static final int NoNetwork_VALUE = 0;

    /**
     * Lets the protobuf runtime turn a wire number into a constant; it just delegates to
     * forNumber.
     */
    private static final Internal.EnumLiteMap internalValueMap;

    private static final ErrorCode[] VALUES;

    static {
      // Runs before the value map and VALUES are set, so an incompatible protobuf runtime fails
      // enum initialization instead of leaving it half built.
      RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", ErrorCode.class.getName());
      internalValueMap =
          new Internal.EnumLiteMap() {

            public ErrorCode findValueByNumber(int number) {
              return ErrorCode.forNumber(number);
            }
          };
      // Held in declaration order, which is what valueOf(EnumValueDescriptor) indexes into.
      VALUES = values();
    }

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
    public static ErrorCode valueOf(int value) {
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static ErrorCode forNumber(int value) {
      switch (value) {
        // Any number other than 0 gives null; getType turns that into NoNetwork and mergeFrom
        // stores it as an unknown field instead.
        case 0: return NoNetwork;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap
        internalGetValueMap() {
      return internalValueMap;
    }

    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      // Uses the constant's declaration position as the index into the descriptor's value list, so
      // the two orders must match.
      return getDescriptor().getValues().get(ordinal());
    }
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // This enum is the first nested enum type of the message descriptor.
      return AppErrorCode.getDescriptor().getEnumTypes().get(0);
    }

    public static ErrorCode valueOf(
        Descriptors.EnumValueDescriptor desc) {
      // A descriptor for some other enum type is rejected; otherwise its index picks the constant
      // from VALUES, e.g. index 0 gives NoNetwork.
      if (desc.getType() != getDescriptor()) {
        kotlin.jvm.internal.Intrinsics.throwIllegalArgument("EnumValueDescriptor is not for this type.");
        return null;
      }
      return VALUES[desc.getIndex()];
    }

    private final int value;

    ErrorCode(int value) {
      this.value = value;
    }
  }

  /**
   * Bit 0 records whether type was set; it is the only bit used.
   */
  private int bitField0_;
  public static final int TYPE_FIELD_NUMBER = 1;
  /**
   * Holds the wire number, not the constant; 0 while unset.
   */
  private int type_;
  /**
   * <code>required .AppErrorCode.ErrorCode type = 1;</code>
   * @return Whether the type field is set.
   */
  @Override
  public boolean hasType() {
    return ((this.bitField0_ & 1) != 0);
  }
  /**
   * <code>required .AppErrorCode.ErrorCode type = 1;</code>
   * @return The type.
   */
  @Override
  public ErrorCode getType() {
    ErrorCode result = ErrorCode.forNumber(type_);
    // Returns NoNetwork both when type is set to NoNetwork and when it is unset, so callers must
    // use hasType to tell the two apart.
    return result == null ? ErrorCode.NoNetwork : result;
  }

  private byte memoizedIsInitialized;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) {
        return true;
    }
    if (isInitialized == 0){
      return false;
    }

    // type is required, so its absence makes the message uninitialized and the 0 is cached.
    if (!hasType()) {
      memoizedIsInitialized = 0;
      return false;
    }

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    // Only a present field is written, as a varint under tag 8 (field 1, wire type 0); NoNetwork
    // encodes as the two bytes 0x08 0x00.
    if (((bitField0_ & 1) != 0)) {
      output.writeEnum(1, type_);
    }
    // Unknown fields are written back too, including an enum number that parsing did not
    // recognise.
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    // -1 marks the size as not yet computed.
    if (size != -1) {
        return size;
    }

    size = 0;
    if (((bitField0_ & 1) != 0)) {
      // For NoNetwork this adds 2: one byte of tag and one byte for the value 0.
      size += CodedOutputStream
        .computeEnumSize(1, type_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(
     final Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof AppErrorCode)) {
      // Anything that is not an AppErrorCode is handed to the base class comparison.
      return super.equals(obj);
    }
    AppErrorCode other = (AppErrorCode) obj;

    // Presence must match first; the numbers are compared only when both sides have type set.
    if (hasType() != other.hasType()) {
        return false;
    }
    if (hasType()) {
      if (type_ != other.type_) {
          return false;
      }
    }
    if (!getUnknownFields().equals(other.getUnknownFields())) {
        return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int hash = memoizedHashCode;
    // Zero means not yet computed, so a hash that happens to come out as 0 is worked out again on
    // each call.
    if (hash != 0) {
        return hash;
    }
    hash = 41;
    // Mixing in the descriptor keeps messages of other types with equal field values from sharing
    // this hash; the field number is then mixed in before its value.
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasType()) {
      hash = (37 * hash) + 1;
      hash = (53 * hash) + type_;
    }
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static AppErrorCode parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    // The library parser calls parsePartialFrom and then checks initialization, so input without
    // type fails here with InvalidProtocolBufferException.
    return (AppErrorCode) PARSER.parseFrom(data);
  }
  public static AppErrorCode parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (AppErrorCode) PARSER.parseFrom(data, extensionRegistry);
  }
  public static AppErrorCode parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return (AppErrorCode) PARSER.parseFrom(data);
  }
  public static AppErrorCode parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (AppErrorCode) PARSER.parseFrom(data, extensionRegistry);
  }
  public static AppErrorCode parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    // Unlike the byte-array and ByteString forms, this one surfaces stream read failures as
    // IOException.
    return (AppErrorCode) GeneratedMessage
        .parseWithIOException(PARSER, input);
  }
  public static AppErrorCode parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return (AppErrorCode) GeneratedMessage
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static AppErrorCode parseFrom(ByteBuffer data)
      throws InvalidProtocolBufferException {
    return (AppErrorCode) PARSER.parseFrom(data);
  }
  public static AppErrorCode parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (AppErrorCode) PARSER.parseFrom(data, extensionRegistry);
  }
  public static AppErrorCode parseFrom(CodedInputStream input)
      throws java.io.IOException {
    return (AppErrorCode) GeneratedMessage
        .parseWithIOException(PARSER, input);
  }
  public static AppErrorCode parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return (AppErrorCode) GeneratedMessage
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static AppErrorCode parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    // Reads a varint length prefix first and then decodes exactly that many bytes as one message.
    return (AppErrorCode) GeneratedMessage
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static AppErrorCode parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return (AppErrorCode) GeneratedMessage
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // For the default instance toBuilder returns an empty Builder, so this yields a builder with
    // nothing set.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(AppErrorCode prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // A non-default message is copied into the new builder through mergeFrom, including its
    // unknown fields.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      AbstractMessage.BuilderParent parent) {
    // A builder with a parent notifies that parent through onChanged when its contents change.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code AppErrorCode}
   */
  public static final class Builder extends
      GeneratedMessage.Builder<Builder>
      implements AppErrorCodeOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return BleMessage.internal_static_AppErrorCode_descriptor;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      GeneratedMessage.FieldAccessorTable fieldAccessorTable = BleMessage.internal_static_AppErrorCode_fieldAccessorTable;
      fieldAccessorTable.ensureFieldAccessorsInitialized(AppErrorCode.class, Builder.class);
      return fieldAccessorTable;
    }

    // Construct using AppErrorCode.newBuilder()
    private Builder() {

    }

    private Builder(
        AbstractMessage.BuilderParent parent) {
      super(parent);
    }

    @Override
    public AppErrorCode build() {
      // Unlike buildPartial, this refuses a result whose type is unset and throws
      // UninitializedMessageException.
      AppErrorCode result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public AppErrorCode buildPartial() {
      AppErrorCode result = new AppErrorCode(this);
      // With no bit set there is nothing to copy and the result keeps its default type_.
      if (bitField0_ != 0) {
        buildPartial0(result);
      }
      onBuilt();
      return result;
    }

    private void buildPartial0(
        AppErrorCode result) {
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      // Copies type_ only if set, then ORs the presence bit into the result, so presence travels
      // with the value.
      if (((from_bitField0_ & 1) != 0)) {
        result.type_ = type_;
        to_bitField0_ |= 1;
      }
      result.bitField0_ |= to_bitField0_;
    }

    @Override
    public Builder clear() {
      super.clear();
      // Resets presence and value together, so hasType is false and getType gives NoNetwork again.
      bitField0_ = 0;
      type_ = 0;
      return this;
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
      return BleMessage.internal_static_AppErrorCode_descriptor;
    }

    @Override
    public AppErrorCode getDefaultInstanceForType() {
      return AppErrorCode.getDefaultInstance();
    }

    @Override
    public Builder mergeFrom(Message other) {
      // Messages of another class are merged field by field through reflection in the base class.
      if (other instanceof AppErrorCode) {
        return mergeFrom((AppErrorCode)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(AppErrorCode other) {
      // The default instance has nothing set, so merging it changes nothing and skips onChanged.
      if (other == AppErrorCode.getDefaultInstance()) {
          return this;
      }
      if (other.hasType()) {
        // A set type in the source overwrites this builder's value; an unset one leaves it alone.
        setType(other.getType());
      }
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      if (!hasType()) {
        return false;
      }
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      // A null registry is rejected before any input is read.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          // A tag is the field number shifted left by three, ORed with the wire type: 8 is field 1
          // as a varint, and 0 means the input has ended.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 8: {
              int tmpRaw = input.readEnum();
              int tmpValue =
                  tmpRaw;
              // An unrecognised number, for example 5, is kept as an unknown varint under field 1,
              // so writeTo reproduces it but hasType stays false and build fails.
              if (ErrorCode.forNumber(tmpValue) == null) {
                this.mergeUnknownVarintField(1, tmpRaw);
              } else {
                type_ = tmpValue;
                bitField0_ |= 1;
              }
              break;
            } // case 8
            default: {
              // parseUnknownField stores any other field and returns false only for an end-group
              // tag, which stops the loop.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (InvalidProtocolBufferException e) {
        // If the protobuf exception wraps an IOException, that underlying exception is rethrown
        // instead.
        throw e.unwrapIOException();
      } finally {
        // Runs on success and failure alike, so a parent is told about fields already merged
        // before an error.
        onChanged();
      } // finally
      return this;
    }

    private int bitField0_;

    private int type_ = 0;
    /**
     * <code>required .AppErrorCode.ErrorCode type = 1;</code>
     * @return Whether the type field is set.
     */
    @Override
    public boolean hasType() {
      return ((bitField0_ & 1) != 0);
    }
    /**
     * <code>required .AppErrorCode.ErrorCode type = 1;</code>
     * @return The type.
     */
    @Override
    public ErrorCode getType() {
      ErrorCode result = ErrorCode.forNumber(type_);
      // mergeFrom and setType only store known numbers, so the fallback matters mainly while type
      // is unset.
      return result == null ? ErrorCode.NoNetwork : result;
    }
    /**
     * <code>required .AppErrorCode.ErrorCode type = 1;</code>
     * @param value The type to set.
     * @return This builder for chaining.
     */
    public Builder setType(ErrorCode value) {
      // A null constant is refused; the stored value is its wire number, and the presence bit is
      // set with it.
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 1;
      type_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <code>required .AppErrorCode.ErrorCode type = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearType() {
      // Clears only bit 0 and resets the number to 0, the same state a new builder starts in.
      bitField0_ = (bitField0_ & ~1);
      type_ = 0;
      onChanged();
      return this;
    }
  }

  /**
   * The shared empty message returned by getDefaultInstance and used as the base of every
   * newBuilder.
   */
  private static final AppErrorCode DEFAULT_INSTANCE;

  private static final Parser PARSER;

  static {
    RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", AppErrorCode.class.getName());
    // Set after the version check and before PARSER, since parsing starts from newBuilder, which
    // depends on this instance.
    DEFAULT_INSTANCE = new AppErrorCode();
    PARSER = new AbstractParser() {
      @Override
      public AppErrorCode parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        // Every failure below leaves as InvalidProtocolBufferException, whatever its cause.
        Builder builder = newBuilder();
        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          builder.buildPartial();
          throw e;
        } catch (UninitializedMessageException e) {
          // A missing required field reported during merging becomes a protobuf parse error.
          InvalidProtocolBufferException exception = e.asInvalidProtocolBufferException();
          builder.buildPartial();
          throw exception;
        } catch (java.io.IOException e) {
          // Other read failures are wrapped, keeping the original exception as the cause.
          InvalidProtocolBufferException exception =
              new InvalidProtocolBufferException(e.getMessage(), e);
          builder.buildPartial();
          throw exception;
        }
        // No required-field check here, so partial parsing returns a message even when type is
        // absent.
        return builder.buildPartial();
      }
    };
  }

  public static AppErrorCode getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser parser() {
    return PARSER;
  }

  @Override
  public Parser getParserForType() {
    return PARSER;
  }

  @Override
  public AppErrorCode getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
