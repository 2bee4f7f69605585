// Stand-ins for CameraX's camera2 device quirks (CameraX is not served). A quirk is a marker that the camera code
// looks up by type. The device lists that decide where a quirk applies are CameraX's own data, not had here: they
// stand empty, so only the checks on Build and on the camera's metadata decide.
package androidx.camera.camera2.compat.quirk

import app.camera.CameraProperties
import app.support.StreamConfigs

class AbnormalStreamWhenImageAnalysisBindWithTemplateRecordQuirk
class AeFpsRangeLegacyQuirk(@JvmField val metadata: CameraProperties)
class AfRegionFlipHorizontallyQuirk
class AspectRatioLegacyApi21Quirk
class CamcorderProfileResolutionQuirk(@JvmField val a: StreamConfigs)
class CaptureSessionStuckQuirk
class CloseCaptureSessionOnVideoQuirk
class ConfigureSurfaceToSecondarySessionFailQuirk
class FinalizeSessionOnCloseQuirk
class ImageCaptureFailedForVideoSnapshotQuirk { companion object { @JvmField val a = emptyList<String>() } }
class ImageCaptureFailedWhenVideoCaptureIsBoundQuirk
class PreviewDelayWhenVideoCaptureIsBoundQuirk
class PreviewOrientationIncorrectQuirk
class PreviewStretchWhenVideoCaptureIsBoundQuirk
class QuickSuccessiveImageCaptureFailsRepeatingRequestQuirk
class TemporalNoiseQuirk
class TextureViewIsClosedQuirk
class YuvImageOnePixelShiftQuirk

/** Models (upper-cased) whose back camera stops answering when the flash is turned on. */
class CameraNoResponseWhenEnablingFlashQuirk { companion object { @JvmField val a = emptyList<String>() } }

/** Model prefixes (upper-cased) whose back flash fires too late. */
class FlashTooSlowQuirk { companion object { @JvmField val a = emptyList<String>() } }

/** Models (lower-cased) whose front camera fails a capture with auto flash. */
class ImageCaptureFailWithAutoFlashQuirk { companion object { @JvmField val a = emptyList<String>() } }

/** Models (lower-cased) whose flash does not fire: a on any lens, b on the front lens. */
class ImageCaptureFlashNotFireQuirk {
    companion object {
        @JvmField val a = emptyList<String>()
        @JvmField val b = emptyList<String>()
    }
}

class ImageCaptureWashedOutImageQuirk { companion object { @JvmField val a = emptyList<String>() } }
class ImageCaptureWithFlashUnderexposureQuirk { companion object { @JvmField val a = emptyList<String>() } }

/** Devices (Build.DEVICE, lower-cased) whose JPEG encoder corrupts images. */
class JpegHalCorruptImageQuirk { companion object { @JvmField val a = emptyList<String>() } }

/** The one instance (a) and the models (lower-cased, front lens) whose JPEG captures come out downsized (b). */
class JpegCaptureDownsizingQuirk {
    companion object {
        @JvmField val a = JpegCaptureDownsizingQuirk()
        @JvmField val b = emptyList<String>()
    }
}

class TorchFlashRequiredFor3aUpdateQuirk { companion object { @JvmField val a = emptyList<String>() } }
class UltraWideFlashCaptureUnderexposureQuirk { companion object { @JvmField val a = emptyList<String>() } }
