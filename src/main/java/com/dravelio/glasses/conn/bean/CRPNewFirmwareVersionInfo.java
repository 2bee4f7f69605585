/*
 * Carries the result of a firmware update check: the target version, the download URL and MD5, how
 * the update is presented (otaType), which chip family it targets (firmwareType) and an
 * upgrade-available flag. All values are set once in the constructor and only read afterward.
 */
package com.dravelio.glasses.conn.bean;

/**
 * @description 新固件版本信息
 */
public class CRPNewFirmwareVersionInfo {

    /**
     * 仅关闭弹窗
     */
    public static final int OTA_TYPE_CLOSE_POPUP = 1;
    /**
     * 强制 OTA
     */
    public static final int OTA_TYPE_FORCE = 2;
    /**
     * OTA 透出进度
     */
    public static final int OTA_TYPE_PROGRESS = 3;
    /**
     * 仅展示红点
     */
    public static final int OTA_TYPE_RED_POINT = 4;

    /**
     * JieLi
     */
    public static final int FIRMWARE_TYPE_JIELI = 1;
    /**
     * 全志
     */
    public static final int FIRMWARE_TYPE_ALLWINNER = 2;

    private String newVersion;
    private String fileUrl;
    private String md5;
    /**
     * Expected to be one of OTA_TYPE_* (1 to 4), but any int is stored without a check.
     */
    private int otaType; // 详见 OTA_TYPE_*
    /**
     * Expected to be FIRMWARE_TYPE_JIELI (1) or FIRMWARE_TYPE_ALLWINNER (2); the value is not
     * validated.
     */
    private int firmwareType; // 详见 FIRMWARE_TYPE_*
    private boolean has_upgrade;

    public CRPNewFirmwareVersionInfo(String newVersion, String fileUrl, String md5, int otaType, int firmwareType, boolean has_upgrade) {
        this.newVersion = newVersion;
        this.fileUrl = fileUrl;
        this.md5 = md5;
        this.otaType = otaType;
        this.firmwareType = firmwareType;
        this.has_upgrade = has_upgrade;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public int getFirmwareType() {
        return firmwareType;
    }

    public String getMd5() {
        return md5;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public int getOtaType() {
        return otaType;
    }

    public boolean isHas_upgrade() {
        return has_upgrade;
    }

    @Override
    public String toString() {
        // md5 is left out of the printed form; every other field appears.
        return "CRPNewFirmwareVersionInfo{" +
                "newVersion='" + newVersion + '\'' +
                ", fileUrl='" + fileUrl + '\'' +
                ", otaType=" + otaType +
                ", firmwareType=" + firmwareType +
                ", has_upgrade=" + has_upgrade +
                '}';
    }
}
