/*
 * Encodes watermark frames to H.264 with MediaCodec. `initAVCEncoderMark` picks an AVC encoder
 * that accepts surface input, configures and starts it, and returns its input surface. The texture
 * `encode` draws a texture with `WaterMarkTextureDrawer` on the GL context current on the calling
 * thread, queues the frame's pts/dts pair, then drains output and passes codec config and frame
 * bytes to the static caller. The byte-array `encode` feeds input buffers instead and is refused
 * once a surface exists. `status` must be STATED for either `encode`, codec work is synchronized
 * on the instance, and `uninitAVCEncoderMark` stops and releases the codec.
 */
package com.ss.android.medialib;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.opengl.GLES20;
import android.os.Build;
import android.util.Pair;
import android.view.Surface;

import com.ss.android.vesdk.VELogUtil;

import java.io.BufferedOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.Queue;

/**
 * Encoder for watermark stream (texture -> encoder input surface -> AVC)
 */
@TargetApi(18)
public class AVCEncoderMark {
    private static final String TAG = AVCEncoderMark.class.getSimpleName();
    private static final boolean DEBUG = true;

    /**
     * Values stored in the int `status` field: INITED right after the codec is created, STATED
     * after it starts.
     */
    public interface Status {
        int UNSET   = 0;
        int INITED  = 1;
        int STATED  = 2;
        int STOPPED = 3;
    }

    /**
     * Static, so a value set through `setDrainWaitTimeout` applies to every instance; it is the
     * microseconds each `dequeueOutputBuffer` call may wait.
     */
    private static int TIMEOUT_USEC = 2000;
    /**
     * Static, so the caller set on any instance receives the output and callbacks of every
     * instance.
     */
    static AVCEncoderMarkInterface mEncoderMarkCaller = null;
    ByteBuffer[] inputBuffers;
    ByteBuffer[] outputBuffers;
    MediaCodec.BufferInfo mBufferInfo = null;
    private MediaCodec mMediaCodec = null;

    private byte[] codec_config;
    private String mCodecName = "video/avc";
    private MediaCodecInfo mMediaCodecInfo = null;
    private boolean mFlag = false;
    private int mWidth;
    private int mHeight;
    private Surface mSurface;
    /**
     * FIFO of (pts, dts) pairs, one per drawn texture, handed out in order to frame output
     * buffers.
     */
    private Queue<Pair<Integer, Integer>> mPTSQueue = new LinkedList<>();

    private WaterMarkTextureDrawer mWaterMarkTextureDrawer;
    int status = 0;
    int mFrameRate = 30;
    float mAlpha = 1;
    int mColor = 0x01;
    float mMarginLeft = 1.f;
    float mMarginTop = 1.f;
    float mBottomLeft = 1.f;
    float mBottomTop = 1.f;
    float mXAdjust = 1.f;
    float mYAdjust = 1.f;

    // [Debug]
    BufferedOutputStream fileWriter = null;
    /**
     * `mDrawCount` and `mEncodeCount` are compared at end of stream to decide whether to keep
     * waiting for output.
     */
    private int mDrawCount = 0;
    private int mEncodeCount = 0;

    public static void setDrainWaitTimeout(int timeoutUS) {
        TIMEOUT_USEC = timeoutUS;
    }

