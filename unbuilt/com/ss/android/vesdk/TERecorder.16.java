package com.ss.android.vesdk;
import com.ss.android.vesdk.camera.TECamera;
import com.ss.android.vesdk.render.VESurfaceCallback;

public class TERecorder extends TERecorderBase implements TECamera.OnCameraInfoListener,
    VESurfaceCallback {

    public enum RecordStatus {
        IDLE,
        INTED,
        RUNNING,
        RECORDING
    }

    public enum CamWithVideoType {
        CAM_WITH_VIDEO_TYPE_NORMAL,
        CAM_WITH_VIDEO_TYPE_DUET,
        CAM_WITH_VIDEO_TYPE_REACTION,
        CAM_WITH_VIDEO_TYPE_VIDEO_BG,
        CAM_WITH_VIDEO_TYPE_KARAOKE,
        CAM_WITH_VIDEO_TYPE_KARAOKE_PURE_AUDIO,
        CAM_WITH_VIDEO_TYPE_VIDEO_GIF_BG,
    }

    /**
     * 轨道状态
     */
    public static class TrackStatus {

        /**
         * 轨道播放状态
         */
        public static final int PLAY = 0;

        /**
         * 轨道暂停状态
         */
        public static final int PAUSE = 1;

        /**
         * 轨道Seek状态
         */
        public static final int SEEK = 2;
    }

    private String mPathOfTexture;

    private boolean mNeedDelay = false;

    private boolean mGetFrameWithTexture = false;

    private int mShotScreenRotate = 0;

    private VESize mOriginFrameTargetSize = new VESize(360, 640);

    private boolean mNeedTwoFrame = false;

    // 开启截屏窗口优化
    private boolean mShotScreenOpt = false;

    /**
     * Picks one overload by which callbacks are set: a bitmap callback wins over a screen
     * callback, which wins over a frame-only callback. Returns -100 without a target resolution
     * and -1 without any callback.
     */
    @Override
    public int shotScreen(VEShotScreenSettings settings) {
        VELogUtil.i("TERecorder", "shotScreen settings = " + settings);
        // These fields are stored before the resolution check, so they change even when the call
        // returns -100.
        this.mNeedDelay = settings.isNeedDelay();
        this.mGetFrameWithTexture = settings.isGetFrameWithTexture();
        this.mPathOfTexture = settings.getPathOfTexture();
        this.mNeedTwoFrame = settings.isNeedTwoFrame();
        // Any nonzero config value turns the optimization on; the default of 0 leaves it off.
        this.mShotScreenOpt =  VEConfigCenter.getInstance().getValue("ve_titan_shot_screen_opt", 0) != 0;
        // 1. 初始化截屏角度
        mShotScreenRotate = settings.getRotate();
        // Negative rotations are clamped to 0, e.g. -90 becomes 0; positive values pass through
        // unchanged.
        if (mShotScreenRotate < 0) {
            mShotScreenRotate = 0;
        }
        // 2. 初始化原始帧大小
        mOriginFrameTargetSize = settings.getOriginFrameTargetResolution();
        // 3. 真正调用截屏接口
        VESize targetResolution = settings.getTargetResolution();
        if (targetResolution == null) {
            VELogUtil.w("TERecorder", "size is null, can not shotscreen");
            return -100;
        }
        int result;
        if (settings.getBitmapCallback() != null) {
            if (settings.getFrameCallback() != null) {
                // With both bitmap and frame callbacks, the original-picture and upscale flags are
                // passed, but the preview-after-shot flag is not.
                result = shotScreen(targetResolution.width, targetResolution.height, settings.isNeedEffect(),
                    settings.getBitmapCallback(), settings.isNeedOriginPic(), settings.getFrameCallback(),
                    settings.isEnableUpscaleShot());
            } else {
                result = shotScreen(targetResolution.width, targetResolution.height,
                    settings.isNeedPreviewAfterShotScreen(), settings.isNeedEffect(),
                    settings.getBitmapCallback());
            }
        } else if (settings.getScreenCallback() != null) {
            // Only this path uses the file name and format.
            result = shotScreen(settings.getFileName(), targetResolution.width, targetResolution.height,
                settings.isNeedPreviewAfterShotScreen(), settings.isNeedEffect(), settings.getFormat(),
                settings.getScreenCallback());
        } else if (settings.getBitmapCallback() == null && settings.getScreenCallback() == null && settings.getFrameCallback() != null) {
            result = shotScreen(targetResolution.width, targetResolution.height,
                settings.isNeedEffect(), settings.isNeedOriginPic(), settings.getFrameCallback(),
                settings.isEnableUpscaleShot());
        } else {
            VELogUtil.w("TERecorder", "All screenshot callback are null");
            return -1;
        }
        return result;
    }

}
