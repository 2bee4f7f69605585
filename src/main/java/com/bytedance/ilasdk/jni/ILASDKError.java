/*
 * Maps native error codes to Java constants. kILASucc is 0, the scan and model errors count down
 * from -1000 to -1016, several others have fixed negative codes, and the Android-side failures use
 * 20001 to 20003. swigToEnum turns a code received from native calls back into a constant, and
 * swigValue gives the code back.
 */
package com.bytedance.ilasdk.jni;

import com.bytedance.creativex.mediaimport.preview.internal.base.LogUtils;

import kotlin.ranges.a_2;

public enum ILASDKError {
  kILASucc(0),
  kILAScanStateError(kILASucc.swigValue() - 1000),
  kILAScanDecodeError(kILASucc.swigValue() - 1001),
  kILAScanCVError(kILASucc.swigValue() - 1002),
  kILAScanExtraError(kILASucc.swigValue() - 1003),
  kILAAssetIdsEmpty(kILASucc.swigValue() - 1004),
  kILAModelDownloading(kILASucc.swigValue() - 1005),
  kILAModelDownloadSuccess(kILASucc.swigValue() - 1006),
  kILAModelDownloadFailure(kILASucc.swigValue() - 1007),
  kILAModelInvalidate(kILASucc.swigValue() - 1008),
  kILADBOpInvalidate(kILASucc.swigValue() - 1009),
  kILAAssetTypeUnsupport(kILASucc.swigValue() - 1010),
  kILAModelTypeInvalidate(kILASucc.swigValue() - 1011),
  kILATaskDelegateInvalidate(kILASucc.swigValue() - 1012),
  kILAInputAssetEmpty(kILASucc.swigValue() - 1013),
  kILAScanInitContextError(kILASucc.swigValue() - 1014),
  kILAScanCVDataError(kILASucc.swigValue() - 1015),
  kILAAggregateKeyAlreadyExist(kILASucc.swigValue() - 1016),
  kILADBDeleteFail(-1100),
  kILACBScanStop(-1200),
  kILANetworkFailed(-1400),
  kILAScanTaskCancel(-1500),
  kILAAddrDisable(-1600),
  kILAAPIDeprecated(-1700),
  kILAAndroidLoadSoFailed(20001),
  kILAAndroidScanNullPtr(20002),
  kILAAndroidSearchNullPtr(20003);

  public final int swigValue() {
    return swigValue;
  }

  public static ILASDKError swigToEnum(int swigValue) {
    ILASDKError[] swigValues = ILASDKError.class.getEnumConstants();
    // Fast path that treats the code as an array index; here only kILASucc (code 0 at index 0)
    // passes it. For code 1, index 1 holds -1000, so the check fails and the scan below runs.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // Linear scan over all constants, e.g. -1005 yields kILAModelDownloading.
    for (ILASDKError swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    a_2.k(LogUtils.buildKey(ILASDKError.class, "No enum ", " with value ", swigValue));
    // Codes matching no constant, such as 1, end with null, so callers must check the result.
    return null;
  }

  @SuppressWarnings("unused")
  private ILASDKError() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ILASDKError(int swigValue) {
    this.swigValue = swigValue;
    // next is kept one past the last explicit code, so a constant built with the no-argument
    // constructor would take the following number.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ILASDKError(ILASDKError swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter sits in a nested class because enum constructors may not read the enum's own
   * non-constant static fields.
   */
  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {
    }
  }
}
