/*
 * Holds a proto2 message with one required enum field, type, whose only defined value is
 * TypeAwHttpGet, and converts it to and from the protobuf wire format. Every parse method goes
 * through the shared PARSER, which fills a Builder through its stream mergeFrom and returns
 * buildPartial, so the raw parse step does not insist on the required field; Builder.build does.
 * Presence of type is tracked by bit 0x1 of bitField0_ in both the message and the builder, and
 * buildPartial0 copies the value and the bit across. The message caches its serialized size, hash
 * and initialization check, which relies on it not changing once built.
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
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code FileSyncType}
 */
public final class FileSyncType extends GeneratedMessage
    implements FileSyncTypeOrBuilder {
/**
 * Field number of type: on the wire it forms tag 8 (1 << 3 with varint wire type 0), and hashCode
 * mixes it in.
 */
public static final int TYPE_FIELD_NUMBER = 1;
  private static final long serialVersionUID = 0L;
/**
 * Field values are copied in afterwards by Builder.buildPartial0; -1 marks the required-field
 * check as not yet computed.
 */
private FileSyncType(GeneratedMessage.Builder builder) {
    super(builder);
    this.memoizedIsInitialized = -1;
  }
/**
 * Used for DEFAULT_INSTANCE: no presence bit is set, so hasType and isInitialized are both false.
 */
private FileSyncType() {
    this.memoizedIsInitialized = -1;
    this.type_ = 0;
  }
/**
 * Shared by every static parse method and by getParserForType; AbstractParser's parseFrom variants
 * call parsePartialFrom and then reject a result whose required type is missing.
 */
private static final Parser PARSER;
  static {
    // Lets a checked exception leave parsePartialFrom, which declares none, by casting it to an
    // unchecked type parameter; the exception object itself is rethrown unchanged.
    PARSER = new AbstractParser() { private <T extends Throwable> RuntimeException sneakyRethrow(Throwable throwable) throws T /* generic trick for sneakily throwing checked exceptions */ {
        throw (T) throwable;
      }

      @Override
      public FileSyncType parsePartialFrom(CodedInputStream codedInputStream,
          ExtensionRegistryLite extensionRegistry)  {
        try {
           FileSyncType.Builder builder = FileSyncType.newBuilder();
          // Each failure becomes an InvalidProtocolBufferException before it is rethrown: an
          // uninitialized-message error is converted, and a plain IOException is wrapped with its
          // message and cause.
          try {
            builder.mergeFrom(codedInputStream, extensionRegistry);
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
        } catch (Throwable throwable) {
          throw sneakyRethrow(throwable);

        }
      }
    };
    // Fails class initialization if the protobuf runtime on the classpath does not accept the
    // generated-code version given by these arguments.
    com.google.protobuf.RuntimeVersion.validateProtobufGencodeVersion(com.google.protobuf.RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", FileSyncType.class.getName());
  }
public static final Descriptors.Descriptor getDescriptor() {
    return BleMessage.internal_static_FileSyncType_descriptor;
  }
/**
 * Copies every set field and every unknown field of prototype into a fresh builder.
 */
public static Builder newBuilder(FileSyncType prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
/**
 * Reads a varint length prefix first, then parses exactly that many bytes, so several messages can
 * follow each other on one stream.
 */
public static FileSyncType parseDelimitedFrom(InputStream inputStream) throws IOException
  {
    return (FileSyncType)
        GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
  }
public static Parser parser() {
    return PARSER;
  }
/**
 * Two messages are equal when they agree on whether type is present, on its number when present,
 * and on their unknown fields; any other kind of object is handed to the inherited comparison.
 */
public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof FileSyncType)) {
      return super.equals(obj);
    }
    FileSyncType other = (FileSyncType) obj;

    if (hasType() != other.hasType()) return false;
    if (hasType()) {
      if (type_ != other.type_) return false;
    }
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }
public Parser getParserForType() {
    return PARSER;
  }
/**
 * Cached in memoizedSize, where -1 means not computed yet. Example: with type set to
 * TypeAwHttpGet, computeEnumSize(1, 0) counts one tag byte and one varint byte, giving 2 plus the
 * size of the unknown fields.
 */
public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Presence decides inclusion, not the value: a set type of 0 is still counted, while an unset
    // one adds nothing.
    if (((bitField0_ & 0x00000001) != 0)) {
      size += CodedOutputStream.computeEnumSize(1, type_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }
/**
 * Falls back to TypeAwHttpGet when the stored number is not a known constant, so only hasType can
 * tell an unset field from a set one.
 */
public SyncType getType() {
    SyncType result =
        FileSyncType.SyncType.forNumber(type_);
    return result == null
        ? FileSyncType.SyncType.TypeAwHttpGet
        : result;
  }
public boolean hasType() {
    return ((bitField0_ & 0x00000001) != 0);
  }
/**
 * Cached in memoizedHashCode, with 0 meaning not computed, so a hash that comes out as 0 is
 * recomputed on every call. It covers the same things equals compares: the descriptor, the field
 * number and value only when type is present, and the unknown fields.
 */
public int hashCode() {
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasType()) {
      hash = (37 * hash) + TYPE_FIELD_NUMBER;
      hash = (53 * hash) + type_;
    }
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }
public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    GeneratedMessage.FieldAccessorTable fieldAccessorTable = BleMessage.internal_static_FileSyncType_fieldAccessorTable;
    fieldAccessorTable.ensureFieldAccessorsInitialized(FileSyncType.class, FileSyncType.Builder.class);
    return fieldAccessorTable;
  }
