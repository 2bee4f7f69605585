/*
 * Adapts one untyped target object to many unrelated callback interfaces; each method casts target
 * to the type it needs (StreamPeriod, DartMessenger, InputStream, MapState, CompactHashMap and
 * others), so a method whose cast doesn't match the target throws ClassCastException. The int
 * constructor picks a target by code, the Object constructor takes one directly, and the
 * no-argument one leaves it null, which only the multimap methods handle. Much of the logic drives
 * an RTSP stream period: starting track loads, switching to TCP, applying playlist timings and
 * seeks, and turning load errors into retry decisions. Other methods forward Flutter binary
 * messages, read from an input stream, build multimaps, deliver location results and parse XML
 * manifests.
 */
package app.video.channel;

import media.ParseError;
import media.TrackGroup;

import app.dispatch.SecureStorageCipher;

import io.flutter.plugin.common.BinaryMessenger.BinaryReply;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel.EventSink;
import io.flutter.plugin.common.BinaryMessenger.BinaryMessageHandler;
import io.flutter.plugin.common.EventChannel.StreamHandler;
import io.flutter.plugin.common.BinaryMessenger.TaskQueue;
import io.flutter.plugin.common.BinaryMessenger.TaskQueueOptions;

import android.content.Context;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk;
import app.rtsp.RtspPlaybackException;
import androidx.lifecycle.ViewModelStore;

import com.bytedance.ies.nle.editor_jni.NLETrackSlot;
import com.google.android.gms.location.LocationResult;
import com.ss.ugc.android.editor.track.PlayPositionState;
import com.ss.ugc.android.editor.track.TrackPanelActionListener;
import com.ss.ugc.android.editor.track.widget.MultiTrackLayout;

import db.ProgressUpdate2;

import extractor.BondingTask;
import extractor.SeekMap;
import extractor.TrackOutput;

import maps.Overlay;
import maps.ProgressUpdate;

import session.Recorder;

import support.TrackItem;

import observer.AlipayPayTask;

import io.flutter.view.v_2;

import loader.BluetoothProfileManager;
import loader.LoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.BindException;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import streaming.ChannelFactory;
import streaming.DataLoadable;
import streaming.HexFormatter;
import streaming.LoadInfo;
import streaming.LoaderWrapper;
import streaming.MediaTrack;
import streaming.MessageChannel;
import streaming.PayloadExtractor;
import streaming.PrepareTask;
import app.rtsp.MediaSessionClient;
import streaming.StreamPeriod;
import streaming.StreamSource;
import streaming.TrackTiming;

import io.flutter.plugin.common.StandardMethodCodec;

import playback.BlankClickHandler;
import playback.PlayerImpl;

import collect.ArrayImmutableList;
import collect.Checks;
import collect.CollectionBuilder;
import collect.CompactHashMap;
import collect.EmptyMultimap;
import collect.EntrySetView;
import collect.ImmutableList;
import collect.ImmutableMultimap;
import collect.ItemIterator;
import collect.ListBuilder;

import widget.SlotListener;

import header.EndOfStreamException;
import header.Reader;

import quirks.CameraQuirks;

import segments.MediaPeriod;
import segments.StreamWrapper;

import app.playback.support.ClipController;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import timeline.InternalTrackItemsView;

import source.LoaderCallback;
import source.SequenceableLoader;
import source.TrackGroupArray;

import upstream.BondingManager;
import upstream.Loadable;
import upstream.Loader;

import util.Util;
import device.DeviceQuirks;
import logging.Logger;
import model.Key;
import engine.MapState;
import events.EventStream;
import editor.TrackBridge;
import com.ss.ugc.android.editor.track.TrackPanel;
import io.flutter.embedding.engine.dart.DartMessenger;
import builder.MapBuilder;
import json.TypeErrors;
import clock.TimeSync;
import time.TimeUtil;
import pool.PooledRequest;
import location.LocationClient;
import location.LocationTask;
import errors.ErrorCallback;
import errors.ErrorCodes;
import inject.Provider;
import persistence.EventStoreHelper;
import manifest.RangedUri;
import parsing.LoadErrorAction;
import parsing.Parser;
import datasource.SourceInputStream;
import xml.Manifest;
import xml.ManifestHandler;
import functions.Consumer;
import tasks.ResultListener;
import providers.ValueProvider;
import constructors.ObjectConstructor;
import reactive.Observer;

public class VideoChannelHandler implements LoaderFactory, BondingTask, BondingManager, ProgressUpdate2, SlotListener, BlankClickHandler, Reader, v_2, LoaderCallback, ClipController, StreamHandler, BinaryMessenger, Consumer, ResultListener, Parser, ValueProvider, ObjectConstructor, Observer {
    /**
     * The only state; its runtime type decides which methods work, and outside the constructors it
     * is assigned only by putMultimapEntry when null.
     */
    public Object target;

