// Stand-in for the template SDK's NLE template source (its native template loader is not rebuilt). It reads a
// template the way the SDK is handed one: an unzipped folder (WORKSPACE) or a zip (PATH, unzipped into the template
// cache) holding template.json, an NLE model in the NLE stand-in's JSON form. Other sources (URL, JSON) fail.
package com.bytedance.ies.talnenor.cut_android

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bytedance.ies.cutsame.resourcefetcher.EffectResourceFetcher
import com.bytedance.ies.nle.editor_jni.NLETemplateModel
import com.ss.android.ugc.cut_ui.CutSource
import com.ss.android.ugc.cut_ui.CutSourceType
import jnistub.NativeHeap
import java.io.File
import java.util.concurrent.CopyOnWriteArraySet
import java.util.zip.ZipInputStream

interface NLEPrepareListener {
    fun onError(errorCode: Int, errorMsg: String?)

    fun onSuccess(templateModel: NLETemplateModel?)

    fun onPreSuccess(templateModel: NLETemplateModel?)

    fun onProgress(percent: Float, message: String?)
}

class NLETemplateSource(
    private val context: Context,
    val source: CutSource,
    md5: String?,
    enableEffectPathCache: Boolean
) {
    var effectResourceFetcher: EffectResourceFetcher? = null

    private val listeners = CopyOnWriteArraySet<NLEPrepareListener>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var generation = 0L

    fun addNLEPrepareListener(listener: NLEPrepareListener) {
        listeners.add(listener)
    }

    fun removePrepareListener(listener: NLEPrepareListener) {
        listeners.remove(listener)
    }

    /** Loads on the main looper; a releaseObject before then drops the load. */
    fun prepareAsync() {
        val token = generation
        mainHandler.post { a(this, token) }
    }

    fun releaseObject() {
        generation++
        listeners.clear()
    }

    private fun load(): NLETemplateModel {
        val dir = when (source.type) {
            CutSourceType.WORKSPACE -> File(source.value)
            CutSourceType.PATH -> unzip(File(source.value))
            else -> throw IllegalArgumentException("unsupported template source $source")
        }
        val json = File(dir, TEMPLATE_FILE).readText()
        return NLETemplateModel(NativeHeap.fromJson(json), true)
    }

    private fun unzip(zip: File): File {
        val out = File(TemplateFilesManager.getBaseDir(context, TemplateFilesManager.Directory.TEMPLATE_CACHE),
            TemplateFilesManager.digestStringSafe(zip.absolutePath))
        val root = out.canonicalPath + File.separator
        ZipInputStream(zip.inputStream().buffered()).use { zipIn ->
            generateSequence { zipIn.nextEntry }.forEach { entry ->
                val file = File(out, entry.name)
                require(file.canonicalPath.startsWith(root)) { "entry outside the template: ${entry.name}" }
                if (entry.isDirectory) file.mkdirs() else {
                    file.parentFile?.mkdirs()
                    file.outputStream().use { zipIn.copyTo(it) }
                }
            }
        }
        return out
    }

    companion object {
        const val TEMPLATE_FILE = "template.json"
        const val ERROR_PREPARE = -1

        /** The posted load of prepareAsync: runs unless the source was released since (token is the generation). */
        @JvmStatic
        fun a(source: NLETemplateSource, token: Long) {
            if (token != source.generation) return
            val model = try {
                source.load()
            } catch (e: Exception) {
                source.listeners.forEach { it.onError(ERROR_PREPARE, e.message ?: e.toString()) }
                return
            }
            source.listeners.forEach { it.onProgress(1f, "loaded") }
            source.listeners.forEach { it.onPreSuccess(model) }
            source.listeners.forEach { it.onSuccess(model) }
        }
    }
}
