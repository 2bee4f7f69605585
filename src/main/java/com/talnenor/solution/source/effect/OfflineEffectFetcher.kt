/*
 * Resolves local file paths for effect items from a template already unpacked on disk. The
 * template directory is fixed at construction from the CutSource. onFetch checks that directory,
 * then reads each item's JSON descriptor into an Effect. It points the item's path at the raw
 * resource or at an unzipped copy in the shared effect cache. The first error reports a code
 * through the callback and ends the fetch; otherwise the same list, with paths filled in, goes to
 * notifySuccess.
 */
package com.talnenor.solution.source.effect

import android.content.Context

import com.bytedance.ies.talnenor.cut_android.TemplateFilesManager
import com.bytedance.ies.cutsame.resourcefetcher.EffectResourceFetcher
import com.bytedance.ies.talnenor.util.FileUtils
import com.bytedance.ies.talnenor.util.UnzipException
import com.talnenor.solution.utils.GsonUtils
import com.ss.android.ugc.cut_log.LogUtil
import com.ss.android.ugc.cut_ui.CutSource
import com.ss.android.ugc.cut_ui.CutSourceType

import java.io.File

class OfflineEffectFetcher(
    val context: Context,
    cutSource: CutSource
) : EffectResourceFetcher() {

    companion object {
        private const val TAG = "OfferLineEffectFetcher"
        private const val EFFECT_RES_FOLDER = "/effectresource/"
        private const val EFFECT_INFO_FOLDER = "/effect/"
        private const val EFFECT_JSON_SUFFIX = ".json"

        const val ERROR_CODE_FILE_NOT_FOUND = -1
        const val ERROR_CODE_JSON_IS_INVALID = -2
        const val ERROR_CODE_JSON_DATA_ERROR = -3
        const val ERROR_CODE_UNZIP_ERROR = -4
    }

    // 云端特效存储路径
    private val effectCachePath = TemplateFilesManager.getBaseDir(
        context,
        TemplateFilesManager.Directory.EFFECT_MANAGER
    )

    // 模板解压地址
    private val unzipPath = when (cutSource.type) {
        CutSourceType.WORKSPACE -> cutSource.value
        // The source value is turned into a digest-named folder under the template cache, so the
        // same value always maps to the same folder.
        CutSourceType.PATH -> {
            TemplateFilesManager.getBaseDir(
                context,
                TemplateFilesManager.Directory.TEMPLATE_CACHE
            ) + "/" + TemplateFilesManager.digestStringSafe(cutSource.value)
        }
        else -> ""
    }

    /**
     * Both paths are made canonical, resolving ".." and symbolic links, so a path that escapes
     * baseDir gives false. Path.startsWith compares whole name elements, so "/c/ab" is not inside
     * "/c/a".
     */
    private fun isInsideDir(baseDir: String, path: String): Boolean {
        val base = File(baseDir).canonicalFile.toPath()
        val target = File(path).canonicalFile.toPath()
        return target.startsWith(base)
    }

    /**
     * Keeps the text after the last '/', e.g. "a/b/c.zip" gives "c.zip"; with no slash lastIndexOf
     * is -1 and the whole url is kept.
     */
    private fun buildPath(url: String): String {
        return url.lastIndexOf("/").apply {
            LogUtil.d(TAG, "lastIndex: $this")
        }.let { url.substring(it + 1) }
    }

    init {
        LogUtil.i(TAG, "cutSource:$cutSource")
    }

    override fun onFetch(itemList: List<EffectItem>, callback: Callback) {
        LogUtil.i(TAG, "itemList: ${itemList.joinToString(prefix = "[", postfix = "]")}")
        // 1. 检查模板文件是否存在
        val exist = File(unzipPath).isDirectory
        LogUtil.i(TAG, "unzip：$unzipPath isDir: $exist")
        if (!exist) {
            callback.notifyError(ERROR_CODE_FILE_NOT_FOUND, "unzipPath:$unzipPath is not dir!")
            return
        }
        // 2. 补全 path
        for (item in itemList) {
            // 跳过公共特效
            if ("6776502040345448973" == item.id) {
                LogUtil.i(TAG, "it is public resource: $item")
                continue
            }

            // For example, unzipPath "/t", type "filter" and id "42" give
            // "/t/effect/filter/42.json".
            val json = "$unzipPath$EFFECT_INFO_FOLDER${item.type}/${item.id}$EFFECT_JSON_SUFFIX"
            val isExist = FileUtils.isFileExist(context, json)
            LogUtil.i(TAG, "json：$json isExist: $isExist")
            // 2.1 解析 effect.json 文件
            if (!isExist) {
                LogUtil.w(TAG, "onFetch error: $json is not exist!")
                // A missing descriptor only skips this item and leaves its path unchanged, while
                // the errors below abort the whole fetch.
                continue
            }

            val effectString = FileUtils.readFromFile(json)
            if (effectString.isNullOrBlank()) {
                LogUtil.e(TAG, "onFetch error: invalid json:$effectString")
                callback.notifyError(ERROR_CODE_JSON_IS_INVALID, "json:$effectString")
                return
            }

            val effect = GsonUtils.gson.fromJson(effectString, Effect::class.java)
            LogUtil.i(TAG, "effect: $effect")
            // Only the first URL is used, and only its file name, to find the resource under
            // effectresource/.
            val url = effect.url_list?.firstOrNull()
            if (url.isNullOrBlank()) {
                callback.notifyError(ERROR_CODE_JSON_DATA_ERROR, "url is invalid!")
                return
            }

            val effectPath = "$unzipPath$EFFECT_RES_FOLDER${buildPath(url)}"
            LogUtil.d(TAG, "effectPath: $effectPath")
            LogUtil.d(TAG, "needUnizp: ${effect.need_unzip}")
            // 2.3 解压特效资源到指定文件夹
            if (effect.need_unzip) {
                val disPath = "$effectCachePath/${effect.uri}"
                LogUtil.d(TAG, "disPath: $disPath")
                val tempPath = "${disPath}_tmp"
                // The uri comes from the JSON, so both target paths are checked to stay inside the
                // cache before anything is written.
                if (!isInsideDir(effectCachePath, disPath) || !isInsideDir(effectCachePath, tempPath)) {
                    callback.notifyError(ERROR_CODE_JSON_DATA_ERROR, "uri is invalid!")
                    return
                }
                // An existing folder is reused, so each uri is extracted once and then shared by
                // later fetches.
                if (!FileUtils.isFileExist(context, disPath)) {
                    try {
                        // The archive is extracted to a temporary folder and then renamed, so
                        // disPath, whose existence marks the effect as cached, appears only after
                        // extraction has finished.
                        FileUtils.unZip(effectPath, tempPath)
                    } catch (e: UnzipException) {
                        callback.notifyError(ERROR_CODE_UNZIP_ERROR, "unzip error:${e.message}")
                        return
                    }
                    // 临时文件夹重命名
                    val temFile = File(tempPath)
                    temFile.renameTo(File(disPath))
                    // 删除临时文件夹
                    FileUtils.removeDirectory(temFile)
                }
                item.path = disPath
            } else {
                item.path = effectPath
            }
        }
        LogUtil.i(TAG, "final effect list: ${itemList.joinToString(prefix = "[", postfix = "]")}")
        // The items were changed in place, so the caller gets back its own list.
        callback.notifySuccess(itemList)
    }
}
