/*
 * Defines an immutable protobuf message with one required enum status (wire numbers 2, 1 and 0)
 * and two optional strings, originalLanguage and translatedLanguage, plus a Builder that is the
 * only way to fill them. Presence of each field is tracked in bitField0_ (0x1 status, 0x2
 * originalLanguage, 0x4 translatedLanguage); getters return defaults when a bit is clear, and
 * writeTo, getSerializedSize, equals and hashCode consider only fields whose bit is set. Parsing
 * runs through PARSER, which feeds bytes into Builder.mergeFrom(CodedInputStream) and returns
 * buildPartial, while the public parseFrom methods also reject a result that lacks status. String
 * fields are stored as either String or ByteString and converted lazily on first access, with the
 * converted form cached. Descriptors and the reflection accessor table come from static tables on
 * BleMessage and are shared by the message and its Builder.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.AbstractMessage;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code TranslateStatus}
 */
public final class TranslateStatus extends GeneratedMessage
    implements
    // @@protoc_insertion_point(message_implements:TranslateStatus)
    TranslateStatusOrBuilder {
  private static final long serialVersionUID = 0L;

  static {
    // Runs once at class load; RuntimeVersion throws if the linked protobuf runtime does not
    // accept the version numbers passed here, so a mismatch appears as a class-initialization
    // error rather than a later failure.
    RuntimeVersion.validateProtobufGencodeVersion(
        RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "",
        TranslateStatus.class.getName());
  }
  // Use TranslateStatus.newBuilder() to construct.
  private TranslateStatus(GeneratedMessage.Builder<?> builder) {
    // The superclass takes the builder's unknown fields; field values are not copied here but
    // written into the new instance by Builder.buildPartial0 right after this constructor returns.
    super(builder);
  }
  /**
   * Used only for DEFAULT_INSTANCE; bitField0_ stays 0, so every has* method returns false, and
   * status_ 2 equals TranslatePrepare, the same value Builder.clear and clearStatus restore.
   */
  private TranslateStatus() {
    status_ = 2;
    originalLanguage_ = "";
    translatedLanguage_ = "";
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return BleMessage.internal_static_TranslateStatus_descriptor;
  }

  @java.lang.Override
  public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    // Binds the shared reflection table to this class and Builder the first time it is needed, so
    // reflective getField and setField calls work on both.
    GeneratedMessage.FieldAccessorTable table = BleMessage.internal_static_TranslateStatus_fieldAccessorTable;
    table.ensureFieldAccessorsInitialized(
        TranslateStatus.class, Builder.class);
    return table;
  }

  /**
   * Protobuf enum {@code TranslateStatus.TranslateState}
   */
  public enum TranslateState
      implements ProtocolMessageEnum {
    /**
     * <code>TranslatePrepare = 2;</code>
     */
    TranslatePrepare(2),
    /**
     * <code>TranslateStart = 1;</code>
     */
    TranslateStart(1),
    /**
     * <code>TranslateEnd = 0;</code>
     */
    TranslateEnd(0),
    /**
     * Declaration order differs from wire numbers: TranslatePrepare has ordinal 0 but number 2,
     * TranslateEnd has ordinal 2 but number 0; getValueDescriptor and valueOf(EnumValueDescriptor)
     * depend on this order matching the descriptor's value list.
     */
    ;

    /**
     * <code>TranslatePrepare = 2;</code>
     */
    public static final int TranslatePrepare_VALUE = 2;
    /**
     * <code>TranslateStart = 1;</code>
     */
    public static final int TranslateStart_VALUE = 1;
    /**
     * <code>TranslateEnd = 0;</code>
     */
    public static final int TranslateEnd_VALUE = 0;

    static {
      RuntimeVersion.validateProtobufGencodeVersion(
          RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "",
          TranslateState.class.getName());
    }

    @java.lang.Override
    public final int getNumber() {
      // Returns the wire number, not the ordinal; for example TranslateEnd.getNumber() is 0 while
      // TranslateEnd.ordinal() is 2.
      return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static TranslateState valueOf(int value) {
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static TranslateState forNumber(int value) {
      // Numbers without an entry yield null instead of throwing, e.g. forNumber(5) is null;
      // getStatus substitutes TranslatePrepare and mergeFrom moves such numbers into the unknown
      // fields.
      switch (value) {
        case 2: return TranslatePrepare;
        case 1: return TranslateStart;
        case 0: return TranslateEnd;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap
        internalGetValueMap() {
      // Lets the protobuf runtime resolve wire numbers to entries without knowing this enum's
      // type.
      return internalValueMap;
    }
    private static final Internal.EnumLiteMap
        internalValueMap =
          new Internal.EnumLiteMap() {
            public TranslateState findValueByNumber(int number) {
              return TranslateState.forNumber(number);
            }
          };

    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      // Indexes the descriptor's values by ordinal, so the entry and its descriptor only line up
      // while declaration order matches the value order.
      return getDescriptor().getValues().get(ordinal());
    }
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // This enum is the first, and only, enum nested in the TranslateStatus descriptor, hence
      // index 0.
      return TranslateStatus.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Cached once because values() returns a new array on every call.
     */
    private static final TranslateState[] VALUES = values();

    public static TranslateState valueOf(
        Descriptors.EnumValueDescriptor desc) {
      // A descriptor from another enum type would index the wrong array, so it is rejected; for a
      // matching type the descriptor's index equals the ordinal, letting VALUES be indexed
      // directly.
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      return VALUES[desc.getIndex()];
    }

    private final int value;

    private TranslateState(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:TranslateStatus.TranslateState)
  }

  /**
   * Presence bits for the three fields; in a message they are written only by
   * Builder.buildPartial0 and never change afterward.
   */
  private int bitField0_;
  public static final int STATUS_FIELD_NUMBER = 1;
  /**
   * Holds the raw wire number rather than the enum entry; 2 is the default and corresponds to
   * TranslatePrepare.
   */
  private int status_ = 2;
  /**
   * <code>required .TranslateStatus.TranslateState status = 1;</code>
   * @return Whether the status field is set.
   */
  @java.lang.Override public boolean hasStatus() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>required .TranslateStatus.TranslateState status = 1;</code>
   * @return The status.
   */
  @java.lang.Override public TranslateState getStatus() {
    // When status is unset, status_ is still 2, so the result is TranslatePrepare; the null branch
    // only matters if status_ ever holds a number with no entry, which also falls back to
    // TranslatePrepare.
    TranslateState result = TranslateState.forNumber(status_);
    return result == null ? TranslateState.TranslatePrepare : result;
  }

  public static final int ORIGINALLANGUAGE_FIELD_NUMBER = 2;
  @SuppressWarnings("serial")
  private volatile Object originalLanguage_ = "";
  /**
   * <code>optional string originalLanguage = 2;</code>
   * @return Whether the originalLanguage field is set.
   */
  @java.lang.Override
  public boolean hasOriginalLanguage() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional string originalLanguage = 2;</code>
   * @return The originalLanguage.
   */
  @java.lang.Override
  public String getOriginalLanguage() {
    // A ByteString from parsing is decoded on each call until a decode succeeds as valid UTF-8;
    // only then is the String cached. Invalid bytes keep their raw form, so writeTo emits the
    // original bytes unchanged.
    Object ref = originalLanguage_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        originalLanguage_ = s;
      }
      return s;
    }
  }
  /**
   * <code>optional string originalLanguage = 2;</code>
   * @return The bytes for originalLanguage.
   */
  @java.lang.Override
  public ByteString
      getOriginalLanguageBytes() {
    // Encodes the String and caches the ByteString in its place; a later getOriginalLanguage
    // decodes it again, so alternating calls convert back and forth.
    Object ref = originalLanguage_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      originalLanguage_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int TRANSLATEDLANGUAGE_FIELD_NUMBER = 3;
  @SuppressWarnings("serial")
  private volatile Object translatedLanguage_ = "";
  /**
   * <code>optional string translatedLanguage = 3;</code>
   * @return Whether the translatedLanguage field is set.
   */
  @java.lang.Override
  public boolean hasTranslatedLanguage() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <code>optional string translatedLanguage = 3;</code>
   * @return The translatedLanguage.
   */
  @java.lang.Override
  public String getTranslatedLanguage() {
    // Same lazy conversion and UTF-8 caching rule as getOriginalLanguage, applied to
    // translatedLanguage_.
    Object ref = translatedLanguage_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        translatedLanguage_ = s;
      }
      return s;
    }
  }
  /**
   * <code>optional string translatedLanguage = 3;</code>
   * @return The bytes for translatedLanguage.
   */
  @java.lang.Override
  public ByteString
      getTranslatedLanguageBytes() {
    // Same encode-and-cache behaviour as getOriginalLanguageBytes.
    Object ref = translatedLanguage_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      translatedLanguage_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Tri-state cache: -1 not yet checked, 0 false, 1 true; caching is valid because a built message
   * never changes.
   */
  private byte memoizedIsInitialized = -1;
  @java.lang.Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // Only status is required, so the two strings never affect the result.
    if (!hasStatus()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @java.lang.Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Emits fields in field-number order and only when their presence bit is set, then the unknown
    // fields, which include any status numbers parsing did not recognise, so they survive a
    // parse-and-write round trip.
    if (((bitField0_ & 0x00000001) != 0)) {
      output.writeEnum(1, status_);
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      GeneratedMessage.writeString(output, 2, originalLanguage_);
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      GeneratedMessage.writeString(output, 3, translatedLanguage_);
    }
    getUnknownFields().writeTo(output);
  }

  @java.lang.Override
  public int getSerializedSize() {
    // memoizedSize -1 means not yet computed. Example: status TranslateStart plus originalLanguage
    // "ab" gives 2 bytes (tag 8 and varint 1) plus 4 bytes (tag 18, length 2, two bytes) for a
    // total of 6 with no unknown fields.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) != 0)) {
      size += CodedOutputStream
        .computeEnumSize(1, status_);
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      size += GeneratedMessage.computeStringSize(2, originalLanguage_);
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      size += GeneratedMessage.computeStringSize(3, translatedLanguage_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @java.lang.Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    // Other message types fall back to the superclass comparison instead of returning false
    // immediately.
    if (!(obj instanceof TranslateStatus)) {
      return super.equals(obj);
    }
    TranslateStatus other = (TranslateStatus) obj;

    // Presence is compared before values, so an unset field never equals a field explicitly set to
    // its default value, such as status TranslatePrepare.
    if (hasStatus() != other.hasStatus()) return false;
    if (hasStatus()) {
      // Raw wire numbers are compared, so two messages differ only if their stored numbers differ.
      if (status_ != other.status_) return false;
    }
    if (hasOriginalLanguage() != other.hasOriginalLanguage()) return false;
    if (hasOriginalLanguage()) {
      if (!getOriginalLanguage()
          .equals(other.getOriginalLanguage())) return false;
    }
    if (hasTranslatedLanguage() != other.hasTranslatedLanguage()) return false;
    if (hasTranslatedLanguage()) {
      if (!getTranslatedLanguage()
          .equals(other.getTranslatedLanguage())) return false;
    }
    // Unknown fields take part in equality, so messages that differ only in unrecognised data are
    // not equal.
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @java.lang.Override
  public int hashCode() {
    // 0 means not computed; a hash that actually comes out as 0 is recomputed on every call but
    // stays correct.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Mixes in the descriptor, then each present field's number and value, so the same value in a
    // different field produces a different hash; absent fields add nothing, matching equals.
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasStatus()) {
      hash = (37 * hash) + STATUS_FIELD_NUMBER;
      hash = (53 * hash) + status_;
    }
    if (hasOriginalLanguage()) {
      hash = (37 * hash) + ORIGINALLANGUAGE_FIELD_NUMBER;
      hash = (53 * hash) + getOriginalLanguage().hashCode();
    }
    if (hasTranslatedLanguage()) {
      hash = (37 * hash) + TRANSLATEDLANGUAGE_FIELD_NUMBER;
      hash = (53 * hash) + getTranslatedLanguage().hashCode();
    }
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parseFrom overload delegates to PARSER; through the library's parseFrom it also throws
   * InvalidProtocolBufferException when the parsed message lacks status.
   */
  public static TranslateStatus parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static TranslateStatus parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static TranslateStatus parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static TranslateStatus parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static TranslateStatus parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static TranslateStatus parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static TranslateStatus parseFrom(InputStream input)
      throws IOException {
    // The InputStream and CodedInputStream forms go through parseWithIOException, which rethrows
    // underlying stream errors as IOException rather than wrapping them.
    return GeneratedMessage.parseWithIOException(PARSER, input);
  }
  public static TranslateStatus parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static TranslateStatus parseDelimitedFrom(InputStream input)
      throws IOException {
    // Reads a varint length prefix and then exactly that many bytes, so several messages can share
    // one stream; at end of stream the library returns null instead of throwing.
    return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
  }

  public static TranslateStatus parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static TranslateStatus parseFrom(CodedInputStream input)
      throws IOException {
    return GeneratedMessage.parseWithIOException(PARSER, input);
  }
  public static TranslateStatus parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
  }

  @java.lang.Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // DEFAULT_INSTANCE.toBuilder yields a fresh Builder with nothing set.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(TranslateStatus prototype) {
    // Only the prototype's set fields and unknown fields are copied.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @java.lang.Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so the merge is skipped.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @java.lang.Override
  public Builder newBuilderForType(
      AbstractMessage.BuilderParent parent) {
    // The parent is notified through onChanged whenever this builder is modified.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code TranslateStatus}
   */
  public static final class Builder extends
      GeneratedMessage.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:TranslateStatus)
      TranslateStatusOrBuilder {
    public static final Descriptors.Descriptor getDescriptor() {
      return BleMessage.internal_static_TranslateStatus_descriptor;
    }

    @java.lang.Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      GeneratedMessage.FieldAccessorTable table = BleMessage.internal_static_TranslateStatus_fieldAccessorTable;
      table.ensureFieldAccessorsInitialized(
          TranslateStatus.class, Builder.class);
      return table;
    }

    // Construct using com.dravelio.glasses.conn.protos.TranslateStatus.newBuilder()
    private Builder() {

    }

    private Builder(
        AbstractMessage.BuilderParent parent) {
      super(parent);

    }
    @java.lang.Override
    public Builder clear() {
      // Resets presence bits and restores the same defaults the message uses, so a cleared builder
      // builds an equal copy of the default instance.
      super.clear();
      bitField0_ = 0;
      status_ = 2;
      originalLanguage_ = "";
      translatedLanguage_ = "";
      return this;
    }

    @java.lang.Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return BleMessage.internal_static_TranslateStatus_descriptor;
    }

    @java.lang.Override
    public TranslateStatus getDefaultInstanceForType() {
      return TranslateStatus.getDefaultInstance();
    }

    @java.lang.Override
    public TranslateStatus build() {
      // Throws UninitializedMessageException when status was never set; use buildPartial to accept
      // a message without it.
      TranslateStatus result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @java.lang.Override
    public TranslateStatus buildPartial() {
      TranslateStatus result = new TranslateStatus(this);
      // With no bits set, the new message keeps its constructor defaults and no copy is needed;
      // the builder stays usable after building.
      if (bitField0_ != 0) { buildPartial0(result); }
      onBuilt();
      return result;
    }

    /**
     * Copies only fields whose bit is set and ORs the matching bits into the result; String and
     * ByteString values are immutable, so sharing the reference is enough.
     */
    private void buildPartial0(TranslateStatus result) {
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        result.status_ = status_;
        to_bitField0_ |= 0x00000001;
      }
      if (((from_bitField0_ & 0x00000002) != 0)) {
        result.originalLanguage_ = originalLanguage_;
        to_bitField0_ |= 0x00000002;
      }
      if (((from_bitField0_ & 0x00000004) != 0)) {
        result.translatedLanguage_ = translatedLanguage_;
        to_bitField0_ |= 0x00000004;
      }
      result.bitField0_ |= to_bitField0_;
    }

    @java.lang.Override
    public Builder mergeFrom(Message other) {
      // A TranslateStatus gets the typed field-by-field merge; any other Message goes through the
      // descriptor-based merge of the superclass.
      if (other instanceof TranslateStatus) {
        return mergeFrom((TranslateStatus)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(TranslateStatus other) {
      // The default instance has no set fields, so merging it changes nothing.
      if (other == TranslateStatus.getDefaultInstance()) return this;
      if (other.hasStatus()) {
        // Goes through setStatus, which also sets the presence bit and calls onChanged.
        setStatus(other.getStatus());
      }
      if (other.hasOriginalLanguage()) {
        // Copies the stored object as is, String or ByteString, without decoding or validating it.
        originalLanguage_ = other.originalLanguage_;
        bitField0_ |= 0x00000002;
        onChanged();
      }
      if (other.hasTranslatedLanguage()) {
        translatedLanguage_ = other.translatedLanguage_;
        bitField0_ |= 0x00000004;
        onChanged();
      }
      // Unknown fields are merged rather than replaced, so earlier unrecognised data is kept.
      mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    @java.lang.Override
    public final boolean isInitialized() {
      // Not memoized, because a builder can change between calls.
      if (!hasStatus()) {
        return false;
      }
      return true;
    }

    @java.lang.Override
    @SuppressWarnings("ProtoFieldPreconditionsCheck")
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // A null registry is refused up front even when the input contains no extensions.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          // A tag is field number shifted left by 3 plus wire type: 8 is field 1 as a varint, 18
          // is field 2 length-delimited (2 << 3 | 2), 26 is field 3 (3 << 3 | 2), and 0 means
          // input is exhausted.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 8: {
              // A number with no enum entry is stored as an unknown varint under field 1 and
              // leaves status unset; e.g. raw 7 makes hasStatus false, so build would throw, but
              // writeTo still emits the 7.
              int tmpRaw = input.readEnum();
              TranslateState tmpValue =
                  TranslateState.forNumber(tmpRaw);
              if (tmpValue == null) {
                mergeUnknownVarintField(1, tmpRaw);
              } else {
                // A later occurrence of field 1 overwrites an earlier one, so the last valid value
                // wins.
                status_ = tmpRaw;
                bitField0_ |= 0x00000001;
              }
              break;
            } // case 8
            case 18: {
              // Bytes are stored without UTF-8 validation; decoding waits until
              // getOriginalLanguage is called.
              originalLanguage_ = input.readBytes();
              bitField0_ |= 0x00000002;
              break;
            } // case 18
            case 26: {
              translatedLanguage_ = input.readBytes();
              bitField0_ |= 0x00000004;
              break;
            } // case 26
            default: {
              // parseUnknownField stores unrecognised fields and returns false only for an
              // end-group tag, which ends this message.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (InvalidProtocolBufferException e) {
        // If the parse error wraps an IOException from the stream, that IOException is thrown
        // instead.
        throw e.unwrapIOException();
      } finally {
        // Runs even when parsing fails, so a parent builder hears about fields merged before the
        // error.
        onChanged();
      } // finally
      return this;
    }
    /**
     * Same bit layout as the message's bitField0_; buildPartial0 translates these bits into the
     * result.
     */
    private int bitField0_;

    private int status_ = 2;
    /**
     * <code>required .TranslateStatus.TranslateState status = 1;</code>
     * @return Whether the status field is set.
     */
    @java.lang.Override public boolean hasStatus() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>required .TranslateStatus.TranslateState status = 1;</code>
     * @return The status.
     */
    @java.lang.Override
    public TranslateState getStatus() {
      // Same fallback as the message's getStatus: unset or unrecognised numbers read as
      // TranslatePrepare.
      TranslateState result = TranslateState.forNumber(status_);
      return result == null ? TranslateState.TranslatePrepare : result;
    }
    /**
     * <code>required .TranslateStatus.TranslateState status = 1;</code>
     * @param value The status to set.
     * @return This builder for chaining.
     */
    public Builder setStatus(TranslateState value) {
      // Null is refused because presence is tracked by the bit, not by a null value; the stored
      // value is the wire number.
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      status_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <code>required .TranslateStatus.TranslateState status = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearStatus() {
      bitField0_ = (bitField0_ & ~0x00000001);
      // Restores 2 so an unset status reads as TranslatePrepare, as on a fresh builder.
      status_ = 2;
      onChanged();
      return this;
    }

    /**
     * Holds either a String from a setter or a ByteString from parsing or a byte setter.
     */
    private Object originalLanguage_ = "";
    /**
     * <code>optional string originalLanguage = 2;</code>
     * @return Whether the originalLanguage field is set.
     */
    public boolean hasOriginalLanguage() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional string originalLanguage = 2;</code>
     * @return The originalLanguage.
     */
    public String getOriginalLanguage() {
      // Same lazy decode as the message getter; invalid UTF-8 is decoded on each call and never
      // cached.
      Object ref = originalLanguage_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          originalLanguage_ = s;
        }
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>optional string originalLanguage = 2;</code>
     * @return The bytes for originalLanguage.
     */
    public ByteString
        getOriginalLanguageBytes() {
      Object ref = originalLanguage_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        originalLanguage_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>optional string originalLanguage = 2;</code>
     * @param value The originalLanguage to set.
     * @return This builder for chaining.
     */
    public Builder setOriginalLanguage(
        String value) {
      // Null is refused; an empty string is accepted and marks the field present.
      if (value == null) { throw new NullPointerException(); }
      originalLanguage_ = value;
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    /**
     * <code>optional string originalLanguage = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearOriginalLanguage() {
      // Takes the default instance's value, which is an empty string, and clears the presence bit,
      // so writeTo skips the field.
      originalLanguage_ = getDefaultInstance().getOriginalLanguage();
      bitField0_ = (bitField0_ & ~0x00000002);
      onChanged();
      return this;
    }
    /**
     * <code>optional string originalLanguage = 2;</code>
     * @param value The bytes for originalLanguage to set.
     * @return This builder for chaining.
     */
    public Builder setOriginalLanguageBytes(
        ByteString value) {
      // The bytes are not checked for valid UTF-8 here; a later getOriginalLanguage decodes them
      // with the library's replacement rules.
      if (value == null) { throw new NullPointerException(); }
      originalLanguage_ = value;
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }

    private Object translatedLanguage_ = "";
    /**
     * <code>optional string translatedLanguage = 3;</code>
     * @return Whether the translatedLanguage field is set.
     */
    public boolean hasTranslatedLanguage() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional string translatedLanguage = 3;</code>
     * @return The translatedLanguage.
     */
    public String getTranslatedLanguage() {
      // Same lazy decode and caching rule as getOriginalLanguage.
      Object ref = translatedLanguage_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          translatedLanguage_ = s;
        }
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>optional string translatedLanguage = 3;</code>
     * @return The bytes for translatedLanguage.
     */
    public ByteString
        getTranslatedLanguageBytes() {
      Object ref = translatedLanguage_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        translatedLanguage_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>optional string translatedLanguage = 3;</code>
     * @param value The translatedLanguage to set.
     * @return This builder for chaining.
     */
    public Builder setTranslatedLanguage(
        String value) {
      // Null is refused; an empty string is accepted and marks the field present.
      if (value == null) { throw new NullPointerException(); }
      translatedLanguage_ = value;
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }
    /**
     * <code>optional string translatedLanguage = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearTranslatedLanguage() {
      // Resets to the default instance's empty string and clears bit 0x4.
      translatedLanguage_ = getDefaultInstance().getTranslatedLanguage();
      bitField0_ = (bitField0_ & ~0x00000004);
      onChanged();
      return this;
    }
    /**
     * <code>optional string translatedLanguage = 3;</code>
     * @param value The bytes for translatedLanguage to set.
     * @return This builder for chaining.
     */
    public Builder setTranslatedLanguageBytes(
        ByteString value) {
      // Stores the bytes unvalidated; the string form is decoded only when requested.
      if (value == null) { throw new NullPointerException(); }
      translatedLanguage_ = value;
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }

    // @@protoc_insertion_point(builder_scope:TranslateStatus)
  }

  @java.lang.Override
  public Parser<TranslateStatus> getParserForType() {
    return PARSER;
  }

  @java.lang.Override
  public TranslateStatus getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  public static TranslateStatus getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Created in a static block after the version check, so newBuilder, toBuilder and
   * getDefaultInstance all see a fully constructed shared instance.
   */
  private static final TranslateStatus DEFAULT_INSTANCE;

  static {
    DEFAULT_INSTANCE = new TranslateStatus();
  }

  private static final Parser<TranslateStatus>
      PARSER = new AbstractParser<TranslateStatus>() {
    @java.lang.Override
    public TranslateStatus parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Each call fills a new Builder from the stream; UninitializedMessageException and plain
      // IOException are turned into InvalidProtocolBufferException before leaving.
      Builder builder = newBuilder();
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
      // Returns without checking that status is set; the library's parseFrom adds that check,
      // while parsePartialFrom callers get the message as read.
      return builder.buildPartial();
    }
  };

  /**
   * Same shared parser that getParserForType returns.
   */
  public static Parser<TranslateStatus> parser() {
    return PARSER;
  }

  // @@protoc_insertion_point(class_scope:TranslateStatus)
}
