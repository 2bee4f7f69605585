package com.ss.android.vesdk;

import android.graphics.Bitmap;
import android.util.Pair;
import android.view.Surface;
import com.bytedance.creativex.mediaimport.preview.internal.base.LogUtils;
import com.ss.android.medialib.PlanFrame;
import com.ss.android.medialib.camera.ImageFrame;
import com.ss.android.ttve.model.VEFrame;
import com.ss.android.ttve.monitor.ApplogUtils;
import com.ss.android.ttve.monitor.TEMonitor;
import com.ss.android.ttve.nativePort.NativeCallbacks;
import com.ss.android.ttve.nativePort.TEAudioDataInterface;
import com.ss.android.ttve.nativePort.TEBundle;
import com.ss.android.ttve.nativePort.TECallbackClient;
import com.ss.android.ttve.nativePort.TERecorderInterface;
import com.ss.android.ttvecamera.TECameraFrameSetting;
import com.ss.android.ttvecamera.TELogUtils;
import com.ss.android.vesdk.algorithm.VEHDRNetDetectExtParam;
import com.ss.android.vesdk.algorithm.VEHandDetectExtParam;
import com.ss.android.vesdk.camera.ICameraCapture;
import com.ss.android.vesdk.camera.TECamera;
import com.ss.android.vesdk.gesture.VEGesture;
import com.ss.android.vesdk.render.VESurfaceCallback;
import com.ss.android.vesdk.util.TEUtils;
import com.ss.android.vesdk.utils.TEFrameUtils;
import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.json.JSONException;
import org.json.JSONObject;

import format.FileExistenceChecker;
import text.StringUtils;

public class TERecorder extends TERecorderBase implements TECamera.OnCameraInfoListener, VESurfaceCallback {
    private TEAudioDataInterface mAudioDataInterface;
    private ICameraCapture mCameraCapture;
    private int mCurrentLandscape;
    private TECameraFrameSetting mFrameSetting;
    private TECamera mSecondaryCameraClient;
    VEListener.VECallListener mStopRecordCallback;
    private VERecorder.VEFaceInfoCallback mFocusFaceInfoCallback = null;
    private final Object mRecCtxLock = new Object();
    private IVERecorderBusiness mRecorderBusiness;
    protected TERecorderContext mRecorderContext;
    protected final Object mCommonCallbackLock = new Object();
    private VECommonCallback mUserCommonCallback = null;
    private List<VECommonCallback> mCommonCallbacks = new ArrayList<>();
    private VECommonCallback mErrorMsgListener = null;
    private VECommonCallback mInfoMsgListener = null;
    private Queue<Pair<Integer, Long>> mRenderFrameTimeMapQueue = new LinkedList<>();
    VEListener.VECallListener mPauseRenderCallback;
    VEListener.VECallListener mReleaseGPUCallback;
    TECallbackClient mCallbackClient;
    VEEffect mEffect;
    TECamera mCameraClient;
    TERecorderInterface mRecorder;

    @Override
    public void pauseEffectAudio(boolean tagBypass) {
        this.mEffect.pauseEffectAudio(tagBypass);
    }

    @Override
    public void initHDRNetDetectExtParam(VEHDRNetDetectExtParam param) {
        this.mEffect.initHDRNetDetectExtParam(param);
    }

    @Override
    public void initHandDetectExtParam(VEHandDetectExtParam initParam) {
        this.mEffect.initHandDetectExtParam(initParam);
    }

    @Override
    public void initReact(VEReactSettings settings) {
        // Camera first-frame optimization is switched off after the base react init.
        super.initReact(settings);
        setCameraFirstFrameOptimize(false);
    }

    @Override
    public boolean isGestureRegistered(VEGestureEvent gesture) {
        return this.mEffect.isGestureRegistered(gesture);
    }

    @Override
    public boolean isSupportedExposureCompensation() {
        // Without a camera capture, exposure compensation is reported as unsupported.
        ICameraCapture iCameraCapture = this.mCameraCapture;
        return iCameraCapture != null && iCameraCapture.isSupportedExposureCompensation();
    }

