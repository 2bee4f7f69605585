// Stand-in for the media library's effect audio-manager callback type.
package com.ss.android.medialib.listener;

public interface AudioManagerCallback {
  String onResult(String audioSource, String deviceSink);

  boolean onIntercept();
}
