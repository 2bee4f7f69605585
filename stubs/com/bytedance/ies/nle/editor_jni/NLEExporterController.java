// Stand-in for the NLE SDK's native exporter (an encoder, not rebuilt): compile() works on a background thread
// over the session's model: it writes the output file from the model's first main-track media file (no
// re-encoding), reports progress and the result through the player's message listeners, and fails when the
// model has no media file to read.
package com.bytedance.ies.nle.editor_jni;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;

public class NLEExporterController {
  private final NLEMediaSession session;
  private volatile boolean cancelled;
  private NLECompileResult result;

  NLEExporterController(NLEMediaSession session) {
    this.session = session;
  }

  public boolean compile(String outPath, NLEVideoEncodeSettings settings) {
    return compile(outPath, null, settings);
  }

  public boolean compile(String outPath, String audioOutPath, NLEVideoEncodeSettings settings) {
    if (outPath == null || session.dataSource == null) return false;
    cancelled = false;
    NLEModel model = session.dataSource;
    new Thread(() -> run(model, outPath, audioOutPath), "NLEExporter").start();
    return true;
  }

  public boolean compileOnlyAudio(String outPath, NLEAudioCompileEncodeSettings settings) {
    return compile(outPath, null, null);
  }

  private void run(NLEModel model, String outPath, String audioOutPath) {
    NLEPlayer player = session.getPlayerApi();
    String source = firstMediaFile(model);
    if (source == null || !new File(source).isFile()) {
      player.message(NLEPlayer.MSG_COMPILE_DONE, -1, 0, "no media file to export: " + source);
      return;
    }
    try {
      long total = new File(source).length();
      copy(source, outPath, total, player);
      if (audioOutPath != null) copy(source, audioOutPath, total, null);
    } catch (IOException e) {
      player.message(NLEPlayer.MSG_COMPILE_DONE, -2, 0, e.getMessage());
      return;
    }
    if (cancelled) {
      new File(outPath).delete();
      player.message(NLEPlayer.MSG_COMPILE_DONE, -3, 0, "cancelled");
      return;
    }
    NLECompileResult r = new NLECompileResult();
    r.setOutputPath(outPath);
    r.setDuration(model.getDuration());
    result = r;
    player.message(NLEPlayer.MSG_COMPILE_DONE, 0, 1f, outPath);
  }

  private void copy(String from, String to, long total, NLEPlayer progress) throws IOException {
    File out = new File(to);
    if (out.getParentFile() != null) out.getParentFile().mkdirs();
    try (InputStream in = new FileInputStream(from); OutputStream os = new FileOutputStream(out)) {
      byte[] buf = new byte[64 * 1024];
      long done = 0;
      for (int n; !cancelled && (n = in.read(buf)) > 0; ) {
        os.write(buf, 0, n);
        done += n;
        if (progress != null) progress.message(NLEPlayer.MSG_COMPILE_PROGRESS, 0, total == 0 ? 1f : (float) done / total, null);
      }
    }
  }

  /** The media file of the main track's first slot, else of the first slot that has one. */
  static String firstMediaFile(NLEModel model) {
    NLETrack main = model.getMainTrack();
    if (main != null) {
      for (NLETrackSlot s : main.getSortedSlots()) {
        NLEResourceNode r = s.getMainSegment() == null ? null : s.getMainSegment().getResource();
        if (r != null && !r.getResourceFile().isEmpty()) return r.getResourceFile();
      }
    }
    for (NLETrack t : model.getTracks()) {
      for (NLETrackSlot s : t.getSortedSlots()) {
        NLEResourceNode r = s.getMainSegment() == null ? null : s.getMainSegment().getResource();
        if (r != null && !r.getResourceFile().isEmpty()) return r.getResourceFile();
      }
    }
    return null;
  }

  public int cancelCompile() {
    cancelled = true;
    return 0;
  }

  public void pauseCompile() {
  }

  public void resumeCompile() {
  }

  public NLECompileResult getCompileResult() {
    return result;
  }

  public String getAudioMatrixResult() {
    return "";
  }

  public VecString getDenoiseSnrResults() {
    return new VecString();
  }

  public int destroyCompiler() {
    return 0;
  }

  public void setCompileDumpFilePath(String path) {
  }

  public int isWatermarkCompileEncode() {
    return 0;
  }

  public boolean isEnableRemuxVideo(NLEVideoEncodeSettings settings) {
    return false;
  }

  public int getRemuxErrorCode(NLEVideoEncodeSettings settings) {
    return 0;
  }

  /** Hands the callback a blank RGBA frame of the asked size. */
  public void getCompileFirstFrameForAndroid(int w, int h, Bitmap bmp, NLEGetCompileVideoFramesType type,
      NLEAndroidGetCompilerFirstFrameCallbackWrapper callback) {
    callback.onCompileFirstFrameGetFrameCalled(0, new byte[w * h * 4], w, h, BigInteger.ZERO);
  }

  public void delete() {
  }
}
