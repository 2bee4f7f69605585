// Stand-in for CameraX's default feature group resolver (CameraX is not served): the required features with as many
// of the preferred ones, by priority, as the camera runs together with the session's use cases.
package support

import features.FeatureSet
import features.UseCaseType
import features.fromUseCase
import options.CameraFeature
import resolution.FeatureResolution
import resolution.MissingDependency
import resolution.Supported
import resolution.Unsupported
import session.SessionSetup
import surface.CameraDescriptor
import usecase.UseCase

/** [mask] is the Kotlin constructor's defaults mask (the arguments left out); nothing else is passed. */
class FeatureResolver(private val camera: CameraDescriptor, @Suppress("UNUSED_PARAMETER") mask: Int) {

    /** Preferred features from [index] on are tried with, then without, each one; [chosen] are those kept so far. */
    fun resolve(config: SessionSetup, preferred: List<*>, index: Int, chosen: List<*>): FeatureResolution {
        if (index == preferred.size) {
            val features = config.requiredFeatures + chosen.map { it as CameraFeature }
            return if (camera.isSupported(config.useCases, features)) Supported(FeatureSet(features)) else Unsupported
        }
        val with = resolve(config, preferred, index + 1, chosen + preferred[index])
        return if (with is Supported) with else resolve(config, preferred, index + 1, chosen)
    }

    companion object {
        @JvmStatic
        fun findMissingDependency(feature: CameraFeature, useCases: List<*>): MissingDependency? =
            if (useCases.any { UseCaseType.fromUseCase(it as UseCase) in feature.needsOneOf }) null
            else MissingDependency(feature.needsOneOf, feature)
    }
}
