// Stands in for the VE SDK's external video source: the capture whose pipeline feeds the video data client.
package com.ss.android.vesdk;

import com.ss.android.vesdk.frame.TECapturePipeline;

public abstract class VEVideoDataSource implements VEDataSource {
  public interface VideoCapture {
    TECapturePipeline getCapturePipeline();
  }

  public abstract VideoCapture getVideoCapture();
}
