package camera

import android.os.Build
import cameraconfig.CaptureType
import cameraconfig.ImplementationConfig
import cameraconfig.MutableOptionsBundle
import cameraconfig.Option
import cameraconfig.OptionsBundle
import cameraconfig.UseCaseConfig
import cameracore.ImageCaptureOptions

/**
 * Utility object for stream use-case related operations
 */
object StreamUseCaseCompat {
    /**
     * The Config option for stream use case.
     * Value type is Long.
     */
    val streamUseCaseOption: Option =
        Option("camera2.streamSpec.streamUseCase", Long::class.javaPrimitiveType, null)

    /**
     * Stream use cases mapped to the capture types that each of them supports.
     * Filled only when API >= 33, empty otherwise.
     */
    val supportedCombinations: Map<Long, Set<CaptureType>> = buildMap {
        // Before API 33 both maps stay empty, so every lookup misses and no combination is
        // supported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // In this map one listed type is enough: the target only has to be a member of the
            // set.
            this[4L] = // STREAM_USE_CASE_PREVIEW_VIDEO_STILL
                setOf(CaptureType.PREVIEW, CaptureType.METERING_REPEATING, CaptureType.IMAGE_ANALYSIS)
            this[1L] = // STREAM_USE_CASE_PREVIEW
                setOf(CaptureType.PREVIEW, CaptureType.METERING_REPEATING, CaptureType.IMAGE_ANALYSIS)
            this[2L] = // STREAM_USE_CASE_STILL_CAPTURE
                setOf(CaptureType.IMAGE_CAPTURE)
            this[3L] = // STREAM_USE_CASE_VIDEO_RECORD
                setOf(CaptureType.VIDEO_CAPTURE)
        }
    }

    /**
     * Stream use cases mapped to the exact set of capture types a stream sharing use case
     * has to contain for them.
     * Filled only when API >= 33, empty otherwise.
     */
    val streamSharingCombinations: Map<Long, Set<CaptureType>> = buildMap {
        // Each set here is the full membership a stream sharing use case must have, not a list of
        // alternatives.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this[4L] = // STREAM_USE_CASE_PREVIEW_VIDEO_STILL
                setOf(CaptureType.PREVIEW, CaptureType.IMAGE_CAPTURE,
                    CaptureType.VIDEO_CAPTURE)
            this[3L] = // STREAM_USE_CASE_VIDEO_RECORD
                setOf(CaptureType.PREVIEW, CaptureType.VIDEO_CAPTURE)
        }
    }

    /**
     * Copies the configuration with the stream use case option set to the given value
     * @param config The original configuration
     * @param value The stream use case value to apply
     * @return The modified configuration, or null if no changes needed
     */
    fun withStreamUseCase(config: OptionsBundle, value: Long?): ImplementationConfig? {
        // return null if no change needed.
        if (config.containsOption(streamUseCaseOption) &&
            config.retrieveOption(streamUseCaseOption) == value) return null

        // Reached when the option is missing or holds another value; the value is inserted even
        // when it is null.
        val mutableConfig = MutableOptionsBundle.from(config)
        mutableConfig.insertOption(streamUseCaseOption, value)
        return ImplementationConfig(mutableConfig)
    }

    /**
     * Checks if the given use case combination is supported
     * @param targetStreamSpecUseCase The target stream spec use case
     * @param streamUseCase The stream use case
     * @param useCases The list of use cases
     * @return Whether the combination is supported
     */
    fun isSupportedCombination(targetStreamSpecUseCase: CaptureType, streamUseCase: Long,
                               useCases: List<CaptureType?>): Boolean {
        // Mirrors the empty maps: below API 33 every combination is rejected.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (targetStreamSpecUseCase == CaptureType.STREAM_SHARING) {
                if (!streamSharingCombinations.containsKey(streamUseCase)) {
                    return false
                }
                val expectedCombination: Set<CaptureType> =
                    streamSharingCombinations[streamUseCase]!!
                // Equal size plus every entry contained: with distinct entries, useCases must hold
                // exactly the expected set. For example, [VIDEO_CAPTURE, PREVIEW] passes for key
                // 3, while [PREVIEW] fails on size.
                if (useCases.size != expectedCombination.size) {
                    return false
                }
                for (useCase in useCases) {
                    // A null entry is never in the set, so it fails here.
                    if (!expectedCombination.contains(useCase)) {
                        return false
                    }
                }
            } else {
                // Other targets only need membership. For example, IMAGE_CAPTURE passes with key 2
                // and fails with key 1.
                if (!supportedCombinations.containsKey(streamUseCase)) {
                    return false
                }
                val expectedCombination: Set<CaptureType> = supportedCombinations[streamUseCase]!!
                if (!expectedCombination.contains(targetStreamSpecUseCase)) {
                    return false
                }
            }
        } else {
            return false
        }
        return true
    }

    /**
     * Checks whether the target use case is image capture with the image capture mode option
     * set to 2, unless the disable option of the configuration is set
     * @param config The configuration
     * @param targetUseCase The target use case
     * @return Whether image capture mode should be used
     */
    fun shouldUseImageCaptureMode(config: OptionsBundle, targetUseCase: CaptureType): Boolean {
        // A missing disable option counts as false.
        val isZslConfig = config.retrieveOption(UseCaseConfig.OPTION_ZSL_DISABLED, false) as Boolean
        // When the disable option is true, the mode option is never read and the result is false.
        if (!isZslConfig && config.containsOption(ImageCaptureOptions.MODE_OPTION)) {
            // Only mode value 2 together with an IMAGE_CAPTURE target yields true.
            val streamUseCase: Int = config.retrieveOption(ImageCaptureOptions.MODE_OPTION) as Int
            if (targetUseCase == CaptureType.IMAGE_CAPTURE &&
                streamUseCase == 2
            ) {
                return true
            }
        }
        return false
    }
}
