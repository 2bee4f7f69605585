/*
 * Holds a message with a required unsigned timestamp, a required signed timezone and an optional
 * TimeMode, and converts it to and from the protobuf wire format. Values are assembled in the
 * nested Builder, whose setters record each field's presence in a bit flag. buildPartial copies
 * only the flagged fields into an immutable message, and build also rejects a message that lacks
 * timestamp or timezone. PARSER drives Builder.mergeFrom over the tagged input and returns a
 * partial message. The message caches its serialized size and hash code after computing them the
 * first time.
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
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import app.common.FileExistenceChecker;

public final class SetTimeInfo extends GeneratedMessage implements SetTimeInfoOrBuilder {
   private static final long serialVersionUID = 0L;
   /**
    * Presence flags: bit 1 for timestamp, bit 2 for timezone, bit 4 for mode. A field counts as
    * set only when its bit is on, even if its stored value is 0.
    */
   private int bitField0_;
   public static final int TIMESTAMP_FIELD_NUMBER = 1;
   private int timestamp_;
   public static final int TIMEZONE_FIELD_NUMBER = 2;
   private int timezone_;
   public static final int MODE_FIELD_NUMBER = 3;
   private int mode_;
   /**
    * Caches the required-field check: -1 means not yet checked, 0 means false, 1 means true.
    */
   private byte memoizedIsInitialized;

   static {
      // Runs once at class load and checks that the protobuf runtime on the classpath can serve
      // this message class.
      RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", SetTimeInfo.class.getName());
   }

   private static final SetTimeInfo DEFAULT_INSTANCE = new SetTimeInfo();
   /**
    * Builds the message through a fresh Builder and returns it without the required-field check.
    * The library's parseFrom wrappers apply that check afterwards. Every failure leaves as an
    * InvalidProtocolBufferException: an UninitializedMessageException is converted, and a plain
    * IOException is wrapped with its message.
    */
   private static final Parser PARSER = new AbstractParser() {
      @Override
      public SetTimeInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         Builder builder = SetTimeInfo.newBuilder();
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

         return builder.buildPartial();
      }
   };

   /**
    * Presence bits and field values are left at their defaults here. Builder.buildPartial0 fills
    * them in afterwards.
    */
   private SetTimeInfo(GeneratedMessage.Builder builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
      this.mode_ = 0;
   }

   private SetTimeInfo() {
      this.timestamp_ = 0;
      this.timezone_ = 0;
      this.memoizedIsInitialized = -1;
      this.mode_ = 0;
   }

   public static final Descriptors.Descriptor getDescriptor() {
      return BleMessage.internal_static_SetTimeInfo_descriptor;
   }

   public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      GeneratedMessage.FieldAccessorTable fieldAccessorTable = BleMessage.internal_static_SetTimeInfo_fieldAccessorTable;
      fieldAccessorTable.ensureFieldAccessorsInitialized(SetTimeInfo.class, Builder.class);
      return fieldAccessorTable;
   }

   public boolean hasTimestamp() {
      return (this.bitField0_ & 1) != 0;
   }

   public int getTimestamp() {
      return this.timestamp_;
   }

   public boolean hasTimezone() {
      return (this.bitField0_ & 2) != 0;
   }

   public int getTimezone() {
      return this.timezone_;
   }

   public boolean hasMode() {
      return (this.bitField0_ & 4) != 0;
   }

   /**
    * Falls back to Mode12H when the stored number matches no TimeMode constant. Mode12H is also
    * the value returned when mode was never set, so callers must use hasMode to tell the two cases
    * apart.
    */
   public TimeMode getMode() {
      TimeMode result = TimeMode.forNumber(this.mode_);
      return result == null ? TimeMode.Mode12H : result;
   }

   /**
    * Only timestamp and timezone are required; mode is optional. The verdict is stored so that
    * later calls skip the checks.
    */
   public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized == 1) {
         return true;
      } else if (isInitialized == 0) {
         return false;
      } else if (!this.hasTimestamp()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if (!this.hasTimezone()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   /**
    * Writes only the flagged fields, in field-number order, followed by any unknown fields kept
    * from parsing. timestamp goes out as uint32, so a negative Java int is sent as its unsigned
    * 32-bit value.
    */
   public void writeTo(CodedOutputStream output) throws IOException {
      if ((this.bitField0_ & 1) != 0) {
         output.writeUInt32(1, this.timestamp_);
      }

      if ((this.bitField0_ & 2) != 0) {
         output.writeInt32(2, this.timezone_);
      }

      if ((this.bitField0_ & 4) != 0) {
         output.writeEnum(3, this.mode_);
      }

      this.getUnknownFields().writeTo(output);
   }

   /**
    * memoizedSize of -1 means the size has not been computed yet. Worked example: with timestamp 1
    * set, computeUInt32Size gives 1 tag byte plus 1 value byte, so 2 bytes. With timezone -1 set,
    * computeInt32Size gives 1 tag byte plus a 10-byte sign-extended varint, so 11 bytes.
    */
   public int getSerializedSize() {
      int size = this.memoizedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         if ((this.bitField0_ & 1) != 0) {
            size += CodedOutputStream.computeUInt32Size(1, this.timestamp_);
         }

         if ((this.bitField0_ & 2) != 0) {
            size += CodedOutputStream.computeInt32Size(2, this.timezone_);
         }

         if ((this.bitField0_ & 4) != 0) {
            size += CodedOutputStream.computeEnumSize(3, this.mode_);
         }

         size += this.getUnknownFields().getSerializedSize();
         this.memoizedSize = size;
         return size;
      }
   }

   /**
    * Two messages are equal when they have the same presence bits, the same values for the fields
    * that are set, and the same unknown fields. Values of unset fields are ignored, and mode is
    * compared by its raw number.
    */
   public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (!(obj instanceof SetTimeInfo)) {
         // An object that is not a SetTimeInfo is handed to the inherited equality check.
         return super.equals(obj);
      } else {
         SetTimeInfo other = (SetTimeInfo)obj;
         if (this.hasTimestamp() != other.hasTimestamp()) {
            return false;
         } else if (this.hasTimestamp() && this.getTimestamp() != other.getTimestamp()) {
            return false;
         } else if (this.hasTimezone() != other.hasTimezone()) {
            return false;
         } else if (this.hasTimezone() && this.getTimezone() != other.getTimezone()) {
            return false;
         } else if (this.hasMode() != other.hasMode()) {
            return false;
         } else if (this.hasMode() && this.mode_ != other.mode_) {
            return false;
         } else {
            return this.getUnknownFields().equals(other.getUnknownFields());
         }
      }
   }

   public int hashCode() {
      // A memoizedHashCode of 0 is treated as not yet computed, so a hash that itself comes out as
      // 0 is recomputed on every call.
      if (this.memoizedHashCode != 0) {
         return this.memoizedHashCode;
      } else {
         int hash = 41;
         hash = 19 * hash + getDescriptor().hashCode();
         if (this.hasTimestamp()) {
            // Each set field feeds its field number and value into the running hash. Unset fields
            // add nothing, which keeps the hash consistent with equals.
            hash = FileExistenceChecker.mixHash(hash, 37, 1, 53) + this.getTimestamp();
         }

         if (this.hasTimezone()) {
            hash = FileExistenceChecker.mixHash(hash, 37, 2, 53) + this.getTimezone();
         }

         if (this.hasMode()) {
            hash = FileExistenceChecker.mixHash(hash, 37, 3, 53) + this.mode_;
         }

         hash = 29 * hash + this.getUnknownFields().hashCode();
         this.memoizedHashCode = hash;
         return hash;
      }
   }

   public static SetTimeInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return (SetTimeInfo)PARSER.parseFrom(data);
   }

   public static SetTimeInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (SetTimeInfo)PARSER.parseFrom(data, extensionRegistry);
   }

   public static SetTimeInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (SetTimeInfo)PARSER.parseFrom(data);
   }

   public static SetTimeInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (SetTimeInfo)PARSER.parseFrom(data, extensionRegistry);
   }

   public static SetTimeInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (SetTimeInfo)PARSER.parseFrom(data);
   }

   public static SetTimeInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (SetTimeInfo)PARSER.parseFrom(data, extensionRegistry);
   }

   /**
    * The stream and CodedInputStream overloads go through parseWithIOException, so a read failure
    * surfaces as an IOException rather than being wrapped.
    */
   public static SetTimeInfo parseFrom(InputStream input) throws IOException {
      return (SetTimeInfo)GeneratedMessage.parseWithIOException(PARSER, input);
   }

   public static SetTimeInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (SetTimeInfo)GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
   }

   /**
    * Reads a varint length prefix first and parses only that many bytes, so several messages can
    * be read one after another from a single stream.
    */
   public static SetTimeInfo parseDelimitedFrom(InputStream input) throws IOException {
      return (SetTimeInfo)GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
   }

   public static SetTimeInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (SetTimeInfo)GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
   }

   public static SetTimeInfo parseFrom(CodedInputStream input) throws IOException {
      return (SetTimeInfo)GeneratedMessage.parseWithIOException(PARSER, input);
   }

   public static SetTimeInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (SetTimeInfo)GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
   }

   public Builder newBuilderForType() {
      return newBuilder();
   }

   public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
   }

   public static Builder newBuilder(SetTimeInfo prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
   }

   /**
    * The shared default instance has nothing to copy, so it gets an empty Builder. Any other
    * message is merged field by field into a new one.
    */
   public Builder toBuilder() {
      return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
   }

   /**
    * Creates a Builder tied to a parent builder, so changes made here are reported to that parent.
    */
   public Builder newBuilderForType(com.google.protobuf.AbstractMessage.BuilderParent parent) {
      return new Builder(parent);
   }

   public static SetTimeInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Parser parser() {
      return PARSER;
   }

   public Parser getParserForType() {
      return PARSER;
   }

   public SetTimeInfo getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   /**
    * Display-mode values stored on the wire as enum numbers 0 and 1.
    */
   public static enum TimeMode implements ProtocolMessageEnum {
      Mode12H(0),
      Mode24H(1);

      public static final int Mode12H_VALUE = 0;
      public static final int Mode24H_VALUE = 1;
      private static final Internal.EnumLiteMap internalValueMap;
      private static final TimeMode[] VALUES;
      private final int value;

      public final int getNumber() {
         return this.value;
      }

      @Deprecated
      public static TimeMode valueOf(int value) {
         return forNumber(value);
      }

      /**
       * Returns null for any number other than 0 or 1. Callers use that null to keep unrecognised
       * wire values out of mode_.
       */
      public static TimeMode forNumber(int value) {
         switch (value) {
            case 0:
               return Mode12H;
            case 1:
               return Mode24H;
            default:
               return null;
         }
      }

      public static Internal.EnumLiteMap internalGetValueMap() {
         return internalValueMap;
      }

      /**
       * Looks up this constant's descriptor by ordinal, so the order of the constants must match
       * the order of the values in the descriptor.
       */
      public final Descriptors.EnumValueDescriptor getValueDescriptor() {
         return getDescriptor().getValues().get(this.ordinal());
      }

      public final Descriptors.EnumDescriptor getDescriptorForType() {
         return getDescriptor();
      }

      public static final Descriptors.EnumDescriptor getDescriptor() {
         return SetTimeInfo.getDescriptor().getEnumTypes().get(0);
      }

      /**
       * Maps a descriptor back to a constant by its index in VALUES, after checking that the
       * descriptor belongs to this enum type.
       */
      public static TimeMode valueOf(Descriptors.EnumValueDescriptor desc) {
         if (desc.getType() != getDescriptor()) {
            kotlin.jvm.internal.Intrinsics.throwIllegalArgument("EnumValueDescriptor is not for this type.");
            return null;
         } else {
            return VALUES[desc.getIndex()];
         }
      }

      private TimeMode(int index) {
         this.value = index;
      }

      static {
         RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", TimeMode.class.getName());
         internalValueMap = new Internal.EnumLiteMap() {
            public TimeMode findValueByNumber(int number) {
               return TimeMode.forNumber(number);
            }
         };
         VALUES = values();
      }
   }

   /**
    * Mutable counterpart of the message. It keeps its own presence bits and field values until
    * buildPartial copies them out.
    */
   public static final class Builder extends GeneratedMessage.Builder<Builder> implements SetTimeInfoOrBuilder {
      private int bitField0_;
      private int timestamp_;
      private int timezone_;
      private int mode_ = 0;

      public static final Descriptors.Descriptor getDescriptor() {
         return BleMessage.internal_static_SetTimeInfo_descriptor;
      }

      public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
         GeneratedMessage.FieldAccessorTable fieldAccessorTable = BleMessage.internal_static_SetTimeInfo_fieldAccessorTable;
         fieldAccessorTable.ensureFieldAccessorsInitialized(SetTimeInfo.class, Builder.class);
         return fieldAccessorTable;
      }

      private Builder() {
      }

      private Builder(com.google.protobuf.AbstractMessage.BuilderParent parent) {
         super(parent);
      }

      public Builder clear() {
         super.clear();
         this.bitField0_ = 0;
         this.timestamp_ = 0;
         this.timezone_ = 0;
         this.mode_ = 0;
         return this;
      }

      public Descriptors.Descriptor getDescriptorForType() {
         return BleMessage.internal_static_SetTimeInfo_descriptor;
      }

      public SetTimeInfo getDefaultInstanceForType() {
         return SetTimeInfo.getDefaultInstance();
      }

      /**
       * Like buildPartial, but throws an UninitializedMessageException when timestamp or timezone
       * has not been set.
       */
      public SetTimeInfo build() {
         SetTimeInfo result = this.buildPartial();
         if (!result.isInitialized()) {
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
         } else {
            return result;
         }
      }

      /**
       * When no bits are set, the copy step is skipped and the result holds only default values.
       * onBuilt lets the builder know its state has been handed out.
       */
      public SetTimeInfo buildPartial() {
         SetTimeInfo result = new SetTimeInfo(this);
         if (this.bitField0_ != 0) {
            this.buildPartial0(result);
         }

         this.onBuilt();
         return result;
      }

      /**
       * Copies only the flagged fields and ORs their bits into the result, so presence survives
       * the build exactly as it was set.
       */
      private void buildPartial0(SetTimeInfo result) {
         int from_bitField0_ = this.bitField0_;
         int to_bitField0_ = 0;
         if ((from_bitField0_ & 1) != 0) {
            result.timestamp_ = this.timestamp_;
            to_bitField0_ |= 1;
         }

         if ((from_bitField0_ & 2) != 0) {
            result.timezone_ = this.timezone_;
            to_bitField0_ |= 2;
         }

         if ((from_bitField0_ & 4) != 0) {
            result.mode_ = this.mode_;
            to_bitField0_ |= 4;
         }

         result.bitField0_ |= to_bitField0_;
      }

      public Builder mergeFrom(Message other) {
         if (other instanceof SetTimeInfo) {
            return this.mergeFrom((SetTimeInfo)other);
         } else {
            super.mergeFrom(other);
            return this;
         }
      }

      /**
       * Overwrites only the fields that are set in other and leaves the others untouched. Unknown
       * fields are merged rather than replaced. The default instance has nothing to merge, so it
       * returns at once.
       */
      public Builder mergeFrom(SetTimeInfo other) {
         if (other == SetTimeInfo.getDefaultInstance()) {
            return this;
         } else {
            if (other.hasTimestamp()) {
               this.setTimestamp(other.getTimestamp());
            }

            if (other.hasTimezone()) {
               this.setTimezone(other.getTimezone());
            }

            if (other.hasMode()) {
               this.setMode(other.getMode());
            }

            this.mergeUnknownFields(other.getUnknownFields());
            this.onChanged();
            return this;
         }
      }

      public final boolean isInitialized() {
         if (!this.hasTimestamp()) {
            return false;
         } else if (!this.hasTimezone()) {
            return false;
         } else {
            return true;
         }
      }

      /**
       * Reads tags until the end of input. A tag is the field number shifted left by 3, combined
       * with the wire type: 8, 16 and 24 are fields 1, 2 and 3 as varints. A repeated field keeps
       * its last value. onChanged runs in finally, so listeners are notified even when parsing
       * fails partway through.
       */
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            boolean done = false;

            try {
               while(!done) {
                  int tag = input.readTag();
                  switch (tag) {
                     // A tag of 0 means the input is exhausted.
                     case 0:
                        done = true;
                        break;
                     case 8:
                        this.timestamp_ = input.readUInt32();
                        this.bitField0_ |= 1;
                        break;
                     case 16:
                        this.timezone_ = input.readInt32();
                        this.bitField0_ |= 2;
                        break;
                     case 24:
                        int tmpRaw = input.readEnum();
                        TimeMode tmpValue = SetTimeInfo.TimeMode.forNumber(tmpRaw);
                        if (tmpValue != null) {
                           this.mode_ = tmpRaw;
                           this.bitField0_ |= 4;
                        } else {
                           // An enum number outside TimeMode, for example 7, is kept as an unknown
                           // varint for field 3. hasMode stays false, and the raw value is still
                           // written back out with the unknown fields.
                           this.mergeUnknownVarintField(3, tmpRaw);
                        }
                        break;
                     default:
                        // Other tags are stored as unknown fields. A false result, such as an
                        // end-group tag, ends the loop.
                        if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                           done = true;
                        }
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               // Rethrows the underlying IOException when the parse error merely wraps one.
               throw e.unwrapIOException();
            } finally {
               this.onChanged();
            }

            return this;
         }
      }

      public boolean hasTimestamp() {
         return (this.bitField0_ & 1) != 0;
      }

      public int getTimestamp() {
         return this.timestamp_;
      }

      public Builder setTimestamp(int value) {
         this.timestamp_ = value;
         this.bitField0_ |= 1;
         this.onChanged();
         return this;
      }

      public boolean hasTimezone() {
         return (this.bitField0_ & 2) != 0;
      }

      public int getTimezone() {
         return this.timezone_;
      }

      public Builder setTimezone(int value) {
         this.timezone_ = value;
         this.bitField0_ |= 2;
         this.onChanged();
         return this;
      }

      public boolean hasMode() {
         return (this.bitField0_ & 4) != 0;
      }

      public TimeMode getMode() {
         TimeMode result = TimeMode.forNumber(this.mode_);
         return result == null ? TimeMode.Mode12H : result;
      }

      /**
       * Stores the enum's number and marks the field present. A null argument throws a
       * NullPointerException before any state changes.
       */
      public Builder setMode(TimeMode value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.bitField0_ |= 4;
            this.mode_ = value.getNumber();
            this.onChanged();
            return this;
         }
      }

      public Builder clearTimestamp() {
         // -2 is every bit except 1, so only the timestamp flag is cleared. clearTimezone uses -3
         // and clearMode uses -5 in the same way.
         this.bitField0_ &= -2;
         this.timestamp_ = 0;
         this.onChanged();
         return this;
      }

      public Builder clearTimezone() {
         this.bitField0_ &= -3;
         this.timezone_ = 0;
         this.onChanged();
         return this;
      }

      public Builder clearMode() {
         this.bitField0_ &= -5;
         this.mode_ = 0;
         this.onChanged();
         return this;
      }
   }
}
