/*
 * Holds the ContentResolver helpers that DefaultMediaCursorProvider calls. asBundle packs a
 * QueryParam and range into the query-argument Bundle for Android Q and later, and query wraps the
 * older column-based query with an androidx cancellation signal.
 */
@file:JvmName("DefaultMediaCursorProviderKt")

package com.bytedance.creativex.mediaimport.repository.internal.providers

import android.annotation.TargetApi
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.OperationCanceledException
import com.bytedance.creativex.mediaimport.repository.api.MaterialRange
import com.bytedance.creativex.mediaimport.repository.api.QueryParam
import androidx.core.os.CancellationSignal

/**
 * 从Android Q开始，使用新的查询方法
 * see [ContentResolver.query]
 */
@TargetApi(Build.VERSION_CODES.Q)
internal fun asBundle(queryParam: QueryParam, source: MaterialRange) = Bundle().apply {
    // Each piece goes into the Bundle only when QueryParam returns non-null. The sort order string
    // carries limit and offset, and QUERY_ARG_SQL_LIMIT also receives them separately.
    val selection: String? = queryParam.selectionString()
    val selectionArgs: Array<String>? = queryParam.selectionArgs()
    val sortOrderWithLimitAndOffset: String? = queryParam.sortOrderWithLimitAndOffset(source)
    val limitAndOffset: String? = queryParam.limitAndOffset(source)
    if (selection != null) {
        putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
    }
    if (sortOrderWithLimitAndOffset != null) {
        putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, sortOrderWithLimitAndOffset)
    }
    if (limitAndOffset != null) {
        putString(ContentResolver.QUERY_ARG_SQL_LIMIT, limitAndOffset)
    }
    if (selectionArgs != null) {
        putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs)
    }
}

/**
 * see [ContentResolver.query]
 */
internal fun query(
    context: Context,
    uri: Uri,
    projection: Array<String>?,
    selection: String?,
    selectionArgs: Array<String>?,
    sortOrder: String?,
    cancellationSignal: CancellationSignal?
): Cursor? {
    return try {
        val contentResolver = context.contentResolver
        // Passes the androidx signal's platform object through, or null when no signal is given.
        contentResolver.query(
            uri,
            projection,
            selection,
            selectionArgs,
            sortOrder,
            cancellationSignal?.cancellationSignalObject as android.os.CancellationSignal?
        )
    } catch (ex: Exception) {
        // A platform cancellation is rethrown as the androidx OperationCanceledException with a
        // fixed message; every other exception propagates unchanged.
        if (ex is OperationCanceledException) {
            throw androidx.core.os.OperationCanceledException("The operation has been canceled.")
        } else {
            throw ex
        }
    }
}
