/*
 * Exposes two Flutter channel calls: copying a finished export (text, WAV or MP3) into storage the
 * user can reach, and reopening a saved file by handle. A save first checks that the given path is
 * exactly the file expected for its kind. It then records one PendingRequest in pendingSave and
 * either runs a task on the executor (Downloads on Android Q and later) or opens a create-document
 * picker. Whoever finishes the save must pass that same request object to completePending or
 * registerSavedFile, which clear pendingSave and answer the Flutter result once. Each save
 * registered that way gets a random handle in savedFiles, bound to its user and record ids, and
 * openSavedFile opens only a handle whose ids match.
 */
package app.meeting

import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.DocumentsContract
import android.provider.OpenableColumns
import app.playback.support.ArgumentReader
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import com.torvirio.app.MainActivity
import java.io.File
import java.io.IOException
import java.util.UUID
import java.util.concurrent.Executors

internal class FileExportHandler(@JvmField val activity: MainActivity) : MethodCallHandler {

  companion object {
    /**
     * Cap on remembered handles; past it the oldest entries are dropped.
     */
    private const val MAX_SAVED_FILES = 20
    val UUID_PATTERN = Regex("^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}$")
  }

  /**
   * mutableMapOf keeps insertion order, so the first key is always the oldest handle, which the
   * eviction in registerSavedFile relies on.
   */
  val savedFiles = mutableMapOf<String, SavedFile>()
  /**
   * At most one save is in flight; while this is non-null both saveFile and openSavedFile answer
   * BUSY.
   */
  var pendingSave: PendingRequest? = null
  @JvmField val mainHandler = Handler(Looper.getMainLooper())
  /**
   * A single thread, so executor saves run one after another and never overlap.
   */
  val executor = Executors.newSingleThreadExecutor()

