// Stand-in for the media library's monitor timestamps: when the camera was last asked to open and to switch.
package com.ss.android.medialib.log;

public class VEMonitorUtils {
  public static volatile long sbeforeCameraOpenTimeStamp;
  public static volatile long sbeforeSwitchCameraTimeStamp;
}
