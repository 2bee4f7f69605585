package com.dravelio.glasses.conn.protos;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by the message and its Builder, so callers can accept either.
 */
public interface AiDialogueConfigOrBuilder
        extends
        MessageOrBuilder {

    /**
     * @return Whether the wordRestrict field is set.
     */
    boolean hasWordRestrict();

    /**
     * @return The wordRestrict.
     */
    int getWordRestrict();
}
