// Stand-in for CameraX's session config (CameraX is not served): its use cases, and the features it must and would
// like to run with (the preferred ones by priority).
package session

import options.CameraFeature
import usecase.UseCase

data class SessionSetup(
    val useCases: List<UseCase>,
    val requiredFeatures: Set<CameraFeature>,
    val preferredFeatures: List<CameraFeature>,
)
