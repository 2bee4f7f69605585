/*
 * Packs many small adapters into one class: the int mode chosen at construction decides how the
 * shared target object and long value are read, and each interface method casts target to the type
 * it expects. Mode 5 and mode 10 wrap a byte input or a stream input and subtract value from every
 * reported position, so a reader sees offsets from a start point. Mode 7 and the default index
 * path serve segment times, durations and byte ranges from a chunk list or chunk table shifted by
 * value. Mode 1 chains instances into an unbounded bit set of 64 bits per link. The scan and
 * renderer callbacks post tasks carrying value to the target's handler or executor.
 */
package app.dispatch;

import android.bluetooth.BluetoothDevice;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.SystemClock;
import android.util.SparseLongArray;
import app.events.ProfileNames;
import app.events.TaskRunnable;
import app.platform.Preconditions2;
import collect.ArrayImmutableList;
import collect.ImmutableList;
import collect.ItemIterator;
import com.pridalia.ble.base.scan.ScanRecord;
import com.pridalia.ble.base.scan.ScanWrapperCallback;
import com.dravelio.glasses.scan.bean.CRPScanDevice;
import com.dravelio.glasses.scan.callback.CRPScanCallback;
import app.log.AppLog;
import media.AudioUtil;
import exo.extractor.ChunkList;
import exo.extractor.OutputSink;
import exo.extractor.SampleWriter;
import exo.extractor.SeekPoints;
import extract.StreamInput;
import exo.index.ChunkSegmentIndex;
import exo.manifest.RangeRef;
import exo.seek.WrappedSeekPoints;
import exo.sink.SinkListener;
import playback.ClockSource;
import playback.PlaybackSettings;
import app.player.ResultFactory;
import player.audio.FloatCallbackTask;
import player.audio.PositionCallbackTask;
import player.audio.RendererHost;
import player.extractor.ByteInput;
import player.extractor.ChunkTable;
import player.extractor.ForwardingSeekTable;
import player.extractor.SeekTable;
import player.extractor.TrackSink;
import player.extractor.TrackWriter;
import player.index.SegmentIndex;
import player.manifest.ByteRange;
import player.text.CueTrack;
import state.FailureState;
import streams.SourceHandle;
import tasks.FailureListener;
import transport.context.BackendContext;
import transport.model.DeliveryPriority;
import transport.model.Encoding;
import scheduling.EventStore;
import transport.store.StoreFunction;
import transport.util.PriorityCodes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Interfaces that share method names, such as skip, read and endTracks, are served by one method
 * each that picks the target type by mode.
 */
public final class DelegatingInput implements CRPScanCallback, fi.iki.elonen.a_2, ByteInput, TrackSink, SinkListener, ClockSource, SegmentIndex, StreamInput, OutputSink, FailureListener, CueTrack, StoreFunction, ChunkSegmentIndex, ScanWrapperCallback {

    /**
     * Set once by each constructor and never changed, so an instance keeps one behaviour for its
     * lifetime.
     */
    public final int mode;

    /**
     * Meaning depends on mode: the start offset subtracted by input wrappers, the low 64 bits in
     * bit-set mode, a thread counter, a deadline, a cached minimum, a time bound, or an id posted
     * with callbacks.
     */
    public long value;

    /**
     * Cast on each use to whatever the mode needs: the wrapped input, the next bit-set link, a
     * handler list, a position map, a pending exception or a callback owner.
     */
    public Object target;

    /**
     * Sets up the modes that need only a fresh container; mode 2 leaves both fields at their
     * defaults and every other mode here clears value.
     */
    public DelegatingInput(int i10) {
        this.mode = i10;
        switch (i10) {
            case 2:
                return;
            case 4:
                // Holds the handlers added by startHandler; the wrapper synchronizes each
                // individual list call.
                this.target = Collections.synchronizedList(new ArrayList<>());
                return;
            case 13:
                // Keeps the last recorded position for each key, for recordPosition.
                this.target = new SparseLongArray();
                return;
            default:
                this.value = 0L;
                return;
        }
    }

