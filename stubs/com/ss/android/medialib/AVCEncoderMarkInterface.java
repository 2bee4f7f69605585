// Stand-in for the media library's watermark encoder callback, which the native recorder hands in (not rebuilt): it
// receives the chosen colour format, each swap of the drawn frame, the codec config and each encoded frame.
package com.ss.android.medialib;

public interface AVCEncoderMarkInterface {
  void setColorFormatMark(int colorFormat);

  void onMarkSwapGlBuffers();

  void onMarkSetCodecConfig(byte[] data);

  void onMarkWriteFile(byte[] data, int pts, int dts, int isKeyFrame);
}
