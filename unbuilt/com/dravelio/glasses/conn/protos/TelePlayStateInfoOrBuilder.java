package com.dravelio.glasses.conn.protos;

import com.google.protobuf.ea_2;
import com.google.protobuf.h8_2;
import com.google.protobuf.i4_2;
import com.google.protobuf.k8_2;
import com.google.protobuf.m4_2;
import com.google.protobuf.m8_2;
import com.google.protobuf.m_2;
import com.google.protobuf.y3_2;

import java.util.List;
import java.util.Map;

/**
 * Read-only view of TelePlayStateInfo fields. Each get* has a matching has* that reports whether
 * the field was set, because the value alone cannot tell an unset field from one set to its
 * default.
 */
public interface TelePlayStateInfoOrBuilder extends m8_2 {
    TelePlayStateInfo.TeleActiveType getActive();

    @Override
    Map getAllFields();

    int getCurRow();

    @Override
    default k8_2 getDefaultInstanceForType() {
        return getDefaultInstanceForType_2();
    }

    @Override
    h8_2 getDefaultInstanceForType_2();

    @Override
    y3_2 getDescriptorForType();

    @Override
    Object getField(i4_2 fieldKey);

    String getFileName();

    /**
     * Returns the fileName field as m_2 rather than String.
     */
    m_2 getFileNameBytes();

    int getFileOffset();

    int getFileStampId();

    i4_2 getOneofFieldDescriptor(m4_2 oneofDescriptor);

    int getPlayTime();

    Object getRepeatedField(i4_2 fieldKey, int index);

    int getRepeatedFieldCount(i4_2 fieldKey);

    @Override
    ea_2 getUnknownFields();

    boolean hasActive();

    boolean hasCurRow();

    @Override
    boolean hasField(i4_2 fieldKey);

    boolean hasFileName();

    boolean hasFileOffset();

    boolean hasFileStampId();

    boolean hasOneof(m4_2 oneofDescriptor);

    boolean hasPlayTime();

    List findInitializationErrors();

    String getInitializationErrorString();

    @Override
    boolean isInitialized();
}
