// Stand-in for a media3 audio sink result (media3 is not served): what a finished sink operation produced.
package app.player;

public interface ResultFactory {
    Object create();
}
