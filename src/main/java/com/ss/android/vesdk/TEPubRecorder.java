/*
 * Implements each recorder method it overrides from TERecorderBase with a body that does no work.
 * Void methods return at once, number methods return 0, boolean methods return false, object
 * getters return null, and array methods return a new zero-length array. The constructor hands its
 * context, resource manager and render view straight to the base constructor, so any recorder
 * state lives there. No method here reads or writes a field, so calls may come in any order, and
 * null, repeated or out-of-range arguments change nothing.
 */
package com.ss.android.vesdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Surface;

import com.ss.android.medialib.model.EnigmaResult;
import com.ss.android.medialib.presenter.IStickerRequestCallback;
import com.ss.android.medialib.presenter.ITEVideoController;
import com.ss.android.vesdk.algorithm.VEFaceBeautifyDetectExtParam;
import com.ss.android.vesdk.algorithm.VEFaceBeautyDetectExtParam;
import com.ss.android.vesdk.algorithm.VEFaceDetectExtParam;
import com.ss.android.vesdk.algorithm.VEHDRNetDetectExtParam;
import com.ss.android.vesdk.algorithm.VEHandDetectExtParam;
import com.ss.android.vesdk.render.VERenderView;
import com.ss.android.vesdk.runtime.VERecorderResManager;

import java.util.Map;

/**
 * Declares no fields of its own, so two instances differ only in what the base constructor stored.
 */
public class TEPubRecorder extends TERecorderBase {

    /**
     * Passes all three arguments to super unchanged and checks none of them, so null handling is
     * whatever TERecorderBase does.
     */
    public TEPubRecorder(Context context, VERecorderResManager recorderResManager, VERenderView renderView) {
        super(context, recorderResManager, renderView);
    }

    @Override
    public int processTouchEvent(float x, float y) {
        // Returns 0 for any coordinates; the point is neither stored nor forwarded to the base
        // class.
        return 0;
    }

    @Override
    public void setCustomVideoBg(String videoPath, String audioPath, String config) {

    }

    @Override
    public void setVideoBgSpeed(double speed) {



    }

    @Override
    public boolean suspendGestureRecognizer(VEGestureEvent gestureEvent, boolean suspend) {
        // Returns false whatever the suspend flag is, and the gesture event is never read, so a
        // null event is accepted.
        return false;
    }

    @Override
    public int removeComposerNodes(String[] nodePaths, int nodeCount) {
        // nodeCount is not checked against nodePaths.length; since neither is read, a null array
        // or a mismatched count still yields 0.
        return 0;
    }

    @Override
    public int appendComposerNodes(String[] nodePaths, int nodeCount) {
        return 0;
    }

    @Override
    public int replaceComposerNodes(String[] oldFilter, int oldLen, String[] newFilter, int newLen) {
        // Neither array nor either length is read, so old and new lists of different sizes give
        // the same 0.
        return 0;
    }

    @Override
    public int setComposerNodes(String[] filter, int nodecount) {
        return 0;
    }

    @Override
    public int updateComposerNode(String nodePath, String key, float value) {
        return 0;
    }

    @Override
    public float getComposerNodeValue(String nodePath, String key) {
        // Returns 0f for every node and key, so a caller cannot tell an unset parameter from one
        // set to zero.
        return 0;
    }

    @Override
    public void handleEffectAudioPlay(boolean enable) {



    }

    @Override
    public int setEffectMaxMemoryCache(int maxMemoryInBytes) {
        // The byte limit is not range-checked; zero or negative sizes return 0 like any other
        // value.
        return 0;
    }

    @Override
    public void sendEffectMsg(int key, long arg1, long arg2, String arg3) {



    }

    @Override
    public void pauseEffectAudio(boolean pausePlay) {



    }

    @Override
    public int setFilterNew(String filterPath, float intenstiy) {
        // Intensity is not clamped and the path is not opened, so any path, including null, gives
        // 0.
        return 0;
    }

    @Override
    public void preventTextureRender(boolean prevent) {
    }

    @Override
    public int setComposerResourcePath(String resourcePath) {
        return 0;
    }

    @Override
    public int setFilter(String filterPath, float intensity, boolean enable) {
        // The enable flag does not change the result; both true and false return 0.
        return 0;
    }

    @Override
    public void setFilterNew(String filterPath, String appKey, float intensity, float shadowIntensity, float tintIntensity) {
    }

    @Override
    public void setFilter(String leftFilterPath, String rightFilterPath, float position) {
    }

    @Override
    public int setMaleMakeupState(boolean open) {
        return 0;
    }

    @Override
    public int setBeautyFaceIntensity(float whitenIntenity, float smoothIntensity) {
        // Neither intensity is clamped or stored; for example 1.5 and -0.2 both still return 0.
        return 0;
    }

