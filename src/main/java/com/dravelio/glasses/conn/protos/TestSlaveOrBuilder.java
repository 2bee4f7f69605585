package com.dravelio.glasses.conn.protos;

import com.google.protobuf.MessageOrBuilder;

/**
 * Implemented by both TestSlave and its Builder, so read-only code can take either one.
 */
public interface TestSlaveOrBuilder
        extends
        MessageOrBuilder {

    /**
     * <code>required .TestSlave.SlaveType type = 1;</code>
     *
     * @return Whether the type field is set.
     */
    boolean hasType();

    /**
     * <code>required .TestSlave.SlaveType type = 1;</code>
     *
     * @return The type.
     */
    TestSlave.SlaveType getType();

    /**
     * @return Whether the count field is set.
     */
    boolean hasCount();

    /**
     * @return The count.
     */
    int getCount();

    /**
     * @return Whether the duration field is set.
     */
    boolean hasDuration();

    /**
     * @return The duration.
     */
    int getDuration();
}
