// Stand-in for CameraX's groupable features (CameraX is not served): each with the kinds of use case it needs one of.
package options

import features.UseCaseType

enum class CameraFeature(val needsOneOf: Set<UseCaseType>) {
    HDR_HLG10(setOf(UseCaseType.PREVIEW, UseCaseType.VIDEO_CAPTURE)),
    FPS_60(setOf(UseCaseType.PREVIEW, UseCaseType.VIDEO_CAPTURE)),
    PREVIEW_STABILIZATION(setOf(UseCaseType.PREVIEW)),
    IMAGE_ULTRA_HDR(setOf(UseCaseType.IMAGE_CAPTURE)),
}
