package action;

/** Stand-in for a player's no-op action (media3's EmptyAction role): something to run. */
public interface Action extends Runnable {
}