    @Override
    public int setSkinTone(String stPath) {
        return 0;
    }

    @Override
    public int setSkinToneIntensity(float intensity) {
        return 0;
    }

    @Override
    public int setBeautyFace(int beautyFaceType, String resPath) {
        return 0;
    }

    @Override
    public int setFaceMakeUp(String makeupPath, float alpha, float alinfo) {
        return 0;
    }

    @Override
    public int setFaceMakeUp(String makeupPath) {
        return 0;
    }

    @Override
    public int setReshapeResource(String resPath) {
        return 0;
    }

    @Override
    public int setReshapeIntensity(int type, float intensity) {
        return 0;
    }

    @Override
    public int setReshapeParam(String resourcePath, Map<Integer, Float> reshapeParams) {
        // The map is never iterated, so a null or empty reshapeParams returns the same 0 as a full
        // one.
        return 0;
    }

    @Override
    public int setReshapeIntensityDict(Map<Integer, Float> reshapeParams) {
        return 0;
    }

    @Override
    public int setFaceReshape(String resPath, float localAlpha, float reshapeAlpha) {
        return 0;
    }

    @Override
    public int setBeautyIntensity(int beautyType, float intensity) {
        return 0;
    }

    @Override
    public void disableRender(boolean disable) {
    }

    @Override
    public void capture(int width, int height, int resize, boolean isFront, boolean isEisEnable, VERecorder.ILightSoftCallback cb, VERecorder.IBitmapCaptureCallback callback) {



    }

    @Override
    public void capture(int resize, boolean isFront, boolean isEisEnable, VERecorder.ILightSoftCallback cb, VERecorder.IBitmapCaptureCallback callback) {



    }

    @Override
    public void deleteLastFrag() {
    }

    @Override
    public int concat(String audioFile, String videoFile, int watermarkLocation, String logoPath, String json) {  return 0;
    }

    @Override
    public int concat(String audioFile, String videoFile, int watermarkLocation, String logoPath, String json, int flags) {  return 0;
    }

    @Override
    public void changeRecordMode(VERecordMode recordMode) {

    }

    @Override
    public void enableAudio(boolean enableAudio) {



    }

    @Override
    public void setEffectBgmEnable(boolean enable) {



    }

    @Override
    public void setDuetVideoCompleteCallback(Runnable duetVideoCompleteCallback) {



    }

    @Override
    public void changeDuetVideo(String videoPath, String cutConfig) {



    }

    @Override
    public void enableDuetMicRecord(boolean enable) {



    }

    @Override
    public int setEnableAEC(boolean enableAEC, String configStr) {
        return 0;
    }

    @Override
    public float[] getAECSuggestVolume() {
        // Allocates a new zero-length array on each call, so callers must check the length before
        // reading index 0.
        return new float[0];
    }

    @Override
    public int setEnableLoudness(boolean enableNormalization, int targetLoudness) {
        return 0;
    }

    @Override
    public String getDuetAudioPath() {
        // Returns null, so any caller must null-check before using the path as a file.
        return null;
    }

    @Override
    public String getReactAudioPath() {
        // Same as getDuetAudioPath: the result is null and must be checked.
        return null;
    }

    @Override
    public int slamGetTextBitmap(VERecorder.OnARTextBitmapCallback callback) {
        // The callback is never called, so no bitmap ever arrives through it.
        return 0;
    }

    @Override
    public int slamDeviceConfig(boolean useCamera, boolean useImu, boolean needInitSensor, boolean mSurpportSlam) {
        return 0;
    }

    @Override
    public int slamGetTextLimitCount(VERecorder.OnARTextCallback callback) {
        // Neither this method nor the paragraph-content variant calls back, so a caller waiting on
        // OnARTextCallback gets nothing.
        return 0;
    }

    @Override
    public int slamGetTextParagraphContent(VERecorder.OnARTextCallback callback) {
        return 0;
    }

    @Override
    public int slamNotifyHideKeyBoard(boolean fromElement) {
        return 0;
    }

    @Override
    public int slamSetInputText(String text, int selectStart, int selectEnd, String composingWord) {
        // The text and selection range are not checked, so selectStart may exceed selectEnd
        // without error.
        return 0;
    }

    @Override
    public int slamProcessPanEvent(float distanceXOnScreen, float distanceYOnScreen, float startPointXOnScreen, float startPointYOnScreen, float velocity) {
        return 0;
    }

    @Override
    public int slamProcessTouchEventByType(int act, float x, float y, int pointerCount) {
        return 0;
    }

    @Override
    public int slamProcessRotationEvent(float startPointXOnScreen, float startPointYOnScreen) {
        return 0;
    }

