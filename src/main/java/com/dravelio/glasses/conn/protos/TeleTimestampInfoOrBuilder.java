package com.dravelio.glasses.conn.protos;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view shared by the message and its builder; presence and value are read separately.
 */
public interface TeleTimestampInfoOrBuilder extends
        // @@protoc_insertion_point(interface_extends:com.dravelio.glasses.conn.protos.TeleTimestampInfo)
        MessageOrBuilder {

    /**
     * <code>required uint32 Timestamp = 1;</code>
     * @return Whether the Timestamp field is set.
     */
    boolean hasTimestamp();
    /**
     * <code>required uint32 Timestamp = 1;</code>
     * @return The Timestamp.
     */
    int getTimestamp();
}
