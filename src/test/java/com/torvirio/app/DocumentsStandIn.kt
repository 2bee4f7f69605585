package com.torvirio.app

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.provider.OpenableColumns
import org.robolectric.Robolectric
import java.io.File

/**
 * Stands in for Android's external storage documents provider, which Robolectric lacks: the documents the document
 * picker hands back (content://com.android.externalstorage.documents/document/primary:PATH) are the files at PATH
 * in the device's shared storage; they open for reading or writing (a new one is created) and answer their name
 * and size.
 */
class DocumentsStandIn : ContentProvider() {
    override fun onCreate() = true

    private fun file(uri: Uri): File {
        val (volume, path) = DocumentsContract.getDocumentId(uri).split(":", limit = 2)
        require(volume == "primary") { "no volume $volume" }
        return File(Environment.getExternalStorageDirectory(), path)
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val file = file(uri)
        file.parentFile?.mkdirs()
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        val file = file(uri)
        val columns = projection ?: arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)
        return MatrixCursor(columns).apply {
            if (file.isFile) addRow(columns.map { if (it == OpenableColumns.SIZE) file.length() else if (it == OpenableColumns.DISPLAY_NAME) file.name else null })
        }
    }

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = if (file(uri).delete()) 1 else 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        fun install(): DocumentsStandIn =
            Robolectric.setupContentProvider(DocumentsStandIn::class.java, "com.android.externalstorage.documents")
    }
}
