/*
 * Holds four int32 counters (file, picture, video, audio) as a protobuf message under field
 * numbers 1 to 4, and all four must be present for build() or isInitialized() to succeed. Values
 * are set on the nested Builder, which tracks presence in its own bitField0_ and copies only the
 * present fields into a new message through buildPartial0. Parsing goes through PARSER, which
 * fills a fresh Builder with its tag loop and returns buildPartial(), and every parseFrom and
 * parseDelimitedFrom helper delegates to it. writeTo and getSerializedSize handle only present
 * fields, followed by any unknown fields kept from parsing. The message caches its size, hash code
 * and initialization result, since it does not change after it is built.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import app.common.FileExistenceChecker;

public final class FileCount extends GeneratedMessage implements FileCountOrBuilder {
    /**
     * Each field number sets the tag its field is written under; for example, field 4 as a varint
     * is tag (4 << 3) | 0 = 32, the value mergeFrom matches.
     */
    public static final int AUDIO_COUNT_FIELD_NUMBER = 4;
    public static final int FILE_COUNT_FIELD_NUMBER = 1;
    public static final int PICTURE_COUNT_FIELD_NUMBER = 2;
    public static final int VIDEO_COUNT_FIELD_NUMBER = 3;
    private static final long serialVersionUID = 0;
    private int audioCount_;
    /**
     * Presence bits are 1 for fileCount, 2 for pictureCount, 4 for videoCount and 8 for
     * audioCount. A field is written, hashed and compared only when its bit is set, so an explicit
     * 0 differs from an absent field.
     */
    private int bitField0_;
    private int fileCount_;
    /**
     * Cached result of isInitialized: -1 means not yet computed, 0 means a required field is
     * missing, and 1 means all four are present.
     */
    private byte memoizedIsInitialized;
    private int pictureCount_;
    private int videoCount_;

    static {
        // Runs once at class load and throws if the protobuf runtime on the classpath is not
        // compatible with this generated code, before any instance exists.
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", FileCount.class.getName());
    }

    /**
     * Shared empty message with no presence bits set, so its isInitialized() is false; toBuilder()
     * checks for it by identity to skip copying.
     */
    private static final FileCount DEFAULT_INSTANCE = new FileCount();
    private static final Parser<FileCount> PARSER = new AbstractParser<FileCount>() {
        @Override
        public FileCount parsePartialFrom(CodedInputStream codedReader, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            Builder newBuilder = FileCount.newBuilder();
            try {
                newBuilder.mergeFrom(codedReader, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                newBuilder.buildPartial();
                throw e;
            } catch (UninitializedMessageException e) {
                // Missing required fields are converted to the same exception type that the other
                // two catch blocks throw.
                InvalidProtocolBufferException invalid = e.asInvalidProtocolBufferException();
                newBuilder.buildPartial();
                throw invalid;
            } catch (IOException e) {
                InvalidProtocolBufferException invalid = new InvalidProtocolBufferException(e.getMessage(), e);
                newBuilder.buildPartial();
                throw invalid;
            }
            return newBuilder.buildPartial();
        }
    };

    /**
     * Used by Builder.buildPartial; it starts every value at zero with no bits set, and
     * buildPartial0 then copies in the present values.
     */
    private FileCount(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.fileCount_ = 0;
        this.pictureCount_ = 0;
        this.videoCount_ = 0;
        this.audioCount_ = 0;
        this.memoizedIsInitialized = (byte) -1;
    }

    private FileCount() {
        this.fileCount_ = 0;
        this.pictureCount_ = 0;
        this.videoCount_ = 0;
        this.audioCount_ = 0;
        this.memoizedIsInitialized = (byte) -1;
    }

    public static FileCount getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return BleMessage.internal_static_FileCount_descriptor;
    }

    public static Builder newBuilder() {
        // toBuilder on the default instance returns an empty Builder without merging anything.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(FileCount fileCount) {
        // Copies only the fields present in the argument, plus its unknown fields.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(fileCount);
    }

    public static FileCount parseDelimitedFrom(InputStream inputStream) throws IOException {
        // Reads a varint length prefix first, so several messages can be read back to back from
        // one stream; returns null if the stream is already at its end.
        return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
    }

    public static FileCount parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteBuffer);
    }

    public static Parser<FileCount> parser() {
        return PARSER;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FileCount)) {
            // Objects of other types go to the superclass comparison, which compares descriptors
            // and field values.
            return super.equals(obj);
        }
        FileCount fileCount = (FileCount) obj;
        if (hasFileCount() != fileCount.hasFileCount()) {
            return false;
        }
        // Each combined condition checks the previous field's value and the next field's presence
        // in a single test.
        if ((hasFileCount() && getFileCount() != fileCount.getFileCount()) || hasPictureCount() != fileCount.hasPictureCount()) {
            return false;
        }
        if ((hasPictureCount() && getPictureCount() != fileCount.getPictureCount()) || hasVideoCount() != fileCount.hasVideoCount()) {
            return false;
        }
        if ((hasVideoCount() && getVideoCount() != fileCount.getVideoCount()) || hasAudioCount() != fileCount.hasAudioCount()) {
            return false;
        }
        if (hasAudioCount() && getAudioCount() != fileCount.getAudioCount()) {
            return false;
        }
        return getUnknownFields().equals(fileCount.getUnknownFields());
    }

    @Override
    public int getAudioCount() {
        return this.audioCount_;
    }

    @Override
    public int getFileCount() {
        return this.fileCount_;
    }

    @Override
    public FileCount getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser<FileCount> getParserForType() {
        return PARSER;
    }

    @Override
    public int getPictureCount() {
        return this.pictureCount_;
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until the size is first computed.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        // Each present field costs one tag byte plus its varint. For example, fileCount 5 takes 1
        // + 1 = 2 bytes, while any negative value takes 1 + 10 = 11, because int32 negatives are
        // sign-extended to 64 bits.
        int computeInt32Size = (this.bitField0_ & 1) != 0 ? 0 + CodedOutputStream.computeInt32Size(1, this.fileCount_) : 0;
        if ((this.bitField0_ & 2) != 0) {
            computeInt32Size += CodedOutputStream.computeInt32Size(2, this.pictureCount_);
        }
        if ((this.bitField0_ & 4) != 0) {
            computeInt32Size += CodedOutputStream.computeInt32Size(3, this.videoCount_);
        }
        if ((this.bitField0_ & 8) != 0) {
            computeInt32Size += CodedOutputStream.computeInt32Size(4, this.audioCount_);
        }
        // Counts the unknown fields kept from parsing, so the size matches what writeTo emits.
        int serializedSize = getUnknownFields().getSerializedSize() + computeInt32Size;
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public int getVideoCount() {
        return this.videoCount_;
    }

    @Override
    public boolean hasAudioCount() {
        return (this.bitField0_ & 8) != 0;
    }

    @Override
    public boolean hasFileCount() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    public boolean hasPictureCount() {
        return (this.bitField0_ & 2) != 0;
    }

    @Override
    public boolean hasVideoCount() {
        return (this.bitField0_ & 4) != 0;
    }

    @Override
    public int hashCode() {
        // A memoized hash of 0 means it has not been computed yet.
        int hash = this.memoizedHashCode;
        if (hash != 0) {
            return hash;
        }
        // Seeds the hash with the descriptor's hash plus 779. Each present field passes the
        // running hash and its field number to FileExistenceChecker.mixHash and adds its value, so
        // absent fields leave the hash unchanged, in line with equals.
        int hashMix = getDescriptor().hashCode() + 779;
        if (hasFileCount()) {
            hashMix = FileExistenceChecker.mixHash(hashMix, 37, 1, 53) + getFileCount();
        }
        if (hasPictureCount()) {
            hashMix = FileExistenceChecker.mixHash(hashMix, 37, 2, 53) + getPictureCount();
        }
        if (hasVideoCount()) {
            hashMix = FileExistenceChecker.mixHash(hashMix, 37, 3, 53) + getVideoCount();
        }
        if (hasAudioCount()) {
            hashMix = FileExistenceChecker.mixHash(hashMix, 37, 4, 53) + getAudioCount();
        }
        // Unknown fields join the hash last, matching their part in equals.
        int hashCode = (hashMix * 29) + getUnknownFields().hashCode();
        this.memoizedHashCode = hashCode;
        return hashCode;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // The table is shared through BleMessage; ensureFieldAccessorsInitialized prepares the
        // reflective accessors that getField and hasField rely on.
        GeneratedMessage.FieldAccessorTable fieldAccessorTable = BleMessage.internal_static_FileCount_fieldAccessorTable;
        fieldAccessorTable.ensureFieldAccessorsInitialized(FileCount.class, Builder.class);
        return fieldAccessorTable;
    }

    @Override
    public final boolean isInitialized() {
        // Uses the -1/0/1 cache and checks the four required fields in order, stopping at the
        // first missing one.
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        }
        if (initialized == 0) {
            return false;
        }
        if (!hasFileCount()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (!hasPictureCount()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (!hasVideoCount()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (!hasAudioCount()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
    }

    @Override
    public Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new Builder(parent);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so it yields an empty Builder; any other
        // instance is merged into a new Builder, which copies its present fields and unknown
        // fields.
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public void writeTo(CodedOutputStream codedWriter) throws IOException {
        // Writes present fields in ascending field number and then the unknown fields, producing
        // exactly the bytes counted by getSerializedSize.
        if ((this.bitField0_ & 1) != 0) {
            codedWriter.writeInt32(1, this.fileCount_);
        }
        if ((this.bitField0_ & 2) != 0) {
            codedWriter.writeInt32(2, this.pictureCount_);
        }
        if ((this.bitField0_ & 4) != 0) {
            codedWriter.writeInt32(3, this.videoCount_);
        }
        if ((this.bitField0_ & 8) != 0) {
            codedWriter.writeInt32(4, this.audioCount_);
        }
        getUnknownFields().writeTo(codedWriter);
    }

    /**
     * These overloads all delegate to PARSER, so they reject input that lacks any of the four
     * fields.
     */
    public static FileCount parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString);
    }

    public static FileCount parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString, extensionRegistry);
    }

    public static FileCount parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bytes);
    }

    public static FileCount parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteBuffer, extensionRegistry);
    }

    public static FileCount parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistry);
    }

    public static FileCount parseFrom(CodedInputStream codedReader) throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, codedReader);
    }

    public static FileCount parseFrom(CodedInputStream codedReader, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, codedReader, extensionRegistry);
    }

    public static FileCount parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bytes, extensionRegistry);
    }

    public static FileCount parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, inputStream);
    }

    public static FileCount parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, inputStream, extensionRegistry);
    }

    /**
     * Mutable counterpart with its own presence bits. Setters mark a field present, the clear
     * methods unmark it, and build() throws until all four are present.
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder> implements FileCountOrBuilder {
        private int audioCount_;
        private int bitField0_;
        private int fileCount_;
        private int pictureCount_;
        private int videoCount_;

        /**
         * Copies only the fields whose bit is set and ORs the same bits into the message, so a
         * field never set stays 0 and its has method returns false. For example, bits 0b0101 copy
         * fileCount and videoCount and give the message bits 5.
         */
        private void buildPartial0(FileCount fileCount) {
            int toBits;
            int fromBits = this.bitField0_;
            if ((fromBits & 1) != 0) {
                fileCount.fileCount_ = this.fileCount_;
                toBits = 1;
            } else {
                toBits = 0;
            }
            if ((fromBits & 2) != 0) {
                fileCount.pictureCount_ = this.pictureCount_;
                toBits |= 2;
            }
            if ((fromBits & 4) != 0) {
                fileCount.videoCount_ = this.videoCount_;
                toBits |= 4;
            }
            if ((fromBits & 8) != 0) {
                fileCount.audioCount_ = this.audioCount_;
                toBits |= 8;
            }
            fileCount.bitField0_ |= toBits;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return BleMessage.internal_static_FileCount_descriptor;
        }

        @Override
        public FileCount build() {
            // buildPartial returns the message even when fields are missing; this check turns that
            // case into an UninitializedMessageException.
            FileCount buildPartial = buildPartial();
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
        }

        @Override
        public FileCount buildPartial() {
            FileCount fileCount = new FileCount(this);
            // When no field was set, nothing is copied and the new object holds the same content
            // as the default instance without being that instance.
            if (this.bitField0_ != 0) {
                buildPartial0(fileCount);
            }
            onBuilt();
            return fileCount;
        }

        @Override
        public Builder clear() {
            // Resets the presence bits and the values, so a reused builder holds the same fields
            // as a fresh newBuilder().
            super.clear();
            this.bitField0_ = 0;
            this.fileCount_ = 0;
            this.pictureCount_ = 0;
            this.videoCount_ = 0;
            this.audioCount_ = 0;
            return this;
        }

        public Builder clearAudioCount() {
            // -9 is ~8, so only the audioCount bit is cleared; the other clear methods use -2, -3
            // and -5 (~1, ~2, ~4) in the same way.
            this.bitField0_ &= -9;
            this.audioCount_ = 0;
            onChanged();
            return this;
        }

        public Builder clearFileCount() {
            this.bitField0_ &= -2;
            this.fileCount_ = 0;
            onChanged();
            return this;
        }

        public Builder clearPictureCount() {
            this.bitField0_ &= -3;
            this.pictureCount_ = 0;
            onChanged();
            return this;
        }

        public Builder clearVideoCount() {
            this.bitField0_ &= -5;
            this.videoCount_ = 0;
            onChanged();
            return this;
        }

        @Override
        public int getAudioCount() {
            return this.audioCount_;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return BleMessage.internal_static_FileCount_descriptor;
        }

        @Override
        public int getFileCount() {
            return this.fileCount_;
        }

        @Override
        public int getPictureCount() {
            return this.pictureCount_;
        }

        @Override
        public int getVideoCount() {
            return this.videoCount_;
        }

        @Override
        public boolean hasAudioCount() {
            return (this.bitField0_ & 8) != 0;
        }

        @Override
        public boolean hasFileCount() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public boolean hasPictureCount() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public boolean hasVideoCount() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessage.FieldAccessorTable fieldAccessorTable = BleMessage.internal_static_FileCount_fieldAccessorTable;
            fieldAccessorTable.ensureFieldAccessorsInitialized(FileCount.class, Builder.class);
            return fieldAccessorTable;
        }

        @Override
        public final boolean isInitialized() {
            // Unlike the message's version, this result is not cached, because the builder's
            // fields can change between calls.
            if (!hasFileCount()) {
                return false;
            }
            if (!hasPictureCount()) {
                return false;
            }
            if (!hasVideoCount()) {
                return false;
            }
            return hasAudioCount();
        }

        @Override
        public Builder mergeFrom(CodedInputStream codedReader, ExtensionRegistryLite extensionRegistry) throws IOException {
            // Throws NullPointerException at once when extensionRegistry is null, before any bytes
            // are read.
            extensionRegistry.getClass();
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at the end of input. Each known tag is (field number << 3)
                    // | 0 for a varint, giving 8, 16, 24 and 32 for fields 1 to 4.
                    int readTag = codedReader.readTag();
                    if (readTag == 0) {
                        done = true;
                    } else if (readTag == 8) {
                        // A field repeated in the input overwrites its earlier value, so the last
                        // occurrence wins.
                        this.fileCount_ = codedReader.readInt32();
                        this.bitField0_ |= 1;
                    } else if (readTag == 16) {
                        this.pictureCount_ = codedReader.readInt32();
                        this.bitField0_ |= 2;
                    } else if (readTag == 24) {
                        this.videoCount_ = codedReader.readInt32();
                        this.bitField0_ |= 4;
                    } else if (readTag == 32) {
                        this.audioCount_ = codedReader.readInt32();
                        this.bitField0_ |= 8;
                    } else if (!super.parseUnknownField(codedReader, extensionRegistry, readTag)) {
                        // an unparsable tag ends the message
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // When the parse error wraps an IOException, the underlying one is rethrown so
                // callers see the original read failure.
                throw e.unwrapIOException();
            } finally {
                // Runs on failure as well, since fields read before an error stay set in the
                // builder.
                onChanged();
            }
            return this;
        }

        /**
         * Accepts any int, including 0 and negatives. The bit marks the field present even for 0,
         * which is what build() requires.
         */
        public Builder setAudioCount(int value) {
            this.audioCount_ = value;
            this.bitField0_ |= 8;
            onChanged();
            return this;
        }

        public Builder setFileCount(int value) {
            this.fileCount_ = value;
            this.bitField0_ |= 1;
            onChanged();
            return this;
        }

        public Builder setPictureCount(int value) {
            this.pictureCount_ = value;
            this.bitField0_ |= 2;
            onChanged();
            return this;
        }

        public Builder setVideoCount(int value) {
            this.videoCount_ = value;
            this.bitField0_ |= 4;
            onChanged();
            return this;
        }

        private Builder() {
        }

        @Override
        public FileCount getDefaultInstanceForType() {
            return FileCount.getDefaultInstance();
        }

        private Builder(GeneratedMessage.BuilderParent parent) {
            super(parent);
        }

        @Override
        public Builder mergeFrom(Message other) {
            // Messages of this type take the typed merge below; any other message goes through the
            // superclass's descriptor-based merge.
            if (other instanceof FileCount) {
                return mergeFrom((FileCount) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(FileCount other) {
            // The default instance has no fields set, so merging it would change nothing.
            if (other == FileCount.getDefaultInstance()) {
                return this;
            }
            // Only fields present in other overwrite this builder; the rest keep their current
            // values. For example, a builder with fileCount 3 merged with a message holding only
            // audioCount 7 ends up with both.
            if (other.hasFileCount()) {
                setFileCount(other.getFileCount());
            }
            if (other.hasPictureCount()) {
                setPictureCount(other.getPictureCount());
            }
            if (other.hasVideoCount()) {
                setVideoCount(other.getVideoCount());
            }
            if (other.hasAudioCount()) {
                setAudioCount(other.getAudioCount());
            }
            mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }
    }
}
