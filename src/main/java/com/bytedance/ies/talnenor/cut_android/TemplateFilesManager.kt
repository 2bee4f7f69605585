package com.bytedance.ies.talnenor.cut_android

import android.content.Context
import java.io.File
import java.security.MessageDigest

/**
 * Where the template SDK keeps its files: one base folder in the app's files dir, one sub folder per [Directory].
 */
object TemplateFilesManager {
    private const val BASE_DIR = "talnenor"

    enum class Directory(val dirName: String) {
        TEMPLATE_CACHE("template_cache"),
        EFFECT_MANAGER("effect_manager"),
        GAME_PLAY("game_play"),
        VEEDITOR("veeditor")
    }

    fun getBaseDir(context: Context): String = File(context.filesDir, BASE_DIR).apply { mkdirs() }.absolutePath

    fun getBaseDir(context: Context, directory: Directory): String =
        File(getBaseDir(context), directory.dirName).apply { mkdirs() }.absolutePath

    /** The MD5 of value as 32 hex digits: a folder name for any source string. */
    fun digestStringSafe(value: String): String =
        MessageDigest.getInstance("MD5").digest(value.toByteArray()).joinToString("") { "%02x".format(it) }
}