    @Override
    public int loadDraft(VERecordDraft draft) {
        // An invalid draft returns -100 and nothing is sent to the recorder.
        if (!draft.isValid()) {
            VELogUtil.i("TERecorder", "invalid draft.");
            return -100;
        }
        VELogUtil.i("TERecorder", "loadDraft...");
        TEBundle bundle = TEBundle.obtain();
        // The trim and speed arrays are sized by durations, not by the path lists. Each clip is
        // trimmed from 0 to its duration at speed 1.0.
        int[] trimIn = new int[draft.durations.size()];
        int[] trimOut = new int[draft.durations.size()];
        double[] speed = new double[draft.durations.size()];
        for (int i = 0; i < draft.durations.size(); i++) {
            trimIn[i] = 0;
            trimOut[i] = draft.durations.get(i).intValue();
            speed[i] = 1.0d;
        }
        String[] sourcePaths = new String[draft.videoPaths.size()];
        draft.videoPaths.toArray(sourcePaths);
        String[] audioPaths = new String[draft.audioPaths.size()];
        draft.audioPaths.toArray(audioPaths);
        bundle.setStringArray("Paths", sourcePaths);
        bundle.setIntArray("TrimIns", trimIn);
        bundle.setIntArray("TrimOuts", trimOut);
        bundle.setDoubleArray("Speeds", speed);
        bundle.setInt("TrackType", 0);
        this.mRecorder.setBundle("FillRecordedClips", bundle);
        // The same bundle is reused for the audio track. The video trim and speed arrays are set
        // again, and Paths and TrackType are overwritten with the audio values (type 1).
        bundle.setIntArray("TrimIns", trimIn);
        bundle.setIntArray("TrimOuts", trimOut);
        bundle.setStringArray("Paths", audioPaths);
        bundle.setDoubleArray("Speeds", speed);
        bundle.setInt("TrackType", 1);
        this.mRecorder.setBundle("FillRecordedClips", bundle);
        return 0;
    }

    @Override
    public void notifyFollowShotSurfaceChanged(Surface mSurface, int width, int height, boolean isSoftEncode) {
        this.mRecorder.notifyFollowShotSurfaceChanged(mSurface, width, height, isSoftEncode);
    }

    @Override
    public void notifySurfaceChanged(int width, int height, int flag, boolean isSoftEncode) {
        this.mRecorder.notifySurfaceChanged(width, height, flag, isSoftEncode);
    }

    @Override
    public void onCameraPreviewSizeChanged(int previewWidth, int previewHeight) {
        VESize vESize = this.mRecorderContext.renderSize;
        int renderWidth = vESize.width;
        int renderHeight = vESize.height;
        TELogUtils.d("TERecorder", FileExistenceChecker.appendSizeInfo(previewWidth, previewHeight, "[onCameraPreviewSizeChanged], previewW = ", ", previewH = ", ", renderW = ").append(renderWidth).append(", renderH = ").append(renderHeight).toString());
        // Shrink the render size to the smaller preview, keeping the render aspect ratio.
        if (previewWidth < renderHeight && previewHeight < renderWidth) {
            int changeWidth = TEUtils.getNAlign(previewHeight, 4, true);
            int changeHeight = TEUtils.getNAlign((int) (renderHeight * 1.0f / renderWidth * changeWidth), 4, true);
            TELogUtils.d("TERecorder", "[onCameraPreviewSizeChanged], will change render size, newRenderW = " + changeWidth + ", newRenderH " + changeHeight);
            changeRenderSize(new VESize(changeWidth, changeHeight));
        }
    }

    @Override
    public void onDestroy() {
        // The focus face callback is unregistered from both the base and the effect before the
        // cameras are destroyed.
        removeFaceInfoCallback(this.mFocusFaceInfoCallback);
        this.mFocusFaceInfoCallback = null;
        this.mCameraClient.destroy();
        this.mSecondaryCameraClient.destroy();
        // Model control is disabled before the internal recorder is released. The business object
        // itself is released only afterwards.
        if (this.mRecorderBusiness != null && getRecorderModelControl() != null) {
            getRecorderModelControl().disable();
        }
        releaseInternalRecorder();
        IVERecorderBusiness iVERecorderBusiness = this.mRecorderBusiness;
        if (iVERecorderBusiness != null) {
            iVERecorderBusiness.release();
        }
        // The listeners are cleared before the effect and audio are torn down. super.onDestroy and
        // the monitor report run last.
        this.mErrorMsgListener = null;
        this.mUserCommonCallback = null;
        this.mInfoMsgListener = null;
        this.mStopRecordCallback = null;
        VEEffect vEEffect = this.mEffect;
        if (vEEffect != null) {
            vEEffect.destroy();
        }
        VEAudioCapture vEAudioCapture = this.mVEAudioCapture;
        if (vEAudioCapture != null) {
            vEAudioCapture.clean();
        }
        TEAudioDataInterface tEAudioDataInterface = this.mAudioDataInterface;
        if (tEAudioDataInterface != null) {
            tEAudioDataInterface.release();
        }
        TECallbackClient tECallbackClient = this.mCallbackClient;
        if (tECallbackClient != null) {
            tECallbackClient.setLensCallback(null);
        }
        IVERecordScanControl iVERecordScanControl = this.recordScanControl;
        if (iVERecordScanControl != null) {
            iVERecordScanControl.setScanListener(null);
        }
        super.onDestroy();
        TEMonitor.reportWithType(0);
    }

