// Stand-in for the media library's face-detect listener type.
package com.ss.android.medialib.listener;

public interface FaceDetectListener {
  void onResult(int faceCount, int resultFlag);
}
