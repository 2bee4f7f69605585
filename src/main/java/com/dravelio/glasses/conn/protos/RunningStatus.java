/*
 * Holds fourteen boolean status flags as a protocol buffers message, with each flag's presence
 * tracked separately from its value in the bit mask bitField0_. Incoming bytes reach the Builder's
 * stream mergeFrom through PARSER or the static parse methods, and each recognised tag there
 * stores a value and sets its presence bit. buildPartial0 then copies only the present fields and
 * their bits into a new RunningStatus, and writeTo serializes those same present fields back out
 * in field-number order. Fields 1 through 11 must all be present for isInitialized, and so for
 * build, to succeed, while fields 12 to 14 may be left out. The descriptor and reflection accessor
 * table both come from BleMessage.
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
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Descriptors;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import app.common.FileExistenceChecker;

/**
 * Instances hold their flags in fields that only the Builder's buildPartial0 writes while a
 * message is being built, so the memoized size, hash and initialization answers stay valid
 * afterwards.
 */
public final class RunningStatus extends GeneratedMessage implements RunningStatusOrBuilder {

    private static final long serialVersionUID = 0L;
    /**
     * Presence mask in which field number n uses bit 1 << (n - 1): takePicture (1) is bit 1,
     * fileSync (5) is 16 and aiTranslate (14) is 8192; a zero bit means the field was never set,
     * whatever its stored value.
     */
    private int bitField0_;
    /**
     * Each field number also fixes its wire tag as number << 3 with varint wire type 0, so field 1
     * is tag 8 and field 14 is tag 112; the Builder's mergeFrom switch depends on that mapping.
     */
    public static final int TAKE_PICTURE_FIELD_NUMBER = 1;
    /**
     * An absent field keeps false here, so the getters cannot tell "unset" from "set to false";
     * callers must use the matching has method for that.
     */
    private boolean takePicture_ = false;
    public static final int AI_VISUAL_FIELD_NUMBER = 2;
    private boolean aiVisual_ = false;
    public static final int AUDIO_RECORDING_FIELD_NUMBER = 3;
    private boolean audioRecording_ = false;
    public static final int VIDEO_RECORDING_FIELD_NUMBER = 4;
    private boolean videoRecording_ = false;
    public static final int FILE_SYNC_FIELD_NUMBER = 5;
    private boolean fileSync_ = false;
    public static final int LIVING_MODE_FIELD_NUMBER = 6;
    private boolean livingMode_ = false;
    public static final int SLAVE_ACTIVE_FIELD_NUMBER = 7;
    private boolean slaveActive_ = false;
    public static final int SIMU_INTERPRETATION_FIELD_NUMBER = 8;
    private boolean simuInterpretation_ = false;
    public static final int AI_DIALOGUE_FIELD_NUMBER = 9;
    private boolean aiDialogue_ = false;
    public static final int SLAVE_OTA_FIELD_NUMBER = 10;
    private boolean slaveOta_ = false;
    public static final int JIELI_OTA_FIELD_NUMBER = 11;
    private boolean jieliOta_ = false;
    public static final int FILE_DELETE_FIELD_NUMBER = 12;
    private boolean fileDelete_ = false;
    public static final int STA_LIVE_FIELD_NUMBER = 13;
    private boolean staLive_ = false;
    public static final int AI_TRANSLATE_FIELD_NUMBER = 14;
    private boolean aiTranslate_ = false;
    /**
     * Caches the answer of isInitialized: -1 means not yet computed, 0 means a required field is
     * missing, 1 means all required fields are present.
     */
    private byte memoizedIsInitialized = -1;

