/*
 * Builds the set-time packet (module 2, command 3) from the phone's clock and settings. It also
 * shifts times between the local zone and GMT+8.
 */
package com.dravelio.protocol;

import android.text.format.DateFormat;

import com.dravelio.glasses.conn.protos.SetTimeInfo;
import com.dravelio.glasses.util.BleLog;
import com.dravelio.util.AppEnv;

import java.util.Date;
import java.util.TimeZone;

public class TimePackets {

    private static final String timeZoneId = "GMT+8";

    private TimePackets() {
    }

    public static byte[] setCurrentTime() {
        int timestamp = (int) (System.currentTimeMillis() / 1000);
        TimeZone timeZone = TimeZone.getDefault();
        // Offset from UTC in minutes at the current instant, DST included. For example, UTC+8
        // gives 480 and UTC-5 gives -300.
        int timezone = timeZone.getOffset(System.currentTimeMillis()) / 60000;
        // The 12/24-hour mode follows the user's system setting, read through the context stored
        // in AppEnv.
        boolean is24HourFormat = DateFormat.is24HourFormat(AppEnv.getContext());
        BleLog.i("sendCurrentTimeCmd, is24H = " + is24HourFormat);
        SetTimeInfo setTimeInfo = SetTimeInfo.newBuilder()
                .setTimestamp(timestamp)
                .setTimezone(timezone)
                .setMode(is24HourFormat ? SetTimeInfo.TimeMode.Mode24H : SetTimeInfo.TimeMode.Mode12H)
                .build();
        return PacketFrame.buildPacket(2, 3, setTimeInfo.toByteArray());
    }

    // Shifts a time by the difference between the local raw offset and GMT+8, minus DST when active.
    public static long adjustToGmt8(long time) {
        TimeZone local = TimeZone.getDefault();
        int offset = local.getRawOffset();
        int dstOffset = local.getDSTSavings();
        // DST is checked at the given time, not at the current moment.
        boolean isDstActive = local.inDaylightTime(new Date(time));
        TimeZone gmt8 = TimeZone.getTimeZone(timeZoneId);
        long offset2 = offset - gmt8.getRawOffset();
        time -= offset2;
        if (isDstActive) time -= dstOffset;
        return time;
    }
}
