/*
 * Holds a four-field protobuf message (a boolean license status and three text fields: device id,
 * license key and auth code) and converts it to and from the protobuf wire format. Parsing runs
 * through PARSER, which fills a fresh Builder via its CodedInputStream mergeFrom and returns
 * buildPartial. Building goes through Builder setters, then build(), which copies only the fields
 * whose presence bits are set. Both classes track presence in bitField0_ bits 0x1 to 0x8, and
 * isInitialized is true only when all four are present. Text fields hold either a String or a
 * ByteString and switch form lazily in their getters.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.GeneratedMessage;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class SlaveLicense extends GeneratedMessage
    implements SlaveLicenseOrBuilder {
  private static final long serialVersionUID = 0L;

  // Checks the generated code against the protobuf runtime before anything else is set up.
  static {
    RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "",
                  SlaveLicense .class.getName());
  }

  /**
   * Starts with every field at its Java default; the caller (buildPartial0) then copies in the
   * builder's present fields and bits.
   */
  private SlaveLicense(GeneratedMessage.Builder builder) {
    super(builder);
  }

  /**
   * Used for DEFAULT_INSTANCE, so that instance has all presence bits clear and returns false or
   * "" from every getter.
   */
  private SlaveLicense() {
    deviceId_ = "";
    licenseKey_ = "";
    authCode_ = "";
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return BleMessage.internal_static_SlaveLicense_descriptor;
  }

  @Override
  public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    // Makes sure the descriptor-based accessors are bound to this class and its Builder before the
    // table is used.
    GeneratedMessage.FieldAccessorTable table = BleMessage.internal_static_SlaveLicense_fieldAccessorTable;
    table.ensureFieldAccessorsInitialized(
        SlaveLicense.class, Builder.class);
    return table;
  }

  public static final int LICENSE_STATUS_FIELD_NUMBER = 1;
  /**
   * Reads as false both when unset and when explicitly false; only hasLicenseStatus tells the two
   * apart.
   */
  private boolean licenseStatus_ = false;

  @Override
  public boolean hasLicenseStatus() {
    return ((bitField0_ & 0x00000001) != 0);
  }

  @Override
  public boolean getLicenseStatus() {
    return licenseStatus_;
  }

  public static final int DEVICE_ID_FIELD_NUMBER = 2;

  @SuppressWarnings("serial")
  private volatile Object deviceId_ = "";

  @Override
  public boolean hasDeviceId() {
    return ((bitField0_ & 0x00000002) != 0);
  }

  @Override
  public String getDeviceId() {
    // A parsed value arrives as a ByteString and is decoded here. It is cached as a String only if
    // it is valid UTF-8, so invalid bytes are decoded again on every call and the raw bytes stay
    // intact for writeTo.
    Object ref = deviceId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        deviceId_ = s;
      }
      return s;
    }
  }

  @Override
  public ByteString getDeviceIdBytes() {
    // Encodes a String to UTF-8 and caches the bytes in place of the String; a later getDeviceId
    // decodes them again.
    Object ref = deviceId_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      deviceId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int LICENSE_KEY_FIELD_NUMBER = 3;

  @SuppressWarnings("serial")
  private volatile Object licenseKey_ = "";

  @Override
  public boolean hasLicenseKey() {
    return ((bitField0_ & 0x00000004) != 0);
  }

  @Override
  public String getLicenseKey() {
    // Decodes and caches only valid UTF-8, as getDeviceId does.
    Object ref = licenseKey_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        licenseKey_ = s;
      }
      return s;
    }
  }

  @Override
  public ByteString getLicenseKeyBytes() {
    Object ref = licenseKey_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      licenseKey_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int AUTH_CODE_FIELD_NUMBER = 4;

  @SuppressWarnings("serial")
  private volatile Object authCode_ = "";

  @Override
  public boolean hasAuthCode() {
    return ((bitField0_ & 0x00000008) != 0);
  }

  @Override
  public String getAuthCode() {
    // Decodes and caches only valid UTF-8, as getDeviceId does.
    Object ref = authCode_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        authCode_ = s;
      }
      return s;
    }
  }

  @Override
  public ByteString getAuthCodeBytes() {
    Object ref = authCode_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      authCode_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * -1 means not yet checked, 0 means a required field is missing, and 1 means all four are
   * present; the answer is cached because the presence bits don't change after building.
   */
  private byte memoizedIsInitialized = -1;

  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // All four fields are required, so the first one found missing settles the result as false.
    if (!hasLicenseStatus()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasDeviceId()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasLicenseKey()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasAuthCode()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fields are written in field-number order and only when their presence bit is set; unknown
    // fields parsed earlier are appended last so they survive a round trip.
    if (((bitField0_ & 0x00000001) != 0)) {
      output.writeBool(1, licenseStatus_);
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      // writeString accepts either stored form, so a cached ByteString is written without being
      // re-encoded.
      GeneratedMessage.writeString(output, 2, deviceId_);
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      GeneratedMessage.writeString(output, 3, licenseKey_);
    }
    if (((bitField0_ & 0x00000008) != 0)) {
      GeneratedMessage.writeString(output, 4, authCode_);
    }
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 means not yet computed. Example: with only licenseStatus set, the size is
    // computeBoolSize(1, ...) = 2 bytes (one tag byte plus one value byte); adding deviceId "ab"
    // adds 1 tag + 1 length + 2 = 4 bytes, giving 6.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) != 0)) {
      size += CodedOutputStream
        .computeBoolSize(1, licenseStatus_);
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      size += GeneratedMessage.computeStringSize(2, deviceId_);
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      size += GeneratedMessage.computeStringSize(3, licenseKey_);
    }
    if (((bitField0_ & 0x00000008) != 0)) {
      size += GeneratedMessage.computeStringSize(4, authCode_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    // Presence is compared before values, so a field absent on both sides counts as equal whatever
    // it stores, and a field present on only one side never does.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof SlaveLicense)) {
      // Non-SlaveLicense arguments go to the superclass comparison instead of returning false
      // here.
      return super.equals(obj);
    }
    SlaveLicense other = (SlaveLicense) obj;

    if (hasLicenseStatus() != other.hasLicenseStatus()) return false;
    if (hasLicenseStatus()) {
      if (getLicenseStatus()
          != other.getLicenseStatus()) return false;
    }
    if (hasDeviceId() != other.hasDeviceId()) return false;
    if (hasDeviceId()) {
      if (!getDeviceId()
          .equals(other.getDeviceId())) return false;
    }
    if (hasLicenseKey() != other.hasLicenseKey()) return false;
    if (hasLicenseKey()) {
      if (!getLicenseKey()
          .equals(other.getLicenseKey())) return false;
    }
    if (hasAuthCode() != other.hasAuthCode()) return false;
    if (hasAuthCode()) {
      if (!getAuthCode()
          .equals(other.getAuthCode())) return false;
    }
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 marks "not yet computed", so a hash that happens to work out to 0 is recomputed on each
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Only present fields contribute, each mixed with its field number, which keeps the hash
    // consistent with equals.
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasLicenseStatus()) {
      hash = (37 * hash) + LICENSE_STATUS_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashBoolean(
          getLicenseStatus());
    }
    if (hasDeviceId()) {
      hash = (37 * hash) + DEVICE_ID_FIELD_NUMBER;
      hash = (53 * hash) + getDeviceId().hashCode();
    }
    if (hasLicenseKey()) {
      hash = (37 * hash) + LICENSE_KEY_FIELD_NUMBER;
      hash = (53 * hash) + getLicenseKey().hashCode();
    }
    if (hasAuthCode()) {
      hash = (37 * hash) + AUTH_CODE_FIELD_NUMBER;
      hash = (53 * hash) + getAuthCode().hashCode();
    }
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parseFrom overload hands off to PARSER; the byte-based forms report malformed input as
   * InvalidProtocolBufferException.
   */
  public static SlaveLicense parseFrom(ByteBuffer data)
      throws InvalidProtocolBufferException {
    return (SlaveLicense) PARSER.parseFrom(data);
  }

  public static SlaveLicense parseFrom(ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (SlaveLicense) PARSER.parseFrom(data, extensionRegistry);
  }
  public static SlaveLicense parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return (SlaveLicense) PARSER.parseFrom(data);
  }

  public static SlaveLicense parseFrom(ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (SlaveLicense) PARSER.parseFrom(data, extensionRegistry);
  }
  public static SlaveLicense parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return (SlaveLicense) PARSER.parseFrom(data);
  }

  public static SlaveLicense parseFrom(byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (SlaveLicense) PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Stream forms go through parseWithIOException, so read failures reach the caller as
   * IOException.
   */
  public static SlaveLicense parseFrom(InputStream input)
      throws IOException {
    return (SlaveLicense) GeneratedMessage
        .parseWithIOException(PARSER, input);
  }
  public static SlaveLicense parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return (SlaveLicense) GeneratedMessage
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Reads a varint length prefix first, then parses exactly that many bytes as one message, so
   * several messages can be read one after another from a single stream.
   */
  public static SlaveLicense parseDelimitedFrom(InputStream input)
      throws IOException {
    return (SlaveLicense) GeneratedMessage
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static SlaveLicense parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return (SlaveLicense) GeneratedMessage
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static SlaveLicense parseFrom(CodedInputStream input)
      throws IOException {
    return (SlaveLicense) GeneratedMessage
        .parseWithIOException(PARSER, input);
  }
  public static SlaveLicense parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return (SlaveLicense) GeneratedMessage
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // toBuilder on the default instance returns an empty Builder with no presence bits set.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(SlaveLicense prototype) {
    // Only the prototype's present fields and unknown fields are copied in.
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
      AbstractMessage.BuilderParent parent) {
    // The parent passed in is notified through onChanged when this builder is modified.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * The mutable side of the message, with its own presence bits and field copies; values reach a
   * SlaveLicense only through buildPartial0.
   */
  public static final class Builder extends
      GeneratedMessage.Builder<Builder>
      implements SlaveLicenseOrBuilder {
    public static final Descriptors.Descriptor getDescriptor() {
      return BleMessage.internal_static_SlaveLicense_descriptor;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      GeneratedMessage.FieldAccessorTable table = BleMessage.internal_static_SlaveLicense_fieldAccessorTable;
      table.ensureFieldAccessorsInitialized(
          SlaveLicense.class, Builder.class);
      return table;
    }

    private Builder() {

    }

    private Builder(
        AbstractMessage.BuilderParent parent) {
      super(parent);

    }
    @Override
    public Builder clear() {
      super.clear();
      // Clearing the bits makes every field absent again, so isInitialized returns false until all
      // four are set.
      bitField0_ = 0;
      licenseStatus_ = false;
      deviceId_ = "";
      licenseKey_ = "";
      authCode_ = "";
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return BleMessage.internal_static_SlaveLicense_descriptor;
    }

    @Override
    public SlaveLicense getDefaultInstanceForType() {
      return SlaveLicense.getDefaultInstance();
    }

    @Override
    public SlaveLicense build() {
      // Throws when any of the four required fields is missing; buildPartial skips that check.
      SlaveLicense result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public SlaveLicense buildPartial() {
      SlaveLicense result = new SlaveLicense(this);
      // With no bits set, the copy step is skipped and the result keeps constructor defaults.
      if (bitField0_ != 0) { buildPartial0(result); }
      onBuilt();
      return result;
    }

    private void buildPartial0(SlaveLicense result) {
      // Copies each present field together with its bit. Example: builder bits 0x5 copy
      // licenseStatus_ and licenseKey_, and the result's bitField0_ becomes 0x5.
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        result.licenseStatus_ = licenseStatus_;
        to_bitField0_ |= 0x00000001;
      }
      if (((from_bitField0_ & 0x00000002) != 0)) {
        result.deviceId_ = deviceId_;
        to_bitField0_ |= 0x00000002;
      }
      if (((from_bitField0_ & 0x00000004) != 0)) {
        result.licenseKey_ = licenseKey_;
        to_bitField0_ |= 0x00000004;
      }
      if (((from_bitField0_ & 0x00000008) != 0)) {
        result.authCode_ = authCode_;
        to_bitField0_ |= 0x00000008;
      }
      // ORs into the result's bits rather than assigning them.
      result.bitField0_ |= to_bitField0_;
    }

    @Override
    public Builder mergeFrom(Message other) {
      // A SlaveLicense argument takes the typed field-by-field merge; any other Message goes to
      // the superclass's generic merge.
      if (other instanceof SlaveLicense) {
        return mergeFrom((SlaveLicense)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(SlaveLicense other) {
      // Merging the shared default instance returns at once without touching this builder.
      if (other == SlaveLicense.getDefaultInstance()) {
        return this;
      }
      // Present fields in other overwrite this builder's values, and absent ones leave them alone.
      if (other.hasLicenseStatus()) {
        setLicenseStatus(other.getLicenseStatus());
      }
      if (other.hasDeviceId()) {
        // The stored object is copied as is, so whichever String or ByteString form other holds
        // carries over without conversion.
        deviceId_ = other.deviceId_;
        bitField0_ |= 0x00000002;
        onChanged();
      }
      if (other.hasLicenseKey()) {
        licenseKey_ = other.licenseKey_;
        bitField0_ |= 0x00000004;
        onChanged();
      }
      if (other.hasAuthCode()) {
        authCode_ = other.authCode_;
        bitField0_ |= 0x00000008;
        onChanged();
      }
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      if (!hasLicenseStatus()) {
        return false;
      }
      if (!hasDeviceId()) {
        return false;
      }
      if (!hasLicenseKey()) {
        return false;
      }
      if (!hasAuthCode()) {
        return false;
      }
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // A null registry is rejected before any input is read.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at the end of input. Each tag is field number << 3 | wire type: 8 =
          // 1 << 3 | 0 (varint bool), and 18, 26 and 34 are fields 2 to 4 with wire type 2
          // (length-delimited). If a field appears more than once, the last value wins.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 8: {
              licenseStatus_ = input.readBool();
              bitField0_ |= 0x00000001;
              break;
            } // case 8
            case 18: {
              // Raw bytes are stored without UTF-8 checking; decoding waits until getDeviceId.
              deviceId_ = input.readBytes();
              bitField0_ |= 0x00000002;
              break;
            } // case 18
            case 26: {
              licenseKey_ = input.readBytes();
              bitField0_ |= 0x00000004;
              break;
            } // case 26
            case 34: {
              authCode_ = input.readBytes();
              bitField0_ |= 0x00000008;
              break;
            } // case 34
            default: {
              // Unrecognized tags are kept as unknown fields; a false return means an end-group
              // tag was reached, which ends this message.
              if (!super.parseUnknownField(
                  input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (InvalidProtocolBufferException e) {
        // If the exception wraps an IOException, that exception is rethrown instead.
        throw e.unwrapIOException();
      } finally {
        // Runs even when parsing fails, so a parent is told about fields that were already filled
        // in.
        onChanged();
      } // finally
      return this;
    }
    /**
     * Builder presence bits: 0x1 licenseStatus, 0x2 deviceId, 0x4 licenseKey, 0x8 authCode.
     */
    private int bitField0_;

    private boolean licenseStatus_ ;
    @Override
    public boolean hasLicenseStatus() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    @Override
    public boolean getLicenseStatus() {
      return licenseStatus_;
    }
    /**
     * The bit is set even for false, so an explicit false counts as present and is written on
     * output.
     */
    public Builder setLicenseStatus(boolean value) {

      licenseStatus_ = value;
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }

    private Object deviceId_ = "";
    @Override
    public boolean hasDeviceId() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    @Override
    public String getDeviceId() {
      // Same decode-and-cache rule as the message's getDeviceId.
      Object ref = deviceId_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          deviceId_ = s;
        }
        return s;
      } else {
        return (String) ref;
      }
    }
    @Override
    public ByteString getDeviceIdBytes() {
      Object ref = deviceId_;
      // Caches the UTF-8 encoding in place of the String.
      if (ref instanceof String stringValue) {
        ByteString b = 
            ByteString.copyFromUtf8(stringValue);
        deviceId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * Null is rejected; an empty string still sets the presence bit and is serialized.
     */
    public Builder setDeviceId(String value) {
      if (value == null) { throw new NullPointerException(); }
      deviceId_ = value;
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    /**
     * The bytes are stored unchecked; invalid UTF-8 is only seen when getDeviceId decodes them.
     */
    public Builder setDeviceIdBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      deviceId_ = value;
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }

    private Object licenseKey_ = "";
    @Override
    public boolean hasLicenseKey() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    @Override
    public String getLicenseKey() {
      // Same decode-and-cache rule as getDeviceId.
      Object ref = licenseKey_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          licenseKey_ = s;
        }
        return s;
      } else {
        return (String) ref;
      }
    }
    @Override
    public ByteString getLicenseKeyBytes() {
      Object ref = licenseKey_;
      if (ref instanceof String stringValue) {
        ByteString b = 
            ByteString.copyFromUtf8(stringValue);
        licenseKey_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * Null is rejected; the presence bit is set even for an empty string.
     */
    public Builder setLicenseKey(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      licenseKey_ = value;
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }
    /**
     * Stored unchecked, as in setDeviceIdBytes.
     */
    public Builder setLicenseKeyBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      licenseKey_ = value;
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }

    private Object authCode_ = "";
    @Override
    public boolean hasAuthCode() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    @Override
    public String getAuthCode() {
      // Same decode-and-cache rule as getDeviceId.
      Object ref = authCode_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          authCode_ = s;
        }
        return s;
      } else {
        return (String) ref;
      }
    }
    @Override
    public ByteString getAuthCodeBytes() {
      Object ref = authCode_;
      if (ref instanceof String stringValue) {
        ByteString b = 
            ByteString.copyFromUtf8(stringValue);
        authCode_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * Null is rejected; the presence bit is set even for an empty string.
     */
    public Builder setAuthCode(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      authCode_ = value;
      bitField0_ |= 0x00000008;
      onChanged();
      return this;
    }
    /**
     * Stored unchecked, as in setDeviceIdBytes.
     */
    public Builder setAuthCodeBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      authCode_ = value;
      bitField0_ |= 0x00000008;
      onChanged();
      return this;
    }
  }

  /**
   * The message's presence bits, with the same layout as the Builder's; they are set only by
   * buildPartial0.
   */
  private int bitField0_;
  private static final SlaveLicense DEFAULT_INSTANCE;
  static {
    // Runs after the version-check block near the top, because static initializers run in source
    // order and PARSER's initializer comes later still.
    DEFAULT_INSTANCE = new SlaveLicense();
  }

  public static SlaveLicense getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser
      PARSER = new AbstractParser()
      {
        @Override
        public SlaveLicense parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          // Each parse starts from a fresh empty Builder, so nothing carries over between calls.
          Builder builder = newBuilder();
          try {
            builder.mergeFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            // On failure, whatever was read so far is attached to the exception as an unfinished
            // message.
            throw e.setUnfinishedMessage(
                builder.buildPartial());
          } catch (UninitializedMessageException e) {
            throw e.asInvalidProtocolBufferException()
                .setUnfinishedMessage(builder.buildPartial());
          } catch (IOException e) {
            // Any other I/O failure is wrapped as InvalidProtocolBufferException with the partial
            // message attached.
            throw new InvalidProtocolBufferException(
                e.getMessage(), e)
                .setUnfinishedMessage(builder.buildPartial());
          }
          // Returned without checking required fields, so a message missing some of the four can
          // come back from this method.
          SlaveLicense res = builder.buildPartial();
          return res;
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
  public SlaveLicense getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }
}
