package com.dravelio.glasses.conn.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read access for AiDialogueInfo, shared by the message and its builder. Each field reports its
 * presence apart from its value, so a has check tells an unset field from one holding its default.
 * dialogueContent is offered both as a String and as raw bytes.
 */
public interface AiDialogueInfoOrBuilder
        extends
        MessageOrBuilder {

    /**
     * @return Whether the active field is set.
     */
    boolean hasActive();

    /**
     * @return The active.
     */
    com.dravelio.glasses.conn.protos.AiDialogueInfo.ActiveType getActive();

    /**
     * @return Whether the dialogueID field is set.
     */
    boolean hasDialogueID();

    /**
     * @return The dialogueID.
     */
    int getDialogueID();

    /**
     * @return Whether the sentenceID field is set.
     */
    boolean hasSentenceID();

    /**
     * @return The sentenceID.
     */
    int getSentenceID();

    /**
     * @return Whether the dialogueContent field is set.
     */
    boolean hasDialogueContent();

    /**
     * @return The dialogueContent.
     */
    String getDialogueContent();

    /**
     * @return The bytes for dialogueContent.
     */
    ByteString
    getDialogueContentBytes();

    /**
     * @return Whether the finishStatus field is set.
     */
    boolean hasFinishStatus();

    /**
     * @return The finishStatus.
     */
    boolean getFinishStatus();
}