  /**
   * Volatile so that a write here is seen by other threads, such as the executor's.
   */
  @Volatile
  @JvmField var disposed = false

  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    when (call.method) {
      "openSavedFile" -> handleOpenSavedFile(call, result)
      "saveFile" -> handleSaveFile(call, result)
      else -> result.notImplemented()
    }
  }

  private fun handleSaveFile(call: MethodCall, result: MethodChannel.Result) {
    if (disposed) {
      result.error("EXPORT_FAILED", null, null)
      return
    }
    if (pendingSave != null) {
      result.error("BUSY", null, null)
      return
    }

    // Missing or non-map arguments become an empty map, so the reads below yield null and
    // validation fails with INVALID_SOURCE.
    val args = call.arguments as? Map<*, *> ?: emptyMap<String, Any?>()
    val sourcePath = args["sourcePath"] as? String
    val fileName = args["fileName"] as? String ?: ""
    val kind = args["kind"] as? String
    // Honoured only for text exports named .html, e.g. preferDownloads=true with notes.md becomes
    // false.
    val preferDownloads = args["preferDownloads"] == true &&
      kind == "text" && fileName.endsWith(".html")

    val userId: String
    val recordId: String
    // Any failure reading the ids or validating the source is reported before pendingSave is
    // touched, so a rejected call leaves no pending state.
    val sourceFile = try {
      userId = ArgumentReader.asString(args["userId"])
      recordId = ArgumentReader.asString(args["recordId"])
      resolveSource(sourcePath, fileName, kind, userId, recordId, args)
    } catch (_: Exception) {
      result.error("INVALID_SOURCE", null, null)
      return
    }

    val pending = PendingRequest(sourceFile, result, userId, recordId, fileName, preferDownloads)
    // Set before launching so that a second call arriving meanwhile gets BUSY.
    pendingSave = pending

    // On Q and later a Downloads save skips the picker and runs on the executor.
    if (preferDownloads && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      executor.execute(MediaStoreSaveTask(this, pending, 0))
      return
    }

    try {
      // Kind decides first, then the extension; e.g. a text export named talk.vtt gets text/vtt
      // and one named talk.md falls through to text/markdown.
      val mimeType = when {
        kind == "audio" -> "audio/wav"
        kind == "redacted_audio" -> "audio/mpeg"
        fileName.endsWith(".srt") -> "application/x-subrip"
        fileName.endsWith(".vtt") -> "text/vtt"
        fileName.endsWith(".html") -> "text/html"
        else -> "text/markdown"
      }
      val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
        addCategory(Intent.CATEGORY_OPENABLE)
        type = mimeType
        putExtra(Intent.EXTRA_TITLE, fileName)
        addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        // Before Q the Downloads preference only steers the picker, which opens in primary
        // storage's Downloads folder on O and later.
        if (preferDownloads) {
          addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            putExtra(
              DocumentsContract.EXTRA_INITIAL_URI,
              DocumentsContract.buildDocumentUri(
                "com.android.externalstorage.documents",
                "primary:${Environment.DIRECTORY_DOWNLOADS}"
              )
            )
          }
        }
      }
      // pendingSave stays set after this returns, until completePending or registerSavedFile is
      // called with this request.
      activity.startActivityForResult(intent, 53178)
    } catch (_: Exception) {
      // If the picker cannot be started, release the slot and report EXPORT_FAILED.
      completePending(pending, "EXPORT_FAILED")
    }
  }

  /**
   * The identity check drops stale or repeated completions; a non-null code answers with an error,
   * otherwise with the saved flag.
   */
  fun completePending(request: PendingRequest, code: String? = null, saved: Boolean = false) {
    if (pendingSave !== request) return
    pendingSave = null
    if (code != null) request.callback.error(code, null, null)
    else request.callback.success(saved)
  }

  /**
   * Same identity check as completePending, plus the disposed flag.
   */
  fun registerSavedFile(request: PendingRequest, uri: Uri, fileName: String, location: String) {
    if (pendingSave !== request || disposed) return
    pendingSave = null
    val handle = UUID.randomUUID().toString()
    savedFiles[handle] = SavedFile(uri, request.userId, request.recordId)
    // With 20 entries stored, adding a 21st removes the first-inserted handle.
    while (savedFiles.size > MAX_SAVED_FILES) {
      savedFiles.remove(savedFiles.keys.first())
    }
    request.callback.success(
      mapOf("saved" to true, "fileName" to fileName, "location" to location, "handle" to handle)
    )
  }

  private fun handleOpenSavedFile(call: MethodCall, result: MethodChannel.Result) {
    // After disposal an open just reports false instead of an error.
    if (disposed) {
      result.success(false)
      return
    }
    if (pendingSave != null) {
      result.error("BUSY", null, null)
      return
    }
    val savedFile = try {
      val args = call.arguments as? Map<*, *> ?: throw IllegalArgumentException()
      val handle = ArgumentReader.asString(args["handle"])
      // An unknown or evicted handle answers false.
      val entry = savedFiles[handle] ?: run {
        result.success(false)
        return
      }
      // The handle must belong to the same user and record; a mismatch throws and answers false,
      // just like an unknown handle.
      require(entry.userId == ArgumentReader.asString(args["userId"]) &&
        entry.recordId == ArgumentReader.asString(args["recordId"])
      )
      entry
    } catch (_: Exception) {
      result.success(false)
      return
    }
    try {
      val intent = Intent(Intent.ACTION_VIEW).apply {
        setDataAndType(savedFile.uri, "text/html")
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Read access is granted both by flag and through ClipData, so the viewing app can read
        // the URI.
        clipData = ClipData.newRawUri("SAMPLEAPP", savedFile.uri)
      }
      activity.startActivity(intent)
      result.success(true)
    } catch (_: Exception) {
      result.success(false)
    }
  }

  /**
   * Canonicalizes the given path and accepts it only if it equals the one file derived from kind,
   * ids and fileName; any other path throws.
   */
  private fun resolveSource(
    sourcePath: String?,
    fileName: String,
    kind: String?,
    userId: String?,
    recordId: String?,
    args: Map<*, *>
  ): File {
    val source = File(sourcePath.orEmpty()).canonicalFile
    // Name must be non-blank, at most 200 UTF-8 bytes, not start with a dot, and contain no
    // control characters (0–31, 127–159) or any of / \ : * ? " < > |; e.g. "a/b.md" is rejected.
    require(fileName.isNotBlank() && fileName.toByteArray(Charsets.UTF_8).size <= 200 &&
      !fileName.startsWith(".") && fileName.none { it.code <= 31 || it.code in 127..159 || it in "/\\:*?\"<>|" })
    val directory = when (kind) {
      "text" -> {
        // Text exports need one of four extensions and live in the cache under
        // meeting_exports/<operationId>.
        require(listOf(".md", ".srt", ".vtt", ".html").any(fileName::endsWith))
        val operationId = ArgumentReader.asString(args["operationId"])
        File(activity.cacheDir.canonicalFile, "meeting_exports/$operationId")
      }
      "audio" -> {
        require(fileName.endsWith(".wav"))
        // For audio the fileName is only checked for its extension; the file itself has a fixed
        // name under the record's folder.
        File(activity.applicationInfo.dataDir, "app_flutter").canonicalFile
      }
      "redacted_audio" -> {
        require(fileName.endsWith(".mp3"))
        File(activity.applicationInfo.dataDir, "app_flutter").canonicalFile
      }
      else -> throw IllegalArgumentException()
    }
    val expected = when (kind) {
      "text" -> File(directory, fileName)
      "audio" -> File(directory, "meetings/$userId/$recordId/audio.wav")
      "redacted_audio" -> File(directory, "meetings/$userId/$recordId/audio-redacted.mp3")
      else -> throw IllegalArgumentException()
    }
    // The file must exist as a regular file and be non-empty; a WAV must exceed 44 bytes, so a
    // 44-byte file fails and a 45-byte one passes.
    require(source == expected && source.isFile && source.length() > if (kind == "audio") 44 else 0)
    return source
  }

  @Throws(IOException::class)
  fun copyToUri(source: File, uri: Uri) {
    activity.contentResolver.openOutputStream(uri, "wt").use { output ->
      requireNotNull(output)
      source.inputStream().use { it.copyTo(output, 65536) }
      output.flush()
    }
  }

  /**
   * Throws when the cursor is null, has no row, or the name is blank; the cursor is closed either
   * way.
   */
  fun queryDisplayName(uri: Uri): String {
    activity.contentResolver.query(
      uri,
      arrayOf(OpenableColumns.DISPLAY_NAME),
      null,
      null,
      null
    ).use { cursor ->
      requireNotNull(cursor)
      check(cursor.moveToFirst())
      val name = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
      check(!name.isNullOrBlank())
      return name
    }
  }
}
