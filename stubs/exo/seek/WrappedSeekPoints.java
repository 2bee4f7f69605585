// Stand-in for ExoPlayer's ForwardingSeekMap (not served): a seek map handed on through its owner.
package exo.seek;

import exo.extractor.SeekPoints;

public final class WrappedSeekPoints implements SeekPoints {
    public final Object owner;
    public final SeekPoints seekPoints;

    public WrappedSeekPoints(Object owner, SeekPoints seekPoints) {
        this.owner = owner;
        this.seekPoints = seekPoints;
    }
}