    /**
     * Picks the target by code: 11 gives a ViewModelStore, 26 an XmlPullParserFactory for
     * parseXml, 23 the ExtraCroppingQuirk entry from the device quirks, 16 an empty ArrayDeque
     * that recycleObject uses as a pool, and any other code a TrackItem(5) that createFetcher can
     * pass to TimeoutUrlLoader.
     */
    public VideoChannelHandler(int name) {
       switch (name) {
           case 11:
               this.target = new ViewModelStore();
               new HashMap<>();
               break;
           case 26:
               try {
                   this.target = XmlPullParserFactory.newInstance();
               } catch (XmlPullParserException e) {
                   Logger.error("Couldn't create XmlPullParserFactory instance", e);
                   // throw null raises a NullPointerException, so construction fails right after
                   // logging.
                   throw null;
               }
               break;
           case 23:
               CameraQuirks quirks = DeviceQuirks.QUIRKS;
               this.target = DeviceQuirks.get().get(ExtraCroppingQuirk.class);
               break;
           case 16:
               char[] hexChars = Util.HEX_CHARS;
               this.target = new ArrayDeque<>(0);
               break;
           default:
               this.target = new TrackItem(5);
               break;
       }
    }

    public VideoChannelHandler(Object target) {
        this.target = target;
    }

    /**
     * True only when progress bounds exist and contain the position of the overlay stored in the
     * index for this key; with null progress it returns false without reading the index.
     */
    @Override
    public boolean containsItem(Key item) {
        MapState state = (MapState) this.target;
        ProgressUpdate progress = state.progress;
        if (progress != null && progress.bounds.contains(((Overlay) state.index.entries.get(item)).position)) {
            return true;
        }
        return false;
    }

    /**
     * All BinaryMessenger overrides forward to a DartMessenger target: this one creates a task
     * queue, the send methods dispatch a buffer (with a null reply when none is given), and the
     * methods taking a handler register it, with or without a task queue.
     */
    @Override
    public TaskQueue sendRequest(TaskQueueOptions options) {
        return ((DartMessenger)this.target).createTaskQueue(options);
    }

    @Override
    public void setSeekMap(SeekMap seekMap) {
    }

    public VideoChannelHandler() {
    }

    /**
     * Builds the video event channel and returns a handler wrapping the same g_2 object that the
     * channel's stream handler forwards to. The name is the pigeon prefix, plus a dot and the
     * suffix when the suffix is non-empty: suffix "7" gives "...videoEvents.7", while "" gives the
     * bare prefix.
     */
    public static VideoChannelHandler createVideoEventChannel(BinaryMessenger messenger, String channelSuffix) {
        io.flutter.plugin.editing.g_2 events = new io.flutter.plugin.editing.g_2(8);
        TrackItem forwarder = new TrackItem(events, 9);

        // getClass fails fast with NullPointerException on a null messenger or suffix, before any
        // channel is created.
        messenger.getClass();
        channelSuffix.getClass();
        String channelPrefix = "dev.flutter.pigeon.video_player_android.VideoEventChannel.videoEvents";
        String channelName;
        if (channelSuffix.length() > 0) {
            channelName = channelPrefix + "." + channelSuffix;
        } else {
            channelName = channelPrefix;
        }
        BluetoothProfileManager streamHandler;
        streamHandler = new BluetoothProfileManager(forwarder, 4);
        // The channel uses StandardMethodCodec, and its stream handler is set before the handler
        // is returned.
        SecureStorageCipher eventChannel = new SecureStorageCipher(messenger, channelName, StandardMethodCodec.INSTANCE);
        eventChannel.setStreamHandler(streamHandler);
        return new VideoChannelHandler(events);
    }

    /**
     * Posts a PrepareTask with code 0 to the period's handler, so the work runs on that handler's
     * thread rather than inline; resumePlayback posts the same task with code 1.
     */
    @Override
    public void scheduleRefresh() {
        ((StreamPeriod)this.target).handler.post(new PrepareTask((StreamPeriod)this.target, 0));
    }

