// Stand-in for the payment-certification SDK that certifies the glasses' speech service (the SDK and its
// server are not served). It holds no certificate: init sends nothing to the glasses, and every distributed
// frame is answered as not certified (unpaid), so the certification never passes.
package com.android.mltcode.paycertificationapi;

import android.content.Context;

import com.android.mltcode.paycertification.call.VerificationListener;

public final class PayCertificationApi {
    /** The code every distributed frame is answered with: the device is not certified. */
    public static final int ERROR_NOT_CERTIFIED = 1;

    private static IWrite writer;

    private PayCertificationApi() {
    }

    public static void init(Context context, String deviceName, IWrite write) {
        writer = write;
    }

    public static void distributionData(byte[] data, VerificationListener listener) {
        if (listener != null) {
            listener.onError(ERROR_NOT_CERTIFIED);
        }
    }
}
