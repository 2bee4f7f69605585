package runs

import app.dispatch4.p1_2
import io.flutter.plugin.common.MethodChannel
import java.io.File

/**
 * The one compose in progress: its transformer, the call's result (answered once, when [finished]
 * is set), the output and temporary files and the progress ticker.
 */
class ComposeRun(
    @JvmField val transformer: p1_2,
    @JvmField val result: MethodChannel.Result,
    @JvmField val outFile: File,
    @JvmField val tmpFile: File,
    @JvmField val ticker: Runnable
) {
    @JvmField
    var cancelled = false
    @JvmField
    var finished = false
}
