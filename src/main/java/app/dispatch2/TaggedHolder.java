/*
 * Holds one payload in `target`, which each method casts to the type it needs. `kind` picks what
 * the int constructor stores and how equals, hashCode and toString behave. The methods cover
 * several roles: renderer callbacks queued on a RendererHost executor, DASH load and timing
 * errors, ID3 tag peeking over a DataBuffer, timeline selection that follows the playback
 * position, a network cache named by cacheFileName, and crypto provider lookup. A payload of
 * another type makes a method's cast throw ClassCastException. The cache methods share one
 * directory from getNetworkCacheDir, and findCachedFile finds files by rebuilding the names
 * cacheFileName produced.
 */
package app.dispatch2;

import app.player.AudioSinkCallback;
import metadata.Metadata;
import app.player.ResultFactory;

import app.pager.PagerAccessibility;

import app.dispatch.SecureStorageCipher;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Rect;
import android.media.Image;
import android.os.Handler;
import android.util.Size;
import android.view.ContentInfo;
import android.view.View;
import android.view.WindowManager;

import androidx.viewpager2.widget.ViewPager2;

import app.editor.track.ConnectionTask;
import app.editor.track.RendererListener;

import com.bytedance.ies.nle.editor_jni.NLESegmentAudio;
import com.bytedance.ies.nle.editor_jni.NLESegmentVideo;
import com.bytedance.ies.nle.editor_jni.NLETrack;
import com.bytedance.ies.nle.editor_jni.NLETrackSlot;
import com.bytedance.ies.nle.editor_jni.VecNLETrackSlotSPtr;

import app.events.DataBuffer;
import app.events.EventSource;
import app.events.TaskRunnable;

import app.audio.AudioEventRunnable;
import app.audio.AudioRenderer;

import app.crypto.EngineFactory;
import app.crypto.ProviderEngine;

import app.view.ViewCommand;

import app.content.ContentInfoSource;

import app.display.DisplayConsumer;

import app.extractor.FrameHeaders;
import app.extractor.PeekableInput;

import dash.DashMediaSource;
import dash.UtcTimestampCallback;

import app.camera.ImagePlane;
import app.camera.ResolutionInfo;

import player.audio.FloatCallbackTask;
import player.audio.PositionCallbackTask;
import player.audio.RendererHost;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Map;
import java.util.UUID;

import kotlin.collections.MapsKt;

import app.id3.FramePredicate;
import app.id3.Id3Decoder;

import timeline.DragTarget;

import app.timeline.SlotRanges;

import app.loader.ErrorThrower;
import app.loader.LoadCallback;
import upstream.Loadable;
import upstream.Loader;

import parsing.LoadErrorAction;

import app.log.AppLog;

import app.media.TaskAdapter;

import injection.Provider2;


import app.guard.EnumGuard;

import app.text.StringUtils;

import app.checks.Bounds;

import viewmodel.EditorViewModel;

import trackstate.SelectType;
import trackstate.TrackSelectionEvent;

import multitrack.ui.ClipPanelPresenter;
import multitrack.ui.TrackPanelPresenter;
import com.ss.ugc.android.editor.track.PlayPositionListener;

import app.clip.ClipParameter;

import kotlinx.coroutines.sync.MutexImpl;

import app.network.ContextHolder;

import app.common.Dispatcher;

import app.storage.EncryptedStore;
import app.storage.StoreSource;

import app.drm.CryptoConfig;
import app.drm.SessionError;

import app.playback.PlaybackConstants;

import app.host.HostBinding;
import app.plugin.PluginBinding;

import app.binding.ActivityBinding;
import app.binding.BindingListener;

import app.holder.ValueHolder;
import app.supply.ValueSource;
import app.factory.ObjectFactory;

import app.config.Config;

public final class TaggedHolder implements LoadCallback, RendererListener, EngineFactory, ContentInfoSource, DisplayConsumer, ViewCommand, ObjectFactory, ValueSource, ErrorThrower, Provider2, ImagePlane, AudioSinkCallback, ActivityBinding, PlayPositionListener {
    /**
     * Set once by a constructor. equals, hashCode and toString switch on it: 11 treats the payload
     * as a ContentInfo and 24 as a ResolutionInfo, and every other value falls back to Object's
     * behaviour.
     */
    public final int kind;
    /**
     * Untyped payload that each method casts on use. The generic constructor stores it without any
     * check, so a mismatch only shows when a method runs.
     */
    public Object target;

