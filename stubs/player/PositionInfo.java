// Stand-in for media3's Player.PositionInfo (media3 is not served): where playback stood before or after a position discontinuity.
package player;

public final class PositionInfo {
}
