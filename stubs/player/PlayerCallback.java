// Stand-in for a media3 player callback (under the code's own names) that a posted task is built with.
package player;

public interface PlayerCallback {
}
