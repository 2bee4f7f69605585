/*
 * Defines integer codes 0x01 through 0x13 for sport data items such as start time, distance,
 * location and steps. Each code is distinct. The class has only constants, with no methods or
 * state.
 */
package com.pridalia.ble.base.communication.sport;

public class SportPlusData {

    // 运动开始时间
    public static final int start_time = 0x01;
    // 运动时长
    public static final int duration = 0x02;
    // 已运动距离
    public static final int distance = 0x03;
    // 消耗卡路里
    public static final int calories = 0x04;
    // 平均速度
    public static final int speed_avg = 0x05;
    // 最大速度
    public static final int speed_max = 0x06;
    /**
     * Average, minimum and maximum rate use consecutive codes 0x07 to 0x09.
     */
    public static final int rate_avg = 0x07;
    public static final int rate_min = 0x08;
    public static final int rate_max = 0x09;
    // 海拔
    public static final int elevation = 0x0A;
    // 累计上坡
    public static final int uphill = 0x0B;
    // 累计下坡
    public static final int downhill = 0x0C;
    /**
     * Step rate code, placed between downhill and sport count.
     */
    public static final int step_rate = 0x0D;
    public static final int sport_count = 0x0E;
    // 经度
    public static final int longitude = 0x0F;
    // 纬度
    public static final int latitude = 0x10;
    /**
     * Real-time rate code, separate from the average rate code 0x07.
     */
    public static final int rate_real = 0x11;
    // 当前实时最新速度
    public static final int speed_real = 0x12;
    // 运动步数
    public static final int steps = 0x13;
}
