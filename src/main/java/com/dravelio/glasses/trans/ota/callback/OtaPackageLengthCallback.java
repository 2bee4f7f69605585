/*
 * One-method listener that receives a length as an int.
 */
package com.dravelio.glasses.trans.ota.callback;

public interface OtaPackageLengthCallback {
    void onPackageLength(int length);
}
