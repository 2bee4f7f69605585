/*
 * Pairs a BleDeviceHolder with a timestamp for TimestampFilter to check.
 */
package app.dispatch;

public final class TimedItem {
    public final BleDeviceHolder info;
    public final long timestamp;

    public TimedItem(BleDeviceHolder info, long timestamp) {
        this.info = info;
        this.timestamp = timestamp;
    }
}
