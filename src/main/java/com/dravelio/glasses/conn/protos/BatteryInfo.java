/*
 * Holds one battery status record as an immutable protobuf message: a charging flag and four
 * unsigned 32-bit integers that must all be present for build to succeed, plus an optional nested
 * BatteryVolt and an optional charge-full flag. Instances come either from the Builder or from
 * PARSER, which feeds wire bytes into a fresh Builder's stream mergeFrom and then calls
 * buildPartial. A bitmask, bitField0_, records which fields were explicitly set, one bit per field
 * in field-number order. Every has-method, writeTo, getSerializedSize, equals and hashCode
 * consults it, so an unset field is distinct from one set to its default. Descriptors and accessor
 * tables come from BleMessage, and size, hash and initialization state are cached after first
 * computation.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.Descriptors;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code BatteryInfo}
 */
public final class BatteryInfo extends
        GeneratedMessage implements
        BatteryInfoOrBuilder {
private static final long serialVersionUID = 0L;
  // Use BatteryInfo.newBuilder() to construct.
  private BatteryInfo(GeneratedMessage.Builder builder) {
    // Only Builder.buildPartial calls this; field values and presence bits are copied in
    // afterwards by buildPartial0, so the instance starts with every field at its Java default and
    // bitField0_ at zero.
    super(builder);
  }
  /**
   * Used only to create DEFAULT_INSTANCE, in which no field is marked present.
   */
  private BatteryInfo() {
  }

    static {
        // Runs at class load and fails it if the protobuf runtime on the classpath is not
        // compatible with the generated-code version stated here.
        RuntimeVersion.validateProtobufGencodeVersion(
                RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "",
                BatteryInfo.class.getName());
    }

    /**
     * Shared empty message: newBuilder starts from it, and mergeFrom(BatteryInfo) treats it as a
     * no-op by identity.
     */
    private static final BatteryInfo DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new BatteryInfo();
  }

  public static BatteryInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    return BleMessage.internal_static_BatteryInfo_descriptor;
  }

  @Override
  public GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    GeneratedMessage.FieldAccessorTable fieldAccessorTable = BleMessage.internal_static_BatteryInfo_fieldAccessorTable;
    // Reflective accessors are bound lazily; this call ties the table to this class and Builder on
    // first use so descriptor-based field access works.
    fieldAccessorTable.ensureFieldAccessorsInitialized(
        BatteryInfo.class, Builder.class);
    return fieldAccessorTable;
  }

  private static final Parser<BatteryInfo>
      PARSER = new AbstractParser<BatteryInfo>() {
      @Override
      public BatteryInfo parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        // Parsing does not enforce the required fields, which is why the result comes from
        // buildPartial rather than build.
        Builder builder = newBuilder();
        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          builder.buildPartial();
          throw e;
        } catch (UninitializedMessageException e) {
          // A missing required field surfaces as UninitializedMessageException and is converted,
          // so callers only ever see InvalidProtocolBufferException.
          InvalidProtocolBufferException exception = e.asInvalidProtocolBufferException();
          builder.buildPartial();
          throw exception;
        } catch (IOException e) {
          // Any other I/O failure is wrapped the same way, keeping the original exception as the
          // cause.
          InvalidProtocolBufferException exception =
              new InvalidProtocolBufferException(e.getMessage(), e);
          builder.buildPartial();
          throw exception;
        }
        return builder.buildPartial();
      }
    };

  public static Parser<BatteryInfo> parser() {
    return PARSER;
  }

  @Override
  public Parser<BatteryInfo> getParserForType() {
    return PARSER;
  }

  @Override
  public BatteryInfo getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Presence bits: 0x01 charging, 0x02 lvl, 0x04 volt, 0x08 lowLvl, 0x10 powerOffLvl, 0x20
   * voltArray, 0x40 chargeFull. Filled only by buildPartial0 and never changed afterwards.
   */
  private int bitField0_;
  /**
   * Each field-number constant is the number used in the wire tags that writeTo emits and the
   * Builder's mergeFrom matches.
   */
  public static final int CHARGING_FIELD_NUMBER = 1;
  private boolean charging_ = false;
  @Override
  public boolean hasCharging() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  @Override
  public boolean getCharging() {
    return charging_;
  }

  public static final int LVL_FIELD_NUMBER = 2;
  private int lvl_ = 0;
  @Override
  public boolean hasLvl() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  @Override
  public int getLvl() {
    return lvl_;
  }

  public static final int VOLT_FIELD_NUMBER = 3;
  private int volt_ = 0;
  @Override
  public boolean hasVolt() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  @Override
  public int getVolt() {
    return volt_;
  }

  public static final int LOW_LVL_FIELD_NUMBER = 4;
  private int lowLvl_ = 0;
  @Override
  public boolean hasLowLvl() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  @Override
  public int getLowLvl() {
    return lowLvl_;
  }

  public static final int POWER_OFF_LVL_FIELD_NUMBER = 5;
  private int powerOffLvl_ = 0;
  @Override
  public boolean hasPowerOffLvl() {
    return ((bitField0_ & 0x00000010) != 0);
  }
  @Override
  public int getPowerOffLvl() {
    return powerOffLvl_;
  }

  public static final int VOLT_ARRAY_FIELD_NUMBER = 6;
  private BatteryVolt voltArray_;
  @Override
  public boolean hasVoltArray() {
    return ((bitField0_ & 0x00000020) != 0);
  }
  @Override
  public BatteryVolt getVoltArray() {
    // Never returns null: an absent nested message reads as the BatteryVolt default instance, so
    // only hasVoltArray tells absent from empty.
    return voltArray_ == null ? BatteryVolt.getDefaultInstance() : voltArray_;
  }
  @Override
  public BatteryVoltOrBuilder getVoltArrayOrBuilder() {
    return voltArray_ == null ? BatteryVolt.getDefaultInstance() : voltArray_;
  }

  public static final int CHARGE_FULL_FIELD_NUMBER = 7;
  private boolean chargeFull_ = false;
  @Override
  public boolean hasChargeFull() {
    return ((bitField0_ & 0x00000040) != 0);
  }
  @Override
  public boolean getChargeFull() {
    return chargeFull_;
  }

  /**
   * -1 means not yet computed, 0 false, 1 true; caching holds because fields never change after
   * construction.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // Only the first five fields are checked; voltArray and chargeFull may be absent.
    if (!hasCharging()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasLvl()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasVolt()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasLowLvl()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasPowerOffLvl()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    // Fields are written in field-number order and only when their presence bit is set, so a field
    // explicitly set to 0 or false is still emitted while an unset one is not. Unknown fields kept
    // from parsing are appended last.
    if (((bitField0_ & 0x00000001) != 0)) {
      output.writeBool(1, charging_);
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      output.writeUInt32(2, lvl_);
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      output.writeUInt32(3, volt_);
    }
    if (((bitField0_ & 0x00000008) != 0)) {
      output.writeUInt32(4, lowLvl_);
    }
    if (((bitField0_ & 0x00000010) != 0)) {
      output.writeUInt32(5, powerOffLvl_);
    }
    if (((bitField0_ & 0x00000020) != 0)) {
      output.writeMessage(6, getVoltArray());
    }
    if (((bitField0_ & 0x00000040) != 0)) {
      output.writeBool(7, chargeFull_);
    }
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize is -1 until the first call; the computed size is then reused.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) != 0)) {
      // A bool always encodes as one varint byte, so the constant true gives the same size as the
      // real value. Example: charging set and lvl 80 give 2 bytes for field 1 (tag plus value) and
      // 2 for field 2, 4 in total.
      size += CodedOutputStream
        .computeBoolSize(1, true);
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      size += CodedOutputStream
        .computeUInt32Size(2, lvl_);
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      size += CodedOutputStream
        .computeUInt32Size(3, volt_);
    }
    if (((bitField0_ & 0x00000008) != 0)) {
      size += CodedOutputStream
        .computeUInt32Size(4, lowLvl_);
    }
    if (((bitField0_ & 0x00000010) != 0)) {
      size += CodedOutputStream
        .computeUInt32Size(5, powerOffLvl_);
    }
    if (((bitField0_ & 0x00000020) != 0)) {
      size += CodedOutputStream
        .computeMessageSize(6, getVoltArray());
    }
    if (((bitField0_ & 0x00000040) != 0)) {
      size += CodedOutputStream
        .computeBoolSize(7, true);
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
    if (!(obj instanceof BatteryInfo)) {
      // Objects of any other type fall back to the superclass comparison rather than returning
      // false here.
      return super.equals(obj);
    }
    BatteryInfo other = (BatteryInfo) obj;

    // Presence must match before values are compared, so a message with lvl set to 0 differs from
    // one with lvl unset.
    if (hasCharging() != other.hasCharging()) return false;
    if (hasCharging()) {
      if (getCharging()
          != other.getCharging()) return false;
    }
    if (hasLvl() != other.hasLvl()) return false;
    if (hasLvl()) {
      if (getLvl()
          != other.getLvl()) return false;
    }
    if (hasVolt() != other.hasVolt()) return false;
    if (hasVolt()) {
      if (getVolt()
          != other.getVolt()) return false;
    }
    if (hasLowLvl() != other.hasLowLvl()) return false;
    if (hasLowLvl()) {
      if (getLowLvl()
          != other.getLowLvl()) return false;
    }
    if (hasPowerOffLvl() != other.hasPowerOffLvl()) return false;
    if (hasPowerOffLvl()) {
      if (getPowerOffLvl()
          != other.getPowerOffLvl()) return false;
    }
    if (hasVoltArray() != other.hasVoltArray()) return false;
    if (hasVoltArray()) {
      if (!getVoltArray()
          .equals(other.getVoltArray())) return false;
    }
    if (hasChargeFull() != other.hasChargeFull()) return false;
    if (hasChargeFull()) {
      if (getChargeFull()
          != other.getChargeFull()) return false;
    }
    // Unknown fields take part too, so two messages parsed from bytes with different unrecognized
    // fields are not equal.
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Zero doubles as "not computed", so a hash that happens to be 0 is recomputed on each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Each present field mixes in its field number (times 37) and then its value (times 53);
    // absent fields add nothing, in line with equals ignoring values of unset fields.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasCharging()) {
      hash = (37 * hash) + 1;
      hash = (53 * hash) + Internal.hashBoolean(
          getCharging());
    }
    if (hasLvl()) {
      hash = (37 * hash) + 2;
      hash = (53 * hash) + getLvl();
    }
    if (hasVolt()) {
      hash = (37 * hash) + 3;
      hash = (53 * hash) + getVolt();
    }
    if (hasLowLvl()) {
      hash = (37 * hash) + 4;
      hash = (53 * hash) + getLowLvl();
    }
    if (hasPowerOffLvl()) {
      hash = (37 * hash) + 5;
      hash = (53 * hash) + getPowerOffLvl();
    }
    if (hasVoltArray()) {
      hash = (37 * hash) + 6;
      hash = (53 * hash) + getVoltArray().hashCode();
    }
    if (hasChargeFull()) {
      hash = (37 * hash) + 7;
      hash = (53 * hash) + Internal.hashBoolean(
          getChargeFull());
    }
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parseFrom overload delegates to PARSER, whose parseFrom also checks the required fields
   * and throws InvalidProtocolBufferException when any is missing.
   */
  public static BatteryInfo parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static BatteryInfo parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static BatteryInfo parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static BatteryInfo parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static BatteryInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static BatteryInfo parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static BatteryInfo parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    // Stream variants go through parseWithIOException so an IOException raised by the stream
    // reaches the caller as itself rather than wrapped.
    return GeneratedMessage.parseWithIOException(PARSER, input);
  }

  public static BatteryInfo parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static BatteryInfo parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    // The delimited form first reads a varint length prefix, so several messages can be read one
    // after another from one stream.
    return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
  }

  public static BatteryInfo parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }

  public static BatteryInfo parseFrom(
      CodedInputStream input)
      throws java.io.IOException {
    return GeneratedMessage.parseWithIOException(PARSER, input);
  }

  public static BatteryInfo parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Going through toBuilder lets the default instance yield an empty Builder without a merge.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(BatteryInfo prototype) {
    // Only the fields present in prototype are copied into the new builder.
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
    // A builder with a parent reports its changes to that parent through onChanged, which is how a
    // nested message edited in place marks the outer builder dirty.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code BatteryInfo}
   */
  public static final class Builder extends
      GeneratedMessage.Builder<Builder> implements
      BatteryInfoOrBuilder {
    /**
     * Same bit layout as the message's bitField0_; it is copied into the result by buildPartial0.
     */
    private int bitField0_;

    public static final Descriptors.Descriptor
        getDescriptor() {
      return BleMessage.internal_static_BatteryInfo_descriptor;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      GeneratedMessage.FieldAccessorTable fieldAccessorTable = BleMessage.internal_static_BatteryInfo_fieldAccessorTable;
      fieldAccessorTable.ensureFieldAccessorsInitialized(
          BatteryInfo.class, Builder.class);
      return fieldAccessorTable;
    }

    // Construct using BatteryInfo.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        AbstractMessage.BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      // alwaysUseFieldBuilders is a library-wide switch; when on, the nested field builder is
      // created up front instead of on first request.
      if (GeneratedMessage.alwaysUseFieldBuilders) {
        getVoltArrayFieldBuilder();
      }
    }
    @Override
    public Builder clear() {
      // Resets every field and presence bit. The nested field builder is disposed and dropped, so
      // later access to voltArray starts again from the plain field.
      super.clear();
      bitField0_ = 0;
      charging_ = false;
      lvl_ = 0;
      volt_ = 0;
      lowLvl_ = 0;
      powerOffLvl_ = 0;
      voltArray_ = null;
      if (voltArrayBuilder_ != null) {
        voltArrayBuilder_.dispose();
        voltArrayBuilder_ = null;
      }
      chargeFull_ = false;
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return BleMessage.internal_static_BatteryInfo_descriptor;
    }

    @Override
    public BatteryInfo getDefaultInstanceForType() {
      return BatteryInfo.getDefaultInstance();
    }

    @Override
    public BatteryInfo build() {
      // Differs from buildPartial only by the required-field check. Example: after only
      // setLvl(80), buildPartial gives a message with hasLvl true and all else absent, while build
      // throws because charging, volt, lowLvl and powerOffLvl are unset.
      BatteryInfo result = buildPartial();
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public BatteryInfo buildPartial() {
      BatteryInfo result = new BatteryInfo(this);
      // A builder with no presence bits set skips the copy, leaving the result empty.
      if (bitField0_ != 0) { buildPartial0(result); }
      onBuilt();
      return result;
    }

    private void buildPartial0(BatteryInfo result) {
      // Copies each present field and ORs its bit into the result; fields not marked present keep
      // the constructor defaults even if the builder holds other values for them.
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        result.charging_ = charging_;
        to_bitField0_ |= 0x00000001;
      }
      if (((from_bitField0_ & 0x00000002) != 0)) {
        result.lvl_ = lvl_;
        to_bitField0_ |= 0x00000002;
      }
      if (((from_bitField0_ & 0x00000004) != 0)) {
        result.volt_ = volt_;
        to_bitField0_ |= 0x00000004;
      }
      if (((from_bitField0_ & 0x00000008) != 0)) {
        result.lowLvl_ = lowLvl_;
        to_bitField0_ |= 0x00000008;
      }
      if (((from_bitField0_ & 0x00000010) != 0)) {
        result.powerOffLvl_ = powerOffLvl_;
        to_bitField0_ |= 0x00000010;
      }
      if (((from_bitField0_ & 0x00000020) != 0)) {
        // When a field builder exists it holds the current nested value and is built here;
        // otherwise voltArray_ is used as is.
        result.voltArray_ = voltArrayBuilder_ == null
            ? voltArray_
            : (BatteryVolt) voltArrayBuilder_.build();
        to_bitField0_ |= 0x00000020;
      }
      if (((from_bitField0_ & 0x00000040) != 0)) {
        result.chargeFull_ = chargeFull_;
        to_bitField0_ |= 0x00000040;
      }
      result.bitField0_ |= to_bitField0_;
    }

    @Override
    public Builder mergeFrom(Message other) {
      if (other instanceof BatteryInfo) {
        // A BatteryInfo takes the typed path below; any other message type goes through the
        // superclass's descriptor-based merge.
        return mergeFrom((BatteryInfo)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(BatteryInfo other) {
      // Merging the default instance changes nothing, so it returns at once.
      if (other == BatteryInfo.getDefaultInstance()) return this;
      // Present scalar fields in other overwrite this builder's values, while voltArray is merged
      // field by field rather than replaced.
      if (other.hasCharging()) {
        setCharging(other.getCharging());
      }
      if (other.hasLvl()) {
        setLvl(other.getLvl());
      }
      if (other.hasVolt()) {
        setVolt(other.getVolt());
      }
      if (other.hasLowLvl()) {
        setLowLvl(other.getLowLvl());
      }
      if (other.hasPowerOffLvl()) {
        setPowerOffLvl(other.getPowerOffLvl());
      }
      if (other.hasVoltArray()) {
        mergeVoltArray(other.getVoltArray());
      }
      if (other.hasChargeFull()) {
        setChargeFull(other.getChargeFull());
      }
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      if (!hasCharging()) {
        return false;
      }
      if (!hasLvl()) {
        return false;
      }
      if (!hasVolt()) {
        return false;
      }
      if (!hasLowLvl()) {
        return false;
      }
      if (!hasPowerOffLvl()) {
        return false;
      }
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      // A null registry is rejected up front, before any bytes are consumed.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          // Each tag is the field number shifted left by 3 plus the wire type: 8 is field 1 as a
          // varint, 16 field 2, up to 56 for field 7, and 50 is field 6 length-delimited (6 << 3 |
          // 2). Tag 0 means end of input.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 8: {
              // If a scalar field appears more than once on the wire, each read overwrites the
              // previous one, so the last occurrence wins.
              charging_ = input.readBool();
              bitField0_ |= 0x00000001;
              break;
            } // case 8
            case 16: {
              lvl_ = input.readUInt32();
              bitField0_ |= 0x00000002;
              break;
            } // case 16
            case 24: {
              volt_ = input.readUInt32();
              bitField0_ |= 0x00000004;
              break;
            } // case 24
            case 32: {
              lowLvl_ = input.readUInt32();
              bitField0_ |= 0x00000008;
              break;
            } // case 32
            case 40: {
              powerOffLvl_ = input.readUInt32();
              bitField0_ |= 0x00000010;
              break;
            } // case 40
            case 50: {
              // The nested message is parsed into the field builder, so repeated occurrences of
              // field 6 merge together instead of replacing each other.
              input.readMessage(
                  getVoltArrayFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000020;
              break;
            } // case 50
            case 56: {
              chargeFull_ = input.readBool();
              bitField0_ |= 0x00000040;
              break;
            } // case 56
            default: {
              // Unrecognized tags, including a known field number with an unexpected wire type,
              // are kept as unknown fields and written back by writeTo; a false return means an
              // end-group tag ended this message.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (InvalidProtocolBufferException e) {
        // When the failure came from the underlying stream, the original IOException is rethrown
        // instead of the protobuf wrapper.
        throw e.unwrapIOException();
      } finally {
        // Runs even when parsing fails, so a parent builder learns of fields already merged before
        // the error.
        onChanged();
      } // finally
      return this;
    }

    private boolean charging_ ;
    @Override
    public boolean hasCharging() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    @Override
    public boolean getCharging() {
      return charging_;
    }
    /**
     * Like every setter here, records the value, sets the presence bit and calls onChanged so a
     * parent builder is notified.
     */
    public Builder setCharging(boolean value) {

      charging_ = value;
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }

    private int lvl_ ;
    @Override
    public boolean hasLvl() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    @Override
    public int getLvl() {
      return lvl_;
    }
    public Builder setLvl(int value) {

      lvl_ = value;
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }

    private int volt_ ;
    @Override
    public boolean hasVolt() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    @Override
    public int getVolt() {
      return volt_;
    }
    public Builder setVolt(int value) {

      volt_ = value;
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }

    private int lowLvl_ ;
    @Override
    public boolean hasLowLvl() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    @Override
    public int getLowLvl() {
      return lowLvl_;
    }
    public Builder setLowLvl(int value) {

      lowLvl_ = value;
      bitField0_ |= 0x00000008;
      onChanged();
      return this;
    }

    private int powerOffLvl_ ;
    @Override
    public boolean hasPowerOffLvl() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    @Override
    public int getPowerOffLvl() {
      return powerOffLvl_;
    }
    public Builder setPowerOffLvl(int value) {

      powerOffLvl_ = value;
      bitField0_ |= 0x00000010;
      onChanged();
      return this;
    }

    /**
     * voltArray_ and voltArrayBuilder_ are not used together: once the field builder exists it
     * owns the value and voltArray_ is cleared, so accessors consult voltArrayBuilder_ first.
     */
    private BatteryVolt voltArray_;
    private SingleFieldBuilder voltArrayBuilder_;
    @Override
    public boolean hasVoltArray() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    @Override
    public BatteryVolt getVoltArray() {
      if (voltArrayBuilder_ == null) {
        return voltArray_ == null ? BatteryVolt.getDefaultInstance() : voltArray_;
      } else {
        return (BatteryVolt) voltArrayBuilder_.getMessage();
      }
    }
    public Builder setVoltArray(BatteryVolt value) {
      // The null check applies only on the plain-field path; with a field builder the value goes
      // straight to setMessage.
      if (voltArrayBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        voltArray_ = value;
      } else {
        voltArrayBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000020;
      onChanged();
      return this;
    }
    public Builder setVoltArray(
        BatteryVolt.Builder builderForValue) {
      if (voltArrayBuilder_ == null) {
        // The given builder is built at once, so later changes to it do not reach this message.
        voltArray_ = builderForValue.build();
      } else {
        voltArrayBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000020;
      onChanged();
      return this;
    }
    public Builder mergeVoltArray(BatteryVolt value) {
      if (voltArrayBuilder_ == null) {
        // An existing non-default value is merged field by field through the nested builder;
        // otherwise the incoming value replaces it. Example: with no voltArray set yet,
        // mergeVoltArray(v) stores v itself.
        if (((bitField0_ & 0x00000020) != 0) &&
          voltArray_ != null &&
          voltArray_ != BatteryVolt.getDefaultInstance()) {
          getVoltArrayBuilder().mergeFrom(value);
        } else {
          voltArray_ = value;
        }
      } else {
        voltArrayBuilder_.mergeFrom(value);
      }
      if (voltArray_ != null) {
        bitField0_ |= 0x00000020;
        onChanged();
      }
      return this;
    }
    public Builder clearVoltArray() {
      // Clearing drops the presence bit, the plain value and any field builder, so getVoltArray
      // returns the default instance again.
      bitField0_ = (bitField0_ & ~0x00000020);
      voltArray_ = null;
      if (voltArrayBuilder_ != null) {
        voltArrayBuilder_.dispose();
        voltArrayBuilder_ = null;
      }
      onChanged();
      return this;
    }
    public BatteryVolt.Builder getVoltArrayBuilder() {
      // Asking for the nested builder marks voltArray present even if nothing is then set on it,
      // so a built message will carry field 6 holding an empty BatteryVolt.
      bitField0_ |= 0x00000020;
      onChanged();
      return (BatteryVolt.Builder) getVoltArrayFieldBuilder().getBuilder();
    }
    @Override
    public BatteryVoltOrBuilder getVoltArrayOrBuilder() {
      if (voltArrayBuilder_ != null) {
        // getMessageOrBuilder yields the live nested builder when one exists, letting callers read
        // current values without building.
        Object masterField = voltArrayBuilder_.getMessageOrBuilder();

        if (masterField == null) {
          return (BatteryVoltOrBuilder) voltArrayBuilder_.getMessage();
        } else {
          return (BatteryVoltOrBuilder) masterField;
        }
      } else {
        return voltArray_ == null ?
            BatteryVolt.getDefaultInstance() : voltArray_;
      }
    }
    private SingleFieldBuilder
        getVoltArrayFieldBuilder() {
      if (voltArrayBuilder_ == null) {
        // The field builder is seeded with the current value, or the default instance when unset,
        // and linked to this builder as parent; voltArray_ is then cleared because the field
        // builder now holds the value.
        voltArrayBuilder_ = new SingleFieldBuilder(
                getVoltArray(), getParentForChildren(), isClean());
        voltArray_ = null;
      }
      return voltArrayBuilder_;
    }

    private boolean chargeFull_ ;
    @Override
    public boolean hasChargeFull() {
      return ((bitField0_ & 0x00000040) != 0);
    }
    @Override
    public boolean getChargeFull() {
      return chargeFull_;
    }
    public Builder setChargeFull(boolean value) {

      chargeFull_ = value;
      bitField0_ |= 0x00000040;
      onChanged();
      return this;
    }

  }

}
