package com.dravelio.protocol;

import com.dravelio.glasses.conn.protos.AudioCtrl;
import com.dravelio.glasses.conn.protos.AudioRecordCtrl;

/**
 * 录音/音频相关命令构建
 */
public class AudioCommands {

    private AudioCommands() {}

    /**
     * 录音控制 (0x02 0x02)
     * <p>
     * AudioRecordCtrl(type, totalTime)
     *
     * @param start     true=开始录音, false=停止录音
     * @param totalTime 录音总时长
     * @return byte[] 命令字节数组
     */
    public static byte[] buildAudioRecordCtrl(boolean start, int totalTime) {
        // totalTime is sent for stop as well as start.
        com.dravelio.glasses.conn.protos.AudioRecordCtrl.CtrlType type =
                start ? AudioRecordCtrl.CtrlType.TypeStart : AudioRecordCtrl.CtrlType.TypeStop;
        AudioRecordCtrl message = AudioRecordCtrl.newBuilder()
                .setType(type)
                .setTotalTime(totalTime)
                .build();
        return PacketFrame.buildPacket(2, 2, message.toByteArray());
    }

    /**
     * 默认录音控制 (0x02 0x02)，无负载
     *
     * @return byte[] 命令字节数组
     */
    public static byte[] buildAudioRecordDefault() {
        // Same 2/2 code as buildAudioRecordCtrl but with no AudioRecordCtrl fields at all.
        return PacketFrame.buildPacket(2, 2);
    }

    /**
     * 音频控制 (0x03 0x00)
     * <p>
     * AudioCtrl(action)
     *
     * @param action 音频控制动作
     * @return byte[] 命令字节数组
     */
    public static byte[] buildAudioCtrl(AudioCtrl.AudioAction action) {
        AudioCtrl message = AudioCtrl.newBuilder()
                .setAction(action)
                .build();
        // DeviceCommands.buildCommand3_0 sends the same 3/0 code with an empty payload.
        return PacketFrame.buildPacket(3, 0, message.toByteArray());
    }
}
