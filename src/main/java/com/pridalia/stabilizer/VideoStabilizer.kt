/*
 * Validates a license key against the app's package name, collects gyro samples, optional frame
 * times and output settings, and hands them to a StabilizerPipeline that writes a stabilized
 * video. Builder setters record and clamp values; build() requires a video path, validates the
 * license, loads gyro data from memory or a file, probes the input with MediaExtractor for any
 * missing size or bitrate, then assembles a StabilizerConfig. Each built instance owns one
 * pipeline made from that config. process runs it on the caller's thread, and processAsync runs
 * the same call on a daemon thread and reports the outcome as a Result.
 */
package com.pridalia.stabilizer

import android.content.Context
import android.media.MediaExtractor
import android.media.MediaFormat
import android.util.Log
import com.pridalia.stabilizer.config.StabilizerConfig
import com.pridalia.stabilizer.gyro.AxisExchange
import com.pridalia.stabilizer.imu.GyroLogReader
import com.pridalia.stabilizer.imu.ImuSample
import com.pridalia.stabilizer.license.LicenseException
import com.pridalia.stabilizer.license.LicenseResult
import com.pridalia.stabilizer.license.LicenseValidator
import com.pridalia.stabilizer.math.Vec3
import com.pridalia.stabilizer.pipeline.StabilizerPipeline
import java.io.File

