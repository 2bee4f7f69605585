/*
 * Plain holder for a single real-time rate value, which toString prints as text.
 */
package com.pridalia.ble.base.communication.sport;

public class SportLocation {
    public int mRateReal;

    @Override
    public String toString() {
        return "SportLocation{" +
                ", mRateReal=" + mRateReal +
                '}';
    }
}
