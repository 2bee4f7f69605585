/*
 * Wraps one untyped delegate and, depending on the integer kind fixed at construction, acts as one
 * of many unrelated roles: content-info builder, stream-sharing camera config builder, stroke
 * options setter, DASH manifest load callback, menu callback, settings lookup, logger cache, Glide
 * model-loader factory, binder query, track-panel clip handler or JPEG saver. Each interface
 * method casts delegate to the type its role needs, so calling a method that does not match the
 * constructor used fails with a ClassCastException. Within this class, kind is read after
 * construction only by build(MultiModelLoaderFactory). The DASH callbacks read and write the
 * delegate DashMediaSource's manifest, timing and retry fields directly.
 */
package app.media2

import actionbar.ToolbarActionBar
import android.content.ClipData
import android.content.ContentResolver
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.os.RemoteException
import android.view.ContentInfo
import android.view.MenuItem
import binderproxy.BinderProxy
import cameraconfig.CaptureType
import cameraconfig.ConfigBuilder
import cameraconfig.MutableOptionsBundle
import cameraconfig.OptionsBundle
import cameraconfig.UseCaseConfig
import cameratarget.TargetConfig
import checks.Assertions
import com.bumptech.glide.load.data.DataFetcher
import com.bytedance.ies.nle.editor_jni.NLEModel
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.bytedance.ies.nle.editor_jni.NLETrackType
import com.ss.ugc.android.editor.track.TrackPanelActionListener
import content.ContentInfoBuilder
import androidx.core.view.ContentInfoCompat
import dash.DashMediaSource
import dash.Iso8601Parser
import dash.UtcTimestampCallback
import drawing.StrokeOptionsBuilder
import com.google.common.util.concurrent.FutureCallback
import imagefiles.ImageFiles
import imaging.BitmapHolder
import imaging.ImageSaver
import inject.Provider
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.ResourceLoader
import com.bumptech.glide.load.model.UriLoader
import com.bumptech.glide.load.model.UriLoader.LocalUriFetcherFactory
import logapi.Logger
import logapi.LoggerFactory
import logbase.NamedLogger
import manifest.DashManifest
import builder.MapBuilder
import androidx.appcompat.view.menu.MenuBuilder
import mapbinder.ParcelUtils
import parsers.MultiParser
import mediasource.ParserException
import remoteerrors.RemoteFailures
import results.RemoteResult
import parsing.LoadErrorAction
import settings.SettingLookup
import settings.SettingsStore
import source.LoadEventInfo
import streamsharing.StreamSharing
import streamsharing.StreamSharingConfig
import stroke.StrokeOptions
import stroke.StrokeStyle
import stroke.StrokeStyles
import support.IndexedHolder
import tasks.TaskHandler
import multitrack.ui.TrackPanelPresenter
import upstream.CleartextNotPermittedException
import upstream.DataSourceException
import upstream.Loadable
import upstream.Loader
import upstream.BondingManager
import upstream.ParsingLoadable
import upstream.UnexpectedLoaderException
import util.MediaLog
import util.MediaUtil
import util.SizedHolder
import widget.MenuCallback
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Collections
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class DelegatingHolder : LoggerFactory, ImageSaver, ConfigBuilder, SettingLookup, ContentInfoBuilder, TaskHandler, Provider,
    BondingManager, StrokeOptionsBuilder, FutureCallback<Any?>, MenuCallback, MenuBuilder.Callback, ModelLoaderFactory<Any, Any>,
    LocalUriFetcherFactory<ParcelFileDescriptor> {
    // Selects which role this instance plays and how the delegate is used.
    @JvmField
    val kind: Int
    /**
     * Untyped target of the interface methods; its runtime type must match the role chosen by
     * kind, and because it is a public var it can be replaced after construction.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * Picks a default delegate per kind: 1 and 15 get holders built with the constant arguments 7
     * and 10, 18 gets preset stroke options, 27 leaves delegate null for the caller to set, and
     * every other kind gets an empty ConcurrentHashMap, the shape getLogger expects as its tag
     * cache.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            1 -> delegate = IndexedHolder(7)
            15 -> delegate = SizedHolder(10)
            18 -> {
                val options = StrokeOptions()
                // These presets are assigned directly, not through setRadius and setOpacity, so
                // they skip those checks; 20 and 0.7 both lie inside the ranges the setters
                // accept.
                options.radius = 20
                options.style = StrokeStyles.DEFAULT
                options.opacity = 0.7
                delegate = options
            }
            27 -> {}
            else -> delegate = ConcurrentHashMap<Any, Any>()
        }
    }

    /**
     * Copies the builder's values into a new HashMap before wrapping it read-only, so later
     * changes to the builder do not show through this delegate.
     */
    constructor(builder: MapBuilder) {
        kind = 6
        delegate = Collections.unmodifiableMap(HashMap(builder.values))
    }

    /**
     * Holds a platform ContentInfo.Builder, which exists only from Android API 31; setLinkUri,
     * setFlags, setExtras and build() all forward to it.
     */
    constructor(data: ClipData, clipSource: Int) {
        kind = 9
        delegate = ContentInfo.Builder(data, clipSource)
    }

    /**
     * Prepares a camera config for stream sharing: a target class other than StreamSharing is
     * rejected, capture type and target class are then forced, and a target name is added only
     * when none is set. The bundle itself is kept as delegate, so these inserts are what
     * getMutableConfig and getUseCaseConfig later see.
     */
    constructor(config: MutableOptionsBundle) {
        kind = 3
        delegate = config
        val targetClassOption = TargetConfig.OPTION_TARGET_CLASS
        val cls = config.retrieveOption(targetClassOption, null) as Class<*>?
        if (cls != null && cls != StreamSharing::class.java) {
            // Reports the conflicting class, then construction ends with an exception, so no
            // instance exists for an incompatible config.
            Assertions.reportInvalid(this, "Invalid target class configuration for ", ": ", cls)
            throw NullPointerException()
        }
        config.insertOption(UseCaseConfig.OPTION_CAPTURE_TYPE, CaptureType.STREAM_SHARING)
        config.insertOption(targetClassOption, StreamSharing::class.java)
        val targetNameOption = TargetConfig.OPTION_TARGET_NAME
        if (config.retrieveOption(targetNameOption, null) == null) {
            // The random UUID suffix makes each generated default name distinct, e.g. the
            // canonical class name, a '-' and 36 UUID characters.
            val targetName: String = StreamSharing::class.java.canonicalName + "-" + UUID.randomUUID()
            config.insertOption(targetNameOption, targetName)
        }
    }

    /**
     * Generic pairing for roles whose delegate is built elsewhere, such as DashMediaSource,
     * Provider, ContentResolver, Resources, ToolbarActionBar, SettingsStore, BinderProxy,
     * TrackPanelPresenter or BitmapHolder; nothing here checks that o matches kind.
     */
    constructor(o: Any?, kind: Int) {
        this.kind = kind
        delegate = o
    }

    override fun build(): ContentInfoCompat {
        // Builds the platform ContentInfo from the builder's current state and converts it to the
        // compat type, so setters called before build() are included.
        return ContentInfoCompat.toContentInfoCompat((delegate as ContentInfo.Builder).build())
    }

    override fun setLinkUri(linkUri: Uri?) {
        (delegate as ContentInfo.Builder).setLinkUri(linkUri)
    }

    override fun setFlags(flags: Int) {
        (delegate as ContentInfo.Builder).setFlags(flags)
    }

    override fun setExtras(extras: Bundle?) {
        (delegate as ContentInfo.Builder).setExtras(extras)
    }

    override fun getMutableConfig(): MutableOptionsBundle {
        return delegate as MutableOptionsBundle
    }

    override fun getUseCaseConfig(): UseCaseConfig {
        return StreamSharingConfig(OptionsBundle.from(delegate as MutableOptionsBundle))
    }

    override fun setRadius(radiusPx: Int) {
        (delegate as StrokeOptions).radius = radiusPx
        // Half-open range: 10 through 50 pass, so 50 returns normally while 51 or 9 throws.
        val isRadiusInBounds = radiusPx in 10 until 51 //[10, 51)
        if (isRadiusInBounds) {
            return
        }
        throw IllegalArgumentException("Radius not within bounds.")
    }

    override fun setFactor(factor: Double) {
        (delegate as StrokeOptions).factor = factor
    }

    override fun setOpacity(opacity: Double) {
        (delegate as StrokeOptions).opacity = opacity
        // Closed range, so 0.0 and 1.0 both pass while 1.01 throws; NaN fails the range test and
        // also throws.
        if (opacity in 0.0..1.0) {
            return
        }
        throw IllegalArgumentException("Opacity must be in range [0, 1]")
    }

    override fun onSuccess(result: Any?) {
        (result as Void?)
    }

    override fun setPoints(inputPoints: ArrayList<*>) {
        (delegate as StrokeOptions).points = inputPoints
        // Any non-empty list returns normally; an empty one ends in IllegalArgumentException.
        if (!inputPoints.isEmpty()) {
            return
        }
        throw IllegalArgumentException("No input points.")
    }

    override fun setStyle(style: StrokeStyle?) {
        (delegate as StrokeOptions).style = style
    }

    /**
     * Forwards to the wrapped Provider; a null component is treated as a contract violation
     * reported through Assertions.fail, and null is returned only if that call does not throw.
     */
    override fun get(): Any? {
        val component = (delegate as Provider).get()
        if (component != null) {
            return component
        }
        Assertions.fail("Cannot return null from a non-@Nullable @Provides method")
        return null
    }

    /**
     * Used by the UriLoader from build(factory): each Uri gets a fetcher that opens it as a
     * ParcelFileDescriptor through the delegate ContentResolver.
     */
    override fun build(uri: Uri): DataFetcher<ParcelFileDescriptor> {
        return FileDescriptorLocalUriFetcher(delegate as ContentResolver, uri)
    }

    override fun onLoadCanceled(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean) {
        // Only the loadable is forwarded; the timing and released arguments play no part in
        // cancellation.
        val parsingLoadable = loadable as ParsingLoadable
        (delegate as DashMediaSource).onLoadCanceled(parsingLoadable)
    }

    /**
     * Handles a finished manifest load: reports it, counts old periods that start before the new
     * first period, rejects stale dynamic manifests with a bounded delayed retry, then installs
     * the manifest and either resolves the server clock offset (first load of a dynamic manifest)
     * or processes it at once.
     */
    override fun onLoadCompleted(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long) {
        val parsingLoadable = loadable as ParsingLoadable
        val source = delegate as DashMediaSource
        val idSource = LoadEventInfo.idSource
        val loadTaskId = parsingLoadable.loadTaskId
        val dataSource = parsingLoadable.dataSource
        val lastOpenedUri = dataSource.lastOpenedUri
        val loadEventInfo = LoadEventInfo(dataSource.lastResponseHeaders)
        // Completion is reported before any staleness check, so a manifest rejected below is still
        // reported as loaded.
        source.manifestEventDispatcher.loadCompleted(loadEventInfo, parsingLoadable.type)

        val newManifest = parsingLoadable.result as DashManifest
        val oldManifest = source.manifest
        val oldPeriodCount = if (oldManifest == null) 0 else oldManifest.periods.size
        val newPeriodStartMs = newManifest.getPeriod(0).startMs
        // Counts leading old periods that start before the new first period; e.g. old periods
        // starting at 0, 10000 and 20000 ms with a new first period at 10000 ms give 1.
        // getPeriod(0) requires the new manifest to hold at least one period.
        var removedPeriodCount = 0
        while (removedPeriodCount < oldPeriodCount
            && source.manifest.getPeriod(removedPeriodCount).startMs < newPeriodStartMs
        ) {
            removedPeriodCount++
        }
        if (newManifest.dynamic) {
            // If the loaded manifest is for a dynamic event, we should check for updates. Loaded
            // manifests from static events are assumed to be up-to-date.
            var manifestStale = true
            // More remaining old periods than the new manifest holds means the new one lags; e.g.
            // 3 old, 0 removed and 2 new periods logs out of sync and leaves it stale.
            if (oldPeriodCount - removedPeriodCount > newManifest.periods.size) {
                MediaLog.w("DashMediaSource", "Loaded out of sync manifest")
            } else if (source.expiredManifestPublishTimeUs == -9223372036854775807L
                || newManifest.publishTimeMs * 1000L > source.expiredManifestPublishTimeUs
            ) {
                // Accepted when no expired publish time is recorded (the sentinel) or the new one
                // is later; publishTimeMs times 1000 gives microseconds to match
                // expiredManifestPublishTimeUs. Acceptance resets the stale retry counter.
                source.staleManifestReloadAttempt = 0
                manifestStale = false
            } else {
                MediaLog.w(
                    "DashMediaSource", "Loaded stale dynamic manifest: "
                            + newManifest.publishTimeMs
                            + ", "
                            + source.expiredManifestPublishTimeUs
                )
            }
            if (manifestStale) {
                // The post-increment compares the old count: with a minimum retry count of 3,
                // stale loads at attempts 0, 1 and 2 reschedule the refresh and the fourth records
                // a DashManifestStaleException; the manifest is not installed in either case.
                if (source.staleManifestReloadAttempt++
                    < source.loadErrorHandlingPolicy.getMinimumLoadableRetryCount(parsingLoadable.type)
                ) {
                    // Uses the incremented count, so delays run 0, 1000, 2000 ms and so on, capped
                    // at 5000 ms.
                    val retryDelayMs = Math.min((source.staleManifestReloadAttempt - 1) * 1000, 5000).toLong()
                    source.handler.postDelayed(source.refreshManifestRunnable, retryDelayMs)
                    return
                }
                source.manifestFatalError = dash.DashManifestStaleException()
                return
            }
        }
        source.manifest = newManifest
        // Stays pending only if it already was and the new manifest is dynamic; a static manifest
        // always clears it.
        source.manifestLoadPending = newManifest.dynamic and source.manifestLoadPending
        // Start time is derived from end time and duration; e.g. ending at 50000 ms after 1200 ms
        // gives 48800.
        source.manifestLoadStartTimestampMs = elapsedRealtimeMs - loadDurationMs
        source.manifestLoadEndTimestampMs = elapsedRealtimeMs
        // Under the URI lock the stored manifest URI is replaced only when this load used that
        // same Uri instance (reference comparison), preferring the manifest's own location over
        // the last URI actually opened.
        synchronized(source.manifestUriLock) {
            if (parsingLoadable.dataSpec.uri === source.manifestUri) {
                val location = source.manifest.location
                source.manifestUri = location ?: parsingLoadable.dataSource.lastOpenedUri
            }
        }
        // Only a first manifest, with no earlier periods, triggers clock synchronisation; later
        // manifests shift firstPeriodId by the removed count and are processed immediately.
        if (oldPeriodCount == 0) {
            val manifest = source.manifest
            if (manifest.dynamic) {
                val utcTiming = manifest.utcTiming
                if (utcTiming != null) {
                    val scheme = utcTiming.schemeIdUri
                    // Direct schemes carry the server time in the value itself, so the offset
                    // needs no request; a parse failure is logged and the manifest is still
                    // processed without a new offset.
                    if (MediaUtil.areEqual(scheme, "urn:mpeg:dash:utc:direct:2014")
                        || MediaUtil.areEqual(scheme, "urn:mpeg:dash:utc:direct:2012")
                    ) {
                        try {
                            source.elapsedRealtimeOffsetMs =
                                MediaUtil.parseXsDateTime(utcTiming.value) - source.manifestLoadEndTimestampMs
                            source.processManifest(true)
                        } catch (e: ParserException) {
                            MediaLog.e("DashMediaSource", "Failed to resolve time offset.", e)
                            source.processManifest(true)
                        }
                    } else if (MediaUtil.areEqual(scheme, "urn:mpeg:dash:utc:http-iso:2014")
                        || MediaUtil.areEqual(scheme, "urn:mpeg:dash:utc:http-iso:2012")
                    ) {
                        // HTTP schemes start a separate load of the timing URL handled by
                        // UtcTimestampCallback, so processManifest is not called on this path.
                        val parser = Iso8601Parser()
                        val utcLoadable = ParsingLoadable(source.dataSource, Uri.parse(utcTiming.value), 5, parser)
                        source.loader.startLoading(utcLoadable, UtcTimestampCallback(source), 1)
                        source.manifestEventDispatcher.loadStarted(
                            LoadEventInfo(utcLoadable.dataSpec),
                            utcLoadable.type,
                            -1,
                            null,
                            0,
                            null,
                            -9223372036854775807L,
                            -9223372036854775807L
                        )
                    } else if (MediaUtil.areEqual(scheme, "urn:mpeg:dash:utc:http-xsdate:2014")
                        || MediaUtil.areEqual(scheme, "urn:mpeg:dash:utc:http-xsdate:2012")
                    ) {
                        // Same flow as the ISO 8601 branch; only the parser for the response
                        // differs.
                        val parser = MultiParser(14)
                        val utcLoadable = ParsingLoadable(source.dataSource, Uri.parse(utcTiming.value), 5, parser)
                        source.loader.startLoading(utcLoadable, UtcTimestampCallback(source), 1)
                        source.manifestEventDispatcher.loadStarted(
                            LoadEventInfo(utcLoadable.dataSpec),
                            utcLoadable.type,
                            -1,
                            null,
                            0,
                            null,
                            -9223372036854775807L,
                            -9223372036854775807L
                        )
                    } else if (MediaUtil.areEqual(scheme, "urn:mpeg:dash:utc:ntp:2014")
                        || MediaUtil.areEqual(scheme, "urn:mpeg:dash:utc:ntp:2012")
                    ) {
                        source.loadNtpTimeOffset()
                    } else {
                        // Unrecognised schemes are logged and the manifest is processed without
                        // resolving an offset.
                        MediaLog.e(
                            "DashMediaSource", "Failed to resolve time offset.",
                            IOException("Unsupported UTC timing scheme")
                        )
                        source.processManifest(true)
                    }
                } else {
                    // A dynamic manifest with no UTC timing element falls back to the NTP offset
                    // load.
                    source.loadNtpTimeOffset()
                }
            } else {
                // The loaded manifest is from a static event
                source.processManifest(true)
            }
        } else {
            // e.g. firstPeriodId 4 with 1 removed period becomes 5.
            source.firstPeriodId += removedPeriodCount
            source.processManifest(true)
        }
    }

    override fun onFailure(e: Throwable) {
        (delegate as Closeable).close()
    }

    /**
     * Parser errors, missing files, cleartext-blocked requests, unexpected loader errors and
     * reason 2008 in the cause chain are final; anything else retries after min((errorCount - 1) *
     * 1000, 5000) ms, e.g. errorCount 1 retries at once, 3 after 2000 ms, 8 after 5000 ms.
     */
    override fun onLoadError(
        loadable: Loadable,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        error: IOException,
        errorCount: Int
    ): LoadErrorAction {
        val parsingLoadable = loadable as ParsingLoadable
        val source = delegate as DashMediaSource
        val idSource = LoadEventInfo.idSource
        val loadTaskId = parsingLoadable.loadTaskId
        val dataSource = parsingLoadable.dataSource
        val lastOpenedUri = dataSource.lastOpenedUri
        val loadEventInfo = LoadEventInfo(dataSource.lastResponseHeaders)
        val dataType = parsingLoadable.type
        // The sentinel also means no retry chosen; it is replaced only when the error qualifies
        // for a retry.
        var retryDelayMs = -9223372036854775807L
        if (error !is ParserException && error !is FileNotFoundException
            && error !is CleartextNotPermittedException && error !is UnexpectedLoaderException
        ) {
            // Position-out-of-range errors (reason 2008) anywhere in the cause chain are not retried.
            var cause: Throwable? = error
            while (cause != null) {
                if (cause is DataSourceException && cause.reason == 2008) {
                    break
                }
                cause = cause.cause
            }
            // cause is null only when the walk reached the end of the chain without a match.
            if (cause == null) {
                retryDelayMs = Math.min((errorCount - 1) * 1000, 5000).toLong()
            }
        }
        val loadErrorAction = if (retryDelayMs == -9223372036854775807L) {
            Loader.DONT_RETRY
        } else {
            LoadErrorAction(true, retryDelayMs)
        }
        // The dispatcher is told the load was canceled whenever no retry follows.
        val wasCanceled: Boolean = !loadErrorAction.retry
        source.manifestEventDispatcher.loadError(loadEventInfo, dataType, error, wasCanceled)
        return loadErrorAction
    }

    /**
     * With the toolbar overflow open, the panel is reported closed; otherwise the window callback
     * must agree to prepare panel 0 before it is told the menu opened.
     */
    override fun onMenuModeChange(menu: MenuBuilder) {
        val actionBar = delegate as ToolbarActionBar
        val overflowShowing = actionBar.decorToolbar.toolbar.isOverflowMenuShowing()
        val windowCallback = actionBar.windowCallback
        if (overflowShowing) {
            windowCallback.onPanelClosed(108, menu)
            return
        }
        if (windowCallback.onPreparePanel(0, null, menu)) {
            windowCallback.onMenuOpened(108, menu)
        }
    }

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        // Reports every item as not handled here.
        return false
    }

    override fun lookup(key: String): Any? {
        // Passes null as the default value for the lookup.
        return (delegate as SettingsStore).get(key, null)
    }

    /**
     * Shortens names over 23 characters, then caches one logger per resulting tag; putIfAbsent
     * makes concurrent callers for the same tag all receive the instance that was stored first.
     */
    override fun getLogger(name: String): Logger {
        val loggers = delegate as ConcurrentHashMap<String, Logger>
        var tag = name
        val length = tag.length
        if (length > 23) {
            // Abbreviates package segments so the tag fits Android's 23-character limit.
            val builder = StringBuilder(26)
            var start = 0
            var builderLength = 0
            var abbreviated: String? = null
            // Each package segment becomes its first letter plus '*' when longer than one
            // character; e.g. "com.example.net.MyClassName" (27 chars) becomes
            // "c*.e*.n*.MyClassName" (20 chars).
            do {
                val dotIndex = tag.indexOf('.', start)
                if (dotIndex == -1) {
                    // If the builder passes 23 before the last dot, the remaining name does not
                    // fit, or there is no dot at all, abbreviated stays null and shortTag is used
                    // instead.
                    if (builderLength != 0 && builderLength + (length - start) <= 23) {
                        abbreviated = builder.append(tag, start, length).toString()
                    }
                    break
                }
                builder.append(tag[start])
                if (dotIndex - start > 1) {
                    builder.append('*')
                }
                builder.append('.')
                start = dotIndex + 1
                builderLength = builder.length
            } while (builderLength <= 23)
            tag = abbreviated ?: shortTag(tag)
        }
        val logger = loggers[tag]
        if (logger == null) {
            val adapter: NamedLogger = AndroidLogger()
            adapter.name = tag
            val existing = loggers.putIfAbsent(tag, adapter)
            if (existing == null) {
                return adapter
            }
            return existing
        }
        return logger
    }

    /**
     * Sends transaction code 3 and reads a RemoteResult from the reply, recycling the reply
     * parcel; a RemoteException goes to RemoteFailures.rethrow, and null is returned only if that
     * call returns.
     */
    fun queryResult(): RemoteResult? {
        try {
            val proxy: BinderProxy = delegate as BinderProxy
            val parcel = proxy.transactWithReply(proxy.obtainData(), 3)
            val result = ParcelUtils.createParcelable(parcel, RemoteResult.CREATOR) as RemoteResult?
            parcel.recycle()
            return result
        } catch (e: RemoteException) {
            RemoteFailures.rethrow(e)
            return null
        }
    }

    /**
     * Kind 28 wraps delegate Resources around the factory's Uri-to-ParcelFileDescriptor loader;
     * every other kind returns a UriLoader using this object's build(uri), which needs a
     * ContentResolver delegate.
     */
    override fun build(factory: MultiModelLoaderFactory): ModelLoader<Any, Any> {
        if (kind == 28) {
            return ResourceLoader(
                delegate as Resources,
                factory.build(Uri::class.java, ParcelFileDescriptor::class.java)
            ) as ModelLoader<Any, Any>
        }
        return UriLoader(this) as ModelLoader<Any, Any>
    }

    override fun teardown() {}

    /**
     * A BGM-tagged audio track is retagged EDITOR_MUSIC once its clip is trimmed, meaning a
     * non-zero start trim or a duration differing from the slot's; slot.duration is divided by
     * 1000 to compare in milliseconds, e.g. 5000000 against 5000 counts as unchanged.
     */
    fun handleClipEnd(positionMs: Long, slot: NLETrackSlot, trimStartMs: Long, durationMs: Long) {
        val controller = delegate as TrackPanelPresenter
        val model = controller.editorViewModel.nleModel
        val track: NLETrack? = model?.getTrackBySlot(slot)
        if (track != null && track.trackType == NLETrackType.AUDIO
            && track.getExtra("AudioTrackType") == "BGM"
            && (trimStartMs != 0L || durationMs != slot.duration / 1000)
        ) {
            track.setExtra("AudioTrackType", "EDITOR_MUSIC")
        }
        // Without a listener the retag still applies but no callback is made; positions go out in
        // microseconds.
        val listener: TrackPanelActionListener = controller.actionListener ?: return
        val msToUs = 1000L
        listener.onClipEnd(slot, positionMs * msToUs, durationMs * msToUs)
    }

    /**
     * Compresses the bitmap to JPEG at quality 100 in memory before writing; an IOException while
     * opening or writing returns false, any other throwable is rethrown, and an opened stream is
     * closed on every path with close errors ignored.
     */
    fun saveAsJpeg(file: File): Boolean {
        val holder = delegate as BitmapHolder
        val pendingFiles = ImageFiles.entries
        val bitmap = holder.bitmap as Bitmap
        val format = Bitmap.CompressFormat.JPEG
        val stream = ByteArrayOutputStream()
        bitmap.compress(format, 100, stream)
        val bytes = stream.toByteArray()
        // Stays null if the FileOutputStream constructor throws, so the catch blocks close only a
        // stream that was opened.
        var closeable: Closeable? = null
        try {
            val out = FileOutputStream(file)
            closeable = out
            out.write(bytes)
            out.flush()
        } catch (e: IOException) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (ignored: IOException) {
                }
            }
            return false
        } catch (e: Throwable) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (ignored: IOException) {
                }
            }
            throw e
        }
        try {
            closeable?.close()
        } catch (ignored: IOException) {
        }
        return true
    }

    companion object {
        /**
         * Fallback when abbreviation fails: keeps the name after the last dot if it is at most 23
         * characters, else the last 22 characters behind a '*', exactly 23 in total.
         */
        @JvmStatic
        fun shortTag(tag: String): String {
            val length = tag.length
            val lastDotIndex = tag.lastIndexOf('.')
            if (lastDotIndex != -1) {
                // tag is in the form "a.b.c.MyTag".
                val shortLength = length - (lastDotIndex + 1)
                if (shortLength <= 23) {
                    return tag.substring(lastDotIndex + 1)
                }
            }
            // e.g. a 30-character name with no dot keeps characters 8 to 29 behind the '*'.
            return "*" + tag.substring(length - 23 + 1)
        }
    }
}
