package app.bluetooth.ui;

import app.camera.ClipController;

import app.profile.ProfileServiceListener;

import app.dispatch.BondState;
import app.dispatch.ClassicAudioManager;
import app.dispatch.ClassicConnection;
import app.dispatch.ProfileConnectionCallback;
import app.dispatch.ValueTriple;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ClipDescription;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Rect;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.audio.AudioApi29;
import app.audio.AudioApi32;
import app.audio.AudioSpec;
import app.autofill.AutofillInfo;
import app.binding.BindingFactory;
import app.callback.CompletionListener;
import checks.Checks;
import app.cleanup.FailureCloser;
import app.client.ClientComponent;
import app.collect.ArrayFixedList;
import com.google.common.collect.Iterables;
import app.collect.FixedList;
import app.compat.DelegateImpl;
import app.concurrent.NamedThreadFactory;
import app.content.ContentInfoApi25;
import app.core.CoreComponent;
import app.crypto.ProviderEngine;
import app.crypto.EngineSource;
import app.cue.CueDataSource;
import app.cuedata.CueData;
import factorypools.Factory;
import errors.Errors;
import app.factory.InstanceFactory;
import app.geometry.BoundsAccumulator;
import diskcache.DigestHolder;
import app.hash.ListenerRegistry;
import app.inject.AppModule;
import app.inject.ModuleProvider;
import app.layout.LayoutCallback;
import com.bumptech.glide.load.model.ModelLoader;
import app.loader.LoaderFactory;
import app.loader.LoaderRegistry;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import app.loader.RegistryLoader;
import com.bumptech.glide.load.model.ResourceLoader;
import app.map.OverlayImage;
import app.map.OverlayOptions;
import app.overlay.OverlayBoundsSink;
import app.overlay.OverlayPositionSink;
import app.overlay.OverlaySink;
import mediautil.DeviceInfo;
import app.pool.ObjectPool;
import util.SimplePool;
import app.provider.LazyProvider;
import app.provider.Providers;
import app.service.ServiceFactory;
import app.state.Subscription;
import java.io.Closeable;
import app.subtitle.TimedCues;
import app.textinput.EditState;
import app.textinput.InputConfiguration;
import app.platform.Preconditions2;
import app.view.InsetsListener;
import app.view.InsetsSnapshot;
import app.view.RootInsets;
import app.view.ViewInsets;
import app.widget.FitWindowsApi29;
import app.widget.FitWindowsHelper;
import app.widget.WidgetCallback;
import app.window.ConsumerHandler;
import app.window.ListenerRegistration;

import com.torvirio.app.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import io.flutter.plugin.editing.f_2;
import io.flutter.plugin.editing.j;
import io.flutter.plugin.editing.k_2;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.reflect.KClass;

/**
 * The payload type depends on kind, and each method casts payload to the type its kind stores.
 * Calling a method meant for another kind throws ClassCastException.
 */
public final class ClassicBluetoothHolder implements EffectItemTouchListener, EngineSource, ObjectPool, FailureCloser, CompletionListener, CueDataSource, OverlaySink, OverlayPositionSink, OverlayBoundsSink, InsetsListener, WidgetCallback, LoaderFactory {
    public final int kind;
    public Object payload;

