/*
 * Keeps the draft index as an in-memory map from uuid to EditorDraftItem, mirrored as Gson JSON to
 * draft_store.txt in the draft directory. onInitDraft must run first: it creates the store file,
 * loads it, and sets the flag that every other member checks, except onLoadDrafts and
 * tryDeleteCache. Deletes, and saves marked savedToLocal, rewrite the whole file through onFlush.
 */
package com.volcengine.effectone.editorui.draft.helper

import android.content.Context
import android.os.Build
import com.google.common.base.Preconditions
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.volcengine.effectone.editorui.draft.model.EditorDraftItem
import com.volcengine.effectone.singleton.AppSingleton
import com.volcengine.effectone.utils.FileUtil
import com.volcengine.effectone.utils.PathUtil
import java.io.File
import java.lang.reflect.Type
import java.nio.file.StandardOpenOption

/**
 * 草稿帮助类：默认的草稿工具类
 */
class EditorDefaultDraftHelper @JvmOverloads constructor(
    val context: Context = AppSingleton.getInstance(),
    draftDir: File? = null
) : IDraftHelper {
    // 未指定目录时使用外部存储下的 draft 目录
    private val dir = draftDir ?: PathUtil.externalDir("draft")

    /**
     * Keyed by draft uuid, as onSaveDraft stores it; onInitDraft replaces the whole map.
     */
    private var draftCaches: HashMap<String, EditorDraftItem> = hashMapOf()

    private val draftFile: File by lazy { File(dir, "draft_store.txt") }

    private var hasInitialized = false

    private val gson: Gson = GsonBuilder().create()

    private val toGson = GsonBuilder().create()

    private fun checkInitState(){
        Preconditions.checkState(hasInitialized, "draft has not been initialized")
    }

    /**
     * The anonymous TypeToken subclass keeps the full generic type, so Gson can deserialize the
     * map's values as EditorDraftItem.
     */
    private inline fun <reified T> genericType(): Type {
        return object : TypeToken<T>() {}.getType()
    }

    /**
     * Synchronized on this helper, so only one thread at a time writes the store file through this
     * path.
     */
    @Synchronized
    private fun writeDraftData(data: ByteArray){
        checkInitState()
        FileUtil.createOrExistsFile(draftFile)
        com.volcengine.easyeditor.utils.FileUtil.writeToFile(data, draftFile)
    }

    override fun onDeleteDraft(draftID: String) {
        checkInitState()
        // 删除文件夹
        runCatching {
            val item = draftCaches[draftID]
            if (item != null) {
                val dir = PathUtil.draftFilesDir(item.uuid, null)
                dir.deleteRecursively()
            }
        }
        // 删除草稿项信息
        draftCaches.remove(draftID)

        // 保存
        onFlush()
    }

    override fun onFlush() {
        checkInitState()
        // 保存下数据到File文件
        val json = toGson.toJson(draftCaches) ?: return
        val stream = json.toByteArray(Charsets.UTF_8)
        // TRUNCATE_EXISTING without CREATE needs the store file to exist already, as onInitDraft
        // ensures; older API levels go through writeDraftData, which creates the file if it is
        // missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            java.nio.file.Files.write(draftFile.toPath(), stream,
                StandardOpenOption.TRUNCATE_EXISTING)
        } else {
            writeDraftData(stream)
        }
    }

    override fun onGetDraftById(draftID: String?): EditorDraftItem? {
        checkInitState()
        return draftCaches[draftID]
    }

    override fun onGetDrafts(): ArrayList<EditorDraftItem> {
        checkInitState()
        // Newest updateTime comes first, and a fresh ArrayList is returned so callers cannot alter
        // the cache through it.
        val items = draftCaches.values.sortedByDescending { it.updateTime }
        return ArrayList(items)
    }

    override fun onInitDraft() {
        // 加载所有草稿项数据
        FileUtil.createOrExistsFile(draftFile)
        draftCaches = onLoadDrafts()
        // Set only after loading succeeds, so a read that throws leaves the helper uninitialized.
        hasInitialized = true
    }

    override fun onLoadDrafts(): HashMap<String, EditorDraftItem> {
        val jsonStr = draftFile.readText()
        // A blank file, unparsable JSON or a null parse result all yield an empty map rather than
        // an error.
        return if(jsonStr.isBlank()) {
            hashMapOf()
        }else {
            runCatching {
                gson.fromJson<HashMap<String, EditorDraftItem>>(jsonStr, genericType<HashMap<String, EditorDraftItem>?>()) as? HashMap<String, EditorDraftItem>
            }.getOrNull()  ?: hashMapOf()
        }
    }

    override fun onSaveDraft(draft: EditorDraftItem) {
        checkInitState()
        FileUtil.createOrExistsFile(draftFile)
        draftCaches[draft.uuid] = draft
        // Drafts not marked savedToLocal stay in memory only, until some later flush writes the
        // whole map.
        if(draft.savedToLocal) {
            onFlush()
        }
    }

    override fun tryDeleteCache() {
        runCatching {
            // A null listing makes !! throw, which runCatching absorbs, so nothing is deleted;
            // otherwise only directories are removed, which leaves draft_store.txt in place.
            val files = dir.listFiles()!!
            // 筛选出符合条件的文件夹（排除当前draftFile）
            val folders = files.filter { file ->
                file.exists() && file.isDirectory
            }

            // 删除这些文件夹及其内容
            folders.forEach { file ->
                file.deleteRecursively()
            }
        }
    }

}
