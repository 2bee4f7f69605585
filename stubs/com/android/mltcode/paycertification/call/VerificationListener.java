// Stand-in for the payment-certification SDK's result listener (the SDK is not served).
package com.android.mltcode.paycertification.call;

public interface VerificationListener {
    void onSuccess();

    void onError(int code);

    void onUnknown(int code);
}