    public ClassicBluetoothHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 4:
                this.payload = new ProfileServiceListener(1);
                return;
            case 5:
                this.payload = new LinkedHashSet();
                return;
            case 17:
                OverlayOptions options = new OverlayOptions();
                options.visible = true;
                // New options start visible, fully opaque (transparency 0), centred on the anchor
                // and not flat.
                options.transparency = 0.0f;
                options.anchorU = 0.5f;
                options.anchorV = 0.5f;
                options.flat = false;
                this.payload = options;
                return;
            case 19:
                // The third argument sets access order, so iteration runs from least to most
                // recently accessed.
                this.payload = new LinkedHashMap(0, 0.75f, true);
                return;
            case 20:
                this.payload = new ArrayDeque();
                return;
            case 22:
                // A count of 1: the first completion, failure or cancel releases every waiter.
                this.payload = new CountDownLatch(1);
                return;
            case 25:
                // Kind 25 leaves payload null.
                return;
            case 28:
                this.payload = new LoaderRegistry(7);
                return;
            default:
                this.payload = new ArrayList();
                return;
        }
    }

    public ClassicBluetoothHolder(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    public ClassicBluetoothHolder(SimplePool pool, Factory factory) {
        this.kind = 16;
        this.payload = pool;
    }

    public ClassicBluetoothHolder(ClassLoader classLoader) {
        this.kind = 13;
        // Throws NullPointerException on a null loader, here and for kClass below.
        classLoader.getClass();
        this.payload = classLoader;
    }

    public ClassicBluetoothHolder(ClientComponent component) {
        this.kind = 10;
        Checks.checkNotNull(component);
        this.payload = component;
    }

    public ClassicBluetoothHolder(AppModule module) {
        this.kind = 11;
        InstanceFactory factory = new InstanceFactory(module, 17);
        LazyProvider firstProvider = Providers.cached(new ModuleProvider(factory, 1));
        LazyProvider bindingProvider = Providers.cached(new BindingFactory(4, factory, firstProvider));
        LazyProvider secondProvider = Providers.cached(new ModuleProvider(factory, 0));
        LazyProvider combinedProvider = Providers.cached(new ValueTriple(bindingProvider, secondProvider, factory));
        this.payload = Providers.cached(new ServiceFactory(combinedProvider, 14));
    }

    public ClassicBluetoothHolder(CoreComponent component) {
        this.kind = 6;
        Checks.checkNotNull(component);
        this.payload = component;
    }

    public ClassicBluetoothHolder(UUID uuid, int index, byte[] data, UUID[] uuids) {
        this.kind = 1;
        this.payload = uuid;
    }

    public ClassicBluetoothHolder(Uri uri, ClipDescription clipDescription, Uri linkUri) {
        this.kind = 12;
        // SDK 25 and above wrap the values in ContentInfoApi25. Older levels keep the same three
        // values in a ValueTriple.
        if (Build.VERSION.SDK_INT >= 25) {
            this.payload = new ContentInfoApi25(uri, clipDescription, linkUri);
        } else {
            this.payload = new ValueTriple(uri, clipDescription, linkUri);
        }
    }

    public ClassicBluetoothHolder(AudioSpec spec) {
        this.kind = 7;
        AudioAttributes.Builder builder = new AudioAttributes.Builder().setContentType(spec.contentType).setFlags(spec.flags).setUsage(spec.usage);
        int sdkInt = DeviceInfo.sdkInt;
        // Capture policy needs API 29 and spatialization API 32. On older levels those fields of
        // spec are dropped.
        if (sdkInt >= 29) {
            AudioApi29.setCapturePolicy(builder, spec.capturePolicy);
        }
        if (sdkInt >= 32) {
            AudioApi32.setSpatialization(builder, spec.spatialization);
        }
        this.payload = builder.build();
    }

    public ClassicBluetoothHolder(NamedThreadFactory threadFactory) {
        this.kind = 3;
        SynchronousQueue synchronousQueue = new SynchronousQueue();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // No core threads, and SynchronousQueue hands each task straight to an idle or new thread
        // without queueing. Threads left idle for 60 s exit.
        this.payload = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, timeUnit, synchronousQueue, threadFactory);
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory factory) {
        switch (this.kind) {
            case 28:
                return new RegistryLoader((LoaderRegistry) this.payload, 1);
            default:
                // Other kinds hold Resources and map resource Uris through the factory's Uri to
                // AssetFileDescriptor loader.
                return new ResourceLoader((Resources) this.payload, factory.build(Uri.class, AssetFileDescriptor.class));
        }
    }

    @Override
    public final Object acquire() {
        Object instance = ((SimplePool) this.payload).acquire();
        // An empty pool creates a fresh SHA-256 holder. If the algorithm is unavailable the error
        // is reported and null is returned, so callers must handle null.
        if (instance == null) {
            try {
                instance = new DigestHolder(MessageDigest.getInstance("SHA-256"));
            } catch (NoSuchAlgorithmException e) {
                Errors.report(e);
                return null;
            }
            // Level 2 is Log.VERBOSE.
            if (Log.isLoggable("FactoryPools", 2)) {
                Log.v("FactoryPools", "Created new " + String.valueOf(DigestHolder.class));
            }
        }
        return instance;
    }

    @Override
    public final void close(Throwable cause) {
        try {
            ((Closeable) this.payload).close();
        } catch (Throwable thrown) {
            // The original throwable propagates unchanged, checked or not.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void clear() {
        ((ArrayList) this.payload).clear();
    }

    public final void connect(ProfileConnectionCallback callback) {
        ClassicAudioManager session = (ClassicAudioManager) this.payload;
        ClassicConnection previous = session.pendingTask;
        // Any earlier attempt is cancelled before a new one can replace it.
        if (previous != null) {
            previous.close();
        }
        BluetoothDevice bluetoothDevice = session.device;
        if (bluetoothDevice == null) {
            return;
        }
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        if (defaultAdapter == null) {
            return;
        }
        ClassicConnection connection = new ClassicConnection(session, session.generation, bluetoothDevice, defaultAdapter, callback);
        session.pendingTask = connection;
        // The 3000 ms timeout is posted before any proxy request, so it is armed even if a proxy
        // answers at once.
        session.handler.postDelayed(connection.closeTask, 3000L);
        // BluetoothProfile A2DP (2) then HEADSET (1). Each request is tried separately, so one
        // failing profile does not stop the other.
        int[] profiles = {2, 1};
        for (int index = 0; index < 2; index++) {
            int profile = profiles[index];
            try {
                connection.adapter.getProfileProxy(session.activity.getApplicationContext(), new app.dispatch.ProfileServiceListener(session, connection), profile);
            } catch (Exception e) {
                Log.w("WatchClassicBluetooth", "audio profile=" + profile + " proxy unavailable: " + e.getClass().getSimpleName());
            }
        }
    }

    @Override
    public final CueData getCueData(long time) {
        return (CueData) this.payload;
    }

    @Override
    public final FixedList getCueState(long time) {
        int index = findCueIndex(time);
        if (index == 0) {
            return ArrayFixedList.EMPTY;
        }
        TimedCues timedCues = (TimedCues) ((ArrayList) this.payload).get(index - 1);
        long endTime = timedCues.endTime;
        // -9223372036854775807L (Long.MIN_VALUE + 1) is treated throughout as "no end time", so
        // such a cue stays active. An end time is exclusive.
        return (endTime == -9223372036854775807L || time < endTime) ? timedCues.cues : ArrayFixedList.EMPTY;
    }

    /**
     * Returns how many cues start at or before time. Assumes the list is sorted by startTime. 0
     * means no cue has started yet.
     */
    public final int findCueIndex(long time) {
        ArrayList cueList = (ArrayList) this.payload;
        for (int index = 0; index < cueList.size(); index++) {
            if (time < ((TimedCues) cueList.get(index)).startTime) {
                return index;
            }
        }
        return cueList.size();
    }

    @Override
    public final long getNextCueTime(long time) {
        ArrayList cueList = (ArrayList) this.payload;
        if (cueList.isEmpty()) {
            return Long.MIN_VALUE;
        }
        if (time < ((TimedCues) cueList.get(0)).startTime) {
            return ((TimedCues) cueList.get(0)).startTime;
        }
        for (int index = 1; index < cueList.size(); index++) {
            TimedCues current = (TimedCues) cueList.get(index);
            long startTime = current.startTime;
            if (time < startTime) {
                TimedCues previous = (TimedCues) cueList.get(index - 1);
                long endTime = previous.endTime;
                // Between two cues, the next change is the previous cue's end, but only if that
                // end falls strictly after time and before the next start. Otherwise it is the
                // next start. With cues 0–5 and 10–20, time 3 gives 5 and time 7 gives 10.
                if (endTime == -9223372036854775807L || endTime <= time || endTime >= startTime) {
                    endTime = startTime;
                }
                return endTime;
            }
        }
        TimedCues last = (TimedCues) Iterables.getLast(cueList);
        long lastEndTime = last.endTime;
        // Long.MIN_VALUE means no later change. That is the case when the last cue is open-ended
        // or has already ended.
        return (lastEndTime == -9223372036854775807L || time >= lastEndTime) ? Long.MIN_VALUE : lastEndTime;
    }

    @Override
    public final long getOffset(long time) {
        return 0L;
    }

    @Override
    public final long getPosition() {
        return 0L;
    }

    @Override
    public final long getPreviousTime(long time) {
        ArrayList cueList = (ArrayList) this.payload;
        if (cueList.isEmpty() || time < ((TimedCues) cueList.get(0)).startTime) {
            return -9223372036854775807L;
        }
        for (int index = 1; index < cueList.size(); index++) {
            long startTime = ((TimedCues) cueList.get(index)).startTime;
            if (time == startTime) {
                return startTime;
            }
            if (time < startTime) {
                TimedCues previous = (TimedCues) cueList.get(index - 1);
                long endTime = previous.endTime;
                // Inside a gap after a cue has ended, the last change was that cue's end. While it
                // is still showing, the last change was its start.
                return (endTime == -9223372036854775807L || endTime > time) ? previous.startTime : endTime;
            }
        }
        TimedCues last = (TimedCues) Iterables.getLast(cueList);
        long lastEndTime = last.endTime;
        return (lastEndTime == -9223372036854775807L || time < lastEndTime) ? last.startTime : lastEndTime;
    }

    @Override
    public final long getNextTime(long time, long limit) {
        return -9223372036854775807L;
    }

    @Override
    public final long getStep(long time, long limit) {
        return 0L;
    }

    @Override
    public final long getSeekTime(long time) {
        return 1L;
    }

    @Override
    public final long adjustSeek(long time, long target) {
        return target;
    }

    @Override
    public final long getDelta(long time, long limit) {
        return 0L;
    }

    @Override
    public final boolean isSupported() {
        return true;
    }

    @Override
    public final long getAdjustedTime(long time, long limit) {
        return 1L;
    }

    @Override
    public final boolean addCue(TimedCues timedCues, long time) {
        ArrayList cueList = (ArrayList) this.payload;
        long startTime = timedCues.startTime;
        // The open-ended marker is not accepted as a start time, because ordering and activity
        // both compare start times.
        Preconditions2.checkArgument(startTime != -9223372036854775807L);
        // Whether the new cue alone covers time. It is cleared below if a later-sorted cue has
        // already started by time, since that cue would be the one showing.
        boolean active = startTime <= time && (timedCues.endTime == -9223372036854775807L || time < timedCues.endTime);
        // Scans from the end and inserts after the last cue whose start is not later. This keeps
        // the list sorted by start, with equal starts in arrival order, which findCueIndex relies
        // on.
        for (int index = cueList.size() - 1; index >= 0; index--) {
            if (startTime >= ((TimedCues) cueList.get(index)).startTime) {
                cueList.add(index + 1, timedCues);
                return active;
            }
            if (((TimedCues) cueList.get(index)).startTime <= time) {
                active = false;
            }
        }
        cueList.add(0, timedCues);
        return active;
    }

    @Override
    public final void removeCuesBefore(long time) {
        ArrayList cueList = (ArrayList) this.payload;
        int index = findCueIndex(time);
        if (index == 0) {
            return;
        }
        long endTime = ((TimedCues) cueList.get(index - 1)).endTime;
        // Keeps the last started cue while it is still showing. With starts 0, 10, 20, time 15 and
        // the second cue ending at 18, only the first cue is removed.
        if (endTime == -9223372036854775807L || endTime >= time) {
            index--;
        }
        cueList.subList(0, index).clear();
    }

    public final void updateSelection(int index, boolean selected) {
        ProfileServiceListener flags = (ProfileServiceListener) this.payload;
        if (selected) {
            flags.add(index);
        } else {
            flags.getClass();
        }
    }

    public final BondState getBondState() {
        Integer valueOf;
        BluetoothDevice bluetoothDevice = ((ClassicAudioManager) this.payload).device;
        if (bluetoothDevice != null) {
            valueOf = Integer.valueOf(bluetoothDevice.getBondState());
        } else {
            valueOf = null;
        }
        // 12 and 11 are BluetoothDevice.BOND_BONDED and BOND_BONDING. A missing device or any
        // other state maps to NONE.
        return (valueOf != null && valueOf.intValue() == 12) ? BondState.BONDED : (valueOf != null && valueOf.intValue() == 11) ? BondState.BONDING : BondState.NONE;
    }

    @Override
    public final boolean offer(Object obj) {
        return ((SimplePool) this.payload).offerItem(obj);
    }

    public final boolean requestBrEdrBond() {
        ClassicAudioManager session = (ClassicAudioManager) this.payload;
        BluetoothDevice bluetoothDevice = session.device;
        if (bluetoothDevice == null) {
            return false;
        }
        // From API 31 the call needs BLUETOOTH_CONNECT. A result other than 0 (PERMISSION_GRANTED)
        // returns false without trying.
        if (Build.VERSION.SDK_INT >= 31 && session.activity.checkSelfPermission("android.permission.BLUETOOTH_CONNECT") != 0) {
            return false;
        }
        try {
            // createBond(int) is reached by reflection. Transport 1 is
            // BluetoothDevice.TRANSPORT_BREDR, which asks for a classic bond rather than LE.
            Method method = bluetoothDevice.getClass().getMethod("createBond", Integer.TYPE);
            method.setAccessible(true);
            Object result = method.invoke(bluetoothDevice, 1);
            // A missing or non-Boolean result counts as a failed request.
            Boolean bonded = result instanceof Boolean ? (Boolean) result : null;
            return bonded != null ? bonded.booleanValue() : false;
        } catch (Exception e) {
            Log.w("WatchClassicBluetooth", "BR/EDR bond request unavailable: " + e.getClass().getSimpleName());
            return false;
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        ((CountDownLatch) this.payload).countDown();
    }

    @Override
    public final void onCanceled() {
        ((CountDownLatch) this.payload).countDown();
    }

    @Override
    public final void onComplete(Object obj) {
        switch (this.kind) {
            case 18:
                Void ignored = (Void) obj;
                return;
            default:
                ((CountDownLatch) this.payload).countDown();
                return;
        }
    }

    public final void updateEditableState(int clientId, InputConfiguration configuration) {
        k_2 plugin = (k_2) this.payload;
        plugin.d();
        plugin.f = configuration;
        plugin.e = new ClipController(clientId, 10, j.FRAMEWORK_CLIENT);
        // Called on the current h before it is replaced. The new h gets a(plugin) only as the last
        // step.
        plugin.h.e(plugin);
        AutofillInfo autofill = configuration.autofill;
        plugin.h = new f_2(autofill != null ? (EditState) autofill.editState : null, plugin.a);
        plugin.e(configuration);
        plugin.i = true;
        if (((j) plugin.e.type) == j.VIRTUAL_DISPLAY_PLATFORM_VIEW) {
            plugin.p = false;
        }
        plugin.m = null;
        plugin.h.a(plugin);
    }

    public final void updateEditingValue(EditState state) {
        k_2 plugin = (k_2) this.payload;
        View view = plugin.a;
        // When no restart is already pending, the text in the previous range is compared with the
        // new one. A restart is needed only if the length or any character differs. A previous
        // state without a valid range leaves the flag as it is.
        if (!plugin.i) {
            EditState lastState = plugin.o;
            if (lastState != null) {
                int lastStart = lastState.rangeStart;
                if (lastStart >= 0) {
                    int lastEnd = lastState.rangeEnd;
                    if (lastEnd > lastStart) {
                        int length = lastEnd - lastStart;
                        int end = state.rangeEnd;
                        int start = state.rangeStart;
                        boolean restart = true;
                        if (length == end - start) {
                            int offset = 0;
                            while (true) {
                                if (offset >= length) {
                                    restart = false;
                                    break;
                                } else if (lastState.text.charAt(lastStart + offset) != state.text.charAt(start + offset)) {
                                    break;
                                } else {
                                    offset++;
                                }
                            }
                        }
                        plugin.i = restart;
                    }
                }
            }
        }
        plugin.o = state;
        plugin.h.f(state);
        // Input is restarted at most once per update, after the new state has been handed to h,
        // and the flag is then cleared.
        if (plugin.i) {
            plugin.b.restartInput(view);
            plugin.i = false;
        }
    }

    public final ListenerRegistration addWindowLayoutListener(Object component, KClass kClass, Activity activity, LayoutCallback callback) {
        try {
            kClass.getClass();
            ConsumerHandler handler = new ConsumerHandler(kClass, callback);
            ClassLoader classLoader = (ClassLoader) this.payload;
            Class<?> consumerClass = classLoader.loadClass("java.util.function.Consumer");
            consumerClass.getClass();
            Object consumer = Proxy.newProxyInstance(classLoader, new Class[]{consumerClass}, handler);
            consumer.getClass();
            Class<?> componentClass = component.getClass();
            Class<?>[] parameterTypes = new Class[2];
            parameterTypes[0] = Activity.class;
            Class<?> addConsumerClass = classLoader.loadClass("java.util.function.Consumer");
            addConsumerClass.getClass();
            parameterTypes[1] = addConsumerClass;
            componentClass.getMethod("addWindowLayoutInfoListener", parameterTypes).invoke(component, activity, consumer);
            Class<?> removeComponentClass = component.getClass();
            Class<?> removeConsumerClass = classLoader.loadClass("java.util.function.Consumer");
            removeConsumerClass.getClass();
            Method method = removeComponentClass.getMethod("removeWindowLayoutInfoListener", removeConsumerClass);
            return new ListenerRegistration(method, component, consumer);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final void setInputFocus(int clientId, boolean focused) {
        k_2 plugin = (k_2) this.payload;
        View view = plugin.a;
        if (focused) {
            view.requestFocus();
            // Input is restarted right here, so the pending-restart flag i is cleared.
            plugin.e = new ClipController(clientId, 10, j.VIRTUAL_DISPLAY_PLATFORM_VIEW);
            plugin.b.restartInput(view);
            plugin.i = false;
            return;
        }
        plugin.e = new ClipController(clientId, 10, j.PHYSICAL_DISPLAY_PLATFORM_VIEW);
        plugin.j_2 = null;
    }

    @Override
    public final Object getInstance(String algorithm) {
        ProviderEngine engine = (ProviderEngine) this.payload;
        // Named providers are tried in this order, and the first one that yields an instance wins.
        // Providers not installed are skipped.
        String[] providerNames = {"GmsCore_OpenSSL", "AndroidOpenSSL"};
        ArrayList providers = new ArrayList();
        for (int index = 0; index < 2; index++) {
            Provider provider = Security.getProvider(providerNames[index]);
            if (provider != null) {
                providers.add(provider);
            }
        }
        Iterator it = providers.iterator();
        Exception firstError = null;
        while (it.hasNext()) {
            try {
                return engine.getInstance(algorithm, (Provider) it.next());
            } catch (Exception e) {
                if (firstError == null) {
                    firstError = e;
                }
            }
        }
        // Reached when every named provider failed or none is installed. Exceptions from this last
        // call reach the caller.
        return engine.getInstance(algorithm, (Provider) null);
    }

    @Override
    public final void setAnchor(float anchorU, float anchorV) {
        OverlayOptions options = (OverlayOptions) this.payload;
        options.anchorU = anchorU;
        options.anchorV = anchorV;
    }

    public final void unregister(Subscription subscription) {
        if (!subscription.disposed) {
            ListenerRegistry registry = (ListenerRegistry) this.payload;
            // Removal locks the listeners list itself. A subscription already disposed is left
            // untouched.
            synchronized (registry.listeners) {
                ((ArrayList) registry.listeners).remove(subscription);
            }
            return;
        }
    }

    @Override
    public final void setAlpha(float transparency) {
        OverlayOptions options = (OverlayOptions) this.payload;
        // The range is checked before storing, so a rejected value leaves the options unchanged.
        Checks.checkArgument("Transparency must be in the range [0..1]", transparency >= 0.0f && transparency <= 1.0f);
        options.transparency = transparency;
    }

    @Override
    public final void setVisible(boolean visible) {
        ((OverlayOptions) this.payload).visible = visible;
    }

    @Override
    public final void setBoundsHint(LatLngBounds latLngBounds) {
        OverlayOptions options = (OverlayOptions) this.payload;
        LatLng latLng = options.position;
        // position and bounds are exclusive. Whichever is set first makes the other setter throw.
        Checks.checkState("Position has already been set using position: ".concat(String.valueOf(latLng)), latLng == null);
        options.bounds = latLngBounds;
    }

    @Override
    public final void setHeading(float heading) {
        ((OverlayOptions) this.payload).heading = ((heading % 360.0f) + 360.0f) % 360.0f;
    }

    @Override
    public final void setMapType(OverlayImage image) {
        ((OverlayOptions) this.payload).image = image;
    }

    @Override
    public final void setPosition(LatLng latLng, Float width, Float height) {
        OverlayOptions options = (OverlayOptions) this.payload;
        LatLngBounds bounds = options.bounds;
        if (height != null) {
            float widthValue = width;
            float heightValue = height;
            Checks.checkState("Position has already been set using positionFromBounds", bounds == null);
            Checks.checkArgument("Width must be non-negative", widthValue >= 0.0f);
            Checks.checkArgument("Height must be non-negative", heightValue >= 0.0f);
            options.position = latLng;
            options.width = widthValue;
            options.height = heightValue;
            return;
        }
        float widthValue = width;
        Checks.checkState("Position has already been set using positionFromBounds", bounds == null);
        Checks.checkArgument("Width must be non-negative", widthValue >= 0.0f);
        options.position = latLng;
        options.width = widthValue;
        // -1 marks a height that was not given.
        options.height = -1.0f;
    }

    public final void setTransform(double width, double height, double[] matrix) {
        k_2 plugin = (k_2) this.payload;
        double[] bounds = new double[4];
        // The matrix is a 4x4 column-major transform: 12 and 13 hold the translation and 15 the w
        // term. When 3, 7 and 15 form the affine case, no perspective divide is needed.
        boolean affine = matrix[3] == 0.0d && matrix[7] == 0.0d && matrix[15] == 1.0d;
        double divisor = matrix[15];
        // Seeds the bounds with the transformed origin. bounds holds min x, max x, min y and max
        // y, as read into the Rect below.
        double x = matrix[12] / divisor;
        bounds[0] = x;
        bounds[1] = x;
        double y = matrix[13] / divisor;
        bounds[2] = y;
        bounds[3] = y;
        BoundsAccumulator accumulator = new BoundsAccumulator(affine, matrix, bounds);
        accumulator.addPoint(width, 0.0d);
        accumulator.addPoint(width, height);
        accumulator.addPoint(0.0d, height);
        float density = plugin.a.getContext().getResources().getDisplayMetrics().density;
        double scale = density;
        // Logical units are scaled to pixels. left and top are truncated, and right and bottom are
        // rounded up so fractional edges stay covered. At density 2.0, bounds 10.2, 50.3, 5, 20.1
        // give Rect(20, 10, 101, 41).
        plugin.m = new Rect((int) (bounds[0] * scale), (int) (bounds[2] * scale), (int) Math.ceil(bounds[1] * scale), (int) Math.ceil(bounds[3] * scale));
    }

    @Override
    public final InsetsSnapshot applyWindowInsets(View view, InsetsSnapshot insets) {
        int originalTop = insets.getTop();
        DelegateImpl delegate = (DelegateImpl) this.payload;
        Context context = delegate.context;
        int newTop = insets.getTop();
        View actionModeView = delegate.actionModeView;
        int goneVisibility = 8;
        boolean showGuard;
        // The action-mode bar's margins only track the insets when its layout params support
        // margins.
        if (actionModeView != null && (actionModeView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) delegate.actionModeView.getLayoutParams();
            boolean layoutChanged = true;
            if (delegate.actionModeView.isShown()) {
                if (delegate.tempRect == null) {
                    delegate.tempRect = new Rect();
                    delegate.tempRect2 = new Rect();
                }
                Rect insetsRect = delegate.tempRect;
                Rect localRect = delegate.tempRect2;
                insetsRect.set(insets.getLeft(), insets.getTop(), insets.getRight(), insets.getBottom());
                ViewGroup subDecor = delegate.subDecor;
                // API 29 computes the fitted insets directly. Older levels look up the hidden View
                // method once and cache it. If it is missing or fails, insetsRect keeps the raw
                // insets.
                if (Build.VERSION.SDK_INT >= 29) {
                    boolean initialized = FitWindowsHelper.initialized;
                    FitWindowsApi29.computeFitSystemWindows(subDecor, insetsRect, localRect);
                } else {
                    if (!FitWindowsHelper.initialized) {
                        FitWindowsHelper.initialized = true;
                        try {
                            Method declaredMethod = View.class.getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class);
                            FitWindowsHelper.computeFitMethod = declaredMethod;
                            if (!declaredMethod.isAccessible()) {
                                FitWindowsHelper.computeFitMethod.setAccessible(true);
                            }
                        } catch (NoSuchMethodException e) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.");
                        }
                    }
                    Method method = FitWindowsHelper.computeFitMethod;
                    if (method != null) {
                        try {
                            method.invoke(subDecor, insetsRect, localRect);
                        } catch (Exception e) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e);
                        }
                    }
                }
                int top = insetsRect.top;
                int left = insetsRect.left;
                int right = insetsRect.right;
                WeakHashMap viewMap = ViewInsets.viewMap;
                InsetsSnapshot rootInsets = RootInsets.get(delegate.subDecor);
                int rootLeft = rootInsets == null ? 0 : rootInsets.getLeft();
                int rootRight = rootInsets == null ? 0 : rootInsets.getRight();
                boolean marginsChanged;
                // Layout params are reapplied only when a margin really changed, to avoid extra
                // layout passes.
                if (marginLayoutParams.topMargin != top || marginLayoutParams.leftMargin != left || marginLayoutParams.rightMargin != right) {
                    marginLayoutParams.topMargin = top;
                    marginLayoutParams.leftMargin = left;
                    marginLayoutParams.rightMargin = right;
                    marginsChanged = true;
                } else {
                    marginsChanged = false;
                }
                // The status guard is created once, when a top inset first appears. It spans the
                // top margin height and the root's side insets, with gravity 51 (TOP | LEFT) and
                // MATCH_PARENT width.
                if (top > 0 && delegate.statusGuard == null) {
                    delegate.statusGuard = new View(context);
                    delegate.statusGuard.setVisibility(8);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, marginLayoutParams.topMargin, 51);
                    layoutParams.leftMargin = rootLeft;
                    layoutParams.rightMargin = rootRight;
                    delegate.subDecor.addView(delegate.statusGuard, -1, layoutParams);
                } else {
                    View existingGuard = delegate.statusGuard;
                    if (existingGuard != null) {
                        ViewGroup.MarginLayoutParams guardParams = (ViewGroup.MarginLayoutParams) existingGuard.getLayoutParams();
                        if (guardParams.height != marginLayoutParams.topMargin || guardParams.leftMargin != rootLeft || guardParams.rightMargin != rootRight) {
                            guardParams.height = marginLayoutParams.topMargin;
                            guardParams.leftMargin = rootLeft;
                            guardParams.rightMargin = rootRight;
                            delegate.statusGuard.setLayoutParams(guardParams);
                        }
                    }
                }
                View currentGuard = delegate.statusGuard;
                boolean hasGuard = currentGuard != null;
                if (hasGuard && currentGuard.getVisibility() != 0) {
                    View guardView = delegate.statusGuard;
                    // 8192 is View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR. It selects the light guard
                    // colour.
                    guardView.setBackgroundColor((guardView.getWindowSystemUiVisibility() & 8192) != 0
                            ? context.getColor(R.color.abc_decor_view_status_guard_light)
                            : context.getColor(R.color.abc_decor_view_status_guard));
                }
                // When the bar does not overlay content, the guard already covers the status bar
                // area, so the top inset is consumed to avoid offsetting content twice.
                if (!delegate.overlayActionMode && hasGuard) {
                    newTop = 0;
                }
                showGuard = hasGuard;
                layoutChanged = marginsChanged;
            } else if (marginLayoutParams.topMargin != 0) {
                marginLayoutParams.topMargin = 0;
                showGuard = false;
            } else {
                showGuard = false;
                layoutChanged = false;
            }
            if (layoutChanged) {
                delegate.actionModeView.setLayoutParams(marginLayoutParams);
            }
        } else {
            showGuard = false;
        }
        View statusGuard = delegate.statusGuard;
        if (statusGuard != null) {
            // 0 is View.VISIBLE and 8 is View.GONE.
            statusGuard.setVisibility(showGuard ? 0 : goneVisibility);
        }
        // New insets are built only when the top value changed.
        if (originalTop != newTop) {
            insets = insets.replace(insets.getLeft(), newTop, insets.getRight(), insets.getBottom());
        }
        return ViewInsets.dispatch(view, insets);
    }

    @Override
    public final void setRotation(float rotation) {
        ((OverlayOptions) this.payload).rotation = rotation;
    }

    @Override
    public final void setFlat(boolean flat) {
        ((OverlayOptions) this.payload).flat = flat;
    }

    // Lets checked exceptions pass through methods that do not declare them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
