// Stand-in for media3's Player.PositionInfo (under the code's own names): where playback stood before or after a position discontinuity.
package player;

public final class PositionInfo {
}
