/*
 * Names the device kinds: UNKNOWN, DEVICE_MY and DEVICE_BK, carrying no data.
 */
package com.dravelio.device;

public enum DeviceType {
    UNKNOWN,
    DEVICE_MY,
    DEVICE_BK
}