    @Override
    public int slamProcessScaleEvent(float scaleFactorDiff, float scaleFactor) {
        return 0;
    }

    @Override
    public int slamProcessDoubleClickEvent(float startPointXOnScreen, float startPointYOnScreen) {
        return 0;
    }

    @Override
    public int slamProcessIngestAcc(double deltaTime, double x, double y, double z) {
        // Sensor samples are dropped; deltaTime and the axes are not accumulated, so the
        // accelerometer, gyroscope and gravity feeds keep no state.
        return 0;
    }

    @Override
    public int slamProcessIngestGyr(double deltaTime, double x, double y, double z) {
        return 0;
    }

    @Override
    public int slamProcessIngestOri(double[] orientation, double timestamp) {
        // The orientation array is never indexed, so null or any length is accepted.
        return 0;
    }

    @Override
    public int slamSetLanguage(String language) {
        return 0;
    }

    @Override
    public int slamProcessIngestGra(double deltaTime, double x, double y, double z) {
        return 0;
    }

    @Override
    public int animateImageToPreview(String key, String imagePath, boolean animate) {
        return 0;
    }

    @Override
    public void setEnableDuetV2(boolean enable) {

    }

    @Override
    public void enableScan(boolean enable, long duration) {



    }

    @Override
    public String getComposerNodePaths() {
        return null;
    }

    @Override
    public float getFilterIntensity(String filterPath) {
        return 0;
    }

    @Override
    public void initFaceDetectExtParam(VEFaceDetectExtParam param) {



    }

    @Override
    public void initFaceBeautyDetectExtParam(VEFaceBeautyDetectExtParam param) {



    }

    @Override
    public int[] checkComposerNodeExclusion(String nodePath, String nodeTag) {
        // Returns a new empty array, meaning zero entries rather than null; the two- and
        // three-argument forms behave alike.
        return new int[0];
    }

    @Override
    public int[] checkComposerNodeExclusion(String nodePath, String nodeTag, String key) {
        return new int[0];
    }

    @Override
    public void enableSmartBeauty(boolean enable) {


    }

    @Override
    public void enableFaceBeautifyDetect(int enable) {


    }

    @Override
    public void initFaceBeautifyDetectExtParam(VEFaceBeautifyDetectExtParam param) {



    }

    @Override
    public boolean processTouchEvent(VETouchPointer pointer, int restore) {
        // The restore value is ignored and the result is always false, unlike the float overload
        // which returns 0.
        return false;
    }

    @Override
    public void enableSceneRecognition(boolean enable) {



    }

    @Override
    public void enableStickerRecognition(boolean enable) {



    }

    @Override
    public boolean setSharedTextureStatus(boolean enable) {
        // Returns false whatever enable is, so a caller reading the result sees the request as not
        // applied.
        return false;
    }

    @Override
    public void enableSkeletonDetect(boolean enable) {



    }

    @Override
    public void updateRotation(float yaw, float pitch, float roll) {



    }

    @Override
    public void setRenderCacheTexture(String key, String path) {



    }

    @Override
    public void updateAlgorithmRuntimeParam(int key, float value) {


    }

    @Override
    public void setRenderCacheString(String key, String value) {



    }

    @Override
    public void setDeviceRotation(float[] rotation) {



    }

    @Override
    public int setAlgorithmPreConfig(int type, int value) {
        return 0;
    }

    @Override
    public void setReactionBorderParam(int width, int color) {



    }

    @Override
    public void useMusic(boolean enable) {
    }

    @Override
    public int[] updateReactionRegion(int x, int y, int width, int height, float rotation) {
        // Returns a new empty array instead of region values, so reading any element throws
        // ArrayIndexOutOfBoundsException.
        return new int[0];
    }

    @Override
    public int setComposerMode(int mode, int orderType) {
        return 0;
    }

    @Override
    public void enableFaceExtInfo(int flags) {



    }

    @Override
    public EnigmaResult getEnigmaResult() {
        // Returns null, so callers must check before reading fields of the result.
        return null;
    }

    @Override
    public int[] getReactionPosMarginInViewPixel() {
        return new int[0];
    }

    @Override
    public boolean posInReactionRegion(int x, int y) {
        // Returns false for any point, so no position counts as inside the reaction region.
        return false;
    }

    @Override
    public void setStickerRequestCallback(IStickerRequestCallback callback) {



    }

    @Override
    public boolean setReactionMaskImagePath(String path, boolean isVideo) {
        return false;
    }

    @Override
    public int[] getReactRegionInRecordVideoPixel() {
        return new int[0];
    }

    @Override
    public void setSwapReactionRegion(boolean swap) {



    }