    @Override
    public final int skip(int i10) {
        // Mode 5 wraps a ByteInput; every other mode treats target as a StreamInput, so mode 10
        // takes the default branch. The other read and peek methods split the same way.
        switch (this.mode) {
            case 5:
                return ((ByteInput) this.target).skip(i10);
            default:
                return ((StreamInput) this.target).skip(i10);
        }
    }

    @Override
    public final void endTracks() {
        // Mode 6 forwards to a TrackSink; all other modes forward to an OutputSink.
        switch (this.mode) {
            case 6:
                ((TrackSink) this.target).endTracks();
                break;
            default:
                ((OutputSink) this.target).endTracks();
                break;
        }
    }

    @Override
    public final void skipFully(int i10) {
        switch (this.mode) {
            case 5:
                ((ByteInput) this.target).skipFully(i10);
                break;
            default:
                ((StreamInput) this.target).skipFully(i10);
                break;
        }
    }

    @Override
    public final boolean isExplicit() {
        return true;
    }

    @Override
    public final TrackWriter createTrack(int i10, int i11) {
        return ((TrackSink) this.target).createTrack(i10, i11);
    }

    /**
     * Segments are numbered from 0 in both index modes.
     */
    @Override
    public final long getFirstSegmentNum() {
        switch (this.mode) {
            case 7:
                return 0L;
            default:
                return 0L;
        }
    }

    @Override
    public final long getAvailableSegmentCount(long j10, long j11) {
        // The count is the chunk array length whatever the two time arguments are.
        return this.mode == 7 ? ((ChunkList) this.target).length : ((ChunkTable) this.target).length;
    }

    /**
     * Posts the new level as a task on the renderer host's executor, so the callback runs wherever
     * that executor runs its work.
     */
    @Override
    public final void onLevelChanged(float f10) {
        ((RendererHost) this.target).executor.execute(new FloatCallbackTask(this, f10, 1));
    }

    /**
     * Ignored; getPlaybackSettings always reports the default.
     */
    @Override
    public final void setPlaybackSettings(PlaybackSettings playbackSettings) {
    }

    @Override
    public final boolean skipFully(int i10, boolean z10) {
        switch (this.mode) {
            case 5:
                return ((ByteInput) this.target).skipFully(i10, z10);
            default:
                return ((StreamInput) this.target).skipFully(i10, z10);
        }
    }

    @Override
    public final void onPositionDiscontinuity() {
        ((RendererHost) this.target).executor.execute(new com.volcengine.effectone.editorui.effect.PositionDiscontinuityTask(this, 25));
    }

    /**
     * The sink receives a ForwardingSeekTable built from this instance and the given table, not
     * the table itself.
     */
    @Override
    public final void setSeekTable(SeekTable seekTable) {
        ((TrackSink) this.target).setSeekTable(new ForwardingSeekTable(this, seekTable, seekTable));
    }

    @Override
    public final void setSeekPoints(SeekPoints seekPoints) {
        ((OutputSink) this.target).setSeekPoints(new WrappedSeekPoints(this, seekPoints));
    }

    /**
     * Indexes of 64 or more go to the next link with 64 subtracted, so clearBit(70) clears bit 6
     * there. A missing link has no set bits, so nothing is created.
     */
    public final void clearBit(int i10) {
        if (i10 >= 64) {
            DelegatingInput next = (DelegatingInput) this.target;
            if (next != null) {
                next.clearBit(i10 - 64);
            }
            return;
        }
        this.value &= ~(1L << i10);
    }

    /**
     * Counts set bits strictly below index i10 across the chain. Example: value 0b1011 with no
     * link and i10 = 2 masks with 0b11 and returns 2; on the last link an i10 of 64 or more counts
     * all of value.
     */
    public final int countBitsBefore(int i10) {
        DelegatingInput next = (DelegatingInput) this.target;
        if (next == null) {
            long j10 = this.value;
            if (i10 >= 64) {
                return Long.bitCount(j10);
            }
            return Long.bitCount(((1L << i10) - 1L) & j10);
        }
        if (i10 < 64) {
            return Long.bitCount(this.value & ((1L << i10) - 1L));
        }
        // Past this link, the result is this link's full count plus the count below i10 - 64 in
        // the next link.
        int i11 = next.countBitsBefore(i10 - 64);
        return Long.bitCount(this.value) + i11;
    }

