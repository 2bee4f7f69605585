// Stands in for the VE SDK's effect engine client: keeps filters and composer nodes, renders and detects nothing.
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
import com.ss.android.vesdk.filterparam.VEBaseFilterParam;
import com.ss.android.vesdk.gesture.VEGesture;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class VEEffectImp implements VEEffect {
  private final long effectHandle;
  private Map<Integer, Pair<VEBaseFilterParam, Integer>> filterMap;
  private final Map<Integer, VEBaseFilterParam> trackFilters = new HashMap<>();
  private int nextFilterIndex;
  private final Map<String, Map<String, Float>> composerNodes = new LinkedHashMap<>();
  private final List<VELandMarkDetectListener> landMarkListeners = new CopyOnWriteArrayList<>();
  private MessageCenter.Listener messageListener;

  public VEEffectImp(long effectHandle) {
    this.effectHandle = effectHandle;
  }

  @Override
  public long getEffectHandler() {
    return effectHandle;
  }

  @Override
  public void setFilterMap(Map<Integer, Pair<VEBaseFilterParam, Integer>> filterMap) {
    this.filterMap = filterMap;
  }

  @Override
  public synchronized int addTrackFilter(int trackType, int trackIndex, VEBaseFilterParam param, int trimIn, int trimOut) {
    int index = nextFilterIndex++;
    trackFilters.put(index, param);
    return index;
  }

  @Override
  public synchronized int updateTrackFilterParam(int filterIndex, VEBaseFilterParam param) {
    if (!trackFilters.containsKey(filterIndex)) {
      return -100;
    }
    trackFilters.put(filterIndex, param);
    return 0;
  }

  @Override
  public synchronized void removeTrackFilter(int filterIndex) {
    trackFilters.remove(filterIndex);
  }

  @Override
  public synchronized float getFilterIntensity(String tag) {
    if (filterMap != null) {
      for (Pair<VEBaseFilterParam, Integer> pair : filterMap.values()) {
        if (pair.first instanceof com.ss.android.vesdk.filterparam.VEColorFilterParam) {
          return ((com.ss.android.vesdk.filterparam.VEColorFilterParam) pair.first).intensity;
        }
      }
    }
    return 0;
  }

  @Override
  public synchronized int setComposerNodes(String[] nodePaths, int nodeCount) {
    composerNodes.clear();
    return appendComposerNodes(nodePaths, nodeCount);
  }

  @Override
  public synchronized int appendComposerNodes(String[] nodePaths, int nodeCount) {
    if (nodePaths == null) {
      return -100;
    }
    for (int i = 0; i < Math.min(nodeCount, nodePaths.length); i++) {
      Map<String, Float> values = composerNodes.computeIfAbsent(path(nodePaths[i]), k -> new HashMap<>());
      String[] parts = nodePaths[i].split(":");
      if (parts.length == 3) {
        try {
          values.put(parts[1], Float.parseFloat(parts[2]));
        } catch (NumberFormatException ignored) {
          // a path with colons of its own
        }
      }
    }
    return 0;
  }

  /** A node given as "path:key:value" (its key's starting value) is kept under its path. */
  private static String path(String node) {
    String[] parts = node.split(":");
    return parts.length == 3 ? parts[0] : node;
  }

  @Override
  public synchronized int reloadComposerNodes(String[] nodePaths, int nodeCount) {
    return appendComposerNodes(nodePaths, nodeCount);
  }

  @Override
  public synchronized int removeComposerNodes(String[] nodePaths, int nodeCount) {
    if (nodePaths == null) {
      return -100;
    }
    for (int i = 0; i < Math.min(nodeCount, nodePaths.length); i++) {
      composerNodes.remove(path(nodePaths[i]));
    }
    return 0;
  }

  @Override
  public synchronized int replaceComposerNodes(String[] oldPaths, int oldCount, String[] newPaths, int newCount) {
    removeComposerNodes(oldPaths, oldCount);
    return appendComposerNodes(newPaths, newCount);
  }

  @Override
  public synchronized int updateComposerNode(String nodePath, String key, float value) {
    Map<String, Float> values = composerNodes.get(nodePath);
    if (values == null) {
      return -100;
    }
    values.put(key, value);
    return 0;
  }

  @Override
  public synchronized int updateMultiComposerNodes(int token, String[] nodePaths, String[] keys, float[] values) {
    int ret = 0;
    for (int i = 0; i < nodePaths.length && i < keys.length && i < values.length; i++) {
      ret = updateComposerNode(nodePaths[i], keys[i], values[i]) != 0 ? -100 : ret;
    }
    return ret;
  }

  @Override
  public synchronized float getComposerNodeValue(String nodePath, String key) {
    Map<String, Float> values = composerNodes.get(nodePath);
    Float value = values == null ? null : values.get(key);
    return value == null ? 0 : value;
  }

  /** The node paths in the order they were set, separated by ';'. */
  @Override
  public synchronized String getComposerNodePaths() {
    return String.join(";", composerNodes.keySet());
  }

  @Override
  public int[] checkComposerNodeExclusion(String composerDirPath, String nodePath) {
    return new int[0];
  }

  @Override
  public int[] checkComposerNodeExclusion(String composerPath1, String composerPath2, String nodePath) {
    return new int[0];
  }

  @Override
  public int setComposerMode(int mode, int orderType) {
    return 0;
  }

  @Override
  public int setComposerResourcePath(String path) {
    return 0;
  }

  @Override
  public int setStickerPath(String path) {
    return 0;
  }

  @Override
  public String getResourceMultiViewTag(String path) {
    return "";
  }

  @Override
  public int exportResource(String resourceDir) {
    return -1;
  }

  @Override
  public synchronized int setVEEffectParams(VEEffectParams params) {
    String[] nodes = params.stringArrayOne == null ? null : params.stringArrayOne.toArray(new String[0]);
    switch (params.TYPE) {
      case VEEffectParams.EFFECT_TYPE_SET_COMPOSER_WITH_TAG:
        return setComposerNodes(nodes, params.intValueOne);
      case VEEffectParams.EFFECT_TYPE_APPEND_COMPOSER_WITH_TAG:
        return appendComposerNodes(nodes, params.intValueOne);
      case VEEffectParams.EFFECT_TYPE_RELOAD_COMPOSER_WITH_TAG:
        return reloadComposerNodes(nodes, params.intValueOne);
      case VEEffectParams.EFFECT_TYPE_REPLACE_COMPOSER_WITH_TAG:
        String[] newNodes = params.stringArrayTwo == null ? null : params.stringArrayTwo.toArray(new String[0]);
        return replaceComposerNodes(nodes, params.intValueOne, newNodes, params.intValueTwo);
      default:
        return -100;
    }
  }

  @Override
  public void setRenderCacheString(String key, String value) {
  }

  @Override
  public void setRenderCacheTexture(String key, String filePath) {
  }

  @Override
  public VEFrame getFrameByKey(String key) {
    return null;
  }

  @Override
  public String getETData(int detectType) {
    return null;
  }

  @Override
  public void resetETData(int detectType) {
  }

  @Override
  public EnigmaResult getEnigmaResult() {
    return null;
  }

  @Override
  public VEEffectFrameCostStatistics getFrameCostStatistics() {
    return new VEEffectFrameCostStatistics();
  }

  @Override
  public void resetFrameCostStatistics() {
  }

  @Override
  public VEEffectStickerLagInfo getStickerLagInfo() {
    return new VEEffectStickerLagInfo();
  }

  @Override
  public void enableEffect(boolean enable) {
  }

  @Override
  public void enableEffectAmazing(boolean enable) {
  }

  @Override
  public void setEffectMessageListener(MessageCenter.Listener listener) {
    messageListener = listener;
  }

  @Override
  public void sendEffectMsg(int msgType, long arg1, long arg2, String arg3) {
    if (messageListener != null) {
      messageListener.onMessageReceived(msgType, (int) arg1, (int) arg2, arg3);
    }
  }

  @Override
  public int setEffectMaxMemoryCache(int maxMemoryInBytes) {
    return 0;
  }

  @Override
  public void addLandMarkDetectListener(VELandMarkDetectListener listener) {
    landMarkListeners.add(listener);
  }

  @Override
  public void removeLandMarkDetectListener(VELandMarkDetectListener listener) {
    landMarkListeners.remove(listener);
  }

  @Override
  public void clearLandMarkDetectListener() {
    landMarkListeners.clear();
  }

  @Override
  public void regFaceInfoCallback(VERecorder.VEFaceInfoCallback callback) {
  }

  @Override
  public void removeFaceInfoCallback(VERecorder.VEFaceInfoCallback callback) {
  }

  @Override
  public void unRegFaceInfoCallback() {
  }

  @Override
  public void regSkeletonDetectCallback(VERecorder.VESkeletonDetectCallback callback) {
  }

  @Override
  public void unRegSkeletonDetectCallback() {
  }

  @Override
  public void regSmartBeautyCallback(VERecorder.VESmartBeautyCallback callback) {
  }

  @Override
  public void unRegSmartBeautyCallback() {
  }

  @Override
  public void regEffectAlgorithmCallback(VERecorder.VEEffectAlgorithmCallback callback) {
  }

  @Override
  public void setDetectListener(VERecorder.DetectListener listener, int event) {
  }

  @Override
  public void enableFaceBeautifyDetect(int flag) {
  }

  @Override
  public void enableFaceExtInfo(int flag) {
  }

  @Override
  public void enableScan(boolean enable, long codeType) {
  }

  @Override
  public void setScanArea(float x, float y, float width, float height) {
  }

  @Override
  public void enableSceneRecognition(boolean enable) {
  }

  @Override
  public void enableStickerRecognition(boolean enable) {
  }

  @Override
  public void enableSkeletonDetect(boolean enable) {
  }

  @Override
  public void enableSmartBeauty(int trackIndex, boolean enable) {
  }

  @Override
  public void initFaceBeautifyDetectExtParam(VEFaceBeautifyDetectExtParam param) {
  }

  @Override
  public void initFaceBeautyDetectExtParam(VEFaceBeautyDetectExtParam param) {
  }

  @Override
  public void initFaceDetectExtParam(VEFaceDetectExtParam param) {
  }

  @Override
  public void initHDRNetDetectExtParam(VEHDRNetDetectExtParam param) {
  }

  @Override
  public void initHandDetectExtParam(VEHandDetectExtParam param) {
  }

  @Override
  public void setDetectInterval(int interval) {
  }

  @Override
  public void setHandDetectLowpowerEnable(boolean enable) {
  }

  @Override
  public void setLargeMattingModelEnable(boolean enable) {
  }

  @Override
  public void setForceAlgorithmEnableCount(int count) {
  }

  @Override
  public void setForceAlgorithmExecuteCount(int count) {
  }

  @Override
  public int setAlgorithmPreConfig(int algorithm, int type) {
    return 0;
  }

  @Override
  public void updateAlgorithmRuntimeParam(int algorithmId, float value) {
  }

  @Override
  public void setARCoreParam(VEARCoreParam param) {
  }

  @Override
  public void recoverCherEffect(VECherEffectParam param) {
  }

  @Override
  public int setSafeArea(int status, VESafeAreaParams[] params) {
    return 0;
  }

  @Override
  public boolean setSharedTextureStatus(boolean enable) {
    return false;
  }

  @Override
  public void setCameraFirstFrameOptimize(boolean enable) {
  }

  @Override
  public void setAudioDeviceType(boolean isDefaultDevice) {
  }

  @Override
  public void setEffectRotation(int rotation) {
  }

  @Override
  public void setStickerRequestCallback(IStickerRequestCallback callback) {
  }

  @Override
  public void setDLEEnable(boolean enable) {
  }

  @Override
  public void setExternalFaceMakeupOpacity(String path, float smoothIntensity, float whiteIntensity) {
  }

  @Override
  public void setMusicNodes(String nodeInfo) {
  }

  @Override
  public void setBgmMute(boolean mute) {
  }

  @Override
  public void setEffectBgmEnable(boolean enable) {
  }

  @Override
  public void handleEffectAudio(boolean mute, long gap) {
  }

  @Override
  public void handleEffectAudioPlay(boolean play) {
  }

  @Override
  public void pauseEffectAudio(boolean pause) {
  }

  @Override
  public boolean processTouchEvent(VETouchPointer pointer, int pointerCount) {
    return false;
  }

  @Override
  public int processGestureEvent(VEGesture gesture) {
    return 0;
  }

  @Override
  public boolean isGestureRegistered(VEGestureEvent gestureEvent) {
    return false;
  }

  @Override
  public boolean suspendGestureRecognizer(VEGestureEvent gestureEvent, boolean suspend) {
    return false;
  }

  @Override
  public void setDeviceRotation(float[] rotation, double timeStamp) {
  }

  @Override
  public void updateRotation(float x, float y, float z) {
  }

  @Override
  public int animateImageToPreview(String path, String key, boolean flag) {
    return 0;
  }

  @Override
  public int animateImagesToPreview(List<String> paths, List<VEFrame> frames, boolean flag) {
    return 0;
  }

  @Override
  public int slamDeviceConfig(boolean worldDistance, boolean esc, boolean gyroscope, boolean accelerometer) {
    return 0;
  }

  @Override
  public int slamProcessIngestAcc(double x, double y, double z, double timeStamp) {
    return 0;
  }

  @Override
  public int slamProcessIngestGra(double x, double y, double z, double timeStamp) {
    return 0;
  }

  @Override
  public int slamProcessIngestGyr(double x, double y, double z, double timeStamp) {
    return 0;
  }

  @Override
  public int slamProcessIngestOri(double[] matrix, double timeStamp) {
    return 0;
  }

  @Override
  public int slamNotifyHideKeyBoard(boolean hide) {
    return 0;
  }

  @Override
  public int slamSetInputText(String text, int start, int before, String type) {
    return 0;
  }

  @Override
  public int slamSetLanguage(String language) {
    return 0;
  }

  @Override
  public int slamGetTextBitmap(VERecorder.OnARTextBitmapCallback callback) {
    return -1;
  }

  @Override
  public int slamGetTextLimitCount(VERecorder.OnARTextCallback callback) {
    return -1;
  }

  @Override
  public int slamGetTextParagraphContent(VERecorder.OnARTextCallback callback) {
    return -1;
  }

  @Override
  public void destroy() {
    synchronized (this) {
      trackFilters.clear();
      composerNodes.clear();
    }
    landMarkListeners.clear();
    messageListener = null;
  }
}
