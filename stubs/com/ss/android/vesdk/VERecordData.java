// Stands in for the VE SDK's recorded data: the segments in the segment directory and the concat outputs.
package com.ss.android.vesdk;

import com.ss.android.vesdk.runtime.VERecorderResManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VERecordData {
  public static class SegmentData {
    public String mVideo;
    public long mVideoLength;
    public String mAudio;
    public long mAudioLength;
    public float mSpeed = 1f;
  }

  public String concatVideo;
  public String concatAudio;
  private final boolean useMusic;
  private final List<SegmentData> segments = new ArrayList<>();

  private VERecordData(boolean useMusic) {
    this.useMusic = useMusic;
  }

  /** The segments are the directory's .mp4 files in name order, except the recorder's temporary file. */
  public static VERecordData create(VERecorderResManager resManager, boolean useMusic) {
    File dir = new File(resManager.getSegmentDirPath());
    File[] files = dir.listFiles((d, name) -> name.endsWith(".mp4"));
    if (files == null) {
      return null;
    }
    String temp = new File(resManager.getTempVideoFilePath()).getName();
    Arrays.sort(files);
    VERecordData data = new VERecordData(useMusic);
    for (File file : files) {
      if (file.getName().equals(temp)) {
        continue;
      }
      SegmentData segment = new SegmentData();
      segment.mVideo = file.getPath();
      File audio = new File(file.getPath().substring(0, file.getPath().length() - 4) + ".wav");
      segment.mAudio = audio.exists() ? audio.getPath() : "";
      data.segments.add(segment);
    }
    return data;
  }

  public List<SegmentData> getSegmentData() {
    return segments;
  }

  public boolean isUseMusic() {
    return useMusic;
  }
}
