/*
 * Holds one recording command for the glasses link: a required action, stop or start, and an
 * optional nested VideoConfig, with their wire encoding, decoding, equality and hashing. Bytes go
 * through PARSER into a Builder, whose mergeFrom reads tag by tag, and buildPartial copies the
 * fields that are present into a new immutable VideoRecord. writeTo and getSerializedSize turn a
 * message back into bytes. bitField0_ records which of the two fields is present, and the message
 * and its Builder both rely on those bits. The size, hash and initialization results are cached
 * after their first computation, and build() throws until an action has been set.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.Message;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.MessageLite;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Internal;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Parser;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import app.common.FileExistenceChecker;

/**
 * Protobuf type {@code VideoRecord}
 */
public final class VideoRecord extends GeneratedMessage
        implements
        VideoRecordOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Presence bits: 0x1 means action was set and 0x2 means config was set; getters alone cannot
     * tell an unset field from its default.
     */
    private int bitField0_;
    public static final int ACTION_FIELD_NUMBER = 1;
    /**
     * Stores the wire number of the action rather than the enum constant, so 0 is both the default
     * and StopRecord.
     */
    private int action_ = 0;

    /**
     * required .VideoRecord.VideoAction action = 1;
     *
     * @return Whether the action field is set.
     */
    @Override
    public boolean hasAction() {
        return ((bitField0_ & 0x00000001) != 0);
    }

    /**
     * required .VideoRecord.VideoAction action = 1;
     *
     * @return The action.
     */
    @Override
    public VideoRecord.VideoAction getAction() {
        // A number with no matching constant yields null from forNumber, so the getter falls back
        // to StopRecord instead of returning null.
        VideoRecord.VideoAction result = VideoRecord.VideoAction.forNumber(action_);
        return result == null ? VideoRecord.VideoAction.StopRecord : result;
    }

    public static final int CONFIG_FIELD_NUMBER = 2;
    private VideoConfig config_;

    /**
     * optional .VideoConfig config = 2;
     *
     * @return Whether the config field is set.
     */
    @Override
    public boolean hasConfig() {
        return ((bitField0_ & 0x00000002) != 0);
    }

    /**
     * optional .VideoConfig config = 2;
     *
     * @return The config.
     */
    @Override
    public VideoConfig getConfig() {
        // An absent config reads as the shared default VideoConfig, so callers never receive null.
        return config_ == null ? VideoConfig.getDefaultInstance() : config_;
    }

    /**
     * optional .VideoConfig config = 2;
     */
    @Override
    public VideoConfigOrBuilder getConfigOrBuilder() {
        return config_ == null ? VideoConfig.getDefaultInstance() : config_;
    }

    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means false and 1 means true; this is
     * safe because the message cannot change after it is built.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // action is required, so a message without its presence bit is never initialized, even
        // though getAction would still report StopRecord.
        if (!hasAction()) {
            memoizedIsInitialized = 0;
            return false;
        }
        // An absent config passes; a present one must itself satisfy its own required fields.
        if (hasConfig()) {
            if (!getConfig().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Only fields whose presence bit is set are written, so an unset action with value 0 adds
        // no bytes, while an explicitly set StopRecord is written.
        if (((bitField0_ & 0x00000001) != 0)) {
            output.writeEnum(1, action_);
        }
        if (((bitField0_ & 0x00000002) != 0)) {
            output.writeMessage(2, getConfig());
        }
        // Unknown fields kept from parsing, such as an unrecognised action number, are written
        // back so that a round trip does not lose them.
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize starts at -1, which means not yet computed; any cached value is returned
        // directly because the fields cannot change.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) != 0)) {
            size += CodedOutputStream
                    .computeEnumSize(1, action_);
        }
        if (((bitField0_ & 0x00000002) != 0)) {
            size += CodedOutputStream
                    .computeMessageSize(2, getConfig());
        }
        // The size must count the unknown fields as well, because writeTo emits them.
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Objects of any other type are left to the superclass comparison rather than being
        // rejected here.
        if (!(obj instanceof VideoRecord)) {
            return super.equals(obj);
        }
        VideoRecord other = (VideoRecord) obj;

        // Presence is compared before values, so a message with StopRecord set and one with no
        // action are not equal, even though both getters return StopRecord.
        if (hasAction() != other.hasAction()) return false;
        if (hasAction()) {
            if (action_ != other.action_) return false;
        }
        if (hasConfig() != other.hasConfig()) return false;
        if (hasConfig()) {
            if (!getConfig()
                    .equals(other.getConfig())) return false;
        }
        if (!getUnknownFields().equals(other.getUnknownFields())) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Zero means the hash has not been computed; a hash that really comes out as 0 is simply
        // recomputed on each call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // The hash starts from 41 and folds in the descriptor hash, then folds in each present
        // field through mixHash with its field number, and finally the unknown fields multiplied
        // by 29.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasAction()) {
            // The field number is mixed in first, so equal values held in different fields produce
            // different hashes.
            hash = FileExistenceChecker.mixHash(hash, 37, ACTION_FIELD_NUMBER, 53) + action_;
        }
        if (hasConfig()) {
            hash = FileExistenceChecker.mixHash(hash, 37, CONFIG_FIELD_NUMBER, 53) + getConfig().hashCode();
        }
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static VideoRecord parseFrom(
            ByteBuffer data) throws InvalidProtocolBufferException {
        return (VideoRecord) PARSER.parseFrom(data);
    }

    public static VideoRecord parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (VideoRecord) PARSER.parseFrom(data, extensionRegistry);
    }

    public static VideoRecord parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (VideoRecord) PARSER.parseFrom(data);
    }

    public static VideoRecord parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (VideoRecord) PARSER.parseFrom(data, extensionRegistry);
    }

    public static VideoRecord parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (VideoRecord) PARSER.parseFrom(data);
    }

    public static VideoRecord parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (VideoRecord) PARSER.parseFrom(data, extensionRegistry);
    }

    public static VideoRecord parseFrom(InputStream input)
            throws IOException {
        // The InputStream variants go through parseWithIOException, which reports stream errors as
        // IOException instead of a protobuf-specific exception.
        return (VideoRecord) GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static VideoRecord parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return (VideoRecord) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * The delimited form first reads a length prefix and then parses exactly that many bytes, so
     * several messages can follow each other on one stream.
     */
    public static VideoRecord parseDelimitedFrom(InputStream input)
            throws IOException {
        return (VideoRecord) GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
    }

    public static VideoRecord parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return (VideoRecord) GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static VideoRecord parseFrom(
            CodedInputStream input)
            throws IOException {
        return (VideoRecord) GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static VideoRecord parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return (VideoRecord) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // Each new builder starts from the empty default instance.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(VideoRecord prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so it receives a plain new builder instead of
        // a merge.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            AbstractMessage.BuilderParent parent) {
        // The parent is notified when this builder changes, which lets an enclosing message's
        // builder know it must rebuild.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Protobuf type {@code VideoRecord}
     */
    public static final class Builder extends
            GeneratedMessage.Builder<Builder>
            implements
            VideoRecordOrBuilder {
        /**
         * Same bit layout as the message's bitField0_; buildPartial0 copies these bits across.
         */
        private int bitField0_;

        private int action_ = 0;

        /**
         * required .VideoRecord.VideoAction action = 1;
         *
         * @return Whether the action field is set.
         */
        @Override
        public boolean hasAction() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        /**
         * required .VideoRecord.VideoAction action = 1;
         *
         * @return The action.
         */
        @Override
        public VideoRecord.VideoAction getAction() {
            VideoRecord.VideoAction result = VideoRecord.VideoAction.forNumber(action_);
            return result == null ? VideoRecord.VideoAction.StopRecord : result;
        }

        /**
         * required .VideoRecord.VideoAction action = 1;
         *
         * @param value The action to set.
         * @return This builder for chaining.
         */
        public Builder setAction(VideoRecord.VideoAction value) {
            // A null argument is rejected with a NullPointerException, so action_ always holds a
            // real constant's number.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            // The enum's wire number is stored, matching the representation that parsing and
            // writeTo use.
            action_ = value.getNumber();
            onChanged();
            return this;
        }

        /**
         * required .VideoRecord.VideoAction action = 1;
         *
         * @return This builder for chaining.
         */
        public Builder clearAction() {
            bitField0_ = (bitField0_ & ~0x00000001);
            // Clearing the bit alone already makes the field absent; resetting to 0 keeps
            // getAction at StopRecord afterwards.
            action_ = 0;
            onChanged();
            return this;
        }

        private VideoConfig config_;
        /**
         * Created lazily; once it exists it owns the config value and config_ stays null, so every
         * read and write has to check which of the two holds the field.
         */
        private SingleFieldBuilder configBuilder_;

        /**
         * optional .VideoConfig config = 2;
         *
         * @return Whether the config field is set.
         */
        @Override
        public boolean hasConfig() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        /**
         * optional .VideoConfig config = 2;
         *
         * @return The config.
         */
        @Override
        public VideoConfig getConfig() {
            // Reads from the nested builder once one exists, otherwise from config_ or the
            // default.
            if (configBuilder_ == null) {
                return config_ == null ? VideoConfig.getDefaultInstance() : config_;
            } else {
                return (VideoConfig) configBuilder_.getMessage();
            }
        }

        /**
         * optional .VideoConfig config = 2;
         */
        public Builder setConfig(VideoConfig value) {
            // A null value is rejected only on the plain-field path; on the nested-builder path
            // the check is left to setMessage.
            if (configBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                config_ = value;
            } else {
                configBuilder_.setMessage(value);
            }
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }

        /**
         * optional .VideoConfig config = 2;
         */
        public Builder setConfig(
                VideoConfig.Builder builderForValue) {
            // The given builder is built right away, so later changes to it do not affect this
            // field.
            if (configBuilder_ == null) {
                config_ = builderForValue.build();
            } else {
                configBuilder_.setMessage(builderForValue.build());
            }
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }

        /**
         * optional .VideoConfig config = 2;
         */
        public Builder mergeConfig(VideoConfig value) {
            // Merges the fields of value into the existing config, or replaces it when no real
            // config is stored yet.
            if (configBuilder_ == null) {
                // Only a present, non-default config is merged field by field; an absent or
                // default one is simply replaced by value, which gives the same result without the
                // cost of a merge.
                if (((bitField0_ & 0x00000002) != 0) &&
                        config_ != null &&
                        config_ != VideoConfig.getDefaultInstance()) {
                    getConfigBuilder().mergeFrom(value);
                } else {
                    config_ = value;
                }
            } else {
                configBuilder_.mergeFrom(value);
            }
            if (config_ != null) {
                bitField0_ |= 0x00000002;
                onChanged();
            }
            return this;
        }

        /**
         * optional .VideoConfig config = 2;
         */
        public Builder clearConfig() {
            bitField0_ = (bitField0_ & ~0x00000002);
            config_ = null;
            // The nested builder is disposed and dropped, so the next access starts again from the
            // plain-field path.
            if (configBuilder_ != null) {
                configBuilder_.dispose();
                configBuilder_ = null;
            }
            onChanged();
            return this;
        }

        /**
         * optional .VideoConfig config = 2;
         */
        public VideoConfig.Builder getConfigBuilder() {
            // Asking for the nested builder marks config as present right away, even if the caller
            // never changes it.
            bitField0_ |= 0x00000002;
            onChanged();
            return (VideoConfig.Builder) getConfigFieldBuilder().getBuilder();
        }

        /**
         * optional .VideoConfig config = 2;
         */
        @Override
        public VideoConfigOrBuilder getConfigOrBuilder() {
            if (configBuilder_ != null) {
                // the nested builder while one exists, else the message it holds
                Object builder = configBuilder_.getMessageOrBuilder();
                return (VideoConfigOrBuilder) (builder == null ? configBuilder_.getMessage() : builder);
            } else {
                return config_ == null ?
                        VideoConfig.getDefaultInstance() : config_;
            }
        }

        /**
         * optional .VideoConfig config = 2;
         */
        private SingleFieldBuilder
        getConfigFieldBuilder() {
            // The nested builder is seeded with the current config value and reports changes
            // through getParentForChildren.
            if (configBuilder_ == null) {
                configBuilder_ = new SingleFieldBuilder(
                        getConfig(),
                        getParentForChildren(),
                        isClean());
                // config_ is dropped once the builder holds the value, so that configBuilder_ is
                // the only owner of the config.
                config_ = null;
            }
            return configBuilder_;
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return BleMessage.internal_static_VideoRecord_descriptor;
        }

        @Override
        public GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
            GeneratedMessage.FieldAccessorTable table = BleMessage.internal_static_VideoRecord_fieldAccessorTable;
            // Accessors are set up on first use before the table is handed out for reflective
            // field access.
            table.ensureFieldAccessorsInitialized(VideoRecord.class, VideoRecord.Builder.class);
            return table;
        }

        // Construct using VideoRecord.newBuilder()
        private Builder() {

            maybeForceBuilderInitialization();
        }

        private Builder(
                AbstractMessage.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            // When alwaysUseFieldBuilders is on, the nested config builder is created eagerly
            // instead of on first use.
            if (VideoRecord.alwaysUseFieldBuilders) {
                getConfigFieldBuilder();
            }
        }

        @Override
        public Builder clear() {
            // Resets both fields and their presence bits and disposes of any nested builder,
            // leaving the builder equal to a new one.
            super.clear();
            bitField0_ = 0;
            action_ = 0;
            config_ = null;
            if (configBuilder_ != null) {
                configBuilder_.dispose();
                configBuilder_ = null;
            }
            return this;
        }


        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return BleMessage.internal_static_VideoRecord_descriptor;
        }

        @Override
        public VideoRecord getDefaultInstanceForType() {
            return VideoRecord.getDefaultInstance();
        }

        @Override
        public VideoRecord build() {
            // Refuses to return a message without the required action, or with an invalid config,
            // and throws an UninitializedMessageException instead; buildPartial skips this check.
            VideoRecord result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public VideoRecord buildPartial() {
            VideoRecord result = new VideoRecord(this);
            // With no bits set, buildPartial0 is skipped and the new message keeps its defaults:
            // action 0, no config, bits 0.
            if (bitField0_ != 0) {
                buildPartial0(result);
            }
            onBuilt();
            return result;
        }

        private void buildPartial0(VideoRecord result) {
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) != 0)) {
                result.action_ = action_;
                to_bitField0_ |= 0x00000001;
            }
            if (((from_bitField0_ & 0x00000002) != 0)) {
                // The config is taken from the nested builder when one exists, because config_ is
                // null in that state.
                result.config_ = configBuilder_ == null
                        ? config_
                        : (VideoConfig) configBuilder_.build();
                to_bitField0_ |= 0x00000002;
            }
            // The bits are OR-ed into the result, so only fields that were present become present
            // in the built message.
            result.bitField0_ |= to_bitField0_;
        }

        @Override
        public Builder mergeFrom(Message other) {
            // Another VideoRecord takes the typed field-by-field merge; any other message goes
            // through the generic merge of the superclass.
            if (other instanceof VideoRecord) {
                return mergeFrom((VideoRecord) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(VideoRecord other) {
            // Merging the empty default instance changes nothing, so it returns at once.
            if (other == VideoRecord.getDefaultInstance()) return this;
            if (other.hasAction()) {
                // A present action in other replaces this builder's action; an absent one leaves
                // it unchanged.
                setAction(other.getAction());
            }
            if (other.hasConfig()) {
                // A present config is merged rather than replaced, so fields already set in this
                // builder's config survive unless other sets them.
                mergeConfig(other.getConfig());
            }
            // Unknown fields are merged as well, so values this message type cannot read are not
            // dropped.
            this.mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            if (!hasAction()) {
                return false;
            }
            if (hasConfig()) {
                if (!getConfig().isInitialized()) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) {
            try {
                // A null registry is rejected before any bytes are read.
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    while (!done) {
                        // A tag combines field number and wire type as number times 8 plus type;
                        // readTag returns 0 at the end of input, which ends the loop.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 8 is field 1 with varint type 0: 1×8+0.
                            case 8: {
                                int tmpRaw = input.readEnum();
                                VideoRecord.VideoAction tmpValue =
                                        VideoRecord.VideoAction.forNumber(tmpRaw);
                                // An action number with no constant, for example 5, is kept as an
                                // unknown varint field 1; action_ and its bit stay unchanged, so
                                // hasAction remains false unless an earlier value was read.
                                if (tmpValue == null) {
                                    mergeUnknownVarintField(1, tmpRaw);
                                } else {
                                    action_ = tmpRaw;
                                    bitField0_ |= 0x00000001;
                                }
                                break;
                            } // case 8
                            // Tag 18 is field 2, length-delimited: 2×8+2. The bytes are read into
                            // the nested config builder, so a repeated field 2 merges into the
                            // earlier value instead of replacing it.
                            case 18: {
                                input.readMessage(
                                        getConfigFieldBuilder().getBuilder(),
                                        extensionRegistry);
                                bitField0_ |= 0x00000002;
                                break;
                            } // case 18
                            default: {
                                // Unrecognised tags are stored as unknown fields; a false result,
                                // returned for an end-group tag, stops the loop.
                                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                            } // default:
                        } // switch (tag)
                    } // while (!done)
                } catch (Exception e) {
                    // the parser throws its checked exceptions without declaring them
                    if (e instanceof InvalidProtocolBufferException) {
                        // unwrapIOException hands back the underlying IOException when the
                        // protobuf exception wraps one, so stream errors reach the caller as they
                        // were raised.
                        throw ((InvalidProtocolBufferException) e).unwrapIOException();
                    }
                    throw e;
                } finally {
                    // Listeners are notified even when parsing fails, because fields read before
                    // the error have already been stored.
                    onChanged();
                } // finally
                return this;
            } catch (Throwable e) {
                // Every Throwable leaves through sneakyThrow, which lets the method throw checked
                // exceptions without declaring them.
                throw sneakyThrow(e);
            }
        }

        // rethrows a checked exception without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The unchecked cast to T is erased at run time, so the original exception is thrown
            // unchanged; the RuntimeException return type only lets callers write throw
            // sneakyThrow(e).
            throw (T) thrown;
        }
    }

    /**
     * The shared empty message: no fields set, action 0. toBuilder, mergeFrom and
     * getDefaultInstance use it as the identity of the empty value.
     */
    private static final VideoRecord DEFAULT_INSTANCE;

    static {
        // The runtime version check runs before DEFAULT_INSTANCE is created, so a protobuf runtime
        // that does not match what this class expects fails while the class is loading.
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", VideoRecord.class.getName());
        DEFAULT_INSTANCE = new VideoRecord();
    }

    public static VideoRecord
    getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Parses by running a Builder's mergeFrom and returning buildPartial, so it does not itself
     * check that the required action is present.
     */
    private static final Parser PARSER = new AbstractParser() {
        @Override
        public VideoRecord parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) {
            try {
                // A new builder is used for each parse, so concurrent parses share no state.
                Builder builder = newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (UninitializedMessageException e) {
                    // A missing required field is reported as an InvalidProtocolBufferException,
                    // the type that parse callers expect.
                    InvalidProtocolBufferException exception = e.asInvalidProtocolBufferException();
                    builder.buildPartial();
                    throw exception;
                } catch (Exception e) {
                    // mergeFrom throws its checked exceptions without declaring them
                    if (e instanceof InvalidProtocolBufferException) {
                        builder.buildPartial();
                        throw e;
                    }
                    // Plain IOExceptions are wrapped in InvalidProtocolBufferException, keeping
                    // the message and the cause.
                    if (e instanceof IOException) {
                        InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e.getMessage(), (IOException) e);
                        builder.buildPartial();
                        throw exception;
                    }
                    throw e;
                }
                // buildPartial is used instead of build, so a message missing the required action
                // is still returned from this method.
                return builder.buildPartial();
            } catch (Throwable e) {
                throw sneakyThrow(e);
            }
        }

        // rethrows a checked exception without declaring it
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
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
    public VideoRecord getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Protobuf enum {@code VideoRecord.VideoAction}
     */
    public enum VideoAction
            implements ProtocolMessageEnum {
        /**
         * <code>StopRecord = 0;</code>
         */
        StopRecord(0),
        /**
         * <code>StartRecord = 1;</code>
         */
        StartRecord(1),
        ;

        /**
         * <code>StopRecord = 0;</code>
         */
        public static final int StopRecord_VALUE = 0;
        /**
         * <code>StartRecord = 1;</code>
         */
        public static final int StartRecord_VALUE = 1;

        static {
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", VideoAction.class.getName());
        }

        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static VideoAction valueOf(int value) {
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static VideoAction forNumber(int value) {
            // Maps a wire number to its constant: 0 gives StopRecord, 1 gives StartRecord, and any
            // other number gives null, which callers handle as an unknown value.
            switch (value) {
                case 0:
                    return StopRecord;
                case 1:
                    return StartRecord;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap
        internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap internalValueMap =
                new Internal.EnumLiteMap() {
                    @Override
                    public VideoAction findValueByNumber(int number) {
                        return VideoAction.forNumber(number);
                    }
                };

        public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            // Relies on the declaration order of the constants matching the order of values in the
            // descriptor, since ordinal is used as the index.
            return getDescriptor().getValues().get(ordinal());
        }

        public final Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor
        getDescriptor() {
            // VideoAction is looked up as the first enum type nested in VideoRecord's descriptor.
            return VideoRecord.getDescriptor().getEnumTypes().get(0);
        }

        /**
         * values() is cached once, because each call to it copies the array.
         */
        private static final VideoAction[] VALUES = values();

        public static VideoAction valueOf(
                Descriptors.EnumValueDescriptor desc) {
            // A descriptor from another enum type is handed to throwIllegalArgument rather than
            // used as an index.
            if (desc.getType() != getDescriptor()) {
                kotlin.jvm.internal.Intrinsics.throwIllegalArgument(
                        "EnumValueDescriptor is not for this type.");
                return null;
            }
            // The descriptor's index selects the constant by declaration position, for example
            // index 1 gives StartRecord.
            return VALUES[desc.getIndex()];
        }

        /**
         * The wire number of each constant, returned by getNumber.
         */
        private final int value;

        private VideoAction(int value) {
            this.value = value;
        }
    }

    private VideoRecord(
            GeneratedMessage.Builder builder) {
        // Only the base state is set up here; the field values are copied afterwards by
        // buildPartial0.
        super(builder);
    }

    private VideoRecord() {
        // Used only for DEFAULT_INSTANCE; fields start unset, with action 0 and no config.
        action_ = 0;
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return BleMessage.internal_static_VideoRecord_descriptor;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Same lazily prepared accessor table as the one the Builder uses, set up before
        // reflective access.
        GeneratedMessage.FieldAccessorTable table = BleMessage.internal_static_VideoRecord_fieldAccessorTable;
        table.ensureFieldAccessorsInitialized(VideoRecord.class, VideoRecord.Builder.class);
        return table;
    }
}
