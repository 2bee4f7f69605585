// Stand-in for the VE engine's callback client (the engine is not rebuilt): the listeners the recorder registers,
// which the engine stand-in (TERecorderInterface) reports through.
package com.ss.android.ttve.nativePort;

import com.ss.android.ttve.allocator.IByteBufferAllocator;
import com.ss.android.ttve.common.TECommonCallback;
import com.ss.android.vesdk.listener.VEDisplayParamsListener;
import com.ss.android.vesdk.listener.VEScanListener;

public class TECallbackClient {
  volatile NativeCallbacks.IOpenGLCallback openGLCallback;
  volatile TECommonCallback commonCallback;
  volatile NativeCallbacks.IGetFrameCallback getFrameListener;
  volatile NativeCallbacks.ILensCallback lensCallback;
  volatile NativeCallbacks.IAudioCaptureCallback audioCaptureListener;
  volatile NativeCallbacks.IFrameEffectCallback frameEffectCallback;
  volatile NativeCallbacks.ICameraFrameCallback bufferedFrameListener;
  volatile NativeCallbacks.ICameraFrameCallback textureFrameListener;
  volatile VEDisplayParamsListener displayParamsListener;
  volatile VEScanListener scanListener;
  volatile IByteBufferAllocator scanAllocator;

  public void setOpenGLListeners(NativeCallbacks.IOpenGLCallback callback) { openGLCallback = callback; }
  public void setCommonCallback(TECommonCallback callback) { commonCallback = callback; }
  public void setGetFrameListener(NativeCallbacks.IGetFrameCallback listener) { getFrameListener = listener; }
  public void setLensCallback(NativeCallbacks.ILensCallback callback) { lensCallback = callback; }
  public void setAudioCaptureListener(NativeCallbacks.IAudioCaptureCallback listener) { audioCaptureListener = listener; }
  public void setFrameEffectCallback(NativeCallbacks.IFrameEffectCallback callback) { frameEffectCallback = callback; }
  public void setBufferedFrameListener(NativeCallbacks.ICameraFrameCallback listener) { bufferedFrameListener = listener; }
  public void setTextureFrameListener(NativeCallbacks.ICameraFrameCallback listener) { textureFrameListener = listener; }
  public void setDisplayParamsListener(VEDisplayParamsListener listener) { displayParamsListener = listener; }

  public void setScanListener(VEScanListener listener, IByteBufferAllocator allocator) {
    scanListener = listener;
    scanAllocator = allocator;
  }

  void common(int type, int arg, float arg2, String msg) {
    TECommonCallback c = commonCallback;
    if (c != null) c.onCallback(type, arg, arg2, msg);
  }
}
