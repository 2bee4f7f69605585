package com.dravelio.protocol;

import com.dravelio.glasses.conn.protos.FlowStatus;

/**
 * 流程状态相关命令构建
 */
public class FlowCommands {

    private FlowCommands() {}

    /**
     * 流程状态切换 (0x03 0x04)
     *
     * @param type 流程状态类型
     * @return byte[] 命令字节数组
     */
    public static byte[] buildFlowStatus(FlowStatus.FlowStatusType type) {
        com.dravelio.glasses.conn.protos.FlowStatus message = com.dravelio.glasses.conn.protos.FlowStatus.newBuilder()
                .setType(type)
                .build();
        // Serialized FlowStatus protobuf framed as group 3, sub-code 4.
        return PacketFrame.buildPacket(3, 4, message.toByteArray());
    }

    /**
     * 复位流程状态 (0x03 0x05)，无负载
     *
     * @return byte[] 命令字节数组
     */
    public static byte[] buildFlowStatusReset() {
        // Shares group 3 with the status switch. Only sub-code 5 and the empty payload tell it
        // apart.
        return PacketFrame.buildPacket(3, 5);
    }
}
