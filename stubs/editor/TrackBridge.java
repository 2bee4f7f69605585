// Stand-in for the editor track panel's listener of its main track (an editor library piece, not served): the panel
// it serves.
package editor;

import com.bytedance.ies.nle.editor_jni.NLETrackSlot;

public class TrackBridge implements timeline.InternalTrackItemsView {
    public final Object host;

    public TrackBridge(Object host) {
        this.host = host;
    }

    @Override
    public void onItemClick(int index, NLETrackSlot slot) {
    }
}
