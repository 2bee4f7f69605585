package com.dravelio.protocol;

import com.dravelio.wifi.WifiInfoProvider;
import com.dravelio.glasses.conn.protos.AiButtonMode;
import com.dravelio.glasses.conn.protos.AiMemoryReminderList;
import com.dravelio.glasses.conn.protos.AiMemoryReminderReply;
import com.dravelio.glasses.conn.protos.AiReplyMode;
import com.dravelio.glasses.conn.protos.AppBleName;
import com.dravelio.glasses.conn.protos.AppErrorCode;
import com.dravelio.glasses.conn.protos.AutomaticShutdownTime;
import com.dravelio.glasses.conn.protos.FileDelete;
import com.dravelio.glasses.conn.protos.HeartBeatPacket;
import com.dravelio.glasses.conn.protos.OTAPackageInfo;
import com.dravelio.glasses.conn.protos.SetToneVolume;
import com.dravelio.glasses.conn.protos.SlaveLicense;
import com.dravelio.glasses.conn.protos.StaLiveMode;
import com.dravelio.glasses.conn.protos.VersionInfo;
import com.dravelio.glasses.conn.protos.VideoConfig;
import com.dravelio.glasses.conn.protos.VideoDirection;
import com.dravelio.glasses.conn.protos.VoiceWakeUp;
import com.dravelio.glasses.conn.protos.WearCheck;
import com.dravelio.glasses.conn.type.CRPWifiType;
import com.dravelio.glasses.util.BleLog;

import java.io.File;

/**
 * 设备控制/查询相关命令构建
 * <p>
 * 包含：视频配置、语音唤醒、AI模式、设备参数、WiFi、OTA等
 */
public class DeviceCommands {

    // 音乐控制动作常量
    /** 音乐控制动作最小值 */
    private static final int MUSIC_ACTION_MIN = 0;
    /** 音乐控制动作最大值 */
    private static final int MUSIC_ACTION_MAX = 5;
    /** 音乐控制操作标识码 */
    private static final byte MUSIC_ACTION_CODE = 0x08;

    /**
     * The only accepted reply results are 0 and 1, inclusive.
     */
    private static final int RESULT_FALSE = 0;
    private static final int RESULT_TRUE = 1;

    private DeviceCommands() {}

    /**
     * AI 记忆提醒回复指令构建 (0x02 0x21)
     *
     * @param reply AI 记忆提醒回复信息
     * @return byte[] 命令字节数组，当 reply 为 null 或 result 未设置/超出范围时返回 null
     */
    public static byte[] buildAiMemoryReminderReply(AiMemoryReminderReply reply) {
        // Returns null instead of throwing, so callers must check for null before sending.
        if (reply == null) {
            BleLog.e("sendAiMemoryReminderReplyCmd reply is null");
            return null;
        }

        // Field presence is checked first, so an unset result is rejected rather than read as its
        // default.
        if (!reply.hasResult()) {
            BleLog.e("sendAiMemoryReminderReplyCmd result is not set");
            return null;
        }

        int result = reply.getResult();
        if (result < RESULT_FALSE || result > RESULT_TRUE) {
            BleLog.e("sendAiMemoryReminderReplyCmd invalid result=" + result);
            return null;
        }

        // 33 = 0x21.
        return PacketFrame.buildPacket(2, 33, reply.toByteArray());
    }

    /**
     * 设置视频方向 (0x02 0x16)
     * <p>
     * VideoDirection(type)
     *
     * @param isVertical true=竖向/竖版, false=横向/横版
     * @return byte[] 命令字节数组
     */
    public static byte[] buildVideoDirection(boolean isVertical) {
        VideoDirection message = VideoDirection.newBuilder()
                .setType(isVertical ? VideoDirection.VideoType.Vertical : VideoDirection.VideoType.Horizontal)
                .build();
        // buildCommand2_22 sends the same 2/22 code with no payload.
        return PacketFrame.buildPacket(2, 22, message.toByteArray());
    }

