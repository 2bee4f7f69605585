/*
 * Runs one of several unrelated jobs, chosen by the kind given at construction, with payload and
 * target holding that job's inputs cast to the types each branch expects. run() switches on kind.
 * Branch 0 passes a finished bitmap future on to an export step, 1 starts item move animations, 4
 * fills a deferred provider once, 5 runs a proxy accept loop, 6 relays a sign-in result, 9
 * converts a file picker result, 11 drains a limited dispatcher's queue and 12 repeats a
 * vibration; the rest forward a value or remove an entry. Only branch 11 reassigns payload, and
 * branches 11 and 12 schedule this same instance again. A payload or target of the wrong type for
 * the kind fails with ClassCastException inside run().
 */
package tasks

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Parcelable
import android.os.StrictMode
import android.os.Vibrator
import android.os.storage.StorageManager
import android.provider.DocumentsContract
import android.util.Log
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemAnimatorMoves
import auth.SignInResponse
import callbacks.CallbackHolder
import clients.ApiClient
import completion.FailureListener
import completion.FailureListenerEntry
import completion.PendingTask
import connection.ConnectionResult
import app.core.DispatchTask
import dispatch4.ExportFailure
import app.dispatch4.NotificationChannelHelper
import dispatch4.ProgressUpdate2
import dispatching.DispatchFailure
import dispatching.ExceptionHandling
import executor.GuardedThreadFactory
import filepicker.FileInfo
import filepicker.FilePickerDelegate
import androidx.core.content.res.ResourcesCompat
import java.io.File
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import kotlin.coroutines.EmptyCoroutineContext
import limiting.LimitedTaskDispatcher
import limiting.SafeDispatch
import listeners.AccountAccessor
import listeners.AccountAccessorStub
import listeners.Checks
import listeners.RemoteProxy
import listeners.ToStringHelper
import media.ColorSpec
import media.FormatBuilder
import media.FormatSpec
import media.MimeTypeUtil
import app.meeting.CallNotificationHandler
import platform.FilePaths
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.internal.InternalFutureFailureAccess
import com.google.common.util.concurrent.internal.InternalFutures
import provide.DeferredProvider
import provide.ProviderDefaults
import provision.ProvidedValue
import proxy.ProxyCacheException
import proxy.ProxyCacheServer
import session.EngineSession
import session.SessionEntry
import checks.ArgumentChecks
import text.Strings
import throttling.ThrottledEvent
import throttling.ThrottledObservable
import work.WorkRunnable

/**
 * The secondary constructor at the end takes target first and then forwards to this one, so both
 * orders give the same three fields.
 */
