package app.playback.support;

/** The type the media dispatcher is handed out as where a clip's controller is expected. */
public interface ClipController {
}
