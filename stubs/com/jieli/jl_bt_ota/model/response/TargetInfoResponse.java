// Stand-in for the JieLi OTA library's target information (the library is not served): whether the
// glasses keep two firmware banks (upgrade in one stage) or upgrade through a loader first.
package com.jieli.jl_bt_ota.model.response;

public class TargetInfoResponse {
    private final boolean supportDoubleBackup;
    private final int singleBackupOtaWay;

    public TargetInfoResponse(boolean supportDoubleBackup, int singleBackupOtaWay) {
        this.supportDoubleBackup = supportDoubleBackup;
        this.singleBackupOtaWay = singleBackupOtaWay;
    }

    public boolean isSupportDoubleBackup() {
        return supportDoubleBackup;
    }

    public int getSingleBackupOtaWay() {
        return singleBackupOtaWay;
    }
}
