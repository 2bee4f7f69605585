// Stands in for the VE SDK's recorder effect client type (staged beside VERecorder, whose callback types it takes).
package com.ss.android.vesdk;

import android.util.Pair;

import com.bef.effectsdk.message.MessageCenter;
import com.ss.android.medialib.model.EnigmaResult;
import com.ss.android.medialib.presenter.IStickerRequestCallback;
import com.ss.android.ttve.model.VEFrame;
import com.ss.android.vesdk.algorithm.VEFaceBeautifyDetectExtParam;
import com.ss.android.vesdk.algorithm.VEFaceBeautyDetectExtParam;
import com.ss.android.vesdk.algorithm.VEFaceDetectExtParam;
import com.ss.android.vesdk.algorithm.VEHDRNetDetectExtParam;
import com.ss.android.vesdk.algorithm.VEHandDetectExtParam;
import com.ss.android.vesdk.effect.IEffect;
import com.ss.android.vesdk.filterparam.VEBaseFilterParam;
import com.ss.android.vesdk.gesture.VEGesture;

import java.util.List;
import java.util.Map;

public interface VEEffect extends IEffect {
  long getEffectHandler();

  void setFilterMap(Map<Integer, Pair<VEBaseFilterParam, Integer>> filterMap);

  int addTrackFilter(int trackType, int trackIndex, VEBaseFilterParam param, int trimIn, int trimOut);

  int updateTrackFilterParam(int filterIndex, VEBaseFilterParam param);

  void removeTrackFilter(int filterIndex);

  float getFilterIntensity(String tag);

  int setComposerNodes(String[] nodePaths, int nodeCount);

  int appendComposerNodes(String[] nodePaths, int nodeCount);

  int reloadComposerNodes(String[] nodePaths, int nodeCount);

  int removeComposerNodes(String[] nodePaths, int nodeCount);

  int replaceComposerNodes(String[] oldPaths, int oldCount, String[] newPaths, int newCount);

  int updateComposerNode(String nodePath, String key, float value);

  int updateMultiComposerNodes(int token, String[] nodePaths, String[] keys, float[] values);

  float getComposerNodeValue(String nodePath, String key);

  String getComposerNodePaths();

  int[] checkComposerNodeExclusion(String composerDirPath, String nodePath);

  int[] checkComposerNodeExclusion(String composerPath1, String composerPath2, String nodePath);

  int setComposerMode(int mode, int orderType);

  int setComposerResourcePath(String path);

  int setStickerPath(String path);

  String getResourceMultiViewTag(String path);

  int exportResource(String resourceDir);

  int setVEEffectParams(VEEffectParams params);

  void setRenderCacheString(String key, String value);

  void setRenderCacheTexture(String key, String filePath);

  VEFrame getFrameByKey(String key);

  String getETData(int detectType);

  void resetETData(int detectType);

  EnigmaResult getEnigmaResult();

  VEEffectFrameCostStatistics getFrameCostStatistics();

  void resetFrameCostStatistics();

  VEEffectStickerLagInfo getStickerLagInfo();

  void enableEffect(boolean enable);

  void enableEffectAmazing(boolean enable);

  void setEffectMessageListener(MessageCenter.Listener listener);

  void sendEffectMsg(int msgType, long arg1, long arg2, String arg3);

  int setEffectMaxMemoryCache(int maxMemoryInBytes);

  void addLandMarkDetectListener(VELandMarkDetectListener listener);

  void removeLandMarkDetectListener(VELandMarkDetectListener listener);

  void clearLandMarkDetectListener();

  void regFaceInfoCallback(VERecorder.VEFaceInfoCallback callback);

  void removeFaceInfoCallback(VERecorder.VEFaceInfoCallback callback);

  void unRegFaceInfoCallback();

  void regSkeletonDetectCallback(VERecorder.VESkeletonDetectCallback callback);

  void unRegSkeletonDetectCallback();

  void regSmartBeautyCallback(VERecorder.VESmartBeautyCallback callback);

  void unRegSmartBeautyCallback();

  void regEffectAlgorithmCallback(VERecorder.VEEffectAlgorithmCallback callback);

  void setDetectListener(VERecorder.DetectListener listener, int event);

  void enableFaceBeautifyDetect(int flag);

  void enableFaceExtInfo(int flag);

  void enableScan(boolean enable, long codeType);

  void setScanArea(float x, float y, float width, float height);

  void enableSceneRecognition(boolean enable);

  void enableStickerRecognition(boolean enable);

  void enableSkeletonDetect(boolean enable);

  void enableSmartBeauty(int trackIndex, boolean enable);

  void initFaceBeautifyDetectExtParam(VEFaceBeautifyDetectExtParam param);

  void initFaceBeautyDetectExtParam(VEFaceBeautyDetectExtParam param);

  void initFaceDetectExtParam(VEFaceDetectExtParam param);

  void initHDRNetDetectExtParam(VEHDRNetDetectExtParam param);

  void initHandDetectExtParam(VEHandDetectExtParam param);

  void setDetectInterval(int interval);

  void setHandDetectLowpowerEnable(boolean enable);

  void setLargeMattingModelEnable(boolean enable);

  void setForceAlgorithmEnableCount(int count);

  void setForceAlgorithmExecuteCount(int count);

  int setAlgorithmPreConfig(int algorithm, int type);

  void updateAlgorithmRuntimeParam(int algorithmId, float value);

  void setARCoreParam(VEARCoreParam param);

  void recoverCherEffect(VECherEffectParam param);

  int setSafeArea(int status, VESafeAreaParams[] params);

  boolean setSharedTextureStatus(boolean enable);

  void setCameraFirstFrameOptimize(boolean enable);

  void setAudioDeviceType(boolean isDefaultDevice);

  void setEffectRotation(int rotation);

  void setStickerRequestCallback(IStickerRequestCallback callback);

  void setDLEEnable(boolean enable);

  void setExternalFaceMakeupOpacity(String path, float smoothIntensity, float whiteIntensity);

  void setMusicNodes(String nodeInfo);

  void setBgmMute(boolean mute);

  void setEffectBgmEnable(boolean enable);

  void handleEffectAudio(boolean mute, long gap);

  void handleEffectAudioPlay(boolean play);

  void pauseEffectAudio(boolean pause);

  boolean processTouchEvent(VETouchPointer pointer, int pointerCount);

  int processGestureEvent(VEGesture gesture);

  boolean isGestureRegistered(VEGestureEvent gestureEvent);

  boolean suspendGestureRecognizer(VEGestureEvent gestureEvent, boolean suspend);

  void setDeviceRotation(float[] rotation, double timeStamp);

  void updateRotation(float x, float y, float z);

  int animateImageToPreview(String path, String key, boolean flag);

  int animateImagesToPreview(List<String> paths, List<VEFrame> frames, boolean flag);

  int slamDeviceConfig(boolean worldDistance, boolean esc, boolean gyroscope, boolean accelerometer);

  int slamProcessIngestAcc(double x, double y, double z, double timeStamp);

  int slamProcessIngestGra(double x, double y, double z, double timeStamp);

  int slamProcessIngestGyr(double x, double y, double z, double timeStamp);

  int slamProcessIngestOri(double[] matrix, double timeStamp);

  int slamNotifyHideKeyBoard(boolean hide);

  int slamSetInputText(String text, int start, int before, String type);

  int slamSetLanguage(String language);

  int slamGetTextBitmap(VERecorder.OnARTextBitmapCallback callback);

  int slamGetTextLimitCount(VERecorder.OnARTextCallback callback);

  int slamGetTextParagraphContent(VERecorder.OnARTextCallback callback);

  void destroy();
}
