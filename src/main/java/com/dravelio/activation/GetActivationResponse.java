/*
 * Holds the get-activation-code reply that ActivationCodeApi.parseGetBody reads: a status number
 * and a record with the activation code, customer index, device serial and device license. Only
 * the inner record reaches the caller's onSuccess, and only when status is 0.
 */
package com.dravelio.activation;

import com.google.gson.annotations.SerializedName;

/**
 * 获取激活码响应体
 */
public class GetActivationResponse {
    /** 状态码，0=正常 */
    private int status;
    /**
     * Null when the reply lacks a data object, which ActivationCodeApi reports as a parse failure.
     */
    private GetActivationData data;

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public GetActivationData getData() {
        return data;
    }

    public void setData(GetActivationData data) {
        this.data = data;
    }

    /**
     * 激活码数据
     */
    public static class GetActivationData {
        @SerializedName("activation_code")
        private String activationCode;
        @SerializedName("customer_index")
        private int customerIndex;
        @SerializedName("device_serial")
        private String deviceSerial;
        @SerializedName("device_license")
        private String deviceLicense;

        public String getActivationCode() {
            return activationCode;
        }

        public int getCustomerIndex() {
            return customerIndex;
        }

        public void setDeviceSerial(String deviceSerial) {
            this.deviceSerial = deviceSerial;
        }

        public String getDeviceSerial() {
            return deviceSerial;
        }

        public void setActivationCode(String activationCode) {
            this.activationCode = activationCode;
        }

        public void setDeviceLicense(String deviceLicense) {
            this.deviceLicense = deviceLicense;
        }

        public String getDeviceLicense() {
            return deviceLicense;
        }

        public void setCustomerIndex(int customerIndex) {
            this.customerIndex = customerIndex;
        }
    }
}
