/*
 * Works as a catch-all adapter whose three untyped fields, source, random and sink, take a
 * different meaning for each constructor. Every method casts those fields to the types its role
 * needs, so an instance only works with the methods that match the constructor or hand-filled
 * setup that built it; any other call fails with a ClassCastException. Roles include an AES/CBC
 * storage cipher whose key is wrapped by an Android key store public key, an object pool, a
 * Flutter event channel, Wi-Fi callbacks posted to a main handler, and map calls over a binder.
 * Other roles are a blocking tile provider, media extractor selection, an overlay texture drawer
 * and a proxy cache file that is renamed when complete.
 */
package app.dispatch;

import android.content.ClipDescription;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.view.Surface;

import com.google.android.gms.maps.model.CameraPosition;
import com.dravelio.glasses.conn.CRPBleConnection;
import com.dravelio.glasses.conn.listener.CRPWifiChangeListener;
import com.dravelio.glasses.conn.type.CRPWifiType;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import app.platform.DirectExecutor;
import app.platform.Preconditions2;

// One class serves many roles; the meaning of the three fields depends on the constructor used.
public class SecureStorageCipher implements CRPWifiChangeListener, util.Pool, io.flutter.plugin.common.BinaryMessenger.BinaryMessageHandler, com.bumptech.glide.load.engine.cache.DiskCache.Writer, javax.inject.Provider, inputcontent.ContentInfoImpl, mapmodel.TileProvider, com.google.common.util.concurrent.FutureCallback, effect.InputListener, effect.OutputListener {
    /**
     * Examples by role: the Cipher in the storage role, the object factory in the pool role, the
     * binary messenger in the event channel role, the map delegate in the map calls, and the disk
     * usage tracker in the cache file role.
     */
    public Object source;
    /**
     * Examples by role: the SecureRandom in the storage role, the resetter in the pool role, the
     * channel name in the event channel role, the frame queue in the shader chain role, the cache
     * File, and the chosen extractor once init has picked one.
     */
    public Object random;
    /**
     * Examples by role: the AES key in the storage role, the SimplePool, the method codec, the
     * task executor, the RandomAccessFile of the cache, the lazily built GlProgram in drawTexture,
     * and the latest extractor input in init.
     */
    public Object sink;
    public android.net.Uri mediaUri;
    public String searchQuery;
    public android.os.Bundle extras;

    public static SecureStorageCipher instance;

    /**
     * Leaves every field null; setStreamHandler and addTileOverlays use it and then fill the three
     * fields one by one for the instances they create.
     */
    public SecureStorageCipher() {
    }

    /**
     * Stores the arguments in order; the two-argument event channel constructor reaches this one
     * with messenger, name and codec, which setStreamHandler and onMessage later read back from
     * source, random and sink.
     */
    public SecureStorageCipher(Object f, Object theRandom, Object k) { 
      source = f;
      random = theRandom;
      sink = k;
    }

    /**
     * Connects the output of one shader program to the input of another. The state check rejects a
     * program chained to itself, which would feed its output frames back into its own input. The
     * frame queue and executor kept here serve the frame callbacks further down.
     */
    public SecureStorageCipher(globjects.GlObjectsProvider eventManager, effect.ShaderProgram source, effect.ShaderProgram decorated, tasks.TaskExecutor executor) { 
      Preconditions2.checkState(source != decorated, "Creating a self loop in the chain: %s", source);
      this.source = source;
      this.random = new frames.FrameConsumptionQueue(eventManager, decorated, executor);
      this.sink = executor;
    }

    /**
     * The fields are filled in a different order from the arguments: pool into sink, factory into
     * source and resetter into random. acquire and offerItem rely on exactly this mapping.
     */
    public SecureStorageCipher(util.SimplePool pool, factorypools.Factory factory, factorypools.Resetter reset) { 
      this.sink = pool;
      this.source = factory;
      this.random = reset;
    }

    /**
     * write later passes random as the data and sink as the options to the encoder held in source.
     */
    public SecureStorageCipher(com.bumptech.glide.load.Options options, Object data, com.bumptech.glide.load.Encoder encoder) {
      sink = options;
      random = data;
      source = encoder;
    }

    /**
     * Holds the app context only through a WeakReference, so this object does not keep the context
     * reachable. The listener is registered with an executor built on a handler from the player's
     * clock and looper, so device id callbacks run on that looper's thread.
     */
    public SecureStorageCipher(player.PlayerCore context, Context appContext) {
      this.sink = context;
      this.source = new WeakReference<>(appContext);
      player.DeviceIdListener listener = new player.DeviceIdListener(this);
      random = listener;
      final common.HandlerWrapper mainThreadExecutor = context.clock.createHandler(context.looper, null);
      appContext.registerDeviceIdChangeListener(new player.HandlerExecutor(mainThreadExecutor, 0), listener);
    }

    /**
     * Uses the standard method codec, which onMessage later reads from sink to decode "listen" and
     * "cancel" calls.
     */
    public SecureStorageCipher(io.flutter.plugin.common.BinaryMessenger messenger, String name) { 
      this(messenger, name, io.flutter.plugin.common.StandardMethodCodec.INSTANCE);
    }

