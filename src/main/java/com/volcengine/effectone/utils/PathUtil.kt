/*
 * Builds the app's working folders under a private root in the internal files dir and a root in
 * the external files dir, both named by path, with cache, resource, license, draft and recorder
 * folders below them. Every getter except getRecorderPath creates its folder if it is missing
 * before returning it, so callers can write into the result directly. recorderPath is resolved
 * when the object first initializes, which already needs AppSingleton.instance.
 */
package com.volcengine.effectone.utils

import com.volcengine.effectone.singleton.AppSingleton
import java.io.File

object PathUtil {

    const val path = "effectone"

    const val assetsResourcePath = "EffectResource"

    private const val resourcePath = "resource"

    const val assetsLicensePath = "License"

    private const val licensePath = "license"

    private const val cachePath = "cache"

    /**
     * setRecorderPath later replaces this without creating the folder.
     */
    private var recorderPath: File = internalCache("recorder")

    private fun internalRootPath(): File {
        // 内部存储："/data/data/包名/files/effectone"  应用级内部存储，用户无法访问，卸载会删除
        val currentRoot = File(AppSingleton.instance.filesDir, path)
        if (!currentRoot.exists()) {
            currentRoot.mkdir()
        }
        return currentRoot
    }

    /**
     * 外部存储："/Android/data/包名/files/effectone/subDir"
     * 应用级外部存储区，用户可以访问。存储在subDir指定的文件夹下，卸载会删除
     */
    fun externalDir(subDir: String): File {
        val currentPath = File(externalRootPath(), subDir)
        if (!currentPath.exists()) {
            currentPath.mkdirs()
        }
        return currentPath
    }

    fun externalRootPath(): File {
        // 外部存储："/Android/data/包名/files/effectone"  应用级外部存储区，用户可以访问，卸载会删除
        val currentRootPath =
            AppSingleton.instance.getExternalFilesDir(path)!!
        if (!currentRootPath.exists()) {
            currentRootPath.mkdir()
        }
        return currentRootPath
    }

    fun getRecorderPath(): File {
        return recorderPath
    }

    fun getResourceFile(id: String, type: String): File {
        // Builds <resource root>/<type>/<id> with mkdirs, since the type folder may not exist yet.
        val path = EOUtils.pathUtil.internalResource().path + "/${type}/" + id
        return File(path).apply {
            if (!this.exists()) {
                this.mkdirs()
            }
        }
    }

    fun internalCache(subPath: String): File {
        return File(
            internalCache(),
            subPath
        ).apply {
            if (!this.exists()) {
                // mkdir creates only the last level; it works because internalCache() has already
                // made the parent, so subPath is expected to be a single name.
                this.mkdir()
            }
        }
    }

    fun internalLicense(): File {
        return File(
            internalRootPath(),
            licensePath
        ).apply {
            if (!this.exists()) {
                this.mkdir()
            }
        }
    }

    fun internalResource(subPath: String): File {
        return File(
            internalResource(),
            subPath
        ).apply {
            if (!this.exists()) {
                this.mkdir()
            }
        }
    }

    fun setRecorderPath(path: String) {
        recorderPath = File(path)
    }

    fun draftFilesDir(draftId: String?, subDir: String?): File {
        // A null draftId uses the shared "default" folder, e.g. draftFilesDir(null, "audio") gives
        // .../draft/default/audio.
        val validDraftId = draftId ?: "default"
        if (subDir.isNullOrEmpty()) {
            return File(externalDir("draft"), validDraftId)
                .apply {
                    if (!this.exists()) {
                        this.mkdirs()
                    }
                }
        }

        // Recursing with a null subDir first creates the draft folder itself, then adds subDir
        // below it.
        return File(
            draftFilesDir(validDraftId, null),
            subDir
        ).apply {
            if (!this.exists()) {
                this.mkdirs()
            }
        }
    }

    fun internalCache(): File {
        return File(
            internalRootPath(),
            cachePath
        ).apply {
            if (!this.exists()) {
                this.mkdir()
            }
        }
    }

    fun internalResource(): File {
        return File(
            internalRootPath(),
            resourcePath
        ).apply {
            if (!this.exists()) {
                this.mkdir()
            }
        }
    }
}
