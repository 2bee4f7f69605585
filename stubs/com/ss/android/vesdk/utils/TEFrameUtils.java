// Stands in for the VE SDK's frame conversions between camera frames, image frames and VE frames.
package com.ss.android.vesdk.utils;

import com.ss.android.medialib.camera.ImageFrame;
import com.ss.android.ttve.model.VEFrame;
import com.ss.android.ttvecamera.TECameraFrame;

public class TEFrameUtils {
  /** The image frame formats of NV21 and JPEG camera frames; other frames carry 0. */
  private static int imageFormat(TECameraFrame frame) {
    if (frame.getPixelFormat() == TECameraFrame.ETEPixelFormat.PIXEL_FORMAT_NV21) {
      return -3;
    }
    return frame.getPixelFormat() == TECameraFrame.ETEPixelFormat.PIXEL_FORMAT_JPEG ? 1 : 0;
  }

  public static ImageFrame TEImageFrame2ImageFrame(TECameraFrame frame) {
    if (frame.getPlans() != null) {
      return new ImageFrame(frame.getPlans(), imageFormat(frame), frame.getSize().width, frame.getSize().height);
    }
    return new ImageFrame(frame.getBufferData(), imageFormat(frame), frame.getSize().width, frame.getSize().height);
  }

  public static VEFrame TEImageFrame2VEFrame(TECameraFrame frame) {
    byte[] data = frame.getBufferData() != null ? frame.getBufferData() : TEPlanUtils.convert(frame.getPlans());
    return new VEFrame(frame.getSize().width, frame.getSize().height, frame.getRotation(), data);
  }

  public static ImageFrame VEFrame2ImageFrame(VEFrame frame) {
    return new ImageFrame(frame.getData(), 0, frame.getWidth(), frame.getHeight());
  }
}