    /**
     * 设置语音唤醒 (0x02 0x11)
     * <p>
     * VoiceWakeUp(type)
     *
     * @param enable true=开启, false=关闭
     * @return byte[] 命令字节数组
     */
    public static byte[] buildVoiceWakeUp(boolean enable) {
        VoiceWakeUp message = VoiceWakeUp.newBuilder()
                .setType(enable ? VoiceWakeUp.CtrlType.TypeOn : VoiceWakeUp.CtrlType.TypeOff)
                .build();
        // 17 = 0x11. buildCommand2_17 shares this code without a payload.
        return PacketFrame.buildPacket(2, 17, message.toByteArray());
    }

    /**
     * 音乐控制 (0x02 0x24)
     * <p>
     * 负载：[0x08, action]
     *
     * @param action 音乐控制动作（0-5）
     * @return byte[] 命令字节数组，action 非法时返回 null
     */
    public static byte[] buildMusicCtrl(int action) {
        // The range 0–5 is inclusive. Out-of-range actions return null, and in-range values
        // survive the byte cast unchanged.
        if (action < MUSIC_ACTION_MIN || action > MUSIC_ACTION_MAX) {
            BleLog.e("sendMusicCtrlCmd invalid action=" + action
                    + ", valid range=" + MUSIC_ACTION_MIN + "-" + MUSIC_ACTION_MAX);
            return null;
        }

        byte[] payload = new byte[2];
        payload[0] = MUSIC_ACTION_CODE;
        payload[1] = (byte) action;

        // 36 = 0x24.
        return PacketFrame.buildPacket(2, 36, payload);
    }

    /**
     * 无负载指令 (0x02 0x1A)
     */
    public static byte[] buildCommand2_26() {
        return PacketFrame.buildPacket(2, 26);
    }

    /**
     * 无负载指令 (0x01 0x01)
     */
    public static byte[] buildCommand1_1() {
        return PacketFrame.buildPacket(1, 1);
    }

    /**
     * 无负载指令 (0x02 0x16)
     */
    public static byte[] buildCommand2_22() {
        return PacketFrame.buildPacket(2, 22);
    }

    /**
     * 无负载指令 (0x01 0x07)
     */
    public static byte[] buildCommand1_7() {
        return PacketFrame.buildPacket(1, 7);
    }

    /**
     * 无负载指令 (0x02 0x0C)
     */
    public static byte[] buildCommand2_12() {
        return PacketFrame.buildPacket(2, 12);
    }

    /**
     * 无负载指令 (0x02 0x1B)
     */
    public static byte[] buildCommand2_27() {
        return PacketFrame.buildPacket(2, 27);
    }

    /**
     * 无负载指令 (0x02 0x15)
     */
    public static byte[] buildCommand2_21() {
        return PacketFrame.buildPacket(2, 21);
    }

    /**
     * 无负载指令 (0x02 0x14)
     */
    public static byte[] buildCommand2_20() {
        return PacketFrame.buildPacket(2, 20);
    }

    /**
     * 无负载指令 (0x01 0x09)
     */
    public static byte[] buildCommand1_9() {
        return PacketFrame.buildPacket(1, 9);
    }

    /**
     * 无负载指令 (0x02 0x1F)
     */
    public static byte[] buildCommand2_31() {
        return PacketFrame.buildPacket(2, 31);
    }

    /**
     * 无负载指令 (0x01 0x04)
     */
    public static byte[] buildCommand1_4() {
        return PacketFrame.buildPacket(1, 4);
    }

    /**
     * 无负载指令 (0x01 0x0B)
     */
    public static byte[] buildCommand1_11() {
        return PacketFrame.buildPacket(1, 11);
    }

    /**
     * 无负载指令 (0x02 0x11)
     */
    public static byte[] buildCommand2_17() {
        return PacketFrame.buildPacket(2, 17);
    }

