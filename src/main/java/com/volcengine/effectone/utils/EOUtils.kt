/*
 * Gathers the utility singletons under one object so callers reach them as EOUtils members; each
 * lazy delegate returns the same object its type name already refers to.
 */
package com.volcengine.effectone.utils

import com.volcengine.effectone.permission.PermissionUtil

object EOUtils {
    val abiUtil: ABIUtil by lazy { ABIUtil }
    val appUtil: AppUtil by lazy { AppUtil }
    val bitmapUtil: BitmapUtil by lazy { BitmapUtil }
    val fileUtil: FileUtil by lazy { FileUtil }
    val netUtil: NetUtil by lazy { NetUtil }
    val previewUtil: PreviewUtil by lazy { PreviewUtil }
    val sizeUtil: SizeUtil by lazy { SizeUtil }
    val stringUtil: StringUtil by lazy { StringUtil }
    val zipUtil: ZipUtil by lazy { ZipUtil }
    val pathUtil: PathUtil by lazy { PathUtil }
    val permission: PermissionUtil by lazy { PermissionUtil }
}
