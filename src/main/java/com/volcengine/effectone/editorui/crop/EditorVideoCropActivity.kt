package com.volcengine.effectone.editorui.crop

import android.os.Bundle
import com.volcengine.effectone.editorui.config.parseVideoCropBundle
import com.volcengine.effectone.ui.BaseActivity

/**
 * Hosts the crop screen, EditorVideoCropFragment, on the launch extras' crop config. Bad launch
 * extras close the page with RESULT_CANCELED.
 */
class EditorVideoCropActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val config = intent.extras?.let { parseVideoCropBundle(it) }
        if (config == null) {
            finish()
            return
        }
        EditorVideoCropViewModel.get(this).editorCropConfig = config
        supportFragmentManager.beginTransaction().replace(android.R.id.content, EditorVideoCropFragment()).commit()
    }
}
