// Stands in for the VE engine's camera client (a device, not rebuilt): makes the preview's pipeline and starts it.
package com.ss.android.vesdk.camera;

import com.ss.android.ttvecamera.TEFrameSizei;
import com.ss.android.vesdk.ConcurrentList;
import com.ss.android.vesdk.VESize;
import com.ss.android.vesdk.frame.TECapturePipeline;
import com.ss.android.vesdk.frame.TETextureCapturePipeline;

public class TECamera {
  public interface OnCameraInfoListener {
    void onCameraPreviewSizeChanged(int previewWidth, int previewHeight);
  }

  private ConcurrentList<TECapturePipeline> pipelines = new ConcurrentList<>();
  private OnCameraInfoListener infoListener;
  private boolean enableCameraNotify;

  public TECamera(long handle) {
  }

  public void setOnCameraInfoListener(OnCameraInfoListener listener) {
    infoListener = listener;
  }

  public void setEnableCameraNotify(boolean enable) {
    enableCameraNotify = enable;
  }

  public void preventTextureRender(boolean prevent) {
  }

  public void createOESTextureIfNeed() {
  }

  public ConcurrentList<TECapturePipeline> createCapturePipeline(ICameraPreview cameraPreview, boolean isFrontCamera) {
    VESize size = cameraPreview.getPreviewSize();
    TEFrameSizei frameSize = size == null ? new TEFrameSizei(0, 0) : new TEFrameSizei(size.width, size.height);
    pipelines = new ConcurrentList<>();
    pipelines.add(new TETextureCapturePipeline(frameSize, null, true, 0, null));
    return pipelines;
  }

  public ConcurrentList<TECapturePipeline> getCapturePipelines() {
    return pipelines;
  }

  public void start(ICameraPreview cameraPreview, boolean isFrontCamera) {
    cameraPreview.start(createCapturePipeline(cameraPreview, isFrontCamera));
    VESize size = cameraPreview.getPreviewSize();
    if (enableCameraNotify && infoListener != null && size != null) {
      infoListener.onCameraPreviewSizeChanged(size.width, size.height);
    }
  }

  public void release() {
    pipelines.clear();
  }

  public void destroy() {
    release();
    infoListener = null;
  }
}
