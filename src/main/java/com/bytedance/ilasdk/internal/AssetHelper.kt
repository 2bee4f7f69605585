/*
 * Sets an asset's latitude and longitude from the EXIF data of the matching MediaStore image,
 * which is opened through the SDK context's content resolver. Any failure or missing stream gives
 * 0,0 rather than an error.
 */
package com.bytedance.ilasdk.internal

import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.bytedance.ilasdk.jni.Asset
import com.bytedance.ilasdk.jni.ReadAssetLatLngDelegate

class AssetHelper : ReadAssetLatLngDelegate() {

    private fun readLatLng(mediaId: String, path: String): Pair<Float, Float> {
        runCatching {
            var media = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaId)
            // From Android Q, location metadata is redacted unless the original file is requested.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // 全部使用原图
                media = MediaStore.setRequireOriginal(media)
            }
            // getLatLong fills the array with latitude then longitude, but its return value is
            // ignored, so an image without GPS tags leaves both values at 0.
            val latLng = ILASDKImpl.context.contentResolver.openInputStream(media)
                ?.use { ExifInterface(it).let { exif -> FloatArray(2).apply { exif.getLatLong(this) } } }
            if (latLng != null) {
                return latLng[0] to latLng[1]
            }
        }.onFailure {
            it.printStackTrace()
        }
        return 0.0F to 0.0F
    }

    /**
     * A null asset is skipped, and errors are caught here rather than passed back to the caller.
     */
    override fun UpdateLatLng(asset: Asset?) {
        runCatching {
            asset?.also {
                val latLng = readLatLng(it.asset_id_, it.source_)
                it.latitude_ = latLng.first.toDouble()
                it.longitude_ = latLng.second.toDouble()
            }
        }
    }
}
