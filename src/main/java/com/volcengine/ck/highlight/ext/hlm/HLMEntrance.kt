/*
 * Two entry points that first check feature authorization and only show an auth-failure toast if
 * it fails. When authorization passes, each asks for album permission and shows the album
 * permission tips if it is refused. When permission is granted, startHLM opens the album picker
 * wired to HLMFinishImpl, and startMoment launches EOMomentActivity directly.
 */
package com.volcengine.ck.highlight.ext.hlm

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.volcengine.auth.api.EOAuthorizationInternal
import com.volcengine.ck.album.AlbumEntrance
import com.volcengine.ck.album.base.AlbumConfig
import com.volcengine.ck.highlight.ext.moment.EOMomentActivity
import com.volcengine.effectone.auth.R
import com.volcengine.effectone.permission.Scene
import com.volcengine.effectone.singleton.AppSingleton
import com.volcengine.effectone.utils.EOUtils
import com.volcengine.effectone.widget.EOToaster

object HLMEntrance {

    fun startHLM(activity: FragmentActivity) {
        //验证功能是否鉴权通过
        if (!EOAuthorizationInternal.checkBachFunId()) {
            EOToaster.show(
                AppSingleton.instance,
                R.string.eo_auth_fail
            )
        } else {
            EOUtils.permission.checkPermissions(
                activity,
                Scene.ALBUM,
                {
                    // Only the class is handed over, so the album, not this code, decides when
                    // HLMFinishImpl's finishAction runs on the picked media.
                    val albumConfig =
                        AlbumConfig(finishClazz = HLMFinishImpl::class.java)
                    // 10001 is the request code the album is opened with.
                    AlbumEntrance.startAlbum(activity, 10001, albumConfig)
                },
                { AlbumEntrance.showAlbumPermissionTips(activity) })
        }
    }

    fun startMoment(activity: FragmentActivity) {
        //验证功能是否鉴权通过
        if (!EOAuthorizationInternal.checkBachFunId()) {
            EOToaster.show(
                AppSingleton.instance,
                R.string.eo_auth_fail
            )
        } else {
            EOUtils.permission.checkPermissions(
                activity,
                Scene.ALBUM,
                {
                    val intent = Intent(activity, EOMomentActivity::class.java)
                    // Limits intent resolution to this app's own package.
                    intent.setPackage(AppSingleton.instance.packageName)
                    activity.startActivity(intent)
                },
                { AlbumEntrance.showAlbumPermissionTips(activity) })
        }
    }
}
