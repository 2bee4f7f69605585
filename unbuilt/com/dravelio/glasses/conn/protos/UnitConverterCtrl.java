package com.dravelio.glasses.conn.protos;

import com.google.protobuf.a7_2;
import com.google.protobuf.a_2;
import com.google.protobuf.d5_2;
import com.google.protobuf.g8_2;
import com.google.protobuf.g_2;
import com.google.protobuf.h6;
import com.google.protobuf.h8_2;
import com.google.protobuf.i9;
import com.google.protobuf.j9_2;
import com.google.protobuf.k6_2;
import com.google.protobuf.k8_2;
import com.google.protobuf.m_2;
import com.google.protobuf.q;
import com.google.protobuf.t_2;
import com.google.protobuf.u5_2;
import com.google.protobuf.x8_2;
import com.google.protobuf.y3_2;
import com.google.protobuf.y9_2;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code UnitConverterCtrl}
 */
public final class UnitConverterCtrl extends
    k6_2 implements
    UnitConverterCtrlOrBuilder {
private static final long serialVersionUID = 0L;
  // Use UnitConverterCtrl.newBuilder() to construct.
  private UnitConverterCtrl(u5_2 builder) {
    super(builder);
  }
  private UnitConverterCtrl() {
  }

static {
    j9_2.a(
        i9.PUBLIC,
        UnitConverterCtrl.class.getName());
  }
  public static final y3_2
      getDescriptor() {
    return BleMessage.internal_static_UnitConverterCtrl_descriptor;
  }

  @Override
  public h6 internalGetFieldAccessorTable() {
    h6 table = BleMessage.internal_static_UnitConverterCtrl_fieldAccessorTable;
    table.c(
            UnitConverterCtrl.class, Builder.class);
    return table;
  }

  /**
   * Bit 0x1 records whether disUnit was set, since the value alone cannot tell unset from an
   * explicit 0.
   */
  private int bitField0_;
  public static final int DIS_UNIT_FIELD_NUMBER = 1;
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
   * Cache for the required-field check: -1 not yet computed, 0 missing, 1 present.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // disUnit is required, so a message without it never counts as initialized.
    if (!hasDisUnit()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(t_2 output)
                      throws IOException {
    // The field is written only when its presence bit is set. Unknown fields are written after it.
    if (((bitField0_ & 0x00000001) != 0)) {
      output.F(1, disUnit_);
    }
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    // -1 means the size has not been computed yet. Caching it assumes the built message no longer
    // changes.
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) != 0)) {
      size += t_2
        .i(1, disUnit_);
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
    if (!(obj instanceof UnitConverterCtrl)) {
      return super.equals(obj);
    }
    UnitConverterCtrl other = (UnitConverterCtrl) obj;

    // Presence is compared before value, so an unset field never equals one explicitly set to 0.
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
    // 0 marks the cache as empty. A hash that really computes to 0 is recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasDisUnit()) {
      // The field number is mixed in only when the field is set, so unset and set-to-0 hash
      // differently.
      hash = (37 * hash) + DIS_UNIT_FIELD_NUMBER;
      hash = (53 * hash) + getDisUnit();
    }
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static UnitConverterCtrl parseFrom(
      ByteBuffer data)
      throws a7_2 {
    return (UnitConverterCtrl) PARSER.parseFrom(data);
  }
  public static UnitConverterCtrl parseFrom(
      ByteBuffer data,
      d5_2 extensionRegistry)
      throws a7_2 {
    return (UnitConverterCtrl) PARSER.parseFrom(data, extensionRegistry);
  }
  public static UnitConverterCtrl parseFrom(
      m_2 data)
      throws a7_2 {
    return (UnitConverterCtrl) PARSER.parseFrom(data);
  }
  public static UnitConverterCtrl parseFrom(
      m_2 data,
      d5_2 extensionRegistry)
      throws a7_2 {
    return (UnitConverterCtrl) PARSER.parseFrom(data, extensionRegistry);
  }
  public static UnitConverterCtrl parseFrom(byte[] data)
      throws a7_2 {
    return (UnitConverterCtrl) PARSER.parseFrom(data);
  }
  public static UnitConverterCtrl parseFrom(
      byte[] data,
      d5_2 extensionRegistry)
      throws a7_2 {
    return (UnitConverterCtrl) PARSER.parseFrom(data, extensionRegistry);
  }
  public static UnitConverterCtrl parseFrom(java.io.InputStream input)
      throws IOException {
    // Unlike the other overloads, these declare IOException rather than a7_2.
    return (UnitConverterCtrl) k6_2.parseWithIOException(PARSER, input);
  }
  public static UnitConverterCtrl parseFrom(
      java.io.InputStream input,
      d5_2 extensionRegistry)
      throws IOException {
    return (UnitConverterCtrl) k6_2.parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static UnitConverterCtrl parseDelimitedFrom(java.io.InputStream input)
      throws IOException {
    return (UnitConverterCtrl) k6_2.parseDelimitedWithIOException(PARSER, input);
  }
  public static UnitConverterCtrl parseDelimitedFrom(
      java.io.InputStream input,
      d5_2 extensionRegistry)
      throws IOException {
    return (UnitConverterCtrl) k6_2.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static UnitConverterCtrl parseFrom(
      q input)
      throws IOException {
    return (UnitConverterCtrl) k6_2.parseWithIOException(PARSER, input);
  }
  public static UnitConverterCtrl parseFrom(
      q input,
      d5_2 extensionRegistry)
      throws IOException {
    return (UnitConverterCtrl) k6_2.parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(UnitConverterCtrl prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance holds nothing to copy, so it gets a fresh builder without a merge.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      com.google.protobuf.b_2 parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code UnitConverterCtrl}
   */
  public static final class Builder extends
      u5_2 implements
      UnitConverterCtrlOrBuilder {
    public static final y3_2
        getDescriptor() {
      return BleMessage.internal_static_UnitConverterCtrl_descriptor;
    }

    @Override
    public h6 internalGetFieldAccessorTable() {
      h6 table = BleMessage.internal_static_UnitConverterCtrl_fieldAccessorTable;
      table.c(
              UnitConverterCtrl.class, Builder.class);
      return table;
    }

    // Construct using UnitConverterCtrl.newBuilder()
    private Builder() {

    }

    private Builder(
        com.google.protobuf.b_2 parent) {
      super(parent);

    }
    @Override
    public Builder clear() {
      super.clear();
      bitField0_ = 0;
      disUnit_ = 0;
      return this;
    }

    @Override
    public y3_2
        getDescriptorForType() {
      return BleMessage.internal_static_UnitConverterCtrl_descriptor;
    }

    @Override
    public k8_2 getDefaultInstanceForType() {
      return getDefaultInstanceForType_2();
    }

    @Override
    public UnitConverterCtrl getDefaultInstanceForType_2() {
      return UnitConverterCtrl.getDefaultInstance();
    }

    @Override
    public UnitConverterCtrl build() {
      UnitConverterCtrl result = buildPartial();
      // Unlike buildPartial, build rejects a message missing the required disUnit.
      if (!result.isInitialized()) {
        throw a_2.newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public UnitConverterCtrl buildPartial() {
      UnitConverterCtrl result = new UnitConverterCtrl(this);
      // With no presence bits set, there is nothing to copy and the result keeps its zero
      // defaults.
      if (bitField0_ != 0) { buildPartial0(result); }
      onBuilt();
      return result;
    }

    private void buildPartial0(UnitConverterCtrl result) {
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      // Only set fields are copied, and their presence bits move with them so hasDisUnit holds on
      // the result.
      if (((from_bitField0_ & 0x00000001) != 0)) {
        result.disUnit_ = disUnit_;
        to_bitField0_ |= 0x00000001;
      }
      result.bitField0_ |= to_bitField0_;
    }

    @Override
    public g8_2 mergeFrom(h8_2 other) {
      return mergeFrom_27(other);
    }

    @Override
    public Builder mergeFrom_27(h8_2 other) {
      if (other instanceof UnitConverterCtrl) {
        return mergeFrom((UnitConverterCtrl)other);
      } else {
        super.mergeFrom_27(other);
        return this;
      }
    }

    public Builder mergeFrom(UnitConverterCtrl other) {
      // Merging the default instance changes nothing, so it returns before onChanged is called.
      if (other == UnitConverterCtrl.getDefaultInstance()) return this;
      // An unset field in other leaves this builder's value untouched.
      if (other.hasDisUnit()) {
        setDisUnit(other.getDisUnit());
      }
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      if (!hasDisUnit()) {
        return false;
      }
      return true;
    }

    @Override
    public Builder mergeFrom(
        q input,
        d5_2 extensionRegistry)
        throws IOException {
      // Calling getClass throws NullPointerException here if no registry is passed.
      extensionRegistry.getClass();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.F();
          // Tag 0 means the input is exhausted.
          if (tag == 0) {
            done = true;
          } else if (tag == 8) {
              disUnit_ = input.G();
              bitField0_ |= 0x00000001;
          } else {
            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
              done = true; // was an endgroup tag
            }
          }
        }
      } catch (a7_2 e) {
        throw e.g();
      } finally {
        // onChanged runs even when parsing fails part-way, so fields read before the error stay in
        // the builder.
        onChanged();
      }
      return this;
    }

    @Override
    public a_2 mergeFrom_29(
        q input,
        d5_2 extensionRegistry)
        throws IOException {
      return mergeFrom(input, extensionRegistry);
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

      disUnit_ = value;
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearDisUnit() {
      // The presence bit is cleared and the value reset, so a later build sees the field as
      // missing.
      bitField0_ = (bitField0_ & ~0x00000001);
      disUnit_ = 0;
      onChanged();
      return this;
    }

  }

  private static final UnitConverterCtrl DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new UnitConverterCtrl();
  }

  public static UnitConverterCtrl getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final x8_2
      PARSER = new g_2() {
    @Override
    public UnitConverterCtrl parsePartialFrom(
        q input,
        d5_2 extensionRegistry)
        throws a7_2 {
      Builder builder = newBuilder();
      // Every failure path calls buildPartial before rethrowing. An IOException is rewrapped as
      // a7_2, keeping its message and cause.
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (a7_2 e) {
        builder.buildPartial();
        throw e;
      } catch (y9_2 e) {
        a7_2 exception = e.a();
        builder.buildPartial();
        throw exception;
      } catch (IOException e) {
        a7_2 exception = new a7_2(e.getMessage(), e);
        builder.buildPartial();
        throw exception;
      }
      // buildPartial skips the required-field check, so parsed input without disUnit still returns
      // a message.
      return builder.buildPartial();
    }
  };

  public static x8_2 parser() {
    return PARSER;
  }

  @Override
  public x8_2 getParserForType() {
    return PARSER;
  }

  @Override
  public k8_2 getDefaultInstanceForType() {
    return getDefaultInstanceForType_2();
  }

  @Override
  public UnitConverterCtrl getDefaultInstanceForType_2() {
    return DEFAULT_INSTANCE;
  }

}
