// Stands in for the VE SDK's lens model download hook: the app downloads a model and reports its path.
package com.ss.android.vesdk.lens;

public class VEModelDownload {
  public interface VEModelDownloadCallback {
    void onSuccess(String path);

    void onError(String msg);
  }

  public interface IModelDownload {
    void downloadModel(String modelName, String modelKey, VEModelDownloadCallback callback);
  }
}
