package com.dravelio.protocol;

import com.dravelio.glasses.conn.bean.CRPAlarmInfo;
import com.dravelio.glasses.conn.protos.AlarmParam;
import com.dravelio.util.ByteUtils;

import java.util.Calendar;

public class AlarmCommands {

    /**
     * Subtracted from the year before shifting it to bit 12. Only 2015–2030 fit: 2031 gives 16 <<
     * 12 = 65,536, which exceeds 16 bits.
     */
    public static final int BASE_YEAR = 2015;
    public static final byte DEFAULT_ALARM_CODE = 0X04;

    private static final byte ALARM_REPEAT_NONE = 0x00;
    private static final byte ALARM_REPEAT_ONCE = 0x01;
    private static final byte ALARM_REPEAT_DAILY = 0x02;
    private static final byte ALARM_REPEAT_WEEKLY = 0x03;

    private AlarmCommands() {}

    /**
     * 编码 8 字节闹钟数据：
     * data[0] 闹钟 ID，data[1] 开关，data[2] 重复类型（0=单次、1=repeatMode 为 127、2=其它重复），
     * data[3] 小时，data[4] 分钟，data[5:6] 日期编码（仅单次闹钟），data[7] 为 repeatMode + 128。
     */
    private static byte[] encodeAlarm(CRPAlarmInfo info) {
        // Example for a one-off alarm on 2025-03-14: (10 << 12) + (3 << 8) + 14 = 41,742 = 0xA30E.
        // data[7] holds repeat + 128: 0 gives 0x80 and 127 gives 0xFF.
        byte[] data = new byte[8];
        data[0] = (byte) info.getId();
        data[1] = (byte) (info.isEnable() ? 1 : 0);

        // ---- data[2] 重复模式 ----
        int dateNum = 0;
        byte type;
        int repeat = info.getRepeatMode();
        if (repeat == 0) {
            // 单次闹钟（只响一次）：会设定日期。
            type = ALARM_REPEAT_NONE; // 0
            // Without a date the current date is used. Calendar.MONTH is 0-based, hence the +1 on
            // the month.
            Calendar calendar = Calendar.getInstance();
            if (info.getDate() != null) {
                calendar.setTime(info.getDate());
            }
            // 日期编码：年份(位12）+ 月份（位8）+ 日期（位0）
            dateNum = ((calendar.get(Calendar.YEAR) - BASE_YEAR) << 12)
                    + ((calendar.get(Calendar.MONTH) + 1) << 8)
                    + calendar.get(Calendar.DATE);
        } else if (repeat == 127) {
            // 每天（不设定日期，只设定重复）。
            type = 1;
        } else {
            // 按周重复。
            type = 2;
        }
        // Daily and weekly alarms leave dateNum at 0, so data[5..6] are zero.
        data[2] = type;

        // ---- 小时 / 分钟 ----
        data[3] = (byte) info.getHour();
        data[4] = (byte) info.getMinute();

        // ---- data[5:6] 日期编码 ----
        System.arraycopy(ByteUtils.shortToBytesBigEndian(dateNum), 0, data, 5, 2);

        // ---- data[7] 重复模式位标记，最高位置 1 ----
        data[7] = (byte) (repeat + 128);
        return data;
    }


    /**
     * 创建闹钟指令 (0x09 0x01)
     * <p>
     * 负载：[0x00, data(8 字节)]
     * <p>
     * CRPAlarmInfo.repeatMode 的语义：
     * <ul>
     *   <li>0 = 一次性闹钟（在 date 字段选择日期）</li>
     *   <li>127 = 每天</li>
     *   <li>其它非零位掩码 = 每周重复</li>
     * </ul>
     *
     * @param info 闹钟信息
     * @return byte[] 命令字节数组
     */
    public static byte[] buildAlarmSet(CRPAlarmInfo info) {
        // One leading 0x00 plus the 8 encoded bytes. Set, switch, query and clear all use 9/1 and
        // differ only by the first payload byte: 0x00, 0x01, 0x02 or 0x03.
        byte[] payload = new byte[9];
        payload[0] = 0x00;

        byte[] alarmBytes = encodeAlarm(info);
        // 从索引1开始拷贝8字节数据
        System.arraycopy(alarmBytes, 0, payload, 1, alarmBytes.length);

        return PacketFrame.buildPacket(9, 0x01, payload);
    }

    /**
     * 清除闹钟指令 (0x09 0x01)
     * <p>
     * 负载：[0x03]
     *
     * @return byte[] 命令字节数组
     */
    public static byte[] buildAlarmClear() {
        byte[] payload = new byte[]{0x03};
        return PacketFrame.buildPacket(9, 0x01, payload);
    }

    /**
     * 闹钟参数构建 (0x01 0x00)
     *
     * @param alarmParam 闹钟参数
     * @return byte[] 命令字节数组
     */
    private static byte[] buildAlarmParam(AlarmParam alarmParam) {
        return PacketFrame.buildPacket(1, 0, alarmParam.toByteArray());
    }

    /**
     * 设置闹钟开关 (0x09 0x01)
     * <p>
     * 负载：[0x01, value]
     *
     * @param value 开关值
     * @return byte[] 命令字节数组
     */
    public static byte[] buildAlarmSwitch(byte value) {
        byte[] payload = new byte[2];
        payload[0] = 0x01;
        payload[1] = value;
        return PacketFrame.buildPacket(9, 0x01, payload);
    }

    /**
     * 查询闹钟 (0x09 0x01)
     * <p>
     * 负载：[0x02]
     *
     * @return byte[] 命令字节数组
     */
    public static byte[] buildAlarmQuery() {
        byte[] payload = new byte[1];
        payload[0] = 0x02;
        return PacketFrame.buildPacket(9, 0x01, payload);
    }
}