    /**
     * Fills bytes from offset 0 until i2 bytes are read or the stream ends, looping because one
     * read may return fewer bytes than asked. Returns the count, which falls short of i2 only at
     * end of stream; EndOfStreamException is thrown only when the stream ends before any byte. For
     * example, asking 4 bytes of a 3-byte stream returns 3, of an empty stream throws, and i2 of 0
     * returns 0 without reading.
     */
    @Override
    public int readFully(byte[] bytes, int i2) throws EndOfStreamException {
        try {
            int i, i3;
            i3 = 0;
            i = 0;
            while (i < i2) {
                i3 = ((InputStream)this.target).read(bytes, i, i2 - i);
                if (i3 == -1) {
                    break;
                }
                i += i3;
            }
            if (i == 0) {
                if (i3 == -1) {
                    throw new EndOfStreamException();
                }
            }
            return i;
        } catch (Throwable th) {
            // Every Throwable, including EndOfStreamException and checked IOExceptions, leaves
            // unchanged through sneakyThrow.
            throw sneakyThrow(th);
        }
    }

    /**
     * Fixed answer; this and the other constant overrides (start position 0, speed 1, offsets 0,
     * segment count 1) ignore their arguments and the target.
     */
    @Override
    public boolean isLive() {
        return true;
    }

    /**
     * Returns the sample queue of the loader wrapper at index i; i2 is ignored, and getClass turns
     * a null wrapper into a NullPointerException here.
     */
    @Override
    public TrackOutput getTrackGroup(int i, int i2) {
        LoaderWrapper wrapper = (LoaderWrapper)((StreamPeriod)this.target).loaderWrappers.get(i);
        wrapper.getClass();
        return wrapper.sampleQueue;
    }

    @Override
    public long getStartPosition() {
        return 0L;
    }

    @Override
    public long getPlaybackSpeed(long j, long j2) {
        return 1L;
    }