    @Override
    public void onPause() {
    }

    @Override
    public int pausePlayTrack(int index, int type) {
        // Status 1 is passed for pause, with no seek time (-1).
        return this.mRecorder.setPlayTrackStatus(index, type, 1, -1L, false);
    }

    @Override
    public int pausePrePlay() {
        return this.mRecorder.pausePrePlay();
    }

    @Override
    public int pauseRender() {
        // The config flag "ve_titan_release_gpu_resource" defaults to false. While it is off,
        // pauseRender is a no-op that reports 0.
        if (!LogUtils.getConfigValue("ve_titan_release_gpu_resource", false)) {
            return 0;
        }
        return this.mRecorder.pauseRender();
    }

    @Override
    public void pauseRenderAsync(VEListener.VECallListener pauseRenderCallback) {
        // While the flag is off, the callback is completed at once with 0.
        if (!LogUtils.getConfigValue("ve_titan_release_gpu_resource", false)) {
            if (pauseRenderCallback != null) {
                pauseRenderCallback.onDone(0);
                return;
            }
            return;
        }
        // The callback is stored before pauseRender is called. On success this method does not
        // call it; only a nonzero return is reported here.
        this.mPauseRenderCallback = pauseRenderCallback;
        int pauseRet = this.mRecorder.pauseRender();
        if (pauseRet != 0 && pauseRenderCallback != null) {
            pauseRenderCallback.onDone(pauseRet);
        }
    }

    @Override
    public boolean posInReactionRegion(int x, int y) {
        VELogUtil.i("TERecorder", "posInReactionRegion");
        return false;
    }

    @Override
    public void preSurfaceCreated() {
    }

    @Override
    public void preventTextureRender(boolean preventTextureRender) {
        TECamera tECamera = this.mCameraClient;
        if (tECamera != null) {
            tECamera.preventTextureRender(preventTextureRender);
        }
    }

    @Override
    public boolean previewDuetVideo() {
        return false;
    }

    @Override
    public int processTouchEvent(float x, float y) {
        return this.mEffect.processGestureEvent(VEGesture.createTouchEvent(x, y));
    }

    @Override
    public float queryShaderStep() {
        ICameraCapture iCameraCapture = this.mCameraCapture;
        if (iCameraCapture == null) {
            // Without a camera capture, the shader step is 0.
            return 0.0f;
        }
        return iCameraCapture.queryShaderZoomAbility();
    }

    @Override
    public int queryZoomAbility() {
        ICameraCapture iCameraCapture = this.mCameraCapture;
        // Without a camera capture, the zoom ability is reported as -1.
        if (iCameraCapture == null) {
            return -1;
        }
        return iCameraCapture.queryZoomAbility();
    }

    @Override
    public void recoverCherEffect(VECherEffectParam param) {
        this.mEffect.recoverCherEffect(param);
    }

    @Override
    public int refreshMotionPhoto() {
        return this.mRecorder.setBool("refreshMotionPhoto", true);
    }

    @Override
    public void regEffectAlgorithmCallback(VERecorder.VEEffectAlgorithmCallback cb) {
        this.mEffect.regEffectAlgorithmCallback(cb);
    }

    @Override
    public void regFaceInfoCallback(VERecorder.VEFaceInfoCallback cb) {
        // Callbacks are registered with both the base and the effect. The remove methods mirror
        // this.
        super.regFaceInfoCallback(cb);
        this.mEffect.regFaceInfoCallback(cb);
    }