    /**
     * Adds the next 64-bit link on demand; new links use mode 1 and start with value 0.
     */
    public final void ensureChild() {
        if (((DelegatingInput) this.target) == null) {
            this.target = new DelegatingInput(1);
        }
    }

    /**
     * Numbers each request thread from the incremented counter and lists the handler before the
     * thread starts, so it is registered before it runs; daemon threads do not keep the JVM alive.
     */
    public final void startHandler(fi.iki.elonen.NanoHTTPD.ClientHandler handler) {
        this.value++;
        Thread thread = new Thread(handler);
        thread.setDaemon(true);
        thread.setName("NanoHttpd Request Processor (#" + this.value + ")");
        ((List) this.target).add(handler);
        thread.start();
    }

    /**
     * An index of 64 or more creates the next link if needed, then reads bit i10 - 64 there.
     */
    public final boolean getBit(int i10) {
        if (i10 >= 64) {
            ensureChild();
            return ((DelegatingInput) this.target).getBit(i10 - 64);
        }
        return (this.value & (1L << i10)) != 0;
    }

    /**
     * Inserts a bit at i10 and shifts the bits above it up by one; the bit pushed out of position
     * 63 becomes bit 0 of the next link.
     */
    public final void insertBit(int i10, boolean z10) {
        if (i10 >= 64) {
            ensureChild();
            ((DelegatingInput) this.target).insertBit(i10 - 64, z10);
            return;
        }
        long j10 = this.value;
        // Saves bit 63 before the shift discards it.
        boolean z11 = (Long.MIN_VALUE & j10) != 0;
        long j11 = (1L << i10) - 1;
        // Example: value 0b1101 and i10 = 1 give mask 0b1; the high part 0b1100 shifts to 0b11000
        // and the low 0b1 stays, giving 0b11001 before the new bit is written at position 1.
        this.value = ((j10 & (~j11)) << 1) | (j10 & j11);
        if (z10) {
            setBit(i10);
        } else {
            clearBit(i10);
        }
        // A link is created only when a set bit overflows; an existing link always takes the carry
        // so that its own bits shift too.
        if (!z11 && ((DelegatingInput) this.target) == null) {
            return;
        }
        ensureChild();
        ((DelegatingInput) this.target).insertBit(0, z11);
    }

    @Override
    public final void peekFullyInto(int i10, int i11, byte[] bArr) {
        switch (this.mode) {
            case 5:
                ((ByteInput) this.target).peekFullyInto(i10, i11, bArr);
                break;
            default:
                ((StreamInput) this.target).peekFullyInto(i10, i11, bArr);
                break;
        }
    }

    /**
     * Removes bit i10 and returns whether it was set; higher bits shift down by one, and bit 0 of
     * the next link moves into bit 63.
     */
    public final boolean removeBitShift(int i10) {
        if (i10 >= 64) {
            ensureChild();
            return ((DelegatingInput) this.target).removeBitShift(i10 - 64);
        }
        long j10 = 1L << i10;
        boolean z10 = (this.value & j10) != 0;
        long j11 = this.value & (~j10);
        this.value = j11;
        long j12 = j10 - 1;
        // Rotating the upper part right moves the just-cleared bit i10 to position 63, where it
        // stays zero until the carry is ORed in. Example: value 0b1010 with i10 = 1 returns true
        // and leaves 0b100.
        this.value = (j11 & j12) | Long.rotateRight(j11 & (~j12), 1);
        DelegatingInput next = (DelegatingInput) this.target;
        if (next != null) {
            if (next.getBit(0)) {
                this.value |= Long.MIN_VALUE;
            }
            ((DelegatingInput) this.target).removeBitShift(0);
        }
        return z10;
    }

