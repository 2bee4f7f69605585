// Stand-in for the NLE SDK's native player (a renderer, not rebuilt): it keeps the play state and the clock of
// the model being previewed, advances the position on the main looper while playing, and reports first frame,
// play time, pause and end through the message listeners the public player registers. No frame is drawn.
package com.bytedance.ies.nle.editor_jni;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.bytedance.ies.nle.mediapublic.NLEVEMessageListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NLEPlayer {
  public static final int MSG_FIRST_FRAME = 4097;
  public static final int MSG_PLAY_END = 4098;
  /** The engine's "video processor prepared" info, which the template player waits for. */
  public static final int MSG_PREPARED = 4116;
  public static final int MSG_PAUSED = 4102;
  public static final int MSG_COMPILE_DONE = 4103;
  public static final int MSG_COMPILE_PROGRESS = 4105;
  public static final int MSG_PLAY_TIME = 4106;
  private static final long FRAME_MS = 33;

  private final NLEMediaSession session;
  private final List<NLEVEMessageListener> listeners = new CopyOnWriteArrayList<>();
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final Runnable tick = this::tick;
  private NLEPlayerState state = NLEPlayerState.IDLE;
  private long position;
  private long playFrom;
  private long playStartedMs;
  private int surfaceWidth;
  private int surfaceHeight;

  NLEPlayer(NLEMediaSession session) {
    this.session = session;
  }

  public void addMessageListener(NLEVEMessageListener listener) {
    listeners.add(listener);
  }

  public void removeMessageListener(NLEVEMessageListener listener) {
    listeners.remove(listener);
  }

  /** An engine message; one without data carries an empty string, as the engine's messages do. */
  void message(int code, long type, float value, String data) {
    for (NLEVEMessageListener l : listeners) l.onInfoCallback(code, type, value, data == null ? "" : data);
  }

  public synchronized int prepare() {
    if (session.dataSource == null) return -1;
    if (state == NLEPlayerState.IDLE || state == NLEPlayerState.STOPPED) {
      state = NLEPlayerState.PREPARED;
      message(MSG_PREPARED, 0, 0, null);
      message(MSG_FIRST_FRAME, 0, 0, null);
    }
    return 0;
  }

  /** The next prepare reports the first frame again. */
  public synchronized void resetFirstFrame() {
    if (state == NLEPlayerState.PREPARED) state = NLEPlayerState.IDLE;
  }

  public synchronized int play() {
    if (prepare() != 0) return -1;
    if (position >= getDuration()) position = 0;
    playFrom = position;
    playStartedMs = SystemClock.uptimeMillis();
    state = NLEPlayerState.STARTED;
    handler.removeCallbacks(tick);
    handler.postDelayed(tick, FRAME_MS);
    return 0;
  }

  public synchronized int pause() {
    if (state == NLEPlayerState.STARTED) {
      position = clock();
      handler.removeCallbacks(tick);
      state = NLEPlayerState.PAUSED;
      message(MSG_PAUSED, 0, 0, null);
    }
    return 0;
  }

  public synchronized int stop() {
    handler.removeCallbacks(tick);
    state = NLEPlayerState.STOPPED;
    position = 0;
    return 0;
  }

  /** Moves the clock to time (microseconds), clamped to the model; a playing player plays on from there. */
  public synchronized int seek(long time, int flag) {
    position = Math.max(0, Math.min(time, getDuration()));
    playFrom = position;
    playStartedMs = SystemClock.uptimeMillis();
    message(MSG_PLAY_TIME, position, 0, null);
    return 0;
  }

  public synchronized long getCurrentPosition() {
    return state == NLEPlayerState.STARTED ? clock() : position;
  }

  public long getDuration() {
    NLEModel model = session.dataSource;
    return model == null ? 0 : model.getDuration();
  }

  public synchronized NLEPlayerState getState() {
    return state;
  }

  public int refreshCurrentFrame(int mode) {
    message(MSG_PLAY_TIME, getCurrentPosition(), 0, null);
    return 0;
  }

  public void setAndroidSurface(Surface surface) {
  }

  public void setPreviewSurfaceSize(int width, int height) {
    surfaceWidth = width;
    surfaceHeight = height;
  }

  public void delete() {
    stop();
    listeners.clear();
  }

  /** The model changed: the clock stays inside the new duration. */
  synchronized void modelChanged() {
    position = Math.min(position, getDuration());
  }

  private long clock() {
    return Math.min(getDuration(), playFrom + (SystemClock.uptimeMillis() - playStartedMs) * 1000);
  }

  private void tick() {
    boolean end = false;
    synchronized (this) {
      if (state != NLEPlayerState.STARTED) return;
      position = clock();
      if (position >= getDuration() && session.loopPlay()) {
        position = playFrom = 0;
        playStartedMs = SystemClock.uptimeMillis();
      } else if (position >= getDuration()) {
        state = NLEPlayerState.COMPLETED;
        end = true;
      }
      if (!end) handler.postDelayed(tick, FRAME_MS);
    }
    message(MSG_PLAY_TIME, position, 0, null);
    if (end) message(MSG_PLAY_END, 0, 0, null);
  }
}
