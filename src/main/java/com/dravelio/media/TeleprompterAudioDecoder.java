/*
 * Decodes Opus teleprompter audio frames and passes the decoded bytes to a weakly held listener.
 * The decoder is created lazily on the first non-empty frame, using double-checked locking over a
 * volatile field. Each frame then starts a decode stream if none is running and writes its bytes,
 * both under one lock. A Pause or End play state, or a direct stopDecoding call, stops the stream,
 * so the next frame starts a new one.
 */
package com.dravelio.media;

import com.jieli.jl_audio_decode.callback.OnDecodeStreamCallback;
import com.jieli.jl_audio_decode.exceptions.OpusException;
import com.jieli.jl_audio_decode.opus.OpusManager;
import com.dravelio.glasses.conn.listener.CRPTeleprompterListener;
import com.dravelio.glasses.conn.protos.AudioFrame;
import com.dravelio.glasses.conn.protos.TelePlayStateInfo;
import com.dravelio.glasses.util.BleLog;

import java.lang.ref.WeakReference;

/**
 * 提词器音频解码：
 * 1. 接收 Opus 音频帧并解码。
 * 2. 解码后回调给 Listener。
 */
public class TeleprompterAudioDecoder {
    private static final String TAG = "TeleprompterAudioDecoder";
    /**
     * Guards decoder creation and every start, write and stop on the stream, so these never
     * interleave.
     */
    private final Object lock = new Object();

    /**
     * Held weakly, so if nothing else keeps the listener alive it can be collected and decoded
     * audio is then dropped.
     */
    private volatile WeakReference<CRPTeleprompterListener> listenerRef;
    private volatile OpusManager decoder;

    private TeleprompterAudioDecoder() {
    }

    public static TeleprompterAudioDecoder getInstance() {
        return TeleprompterDecoderHolder.getInstance();
    }

    public void setListener(CRPTeleprompterListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    public void clearListener() {
        listenerRef = null;
    }

    /**
     * The outer null check skips locking once a decoder exists, and the inner check stops two
     * threads from both constructing one. If construction throws, decoder stays null and the next
     * frame tries again.
     */
    private OpusManager getOrCreateDecoder() {
        if (decoder == null) {
            synchronized (lock) {
                if (decoder == null) {
                    try {
                        decoder = new OpusManager();
                    } catch (OpusException e) {
                        BleLog.e(TAG, "OpusManager init failed: " + e.getMessage());
                    }
                }
            }
        }
        return decoder;
    }

    public void decodeFrame(AudioFrame audioFrame) {
        // Null or empty frames are logged and dropped before any decoder is created.
        if (audioFrame == null || audioFrame.getData().size() == 0) {
            BleLog.e(TAG, "onAudioFrame: audio data is empty");
            return;
        }
        OpusManager currentDecoder = getOrCreateDecoder();
        if (currentDecoder == null) return;
        // Starting and writing under one lock means stopDecoding cannot run between them and leave
        // a write on a stopped stream.
        synchronized (lock) {
            startDecoding(currentDecoder);
            currentDecoder.writeAudioStream(audioFrame.getData().toByteArray());
        }
    }

    public void stopDecoding() {
        synchronized (lock) {
            if (decoder != null) {
                decoder.stopDecodeStream();
            }
        }
    }

    public void onPlayStateChanged(TelePlayStateInfo.TeleActiveType type) {
        // Any play state other than Pause or End leaves the stream running.
        if (type != TelePlayStateInfo.TeleActiveType.Pause && type != TelePlayStateInfo.TeleActiveType.End) {
            return;
        }
        stopDecoding();
    }

    public static class TeleprompterDecoderHolder {
        private static final TeleprompterAudioDecoder instance = new TeleprompterAudioDecoder();

        private TeleprompterDecoderHolder() {
        }

        public static TeleprompterAudioDecoder getInstance() {
            return instance;
        }
    }

    private void startDecoding(OpusManager decoder) {
        // Called for every frame; returns at once while a stream is active.
        if (decoder.isDecodeStream()) return;
        decoder.startDecodeStream(new OnDecodeStreamCallback() {
            @Override
            public void onStart() {
                BleLog.d(TAG, "decode stream started");
            }

            @Override
            public void onDecodeStream(byte[] bytes) {
                // The reference is read on each callback, so after clearListener, or once the
                // listener has been collected, output is dropped without error.
                CRPTeleprompterListener l = listenerRef == null ? null : listenerRef.get();
                if (l != null) {
                    l.onTeleprompterAudio(bytes);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                BleLog.e(TAG, "decode stream error: code=" + errorCode + ", message=" + errorMessage);
            }

            @Override
            public void onComplete(String filePath) {
                BleLog.d(TAG, "decode stream completed: " + filePath);
            }
        });
    }
}
