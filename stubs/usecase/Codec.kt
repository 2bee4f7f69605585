// Stand-in for a CameraX use case (CameraX is not served): its configuration's stream use case.
package usecase

class Codec(@JvmField val config: CodecConfig)

class CodecConfig(private val streamUseCase: Long) {
    fun streamUseCase(): Long = streamUseCase
}