    static {
        // Checks the linked protobuf runtime against the version numbers written here before
        // anything else in the class is set up, so a mismatched runtime stops class
        // initialization.
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", RunningStatus.class.getName());
        // The shared empty instance is built with the no-argument constructor, so every presence
        // bit is zero and every flag false; newBuilder and the parser below start from it.
        DEFAULT_INSTANCE = new RunningStatus();
        // Single shared parser; parsePartialFrom itself does not reject missing required fields,
        // but the library's AbstractParser.parseFrom entry points check isInitialized on the
        // result and throw when any of fields 1 to 11 is absent.
        PARSER = new AbstractParser() {
            @Override
            public RunningStatus parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                // Starts from an empty builder obtained through DEFAULT_INSTANCE, so parsing never
                // inherits state from an earlier call.
                Builder builder = RunningStatus.newBuilder();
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
                    InvalidProtocolBufferException invalid = new InvalidProtocolBufferException(e.getMessage(), e);
                    builder.buildPartial();
                    throw invalid;
                }
                // Returns the message even when required flags are missing; the initialization
                // check is left to the caller or to the library parse method.
                return builder.buildPartial();
            }
        };
    }

    /**
     * Only the base-class state, such as unknown fields, comes from the builder here; the flag
     * values and presence bits are copied afterwards by buildPartial0.
     */
    private RunningStatus(GeneratedMessage.Builder builder) {
        super(builder);
    }

    /**
     * Used only for DEFAULT_INSTANCE, leaving bitField0_ at 0 and all flags false.
     */
    private RunningStatus() {
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return BleMessage.internal_static_RunningStatus_descriptor;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // The accessor table is shared with BleMessage and is made ready on each call, which lets
        // reflection-based code read and write these fields by descriptor.
        GeneratedMessage.FieldAccessorTable fieldAccessorTable = BleMessage.internal_static_RunningStatus_fieldAccessorTable;
        fieldAccessorTable.ensureFieldAccessorsInitialized(RunningStatus.class, Builder.class);
        return fieldAccessorTable;
    }

    @Override
    public boolean hasTakePicture() {
        // Field 1 maps to mask 1; the has methods below follow the same pattern with the mask
        // doubling per field number.
        return (bitField0_ & 1) != 0;
    }

    @Override
    public boolean getTakePicture() {
        // Returns false when the field is absent, the same as an explicit false.
        return takePicture_;
    }

    @Override
    public boolean hasAiVisual() {
        // Field 2 maps to mask 2, that is 1 << (2 - 1).
        return (bitField0_ & 2) != 0;
    }

    @Override
    public boolean getAiVisual() {
        return aiVisual_;
    }

    @Override
    public boolean hasAudioRecording() {
        return (bitField0_ & 4) != 0;
    }

    @Override
    public boolean getAudioRecording() {
        return audioRecording_;
    }

    @Override
    public boolean hasVideoRecording() {
        return (bitField0_ & 8) != 0;
    }

    @Override
    public boolean getVideoRecording() {
        return videoRecording_;
    }

    @Override
    public boolean hasFileSync() {
        return (bitField0_ & 16) != 0;
    }

    @Override
    public boolean getFileSync() {
        return fileSync_;
    }

    @Override
    public boolean hasLivingMode() {
        return (bitField0_ & 32) != 0;
    }

    @Override
    public boolean getLivingMode() {
        return livingMode_;
    }

    @Override
    public boolean hasSlaveActive() {
        return (bitField0_ & 64) != 0;
    }

    @Override
    public boolean getSlaveActive() {
        return slaveActive_;
    }

    @Override
    public boolean hasSimuInterpretation() {
        return (bitField0_ & 128) != 0;
    }

    @Override
    public boolean getSimuInterpretation() {
        return simuInterpretation_;
    }

    @Override
    public boolean hasAiDialogue() {
        return (bitField0_ & 256) != 0;
    }

    @Override
    public boolean getAiDialogue() {
        return aiDialogue_;
    }

    @Override
    public boolean hasSlaveOta() {
        return (bitField0_ & 512) != 0;
    }

    @Override
    public boolean getSlaveOta() {
        return slaveOta_;
    }

    @Override
    public boolean hasJieliOta() {
        // Field 11 uses mask 1024; it is the last field isInitialized requires.
        return (bitField0_ & 1024) != 0;
    }

    @Override
    public boolean getJieliOta() {
        return jieliOta_;
    }

    @Override
    public boolean hasFileDelete() {
        // Field 12 uses mask 2048; from here on the fields are optional for isInitialized.
        return (bitField0_ & 2048) != 0;
    }

    @Override
    public boolean getFileDelete() {
        return fileDelete_;
    }

    @Override
    public boolean hasStaLive() {
        return (bitField0_ & 4096) != 0;
    }

    @Override
    public boolean getStaLive() {
        return staLive_;
    }

    @Override
    public boolean hasAiTranslate() {
        // Field 14 uses mask 8192, which is 1 << 13, the highest bit this message uses.
        return (bitField0_ & 8192) != 0;
    }

    @Override
    public boolean getAiTranslate() {
        return aiTranslate_;
    }

    @Override
    public final boolean isInitialized() {
        // The message never changes after it is built, so a cached 0 or 1 can be returned without
        // rechecking the mask.
        byte b = memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        // Required fields 1 to 10 are checked in order and the first absent one fixes the cached
        // answer at 0; for example, a message lacking only slaveOta fails at the tenth check.
        if (!hasTakePicture()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasAiVisual()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasAudioRecording()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasVideoRecording()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasFileSync()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasLivingMode()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasSlaveActive()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasSimuInterpretation()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasAiDialogue()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasSlaveOta()) {
            memoizedIsInitialized = 0;
            return false;
        }
        // The final required field, field 11, decides the result once fields 1 to 10 are known to
        // be present; fields 12, 13 and 14 are never examined.
        if (hasJieliOta()) {
            memoizedIsInitialized = 1;
            return true;
        }
        memoizedIsInitialized = 0;
        return false;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Writes only the fields whose presence bit is set, in ascending field number, so a flag
        // explicitly set to false is still written while an unset one is skipped.
        if ((bitField0_ & 1) != 0) {
            output.writeBool(1, takePicture_);
        }
        if ((bitField0_ & 2) != 0) {
            output.writeBool(2, aiVisual_);
        }
        if ((bitField0_ & 4) != 0) {
            output.writeBool(3, audioRecording_);
        }
        if ((bitField0_ & 8) != 0) {
            output.writeBool(4, videoRecording_);
        }
        if ((bitField0_ & 16) != 0) {
            output.writeBool(5, fileSync_);
        }
        if ((bitField0_ & 32) != 0) {
            output.writeBool(6, livingMode_);
        }
        if ((bitField0_ & 64) != 0) {
            output.writeBool(7, slaveActive_);
        }
        if ((bitField0_ & 128) != 0) {
            output.writeBool(8, simuInterpretation_);
        }
        if ((bitField0_ & 256) != 0) {
            output.writeBool(9, aiDialogue_);
        }
        if ((bitField0_ & 512) != 0) {
            output.writeBool(10, slaveOta_);
        }
        if ((bitField0_ & 1024) != 0) {
            output.writeBool(11, jieliOta_);
        }
        if ((bitField0_ & 2048) != 0) {
            output.writeBool(12, fileDelete_);
        }
        if ((bitField0_ & 4096) != 0) {
            output.writeBool(13, staLive_);
        }
        if ((bitField0_ & 8192) != 0) {
            output.writeBool(14, aiTranslate_);
        }
        // Unknown fields kept from parsing are appended after the known ones, so data from fields
        // this class does not know survives a parse-and-write round trip.
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 marks a size not yet computed; a built message cannot change, so the first result is
        // reused.
        int memoizedSize = this.memoizedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        // Passing true instead of the stored value is harmless because a bool always encodes as
        // one varint byte; each present field costs one tag byte plus one value byte, so all
        // fourteen present gives 28 bytes before unknown fields.
        int computeBoolSize = (bitField0_ & 1) != 0 ? CodedOutputStream.computeBoolSize(1, true) + 0 : 0;
        if ((bitField0_ & 2) != 0) {
            computeBoolSize += CodedOutputStream.computeBoolSize(2, true);
        }
        if ((bitField0_ & 4) != 0) {
            computeBoolSize += CodedOutputStream.computeBoolSize(3, true);
        }
        if ((bitField0_ & 8) != 0) {
            computeBoolSize += CodedOutputStream.computeBoolSize(4, true);
        }
        if ((bitField0_ & 16) != 0) {
            computeBoolSize += CodedOutputStream.computeBoolSize(5, true);
        }
        if ((bitField0_ & 32) != 0) {
            computeBoolSize += CodedOutputStream.computeBoolSize(6, true);
        }
        if ((bitField0_ & 64) != 0) {
            computeBoolSize += CodedOutputStream.computeBoolSize(7, true);
        }
        if ((bitField0_ & 128) != 0) {
            computeBoolSize += CodedOutputStream.computeBoolSize(8, true);
        }
        if ((bitField0_ & 256) != 0) {
            computeBoolSize += CodedOutputStream.computeBoolSize(9, true);
        }
        if ((bitField0_ & 512) != 0) {
            computeBoolSize += CodedOutputStream.computeBoolSize(10, true);
        }
        if ((bitField0_ & 1024) != 0) {
            computeBoolSize += CodedOutputStream.computeBoolSize(11, true);
        }
        if ((bitField0_ & 2048) != 0) {
            computeBoolSize += CodedOutputStream.computeBoolSize(12, true);
        }
        if ((bitField0_ & 4096) != 0) {
            computeBoolSize += CodedOutputStream.computeBoolSize(13, true);
        }
        if ((bitField0_ & 8192) != 0) {
            computeBoolSize += CodedOutputStream.computeBoolSize(14, true);
        }
        // Adds the unknown fields' encoded size and caches the total for later calls and for
        // writeTo's callers.
        int serializedSize = computeBoolSize + getUnknownFields().getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public boolean equals(final Object obj) {
        // Identity short-cut; any other type is handed to the superclass comparison rather than
        // being rejected outright.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RunningStatus)) {
            return super.equals(obj);
        }
        RunningStatus other = (RunningStatus) obj;
        // Presence must match field by field, so a message with takePicture explicitly set to
        // false differs from one where it is unset, even though both getters return false.
        if (hasTakePicture() != other.hasTakePicture()) {
            return false;
        }
        // Each step compares the previous field's value, only when it is present, and then the
        // next field's presence, chaining all fourteen fields.
        if ((hasTakePicture() && getTakePicture() != other.getTakePicture()) || hasAiVisual() != other.hasAiVisual()) {
            return false;
        }
        if ((hasAiVisual() && getAiVisual() != other.getAiVisual()) || hasAudioRecording() != other.hasAudioRecording()) {
            return false;
        }
        if ((hasAudioRecording() && getAudioRecording() != other.getAudioRecording()) || hasVideoRecording() != other.hasVideoRecording()) {
            return false;
        }
        if ((hasVideoRecording() && getVideoRecording() != other.getVideoRecording()) || hasFileSync() != other.hasFileSync()) {
            return false;
        }
        if ((hasFileSync() && getFileSync() != other.getFileSync()) || hasLivingMode() != other.hasLivingMode()) {
            return false;
        }
        if ((hasLivingMode() && getLivingMode() != other.getLivingMode()) || hasSlaveActive() != other.hasSlaveActive()) {
            return false;
        }
        if ((hasSlaveActive() && getSlaveActive() != other.getSlaveActive()) || hasSimuInterpretation() != other.hasSimuInterpretation()) {
            return false;
        }
        if ((hasSimuInterpretation() && getSimuInterpretation() != other.getSimuInterpretation()) || hasAiDialogue() != other.hasAiDialogue()) {
            return false;
        }
        if ((hasAiDialogue() && getAiDialogue() != other.getAiDialogue()) || hasSlaveOta() != other.hasSlaveOta()) {
            return false;
        }
        if ((hasSlaveOta() && getSlaveOta() != other.getSlaveOta()) || hasJieliOta() != other.hasJieliOta()) {
            return false;
        }
        if ((hasJieliOta() && getJieliOta() != other.getJieliOta()) || hasFileDelete() != other.hasFileDelete()) {
            return false;
        }
        if ((hasFileDelete() && getFileDelete() != other.getFileDelete()) || hasStaLive() != other.hasStaLive()) {
            return false;
        }
        if ((hasStaLive() && getStaLive() != other.getStaLive()) || hasAiTranslate() != other.hasAiTranslate()) {
            return false;
        }
        // Finishes with the value of field 14 and then the unknown fields, which must also be
        // equal for the messages to match.
        if (!(!hasAiTranslate() || getAiTranslate() == other.getAiTranslate()) || !getUnknownFields().equals(other.getUnknownFields())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 0 means not yet computed, so a hash that happens to come out as 0 is recomputed on every
        // call.
        int memoizedHashCode = this.memoizedHashCode;
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Seeds the hash from the message descriptor so messages of different types with the same
        // flags tend to hash apart.
        int hashCode = getDescriptor().hashCode() + 779;
        if (hasTakePicture()) {
            // For each present field the running hash passes through FileExistenceChecker.mixHash
            // with 37, the field number and 53, then adds Internal.hashBoolean of the value;
            // absent fields leave the hash untouched, which matches equals ignoring absent values.
            hashCode = FileExistenceChecker.mixHash(hashCode, 37, 1, 53) + Internal.hashBoolean(getTakePicture());
        }
        if (hasAiVisual()) {
            hashCode = FileExistenceChecker.mixHash(hashCode, 37, 2, 53) + Internal.hashBoolean(getAiVisual());
        }
        if (hasAudioRecording()) {
            hashCode = FileExistenceChecker.mixHash(hashCode, 37, 3, 53) + Internal.hashBoolean(getAudioRecording());
        }
        if (hasVideoRecording()) {
            hashCode = FileExistenceChecker.mixHash(hashCode, 37, 4, 53) + Internal.hashBoolean(getVideoRecording());
        }
        if (hasFileSync()) {
            hashCode = FileExistenceChecker.mixHash(hashCode, 37, 5, 53) + Internal.hashBoolean(getFileSync());
        }
        if (hasLivingMode()) {
            hashCode = FileExistenceChecker.mixHash(hashCode, 37, 6, 53) + Internal.hashBoolean(getLivingMode());
        }
        if (hasSlaveActive()) {
            hashCode = FileExistenceChecker.mixHash(hashCode, 37, 7, 53) + Internal.hashBoolean(getSlaveActive());
        }
        if (hasSimuInterpretation()) {
            hashCode = FileExistenceChecker.mixHash(hashCode, 37, 8, 53) + Internal.hashBoolean(getSimuInterpretation());
        }
        if (hasAiDialogue()) {
            hashCode = FileExistenceChecker.mixHash(hashCode, 37, 9, 53) + Internal.hashBoolean(getAiDialogue());
        }
        if (hasSlaveOta()) {
            hashCode = FileExistenceChecker.mixHash(hashCode, 37, 10, 53) + Internal.hashBoolean(getSlaveOta());
        }
        if (hasJieliOta()) {
            hashCode = FileExistenceChecker.mixHash(hashCode, 37, 11, 53) + Internal.hashBoolean(getJieliOta());
        }
        if (hasFileDelete()) {
            hashCode = FileExistenceChecker.mixHash(hashCode, 37, 12, 53) + Internal.hashBoolean(getFileDelete());
        }
        if (hasStaLive()) {
            hashCode = FileExistenceChecker.mixHash(hashCode, 37, 13, 53) + Internal.hashBoolean(getStaLive());
        }
        if (hasAiTranslate()) {
            hashCode = FileExistenceChecker.mixHash(hashCode, 37, 14, 53) + Internal.hashBoolean(getAiTranslate());
        }
        // Unknown fields are folded in last, matching equals, which also compares them.
        int hashCode2 = (hashCode * 29) + getUnknownFields().hashCode();
        this.memoizedHashCode = hashCode2;
        return hashCode2;
    }

    /**
     * Reads the whole stream as one message; I/O failures surface as IOException instead of being
     * wrapped, and missing required fields cause an InvalidProtocolBufferException.
     */
    public static RunningStatus parseFrom(InputStream input) throws IOException {
        return (RunningStatus) GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static RunningStatus parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (RunningStatus) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static RunningStatus parseFrom(CodedInputStream input) throws IOException {
        return (RunningStatus) GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static RunningStatus parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (RunningStatus) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Shared empty instance with no field present; it does not pass isInitialized because fields 1
     * to 11 are absent.
     */
    public static RunningStatus getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser parser() {
        return PARSER;
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    @Override
    public RunningStatus getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // The default instance's toBuilder returns a fresh empty Builder, so every call yields an
        // independent builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(RunningStatus prototype) {
        // Starts empty and copies only the fields present in prototype, together with its unknown
        // fields.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so merging is skipped for it.
        if (this == DEFAULT_INSTANCE) {
            return new Builder();
        }
        Builder builder = new Builder();
        // Copies present fields and unknown fields through the typed mergeFrom, leaving this
        // message unchanged.
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public Builder newBuilderForType(AbstractMessage.BuilderParent parent) {
        // The builder is attached to a parent builder, so its onChanged calls are reported to that
        // parent.
        return new Builder(parent);
    }

    /**
     * Mutable counterpart of the message, using the same field names and the same bit layout in
     * its own bitField0_; build or buildPartial produces a separate RunningStatus that later
     * builder changes do not affect.
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder> implements RunningStatusOrBuilder {
        private int bitField0_;
        private boolean takePicture_;
        private boolean aiVisual_;
        private boolean audioRecording_;
        private boolean videoRecording_;
        private boolean fileSync_;
        private boolean livingMode_;
        private boolean slaveActive_;
        private boolean simuInterpretation_;
        private boolean aiDialogue_;
        private boolean slaveOta_;
        private boolean jieliOta_;
        private boolean fileDelete_;
        private boolean staLive_;
        private boolean aiTranslate_;

        public static final Descriptors.Descriptor getDescriptor() {
            return BleMessage.internal_static_RunningStatus_descriptor;
        }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessage.FieldAccessorTable fieldAccessorTable = BleMessage.internal_static_RunningStatus_fieldAccessorTable;
            fieldAccessorTable.ensureFieldAccessorsInitialized(RunningStatus.class, Builder.class);
            return fieldAccessorTable;
        }

        /**
         * Starts with bitField0_ 0 and all flags false, the same state as DEFAULT_INSTANCE.
         */
        private Builder() {

        }

        private Builder(AbstractMessage.BuilderParent parent) {
            super(parent);

        }

        @Override
        public Builder clear() {
            // The superclass clear drops unknown fields; the lines after it reset presence and
            // values so the builder matches a new one.
            super.clear();
            bitField0_ = 0;
            takePicture_ = false;
            aiVisual_ = false;
            audioRecording_ = false;
            videoRecording_ = false;
            fileSync_ = false;
            livingMode_ = false;
            slaveActive_ = false;
            simuInterpretation_ = false;
            aiDialogue_ = false;
            slaveOta_ = false;
            jieliOta_ = false;
            fileDelete_ = false;
            staLive_ = false;
            aiTranslate_ = false;
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return BleMessage.internal_static_RunningStatus_descriptor;
        }

        @Override
        public RunningStatus getDefaultInstanceForType() {
            return RunningStatus.getDefaultInstance();
        }

        @Override
        public RunningStatus build() {
            // Builds first and then checks, so a builder holding only takePicture fails here with
            // UninitializedMessageException naming the missing required fields.
            RunningStatus result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public RunningStatus buildPartial() {
            RunningStatus result = new RunningStatus(this);
            // When no field was ever set there is nothing to copy, and the new message already
            // matches the empty state.
            if (bitField0_ != 0) {
                buildPartial0(result);
            }
            // Notifies the builder base class that a message was produced from it.
            onBuilt();
            return result;
        }

        /**
         * Copies a field only when its presence bit is set; for example, builder bits 1 | 1024
         * copy takePicture_ and jieliOta_ and give the result mask 1025.
         */
        private void buildPartial0(RunningStatus result) {
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 1) != 0) {
                result.takePicture_ = takePicture_;
                to_bitField0_ |= 1;
            }
            if ((from_bitField0_ & 2) != 0) {
                result.aiVisual_ = aiVisual_;
                to_bitField0_ |= 2;
            }
            if ((from_bitField0_ & 4) != 0) {
                result.audioRecording_ = audioRecording_;
                to_bitField0_ |= 4;
            }
            if ((from_bitField0_ & 8) != 0) {
                result.videoRecording_ = videoRecording_;
                to_bitField0_ |= 8;
            }
            if ((from_bitField0_ & 16) != 0) {
                result.fileSync_ = fileSync_;
                to_bitField0_ |= 16;
            }
            if ((from_bitField0_ & 32) != 0) {
                result.livingMode_ = livingMode_;
                to_bitField0_ |= 32;
            }
            if ((from_bitField0_ & 64) != 0) {
                result.slaveActive_ = slaveActive_;
                to_bitField0_ |= 64;
            }
            if ((from_bitField0_ & 128) != 0) {
                result.simuInterpretation_ = simuInterpretation_;
                to_bitField0_ |= 128;
            }
            if ((from_bitField0_ & 256) != 0) {
                result.aiDialogue_ = aiDialogue_;
                to_bitField0_ |= 256;
            }
            if ((from_bitField0_ & 512) != 0) {
                result.slaveOta_ = slaveOta_;
                to_bitField0_ |= 512;
            }
            if ((from_bitField0_ & 1024) != 0) {
                result.jieliOta_ = jieliOta_;
                to_bitField0_ |= 1024;
            }
            if ((from_bitField0_ & 2048) != 0) {
                result.fileDelete_ = fileDelete_;
                to_bitField0_ |= 2048;
            }
            if ((from_bitField0_ & 4096) != 0) {
                result.staLive_ = staLive_;
                to_bitField0_ |= 4096;
            }
            if ((from_bitField0_ & 8192) != 0) {
                result.aiTranslate_ = aiTranslate_;
                to_bitField0_ |= 8192;
            }
            // The result comes from the builder constructor with a zero mask, so OR-ing here
            // leaves exactly the builder's presence bits.
            result.bitField0_ |= to_bitField0_;
        }

        @Override
        public Builder mergeFrom(Message other) {
            // A RunningStatus uses the typed merge below; any other Message goes through the
            // superclass's descriptor-based merge.
            if (other instanceof RunningStatus) {
                return mergeFrom((RunningStatus) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(RunningStatus other) {
            // Merging the shared empty instance would change nothing, so it returns at once.
            if (other == RunningStatus.getDefaultInstance()) {
                return this;
            }
            // Present fields in other overwrite this builder's values, while fields absent in
            // other leave the builder untouched; a builder with takePicture true stays true unless
            // other has takePicture set, in which case it takes other's value, even false.
            if (other.hasTakePicture()) {
                setTakePicture(other.getTakePicture());
            }
            if (other.hasAiVisual()) {
                setAiVisual(other.getAiVisual());
            }
            if (other.hasAudioRecording()) {
                setAudioRecording(other.getAudioRecording());
            }
            if (other.hasVideoRecording()) {
                setVideoRecording(other.getVideoRecording());
            }
            if (other.hasFileSync()) {
                setFileSync(other.getFileSync());
            }
            if (other.hasLivingMode()) {
                setLivingMode(other.getLivingMode());
            }
            if (other.hasSlaveActive()) {
                setSlaveActive(other.getSlaveActive());
            }
            if (other.hasSimuInterpretation()) {
                setSimuInterpretation(other.getSimuInterpretation());
            }
            if (other.hasAiDialogue()) {
                setAiDialogue(other.getAiDialogue());
            }
            if (other.hasSlaveOta()) {
                setSlaveOta(other.getSlaveOta());
            }
            if (other.hasJieliOta()) {
                setJieliOta(other.getJieliOta());
            }
            if (other.hasFileDelete()) {
                setFileDelete(other.getFileDelete());
            }
            if (other.hasStaLive()) {
                setStaLive(other.getStaLive());
            }
            if (other.hasAiTranslate()) {
                setAiTranslate(other.getAiTranslate());
            }
            // Unknown fields are merged rather than replaced, then one more change notification
            // follows the per-setter ones.
            mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        /**
         * Not memoized, because the builder's fields can change between calls; the required set is
         * the same fields 1 to 11 as the message's check.
         */
        @Override
        public final boolean isInitialized() {
            if (!hasTakePicture()) {
                return false;
            }
            if (!hasAiVisual()) {
                return false;
            }
            if (!hasAudioRecording()) {
                return false;
            }
            if (!hasVideoRecording()) {
                return false;
            }
            if (!hasFileSync()) {
                return false;
            }
            if (!hasLivingMode()) {
                return false;
            }
            if (!hasSlaveActive()) {
                return false;
            }
            if (!hasSimuInterpretation()) {
                return false;
            }
            if (!hasAiDialogue()) {
                return false;
            }
            if (!hasSlaveOta()) {
                return false;
            }
            if (hasJieliOta()) {
                return true;
            }
            return false;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            // Dereferences the registry so a null registry fails with NullPointerException before
            // any input is read.
            extensionRegistry.getClass();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        // readTag returns 0 at the end of input, which is handled by case 0 below.
                        int tag = input.readTag();
                        switch (tag) {
                            case 8:
                                // A field repeated in the input is simply overwritten, so the last
                                // occurrence wins; the presence bit is set even when the value
                                // read is false.
                                takePicture_ = input.readBool();
                                bitField0_ |= 1;
                                continue;
                            case 16:
                                aiVisual_ = input.readBool();
                                bitField0_ |= 2;
                                continue;
                            case 24:
                                audioRecording_ = input.readBool();
                                bitField0_ |= 4;
                                continue;
                            case 32:
                                videoRecording_ = input.readBool();
                                bitField0_ |= 8;
                                continue;
                            case 40:
                                fileSync_ = input.readBool();
                                bitField0_ |= 16;
                                continue;
                            case 48:
                                livingMode_ = input.readBool();
                                bitField0_ |= 32;
                                continue;
                            case 56:
                                slaveActive_ = input.readBool();
                                bitField0_ |= 64;
                                continue;
                            case 64:
                                simuInterpretation_ = input.readBool();
                                bitField0_ |= 128;
                                continue;
                            case 72:
                                aiDialogue_ = input.readBool();
                                bitField0_ |= 256;
                                continue;
                            case 80:
                                slaveOta_ = input.readBool();
                                bitField0_ |= 512;
                                continue;
                            case 88:
                                jieliOta_ = input.readBool();
                                bitField0_ |= 1024;
                                continue;
                            case 96:
                                fileDelete_ = input.readBool();
                                bitField0_ |= 2048;
                                continue;
                            case 104:
                                staLive_ = input.readBool();
                                bitField0_ |= 4096;
                                continue;
                            case 112:
                                aiTranslate_ = input.readBool();
                                bitField0_ |= 8192;
                                continue;
                            // Anything else, including a known field number sent with another wire
                            // type such as tag 10 for field 1, is kept as an unknown field instead
                            // of being read into a flag.
                            default:
                                // parseUnknownField returning false marks an end-group tag, which
                                // ends this message's part of the input.
                                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                    break;
                                } else {
                                    continue;
                                }
                            case 0:
                                done = true;
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Rethrows the underlying IOException when the parse exception only wraps
                        // one, so callers see the original I/O failure.
                        throw e.unwrapIOException();
                    }
                } catch (Throwable t) {
                    // Fields read before the failure stay set in the builder; the notification
                    // still runs so listeners see that partial state before the exception
                    // propagates.
                    onChanged();
                    throw t;
                }
            }
            onChanged();
            return this;
        }

        @Override
        public boolean hasTakePicture() {
            return (bitField0_ & 1) != 0;
        }

        @Override
        public boolean getTakePicture() {
            return takePicture_;
        }

        public Builder setTakePicture(boolean value) {
            // Setting any value, false included, marks the field present, so it will be serialized
            // and will count toward isInitialized.
            takePicture_ = value;
            bitField0_ |= 1;
            onChanged();
            return this;
        }

        public Builder clearTakePicture() {
            // -2 is the complement of 1, clearing only field 1's presence bit; each clear method
            // below uses the complement of its own mask in the same way.
            bitField0_ &= -2;
            takePicture_ = false;
            onChanged();
            return this;
        }

        @Override
        public boolean hasAiVisual() {
            return (bitField0_ & 2) != 0;
        }

        @Override
        public boolean getAiVisual() {
            return aiVisual_;
        }

        public Builder setAiVisual(boolean value) {
            aiVisual_ = value;
            bitField0_ |= 2;
            onChanged();
            return this;
        }

        public Builder clearAiVisual() {
            bitField0_ &= -3;
            aiVisual_ = false;
            onChanged();
            return this;
        }

        @Override
        public boolean hasAudioRecording() {
            return (bitField0_ & 4) != 0;
        }

        @Override
        public boolean getAudioRecording() {
            return audioRecording_;
        }

        public Builder setAudioRecording(boolean value) {
            audioRecording_ = value;
            bitField0_ |= 4;
            onChanged();
            return this;
        }

        public Builder clearAudioRecording() {
            bitField0_ &= -5;
            audioRecording_ = false;
            onChanged();
            return this;
        }

        @Override
        public boolean hasVideoRecording() {
            return (bitField0_ & 8) != 0;
        }

        @Override
        public boolean getVideoRecording() {
            return videoRecording_;
        }

        public Builder setVideoRecording(boolean value) {
            videoRecording_ = value;
            bitField0_ |= 8;
            onChanged();
            return this;
        }

        public Builder clearVideoRecording() {
            bitField0_ &= -9;
            videoRecording_ = false;
            onChanged();
            return this;
        }

        @Override
        public boolean hasFileSync() {
            return (bitField0_ & 16) != 0;
        }

        @Override
        public boolean getFileSync() {
            return fileSync_;
        }

        public Builder setFileSync(boolean value) {
            fileSync_ = value;
            bitField0_ |= 16;
            onChanged();
            return this;
        }

        public Builder clearFileSync() {
            bitField0_ &= -17;
            fileSync_ = false;
            onChanged();
            return this;
        }

        @Override
        public boolean hasLivingMode() {
            return (bitField0_ & 32) != 0;
        }

        @Override
        public boolean getLivingMode() {
            return livingMode_;
        }

        public Builder setLivingMode(boolean value) {
            livingMode_ = value;
            bitField0_ |= 32;
            onChanged();
            return this;
        }

        public Builder clearLivingMode() {
            bitField0_ &= -33;
            livingMode_ = false;
            onChanged();
            return this;
        }

        @Override
        public boolean hasSlaveActive() {
            return (bitField0_ & 64) != 0;
        }

        @Override
        public boolean getSlaveActive() {
            return slaveActive_;
        }

        public Builder setSlaveActive(boolean value) {
            slaveActive_ = value;
            bitField0_ |= 64;
            onChanged();
            return this;
        }

        public Builder clearSlaveActive() {
            bitField0_ &= -65;
            slaveActive_ = false;
            onChanged();
            return this;
        }

        @Override
        public boolean hasSimuInterpretation() {
            return (bitField0_ & 128) != 0;
        }

        @Override
        public boolean getSimuInterpretation() {
            return simuInterpretation_;
        }

        public Builder setSimuInterpretation(boolean value) {
            simuInterpretation_ = value;
            bitField0_ |= 128;
            onChanged();
            return this;
        }

        public Builder clearSimuInterpretation() {
            bitField0_ &= -129;
            simuInterpretation_ = false;
            onChanged();
            return this;
        }

        @Override
        public boolean hasAiDialogue() {
            return (bitField0_ & 256) != 0;
        }

        @Override
        public boolean getAiDialogue() {
            return aiDialogue_;
        }

        public Builder setAiDialogue(boolean value) {
            aiDialogue_ = value;
            bitField0_ |= 256;
            onChanged();
            return this;
        }

        public Builder clearAiDialogue() {
            bitField0_ &= -257;
            aiDialogue_ = false;
            onChanged();
            return this;
        }

        @Override
        public boolean hasSlaveOta() {
            return (bitField0_ & 512) != 0;
        }

        @Override
        public boolean getSlaveOta() {
            return slaveOta_;
        }

        public Builder setSlaveOta(boolean value) {
            slaveOta_ = value;
            bitField0_ |= 512;
            onChanged();
            return this;
        }

        public Builder clearSlaveOta() {
            bitField0_ &= -513;
            slaveOta_ = false;
            onChanged();
            return this;
        }

        @Override
        public boolean hasJieliOta() {
            return (bitField0_ & 1024) != 0;
        }

        @Override
        public boolean getJieliOta() {
            return jieliOta_;
        }

        public Builder setJieliOta(boolean value) {
            jieliOta_ = value;
            bitField0_ |= 1024;
            onChanged();
            return this;
        }

        public Builder clearJieliOta() {
            // -1025 clears field 11's bit; because field 11 is required, build fails after this
            // until setJieliOta is called again.
            bitField0_ &= -1025;
            jieliOta_ = false;
            onChanged();
            return this;
        }

        @Override
        public boolean hasFileDelete() {
            return (bitField0_ & 2048) != 0;
        }

        @Override
        public boolean getFileDelete() {
            return fileDelete_;
        }

        public Builder setFileDelete(boolean value) {
            fileDelete_ = value;
            bitField0_ |= 2048;
            onChanged();
            return this;
        }

        public Builder clearFileDelete() {
            // Clearing field 12, 13 or 14 does not affect isInitialized, since those fields are
            // not required.
            bitField0_ &= -2049;
            fileDelete_ = false;
            onChanged();
            return this;
        }

        @Override
        public boolean hasStaLive() {
            return (bitField0_ & 4096) != 0;
        }

        @Override
        public boolean getStaLive() {
            return staLive_;
        }

        public Builder setStaLive(boolean value) {
            staLive_ = value;
            bitField0_ |= 4096;
            onChanged();
            return this;
        }

        public Builder clearStaLive() {
            bitField0_ &= -4097;
            staLive_ = false;
            onChanged();
            return this;
        }

        @Override
        public boolean hasAiTranslate() {
            return (bitField0_ & 8192) != 0;
        }

        @Override
        public boolean getAiTranslate() {
            return aiTranslate_;
        }

        public Builder setAiTranslate(boolean value) {
            aiTranslate_ = value;
            bitField0_ |= 8192;
            onChanged();
            return this;
        }

        public Builder clearAiTranslate() {
            bitField0_ &= -8193;
            aiTranslate_ = false;
            onChanged();
            return this;
        }
    }

    public static RunningStatus parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        // The library parseFrom checks the result, so input lacking any of fields 1 to 11 throws
        // InvalidProtocolBufferException instead of returning a partial message.
        return (RunningStatus) PARSER.parseFrom(data);
    }

    public static RunningStatus parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RunningStatus) PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Same parse and required-field check as the other overloads, reading from the ByteString's
     * bytes.
     */
    public static RunningStatus parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (RunningStatus) PARSER.parseFrom(data);
    }

    public static RunningStatus parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RunningStatus) PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Parses the entire array as one message; trailing bytes are read as further fields, so a
     * later copy of a field overrides an earlier one.
     */
    public static RunningStatus parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (RunningStatus) PARSER.parseFrom(data);
    }

    /**
     * The registry is passed through unchanged, but this message declares no extension ranges, so
     * its contents do not change how the known fields are read.
     */
    public static RunningStatus parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RunningStatus) PARSER.parseFrom(data, extensionRegistry);
    }

    public static RunningStatus parseDelimitedFrom(InputStream input) throws IOException {
        // Reads a varint length prefix and then exactly that many bytes, which lets several
        // messages share one stream; by the library's contract it returns null when the stream is
        // already at its end.
        return (RunningStatus) GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
    }

    public static RunningStatus parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (RunningStatus) GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Assigned in the static block at the top of the class before PARSER, and returned by
     * getDefaultInstance and used as the seed for newBuilder.
     */
    private static final RunningStatus DEFAULT_INSTANCE;
    /**
     * Stateless, so the one instance serves every parse call and is also what parser and
     * getParserForType return.
     */
    private static final Parser PARSER;
}
