/*
 * Bundles many small zero-argument actions into one Function0 whose invoke() switches on the
 * integer kind fixed at construction, then casts source to the type that branch expects. Most
 * branches are one-line lookups, factories or UI helpers. The larger ones pick a 30 fps
 * auto-exposure target range, assemble the camera quirk list from camera metadata, build fields
 * and quirk settings, and hand a pending update completion to a connection's handler. An instance
 * holds no state beyond its two fields, so invoke() may run repeatedly, and a source whose type
 * does not match its kind fails with ClassCastException at that branch's first cast.
 */
package app.dispatch

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Handler
import android.util.Log
import android.util.Range
import android.util.Size
import androidx.camera.camera2.compat.quirk.AbnormalStreamWhenImageAnalysisBindWithTemplateRecordQuirk
import androidx.camera.camera2.compat.quirk.AeFpsRangeLegacyQuirk
import androidx.camera.camera2.compat.quirk.AfRegionFlipHorizontallyQuirk
import androidx.camera.camera2.compat.quirk.AspectRatioLegacyApi21Quirk
import androidx.camera.camera2.compat.quirk.CamcorderProfileResolutionQuirk
import androidx.camera.camera2.compat.quirk.CameraNoResponseWhenEnablingFlashQuirk
import androidx.camera.camera2.compat.quirk.CaptureSessionStuckQuirk
import androidx.camera.camera2.compat.quirk.CloseCaptureSessionOnVideoQuirk
import androidx.camera.camera2.compat.quirk.ConfigureSurfaceToSecondarySessionFailQuirk
import androidx.camera.camera2.compat.quirk.FinalizeSessionOnCloseQuirk
import androidx.camera.camera2.compat.quirk.FlashTooSlowQuirk
import androidx.camera.camera2.compat.quirk.ImageCaptureFailWithAutoFlashQuirk
import androidx.camera.camera2.compat.quirk.ImageCaptureFailedForVideoSnapshotQuirk
import androidx.camera.camera2.compat.quirk.ImageCaptureFailedWhenVideoCaptureIsBoundQuirk
import androidx.camera.camera2.compat.quirk.ImageCaptureFlashNotFireQuirk
import androidx.camera.camera2.compat.quirk.ImageCaptureWashedOutImageQuirk
import androidx.camera.camera2.compat.quirk.ImageCaptureWithFlashUnderexposureQuirk
import androidx.camera.camera2.compat.quirk.JpegCaptureDownsizingQuirk
import androidx.camera.camera2.compat.quirk.JpegHalCorruptImageQuirk
import androidx.camera.camera2.compat.quirk.PreviewDelayWhenVideoCaptureIsBoundQuirk
import androidx.camera.camera2.compat.quirk.PreviewOrientationIncorrectQuirk
import androidx.camera.camera2.compat.quirk.PreviewStretchWhenVideoCaptureIsBoundQuirk
import androidx.camera.camera2.compat.quirk.QuickSuccessiveImageCaptureFailsRepeatingRequestQuirk
import androidx.camera.camera2.compat.quirk.TemporalNoiseQuirk
import androidx.camera.camera2.compat.quirk.TextureViewIsClosedQuirk
import androidx.camera.camera2.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk
import androidx.camera.camera2.compat.quirk.UltraWideFlashCaptureUnderexposureQuirk
import androidx.camera.camera2.compat.quirk.YuvImageOnePixelShiftQuirk
import app.builder.BuilderHolder
import app.builder.BuilderResult
import app.camera.CameraChecks
import app.camera.CameraProperties
import app.camera2.CameraPropertiesImpl
import app.camera2.ResultHolder
import app.camera3.CameraClient
import app.client.ClientHolder
import app.core.CoreQuirks
import app.data.QuirkSettingsModule
import app.errors.ErrorCode
import app.executor.ExecutorFactory
import app.features.ModeSource
import app.install.UpdateHolder
import app.listener.ListenerAdapter
import app.media.ConfigHolder
import app.media.ListenerHolder
import app.model.CoreLogger
import app.modes.ModeKind
import app.platform.CameraLog
import app.platform.SnapshotDeviceCheck
import app.platform.TaskResults
import app.platform.TemplateRecordDeviceCheck
import quirks.CameraQuirks
import app.quirks.ErrorWrapper
import app.quirks.QuirkSettings
import app.quirks.QuirkSettingsHolder
import app.result.ResultValue
import app.share.ShareHolder
import app.support.SupportHolder
import app.system.CameraHolder
import app.tasks.UpdateTaskSource
import app.update.UpdateLog
import app.update.UpdateRunnable
import app.util.WhenBranches
import com.google.common.util.concurrent.Futures
import com.talnenor.ui.customwidget.EOTalneNorLoadingDialog
import com.talnenor.ui.cut.export.TalneNorExportActivity
import com.talnenor.ui.cut.preview.CutPreviewPlayerActivity
import com.talnenor.ui.cut.preview.CutPreviewPlayerFragment
import com.talnenor.ui.cut.preview.helper.PreviewChangeTemplateViewHelper
import com.talnenor.ui.cut.preview.viewmodel.PreviewRootViewModel
import com.talnenor.ui.share.ShareViewModelProvider
import com.talnenor.ui.share.TalneNorPlayerShareViewModel
import com.talnenor.ui.cut.videoedit.customview.ItemFrameView
import com.talnenor.ui.template.view.EOTemplateItem
import com.talnenor.ui.utils.getFragmentCount
import com.dravelio.glasses.conn.CRPBleConnection
import com.volcengine.talnenor.album.TalneNorAlbumFragment
import com.volcengine.talnenor.album.viewmodel.getTalneNorAlbumViewModel
import com.talnenor.ui.R
import com.volcengine.effectone.singleton.AppSingleton
import com.volcengine.effectone.widget.EOToaster
import com.volcengine.cutsame.album.validator.CutSameDurationCheck
import com.volcengine.talnenor.album.viewmodel.TalneNorBottomDockerViewModel
import java.util.Locale
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.KTypeParameter
import kotlin.time.AbstractLongTimeSource

