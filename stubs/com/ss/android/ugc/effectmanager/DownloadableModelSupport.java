// Stand-in for the effect manager's downloadable-model support (the effect platform's model server is not served).
// Nothing sets it up here, so it reports itself uninitialised and every fetch fails.
package com.ss.android.ugc.effectmanager;

import com.ss.android.ugc.effectmanager.algorithm.FetchResourcesListener;

public final class DownloadableModelSupport {
  private static final DownloadableModelSupport INSTANCE = new DownloadableModelSupport();

  private DownloadableModelSupport() {
  }

  public static boolean isInitialized() {
    return false;
  }

  public static DownloadableModelSupport getInstance() {
    return INSTANCE;
  }

  public void fetchResourcesWithModelNames(int requirement, String[] modelNames, FetchResourcesListener listener) {
    listener.onFailed(new IllegalStateException("no model server: " + String.join(",", modelNames)));
  }
}
