/*
 * Guards entry to the template feed screen with three checks in order. Default resources must be
 * ready, then a license path must exist, and then album permission must be granted before
 * TemplateFeedNetActivity starts. A missing license shows a dialog, and a denied permission shows
 * album permission tips.
 */
package com.talnenor.ui

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.talnenor.ui.template.TemplateFeedNetActivity
import com.volcengine.auth.api.EOAuthorizationInternal
import com.volcengine.ck.album.AlbumEntrance
import com.volcengine.ck.logkit.LogKit
import com.volcengine.effectone.auth.R
import com.volcengine.effectone.baseui.R as BaseUiR
import com.volcengine.effectone.permission.Scene
import com.volcengine.effectone.resource.api.EOResourceManager
import com.volcengine.effectone.singleton.AppSingleton
import com.volcengine.effectone.utils.EOUtils
import com.volcengine.effectone.widget.EOSingleDialog

object TalneNorEntrance {

    private fun launchTemplateFeedActivity(activity: FragmentActivity) {
        val intent = Intent(activity, TemplateFeedNetActivity::class.java).apply {
            // Limits the intent to the app's own package.
            setPackage(AppSingleton.instance.packageName)
        }
        activity.startActivity(intent)
    }

    /**
     * The list of denied permissions is not used, so the same tips appear for any denial.
     */
    private fun showAlbumPermissionTips(activity: FragmentActivity, permissions: List<String>) {
        AlbumEntrance.showAlbumPermissionTips(activity)
    }

    /**
     * 快速开始剪同款
     */
    fun startTalneNor(activity: FragmentActivity) {
        // 依赖的静态资源没有加载成功
        if (!EOResourceManager.isDefaultResourcesReady()) {
            // On this path the user sees no message and nothing is launched. The only trace is
            // this log entry.
            LogKit.e(
                "TalneNorEntrance",
                "StartTalneNor Failed: default resources loading is not finished.", null
            )
            return
        }

        // A non-null license path counts as passing authentication. No State is checked here.
        if (EOAuthorizationInternal.getTalneNorLicensePath() != null) { // 鉴权通过
            EOUtils.permission.checkPermissions(activity, Scene.ALBUM, next = {
                launchTemplateFeedActivity(activity)
            }, reject = { permissions ->
                showAlbumPermissionTips(activity, permissions)
            })
        } else { // 鉴权失败
            // A dialog with only a confirm button tells the user that authentication failed.
            EOSingleDialog.Builder(activity).setContent(R.string.eo_auth_fail)
                .setConfirmText(BaseUiR.string.eo_base_got_it).show()
        }
    }
}