/**
 * 视频防抖处理入口。
 * 通过 [Builder] 构建配置后调用 [process] 执行视频稳定。
 *
 * **License 授权**：使用前必须通过 [Builder.setLicenseKey] 传入有效授权 Key。
 * 授权校验在 [Builder.build] 阶段完成，校验不通过将抛出 [LicenseException]。
 *
 * 用法：
 * ```
 * val stabilizer = VideoStabilizer.Builder()
 *     .setLicenseKey("your-license-key")  // 必须
 *     .setVideo("/path/to/input.mp4")
 *     .setGyro(gyroFile)           // 陀螺仪日志
 *     .setFrameTable(frameTabFile) // 帧时间表文件
 *     .setSmoothness(0.3f)         // 稳像强度 0=无 1=强
 *     .setOutputScale(1.0f)        // 输出缩放 [0.5, 1.0]，1.0=原始分辨率
 *     .build(context)
 * stabilizer.process("/path/to/output.mp4") { progress -> /* 更新 UI */ }
 * ```
 */
class VideoStabilizer private constructor(
    private val inputVideo: String,
    private val gyroSamples: List<ImuSample>,
    private val frameTimesSec: DoubleArray?,
    private val config: StabilizerConfig
) {
    companion object {
        /**
         * Serves both as the log tag and as the name of the thread started by processAsync.
         */
        private const val TAG = "VideoStabilizer"
    }

    /**
     * Created once per instance, so every process or processAsync call on this object drives the
     * same pipeline and replaces its callbacks.
     */
    private val pipeline = StabilizerPipeline(config)

    /** 取消处理 */
    fun cancel() = pipeline.cancel()

    /** 是否正在处理 */
    val isRunning get() = pipeline.isRunning

    /**
     * 执行视频稳像。
     * @param outputPath 输出视频文件路径
     * @param onProgress 进度回调
     */
    fun process(outputPath: String, onProgress: ((Int) -> Unit)? = null) {
        // Callbacks are installed before the run starts; a null onProgress is passed straight
        // through.
        pipeline.setOnProgress(onProgress)
        // Any error the pipeline hands to this callback is rethrown from inside it, so an error
        // reported on the calling thread surfaces as an exception from process.
        pipeline.setOnError { throw it }
        // An empty completion handler is installed; process signals completion simply by
        // returning.
        pipeline.setOnComplete {}
        // Uses the samples and frame times captured at build time; frameTimesSec is null when no
        // frame table was set.
        pipeline.process(inputVideo, outputPath, gyroSamples, frameTimesSec)
    }

    /**
     * 在后台守护线程中异步执行视频稳像。
     * @param outputPath 输出视频文件路径
     * @param onProgress 进度回调
     * @param onComplete 完成回调，Result.success() 或 Result.failure(Throwable)
     */
    fun processAsync(
        outputPath: String,
        onProgress: ((Int) -> Unit)? = null,
        onComplete: ((Result<Unit>) -> Unit)? = null
    ) {
        // A new thread is started per call and marked daemon, so it does not keep the process
        // alive. Concurrent calls on one instance share the same pipeline.
        Thread({
            try {
                process(outputPath, onProgress)
                // Success is reported only after process returns without throwing.
                onComplete?.invoke(Result.success(Unit))
            } catch (e: Exception) {
                // Only Exception is caught, so an Error ends the thread without onComplete being
                // called.
                onComplete?.invoke(Result.failure(e))
            }
        }, TAG).apply { isDaemon = true }.start()
    }

    /**
     * VideoStabilizer 构建器。
     */
    class Builder {
        /**
         * Stays null until setVideo succeeds, and build fails while it is null.
         */
        private var inputVideo: String? = null
        private var gyroFile: File? = null
        /**
         * In build, in-memory samples take precedence over gyroFile when both are set.
         */
        private var gyroSamples: List<ImuSample>? = null
        private var frameFile: File? = null
        private var gyroBias: Vec3? = null
        private var gyroToFrameDelayUs: Long = 0L
        private var fovDegrees: Float = 75f
        private var gyroAxisExchange: AxisExchange? = null
        private var rollingShutter: Boolean = true
        private var rollingShutterAmount: Float = 0.03f
        /**
         * A value of 0 means that axis is read from the source video in build.
         */
        private var outputWidth = 0
        private var outputHeight = 0
        private var bitrate = 20_000_000
        /**
         * Marks an explicit bitrate. Without it, build estimates one from the file, and the 20
         * Mbps default remains only if no estimate is made.
         */
        private var bitrateSet = false
        private var maxCorrectionDeg = 10f
        private var autoZoom = false
        private var zoomFactor = 1.08f
        private var enableVisualStab = false
        private var opticalOnly = false
        private var opticalMaxTranslationPx: Float = 200f
        private var opticalMaxRotationDeg: Float = 5f
        /**
         * Applied in build only when opticalOnly is true.
         */
        private var opticalOutputScale: Float = 1f
        private var copyAudio = true
        private var outputMimeType = "video/avc"
        /**
         * Stored trimmed, so a whitespace-only key counts as blank in build.
         */
        private var licenseKey: String? = null

        /**
         * 设置授权 Key（必须在 [build] 之前调用）。
         * 不传入有效 Key 则 build 阶段抛出 [LicenseException]。
         */
        fun setLicenseKey(key: String) = apply { licenseKey = key.trim() }

        /**
         * 设置输入视频路径，文件必须存在。
         */
        fun setVideo(filePath: String) = apply {
            // Existence is checked only here, not again in build; require throws
            // IllegalArgumentException.
            require(File(filePath).exists()) { "Input video not found: $filePath" }
            inputVideo = filePath
        }

        /**
         * 设置陀螺仪日志文件，文件必须存在。
         */
        fun setGyro(file: File) = apply {
            require(file.exists()) { "Gyro file not found: ${file.absolutePath}" }
            gyroFile = file
        }

        /**
         * 直接设置陀螺仪样本（不能为空）。
         * 跳过文件 I/O，适合已在内存中持有陀螺仪数据的场景。
         */
        fun setGyro(samples: List<ImuSample>) = apply {
            // Uses check, so an empty list throws IllegalStateException rather than the
            // IllegalArgumentException of the file setters.
            check(samples.isNotEmpty()) { "gyro samples must be non-empty" }
            gyroSamples = samples
        }

        /**
         * 设置纯光流处理模式。
         * 此模式下陀螺仪数据可选。
         */
        fun setOpticalOnly(enabled: Boolean) = apply {
            // When enabled, build accepts missing gyro input and passes an empty sample list.
            opticalOnly = enabled
        }

        /**
         * 设置光流模式下的最大平移校正范围（像素），最小 10px。
         * 默认 200px，更高值允许更大运动补偿。
         */
        fun setOpticalMaxTranslation(px: Float) = apply {
            // For example, 5 becomes 10, and values above 10 are kept unchanged.
            opticalMaxTranslationPx = px.coerceAtLeast(10f)
        }

        /**
         * 设置光流模式下的最大旋转校正范围（度）[0.5, 30]。
         * 默认 5°，更高值允许更大旋转补偿。
         */
        fun setOpticalMaxRotation(deg: Float) = apply {
            // For example, 45 becomes 30 and 0.1 becomes 0.5.
            opticalMaxRotationDeg = deg.coerceIn(0.5f, 30f)
        }

        /**
         * 设置输入帧时间表文件（时间戳以秒读取），文件必须存在。
         */
        fun setFrameTable(file: File) = apply {
            require(file.exists()) { "Frame file not found: ${file.absolutePath}" }
            frameFile = file
        }

        /**
         * 设置陀螺仪零偏。
         * 未设置时自动估计零偏。
         */
        fun setGyroBias(bx: Float, by: Float, bz: Float) = apply {
            // When set, the config gets estimateBias = false and uses this value as
            // factoryGyroBias.
            gyroBias = Vec3(bx, by, bz)
        }

        /**
         * 设置陀螺仪→视频帧的时间偏移（微秒）。
         * 负值按 0 处理。
         */
        fun setGyroToFrameDelayUs(delayUs: Long) = apply {
            // For example, -500 becomes 0, so gyro data can only be shifted one way.
            gyroToFrameDelayUs = delayUs.coerceAtLeast(0L)
        }

        /**
         * 设置输出分辨率。
         * 默认使用输入视频原始分辨率。
         */
        fun setOutputSize(width: Int, height: Int) = apply {
            // Each axis is clamped on its own; a negative value becomes 0 and is then detected
            // from the source.
            outputWidth = width.coerceAtLeast(0)
            outputHeight = height.coerceAtLeast(0)
        }

        /**
         * 设置输出码率（bps），最小 1Mbps。默认按输入文件大小与时长估算。
         */
        fun setBitrate(bps: Int) = apply {
            // For example, 500_000 becomes 1_000_000; either way the value counts as explicit and
            // estimation is skipped.
            bitrate = bps.coerceAtLeast(1_000_000)
            bitrateSet = true
        }

        /** 设置平滑强度 [0, 1]。0=无防抖，1=强防抖 */
        fun setSmoothness(value: Float) = apply {
            // Stored as a ratio and turned into a cutoff frequency by
            // StabilizerConfig.smoothnessToCutoff in build.
            smoothness = value.coerceIn(0f, 1f)
        }
        /**
         * Declared after its setter, but initialized to 0.3 together with the other properties
         * when the Builder is constructed.
         */
        private var smoothness = 0.3f

        /**
         * 输出分辨率缩放因子 [0.5, 1.0]。
         * 1.0 = 保持原始分辨率（默认），0.5 = 输出减半。
         * 仅在光流模式下生效。
         */
        fun setOutputScale(scale: Float) = apply {
            // build multiplies the final size by this factor and rounds each side down to an even
            // number, in optical-only mode only.
            opticalOutputScale = scale.coerceIn(0.5f, 1f)
        }

        /** 设置 FOV（水平视野角度） */
        fun setFovDegrees(fov: Float) = apply {
            fovDegrees = fov.coerceIn(20f, 160f)
        }

        /**
         * 设置最大校正角度（度）[0, 30]。
         * 默认 10°，更高值允许更大补偿范围。
         */
        fun setMaxCorrectionAngleDeg(deg: Float) = apply {
            maxCorrectionDeg = deg.coerceIn(0f, 30f)
        }

        /**
         * 启用 RS（滚动快门）校正。
         * 用于补偿 CMOS 传感器逐行曝光导致的倾斜畸变。
         */
        fun setRollingShutter(enabled: Boolean) = apply {
            rollingShutter = enabled
        }

        /**
         * 设置 RS 校正幅度 [0, 0.5]。
         * 默认 0.03（3%），更高值表示更强的倾斜补偿。
         */
        fun setRollingShutterAmount(ratio: Float) = apply {
            rollingShutterAmount = ratio.coerceIn(0f, 0.5f)
        }

        /**
         * 设置陀螺仪轴重映射。
         * 当手机坐标系与相机坐标系有轴旋转时使用。
         */
        fun setGyroAxisExchange(exchange: AxisExchange) = apply {
            // Left null, it becomes AxisExchange.IDENTITY in the config.
            gyroAxisExchange = exchange
        }

        /**
         * 启用自动缩放。
         */
        fun setAutoZoom(enabled: Boolean) = apply {
            autoZoom = enabled
        }

        /**
         * 设置手动缩放因子（最小 1.0）。
         * 1.0 = 无缩放，1.1 = 放大 10%。
         */
        fun setZoomFactor(factor: Float) = apply {
            // Values below 1 become 1, so this setter can never zoom out.
            zoomFactor = factor.coerceAtLeast(1f)
        }

        /**
         * 启用光流视觉辅助稳像。
         */
        fun setVisualStabilization(enabled: Boolean) = apply {
            enableVisualStab = enabled
        }

        /** 是否复制音轨 */
        fun setCopyAudio(copy: Boolean) = apply {
            copyAudio = copy
        }

        /** 输出视频编码格式 */
        fun setMimeType(mime: String) = apply {
            // The MIME string is not checked here and goes into the config as given.
            outputMimeType = mime
        }

        /**
         * 构建 VideoStabilizer 实例。
         * 必须先调用 [setLicenseKey] 传入有效授权，否则抛出 [LicenseException]。
         * 必须设置 [setVideo]；gyro 在非光流模式下必需，frame 可选。
         */
        fun build(context: Context): VideoStabilizer {
            // Checked before the license, so a missing video throws IllegalStateException ahead of
            // any LicenseException.
            val video = checkNotNull(inputVideo) { "setVideo() is required" }

            // ── License 授权校验 ──
            val key = licenseKey
            if (key.isNullOrBlank()) {
                throw LicenseException(
                    "License Key 未设置，请先调用 setLicenseKey() 并传入有效的授权 Key\n" +
                    "如需获取 License Key，请联系 SDK 提供方"
                )
            }
            // The key is validated against the calling app's package name.
            val packageName = context.packageName
            // Only a Valid result lets build continue; Expired and Invalid both throw
            // LicenseException.
            when (val result = LicenseValidator.validate(key, packageName)) {
                is LicenseResult.Valid -> {
                    Log.d(TAG, "License valid: pkg=${result.packageName} expiry=${result.expiryDate}")
                }
                is LicenseResult.Expired -> {
                    throw LicenseException("License 已过期（${result.expiryDate}），请联系 SDK 提供方续期")
                }
                is LicenseResult.Invalid -> {
                    throw LicenseException("License 验证失败：${result.reason}")
                }
            }

            // 光流模式下 gyro 非必需；IMU 模式下 gyro 必需
            val gyro = if (opticalOnly) {
                // Priority is in-memory samples, then the log file, then an empty list.
                gyroSamples ?: gyroFile?.let { GyroLogReader.readGyro(it) } ?: emptyList()
            } else {
                // Outside optical-only mode, missing gyro input makes error() throw
                // IllegalStateException.
                gyroSamples ?: run {
                    val file = gyroFile ?: error("setGyro(File) or setGyro(List) is required (or enable setOpticalOnly(true))")
                    GyroLogReader.readGyro(file)
                }
            }

            // Null when no frame table was set; the log below then prints "auto".
            val frames = frameFile?.let { GyroLogReader.readFrameTimesSeconds(it) }

            // ── 自动检测输出分辨率和码率 ──
            var outW = outputWidth
            var outH = outputHeight
            var outBitrate = bitrate
            // The bitrate is estimated below only when setBitrate was not called.
            val needsDetect = outW <= 0 || outH <= 0 || !bitrateSet
            // The file is opened only when a dimension or the bitrate still has to be found.
            if (needsDetect) {
                val extractor = MediaExtractor()
                try {
                    extractor.setDataSource(video)
                    // Only the first track whose MIME type starts with "video/" is read; the break
                    // skips the rest.
                    for (i in 0 until extractor.trackCount) {
                        val fmt = extractor.getTrackFormat(i)
                        val mime = fmt.getString(MediaFormat.KEY_MIME)
                        if (mime?.startsWith("video/") == true) {
                            // 自动检测分辨率（仅未显式设置时）
                            if (outW <= 0 || outH <= 0) {
                                // Only the axes left at 0 are taken from the source.
                                if (outW <= 0) outW = fmt.getInteger(MediaFormat.KEY_WIDTH)
                                if (outH <= 0) outH = fmt.getInteger(MediaFormat.KEY_HEIGHT)
                            }
                            // 自动检测码率（仅未显式设置时）
                            if (!bitrateSet) {
                                // A missing duration falls back to 0, which skips the estimate and
                                // keeps the default bitrate.
                                val duration = try { fmt.getLong(MediaFormat.KEY_DURATION) } catch (_: Exception) { 0L }
                                val fileSize = File(video).length()
                                if (duration > 0) {
                                    // Bytes times 8 over duration in microseconds gives bits per
                                    // second. For example, 50_000_000 bytes over 10_000_000 µs
                                    // gives 40_000_000, and the 1.1 margin gives 44_000_000, which
                                    // lies inside the 1 to 60 Mbps clamp.
                                    val estimated = (fileSize * 8_000_000L / duration).toInt()
                                    outBitrate = (estimated * 1.1).toInt().coerceIn(1_000_000, 60_000_000)
                                }
                            }
                            break
                        }
                    }
                } finally {
                    // Runs on every exit path, including when setDataSource throws.
                    extractor.release()
                }
            }
            // Reached with a 0 side when no video track was found and the size was not set
            // explicitly.
            if (outW <= 0 || outH <= 0) error("Could not detect video dimensions")

            // 光流模式：应用输出缩放
            if (opticalOnly && opticalOutputScale < 1.0f) {
                // Clearing the lowest bit rounds down to an even value. For example, 1000 × 0.501
                // gives 501, which becomes 500.
                outW = (outW * opticalOutputScale).toInt() and 1.inv()  // 偶数
                outH = (outH * opticalOutputScale).toInt() and 1.inv()  // 偶数
                Log.d(TAG, "Optical outputScale=$opticalOutputScale: output=${outW}x${outH}")
            }

            // frameRate is fixed at 30 here, and aspectRatio comes from the final, possibly
            // scaled, size.
            val config = StabilizerConfig(
                outputWidth = outW,
                outputHeight = outH,
                bitrate = outBitrate,
                frameRate = 30,
                outputMimeType = outputMimeType,
                copyAudio = copyAudio,
                aspectRatio = outW.toFloat() / outH,
                smoothnessCutoffHz = StabilizerConfig.smoothnessToCutoff(smoothness),
                fovDegrees = fovDegrees,
                autoZoom = autoZoom,
                zoomFactor = zoomFactor,
                maxCorrectionAngleDeg = maxCorrectionDeg,
                rollingShutter = rollingShutter,
                rollingShutterAmount = rollingShutterAmount,
                factoryGyroBias = gyroBias,
                estimateBias = gyroBias == null,
                gyroToFrameDelayUs = gyroToFrameDelayUs,
                gyroAxisExchange = gyroAxisExchange ?: AxisExchange.IDENTITY,
                enableVisualStabilization = enableVisualStab,
                opticalOnly = opticalOnly,
                opticalMaxTranslationPx = opticalMaxTranslationPx,
                opticalMaxRotationDeg = opticalMaxRotationDeg
            )

            // Bitrate is logged in whole Mbps by integer division, so 44_000_000 prints as 44.
            Log.d(TAG, "Built: video=$video optical=$opticalOnly gyro=${gyro.size} samples " +
                "frames=${frames?.size ?: "auto"} smoothness=$smoothness→${config.smoothnessCutoffHz}Hz " +
                "fov=${fovDegrees}° bias=${if (gyroBias != null) "factory" else "auto"} " +
                "rs=${rollingShutterAmount} delay=${gyroToFrameDelayUs}μs " +
                "autoZoom=$autoZoom zoom=$zoomFactor bitrate=${outBitrate/1_000_000}Mbps"
            )

            // The gyro list can be empty here only in optical-only mode.
            return VideoStabilizer(video, gyro, frames, config)
        }
    }
}
