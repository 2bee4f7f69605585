/*
 * Runs the PayCertificationApi authentication handshake through one shared instance. startAuth
 * opens a new session and starts the library with the user id and an IWrite callback. Each frame
 * the library writes is logged and queued through MessageWriter.insertVoiceMessage. Incoming
 * authentication data arrives through onAuthDistribution and goes to
 * PayCertificationApi.distributionData; its listener only logs the outcome. session and
 * frameCounter are shared state, read and changed only inside synchronized methods. Calling
 * startAuth restarts distribution frame numbering at 1.
 */
package com.dravelio.c;

import com.android.mltcode.paycertification.call.VerificationListener;
import com.android.mltcode.paycertificationapi.IWrite;
import com.android.mltcode.paycertificationapi.PayCertificationApi;
import com.dravelio.glasses.util.BleLog;
import com.dravelio.gatt2.MessageWriter;
import com.dravelio.util.AppEnv;
import com.dravelio.util.ByteUtils;

import java.util.concurrent.atomic.AtomicInteger;

public class AsrAuthFlow {

    private static final String LOG_TAG = "ASR_AUTH_FLOW ";
    /**
     * 本次鉴权会话，用于同一套 PayCertification 回调内日志关联
     */
    private int session;

    /**
     * 当前鉴权会话内收到的分发数据帧序号
     */
    private int frameCounter;

    /**
     * Increments the session id and resets frameCounter in one locked step. This way a concurrent
     * nextFrameIndex never numbers a frame under the new session while the old count is still in
     * place.
     */
    private synchronized int nextSession() {
        session++;
        frameCounter = 0;
        return session;
    }

    private synchronized int getSession() {
        return session;
    }

    /**
     * Gives 1-based distribution frame indices within the current session, such as 1, 2, 3 after a
     * startAuth.
     */
    private synchronized int nextFrameIndex() {
        frameCounter++;
        return frameCounter;
    }

    /**
     * Null-safe length used only in log lines, so that logging a null frame reports 0 and does not
     * throw.
     */
    private int byteLength(byte[] bytes) {
        return bytes == null ? 0 : bytes.length;
    }


    /**
     * Logs the frame under the session that produced it, then hands it to the shared
     * MessageWriter.
     */
    private void sendAuthFrame(int auth, byte[] frame) {
        BleLog.d(LOG_TAG + "enqueue ASR auth frame: session=" + auth + ", len=" + byteLength(frame)
                + ", data=" + ByteUtils.bytesToSpacedHex(frame));
        MessageWriter.getInstance().insertVoiceMessage(frame);
    }

    /**
     * Captures the session and the frame index before calling the library. The listener's log
     * lines then keep the session that was active at receipt, even if startAuth runs again before
     * a callback arrives. Nothing is reported back to the caller.
     */
    public void onAuthDistribution(byte[] data) {
        final int auth = getSession();
        final int frame = nextFrameIndex();
        BleLog.d(LOG_TAG + "PayCertificationApi onAuthDistribution: session=" + auth + ", frame=" + frame
                + ", len=" + byteLength(data) + ", data=" + ByteUtils.bytesToSpacedHex(data));
        PayCertificationApi.distributionData(data, new VerificationListener() {
            @Override
            public void onSuccess() {
                BleLog.d(LOG_TAG + "PayCertificationApi onSuccess: session=" + auth);
            }

            @Override
            public void onError(int i) {
                BleLog.d(LOG_TAG + "PayCertificationApi onError: session=" + auth + ", code=" + i);
            }

            @Override
            public void onUnknown(int i) {
                BleLog.d(LOG_TAG + "PayCertificationApi onUnknown: session=" + auth + ", code=" + i);
            }
        });
    }

    public void startAuth() {
        final int auth = nextSession();
        // Per-call count of outgoing frames, separate from frameCounter. It is an AtomicInteger
        // because the anonymous IWrite needs a mutable holder that is effectively final.
        final AtomicInteger frameNumber = new AtomicInteger();
        BleLog.d(LOG_TAG + "startAuth session=" + auth + ", deviceName=" + AppEnv.getUserId());
        // The library sends its frames through onWrite. Each one is forwarded to sendAuthFrame,
        // and true is returned after queueing without waiting for delivery.
        PayCertificationApi.init(AppEnv.getContext(), AppEnv.getUserId(), new IWrite() {
            @Override
            public boolean onWrite(byte[] data) {
                int frame = frameNumber.incrementAndGet();
                BleLog.d(LOG_TAG + "PayCertificationApi init: session=" + auth + ", frame=" + frame
                        + ", len=" + byteLength(data)
                        + ", data=" + ByteUtils.bytesToSpacedHex(data));
                sendAuthFrame(auth, data);
                return true;
            }
        });

    }

    /**
     * Private so that the only instance is the one held by SingletonHolder, which is created when
     * that class is first loaded.
     */
    private AsrAuthFlow() {
    }

    public static AsrAuthFlow getInstance() {
        return SingletonHolder.get();
    }

    public static class SingletonHolder {
        private static final AsrAuthFlow INSTANCE = new AsrAuthFlow();

        private SingletonHolder() {
        }

        public static AsrAuthFlow get() {
            return INSTANCE;
        }
    }
}
