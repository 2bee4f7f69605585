// Stands in for the VE SDK's record draft: the recorded clips' video and audio paths and durations.
package com.ss.android.vesdk;

import java.util.LinkedList;
import java.util.List;

public class VERecordDraft {
  public List<String> videoPaths;
  public List<String> audioPaths;
  public List<Integer> durations = new LinkedList<>();

  /** Valid with one duration per video clip, and one audio clip per video clip when audio is there. */
  public boolean isValid() {
    return videoPaths != null && !videoPaths.isEmpty() && durations.size() == videoPaths.size()
        && (audioPaths == null || audioPaths.size() == videoPaths.size());
  }
}