    /**
     * Runs against the database: stores value as next_request_ms for the target backend context,
     * in the row keyed by backend name and priority code.
     */
    @Override
    public final Object apply(Object obj) {
        long j10 = this.value;
        BackendContext backendContext = (BackendContext) this.target;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        Encoding encoding = EventStore.ENCODING;
        ContentValues contentValues = new ContentValues();
        contentValues.put("next_request_ms", Long.valueOf(j10));
        String str = backendContext.backendName;
        DeliveryPriority priority = backendContext.priority;
        String[] strArr = {str, String.valueOf(PriorityCodes.toInt(priority))};
        int iUpdate = sQLiteDatabase.update("transport_contexts", contentValues, "backend_name = ? and priority = ?", strArr);
        // update returns the number of rows changed; below 1 means no row exists for the pair, so
        // the key columns are added to the same values and the row is inserted.
        if (iUpdate < 1) {
            contentValues.put("backend_name", str);
            contentValues.put("priority", Integer.valueOf(PriorityCodes.toInt(priority)));
            sQLiteDatabase.insert("transport_contexts", null, contentValues);
        }
        return null;
    }

    /**
     * Start time of segment j10 measured from the offset in value; j10 is narrowed to int to index
     * the times array.
     */
    @Override
    public final long getTimeUs(long j10) {
        switch (this.mode) {
            case 7:
                return ((ChunkList) this.target).timesUs[(int) j10] - this.value;
            default:
                return ((ChunkTable) this.target).timesUs[(int) j10] - this.value;
        }
    }

    /**
     * Zeroes every link but keeps the chain allocated.
     */
    public final void clearAll() {
        this.value = 0L;
        DelegatingInput next = (DelegatingInput) this.target;
        if (next != null) {
            next.clearAll();
        }
    }

    @Override
    public final void onResult(ResultFactory resultFactory) {
        ((RendererHost) this.target).executor.execute(new TaskRunnable(25, this, resultFactory));
    }

    /**
     * Creates links as needed: setBit(130) adds two links and sets bit 2 of the third.
     */
    public final void setBit(int i10) {
        if (i10 >= 64) {
            ensureChild();
            ((DelegatingInput) this.target).setBit(i10 - 64);
            return;
        }
        this.value |= 1L << i10;
    }

    /** Keeps the first failure and throws it, with later ones suppressed, once 100 ms have passed. */
    public final void maybeThrow(Exception exc) {
        try {
            long jElapsedRealtime = SystemClock.elapsedRealtime();
            // Only the first exception after a reset is stored, with its deadline in value.
            // Example: a first failure at 1000 ms sets the deadline to 1100, and calls before 1100
            // return without throwing.
            if (((Exception) this.target) == null) {
                this.target = exc;
                this.value = jElapsedRealtime + 100;
            }
            if (jElapsedRealtime >= this.value) {
                Exception exc2 = (Exception) this.target;
                // The identity check keeps the stored exception from being added as suppressed to
                // itself, which addSuppressed rejects.
                if (exc2 != exc) {
                    exc2.addSuppressed(exc);
                }
                Exception exc3 = (Exception) this.target;
                // Clearing target before the throw lets the next failure open a new 100 ms window.
                this.target = null;
                throw exc3;
            }
        } catch (Throwable th) {
            // sneakyThrow lets the exception escape unchanged from a method with no throws clause.
            throw sneakyThrow(th);
        }
    }

    /**
     * A timeline with a single event at time value: index 0 while that event is still after j10,
     * otherwise -1.
     */
    @Override
    public final int getNextEventTimeIndex(long j10) {
        return this.value > j10 ? 0 : -1;
    }

