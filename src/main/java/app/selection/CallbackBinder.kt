/*
 * Adapts several single-method callbacks into one class. Each method casts the three untyped
 * fields to the types its callback needs and forwards them, with its arguments, to a single
 * target. Which method may be called depends on what the constructor stored, since a mismatched
 * pairing fails the casts. Only onFailure holds its own logic, turning a location failure into a
 * resolution prompt, a restart or an error report.
 */
package app.selection

import android.app.Activity
import android.app.ActivityOptions
import android.app.PendingIntent
import android.graphics.Bitmap
import android.content.IntentSender
import android.os.Build
import android.os.Bundle
import analytics.EventData
import analytics.EventHub
import analytics.EventTime
import app.dispatch4.ProcessCallback
import api.ResolvableServiceException
import api.ServiceException
import checks.Checks
import com.google.common.collect.ImmutableList
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.MaterialCursor
import com.bytedance.creativex.mediaimport.repository.api.IGroupStrategy
import com.bytedance.creativex.mediaimport.repository.internal.iterablesource.DefaultGroupItemIterator
import com.bytedance.ies.nle.editor_jni.INLEListenerGetImage
import com.talnenor.solution.player.TalneNorPlayer
import com.google.android.gms.common.api.Status
import com.ss.android.vesdk.VEGetFrameSettings
import com.volcengine.effectone.recordersdk.api.EOPictureCallback
import com.volcengine.effectone.recordersdk.vesdk.VESDKRecordManager
import common.ListenerEvent
import java.util.function.Consumer
import app.camera2.LaunchCompat
import db.LoadInfo
import errors.ErrorCallback
import errors.ErrorCodes
import events.EventDispatcher
import java.util.function.Function
import kotlin.jvm.internal.Ref
import location.LocationClient
import media.TrackGroup
import source.SourceEventListener
import source.TransferResult
import tasks.FailureListener

class CallbackBinder : ControllerProvider, Function<Any?, Any?>, INLEListenerGetImage, VEGetFrameSettings.IGetFrameCallback, ListenerEvent, FailureListener, Consumer<Any?> {
    /**
     * The meaning of all three fields changes with the callback being served; each method's casts
     * define it.
     */
    val distanceX: Any?
    val target: Any?
    val listener: Any?

    constructor(controller: VESDKRecordManager, point: String, distanceY: EOPictureCallback) {
        this.distanceX = point
        this.target = controller
        this.listener = distanceY
    }

    constructor(owner: Any?, window: Any?, point: Any?) {
        this.target = owner
        this.distanceX = window
        this.listener = point
    }

    /**
     * Builds one TextTrackCandidate per track of the group, passing the track index and the id at
     * that index, so ids needs at least mode.length entries.
     */
    public override fun buildSelection(i: Int, mode: TrackGroup, ids: IntArray): ImmutableList<Any> {
        val window: SelectionParameters = this.target as SelectionParameters
        val point: String? = this.distanceX as String?
        val distanceY: String? = this.listener as String?
        val batch: ImmutableList.Builder<Any> = ImmutableList.builder()
        var index: Int = 0
        while (index < mode.length) {
            batch.add(
                TextTrackCandidate(
                    i,
                    mode,
                    index,
                    window,
                    ids[index],
                    point,
                    distanceY
                )
            )
            index++
        }
        return batch.build()
    }

    /**
     * Forwards a load event to the given listener, using the dispatcher's window index at the time
     * of the call.
     */
    public override fun accept(t: Any?) {
        val dispatcher: EventDispatcher = this.target as EventDispatcher
        val result: TransferResult? = this.distanceX as TransferResult?
        val info: LoadInfo? = this.listener as LoadInfo?
        (t as SourceEventListener).onLoadEvent(dispatcher.windowIndex, result, info)
    }

    public override fun apply(t: Any?): Any? {
        return DefaultGroupItemIterator.buildRequestResult(
            this.target as DefaultGroupItemIterator,
            this.distanceX as MaterialCursor,
            this.listener as Class<out IGroupStrategy>,
            t as List<IMaterialItem>
        )
    }

    /**
     * Reads hub.current when invoked, not when constructed, and passes it along with the stored
     * time and data.
     */
    public override fun invoke(t: Any?) {
        val hub: EventHub = this.target as EventHub
        val time: EventTime? = this.distanceX as EventTime?
        val data: EventData? = this.listener as EventData?
        val callback: ProcessCallback = t as ProcessCallback
        val current = hub.current
        callback.onEvent(current, time, data)
    }

    /**
     * Maps a location failure to one outcome: a resolution launched from the activity, a fresh
     * start with the stored request, or a locationServicesDisabled report.
     */
    public override fun onFailure(e: Exception?) {
        val controller: LocationClient = this.target as LocationClient
        val window: Activity? = this.distanceX as Activity?
        val point: ErrorCallback = this.listener as ErrorCallback
        if (e is ResolvableServiceException) {
            // A resolvable failure without an activity cannot show a resolution, so it is reported
            // at once.
            if (window == null) {
                point.report(ErrorCodes.locationServicesDisabled)
                return
            }
            val status: Status = e.status
            val statusCode: Int = status.statusCode
            val resolution: PendingIntent? = status.resolution
            // resolution required
            if (statusCode == 6) {
                try {
                    val requestCode: Int = controller.requestCode
                    // A missing resolution returns without any report.
                    if (resolution == null) {
                        return
                    }
                    val options: Bundle? = if (Build.VERSION.SDK_INT >= 34) LaunchCompat.allowBackgroundStart(ActivityOptions.makeBasic()).toBundle() else null
                    Checks.requireValue(resolution)
                    // The result comes back under the controller's requestCode; a
                    // SendIntentException is reported as locationServicesDisabled.
                    window.startIntentSenderForResult(
                        resolution.intentSender,
                        requestCode,
                        null,
                        0,
                        0,
                        0,
                        options
                    )
                    return
                } catch (sendEx: IntentSender.SendIntentException) {
                    point.report(ErrorCodes.locationServicesDisabled)
                    return
                }
            }
            // Any other resolvable status code is reported.
            point.report(ErrorCodes.locationServicesDisabled)
            return
        }
        // location settings cannot be changed
        if ((e as ServiceException).status.statusCode == 8502) {
            // This status calls start again with the stored request instead of reporting; every
            // other status is reported.
            controller.start(controller.request)
            return
        }
        point.report(ErrorCodes.locationServicesDisabled)
    }

    /**
     * Passes the stored IntRef, the bitmap callback and the player itself to onSpecificImage, and
     * returns its result.
     */
    public override fun onGetImageData(bs: ByteArray?, i: Int, i1: Int, i2: Int, f: Float): Int {
        return (this.listener as TalneNorPlayer).onSpecificImage(
            this.target as Ref.IntRef,
            this.distanceX as (Bitmap?) -> Unit,
            this.listener as TalneNorPlayer,
            bs,
            i,
            i1,
            i2,
            f
        )
    }

    /**
     * bs must be non-null; the stored string, manager and callback go to savePictureFrame along
     * with the frame size.
     */
    public override fun onResult(bs: IntArray?, width: Int, height: Int) {
        return VESDKRecordManager.savePictureFrame(
            this.distanceX as String,
            this.target as VESDKRecordManager,
            this.listener as EOPictureCallback,
            bs!!,
            width,
            height
        )
    }
}