    @Override
    public void setSwapDuetRegion(boolean swap) {



    }

    @Override
    public float getReactionWindowRotation() {
        // Returns 0, matching rotateReactionWindow, which also reports 0 for any requested degree.
        return 0;
    }

    @Override
    public int[] getReactRegionInViewPixel() {
        return new int[0];
    }

    @Override
    public float rotateReactionWindow(float degree) {
        return 0;
    }

    @Override
    public int[] scaleReactionWindow(float scale) {
        // The scale factor is not read; the result is an empty array, not the window's new bounds.
        return new int[0];
    }

    @Override
    public void setReactPosMarginInVideoRecordPixel(int left, int top, int right, int bottom) {



    }

    @Override
    public void setScanArea(float left, float top, float right, float bottom) {



    }

    @Override
    public int changeSurface(Surface surface) {
        // Returns 0 and does not keep a reference to the surface.
        return 0;
    }

    @Override
    public float getCameraFps() {
        return 0;
    }

    @Override
    public void setCameraFirstFrameOptimize(boolean isOpen) {


    }

    @Override
    public void enableEffect(boolean enable) {
    }

    @Override
    public void startPreview(Surface surface) {

    }

    @Override
    public void stopPreview() {

    }

    @Override
    public void setCustomProcessor(VEFrameCustomProcessor processor) {
    }


    @Override
    public int stopRecord() {
        return 0;
    }

    @Override
    public int stopRecord(boolean byUser) {
        return 0;
    }

    @Override
    public int setStickerPath(String stickerPath) {
        return 0;
    }

    @Override
    public void clearSticker() {

    }

    @Override
    public void addSticker(Bitmap overlay, int orientation, int duration) {

    }

    @Override
    public int shotScreen(VEShotScreenSettings settings) {
        return 0;
    }

    @Override
    public int setVEEffectParams(VEEffectParams params) {
        return 0;
    }

    @Override
    public int shotScreen(String pathname, int compress_img_max_width, int compress_img_max_height, boolean overwritePort, boolean isPng, Bitmap.CompressFormat compressFormat, VERecorder.IShotScreenCallback callback, boolean needBitmap) {
        return 0;
    }


    @Override
    public int shotScreen(int compress_img_max_width, int compress_img_max_height, boolean overwritePort, boolean isPng, VERecorder.IBitmapShotScreenCallback callback) {
        return 0;
    }

    @Override
    public int shotScreen(String pathname, int compress_img_max_width, int compress_img_max_height, boolean overwritePort, boolean isPng, Bitmap.CompressFormat compressFormat, VERecorder.IShotScreenCallback callback) {
        return 0;
    }

    @Override
    public int shotScreen(int compress_img_max_width, int compress_img_max_height, boolean overwritePort, boolean isPng, VERecorder.IVEFrameShotScreenCallback callback, boolean needBitmap) {
        return 0;
    }

    @Override
    public int shotScreen(int compress_img_max_width, int compress_img_max_height, boolean overwritePort, VERecorder.IBitmapShotScreenCallback bitmapCallback, boolean isPng, VERecorder.IVEFrameShotScreenCallback frameCallback, boolean needBitmap) {
        return 0;
    }

    @Override
    public ITEVideoController getVideoController() {
        return null;
    }

    @Override
    public long getEndFrameTime() {
        // Returns 0L whatever has or has not been recorded.
        return 0L;
    }

    @Override
    public void initHDRNetDetectExtParam(VEHDRNetDetectExtParam param) {

    }

    @Override
    public void initHandDetectExtParam(VEHandDetectExtParam param) {

    }

    @Override
    public boolean isGestureRegistered(VEGestureEvent gestureEvent) {
        // Returns false for every gesture, so nothing ever counts as registered.
        return false;
    }

    @Override
    public boolean previewDuetVideo() {
        // Returns false, so no duet preview is reported as started.
        return false;
    }

    @Override
    public void recoverCherEffect(VECherEffectParam param) {

    }

    @Override
    public int reloadComposerNodes(String[] nodePaths, int nodeCount) {
        return 0;
    }

    @Override
    public void setCaptureMirror(boolean mirror) {

    }

    @Override
    public void setDLEEnable(boolean enable) {

    }

    @Override
    public void setDropFrame(int frameCount) {

    }

    @Override
    public void setPreviewDuetVideoPaused(boolean paused) {

    }

    @Override
    public void setPreviewRatio(int ratio, float scale, VESize surfaceSize, VESize previewSize) {

    }

    @Override
    public void setPreviewRotation(int rotation) {

    }

    @Override
    public void startAudioRecorder() {

    }

    @Override
    public void stopAudioRecorder() {

    }


}
