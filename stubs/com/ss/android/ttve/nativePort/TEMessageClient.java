// Stand-in for the VE engine's message client (the engine is not rebuilt): the listeners that the engine's info and
// error messages are posted to.
package com.ss.android.ttve.nativePort;

import com.ss.android.ttve.common.TECommonCallback;

public class TEMessageClient {
  private volatile TECommonCallback infoListener;
  private volatile TECommonCallback errorListener;

  public void setInfoListener(TECommonCallback listener) { infoListener = listener; }
  public void setErrorListener(TECommonCallback listener) { errorListener = listener; }

  void postInfo(int type, int arg, float arg2, String msg) {
    TECommonCallback l = infoListener;
    if (l != null) l.onCallback(type, arg, arg2, msg);
  }

  void postError(int type, int arg, float arg2, String msg) {
    TECommonCallback l = errorListener;
    if (l != null) l.onCallback(type, arg, arg2, msg);
  }
}
