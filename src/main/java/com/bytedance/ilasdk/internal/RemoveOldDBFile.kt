/*
 * Deletes scan.db from the app's database directory and logs whether it was deleted or missing;
 * any thrown error is logged and does not propagate.
 */
package com.bytedance.ilasdk.internal

import com.bytedance.ilasdk.jni.LogSeverity
import java.io.File

/**
 * 删除老版本的数据库
 */
internal suspend fun removeOldDBFile() {
    try {
        // getDatabasePath("foo") only locates the databases directory, and parentFile then drops
        // the name.
        val file = File(ILASDKImpl.context.getDatabasePath("foo").parentFile?.canonicalPath + File.separator + "scan.db")
        if (file.exists()) {
            val status = file.delete()
            ILASDKImpl.logger?.Log(LogSeverity.kLogInfo.swigValue(), "ILASDK", "delete db file status: $status, path: ${file.absolutePath}")
        } else {
            ILASDKImpl.logger?.Log(LogSeverity.kLogWarn.swigValue(), "ILASDK", "path: ${file.absolutePath} not exists")
        }
    } catch (e: Throwable) {
        ILASDKImpl.logger?.Log(LogSeverity.kLogError.swigValue(), "ILASDK", "removeOldDBFile failed!!!, message: ${e.message}")
    }
}
