/*
 * Computes the time range a track slot covers. Audio segments use their clip start and end when
 * either one is set, and otherwise run from 0 to their own duration; every other segment runs from
 * 0 to the slot's duration.
 */
package app.platform;

import com.bytedance.ies.nle.editor_jni.NLEResType;
import com.bytedance.ies.nle.editor_jni.NLESegmentAudio;
import com.bytedance.ies.nle.editor_jni.NLETrackSlot;

import app.editor.ResTypeSwitchMap;
import kotlin.ranges.LongRange;

public abstract class TrackTimeRanges {
    public static final LongRange timeRangeOf(NLETrackSlot slot) {
        NLEResType type = slot.getMainSegment().getType();
        int typeIndex;
        if (type == null) {
            typeIndex = -1;
        } else {
            // A null type maps to -1, which is not audio; otherwise the switch map turns the enum
            // ordinal into a small case index.
            typeIndex = ResTypeSwitchMap.$SwitchMap$com$bytedance$ies$nle$editor_jni$NLEResType[type.ordinal()];
        }

        // Only case indices 1 and 2 take the audio path and the dynamic cast below.
        boolean isAudioSegment = typeIndex == 1 || typeIndex == 2;
        if (!isAudioSegment) {
            return new LongRange(0L, slot.getDuration());
        }
        NLESegmentAudio audio = NLESegmentAudio.dynamicCast(slot.getMainSegment());
        // If only one clip bound is set, both getters are still read to form the range.
        if (audio.hasTimeClipStart() || audio.hasTimeClipEnd()) {
            return new LongRange(audio.getTimeClipStart(), audio.getTimeClipEnd());
        }
        // With no clip bounds, the end is the audio segment's own duration rather than the slot's.
        return new LongRange(0L, audio.getDuration());
    }
}
