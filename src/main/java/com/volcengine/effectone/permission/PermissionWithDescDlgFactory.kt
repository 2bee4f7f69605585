/*
 * Supplies the Android permission lists for each scene and shows a top-anchored dialog explaining
 * them while a request is pending. showPermissionDescriptionDlg goes through
 * permissionRequestStart, which arms a 100 ms main-thread coroutine. If
 * hidePermissionDescriptionDlg runs first, that job is cancelled and no dialog appears. When the
 * job fires, one cached dialog is created or reused, and its text is rebuilt from the given
 * permission list. Hiding dismisses the dialog and drops it, so the next showing builds a new one.
 */
package com.volcengine.effectone.permission

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import com.volcengine.effectone.base.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PermissionWithDescDlgFactory : IPermissionFactory {
    /**
     * Cached between show and hide; null after every hide.
     */
    private var dialog: Dialog? = null
    /**
     * Elapsed-realtime stamp taken each time permissionRequestStart runs.
     */
    private var requestPermissionStartTime: Long = 0L
    /**
     * At most one pending delayed show; each start or hide cancels the previous one.
     */
    private var explainDialogJob: Job? = null

    private fun cancelExplainDialogJob() {
        explainDialogJob?.cancel()
    }

    /**
     * The set depends on the API level: 34 and up adds user-selected media access, 33 uses the
     * image and video permissions, and older levels use external storage. The description only
     * shows the album section when the passed list contains every entry for the current level.
     */
    private val albumPermissions = mutableListOf<String>().apply {
        if (android.os.Build.VERSION.SDK_INT >= 34) {
            add(Manifest.permission.READ_MEDIA_IMAGES)
            add(Manifest.permission.READ_MEDIA_VIDEO)
            add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        } else if (android.os.Build.VERSION.SDK_INT >= 33) {
            add(Manifest.permission.READ_MEDIA_IMAGES)
            add(Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            add(Manifest.permission.READ_EXTERNAL_STORAGE)
            add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }
    private val recorderPermissions = mutableListOf<String>().apply {
        add(Manifest.permission.CAMERA)
        add(Manifest.permission.RECORD_AUDIO)
    }
    private val audioRecordPermissions = mutableListOf<String>().apply {
        add(Manifest.permission.RECORD_AUDIO)
    }

    /**
     * Returns the field lists themselves, so callers share these instances.
     */
    override fun createPermission(scene: Scene): List<String> {
        return when (scene) {
            Scene.ALBUM -> albumPermissions
            Scene.RECORDER -> recorderPermissions
            Scene.AUDIO_RECORDER -> audioRecordPermissions
        }
    }

    private fun getDefaultPermissionDescription(
        context: Context,
        permissions: List<String>
    ): SpannableStringBuilder {
        val ssb = SpannableStringBuilder()
        var hasItem = false
        // Sections are checked in the fixed order recorder, audio, album. For example, [CAMERA,
        // RECORD_AUDIO] matches the recorder set and also the audio set, so both sections appear,
        // joined by a newline.
        if (permissions.containsAll(recorderPermissions)) {
            hasItem = true
            val permissionTitle = context.getString(R.string.eo_permission_description_recorder_title)
            val permissionContent = context.getString(R.string.eo_permission_description_recorder_content)
            ssb.append(getSpannableStringBuilder(context, permissionTitle, permissionContent))
        }
        if (permissions.containsAll(audioRecordPermissions)) {
            if (hasItem) {
                ssb.append("\n")
            }
            hasItem = true
            val permissionTitle = context.getString(R.string.eo_permission_description_audio_title)
            val permissionContent = context.getString(R.string.eo_permission_description_audio_content)
            ssb.append(getSpannableStringBuilder(context, permissionTitle, permissionContent))
        }
        // hasItem is not updated here because no section follows the album one.
        if (permissions.containsAll(albumPermissions)) {
            if (hasItem) {
                ssb.append("\n")
            }
            val permissionTitle = context.getString(R.string.eo_permission_description_album_title)
            val permissionContent = context.getString(R.string.eo_permission_description_album_content)
            ssb.append(getSpannableStringBuilder(context, permissionTitle, permissionContent))
        }
        // Empty when no set is fully contained in the list, which leaves the dialog text blank.
        return ssb
    }

    private fun getSpannableStringBuilder(
        context: Context,
        title: String,
        content: String
    ): SpannableStringBuilder {
        // The layout is title, newline, content, so the title spans 0 until title.length.
        val ssb = SpannableStringBuilder(title)
        ssb.append("\n")
        ssb.append(content)
        ssb.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            title.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The true flag makes 15 a size in dip rather than pixels.
        ssb.setSpan(
            AbsoluteSizeSpan(15, true),
            0,
            title.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssb.setSpan(
            ForegroundColorSpan(context.getColor(R.color.eo_base_permission_title)),
            0,
            title.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The content range is counted back from the end. For example, a 6-char title and 6-char
        // content give length 13, so the content spans 7 to 13 and the newline at 6 gets no style.
        ssb.setSpan(
            AbsoluteSizeSpan(13, true),
            ssb.length - content.length,
            ssb.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssb.setSpan(
            ForegroundColorSpan(context.getColor(R.color.eo_base_permission_content)),
            ssb.length - content.length,
            ssb.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return ssb
    }

    private fun permissionRequestStart(showExplainDialog: () -> Unit) {
        // Cancelling before rearming means two quick calls leave only the latest pending show.
        this.cancelExplainDialogJob()

        requestPermissionStartTime = SystemClock.elapsedRealtime()

        // Show the explanation only if the request has not finished within 100 ms
        explainDialogJob = CoroutineScope(Dispatchers.Main).launch {
            delay(100L)
            showExplainDialog()
        }
    }

    override fun showPermissionDescriptionDlg(
        context: Context,
        permissions: List<String>
    ) {
        permissionRequestStart {
            // A reused dialog keeps the context from the call that created it.
            if (dialog == null) {
                dialog = Dialog(context)
                dialog!!.let { d ->
                    d.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    d.setContentView(R.layout.eo_base_dialog_permission_description)
                    d.window?.let {
                        // The transparent window background, top gravity and full width let the
                        // layout draw its own panel across the top of the screen.
                        it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        val lp = it.attributes.apply {
                            gravity = Gravity.TOP
                            width = ViewGroup.LayoutParams.MATCH_PARENT
                        }
                        it.attributes = lp
                        d.setCanceledOnTouchOutside(true)
                    }
                }
            }
            // The text is set on every showing, including reuse, so it matches the latest
            // permissions.
            dialog?.findViewById<TextView>(R.id.eo_txt_permission_description_content)?.apply {
                this.text = getDefaultPermissionDescription(context, permissions)
            }
            dialog?.show()
        }
    }

    override fun hidePermissionDescriptionDlg() {
        // Cancelling first keeps a still-pending job from showing the dialog after hide.
        this.cancelExplainDialogJob()
        dialog?.dismiss()
        dialog = null
    }
}
