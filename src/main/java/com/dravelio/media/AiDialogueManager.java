/*
 * Decodes Opus audio frames sent during an AI dialogue and passes the decoded bytes to one
 * listener, together with dialogue start and stop events, intentions and finished photos.
 * handleAudioFrame starts the decoder's stream when none is running, then writes the frame.
 * handleAudioCtrl stops the stream, so the next frame starts a new dialogue. Construction
 * registers with PhotoManager, so completed pictures reach the same listener.
 */
package com.dravelio.media;

import com.jieli.jl_audio_decode.callback.OnDecodeStreamCallback;
import com.jieli.jl_audio_decode.exceptions.OpusException;
import com.jieli.jl_audio_decode.opus.OpusManager;
import com.dravelio.glasses.conn.listener.CRPAiDialogueListener;
import com.dravelio.glasses.conn.protos.AiDialogueIntention;
import com.dravelio.glasses.conn.protos.AudioCtrl;
import com.dravelio.glasses.conn.protos.AudioFrame;
import com.dravelio.glasses.util.BleLog;

import java.io.File;

/**
 * AI 对话管理：
 * 1. 对 AI 语音进行 Opus 解码，并将解码结果回调给监听器
 * 2. 转发拍照完成后的图片文件
 */
public class AiDialogueManager {
    /**
     * Null if OpusManager construction threw; audio handling then does nothing for the life of the
     * singleton.
     */
    private OpusManager decoder;
    private CRPAiDialogueListener listener;

    private AiDialogueManager() {
        try {
            decoder = new OpusManager();
        } catch (OpusException e) {
            e.printStackTrace();
        }
        // Takes PhotoManager's single listener slot as soon as this singleton is first created; a
        // later PhotoManager.setListener call replaces it.
        PhotoManager.getInstance().setListener(picture -> notifyImageChange(picture));
    }

    public static AiDialogueManager getInstance() {
        return AiDialogueHolder.getInstance();
    }

    public void setListener(CRPAiDialogueListener listener) {
        this.listener = listener;
    }

    /**
     * 转发对话意图。
     */
    public void notifyIntention(AiDialogueIntention intention) {
        if (listener != null) {
            listener.onDialogueIntention(intention);
        }
    }

    /**
     * 处理音频帧：首帧触发解码器启动，后续持续写入字节流。
     */
    public void handleAudioFrame(AudioFrame audioFrame) {
        // Frames are dropped, not queued, while no listener is set or the decoder could not be
        // constructed.
        if (listener != null && decoder != null) {
            BleLog.d("frameIndex: " + audioFrame.getFrameIndex());
            // Called for every frame, but it only starts a stream when none is active, so the
            // first frame after a stop fires onDialogueStart.
            startAudioDecode();
            byte[] bytes = audioFrame.getData().toByteArray();
            decoder.writeAudioStream(bytes);
        }
    }

    /**
     * 启动 AI 语音流解码回调。
     */
    private synchronized void startAudioDecode() {
        // The method is synchronized, so the check and the start happen together and two
        // concurrent first frames cannot both start a stream or both fire onDialogueStart.
        if (!decoder.isDecodeStream()) {
            BleLog.d("start audio decode");
            // The listener hears of the dialogue before the stream is started and before any
            // decoded audio can be reported.
            listener.onDialogueStart();
            decoder.startDecodeStream(new OnDecodeStreamCallback() {
                @Override
                public void onStart() {
                    BleLog.d("decode start");
                }

                @Override
                public void onDecodeStream(byte[] bytes) {
                    // The listener field is read at callback time, so replacing the listener
                    // mid-stream redirects the decoded audio that remains.
                    if (listener != null) {
                        listener.onDialogueAudioChange(bytes);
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

    private void stopAudioDecode() {
        if (decoder != null) {
            decoder.stopDecodeStream();
        }
    }

    /**
     * 响应录音停止或取消事件。
     */
    public void handleAudioCtrl(AudioCtrl audioCtrl) {
        BleLog.d("audioCtrl: " + audioCtrl.toString());
        // Only stop and cancel are handled; every other action is logged and ignored.
        switch (audioCtrl.getAction()) {
            case AudioStop:
            case AudioCancel:
                stopAudioDecode();
                if (listener != null) {
                    // Only those two actions reach this point, so the flag is true for AudioCancel
                    // and false for AudioStop.
                    listener.onDialogueStop(audioCtrl.getAction() != AudioCtrl.AudioAction.AudioStop);
                }
                break;
        }
    }

    public static void notifyImageChange(AiDialogueManager manager, File picture) {
        manager.notifyImageChange(picture);
    }

    private void notifyImageChange(File picture) {
        if (listener != null) {
            listener.onDialogueImageChange(picture);
        }
    }

    /**
     * Class initialisation of this holder creates the instance, and with it the decoder and the
     * PhotoManager registration, the first time getInstance is called.
     */
    public static class AiDialogueHolder {
        private static final AiDialogueManager instance = new AiDialogueManager();

        private AiDialogueHolder() {
        }

        public static AiDialogueManager getInstance() {
            return instance;
        }
    }

}
