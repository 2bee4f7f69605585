/*
 * Builds the activity-result contract that launches an image crop screen. The caller passes a
 * source Uri and an output Uri, which are packed into one nested Bundle under the shared key
 * constants, and the screen's result comes back as an Intent.
 */
package com.volcengine.effectone.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract

class ActivityContractFactory : IActivityContractFactory {

    override fun createCropImageContract(): ActivityResultContract<Pair<Uri, Uri>, Intent> =
        CropImageContract()

    class CropImageContract : ActivityResultContract<Pair<Uri, Uri>, Intent>() {

        override fun createIntent(context: Context, input: Pair<Uri, Uri>): Intent =
            Intent().apply {
                // The target activity is named explicitly by class name within the caller's
                // package, so no intent filter is involved.
                setClassName(context, "com.volcengine.effectone.editorui.sticker.album.CropImageActivityNew")
                val extraBundle = Bundle()
                extraBundle.putParcelable(
                    IActivityContractFactory.CROP_IMAGE_SOURCE_URI,
                    input.first
                )
                extraBundle.putParcelable(
                    IActivityContractFactory.CROP_IMAGE_OUTPUT_URI,
                    input.second
                )
                putExtra(IActivityContractFactory.CROP_IMAGE_EXTRA_BUNDLE, extraBundle)
            }

        // A non-OK result or missing data yields an empty Intent rather than null, so callers must
        // inspect extras, not nullness.
        override fun parseResult(resultCode: Int, intent: Intent?): Intent =
            if (resultCode == Activity.RESULT_OK && intent != null) intent
            else Intent()

    }
}
