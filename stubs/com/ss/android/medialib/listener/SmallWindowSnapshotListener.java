// Stand-in for the media library's small-window snapshot listener type.
package com.ss.android.medialib.listener;

public interface SmallWindowSnapshotListener {
  void onResult(int errCode);
}
