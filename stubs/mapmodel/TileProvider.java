package mapmodel;

/** Stand-in for the Play services maps TileProvider. */
public interface TileProvider {
    Tile NO_TILE = new Tile(-1, -1, null);

    Tile getTile(int x, int y, int zoom);
}
