// Stand-in for the NLE SDK's session player interface: the pure player plus state, position and listeners.
package com.bytedance.ies.nle.editor_jni;

import android.view.Surface;
import android.view.TextureView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface INLEPlayer extends INLEPurePlayer {
  int seekTime(long time, NLESeekFlag flag, Function1<Integer, Unit> callback);

  NLEPlayerState state();

  long getCurrentPosition();

  boolean isPlaying();

  void setVideoOutputListener(INLEListenerVideoOutput listener);

  void setFirstFrameListener(INLEListenerFirstFrame listener);

  void setOnErrorListener(INLEListenerCommon listener);

  void addOnInfoListener(INLEListenerCommon listener);

  void removeOnInfoListener(INLEListenerCommon listener);

  void setPreviewSurfaceSize(int width, int height);

  void setAndroidSurface(Surface surface);

  void bindTextureView(TextureView textureView);

  void releaseResource();

  void delete();
}
