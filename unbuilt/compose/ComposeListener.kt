package compose

import android.os.Handler
import android.util.Log
import app.dispatch4.SequenceGroup
import app.dispatch4.VideoComposeHandler
import app.dispatch4.p1_2
import runs.ComposeRun
import java.io.File

/**
 * The transformer's listener for one compose: when it completes, the temporary file becomes the
 * output and the call answers with its path; an error answers FAILED. A run already finished
 * (cancelled or aborted) is left as it is.
 */
class ComposeListener(
    private val tmpFile: File,
    private val owner: VideoComposeHandler,
    private val run: ComposeRun,
    private val outFile: File,
    private val outPath: String
) : p1_2.Listener {
    override fun onCompleted(composition: SequenceGroup) {
        if (run.finished) return
        outFile.delete()
        if (!tmpFile.renameTo(outFile)) {
            owner.abortCompose(run, "FAILED", "cannot move output to $outPath")
            return
        }
        run.finished = true
        (owner.handler as Handler).removeCallbacks(run.ticker)
        owner.activeRun = null
        run.result.success(outPath)
    }

    override fun onError(composition: SequenceGroup, error: Exception) {
        Log.w("VideoCompose", "[compose] failed", error)
        owner.abortCompose(run, "FAILED", error.message)
    }
}
