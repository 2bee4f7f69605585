/*
 * Exposes draft loading, saving, lookup, deletion, flushing and cache cleanup to an activity by
 * forwarding each call to an IDraftHelper built from that activity. Obtain it through get so that
 * callers share one instance per activity.
 */
package com.volcengine.effectone.editorui.draft.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider

import com.volcengine.effectone.editorui.draft.helper.EditorDefaultDraftHelper
import com.volcengine.effectone.editorui.draft.helper.IDraftHelper
import com.volcengine.effectone.editorui.draft.model.EditorDraftItem
import com.volcengine.effectone.viewmodel.BaseViewModel
import com.volcengine.effectone.viewmodel.EffectOneViewModelFactory

class DraftViewModel(fragmentActivity: FragmentActivity) : BaseViewModel(fragmentActivity) {

    companion object {
        const val TAG = "DraftViewModel"
        fun get(activity: FragmentActivity): DraftViewModel {
            // The factory supplies the activity the constructor needs, and ViewModelProvider
            // returns the same instance for repeated calls with the same activity until that
            // activity's store is cleared.
            return ViewModelProvider(activity, EffectOneViewModelFactory(activity)).get(DraftViewModel::class.java)
        }
    }

    private var draftHelper: IDraftHelper = EditorDefaultDraftHelper(fragmentActivity)
    val selectItems = MutableLiveData<Any>()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    @Synchronized
    fun loadDrafts(): HashMap<String, EditorDraftItem> {
        return draftHelper.onLoadDrafts()
    }

    @Synchronized
    fun saveDraft(draft: EditorDraftItem) {
        draftHelper.onSaveDraft(draft)
    }

    fun getDraft(uuid: String?): EditorDraftItem? {
        return draftHelper.onGetDraftById(uuid)
    }

    fun getDrafts(): ArrayList<EditorDraftItem> {
        return draftHelper.onGetDrafts()
    }

    fun refreshDraft() {
        draftHelper.onInitDraft()
    }

    @Synchronized
    fun deleteDraft(draft: EditorDraftItem) {
        draftHelper.onDeleteDraft(draft.uuid)
    }

    @Synchronized
    fun flush() {
        draftHelper.onFlush()
    }

    @Synchronized
    fun tryDeleteCache() {
        draftHelper.tryDeleteCache()
    }

}