    /**
     * Keeps the highest position reported for each key and caches in value the minimum of those
     * positions across keys.
     */
    public final void recordPosition(int i10, long j10) {
        SparseLongArray positions = (SparseLongArray) this.target;
        // -9223372036854775807 is the default for a missing key, so it marks the key's first
        // report.
        long j11 = positions.get(i10, -9223372036854775807L);
        if (j11 == -9223372036854775807L || j10 > j11) {
            positions.put(i10, j10);
            // The minimum can change only when a key is new or the key holding the minimum
            // advances, so other updates skip the rescan. Example: {1:5, 2:9} with minimum 5;
            // recording 12 for key 2 skips it, and recording 7 for key 1 rescans to 7.
            if (j11 == -9223372036854775807L || j11 == this.value) {
                long jMax = Long.MAX_VALUE;
                String str = ProfileNames.NAME;
                int size = positions.size();
                int i11 = 0;
                if (size == 0) {
                    kotlin.text.b_2.a();
                } else {
                    while (i11 < positions.size()) {
                        jMax = Math.min(jMax, positions.valueAt(i11));
                        i11++;
                    }
                    this.value = jMax;
                }
            }
        }
    }

    @Override
    public final long getDurationUs(long j10, long j11) {
        switch (this.mode) {
            case 7:
                return ((ChunkList) this.target).durationsUs[(int) j10];
            default:
                return ((ChunkTable) this.target).durationsUs[(int) j10];
        }
    }

    @Override
    public final long getFirstAvailableSegmentNum(long j10, long j11) {
        switch (this.mode) {
            case 7:
                return 0L;
            default:
                return 0L;
        }
    }

    /**
     * Length and positions are reported relative to the start offset in value; the wrapping
     * constructors require the wrapped position to be at least that offset.
     */
    @Override
    public final long getLength() {
        switch (this.mode) {
            case 5:
                return ((ByteInput) this.target).getLength() - this.value;
            default:
                return ((StreamInput) this.target).getLength() - this.value;
        }
    }

    @Override
    public final long getPosition() {
        switch (this.mode) {
            case 5:
                return ((ByteInput) this.target).getPosition() - this.value;
            default:
                return ((StreamInput) this.target).getPosition() - this.value;
        }
    }

    @Override
    public final long getNextSegmentAvailableTimeUs(long j10, long j11) {
        switch (this.mode) {
            case 7:
                return -9223372036854775807L;
            default:
                return -9223372036854775807L;
        }
    }

    /**
     * Byte range of chunk j10 taken from the chunk list's offsets and sizes arrays.
     */
    @Override
    public final RangeRef getSegmentRange(long j10) {
        int i10 = (int) j10;
        ChunkList chunkList = (ChunkList) this.target;
        return new RangeRef(chunkList.offsets[i10], chunkList.sizes[i10], null);
    }

    @Override
    public final int peekInto(int i10, int i11, byte[] bArr) {
        switch (this.mode) {
            case 5:
                return ((ByteInput) this.target).peekInto(i10, i11, bArr);
            default:
                return ((StreamInput) this.target).peekInto(i10, i11, bArr);
        }
    }

    /**
     * Cue list with a single start time in value: the whole target list from that time on, an
     * empty list before it.
     */
    @Override
    public final List getCues(long j10) {
        if (j10 >= this.value) {
            return (ImmutableList) this.target;
        }
        ItemIterator sentinel = ImmutableList.EMPTY_ITERATOR;
        return ArrayImmutableList.EMPTY;
    }

    @Override
    public final boolean peekFully(byte[] bArr, int i10, int i11, boolean z10) {
        switch (this.mode) {
            case 5:
                return ((ByteInput) this.target).peekFully(bArr, i10, i11, z10);
            default:
                return ((StreamInput) this.target).peekFully(bArr, i10, i11, z10);
        }
    }

    /**
     * A zero position sets the host's positionReset flag before value is updated and the callback
     * is queued.
     */
    @Override
    public final void onPositionUpdate(long j10, boolean z10) {
        if (j10 == 0L) {
            ((RendererHost) this.target).positionReset = true;
        }
        this.value = j10;
        ((RendererHost) this.target).executor.execute(new PositionCallbackTask(this, j10, z10, 1));
    }

