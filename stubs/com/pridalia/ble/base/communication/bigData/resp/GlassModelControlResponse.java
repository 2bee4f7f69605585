// Stand-in for the pridalia SDK's reply to a glasses control command (the SDK is not served). Payload: data type,
// error code, the work type running, the AP-only import flag, then image, video and record counts (two bytes each),
// the work type asked for and the OTA status.
package com.pridalia.ble.base.communication.bigData.resp;

public class GlassModelControlResponse extends BaseResponse {
    private int dataType;
    private int errorCode;
    private int workTypeIng;
    private boolean onlySupportApImport;
    private int imageCount = -1;
    private int videoCount = -1;
    private int recordCount = -1;
    private int glassWorkType = -1;
    private int otaStatus;

    @Override
    public boolean acceptData(byte[] subData) {
        dataType = subData[0];
        errorCode = subData[1] & 0xff;
        workTypeIng = subData[2];
        onlySupportApImport = subData[3] != 0;
        if (subData.length >= 10) {
            imageCount = ((subData[4] & 0xff) << 8) | (subData[5] & 0xff);
            videoCount = ((subData[6] & 0xff) << 8) | (subData[7] & 0xff);
            recordCount = ((subData[8] & 0xff) << 8) | (subData[9] & 0xff);
        }
        if (subData.length >= 12) {
            glassWorkType = subData[10];
            otaStatus = subData[11];
        }
        return false;
    }

    public int getDataType() {
        return dataType;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getWorkTypeIng() {
        return workTypeIng;
    }

    public boolean isOnlySupportApImport() {
        return onlySupportApImport;
    }

    public int getImageCount() {
        return imageCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public int getGlassWorkType() {
        return glassWorkType;
    }

    public int getOtaStatus() {
        return otaStatus;
    }
}
