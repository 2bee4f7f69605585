// Stand-ins for CameraX's feature group resolution results (CameraX is not served).
package resolution

import features.FeatureSet

sealed class FeatureResolution

class Supported(val featureGroup: FeatureSet) : FeatureResolution()

object Unsupported : FeatureResolution()

class UseCaseNotSupported(val useCase: Any?) : FeatureResolution()

/** [dependent] needs one of the use case kinds in [required], and the session has none. */
class MissingDependency(val required: Any?, val dependent: Any?) : FeatureResolution()
