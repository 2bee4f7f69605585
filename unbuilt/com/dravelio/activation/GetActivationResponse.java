package com.dravelio.activation;

import nf.b_2;

/**
 * 获取激活码响应体
 */
public class GetActivationResponse {
    /** 状态码，0=正常 */
    private int status;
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
        /**
         * Each field's annotation gives a snake_case name, for example activationCode under
         * activation_code.
         */
        @b_2("activation_code")
        private String activationCode;
        @b_2("customer_index")
        private int customerIndex;
        @b_2("device_serial")
        private String deviceSerial;
        @b_2("device_license")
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