    /**
     * 无负载指令 (0x02 0x13)
     */
    public static byte[] buildCommand2_19() {
        return PacketFrame.buildPacket(2, 19);
    }

    /**
     * 无负载指令 (0x02 0x10)
     */
    public static byte[] buildCommand2_16() {
        return PacketFrame.buildPacket(2, 16);
    }

    /**
     * 无负载指令 (0x03 0x00)
     */
    public static byte[] buildCommand3_0() {
        return PacketFrame.buildPacket(3, 0);
    }

    /**
     * 无负载指令 (0x03 0x0E)
     */
    public static byte[] buildCommand3_14() {
        return PacketFrame.buildPacket(3, 14);
    }

    /**
     * 无负载指令 (0x03 0x01)
     */
    public static byte[] buildCommand3_1() {
        return PacketFrame.buildPacket(3, 1);
    }

    /**
     * 无负载指令 (0x02 0x1C)
     */
    public static byte[] buildCommand2_28() {
        return PacketFrame.buildPacket(2, 28);
    }

    /**
     * 无负载指令 (0x04 0x02)
     */
    public static byte[] buildCommand4_2() {
        return PacketFrame.buildPacket(4, 2);
    }

    /**
     * 设置提示音 (0x02 0x15)
     * <p>
     * SetToneVolume(volume)
     *
     * @param level 音量级别
     * @return byte[] 命令字节数组
     */
    public static byte[] buildSetToneVolume(int level) {
        SetToneVolume message = SetToneVolume.newBuilder()
            .setVolume(level)
            .build();
        // 21 = 0x15, the same code buildCommand2_21 sends empty.
        return PacketFrame.buildPacket(2, 21, message.toByteArray());
    }

    /**
     * 设置 BLE 名称 (0x02 0x12)
     * <p>
     * AppBleName(name)
     *
     * @param name BLE 设备名称
     * @return byte[] 命令字节数组
     */
    public static byte[] buildAppBleName(String name) {
        // Generated protobuf setters throw NullPointerException on a null string, so name must be
        // non-null.
        AppBleName message = AppBleName.newBuilder()
            .setName(name)
            .build();
        return PacketFrame.buildPacket(2, 18, message.toByteArray());
    }

    /**
     * 无负载指令 (0x02 0x26)
     *
     * @return byte[] 命令字节数组
     */
    public static byte[] buildCommand2_38() {
        return PacketFrame.buildPacket(2, 38);
    }

    /**
     * 自动关机时间 (0x02 0x22)
     * <p>
     * AutomaticShutdownTime(minutes)
     *
     * @param minutes 关机时间（分钟）
     * @return byte[] 命令字节数组
     */
    public static byte[] buildAutomaticShutdownTime(int minutes) {
        AutomaticShutdownTime message = AutomaticShutdownTime.newBuilder()
            .setMinutes(minutes)
            .build();
        // 34 = 0x22. buildCommand2_34 sends the same code empty.
        return PacketFrame.buildPacket(2, 34, message.toByteArray());
    }

    /**
     * 无负载指令 (0x02 0x22)
     */
    public static byte[] buildCommand2_34() {
        return PacketFrame.buildPacket(2, 34);
    }

    /**
     * 设置戴眼镜检测 (0x02 0x13)
     * <p>
     * WearCheck(type)
     *
     * @param enable true=开启，false=关闭
     * @return byte[] 命令字节数组
     */
    public static byte[] buildWearCheck(boolean enable) {
        WearCheck message = WearCheck.newBuilder()
            .setType(enable ? WearCheck.CheckType.TypeOn : WearCheck.CheckType.TypeOff)
            .build();
        // 19 = 0x13, shared with the empty buildCommand2_19.
        return PacketFrame.buildPacket(2, 19, message.toByteArray());
    }

