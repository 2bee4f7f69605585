/*
 * Declares the crop contract factory and the string keys that the launcher and the crop screen
 * share for passing Uris and results.
 */
package com.volcengine.effectone.contract

import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

interface IActivityContractFactory {

    /**
     * pair.first: Source file uri
     * pair.second: Output file
     */
    fun createCropImageContract(): ActivityResultContract<Pair<Uri, Uri>, Intent>

    companion object {
        const val CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT"
        const val CROP_IMAGE_SOURCE_URI = "CROP_IMAGE_SOURCE_URI"
        const val CROP_IMAGE_OUTPUT_URI = "CROP_IMAGE_OUTPUT_URI"
        // Both Uris travel inside one Bundle stored under this key, so readers fetch the Bundle
        // first, then each Uri.
        const val CROP_IMAGE_EXTRA_BUNDLE = "CROP_IMAGE_EXTRA_BUNDLE"
        const val CROP_IMAGE_RESULT_ERROR_CODE = -100
    }
}
