// Stand-in for a media3 player callback (media3 is not served) that a posted task is built with.
package player;

public interface PlayerCallback {
}
