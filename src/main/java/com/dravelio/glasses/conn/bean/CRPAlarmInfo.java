/*
 * An immutable alarm: id, on or off, repeat mode, time of day and a date, all set in the
 * constructor and read through getters.
 */
package com.dravelio.glasses.conn.bean;

import java.util.Date;

/**
 * @description 闹钟信息. repeatMode: 0 once (on date), 127 daily, any other bit mask weekly.
 */
public class CRPAlarmInfo {
    private final int id;
    private final boolean enable;
    private final int repeatMode;
    private final int hour;
    private final int minute;
    /**
     * Stored and returned as the caller's own Date instance, so changing that object changes this
     * alarm.
     */
    private final Date date;

    public CRPAlarmInfo(int id, boolean enable, int repeatMode, int hour, int minute, Date date) {
        this.id = id;
        this.enable = enable;
        this.repeatMode = repeatMode;
        this.hour = hour;
        this.minute = minute;
        this.date = date;
    }

    public int getId() {
        return id;
    }

    public boolean isEnable() {
        return enable;
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public Date getDate() {
        return date;
    }
}
