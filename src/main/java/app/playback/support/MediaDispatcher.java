/*
 * Bundles many small callback implementations in one class, with the int type chosen at
 * construction deciding what toString and createHolder return. Its two static methods read shared
 * IntercomOwner state: one drains queued Waiter replies on a Flutter MethodChannel, the other
 * reports whether the registry is busy or holds a ready owner. accept fetches a location over a
 * binder, using the newest remote call that the client's advertised features allow. The codec
 * factory picks an asynchronous or fallback adapter by SDK level, while most load, seek and timing
 * callbacks return fixed values or do nothing.
 */
package app.playback.support;

import android.content.Context;
import android.location.Location;
import android.os.Parcel;
import android.os.SystemClock;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentSkipListMap;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import action.Action;
import adapter.FallbackCodecFactory;
import binderproxy.BinderProxy;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import chunk.LoadHost;
import chunk.MediaLoadable;
import clock.TimeSource;
import codec.CodecAdapter;
import codec.CodecAdapterFactory;
import codec.CodecConfig;
import construct.InstanceFactory;
import extract.FixedSeekIndex;
import extract.SeekIndex;
import extract.StreamInput;
import feature.ApiFeature;
import loader.LoadAction;
import loader.LoadCallback;
import loader.LoadRunner;
import loader.LoadTask;
import location.LocationQuery;
import app.platform.Logger2;
import media.AudioUtil;
import media.CodecTrackMapper;
import remote.RemoteCall;
import seek.StreamSeeker;
import selection.ModuleChoice;
import tasks.PendingResult;
import versioning.VersionLookup;
import versioning.VersionPolicy;

import app.dispatch4.CallSessionManager;

import app.parcel.BluetoothProfileManager;
import app.parcel.LocationClient;
import app.parcel.RegistrationRequest;
import app.parcel.ResultCallback;

import app.meeting.Failure;
import app.meeting.IntercomOwner;
import app.meeting.UtteranceState;
import app.meeting.Waiter;