    /**
     * 发送 WiFi 请求
     * <p>
     * 根据 WiFi 类型选择指令：
     * <ul>
     *   <li>FILE → (0x04 0x01)</li>
     *   <li>LIVE → (0x02 0x0D)</li>
     *   <li>其他 → (0x04 0x08)</li>
     * </ul>
     *
     * @param wifiType WiFi 类型
     * @return byte[] 命令字节数组
     */
    public static byte[] buildWifiRequest(CRPWifiType wifiType) {
        // Uses the provider's default WifiCtrl. Only the packet code depends on wifiType.
        return buildWifiPacket(wifiType, WifiInfoProvider.getProvider().buildDefaultWifiCtrl().toByteArray());
    }

    /**
     * 发送带 WiFi 名称和密码的 WiFi 请求
     *
     * @param wifiType WiFi 类型
     * @param wifiName WiFi 名称
     * @param password WiFi 密码
     * @return byte[] 命令字节数组
     */
    public static byte[] buildWifiRequestWithCredentials(CRPWifiType wifiType, String wifiName, String password) {
        return buildWifiPacket(wifiType, WifiInfoProvider.getProvider().buildWifiCtrl(wifiName, password).toByteArray());
    }

    private static byte[] buildWifiPacket(CRPWifiType wifiType, byte[] wifiData) {
        int commandType;
        int operationType;
        // The == test on the enum lets a null wifiType fall through to the 4/8 branch instead of
        // throwing.
        if (wifiType == CRPWifiType.FILE) {
            // FILE type (0x04 0x01)
            commandType = 4;
            operationType = 1;
        } else if (wifiType == CRPWifiType.LIVE) {
            // LIVE type (0x02 0x0D)
            commandType = 2;
            operationType = 13;
        } else {
            // other types (0x04 0x08)
            commandType = 4;
            operationType = 8;
        }
        return PacketFrame.buildPacket(commandType, operationType, wifiData);
    }

    /**
     * 删除文件 - 按名称删除特定文件 (0x04 0x03)
     * <p>
     * FileDelete(type=TypeByName, name)
     *
     * @param filename 要删除的文件名
     * @return byte[] 命令字节数组
     */
    public static byte[] buildFileDeleteByName(String filename) {
        // Both delete builders use 4/3, and only the DeleteType field distinguishes them. A null
        // filename throws in setName.
        FileDelete message = FileDelete.newBuilder()
            .setType(FileDelete.DeleteType.TypeByName)
            .setName(filename)
            .build();
        return PacketFrame.buildPacket(4, 3, message.toByteArray());
    }

    /**
     * 删除文件 - 删除全部文件 (0x04 0x03)
     * <p>
     * FileDelete(type=TypeAll)
     *
     * @return byte[] 命令字节数组
     */
    public static byte[] buildFileDeleteAll() {
        FileDelete message = FileDelete.newBuilder()
            .setType(FileDelete.DeleteType.TypeAll)
            .build();
        return PacketFrame.buildPacket(4, 3, message.toByteArray());
    }

    public static byte[] buildVideoConfig(VideoConfig config) {
        // 2/12 is also sent empty by buildCommand2_12.
        return PacketFrame.buildPacket(2, 12, config.toByteArray());
    }

    /**
     * 发送 OTA 信息 (0x04 0x05)
     * <p>
     * OTAPackageInfo(type=TypeFirmware1, path, size, crc=0)
     *
     * @param filename OTA 固件文件名
     * @param otaFile  OTA 固件文件
     * @return byte[] 命令字节数组
     */
    public static byte[] buildOtaPackageInfo(String filename, File otaFile) {
        OTAPackageInfo message = OTAPackageInfo.newBuilder()
                .setType(OTAPackageInfo.PackageType.TypeFirmware1)
                .setPath(filename)
                .setSize((int) otaFile.length())
                .setCrc(0)
                .build();
        return PacketFrame.buildPacket(4, 5, message.toByteArray());
    }

