package com.dravelio.glasses.conn.protos;

import com.google.protobuf.ea_2;
import com.google.protobuf.h8_2;
import com.google.protobuf.i4_2;
import com.google.protobuf.k8_2;
import com.google.protobuf.m4_2;
import com.google.protobuf.m8_2;
import com.google.protobuf.y3_2;

import java.util.List;
import java.util.Map;

/**
 * Read-only view shared by TelePlayInfo and its Builder, so either can be passed where fields are
 * only read. Each getter returns 0 when its field is unset; use the matching has* method to tell
 * the two apart.
 */
public interface TelePlayInfoOrBuilder extends m8_2 {
    int getCurIndex();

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

    int getHighlightCurIndex();

    int getHighlightLen();

    int getLocation();

    i4_2 getOneofFieldDescriptor(m4_2 oneofDescriptor);

    Object getRepeatedField(i4_2 fieldKey, int index);

    int getRepeatedFieldCount(i4_2 fieldKey);

    @Override
    ea_2 getUnknownFields();

    boolean hasCurIndex();

    boolean hasCurRow();

    @Override
    boolean hasField(i4_2 fieldKey);

    boolean hasHighlightCurIndex();

    boolean hasHighlightLen();

    boolean hasLocation();

    boolean hasOneof(m4_2 oneofDescriptor);

    List findInitializationErrors();

    String getInitializationErrorString();

    @Override
    Map getAllFields();

    @Override
    boolean isInitialized();
}
