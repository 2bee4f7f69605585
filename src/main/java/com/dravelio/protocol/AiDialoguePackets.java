/*
 * Frames AI dialogue packets in module 6: command 8 sets an AiDialogueInfo payload, and command 7,
 * with no payload, queries.
 */
package com.dravelio.protocol;

import com.dravelio.glasses.conn.protos.AiDialogueInfo;

public class AiDialoguePackets {
    private AiDialoguePackets() {
    }

    public static byte[] setAiDialogue(AiDialogueInfo info) {
        return PacketFrame.buildPacket(6, 8, info.toByteArray());
    }

    public static byte[] queryAiDialogue() {
        return PacketFrame.buildPacket(6, 7);
    }
}