    /**
     * 无负载指令 (0x02 cmd)
     *
     * @param cmd 指令码
     * @return byte[] 命令字节数组
     */
    public static byte[] buildCommandWithCode(byte cmd) {
        // Group is fixed at 2, so buildCommandWithCode((byte) 26) sends the same bytes as
        // buildCommand2_26.
        return PacketFrame.buildPacket(2, cmd);
    }

    /**
     * 发送 APP 端心跳数据 (0x01 0x0A)
     *
     * @param packet 心跳数据包
     * @return byte[] 命令字节数组
     */
    public static byte[] buildHeartBeat(HeartBeatPacket packet) {
        // 1/10 = 0x01 0x0A. packet must be non-null, since toByteArray is called on it.
        return PacketFrame.buildPacket(1, 10, packet.toByteArray());
    }

    /**
     * APP 端错误码 (0x01 0x08)
     * <p>
     * AppErrorCode(type)
     *
     * @param errorCode 错误类型枚举
     * @return byte[] 命令字节数组
     */
    public static byte[] buildAppErrorCode(AppErrorCode.ErrorCode errorCode) {
        AppErrorCode message = AppErrorCode.newBuilder()
            .setType(errorCode)
            .build();
        return PacketFrame.buildPacket(1, 8, message.toByteArray());
    }

    /**
     * 设置 AI 按键模式 (0x02 0x26)
     * <p>
     * AiButtonMode(mode)
     *
     * @param mode 按键模式
     * @return byte[] 命令字节数组
     */
    public static byte[] buildAiButtonMode(int mode) {
        AiButtonMode message = AiButtonMode.newBuilder()
                .setMode(mode)
                .build();
        // 38 = 0x26, shared with the empty buildCommand2_38.
        return PacketFrame.buildPacket(2, 38, message.toByteArray());
    }
    /**
     * 设置 AI 回复模式开关 (0x02 0x1D)
     * <p>
     * AiReplyMode(state)
     *
     * @param mode 回复模式状态
     * @return byte[] 命令字节数组
     */
    public static byte[] buildAiReplyMode(boolean mode) {
        AiReplyMode message = AiReplyMode.newBuilder()
            .setState(mode)
            .build();
        // 29 = 0x1D.
        return PacketFrame.buildPacket(2, 29, message.toByteArray());
    }

    /**
     * STA 直播模式 (0x02 0x1C)
     *
     * @param staLiveMode STA live 模式参数
     * @return byte[] 命令字节数组
     */
    public static byte[] buildStaLiveMode(StaLiveMode staLiveMode) {
        // 28 = 0x1C, shared with the empty buildCommand2_28.
        return PacketFrame.buildPacket(2, 28, staLiveMode.toByteArray());
    }

    /**
     * Slave 授权数据发送 (0x02 0x1F)
     *
     * @param license Slave 授权数据
     * @return byte[] 命令字节数组
     */
    public static byte[] buildSlaveLicense(SlaveLicense license) {
        // 31 = 0x1F, shared with the empty buildCommand2_31.
        return PacketFrame.buildPacket(2, 31, license.toByteArray());
    }

    /**
     * AI 记忆提醒列表发送 (0x02 0x20)
     *
     * @param reminderList 记忆提醒列表数据
     * @return byte[] 命令字节数组
     */
    public static byte[] buildAiMemoryReminderList(AiMemoryReminderList reminderList) {
        // 32 = 0x20.
        return PacketFrame.buildPacket(2, 32, reminderList.toByteArray());
    }

    /**
     * 查询设备版本 (0x01 0x00)
     * <p>
     * VersionInfo(type, tpVersion=0)
     *
     * @param versionType 版本类型
     * @return byte[] 命令字节数组
     */
    public static byte[] buildVersionInfo(VersionInfo.VersionType versionType) {
        VersionInfo message = VersionInfo.newBuilder()
            .setType(versionType)
            .setTpVersion(0)
            .build();
        // 1/0 is also the code used by AlarmCommands.buildAlarmParam. tpVersion is always 0.
        return PacketFrame.buildPacket(1, 0, message.toByteArray());
    }

}