    public static void setIfAbsent(TaggedHolder instance, Provider2 provider) {
        // The provider is stored only while target is null. A second call goes to EnumGuard.fail
        // instead of replacing it, and a non-null payload that is not a Provider2 fails the cast
        // first.
        if ((Provider2) instance.target == null) {
            instance.target = provider;
        } else {
            EnumGuard.fail();
        }
    }

    /** Builds the cache file name; names too long for the file system are replaced by their MD5 hex. */
    public static String cacheFileName(String n, CacheFormat format, boolean temp) {
        String extension = format.extension;
        String suffix;
        // Temp files put ".temp" before the extension, so a temp name never equals the final name
        // of the same URL; an extension of ".zip", for example, becomes ".temp.zip".
        if (temp) {
            StringBuilder tempSuffix = new StringBuilder(".temp");
            tempSuffix.append(extension);
            suffix = tempSuffix.toString();
        } else {
            suffix = extension;
        }
        String hashed;
        String name = n.replaceAll("\\W+", "");
        // The room left for the name shrinks as the suffix grows: a 10-character suffix leaves 232
        // characters.
        int maxLength = 242 - suffix.length();
        if (name.length() > maxLength) {
            MessageDigest digest = null;
            hashed = null;
            try {
                digest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException exception) {
                // Without MD5 the name is cut to the allowed length instead of hashed.
                hashed = name.substring(0, maxLength);
            }
            // hashed is still null here only when the digest was obtained.
            if (hashed == null) {
                byte[] bytes = digest.digest(name.getBytes());
                StringBuilder hexBuilder = new StringBuilder();
                // Each byte becomes two lowercase hex digits, so the 16-byte MD5 gives a
                // 32-character name.
                for (byte b : bytes) {
                    hexBuilder.append(String.format("%02x", b));
                }
                hashed = hexBuilder.toString();
            }
            name = hashed;
        }
        hashed = StringUtils.concat("lottie_cache_", name, suffix);
        return hashed;
    }

    public TaggedHolder(Object obj, int i) {
        // Stores any payload under the given kind with no type check. Other constructors fix the
        // kind themselves.
        this.kind = i;
        this.target = obj;
    }

    public TaggedHolder(ContentInfo contentInfo) {
        // Kind 11 makes toString wrap the payload as ContentInfoCompat. getClass() makes a null
        // argument fail here with NullPointerException.
        this.kind = 11;
        contentInfo.getClass();
        this.target = contentInfo;
    }

    public TaggedHolder(Size size, Rect rect, int i) {
        // Kind 24 builds a ResolutionInfo; equals, hashCode and toString then delegate to it.
        this.kind = 24;
        this.target = new ResolutionInfo(size, rect, i);
    }

    public TaggedHolder(Context context) {
        // Kind 26 holds a ContextHolder, which getNetworkCacheDir and the cache methods built on
        // it cast target to.
        this.kind = 26;
        ContextHolder contextHelper = new ContextHolder(context, 0);
        this.target = contextHelper;
    }

    public TaggedHolder(EventSource eventSource, Config config) {
        // Kind 27 keeps the event source as target.
        this.kind = 27;
        this.target = eventSource;
    }

    public TaggedHolder(int i) {
        this.kind = i;
        // Kind 8 gets an unlocked mutex and 18 a DataBuffer created with 10, the scratch buffer
        // parseId3Tag casts target to. Kind 21 gets an empty ArrayDeque and 22 leaves target null.
        // Any other kind gets an empty immutable map.
        switch (i) {
            case 8:
                this.target = new MutexImpl(false);
                return;
            case 18:
                this.target = new DataBuffer(10);
                return;
            case 21:
                this.target = new ArrayDeque();
                return;
            case 22:
                return;
            default:
                Map<Object, Object> m = MapsKt.emptyMap();
                m.getClass();
                this.target = m;
                return;
        }
    }

    public int getCapability() {
        return 1;
    }

    @Override
    public void onSizeChanged(int w, int h) {
        // The callback runs on the host's executor, not on the calling thread.
        RendererHost controller = (RendererHost) this.target;
        controller.executor.execute(new com.bytedance.creativex.mediaimport.preview.internal.main.DispatchRunnable(w, h, 2, this));
    }

