/*
 * Holds one version report as an immutable protobuf message with three presence-tracked fields: a
 * required VersionType selector, an optional text version and an optional unsigned 32-bit
 * tpVersion. Bytes come in through PARSER, which fills a Builder via its tag loop and then calls
 * buildPartial to copy only the set fields and their presence bits into a new VersionInfo. Each
 * field's presence is one bit of bitField0_ (0x1 type, 0x2 ver, 0x4 tpVersion), and writeTo,
 * getSerializedSize, equals and hashCode all consult those bits before the values. Descriptors and
 * the reflection accessor table live in BleMessage statics.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.Internal;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import app.common.FileExistenceChecker;

/**
 * Protobuf type {@code VersionInfo}
 */
public final class VersionInfo extends GeneratedMessage implements VersionInfoOrBuilder {
  private static final long serialVersionUID = 0L;

  // Use VersionInfo.newBuilder() to construct.
  private VersionInfo(GeneratedMessage.Builder builder) {
    super(builder);
  }

  /**
   * Used only to create DEFAULT_INSTANCE; its bitField0_ stays zero, so every has-method answers
   * false and the getters return these defaults.
   */
  private VersionInfo() {
    type_ = 0;
    ver_ = "";
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return BleMessage.internal_static_VersionInfo_descriptor;
  }

