// Stand-ins for CameraX's feature groups (CameraX is not served): a resolved group of features, and the kinds of use
// case a feature can depend on.
package features

import cameraconfig.CaptureType
import config.OutputConfig
import options.CameraFeature
import usecase.UseCase

/** The features a session runs with. */
data class FeatureSet(val features: Set<CameraFeature>)

enum class UseCaseType {
    PREVIEW, IMAGE_CAPTURE, VIDEO_CAPTURE, UNDEFINED;

    companion object
}

/** A use case's kind, from the capture type its config holds. */
fun UseCaseType.Companion.fromUseCase(useCase: UseCase): UseCaseType =
    when (useCase.currentConfig.retrieve(OutputConfig.CAPTURE_TYPE, null)) {
        CaptureType.PREVIEW -> UseCaseType.PREVIEW
        CaptureType.IMAGE_CAPTURE -> UseCaseType.IMAGE_CAPTURE
        CaptureType.VIDEO_CAPTURE -> UseCaseType.VIDEO_CAPTURE
        else -> UseCaseType.UNDEFINED
    }
