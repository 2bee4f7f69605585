package com.dravelio.glasses.conn.protos;

import com.google.protobuf.MessageOrBuilder;

/**
 * Shared by message and builder; hasMode separates unset from zero.
 */
public interface AiButtonModeOrBuilder extends
        // @@protoc_insertion_point(interface_extends:AiButtonMode)
        MessageOrBuilder {

    /**
     * @return Whether the mode field is set.
     */
    boolean hasMode();

    /**
     * @return The mode.
     */
    int getMode();
}
