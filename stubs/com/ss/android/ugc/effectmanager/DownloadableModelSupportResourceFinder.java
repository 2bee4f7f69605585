// Stand-in for the effect manager's model finder (the effect platform is not served): no model is downloaded here,
// so no name resolves.
package com.ss.android.ugc.effectmanager;

import java.io.FileNotFoundException;

public final class DownloadableModelSupportResourceFinder {
  private DownloadableModelSupportResourceFinder() {
  }

  public static String findResourceUri(Object finder, String modelName) throws FileNotFoundException {
    throw new FileNotFoundException("model not downloaded: " + modelName);
  }
}
