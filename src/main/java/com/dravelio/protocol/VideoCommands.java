package com.dravelio.protocol;

import com.dravelio.glasses.conn.protos.TakePhoto;
import com.dravelio.glasses.conn.protos.VideoConfig;
import com.dravelio.glasses.conn.protos.VideoRecord;

/**
 * 视频/拍照相关命令构建
 */
public class VideoCommands {

    private VideoCommands() {}

    /**
     * 带时长配置的视频录制控制 (0x02 0x01)
     * <p>
     * VideoRecord(action, VideoConfig(fps=0, maxDuration))
     *
     * @param action      录制动作
     * @param maxDuration 最大录制时长
     * @return byte[] 命令字节数组
     */
    public static byte[] buildVideoRecordWithDuration(VideoRecord.VideoAction action, int maxDuration) {
        // fps is always sent as 0; only maxDuration varies.
        VideoConfig config = VideoConfig.newBuilder()
                .setFps(0)
                .setMaxDuration(maxDuration)
                .build();
        VideoRecord message = VideoRecord.newBuilder()
                .setAction(action)
                .setConfig(config)
                .build();
        return PacketFrame.buildPacket(2, 1, message.toByteArray());
    }

    /**
     * 视频录制控制 (0x02 0x01)
     * <p>
     * VideoRecord(action)
     *
     * @param action 录制动作
     * @return byte[] 命令字节数组
     */
    public static byte[] buildVideoRecord(VideoRecord.VideoAction action) {
        // Uses the same 2/1 code as buildVideoRecordWithDuration. The two differ only in whether
        // config is set.
        VideoRecord message = VideoRecord.newBuilder()
                .setAction(action)
                .build();
        return PacketFrame.buildPacket(2, 1, message.toByteArray());
    }

    /**
     * 拍照 (0x02 0x00)
     * <p>
     * TakePhoto(mode)
     *
     * @param mode 拍照模式
     * @return byte[] 命令字节数组
     */
    public static byte[] buildTakePhoto(TakePhoto.PhotoMode mode) {
        TakePhoto message = TakePhoto.newBuilder()
                .setMode(mode)
                .build();
        // Photo uses sub-code 0 of group 2; recording uses sub-code 1.
        return PacketFrame.buildPacket(2, 0, message.toByteArray());
    }
}
