/*
 * Defines a protobuf message with one required boolean, field number 1, and the Builder that
 * produces it. The Builder keeps the value in nav_ and its presence in bit 0 of bitField0_;
 * buildPartial copies both into a new instance, and build also rejects a result that lacks the
 * field. Parsing goes through PARSER, which fills a fresh Builder by reading tags from the input,
 * keeps unrecognised fields as unknown fields, and then calls buildPartial. Serialization writes
 * field 1 only when its presence bit is set, followed by the unknown fields. The instance caches
 * its size, hash and initialization result, and takes its descriptor and reflection accessor table
 * from BleMessage.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Parser;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code NavFunctionConfig}
 */
public final class NavFunctionConfig extends GeneratedMessage implements
        // @@protoc_insertion_point(message_implements:NavFunctionConfig)
        NavFunctionConfigOrBuilder {
    static {
        // Runs once at class load and checks that the protobuf runtime on the classpath can run
        // this message class; the class fails to initialize if it cannot.
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", NavFunctionConfig.class.getName());
    }

    private static final long serialVersionUID = 0L;

    // Use NavFunctionConfig.newBuilder() to construct.
    private NavFunctionConfig(GeneratedMessage.Builder builder) {
        super(builder);
    }

    /**
     * Used only to create DEFAULT_INSTANCE, so bitField0_ stays 0 and hasNav() is false there.
     */
    private NavFunctionConfig() {
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return BleMessage.internal_static_NavFunctionConfig_descriptor;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessage.FieldAccessorTable fieldAccessorTable = BleMessage.internal_static_NavFunctionConfig_fieldAccessorTable;
        // Binds the shared reflection accessor table to this class and its Builder before handing
        // it out; later calls reuse the bound table.
        fieldAccessorTable.ensureFieldAccessorsInitialized(
                NavFunctionConfig.class, Builder.class);
        return fieldAccessorTable;
    }

    /**
     * Bit 0x1 records whether nav_ was set. In this class only buildPartial0 writes it, so it
     * cannot change after the instance is built.
     */
    private int bitField0_;
    /**
     * Mixed into hashCode so that field presence affects the hash, not only the value.
     */
    public static final int NAV_FIELD_NUMBER = 1;
    /**
     * Reads false both when unset and when explicitly set to false; only hasNav() tells the two
     * apart.
     */
    private boolean nav_ = false;

    /**
     * <pre>
     * 是否在导航状态
     * </pre>
     * <p>
     * <code>required bool Nav = 1;</code>
     *
     * @return Whether the nav field is set.
     */
    @Override
    public boolean hasNav() {
        return ((bitField0_ & 0x00000001) != 0);
    }

    /**
     * <pre>
     * 是否在导航状态
     * </pre>
     * <p>
     * <code>required bool Nav = 1;</code>
     *
     * @return The nav.
     */
    @Override
    public boolean getNav() {
        return nav_;
    }

    /**
     * Three states: -1 means not yet checked, 0 means a required field is missing, 1 means
     * complete. The instance never changes, so a cached answer stays correct.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1)
            return true;
        if (isInitialized == 0) {
            return false;
        }

        // Presence is the only rule here: a message with Nav set to false is complete, and one
        // with Nav never set is not.
        if (!hasNav()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // A present false is still written, as the key plus a zero byte, so the reader sees the
        // field as set.
        if (((bitField0_ & 0x00000001) != 0)) {
            output.writeBool(1, nav_);
        }
        // Unknown fields picked up during parsing are written after the known field, so they
        // survive a parse-and-write round trip.
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size is not yet computed. Because the instance is immutable, the first
        // result is reused.
        int size = memoizedSize;
        if (size != -1)
            return size;

        size = 0;
        if (((bitField0_ & 0x00000001) != 0)) {
            // A bool always takes one byte whatever its value, so true is passed for both cases.
            // With Nav set and no unknown fields the size is 1 tag byte + 1 value byte = 2; with
            // Nav unset it is 0.
            size += CodedOutputStream
                    .computeBoolSize(1, true);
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
        // Any other kind of object is handed to the base class comparison.
        if (!(obj instanceof NavFunctionConfig)) {
            return super.equals(obj);
        }
        NavFunctionConfig other = (NavFunctionConfig) obj;

        // Presence is compared before the value, so an unset Nav and a Nav set to false are not
        // equal even though getNav() returns false for both.
        if (hasNav() != other.hasNav())
            return false;
        if (hasNav()) {
            if (getNav() != other.getNav())
                return false;
        }
        if (!getUnknownFields().equals(other.getUnknownFields()))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 0 stands for not cached, so a hash that happens to compute to 0 is recomputed on every
        // call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Starting from the descriptor hash separates this type from other message types with the
        // same field contents.
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasNav()) {
            hash = (37 * hash) + NAV_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashBoolean(
                    getNav());
        }
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static NavFunctionConfig parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        // Each byte-array, ByteString and ByteBuffer overload delegates to PARSER.
        // AbstractParser.parseFrom checks the result, so input that lacks field 1 throws
        // InvalidProtocolBufferException instead of returning an incomplete message.
        return (NavFunctionConfig) PARSER.parseFrom(data);
    }

    public static NavFunctionConfig parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (NavFunctionConfig) PARSER.parseFrom(data, extensionRegistry);
    }

    public static NavFunctionConfig parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return (NavFunctionConfig) PARSER.parseFrom(data);
    }

    public static NavFunctionConfig parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (NavFunctionConfig) PARSER.parseFrom(data, extensionRegistry);
    }

    public static NavFunctionConfig parseFrom(InputStream input)
            throws IOException {
        // The stream overloads go through parseWithIOException, so stream read errors reach the
        // caller as IOException instead of being wrapped.
        return (NavFunctionConfig) GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static NavFunctionConfig parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return (NavFunctionConfig) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static NavFunctionConfig parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return (NavFunctionConfig) PARSER.parseFrom(data);
    }

    public static NavFunctionConfig parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (NavFunctionConfig) PARSER.parseFrom(data, extensionRegistry);
    }

    public static NavFunctionConfig parseFrom(CodedInputStream input)
            throws IOException {
        return (NavFunctionConfig) GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static NavFunctionConfig parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return (NavFunctionConfig) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static NavFunctionConfig parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a varint length prefix first and parses only that many bytes, so several messages
        // can be read one after another from one stream.
        return (NavFunctionConfig) GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
    }

    public static NavFunctionConfig parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return (NavFunctionConfig) GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // DEFAULT_INSTANCE.toBuilder() takes the empty-Builder branch, so a new Builder starts
        // with no fields set.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(NavFunctionConfig prototype) {
        // Fields that are present in the prototype overwrite the empty builder; absent ones stay
        // unset.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so merging it is skipped.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            com.google.protobuf.AbstractMessage.BuilderParent parent) {
        // The parent is kept by the base Builder so that an enclosing builder can be told when
        // this one changes.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Protobuf type {@code NavFunctionConfig}
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:NavFunctionConfig)
            NavFunctionConfigOrBuilder {
        public static final Descriptors.Descriptor getDescriptor() {
            return BleMessage.internal_static_NavFunctionConfig_descriptor;
        }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessage.FieldAccessorTable fieldAccessorTable = BleMessage.internal_static_NavFunctionConfig_fieldAccessorTable;
            fieldAccessorTable.ensureFieldAccessorsInitialized(
                    NavFunctionConfig.class, Builder.class);
            return fieldAccessorTable;
        }

        // Construct using NavFunctionConfig.newBuilder()
        private Builder() {

        }

        private Builder(
                com.google.protobuf.AbstractMessage.BuilderParent parent) {
            super(parent);

        }

        @Override
        public Builder clear() {
            // The base state is reset first, then this Builder's own value and presence bits.
            super.clear();
            bitField0_ = 0;
            nav_ = false;
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return BleMessage.internal_static_NavFunctionConfig_descriptor;
        }

        @Override
        public NavFunctionConfig getDefaultInstanceForType() {
            return NavFunctionConfig.getDefaultInstance();
        }

        @Override
        public NavFunctionConfig build() {
            // buildPartial never fails; the required-field check happens here on the built result,
            // so a Builder without setNav throws UninitializedMessageException.
            NavFunctionConfig result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public NavFunctionConfig buildPartial() {
            NavFunctionConfig result = new NavFunctionConfig(this);
            // With no presence bits set there is nothing to copy, and the result keeps its
            // defaults: unset and false.
            if (bitField0_ != 0) {
                buildPartial0(result);
            }
            // Tells the base Builder that a message was produced from it.
            onBuilt();
            return result;
        }

        private void buildPartial0(NavFunctionConfig result) {
            // Copies only fields whose presence bit is set and ORs their bits into the result, so
            // presence carries over exactly.
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) != 0)) {
                result.nav_ = nav_;
                to_bitField0_ |= 0x00000001;
            }
            result.bitField0_ |= to_bitField0_;
        }

        @Override
        public Builder mergeFrom(Message other) {
            // Messages of any other type are merged by the base class through descriptor
            // reflection.
            if (other instanceof NavFunctionConfig) {
                return mergeFrom((NavFunctionConfig) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(NavFunctionConfig other) {
            // Merging the shared default instance would change nothing, so the method returns
            // straight away.
            if (other == NavFunctionConfig.getDefaultInstance())
                return this;
            // Only a present value overwrites this Builder's value; an absent Nav in other leaves
            // the current value and bit as they are.
            if (other.hasNav()) {
                setNav(other.getNav());
            }
            // Unknown fields from other are added to those already held.
            this.mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // Not cached, unlike the message version, because the Builder can still change between
            // calls.
            if (!hasNav()) {
                return false;
            }
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // A null registry is refused before any input is read.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at the end of the input, which ends the loop.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // The tag is field number shifted left by 3, plus the wire type: 1 × 8 + 0
                        // (varint) = 8.
                        case 8: {
                            // If field 1 appears more than once, each read overwrites the last, so
                            // the final value wins.
                            nav_ = input.readBool();
                            bitField0_ |= 0x00000001;
                            break;
                        } // case 8
                        default: {
                            // Other tags are stored as unknown fields. A false return, which comes
                            // from an end-group tag, stops the loop.
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        } // default:
                    } // switch (tag)
                } // while (!done)
            } catch (InvalidProtocolBufferException e) {
                // If the parse error wraps an underlying I/O failure, that IOException is rethrown
                // instead.
                throw e.unwrapIOException();
            } finally {
                // Runs even when parsing fails, so listeners see the fields read before the error.
                onChanged();
            } // finally
            return this;
        }

        /**
         * Kept apart from the message's bits; buildPartial0 copies them across when a message is
         * built.
         */
        private int bitField0_;

        private boolean nav_;

        /**
         * <pre>
         * 是否在导航状态
         * </pre>
         * <p>
         * <code>required bool Nav = 1;</code>
         *
         * @return Whether the nav field is set.
         */
        @Override
        public boolean hasNav() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        /**
         * <pre>
         * 是否在导航状态
         * </pre>
         * <p>
         * <code>required bool Nav = 1;</code>
         *
         * @return The nav.
         */
        @Override
        public boolean getNav() {
            return nav_;
        }

        /**
         * <pre>
         * 是否在导航状态
         * </pre>
         * <p>
         * <code>required bool Nav = 1;</code>
         *
         * @param value The nav to set.
         * @return This builder for chaining.
         */
        public Builder setNav(boolean value) {

            // Sets the value and its presence bit together, so even setNav(false) makes the
            // Builder complete.
            nav_ = value;
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 是否在导航状态
         * </pre>
         * <p>
         * <code>required bool Nav = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearNav() {
            // Clears presence and resets the value to the default, matching a Builder that never
            // had Nav set.
            bitField0_ = (bitField0_ & ~0x00000001);
            nav_ = false;
            onChanged();
            return this;
        }

        // @@protoc_insertion_point(builder_scope:NavFunctionConfig)
    }

    // @@protoc_insertion_point(class_scope:NavFunctionConfig)
    private static final NavFunctionConfig DEFAULT_INSTANCE;

    static {
        // Has no fields set, so isInitialized() is false for it, and build() would reject a
        // Builder that merges only this instance.
        DEFAULT_INSTANCE = new NavFunctionConfig();
    }

    public static NavFunctionConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * parsePartialFrom returns whatever was read without the required-field check; the parseFrom
     * callers apply that check.
     */
    private static final Parser PARSER = new AbstractParser<NavFunctionConfig>() {
        @Override
        public NavFunctionConfig parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // A new Builder for each parse, so concurrent parses share no state.
            Builder builder = newBuilder();
            // On failure the partial message is still built, but not attached to the exception.
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                builder.buildPartial();
                throw e;
            } catch (UninitializedMessageException e) {
                // A missing-field error is turned into the parse exception type this method
                // declares.
                InvalidProtocolBufferException exception = e.asInvalidProtocolBufferException();
                builder.buildPartial();
                throw exception;
            } catch (IOException e) {
                // Any other I/O failure is wrapped, with the original kept as the cause.
                InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e.getMessage(), e);
                builder.buildPartial();
                throw exception;
            }
            // buildPartial, not build, so an input without field 1 still returns a message whose
            // hasNav() is false.
            return builder.buildPartial();
        }
    };

    public static Parser parser() {
        // Returns the same shared PARSER each time, which keeps no state between parses.
        return PARSER;
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    @Override
    public NavFunctionConfig getDefaultInstanceForType() {
        // Same object as getDefaultInstance(): no fields set.
        return DEFAULT_INSTANCE;
    }

}
