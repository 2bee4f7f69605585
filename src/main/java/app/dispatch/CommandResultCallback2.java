/*
 * Turns the result of a glasses command into work posted on the audio manager's handler. A failure
 * posts a RetryTask, which carries the failure code and calls the profile callback with false only
 * when the manager is still prepared for the stored generation. A success posts a
 * ProfileTaskRunnable with mode 2.
 */
package app.dispatch;

import com.dravelio.glasses.conn.callback.CRPCommandCallback;

import app.bluetooth.ui.ClassicBluetoothHolder;

public final class CommandResultCallback2 implements CRPCommandCallback {
    /**
     * The ClassicAudioManager generation that was current when the command was sent, used to drop
     * stale results.
     */
    public final int code;
    public final ProfileConnectionCallback callback;
    public final ClassicAudioManager owner;
    public final ClassicBluetoothHolder handler;

    public CommandResultCallback2(ClassicAudioManager owner, int code, ProfileConnectionCallback callback, ClassicBluetoothHolder handler) {
        this.owner = owner;
        this.code = code;
        this.callback = callback;
        this.handler = handler;
    }

    @Override // com.dravelio.glasses.conn.callback.CRPCommandCallback
    public final void onFailure(int i) {
        ClassicAudioManager classicAudioManager = owner;
        classicAudioManager.handler.post(new RetryTask(classicAudioManager, code, handler, i, callback));
    }

    @Override // com.dravelio.glasses.conn.callback.CRPCommandCallback
    public final void onSuccess() {
        ClassicAudioManager classicAudioManager = owner;
        classicAudioManager.handler.post(new ProfileTaskRunnable(code, 2, classicAudioManager, callback));
    }
}
