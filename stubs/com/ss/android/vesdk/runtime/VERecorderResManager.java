// Stands in for the VE SDK's recorder resource manager: where segments, temp video and concat outputs go.
package com.ss.android.vesdk.runtime;

import java.io.File;

public class VERecorderResManager {
  private final File workspace;
  private String concatSegmentVideoPath;
  private String concatSegmentAudioPath;

  public VERecorderResManager(String workspace) {
    this.workspace = new File(workspace);
  }

  public String getSegmentDirPath() {
    File dir = new File(workspace, "segments");
    dir.mkdirs();
    return dir.getPath();
  }

  public String getTempVideoFilePath() {
    return new File(getSegmentDirPath(), "temp.mp4").getPath();
  }

  public String genConcatSegmentVideoPath() {
    workspace.mkdirs();
    concatSegmentVideoPath = new File(workspace, "concat_" + System.currentTimeMillis() + ".mp4").getPath();
    return concatSegmentVideoPath;
  }

  public String genConcatSegmentAudioPath() {
    workspace.mkdirs();
    concatSegmentAudioPath = new File(workspace, "concat_" + System.currentTimeMillis() + ".wav").getPath();
    return concatSegmentAudioPath;
  }

  public String getConcatSegmentVideoPath() {
    return concatSegmentVideoPath;
  }

  public String getConcatSegmentAudioPath() {
    return concatSegmentAudioPath;
  }

  public void release() {
  }
}