    @Override
    public void setPosition(long positionUs, boolean enabled) {
        // A zero position also sets the host's positionReset flag before the new position is
        // stored and the callback is queued.
        if (positionUs == 0) {
            ((RendererHost) this.target).positionReset = true;
        }
        RendererHost controller = (RendererHost) this.target;
        controller.positionUs = positionUs;
        controller.executor.execute(new PositionCallbackTask(this, positionUs, enabled, 0));
    }

    @Override
    public void stop() {
        try {
            // A pending loader error is rethrown first, then any stored fatal manifest error.
            // sneakyThrow lets the checked IOException escape a method that declares none.
            DashMediaSource owner = (DashMediaSource) this.target;
            owner.loader.maybeThrowError();
            IOException error = owner.manifestFatalError;
            if (error != null) {
                throw error;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void setVolume(float volume) {
        ((RendererHost) this.target).executor.execute(new FloatCallbackTask(this, volume, 0));
    }

    @Override
    public void release() {
        ((RendererHost) this.target).release();
    }

    @Override
    public void dispatchStart() {
        // Like the other renderer callbacks, this only queues work on the host's executor.
        RendererHost controller = (RendererHost) this.target;
        controller.executor.execute(new com.volcengine.effectone.editorui.effect.PositionDiscontinuityTask(this, 24));
    }

    @Override
    public void dispatchResult(ResultFactory resultFactory) {
        RendererHost delegate = (RendererHost) this.target;
        delegate.executor.execute(new TaskRunnable(24, delegate, resultFactory));
    }

    public void onAudioSinkError(Exception exception) {
        // Logs first, then posts the error to the renderer's event handler. With no handler, only
        // the log entry remains.
        AppLog.error("MediaCodecAudioRenderer", "Audio sink error", exception);
        ConnectionTask task = ((AudioRenderer) this.target).eventDispatcher;
        Handler handler = task.handler;
        if (handler != null) {
            handler.post(new AudioEventRunnable(task, exception, 6));
        }
    }

    @Override
    public void addListener(BindingListener listener) {
        ((HostBinding) ((PluginBinding) this.target)).addListener(listener);
    }

    @Override
    public Activity getActivity() {
        // getClass() fails fast with NullPointerException when the binding has no activity.
        Activity activity = ((HostBinding) ((PluginBinding) this.target)).activity;
        activity.getClass();
        return activity;
    }

    @Override
    public Object create() {
        // Builds an EncryptedStore from the dispatcher pair: first is the store source and second
        // is the cipher.
        Dispatcher dispatcher = (Dispatcher) this.target;
        return new EncryptedStore((StoreSource) dispatcher.first, (SecureStorageCipher) dispatcher.second);
    }

    public void applyClipParams(NLETrackSlot slot, int mode, int value, float ratio) {
        slot.getClass();
        // Writes value, ratio and mode into the presenter's shared ClipParameter, so later readers
        // of clipParams see these arguments. The slot must be non-null, or getClass() throws.
        ClipParameter clipParameter = ((ClipPanelPresenter) this.target).clipParams;
        clipParameter.value = value;
        clipParameter.ratio = ratio;
        clipParameter.mode = mode;
        NLESegmentAudio segment = NLESegmentVideo.dynamicCast(slot.getMainSegment());
        if (mode == 0) {
            long startTimeSec = slot.getStartTime() / 1000;
            long clipStart = segment.getTimeClipStart() / 1000;
        } else {
            long startTimeSec = slot.getStartTime() / 1000;
            long clipStart = segment.getTimeClipStart() / 1000;
        }
    }

    public CryptoConfig getNullResult() {
        return null;
    }

    public SessionError getOwner() {
        return (SessionError) this.target;
    }

    public void onEventNoop(Dispatcher dispatcher) {
    }

    public void onEventNoop2(Dispatcher dispatcher) {
    }

    @Override
    public void onReset() {
    }

    public UUID getUuid() {
        // Returns the shared empty UUID constant rather than a new value.
        return PlaybackConstants.EMPTY_UUID;
    }

    @Override
    public void applyDisplay(TaskAdapter task) {
        // Refresh-rate updates read the default display of the WindowManager held in target.
        task.updateRefreshRate(((WindowManager) this.target).getDefaultDisplay());
    }

    @Override
    public boolean equals(Object obj) {
        // Only kind 24 delegates equality; every other kind keeps identity comparison.
        switch (this.kind) {
            case 24:
                return ((ResolutionInfo) this.target).equals(obj);
            default:
                return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        // Follows the same kind split as equals, so holders with the same kind keep hashCode
        // consistent with equals.
        switch (this.kind) {
            case 24:
                return ((ResolutionInfo) this.target).hashCode();
            default:
                return super.hashCode();
        }
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) this.target;
    }

    public boolean isSupported(String str) {
        return false;
    }

    @Override
    public ClipData getClip2() {
        return ((ContentInfo) this.target).getClip();
    }

    @Override
    public int getSource2() {
        return ((ContentInfo) this.target).getSource();
    }

    @Override
    public int getFlags2() {
        return ((ContentInfo) this.target).getFlags();
    }

    @Override
    public ByteBuffer getBuffer2() {
        // The Image.Plane accessors need target to be an Image.Plane, stored through the generic
        // constructor.
        return ((Image.Plane) this.target).getBuffer();
    }

    @Override
    public int getRowStride2() {
        return ((Image.Plane) this.target).getRowStride();
    }

    @Override
    public int getPixelStride2() {
        return ((Image.Plane) this.target).getPixelStride();
    }

    /** Peeks ID3 tags at the start of the input, decoding the first one, then resets the peek position past them. */
    public Metadata parseId3Tag(PeekableInput input, FramePredicate predicate, int searchLimit) throws IOException {
        // The scratch buffer from kind 18. Its data array holds the current 10-byte search window.
        DataBuffer reader = (DataBuffer) this.target;
        Metadata result = null;
        int tagBytes = 0;
        while (true) {
            // searched counts one-byte steps since the last tag found. Each tag restarts it at 0,
            // so back-to-back tags are read one after another.
            int searched = 0;
            while (true) {
                // The window slides one byte per step through the buffer: step 1 covers bytes 1 to
                // 10 and step 9 covers bytes 9 to 18.
                int offset = searched % 10;
                int end = offset + 10;
                if (offset == 0 && searched != 0) {
                    // Every 10 steps the window would run past the buffer. The 9 bytes still
                    // needed move back to the front and the new byte lands at index 9; at step 10,
                    // bytes 10 to 18 move to 0 to 8.
                    System.arraycopy(reader.data, 10, reader.data, 0, 9);
                }
                // The first read peeks a full 10-byte header. Each later step peeks one new byte
                // into index end - 1.
                int length = searched == 0 ? 10 : 1;
                try {
                    input.peekFully(end - length, length, reader.data);
                } catch (EOFException e) {
                    // Running out of input ends the search with the tag decoded so far, leaving
                    // the peek position after all tags found.
                    input.resetPeek();
                    input.advancePeek(tagBytes);
                    return result;
                }
                reader.setPosition(offset);
                reader.setLimit(end);
                if (reader.bytesLeft() < 3) {
                    Bounds.checkRange(reader.position, reader.limit);
                    return null;
                }
                int header = reader.readUnsignedInt24();
                int headerStart = reader.position -= 3;
                // 4801587 is 0x494433, the "ID3" tag header
                if (header == 4801587) {
                    // Skips the 3-byte "ID3" marker plus the 2 version bytes and 1 flag byte to
                    // reach the 4-byte synchsafe body size. The 10-byte header is added to the
                    // body, so a body of 1000 gives tagSize 1010.
                    reader.skipBytes(6);
                    int bodySize = reader.readSynchSafeInt();
                    int tagSize = bodySize + 10;
                    // Only the first tag is decoded: its header is copied from the window and its
                    // body peeked in after it. Later tags are skipped by advancing the peek.
                    if (result == null) {
                        byte[] tagData = new byte[tagSize];
                        System.arraycopy(reader.data, headerStart, tagData, 0, 10);
                        input.peekFully(10, bodySize, tagData);
                        result = new Id3Decoder(predicate).decode(tagData, tagSize);
                    } else {
                        input.advancePeek(bodySize);
                    }
                    tagBytes += tagSize;
                    break;
                }
                // A valid frame header at the window start ends the search at once. Otherwise the
                // window moves one byte at a time, for at most searchLimit steps.
                if (FrameHeaders.frameSize(reader.readInt()) == -1) {
                    if (searched == 0) {
                        // Runs once, before the first one-byte step, whose read lands past the
                        // first ten bytes at index 10.
                        reader.reserve(20);
                    }
                    if (++searched <= searchLimit) {
                        continue;
                    }
                }
                // Rewinds the peek and moves it past tagBytes, so the caller's next peek starts
                // after every ID3 tag found. Tags of 1010 and 60 bytes, for example, leave it at
                // byte 1070.
                input.resetPeek();
                input.advancePeek(tagBytes);
                return result;
            }
        }
    }

    @Override
    public LoadErrorAction onLoadErrorRetry(Loadable loadable, long elapsedMs, long loadDurationMs, IOException exception, int errorCount) {
        // Logs the failure, completes time resolution with true, and returns DONT_RETRY so the
        // loader gives up on this load.
        DashMediaSource owner = ((UtcTimestampCallback) this.target).source;
        AppLog.error("DashMediaSource", "Failed to resolve time offset.", exception);
        owner.completeTimeResolution(true);
        return Loader.DONT_RETRY;
    }

    @Override
    public void onUtcTimingError(Loadable loadable, long elapsedMs, long loadDurationMs) {
        UtcTimestampCallback handler = (UtcTimestampCallback) this.target;
        boolean ready;
        // The ready flag is read under AppLog's lock.
        synchronized (AppLog.lock) {
            ready = AppLog.ready;
        }
        // When not ready, a ConcurrentModificationException wrapped in an IOException is logged
        // and the resolution completed just as onLoadErrorRetry does. Otherwise the handler's
        // onTimeResolved runs.
        if (!ready) {
            IOException exception = new IOException(new ConcurrentModificationException());
            DashMediaSource owner = handler.source;
            AppLog.error("DashMediaSource", "Failed to resolve time offset.", exception);
            owner.completeTimeResolution(true);
            return;
        }
        handler.onTimeResolved();
    }

    /** Moves the selection to the slot under the playback position, or clears it when autoplay is off. */
    @Override
    public void seekToTime(long positionMs) {
        TrackPanelPresenter panelPresenter = (TrackPanelPresenter) this.target;
        boolean isAutoplay = panelPresenter.enabled;
        EditorViewModel viewModel = panelPresenter.getEditorViewModel();
        TrackSelectionEvent selEvent = viewModel.getTrackSelectionEvent().getValue();
        // Without a selection event on a track, the position change leaves everything as is.
        if (selEvent != null) {
            NLETrack currentTrack = selEvent.track;
            if (currentTrack != null) {
                if (!selEvent.mainTrackSelection) {
                    // For a selection off the main track, a set loopEnabled leaves the selection
                    // alone.
                    if (panelPresenter.loopEnabled) return;
                    NLETrackSlot selectedSlot = selEvent.slot;
                    if (selectedSlot != null) {
                        // Slot times are divided by 1000 before being compared with positionMs. A
                        // position inside the closed range from start to end keeps the selection.
                        long startTime = selectedSlot.getStartTime() / 1000;
                        long endTime = selectedSlot.getMeasuredEndTime() / 1000;
                        if (positionMs > endTime || startTime > positionMs) {
                            if (!isAutoplay) {
                                TrackPanelPresenter.clearSelection(panelPresenter);
                                return;
                            }
                            int index = currentTrack.getSlotIndex(selectedSlot);
                            if (index >= 0 && index < currentTrack.getSlots().size()) {
                                // Only the neighbouring slot is tried: index - 1 when the position
                                // is before the selected slot, index + 1 when it is after. From
                                // index 3 with the position past its end, slot 4 is checked; a
                                // position two slots away selects nothing.
                                int targetIndex = positionMs < (selectedSlot.getStartTime() / 1000) ? index - 1 : index + 1;
                                if (targetIndex >= 0 && targetIndex < currentTrack.getSlots().size()) {
                                    NLETrackSlot targetSlot = currentTrack.getSortedSlots().get(targetIndex);
                                    long tStart = targetSlot.getStartTime() / 1000;
                                    long tEnd = targetSlot.getMeasuredEndTime() / 1000;
                                    if (positionMs <= tEnd && tStart <= positionMs) {
                                        viewModel.select(new TrackSelectionEvent(false, currentTrack, targetSlot, null, DragTarget.LINE, SelectType.AUTO_PLAY_SELECT));
                                        return;
                                    }
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                // A main-track selection uses the slot index stored in the event instead of
                // searching by slot.
                NLETrack mainTrack = viewModel.getMainTrack().getValue();
                if (mainTrack != null) {
                    Integer selectedIdx = selEvent.index;
                    int idx = selectedIdx != null ? selectedIdx.intValue() : -1;
                    VecNLETrackSlotSPtr slots = mainTrack.getSortedSlots();
                    long[] timeBuf = new long[2];
                    // A null index becomes -1. With a missing or out-of-range index, only the last
                    // slot is tried, and only when the track is the main track and the index was
                    // missing.
                    if (idx == -1 || idx < 0 || idx >= slots.size()) {
                        if (mainTrack.getMainTrack() && idx == -1) {
                            int lastIdx = slots.size() - 1;
                            SlotRanges.read(timeBuf, lastIdx, slots);
                            long lastStart = timeBuf[0] / 1000;
                            long lastEnd = timeBuf[1] / 1000;
                            if (lastStart <= positionMs && positionMs <= lastEnd) {
                                NLETrackSlot lastSlot = slots.get(lastIdx);
                                viewModel.select(new TrackSelectionEvent(true, mainTrack, lastSlot, Integer.valueOf(lastIdx), DragTarget.LINE, SelectType.AUTO_PLAY_SELECT));
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    SlotRanges.read(timeBuf, idx, slots);
                    long start = timeBuf[0] / 1000;
                    long end = timeBuf[1] / 1000;
                    // The selection is kept up to 3 past the slot's end: with end 5000, position
                    // 5003 keeps it and 5004 moves on.
                    if (start <= positionMs && positionMs <= end + 3) {
                        return;
                    }
                    if (!isAutoplay) {
                        TrackPanelPresenter.clearSelection(panelPresenter);
                        return;
                    }
                    int searchIdx;
                    // Scans forward from the next slot when the position is past the end, backward
                    // otherwise, stopping at the first slot that contains the position. If none
                    // matches, searchIdx ends at slots.size() or at -1.
                    if (positionMs > end) {
                        searchIdx = idx + 1;
                        while (true) {
                            if (searchIdx < 0 || searchIdx > slots.size() - 1) break;
                            SlotRanges.read(timeBuf, searchIdx, slots);
                            long s = timeBuf[0] / 1000;
                            long e2 = timeBuf[1] / 1000;
                            if (positionMs <= e2 && s <= positionMs) {
                                break;
                            }
                            searchIdx++;
                        }
                    } else {
                        searchIdx = idx - 1;
                        while (true) {
                            if (searchIdx < 0 || searchIdx > slots.size() - 1) break;
                            SlotRanges.read(timeBuf, searchIdx, slots);
                            long s2 = timeBuf[0] / 1000;
                            long e3 = timeBuf[1] / 1000;
                            if (positionMs <= e3 && s2 <= positionMs) {
                                break;
                            }
                            searchIdx--;
                        }
                    }
                    if (searchIdx >= 0 && searchIdx <= slots.size() - 1) {
                        NLETrackSlot foundSlot = slots.get(searchIdx);
                        viewModel.select(new TrackSelectionEvent(true, mainTrack, foundSlot, Integer.valueOf(searchIdx), DragTarget.LINE, SelectType.AUTO_PLAY_SELECT));
                        return;
                    }
                    // Running off the end clears the selection. Running off the start, at -1,
                    // leaves it unchanged.
                    if (searchIdx == slots.size()) {
                        TrackPanelPresenter.clearSelection(panelPresenter);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }

    @Override
    public void onLoadCompleted(Loadable loadable, long elapsedMs, long loadDurationMs, boolean released) {
    }

    @Override
    public boolean advancePage(View view) {
        // Uses the passed view's current item plus one as the target, but moves the pager held by
        // the accessibility object, with animation. When user input is disabled the move is
        // skipped, yet true is still returned.
        ViewPager2 pagerView = (ViewPager2) view;
        PagerAccessibility accessibility = (PagerAccessibility) this.target;
        int nextPos = pagerView.getCurrentItem() + 1;
        ViewPager2 holderPager = (ViewPager2) accessibility.viewPager;
        if (holderPager.isUserInputEnabled()) {
            holderPager.setCurrentItem(nextPos, true);
        }
        return true;
    }

    @Override
    public Object get() {
        // With no provider stored, EnumGuard.fail runs and null is returned if it comes back.
        javax.inject.Provider provider = (Provider2) this.target;
        if (provider != null) {
            return provider.get();
        }
        EnumGuard.fail();
        return null;
    }

    @Override
    public String toString() {
        // Kind 11 wraps the payload in ContentInfoCompat braces, kind 24 defers to ResolutionInfo,
        // and the rest use Object.toString.
        switch (this.kind) {
            case 11:
                return "ContentInfoCompat{" + this.target + "}";
            case 24:
                return ((ResolutionInfo) this.target).toString();
            default:
                return super.toString();
        }
    }

    public File findCachedFile(String url) {
        // Tries the JSON, then ZIP, then GZIP names without the temp suffix, and returns the first
        // that exists, or null. Files still under a writeToCache temp name are never matched.
        File jsonFile = new File(getNetworkCacheDir(), cacheFileName(url, CacheFormat.JSON, false));
        if (jsonFile.exists()) {
            return jsonFile;
        }
        File zipFile = new File(getNetworkCacheDir(), cacheFileName(url, CacheFormat.ZIP, false));
        if (zipFile.exists()) {
            return zipFile;
        }
        File gzipFile = new File(getNetworkCacheDir(), cacheFileName(url, CacheFormat.GZIP, false));
        if (gzipFile.exists()) {
            return gzipFile;
        }
        return null;
    }

    public File getNetworkCacheDir() {
        // Needs kind 26, a ContextHolder payload.
        ContextHolder holder = (ContextHolder) this.target;
        File cacheDirFile = new File(holder.context.getCacheDir(), "lottie_network_cache");
        // A plain file with the directory's name is deleted first so the directory can be created
        // there. Each call repeats these checks.
        if (cacheDirFile.isFile()) {
            cacheDirFile.delete();
        }
        if (!cacheDirFile.exists()) {
            cacheDirFile.mkdirs();
        }
        return cacheDirFile;
    }

    @Override
    public Object getData() {
        return ((ValueHolder) this.target).value;
    }

    @Override
    public Object getInstanceFromProvider(String algorithm) {
        try {
            String[] providerNames = {"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};
            ArrayList<Provider> providers = new ArrayList<Provider>();
            // Looks up three providers by name in a fixed order, skipping any that are not
            // installed. The first one whose getInstance succeeds wins.
            for (int i = 0; i < 3; i++) {
                Provider p = Security.getProvider(providerNames[i]);
                if (p != null) {
                    providers.add(p);
                }
            }
            Exception firstException = null;
            for (Provider p : providers) {
                try {
                    return ((ProviderEngine) this.target).getInstance(algorithm, p);
                } catch (Exception e) {
                    // Only the first failure is kept as the cause. If none of the providers is
                    // installed, the loop never runs and the cause is null.
                    if (firstException == null) {
                        firstException = e;
                    }
                }
            }
            throw new GeneralSecurityException("No good Provider found.", firstException);
        } catch (Throwable thrown) {
            // sneakyThrow lets the GeneralSecurityException escape a method that declares no
            // checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    public File writeToCache(String url, InputStream inputStream, CacheFormat cacheFormat) throws IOException {
        OutputStream outputStream;
        // Writes under the temp name, so findCachedFile, which builds names without the temp
        // suffix, does not find this file.
        String fileName = cacheFileName(url, cacheFormat, true);
        File tmpFile = new File(getNetworkCacheDir(), fileName);
        try {
            outputStream = new FileOutputStream(tmpFile);
            try {
                // Copies in 1024-byte chunks until read returns -1, then flushes and returns the
                // temp file.
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read != -1) {
                        outputStream.write(buffer, 0, read);
                    } else {
                        outputStream.flush();
                        return tmpFile;
                    }
                }
            } finally {
                // The output stream closes on both success and failure.
                outputStream.close();
            }
        } finally {
            // The input stream is closed even when the output file cannot be opened.
            inputStream.close();
        }
    }

    // Rethrows a checked throwable from a method that does not declare it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