/**
 * source is untyped and kind picks the branch in invoke(); the pair must be built to match,
 * because nothing checks them until invoke() casts source. A kind with no branch of its own falls
 * into the else branch and is treated as a ClientHolder.
 */
class DeferredCameraQuirks(
    @JvmField val source: Any?,
    @JvmField val kind: Int,
) : Function0<Any?> {

    /**
     * The quirk argument is never stored or read; this constructor only fixes kind to 26, so
     * invoke() runs the fps-range search against b.
     */
    constructor(b: CameraProperties, quirk: AeFpsRangeLegacyQuirk) : this(b, 26)

    /**
     * Each branch yields its own result type, and branches that act only for effect yield Unit or
     * whatever their last call returns.
     */
    override fun invoke(): Any? = when (kind) {
        26 -> {
            // If the metadata has no AE target fps ranges, the safe call skips the search and the
            // branch returns null; it also returns null when no range ends at 30.
            val b = source as CameraProperties
            ((b as CameraPropertiesImpl).get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES) as Array<Range<Int>>?)?.let {
                // Picks the range whose upper bound is 30 fps with the lowest lower bound
                var availableFpsRange: Range<Int>? = null
                // Trace with ranges [15000,30000], [7,30] and [24,24]: the first becomes 15..30
                // and is kept, the second gives 7..30 and replaces it because 7 < 15, and the
                // third ends at 24 and is skipped, so 7..30 is returned.
                for (a in it) {
                    // Values of 1000 or more are scaled down to frames per second
                    val i = if (a.upper >= 1000) a.upper / 1000 else a.upper
                    // Each bound is scaled on its own test, so a range with only one bound at 1000
                    // or above has just that bound divided.
                    val i2 = if (a.lower >= 1000) a.lower / 1000 else a.lower
                    val range = Range(i2, i)
                    val max = range.upper
                    if (max == 30) {
                        val availableFpsRange1 = availableFpsRange
                        // The comparison is strict, so when two candidates share the lowest lower
                        // bound, the one met first stays.
                        if (availableFpsRange1 == null || range.lower < availableFpsRange1.lower) {
                            availableFpsRange = range
                        }
                    }
                }
                availableFpsRange
            }
        }
        // Builds the quirk list for one camera; entries appear in the order the checks run, and
        // each check passes a device-derived condition to quirkSettings.isEnabled together with
        // the quirk class.
        28 -> {
            val b = source as SupportHolder
            val c = QuirkSettingsHolder.instance
            // Reads the current settings from the observable state
            val quirkSettings: QuirkSettings = try {
                // A stored ErrorWrapper becomes an already-failed future, so get() throws
                // ExecutionException carrying its error, which the handler below turns into an
                // AssertionError; any other state passes through unchanged and is cast to
                // QuirkSettings.
                val state = (c.observable.state as AtomicReference<*>).get()
                (if (state is ErrorWrapper) Futures.immediateFailedFuture<Any?>(state.error) else Futures.immediateFuture(state)).get() as QuirkSettings
            } catch (e: ExecutionException) {
                throw AssertionError("Unexpected error in QuirkSettings StateObservable", e)
            } catch (e: InterruptedException) {
                throw AssertionError("Unexpected error in QuirkSettings StateObservable", e)
            }
            val arrayList = ArrayList<Any>()
            // Every metadata-based check below relies on this value being non-null; without it, no
            // quirk is added at all.
            val a = b.metadata
            if (a != null) {
                if (quirkSettings.isEnabled(AeFpsRangeLegacyQuirk::class.java, CameraChecks.isLegacy(a))) {
                    arrayList.add(AeFpsRangeLegacyQuirk(a))
                }
                val deviceManufacturer2 = Build.MANUFACTURER
                // The manufacturer and brand tests both ignore case, and the brand is consulted
                // only when the manufacturer does not match.
                val samsungManufacturer = deviceManufacturer2.equals("Samsung", true)
                val samsungDevice =
                    if (!samsungManufacturer) { Build.BRAND.equals("Samsung", true) } else true
                // LENS_FACING 0 is the front-facing lens in the camera2 constants, so this
                // condition needs a front camera, that vendor, and an API level below 33.
                val t1 = samsungDevice && Build.VERSION.SDK_INT < 33 &&
                    (a as CameraPropertiesImpl).get(CameraCharacteristics.LENS_FACING) == 0
                if (quirkSettings.isEnabled(AfRegionFlipHorizontallyQuirk::class.java, t1)) {
                    arrayList.add(AfRegionFlipHorizontallyQuirk())
                }
                CameraChecks.isLegacy(a)
                // The condition here is the constant false, so whether this quirk is added cannot
                // depend on the device.
                if (quirkSettings.isEnabled(AspectRatioLegacyApi21Quirk::class.java, false)) {
                    arrayList.add(AspectRatioLegacyApi21Quirk())
                }
                if (quirkSettings.isEnabled(CamcorderProfileResolutionQuirk::class.java, CameraChecks.isLegacy(a))) {
                    arrayList.add(CamcorderProfileResolutionQuirk(b.streamConfigs))
                }
                // The model is upper-cased in the root locale before the lookup, and LENS_FACING 1
                // is the back-facing lens, so only rear cameras qualify.
                if (quirkSettings.isEnabled(
                        CameraNoResponseWhenEnablingFlashQuirk::class.java,
                        CameraNoResponseWhenEnablingFlashQuirk.a.contains(Build.MODEL.uppercase(Locale.ROOT)) &&
                            (a as CameraPropertiesImpl).get(CameraCharacteristics.LENS_FACING) == 1
                    )
                ) {
                    arrayList.add(CameraNoResponseWhenEnablingFlashQuirk())
                }
                if (quirkSettings.isEnabled(CaptureSessionStuckQuirk::class.java, false)) {
                    arrayList.add(CaptureSessionStuckQuirk())
                }
                // The condition is the constant true, so the device plays no part in this quirk or
                // the session-finalizing one below.
                if (quirkSettings.isEnabled(CloseCaptureSessionOnVideoQuirk::class.java, true)) {
                    arrayList.add(CloseCaptureSessionOnVideoQuirk())
                }
                if (quirkSettings.isEnabled(
                        ConfigureSurfaceToSecondarySessionFailQuirk::class.java,
                        CameraChecks.isLegacy(a)
                    )
                ) {
                    arrayList.add(ConfigureSurfaceToSecondarySessionFailQuirk())
                }
                if (quirkSettings.isEnabled(FinalizeSessionOnCloseQuirk::class.java, true)) {
                    arrayList.add(FinalizeSessionOnCloseQuirk())
                }
                val STRS = FlashTooSlowQuirk.a
                var z2 = false
                // The loop stops at the first prefix that matches the upper-cased model whatever
                // the lens is, so z2 becomes true only if the camera is also back-facing.
                for (element in STRS) {
                    if (Build.MODEL.uppercase(Locale.ROOT).startsWith(element)) {
                        if ((a as CameraPropertiesImpl).get(CameraCharacteristics.LENS_FACING) == 1) {
                            z2 = true
                        }
                        break
                    }
                }
                if (quirkSettings.isEnabled(FlashTooSlowQuirk::class.java, z2)) {
                    arrayList.add(FlashTooSlowQuirk())
                }
                val transform = ImageCaptureFailWithAutoFlashQuirk.a
                if (quirkSettings.isEnabled(
                        ImageCaptureFailWithAutoFlashQuirk::class.java,
                        transform.contains(Build.MODEL.lowercase(Locale.ROOT)) &&
                            (a as CameraPropertiesImpl).get(CameraCharacteristics.LENS_FACING) == 0
                    )
                ) {
                    arrayList.add(ImageCaptureFailWithAutoFlashQuirk())
                }
                // This quirk holds either for a listed model on a front camera, or for a model in
                // the second collection on any lens.
                val flag16 = ImageCaptureFlashNotFireQuirk.b.contains(Build.MODEL.lowercase(Locale.ROOT)) &&
                                (a as CameraPropertiesImpl).get(CameraCharacteristics.LENS_FACING) == 0
                val zA = ImageCaptureFlashNotFireQuirk.a

                if (quirkSettings.isEnabled(
                        ImageCaptureFlashNotFireQuirk::class.java,
                        flag16 || zA.contains(Build.MODEL.lowercase(Locale.ROOT))
                    )
                ) {
                    arrayList.add(ImageCaptureFlashNotFireQuirk())
                }

                if (quirkSettings.isEnabled(
                        ImageCaptureWashedOutImageQuirk::class.java,
                        ImageCaptureWashedOutImageQuirk.a.contains(Build.MODEL.uppercase(Locale.ROOT)) &&
                            (a as CameraPropertiesImpl).get(CameraCharacteristics.LENS_FACING) == 1
                    )
                ) {
                    arrayList.add(ImageCaptureWashedOutImageQuirk())
                }
                if (quirkSettings.isEnabled(
                        ImageCaptureWithFlashUnderexposureQuirk::class.java,
                        ImageCaptureWithFlashUnderexposureQuirk.a.contains(Build.MODEL.lowercase(Locale.ROOT)) &&
                            (a as CameraPropertiesImpl).get(CameraCharacteristics.LENS_FACING) == 1
                    )
                ) {
                    arrayList.add(ImageCaptureWithFlashUnderexposureQuirk())
                }

                // This check matches Build.DEVICE, not Build.MODEL, and looks at no lens facing.
                if (quirkSettings.isEnabled(
                        JpegHalCorruptImageQuirk::class.java,
                        JpegHalCorruptImageQuirk.a.contains(Build.DEVICE.lowercase(Locale.ROOT))
                    )
                ) {
                    arrayList.add(JpegHalCorruptImageQuirk())
                }
                // The object read here before the check is what gets added, not a newly
                // constructed instance.
                val downsizingQuirk = JpegCaptureDownsizingQuirk.a
                if (quirkSettings.isEnabled(
                        JpegCaptureDownsizingQuirk::class.java,
                        JpegCaptureDownsizingQuirk.b.contains(Build.MODEL.lowercase(Locale.ROOT)) &&
                            (a as CameraPropertiesImpl).get(CameraCharacteristics.LENS_FACING) == 0
                    )
                ) {
                    arrayList.add(downsizingQuirk)
                }
                if (quirkSettings.isEnabled(
                        PreviewOrientationIncorrectQuirk::class.java,
                        CameraChecks.isLegacy(a)
                    )
                ) {
                    arrayList.add(PreviewOrientationIncorrectQuirk())
                }
                // The constant false makes this quirk device-independent as well.
                if (quirkSettings.isEnabled(
                        TextureViewIsClosedQuirk::class.java,
                        false
                    )
                ) {
                    arrayList.add(TextureViewIsClosedQuirk())
                }
                var matches = false
                val STRS2 = TorchFlashRequiredFor3aUpdateQuirk.a
                // Unlike the flash loop above, this one compares the whole upper-cased model for
                // equality, then requires a front camera; it also stops at the first matching
                // name.
                for (element in STRS2) {
                    if (Build.MODEL.uppercase(Locale.ROOT) == element) {
                        if ((a as CameraPropertiesImpl).get(CameraCharacteristics.LENS_FACING) == 0) {
                            matches = true
                        }
                        break
                    }
                }
                if (quirkSettings.isEnabled(TorchFlashRequiredFor3aUpdateQuirk::class.java, matches)) {
                    arrayList.add(TorchFlashRequiredFor3aUpdateQuirk())
                }
                // Since && binds tighter than ||, each vendor test pairs only with the model
                // beside it; all model comparisons ignore case.
                if (quirkSettings.isEnabled(
                        YuvImageOnePixelShiftQuirk::class.java,
                        (deviceManufacturer2.equals("Motorola", true) || Build.BRAND.equals("Motorola", true)) &&
                            "MotoG3".equals(Build.MODEL, true) ||
                            (deviceManufacturer2.equals("Samsung", true) || Build.BRAND.equals("Samsung", true)) &&
                            "SM-G532F".equals(Build.MODEL, true) ||
                            (deviceManufacturer2.equals("Samsung", true) || Build.BRAND.equals("Samsung", true)) &&
                            "SM-J700F".equals(Build.MODEL, true) ||
                            (deviceManufacturer2.equals("Samsung", true) || Build.BRAND.equals("Samsung", true)) &&
                            "SM-A920F".equals(Build.MODEL, true) ||
                            (deviceManufacturer2.equals("Samsung", true) || Build.BRAND.equals("Samsung", true)) &&
                            "SM-J415F".equals(Build.MODEL, true) ||
                            (deviceManufacturer2.equals("Xiaomi", true) || Build.BRAND.equals("Xiaomi", true)) &&
                            "Mi A1".equals(Build.MODEL, true)
                    )
                ) {
                    arrayList.add(YuvImageOnePixelShiftQuirk())
                }
                if (quirkSettings.isEnabled(
                        PreviewStretchWhenVideoCaptureIsBoundQuirk::class.java,
                        (deviceManufacturer2.equals("Huawei", true) || Build.BRAND.equals("Huawei", true)) &&
                            "HUAWEI ALE-L04".equals(Build.MODEL, true) ||
                            (deviceManufacturer2.equals("Samsung", true) || Build.BRAND.equals("Samsung", true)) &&
                            "sm-j320f".equals(Build.MODEL, true) ||
                            (deviceManufacturer2.equals("Samsung", true) || Build.BRAND.equals("Samsung", true)) &&
                            "sm-j700f".equals(Build.MODEL, true) ||
                            (deviceManufacturer2.equals("Samsung", true) || Build.BRAND.equals("Samsung", true)) &&
                            "sm-j111f".equals(Build.MODEL, true) ||
                            (deviceManufacturer2.equals("Oppo", true) || Build.BRAND.equals("Oppo", true)) &&
                            "A37F".equals(Build.MODEL, true) ||
                            (deviceManufacturer2.equals("Samsung", true) || Build.BRAND.equals("Samsung", true)) &&
                            "sm-j510fn".equals(Build.MODEL, true)
                    )
                ) {
                    arrayList.add(PreviewStretchWhenVideoCaptureIsBoundQuirk())
                }
                // Any device of that vendor qualifies, with no model, API or lens test.
                if (quirkSettings.isEnabled(
                        PreviewDelayWhenVideoCaptureIsBoundQuirk::class.java,
                        deviceManufacturer2.equals("Huawei", true) || Build.BRAND.equals("Huawei", true)
                    )
                ) {
                    arrayList.add(PreviewDelayWhenVideoCaptureIsBoundQuirk())
                }
                if (quirkSettings.isEnabled(
                        QuickSuccessiveImageCaptureFailsRepeatingRequestQuirk::class.java,
                        (deviceManufacturer2.equals("Samsung", true) || Build.BRAND.equals("Samsung", true)) &&
                            CameraChecks.isLegacy(a)
                    )
                ) {
                    arrayList.add(QuickSuccessiveImageCaptureFailsRepeatingRequestQuirk())
                }
                val deviceModel = Build.MODEL
                // The API-level-29 requirement applies only to the single model it is joined with,
                // and the prefix test against deviceModel is case-sensitive, unlike the equals
                // checks around it.
                if (quirkSettings.isEnabled(
                        ImageCaptureFailedWhenVideoCaptureIsBoundQuirk::class.java,
                        CoreQuirks.isAffectedDevice() || CoreQuirks.isAffectedVariant() ||
                            CoreQuirks.isAffectedModel() || CoreQuirks.isAffectedBuild() ||
                            "pixel 4 xl".equals(deviceModel, true) && Build.VERSION.SDK_INT == 29 ||
                            (deviceManufacturer2.equals("Motorola", true) || Build.BRAND.equals("Motorola", true)) &&
                            "moto e13".equals(deviceModel, true) ||
                            (deviceManufacturer2.equals("Samsung", true) || Build.BRAND.equals("Samsung", true)) &&
                            ("gta8".equals(Build.DEVICE, true) || "gta8wifi".equals(Build.DEVICE, true)) ||
                            (deviceManufacturer2.equals("Samsung", true) || Build.BRAND.equals("Samsung", true)) &&
                            deviceModel.startsWith("SM-A536") ||
                            SnapshotDeviceCheck.isAffectedDevice()
                    )
                ) {
                    arrayList.add(ImageCaptureFailedWhenVideoCaptureIsBoundQuirk())
                }
                // The model must match exactly, ignoring case, and the camera must face front.
                if (quirkSettings.isEnabled(
                        TemporalNoiseQuirk::class.java,
                        "Pixel 8".equals(deviceModel, true) &&
                            (a as CameraPropertiesImpl).get(CameraCharacteristics.LENS_FACING) == 0
                    )
                ) {
                    arrayList.add(TemporalNoiseQuirk())
                }
                if (quirkSettings.isEnabled(
                        ImageCaptureFailedForVideoSnapshotQuirk::class.java,
                        ImageCaptureFailedForVideoSnapshotQuirk.a.contains(deviceModel.lowercase(Locale.ROOT)) ||
                            SnapshotDeviceCheck.isAffectedDevice() ||
                            ((deviceManufacturer2.equals("Huawei", true) || Build.BRAND.equals("Huawei", true)) && "FIG-LX1".equals(deviceModel, true))
                    )
                ) {
                    arrayList.add(ImageCaptureFailedForVideoSnapshotQuirk())
                }
                if (quirkSettings.isEnabled(
                        AbnormalStreamWhenImageAnalysisBindWithTemplateRecordQuirk::class.java,
                        TemplateRecordDeviceCheck.isAffectedDevice()
                    )
                ) {
                    arrayList.add(AbnormalStreamWhenImageAnalysisBindWithTemplateRecordQuirk())
                }
                // Matches when the lower-cased model starts with any entry and the camera faces
                // back; any() stops at the first entry that matches.
                if (quirkSettings.isEnabled(
                        UltraWideFlashCaptureUnderexposureQuirk::class.java,
                        UltraWideFlashCaptureUnderexposureQuirk.a.any {
                            Build.MODEL.lowercase(Locale.ROOT).startsWith(it) &&
                                (a as CameraPropertiesImpl).get(CameraCharacteristics.LENS_FACING) == 1
                        }
                    )
                ) {
                    arrayList.add(UltraWideFlashCaptureUnderexposureQuirk())
                }
                // The assembled list is logged before it is returned, so the log shows exactly
                // which quirks this camera received.
                val camera2 = CameraQuirks(arrayList)
                CameraLog.log("CameraQuirks", "camera2 CameraQuirks = ${CameraQuirks.describe(camera2)}")
                camera2
            } else {
                // The error log is written only when error logging is enabled, but either way an
                // empty quirk container is returned rather than null.
                if (CameraLog.isErrorEnabled()) {
                    Log.e("CXCP", "Failed to enable quirks: camera metadata injection failed")
                }
                CameraQuirks(arrayList)
            }
        }
        27 -> {
            // A null answer becomes an empty list, so callers get a list in every case and never
            // need a null check.
            val supportedResolutions = (source as CamcorderProfileResolutionQuirk).a.a(34)
            val list: List<Size>
            if (supportedResolutions == null) {
                list = emptyList()
            } else {
                list = supportedResolutions.asList()
            }
            if (CameraLog.isDebugEnabled("CXCP")) {
                Log.d("CXCP", "supportedResolutions = $list")
            }
            list
        }
        25 -> {
            val a = (source as ConfigHolder).metadata
            // The stream configuration map is read from the metadata; when absent, the branch
            // makes the call below and then returns null.
            val value = (a as CameraPropertiesImpl).get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
            if (value == null) {
                kotlin.ranges.a_2.r("Required value was null.")
                null
            } else {
                value
            }
        }
        24 -> {
            val a = (source as ListenerHolder).listener
            ListenerAdapter(a)
        }
        23 -> {
            // Looks up the system camera service by its name; the cast throws if the service is
            // missing or is of another type.
            var systemService = (source as CameraHolder).context.getSystemService("camera")
            (systemService as CameraManager)
        }
        22 -> {
            // The source's zero reading: its protected read(), reached the one way open to a caller outside it.
            AbstractLongTimeSource::class.java.getDeclaredMethod("read").apply { isAccessible = true }.invoke(source)
        }
        21 -> {
            (source as KTypeParameter).upperBounds
        }
        20 -> {
            val b = source as ShareHolder
            val activity = b.activity
            (activity ?: b.context as Context).packageName + ".flutter.share_provider"
        }
        19 -> {
            val b = source as ModeSource
            // Each listed mode maps to a fixed integer; any other mode goes to the unmatched
            // handler and this branch yields null.
            when (b.mode()) {
                ModeKind.RECORDING_QUALITY -> 4
                ModeKind.DYNAMIC_RANGE -> 0
                ModeKind.IMAGE_FORMAT -> 3
                ModeKind.FPS_RANGE -> 1
                ModeKind.VIDEO_STABILIZATION -> 2
                else -> {
                    WhenBranches.unmatched()
                    null
                }
            }
        }
        18 -> {
            val UpdateHolder = source as UpdateHolder
            val UpdateHolder1 = UpdateHolder.updateManager
            // Without an update manager nothing happens, and this branch yields Unit just as it
            // does on the other paths.
            if (UpdateHolder1 != null) {
                val source1 = UpdateHolder1.service
                val context1 = UpdateHolder1.context.getPackageName()
                val source2 = source1.connection
                if (source2 == null) {
                    val logger = UpdateLog.logger
                    val args = arrayOf<Any>(-9)
                    // Priority 6 is Log.ERROR, so the line is written only when error logging is
                    // allowed for that tag.
                    if (Log.isLoggable("PlayCore", 6)) {
                        Log.e("PlayCore", CoreLogger.format(logger.tag, "onError(%d)", args))
                    }
                    TaskResults.failed(ErrorCode(-9))
                } else {
                    UpdateLog.logger.info("completeUpdate(%s)", context1)
                    val y = UpdateTaskSource()
                    // The inner runnable carries the service and package name, and the outer one
                    // wraps it with the connection; both share the same task source y.
                    val UpdateHolder2 = UpdateRunnable(source1, y, y, context1, 1)
                    val postedRunnable = UpdateRunnable(source2, y, y, UpdateHolder2, 2)
                    // The work runs later on the connection's handler thread, not in the caller's
                    // thread.
                    source2.handler().post(postedRunnable)
                }
            }
            Unit
        }
        17 -> {
            QuirkSettingsModule(source as Context)
        }
        16 -> {
            TalneNorBottomDockerViewModel.getTalneNorBottomDockerViewModel((source as CutSameDurationCheck).activity)
        }
        15 -> {
            (source as ExecutorFactory).invoke() as Executor
        }
        // The supplier's result is cast to Handler; anything else throws ClassCastException here
        // rather than later.
        14 -> {
            (source as Function0<*>).invoke() as Handler
        }
        13 -> {
            val BuilderHolder = source as BuilderHolder
            BuilderResult(
                BuilderHolder
            )
        }
        12 -> {
            // The compose's failure on the UI thread: a toast, and the loading dialog goes (which cancels the compose).
            EOToaster.show(AppSingleton.getInstance(), AppSingleton.getInstance().getString(R.string.talnenor_edit_export_failed))
            (source as EOTalneNorLoadingDialog).dismiss()
        }
        11 -> {
            (source as TalneNorAlbumFragment).requireActivity().getTalneNorAlbumViewModel()
        }
        10 -> {
            (source as EOTemplateItem).eoResourceItem.getFragmentCount()
        }
        9 -> {
            ItemFrameView.a(source as ItemFrameView)
        }
        8 -> {
            PreviewRootViewModel.get((source as PreviewChangeTemplateViewHelper).activity)
        }
        7 -> {
            PreviewRootViewModel.get((source as CutPreviewPlayerFragment).requireActivity())
        }
        6 -> {
            // The new fragment takes the hosting activity's intent extras as its arguments, which
            // are null when the intent carries no extras.
            CutPreviewPlayerFragment().apply { arguments = (source as CutPreviewPlayerActivity).intent.extras }
        }
        5 -> {
            // The view model is looked up through the activity's lifecycle, so a lifecycle seen
            // before yields the same instance.
            ShareViewModelProvider.get((source as TalneNorExportActivity).lifecycle, TalneNorPlayerShareViewModel::class.java)
        }
        4 -> {
            val b = source as ResultHolder
            // Reads the holder's current value and casts it; a missing or differently typed value
            // fails the cast.
            b.value.get() as ResultValue
        }
        3 -> {
            val a = source as MediaDownloader
            // Posts a StateTask built with kind 3 to the downloader's handler; the branch returns
            // the Boolean from post().
            a.handler.post(StateTask(a, 3))
        }
        2 -> {
            val a = source as PreflightSession
            // Nothing is reported when there is no transfer, and the branch returns Unit either
            // way.
            a.transfer?.reportError("sync_timeout", 0, null, "Recording decode timed out")
            Unit
        }
        1 -> {
            val CRPBleConnection = source as CRPBleConnection
            CRPBleConnection.disableWifi()
            Unit
        }
        0 -> {
            val cM = (source as GlassesChannel).activity.applicationContext
                .getSystemService("connectivity") as? ConnectivityManager
            if (cM != null) {
                // Passing null to bindProcessToNetwork clears any network binding for the process;
                // a true result ends the branch with Unit.
                if (cM.bindProcessToNetwork(null)) {
                    Unit
                } else {
                    // When clearing fails, this call runs and the branch yields null instead of
                    // Unit.
                    kotlin.ranges.a_2.r("Check failed.")
                    null
                }
            } else {
                kotlin.ranges.a_2.r("Connectivity service unavailable")
                null
            }
        }
        else -> {
            val a = source as ClientHolder
            // Every kind without its own branch ends here; the client read from the holder must be
            // a CameraClient or the cast throws.
            a.client.get() as CameraClient
        }
    }
}
