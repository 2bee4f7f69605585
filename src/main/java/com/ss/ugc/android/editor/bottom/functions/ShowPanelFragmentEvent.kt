package com.ss.ugc.android.editor.bottom.functions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The editor's shared event of the bottom panel: `b` holds the class name of the panel fragment last shown. */
class ShowPanelFragmentEvent : ViewModel() {
    @JvmField
    val b = MutableLiveData<String>()
}
