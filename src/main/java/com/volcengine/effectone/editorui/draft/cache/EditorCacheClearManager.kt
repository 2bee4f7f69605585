/*
 * Cleans and measures editor cache directories while protecting the files that saved drafts still
 * reference. Draft records come from an EditorDefaultDraftHelper that is initialized at
 * construction. Each draft's data is restored into one shared NLEEditor to list its resource
 * files, and those paths form a whitelist. Cache directories come from an injected
 * ICachePathProvider, or from an empty provider when none was injected, so without injection
 * nothing is cleared and every size is zero.
 */
package com.volcengine.effectone.editorui.draft.cache

import android.content.Context
import com.bytedance.ies.nle.editor_jni.NLEEditor
import com.bytedance.ies.nle.editor_jni.NLEError
import com.bytedance.ies.nle.mediapublic.NLEMediaPublic
import com.volcengine.effectone.editorui.draft.helper.EditorDefaultDraftHelper
import com.volcengine.effectone.editorui.draft.model.EditorDraftItem
import java.io.File

/**
 * Editor集成 缓存清理
 *
 * 分析缓存中的文件:
 * 1.默认绑定草稿缓存文件目录作为白名单，不进行清理操作
 * 2.注入缓存目录，清理除白名单以外的文件和目录
 */
class EditorCacheClearManager(private val context: Context) {

    private var cachePathProvider: ICachePathProvider? = null

    /**
     * Runs before the draftHelper and nleEditor initializers below, because Kotlin runs init
     * blocks and property initializers in textual order.
     */
    init {
        // 加载MediaPublic
        NLEMediaPublic.loadLibrary()
    }

    private val emptyCachePathProvider: EmptyCachePathProvider = EmptyCachePathProvider()

    private val draftHelper: EditorDefaultDraftHelper = EditorDefaultDraftHelper(context).apply {
        // Must run here, because draftHelper's getters fail Preconditions.checkState with
        // IllegalStateException until onInitDraft has loaded the draft store.
        onInitDraft()
    }

    // 草稿文件缓存使用的NLE实例
    private val nleEditor: NLEEditor = NLEEditor()

    fun injectCachePathProvider(pathProvider: ICachePathProvider) {
        cachePathProvider = pathProvider
    }

    /**
     * 清理不在草稿箱中的缓存
     */
    fun clearCache() {
        // The whitelist is built before any deletion, so every draft's referenced files are known
        // before the cache directories are walked.
        val whiteList = getAllDraftFileList()
        getCachePathProvider().provideCachePathList().forEach { dirPath ->
            recursiveDelete(dirPath, whiteList)
        }
    }

    /**
     * 获取所有的草稿文件列表
     */
    fun getAllDraftFileList(): List<String> {
        return buildList {
            draftHelper.onGetDrafts().forEach {
                addAll(getDraftFileList(it))
            }
        }
    }

    /**
     * 获取所有草稿的文件大小之和
     */
    fun getAllDraftFileSize(): Long {
        return draftHelper.onGetDrafts().fold(0L) { acc, editorDraftItem ->
            acc + getDraftFileSize(editorDraftItem)
        }
    }

    /**
     * 获取缓存的总大小
     */
    fun getCacheSize(): Long {
        return getCachePathProvider().provideCachePathList().fold(0L) { acc, path ->
            acc + calculateFolderSize(path)
        }
    }

    /**
     * 快速统计文件夹大小（递归）
     */
    private fun calculateFolderSize(folderPath: String): Long {
        val folder = File(folderPath)
        var size = 0L

        if (folder.exists() && folder.isDirectory) {
            // If listFiles returns null for an unreadable directory, the elvis returns 0 for this
            // folder; forEach itself returns Unit, so the elvis fires only on that null.
            folder.listFiles()?.forEach { file ->
                size += if (file.isFile) {
                    file.length()
                } else if (file.isDirectory) {
                    calculateFolderSize(file.absolutePath) // 递归计算子文件夹
                } else {
                    0L // 其他情况不计算
                }
            } ?: return 0L
        }

        return size
    }

    private fun getFileSize(path: String): Long {
        val mFile = File(path)
        return if (mFile.exists() && mFile.isFile) {
            mFile.length()
        } else {
            0L
        }
    }

    /**
     * 递归删除文件以及文件夹
     */
    private fun recursiveDelete(rootPath: String, whiteList: List<String>) {
        val froot = File(rootPath)
        if (froot.exists() && froot.isDirectory) {
            val fileList = froot.listFiles()
            fileList?.forEach {
                val path = it.absolutePath
                // Matching is exact string equality against absolutePath. A whitelisted directory
                // is skipped whole; other directories are descended, and only their files are
                // deleted, never the directories themselves.
                if (!whiteList.contains(path)) {
                    if (it.isDirectory) {
                        recursiveDelete(path, whiteList)
                    } else {
                        it.delete()
                    }
                }
            }
        }
    }

    /**
     * 获取草稿中引用的文件列表
     */
    fun getDraftFileList(draftItem: EditorDraftItem): List<String> {
        return buildList {
            // Each restore replaces the shared editor's model, and a draft that fails to restore
            // contributes no paths.
            if (nleEditor.restore(draftItem.draftData) == NLEError.SUCCESS) {
                nleEditor.model.getAllResources().forEach {
                    add(it.getResourceFile())
                }
            }
        }
    }

    /**
     * 获取草稿箱文档中文件大小之和
     */
    fun getDraftFileSize(draftItem: EditorDraftItem): Long {
        return getDraftFileList(draftItem).run {
            var totalSize = 0L
            // Only referenced files lying under a cache directory are counted: with paths /c/a.mp4
            // and /x/b.png and cache dir /c, only the length of a.mp4 is added.
            getCachePathProvider().provideCachePathList().forEach { dirPath ->
                totalSize += fold(0L) { acc, path ->
                    acc + if (path.startsWith(dirPath)) {
                        getFileSize(path)
                    } else {
                        0L
                    }
                }
            }
            totalSize
        }
    }

    private fun getCachePathProvider(): ICachePathProvider {
        return cachePathProvider?: emptyCachePathProvider
    }
}
