// Stands in for the VE SDK's error exception: a result code and its description.
package com.ss.android.vesdk;

public class VEException extends RuntimeException {
  private final String msgDes;

  public VEException(int retCd, String msgDes) {
    super("ret: " + retCd + ", msg: " + msgDes);
    this.msgDes = msgDes;
  }

  public String getMsgDes() {
    return msgDes;
  }

  public static void throwVEException(int retCd, String msgDes) {
    throw new VEException(retCd, msgDes);
  }
}
