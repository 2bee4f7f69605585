// Stand-in for a CameraX recording output (CameraX is not served): the use case it records through, if any.
package recorder

import usecase.UseCase

class RecorderSession(@JvmField var useCase: UseCase?)
