// Stand-in for the media library's native invoker (not rebuilt): the callback types its detectors, lens, scan and
// AR-text features answer through.
package com.ss.android.medialib;

import com.ss.android.medialib.model.FaceAttributeInfo;
import com.ss.android.medialib.model.FaceDetectInfo;
import com.ss.android.medialib.model.SceneDetectInfo;
import com.ss.android.medialib.model.SkeletonInfo;
import com.ss.android.medialib.model.SmartBeautyInfo;
import com.ss.android.vesdk.model.BefTextLayout;
import com.ss.android.vesdk.model.BefTextLayoutResult;
import java.nio.ByteBuffer;

public class RecordInvoker {
  public interface OnRunningErrorCallback {
    void onError(int errorCode);

    void onInfo(int type, int extraValue);

    void onAccurateInfo(int type, double value);
  }

  public interface EffectAlgorithmCallback {
    void onResult(int[] labels, long[] values, float timestamp);
  }

  public interface FaceResultCallback {
    void onResult(FaceAttributeInfo attributeInfo, FaceDetectInfo detectInfo);
  }

  public interface OnARTextBitmapCallback {
    BefTextLayoutResult onResult(String text, BefTextLayout layout);
  }

  public interface OnARTextContentCallback {
    void onResult(String[] contents);
  }

  public interface OnARTextCountCallback {
    void onResult(int textCount);
  }

  public interface OnCherEffectParmaCallback {
    void onCherEffect(String[] ids, double[] params, boolean[] flags);
  }

  public interface OnHandDetectCallback {
    void onResult(int[] result);
  }

  public interface OnLensResultCallback {
    void onSuccess(int type, float value, int taskId);

    void onInfo(int type, int extra, int infoData, String msg);

    void onError(int type, int errorCode, String msg);
  }

  public interface OnPreviewRadioListener {
    void onInfo(int type, int value);
  }

  public interface OnSceneDetectCallback {
    void onResult(SceneDetectInfo info);
  }

  public interface OnSkeletonDetectCallback {
    void onResult(SkeletonInfo info);
  }

  public interface OnSmartBeautyCallback {
    void onResult(SmartBeautyInfo info);
  }

  public interface ScanCallback {
    ByteBuffer allocateFrame(int length);

    void onResult(ByteBuffer frame, byte[][] algorithmFrames, int type, int subMode);
  }
}
