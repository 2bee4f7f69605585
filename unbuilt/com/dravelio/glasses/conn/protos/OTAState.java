package com.dravelio.glasses.conn.protos;

import com.google.protobuf.a7_2;
import com.google.protobuf.a_2;
import com.google.protobuf.b_2;
import com.google.protobuf.d4_2;
import com.google.protobuf.d5_2;
import com.google.protobuf.e9;
import com.google.protobuf.f4_2;
import com.google.protobuf.g_2;
import com.google.protobuf.h6;
import com.google.protobuf.h8_2;
import com.google.protobuf.i9;
import com.google.protobuf.j9_2;
import com.google.protobuf.k6_2;
import com.google.protobuf.m_2;
import com.google.protobuf.q;
import com.google.protobuf.s6_2;
import com.google.protobuf.t_2;
import com.google.protobuf.u5_2;
import com.google.protobuf.x8_2;
import com.google.protobuf.y3_2;
import com.google.protobuf.y9_2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Message with three fields: type (field 1), progress (field 2) and msg (field 3). Presence is
 * tracked in bitField0_ with bit 0x1 for type, 0x2 for progress and 0x4 for msg. Type and progress
 * must both be present for the message to count as initialized.
 */
public final class OTAState extends k6_2
    implements OTAStateOrBuilder {

  static {
    j9_2.a(i9.PUBLIC, OTAState.class.getName());
  }
  private static final long serialVersionUID = 0L;
  private OTAState(u5_2 builder) {
    super(builder);
  }
  /**
   * Only used for DEFAULT_INSTANCE; bitField0_ stays 0, so no field on it reports as present.
   */
  private OTAState() {
    type_ = 0;
    msg_ = "";
  }

  public static final y3_2 getDescriptor() {
    return BleMessage.internal_static_OTAState_descriptor;
  }

  @Override
  public h6 internalGetFieldAccessorTable() {
    h6 table = BleMessage.internal_static_OTAState_fieldAccessorTable;
    table.c(
        OTAState.class, Builder.class);
    return table;
  }

  public enum StateType implements e9 {
    StateUnStart(0),
    StateProgress(1),
    StateSuccess(2),
    StateFail(3),
    ;

    public static final int StateUnStart_VALUE = 0;
    public static final int StateProgress_VALUE = 1;
    public static final int StateSuccess_VALUE = 2;
    public static final int StateFail_VALUE = 3;

    private static final s6_2 internalValueMap =
        new s6_2() {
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

    public static s6_2
        internalGetValueMap() {
      return internalValueMap;
    }

    public final f4_2
        getValueDescriptor() {
      // Looks up by ordinal(), so the constants must stay in the same order as the values in the
      // descriptor.
      return (f4_2) getDescriptor().m().get(ordinal());
    }

    public final d4_2
        getDescriptorForType() {
      return getDescriptor();
    }

    public static final d4_2
        getDescriptor() {
      // Relies on StateType being element 0 of the list that m() returns on the OTAState
      // descriptor.
      return (d4_2) OTAState.getDescriptor().m().get(0);
    }

    /**
     * Holds the constants in declaration order; reordering them changes which constant desc.c
     * selects.
     */
    private static final StateType[] VALUES = values();

    public static StateType valueOf(
        f4_2 desc) {
      if (desc.g != getDescriptor()) {
        kotlin.ranges.a_2.k("EnumValueDescriptor is not for this type.");
        return null;
      }
      return VALUES[desc.c];
    }

    private final int value;

    private StateType(int value) {
      this.value = value;
    }

    static {
      j9_2.a(i9.PUBLIC, StateType.class.getName());
    }
  }

  private int bitField0_;
  public static final int TYPE_FIELD_NUMBER = 1;
  private int type_ = 0;
  @Override public boolean hasType() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  @Override public StateType getType() {
    // A stored number with no matching constant reads back as StateUnStart rather than null.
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
  private volatile Object msg_ = "";
  @Override public boolean hasMsg() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  @Override
  public String getMsg() {
    // msg_ holds either a String or an m_2. The converted String is cached back only when bs.n()
    // returns true; otherwise every call converts again.
    Object ref = msg_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      m_2 bs = 
          (m_2) ref;
      String s = bs.t();
      if (bs.n()) {
        msg_ = s;
      }
      return s;
    }
  }
  @Override
  public m_2
      getMsgBytes() {
    // Converts a held String once and keeps the m_2 result, so later calls return the same object.
    Object ref = msg_;
    if (ref instanceof String) {
      m_2 b = 
          m_2.k(
              (String) ref);
      msg_ = b;
      return b;
    } else {
      return (m_2) ref;
    }
  }

  /**
   * -1 means not yet computed, 0 means false and 1 means true. Safe to cache because built
   * messages never change their fields.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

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
  public void writeTo(t_2 output)
                      throws IOException {
    // Fields are written in field-number order and only when their presence bit is set. An absent
    // field adds no bytes, even if its value is 0.
    if (((bitField0_ & 0x00000001) != 0)) {
      output.v(1, type_);
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      output.F(2, progress_);
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      k6_2.writeString(output, 3, msg_);
    }
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 marks the size as not yet computed.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) != 0)) {
      size += t_2
        .c(1, type_);
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      size += t_2
        .i(2, progress_);
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      size += k6_2.computeStringSize(3, msg_);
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
    if (!(obj instanceof OTAState)) {
      return super.equals(obj);
    }
    OTAState other = (OTAState) obj;

    if (hasType() != other.hasType()) return false;
    if (hasType()) {
      // Compares the raw stored numbers, not getType(), so two different unknown numbers are not
      // treated as equal.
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
    // 0 doubles as "not computed", so a hash that really is 0 is recomputed on every call.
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

  public static OTAState parseFrom(
      m_2 data)
      {
    return (OTAState) PARSER.parseFrom(data);
  }
  public static OTAState parseFrom(
      m_2 data,
      d5_2 extensionRegistry)
      {
    return (OTAState) PARSER.parseFrom(
        data, extensionRegistry);
  }
  public static OTAState parseFrom(byte[] data)
      {
    return (OTAState) PARSER.parseFrom(data);
  }
  public static OTAState parseFrom(
      byte[] data, d5_2 extensionRegistry)
      {
    return (OTAState) PARSER.parseFrom(
        data, extensionRegistry);
  }
  public static OTAState parseFrom(
      ByteBuffer data)
      {
    return (OTAState) PARSER.parseFrom(data);
  }
  public static OTAState parseFrom(
      ByteBuffer data,
      d5_2 extensionRegistry)
      {
    return (OTAState) PARSER.parseFrom(
        data, extensionRegistry);
  }

  public static OTAState parseFrom(
      InputStream input)
      throws IOException {
    return (OTAState)
        k6_2.parseWithIOException(PARSER, input);
  }
  public static OTAState parseFrom(
      InputStream input,
      d5_2 extensionRegistry)
      throws IOException {
    return (OTAState)
        k6_2.parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static OTAState parseDelimitedFrom(InputStream input)
      throws IOException {
    return (OTAState)
        k6_2.parseDelimitedWithIOException(PARSER, input);
  }
  public static OTAState parseDelimitedFrom(
      InputStream input,
      d5_2 extensionRegistry)
      throws IOException {
    return (OTAState)
        k6_2.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static OTAState parseFrom(
      q input)
      throws IOException {
    return (OTAState)
        k6_2.parseWithIOException(PARSER, input);
  }
  public static OTAState parseFrom(
      q input,
      d5_2 extensionRegistry)
      throws IOException {
    return (OTAState)
        k6_2.parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(OTAState prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so it gets a fresh builder instead of a merge.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      b_2 builderParent) {
    Builder builder = new Builder(builderParent);
    return builder;
  }
  public static final class Builder extends u5_2
      implements OTAStateOrBuilder {
    private int bitField0_;

    public static final y3_2 getDescriptor() {
      return BleMessage.internal_static_OTAState_descriptor;
    }

    @SuppressWarnings({"unchecked", "unused"})
    @Override
    public h6 internalGetFieldAccessorTable() {
      h6 table = BleMessage.internal_static_OTAState_fieldAccessorTable;
      table.c(
          OTAState.class, Builder.class);
      return table;
    }

    private Builder() {

    }

    private Builder(
        b_2 parent) {
      super(parent);
    }

    /**
     * Copies only the fields whose bits are set in the builder, and ORs those bits into the
     * result. A field never set keeps the default from the result's field initializer.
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
    public y3_2
        getDescriptorForType() {
      return BleMessage.internal_static_OTAState_descriptor;
    }

    @Override
    public OTAState getDefaultInstanceForType() {
      return OTAState.getDefaultInstance();
    }

    @Override
    public OTAState build() {
      OTAState result = buildPartial();
      // Throws when type or progress is missing. Use buildPartial() to get a message without this
      // check.
      if (!result.isInitialized()) {
        throw a_2.newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public OTAState buildPartial() {
      OTAState result = new OTAState(this);
      // With no bits set there is nothing to copy, so the result keeps all defaults.
      if (bitField0_ != 0) { buildPartial0(result); }
      onBuilt();
      return result;
    }

    @Override
    public Builder mergeFrom(
        h8_2 other) {
      if (other instanceof OTAState) {
        return mergeFrom((OTAState)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(OTAState other) {
      // Merging the default instance would change nothing.
      if (other == OTAState.getDefaultInstance()) return this;
      if (other.hasType()) {
        setType(other.getType());
      }
      if (other.hasProgress()) {
        setProgress(other.getProgress());
      }
      if (other.hasMsg()) {
        // Copies the held object as is, whether it is a String or an m_2, so no conversion happens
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
      // Not memoized here, because the builder's fields can still change.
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
        q input,
        d5_2 extensionRegistry)
        throws IOException {
      // The registry must be non-null even when the message has no extensions.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          // Each tag is (field number << 3) | wire type. So 8 = 1<<3|0 (type, varint), 16 = 2<<3|0
          // (progress, varint) and 26 = 3<<3|2 (msg, length-delimited). A tag of 0 ends the input.
          int tag = input.F();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 8: {
              int tmpRaw = input.o();
              StateType tmpValue = StateType.forNumber(tmpRaw);
              // A number with no StateType constant goes into the unknown fields. In that case
              // type_ and its presence bit stay unchanged.
              if (tmpValue == null) {
                mergeUnknownVarintField(1, tmpRaw);
              } else {
                type_ = tmpRaw;
                bitField0_ |= 0x00000001;
              }
              break;
            }
            case 16: {
              progress_ = input.G();
              bitField0_ |= 0x00000002;
              break;
            }
            case 26: {
              msg_ = input.m();
              bitField0_ |= 0x00000004;
              break;
            }
            default: {
              // The loop also stops when parseUnknownField returns false.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; 
              }
              break;
            } 
          } 
        } 
      } catch (a7_2 e) {
        throw e.g();
      } finally {
        // Runs even when parsing throws, so fields merged before the failure are still reported as
        // changed.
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
     * No range check is done; any int, including negative values, is accepted.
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
        m_2 bs = (m_2) ref;
        String s = bs.t();
        if (bs.n()) {
          msg_ = s;
        }
        return s;
      } else {
        return (String) ref;
      }
    }
    public m_2
        getMsgBytes() {
      Object ref = msg_;
      if (ref instanceof String) {
        m_2 b = 
            m_2.k(
                (String) ref);
        msg_ = b;
        return b;
      } else {
        return (m_2) ref;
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
        m_2 value) {
      if (value == null) { throw new NullPointerException(); }
      msg_ = value;
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }
    public Builder clearMsg() {
      // Resets to the default instance's msg, which is "".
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

  private static final x8_2
      PARSER = new g_2() {
    @Override
    public OTAState parsePartialFrom(
        q input,
        d5_2 extensionRegistry)
        throws a7_2 {
      // Builds with buildPartial(), so a message missing type or progress is still returned from
      // this method.
      Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (a7_2 e) {
        // Every failure path calls buildPartial() before rethrowing, so the builder is closed off
        // the same way as on success.
        builder.buildPartial();
        throw e;
      } catch (y9_2 e) {
        a7_2 invalid = e.a();
        builder.buildPartial();
        throw invalid;
      } catch (IOException e) {
        // A plain IOException is rethrown as a7_2, keeping its message and cause.
        a7_2 invalid = new a7_2(e.getMessage(), e);
        builder.buildPartial();
        throw invalid;
      }
      return builder.buildPartial();
    }
  };

  public static x8_2 parser() {
    return PARSER;
  }

  @Override
  public x8_2
      getParserForType() {
    return PARSER;
  }

  @Override
  public OTAState getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