/**
 * Three-state cache: -1 means not checked, 0 means the required type is missing, and 1 means
 * complete; the first check stores its answer.
 */
public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    if (!hasType()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }
public Builder newBuilderForType(AbstractMessage.BuilderParent parent) {
    return new Builder(parent);
  }
public Builder toBuilder() {
    // The default instance has nothing to copy, so it gets a plain new builder.
    return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
  }
/**
 * Writes only present fields, then the unknown fields as they were read, so an unrecognized enum
 * number kept there goes back out unchanged.
 */
public void writeTo(CodedOutputStream output) throws IOException {
    if (((bitField0_ & 0x00000001) != 0)) {
      output.writeEnum(1, type_);
    }
    getUnknownFields().writeTo(output);
  }
/**
 * Shared empty message with no type set; getDefaultInstance returns it, newBuilder starts from it,
 * and Builder.mergeFrom skips it.
 */
private static final FileSyncType DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new FileSyncType();
  }
public static FileSyncType getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
public FileSyncType getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }
public static FileSyncType parseDelimitedFrom(
      InputStream inputStream,
      ExtensionRegistryLite extensionLite)
      throws IOException {
    return (FileSyncType)
        GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionLite);
  }
public static FileSyncType parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (FileSyncType) PARSER.parseFrom(byteBuffer, extensionRegistry);
  }
public Builder newBuilderForType() { return newBuilder(); }
public static FileSyncType parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
    return (FileSyncType) PARSER.parseFrom(byteBuffer);
  }
public static FileSyncType parseFrom(ByteString byteString)
  throws InvalidProtocolBufferException {
    return (FileSyncType) PARSER.parseFrom(byteString);
  }
public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
public static FileSyncType parseFrom(
      ByteString byteString,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (FileSyncType) PARSER.parseFrom(byteString, extensionRegistry);
  }
public static FileSyncType parseFrom(byte[] bArr)
      throws InvalidProtocolBufferException {
    return (FileSyncType) PARSER.parseFrom(bArr);
  }
public static FileSyncType parseFrom(byte[] bArr,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (FileSyncType) PARSER.parseFrom(bArr, extensionRegistry);
  }
/**
 * Stream-based parse methods go through parseWithIOException, so an I/O failure reaches the caller
 * as an IOException instead of being wrapped.
 */
public static FileSyncType parseFrom(InputStream inputStream) throws IOException {
    return (FileSyncType)
        GeneratedMessage.parseWithIOException(PARSER, inputStream);
  }