    @Override
    public void regSkeletonDetectCallback(VERecorder.VESkeletonDetectCallback cb) {
        super.regSkeletonDetectCallback(cb);
        this.mEffect.regSkeletonDetectCallback(cb);
    }

    @Override
    public void regSmartBeautyCallback(VERecorder.VESmartBeautyCallback cb) {
        super.regSmartBeautyCallback(cb);
        this.mEffect.regSmartBeautyCallback(cb);
    }

    @Override
    public void releaseGPUResources() {
        this.mRecorder.releaseGPUResources(false);
    }

    @Override
    public void releaseGPUResourcesAsync(VEListener.VECallListener releaseGPUCallback) {
        // The same pattern applies here: the callback is stored first and called directly only
        // with a nonzero return code.
        this.mReleaseGPUCallback = releaseGPUCallback;
        int releaseRet = this.mRecorder.releaseGPUResources(true);
        if (releaseRet != 0) {
            releaseGPUCallback.onDone(releaseRet);
        }
    }

    @Override
    public int reloadComposerNodes(String[] path, int order) {
        return this.mEffect.reloadComposerNodes(path, order);
    }

    @Override
    public void removeCommonCallback(VECommonCallback commonCallback) {
        StringBuilder stringBuilder = new StringBuilder("removeCommonCallback: ");
        // A null callback is logged with hash 0.
        LogUtils.logInfoAppend(commonCallback != null ? commonCallback.hashCode() : 0, "TERecorder", stringBuilder);
        // The list is guarded by mCommonCallbackLock. remove drops only the first matching entry.
        synchronized (this.mCommonCallbackLock) {
            this.mCommonCallbacks.remove(commonCallback);
        }
    }

    @Override
    public int removeComposerNodes(String[] path, int order) {
        return this.mEffect.removeComposerNodes(path, order);
    }

    @Override
    public void removeFaceInfoCallback(VERecorder.VEFaceInfoCallback cb) {
        super.removeFaceInfoCallback(cb);
        this.mEffect.removeFaceInfoCallback(cb);
    }

    @Override
    public void removeLandMarkDetectListener(VELandMarkDetectListener listener) {
        this.mEffect.removeLandMarkDetectListener(listener);
    }

    public int removeTrack(int type, int id, boolean needUpdateTimeline) {
        // The track is picked by type and index. UpdateTimeline decides whether the recorder
        // updates its timeline after removal.
        TEBundle bundle = TEBundle.obtain();
        bundle.setInt("TrackIndex", id);
        bundle.setInt("TrackType", type);
        bundle.setBool("UpdateTimeline", needUpdateTimeline);
        return this.mRecorder.setBundle("RemoveTrack", bundle);
    }

