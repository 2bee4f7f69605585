package trackpanel

import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.ss.ugc.android.editor.track.TrackPanelActionListener
import trackstate.SelectType

/** The editor screen's side of the track panel: the selection it shows and the actions it takes. */
interface TrackPanelListener {
    fun getTrackPanelListener(): TrackPanelActionListener

    fun onSegmentSelect(nleTrack: NLETrack?, nleTrackSlot: NLETrackSlot?, selectType: SelectType)

    fun showOrHideNullAudioTrack()
}
