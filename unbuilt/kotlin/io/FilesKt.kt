/*
 * Passes file copying, reading and writing to the standard library, and each read or write uses
 * the default UTF-8 charset.
 */
@file:JvmName("FilesKt")

package kotlin.io

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

@Throws(FileNotFoundException::class, FileSystemException::class)
public fun File.d(
    target: File,

    onError: Function2<File, IOException, OnErrorAction>
): Boolean {
    // Existing target files are not overwritten, so each clash goes to onError, whose
    // OnErrorAction decides whether to skip or stop. The result is false if the copy stopped
    // early.
    return FilesKt__UtilsKt.copyRecursively(this, target, false, onError);
}

@Throws(FileNotFoundException::class, FileSystemException::class)
public fun File.e(target: File): File {
    // Mask 4 keeps the default buffer size and sets overwrite to true, so an existing target is
    // replaced. target is returned.
    return FilesKt__UtilsKt.`copyTo$default`(this, target, true, 0, 4, null);
}

@Throws(FileNotFoundException::class)
public fun File.f(action: Function1<String, Unit>) {
    // Reads lazily and calls action once for each line, without loading the whole file.
    FilesKt__FileReadWriteKt.`forEachLine$default`(this, null, action, 1, null);
}

@Throws(FileNotFoundException::class)
public fun File.g(): List<String> {
    return FilesKt__FileReadWriteKt.`readLines$default`(this, null, 1, null);
}

public fun File.h(): String {
    return FilesKt__FileReadWriteKt.`readText$default`(this, null, 1, null);
}

@Throws(IOException::class)
public fun File.i(text: String) {
    // Replaces any existing content of the file with text.
    FilesKt__FileReadWriteKt.`writeText$default`(this, text, null, 2, null);
}
