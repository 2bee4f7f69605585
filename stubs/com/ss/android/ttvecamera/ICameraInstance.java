// Stand-in for the camera SDK's camera interface (the camera is not rebuilt): what a camera answers; a feature a
// camera doesn't override is absent (no-op, 0, false, null or empty; -1 for the operations it can't run).
package com.ss.android.ttvecamera;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import com.bytedance.bpea.basics.Cert;
import com.ss.android.ttvecamera.cameraalgorithm.TECameraAlgorithmInterface;
import com.ss.android.ttvecamera.cameraalgorithm.TECameraAlgorithmParam;
import com.ss.android.ttvecamera.model.BurstRequest;
import com.ss.android.ttvecamera.provider.TECameraProviderManager;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

/**
 * Nine members are abstract; most other defaults do nothing or give -1, 0, false, null or an empty
 * array, collection, Bundle or JSONObject, so an implementation must supply at least open, close,
 * capture start and stop, settings, facing, events and both takePicture methods. A few defaults
 * forward instead: forceCloseCamera calls close, getFrameRotation(int) calls getFrameRotation(),
 * processAlgorithm and createException return their argument, getBestPreviewSize returns the
 * target size, and captureBurst reports an UnsupportedOperationException to its callback at once.
 */
public interface ICameraInstance {
  int open(TECameraSettings cameraSettings, Cert privacyCert);
  int close(Cert privacyCert);
  void startCapture();
  void stopCapture();
  TECameraSettings getCameraSettings();
  int getFacing();
  TECameraBase.CameraEvents getCameraEvents();
  void takePicture(int width, int height, TECameraSettings.PictureCallback cb);
  void takePicture(TECameraSettings.PictureCallback pictureCallback);

