/*
 * Runs one deferred action, chosen by kind, on a single target object. The actions include ending
 * a classic Bluetooth connection attempt and reporting its result, moving a lifecycle forward,
 * cancelling coroutine scopes, unregistering a receiver, delivering a player message, shutting
 * executors down, releasing a media dispatcher or a spherical view's surface, and calling assorted
 * UI and camera helpers. Each kind casts target to its own type, so kind and target must match.
 * ClassicConnection builds its closeTask as kind 0.
 */
package app.dispatch;

import android.app.AlertDialog;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.widget.ImageView;

import com.bytedance.creativex.mediaimport.view.internal.base.BaseMaterialSelectionListView;
import com.talnenor.ui.customview.GlobalDebounceOnClickListener;
import com.talnenor.ui.cut.preview.helper.PreviewRootViewHelper;
import com.talnenor.ui.template.view.TemplatePreviewFragment;
import com.pridalia.wifi.GlassesControl;
import com.pridalia.wifi.WiFiOTAControl;
import com.ss.android.ttvecamera.TECameraServer;
import com.volcengine.effectone.editorui.sticker.text.DebounceOnClickListener;
import com.ss.android.ugc.tools.view.style.StyleBubbleView;
import com.ss.android.ugc.tools.view.widget.adapter.LoadMoreRecyclerViewAdapter;
import com.ss.android.vesdk.TERecorder;
import com.ss.android.vesdk.capture.VEMockCapture;
import com.volcengine.effectone.bubble.BubbleShowController;
import com.volcengine.effectone.editorui.audiofilter.record.MicAudioFetcher;
import com.volcengine.effectone.editorui.crop.EditorVideoCropFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class SwitchRunnable implements Runnable {
    public final int kind;

    public final Object target;

    @Override
    public final void run() {
        try {
            switch (this.kind) {
                // Kind 0 runs as ClassicConnection's closeTask. If the connection is still active,
                // it reports to the callback whether any held proxy says the device is connected.
                // An inactive connection is only closed and gets no callback.
                case 0: {
                    ClassicConnection classicConnection = (ClassicConnection) this.target;
                    if (classicConnection.isActive()) {
                        boolean z = false;
                        Collection values = classicConnection.profiles.values();
                        // With an empty profile map, z stays false and the callback receives
                        // false.
                        if (!(values == null || values.isEmpty())) {
                            Iterator it = values.iterator();
                            while (true) {
                                if (it.hasNext()) {
                                    try {
                                        // State 2 means connected. A proxy whose query throws is
                                        // skipped rather than counted, and the scan stops at the
                                        // first connected proxy. Example: proxies reporting 0 and
                                        // then 2 give true.
                                        if (((BluetoothProfile) it.next()).getConnectionState(classicConnection.device) == 2) {
                                            z = true;
                                            break;
                                        }
                                    } catch (Exception unused) {
                                    }
                                } else {
                                    break;
                                }
                            }
                        }
                        // Activeness is checked again after the scan; if it was lost, the
                        // connection is closed without a callback.
                        if (!classicConnection.isActive()) {
                            classicConnection.close();
                            return;
                        }
                        // close runs before the callback, so the proxies are closed and this task
                        // is taken off the handler before the caller learns the result.
                        classicConnection.close();
                        // pendingTask is cleared only while it still points at this connection, so
                        // the manager stops treating the connection as pending.
                        if (classicConnection.manager.pendingTask == classicConnection) {
                            classicConnection.manager.pendingTask = null;
                        }
                        // The callback receives true only if some proxy reported a connected
                        // device.
                        classicConnection.callback.invoke(Boolean.valueOf(z));
                        return;
                    }
                    classicConnection.close();
                    return;
                }
                case 1: {
                    // Lifecycle events reach the registry in order, ON_PAUSE before ON_STOP, and
                    // each is guarded by the owner's own counters and flag.
                    androidx.lifecycle.o0_2 lifecycleOwner = (androidx.lifecycle.o0_2) this.target;
                    androidx.lifecycle.LifecycleRegistry registry = lifecycleOwner.f;
                    if (lifecycleOwner.b == 0) {
                        lifecycleOwner.c = true;
                        registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE);
                    }
                    if (lifecycleOwner.a == 0 && lifecycleOwner.c) {
                        registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP);
                        lifecycleOwner.d = true;
                    }
                    return;
                }
                case 2: {
                    b0.b0_2 scopeHolder = (b0.b0_2) this.target;
                    // The held coroutine scope is cancelled with no cause.
                    kotlinx.coroutines.CoroutineScopeKt.cancel(scopeHolder.a, null);
                    return;
                }
                case 3: {
                    b0.h1_2 scopeHolder = (b0.h1_2) this.target;
                    kotlinx.coroutines.CoroutineScopeKt.cancel(scopeHolder.e, null);
                    return;
                }
                case 4: {
                    b3.b_2 receiverHolder = (b3.b_2) this.target;
                    ((Context) receiverHolder.c).unregisterReceiver((b3.a_2) receiverHolder.d);
                    return;
                }
                case 5: {
                    b3.a_2 receiver = (b3.a_2) this.target;
                    if (receiver.c.b) {
                        receiver.a.a.F(3, false);
                        return;
                    }
                    return;
                }
                case 6: {
                    ba.r1_2 message = (ba.r1_2) this.target;
                    try {
                        if (false) {
                            throw (app.playback.PlayerException) null;
                        }
                        synchronized (message) {
                        }
                        try {
                            message.a.a(message.d, message.e);
                        } finally {
                            // This call sits in a finally block, so it runs even when delivery
                            // throws.
                            message.b(true);
                        }
                    } catch (app.playback.PlayerException e) {
                        // A PlayerException from delivery is logged and then passed to ve.d_2.k
                        // instead of being rethrown here.
                        androidx.media3.common.util.Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                        ve.d_2.k(e);
                    }
                    return;
                }
                case 7:
                    ((ba.y1_2) this.target).b();
                    return;
                case 8: {
                    // Every executor gets shutdownNow before any wait starts, so they all stop in
                    // parallel. Each wait is capped at one second, so three executors hold this
                    // thread for about three seconds at most.
                    ArrayList arrayList = (ArrayList) this.target;
                    int size = arrayList.size();
                    int i4 = 0;
                    while (i4 < size) {
                        Object obj = arrayList.get(i4);
                        i4++;
                        ((ExecutorService) obj).shutdownNow();
                    }
                    int size2 = arrayList.size();
                    int i5 = 0;
                    while (i5 < size2) {
                        Object obj2 = arrayList.get(i5);
                        i5++;
                        ((ExecutorService) obj2).awaitTermination(1L, TimeUnit.SECONDS);
                    }
                    return;
                }
                case 9: {
                    // A single executor is interrupted and then awaited for at most one second.
                    ExecutorService executorService = (ExecutorService) this.target;
                    executorService.shutdownNow();
                    executorService.awaitTermination(1L, TimeUnit.SECONDS);
                    return;
                }
                case 10: {
                    mediaevents.MediaService eventDispatcher = (mediaevents.MediaService) this.target;
                    // The event is dispatched before the listeners are released, so the listeners
                    // still receive it.
                    eventDispatcher.dispatchEvent(eventDispatcher.eventTime(), 1028, new mediaevents.EventAction(16));
                    eventDispatcher.listeners.release();
                    return;
                }
                case 11: {
                    spherical.SphericalSurfaceView surfaceView = (spherical.SphericalSurfaceView) this.target;
                    // Players detach their video output before the surface is released, so none of
                    // them keeps a released surface as output.
                    Surface surface = surfaceView.surface;
                    if (surface != null) {
                        Iterator<player.ComponentListener> it2 = ((CopyOnWriteArrayList) surfaceView.listeners).iterator();
                        while (it2.hasNext()) {
                            it2.next().player.setVideoOutput(null);
                        }
                    }
                    SurfaceTexture surfaceTexture = surfaceView.surfaceTexture;
                    if (surfaceTexture != null) {
                        surfaceTexture.release();
                    }
                    if (surface != null) {
                        surface.release();
                    }
                    // Clearing both fields makes a repeat run a no-op, because the null checks
                    // above then skip every step.
                    surfaceView.surfaceTexture = null;
                    surfaceView.surface = null;
                    return;
                }
                // Kinds 12 to 28 and the default each pass target to one method of the named class
                // and do nothing else here.
                case 12:
                    BaseMaterialSelectionListView.scrollToSelection((BaseMaterialSelectionListView) this.target);
                    return;
                case 13:
                    GlobalDebounceOnClickListener.enableAgain((GlobalDebounceOnClickListener) this.target);
                    return;
                case 14:
                    PreviewRootViewHelper.setSurfaceHeight((PreviewRootViewHelper) this.target);
                    return;
                case 15:
                    TemplatePreviewFragment.showCover((ImageView) this.target);
                    return;
                case 16:
                    TemplatePreviewFragment.hideLoading((TemplatePreviewFragment) this.target);
                    return;
                case 17:
                    GlassesControl.a((GlassesControl) this.target);
                    return;
                case 18:
                    WiFiOTAControl.sendFirmwareUrl((String) this.target);
                    return;
                case 19:
                    TECameraServer.a((TECameraServer) this.target);
                    return;
                case 20:
                    DebounceOnClickListener.enableAgain((DebounceOnClickListener) this.target);
                    return;
                case 21:
                    com.ss.android.ugc.aweme.views.GlobalDebounceOnClickListener.enableAgain((com.ss.android.ugc.aweme.views.GlobalDebounceOnClickListener) this.target);
                    return;
                case 22:
                    StyleBubbleView.a((StyleBubbleView) this.target);
                    return;
                case 23:
                    ((AlertDialog) this.target).dismiss();
                    return;
                case 24:
                    LoadMoreRecyclerViewAdapter.notifyListenerIfIdle((LoadMoreRecyclerViewAdapter) this.target);
                    return;
                case 25:
                    TERecorder.invokeCollectCameraCapability((TERecorder) this.target);
                    return;
                case 26:
                    VEMockCapture.a((VEMockCapture) this.target);
                    return;
                case 27:
                    BubbleShowController.dismiss((BubbleShowController) this.target);
                    return;
                case 28:
                    MicAudioFetcher.record((MicAudioFetcher) this.target);
                    return;
                default:
                    EditorVideoCropFragment.f((EditorVideoCropFragment) this.target);
                    return;
            }
        } catch (Throwable thrown) {
            // awaitTermination in kinds 8 and 9 throws InterruptedException, a checked exception
            // that run cannot declare. Routing every throwable through sneakyThrow lets it leave
            // unchanged, and since sneakyThrow always throws, the outer throw is never reached.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Arguments come in the order target, then kind: new SwitchRunnable(connection, 0) is
     * ClassicConnection's closeTask.
     */
    public SwitchRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Builds a kind-6 task with message stored as its target.
     */
    public SwitchRunnable(ba.j0_2 internal, ba.r1_2 message) {
        this.kind = 6;
        this.target = message;
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so nothing is checked at runtime and the original
        // throwable is thrown as it is.
        throw (T) thrown;
    }
}
