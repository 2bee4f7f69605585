/*
 * Plays the media file at gifPath as an external video track inside a TERecorder, with a track
 * filter that carries the key, and keeps that playback in step with recording. onCreate registers
 * for recorder state and calls setup, which adds the track, rewinds it, attaches or updates the
 * filter and, before any recording, aligns the track and starts playing it. After that, the
 * recording callbacks drive playback: startRecord rewinds only the first time, stopRecord pauses,
 * restart rewinds and plays, and deleting the last fragment seeks to the recorder's end frame
 * time. changeGif and onDestroy both tear down the track and filter first, and vTrack and
 * mVStreamFilterIndex hold -1 while nothing is attached.
 */
package com.ss.android.vesdk.proxy;

import com.bytedance.creativex.mediaimport.preview.internal.base.LogUtils;
import com.ss.android.medialib.presenter.ITEVideoController;
import com.ss.android.ttve.model.VETrackParams;
import com.ss.android.vesdk.TERecorder;
import com.ss.android.vesdk.VEInfo;
import com.ss.android.vesdk.VEListener;
import com.ss.android.vesdk.VELogUtil;
import com.ss.android.vesdk.filterparam.VEVideoEffectStreamFilterParam;

public class TEVideoGifBgProxy implements TEFuncProxy,
        VEListener.VERecorderStateExtListener, ITEVideoController {
    private static final String TAG = "TEVideoGifBgProxy";
    private TERecorder recorder = null;

    private int vTrack = -1;// 未创建视频track时为-1

    /**
     * Set by the first startRecord and never cleared in this class; once it is true, setup no
     * longer aligns the track or starts playback, leaving that to startRecord and restart.
     */
    private boolean mHasStartRecord = false;

    private String key;
    private String gifPath;

    /**
     * Index returned by addTrackFilter, or -1 while no track filter is attached;
     * setFilterForVideoTrack updates the filter in place while this is not negative.
     */
    private int mVStreamFilterIndex = -1;

    public TEVideoGifBgProxy(TERecorder recorder, String key,
                             String filePath) {
        this.recorder = recorder;
        this.key = key;
        this.gifPath = filePath;
    }

    private void addVideoTrack(String filePath) {
        // Uses the whole file (trim in 0, trim out -1) at speed 1.0 on layer 1 with External
        // priority; the new track is then rewound to 0 and its filter attached, which needs the
        // track id returned by addTrack.
        VETrackParams params = new VETrackParams.Builder()
                .addPath(filePath)
                .addSpeed(1.0)
                .addTrimIn(0)
                .addTrimOut(-1)
                .setLayer(1)
                .setTrackPriority(VETrackParams.TrackPriority.External)
                .build();
        vTrack = recorder.addTrack(0, params, true);
        recorder.seekTrack(vTrack, 0, 0);
        setFilterForVideoTrack(vTrack);
    }

    /**
     * Removes the track before its filter and resets each id to -1, so a second call does nothing.
     */
    private void clearAllTrack() {
        if (vTrack >= 0) {
            recorder.removeTrack(0, vTrack, true);
            vTrack = -1;
        }
        if (mVStreamFilterIndex != -1) {
            recorder.getEffect().removeTrackFilter(mVStreamFilterIndex);
            mVStreamFilterIndex = -1;
        }
    }

    // 给视频流添加vtrack滤镜
    private void setFilterForVideoTrack(int track) {
        VEVideoEffectStreamFilterParam param = new VEVideoEffectStreamFilterParam();
        // The two flag bits combine to 6, and the key reaches the filter as its extra string.
        param.streamFlags = 2 | 4;
        param.extraString = key;

        // After clearAllTrack this index is -1, so changeGif always adds a new filter bound to the
        // new track instead of updating the removed one.
        if (mVStreamFilterIndex >= 0) {
            recorder.getEffect().updateTrackFilterParam(mVStreamFilterIndex, param);
        } else {
            mVStreamFilterIndex = recorder.getEffect().addTrackFilter(0, track, param, -1, -1);
        }
    }

    private synchronized void setup() {
        addVideoTrack(gifPath);

        // Before recording starts, the track is aligned at 0 and played at once; after that, only
        // the recording callbacks move playback.
        if (!mHasStartRecord) {
            recorder.alignTo(vTrack, 0, 0, 0);
            start();
        }
    }

    public void changeGif(String key, String path) {
        // Clearing first drops the old track and filter index, so setup builds both afresh from
        // the new key and path.
        this.clearAllTrack();

        this.key = key;
        this.gifPath = path;

        setup();
    }

    @Override
    public void onCreate() {
        // Registered before setup so that onInfo sees fragment deletes.
        recorder.addRecorderStateListener(this);
        setup();
    }

    @Override
    public void onDestroy() {
        clearAllTrack();
        recorder.removeRecorderStateListener(this);
    }

    @Override
    public void onInfo(int type, int msg, String desc) {
        // After the last recorded fragment is deleted, the track seeks to the recorder's end frame
        // time, so playback lines up with what is still recorded.
        if (type == VEInfo.TE_INFO_DELETE_LAST_FRAG_DONE_NOTIFY) {
            seek(recorder.getEndFrameTime());
        }
    }

    @Override
    public void onError(int type, String desc) {

    }

    @Override
    public void onHardEncoderInit(boolean success) {
    }

    @Override
    public void onNativeInit(int type, String desc) {
    }

    @Override
    public void deleteLastFrag() {

    }

    @Override
    public void seek(long position) {
        VELogUtil.i(TAG, "seek " + position);
        if (vTrack >= 0) {
            recorder.seekTrack(vTrack, 0, position);
        }
    }

    @Override
    public void start() {
        StringBuilder builder = new StringBuilder("start play track ");
        LogUtils.logVeInfoValue(vTrack, TAG, builder);
        if (vTrack >= 0) {
            recorder.startPlayTrack(vTrack, 0, true);
        }
    }

    @Override
    public void pause() {
        recorder.pausePlayTrack(vTrack, 0);
    }

    @Override
    public void tryRestore() {

    }

    @Override
    public void startRecord(float speed) {
        // Only the first call rewinds to 0; later calls resume from the current position.
        if (!mHasStartRecord) {
            mHasStartRecord = true;
            seek(0);
        }
        start();
    }

    @Override
    public void restart() {
        VELogUtil.i(TAG, "restart");
        seek(0);
        start();
    }

    @Override
    public void setEnableEffCtrl(boolean enable) {
    }

    @Override
    public void setVEOnVideoEOFListener(VEOnBaseVideoEOFListener listener) {
    }

    @Override
    public void stopRecord() {
        // Only pauses; mHasStartRecord stays true, so a later startRecord does not rewind.
        pause();
    }

    @Override
    public void setOnDuetProcessListener(VEOnBaseDuetProcessListener listener) {
    }
}
