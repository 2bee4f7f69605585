/*
 * Every field is a boolean flag paired with a has-method. Getters return false both when a flag
 * was sent as false and when it was not sent, so presence must be checked with the has-method.
 * Messages and builders both implement this type, so code that only reads can take either.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.MessageOrBuilder;

/** The read side of {@link RunningStatus}, shared by the message and its builder. */
public interface RunningStatusOrBuilder extends MessageOrBuilder {
    boolean hasTakePicture();

    boolean getTakePicture();

    boolean hasAiVisual();

    boolean getAiVisual();

    boolean hasAudioRecording();

    boolean getAudioRecording();

    boolean hasVideoRecording();

    boolean getVideoRecording();

    boolean hasFileSync();

    boolean getFileSync();

    boolean hasLivingMode();

    boolean getLivingMode();

    boolean hasSlaveActive();

    boolean getSlaveActive();

    boolean hasSimuInterpretation();

    boolean getSimuInterpretation();

    boolean hasAiDialogue();

    boolean getAiDialogue();

    boolean hasSlaveOta();

    boolean getSlaveOta();

    boolean hasJieliOta();

    boolean getJieliOta();

    boolean hasFileDelete();

    boolean getFileDelete();

    boolean hasStaLive();

    boolean getStaLive();

    boolean hasAiTranslate();

    boolean getAiTranslate();

    int hashCode();
}