public static FileSyncType parseFrom(
      InputStream byteBuffer,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return (FileSyncType)
        GeneratedMessage.parseWithIOException(PARSER, byteBuffer, extensionRegistry);
  }
public static FileSyncType parseFrom(
      CodedInputStream codedInputStream)
      throws IOException {
    return (FileSyncType)
        GeneratedMessage.parseWithIOException(PARSER, codedInputStream);
  }
public static FileSyncType parseFrom(
      CodedInputStream extensionRegistry,
      ExtensionRegistryLite extensionRegistryLite)
      throws IOException {
    return (FileSyncType)
        GeneratedMessage.parseWithIOException(PARSER, extensionRegistry, extensionRegistryLite);
  }
/**
 * Presence bits for this message's fields; bit 0x1 stands for type.
 */
private int bitField0_;
  /**
   * Enum number of type; meaningful only while bit 0x1 of bitField0_ is set.
   */
  private int type_ = 0;
private byte memoizedIsInitialized;
  /**
   * Values allowed for the type field; number 0 is the only one defined, so forNumber returns null
   * for any other number.
   */
  public enum SyncType
      implements ProtocolMessageEnum {
    TypeAwHttpGet(0),
    ;

    private static final Internal.EnumLiteMap
        internalValueMap = new Internal.EnumLiteMap()
        {
          public SyncType findValueByNumber(int number) {
            return SyncType.forNumber(number);
          }
        };
    public static final int TypeAwHttpGet_VALUE = 0;

    private final int value;
    private SyncType(int value) {
      this.value = value;
    }

    @Deprecated
    public static SyncType valueOf(int value) {
      return forNumber(value);
    }

    public static SyncType forNumber(int value) {
      switch (value) {
        case 0: return TypeAwHttpGet;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap
        internalGetValueMap() {
      return internalValueMap;
    }

    public final int getNumber() {
      return value;
    }

    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      // Looks the descriptor up by ordinal, which depends on the constants being declared in the
      // descriptor's order.
      return getDescriptor().getValues().get(ordinal());
    }

    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }

    public static final Descriptors.EnumDescriptor getDescriptor() {
      // The first nested enum of the FileSyncType message descriptor.
      return FileSyncType.getDescriptor().getEnumTypes().get(0);
    }

    private static final SyncType[] VALUES;
    static {
      com.google.protobuf.RuntimeVersion.validateProtobufGencodeVersion(com.google.protobuf.RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", SyncType.class.getName());
      VALUES = values();
    }

    public static SyncType valueOf(
        Descriptors.EnumValueDescriptor desc) {
      // Accepts only value descriptors that belong to this enum; the value's index then picks the
      // constant from VALUES.
      if (desc.getType() != getDescriptor()) {
        kotlin.jvm.internal.Intrinsics.throwIllegalArgument("EnumValueDescriptor is not for this type.");
        return null;
      }
      return VALUES[desc.getIndex()];
    }

  }

  /**
   * Mutable counterpart that collects type and unknown fields until build or buildPartial turns
   * them into a FileSyncType; it keeps its own bitField0_ and type_, separate from any message it
   * produced.
   */
  public static final class Builder extends GeneratedMessage.Builder<Builder>
      implements FileSyncTypeOrBuilder {
private Builder(AbstractMessage.BuilderParent parent) {
      super(parent);
    }

    /**
     * Copies type into result only when its presence bit is set here, then ORs the collected bits
     * into result.bitField0_, so an unset type leaves the message's bit clear.
     */
    private void buildPartial0(FileSyncType result) {
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        result.type_ = type_;
        to_bitField0_ |= 0x00000001;
      }
      result.bitField0_ |= to_bitField0_;
    }
public static final Descriptors.Descriptor getDescriptor() {
    return BleMessage.internal_static_FileSyncType_descriptor;
  }
/**
 * After the inherited clear, resets the presence bits and the value so the builder matches a fresh
 * one.
 */
public Builder clear() {
      super.clear();
      bitField0_ = 0;
      type_ = 0;
      return this;
    }
public Descriptors.Descriptor getDescriptorForType() {
      return BleMessage.internal_static_FileSyncType_descriptor;
    }
public Builder mergeFrom(Message other) {
      if (other instanceof FileSyncType) {
        return mergeFrom((FileSyncType)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }
/**
 * Skips the copy when no bit is set, leaving the message at its defaults; no required-field check
 * happens here, which is why the parser can return an incomplete message.
 */
public FileSyncType buildPartial() {
      FileSyncType result = new FileSyncType(this);
      if (bitField0_ != 0) {
        buildPartial0(result);
      }
      onBuilt();
      return result;
    }
/**
 * Reads tags until end of input (tag 0) or an end-group tag; tag 8 is field 1 as a varint, and any
 * other tag is stored as an unknown field.
 */
public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
       {
      try {
      // Throws NullPointerException before any reading if the registry is null.
      extensionRegistry.getClass();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 8: {
              int tmpRaw = input.readEnum();
              // A number outside SyncType, for example 5, is not stored in type_ and does not set
              // presence; it is kept as an unknown varint on field 1, so the bytes survive
              // reserialization.
              if (SyncType.forNumber(tmpRaw) == null) {
                mergeUnknownVarintField(1, tmpRaw);
              } else {
                type_ = tmpRaw;
                bitField0_ |= 0x00000001;
              }
              break;
            } // case 8
            default: {
               if (super.parseUnknownField(input, extensionRegistry, tag)) {
                break;
              } // was an endgroup tag
              done = true;
              break;
              }
          } // switch (tag)
        } // while (!done)
      } catch (InvalidProtocolBufferException e) {
        throw e.unwrapIOException();
      } finally {
        // Runs even when parsing fails, so listeners still learn that the fields read before the
        // error were merged.
        onChanged();
      } // finally
      return this;
      } catch (Throwable throwable) {
        throw sneakyRethrow(throwable);
      }
    }
