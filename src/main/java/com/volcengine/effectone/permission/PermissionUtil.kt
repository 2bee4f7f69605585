package com.volcengine.effectone.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.volcengine.effectone.EffectOneSdk

/**
 * Checks a scene's permissions (from EffectOneSdk.permissionFactory): runs next when all are granted,
 * else asks for the missing ones and runs next, or reject with those still denied.
 */
object PermissionUtil {

    fun checkPermissions(
        activity: FragmentActivity,
        scene: Scene,
        next: () -> Unit,
        reject: ((List<String>) -> Unit)?
    ) {
        val factory = EffectOneSdk.permissionFactory
        val missing = factory.createPermission(scene).filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            next()
            return
        }
        factory.showPermissionDescriptionDlg(activity, missing)
        val request = PermissionRequestFragment()
        request.onResult = { granted ->
            factory.hidePermissionDescriptionDlg()
            val denied = missing.filter { granted[it] != true }
            if (denied.isEmpty()) next() else reject?.invoke(denied)
            activity.supportFragmentManager.beginTransaction().remove(request).commitAllowingStateLoss()
        }
        request.permissions = missing.toTypedArray()
        activity.supportFragmentManager.beginTransaction().add(request, PermissionRequestFragment.TAG)
            .commitAllowingStateLoss()
    }

    /** Whether the app may read the user's images and videos (API 33+ asks for both media permissions). */
    fun checkImageVideoPermission(context: Context): Boolean {
        val needed = if (Build.VERSION.SDK_INT >= 33) {
            listOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        return needed.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
    }

    fun openPermissionSettings(activity: Activity) {
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        )
    }

    /** A view-less fragment that asks for the permissions once it is added. */
    class PermissionRequestFragment : Fragment() {
        var permissions: Array<String> = emptyArray()
        var onResult: ((Map<String, Boolean>) -> Unit)? = null
        private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            onResult?.invoke(it)
        }

        override fun onStart() {
            super.onStart()
            if (permissions.isNotEmpty()) {
                launcher.launch(permissions)
                permissions = emptyArray()
            }
        }

        companion object {
            const val TAG = "eo_permission_request"
        }
    }
}
