/*
 * Runs an image-cropping screen that is started for a result. `start` packs the source URI and an
 * optional output URI into one bundle extra. `onCreate` decodes the source into a `CropImageView`
 * once the view's message queue runs. The confirm button crops the image, saves it on a background
 * dispatcher and returns the output URI. Every outcome goes through `setResult(uri, error)`, which
 * picks the result code and finishes the activity.
 */
package com.volcengine.effectone.editorui.sticker.album

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.widget.Button

import androidx.fragment.app.FragmentActivity

import errors.Errors

import com.volcengine.ck.logkit.LogKit
import com.volcengine.effectone.EffectOneSdk
import com.volcengine.effectone.InnerEffectOneConfigList
import com.volcengine.effectone.crop.CropImageView
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.ui.BaseActivity
import com.volcengine.effectone.utils.BitmapUtil

import java.io.File
import java.io.IOException
import java.io.InputStream

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.coroutines.CoroutineContext

open class CropImageActivityNew : BaseActivity() {

    open var scope: CoroutineScope? = null

    companion object {
        fun start(activity: FragmentActivity, requestCode: Int, uri: Uri, outputUri: Uri?) {
            // Only `Uri.EMPTY` is rejected here; the method just returns, so the caller gets no
            // activity result.
            if (uri == Uri.EMPTY) {
                LogKit.w(TAG, "cannot start CropImageActivity, uri is valida: $uri")
                return
            }

            val intent = Intent(activity, CropImageActivityNew::class.java)
            val bundle = Bundle()
            bundle.putParcelable(CROP_IMAGE_SOURCE_URI, uri)
            // A null output URI is allowed; `getOutputUri` then falls back to a temporary PNG in
            // `cacheDir`.
            bundle.putParcelable(CROP_IMAGE_OUTPUT_URI, outputUri)
            intent.putExtra(CROP_IMAGE_EXTRA_BUNDLE, bundle)
            activity.startActivityForResult(intent, requestCode)
        }

        private const val TAG = "CropImageActivity"

        const val CROP_IMAGE_EXTRA_BUNDLE: String = "CROP_IMAGE_EXTRA_BUNDLE"
        const val CROP_IMAGE_EXTRA_RESULT: String = "CROP_IMAGE_EXTRA_RESULT"
        const val CROP_IMAGE_SOURCE_URI: String = "CROP_IMAGE_SOURCE_URI"
        const val CROP_IMAGE_OUTPUT_URI: String = "CROP_IMAGE_OUTPUT_URI"

        /**
         * 错误码
         */
        const val CROP_IMAGE_RESULT_ERROR_CODE: Int = -100
    }

    open lateinit var cropImageView: CropImageView
    open var imageUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!InnerEffectOneConfigList.checkConfig()) {
            finish()
        }
        EffectOneSdk.immersionBar.applyFitFullScreen(
            this,
            R.color.Black,
            R.color.Black,
            false
        )
        setContentView(R.layout.eo_editor_album_crop_image_2)

        cropImageView = findViewById(R.id.eo_crop_image_view)
        findViewById<Button>(R.id.btn_confirm).setOnClickListener { cropImage() }
        findViewById<Button>(R.id.btn_cancel).setOnClickListener { finish() }

        imageUri = intent.getBundleExtra(CROP_IMAGE_EXTRA_BUNDLE)?.getParcelable<Uri>(
            CROP_IMAGE_SOURCE_URI
        )
        // If the bundle or the source URI is absent, no image is loaded and the view stays empty.
        val uri = imageUri ?: return
        // Posting defers decoding until the view's message queue runs, after `onCreate` has
        // finished setting up the layout.
        cropImageView.post { loadImage(uri) }
    }

    /** The posted body of onCreate: decodes the source image into the crop view. */
    internal fun loadImage(uri: Uri) {
        var stream: InputStream? = null
        try {
            stream = contentResolver.openInputStream(uri)
            if (stream != null) {
                // `decodeStream` returns null for undecodable data, and that null is still passed
                // to `setImageBitmap` after clearing.
                val bmp = BitmapFactory.decodeStream(stream)
                cropImageView.clearImage()
                cropImageView.setImageBitmap(bmp)
            }
        } catch (e: Throwable) {
            // Failures to open or decode are only logged; the screen stays open.
            LogKit.e(TAG, e.message, e)
        } finally {
            stream?.close()
        }
    }

    open fun cropImage() {
        val cropImage: Bitmap? = cropImageView.croppedImage
        // No cropped bitmap means an immediate error result, with no save attempted.
        if (cropImage == null) {
            setResult(null, IOException("get cropped image fail"))
            return
        }
        requireCoroutineScope().launch {
            // `runCatching` keeps a failure to build the output URI so it can be reported on the
            // main thread instead of crashing the coroutine.
            val outputUri = runCatching { getOutputUri() }
            // `success` is false when no URI was obtained or `saveBitmap` reports failure.
            val success = outputUri.getOrNull()?.let { BitmapUtil.saveBitmap(cropImage, it.path ?: "") } ?: false
            // `setResult` finishes the activity, so it is switched back to the main dispatcher.
            withContext(Dispatchers.Main) {
                val uri: Uri?
                try {
                    // The URI failure is checked first, so its own exception is returned rather
                    // than a generic save error.
                    uri = outputUri.getOrThrow()
                } catch (e: Exception) {
                    setResult(null, e)
                    return@withContext
                }
                try {
                    if (success) {
                        setResult(uri, null)
                    } else {
                        setResult(null, IOException("save bitmap fail"))
                    }
                } catch (e: Exception) {
                    setResult(null, e)
                }
            }
        }
    }

    open fun getOutputUri(): Uri {
        var outputUri = intent.getBundleExtra(CROP_IMAGE_EXTRA_BUNDLE)
            ?.getParcelable<Uri>(CROP_IMAGE_OUTPUT_URI)
        if (outputUri == null) {
            try {
                // The name gets the prefix "cropped" plus a unique part and the suffix ".png".
                val tempFile = File.createTempFile("cropped", ".png", cacheDir)
                outputUri = Uri.fromFile(tempFile)
            } catch (e: IOException) {
                Errors.fail("Failed to create temp file for output image", e)
            }
        }
        return outputUri!!
    }

    open fun requireCoroutineScope(): CoroutineScope {
        if (scope == null) {
            // Built once and then reused; it pairs `Dispatchers.Default` with its own `Job`.
            scope = object : CoroutineScope {
                val job: CompletableJob = Job()
                override val coroutineContext: CoroutineContext
                    get() = Dispatchers.Default + job
            }
        }
        return scope!!
    }

    /**
     * 将裁剪的结果设置为 result 返回
     */
    open fun setResult(uri: Uri?, error: Exception?) {
        // Any non-null error maps to -100; the error itself is not put into the result intent.
        val resultCode: Int = if (error == null) RESULT_OK else CROP_IMAGE_RESULT_ERROR_CODE
        setResult(resultCode, getResultIntent(uri))
        finish()
    }

    /**
     *返回的数据
     */
    open fun getResultIntent(uri: Uri?): Intent {
        val intent = Intent()
        intent.data = uri
        // Copies the starting intent's extras, including the bundle, so the caller gets back both
        // URIs it passed. For example, a successful crop yields `RESULT_OK` with the output URI as
        // data and as `CROP_IMAGE_EXTRA_RESULT`.
        intent.putExtras(getIntent())

        return intent.putExtra(CROP_IMAGE_EXTRA_RESULT, uri)
    }

}