class TaskRunnable(
    val kind: Int,
    var payload: Any?,
    val target: Any?
) : Runnable {

    companion object {
        /**
         * Used only by the debug logs of branch 9.
         */
        private const val TAG = "FilePickerDelegate"
    }

    override fun run() {
        when (kind) {
            0 -> {
                // Hands the bitmap of a finished future on, or its failure
                val callback = target as CallbackHolder
                // Futures.getDone requires a finished future; an unfinished one makes it throw
                // IllegalStateException, which the catch below passes to onFailure.
                val future = payload as Future<*>

                // A completed future may carry its failure directly
                if (future is InternalFutureFailureAccess) {
                    // The fast path returns a throwable only for a future known to have failed;
                    // null means the normal getDone call below still decides the outcome.
                    val failure = InternalFutures.tryInternalFastPathGetFailure(future)
                    if (failure != null) {
                        callback.onFailure(failure)
                        return
                    }
                }

                val result = try {
                    // getDone wraps a failure in ExecutionException, so only its cause is passed
                    // on; any other throwable, such as a cancellation, goes to onFailure as it is.
                    Futures.getDone(future)
                } catch (e: ExecutionException) {
                    callback.onFailure(e.cause)
                    return
                } catch (e: Throwable) {
                    callback.onFailure(e)
                    return
                }
                // This cast sits outside the try, so a non-Bitmap result reaches neither onFailure
                // nor the export listener.
                val bitmap = result as Bitmap

                val update = callback.owner as ProgressUpdate2
                // Progress is set to 50 once the bitmap is in hand, before the format is reported
                // and the work is submitted.
                update.progress = 50

                // Build base image descriptor
                val baseFormat = FormatBuilder().apply {
                    height = bitmap.height
                    width = bitmap.width
                    // Size comes straight from the bitmap, e.g. a 4000x3000 bitmap gives width
                    // 4000 and height 3000 in both formats.
                    sampleMimeType = MimeTypeUtil.normalize("image/raw")
                    colorInfo = ColorSpec.DEFAULT
                }.let(::FormatSpec)

                // Upgrade to gain-map JPEG_R if supported
                val outputFormat = if (update.keepGainmap && Build.VERSION.SDK_INT >= 34 && bitmap.hasGainmap()) {
                    // Reached only when keepGainmap is set, the device runs API 34 or later and
                    // the bitmap has a gain map; the SDK check comes before hasGainmap because
                    // that method does not exist on older releases.
                    baseFormat.buildUpon().apply {
                        sampleMimeType = MimeTypeUtil.normalize("image/jpeg_r")
                    }.let(::FormatSpec)
                } else {
                    baseFormat
                }

                try {
                    // The listener is told the base format while the submitted work gets
                    // outputFormat; a RuntimeException from either call is reported as an export
                    // error instead of reaching the callback.
                    update.listener.onFormat(2, baseFormat)
                    update.executor.submit(WorkRunnable(callback, 25, bitmap, outputFormat))
                } catch (e: RuntimeException) {
                    update.listener.onError(ExportFailure.create(1000, e))
                }
            }

            1 -> {
                // Starts the pending move animations
                val animator = target as DefaultItemAnimator
                // payload is one batch list from the animator's pending move batches; it is
                // emptied and taken out of them after its moves start.
                val moves = payload as ArrayList<*>
                for (move in moves) {
                    val holder = ItemAnimatorMoves.holder(move)
                    val fromX = ItemAnimatorMoves.fromX(move)
                    val fromY = ItemAnimatorMoves.fromY(move)
                    val toX = ItemAnimatorMoves.toX(move)
                    val toY = ItemAnimatorMoves.toY(move)
                    val itemView = holder.itemView
                    // Each delta is target minus start, e.g. fromX 10 and toX 40 give deltaX 30;
                    // animating translation to 0 ends the view at its laid-out position.
                    val deltaX = toX - fromX
                    val deltaY = toY - fromY

                    // An axis with zero delta gets no translation animation, so a purely vertical
                    // move leaves translationX as it is.
                    if (deltaX != 0) {
                        itemView.animate().translationX(0f)
                    }
                    if (deltaY != 0) {
                        itemView.animate().translationY(0f)
                    }

                    // animate() returns the view's single ViewPropertyAnimator, so the
                    // translations set above and the duration, listener and start below all act on
                    // one animation.
                    val viewAnimator = itemView.animate()
                    // The holder is added to the running moves before the animation starts, so the listener built
                    // below sees it there.
                    ItemAnimatorMoves.moveAnimations(animator).add(holder)

                    viewAnimator.setDuration(animator.moveDuration)
                        .setListener(ItemAnimatorMoves.moveListener(animator, holder, deltaX, itemView, deltaY, viewAnimator))
                        .start()
                }
                // The list is emptied before it is taken out of the move batches; the object itself is removed,
                // not a copy.
                moves.clear()
                ItemAnimatorMoves.movesList(animator).remove(moves)
            }

            2 -> {
                // The font callback comes from the holder's owner; a null owner skips delivery
                // through the safe call, and an owner of another type fails the cast.
                val holder = payload as CallbackHolder
                val typeface = target as Typeface
                (holder.owner as ResourcesCompat.FontCallback?)?.onFontRetrieved(typeface)
            }

            // The entry is flagged cancelled before it leaves the session's entries, so anything
            // still holding the entry reads cancelled as true after removal.
            3 -> {
                (payload as SessionEntry).cancelled = true
                (target as EngineSession).entries.remove(payload as SessionEntry)
            }

            4 -> {
                // Replaces the empty placeholder with the real value, once only
                val provider = payload as DeferredProvider
                val value = target as ProvidedValue
                // The comparison is by identity, so only the exact EMPTY object counts as unset; a
                // second call finds the stored value and error() throws IllegalStateException.
                if (provider.delegate === ProviderDefaults.EMPTY) {
                    val handler = synchronized(provider) {
                        // The handler is taken and cleared together with the delegate under the
                        // provider's lock, so both change as one step; it gets the value after.
                        provider.handler.also {
                            provider.handler = null
                            provider.delegate = value
                        }
                    }
                    // The handler runs after the lock is released, so it can call back into the
                    // provider without holding its monitor; a null handler is skipped.
                    handler?.handle(value)
                } else {
                    error("provide() can be called only once.")
                }
            }

            5 -> {
                // Accepts incoming proxy connections until interrupted
                (payload as CountDownLatch).countDown()
                val server = target as ProxyCacheServer
                try {
                    while (!Thread.currentThread().isInterrupted) {
                        // accept blocks until a client connects; each socket goes to the
                        // processor, so the loop returns to accept at once.
                        val accept = server.serverSocket.accept()
                        ProxyCacheServer.LOG.debug("Accept new socket $accept")
                        server.socketProcessor.submit(DispatchTask(server, 4, accept, false))
                    }
                } catch (e: IOException) {
                    val proxyCacheException = ProxyCacheException(e, "Error during waiting connection")
                    ProxyCacheServer.LOG.error("HttpProxyCacheServer error", proxyCacheException)
                }
            }

            6 -> {
                // Passes the sign-in result on to the client callbacks
                val coordinator = target as SignInCoordinator
                val response = payload as SignInResponse
                val result = response.connectionResult
                // An error code of 0 counts as success. The outer result is checked first and the
                // account response's own result second, and every path ends by disconnecting the
                // sign-in client.
                if (result.errorCode == 0) {
                    val accountResponse = response.accountResponse
                    Checks.notNull(accountResponse)
                    val accountResult = accountResponse.connectionResult
                    if (accountResult.errorCode != 0) {
                        val resultText = accountResult.toString()
                        val e = Exception()
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: $resultText", e)
                        coordinator.callback.onConnectionFailed(accountResult)
                        coordinator.signInClient.disconnect()
                    } else {
                        val callbacks = coordinator.callback
                        val binder = accountResponse.accountAccessorBinder
                        val accessor: AccountAccessor? = if (binder == null) {
                            null
                        } else {
                            // Loads the stub class before the binder is queried
                            AccountAccessorStub.marker
                            // queryLocalInterface returns an object when the binder belongs to
                            // this process; otherwise the binder is wrapped in RemoteProxy under
                            // the same descriptor string.
                            val localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor")
                            if (localInterface is AccountAccessor) localInterface else RemoteProxy(binder, "com.google.android.gms.common.internal.IAccountAccessor", 1)
                        }
                        val scopes = coordinator.scopes
                        // A null binder or missing scopes is reported as a failed connection, and
                        // nothing is stored on the callbacks.
                        if (accessor == null || scopes == null) {
                            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", Exception())
                            callbacks.onConnectionFailed(ConnectionResult(4, null, null))
                        } else {
                            callbacks.accountAccessor = accessor
                            callbacks.scopes = scopes
                            // When the callbacks are not yet connected, the accessor and scopes
                            // are only stored; requestService runs here only for an already
                            // connected client.
                            if (callbacks.connected) {
                                (callbacks.client as ApiClient).requestService(accessor, scopes)
                            }
                        }
                        coordinator.signInClient.disconnect()
                    }
                } else {
                    coordinator.callback.onConnectionFailed(result)
                    coordinator.signInClient.disconnect()
                }
            }

            7 -> {
                val entry = target as FailureListenerEntry
                // The listener is read and invoked under entry.lock, so code that changes it under
                // the same lock waits until delivery ends; a null listener means nothing is
                // delivered.
                synchronized(entry.lock) {
                    val listener = entry.listener as FailureListener?
                    if (listener != null) {
                        val e = (payload as PendingTask).error()
                        Checks.notNull(e)
                        listener.onFailure(e)
                    }
                }
            }

            8 -> {
                val factory = target as GuardedThreadFactory
                // The policy applies to the current thread, the one running the wrapped runnable,
                // so a network call made there ends the process through penaltyDeath.
                if (factory.preventNetworkOperations) {
                    StrictMode.setThreadPolicy(
                        StrictMode.ThreadPolicy.Builder()
                            .detectNetwork()
                            .penaltyDeath()
                            .build()
                    )
                }
                // A throwable from the wrapped runnable is swallowed and logged only when ERROR
                // logging is enabled for that tag, so run() returns normally instead of reaching
                // the thread's uncaught handler.
                try {
                    (payload as Runnable).run()
                } catch (e: Throwable) {
                    if (Log.isLoggable("GlideExecutor", Log.ERROR)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", e)
                    }
                }
            }

            9 -> {
                // Turns the picker result into file infos or a directory path
                val delegate = target as FilePickerDelegate
                val context = delegate.activity
                // A null intent and an intent with no clip data, no data and no extras both end in
                // the unknown_activity error.
                val intent = payload as Intent?
                if (intent != null) {
                    val doubleFileList = mutableListOf<FileInfo>()
                    // Clip data is checked before data, so a multi-select result is handled as a
                    // list even if data is also set; that list is returned as a success even when
                    // empty.
                    if (intent.clipData != null) {
                        for (i in 0 until intent.clipData!!.itemCount) {
                            var uri = intent.clipData!!.getItemAt(i).uri
                            if (delegate.type == "image/*" && delegate.compressionEnabled && delegate.compressionQuality > 0) {
                                uri = FilePaths.compressImage(uri, delegate.compressionQuality, context.applicationContext)
                            }
                            // Items with a null fileInfo are skipped without error, so the indexes
                            // in the log can have gaps.
                            FilePaths.fileInfo(context, uri, delegate.loadData)?.let {
                                doubleFileList.add(it)
                                Log.d(TAG, "[MultiFilePick] File #$i - URI: ${uri!!.path}")
                            }
                        }
                        delegate.finishWithSuccess(doubleFileList)
                    } else if (intent.data != null) {
                        var uri = intent.data
                        if (delegate.type == "image/*" && delegate.compressionEnabled && delegate.compressionQuality > 0) {
                            uri = FilePaths.compressImage(uri, delegate.compressionQuality, context.applicationContext)
                        }

                        // type must be non-null here; directory mode turns a tree URI into a file
                        // system path instead of file infos.
                        if (delegate.type!! == "dir") {
                            val docUri = uri!!
                            val docId = DocumentsContract.getTreeDocumentId(uri)
                            val dirUri = DocumentsContract.buildDocumentUriUsingTree(docUri, docId)
                            Log.d(TAG, "[SingleFilePick] File URI:" + dirUri.toString())

                            // If downloads folder
                            var fullPath: String? = null
                            // Below Android 11, ids from the downloads provider are mapped
                            // directly: the id downloads gives the public Downloads folder, an
                            // msd: or msf: id gives that folder joined with the file name, and
                            // raw:/x/y gives /x/y. Any other id leaves fullPath null.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && "com.android.providers.downloads.documents" == dirUri.authority) {
                                val id = DocumentsContract.getDocumentId(dirUri)
                                val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path

                                if (id == "downloads") {
                                    fullPath = downloads
                                } else if (id.matches(Regex("^ms[df]\\:.*"))) {
                                    fullPath = Strings.join(downloads, "/", FilePaths.fileName(context, dirUri))
                                } else if (id.startsWith("raw:")) {
                                    fullPath = id.split(":")[1]
                                }
                            } else {
                                // Otherwise the tree id is split at colons and its first part
                                // names the volume, e.g. primary:Music gives primary and Music.
                                val docId2 = DocumentsContract.getTreeDocumentId(dirUri)
                                val split = docId2.split(":")
                                val rootVolumeName = if (split.isNotEmpty()) split[0] else null

                                // Finds the root path of the storage volume through reflection
                                fullPath = try {
                                    // The volume list, getUuid and isPrimary are reached through
                                    // reflection; any exception there, such as a missing method,
                                    // gives a null fullPath, which becomes the root separator
                                    // below.
                                    val manager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
                                    val storageVolumeClazz = Class.forName("android.os.storage.StorageVolume")
                                    val getVolumeList = manager.javaClass.getMethod("getVolumeList")
                                    val getUuid = storageVolumeClazz.getMethod("getUuid")
                                    val isPrimary = storageVolumeClazz.getMethod("isPrimary")

                                    val result = getVolumeList.invoke(manager)
                                    if (result != null) {
                                        var foundPath: String? = null
                                        for (i in 0 until java.lang.reflect.Array.getLength(result)) {
                                            val storageVolumeElement = java.lang.reflect.Array.get(result, i)
                                            val uuid = getUuid.invoke(storageVolumeElement) as String?

                                            if (isPrimary.invoke(storageVolumeElement) as Boolean? == true && "primary" == rootVolumeName) {
                                                foundPath = FilePaths.volumePath(storageVolumeClazz, storageVolumeElement)
                                                break
                                            }
                                            if (uuid != null && uuid == rootVolumeName) {
                                                foundPath = FilePaths.volumePath(storageVolumeClazz, storageVolumeElement)
                                                break
                                            }
                                        }
                                        foundPath
                                    } else null
                                } catch (e: Exception) {
                                    null
                                }

                                // With no volume found the result is the bare separator, not an
                                // error, so finishWithError below is reached only from the
                                // download branch.
                                if (fullPath == null) {
                                    fullPath = File.separator
                                } else {
                                    if (fullPath.endsWith(File.separator)) {
                                        fullPath = ArgumentChecks.shorten(1, 0, fullPath)
                                    }
                                    // The tree id is read and split again; the part after the
                                    // first colon is the folder inside the volume, e.g.
                                    // primary:Music gives Music, which lacks a leading separator
                                    // and so is joined with one, while primary: gives an empty
                                    // part and keeps the volume path as it is.
                                    val docId3 = DocumentsContract.getTreeDocumentId(dirUri).split(":")
                                    var subPath = if (docId3.size < 2) null else docId3[1]
                                    if (subPath == null) subPath = File.separator
                                    if (subPath.endsWith(File.separator)) {
                                        subPath = ArgumentChecks.shorten(1, 0, subPath)
                                    }
                                    if (subPath.isNotEmpty()) {
                                        fullPath = if (subPath.startsWith(File.separator)) {
                                            fullPath + subPath
                                        } else {
                                            Strings.join(fullPath, File.separator, subPath)
                                        }
                                    }
                                }
                            }
                            if (fullPath != null) {
                                delegate.finishWithSuccess(fullPath)
                            } else {
                                delegate.finishWithError("unknown_path", "Failed to retrieve directory path.")
                            }
                        } else {
                            // For a single file, a null fileInfo leaves the list empty and ends in
                            // the unknown_path error rather than an empty success.
                            val odFileInfo = FilePaths.fileInfo(context, uri, delegate.loadData)
                            odFileInfo?.let { doubleFileList.add(it) }
                            if (doubleFileList.isNotEmpty()) {
                                Log.d(TAG, "File path:" + doubleFileList.toString())
                                delegate.finishWithSuccess(doubleFileList)
                            } else {
                                delegate.finishWithError("unknown_path", "Failed to retrieve path.")
                            }
                        }

                    } else if (intent.extras != null) {
                        val bundle = intent.extras
                        // A bundle without selectedItems is an error; with the key present, a null
                        // list still ends in an empty success.
                        if (bundle!!.keySet().contains("selectedItems")) {
                            // The typed getParcelableArrayList exists from API 33; older releases
                            // use the untyped overload.
                            val fileUris: List<*>? = if (Build.VERSION.SDK_INT >= 33) {
                                bundle.getParcelableArrayList("selectedItems", Parcelable::class.java)
                            } else {
                                bundle.getParcelableArrayList<Parcelable>("selectedItems")
                            }

                            if (fileUris != null) {
                                fileUris.forEachIndexed { i, item ->
                                    val parcelable = item as Parcelable?
                                    if (parcelable is Uri) {
                                        FilePaths.fileInfo(context, parcelable, delegate.loadData)?.let {
                                            doubleFileList.add(it)
                                            Log.d(TAG, "[MultiFilePick] File #$i - URI: ${parcelable.path}")
                                        }
                                    }
                                }
                            }
                            delegate.finishWithSuccess(doubleFileList)
                        } else {
                            delegate.finishWithError("unknown_path", "Failed to retrieve path from bundle.")
                        }
                    } else {
                        delegate.finishWithError("unknown_activity", "Unknown activity error, please fill an issue.")
                    }
                } else {
                    delegate.finishWithError("unknown_activity", "Unknown activity error, please fill an issue.")
                }
            }

            10 -> {
                // target must implement ActivityLifecycleCallbacks; it is unregistered from the
                // application in payload.
                val application = payload as Application
                application.unregisterActivityLifecycleCallbacks(target as Application.ActivityLifecycleCallbacks)
            }

            11 -> {
                // Runs queued tasks, handing the worker back to the dispatcher every 16 tasks
                val limited = target as LimitedTaskDispatcher
                // fairness is a local, so each call of run() starts again at 0; after 16 tasks
                // have run, the 17th sits in payload when isDispatchNeeded is asked.
                var fairness = 0
                try {
                    while (true) {
                        try {
                            (payload as Runnable).run()
                        } catch (e: Throwable) {
                            // A task failure goes to the coroutine exception handler and does not
                            // stop the loop.
                            ExceptionHandling.handle(e, EmptyCoroutineContext)
                        }

                        // The worker ends by returning normally as soon as nextTask finds nothing.
                        val runnable = limited.nextTask() ?: return
                        // payload is overwritten so that a re-dispatch of this same object runs
                        // the fetched task first.
                        payload = runnable
                        if (++fairness >= 16) {
                            val inner = limited.dispatcher
                            val needed = try {
                                inner.isDispatchNeeded(limited)
                            } catch (e: Throwable) {
                                // A throwable from isDispatchNeeded is wrapped together with the
                                // inner dispatcher and this limited dispatcher.
                                throw DispatchFailure(e, inner, limited)
                            }
                            if (needed) {
                                // This same runnable is handed to the inner dispatcher, and this
                                // thread returns, so other work can run there before the queue is
                                // drained further.
                                SafeDispatch.dispatch(limited.dispatcher, limited, this)
                                return
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // Any throwable escaping the loop, such as DispatchFailure, lowers the running
                    // worker count under workerLock before it is rethrown.
                    synchronized(limited.workerLock) {
                        LimitedTaskDispatcher.runningWorkers.decrementAndGet(limited)
                    }
                    throw e
                }
            }

            12 -> {
                // Vibrates again while the same call is still active
                val notifier = payload as CallNotificationHandler
                // target holds the owner this repetition was started for; once vibrateOwner holds
                // a different value, the check fails, nothing is posted again and the cycle stops.
                if (notifier.vibrateOwner == target as String?) {
                    try {
                        // Any throwable from getting or using the vibrator is ignored, so the
                        // repetition goes on even if one vibration fails.
                        notifier.vibrator = notifier.activity.getSystemService(Vibrator::class.java)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            notifier.vibrator!!.vibrate(NotificationChannelHelper.ringEffect())
                        } else {
                            // Below API 26 a plain 700 ms vibration is used instead of the effect.
                            notifier.vibrator!!.vibrate(700L)
                        }
                    } catch (ignored: Throwable) {}

                    // This same instance posts itself again 1600 ms later, so a vibration starts
                    // about every 1.6 s while the owner still matches.
                    notifier.vibrateHandler.postDelayed(this, 1600L)
                }
            }

            else -> {
                (target as ThrottledObservable).subscriber.deliver(payload as ThrottledEvent)
            }
        }
    }

    override fun toString(): String {
        // Only kind 0 gets a custom string, built from this class's simple name and the
        // CallbackHolder target; every other kind uses the default from Object.
        return if (kind == 0) {
            // Lists the callback as the single value
            val helper = ToStringHelper(TaskRunnable::class.java.simpleName, 9)
            val holder = target as CallbackHolder
            val valueHolder = io.flutter.plugin.editing.g_2(6, false)
            (helper.tail as io.flutter.plugin.editing.g_2).c = valueHolder
            helper.tail = valueHolder
            valueHolder.b = holder
            helper.toString()
        } else {
            super.toString()
        }
    }

    // The flag only tells this overload apart from the primary constructor
    constructor(target: Any?, kind: Int, payload: Any?, overload: Boolean) : this(kind, payload, target)
}
