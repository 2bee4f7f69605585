/*
 * Holds a firmware upgrade-check reply: a status string and an optional nested upgrade record with
 * version name, version code, size, download url, md5 and an upgrade flag. Every field is written
 * only through setters and read through getters, which suits a JSON mapper building the object
 * from a response body. isOk is the only method that computes anything, and it looks at the status
 * alone.
 */
package com.dravelio.firmware;

import android.text.TextUtils;

public class FirmwareCheckResponse {

    private String status;
    private UpgradeData data;

    public UpgradeData getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    /**
     * TextUtils.equals treats null as equal only to null, so a missing status gives false instead
     * of throwing; the match is case-sensitive, so "OK" also gives false.
     */
    public boolean isOk() {
        return TextUtils.equals("ok", status);
    }

    public void setData(UpgradeData data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Static nested class, so a mapper can build it without an outer FirmwareCheckResponse
     * instance.
     */
    public static class UpgradeData {
        private String version;
        private int versionCode;
        private int size;
        private String url;
        private String md5;
        private boolean hasUpgrade;

        public void setHasUpgrade(boolean hasUpgrade) {
            this.hasUpgrade = hasUpgrade;
        }

        public String getMd5() {
            return md5;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getVersion() {
            return version;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public boolean isHasUpgrade() {
            return hasUpgrade;
        }

        public String getUrl() {
            return url;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public int getSize() {
            return size;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public void setSize(int size) {
            this.size = size;
        }
    }
}