    /**
     * Adds the offset in value to the query time to move it into the index's own timeline, then
     * searches timesUs with binarySearchFloor.
     */
    @Override
    public final long getSegmentNum(long j10, long j11) {
        int index;
        switch (this.mode) {
            case 7:
                {
                    ChunkList chunkList = (ChunkList) this.target;
                    long j12 = j10 + this.value;
                    index = AudioUtil.binarySearchFloor(chunkList.timesUs, j12, true);
                    break;
                }
            default:
                {
                    ChunkTable chunkTable = (ChunkTable) this.target;
                    long j12 = j10 + this.value;
                    index = ProfileNames.binarySearchFloor(chunkTable.timesUs, j12, true);
                    break;
                }
        }
        return index;
    }

    @Override
    public final void onBatchScanResults(List list) {
    }

    /**
     * Stores this instance's id, held in value, as the failure state's last failed id.
     */
    @Override
    public final void onFailure(Exception exc) {
        FailureState failureState = (FailureState) this.target;
        long j10 = this.value;
        failureState.lastFailedId.set(j10);
    }

    /**
     * Each scan callback captures value and posts a task to the channel's handler instead of
     * touching the channel directly.
     */
    @Override
    public final void onLeScan(BluetoothDevice device, int i10, byte[] bArr) {
        glasses.channel.GlassesChannel session = (glasses.channel.GlassesChannel) this.target;
        Handler handler = session.handler;
        long j10 = this.value;
        handler.post(new glasses.channel.ScanResultTask(session, j10, device, bArr, i10));
    }

    @Override
    public final void onParsedData(BluetoothDevice device, ScanRecord record) {
        glasses.channel.GlassesChannel session = (glasses.channel.GlassesChannel) this.target;
        Handler handler = session.handler;
        long j10 = this.value;
        handler.post(new GlassesTaskRunnable(session, j10, device, record, 10));
    }

    /**
     * GlassesChannel events are posted the same way, to the channel's Handler.
     */
    @Override
    public final void onScanComplete(List list) {
        GlassesChannel channel = (GlassesChannel) this.target;
        Handler handler = channel.mainHandler;
        long j10 = this.value;
        handler.post(new CallbackTask(channel, j10, list, 0));
    }

    @Override
    public final void onScanFailed(int i10) {
        glasses.channel.GlassesChannel session = (glasses.channel.GlassesChannel) this.target;
        Handler handler = session.handler;
        long j10 = this.value;
        handler.post(new glasses.channel.ScanStopTask(session, j10, i10));
    }

    @Override
    public final void onScanning(CRPScanDevice device) {
        GlassesChannel channel = (GlassesChannel) this.target;
        Handler handler = channel.mainHandler;
        long j10 = this.value;
        handler.post(new CallbackTask(channel, j10, device, 1));
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
        glasses.channel.GlassesChannel session = (glasses.channel.GlassesChannel) this.target;
        Handler handler = session.handler;
        long j10 = this.value;
        handler.post(new DeferredAction2(session, j10, 5));
    }

    @Override
    public final void resetPeek() {
        switch (this.mode) {
            case 5:
                ((ByteInput) this.target).resetPeek();
                break;
            default:
                ((StreamInput) this.target).resetPeek();
                break;
        }
    }

    @Override
    public final PlaybackSettings getPlaybackSettings() {
        return PlaybackSettings.DEFAULT;
    }

    @Override
    public final long getSegmentCount(long j10) {
        return this.mode == 7 ? ((ChunkList) this.target).length : ((ChunkTable) this.target).length;
    }

    @Override
    public final int read(byte[] bArr, int i10, int i11) {
        switch (this.mode) {
            case 5:
                return ((ByteInput) this.target).read(bArr, i10, i11);
            default:
                return ((StreamInput) this.target).read(bArr, i10, i11);
        }
    }

    @Override
    public final void readFully(byte[] bArr, int i10, int i11) {
        switch (this.mode) {
            case 5:
                ((ByteInput) this.target).readFully(bArr, i10, i11);
                break;
            default:
                ((StreamInput) this.target).readFully(bArr, i10, i11);
                break;
        }
    }

