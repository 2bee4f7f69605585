/*
 * Runs one of several deferred actions, chosen by kind, on an owner object, an int arg and an
 * extra object. Kind 0 finishes a classic Bluetooth profile-proxy hookup for a ClassicConnection.
 * Kinds 1 and 2 run a guarded callback for the audio manager. Kinds 3 and 6 fan an event out to
 * registered listeners. The other kinds hand arg and extra on to their owner. Each branch casts
 * owner and extra to its own types, so the constructor must pair them with the matching kind.
 */
package app.dispatch;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.content.IntentSender;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.media3.common.util.ListenerSet;

import java.lang.reflect.Method;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.jvm.functions.Function0;

import app.camera3.f_2;

public final class ProfileTaskRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    /**
     * For kinds 0 to 2, arg is a Bluetooth profile type; for kinds 3 and 6, it is a flag value,
     * where -1 means no flag.
     */
    public final int arg;
    public final Object extra;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ClassicConnection classicConnection = (ClassicConnection) owner;
                BluetoothProfile bluetoothProfile = (BluetoothProfile) extra;
                // A connection that is no longer active never stores the proxy, so
                // ClassicConnection.close could not reach it. The proxy is closed here at once.
                if (!classicConnection.isActive()) {
                    try {
                        classicConnection.adapter.closeProfileProxy(arg, bluetoothProfile);
                    }
                    catch (Exception exception) {
                        return;
                    }
                    return;
                }
                // The proxy is stored before the state check, so it is closed along with the
                // connection even when no connect call is made.
                classicConnection.profiles.put(arg, bluetoothProfile);
                try {
                    // Only a device in state 0 (disconnected) gets a connect call. Any other
                    // state, or a query that throws, ends the task with the proxy still held.
                    boolean bl = bluetoothProfile.getConnectionState(classicConnection.device) == 0;
                    if (!bl) return;
                }
                catch (Exception exception) {
                    return;
                }
                try {
                    // connect(BluetoothDevice) is looked up by reflection on the proxy's runtime
                    // class, and its result is only logged; a null or non-Boolean result is logged
                    // as false. Any failure, such as NoSuchMethodException, is logged with the
                    // exception's simple name and otherwise ignored.
                    Method method = bluetoothProfile.getClass().getMethod("connect", BluetoothDevice.class);
                    Object obj = method.invoke(bluetoothProfile, classicConnection.device);
                    Boolean accepted = obj instanceof Boolean ? (Boolean) obj : null;
                    Log.i("DraveLioClassicBluetooth", "audio profile=" + arg + " connect accepted=" + (accepted != null ? accepted.booleanValue() : false));
                }
                catch (Exception exception) {
                    Class<?> clazz = exception.getClass();
                    Log.w("DraveLioClassicBluetooth", "audio profile=" + arg + " connect unavailable: " + clazz.getSimpleName());
                }
                break;
            }
            case 1: {
                // Kinds 1 and 2 do nothing unless the manager is still prepared for profile type
                // arg, so a task posted before that state changed is dropped.
                if (!ClassicAudioManager.isPrepared((ClassicAudioManager) owner, arg)) break;
                ((Function0) extra).invoke();
                break;
            }
            case 2: {
                if (!ClassicAudioManager.isPrepared((ClassicAudioManager) owner, arg)) break;
                ((ProfileConnectionCallback) extra).invoke(Boolean.TRUE);
                break;
            }
            case 3: {
                for (ac.i_2 holder : (CopyOnWriteArraySet<ac.i_2>) owner) {
                    if (holder.d) continue;
                    // This loop has the same shape as kind 6 over another holder type: an arg of
                    // -1 skips the flag step.
                    boolean bl = arg != -1;
                    if (bl) {
                        holder.b.a(arg);
                    }
                    holder.c = true;
                    ((ListenerSet.Event) extra).invoke(holder.a);
                }
                break;
            }
            case 4: {
                f.h_2 registry = (d.j) owner;
                Object object = ((ActivityResultContract.SynchronousResult) extra).getValue();
                String string = registry.a.get(arg);
                // When arg has no key, the task ends without delivering anything.
                if (string == null) break;
                f.e_2 entry = registry.e.get(string);
                ActivityResultCallback valueConsumer = entry != null ? entry.a : null;
                if (valueConsumer == null) {
                    registry.g.remove(string);
                    registry.f.put(string, object);
                    break;
                }
                if (!registry.d.remove(string)) break;
                valueConsumer.onActivityResult(object);
                break;
            }
            case 5: {
                f.h_2 registry = (d.j) owner;
                IntentSender.SendIntentException sendIntentException = (IntentSender.SendIntentException) extra;
                // The SendIntentException travels inside an Intent with the intent-sender request
                // action, passed on with result code 0 for arg.
                Intent intent = new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", sendIntentException);
                registry.a(arg, 0, intent);
                break;
            }
            case 6: {
                for (app.events.ClipController holder : (CopyOnWriteArraySet<app.events.ClipController>) owner) {
                    if (holder.released) continue;
                    // Released holders are skipped. For each remaining holder, an arg other than
                    // -1 is added to flagsBuilder, needsEvent is set, and then the event runs with
                    // that holder's listener. For example, arg 5 adds 5 to every unreleased
                    // holder's flags, while arg -1 adds none.
                    boolean bl = arg != -1;
                    if (bl) {
                        holder.flagsBuilder.add(arg);
                    }
                    holder.needsEvent = true;
                    ((app.events.Event) extra).invoke(holder.listener);
                }
                break;
            }
            case 7: {
                ((u5.b_2) ((h0.g1_2) owner).d).e(arg, extra);
                break;
            }
            default: {
                ((n0.p_2) owner).d(f_2.d((a0.i1_2) extra), arg);
            }
        }
    }

    /**
     * Kind 8 is handled by the default branch of run, with n stored as arg.
     */
    public ProfileTaskRunnable(n0.p_2 consumer, f_2 converter, a0.i1_2 request, int n) {
        this.kind = 8;
        this.owner = consumer;
        this.extra = request;
        this.arg = n;
    }

    /**
     * Arguments come in the order arg, then kind. ProfileServiceListener builds (profile, 0,
     * connector, proxy), which gives kind 0 with the profile type as arg.
     */
    public ProfileTaskRunnable(int n, int n2, Object object, Object object2) {
        this.kind = n2;
        this.owner = object;
        this.arg = n;
        this.extra = object2;
    }
}
