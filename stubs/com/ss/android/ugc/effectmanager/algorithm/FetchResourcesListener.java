// Stand-in for the effect manager's model fetch callback (the effect platform is not served).
package com.ss.android.ugc.effectmanager.algorithm;

public interface FetchResourcesListener {
  void onSuccess();

  void onFailed(Exception e);
}