    /**
     * Reads a single byte, not two: the short holds 0 to 255, and end of stream throws
     * EndOfStreamException.
     */
    @Override
    public short readShort() throws EndOfStreamException {
        try {
            int i = ((InputStream)this.target).read();
            if (i == -1) {
                throw new EndOfStreamException();
            }
            return (short)i;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Fails the AlipayPayTask target with the error; writeObject uses the same path when delivery
     * throws.
     */
    @Override
    public void onError(Throwable th) {
        ((AlipayPayTask)this.target).fail(th);
    }

    /**
     * Stores the Flutter event sink on the target's channel for later events; onCancel sets it
     * back to null.
     */
    @Override
    public void onListen(Object o, EventSink events) {
        ((EventStream)this.target).channel.sink = events;
    }

    /**
     * If nothing is buffered (buffered position 0) and TCP isn't in use yet, the whole session is
     * switched to TCP: the client is reconnected, each live wrapper is rebuilt on the fallback
     * channel factory and restarted, and usingTcp is set so this happens only once. If something
     * is buffered, only the wrapper owning this loadable is cancelled. If nothing is buffered and
     * TCP is already in use, nothing happens.
     */
    @Override
    public void onLoadCompleted(Loadable loadable, long j, long j2) {
        DataLoadable dataLoadable = (DataLoadable)loadable;
        StreamPeriod period = (StreamPeriod)this.target;
        long bufferedPositionUs = period.getBufferedPositionUs();
        ArrayList wrappers = period.loaderWrappers;
        if (bufferedPositionUs == 0L) {
            if (!period.usingTcp) {
                ArrayList list = period.selectedLoadInfos;
                ArrayList arrayList = period.loaderWrappers;
                MediaSessionClient client = period.client;
                client.getClass();
                // Reconnect: close, open a new MessageChannel on a fresh socket for the same uri,
                // then clear the session header, pending flag and keep-alive. An IOException is
                // stored as playbackException through the client's listener, which must be a
                // VideoChannelHandler whose target is a StreamPeriod, and the fallback below still
                // runs.
                try {
                    client.close();
                    MessageChannel channel = new MessageChannel(new io.flutter.plugin.editing.g_2(client));
                    client.messageChannel = channel;
                    channel.open(client.openSocket(client.uri));
                    client.sessionHeader = null;
                    client.pending = false;
                    client.keepAlive = null;
                } catch (IOException e) {
                    VideoChannelHandler b1 = (VideoChannelHandler) client.listener;
                    RtspPlaybackException error = new RtspPlaybackException(e);
                    ((StreamPeriod)b1.target).playbackException = error;
                }
                ChannelFactory fallback = period.channelFactory.createFallback();
                // Without a fallback factory only a playbackException is recorded, and usingTcp is
                // still set below.
                if (fallback == null) {
                    period.playbackException = new RtspPlaybackException("No fallback data channel factory for TCP retry");
                } else {
                    ArrayList list2 = new ArrayList(arrayList.size());
                    ArrayList list3 = new ArrayList(list.size());
                    // Cancelled wrappers stay as they are; each live one is replaced at the same
                    // index by a wrapper on the fallback factory that starts loading at once, and
                    // its new load info stays selected only if the old one was selected.
                    for (int i = 0; i < arrayList.size(); i = i + 1) {
                        LoaderWrapper wrapper = (LoaderWrapper)arrayList.get(i);
                        boolean bl = wrapper.canceled;
                        LoadInfo loadInfo = wrapper.loadInfo;
                        if (!bl) {
                            LoaderWrapper newWrapper = new LoaderWrapper(period, loadInfo.track, i, fallback);
                            list2.add(newWrapper);
                            LoadInfo newInfo = newWrapper.loadInfo;
                            newWrapper.loader.startLoading(newInfo.loadable, period.internalListener, 0);
                            if (list.contains(loadInfo)) {
                                list3.add(newInfo);
                            }
                        } else {
                            list2.add(wrapper);
                        }
                    }
                    // The old list is copied before clearing so every old wrapper can be cancelled
                    // once the lists hold their successors; wrappers kept because they were
                    // already cancelled also get cancelLoad.
                    ImmutableList oldWrappers = ImmutableList.copyOf(arrayList);
                    arrayList.clear();
                    arrayList.addAll(list2);
                    list.clear();
                    list.addAll(list3);
                    for (int i = 0; i < oldWrappers.size(); i = i + 1) {
                        ((LoaderWrapper)oldWrappers.get(i)).cancelLoad();
                    }
                }
                period.usingTcp = true;
                return;
            }
        } else {
            // Identity comparison finds the wrapper whose load info holds this exact loadable; the
            // first match is cancelled and the search stops.
            for (int i = 0; i < wrappers.size(); i = i + 1) {
                LoaderWrapper wrapper = (LoaderWrapper)wrappers.get(i);
                if (wrapper.loadInfo.loadable == dataLoadable) {
                    wrapper.cancelLoad();
                    return;
                }
            }
        }
    }

    /**
     * Forwards the position to the host TrackPanel through the layout's listener, multiplied by
     * 1000 (5 becomes 5000); a null listener makes this a no-op.
     */
    @Override
    public void updatePlayPosition(long j) {
        InternalTrackItemsView listener = ((MultiTrackLayout)this.target).e;
        if (listener == null) {
            return;
        }
        TrackBridge bridge = (TrackBridge)listener;
        PlayPositionState playPositionState = new PlayPositionState(j * 1000, false, false);
        ((TrackPanel)bridge.host).updatePlayState(playPositionState);
    }

    @Override
    public void onRepeatMode(int n) {
    }

    /**
     * Reaches the panel's action listener the same way as onSlotSelected but reports a null
     * keyframe; a null listener at either step makes it a no-op.
     */
    @Override
    public void clearKeyframeSelection() {
        InternalTrackItemsView listener = ((MultiTrackLayout)this.target).e;
        if (listener == null) {
            return;
        }
        TrackBridge bridge = (TrackBridge)listener;
        TrackPanelActionListener trackPanelActionListener = ((TrackPanel)bridge.host).getActionListener();
        if (trackPanelActionListener == null) {
            return;
        }
        trackPanelActionListener.onKeyframeSelected(null);
    }

    /**
     * Freezes the entries gathered by putMultimapEntry. A null or empty target yields the shared
     * EmptyMultimap; otherwise each key's ListBuilder is built into an immutable list and the
     * value counts are summed, so a→[1,2] and b→[3] give a multimap of size 3.
     */
    public ImmutableMultimap toImmutableMap() {
        Object object = this.target;
        if (object == null) {
            return EmptyMultimap.INSTANCE;
        }
        CompactHashMap map = (CompactHashMap)object;
        Set set = map.entrySet();
        if (set.isEmpty()) {
            return EmptyMultimap.INSTANCE;
        }
        EntrySetView view = (EntrySetView)set;
        MapBuilder builder = new MapBuilder(view.map.size(), 13);
        int totalSize = 0;
        for (Map.Entry entry : (Iterable<Map.Entry>) view) {
            Object key = entry.getKey();
            ArrayImmutableList values = ((ListBuilder)entry.getValue()).build();
            builder.put(key, values);
            totalSize = totalSize + values.size;
        }
        return new ImmutableMultimap(builder.build(true), totalSize);
    }

    /**
     * Stores the synchronized clock offset on the player when TimeSync is initialized, otherwise
     * -9223372036854775807 (Long.MIN_VALUE + 1), the sentinel this class uses for an unset time,
     * then reprocesses the manifest. The lock reads the flag and the offset together.
     */
    public void resetStartTime() {
        long j;
        PlayerImpl player = (PlayerImpl)this.target;
        synchronized (TimeSync.LOCK) {
            if (TimeSync.initialized) {
                j = TimeSync.offsetMs;
            } else {
                j = -9223372036854775807L;
            }
        }
        player.elapsedRealtimeOffsetMs = j;
        player.processManifest(true);
    }

    /**
     * Applies new track timings in three passes. First, a selected track whose uri path is absent
     * from the timings makes the source unseekable and drops any pending seek. Then each timing is
     * matched by uri to a live wrapper's loadable, whose extractor takes the RTP timestamp and
     * sequence number as starting values if its first packet hasn't been read. Last, a pending
     * seek is either finished or issued again, or else a stored retry seek runs.
     */
    public void onPlaylistUpdated(long k, ImmutableList timings) {
        String string;
        ArrayList<String> arrayList = new ArrayList<String>(timings.size());
        for (int i = 0; i < timings.size(); i = i + 1) {
            string = ((TrackTiming)timings.get(i)).uri.getPath();
            // getClass rejects a timing whose uri has no path with a NullPointerException.
            string.getClass();
            arrayList.add(string);
        }
        // Runs once per selected track, so each missing track triggers its own refresh.
        for (int i = 0; i < ((StreamPeriod)this.target).selectedLoadInfos.size(); i = i + 1) {
            if (!arrayList.contains(((LoadInfo)((StreamPeriod)this.target).selectedLoadInfos.get(i)).loadable.track.uri.getPath())) {
                StreamSource source = ((StreamPeriod)this.target).sourceListener.source;
                source.seekable = false;
                source.refreshSourceInfo();
                if (((StreamPeriod)this.target).isSeekPending()) {
                    StreamPeriod period = (StreamPeriod)this.target;
                    period.discontinuityPending = true;
                    period.requestedSeekUs = -9223372036854775807L;
                    period.pendingSeekUs = -9223372036854775807L;
                    period.retrySeekUs = -9223372036854775807L;
                }
            }
        }
        for (int i = 0; i < timings.size(); i = i + 1) {
            TrackTiming timing = (TrackTiming)timings.get(i);
            StreamPeriod period = (StreamPeriod)this.target;
            DataLoadable loadable = null;
            Uri uri = timing.uri;
            ArrayList wrappers = period.loaderWrappers;
            for (int index = 0; index < wrappers.size(); index = index + 1) {
                if (!((LoaderWrapper)wrappers.get(index)).canceled) {
                    LoadInfo loadInfo = ((LoaderWrapper)wrappers.get(index)).loadInfo;
                    if (loadInfo.loadable.track.uri.equals(uri)) {
                        loadable = loadInfo.loadable;
                        break;
                    }
                }
            }
            // A timestamp equal to the unset sentinel is skipped, while the sequence number is
            // applied whenever the extractor hasn't read its first packet.
            if (loadable != null) {
                long rtpTimestamp = timing.rtpTimestamp;
                if (rtpTimestamp != -9223372036854775807L) {
                    PayloadExtractor extractor = loadable.extractor;
                    extractor.getClass();
                    if (!extractor.firstPacketRead) {
                        loadable.extractor.firstTimestamp = rtpTimestamp;
                    }
                }
                int sequenceNumber = timing.sequenceNumber;
                PayloadExtractor extractor = loadable.extractor;
                extractor.getClass();
                if (!extractor.firstPacketRead) {
                    loadable.extractor.firstSequenceNumber = sequenceNumber;
                }
                // Only when the pending seek is the one requested does the loadable get k as its
                // seek position and this timing's RTP timestamp as the next one.
                if (((StreamPeriod)this.target).isSeekPending() && ((StreamPeriod)this.target).requestedSeekUs == ((StreamPeriod)this.target).pendingSeekUs) {
                    long nextTimestamp = timing.rtpTimestamp;
                    loadable.pendingSeekPositionUs = k;
                    loadable.nextRtpTimestamp = nextTimestamp;
                }
            }
        }
        boolean seekPending = ((StreamPeriod)this.target).isSeekPending();
        StreamPeriod period = (StreamPeriod)this.target;
        // A pending seek equal to the requested one is cleared, because the loadables received it
        // above; otherwise the pending position is sought again. With no seek pending, a stored
        // retry seek runs and is then cleared.
        if (seekPending) {
            long requested = period.requestedSeekUs;
            long pending = period.pendingSeekUs;
            if (requested == pending) {
                period.requestedSeekUs = -9223372036854775807L;
                period.pendingSeekUs = -9223372036854775807L;
                return;
            }
            period.requestedSeekUs = -9223372036854775807L;
            period.seekInternal(pending);
            return;
        }
        long retrySeekUs = period.retrySeekUs;
        if (retrySeekUs != -9223372036854775807L) {
            period.seekInternal(retrySeekUs);
            ((StreamPeriod)this.target).retrySeekUs = -9223372036854775807L;
        }
    }

    /**
     * Each call decrements pendingPrepareCount, and calls that leave it above 0 return, so only
     * the last expected call builds the result. The first loop sizes the array and the second
     * copies the track groups in wrapper order: wrappers holding 2 and 1 groups give 3 entries.
     * The period then gets the array and is reported prepared to its callback.
     */
    public void prepareTracks() {
        MediaPeriod period = (MediaPeriod)this.target;
        int remaining = period.pendingPrepareCount - 1;
        period.pendingPrepareCount = remaining;
        if (remaining > 0) {
            return;
        }
        int i = 0;
        StreamWrapper[] wrappers = period.wrappers;
        int length = wrappers.length;
        for (int i2 = 0; i2 < length; i2++) {
            wrappers[i2].assertPrepared();
            i += wrappers[i2].trackGroups.length;
        }
        TrackGroup[] groups = new TrackGroup[i];
        length = 0;
        for (StreamWrapper wrapper : period.wrappers) {
            wrapper.assertPrepared();
            int i4 = wrapper.trackGroups.length;
            for (int i5 = 0; i5 < i4; i5++) {
                wrapper.assertPrepared();
                groups[length] = wrapper.trackGroups.get(i5);
                length++;
            }
        }
        period.trackGroups = new TrackGroupArray(groups);
        period.callback.onPrepared(period);
    }

    /**
     * Records a preparation error with the message, chaining the IOException as its cause when one
     * is given.
     */
    public void setError(String string, IOException iOException) {
        if (iOException == null) {
            ((StreamPeriod)this.target).preparationError = new IOException(string);
        } else {
            ((StreamPeriod)this.target).preparationError = new IOException(string, iOException);
        }
    }

    /**
     * Creates a wrapper for each track, indexed by its position, and starts its load with the
     * period's internalListener receiving callbacks. The duration is endMs − startMs passed
     * through TimeUtil.msToUs: start 2000 and end 12000 give 10000 before conversion. An unset end
     * marks the source live and unseekable, any other end makes it seekable and not live, and
     * placeholder is cleared before the refresh.
     */
    public void onTracksAdded(HexFormatter timing, ArrayImmutableList tracks) {
        long j = timing.endMs;
        StreamPeriod period = (StreamPeriod)this.target;
        for (int i = 0; i < tracks.size; i = i + 1) {
            MediaTrack track = (MediaTrack)tracks.get(i);
            LoaderWrapper wrapper = new LoaderWrapper(period, track, i, period.channelFactory);
            period.loaderWrappers.add(wrapper);
            DataLoadable loadable = wrapper.loadInfo.loadable;
            VideoChannelHandler listener = period.internalListener;
            wrapper.loader.startLoading(loadable, listener, 0);
        }
        StreamSource source = period.sourceListener.source;
        source.durationUs = TimeUtil.msToUs(j - timing.startMs);
        boolean bl = !(j == -9223372036854775807L);
        source.seekable = bl;
        boolean bl2 = j == -9223372036854775807L;
        source.live = bl2;
        source.placeholder = false;
        source.refreshSourceInfo();
    }

    /**
     * Appends the value to the key's list, creating the CompactHashMap on first use and a
     * ListBuilder with expected size 4 for a new key; duplicate values are kept. checkEntryNotNull
     * rejects a null key or value before anything changes.
     */
    public void putMultimapEntry(Object object, Object object1) {
        Checks.checkEntryNotNull(object, object1);
        Object object2 = this.target;
        if (object2 == null) {
            object2 = CompactHashMap.create();
            this.target = (CompactHashMap)object2;
        }
        CollectionBuilder o = (CollectionBuilder)((CompactHashMap)object2).get(object);
        if (o == null) {
            ItemIterator emptyIterator = ImmutableList.EMPTY_ITERATOR;
            Checks.checkNonnegative(4, "expectedSize");
            o = new ListBuilder(4);
            object2 = this.target;
            if (object2 == null) {
                object2 = CompactHashMap.create();
                this.target = (CompactHashMap)object2;
            }
            ((CompactHashMap)object2).put(object, o);
        }
        o.add(object1);
    }

    /**
     * Clears the request's key and value so a pooled request holds no old references, then offers
     * it to the ArrayDeque target (the code 16 case); synchronized on this handler guards the
     * deque, which isn't thread-safe by itself.
     */
    public synchronized void recycleObject(PooledRequest request) {
        request.key = null;
        request.value = null;
        ((ArrayDeque) this.target).offer(request);
    }

    @Override
    public void resumePlayback() {
        ((StreamPeriod)this.target).handler.post(new PrepareTask((StreamPeriod)this.target, 1));
    }

    @Override
    public long getSeekPosition(long j) {
        return 0L;
    }

    /**
     * The argument is the LocationTask and the target is the LocationResult. Under the task's
     * lock, with a position callback registered, the last location in the result is used; an empty
     * list returns quietly. With no callback, location updates are removed and
     * errorWhileAcquiringPosition is reported if an error callback exists.
     */
    @Override
    public void onLocationResult(Object locationResult) {
        LocationTask task = (LocationTask)locationResult;
        LocationResult result = (LocationResult)this.target;
        synchronized (task) {
            if (task.client.positionCallback != null) {
                List list = result.getLocations();
                int size = list.size();
                Location location;
                if (size == 0) {
                    location = null;
                } else {
                    size--;
                    location = (Location)list.get(size);
                }
                if (location == null) {
                    return;
                }
                // Extras are set when missing so getExtras is non-null before the mslAltitude flag
                // is stored.
                if (location.getExtras() == null) {
                    location.setExtras(Bundle.EMPTY);
                }
                if (task.options != null) {
                    location.getExtras().putBoolean("geolocator_use_mslAltitude", task.options.useMslAltitude);
                }
                task.client.latestLocation.set(location);
                task.client.positionCallback.onChanged(location);
                return;
            }
            Log.e("FlutterGeolocator", "LocationCallback was called with empty locationResult or no positionChangedCallback was registered.");
            LocationClient client = task.client;
            client.fusedClient.removeLocationUpdates(client.locationCallback);
            ErrorCallback errorCallback = task.client.errorCallback;
            if (errorCallback != null) {
                errorCallback.report(ErrorCodes.errorWhileAcquiringPosition);
            }
        }
    }

    /**
     * Delivers the object to the AlipayPayTask target; anything thrown during delivery goes to
     * fail instead of propagating.
     */
    @Override
    public void writeObject(Object object) {
        AlipayPayTask alipayPayTask = (AlipayPayTask)this.target;
        try {
            alipayPayTask.deliver(object);
        } catch (Throwable th) {
            alipayPayTask.fail(th);
        }
    }

    /**
     * Joins two single-byte reads big-endian: 0x12 then 0x34 give 0x1234 (4660). Java evaluates
     * the left operand first, which fixes the byte order, and since each read is 0 to 255 there is
     * no sign extension.
     */
    @Override
    public int readUnsignedShort() throws EndOfStreamException {
        return readShort() << 8 | readShort();
    }

    @Override
    public long adjustPosition(long l, long j2) {
        return j2;
    }

    @Override
    public long getOffset(long j, long j2) {
        return 0L;
    }

    @Override
    public Object get() {
        Context context = (Context)((Provider)this.target).get();
        List migrations = EventStoreHelper.MIGRATIONS;
        return new EventStoreHelper(context, 4, "com.google.android.datatransport.events");
    }

    /**
     * Returns the unset sentinel for any input.
     */
    @Override
    public long getUnsetTimestamp(long j, long j2) {
        return -9223372036854775807L;
    }

    /**
     * Ignores j and returns the RangedUri target.
     */
    @Override
    public RangedUri getTimeScale(long j) {
        return (RangedUri)this.target;
    }

    /**
     * Stops the recorder before completing its listener with null, so completion is reported after
     * the stop.
     */
    @Override
    public void closeAndReset() {
        Recorder recorder = (Recorder)this.target;
        recorder.stop();
        recorder.listener.complete(null);
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStateChanged(int i) {
    }

    /**
     * Ignores the registry and wraps the TrackItem target (the default int-constructor case) in a
     * new TimeoutUrlLoader, which skips its url cache when that target is null.
     */
    @Override
    public ModelLoader createFetcher(MultiModelLoaderFactory registry) {
        return new TimeoutUrlLoader((TrackItem)this.target);
    }

    @Override
    public long getCurrentOffset(long j, long j2) {
        return 0L;
    }

    /**
     * Before preparation, any error becomes preparationError and loading stops. After it, an error
     * caused by a BindException is retried while portBindingRetryCount, incremented on each check,
     * was below 3 (values 0, 1 and 2 retry, so at most three retries), and after that it stops
     * without recording an error. Any other error is stored as a playbackException naming the
     * track uri.
     */
    @Override
    public LoadErrorAction onLoadError(Loadable loadable, long j, long j2, IOException iOException, int n) {
        DataLoadable dataLoadable = (DataLoadable)loadable;
        StreamPeriod period = (StreamPeriod)this.target;
        if (!period.prepared) {
            period.preparationError = iOException;
        } else if (iOException.getCause() instanceof BindException) {
            if (period.portBindingRetryCount++ < 3) {
                return Loader.RETRY;
            }
        } else {
            period.playbackException = new RtspPlaybackException(dataLoadable.track.uri.toString(), iOException);
        }
        return Loader.DONT_RETRY;
    }

    @Override
    public void onCancel() {
        ((EventStream)this.target).channel.sink = null;
    }

    @Override
    public void onSlotSelected(NLETrackSlot nLETrackSlot) {
        InternalTrackItemsView listener = ((MultiTrackLayout)this.target).e;
        if (listener == null) {
            return;
        }
        TrackBridge bridge = (TrackBridge)listener;
        TrackPanelActionListener trackPanelActionListener = ((TrackPanel)bridge.host).getActionListener();
        if (trackPanelActionListener == null) {
            return;
        }
        trackPanelActionListener.onKeyframeSelected(nLETrackSlot);
    }

    /**
     * Makes a new pull parser from the factory target on each call and passes a null encoding so
     * the parser works it out. An XmlPullParserException whose detail is an IOException is
     * unwrapped and rethrown as that IOException; any other becomes a ParseError.
     */
    @Override
    public Object parseXml(Uri uri, SourceInputStream stream) throws IOException {
        try {
            XmlPullParser xmlPullParser = ((XmlPullParserFactory)this.target).newPullParser();
            xmlPullParser.setInput(stream, null);
            return (Manifest)new ManifestHandler(uri.toString()).parse(xmlPullParser);
        } catch (XmlPullParserException xmlPullParserException) {
            if (xmlPullParserException.getDetail() instanceof IOException) {
                throw (IOException)xmlPullParserException.getDetail();
            }
            throw ParseError.wrap(xmlPullParserException, null);
        }
    }

    @Override
    public long getSegmentCount(long j) {
        return 1L;
    }

    @Override
    public void onLoadCanceled(Loadable loadable, long j, long j2, boolean bl) {
        DataLoadable dataLoadable = (DataLoadable)loadable;
    }

    /**
     * Skips up to j bytes and returns how many were skipped; a negative j returns 0. When
     * InputStream.skip makes no progress, one byte is read to tell a stall from end of stream: -1
     * stops the loop, and any other result counts as one skipped byte. For example, j of 10 with 4
     * bytes left returns 4.
     */
    @Override
    public long skip(long j) {
        try {
            InputStream stream = (InputStream)this.target;
            if (j < 0L) {
                return 0L;
            }
            long remaining = j;
            long skipped;
            while (remaining > 0L) {
                skipped = stream.skip(remaining);
                if (skipped <= 0L) {
                    if (stream.read() == -1) {
                        break;
                    }
                    skipped = 1L;
                }
                remaining -= skipped;
            }
            return j - remaining;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public void onSpeedChanged(int i, float f) {
    }

    /**
     * Builds an EnumMap keyed by the first type argument when the target is a parameterized type
     * whose first argument is a Class, so EnumMap<Color, String> gives new EnumMap(Color.class).
     * Other types go to TypeErrors.fail, and null is returned only if that call returns.
     */
    @Override
    public Object createEnumMap() {
        Type type = (Type)this.target;
        if (type instanceof ParameterizedType) {
            Type[] arguments = ((ParameterizedType)type).getActualTypeArguments();
            if (arguments[0] instanceof Class) {
                return new EnumMap((Class)arguments[0]);
            }
            TypeErrors.fail(type, "Invalid EnumMap type: ");
            return null;
        }
        TypeErrors.fail(type, "Invalid EnumMap type: ");
        return null;
    }

    /**
     * The loader argument is ignored; any chunk load asks the period's callback to continue
     * loading the whole MediaPeriod.
     */
    @Override
    public void onChunkLoaded(SequenceableLoader loader) {
        StreamWrapper wrapper = (StreamWrapper)loader;
        MediaPeriod period = (MediaPeriod)this.target;
        period.callback.onContinueLoadingRequested(period);
    }

    @Override
    public void sendBinaryMessage(String str, ByteBuffer byteBuffer, BinaryReply reply) {
        ((DartMessenger)this.target).dispatch(str, byteBuffer, reply);
    }

    @Override
    public void sendMessage(String str, BinaryMessageHandler handler) {
        ((DartMessenger)this.target).register(str, handler, null);
    }

    @Override
    public void sendBinary(String str, ByteBuffer byteBuffer) {
        ((DartMessenger)this.target).dispatch(str, byteBuffer, null);
    }

    @Override
    public void sendMessageWithReply(String str, BinaryMessageHandler handler, TaskQueue taskQueue) {
        ((DartMessenger)this.target).register(str, handler, taskQueue);
    }

    /** Rethrows a checked exception without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so any Throwable, checked or not, leaves as itself; the
        // RuntimeException return type only lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }

}