    static {
        // Init process
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The count is discarded; the codec list is only queried once, on a new thread, so
                // class loading does not wait for it.
                MediaCodecList.getCodecCount();
            }
        }).start();
    }

    /**
     * Returns the first encoder, in list order, whose supported types include `mCodecName`
     * ignoring case, or null.
     */
    private MediaCodecInfo getMediaCodecInfo() {
        int numCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < numCodecs; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);

            if (!codecInfo.isEncoder()) {
                continue;
            }

            String[] types = codecInfo.getSupportedTypes();
            for (int j = 0; j < types.length; j++) {
                if (types[j].equalsIgnoreCase(mCodecName)) {
                    return codecInfo;
                }
            }
        }
        return null;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private MediaCodecInfo getMediaCodecInfo21() {
        // Same search as `getMediaCodecInfo` but over ALL_CODECS through the instance API,
        // skipping null entries.
        final MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
        MediaCodecInfo[] infos = mediaCodecList.getCodecInfos();
        if (infos == null || infos.length == 0) {
            return null;
        }

        for (MediaCodecInfo info : infos) {
            if (info == null) {
                continue;
            }
            if (!info.isEncoder()) {
                continue;
            }

            String[] types = info.getSupportedTypes();
            for (int j = 0; j < types.length; j++) {
                if (types[j].equalsIgnoreCase(mCodecName)) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * Get only one supported color format.
     * @return -1 while no supported color format
     */
    private int getOneColorFormat() {
        // Only COLOR_FormatSurface is accepted, so an encoder that lacks surface input makes this
        // return -1 and init fail.
        int colors[] = getColorFormats();

        // No supported color format
        if (null == colors) {
            return -1;
        }

        for (int i = 0; i < colors.length; i++) {
            int color = colors[i];
            if (color == MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface) {
                return color;
            }
        }
        return -1;
    }

    /**
     * Get the color formats supported by the AVC encoder.
     *
     * @return supported color formats, or null when no usable encoder is found
     */
    public int[] getColorFormats() {
        // The chosen encoder is also kept in `mMediaCodecInfo` as a side effect.
        mMediaCodecInfo = getMediaCodecInfo21();
        if (mMediaCodecInfo == null) {
            return null;
        }

        String name = mMediaCodecInfo.getName();
        // Encoders whose names match these prefixes or this exact name are turned down with null,
        // which also makes `initAVCEncoderMark` return null.
        if (name.startsWith("OMX.google.") ||
                name.startsWith("OMX.Nvidia.") ||
                name.equals("OMX.TI.DUCATI1.VIDEO.H264E")) {
            return null;
        }

        MediaCodecInfo.CodecCapabilities capabilities = mMediaCodecInfo.getCapabilitiesForType(mCodecName);
        // Copies the capabilities array element by element, so callers get their own array.
        int[] colorFormats = new int[capabilities.colorFormats.length];
        for (int i = 0; i < colorFormats.length; i++) {
            colorFormats[i] = capabilities.colorFormats[i];
        }
        return colorFormats;
    }

    /**
     * @param bitRate        MBits
     * @return encoder input surface
     */
    public Surface initAVCEncoderMark(int width, int height, int bitRate, int fps) {
        return initAVCEncoderMark(width, height, bitRate, fps, true);
    }

    /**
     * @param bitRate        MBits
     * @return encoder input surface, or null on failure
     */
    public Surface initAVCEncoderMark(int width, int height, int bitRate, int fps, boolean onLineMark) {
        // With false, nothing is reset or created and null is returned.
        if (!onLineMark) {
            return null;
        }
        // Counters and the pts queue are reset before the size check, so even a rejected size
        // clears earlier state.
        mDrawCount = 0;
        mEncodeCount = 0;
        mPTSQueue.clear();
        if (width <= 0 || height <= 0) {
            return null;
        }
        mWidth = width;
        mHeight = height;
        synchronized (this) {
            try {
                int colorFormat = getOneColorFormat();
                if (colorFormat < 0) {
                    return null;
                }
                if (mEncoderMarkCaller != null) {
                    // The reported format is always COLOR_FormatSurface, the only value
                    // `getOneColorFormat` returns besides -1.
                    mEncoderMarkCaller.setColorFormatMark(colorFormat);
                }

                mMediaCodec = MediaCodec.createEncoderByType(mCodecName);
                // INITED is set before configure and start, so if either throws,
                // `uninitAVCEncoderMark` still releases the created codec.
                status = Status.INITED;

                MediaFormat mediaFormat = MediaFormat.createVideoFormat(mCodecName, width, height);
                mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);
                // `bitRate` is in megabits: 4 gives 4 * 1024 * 1024 = 4194304 bits per second;
                // values of 2048 and above overflow int.
                mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, 1024 * 1024 * bitRate);
                // Frame rate comes from `mFrameRate` (default 30, changed by `setFrameRate`).
                mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, mFrameRate);
                // A key frame is requested every second.
                mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
                VELogUtil.i(TAG, "initAVCEncoder: format = " + mediaFormat);
                mMediaCodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                if (onLineMark) {
                    // MediaCodec allows `createInputSurface` only after configure and before
                    // start.
                    mSurface = mMediaCodec.createInputSurface();
                }
                mMediaCodec.start();

                status = Status.STATED;

                // Allocated only after a successful start; both encode paths reuse this one
                // object.
                mBufferInfo = new MediaCodec.BufferInfo();
            } catch (Exception ex) {
                ex.printStackTrace();
                // The codec may already be created here, left at INITED for `uninitAVCEncoderMark`
                // to release.
                return null;
            }
        }
        return mSurface == null ? null : mSurface;
    }


    /**
     * Needs the input surface from init; builds the drawer from the current adjust, alpha and
     * margin fields, with flip scale (1, -1) flipping the image vertically.
     */
    public boolean initEGLCtx() {
        if (null == mSurface) {
            VELogUtil.e(TAG, "initEGLCtx: MediaCodec should initialized ahead.");
            return false;
        }

        // The adjust values are fixed when the drawer is created; later `setMarkParam` calls
        // update only alpha and margins on an existing drawer.
        mWaterMarkTextureDrawer = WaterMarkTextureDrawer.create(mXAdjust, mYAdjust);
        mWaterMarkTextureDrawer.setRotation(0);
        mWaterMarkTextureDrawer.setFlipScale(1, -1);
        mWaterMarkTextureDrawer.setAlpha(mAlpha);
        mWaterMarkTextureDrawer.setMargin(mMarginLeft, mMarginTop, mBottomLeft, mBottomTop);

        return true;
    }

    public void releaseEGLCtx() {
        if (null != mWaterMarkTextureDrawer) {
            // After release the field is null, so the next texture `encode` builds a new drawer.
            mWaterMarkTextureDrawer.release();
            mWaterMarkTextureDrawer = null;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MediaFormat setBitrateMode(MediaFormat mediaFormat) {
        // Sets constant-quality mode on the given format and returns the same object.
        mediaFormat.setInteger(MediaFormat.KEY_BITRATE_MODE, MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CQ);
        return mediaFormat;
    }

    public void setFrameRate(int frameRate) {
        mFrameRate = frameRate;
    }

    public void setMarkParam(float aphla, int color, float left, float top, float figureWidth, float figureHeight, float xAdjust, float yAdjust) {
        mAlpha = aphla;
        mColor = color;
        mMarginLeft = left;
        mMarginTop = top;
        // The figure width and height are kept in `mBottomLeft` and `mBottomTop` and passed to
        // `setMargin` as its last two values.
        mBottomLeft = figureWidth;
        mBottomTop = figureHeight;
        mXAdjust = xAdjust;
        mYAdjust = yAdjust;

        if (null != mWaterMarkTextureDrawer) {
            mWaterMarkTextureDrawer.setAlpha(aphla);
            mWaterMarkTextureDrawer.setMargin(mMarginLeft, mMarginTop, mBottomLeft, mBottomTop);
        }
    }


    /**
     * encode to AVC
     * @param textureId     texture to draw into the encoder surface
     * @param textureTarget texture target passed to the drawer
     * @param pts           PresentationTimeUs for encode progress
     * @param dts           DecodeTimeStamp for encode progress
     * @param isEOS         End Of Stream
     * @return              encode status code
     */
    public int encode(int textureId, int textureTarget, int pts, int dts, boolean isEOS) {
        synchronized (this) {
            // Returns -1 before the codec is started or after uninit has cleared `mMediaCodec`.
            if (status != Status.STATED || null == mMediaCodec) {
                VELogUtil.w(TAG, "encode: codec is not reayd.");
                return -1;
            }
            // Texture id 0 and negative pts are rejected before anything is queued or drawn.
            if (textureId <= 0 || pts < 0) {
                VELogUtil.e(TAG, "encode: invalidate params: texID = " + textureId + ", pts = " + pts);
                return -1;
            }
            // Init internal texture filter
            if (null == mWaterMarkTextureDrawer && !initEGLCtx()) {
                // `initEGLCtx` fails only when there is no input surface.
                return -1;
            }

            // Queued before drawing; frames are assumed to leave the codec in draw order, so draws
            // with pts 0, 33, 66 label the first three frame buffers 0, 33, 66.
            mPTSQueue.offer(Pair.create(pts, dts));

            // The viewport is set to the encoder size on every call, since other drawing on the
            // same context may have changed it.
            GLES20.glViewport(0, 0, mWidth, mHeight);
            mWaterMarkTextureDrawer.drawTexture(textureId, textureTarget);
            GLES20.glFinish();
            mDrawCount++;
            if (mEncoderMarkCaller != null) {
                // Handing the drawn frame to the input surface is left to the caller's swap
                // callback; no swap happens here.
                mEncoderMarkCaller.onMarkSwapGlBuffers();
            }

            if (mFlag) {
                mFlag = false;
            }
            if (isEOS) {
                try {
                    // For surface input, end of stream is signalled on the codec, not with a
                    // buffer flag; failure returns -2.
                    mMediaCodec.signalEndOfInputStream();
                } catch (Throwable t) {
                    return -2;
                }
            }

            int outputBufferIndex;
            // `times` counts empty polls in a row and is reset after each output buffer.
            int times = 0;
            while (true) {
                times += 1;
                try {
                    outputBufferIndex = mMediaCodec.dequeueOutputBuffer(mBufferInfo, TIMEOUT_USEC);
                } catch (Throwable t) {
                    return -2;
                }

                VELogUtil.d(TAG, "outputBufferIndex = " + outputBufferIndex);
                VELogUtil.d(TAG, "mBufferInfo.flags = " + mBufferInfo.flags);
                if (outputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    // no output available yet
                    if (isEOS) {
                        if (mDrawCount != mEncodeCount && times < 10){
                            continue;
                        }
                    }
                } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    outputBuffers = mMediaCodec.getOutputBuffers();
                    continue;
                } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // A format change is only logged, and draining goes on.
                    VELogUtil.w(TAG, "encode: output format change!");
                    continue;
                } else if (outputBufferIndex >= 0) {
                    ByteBuffer outputBuffer = mMediaCodec.getOutputBuffer(outputBufferIndex);

                    int size = mBufferInfo.size;
                    // Reads `size` bytes from `offset`; the buffer's limit is not changed.
                    outputBuffer.position(mBufferInfo.offset);

                    byte[] outData = new byte[size];
                    outputBuffer.get(outData, 0, size);

                    boolean isKeyFrame = (mBufferInfo.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0;
                    // A codec-config buffer (SPS/PPS for AVC) goes to `onMarkSetCodecConfig`; it
                    // takes no pts pair and does not count as encoded.
                    if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        if (mEncoderMarkCaller != null) {
                            mEncoderMarkCaller.onMarkSetCodecConfig(outData);
                        }
                        mBufferInfo.size = 0;
                    } else {
                        if (mEncoderMarkCaller != null) {
                            VELogUtil.d(TAG, "encode: pts queue size = " + mPTSQueue.size());
                            // With no pts left, the frame bytes are dropped with only a log, and
                            // `mEncodeCount` does not grow.
                            if (mPTSQueue.size() > 0) {
                                mEncodeCount++;
                                Pair<Integer, Integer> pair = mPTSQueue.poll();
                                mEncoderMarkCaller.onMarkWriteFile(outData, pair.first, pair.second, isKeyFrame ? 1 : 0);
                            } else {
                                VELogUtil.d(TAG, "encode: no available pts!!!");
                            }
                        } else {
                            VELogUtil.d(TAG, "encode: no output.");
                        }
                    }
                    // Released without rendering, since the output is read as bytes.
                    mMediaCodec.releaseOutputBuffer(outputBufferIndex, false);
                    // keep draining, restarting the retry count
                    times = 0;
                    continue;
                } else {
                    // Any other negative index ends the loop through the break below.
                    VELogUtil.w(TAG, "encode: error.");
                }
                // Reached after an empty poll that is not retried, or after an unknown index.
                break;
            }
            if (isEOS) {
                // At EOS the drawer is released; a later texture `encode` would build a new one.
                releaseEGLCtx();
            }
        }
        // Returns 0 even if the EOS drain gave up with frames still unwritten.
        return 0;
    }


    /**
     * encode to AVC
     *
     * @param input      yuv data
     * @param timeStamp  PresentationTimeUs for encode progress
     * @param isLastData whether this is the last input data
     * @return encode data status code
     */
    public int encode(byte[] input, int timeStamp, boolean isLastData) {
        // Byte-buffer path. It waits without limit for an input buffer, and input must fit in that
        // buffer. A codec fed from its input surface has no input buffers, so it is refused.
        synchronized (this) {
            if (status != Status.STATED || null == mMediaCodec || null != mSurface) {
                return -1;
            }
            int inputBufferIndex = mMediaCodec.dequeueInputBuffer(-1);
            if (inputBufferIndex >= 0) {
                ByteBuffer inputBuffer = mMediaCodec.getInputBuffer(inputBufferIndex);
                inputBuffer.clear();
                inputBuffer.put(input, 0, input.length);
                // `timeStamp` is taken as microseconds; `isLastData` marks the buffer end of
                // stream.
                mMediaCodec.queueInputBuffer(inputBufferIndex, 0, input.length, timeStamp,
                        isLastData ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
            }

            // The first poll waits up to TIMEOUT_USEC, later polls wait 0, so only output already
            // ready is drained; any negative index, including format or buffers changed, ends the
            // loop.
            int outputBufferIndex = mMediaCodec.dequeueOutputBuffer(mBufferInfo, TIMEOUT_USEC);
            while (outputBufferIndex >= 0) {
                ByteBuffer outputBuffer = mMediaCodec.getOutputBuffer(outputBufferIndex);
                int outDataSize = mBufferInfo.size;
                outputBuffer.position(mBufferInfo.offset);
                byte[] outData = new byte[outDataSize];
                outputBuffer.get(outData, 0, outDataSize);

                // Cast to int, so timestamps above 2147483647 µs (about 35.8 minutes) wrap
                // negative.
                int presentationTimeUs = (int) (mBufferInfo.presentationTimeUs);
                boolean isKeyFrame = (mBufferInfo.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0;
                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    if (mEncoderMarkCaller != null) {
                        mEncoderMarkCaller.onMarkSetCodecConfig(outData);
                    }
                    mBufferInfo.size = 0;
                } else {
                    if (mEncoderMarkCaller != null) {
                        // This path has no dts, so 0 is passed for it.
                        mEncoderMarkCaller.onMarkWriteFile(outData, presentationTimeUs, 0, isKeyFrame ? 1 : 0);
                    }
                }
                mMediaCodec.releaseOutputBuffer(outputBufferIndex, false);
                outputBufferIndex = mMediaCodec.dequeueOutputBuffer(mBufferInfo, 0);
            }
            return 0;
        }
    }

    public void setEncoderCaller(AVCEncoderMarkInterface encoderMarkCaller) {
        // Replaces the static caller for every instance; null stops all callbacks.
        mEncoderMarkCaller = encoderMarkCaller;
    }

    public void uninitAVCEncoderMark() {
        synchronized (this) {
            // Nothing happens while `status` is 0 (UNSET) or the codec is already gone.
            if (status != 0 && mMediaCodec != null) {
                // Only a started codec is stopped; a codec left at INITED is only released.
                if (status == Status.STATED) {
                    try {
                        mMediaCodec.stop();
                    } catch (Exception e) {
                        VELogUtil.e(TAG, "MediaCodec Exception");
                    }
                }
                try {
                    // Release errors are ignored so the field is still cleared below.
                    mMediaCodec.release();
                } catch (Exception ex) {
                }
                // `status` is not reset, so the null codec is what makes both `encode` methods
                // return -1 afterwards.
                mMediaCodec = null;
                if (mSurface != null) {
                    // The surface is released after the codec that feeds from it.
                    mSurface.release();
                }
            }
        }
    }
}
