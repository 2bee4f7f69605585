/*
 * Holds a status message with three fields: a StateType, a progress count and an optional text
 * message. It converts the message to and from the protobuf wire format. Messages are made through
 * the nested Builder, which marks set fields in a bit mask and copies them into a new OTAState in
 * buildPartial. build() also rejects a result lacking type or progress. Parsing goes through the
 * shared PARSER, which fills a fresh Builder via mergeFrom(CodedInputStream, ...). Descriptors and
 * reflection accessor tables come from BleMessage.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Internal;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Parser;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class OTAState extends GeneratedMessage
    implements OTAStateOrBuilder {

  static {
    // Runs once at class load and fails class initialization if the linked protobuf runtime cannot
    // run code generated for the stated gencode version.
    RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", OTAState.class.getName());
  }
  private static final long serialVersionUID = 0L;
  private OTAState(GeneratedMessage.Builder builder) {
    super(builder);
  }
  /**
   * Used only to create DEFAULT_INSTANCE; bitField0_ stays 0, so every has-method on the default
   * returns false.
   */
  private OTAState() {
    type_ = 0;
    msg_ = "";
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return BleMessage.internal_static_OTAState_descriptor;
  }

  @Override
  public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    // The shared table is bound lazily: ensureFieldAccessorsInitialized links it to this class and
    // its Builder on first reflective use.
    GeneratedMessage.FieldAccessorTable table = BleMessage.internal_static_OTAState_fieldAccessorTable;
    table.ensureFieldAccessorsInitialized(
        OTAState.class, Builder.class);
    return table;
  }

  /**
   * Wire numbers 0 to 3 for the type field; forNumber maps a number back to a constant and gives
   * null for any other number, which callers treat as unknown.
   */
  public enum StateType implements ProtocolMessageEnum {
    StateUnStart(0),
    StateProgress(1),
    StateSuccess(2),
    StateFail(3),
    ;

    public static final int StateUnStart_VALUE = 0;
    public static final int StateProgress_VALUE = 1;
    public static final int StateSuccess_VALUE = 2;
    public static final int StateFail_VALUE = 3;

    private static final Internal.EnumLiteMap internalValueMap =
        new Internal.EnumLiteMap() {
          public StateType findValueByNumber(int number) {
            return StateType.forNumber(number);
          }
        };

    public final int getNumber() {
      return value;
    }

    @Deprecated
    public static StateType valueOf(int value) {
      return forNumber(value);
    }

    public static StateType forNumber(int value) {
      switch (value) {
        case 0: return StateUnStart;
        case 1: return StateProgress;
        case 2: return StateSuccess;
        case 3: return StateFail;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap
        internalGetValueMap() {
      return internalValueMap;
    }

    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      // Uses the ordinal as the index into the descriptor's values, so constants must stay in the
      // descriptor's declaration order.
      return getDescriptor().getValues().get(ordinal());
    }

    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }

    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      return OTAState.getDescriptor().getEnumTypes().get(0);
    }

    private static final StateType[] VALUES = values();

    public static StateType valueOf(
        Descriptors.EnumValueDescriptor desc) {
      // Rejects a descriptor that belongs to a different enum type; otherwise its index selects
      // from VALUES, the array cached once from values().
      if (desc.getType() != getDescriptor()) {
        kotlin.jvm.internal.Intrinsics.throwIllegalArgument("EnumValueDescriptor is not for this type.");
        return null;
      }
      return VALUES[desc.getIndex()];
    }

    private final int value;

    private StateType(int value) {
      this.value = value;
    }

    static {
      RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", StateType.class.getName());
    }
  }

  /**
   * Presence mask with bit 0x1 for type, 0x2 for progress and 0x4 for msg, filled only by
   * Builder.buildPartial0. A field explicitly set to its default value still counts as present and
   * is serialized.
   */
  private int bitField0_;
  public static final int TYPE_FIELD_NUMBER = 1;
  private int type_ = 0;
  @Override public boolean hasType() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  @Override public StateType getType() {
    // If type_ holds no known number this returns StateUnStart; an unset type_ is 0, which also
    // reads as StateUnStart, so use hasType to tell the cases apart.
    StateType result = StateType.forNumber(type_);
    return result == null ? StateType.StateUnStart : result;
  }

  public static final int PROGRESS_FIELD_NUMBER = 2;
  private int progress_ = 0;
  @Override public boolean hasProgress() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  @Override public int getProgress() {
    return progress_;
  }

  public static final int MSG_FIELD_NUMBER = 3;
  /**
   * Holds either a String or a ByteString, swapped by the getters below; volatile makes the
   * swapped reference visible to other threads reading the same message.
   */
  private volatile Object msg_ = "";
  @Override public boolean hasMsg() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  @Override
  public String getMsg() {
    // msg_ holds either a String or an ByteString. The converted String is cached back only when bs.n()
    // returns true; otherwise every call converts again.
    Object ref = msg_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      // Bytes that are not valid UTF-8 decode with replacement characters and stay uncached, so
      // getMsgBytes still returns the original bytes unchanged.
      if (bs.isValidUtf8()) {
        msg_ = s;
      }
      return s;
    }
  }
  @Override
  public ByteString
      getMsgBytes() {
    // Converts a held String once and keeps the ByteString result, so later calls return the same object.
    Object ref = msg_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      msg_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Cache of the required-field check: -1 not yet computed, 0 false, 1 true.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // type and progress are required and msg is optional, so a message without either required
    // field is reported as not initialized.
    if (!hasType()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasProgress()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Writes fields in field-number order, each only when its presence bit is set. Unknown fields
    // kept from parsing are appended after them, so they survive a round trip.
    if (((bitField0_ & 0x00000001) != 0)) {
      output.writeEnum(1, type_);
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      output.writeUInt32(2, progress_);
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      GeneratedMessage.writeString(output, 3, msg_);
    }
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize is -1 until the first computation. Example: type StateProgress (1) and progress
    // 50, with no msg, gives a 1-byte tag plus a 1-byte value for each field, 4 bytes in total.
    // Progress 300 needs a 2-byte varint, giving 5.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) != 0)) {
      size += CodedOutputStream
        .computeEnumSize(1, type_);
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      size += CodedOutputStream
        .computeUInt32Size(2, progress_);
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      size += GeneratedMessage.computeStringSize(3, msg_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    // Fields count as equal only when presence matches as well as value, so a field set to 0
    // differs from an unset one. msg is compared through getMsg, so String and ByteString storage
    // of the same text are equal.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof OTAState)) {
      return super.equals(obj);
    }
    OTAState other = (OTAState) obj;

    if (hasType() != other.hasType()) return false;
    if (hasType()) {
      if (type_ != other.type_) return false;
    }
    if (hasProgress() != other.hasProgress()) return false;
    if (hasProgress()) {
      if (getProgress()
          != other.getProgress()) return false;
    }
    if (hasMsg() != other.hasMsg()) return false;
    if (hasMsg()) {
      if (!getMsg()
          .equals(other.getMsg())) return false;
    }
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 means not yet computed, so a hash that works out to exactly 0 is recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasType()) {
      hash = (37 * hash) + TYPE_FIELD_NUMBER;
      hash = (53 * hash) + type_;
    }
    if (hasProgress()) {
      hash = (37 * hash) + PROGRESS_FIELD_NUMBER;
      hash = (53 * hash) + getProgress();
    }
    if (hasMsg()) {
      hash = (37 * hash) + MSG_FIELD_NUMBER;
      hash = (53 * hash) + getMsg().hashCode();
    }
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parseFrom and parseDelimitedFrom overload delegates to PARSER. Via AbstractParser, these
   * entry points throw InvalidProtocolBufferException when type or progress is missing after
   * parsing.
   */
  public static OTAState parseFrom(
      ByteString data) throws InvalidProtocolBufferException
      {
    return (OTAState) PARSER.parseFrom(data);
  }
  public static OTAState parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
      {
    return (OTAState) PARSER.parseFrom(
        data, extensionRegistry);
  }
  public static OTAState parseFrom(byte[] data) throws InvalidProtocolBufferException
      {
    return (OTAState) PARSER.parseFrom(data);
  }
  public static OTAState parseFrom(
      byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
      {
    return (OTAState) PARSER.parseFrom(
        data, extensionRegistry);
  }
  public static OTAState parseFrom(
      ByteBuffer data) throws InvalidProtocolBufferException
      {
    return (OTAState) PARSER.parseFrom(data);
  }
  public static OTAState parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
      {
    return (OTAState) PARSER.parseFrom(
        data, extensionRegistry);
  }

  public static OTAState parseFrom(
      InputStream input)
      throws IOException {
    return (OTAState)
        GeneratedMessage.parseWithIOException(PARSER, input);
  }
  public static OTAState parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return (OTAState)
        GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and then exactly that many bytes, so several messages can
   * share one stream.
   */
  public static OTAState parseDelimitedFrom(InputStream input)
      throws IOException {
    return (OTAState)
        GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
  }
  public static OTAState parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return (OTAState)
        GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static OTAState parseFrom(
      CodedInputStream input)
      throws IOException {
    return (OTAState)
        GeneratedMessage.parseWithIOException(PARSER, input);
  }
  public static OTAState parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return (OTAState)
        GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // DEFAULT_INSTANCE.toBuilder returns a bare Builder without a merge, so a new builder starts
    // with no fields set.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(OTAState prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  @Override
  public Builder toBuilder() {
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      AbstractMessage.BuilderParent builderParent) {
    // A builder with a parent reports its changes to that parent through onChanged, for use when
    // it is nested inside another builder.
    Builder builder = new Builder(builderParent);
    return builder;
  }
  public static final class Builder extends GeneratedMessage.Builder<Builder>
      implements OTAStateOrBuilder {
    private int bitField0_;

    public static final Descriptors.Descriptor getDescriptor() {
      return BleMessage.internal_static_OTAState_descriptor;
    }

    @SuppressWarnings({"unchecked", "unused"})
    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      GeneratedMessage.FieldAccessorTable table = BleMessage.internal_static_OTAState_fieldAccessorTable;
      table.ensureFieldAccessorsInitialized(
          OTAState.class, Builder.class);
      return table;
    }

    private Builder() {

    }

    private Builder(
        AbstractMessage.BuilderParent parent) {
      super(parent);
    }

    /**
     * Copies only fields whose builder bit is set and ORs those bits into the result. buildPartial
     * calls it only when at least one bit is set.
     */
    private void buildPartial0(OTAState result) {
      
      int from_bitField0_ = this.bitField0_;
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        result.type_ = type_;
        to_bitField0_ |= 0x00000001;
      }
      if (((from_bitField0_ & 0x00000002) != 0)) {
        result.progress_ = progress_;
        to_bitField0_ |= 0x00000002;
      }
      if (((from_bitField0_ & 0x00000004) != 0)) {
        result.msg_ = msg_;
        to_bitField0_ |= 0x00000004;
      }
      result.bitField0_ |= to_bitField0_;
    }

    @Override
    public Builder clear() {
      super.clear();
      bitField0_ = 0;
      type_ = 0;
      progress_ = 0;
      msg_ = "";
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return BleMessage.internal_static_OTAState_descriptor;
    }

    @Override
    public OTAState getDefaultInstanceForType() {
      return OTAState.getDefaultInstance();
    }

    @Override
    public OTAState build() {
      // buildPartial performs no checks, so build throws UninitializedMessageException when type
      // or progress was never set.
      OTAState result = buildPartial();
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public OTAState buildPartial() {
      // The superclass constructor takes the unknown fields from this builder; buildPartial0 then
      // fills in the known fields.
      OTAState result = new OTAState(this);
      if (bitField0_ != 0) { buildPartial0(result); }
      onBuilt();
      return result;
    }

    @Override
    public Builder mergeFrom(
        Message other) {
      if (other instanceof OTAState) {
        return mergeFrom((OTAState)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Fields present in other overwrite this builder's values, and fields absent in other are
     * kept. For example, merging {progress 80} into {type StateProgress, progress 10} gives {type
     * StateProgress, progress 80}. Unknown fields are merged, not replaced.
     */
    public Builder mergeFrom(OTAState other) {
      if (other == OTAState.getDefaultInstance()) return this;
      if (other.hasType()) {
        setType(other.getType());
      }
      if (other.hasProgress()) {
        setProgress(other.getProgress());
      }
      if (other.hasMsg()) {
        // Copies the held object as is, whether it is a String or an ByteString, so no conversion happens
        // here.
        msg_ = other.msg_;
        bitField0_ |= 0x00000004;
        onChanged();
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
      if (!hasProgress()) {
        return false;
      }
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // A null registry throws NullPointerException before any byte is read.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          // A tag is the field number shifted left by 3, ORed with the wire type. 8 is field 1 as
          // varint, 16 is field 2 as varint, and 26 is field 3 as length-delimited. 0 marks the
          // end of input.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 8: {
              int tmpRaw = input.readEnum();
              StateType tmpValue = StateType.forNumber(tmpRaw);
              // A number outside 0 to 3 goes to the unknown fields instead of type_, so it is kept
              // on re-serialization but does not set hasType.
              if (tmpValue == null) {
                mergeUnknownVarintField(1, tmpRaw);
              } else {
                type_ = tmpRaw;
                bitField0_ |= 0x00000001;
              }
              break;
            }
            case 16: {
              progress_ = input.readUInt32();
              bitField0_ |= 0x00000002;
              break;
            }
            case 26: {
              // Keeps the raw bytes without UTF-8 validation; decoding happens later in getMsg.
              msg_ = input.readBytes();
              bitField0_ |= 0x00000004;
              break;
            }
            default: {
              // parseUnknownField returns false on an end-group tag, which ends this loop; other
              // unknown fields are stored and reading continues.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; 
              }
              break;
            } 
          } 
        } 
      } catch (InvalidProtocolBufferException e) {
        // Rethrows the underlying IOException when the parse error wraps one, otherwise the parse
        // error itself.
        throw e.unwrapIOException();
      } finally {
        // Runs even when parsing fails, so parents are notified; fields read before the failure
        // stay in the builder.
        onChanged();
      } 
      return this;
    }

    private int type_ = 0;
    public boolean hasType() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    public StateType getType() {
      StateType result = StateType.forNumber(type_);
      return result == null ? StateType.StateUnStart : result;
    }
    /**
     * Stores the enum's wire number, not the constant, matching how parsed values are held.
     */
    public Builder setType(StateType value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      type_ = value.getNumber();
      onChanged();
      return this;
    }
    public Builder clearType() {
      bitField0_ = (bitField0_ & ~0x00000001);
      type_ = 0;
      onChanged();
      return this;
    }

    private int progress_ ;
    public boolean hasProgress() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    public int getProgress() {
      return progress_;
    }
    /**
     * Any int is accepted, but it is written as uint32, so a negative value such as -1 goes out as
     * 4294967295 in a 5-byte varint.
     */
    public Builder setProgress(int value) {
      
      progress_ = value;
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    public Builder clearProgress() {
      bitField0_ = (bitField0_ & ~0x00000002);
      progress_ = 0;
      onChanged();
      return this;
    }

    private Object msg_ = "";
    public boolean hasMsg() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    public String getMsg() {
      Object ref = msg_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          msg_ = s;
        }
        return s;
      } else {
        return (String) ref;
      }
    }
    public ByteString
        getMsgBytes() {
      Object ref = msg_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        msg_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    public Builder setMsg(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      msg_ = value;
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }
    public Builder setMsgBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      msg_ = value;
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }
    public Builder clearMsg() {
      // Resets msg_ to the default instance's value, the empty string, and clears the presence
      // bit.
      msg_ = getDefaultInstance().getMsg();
      bitField0_ =  (bitField0_ & ~0x00000004);
      onChanged();
      return this;
    }
  }

  private static final OTAState DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new OTAState();
  }

  public static OTAState getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser
      PARSER = new AbstractParser() {
    @Override
    public OTAState parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Fills a fresh builder and returns it through buildPartial. A plain IOException becomes
      // InvalidProtocolBufferException, and an UninitializedMessageException is converted the same
      // way.
      Builder builder = newBuilder();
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
        // A plain IOException is rethrown as InvalidProtocolBufferException, keeping its message and cause.
        InvalidProtocolBufferException invalid = new InvalidProtocolBufferException(e.getMessage(), e);
        builder.buildPartial();
        throw invalid;
      }
      // No required-field check is made here. Callers of parsePartialFrom may therefore get
      // messages lacking type or progress, while AbstractParser's parseFrom methods check
      // afterwards.
      return builder.buildPartial();
    }
  };

  public static Parser parser() {
    return PARSER;
  }

  @Override
  public Parser
      getParserForType() {
    return PARSER;
  }

  @Override
  public OTAState getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
