/*
 * Frames the tele commands of module 6. Start (0) and stop (1) carry no payload. Play state (2),
 * play info (3), file deletion (5), title change (6) and timestamp (7) each send their protobuf
 * message as the payload.
 */
package com.dravelio.protocol;

import com.dravelio.glasses.conn.protos.TeleDeleteFileInfo;
import com.dravelio.glasses.conn.protos.TeleModifyTitleInfo;
import com.dravelio.glasses.conn.protos.TelePlayInfo;
import com.dravelio.glasses.conn.protos.TelePlayStateInfo;
import com.dravelio.glasses.conn.protos.TeleTimestampInfo;

public class TelePackets {

    private TelePackets() {
    }

    public static byte[] startTele() {
        return PacketFrame.buildPacket(6,0);
    }

    public static byte[] stopTele() {
        return PacketFrame.buildPacket(6,1);
    }

    /**
     * Module 6, command 7 is also what AiDialoguePackets.queryAiDialogue sends, so the two frames
     * differ only in whether a payload follows.
     */
    public static byte[] setTeleTimestamp(TeleTimestampInfo info) {
        return  PacketFrame.buildPacket(6,7, info.toByteArray());
    }

    public static byte[] setPlayState(TelePlayStateInfo info) {
        return PacketFrame.buildPacket(6,2, info.toByteArray());
    }

    public static byte[] setPlayInfo(TelePlayInfo info) {
        return PacketFrame.buildPacket(6,3, info.toByteArray());
    }

    public static byte[] modifyTitle(TeleModifyTitleInfo info) {
        return PacketFrame.buildPacket(6,6, info.toByteArray());
    }

    public static byte[] deleteFile(TeleDeleteFileInfo info) {
        return PacketFrame.buildPacket(6,5,info.toByteArray());
    }
}