  default int open(int previewWidth, int previewHeight, int orientation, int facing, int recordType, boolean enableBlurStatus, Cert privacyCert) { return -1; }
  default void forceCloseCamera(Cert privacyCert) { close(privacyCert); }
  default void destroy() {}
  default void abortSession() {}
  default void releaseSurfaceTexture() {}
  default void needToReleaseSurfaceTexture(boolean enabled) {}
  default void clearResourceBeforeRestartWhenCameraErr() {}
  default void updateSurface() {}
  default void useFaceAEStrategy(int aeType) {}
  default int getFrameRotation(int facing) { return getFrameRotation(); }
  default int getFrameRotation() { return 0; }
  default int getFrameOrientation() { return 0; }
  default void setDeviceRotation(int rotation) {}
  default int changeCurrentControlCam(int targetCam) { return -1; }
  default void enableMulticamZoom(boolean recording) {}
  default void setSATZoomCallback(TECameraBase.SATZoomCallback cb) {}
  default void updateCameraAlgorithmParam(TECameraAlgorithmParam param) {}
  default void addCameraAlgorithm(TECameraAlgorithmParam param) {}
  default void removeCameraAlgorithm(int algorithmEnableMap) {}
  default TECameraFrame processAlgorithm(TECameraFrame frame) { return frame; }
  default void setLensCallback(TECameraAlgorithmInterface.TECameraLensCallback callback) {}
  default String getWideAngleID() { return null; }
  default void notifyFrameAvailable(int facing) {}
  default void retryStartPreviewOnce() {}
  default void resetRetryStartPreviewCount() {}
  default void stopRetryStartPreview() {}
  default int getRetryStartPreviewCount() { return 0; }
  default void setAperture(float ratio) {}
  default float[] getApertureRange() { return new float[0]; }
  default float getManualFocusAbility() { return 0; }
  default void setManualFocusDistance(float distance) {}
  default void enableCaf() {}
  default void focusAtPoint(TEFocusSettings settings) {}
  default void cancelFocus() {}
  default void setAutoFocusLock(boolean enabled) {}
  default boolean isAutoFocusLockSupported() { return false; }
  default void startZoom(float ratio, TECameraSettings.ZoomCallback cb) {}
  default void stopZoom(TECameraSettings.ZoomCallback zh) {}
  default void zoomV2(float scale, TECameraSettings.ZoomCallback cb) {}
  default void queryZoomAbility(TECameraSettings.ZoomCallback zoomCallback, boolean fetchLatestVal) {}
  default void queryShaderZoomStep(TECameraSettings.ShaderZoomCallback zh) {}
  default float getMaxZoom() { return 0; }
  default int startRecording() { return -1; }
  default int stopRecording() { return -1; }
  default void changeRecorderState(int state, TECameraBase.CameraKitStateCallback session) {}
  default void stopCameraFaceDetect() {}
  default boolean setExposureCompensation(int expValue) { return false; }
  default int getExposureCompensation() { return 0; }
  default boolean isSupportedExposureCompensation() { return false; }
  default TECameraSettings.ExposureCompensationInfo getCameraECInfo() { return null; }
  default void setAutoExposureLock(boolean enabled) {}
  default boolean isAutoExposureLockSupported() { return false; }
  default void setISO(int iso) {}
  default int getISO() { return 0; }
  default int[] getISORange() { return new int[0]; }
  default void setShutterTime(long exposureTime) {}
  default long getAvgExpTime(boolean isFixedFrameRate) { return 0; }
  default long[] getShutterTimeRange() { return new long[0]; }
  default void setWhiteBalance(boolean automatic, String wb) {}
  default boolean isSupportWhiteBalance() { return false; }
  default boolean isTorchSupported() { return false; }
  default void toggleTorch(boolean isTorch) {}
  default void switchFlashMode(int mode) {}
  default int getFlashMode() { return 0; }
  default void captureBurst(BurstRequest request, TECameraSettings.CaptureBufferFrameCallback callback) {
    callback.onError(new UnsupportedOperationException("burst capture"));
  }
  default void process(TECameraSettings.Operation op) {}
  default Cert getCameraPrivacyCert(TECameraSettings.TECameraPrivacyCertType type) { return null; }
  default void setProviderManager(TECameraProviderManager mgr) {}
  default TECameraProviderManager getProviderManager() { return null; }
  default Exception createException(Exception e, int errorCode) { return e; }
  default int[] getPreviewFps() { return new int[0]; }
  default void setPreviewFpsRange() {}
  default void setPreviewFpsRangeWhenRunning(TEFrameRateRange fpsRange) {}
  default TEFrameSizei getBestPreviewSize(float rate, TEFrameSizei targetSize) { return targetSize; }
  default List<TEFrameSizei> getSupportedPreviewSizes() { return Collections.emptyList(); }
  default List<TEFrameSizei> getSupportedPictureSizes() { return Collections.emptyList(); }
  default void setPictureSize(int width, int height) {}
  default int[] getPictureSize() { return new int[0]; }
  default int[] getCameraCaptureSize() { return new int[0]; }
  default int getCameraType() { return 0; }
  default Handler getHandler() { return null; }
  default Context getContext() { return null; }
  default void checkIfNeedCbCameraInfo(int errorCode, int from, String where, Object cookie) {}
  default void setFeatureParameters(Bundle bundle) {}
  default Bundle fillFeatures() { return new Bundle(); }
  default Map<String, Bundle> getFeatures() { return Collections.emptyMap(); }
  default Bundle getFeatures(String key) { return null; }
  default void collectCameraCapabilities() {}
  default boolean isNeedCollectCameraCapabilities() { return false; }
  default JSONObject getCameraCapbilitiesForBytebench() { return new JSONObject(); }
  default boolean isHDR10BitSupported() { return false; }
  default boolean isDynamicRangeProfileSupported(long profile) { return false; }
  default float[] getFOV() { return new float[0]; }
  default void switchCameraMode(int focusMode) {}
  default void setSceneMode(int sceneMode) {}
  default void registerPreviewListener(TECameraBase.PreviewSizeCallBack s) {}
  default void registerFpsConfigListener(TECameraBase.CameraFpsConfigCallback f) {}
}
