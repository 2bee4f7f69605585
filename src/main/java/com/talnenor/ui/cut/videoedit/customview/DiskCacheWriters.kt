package com.talnenor.ui.cut.videoedit.customview

import com.bumptech.glide.load.engine.cache.DiskCache
import java.io.File

/** Writes one cache entry into the file the disk cache gives; true when it succeeded. */
interface IWriter {
    fun write(file: File): Boolean
}

class WriterWrapper(private val writer: IWriter) : DiskCache.Writer {
    override fun write(file: File) = writer.write(file)
}

class DataWriter(private val data: ByteArray) : DiskCache.Writer {
    override fun write(file: File) = runCatching { file.writeBytes(data) }.isSuccess
}

class FileWriter(private val source: File) : DiskCache.Writer {
    override fun write(file: File) = runCatching { source.copyTo(file, overwrite = true) }.isSuccess
}
