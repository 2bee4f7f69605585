/*
 * Frames translation packets in module 6: command 15 carries a TranslateStatus and command 16 a
 * TranslateInfo, each serialized as the payload.
 */
package com.dravelio.protocol;

import com.dravelio.glasses.conn.protos.TranslateInfo;
import com.dravelio.glasses.conn.protos.TranslateStatus;

public class TranslatePackets {

    private TranslatePackets() {
    }

    public static byte[] setTranslateStatus(TranslateStatus status) {
        return PacketFrame.buildPacket(6, 15, status.toByteArray());
    }

    public static byte[] setTranslateInfo(TranslateInfo info) {
        return PacketFrame.buildPacket(6, 16, info.toByteArray());
    }

}
