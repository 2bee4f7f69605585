package com.volcengine.effectone.recorderui.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.volcengine.ck.album.base.AlbumSource
import com.volcengine.effectone.permission.PermissionUtil
import com.volcengine.effectone.permission.Scene
import com.volcengine.effectone.viewmodel.BaseViewModel
import com.volcengine.effectone.viewmodel.EffectOneViewModelFactory

/**
 * The newest media item of the album, shown as the recorder's album button thumbnail. It is only
 * queried once reading media is allowed.
 */
class FirstImageViewModel(activity: FragmentActivity) : BaseViewModel(activity) {
    companion object {
        fun get(activity: FragmentActivity): FirstImageViewModel {
            return EffectOneViewModelFactory.getViewModel(activity, FirstImageViewModel::class.java)
        }
    }

    val firstMaterialItem = MutableLiveData<IMaterialItem?>()

    fun queryFirstMedia(owner: LifecycleOwner) {
        val context = activity ?: return
        if (!PermissionUtil.checkImageVideoPermission(context)) return
        AlbumSource.getMaterials(1, owner) { firstMaterialItem.value = it.firstOrNull() }
    }

    fun checkPermissions(next: () -> Unit, reject: () -> Unit) {
        val activity = activity ?: return
        PermissionUtil.checkPermissions(activity, Scene.ALBUM, next) { reject() }
    }
}
