/*
 * Pairs a ClassicAudioManager with a ProfileTaskRunnable. Both references are fixed at
 * construction and exposed as public final fields.
 */
package app.dispatch;

public final class ProfileBinding {
    public final ClassicAudioManager manager;
    public final ProfileTaskRunnable task;

    public ProfileBinding(ClassicAudioManager classicAudioManager, ProfileTaskRunnable profileTaskRunnable) {
        this.manager = classicAudioManager;
        this.task = profileTaskRunnable;
    }
}
