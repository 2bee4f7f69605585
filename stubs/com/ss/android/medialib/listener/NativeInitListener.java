// Stand-in for the media library's native-init listener type: the engine reports its init and hardware-encoder init.
package com.ss.android.medialib.listener;

public interface NativeInitListener {
  void onNativeInitCallBack(int errCode);

  void onNativeInitHardEncoderRetCallback(int result, int flag);
}
