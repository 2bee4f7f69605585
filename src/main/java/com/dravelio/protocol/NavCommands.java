/*
 * Builds navigation packets. Each method passes the message's protobuf bytes to
 * PacketFrame.buildPacket under command group 6, with operations numbered 24 through 30 in method
 * order. buildNavFunctionReset and buildNavFunctionConfig both use operation 30.
 */
package com.dravelio.protocol;

import com.dravelio.glasses.conn.protos.AudioFrame;
import com.dravelio.glasses.conn.protos.NavEndSummary;
import com.dravelio.glasses.conn.protos.NavFunctionConfig;
import com.dravelio.glasses.conn.protos.NavGuidanceInfo;
import com.dravelio.glasses.conn.protos.NavRouteOptionList;
import com.dravelio.glasses.conn.protos.NavSearchResult;
import com.dravelio.glasses.conn.protos.NavSessionCtrl;

/**
 * 导航相关命令构建
 */
public class NavCommands {

    /**
     * Private because the class holds only static builders.
     */
    private NavCommands() {
    }

    /**
     * 导航会话控制 (0x06 0x18)
     */
    public static byte[] buildNavSessionCtrl(NavSessionCtrl navSessionCtrl) {
        // Passing null throws NullPointerException at toByteArray, before any framing happens.
        return PacketFrame.buildPacket(6, 24, navSessionCtrl.toByteArray());
    }

    /**
     * 导航搜索结果 (0x06 0x19)
     */
    public static byte[] buildNavSearchResult(NavSearchResult navSearchResult) {
        return PacketFrame.buildPacket(6, 25, navSearchResult.toByteArray());
    }

    /**
     * 算路结果列表 (0x06 0x1A)
     */
    public static byte[] buildNavRouteOptions(NavRouteOptionList navRouteOptions) {
        return PacketFrame.buildPacket(6, 26, navRouteOptions.toByteArray());
    }

    /**
     * 实时导航指导信息 (0x06 0x1B)
     */
    public static byte[] buildNavGuidance(NavGuidanceInfo navGuidanceInfo) {
        return PacketFrame.buildPacket(6, 27, navGuidanceInfo.toByteArray());
    }

    /**
     * 结束导航总结信息 (0x06 0x1C)
     */
    public static byte[] buildNavEndSummary(NavEndSummary navEndSummary) {
        return PacketFrame.buildPacket(6, 28, navEndSummary.toByteArray());
    }

    /**
     * 导航音频帧 (0x06 0x1D)
     */
    public static byte[] buildNavAudioFrame(AudioFrame audioFrame) {
        return PacketFrame.buildPacket(6, 29, audioFrame.toByteArray());
    }

    /**
     * 复位导航功能配置 (0x06 0x1E)，无负载
     */
    public static byte[] buildNavFunctionReset() {
        // Same command and operation as buildNavFunctionConfig. The only difference is that no
        // payload is attached, so the receiver must tell the two apart by payload length.
        return PacketFrame.buildPacket(6, 30);
    }

    /**
     * 下发功能配置 (0x06 0x1E)
     */
    public static byte[] buildNavFunctionConfig(NavFunctionConfig navFunctionConfig) {
        // The whole config is serialized into one payload.
        return PacketFrame.buildPacket(6, 30, navFunctionConfig.toByteArray());
    }
}
