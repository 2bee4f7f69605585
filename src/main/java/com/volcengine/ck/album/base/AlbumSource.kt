/*
 * Loads up to count images and videos from the device media repository and passes them to a
 * callback on the main thread. Each call initializes the album module, builds a new repository
 * bound to the caller's lifecycle owner, and requests one page of results from the combined
 * material iterator. After a result or an error arrives, the repository is released and the call's
 * subscription is removed from the shared set. On error the callback is not invoked, so the caller
 * gets no result at all.
 */
package com.volcengine.ck.album.base

import androidx.lifecycle.LifecycleOwner
import com.bytedance.creativex.mediaimport.repository.api.BuiltInMaterialType
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.internal.cursor.DEFAULT_IMAGE_QUERY_PARAM
import com.bytedance.creativex.mediaimport.repository.internal.cursor.DEFAULT_VIDEO_QUERY_PARAM
import com.bytedance.creativex.mediaimport.repository.internal.main.DefaultMaterialRepositoryFactory
import com.volcengine.ck.album.init.AlbumInit
import com.volcengine.effectone.singleton.AppSingleton
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * One CompositeDisposable is shared by every call; each call removes only its own subscription
 * once it ends.
 */
internal object AlbumSource {
    private val disposable = CompositeDisposable()

    fun getMaterials(
        count: Int,
        lifecycleOwner: LifecycleOwner,
        callback: (List<IMaterialItem>) -> Unit
    ) {
        AlbumInit.init(AppSingleton.instance)
        val factory = DefaultMaterialRepositoryFactory(lifecycleOwner)
        factory.setImageQueryParamProvider { DEFAULT_IMAGE_QUERY_PARAM }
        factory.setVideoQueryParamProvider { DEFAULT_VIDEO_QUERY_PARAM }
        val repository = factory.create()
        // Query off the main thread, deliver the result on the main thread
        var subscription: Disposable? = null
        // The handlers read subscription only when they run, after this assignment; the null-safe
        // lets skip removal if a handler runs before the assignment completes.
        subscription = repository.iterator(BuiltInMaterialType.ALL).next(count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                   callback(it)
                    repository.release()
                    subscription?.let { s -> disposable.remove(s) }
                }, {
                    repository.release()
                    subscription?.let { s -> disposable.remove(s) }
                })
        // The subscription stays in the shared set until one of the two handlers removes it.
        disposable.add(subscription)
    }
}
