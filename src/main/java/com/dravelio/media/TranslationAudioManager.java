/*
 * Decodes Opus translation audio frames and forwards the decoded bytes to one listener.
 * handleAudioFrame starts the decode stream on demand and writes each frame. stopAudioDecode is
 * the only method here that ends the stream, so the next frame after it starts a fresh one. The
 * decoder is built once with the singleton; if that fails, every frame is ignored.
 */
package com.dravelio.media;

import com.jieli.jl_audio_decode.callback.OnDecodeStreamCallback;
import com.jieli.jl_audio_decode.exceptions.OpusException;
import com.jieli.jl_audio_decode.opus.OpusManager;
import com.dravelio.glasses.conn.listener.CRPTranslationListener;
import com.dravelio.glasses.conn.protos.AudioFrame;
import com.dravelio.glasses.util.BleLog;

/**
 * 翻译语音管理：
 * 1. 对翻译语音流进行 Opus 解码
 * 2. 解码结果回调给业务层
 */
public class TranslationAudioManager {
    /**
     * Created once in the constructor; stays null if OpusManager threw, which turns
     * handleAudioFrame into a no-op.
     */
    private OpusManager decoder;
    private CRPTranslationListener listener;

    private TranslationAudioManager() {
        try {
            decoder = new OpusManager();
        } catch (OpusException e) {
            e.printStackTrace();
        }
    }

    public static TranslationAudioManager getInstance() {
        return TranslationHolder.getInstance();
    }

    public void setListener(CRPTranslationListener listener) {
        this.listener = listener;
    }

    /**
     * Synchronized so concurrent frames cannot start two streams. It is called for every frame but
     * only starts a stream when none is running, and it is reached only after handleAudioFrame has
     * checked that the decoder is non-null.
     */
    private synchronized void startAudioDecode() {
        if (!decoder.isDecodeStream()) {
            BleLog.d("start audio decode");
            decoder.startDecodeStream(new OnDecodeStreamCallback() {
                @Override
                public void onStart() {
                    BleLog.d("decode start");
                }

                @Override
                public void onDecodeStream(byte[] bytes) {
                    // The listener field is read at callback time, so setting it to null
                    // mid-stream drops the decoded audio that remains.
                    if (listener != null) {
                        listener.onAudioChange(bytes);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    BleLog.e("decode error: " + errorMessage + ", code: " + errorCode);
                }

                @Override
                public void onComplete(String filePath) {
                    BleLog.d("decode complete: " + filePath);
                }
            });
        }
    }

    public void handleAudioFrame(AudioFrame audioFrame) {
        // Without a listener, frames never reach the decoder, so no audio is buffered for a
        // listener set later.
        if (listener != null && decoder != null) {
            BleLog.d("frameIndex: " + audioFrame.getFrameIndex());
            startAudioDecode();
            byte[] bytes = audioFrame.getData().toByteArray();
            decoder.writeAudioStream(bytes);
        }
    }

    public void stopAudioDecode() {
        if (decoder != null) {
            decoder.stopDecodeStream();
        }
    }

    /**
     * Class initialisation of this holder creates the instance, and tries to create its decoder,
     * the first time getInstance is called.
     */
    public static class TranslationHolder {
        private static final TranslationAudioManager instance = new TranslationAudioManager();

        private TranslationHolder() {
        }

        public static TranslationAudioManager getInstance() {
            return instance;
        }
    }

}
