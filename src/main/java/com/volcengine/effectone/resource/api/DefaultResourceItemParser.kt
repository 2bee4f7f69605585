/*
 * Flattens a resource item into ResourceNode entries saying where each file lives under the
 * configured save directory: the item first, then its requirements under ModelResource.bundle,
 * then recursively parsed sub-items. It creates missing directories as it goes. At the end it
 * drops entries whose md5, absolute path and relative path hash the same as an earlier entry,
 * keeping first-seen order.
 */
package com.volcengine.effectone.resource.api

import com.volcengine.effectone.data.IEOResourceItem
import com.volcengine.effectone.resource.data.EOResourceItem
import com.volcengine.effectone.resource.data.EOResourceRequirement
import com.volcengine.effectone.resource.data.ResourceNode
import java.io.File

class DefaultResourceItemParser : IResourceItemParser {

    override fun parseResourceItem(resourceItem: EOResourceItem): List<ResourceNode> {
        val resourcePath = EOResourceManager.resourceConfig.resourceSaveDir
        val pathList = ArrayList<ResourceNode>()
        // For relativePath "a/b.zip" the parent is saveDir/a and the name is b.zip; a path without
        // "/" falls back to parent "./", so the file sits directly in saveDir.
        val itemPathParent = File(resourcePath, resourceItem.relativePath?.substringBeforeLast("/", "./") ?: "./")
        val itemName = resourceItem.relativePath?.substringAfterLast("/") ?: "defaultName"
        if (!itemPathParent.exists()) {
            itemPathParent.mkdirs()
        }
        val resItemFile = File(itemPathParent, itemName)
        val absPath = "${EOResourceManager.resourceConfig.resourceSaveDir.absolutePath}/${resourceItem.relativePath}"
        pathList.add(
            ResourceNode(
                resourceItem.relativePath,
                resourceItem.md5,
                resItemFile,
                absPath,
                false,
                resourceItem.params?.get("path") as? String,
                resourceItem
            )
        )
        if (resourceItem.requirements != null) {
            resourceItem.requirements?.forEach {
                // A requirement "face/m.bin" goes to saveDir/ModelResource.bundle/face/m.bin; with
                // no "/" the directory part is empty and the file sits in the bundle root.
                val requirementName = it.relativePath.substringAfterLast("/")
                val addFileName = it.relativePath.substringBeforeLast("/", "")
                val addFileParent = File(resourcePath, "ModelResource.bundle")
                if (!addFileParent.exists()) {
                    addFileParent.mkdirs()
                }
                val requireFileParent = File(addFileParent, addFileName)
                if (!requireFileParent.exists()) {
                    requireFileParent.mkdirs()
                }
                val addFile = File(requireFileParent, requirementName)
                val addFileAbsPath = "${EOResourceManager.resourceConfig.resourceSaveDir.absolutePath}/ModelResource.bundle/${it.relativePath}"
                // Only type "model", matched ignoring case, gets the ModelResource.bundle prefix
                // in its relative path; other types keep the raw path, though their file is still
                // stored in the bundle.
                val addFileRelativePath = if (it.type.equals("model", true)) {
                    "ModelResource.bundle/${it.relativePath}".toString()
                } else {
                    it.relativePath
                }
                pathList.add(
                    ResourceNode(
                        it.relativePath,
                        it.md5,
                        addFile,
                        addFileAbsPath,
                        true,
                        addFileRelativePath,
                        null,
                        it
                    )
                )
            }
        }
        // Sub-items of other types are skipped, and recursion gives each nested item's
        // requirements the same treatment.
        resourceItem.subItems?.forEach { subItem ->
            if (subItem !is EOResourceItem) {
                return@forEach
            }
            val subItemPathList = parseResourceItem(subItem)
            pathList.addAll(subItemPathList)
        }
        //去重
        val existSet = HashSet<Int>()
        val tempList = ArrayList<ResourceNode>()

        for (item in pathList) {
            if (existSet.add(java.util.Objects.hash(item.md5, item.absPath, item.relativePath))) {
                tempList.add(item)
            }
        }
        return tempList
    }

}
