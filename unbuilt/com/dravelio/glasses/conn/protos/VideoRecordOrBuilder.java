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
 * Read-only view shared by VideoRecord and its Builder, so code can inspect either without
 * building a message first.
 */
public interface VideoRecordOrBuilder extends

        m8_2 {

    @Override
    default k8_2 getDefaultInstanceForType() {
        return getDefaultInstanceForType_2();
    }

    /**
     * Lists what keeps isInitialized false, such as a missing action.
     */
    List findInitializationErrors();

    /**
     * required .VideoRecord.VideoAction action = 1;
     *
     * @return Whether the action field is set.
     */
    boolean hasAction();

    /**
     * required .VideoRecord.VideoAction action = 1;
     *
     * @return The action.
     */
    VideoRecord.VideoAction getAction();

    /**
     * optional .VideoConfig config = 2;
     *
     * @return Whether the config field is set.
     */
    boolean hasConfig();

    /**
     * optional .VideoConfig config = 2;
     *
     * @return The config.
     */
    VideoConfig getConfig();

    /**
     * optional .VideoConfig config = 2;
     */
    VideoConfigOrBuilder getConfigOrBuilder();

    @Override
    Map getAllFields();

    @Override
    h8_2 getDefaultInstanceForType_2();

    @Override
    y3_2 getDescriptorForType();

    @Override
    Object getField(i4_2 field);

    String getInitializationErrorString();

    i4_2 getOneofFieldDescriptor(m4_2 oneof);

    Object getRepeatedField(i4_2 field, int index);

    int getRepeatedFieldCount(i4_2 field);

    @Override
    ea_2 getUnknownFields();

    @Override
    boolean hasField(i4_2 field);

    boolean hasOneof(m4_2 oneof);

    /**
     * True only when action is set and any present config is itself initialized.
     */
    @Override
    boolean isInitialized();
}
