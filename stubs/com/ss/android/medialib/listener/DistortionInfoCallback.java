// Stand-in for the media library's distortion-info callback type.
package com.ss.android.medialib.listener;

public interface DistortionInfoCallback {
  void onResult(String title, String text);
}
