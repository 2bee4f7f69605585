// Stand-in for media3's MediaLoadData (under the code's own names): what kind of data a load brought.
package db;

public final class LoadInfo {
    public final int dataType;

    public LoadInfo(int dataType) {
        this.dataType = dataType;
    }
}