    /**
     * Reuses the stored AES key if it can be unwrapped. Otherwise it makes a new 16-byte key,
     * wraps it with the public key found under the keyCipher alias in the Android key store and
     * stores it Base64-encoded. The cipher in source is created before either path, so encrypt
     * works in both cases.
     */
    public SecureStorageCipher(final Context context, final android.support.v4.media.session.q keyCipher) throws Exception {
      random = new SecureRandom();
      final String keyName = getStorageKeyName();
      final SharedPreferences preferences = context.getSharedPreferences(
          "FlutterSecureKeyStorage", Context.MODE_PRIVATE);
      final SharedPreferences.Editor editor = preferences.edit();
      // A null value means no key has been stored under this name in the private preferences file
      // yet.
      final String storedKey = preferences.getString(keyName, null);
      source = createCipher();
      if (storedKey != null) {
        try {
          // Returns at once on success so the stored key stays in place. A failure is only logged
          // and falls through to key creation, and the new wrapped key then replaces the old
          // entry, so anything encrypted under the old key cannot be decrypted with the new one.
          sink = keyCipher.Y(Base64.decode(storedKey, Base64.DEFAULT));
          return;
        } catch (final Exception e) {
          Log.e("StorageCipher18Impl", "unwrap key failed", e);
        }
      }

      // reset key.
      final byte[] keyData = new byte[KEY_SIZE];
      ((SecureRandom) random).nextBytes(keyData);
      final SecretKeySpec key = new SecretKeySpec(keyData, "AES");
      sink = key;
      // Wrap the new key with the public key stored in the Android key store.
      final KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
      // Loading with a null parameter is required before entries of the Android key store can be
      // read.
      keyStore.load(null);
      final String alias = (String) keyCipher.b;
      final Certificate certificate = keyStore.getCertificate(alias);
      // Throwing here means the constructor never completes and nothing is written to preferences,
      // even though sink already holds the new key.
      if (certificate == null) {
        throw new Exception(text.Strings.concat("No certificate found under alias: ", alias));
      }
      final PublicKey publicKey = certificate.getPublicKey();
      if (publicKey == null) {
        throw new Exception(text.Strings.concat("No key found under alias: ", alias));
      }
      final Cipher wrapCipher = keyCipher.J();
      wrapCipher.init(Cipher.WRAP_MODE, publicKey, keyCipher.F());
      // apply writes the preference asynchronously; the key in sink can be used right away,
      // whether or not the write has reached disk.
      editor.putString(keyName, Base64.encodeToString(wrapCipher.wrap(key), Base64.DEFAULT));
      editor.apply();
    }

