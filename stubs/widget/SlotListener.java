// Stand-in for the editor track layout's slot listener (a library piece of the editor, not served).
package widget;

public interface SlotListener {
    void updatePlayPosition(long positionMs);

    void clearKeyframeSelection();

    void onSlotSelected(com.bytedance.ies.nle.editor_jni.NLETrackSlot slot);
}