public final class MediaDispatcher
		implements ClipController, StreamSeeker,
		TimeSource, CodecAdapterFactory, VersionPolicy, Action, LoadCallback, RemoteCall, InstanceFactory, MethodChannel.MethodCallHandler {
	/**
	 * Shared instance with type 15, so toString uses its default branch and createHolder returns a
	 * ProgressUpdate.
	 */
	public static final MediaDispatcher DEFAULT =
			new MediaDispatcher(15);

	/**
	 * The host argument is not kept; type is set to 12, which both switch methods handle in their
	 * default branches.
	 */
	public MediaDispatcher(LoadHost host) {
		type = 12;
	}

	// Answers every queued waiter: retired owners fail, a pending failure is forwarded,
	// and the rest are released once the registry no longer holds them.
	public static final void flushPendingReleases() {
		CallSessionManager registry = IntercomOwner.registry;
		ArrayList owners = IntercomOwner.instances;
		int count = owners.size();
		Failure failure = null;

		// Only the first owner with a failure counts, and that one failure is forwarded to every
		// surviving waiter below.
		int index;
		for (index = 0; index < count; ++index) {
			failure = ((IntercomOwner) owners.get(index)).failure;
			if (failure != null) {
				break;
			}
		}

		// Iterates over a copy so waiters can be removed from released inside the loop without
		// disturbing the iterator.
		Iterator iterator = CollectionsKt.toList(IntercomOwner.released).iterator();

		while (iterator.hasNext()) {
			Waiter waiter = (Waiter) iterator.next();
			IntercomOwner owner = waiter.owner;
			UtteranceState channel = owner.ownerToken;
			MethodChannel.Result reply = waiter.result;
			// Retirement is checked before the failure, so a retired owner's waiter gets
			// engine_retired even when a failure exists.
			if (owner.destroyed || owner.retired) {
				IntercomOwner.released.remove(waiter);
				reply.error("engine_retired", null, null);
				continue;
			}

			if (failure != null) {
				IntercomOwner.released.remove(waiter);
				reply.error(failure.getCode(), failure.getMessage(), failure.getDetails());
				continue;
			}

			// A waiter that none of the three branches matches stays in released for a later
			// flush.
			CallSessionManager currentRegistry = IntercomOwner.registry;
			// Startup waiters also wait until the registry no longer holds their channel, while
			// other waiters need only an idle registry. Example: the registry is idle, startup is
			// true and the channel is still held, so no reply is sent.
			if (!currentRegistry.isBusy()
					&& (!waiter.startup || !currentRegistry.holds(channel))) {
				IntercomOwner.released.remove(waiter);
				owner.log("wait_released");
				Pair ownerEntry = TuplesKt.to("engineOwner", channel.name);
				Pair epochEntry = TuplesKt.to("cleanupEpoch", channel.timestamp);
				// The reply maps engineOwner to the channel name and cleanupEpoch to its
				// timestamp.
				reply.success(MapsKt.mapOf(new Pair[]{ownerEntry, epochEntry}));
			}
		}

	}

	/**
	 * Returns true when the registry is busy; otherwise true only if some owner state is ready,
	 * and false for an empty owner map.
	 */
	public static boolean hasActiveEngine() {
		CallSessionManager registry = IntercomOwner.registry;
		if (registry.isBusy()) {
			return true;
		}

		Collection states = ((LinkedHashMap) registry.owners).values();
		boolean empty = states.isEmpty();
		boolean found = false;
		boolean result;
		if (empty) {
			result = false;
		} else {
			Iterator iterator = states.iterator();

			// Stops at the first ready state; reaching the end of the iterator leaves result
			// false.
			do {
				boolean ready = true;
				result = found;
				if (!iterator.hasNext()) {
					break;
				}

				if (!((UtteranceState) iterator.next()).ready) {
					ready = false;
				}

				if (!ready) {
					continue;
				}

				result = true;
				break;
			} while (true);
		}

		return result;
	}

	@Override
	public long read(StreamInput input) {
		// Reports -1 without reading anything from the input.
		return -1L;
	}

	@Override
	public void accept(Object client, Object task) {
		try {
			PendingResult pending = (PendingResult) task;
			LocationClient locationClient = (LocationClient) client;
			// The same query is written into whichever call is made.
			LocationQuery query = new LocationQuery(Long.MAX_VALUE, 0, false, (String) null);
			ApiFeature[] features = locationClient.i();
			int index;
			if (features != null) {
				index = 0;

				ApiFeature feature;
				while (true) {
					if (index >= features.length) {
						feature = null;
						break;
					}

					feature = features[index];
					if ("location_updates_with_callback".equals(feature.name)) {
						break;
					}

					++index;
				}

				// A matching feature at version 1 or higher registers with call code 90; the
				// answer comes through the ResultCallback wrapping pending, not through this
				// method.
				if (feature != null && feature.version() >= 1L) {
					BluetoothProfileManager service = (BluetoothProfileManager) locationClient.p();
					ResultCallback callback = new ResultCallback(1, pending);
					RegistrationRequest request = new RegistrationRequest(4, null, callback, null, null);
					Parcel data = service.obtainData();
					mapbinder.ParcelUtils.writeParcelable(data, query);
					mapbinder.ParcelUtils.writeParcelable(data, request);
					service.call(data, 90);
					return;
				}
			}

			features = locationClient.i();
			if (features != null) {
				ApiFeature match;
				index = 0;

				while (true) {
					if (index >= features.length) {
						match = null;
						break;
					}

					ApiFeature candidate = features[index];
					if ("get_last_location_with_request".equals(candidate.name)) {
						match = candidate;
						break;
					}

					++index;
				}

				// Second choice: call code 82 sends the query plus the callback as a binder, again
				// answering pending asynchronously.
				if (match != null && match.version() >= 1L) {
					BinderProxy service = (BluetoothProfileManager) locationClient.p();
					ResultCallback callback = new ResultCallback(1, pending);
					Parcel data = ((BluetoothProfileManager) service).obtainData();
					mapbinder.ParcelUtils.writeParcelable(data, query);
					data.writeStrongBinder(callback);
					((BluetoothProfileManager) service).call(data, 82);
					return;
				}
			}

			BinderProxy service = (BluetoothProfileManager) locationClient.p();
			Parcel data = ((BluetoothProfileManager) service).obtainData();
			// Last resort: transaction 7 returns the location in reply. On a RuntimeException
			// reply is recycled before rethrowing, data is recycled in finally, and reply is
			// recycled after the location is read.
			Parcel reply = Parcel.obtain();

			try {
				((BluetoothProfileManager) service).remote.transact(7, data, reply, 0);
				reply.readException();
			} catch (RuntimeException e) {
				reply.recycle();
				throw e;
			} finally {
				data.recycle();
			}

			Location location = (Location) mapbinder.ParcelUtils.createParcelable(reply, Location.CREATOR);
			reply.recycle();
			pending.setResult(location);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	public CodecAdapter createMediaCodecAdapter(CodecConfig config) throws IOException {
		// Both comparisons must hold, so the asynchronous adapter is used only from SDK level 31;
		// below that FallbackCodecFactory builds the adapter.
		int sdkInt = AudioUtil.SDK_INT;
		if (sdkInt >= 23 && sdkInt >= 31) {
			int trackType = CodecTrackMapper.getTrackType(config.format.mimeType);
			StringBuilder message = new StringBuilder();
			message.append("Creating an asynchronous MediaCodec adapter for track type ");
			message.append(AudioUtil.trackTypeName(trackType));
			Logger2.log("DMCodecAdapterFactory", message.toString());
			return (new CallSessionManager(trackType)).createMediaCodecAdapter(config);
		} else {
			return (new FallbackCodecFactory(9)).createMediaCodecAdapter(config);
		}
	}

	@Override
	public SeekIndex createClock() {
		return new FixedSeekIndex(-9223372036854775807L);
	}

	@Override
	public long getTime() {
		return SystemClock.elapsedRealtime();
	}

	@Override
	public void onTimeAdvanced(long time) {
	}

	@Override
	public ModuleChoice resolveStatus(Context context, String name, VersionLookup versions) {
		ModuleChoice choice = new ModuleChoice();
		choice.localVersion = versions.getLocalVersion(context, name);
		if (choice.localVersion != 0) {
			choice.selection = -1;
		} else {
			choice.remoteVersion = versions.getRemoteVersion(context, name, true);
			if (choice.remoteVersion != 0) {
				choice.selection = 1;
			}
		}

		return choice;
	}

	@Override
	public void onLoadCanceled(LoadTask task, long time, long duration, boolean released) {
		MediaLoadable loadable = (MediaLoadable) task;
	}

	@Override
	public void onMethodCall(MethodCall call, MethodChannel.Result result) {
		result.success((Object) null);
	}

	@Override
	public void run() {
	}

	@Override
	public void onLoadCompleted(LoadTask task, long time, long duration) {
		MediaLoadable loadable = (MediaLoadable) task;
	}

	@Override
	public String toString() {
		int kind = this.type;
		switch (kind) {
			case 11:
				return "EmptyAction";
			default:
				return super.toString();
		}
	}

	@Override
	public Object createHolder() {
		switch(this.type) {
			case 0:
				return new TreeSet();
			case 1:
				return new ConcurrentSkipListMap();
			default:
				return new ProgressUpdate(true);
		}
	}

	@Override
	public LoadAction onLoadError(LoadTask task, long time, long duration, IOException error, int errorCount) {
		MediaLoadable loadable = (MediaLoadable) task;
		return LoadRunner.ERROR_ACTION;
	}

	public MediaDispatcher(int type) {
		this.type = type;
	}

	// Throws a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Set once at construction and read by toString and createHolder.
	 */
	public final int type;
}
