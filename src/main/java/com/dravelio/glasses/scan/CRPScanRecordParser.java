/*
 * Parses a raw BLE advertisement by walking its length-type-data structures. Service-data entries
 * (AD type 22) are copied out. When one begins with the device-info marker bytes, its three-byte
 * firmware type and one-byte battery are stored in a CRPScanRecordInfo. Any structure whose length
 * is negative or runs past the buffer makes the whole parse return null.
 */
package com.dravelio.glasses.scan;

import com.dravelio.glasses.scan.bean.CRPScanRecordInfo;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class CRPScanRecordParser {
    private static final byte DEVICE_FIRST_BYTE = -88;
    private static final int DEVICE_INFO_LENGTH = 8;
    private static final byte DEVICE_SECOND_BYTE = -2;
    private static final int FIRMWARE_TYPE_LENGTH = 3;
    private static final int FIRMWARE_TYPE_POSITION = 2;
    private static final int SERVICE_DATA_TYPE = 22;
    private static final byte SETTING_FIRST_BYTE = -48;
    private static final int SETTING_INFO_LENGTH = 6;
    private static final byte SETTING_SECOND_BYTE = -3;

    /**
     * Needing at least 8 bytes ensures that indexes 2 to 5, read afterwards, exist.
     */
    private static boolean isDeviceInfo(byte[] serviceData) {
        return serviceData.length >= 8 && serviceData[0] == -88 && serviceData[1] == -2;
    }

    private static boolean isSettingInfo(byte[] serviceData) {
        return serviceData.length >= 6 && serviceData[0] == -48 && serviceData[1] == -3;
    }

    public static CRPScanRecordInfo parseScanRecord(byte[] scanRecord) {
        if (scanRecord == null) {
            return null;
        }
        CRPScanRecordInfo scanRecordInfo = new CRPScanRecordInfo();
        ByteBuffer recordBuffer = ByteBuffer.wrap(scanRecord).order(ByteOrder.LITTLE_ENDIAN);
        // Walk the advertising structures: [length][type][data...]
        while (recordBuffer.remaining() > 2) {
            // get() returns a signed byte, so length bytes of 128 and above come out negative and
            // are rejected below. A zero length marks trailing padding and ends the walk.
            int advLength = recordBuffer.get();
            if (advLength == 0) {
                break;
            }
            byte adType = recordBuffer.get();
            // The length byte counts the type byte too, so the data part is one shorter. For
            // example, advLength 9 gives 8 data bytes.
            int length = advLength - 1;
            byte adDataLength = (byte) length;
            if (adType == SERVICE_DATA_TYPE) {
                // Fails the whole record, not just this entry. For example, advLength 9 with only
                // 5 bytes left returns null.
                if (length < 0 || adDataLength < 0 || adDataLength > recordBuffer.remaining()) {
                    return null;
                }
                byte[] serviceDataBytes = new byte[adDataLength];
                recordBuffer.get(serviceDataBytes, 0, adDataLength);
                if (isDeviceInfo(serviceDataBytes)) {
                    byte[] firmwareTypeBytes = new byte[3];
                    // Bytes 2 to 4 become the firmware type as UTF-8. Byte 5 is stored as a signed
                    // byte widened to int. If several entries match, the last one wins.
                    System.arraycopy(serviceDataBytes, 2, firmwareTypeBytes, 0, 3);
                    String firmwareType = new String(firmwareTypeBytes, StandardCharsets.UTF_8);
                    byte battery = serviceDataBytes[5];
                    scanRecordInfo.setFirmwareType(firmwareType);
                    scanRecordInfo.setBattery(battery);
                }
            } else {
                // Other structures are skipped by moving the position past their data. Here
                // advLength 1 (no data) also returns null, as does any jump past the limit.
                int newPosition = recordBuffer.position() + adDataLength;
                if (adDataLength <= 0 || newPosition > recordBuffer.limit()) {
                    return null;
                }
                recordBuffer.position(newPosition);
            }
        }
        // If no device-info entry was found, this is still a non-null object, with firmwareType
        // null and battery 0.
        return scanRecordInfo;
    }
}
