// Stand-in for the NLE SDK's wrapper of its native video encode settings (the engine is not rebuilt): the fields live
// in jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLEVideoEncodeSettings extends NLENode {
  public NLEVideoEncodeSettings(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLEVideoEncodeSettings() {
    this(alloc("NLEVideoEncodeSettings"), true);
  }

  public static long getCPtr(NLEVideoEncodeSettings obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLEVideoEncodeSettings dynamicCast(NLENode node) {
    long p = castPointer(node, NLEVideoEncodeSettings.class);
    return p == 0 ? null : new NLEVideoEncodeSettings(p, true);
  }

  public int getFps() {
    return getInt("fps");
  }

  public void setFps(int value) {
    set("fps", value);
  }

  public int getResizeMode() {
    return getInt("resizeMode");
  }

  public void setResizeMode(int value) {
    set("resizeMode", value);
  }

  public int getResizeX() {
    return getInt("resizeX");
  }

  public void setResizeX(int value) {
    set("resizeX", value);
  }

  public int getResizeY() {
    return getInt("resizeY");
  }

  public void setResizeY(int value) {
    set("resizeY", value);
  }

  public int getBps() {
    return getInt("bps");
  }

  public void setBps(int value) {
    set("bps", value);
  }

  public int getSwCRF() {
    return getInt("swCRF");
  }

  public void setSwCRF(int value) {
    set("swCRF", value);
  }

  public int getSwQP() {
    return getInt("swQP");
  }

  public void setSwQP(int value) {
    set("swQP", value);
  }

  public int getGopSize() {
    return getInt("gopSize");
  }

  public void setGopSize(int value) {
    set("gopSize", value);
  }

  public int getRotate() {
    return getInt("rotate");
  }

  public void setRotate(int value) {
    set("rotate", value);
  }

  public int getImageQuality() {
    return getInt("imageQuality");
  }

  public void setImageQuality(int value) {
    set("imageQuality", value);
  }

  public long getSwMaxrate() {
    return getLong("swMaxrate");
  }

  public void setSwMaxrate(long value) {
    set("swMaxrate", value);
  }

  public float getSpeed() {
    return getFloat("speed");
  }

  public void setSpeed(float value) {
    set("speed", value);
  }

  public float getSwQPOffset() {
    return getFloat("swQPOffset");
  }

  public void setSwQPOffset(float value) {
    set("swQPOffset", value);
  }

  public boolean getEnableUploadingWhileCompile() {
    return getBool("enableUploadingWhileCompile");
  }

  public void setEnableUploadingWhileCompile(boolean value) {
    set("enableUploadingWhileCompile", value);
  }

  public boolean getIsSupportHWEncoder() {
    return getBool("isSupportHWEncoder");
  }

  public void setIsSupportHWEncoder(boolean value) {
    set("isSupportHWEncoder", value);
  }

  public boolean getEnableHwBufferEncode() {
    return getBool("enableHwBufferEncode");
  }

  public void setEnableHwBufferEncode(boolean value) {
    set("enableHwBufferEncode", value);
  }

  public boolean getEnableRemuxVideo() {
    return getBool("enableRemuxVideo");
  }

  public void setEnableRemuxVideo(boolean value) {
    set("enableRemuxVideo", value);
  }

  public boolean getSoftwareDecode() {
    return getBool("softwareDecode");
  }

  public void setSoftwareDecode(boolean value) {
    set("softwareDecode", value);
  }

  public String getExternalSettingsJsonStr() {
    return getStr("externalSettingsJsonStr");
  }

  public void setExternalSettingsJsonStr(String value) {
    set("externalSettingsJsonStr", value);
  }

  public PairIntInt getOutputSize() {
    long p = node("outputSize");
    return p == 0 ? null : new PairIntInt(p, false);
  }

  public void setOutputSize(PairIntInt value) {
    set("outputSize", PairIntInt.getCPtr(value));
  }

  public PairIntInt getWatermarkSize() {
    long p = node("watermarkSize");
    return p == 0 ? null : new PairIntInt(p, false);
  }

  public void setWatermarkSize(PairIntInt value) {
    set("watermarkSize", PairIntInt.getCPtr(value));
  }

  public void setMVideoCompileEncodeSetting(NLEVideoCompileEncodeSettings value) {
    setNode("mVideoCompileEncodeSetting", value);
  }

  public NLEWatermarkParam getMWatermarkParam() {
    long p = node("mWatermarkParam");
    return p == 0 ? null : wrap(p, NLEWatermarkParam.class);
  }

  public void setMWatermarkParam(NLEWatermarkParam value) {
    setNode("mWatermarkParam", value);
  }

  public NLE_ENCODE_BITRATE_MODE getBitrateMode() {
    return NLE_ENCODE_BITRATE_MODE.swigToEnum(getInt("bitrateMode"));
  }

  public void setBitrateMode(NLE_ENCODE_BITRATE_MODE value) {
    set("bitrateMode", value.swigValue());
  }

  public NLE_ENCODE_PROFILE getEncodeProfile() {
    return NLE_ENCODE_PROFILE.swigToEnum(getInt("encodeProfile"));
  }

  public void setEncodeProfile(NLE_ENCODE_PROFILE value) {
    set("encodeProfile", value.swigValue());
  }

  public NLE_ENCODE_STANDARD getEncodeStandard() {
    return NLE_ENCODE_STANDARD.swigToEnum(getInt("encodeStandard"));
  }

  public void setEncodeStandard(NLE_ENCODE_STANDARD value) {
    set("encodeStandard", value.swigValue());
  }

  public NLE_ENCODE_PRESET getSwPreset() {
    return NLE_ENCODE_PRESET.swigToEnum(getInt("swPreset"));
  }

  public void setSwPreset(NLE_ENCODE_PRESET value) {
    set("swPreset", value.swigValue());
  }

  public NLE_COMPILE_TYPE getCompileType() {
    return NLE_COMPILE_TYPE.swigToEnum(getInt("compileType"));
  }

  public void setCompileType(NLE_COMPILE_TYPE value) {
    set("compileType", value.swigValue());
  }

  public boolean isSoftwareDecode() {
    return getSoftwareDecode();
  }

  /** The codec settings, created with these as the native member is. */
  public NLEVideoCompileEncodeSettings getMVideoCompileEncodeSetting() {
    if (node("mVideoCompileEncodeSetting") == 0) setMVideoCompileEncodeSetting(new NLEVideoCompileEncodeSettings());
    return wrap(node("mVideoCompileEncodeSetting"), NLEVideoCompileEncodeSettings.class);
  }

  public boolean getEnableByteVCRemuxVideo() {
    return getBool("enableByteVCRemuxVideo");
  }

  public void setEnableByteVCRemuxVideo(boolean value) {
    set("enableByteVCRemuxVideo", value);
  }

  public boolean getEnableRemuxVideoForRotation() {
    return getBool("enableRemuxVideoForRotation");
  }

  public void setEnableRemuxVideoForRotation(boolean value) {
    set("enableRemuxVideoForRotation", value);
  }

  public boolean getEnableRemuxVideoForShoot() {
    return getBool("enableRemuxVideoForShoot");
  }

  public void setEnableRemuxVideoForShoot(boolean value) {
    set("enableRemuxVideoForShoot", value);
  }

  public boolean getEnableRemuxVideoRes() {
    return getBool("enableRemuxVideoRes");
  }

  public void setEnableRemuxVideoRes(boolean value) {
    set("enableRemuxVideoRes", value);
  }

  public boolean getEnableInterLeave() {
    return getBool("enableInterLeave");
  }

  public void setEnableInterLeave(boolean value) {
    set("enableInterLeave", value);
  }

  public boolean getMOptRemuxWithCopy() {
    return getBool("mOptRemuxWithCopy");
  }

  public void setMOptRemuxWithCopy(boolean value) {
    set("mOptRemuxWithCopy", value);
  }

  public boolean getMCompileSoftInfo() {
    return getBool("mCompileSoftInfo");
  }

  public void setMCompileSoftInfo(boolean value) {
    set("mCompileSoftInfo", value);
  }

  public boolean getMRecordingMp4() {
    return getBool("mRecordingMp4");
  }

  public void setMRecordingMp4(boolean value) {
    set("mRecordingMp4", value);
  }

  public boolean getMReEncodeOpt() {
    return getBool("mReEncodeOpt");
  }

  public void setMReEncodeOpt(boolean value) {
    set("mReEncodeOpt", value);
  }

  public boolean getEnableAvInterleave() {
    return getBool("enableAvInterleave");
  }

  public void setEnableAvInterleave(boolean value) {
    set("enableAvInterleave", value);
  }

  public boolean getEnableHdr10BitEncode() {
    return getBool("enableHdr10BitEncode");
  }

  public void setEnableHdr10BitEncode(boolean value) {
    set("enableHdr10BitEncode", value);
  }

  public boolean getEnableInvisibleWatermark() {
    return getBool("enableInvisibleWatermark");
  }

  public void setEnableInvisibleWatermark(boolean value) {
    set("enableInvisibleWatermark", value);
  }

  public boolean getNremuxBitrate() {
    return getBool("nremuxBitrate");
  }

  public void setNremuxBitrate(boolean value) {
    set("nremuxBitrate", value);
  }

  public boolean getIgnoreJsonBitrate() {
    return getBool("ignoreJsonBitrate");
  }

  public void setIgnoreJsonBitrate(boolean value) {
    set("ignoreJsonBitrate", value);
  }

  public boolean getEnableUploadingWhileCompileCancelWriteFile() {
    return getBool("enableUploadingWhileCompileCancelWriteFile");
  }

  public void setEnableUploadingWhileCompileCancelWriteFile(boolean value) {
    set("enableUploadingWhileCompileCancelWriteFile", value);
  }

  public NLEVideoCompileEncodeSettings getMVideoWatermarkCompileEncodeSetting() {
    long p = node("mVideoWatermarkCompileEncodeSetting");
    return p == 0 ? null : wrap(p, NLEVideoCompileEncodeSettings.class);
  }

  public void setMVideoWatermarkCompileEncodeSetting(NLEVideoCompileEncodeSettings value) {
    setNode("mVideoWatermarkCompileEncodeSetting", value);
  }

  public String getMDescription() {
    return getStr("mDescription");
  }

  public void setMDescription(String value) {
    set("mDescription", value);
  }

  public String getMComment() {
    return getStr("mComment");
  }

  public void setMComment(String value) {
    set("mComment", value);
  }

  public int getMResolutionAlign() {
    return getInt("mResolutionAlign");
  }

  public void setMResolutionAlign(int value) {
    set("mResolutionAlign", value);
  }

  @SuppressWarnings("unchecked")
  public VecInt getMKeyFramePoints() {
    Object items = get("mKeyFramePoints");
    return items == null ? new VecInt() : new VecInt((java.util.List<Integer>) items);
  }

  public void setMKeyFramePoints(VecInt value) {
    set("mKeyFramePoints", new java.util.ArrayList<>(value));
  }

  public NLEVideoInvisibleWatermark getMVideoInvisibleWatermark() {
    long p = node("mVideoInvisibleWatermark");
    return p == 0 ? null : wrap(p, NLEVideoInvisibleWatermark.class);
  }

  public void setMVideoInvisibleWatermark(NLEVideoInvisibleWatermark value) {
    setNode("mVideoInvisibleWatermark", value);
  }

  public int getHw_video_bps() {
    return getInt("hw_video_bps");
  }

  public void setHw_video_bps(int value) {
    set("hw_video_bps", value);
  }

  public int getColorSpace() {
    return getInt("colorSpace");
  }

  public void setColorSpace(int value) {
    set("colorSpace", value);
  }
}
