/*
 * Holds a protobuf message with two uint32 levels (fields 1 and 2) and an optional nested
 * BatteryVolt (field 3), described by BleMessage. Presence of each field is one bit in bitField0_
 * (1, 2 and 4), and the getters, writer, size, equality and hash code all consult those bits.
 * Messages come from PARSER, which feeds bytes into a Builder's mergeFrom and then calls
 * buildPartial, or from a Builder filled in by hand. build() and isInitialized reject a message
 * lacking either level. Serialized size, hash and the initialization result are cached on first
 * use.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.SingleFieldBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import app.common.FileExistenceChecker;

public final class BatteryConfig extends GeneratedMessage implements BatteryConfigOrBuilder {
   private static final long serialVersionUID = 0L;
   /**
    * Presence bits: 1 for lowLvl, 2 for powerOffLvl, 4 for voltArray; a field whose bit is clear
    * counts as absent even if its stored value happens to be 0.
    */
   private int bitField0_;
   public static final int LOW_LVL_FIELD_NUMBER = 1;
   private int lowLvl_ = 0;
   public static final int POWER_OFF_LVL_FIELD_NUMBER = 2;
   private int powerOffLvl_ = 0;
   public static final int VOLT_ARRAY_FIELD_NUMBER = 3;
   /**
    * Null when absent; the getters substitute the BatteryVolt default instance instead.
    */
   private BatteryVolt voltArray_;
   /**
    * Cache for isInitialized: -1 not yet checked, 0 a required level is missing, 1 complete.
    */
   private byte memoizedIsInitialized = -1;
   /**
    * Empty message with no bits set, shared by newBuilder, toBuilder and getDefaultInstance.
    */
   private static final BatteryConfig DEFAULT_INSTANCE;
   private static final Parser<BatteryConfig> PARSER;

   /**
    * Used only by Builder.buildPartial; the field values are copied in afterwards by
    * buildPartial0.
    */
   private BatteryConfig(GeneratedMessage.Builder builder) {
      super(builder);
   }

   private BatteryConfig() {
   }

   public static final Descriptors.Descriptor getDescriptor() {
      return BleMessage.internal_static_BatteryConfig_descriptor;
   }

   /**
    * Binds the reflection accessors for this descriptor to this class and its Builder before they
    * are used.
    */
   public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      GeneratedMessage.FieldAccessorTable fieldAccessorTable = BleMessage.internal_static_BatteryConfig_fieldAccessorTable;
      fieldAccessorTable.ensureFieldAccessorsInitialized(BatteryConfig.class, BatteryConfig.Builder.class);
      return fieldAccessorTable;
   }

   public boolean hasLowLvl() {
      return (this.bitField0_ & 1) != 0;
   }

   public int getLowLvl() {
      return this.lowLvl_;
   }

   public boolean hasPowerOffLvl() {
      return (this.bitField0_ & 2) != 0;
   }

   public int getPowerOffLvl() {
      return this.powerOffLvl_;
   }

   public boolean hasVoltArray() {
      return (this.bitField0_ & 4) != 0;
   }

   /**
    * Never returns null: an absent field yields the default instance, so only hasVoltArray tells
    * unset apart from set-but-empty.
    */
   public BatteryVolt getVoltArray() {
      return this.voltArray_ == null ? BatteryVolt.getDefaultInstance() : this.voltArray_;
   }

   public BatteryVoltOrBuilder getVoltArrayOrBuilder() {
      return this.voltArray_ == null ? BatteryVolt.getDefaultInstance() : this.voltArray_;
   }

   /**
    * Only fields 1 and 2 are required; voltArray and the contents of the nested message are not
    * checked here.
    */
   public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized == 1) {
         return true;
      } else if (isInitialized == 0) {
        return false;
      } else if (!this.hasLowLvl()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if (!this.hasPowerOffLvl()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   /**
    * Writes only present fields, in field-number order, then any unknown fields kept from parsing
    * so they survive a round trip. writeUInt32 treats the int as unsigned, so -1 goes out as
    * 4294967295 in five varint bytes.
    */
   public void writeTo(CodedOutputStream output) throws IOException {
      if ((this.bitField0_ & 1) != 0) {
         output.writeUInt32(1, this.lowLvl_);
      }

      if ((this.bitField0_ & 2) != 0) {
         output.writeUInt32(2, this.powerOffLvl_);
      }

      if ((this.bitField0_ & 4) != 0) {
         output.writeMessage(3, this.getVoltArray());
      }

      this.getUnknownFields().writeTo(output);
   }

   /**
    * Example: lowLvl=20, powerOffLvl=5 and no voltArray cost one tag byte plus one value byte
    * each, giving 4. The total is cached in memoizedSize, where -1 means not yet computed.
    */
   public int getSerializedSize() {
      int size = this.memoizedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         if ((this.bitField0_ & 1) != 0) {
            size += CodedOutputStream.computeUInt32Size(1, this.lowLvl_);
         }

         if ((this.bitField0_ & 2) != 0) {
            size += CodedOutputStream.computeUInt32Size(2, this.powerOffLvl_);
         }

         if ((this.bitField0_ & 4) != 0) {
            size += CodedOutputStream.computeMessageSize(3, this.getVoltArray());
         }

         size += this.getUnknownFields().getSerializedSize();
         this.memoizedSize = size;
         return size;
      }
   }

   /**
    * Presence is compared before value, so an absent level differs from one explicitly set to 0;
    * objects of other types are handed to super.equals.
    */
   public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (!(obj instanceof BatteryConfig)) {
         return super.equals(obj);
      } else {
         BatteryConfig other = (BatteryConfig)obj;
         if (this.hasLowLvl() != other.hasLowLvl()) {
            return false;
         } else if (this.hasLowLvl() && this.getLowLvl() != other.getLowLvl()) {
            return false;
         } else if (this.hasPowerOffLvl() != other.hasPowerOffLvl()) {
            return false;
         } else if (this.hasPowerOffLvl() && this.getPowerOffLvl() != other.getPowerOffLvl()) {
            return false;
         } else if (this.hasVoltArray() != other.hasVoltArray()) {
            return false;
         } else if (this.hasVoltArray() && !this.getVoltArray().equals(other.getVoltArray())) {
            return false;
         } else {
            return !this.getUnknownFields().equals(other.getUnknownFields()) ? false : true;
         }
      }
   }

   /**
    * memoizedHashCode of 0 means not yet computed, so a hash that comes out as 0 is recomputed on
    * every call.
    */
   public int hashCode() {
      if (this.memoizedHashCode != 0) {
         return this.memoizedHashCode;
      } else {
         // Seeding with the descriptor's hash makes the result depend on the message type as well
         // as the field values.
         int hash = getDescriptor().hashCode() + 779;
         if (this.hasLowLvl()) {
            // Each present field's number is folded in through FileExistenceChecker.mixHash before
            // its value is added, mirroring the presence checks in equals.
            hash = FileExistenceChecker.mixHash(hash, 37, 1, 53) + this.getLowLvl();
         }

         if (this.hasPowerOffLvl()) {
            hash = FileExistenceChecker.mixHash(hash, 37, 2, 53) + this.getPowerOffLvl();
         }

         if (this.hasVoltArray()) {
            hash = FileExistenceChecker.mixHash(hash, 37, 3, 53) + this.getVoltArray().hashCode();
         }

         hash = hash * 29 + this.getUnknownFields().hashCode();
         this.memoizedHashCode = hash;
         return hash;
      }
   }

   /**
    * Every parseFrom overload goes through PARSER; AbstractParser's parseFrom rejects a result
    * missing either required level with InvalidProtocolBufferException.
    */
   public static BatteryConfig parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static BatteryConfig parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static BatteryConfig parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static BatteryConfig parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static BatteryConfig parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static BatteryConfig parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static BatteryConfig parseFrom(InputStream input) throws IOException {
      return GeneratedMessage.parseWithIOException(PARSER, input);
   }

   public static BatteryConfig parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
   }

   /**
    * Reads a varint length prefix, then exactly that many bytes as one message; AbstractParser
    * returns null when the stream is already at its end.
    */
   public static BatteryConfig parseDelimitedFrom(InputStream input) throws IOException {
      return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
   }

   public static BatteryConfig parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
   }

   public static BatteryConfig parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessage.parseWithIOException(PARSER, input);
   }

   public static BatteryConfig parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
   }

   public Builder newBuilderForType() {
      return newBuilder();
   }

   public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
   }

   /**
    * Copies only the fields present in prototype into a fresh builder.
    */
   public static Builder newBuilder(BatteryConfig prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
   }

   public Builder toBuilder() {
      // The default instance has nothing set, so merging it would be wasted work.
      return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
   }

   /**
    * A builder made with a parent reports its changes to that parent builder.
    */
   public Builder newBuilderForType(AbstractMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
   }

   public BatteryConfig getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   public static BatteryConfig getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Parser<BatteryConfig> parser() {
      return PARSER;
   }

   public Parser<BatteryConfig> getParserForType() {
      return PARSER;
   }

   static {
      // Throws during class initialization when the protobuf runtime does not accept 4.28.2,
      // before DEFAULT_INSTANCE and PARSER exist.
      RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", BatteryConfig.class.getName());
      DEFAULT_INSTANCE = new BatteryConfig();
      PARSER = new AbstractParser<BatteryConfig>() {
         // Builds without the required-field check; every error path leaves as
         // InvalidProtocolBufferException, with UninitializedMessageException converted and a
         // plain IOException wrapped with its message.
         public BatteryConfig parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            try {
               Builder builder = BatteryConfig.newBuilder();

               try {
                  // Never runs; lets the compiler accept the catch clause below.
                  if (false) {
                     throw (InvalidProtocolBufferException) null;
                  }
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
            } catch (Throwable e) {
               // Lets a checked exception leave parsePartialFrom, which declares none.
               throw rethrow(e);
            }
         }

         // Rethrows a checked exception without declaring it.
         private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
         }
      };
   }

   /**
    * Mutable counterpart of the message, using the same presence-bit layout; buildPartial0 copies
    * its set fields into a new message.
    */
   public static final class Builder extends GeneratedMessage.Builder<Builder> implements BatteryConfigOrBuilder {
      private int bitField0_;
      private int lowLvl_;
      private int powerOffLvl_;
      private BatteryVolt voltArray_;
      /**
       * Once created, this holds the nested value and voltArray_ is null; every voltArray accessor
       * checks it first.
       */
      private SingleFieldBuilder voltArrayBuilder_;

      public static final Descriptors.Descriptor getDescriptor() {
         return BleMessage.internal_static_BatteryConfig_descriptor;
      }

      public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
         GeneratedMessage.FieldAccessorTable fieldAccessorTable = BleMessage.internal_static_BatteryConfig_fieldAccessorTable;
         fieldAccessorTable.ensureFieldAccessorsInitialized(BatteryConfig.class, BatteryConfig.Builder.class);
         return fieldAccessorTable;
      }

      private Builder() {
         this.maybeForceBuilderInitialization();
      }

      private Builder(AbstractMessage.BuilderParent parent) {
         super(parent);
         this.maybeForceBuilderInitialization();
      }

      /**
       * When the global alwaysUseFieldBuilders flag is on, the nested field builder is created up
       * front instead of on first use.
       */
      private void maybeForceBuilderInitialization() {
         if (GeneratedMessage.alwaysUseFieldBuilders) {
            this.getVoltArrayFieldBuilder();
         }

      }

      /**
       * Resets every bit and value; dispose detaches the nested builder so later edits to it no
       * longer reach this builder.
       */
      public Builder clear() {
         super.clear();
         this.bitField0_ = 0;
         this.lowLvl_ = 0;
         this.powerOffLvl_ = 0;
         this.voltArray_ = null;
         if (this.voltArrayBuilder_ != null) {
            this.voltArrayBuilder_.dispose();
            this.voltArrayBuilder_ = null;
         }

         return this;
      }

      public Descriptors.Descriptor getDescriptorForType() {
         return BleMessage.internal_static_BatteryConfig_descriptor;
      }

      public BatteryConfig getDefaultInstanceForType() {
         return BatteryConfig.getDefaultInstance();
      }

      /**
       * Throws UninitializedMessageException when a required level is unset, for example when only
       * setLowLvl(10) was called.
       */
      public BatteryConfig build() {
         BatteryConfig result = this.buildPartial();
         if (!result.isInitialized()) {
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
         } else {
            return result;
         }
      }

      public BatteryConfig buildPartial() {
         BatteryConfig result = new BatteryConfig(this);
         // With no bits set there is nothing to copy, and the result keeps zeros and a null
         // voltArray_.
         if (this.bitField0_ != 0) {
            this.buildPartial0(result);
         }

         this.onBuilt();
         return result;
      }

      /**
       * Copies only fields whose bit is set and ORs those same bits into the result, so the
       * message's presence matches the builder's exactly; the nested value comes from the field
       * builder when one exists.
       */
      private void buildPartial0(BatteryConfig result) {
         int from_bitField0_ = this.bitField0_;
         int to_bitField0_ = 0;
         if ((from_bitField0_ & 1) != 0) {
            result.lowLvl_ = this.lowLvl_;
            to_bitField0_ |= 1;
         }

         if ((from_bitField0_ & 2) != 0) {
            result.powerOffLvl_ = this.powerOffLvl_;
            to_bitField0_ |= 2;
         }

         if ((from_bitField0_ & 4) != 0) {
            BatteryVolt voltArray;
            if (this.voltArrayBuilder_ == null) {
               voltArray = this.voltArray_;
            } else {
               voltArray = (BatteryVolt)this.voltArrayBuilder_.build();
            }

            result.voltArray_ = voltArray;
            to_bitField0_ = to_bitField0_ | 4;
         }

         result.bitField0_ |= to_bitField0_;
      }

      /**
       * Messages of other types fall back to the superclass's reflective merge.
       */
      public Builder mergeFrom(Message other) {
         if (other instanceof BatteryConfig) {
            return this.mergeFrom((BatteryConfig)other);
         } else {
            super.mergeFrom(other);
            return this;
         }
      }

      /**
       * Set scalars overwrite, a set nested message is merged field by field, and fields unset in
       * other leave this builder untouched.
       */
      public Builder mergeFrom(BatteryConfig other) {
         if (other == BatteryConfig.getDefaultInstance()) {
            return this;
         } else {
            if (other.hasLowLvl()) {
               this.setLowLvl(other.getLowLvl());
            }

            if (other.hasPowerOffLvl()) {
               this.setPowerOffLvl(other.getPowerOffLvl());
            }

            if (other.hasVoltArray()) {
               this.mergeVoltArray(other.getVoltArray());
            }

            this.mergeUnknownFields(other.getUnknownFields());
            this.onChanged();
            return this;
         }
      }

      /**
       * Not cached, because the builder can still change.
       */
      public final boolean isInitialized() {
        if (!this.hasLowLvl()) {
           return false;
        } else if (!this.hasPowerOffLvl()) {
           return false;
        } else {
           return true;
        }
      }

      /**
       * Reads tag and value pairs until tag 0 (end of input) or until parseUnknownField reports an
       * end-group tag. A tag is field number times 8 plus wire type: 8 is field 1 varint, 16 field
       * 2 varint, 26 field 3 length-delimited.
       */
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
         try {
            // A null registry is rejected before any input is read.
            if (extensionRegistry == null) {
               throw new NullPointerException();
            }

            boolean done;
           done = false;

            try {
               while(!done) {
                  // Never runs; lets the compiler accept the catch clause below.
                  if (false) {
                     throw (InvalidProtocolBufferException) null;
                  }

                  int tag = input.readTag();
                  switch (tag) {
                     case 0:
                        done = true;
                        break;
                     case 8:
                        // A repeated occurrence overwrites the earlier value, so the last one
                        // wins.
                        this.lowLvl_ = input.readUInt32();
                        this.bitField0_ |= 1;
                        break;
                     case 16:
                        this.powerOffLvl_ = input.readUInt32();
                        this.bitField0_ |= 2;
                        break;
                     case 26:
                        // Merges into the existing nested builder, so repeated occurrences of
                        // field 3 combine rather than replace each other.
                        input.readMessage(this.getVoltArrayFieldBuilder().getBuilder(), extensionRegistry);
                        this.bitField0_ |= 4;
                        break;
                     default:
                        // Unrecognized tags are stored as unknown fields for round-tripping; false
                        // means an end-group tag was read.
                        if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                           done = true;
                        }
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               // unwrapIOException rethrows the underlying IOException when this exception merely
               // wraps one.
               throw e.unwrapIOException();
            } finally {
               // Runs even when parsing fails, so a parent builder sees the fields read before the
               // failure.
               this.onChanged();
            }
         } catch (Throwable e) {
            throw rethrow(e);
         }

         return this;
      }

      public boolean hasLowLvl() {
         return (this.bitField0_ & 1) != 0;
      }

      public int getLowLvl() {
         return this.lowLvl_;
      }

      public Builder setLowLvl(int value) {
         this.lowLvl_ = value;
         this.bitField0_ |= 1;
         this.onChanged();
         return this;
      }

      public Builder clearLowLvl() {
         // -2 is ~1, clearing only bit 0; the value is reset too so getLowLvl returns 0.
         this.bitField0_ &= -2;
         this.lowLvl_ = 0;
         this.onChanged();
         return this;
      }

      public boolean hasPowerOffLvl() {
         return (this.bitField0_ & 2) != 0;
      }

      public int getPowerOffLvl() {
         return this.powerOffLvl_;
      }

      public Builder setPowerOffLvl(int value) {
         this.powerOffLvl_ = value;
         this.bitField0_ |= 2;
         this.onChanged();
         return this;
      }

      public Builder clearPowerOffLvl() {
         // -3 is ~2, clearing only the powerOffLvl bit.
         this.bitField0_ &= -3;
         this.powerOffLvl_ = 0;
         this.onChanged();
         return this;
      }

      public boolean hasVoltArray() {
         return (this.bitField0_ & 4) != 0;
      }

      /**
       * Reads through the field builder when one exists, otherwise the stored value or the default
       * instance.
       */
      public BatteryVolt getVoltArray() {
         if (this.voltArrayBuilder_ == null) {
            return this.voltArray_ == null ? BatteryVolt.getDefaultInstance() : this.voltArray_;
         } else {
            return (BatteryVolt)this.voltArrayBuilder_.getMessage();
         }
      }

      /**
       * Null is rejected here only when no field builder exists; otherwise the value goes to
       * setMessage.
       */
      public Builder setVoltArray(BatteryVolt value) {
         if (this.voltArrayBuilder_ == null) {
            if (value == null) {
               throw new NullPointerException();
            }
            this.voltArray_ = value;
         } else {
            this.voltArrayBuilder_.setMessage(value);
         }

         this.bitField0_ |= 4;
         this.onChanged();
         return this;
      }

      /**
       * Takes a snapshot with build(); later edits to builderForValue are not seen by this
       * builder.
       */
      public Builder setVoltArray(BatteryVolt.Builder builderForValue) {
         if (this.voltArrayBuilder_ == null) {
            this.voltArray_ = builderForValue.build();
         } else {
            this.voltArrayBuilder_.setMessage(builderForValue.build());
         }

         this.bitField0_ |= 4;
         this.onChanged();
         return this;
      }

      /**
       * Replaces the value when the field is absent or holds the default instance; otherwise
       * merges, so fields set in value overwrite and the rest of the existing nested message is
       * kept.
       */
      public Builder mergeVoltArray(BatteryVolt value) {
         if (this.voltArrayBuilder_ == null) {
            if ((this.bitField0_ & 4) != 0 && this.voltArray_ != null && this.voltArray_ != BatteryVolt.getDefaultInstance()) {
               this.getVoltArrayBuilder().mergeFrom(value);
            } else {
               this.voltArray_ = value;
            }
         } else {
            this.voltArrayBuilder_.mergeFrom(value);
         }

         if (this.voltArray_ != null) {
            this.bitField0_ |= 4;
            this.onChanged();
         }

         return this;
      }

      /**
       * -5 is ~4, clearing only the voltArray bit; the field builder is also disposed.
       */
      public Builder clearVoltArray() {
         this.bitField0_ &= -5;
         this.voltArray_ = null;
         if (this.voltArrayBuilder_ != null) {
            this.voltArrayBuilder_.dispose();
            this.voltArrayBuilder_ = null;
         }

         this.onChanged();
         return this;
      }

      /**
       * Marks the field present even if the returned builder is never edited, so hasVoltArray
       * turns true and an empty nested message is written.
       */
      public BatteryVolt.Builder getVoltArrayBuilder() {
         this.bitField0_ |= 4;
         this.onChanged();
         return (BatteryVolt.Builder)this.getVoltArrayFieldBuilder().getBuilder();
      }

      /**
       * Returns the live nested builder when one exists, avoiding a build.
       */
      public BatteryVoltOrBuilder getVoltArrayOrBuilder() {
         if (this.voltArrayBuilder_ != null) {
            Object builder = this.voltArrayBuilder_.getMessageOrBuilder();
            if (builder == null) {
               builder = this.voltArrayBuilder_.getMessage();
            }

            return (BatteryVoltOrBuilder)builder;
         } else {
            return (BatteryVoltOrBuilder)(this.voltArray_ == null ? BatteryVolt.getDefaultInstance() : this.voltArray_);
         }
      }

      /**
       * Created lazily, seeded with the current value; voltArray_ is then nulled so only one
       * holder of the nested value exists.
       */
      private SingleFieldBuilder getVoltArrayFieldBuilder() {
         if (this.voltArrayBuilder_ == null) {
            this.voltArrayBuilder_ = new SingleFieldBuilder(this.getVoltArray(), this.getParentForChildren(), this.isClean());
            this.voltArray_ = null;
         }

         return this.voltArrayBuilder_;
      }

      // Rethrows a checked exception without declaring it.
      private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
         throw (T) e;
     }
   }
}