    /**
     * Each instance creates one Cipher, and every encrypt call on that instance reuses it and
     * initialises it again.
     */
    public Cipher createCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
      return javax.crypto.Cipher.getInstance("AES/CBC/PKCS7Padding");
    }

    /**
     * This matches the 16-byte AES block size that CBC mode requires for its IV.
     */
    public int getIvLength() {
      return 16;
    }

    // key size in bytes: 128 bit / 8 -> 16 bytes.
    private static final int KEY_SIZE = 16;
    /**
     * Name of the preference entry that holds the wrapped key; it must stay the same between runs
     * or the stored key will not be found.
     */
    public String getStorageKeyName() {
        return "VGhpcyBpcyB0aGUga2V5IGZvciBhIHNlY3VyZSBzdG9yYWdlIEFFUyBLZXkK";
    }

    public AlgorithmParameterSpec createIvSpec(final byte[] iv) {
      return new IvParameterSpec(iv);
    }

    // Returns the random IV followed by the cipher text.
    public byte[] encrypt(byte[] input) throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException,
            IllegalBlockSizeException {
      // Example: a 20-byte input is padded by PKCS7 to 32 bytes of cipher text, so the result is
      // 48 bytes, with the IV in bytes 0 to 15 and the cipher text in 16 to 47. Any decryption
      // must split off the first getIvLength() bytes as the IV.
      int ivLength = getIvLength();
      byte[] iv = new byte[ivLength];
      ((SecureRandom) random).nextBytes(iv);
      AlgorithmParameterSpec ivSpec = createIvSpec(iv);
      Cipher cipher = (Cipher) source;
      // A new random IV on every call makes equal plaintexts produce different outputs; init also
      // resets any state left from the previous call.
      cipher.init(Cipher.ENCRYPT_MODE, (Key) sink, ivSpec);
      byte[] payload = cipher.doFinal(input);
      byte[] combined = new byte[payload.length + ivLength];
      System.arraycopy(iv, 0, combined, 0, ivLength);
      System.arraycopy(payload, 0, combined, ivLength, payload.length);
      return combined;
    }

    /**
     * The session and connection captured at construction are handed to a runnable posted to the
     * channel's main handler, so the connection step runs on the main thread rather than the
     * thread that delivered the callback.
     */
    @Override
    public void onWifiConnectionStateChanged(boolean isConnected) {
      GlassesChannel shell = (GlassesChannel) source;
      shell.mainHandler.post(new ConnectionStepRunnable(shell, (WifiSession) random, (CRPBleConnection) sink, isConnected));
    }

    @Override
    public void onWifiStateChange(CRPWifiType wifiType, int errorCode) {
      // A null Wi-Fi type throws here, before anything is posted.
      Objects.requireNonNull(wifiType);
      GlassesChannel shell = (GlassesChannel) source;
      shell.mainHandler.post(new ConnectionTask(shell, (WifiSession) random, (CRPBleConnection) sink, wifiType, errorCode, 0));
    }

    @Override
    public void onLiveUrlChanged(String liveUrl) {
      Objects.requireNonNull(liveUrl);
    }

    /**
     * Hands the future in source and the completer in random to FutureChains.propagate with a
     * direct executor.
     */
    @Override
    public void onSuccess(Object result) {
      Surface surface = (Surface) result;
      futures.FutureChains.propagate(true, (com.google.common.util.concurrent.ListenableFuture) source, (androidx.concurrent.futures.CallbackToFutureAdapter.Completer) random, DirectExecutor.get());
    }

    @Override
    public void onFailure(Throwable exception) {
      // A cancellation fails the completer with a RequestCancelledException whose message is the
      // string in sink plus " cancelled.", so "Surface request" becomes "Surface request
      // cancelled."; any other throwable completes it with null.
      boolean cancelled = exception instanceof CancellationException;
      androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer = (androidx.concurrent.futures.CallbackToFutureAdapter.Completer) random;
      if (cancelled) {
        util.StateChecks.verify(null, completer.setException(new camera.RequestCancelledException(((String) sink).concat(" cancelled."), exception)));
        return;
      }
      completer.set(null);
    }

    @Override
    public Object acquire() {
      // Reuses a pooled object when one is available and calls the factory only when the pool
      // returns null. Log priority 2 is VERBOSE, so the creation message is logged only when
      // verbose logging is enabled for the tag.
      Object cached = ((util.SimplePool) sink).acquire();
      if (cached == null) {
        cached = ((factorypools.Factory) source).create();
        if (Log.isLoggable("FactoryPools", 2)) {
          Log.v("FactoryPools", "Created new " + cached.getClass());
        }
      }
      // Clears the released flag of Poolable objects as they are handed out; offerItem sets it
      // again when they come back.
      if (cached instanceof factorypools.Poolable) {
        ((factorypools.Poolable) cached).getVerifier().released = false;
      }
      return cached;
    }

    @Override
    public boolean offerItem(Object instance) {
      // The flag is set and the object is reset before it goes back into the pool, so a later
      // acquire never gets an object that has not been reset.
      if (instance instanceof factorypools.Poolable) {
        ((factorypools.Poolable) instance).getVerifier().released = true;
      }
      ((factorypools.Resetter) random).reset(instance);
      return ((util.SimplePool) sink).offerItem(instance);
    }

    @Override
    public Object getInputContentInfo() {
      return null;
    }

    @Override
    public Uri getUri() {
      // In this role source, random and sink hold the content Uri, its ClipDescription and the
      // retry Uri.
      return (Uri) source;
    }

    @Override
    public ClipDescription getClipDescription() {
      return (ClipDescription) random;
    }

    @Override
    public Uri getRetryUri() {
      return (Uri) sink;
    }

    @Override
    public void requestPermission() {}

    @Override
    public boolean write(File file) {
      // Returns whatever the encoder reports for writing the data to the given file.
      return ((com.bumptech.glide.load.Encoder) source).encode(random, file, (com.bumptech.glide.load.Options) sink);
    }

    public synchronized void enqueueRequest(BleDeviceHolder writeRequest) {
      // Requests already queued are compared by reference, not by equals, and a repeat is ignored,
      // so the first deadline is kept.
      ArrayList c = (ArrayList) sink;
      if (c == null || !c.isEmpty()) {
        int size = c.size();
        for (int i = 0; i < size; i++) {
          if (((TimedItem) c.get(i)).info == writeRequest) {
            return;
          }
        }
      }
      // Pending entries carry a deadline 3000 ms after the current time.
      ((ArrayList) sink).add(new TimedItem(writeRequest, ((Number) ((Function0) source).invoke()).longValue() + 3000L));
    }

    public synchronized boolean removeExpired() {
      // Reads the same clock as enqueueRequest. Both methods lock this instance, so an entry
      // cannot be added while the list is being filtered.
      long now = ((Number) ((Function0) source).invoke()).longValue();
      CollectionsKt.removeAll((ArrayList) sink, new TimestampFilter(now, this));
      // The result is true while entries remain, so callers can keep polling until the list is
      // empty.
      return !((ArrayList) sink).isEmpty();
    }

    @Override
    public Object get() {
      // Builds a new WorkScheduler on every call from the two providers and the context module
      // held inside sink's DelegateHolder.
      Object eventStore = ((javax.inject.Provider) source).get();
      scheduling.SchedulerConfig config = (scheduling.SchedulerConfig) ((javax.inject.Provider) random).get();
      Context context = ((scheduling.ContextModule) ((holders.DelegateHolder) sink).value).context;
      return new scheduling.WorkScheduler((scheduling.EventStore) eventStore, config, context);
    }

    public void setStreamHandler(final io.flutter.plugin.common.EventChannel.StreamHandler handler) {
      String name = (String) random;
      io.flutter.plugin.common.BinaryMessenger messenger = (io.flutter.plugin.common.BinaryMessenger) source;
      // The incoming request handler is another instance holding the handler and the active event sink.
      SecureStorageCipher requestHandler;
      // A null handler unregisters the channel name from the messenger.
      if (handler == null) {
        requestHandler = null;
      } else {
        // The new instance handles incoming messages: its sink points back to this channel for the
        // name and codec, its random holds the active event sink (empty at first), and its source
        // holds the stream handler.
        requestHandler = new SecureStorageCipher();
        requestHandler.sink = this;
        requestHandler.random = new AtomicReference<>(null);
        requestHandler.source = handler;
      }
      messenger.setMessageHandler(name, requestHandler);
    }

    @Override
    public void onMessage(ByteBuffer message, io.flutter.plugin.common.BinaryMessenger.BinaryReply reply) {
      AtomicReference activeSink = (AtomicReference) random;
      io.flutter.plugin.common.EventChannel.StreamHandler handler = (io.flutter.plugin.common.EventChannel.StreamHandler) source;
      SecureStorageCipher channel = (SecureStorageCipher) sink;
      String name = (String) channel.random;
      io.flutter.plugin.common.MethodCodec codec = (io.flutter.plugin.common.MethodCodec) channel.sink;
      io.flutter.plugin.common.MethodCall call = codec.decodeMethodCall(message);
      String method = call.method;
      Object arguments = call.arguments;
      if (method.equals("listen")) {
        channels.EventSinkImpl eventSink = new channels.EventSinkImpl(this);
        // getAndSet installs the new sink before the old stream is cancelled. A failure in
        // onCancel is only logged, so the new listen still goes ahead.
        if ((channels.EventSinkImpl) activeSink.getAndSet(eventSink) != null) {
          try {
            handler.onCancel();
          } catch (RuntimeException e) {
            Log.e("EventChannel#" + name, "Failed to close existing event stream", e);
          }
        }
        try {
          handler.onListen(arguments, eventSink);
          reply.reply(codec.encodeSuccessEnvelope(null));
        } catch (RuntimeException e) {
          // Clearing the active sink after a failed listen makes a later "cancel" answer with "No
          // active stream to cancel".
          activeSink.set(null);
          Log.e("EventChannel#" + name, "Failed to open event stream", e);
          reply.reply(codec.encodeErrorEnvelope("error", e.getMessage(), null));
        }
      } else {
        if (!method.equals("cancel")) {
          reply.reply(null);
          return;
        }
        // Taking the sink out atomically means that of two cancels, only the first reaches
        // onCancel; the second gets an error reply.
        if ((channels.EventSinkImpl) activeSink.getAndSet(null) != null) {
          try {
            handler.onCancel();
            reply.reply(codec.encodeSuccessEnvelope(null));
          } catch (RuntimeException e) {
            Log.e("EventChannel#" + name, "Failed to close event stream", e);
            reply.reply(codec.encodeErrorEnvelope("error", e.getMessage(), null));
          }
        } else {
          reply.reply(codec.encodeErrorEnvelope("error", "No active stream to cancel", null));
        }
      }
    }

    @Override
    public synchronized void onOutputFrameAvailable(gl.TextureInfo frame, long presentationTimeUs) {
      ((frames.FrameConsumptionQueue) random).queueFrame(frame, presentationTimeUs);
    }

    @Override
    public void onInputFrameProcessed(gl.TextureInfo frame) {
      ((tasks.TaskExecutor) sink).submit(new effect.ReleaseFrameTask(0, this, frame), true);
    }

    @Override
    public synchronized void onFlush() {
      ((frames.FrameConsumptionQueue) random).onFlush();
      tasks.TaskExecutor executor = (tasks.TaskExecutor) this.sink;
      effect.ShaderProgram program = (effect.ShaderProgram) this.source;
      Objects.requireNonNull(program);
      executor.submit(new effect.FlushProgramTask(program, 0), true);
    }

    @Override
    public synchronized void onReadyToAcceptInputFrame() {
      ((frames.FrameConsumptionQueue) random).onReadyToAcceptFrame();
    }

    @Override
    public synchronized void onCurrentOutputStreamEnded() {
      ((frames.FrameConsumptionQueue) random).signalEndOfStream();
    }

    /**
     * Sends a callback binder wrapping the listener as transaction code 9 without waiting for a
     * reply; a RemoteException goes to RemoteErrors.rethrow.
     */
    public void getMapAsync(googlemaps.MapReadyListener listener) {
      try {
        if (false) {
          throw (RemoteException) null;
        }
        binderproxy.BinderProxy delegate = (mapdelegate.MapViewDelegate) random;
        mapcallbacks.MapReadyCallbackStub callback = new mapcallbacks.MapReadyCallbackStub(this, listener, false, (short) 0);
        Parcel data = delegate.obtainData();
        mapbinder.ParcelUtils.writeStrongBinder(data, callback);
        delegate.transactNoReply(data, 9);
      } catch (final RemoteException e) {
        errors.RemoteErrors.rethrow(e);
      }
    }

    /**
     * Transaction 1 returns the camera position as a Parcelable; the reply parcel is recycled only
     * after the position has been read from it.
     */
    public CameraPosition getCameraPosition() {
      try {
        binderproxy.BinderProxy delegate = (mapdelegate.MapDelegate) source;
        Parcel reply = delegate.transactWithReply(delegate.obtainData(), 1);
        CameraPosition position = (CameraPosition) mapbinder.ParcelUtils.createParcelable(reply, CameraPosition.CREATOR);
        reply.recycle();
        return position;
      } catch (final RemoteException e) {
        errors.RemoteErrors.rethrow(e);
        return null;
      }
    }

    /**
     * Transaction 26 returns a projection binder. A null binder gives a holder with a null
     * delegate. Otherwise queryLocalInterface returns the object itself when it lives in this
     * process, and a proxy is built around the binder when it does not.
     */
    public projection.ProjectionHolder getProjection() {
      try {
        binderproxy.BinderProxy delegate = (mapdelegate.MapDelegate) source;
        Parcel reply = delegate.transactWithReply(delegate.obtainData(), 26);
        IBinder binder = reply.readStrongBinder();
        mapdelegate.ProjectionDelegate projectionDelegate;
        if (binder == null) {
          projectionDelegate = null;
        } else {
          IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IProjectionDelegate");
          projectionDelegate = local instanceof mapdelegate.ProjectionDelegate ? (mapdelegate.ProjectionDelegate) local
              : new mapdelegate.ProjectionDelegate(binder, "com.google.android.gms.maps.internal.IProjectionDelegate", 3);
        }
        reply.recycle();
        return new projection.ProjectionHolder(projectionDelegate, 5);
      } catch (final RemoteException e) {
        errors.RemoteErrors.rethrow(e);
        return null;
      }
    }

    public holders.DelegateHolder getUiSettings() {
      try {
        // The UI settings holder is fetched with transaction 25 only on the first call and cached
        // in sink; later calls return the same holder, even one that wraps a null delegate.
        if ((holders.DelegateHolder) sink == null) {
          binderproxy.BinderProxy delegate = (mapdelegate.MapDelegate) source;
          Parcel reply = delegate.transactWithReply(delegate.obtainData(), 25);
          IBinder binder = reply.readStrongBinder();
          mapdelegate.UiSettingsDelegate uiSettingsDelegate;
          if (binder == null) {
            uiSettingsDelegate = null;
          } else {
            IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
            uiSettingsDelegate = local instanceof mapdelegate.UiSettingsDelegate ? (mapdelegate.UiSettingsDelegate) local
                : new mapdelegate.UiSettingsDelegate(binder, "com.google.android.gms.maps.internal.IUiSettingsDelegate", 3);
          }
          reply.recycle();
          sink = new holders.DelegateHolder(uiSettingsDelegate, 7);
        }
        return (holders.DelegateHolder) sink;
      } catch (final RemoteException e) {
        errors.RemoteErrors.rethrow(e);
        return null;
      }
    }

    public void setTrafficEnabled(boolean enabled) {
      try {
        if (false) {
          throw (RemoteException) null;
        }
        binderproxy.BinderProxy delegate = (mapdelegate.MapDelegate) source;
        Parcel data = delegate.obtainData();
        int parcelInit = mapbinder.ParcelUtils.STATIC_INIT;
        // The boolean is sent as 1 or 0 in transaction 18.
        data.writeInt(enabled ? 1 : 0);
        delegate.transactNoReply(data, 18);
      } catch (final RemoteException e) {
        errors.RemoteErrors.rethrow(e);
      }
    }

    public mapmodel.Marker addMarker(mapmodel.MarkerOptions options) {
      // Advanced marker options are given type 1 before they are sent, so the result is wrapped as
      // an AdvancedMarker; null options skip this step and then fail the not-null check below.
      if (options instanceof mapmodel.AdvancedMarkerOptions) {
        options.markerType = 1;
      }
      try {
        checks.Checks.checkNotNull(options, "MarkerOptions must not be null.");
        binderproxy.BinderProxy delegate = (mapdelegate.MapDelegate) source;
        Parcel data = delegate.obtainData();
        mapbinder.ParcelUtils.writeParcelable(data, options);
        // Transaction 11 returns the marker binder; a null delegate makes this method return null
        // instead of a marker.
        Parcel reply = delegate.transactWithReply(data, 11);
        mapbinder.MarkerDelegate markerDelegate = mapbinder.MarkerDelegateStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        if (markerDelegate != null) {
          if (options.markerType == 1) {
            return new mapmodel.AdvancedMarker(markerDelegate);
          }
          return new mapmodel.Marker(markerDelegate);
        }
        return null;
      } catch (final RemoteException e) {
        errors.RemoteErrors.rethrow(e);
        return null;
      }
    }

    public mapmodel.TileOverlay addTileOverlay(mapmodel.TileOverlayOptions options) {
      try {
        binderproxy.BinderProxy delegate = (mapdelegate.MapDelegate) source;
        Parcel data = delegate.obtainData();
        mapbinder.ParcelUtils.writeParcelable(data, options);
        // Transaction 13 returns the overlay binder, resolved to a local object or a new proxy in
        // the same way as in getProjection; a null binder makes the method return null.
        Parcel reply = delegate.transactWithReply(data, 13);
        IBinder binder = reply.readStrongBinder();
        int stubInit = mapbinder.TileOverlayDelegateStub.STATIC_INIT;
        mapbinder.TileOverlayDelegate overlayDelegate;
        if (binder == null) {
          overlayDelegate = null;
        } else {
          IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.ITileOverlayDelegate");
          if (local instanceof mapbinder.TileOverlayDelegate) {
            overlayDelegate = (mapbinder.TileOverlayDelegate) local;
          } else {
            overlayDelegate = new mapbinder.TileOverlayDelegateProxy(binder, "com.google.android.gms.maps.model.internal.ITileOverlayDelegate", 3);
          }
        }
        reply.recycle();
        if (overlayDelegate != null) {
          return new mapmodel.TileOverlay(overlayDelegate);
        }
        return null;
      } catch (final RemoteException e) {
        errors.RemoteErrors.rethrow(e);
        return null;
      }
    }

    public void addTileOverlays(List list) {
      // In this role source is a HashMap from overlay id to controller, random is the callback API
      // and sink is the instance that makes the map calls. Each message becomes tile overlay
      // options, is added to the map and has its controller stored under its id; a repeated id
      // replaces the stored controller.
      for (googlemaps.TileOverlayMessage message : (List<googlemaps.TileOverlayMessage>) list) {
        mapmodel.TileOverlayOptions options = new mapmodel.TileOverlayOptions();
        options.fadeIn = message.fadeIn;
        // Transparency arrives as a double and is narrowed to float before the range check; 0.5
        // passes, while 1.5 or -0.1 fails checkArgument.
        float transparency = (float) message.transparency;
        boolean valid = false;
        if (transparency >= 0.0F && transparency <= 1.0F) {
          valid = true;
        }
        checks.Checks.checkArgument("Transparency must be in the range [0..1]", valid);
        options.transparency = transparency;
        options.zIndex = message.zIndex;
        options.visible = message.visible;
        String overlayId = message.tileOverlayId;
        googlemaps.MapsCallbackApi api = (googlemaps.MapsCallbackApi) this.random;
        // Per-overlay tile provider: main thread handler, overlay id and callback API.
        SecureStorageCipher tileProvider = new SecureStorageCipher();
        tileProvider.sink = new Handler(Looper.getMainLooper());
        tileProvider.source = overlayId;
        tileProvider.random = api;
        options.tileProvider = new mapmodel.TileProviderAdapter(options, tileProvider);
        mapmodel.TileOverlay overlay = ((SecureStorageCipher) sink).addTileOverlay(options);
        googlemaps.TileOverlayController controller = new googlemaps.TileOverlayController(overlay);
        ((HashMap) this.source).put(overlayId, controller);
      }
    }

    @Override
    public mapmodel.Tile getTile(int x, int y, int zoom) {
      googlemaps.TileRequest request = new googlemaps.TileRequest(this, x, y, zoom);
      int requestZoom = request.zoom;
      mapmodel.Tile noTile = mapmodel.TileProvider.NO_TILE;
      int requestX = request.x;
      int requestY = request.y;
      googlemaps.TileCoordinates coordinates = new googlemaps.TileCoordinates(requestX, requestY);
      ((Handler) this.sink).post(new common.TaggedRunnable(12, request, coordinates));
      try {
        request.latch.await();
      } catch (InterruptedException e) {
        Log.e("TileProviderController",
            String.format("countDownLatch: can't get tile: x = %d, y= %d, zoom = %d", Integer.valueOf(requestX),
                Integer.valueOf(requestY), Integer.valueOf(requestZoom)), e);
        return noTile;
      }
      try {
        googlemaps.TileData tileData = request.result;
        // A request released without data also yields NO_TILE. Width and height are narrowed to
        // int before the Tile is built.
        if (tileData == null) {
          Log.e("TileProviderController",
              String.format("Did not receive tile data for tile: x = %d, y= %d, zoom = %d",
                  Integer.valueOf(requestX), Integer.valueOf(requestY), Integer.valueOf(requestZoom)));
          return noTile;
        }
        return new mapmodel.Tile((int) tileData.width, (int) tileData.height, tileData.data);
      } catch (Exception e) {
        Log.e("TileProviderController", "Can't parse tile data", e);
        return noTile;
      }
    }

    public void init(upstream.DataReader reader, Uri uri, Map responseHeaders, long position, long length,
        mediasource.ExtractorOutput output) throws java.io.IOException {
      extractor.DefaultExtractorInput input = new extractor.DefaultExtractorInput(reader, position, length);
      sink = input;
      if ((extractor.Extractor) random != null) {
        return;
      }
      extractor.Extractor[] extractors;
      // Locks the shared factory while the candidate list is built from its static order.
      synchronized ((extractor.ExtractorsFactory) this.source) {
        int[] fileTypeOrder = extractor.ExtractorsFactory.FILE_TYPE_ORDER;
        // Candidates are ordered by source: first the type inferred from the Content-Type header,
        // then the type inferred from the URI if it differs, then the rest of the 16 types in
        // FILE_TYPE_ORDER without those two. -1 means no type could be inferred.
        ArrayList list = new ArrayList<>(16);
        List contentTypes = (List) responseHeaders.get("Content-Type");
        int responseFileType = mediautil.MediaUtils.inferFileTypeFromMimeType(
            contentTypes != null && !contentTypes.isEmpty() ? (String) contentTypes.get(0) : null);
        if (responseFileType != -1) {
          extractor.ExtractorsFactory.addExtractors(list, responseFileType);
        }
        int uriFileType = mediautil.MediaUtils.inferFileTypeFromUri(uri);
        if (uriFileType != -1 && uriFileType != responseFileType) {
          extractor.ExtractorsFactory.addExtractors(list, uriFileType);
        }
        for (int i = 0; i < 16; i++) {
          int fileType = fileTypeOrder[i];
          if (fileType != responseFileType && fileType != uriFileType) {
            extractor.ExtractorsFactory.addExtractors(list, fileType);
          }
        }
        extractors = (extractor.Extractor[]) list.toArray(new extractor.Extractor[list.size()]);
      }
      // A single candidate is used without sniffing. Otherwise each candidate sniffs in order and
      // the first one that accepts the stream is kept.
      if (extractors.length != 1) {
        for (extractor.Extractor candidate : extractors) {
          try {
            if (candidate.sniff(input)) {
              random = candidate;
              break;
            }
          } catch (EOFException e) {
            // The stream ended while sniffing; try the next extractor.
          } finally {
            // After each attempt the read position must still equal the start position unless an
            // extractor has been chosen. Resetting the peek position lets the next candidate sniff
            // from the same bytes.
            mediautil.MediaUtils.checkState((extractor.Extractor) random != null || input.position == position);
            input.peekPosition = 0;
          }
        }
        if ((extractor.Extractor) random == null) {
          // Example message: "None of the available extractors (Mp4Extractor, TsExtractor) could
          // read the stream."
          StringBuilder message = new StringBuilder("None of the available extractors (");
          int sdkInt = mediautil.DeviceInfo.sdkInt;
          StringBuilder names = new StringBuilder();
          for (int i = 0; i < extractors.length; i++) {
            names.append(extractors[i].getClass().getSimpleName());
            if (i < extractors.length - 1) {
              names.append(", ");
            }
          }
          String text = message.append(names.toString()).append(") could read the stream.").toString();
          throw new mediasource.ParserException(text, null, false, 1);
        }
      } else {
        random = extractors[0];
      }
      ((extractor.Extractor) random).init(output);
    }

    public void removeRequest(requests.RequestKey key) {
      // An unknown key makes requireNonNull throw. A request id with no tracked entry is ignored;
      // otherwise its reference count drops by one under the entry's lock.
      requestids.RequestId requestId = (requestids.RequestId) ((HashMap) source).remove(key);
      Objects.requireNonNull(requestId);
      player.TrackedEntry entry = (player.TrackedEntry) ((player.RequestTracker) sink).entries.get(requestId);
      if (entry != null) {
        synchronized (entry) {
          entry.refCount--;
        }
      }
    }

    public void drawTexture(collect.FrameList layers, gl.TextureInfo inputFrame) throws gl.FrameProcessingException {
      final com.bumptech.glide.j matrices = (com.bumptech.glide.j) random;

      final gles.GlProgram texProgram;
      // The shader program is built from asset shaders on the first call and cached in sink; an
      // IOException while loading becomes a FrameProcessingException.
      if ((gles.GlProgram) sink == null) {
        try {
          gles.GlProgram program = new gles.GlProgram((Context) source, "shaders/vertex_shader_transformation_es2.glsl", "shaders/fragment_shader_alpha_scale_es2.glsl");
          sink = program;
          program.setPositionBuffer(common.GlUtil.getNormalizedCoordinateBounds());
          ((gles.GlProgram) sink).setFloatsUniform("uTexTransformationMatrix", common.GlUtil.createIdentityMatrix());
        } catch (IOException e) {
          throw new gl.FrameProcessingException(e);
        }
      }
      int fboId = inputFrame.fboId;
      int height = inputFrame.height;
      int width = inputFrame.width;
      // Targets the input frame's framebuffer at its own size and records that size, which each
      // layer reads back below as the output size.
      common.GlUtil.focusFramebuffer(fboId, width, height);
      matrices.j = new common.Size(width, height);
      common.GlUtil.clearFocusedBuffers();
      texProgram = (gles.GlProgram) sink;
      texProgram.getClass();
      GLES20.glUseProgram(texProgram.programId);
      common.GlUtil.checkGlError();

      // Colour is blended by source alpha, while the alpha channel adds the source alpha to the
      // destination alpha scaled by one minus the source alpha.
      GLES20.glEnable(GLES20.GL_BLEND);
      GLES20.glBlendFuncSeparate(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA,
          GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
      common.GlUtil.checkGlError();

      // Layers are drawn from the last to the first.
      for (int i = layers.size - 1; i >= 0; i--)
      {
        effect.OverlayFrame layer = (effect.OverlayFrame) layers.get(i);
        texProgram.getClass();
        gl.TextureInfo frame = layer.timedTexture.texture;
        texProgram.setSamplerTexIdUniform(frame.texId, 0, "uTexSampler");
        common.Size frameSize = new common.Size(frame.width, frame.height);

        // Every scratch matrix is reset to identity for each layer, so no transform carries over
        // from the previous layer.
        Matrix.setIdentityM((float[]) matrices.b, 0);
        Matrix.setIdentityM((float[]) matrices.a, 0);
        Matrix.setIdentityM((float[]) matrices.e, 0);
        Matrix.setIdentityM((float[]) matrices.c, 0);
        Matrix.setIdentityM((float[]) matrices.d, 0);
        Matrix.setIdentityM((float[]) matrices.f, 0);
        Matrix.setIdentityM((float[]) matrices.g, 0);
        Matrix.setIdentityM((float[]) matrices.h, 0);
        Matrix.setIdentityM((float[]) matrices.i, 0);

        Pair backgroundAnchor = gl.OverlayDefaults.BACKGROUND_FRAME_ANCHOR;
        Matrix.translateM((float[]) matrices.a, 0, ((Float) backgroundAnchor.first).floatValue(), ((Float) backgroundAnchor.second).floatValue(), 0.0f);
        float frameWidth = frameSize.width;
        common.Size outputSize = (common.Size) matrices.j;
        float frameHeight = frameSize.height;
        // Example: a 640x360 layer on a 1280x720 output is scaled by 0.5 in both directions.
        Matrix.scaleM((float[]) matrices.b, 0, frameWidth / outputSize.width, frameHeight / outputSize.height, 1.0f);
        Pair scale = gl.OverlayDefaults.SCALE;
        Matrix.scaleM((float[]) matrices.c, 0, ((Float) scale.first).floatValue(), ((Float) scale.second).floatValue(), 1.0f);
        Matrix.invertM((float[]) matrices.d, 0, (float[]) matrices.c, 0);
        Pair overlayAnchor = gl.OverlayDefaults.OVERLAY_FRAME_ANCHOR;
        Matrix.translateM((float[]) matrices.e, 0, ((Float) overlayAnchor.first).floatValue() * -1.0f, ((Float) overlayAnchor.second).floatValue() * -1.0f, 0.0f);
        Matrix.rotateM((float[]) matrices.f, 0, 0.0f, 0.0f, 0.0f, 1.0f);
        // The aspect-ratio scale is height over width, for example 360/640 = 0.5625, and the
        // matrix built next is its inverse, so the rotation between them acts on a square that has
        // been corrected for aspect ratio.
        Matrix.scaleM((float[]) matrices.g, 0, frameHeight / frameWidth, 1.0f, 1.0f);
        Matrix.invertM((float[]) matrices.h, 0, (float[]) matrices.g, 0);

        // Multiply Matrices, then pass the final result to the texture program.
        Matrix.multiplyMM((float[]) matrices.i, 0, (float[]) matrices.i, 0, (float[]) matrices.a, 0);
        Matrix.multiplyMM((float[]) matrices.i, 0, (float[]) matrices.i, 0, (float[]) matrices.b, 0);
        Matrix.multiplyMM((float[]) matrices.i, 0, (float[]) matrices.i, 0, (float[]) matrices.c, 0);
        Matrix.multiplyMM((float[]) matrices.i, 0, (float[]) matrices.i, 0, (float[]) matrices.e, 0);
        Matrix.multiplyMM((float[]) matrices.i, 0, (float[]) matrices.i, 0, (float[]) matrices.d, 0);
        Matrix.multiplyMM((float[]) matrices.i, 0, (float[]) matrices.i, 0, (float[]) matrices.g, 0);
        Matrix.multiplyMM((float[]) matrices.i, 0, (float[]) matrices.i, 0, (float[]) matrices.f, 0);
        Matrix.multiplyMM((float[]) matrices.i, 0, (float[]) matrices.i, 0, (float[]) matrices.h, 0);
        Matrix.multiplyMM((float[]) matrices.i, 0, (float[]) matrices.i, 0, (float[]) matrices.c, 0);

        texProgram.setFloatsUniform("uTransformationMatrix", (float[]) matrices.i);

        // Change the alpha scale
        texProgram.setFloatUniform(1.0f, "uAlphaScale");

        texProgram.bindAttributesAndUniforms();
        // Four vertices as a triangle strip draw the quad set up by the normalized position
        // buffer.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        common.GlUtil.checkGlError();
      }
      // Blending is turned off again so later draws in the same GL context are not blended.
      GLES20.glDisable(GLES20.GL_BLEND);
      common.GlUtil.checkGlError();
    }

    public synchronized boolean isComplete() {
      // A file counts as complete once its name no longer ends in ".download".
      return !((File) random).getName().endsWith(".download");
    }

    public synchronized void append(byte[] data, int length) {
      try {
        try {
          // Appending to a completed file is rejected; completeFile has already reopened it
          // read-only.
          if (isComplete()) {
            throw new proxycache.CacheException("Error append cache: cache file " + (File) random + " is completed!");
          }
          ((RandomAccessFile) sink).seek(available());
          ((RandomAccessFile) sink).write(data, 0, length);
        } catch (IOException e) {
          throw new proxycache.CacheException(e,
              String.format("Error writing %d bytes to %s from buffer with size %d", Integer.valueOf(length),
                  (RandomAccessFile) sink, Integer.valueOf(data.length)));
        }
      } catch (Throwable thrown) {
        // CacheException and anything else thrown here leave the method undeclared through
        // sneakyThrow.
        throw sneakyThrow(thrown);
      }
    }

    public synchronized long available() {
      try {
        long length;
        try {
          length = ((RandomAccessFile) sink).length();
        } catch (IOException e) {
          throw new proxycache.CacheException(e, "Error reading length of file " + (File) random);
        }
        return (int) length;
      } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
      }
    }

    /**
     * Does nothing if the file is already complete. Otherwise it closes the file, renames it
     * without its suffix, reopens it read-only and tells the disk usage tracker about the new
     * file.
     */
    public synchronized void completeFile() {
      try {
        if (isComplete()) {
          return;
        }
        closeFile();
        // Strips the ".download" suffix.
        String newName = ((File) random).getName().substring(0, ((File) random).getName().length() - 9);
        File newFile = new File(((File) random).getParentFile(), newName);
        boolean success = ((File) random).renameTo(newFile);
        if (!success) {
          throw new proxycache.CacheException("Error renaming file " + (File) random + " to " + newFile
              + " for completion!");
        }
        // random is updated only after a successful rename, so after a failed rename it still
        // names the ".download" file.
        random = newFile;
        try {
          sink = new RandomAccessFile((File) random, "r");
          diskusage.DiskUsage usage = (diskusage.DiskUsage) source;
          File file = (File) random;
          usage.executor.submit(new diskusage.TouchTask(0, usage, file));
        } catch (IOException e) {
          throw new proxycache.CacheException(e, "Error opening " + (File) random + " as disc cache");
        }
      } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
      }
    }

    public synchronized void closeFile() throws proxycache.CacheException {
      // After closing, a touch task for the file is submitted to the disk usage executor.
      try {
        ((RandomAccessFile) sink).close();
        diskusage.DiskUsage usage = (diskusage.DiskUsage) source;
        File file = (File) random;
        usage.executor.submit(new diskusage.TouchTask(0, usage, file));
      } catch (IOException e) {
        throw new proxycache.CacheException(e, "Error closing file " + (File) random);
      }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
}