/**
 * Throws UninitializedMessageException when the required type was never set, for example on a
 * builder taken straight from newBuilder().
 */
public FileSyncType build() {
      FileSyncType result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }
public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      GeneratedMessage.FieldAccessorTable fieldAccessorTable = BleMessage.internal_static_FileSyncType_fieldAccessorTable;
      fieldAccessorTable.ensureFieldAccessorsInitialized(FileSyncType.class, FileSyncType.Builder.class);
      return fieldAccessorTable;
    }
/**
 * Overwrites type only when other has it, so an unset field in other never clears one here;
 * other's unknown fields are merged in.
 */
public Builder mergeFrom(FileSyncType other) {
      if (other == FileSyncType.getDefaultInstance()) return this;
      if (other.hasType()) {
        setType(other.getType());
      }
      mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }
public final boolean isInitialized() {
      if (!hasType()) {
        return false;
      }
      return true;
    }
public FileSyncType getDefaultInstanceForType() {
      return FileSyncType.getDefaultInstance();
    }
public SyncType getType() {
      SyncType result = FileSyncType.SyncType.forNumber(type_);
      return result == null ? FileSyncType.SyncType.TypeAwHttpGet : result;
    }
public boolean hasType() {
      return ((bitField0_ & 0x00000001) != 0);
    }
public Builder setType(SyncType value) {
      // Rejects null, then sets the presence bit even for number 0, so the value is still written
      // on the wire.
      if (value == null) { throw new NullPointerException(); }
      bitField0_ |= 0x00000001;
      type_ = value.getNumber();
      onChanged();
      return this;
    }
public Builder clearType() {
      // Clears only bit 0x1 and restores the default number, so the field reads as unset again.
      bitField0_ = (bitField0_ & ~0x00000001);
      type_ = 0;
      onChanged();
      return this;
    }
private Builder() {

    }

    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable throwable) throws T /* generic trick for sneakily throwing checked exceptions */ {
      throw (T) throwable;
    }
/**
 * Presence bits for fields set on this builder; bit 0x1 stands for type.
 */
private int bitField0_;
    private int type_ = 0;
}
}
