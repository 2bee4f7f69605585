/*
 * Frames notification packets in module 6. Command 11 with a MsgNotifyConfig payload sets the
 * config, and the same command without a payload queries it. Command 12 carries a MsgNotifyInfo.
 */
package com.dravelio.protocol;

import com.dravelio.glasses.conn.protos.MsgNotifyConfig;
import com.dravelio.glasses.conn.protos.MsgNotifyInfo;

public class NotifyPackets {

    private NotifyPackets() {
    }

    public static byte[] setNotifyConfig(MsgNotifyConfig msgNotifyConfig) {
        return PacketFrame.buildPacket(6, 11, msgNotifyConfig.toByteArray());
    }

    public static byte[] queryNotifyConfig() {
        return PacketFrame.buildPacket(6, 11);
    }

    public static byte[] setNotifyInfo(MsgNotifyInfo msgNotifyInfo) {
        return PacketFrame.buildPacket(6, 12, msgNotifyInfo.toByteArray());
    }

}
