/*
 * Defines the file-category enum with wire numbers 0 to 3 (AllFiles, Video, Photo, Audio) and the
 * usual protobuf conversions between numbers, constants and descriptors. forNumber is the single
 * number-to-constant mapping, used by the value map and by the deprecated valueOf(int), while the
 * descriptors come from the first top-level enum of the BleMessage file descriptor.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;

import java.util.Arrays;
import java.util.Collections;


/**
 * Protobuf enum {@code FileType}
 */
public enum FileType
    implements ProtocolMessageEnum {
  /**
   * <code>AllFiles = 0;</code>
   */
  AllFiles(0),
  /**
   * <code>Video = 1;</code>
   */
  Video(1),
  /**
   * <code>Photo = 2;</code>
   */
  Photo(2),
  /**
   * <code>Audio = 3;</code>
   */
  Audio(3),
  ;

  /**
   * <code>AllFiles = 0;</code>
   */
  public static final int AllFiles_VALUE = 0;
  /**
   * <code>Video = 1;</code>
   */
  public static final int Video_VALUE = 1;
  /**
   * <code>Photo = 2;</code>
   */
  public static final int Photo_VALUE = 2;
  /**
   * <code>Audio = 3;</code>
   */
  public static final int Audio_VALUE = 3;

  static {
    // Fails class initialization if the protobuf runtime does not accept the generated-code
    // version given by these arguments.
    RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", FileType.class.getName());
  }

  @Deprecated
  public static FileType valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Returns null for any number outside 0 to 3, for example 7, so callers reading wire data must
   * handle unrecognized values.
   */
  public static FileType forNumber(int value) {
    switch (value) {
      case 0: return AllFiles;
      case 1: return Video;
      case 2: return Photo;
      case 3: return Audio;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final Internal.EnumLiteMap internalValueMap =
        new Internal.EnumLiteMap() {
          public FileType findValueByNumber(int number) {
            return FileType.forNumber(number);
          }
        };

  public final int getNumber() {
    return value;
  }

  public final Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    // Indexes by ordinal, which depends on the declaration order matching the descriptor's value
    // order.
    return getDescriptor().getValues().get(ordinal());
  }
  public final Descriptors.EnumDescriptor
      getDescriptorForType() {
    return getDescriptor();
  }
  public static final Descriptors.EnumDescriptor
      getDescriptor() {
    return BleMessage.getDescriptor().getEnumTypes().get(0);
  }

  private static final FileType[] VALUES = values();

  public static FileType valueOf(
      Descriptors.EnumValueDescriptor desc) {
    // Accepts only value descriptors of this enum; the value's index then selects the constant
    // from VALUES.
    if (desc.getType() != getDescriptor()) {
      kotlin.jvm.internal.Intrinsics.throwIllegalArgument("EnumValueDescriptor is not for this type.");
      return null;
    }
    return VALUES[desc.getIndex()];
  }

  private final int value;

  private FileType(int value) {
    this.value = value;
  }

  // @@protoc_insertion_point(enum_scope:FileType)
}
