// Stand-ins for media3 Transformer's export pieces (under the code's own names): what is exported (a composition, see
// SequenceGroup), the export result, the export failure, and the progress query the transformer answers (2: the
// progress is available, in the sample).
package app.dispatch4

import metrics.ProgressSample

interface ProcessInput

class ProcessResult

class ProcessException(message: String?, cause: Throwable?) : Exception(message, cause)

interface ProgressProbe {
    fun query(sample: ProgressSample): Int
}
