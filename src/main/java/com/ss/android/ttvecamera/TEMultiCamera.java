/*
 * Presents two cameras, a back one at index 0 and a front one at index 1, as one ICameraInstance
 * so that a caller can drive dual-camera capture as if it were a single camera. Each wrapped
 * camera reports to its own InstancedCameraEvents. That object tracks which cameras are still
 * opening or not yet closed, and forwards merged open, close, error and preview events to the
 * caller's single callback. With mbDualCameraExpansionScheme the cameras open one after the other,
 * and the front one opens only after the back one's preview succeeds. Otherwise both open
 * together, and the caller hears about the open once the last one succeeds. Focus, zoom, flash and
 * picture calls go to the cameras picked by mControlFacing, while most lifecycle calls go to both.
 * open must run first, because it supplies the settings and certificate that later opens, switches
 * and startCapture rely on.
 */
package com.ss.android.ttvecamera;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.bytedance.bpea.basics.Cert;
import com.ss.android.ttvecamera.cameraalgorithm.TECameraAlgorithmInterface;
import com.ss.android.ttvecamera.cameraalgorithm.TECameraAlgorithmParam;
import com.ss.android.ttvecamera.model.BurstRequest;
import com.ss.android.ttvecamera.provider.TECameraProviderManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class TEMultiCamera implements ICameraInstance{

    private static final String TAG = "TEMultiCamera";

    /**
     * Handed to each wrapped camera when it is constructed.
     */
    private final Handler mHandler;
    /**
     * The caller's one callback: events from both cameras are merged onto it and reported with
     * this object as the camera.
     */
    private final TECameraBase.CameraEvents mConvergedCameraEvent;
    /**
     * Replaced by setProviderManager, which also pushes the new manager into both wrapped cameras.
     */
    private TECameraProviderManager mProviderMgr;
    /**
     * Set only by open. openCamera clones it for each camera, so the per-camera facing and zoom
     * changes never touch this shared copy.
     */
    private TECameraSettings mCameraSettings;
    /**
     * Takes 0 (back), 1 (front) or 7 (both). Any other value is treated like 0 by
     * getCurrentControlCamera and takePicture.
     */
    private int mControlFacing = 0;
    /**
     * Cleared before a camera starts capture and set by notifyFrameAvailable, so the first frame
     * of each facing is reported only once per start.
     */
    private boolean mHasFirstBackFrameCaptured = false;
    private boolean mHasFirstFrontFrameCaptured = false;
    /**
     * Taken in startCapture. notifyFrameAvailable measures first-frame cost from it.
     */
    private long mPreviewStartTime = 0;

    private Cert mPrivacyCert;
    /**
     * Set when switchCamera opens another camera. In the expansion scheme the next successful
     * onCameraOpened consumes it and sends one info message to the caller.
     */
    private boolean mbNeedToCallbackInfo = false;
    /**
     * Cleared by switchCamera before it closes a single camera, so that close is not reported to
     * the caller as a full close. onCameraClosed sets it back to true.
     */
    private boolean mbNeedToCallOnClosed = true;
    private long mOpenStartTime = 0;
    private long mCloseStartTime = 0;
    /**
     * Passed only to the back camera; the front camera gets null.
     */
    private TECameraBase.PictureSizeCallBack mPictureSizeCallback;

    // store all callback which will receive the return signals of different cameras.
    private final ConcurrentHashMap<TECameraBase, TECameraCallbackHolder> mCameraCallbacks;
    /**
     * Always holds two entries, with index 0 for the back camera and index 1 for the front. The
     * index doubles as the facing value, as seen in open, getFrameRotation(int) and takePicture.
     * An entry is null when the constructor did not create that camera.
     */
    private final List<TECameraBase> mCameraInstances;

    // Special callback of camera to send the CameraOpened event for all cameras
    // to the caller
    public class InstancedCameraEvents implements TECameraBase.CameraEvents{
        /**
         * Used only in log lines and in the per-camera open-cost metric name.
         */
        int mCameraIndex;
        public InstancedCameraEvents(int cameraIndex) {
            mCameraIndex = cameraIndex;
        }

        @Override
        public void onCameraOpened(int displayOrientation, int cameraId, ICameraInstance camera,
                                   Object cookie) {
            // Despite its name, cameraId carries the open result here: 0 means success and any
            // other value is a failure code.
            TECameraMonitor.perfLong("te_record_dual_camera_open_ret", cameraId);
            long cost = System.currentTimeMillis() - mOpenStartTime;
            TELogUtils.i(TAG, "onCameraOpened, camera index =  " + mCameraIndex
                    + ", camera = " + camera + ", ret = " + cameraId + ", cost " + cost);
            TECameraMonitor.perfLong("te_record_camera_open_cost_multi_" + mCameraIndex, cost);
            // A failed open is forwarded at once, whatever state the other camera is in.
            if (cameraId != 0) {
                mConvergedCameraEvent.onCameraOpened(displayOrientation, cameraId,
                        TEMultiCamera.this, cookie);
            } else {
                // Moving the camera from pending-open to pending-close lets onCameraClosed tell
                // when every opened camera has closed.
                if(camera != null) {
                    mCamerasToOpen.remove(camera);
                    mCamerasToClose.add(camera);
                }
                if (mCameraSettings.mbDualCameraExpansionScheme) {
                    if (mbNeedToCallbackInfo) {
                        mConvergedCameraEvent.onCameraInfo(122,
                                mCameraSettings.mCameraType, "switch to dual camera done", InstancedCameraEvents.this);
                        mbNeedToCallbackInfo = false;
                    }

                    // Open the camera one by one, open the second camera after the first camera
                    // is opened successfully.
                    if (!mCamerasToOpen.isEmpty()) {
                        // The set is still non-empty only after the back camera opens in the
                        // initial sequence. The caller is told so that it calls startCapture, and
                        // the front camera then opens from onPreviewSuccess.
                        mConvergedCameraEvent.onCameraOpened(displayOrientation, cameraId,
                                TEMultiCamera.this, cookie);
                    } else {
                        // No camera is pending, so this is the second camera or one reopened by
                        // switchCamera. It starts capture here without notifying the caller, and
                        // its first-frame flag is cleared first so notifyFrameAvailable reports
                        // it.
                        TELogUtils.i(TAG, "startCapture for sec camera = " + camera);
                        if(camera != null) {
                            if (camera.getCameraSettings().mFacing == 0) {
                                mHasFirstBackFrameCaptured = false;
                            } else {
                                mHasFirstFrontFrameCaptured = false;
                            }
                            camera.startCapture();
                        }
                    }
                } else {
                    // The caller gets one onCameraOpened only after both cameras succeed. For
                    // example, back succeeds and leaves {front}, so nothing is sent; front then
                    // succeeds, the set is empty, and the event is forwarded.
                    if (mCamerasToOpen.isEmpty()) {
                        mConvergedCameraEvent.onCameraOpened(displayOrientation, cameraId,
                                TEMultiCamera.this, cookie);
                    }
                }
            }
        }

        /**
         * The caller gets onCameraClosed only when the last tracked camera closes and no switch
         * suppressed it. A suppressed callback only restores mbNeedToCallOnClosed, so a later full
         * close is reported normally.
         */
        @Override
        public void onCameraClosed(int ret, ICameraInstance camera, Object cookie) {
            mCamerasToClose.remove(camera);
            TELogUtils.i(TAG, "onCameraClosed, mCameraToClose size = " + mCamerasToClose.size() + " camera:" +camera + ", mbNeedToCallOnClosed = " + mbNeedToCallOnClosed);
            if (mCamerasToClose.isEmpty() && mbNeedToCallOnClosed) {
                mConvergedCameraEvent.onCameraClosed(ret, TEMultiCamera.this, cookie);
            } else if (!mbNeedToCallOnClosed) {
                mbNeedToCallOnClosed = true; // reset status
            }
        }

        @Override
        public void onCameraError(int cameraId, int errorCode, String error, Object cookie) {
            TELogUtils.e(TAG, "onCameraError " + error);
            // Besides being forwarded, these two codes are also recorded under the open-result
            // metric.
            if (errorCode == -409 || errorCode == 3) {
                TECameraMonitor.perfLong("te_record_dual_camera_open_ret", errorCode);
            }
            // Errors of any of the cameras are forwarded to the caller.
            mConvergedCameraEvent.onCameraError(cameraId, errorCode, error, cookie);
        }

        /**
         * In the expansion scheme the back camera's preview success is what triggers opening the
         * front camera (index 1), and only while cameras are still pending from open.
         */
        @Override
        public void onPreviewSuccess(int cameraType, int ret, int extra, String msg, Object cookie) {
            TECameraMonitor.perfLong("te_record_dual_camera_preview_ret", 0);
            if (mCameraSettings.mbDualCameraExpansionScheme && !mCamerasToOpen.isEmpty()) {
                TELogUtils.i(TAG, "onPreviewSuccess instance = " + cookie);
                TECameraBase camera = mCameraInstances.get(1);
                if (camera == null) {
                    TELogUtils.e(TAG, "failed to open, first camera is null");
                    return;
                }
                int result = openCamera(camera);
                if (result != 0) {
                    TELogUtils.e(TAG, "failed to open camera");
                }
            }
        }

        /**
         * Preview stops, torch results and info events from the wrapped cameras are not forwarded
         * to the caller.
         */
        @Override
        public void onPreviewStopped(int cameraType, int ret, int extra, String msg, Object cookie) {
        }

        @Override
        public void onPreviewError(int cameraType, int errorCode, String error, Object cookie) {
            TELogUtils.w(TAG, "onPreviewError ret" + errorCode + " error = " + error);
            TECameraMonitor.perfLong("te_record_dual_camera_preview_ret", errorCode);
            // A preview error with code -437 reaches the caller as a camera error with code -409.
            // All other preview errors are forwarded unchanged.
            if (errorCode == -437) {
                mConvergedCameraEvent.onCameraError(cameraType, -409, error, cookie);
            } else {
                mConvergedCameraEvent.onPreviewError(cameraType, errorCode, error, cookie);
            }
        }

        @Override
        public void onTorchSuccess(int result, int width , int height , String outPath, Object cookie) {
        }

        @Override
        public void onTorchError(int what, int httpCode, int errorCode, String error, Object cookie) {
        }

        @Override
        public void onCameraInfo(int what, int version, String msg, Object cookie) {

        }
    }

    // Cameras that have not finished opening yet.
    private HashSet<TECameraBase> mCamerasToOpen = new HashSet<>();

    // Store the camera instance which is not closed finally.
    private final HashSet<ICameraInstance> mCamerasToClose = new HashSet<>();

    // param to record info about which camera is opened (0: back, 1: front, 7: both)
    private int mHasOpenedCameraFacing = -1;
    private Context mContext;

    /**
     * Static, so every instance shares it and the most recent create call sets it. create leaves
     * it unchanged when passed 7.
     */
    private static int mPrimaryCameraFacing;
    /**
     * The parameter has the same name as the static field, which is why the assignment qualifies
     * the field with the class name.
     */
    public static TEMultiCamera create(int cameraType, Context context,
                                    TECameraBase.CameraEvents cameraEvents, Handler handler,
                                    TECameraBase.PictureSizeCallBack cb, int mPrimaryCameraFacing) {
        if (mPrimaryCameraFacing != 7) {
            TEMultiCamera.mPrimaryCameraFacing = mPrimaryCameraFacing;
        }
        return new TEMultiCamera(cameraType, context, cameraEvents, handler, cb);
    }

    /**
     * Type 2 builds two TECamera2 instances. Type 8 first tries the class named in the string, via
     * TECameraUtils.createCameraInstance, and falls back to TECamera2. Any other type leaves both
     * slots null and only logs an error.
     */
    public TEMultiCamera(int cameraType, Context context,
                         TECameraBase.CameraEvents cameraEvents,
                         Handler handler,
                         TECameraBase.PictureSizeCallBack cb) {
        mContext = context;
        mConvergedCameraEvent = cameraEvents;
        mHandler = handler;
        mPictureSizeCallback = cb;
        mProviderMgr = new TECameraProviderManager();
        TECamera2 backCamera = null;
        TECamera2 frontCamera = null;

        InstancedCameraEvents backCameraEvent = new InstancedCameraEvents(0);
        InstancedCameraEvents frontCameraEvent = new InstancedCameraEvents(1);
        switch (cameraType) {
            case 2:
                backCamera = new TECamera2(cameraType, context, backCameraEvent,
                        mHandler, cb);
                frontCamera = new TECamera2(cameraType, context,
                        frontCameraEvent, mHandler, null);
                break;
            case 8:
                // The class-name path is tried only on API level 28 (P) or higher. On older
                // devices both stay null and the fallback below creates TECamera2 instances.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    backCamera = (TECamera2)TECameraUtils.createCameraInstance("com.ss.android.ttvecamera.TEXmV2Camera",
                            cameraType, context, backCameraEvent, mHandler, cb);
                    frontCamera = (TECamera2)TECameraUtils.createCameraInstance("com.ss.android.ttvecamera.TEXmV2Camera",
                            cameraType, context, frontCameraEvent, mHandler, null);
                    TELogUtils.i(TAG, "create TEXmV2Camera instance for MultiCamera");
                }

                // If either creation fails, both are recreated as TECamera2, so the two cameras
                // are always the same class.
                if (backCamera == null || frontCamera == null) {
                    TELogUtils.e(TAG, "create TEXmV2Camera failed, change to camera2");
                    backCamera = new TECamera2(cameraType, context, backCameraEvent,
                            mHandler, cb);
                    frontCamera = new TECamera2(cameraType, context,
                            frontCameraEvent, mHandler, null);
                }
                break;
            default:
                TELogUtils.e(TAG, "Unsupported camera type");
                break;
        }


        // Both slots are always added, even when null, so that index and facing stay aligned.
        mCameraInstances = new ArrayList<>();
        mCameraInstances.add(backCamera);
        mCameraInstances.add(frontCamera);
        // Holders exist only for cameras that were created. getCameraEvents reads the back
        // camera's entry.
        mCameraCallbacks = new ConcurrentHashMap<>();
        if (backCamera != null) {
            mCameraCallbacks.put(backCamera, new TECameraCallbackHolder(backCameraEvent, cb, null));
        }
        if (frontCamera != null) {
            mCameraCallbacks.put(frontCamera, new TECameraCallbackHolder(frontCameraEvent, null, null));
        }
        TELogUtils.i(TAG, "create TEMultiCamera, mCameraInstances = " + mCameraInstances);
    }

    /**
     * Each camera gets its own clone of the shared settings, with its own facing and, for the
     * front camera, a zoom of 1.0. For example, shared settings with zoom 2.0 open the back camera
     * at facing 0 and zoom 2.0, and the front at facing 1 and zoom 1.0. mCameraSettings must
     * already be set by open.
     */
    private int openCamera(TECameraBase camera) {
        TECameraSettings cameraSet = mCameraSettings.clone();
        cameraSet.mFacing = camera.getCameraSettings().mFacing;
        TELogUtils.i(TAG, "opening camera = " + camera + ", facing = " + cameraSet.mFacing);
        if (cameraSet.mFacing == 1) {
            cameraSet.mDefaultZoomRatio = 1.0f;
        }
        return camera.open(cameraSet, mPrivacyCert);
    }

    @Override
    public int getFacing() {
        return mCameraSettings.mFacing;
    }

    @Override
    public TECameraSettings getCameraSettings() {
        return null;
    }

    @Override
    public void useFaceAEStrategy(int aeType) {

    }

    /**
     * Returns the static value set by create, which is shared by all instances.
     */
    public int getPrimaryCameraFacing() {
        return mPrimaryCameraFacing;
    }

    /**
     * The facing is used directly as a list index, so only 0 and 1 select a camera.
     */
    @Override
    public int getFrameRotation(int facing) {
        TECameraBase camera = mCameraInstances.get(facing);
        return camera.getFrameRotation();
    }

    /**
     * The no-argument form returns 0; per-camera rotation comes from the overload that takes a
     * facing.
     */
    @Override
    public int getFrameRotation() {
        return 0;
    }

    @Override
    public void updateCameraAlgorithmParam(TECameraAlgorithmParam param) {

    }

    /**
     * Change which camera the control operations (focus, zoom, flash, taking pictures) are sent to.
     *
     * @param targetCam 0 for the back camera, 1 for the front camera, 7 for both cameras.
     * @return error code
     */
    @Override
    public int changeCurrentControlCam(int targetCam) {
        TELogUtils.i(TAG, "changeCurrentControlCam to " + targetCam);
        mControlFacing = targetCam;
        return 0;
    }

    /**
     * Filter which cameras should be managed according to the {@link #mControlFacing}.
     * Avoid unnecessary operations on inactive cams.
     * @return a list of Cameras which should be managed
     */
    private List<TECameraBase> getCurrentControlCamera() {
        List<TECameraBase> resultList = new ArrayList<>();
        switch (mControlFacing) {
            case 0:
                resultList.add(mCameraInstances.get(0));
                break;
            case 1:
                resultList.add(mCameraInstances.get(1));
                break;
            case 7:
                resultList.addAll(mCameraInstances);
                break;
            default:
                resultList.add(mCameraInstances.get(0));
                break;
        }

        return resultList;
    }

    @Override
    public void enableMulticamZoom(boolean recording) {

    }

    @Override
    public void setSATZoomCallback(TECameraBase.SATZoomCallback cb) {

    }

    @Override
    public void addCameraAlgorithm(TECameraAlgorithmParam param) {

    }

    @Override
    public void removeCameraAlgorithm(int algorithmEnableMap) {

    }

    @Override
    public TECameraFrame processAlgorithm(TECameraFrame frame) {
        return null;
    }

    @Override
    public String getWideAngleID() {
        return null;
    }

    /**
     * Reports the first frame of facing 0 or 1 once per start, and ignores other values. In the
     * expansion scheme the front camera's cost is still measured from the caller's startCapture,
     * so it includes the time spent opening the second camera.
     */
    @Override
    public void notifyFrameAvailable(int facing) {
        boolean isFisrtFrame = false;
        if (facing == 0) {
            if (!mHasFirstBackFrameCaptured) {
                mHasFirstBackFrameCaptured = true;
                isFisrtFrame = true;
            }
        }
        if (facing == 1) {
            if (!mHasFirstFrontFrameCaptured) {
                mHasFirstFrontFrameCaptured = true;
                isFisrtFrame = true;
            }
        }

        if (isFisrtFrame) {
            long cost = System.currentTimeMillis() - mPreviewStartTime;
            // The info goes to the events object stored for the back camera, not straight to the
            // caller's callback.
            TECameraBase.CameraEvents cameraEvents = getCameraEvents();
            if (cameraEvents != null) {
                cameraEvents.onCameraInfo(3, 0,
                        "Camera first frame captured, multi camera, facing: " + facing, this);
            }
            TELogUtils.i(TAG, "Camera first frame captured，multi camera, facing = " + facing
                    + ", start preview cost time = " + cost);
            TECameraMonitor.perfLong("te_record_camera_preview_first_frame_cost_multi_" + facing, cost);
            TELogUtils.logMonitorInfo("te_record_camera_preview_first_frame_cost_multi_" + facing, cost);
        }
    }

    /**
     * The setting is forwarded to both cameras.
     */
    @Override
    public void needToReleaseSurfaceTexture(boolean enabled) {
        for (TECameraBase camera: mCameraInstances) {
            camera.needToReleaseSurfaceTexture(enabled);
        }
    }

    @Override
    public void retryStartPreviewOnce() {

    }

    @Override
    public void resetRetryStartPreviewCount() {

    }

    @Override
    public void stopRetryStartPreview() {

    }

    @Override
    public int getRetryStartPreviewCount() {
        return 0;
    }

    @Override
    public void setDeviceRotation(int rotation) {

    }

    /**
     * Both cameras clear their resources.
     */
    @Override
    public void clearResourceBeforeRestartWhenCameraErr() {
        for (TECameraBase camera: mCameraInstances) {
            camera.clearResourceBeforeRestartWhenCameraErr();
        }
    }

    /**
     * Resets the switch flags and opens according to the scheme. The result is 0 or the failure
     * code of the open that ran last.
     */
    @Override
    public int open(TECameraSettings cameraSettings, Cert privacyCert) {
        mPrivacyCert = privacyCert;
        mCameraSettings = cameraSettings;
        mbNeedToCallbackInfo = false;
        mbNeedToCallOnClosed = true;
        mOpenStartTime = System.currentTimeMillis();
        // Pass the mode and the facing index down to each camera's settings.
        int result = 0;
        // Writing the index as facing here is what keeps index and facing aligned. openCamera
        // later copies that facing into each clone.
        for (int i = 0; i < mCameraInstances.size(); i++) {
            TECameraBase camera = mCameraInstances.get(i);
            if (camera != null) {
                camera.getCameraSettings().mMode = cameraSettings.mMode;
                camera.getCameraSettings().mFacing = i;
            }
        }
        // Every camera is marked pending. onCameraOpened removes each one as it succeeds.
        mCamerasToOpen = new HashSet<>(mCameraInstances);
        // Only the back camera opens now; the front camera follows from onPreviewSuccess after the
        // back preview succeeds.
        if (cameraSettings.mbDualCameraExpansionScheme) {
            TECameraBase camera = mCameraInstances.get(0);
            if (camera == null) {
                TELogUtils.e(TAG, "failed to open, first camera is null");
                return -1;
            }
            result = openCamera(camera);
            if (result != 0) {
                TELogUtils.e(TAG, "failed to open camera");
            }
        } else {
            // Null slots are skipped. Opening stops at the first failure, and its code is
            // returned.
            for (TECameraBase camera : mCameraInstances) {
                if (camera == null) {
                    continue;
                }
                result = openCamera(camera);
                if (result != 0) {
                    TELogUtils.e(TAG, "failed to open camera");
                    break;
                }
            }
        }

        // Marks both cameras as open (7), so switchCamera treats the pair as the starting state.
        mHasOpenedCameraFacing = 7;
        return result;
    }

    /**
     * This overload returns 0 and opens nothing.
     */
    @Override
    public int open(int previewWidth, int previewHeight, int orientation, int facing, int recordType, boolean enableBlurStatus, Cert privacyCert) {
        return 0;
    }

    /**
     * The exposure, focus, torch, white balance, recording and lock methods below do nothing or
     * return fixed defaults. getISORange is the only one that asks a camera.
     */
    @Override
    public void setAperture(float ratio) {

    }

    @Override
    public float getManualFocusAbility() {
        return 0;
    }

    @Override
    public void setManualFocusDistance(float distance) {

    }

    @Override
    public void cancelFocus() {

    }

    @Override
    public void startZoom(float ratio, TECameraSettings.ZoomCallback cb) {

    }

    @Override
    public void stopZoom(TECameraSettings.ZoomCallback zh) {

    }

    @Override
    public int startRecording() {
        return 0;
    }

    @Override
    public int stopRecording() {
        return 0;
    }

    @Override
    public void changeRecorderState(int state, TECameraBase.CameraKitStateCallback session) {

    }

    @Override
    public void stopCameraFaceDetect() {

    }

    @Override
    public boolean setExposureCompensation(int expValue) {
        return false;
    }

    @Override
    public int getExposureCompensation() {
        return 0;
    }

    @Override
    public void setISO(int iso) {

    }

    @Override
    public boolean isTorchSupported() {
        return false;
    }

    @Override
    public JSONObject getCameraCapbilitiesForBytebench() {
        return null;
    }

    @Override
    public void setWhiteBalance(boolean automatic, String wb) {

    }

    @Override
    public boolean isSupportWhiteBalance() {
        return false;
    }

    @Override
    public boolean isNeedCollectCameraCapabilities() {
        return false;
    }

    @Override
    public TECameraSettings.ExposureCompensationInfo getCameraECInfo() {
        return null;
    }

    @Override
    public boolean isSupportedExposureCompensation() {
        return false;
    }

    @Override
    public int getISO() {
        return 0;
    }

    /**
     * Returns the range of the first camera whose facing equals mControlFacing, or an empty array
     * when none matches.
     */
    @Override
    public int[] getISORange() {
        for (TECameraBase camera: mCameraInstances) {
            if (camera.getFacing() == mControlFacing) {
                return camera.getISORange();
            }
        }
        return new int[0];
    }

    @Override
    public void toggleTorch(boolean isTorch) {

    }

    @Override
    public void setShutterTime(long exposureTime) {

    }

    @Override
    public long getAvgExpTime(boolean isFixedFrameRate) {
        return 0;
    }

    @Override
    public long[] getShutterTimeRange() {
        return new long[0];
    }

    @Override
    public void setAutoExposureLock(boolean enabled) {

    }

    @Override
    public void setAutoFocusLock(boolean enabled) {

    }

    @Override
    public boolean isAutoExposureLockSupported() {
        return false;
    }

    @Override
    public boolean isAutoFocusLockSupported() {
        return false;
    }

    /**
     * Moves between back only (0), front only (1) and both (7), with mHasOpenedCameraFacing
     * holding the current state. For example, from 7, switchCamera(1) closes the back camera and
     * sends "switch to front camera done". A later switchCamera(7) reopens the back camera and
     * returns its open result. Returns -1 for unknown facings or when already at 7; a request for
     * 0 or 1 that needs no change returns 0.
     */
    public int switchCamera(int facing, Cert privacyCert) {
        TELogUtils.i(TAG, "switchCamera, facing = " + facing + ", mHasOpenedCameraFacing = " + mHasOpenedCameraFacing);
        switch (facing) {
            case 0:
                if (mHasOpenedCameraFacing == 7 || mHasOpenedCameraFacing == 1) {
                    TECameraBase camera = mCameraInstances.get(1);
                    if (camera == null) {
                        TELogUtils.e(TAG, "switchCamera, failed to close, front camera is null");
                        return -1;
                    }
                    // Cleared before the close, so this camera's onCameraClosed does not report a
                    // full close to the caller.
                    mbNeedToCallOnClosed = false;
                    camera.close(privacyCert);
                    TECameraBase.CameraEvents cameraEvents = getCameraEvents();
                    if (cameraEvents != null && mHasOpenedCameraFacing == 7) {
                        cameraEvents.onCameraInfo(122,
                                mCameraSettings.mCameraType, "switch to rear camera done", this);
                    }
                    // Coming from front-only, the back camera is opened as well.
                    // mbNeedToCallbackInfo lets its onCameraOpened send the info message in the
                    // expansion scheme.
                    if (mHasOpenedCameraFacing == 1) {
                        TECameraBase desCamera = mCameraInstances.get(0);
                        if (desCamera != null) {
                            mbNeedToCallbackInfo = true;
                            openCamera(desCamera);
                        }
                    }
                    // The state and the control camera are updated as soon as the calls are
                    // issued.
                    mHasOpenedCameraFacing = 0;
                    changeCurrentControlCam(0);
                }
                break;
            case 1:
                if (mHasOpenedCameraFacing == 7 || mHasOpenedCameraFacing == 0) {
                    TECameraBase camera = mCameraInstances.get(0);
                    if (camera == null) {
                        TELogUtils.e(TAG, "switchCamera, failed to close, back camera is null");
                        return -1;
                    }
                    // This is the same suppression as in case 0, here for closing the back camera.
                    mbNeedToCallOnClosed = false;
                    camera.close(privacyCert);
                    TECameraBase.CameraEvents cameraEvents = getCameraEvents();
                    if (cameraEvents != null && mHasOpenedCameraFacing == 7) {
                        cameraEvents.onCameraInfo(122,
                                mCameraSettings.mCameraType, "switch to front camera done", this);
                    }
                    if (mHasOpenedCameraFacing == 0) {
                        TECameraBase desCamera = mCameraInstances.get(1);
                        if (desCamera != null) {
                            mbNeedToCallbackInfo = true;
                            openCamera(desCamera);
                        }
                    }
                    mHasOpenedCameraFacing = 1;
                    changeCurrentControlCam(1);
                }
                break;
            // From a single camera, the other one is opened. State 1 opens index 0; any other
            // state opens index 1.
            case 7:
                // Open the camera that is not opened yet.
                if (mHasOpenedCameraFacing != 7) {
                    TECameraBase desCamera;
                    if (mHasOpenedCameraFacing == 1) {
                        desCamera = mCameraInstances.get(0);
                    } else {
                        desCamera = mCameraInstances.get(1);
                    }
                    if (desCamera == null) {
                        TELogUtils.e(TAG, "switchCamera, failed to open, camera is null");
                        return -1;
                    }
                    mHasOpenedCameraFacing = 7;
                    mbNeedToCallbackInfo = true;
                    return openCamera(desCamera);
                }
                return -1;
            default:
                return -1;
        }
        return 0;
    }

    /**
     * Goes only to the cameras selected by mControlFacing.
     */
    @Override
    public void switchFlashMode(int mode) {
        for (TECameraBase camera: getCurrentControlCamera()) {
            camera.switchFlashMode(mode);
        }
    }

    @Override
    public int getFlashMode() {
        return 0;
    }

    /**
     * Each control camera receives the same callback, so with 7 it can fire once per camera.
     */
    @Override
    public void takePicture(int frameRate, int height, TECameraSettings.PictureCallback cb) {
        for (TECameraBase camera: getCurrentControlCamera()) {
            camera.takePicture(frameRate, height, cb);
        }
    }

    /**
     * During multi camera taking pictures, try to get picture from every control camera.
     * The callback may be called several times.
     *
     * @param pictureCallback {@link TECameraSettings.PictureCallback} object to receive the taken
     *                            pictures.
     */
    @Override
    public void takePicture(TECameraSettings.PictureCallback pictureCallback) {
        switch (mControlFacing) {
            case 0:
                mCameraInstances.get(0).takePicture(pictureCallback);
                break;
            case 1:
                mCameraInstances.get(1).takePicture(pictureCallback);
                break;
            case 7:
                for (TECameraBase camera: mCameraInstances) {
                    camera.takePicture(pictureCallback);
                }
                break;
            default:
                mCameraInstances.get(0).takePicture(pictureCallback);
                break;
        }
    }

    @Override
    public void captureBurst(BurstRequest request, TECameraSettings.CaptureBufferFrameCallback callback) {

    }

    /**
     * The callback can receive results from each control camera.
     */
    @Override
    public void queryZoomAbility(TECameraSettings.ZoomCallback zoomCallback, boolean fetchLatestVal) {
        for (TECameraBase camera: getCurrentControlCamera()) {
            camera.queryZoomAbility(zoomCallback, fetchLatestVal);
        }
    }

    @Override
    public void queryShaderZoomStep(TECameraSettings.ShaderZoomCallback zh) {

    }

    @Override
    public void zoomV2(float scale, TECameraSettings.ZoomCallback cb) {
        for (TECameraBase camera: getCurrentControlCamera()) {
            camera.zoomV2(scale, cb);
        }
    }

    @Override
    public void setLensCallback(TECameraAlgorithmInterface.TECameraLensCallback callback) {

    }

    /**
     * Aborts the session on both cameras.
     */
    @Override
    public void abortSession() {
        for (TECameraBase camera: mCameraInstances) {
            camera.abortSession();
        }
    }

    /**
     * In the expansion scheme only the back camera starts here; the front camera starts from
     * onCameraOpened once it has opened. Otherwise both start, and both first-frame flags are
     * cleared.
     */
    @Override
    public void startCapture() {
        mPreviewStartTime = System.currentTimeMillis();

        if (mCameraSettings.mbDualCameraExpansionScheme) {
            TECameraBase camera = mCameraInstances.get(0);
            mHasFirstBackFrameCaptured = false;
            camera.startCapture();
        } else {
            for (TECameraBase camera : mCameraInstances) {
                camera.startCapture();
            }
            mHasFirstBackFrameCaptured = false;
            mHasFirstFrontFrameCaptured = false;
        }
    }

    /**
     * Stops capture on both cameras.
     */
    @Override
    public void stopCapture() {
        for (TECameraBase camera: mCameraInstances) {
            camera.stopCapture();
        }
    }

    /**
     * Closes every camera and returns the last non-zero result, or 0 if all succeed. Each cost is
     * measured from the same start, so it is cumulative: a back close taking 30 ms and a front
     * close taking 20 ms record 30 and 50.
     */
    @Override
    public int close(Cert privacyCert) {
        int ret = 0;
        int result = 0;
        mCloseStartTime = System.currentTimeMillis();

        for (TECameraBase camera : mCameraInstances) {
            ret = camera.close(privacyCert);
            if (ret != 0) {
                result = ret;
            }
            TECameraMonitor.perfLong("te_record_camera_close_cost_multi_" + camera.getFacing(), System.currentTimeMillis() - mCloseStartTime);
            TELogUtils.d(TAG,"multicamera " + camera.getFacing() +"close cost "+ (System.currentTimeMillis() - mCloseStartTime));
        }
        TECameraMonitor.perfLong("te_record_dual_camera_close_ret", result);
        return  result;
    }

    /**
     * Only used to release the SurfaceTexture associate with the camera.
     */
    @Override
    public void releaseSurfaceTexture () {
        for (TECameraBase camera: mCameraInstances) {
            camera.releaseSurfaceTexture();
        }
    }

    @Override
    public void process(TECameraSettings.Operation op) {

    }

    @Override
    public Cert getCameraPrivacyCert(TECameraSettings.TECameraPrivacyCertType type) {
        return null;
    }

    /**
     * Keeps the manager here and also hands it to both cameras.
     */
    @Override
    public void setProviderManager(TECameraProviderManager mgr) {
        TELogUtils.i(TAG, "setProviderManager");
        mProviderMgr = mgr;
        for (TECameraBase camera: mCameraInstances) {
            camera.setProviderManager(mgr);
        }
    }

    @Override
    public TECameraProviderManager getProviderManager() {
        return mProviderMgr;
    }

    @Override
    public Exception createException(Exception e, int errorCode) {
        return null;
    }

    /**
     * Destroys both cameras.
     */
    @Override
    public void destroy() {
        for (TECameraBase camera: mCameraInstances) {
            camera.destroy();
        }
    }

    /**
     * Returns the events object from the back camera's holder, or null when the back camera or its
     * holder is missing.
     */
    @Override
    public TECameraBase.CameraEvents getCameraEvents() {
        if (mCameraInstances.get(0) != null) {
            if (mCameraCallbacks.get(mCameraInstances.get(0)) != null) {
                return mCameraCallbacks.get(mCameraInstances.get(0)).cameraEvents;
            }
        }
        return null;
    }

    @Override
    public void enableCaf() {

    }

    /**
     * Focus requests go only to the cameras selected by mControlFacing.
     */
    @Override
    public void focusAtPoint(TEFocusSettings settings) {
        for (TECameraBase camera: getCurrentControlCamera()) {
            camera.focusAtPoint(settings);
        }
    }

    /**
     * Force-closes both cameras.
     */
    @Override
    public void forceCloseCamera(Cert privacyCert) {
        for (TECameraBase camera: mCameraInstances) {
            camera.forceCloseCamera(privacyCert);
        }
    }

    /**
     * Every method from here to the end of the class does nothing or returns a fixed empty or
     * default value, and none of them consults the wrapped cameras.
     */
    @Override
    public int[] getPreviewFps() {
        return new int[0];
    }

    @Override
    public TEFrameSizei getBestPreviewSize(float rate, TEFrameSizei targetSize) {
        return null;
    }

    @Override
    public List<TEFrameSizei> getSupportedPreviewSizes() {
        return null;
    }

    @Override
    public List<TEFrameSizei> getSupportedPictureSizes() {
        return null;
    }

    @Override
    public void setPictureSize(int width, int height) {

    }

    @Override
    public int[] getPictureSize() {
        return new int[0];
    }

    @Override
    public int[] getCameraCaptureSize() {
        return new int[0];
    }

    /**
     * Returns 0 rather than the type given to the constructor.
     */
    @Override
    public int getCameraType() {
        return 0;
    }

    @Override
    public Handler getHandler() {
        return null;
    }

    @Override
    public void checkIfNeedCbCameraInfo(int errorCode, int from, String where, Object cookie) {
    }

    @Override
    public void updateSurface() {
    }

    @Override
    public void setFeatureParameters(Bundle bundle) {

    }

    @Override
    public Bundle fillFeatures() {
        return null;
    }

    @Override
    public void collectCameraCapabilities() {

    }

    @Override
    public float getMaxZoom() {
        return 0;
    }

    @Override
    public boolean isHDR10BitSupported() {
        return false;
    }

    @Override
    public boolean isDynamicRangeProfileSupported(long profile) {
        return false;
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public Map<String, Bundle> getFeatures() {
        return null;
    }

    @Override
    public Bundle getFeatures(String key) {
        return null;
    }

    @Override
    public int getFrameOrientation() {
        return 0;
    }

    @Override
    public float[] getFOV() {
        return new float[0];
    }

    @Override
    public float[] getApertureRange() {
        return new float[0];
    }

    @Override
    public void setPreviewFpsRange() {

    }

    @Override
    public void setPreviewFpsRangeWhenRunning(TEFrameRateRange fpsRange) {

    }

    @Override
    public void switchCameraMode(int focusMode) {

    }

    @Override
    public void setSceneMode(int sceneMode) {

    }

    @Override
    public void registerPreviewListener(TECameraBase.PreviewSizeCallBack s) {

    }

    @Override
    public void registerFpsConfigListener(TECameraBase.CameraFpsConfigCallback f) {

    }

}