    @Override
    public void renderFrame(VEFrame veFrame, final VEGetFrameSettings bundle) {
        final int cameraFacing = veFrame.isFromFrontCamera() ? 1 : 0;
        // One timing entry is queued per call and polled in FIFO order by the result callback.
        // This assumes results arrive in the same order as the requests.
        this.mRenderFrameTimeMapQueue.offer(new Pair<>(Integer.valueOf(cameraFacing), Long.valueOf(System.currentTimeMillis())));
        NativeCallbacks.IGetFrameCallback getFrameCallback = new NativeCallbacks.IGetFrameCallback() {
            @Override
            public void onResult(int[] frame, int width, int height, long pts, boolean isdrawn) {
                // Report how long this frame took to render.
                if (!TERecorder.this.mRenderFrameTimeMapQueue.isEmpty()) {
                    Pair<Integer, Long> timePair = (Pair) TERecorder.this.mRenderFrameTimeMapQueue.poll();
                    long costTime = System.currentTimeMillis() - ((Long) timePair.second).longValue();
                    TELogUtils.i("TERecorder", StringUtils.joinWithLong("renderFrame cost ", costTime, "ms, facing = ").append(timePair.first).toString());
                    try {
                        JSONObject params = new JSONObject();
                        // A null frame is reported as resultCode -1, any other frame as 0.
                        // cameraFacing is 1 for the front camera and 0 otherwise.
                        params.put("resultCode", frame != null ? 0 : -1);
                        params.put("cost", costTime);
                        params.put("cameraFacing", timePair.first);
                        ApplogUtils.onEvent("vesdk_event_recorder_render_frame", params, "business");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                bundle.getGetFrameCallback().onResult(frame, width, height);
            }
        };
        Bitmap directBitmap = bundle.getDirectBitmap();
        // The listener is installed before any renderFrame call, so the native result reaches this
        // callback.
        this.mCallbackClient.setGetFrameListener(getFrameCallback);
        ImageFrame imageFrame = TEFrameUtils.VEFrame2ImageFrame(veFrame);
        if (imageFrame == null) {
            VEFrame.FrameBase frameBase = veFrame.getFrame();
            // An RGBA8 int array is turned into a Bitmap only to copy its pixels into a byte
            // buffer. The buffer is then passed with the ARGB8 format ordinal.
            if (veFrame.getFormat() == VEFrame.ETEPixelFormat.TEPixFmt_RGBA8 && (frameBase instanceof VEFrame.IntArrayFrame)) {
                int[] intArray = ((VEFrame.IntArrayFrame) frameBase).getIntArray();
                Bitmap bitmap = Bitmap.createBitmap(intArray, veFrame.getWidth(), veFrame.getHeight(), Bitmap.Config.ARGB_8888);
                ByteBuffer buf = ByteBuffer.allocate(bitmap.getByteCount());
                bitmap.copyPixelsToBuffer(buf);
                this.mFrameSetting = new TECameraFrameSetting(buf.array(), buf.capacity(), veFrame.getWidth(), veFrame.getHeight(), veFrame.getRotation(), VEFrame.ETEPixelFormat.TEPixFmt_ARGB8.ordinal());
                // The bitmap is recycled once its pixels are in buf, which holds its own copy.
                bitmap.recycle();
                if (directBitmap != null) {
                    this.mFrameSetting.setDirectBitmap(directBitmap);
                }
                this.mRecorder.renderFrame(this.mFrameSetting, bundle);
                return;
            }
            if (veFrame.getFormat() == VEFrame.ETEPixelFormat.TEPixFmt_RGBA8 && (frameBase instanceof VEFrame.BitmapFrame)) {
                Bitmap bitmap2 = veFrame.toBitmap();
                ByteBuffer buf2 = ByteBuffer.allocate(bitmap2.getByteCount());
                bitmap2.copyPixelsToBuffer(buf2);
                this.mFrameSetting = new TECameraFrameSetting(buf2.array(), buf2.capacity(), veFrame.getWidth(), veFrame.getHeight(), veFrame.getRotation(), VEFrame.ETEPixelFormat.TEPixFmt_ARGB8.ordinal());
                bitmap2.recycle();
                if (directBitmap != null) {
                    this.mFrameSetting.setDirectBitmap(directBitmap);
                }
                this.mRecorder.renderFrame(this.mFrameSetting, bundle);
                return;
            }
            // Other formats with no ImageFrame get an immediate null result, and no native render
            // is requested.
            bundle.getGetFrameCallback().onResult(null, 0, 0);
            return;
        }
        if (imageFrame.getBuf() != null) {
            // An ImageFrame format of -3 is passed as 3, and any other format as 17.
            int format = imageFrame.getFormat() == -3 ? 3 : 17;
            this.mFrameSetting = new TECameraFrameSetting(imageFrame.getBuf(), imageFrame.getBuf().length, imageFrame.getWidth(), imageFrame.getHeight(), veFrame.getRotation(), format);
        } else if (veFrame.getFormat() == VEFrame.ETEPixelFormat.TEPIXEL_FORMAT_YUV420) {
            // Three planes, each with three stride values, are filled by PlanFrame.convert.
            int[][] striders = (int[][]) Array.newInstance(Integer.TYPE, 3, 3);
            ByteBuffer[] planes = new ByteBuffer[3];
            PlanFrame planeFrame = new PlanFrame(imageFrame);
            planeFrame.convert(striders, planes);
            this.mFrameSetting = new TECameraFrameSetting(planes[0], striders[0], planes[1], striders[1], planes[2], striders[2], imageFrame.getWidth(), imageFrame.getHeight(), veFrame.getRotation(), 0);
        } else if (imageFrame.getBitmap() != null) {
            VELogUtil.w("TERecorder", "Not support now.");
        } else {
            VELogUtil.w("TERecorder", "Not support now.");
        }
        VEGetFrameSettings settingsWithRotation = bundle;
        int i = this.mCurrentLandscape;
        if (i != 0) {
            VEGetFrameSettings.Builder builder = new VEGetFrameSettings.Builder(bundle);
            // The effect is rotated by the complement of the landscape angle, so 90 gives 270.
            builder.setEffectRotation(360 - this.mCurrentLandscape);
            int i2 = this.mCurrentLandscape;
            // For 90 and 270 the target resolution has width and height swapped, so 720x1280
            // becomes 1280x720.
            if (i2 == 90 || i2 == 270) {
                builder.setTargetResolution(new VESize(bundle.getTargetResolution().height, bundle.getTargetResolution().width));
            }
            settingsWithRotation = builder.build();
        }
        // The direct bitmap is attached to whichever frame setting is about to be rendered.
        if (directBitmap != null) {
            this.mFrameSetting.setDirectBitmap(directBitmap);
        }
        this.mRecorder.renderFrame(this.mFrameSetting, settingsWithRotation);
    }

    @Override
    public int replaceComposerNodes(String[] old_path, int old_order, String[] new_path, int new_order) {
        return this.mEffect.replaceComposerNodes(old_path, old_order, new_path, new_order);
    }

    @Override
    public void resetCameraFrameTime() {
        this.mRecorder.resetCameraFrameTime();
    }

    @Override
    public void resetEffectETData(int index) {
        this.mEffect.resetETData(index);
    }

    @Override
    public void resetEffectFrameCostStatistics() {
        this.mEffect.resetFrameCostStatistics();
    }

    @Override
    public void resetQRDetectZoom(float zoom, boolean isZoomByUser) {
        VELogUtil.i("TERecorder", "resetQRDetectZoom zoom is " + zoom + " ,isZoomByUser is " + isZoomByUser);
        // The zoom value and the user-zoom flag travel together in one bundle.
        TEBundle bundle = TEBundle.obtain();
        bundle.setFloat("VE_QRCODE_DETECT_RESET_ZOOM", zoom);
        bundle.setBool("VE_QRCODE_DETECT_ZOOM_BY_USER", isZoomByUser);
        this.mRecorder.setBundle("resetQRDetectZoom", bundle);
    }

    @Override
    public float rotateReactionWindow(float rotate) {
        VELogUtil.i("TERecorder", "rotateReactionWindow");
        return 0.0f;
    }

    @Override
    public void runTask(Runnable task) {
        // The task runs synchronously on the caller's thread, and null is ignored.
        if (task != null) {
            task.run();
        }
    }

    @Override
    public int[] scaleReactionWindow(float scale) {
        VELogUtil.i("TERecorder", "scaleReactionWindow");
        // The scale is ignored. The result is always {0, 0, encodeWidth, encodeHeight, 0, 0} from
        // the video encode resolution.
        int[] rect = new int[6];
        rect[0] = 0;
        rect[1] = 0;
        VESize vESize = this.mVideoEncodeSettings.getVideoRes();
        rect[2] = vESize.width;
        rect[3] = vESize.height;
        rect[4] = 0;
        rect[5] = 0;
        return rect;
    }

    @Override
    public int seekTrack(int index, int type, long seekTime) {
        // seekTime is multiplied by 1000 before it reaches the recorder. Status 2 is passed for
        // seek.
        return this.mRecorder.setPlayTrackStatus(index, type, 2, 1000 * seekTime, false);
    }

    @Override
    public void sendEffectMsg(int type, long param0, long param1, String param_str) {
        // Under mRecCtxLock, a record status of 0 means the instance is being destroyed, and the
        // message is dropped with a warning.
        synchronized (this.mRecCtxLock) {
            if (this.mRecorderContext.curRecordStatus == 0) {
                VELogUtil.w("TERecorder", "sendEffectMsg failed. TERecorder instance is destroying");
            } else {
                this.mEffect.sendEffectMsg(type, param0, param1, param_str);
            }
        }
    }

    public void separateVideoTrack(int index) {
        this.mRecorder.setInt("SeparateVideoTrack", index);
    }

    @Override
    public int setAlgorithmPreConfig(int algorithm, int type) {
        return this.mEffect.setAlgorithmPreConfig(algorithm, type);
    }
}
