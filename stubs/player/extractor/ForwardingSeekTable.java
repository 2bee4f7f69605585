// Stand-in for media3's ForwardingSeekMap (under the code's own names): a seek map handed on through its owner.
package player.extractor;

public final class ForwardingSeekTable implements SeekTable {
    public final Object owner;
    public final SeekTable seekTable;
    public final SeekTable wrapped;

    public ForwardingSeekTable(Object owner, SeekTable seekTable, SeekTable wrapped) {
        this.owner = owner;
        this.seekTable = seekTable;
        this.wrapped = wrapped;
    }
}
