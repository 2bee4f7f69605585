package app.editor;

import com.bytedance.ies.nle.editor_jni.NLEResType;

/** The switch table over NLEResType: 1 for audio, 2 for a recording, 0 for the types no switch names. */
public final class ResTypeSwitchMap {
    public static final int[] $SwitchMap$com$bytedance$ies$nle$editor_jni$NLEResType = new int[NLEResType.values().length];

    static {
        $SwitchMap$com$bytedance$ies$nle$editor_jni$NLEResType[NLEResType.AUDIO.ordinal()] = 1;
        $SwitchMap$com$bytedance$ies$nle$editor_jni$NLEResType[NLEResType.RECORD.ordinal()] = 2;
    }

    private ResTypeSwitchMap() {
    }
}
