/*
 * Holds the bind-activation-code reply that ActivationCodeApi.parseBindBody reads through
 * JsonUtils: a status number plus a nested record of the bound code, the device and timestamps.
 * ActivationCodeApi counts it as success only when status is 0 and data is not null.
 */
package com.dravelio.activation;

import com.google.gson.annotations.SerializedName;

/**
 * 绑定激活码响应体
 */
public class BindActivationResponse {
    /** 状态码，0=正常 */
    private int status;
    /**
     * Null when the reply has no data object; ActivationCodeApi then reports "parse response
     * failed", even when status is 0.
     */
    private BindActivationData data;

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public BindActivationData getData() {
        return data;
    }

    public void setData(BindActivationData data) {
        this.data = data;
    }

    /**
     * 绑定数据
     */
    public static class BindActivationData {
        private long id;
        @SerializedName("activation_code")
        private String activationCode;
        @SerializedName("created_at")
        private String createdAt;
        @SerializedName("updated_at")
        private String updatedAt;
        @SerializedName("device_serial")
        private String deviceSerial;
        private String deviceName;
        private String deviceLicense;

        public void setId(long id) {
            this.id = id;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getDeviceSerial() {
            return deviceSerial;
        }

        public long getId() {
            return id;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceLicense(String deviceLicense) {
            this.deviceLicense = deviceLicense;
        }

        public String getDeviceLicense() {
            return deviceLicense;
        }

        public String getActivationCode() {
            return activationCode;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setDeviceSerial(String deviceSerial) {
            this.deviceSerial = deviceSerial;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setActivationCode(String activationCode) {
            this.activationCode = activationCode;
        }
    }
}