  @Override
  @SuppressWarnings({"rawtypes"})
  public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    GeneratedMessage.FieldAccessorTable table = BleMessage.internal_static_VersionInfo_fieldAccessorTable;
    // Binds the shared accessor table to this class and Builder before reflection uses it; the
    // same table object serves both sides.
    table.ensureFieldAccessorsInitialized(VersionInfo.class, Builder.class);
    return table;
  }

  /**
   * Protobuf enum {@code VersionInfo.VersionType}
   */
  public enum VersionType
      implements ProtocolMessageEnum {
    /**
     * <code>VerFirmware = 0;</code>
     */
    VerFirmware(0),
    /**
     * <code>VerFirmware1 = 1;</code>
     */
    VerFirmware1(1),
    /**
     * <code>VerProtocol = 2;</code>
     */
    VerProtocol(2),
    /**
     * <code>VerGithash = 3;</code>
     */
    VerGithash(3),
    /**
     * <code>VerTpVersion = 4;</code>
     */
    VerTpVersion(4),
    /**
     * <code>VerTpCheckSum = 5;</code>
     */
    VerTpCheckSum(5),
    ;

    /**
     * <code>VerFirmware = 0;</code>
     */
    public static final int VerFirmware_VALUE = 0;
    /**
     * <code>VerFirmware1 = 1;</code>
     */
    public static final int VerFirmware1_VALUE = 1;
    /**
     * <code>VerProtocol = 2;</code>
     */
    public static final int VerProtocol_VALUE = 2;
    /**
     * <code>VerGithash = 3;</code>
     */
    public static final int VerGithash_VALUE = 3;
    /**
     * <code>VerTpVersion = 4;</code>
     */
    public static final int VerTpVersion_VALUE = 4;
    /**
     * <code>VerTpCheckSum = 5;</code>
     */
    public static final int VerTpCheckSum_VALUE = 5;

    @Override
    public final int getNumber() {
      return value;
    }

    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static VersionType valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Maps wire numbers 0 through 5 to constants. Any other number, e.g. 9, yields null, which
     * getType turns into VerFirmware and the parser turns into an unknown field.
     */
    public static VersionType forNumber(int value) {
      switch (value) {
        case 0:
          return VerFirmware;
        case 1:
          return VerFirmware1;
        case 2:
          return VerProtocol;
        case 3:
          return VerGithash;
        case 4:
          return VerTpVersion;
        case 5:
          return VerTpCheckSum;
        default:
          return null;
      }
    }

    public static Internal.EnumLiteMap
        internalGetValueMap() {
      return internalValueMap;
    }

    static {
      RuntimeVersion.validateProtobufGencodeVersion(
          RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "",
          VersionType.class.getName());
    }

    /**
     * Lets protobuf reflection look up constants by number through the same forNumber switch.
     */
    private static final Internal.EnumLiteMap
        internalValueMap =
          new Internal.EnumLiteMap() {
            public VersionType findValueByNumber(int number) {
              return VersionType.forNumber(number);
            }
          };

    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      // Indexes the descriptor's values by ordinal, so the declaration order of the constants must
      // stay in step with their order in the descriptor.
      return getDescriptor().getValues().get(ordinal());
    }
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // VersionType is taken as the first enum nested in the VersionInfo descriptor; another
      // nested enum placed before it would shift this index.
      return VersionInfo.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Cached once because values() returns a new array on each call.
     */
    private static final VersionType[] VALUES = values();

    public static VersionType valueOf(Descriptors.EnumValueDescriptor desc) {
      // A descriptor of another enum type goes to Intrinsics.throwIllegalArgument instead of being
      // used as an index into VALUES.
      if (desc.getType() != getDescriptor()) {
        kotlin.jvm.internal.Intrinsics.throwIllegalArgument("EnumValueDescriptor is not for this type.");
        return null;
      }
      return VALUES[desc.getIndex()];
    }

    private final int value;

    private VersionType(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:VersionInfo.VersionType)
  }

  private int bitField0_;
  public static final int TYPE_FIELD_NUMBER = 1;
  private int type_ = 0;
  /**
   * <code>required .VersionInfo.VersionType type = 1;</code>
   * @return Whether the type field is set.
   */
  @Override public boolean hasType() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>required .VersionInfo.VersionType type = 1;</code>
   * @return The type.
   */
  @Override public VersionType getType() {
    // type_ keeps the raw number. A number with no constant reads as VerFirmware while hasType
    // still follows the bit, so callers need both to tell a real VerFirmware from a default.
    VersionType result = VersionType.forNumber(type_);
    return result == null ? VersionType.VerFirmware : result;
  }

  public static final int VER_FIELD_NUMBER = 2;
  @SuppressWarnings("serial")
  private volatile Object ver_ = "";
  /**
   * <code>optional string ver = 2;</code>
   * @return Whether the ver field is set.
   */
  @Override
  public boolean hasVer() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional string ver = 2;</code>
   * @return The ver.
   */
  @Override
  public String getVer() {
    // ver_ holds either a String or the undecoded ByteString from parsing. Decoding happens on
    // first read and is cached only when the bytes are valid UTF-8, so malformed input keeps its
    // original bytes for re-serialization and is decoded again on each call.
    Object ref = ver_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        ver_ = s;
      }
      return s;
    }
  }
  /**
   * <code>optional string ver = 2;</code>
   * @return The bytes for ver.
   */
  @Override
  public ByteString
      getVerBytes() {
    // The reverse swap: a String is encoded once and the ByteString cached, so repeated
    // serialization does not re-encode. ver_ is volatile so another thread sees one whole form;
    // both forms hold the same text.
    Object ref = ver_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      ver_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int TPVERSION_FIELD_NUMBER = 3;
  private int tpVersion_ = 0;
  /**
   * @return Whether the tpVersion field is set.
   */
  @Override
  public boolean hasTpVersion() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * @return The tpVersion.
   */
  @Override
  public int getTpVersion() {
    return tpVersion_;
  }

  /**
   * Tri-state cache: -1 not yet checked, 0 missing the required type, 1 complete.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // type is the sole required field, so its bit alone decides the result; ver and tpVersion may
    // be absent.
    if (!hasType()) {
      memoizedIsInitialized = 0;
      return false;
    }

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fields go out in ascending field number and only when their presence bit is set, so an
    // absent field is omitted rather than written as its default.
    if (((bitField0_ & 0x00000001) != 0)) {
      output.writeEnum(1, type_);
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      GeneratedMessage.writeString(output, 2, ver_);
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      // Written as unsigned: a negative int such as -1 goes out as the bit pattern 0xFFFFFFFF, a
      // five-byte varint, and reads back as -1.
      output.writeUInt32(3, tpVersion_);
    }
    // Unknown fields kept from parsing, including unrecognized type numbers, are appended after
    // the known fields.
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    // -1 marks not yet computed; the cached size stays valid because a message's fields are set
    // only by buildPartial0 before it is handed out.
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) != 0)) {
      size += CodedOutputStream.computeEnumSize(1, type_);
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      // Tag byte, length varint and UTF-8 bytes: a ver of "1.2.3" costs 1 + 1 + 5 = 7 bytes.
      size += GeneratedMessage.computeStringSize(2, ver_);
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      size += CodedOutputStream.computeUInt32Size(3, tpVersion_);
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
    // Objects that are not VersionInfo are left to the superclass comparison rather than rejected
    // here.
    if (!(obj instanceof VersionInfo)) {
      return super.equals(obj);
    }
    VersionInfo other = (VersionInfo) obj;

    // Presence must match before values are compared, so an absent field and one set to its
    // default (type VerFirmware, ver "", tpVersion 0) are unequal. type is compared by raw number,
    // not by mapped constant.
    if (hasType() != other.hasType()) return false;
    if (hasType()) {
      if (type_ != other.type_) return false;
    }
    if (hasVer() != other.hasVer()) return false;
    if (hasVer()) {
      if (!getVer()
          .equals(other.getVer())) return false;
    }
    if (hasTpVersion() != other.hasTpVersion()) return false;
    if (hasTpVersion()) {
      if (getTpVersion()
          != other.getTpVersion()) return false;
    }
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int hash = memoizedHashCode;
    // 0 marks not yet computed; a hash that really works out to 0 is recomputed on every call.
    if (hash != 0) {
      return hash;
    }
    hash = 41;
    // Each present field is folded in with FileExistenceChecker.mixHash, given 37, the field
    // number and 53, and then its value is added. Unknown fields are mixed in last, matching
    // equals, which also compares them.
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasType()) {
      hash = FileExistenceChecker.mixHash(hash, 37, 1, 53) + type_;
    }
    if (hasVer()) {
      hash = FileExistenceChecker.mixHash(hash, 37, 2, 53) + getVer().hashCode();
    }
    if (hasTpVersion()) {
      hash = FileExistenceChecker.mixHash(hash, 37, 3, 53) + getTpVersion();
    }
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parseFrom overload delegates to PARSER; the InputStream and CodedInputStream forms
   * declare IOException rather than only InvalidProtocolBufferException.
   */
  public static VersionInfo parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return (VersionInfo) PARSER.parseFrom(data);
  }
  public static VersionInfo parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (VersionInfo) PARSER.parseFrom(data, extensionRegistry);
  }
  public static VersionInfo parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return (VersionInfo) PARSER.parseFrom(data);
  }
  public static VersionInfo parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (VersionInfo) PARSER.parseFrom(data, extensionRegistry);
  }
  public static VersionInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return (VersionInfo) PARSER.parseFrom(data);
  }
  public static VersionInfo parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (VersionInfo) PARSER.parseFrom(data, extensionRegistry);
  }
  public static VersionInfo parseFrom(InputStream input)
      throws IOException {
    return (VersionInfo) GeneratedMessage.parseWithIOException(PARSER, input);
  }
  public static VersionInfo parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return (VersionInfo) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and then that many bytes, so several messages can follow
   * one another in a stream.
   */
  public static VersionInfo parseDelimitedFrom(InputStream input)
      throws IOException {
    return (VersionInfo) GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
  }

  public static VersionInfo parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return (VersionInfo) GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static VersionInfo parseFrom(CodedInputStream input)
      throws IOException {
    return (VersionInfo) GeneratedMessage.parseWithIOException(PARSER, input);
  }
  public static VersionInfo parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return (VersionInfo) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Starts from the default instance, which toBuilder turns into an empty Builder without a
    // merge.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(VersionInfo prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // Any other message is copied into a new Builder through mergeFrom, so later builder edits do
    // not touch this instance.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      AbstractMessage.BuilderParent parent) {
    // Builder tied to a parent builder, for editing this message inside an enclosing one.
    return new Builder(parent);
  }

  /**
   * Protobuf type {@code VersionInfo}
   */
  public static final class Builder extends GeneratedMessage.Builder<Builder>
      implements
      // @@protoc_insertion_point(builder_implements:VersionInfo)
      VersionInfoOrBuilder {
    public static final Descriptors.Descriptor getDescriptor() {
      return BleMessage.internal_static_VersionInfo_descriptor;
    }

    @Override
    @SuppressWarnings({"rawtypes"})
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      GeneratedMessage.FieldAccessorTable table = BleMessage.internal_static_VersionInfo_fieldAccessorTable;
      table.ensureFieldAccessorsInitialized(VersionInfo.class, Builder.class);
      return table;
    }

    // Construct using VersionInfo.newBuilder()
    private Builder() {

    }

    private Builder(
        AbstractMessage.BuilderParent parent) {
      super(parent);

    }
    @Override
    public Builder clear() {
      // Resets bitField0_ as well as the values, so every has-method answers false afterwards.
      super.clear();
      bitField0_ = 0;
      type_ = 0;
      ver_ = "";
      tpVersion_ = 0;
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return BleMessage.internal_static_VersionInfo_descriptor;
    }

    @Override
    public VersionInfo getDefaultInstanceForType() {
      return VersionInfo.getDefaultInstance();
    }

    @Override
    public VersionInfo build() {
      // Adds the required-field check: a builder given only setVer throws
      // UninitializedMessageException here, while buildPartial returns the incomplete message.
      VersionInfo result = buildPartial();
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public VersionInfo buildPartial() {
      VersionInfo result = new VersionInfo(this);
      // With no bit set the copy is skipped and the new message keeps its field defaults and zero
      // presence bits.
      if (bitField0_ != 0) { buildPartial0(result); }
      onBuilt();
      return result;
    }

    private void buildPartial0(VersionInfo result) {
      // Each field and its bit are copied only when set in the builder, so presence carries over
      // exactly; the bits are ORed into the new message's bitField0_, which starts at zero.
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        result.type_ = type_;
        to_bitField0_ |= 0x00000001;
      }
      if (((from_bitField0_ & 0x00000002) != 0)) {
        result.ver_ = ver_;
        to_bitField0_ |= 0x00000002;
      }
      if (((from_bitField0_ & 0x00000004) != 0)) {
        result.tpVersion_ = tpVersion_;
        to_bitField0_ |= 0x00000004;
      }
      result.bitField0_ |= to_bitField0_;
    }

    @Override
    public Builder mergeFrom(Message other) {
      // A VersionInfo takes the typed path below; any other Message is handed to the superclass
      // merge.
      if (other instanceof VersionInfo) {
        return mergeFrom((VersionInfo)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(VersionInfo other) {
      // Merging the default instance changes nothing, since it has no set fields.
      if (other == VersionInfo.getDefaultInstance()) return this;
      if (other.hasType()) {
        // Only fields present in other overwrite this builder; absent ones keep their current
        // values and bits. Merging {type=VerProtocol} into a builder holding ver "1.0" leaves both
        // set.
        setType(other.getType());
      }
      if (other.hasVer()) {
        // Copied in whichever form other holds, String or ByteString, without decoding.
        ver_ = other.ver_;
        bitField0_ |= 0x00000002;
        onChanged();
      }
      if (other.hasTpVersion()) {
        setTpVersion(other.getTpVersion());
      }
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // Same rule as the message's isInitialized, but recomputed each time because builder fields
      // keep changing.
      if (!hasType()) {
        return false;
      }
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // Dereferences the registry so a null argument fails with NullPointerException before any
      // bytes are read.
      extensionRegistry.getClass();
      try {
        boolean done = false;
        while (!done) {
          // Each tag is the field number shifted left 3 bits plus the wire type: 8 is field 1
          // varint (1<<3|0), 18 is field 2 length-delimited (2<<3|2), 24 is field 3 varint
          // (3<<3|0). Tag 0 means end of input.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 8: {
              int tmpRaw = input.readEnum();
              VersionType tmpValue =
                  VersionType.forNumber(tmpRaw);
              // A number with no VersionType constant, e.g. 9, is kept as an unknown varint under
              // field 1 and the type bit is not set, so unless an earlier valid type set it the
              // message fails build().
              if (tmpValue == null) {
                mergeUnknownVarintField(1, tmpRaw);
              } else {
                type_ = tmpRaw;
                bitField0_ |= 0x00000001;
              }
              break;
            } // case 8
            case 18: {
              // Stored as raw bytes; UTF-8 decoding waits until getVer is called.
              ver_ = input.readBytes();
              bitField0_ |= 0x00000002;
              break;
            } // case 18
            case 24: {
              // A field seen twice keeps the later value, since each case simply overwrites.
              tpVersion_ = input.readUInt32();
              bitField0_ |= 0x00000004;
              break;
            } // case 24
            default: {
              // Unrecognized tags are stored as unknown fields; false means an end-group tag,
              // which ends this message.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (InvalidProtocolBufferException e) {
        // Unwraps so an IOException from the stream surfaces as itself rather than inside the
        // protobuf exception.
        throw e.unwrapIOException();
      } finally {
        // Runs even when parsing fails, after the fields read so far are already stored in the
        // builder.
        onChanged();
      } // finally
      return this;
    }
    private int bitField0_;

    private int type_ = 0;
    /**
     * <code>required .VersionInfo.VersionType type = 1;</code>
     * @return Whether the type field is set.
     */
    @Override public boolean hasType() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>required .VersionInfo.VersionType type = 1;</code>
     * @return The type.
     */
    @Override
    public VersionType getType() {
      VersionType result = VersionType.forNumber(type_);
      return result == null ? VersionType.VerFirmware : result;
    }
    /**
     * <code>required .VersionInfo.VersionType type = 1;</code>
     * @param value The type to set.
     * @return This builder for chaining.
     */
    public Builder setType(VersionType value) {
      // Null is rejected; the constant is stored by number so builder and message share one
      // representation.
      if (value == null) { throw new NullPointerException(); }
      bitField0_ |= 0x00000001;
      type_ = value.getNumber();
      onChanged();
      return this;
    }

    private Object ver_ = "";
    /**
     * <code>optional string ver = 2;</code>
     * @return Whether the ver field is set.
     */
    @Override
    public boolean hasVer() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional string ver = 2;</code>
     * @return The ver.
     */
    @Override
    public String getVer() {
      Object ref = ver_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          ver_ = s;
        }
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>optional string ver = 2;</code>
     * @return The bytes for ver.
     */
    @Override
    public ByteString
        getVerBytes() {
      Object ref = ver_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        ver_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>optional string ver = 2;</code>
     * @param value The ver to set.
     * @return This builder for chaining.
     */
    public Builder setVer(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      ver_ = value;
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    /**
     * <code>optional string ver = 2;</code>
     * @param value The bytes for ver to set.
     * @return This builder for chaining.
     */
    public Builder setVerBytes(ByteString value) {
      // Bytes are stored as given with no UTF-8 check; invalid bytes are still serialized, and
      // getVer decodes them again on each call.
      if (value == null) { throw new NullPointerException(); }
      ver_ = value;
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    /**
     * <code>optional string ver = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearVer() {
      // Restores the default instance's ver, the empty string from the private constructor, and
      // clears bit 0x2 so hasVer answers false.
      ver_ = getDefaultInstance().getVer();
      bitField0_ = (bitField0_ & ~0x00000002);
      onChanged();
      return this;
    }

    private int tpVersion_ ;
    /**
     * @return Whether the tpVersion field is set.
     */
    @Override
    public boolean hasTpVersion() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * @return The tpVersion.
     */
    @Override
    public int getTpVersion() {
      return tpVersion_;
    }
    /**
     * @param value The tpVersion to set.
     * @return This builder for chaining.
     */
    public Builder setTpVersion(int value) {

      // No range check: any int is accepted and written as unsigned 32 bits, so -1 and 4294967295
      // are the same on the wire.
      tpVersion_ = value;
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearTpVersion() {
      bitField0_ = (bitField0_ & ~0x00000004);
      tpVersion_ = 0;
      onChanged();
      return this;
    }

    // @@protoc_insertion_point(builder_scope:VersionInfo)
  }

  // @@protoc_insertion_point(class_scope:VersionInfo)
  private static final VersionInfo DEFAULT_INSTANCE;
  static {
    // Checks the protobuf runtime against this class's declared version before DEFAULT_INSTANCE is
    // built; VersionType's own static block makes the same check.
    RuntimeVersion.validateProtobufGencodeVersion(
        RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "",
        VersionInfo.class.getName());
    DEFAULT_INSTANCE = new VersionInfo();
  }

  public static VersionInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser
      PARSER = new AbstractParser() {
    @Override
    public VersionInfo parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Fills a fresh builder and returns buildPartial, so a message lacking type is returned
      // rather than refused here.
      Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        builder.buildPartial();
        throw e;
      } catch (UninitializedMessageException e) {
        // Each failure is reported as InvalidProtocolBufferException: a missing required field is
        // converted, and any other IOException is wrapped with its message and cause.
        InvalidProtocolBufferException converted = e.asInvalidProtocolBufferException();
        builder.buildPartial();
        throw converted;
      } catch (IOException e) {
        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage(), e);
        builder.buildPartial();
        throw wrapped;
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
  public VersionInfo getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