    @Override
    public final boolean readFully(byte[] bArr, int i10, int i11, boolean z10) {
        switch (this.mode) {
            case 5:
                return ((ByteInput) this.target).readFully(bArr, i10, i11, z10);
            default:
                return ((StreamInput) this.target).readFully(bArr, i10, i11, z10);
        }
    }

    /**
     * The timeline has a single event, so only index 0 passes the check, and its time is value.
     */
    @Override
    public final long getEventTime(int i10) {
        AppLog.check(i10 == 0);
        return this.value;
    }

    /**
     * Bit-set mode prints later links first, joined by "xx", so higher bits appear on the left;
     * Long.toBinaryString drops leading zeros, so a link can print fewer than 64 digits.
     */
    @Override
    public final String toString() {
        switch (this.mode) {
            case 1:
                if (((DelegatingInput) this.target) == null) {
                    return Long.toBinaryString(this.value);
                }
                return ((DelegatingInput) this.target).toString() + "xx" + Long.toBinaryString(this.value);
            default:
                return super.toString();
        }
    }

    @Override
    public final void onSizeChanged(int i10, int i11) {
        ((RendererHost) this.target).executor.execute(new com.bytedance.creativex.mediaimport.preview.internal.main.DispatchRunnable(i10, i11, 3, this));
    }

    @Override
    public final long getPeekPosition() {
        switch (this.mode) {
            case 5:
                return ((ByteInput) this.target).getPeekPosition() - this.value;
            default:
                return ((StreamInput) this.target).getPeekPosition() - this.value;
        }
    }

    @Override
    public final void advancePeek(int i10) {
        switch (this.mode) {
            case 5:
                ((ByteInput) this.target).advancePeek(i10);
                break;
            default:
                ((StreamInput) this.target).advancePeek(i10);
                break;
        }
    }

    /**
     * Returns value, which onPositionUpdate sets.
     */
    @Override
    public final long getPositionUs() {
        return this.value;
    }

    @Override
    public final int getEventTimeCount() {
        return 1;
    }

    @Override
    public final SampleWriter track(int i10, int i11) {
        // Forwards directly to the OutputSink, with no offset applied.
        return ((OutputSink) this.target).track(i10, i11);
    }

    @Override
    public final ByteRange getSegmentUrl(long j10) {
        int i10 = (int) j10;
        ChunkTable chunkTable = (ChunkTable) this.target;
        return new ByteRange(chunkTable.offsets[i10], chunkTable.sizes[i10], null);
    }

    /**
     * Generic constructor for modes that only need a target and a number, such as the id posted by
     * the scan callbacks.
     */
    public DelegatingInput(Object obj, long j10, int i10) {
        this.mode = i10;
        this.target = obj;
        this.value = j10;
    }

    /**
     * Mode 3 requires a non-null handle and starts value at 262144.
     */
    public DelegatingInput(SourceHandle sourceHandle) {
        this.mode = 3;
        Objects.requireNonNull(sourceHandle);
        this.target = sourceHandle;
        this.value = 262144L;
    }

    /**
     * The stream must already be at or past the start offset, so relative positions start at zero
     * or above.
     */
    public DelegatingInput(StreamInput streamInput, long j10) {
        this.mode = 10;
        this.target = streamInput;
        AppLog.check(streamInput.getPosition() >= j10);
        this.value = j10;
    }

    /**
     * Mode 5 counterpart of the stream constructor, with the same offset rule for a ByteInput.
     */
    public DelegatingInput(ByteInput byteInput, long j10) {
        this.mode = 5;
        this.target = byteInput;
        Preconditions2.checkArgument(byteInput.getPosition() >= j10);
        this.value = j10;
    }

    /**
     * Mode 8 renderer listener; value starts at 0 and tracks the last position update.
     */
    public DelegatingInput(RendererHost rendererHost) {
        this.mode = 8;
        this.target = rendererHost;
    }

    /**
     * Same as the (Object, long, int) constructor with its arguments in another order.
     */
    public DelegatingInput(long j10, Object obj, int i10) {
        this.mode = i10;
        this.value = j10;
        this.target = obj;
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
