// Stand-ins for media3 Transformer (an encoding engine) under the names R8 left in this package:
// the builder (n1_2: b the video MIME type), the transformer (p1_2: k checks the thread, i its listeners, i(...)
// starts, c cancels, query tells the progress), the output effects (g0_2) and the pieces of a muxer track (q1_2), a sample exporter provider
// (f1_2) and a work-scheduler provider (l1_2). The transformer does not transcode: it writes the sources of the
// composition's items one after another into the output file on its looper, keeping a percent progress, and then
// tells its listeners (ProcessCallback).
package app.dispatch4

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import metrics.ProgressSample

class n1_2(context: Context) {
    @JvmField var b: String? = null
    private val looper: Looper = context.mainLooper

    fun a() = p1_2(b, looper)
}

class p1_2(@JvmField val videoMimeType: String?, looper: Looper) : ProgressProbe {
    class Listeners {
        private val listeners = CopyOnWriteArrayList<ProcessCallback>()

        fun a(listener: ProcessCallback) {
            listeners.add(listener)
        }

        fun forEach(action: (ProcessCallback) -> Unit) = listeners.forEach(action)
    }

    @JvmField val i = Listeners()
    private val handler = Handler(looper)
    private var running = false
    @Volatile private var percent = 0

    fun k() {
        check(Looper.myLooper() == handler.looper) { "Transformer is accessed on the wrong thread." }
    }

    fun i(composition: SequenceGroup, path: String) {
        running = true
        percent = 0
        handler.post { write(composition, path) }
    }

    fun c() {
        running = false
    }

    /** 2 with the percent written while an export runs, 0 otherwise. */
    override fun query(sample: ProgressSample): Int {
        if (!running) return 0
        sample.value = percent
        return 2
    }

    private fun write(composition: SequenceGroup, path: String) {
        if (!running) return
        val sources = composition.sequences.flatMap { (it as ItemSequence).items }
            .mapNotNull { (it as SequenceItem).mediaItem.uri?.path }.map(::File)
        try {
            val total = sources.sumOf { it.length() }.coerceAtLeast(1)
            var written = 0L
            File(path).outputStream().use { out ->
                for (source in sources) {
                    source.inputStream().use { written += it.copyTo(out) }
                    percent = (written * 100 / total).toInt()
                }
            }
        } catch (e: IOException) {
            running = false
            i.forEach { it.onFailure(composition, ProcessResult(), ProcessException(e.message, e)) }
            return
        }
        running = false
        i.forEach { it.onSuccess(composition, ProcessResult()) }
    }
}

/** The effects on the whole output: audio processors and video effects. */
class g0_2(@JvmField val audioProcessors: List<*>, @JvmField val videoEffects: List<*>)

/** A muxer track: its samples (a) and the count it expects (b, -1 while unknown). */
class q1_2 {
    @JvmField val a = ArrayList<Any?>()
    @JvmField var b = -1
}

class f1_2

class l1_2 : inject.Provider {
    override fun get(): Any = this
}
