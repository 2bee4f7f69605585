// Stand-in for the payment-certification SDK's frame writer (the SDK is not served).
package com.android.mltcode.paycertificationapi;

public interface IWrite {
    boolean onWrite(byte[] data);
}
