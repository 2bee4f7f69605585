// Stand-in for ExoPlayer's illegal seek position error as the template player throws it (media3's own takes the
// timeline and position it rejects).
package errors;

public final class IllegalSeekPositionException extends IllegalStateException {
}
