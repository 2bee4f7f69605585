/*
 * Lets one object stand in for many callback interfaces from playback, subtitle, image, export,
 * recording and window-inset code. Each instance holds a target and an integer tag, both fixed at
 * construction. Methods that have several bodies switch on the tag, and the rest cast the target
 * to the type their callback expects and forward to a static handler. Whoever builds an instance
 * must pair the tag with a target of the matching type and register it only where the matching
 * method is called, since a mismatch shows up as ClassCastException only when that callback runs.
 */
package app.media;

import app.dispatch.Verifier;

import android.view.Display;
import android.view.View;

import app.playback.DeviceBinding;
import app.playback.DeviceInfo;
import app.playback.MediaMetadata;
import app.playback.PlaybackInfo;
import app.playback.PlayerListener;

import com.bytedance.creativex.mediaimport.repository.internal.iterablesource.DefaultBroadcastSource;
import com.bytedance.creativex.mediaimport.view.internal.base.BaseMediaCoreListView;
import com.bytedance.ies.nle.editor_jni.INLEListenerEncoder;
import com.bytedance.ies.nle.editor_jni.INLEListenerGetImage;
import com.bytedance.ies.nle.editor_jni.INLEListenerVideoOutput;
import com.talnenor.solution.player.TalneNorPlayer;
import com.talnenor.solution.player.GetImageListener;
import com.ss.android.medialib.common.Common;
import com.ss.android.vesdk.TECameraVideoRecorder;
import com.ss.android.vesdk.VEGetFrameSettings;
import com.ss.android.vesdk.VEListener;
import com.volcengine.easyeditor.impl.PlayerImpl;
import com.volcengine.effectone.editorui.audiofilter.record.AudioRecordPanel;
import com.volcengine.effectone.editorui.crop.EditorVideoCropViewModel;
import com.volcengine.effectone.editorui.editorpro.EditorProPanel;
import com.volcengine.effectone.editorui.effect.EffectPanelFragment;
import com.volcengine.effectone.editorui.external.api.IEOExportListener;
import com.volcengine.effectone.editorui.external.impl.EOExportManagerImpl;
import com.volcengine.effectone.editorui.sticker.duration.StickerDurationPanelFragment;
import com.volcengine.effectone.editorui.sticker.text.KeyBoardLayout;
import com.volcengine.effectone.recordersdk.vesdk.VESDKRecordManager;

import androidx.core.view.WindowInsetsCompat;

import java.io.File;
import java.io.IOException;
import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.Job;

/**
 * Besides the interface methods, updateRefreshRate is public and works only when the target is a
 * FrameReleaseTimer.
 */
public final class TaskAdapter implements androidx.concurrent.futures.CallbackToFutureAdapter.Resolver, stream.StreamCallback, common.Transformer, rx.ItemConsumer, io.reactivex.SingleOnSubscribe, INLEListenerGetImage, com.dravelio.media.PhotoManager.PhotoListener, Common.IGetTimestampCallback, INLEListenerVideoOutput, flow.ValueConsumer, INLEListenerEncoder, androidx.core.view.OnApplyWindowInsetsListener, VEListener.VECallListener, support.Callback, pipeline.StageListener, app.events.Event {
    // selects which callback body runs for the shared target
    public final int tag;
    /**
     * Never reassigned; each callback casts it to the type its branch needs, so its runtime type
     * must fit the tag.
     */
    public final Object target;

    /**
     * Keeps only callbackInfo: the event time, load info, error and cancel flag are dropped, and
     * tag 8 makes invoke copy its dataType into a PlaybackSession.
     */
    public TaskAdapter(analytics.EventTime eventToken, source.LoadEventInfo loadInfo, db.LoadInfo callbackInfo, IOException error, boolean wasCanceled) {
        this.tag = 8;
        this.target = callbackInfo;
    }

    /**
     * The event time is not stored; only the target and tag are kept.
     */
    public TaskAdapter(analytics.EventTime eventToken, Object obj, int i) {
        this.tag = i;
        this.target = obj;
    }

    @Override
    public void accept(Object obj) {
        switch (this.tag) {
            // With tag 28 the target is a CueExtractor and obj a TimedCues.
            case 28:
                subtitle.CueExtractor extractor = (subtitle.CueExtractor) this.target;
                subtitle.TimedCues timedCues = (subtitle.TimedCues) obj;
                // The sample keeps the cue start time and a serialized form of the duration and
                // cues.
                subtitle.EncodedSample sample = new subtitle.EncodedSample(timedCues.startTime, util.compat.BundleSerializer.serializeBundles(timedCues.duration, timedCues.cues));
                // Every sample is kept in the list, whether or not it is written below.
                extractor.samples.add(sample);
                long seekTime = extractor.seekTime;
                // With seekTime at the sentinel every sample is written; otherwise only cues
                // ending at or after it, e.g. seekTime 5000 skips endTime 4000 and writes endTime
                // 6000.
                if (seekTime == -9223372036854775807L || timedCues.endTime >= seekTime) {
                    extractor.write(sample);
                    return;
                }
                return;
            // Every tag other than 28 treats the target as a ListBuilder and appends the cue
            // group.
            default:
                ((collect.ListBuilder) this.target).add((subtitle.TimedCues) obj);
                return;
        }
    }

    @Override
    public Object map(Object obj) {
        switch (this.tag) {
            case 11:
                return DefaultBroadcastSource.appendFetchedItems((DefaultBroadcastSource) this.target, (List) obj);
            default:
                // The cast to Void lets only null through, so this branch returns null or throws
                // ClassCastException.
                return (Void) ((app.dispatch.DispatchLambda) this.target).invoke(obj);
        }
    }

    @Override
    public void invoke(Object obj) {
        // Here obj is the listener or session receiving the event and the target is the value
        // delivered.
        switch (this.tag) {
            case 2:
                ((PlayerListener) obj).onMediaMetadataChanged((MediaMetadata) this.target);
                return;
            case 3:
                ((PlayerListener) obj).onCues((text.CueSet) this.target);
                return;
            // Reads the owner's mediaMetadata when the event is dispatched, not when the adapter
            // was built.
            case 4:
                ((PlayerListener) obj).onMediaMetadataChanged(((DeviceBinding) this.target).owner.mediaMetadata);
                return;
            case 5:
                ((PlayerListener) obj).onMetadata((metadata.Metadata) this.target);
                return;
            case 6:
                ((PlayerListener) obj).onDeviceInfoChanged((DeviceInfo) this.target);
                return;
            case 8:
                analytics.PlaybackSession metricsListener = (analytics.PlaybackSession) obj;
                db.LoadInfo callbackInfo = (db.LoadInfo) this.target;
                // getClass makes a null session throw NullPointerException before any field is
                // written.
                metricsListener.getClass();
                metricsListener.latestCode = callbackInfo.dataType;
                return;
            case 9:
                ((analytics.PlaybackSession) obj).pendingInfo = ((PlaybackInfo) this.target);
                return;
            // Any tag not listed, e.g. 7, adds the dropped count to accumulatedFrames and the
            // rendered count to accumulatedBuffers, so 2 dropped and 30 rendered add 2 and 30.
            default:
                analytics.PlaybackSession metricsListener2 = (analytics.PlaybackSession) obj;
                decoder.DecoderCounters frameCounters = (decoder.DecoderCounters) this.target;
                metricsListener2.accumulatedFrames += frameCounters.droppedBufferCount;
                metricsListener2.accumulatedBuffers += frameCounters.renderedOutputBufferCount;
                return;
        }
    }

    @Override
    public void subscribe(io.reactivex.SingleEmitter emitter) {
        BaseMediaCoreListView.emitDiffResult((androidx.recyclerview.widget.DiffUtil.Callback) this.target, emitter);
    }

    /**
     * The result is stored in the timer's fields rather than returned.
     */
    public void updateRefreshRate(Display display) {
        app.editor.track.FrameReleaseTimer releaseTimer = (app.editor.track.FrameReleaseTimer) this.target;
        releaseTimer.getClass();
        if (display != null) {
            // The period is truncated to whole nanoseconds, e.g. 60 Hz gives 16666666 and an
            // offset of 16666666 * 80 / 100 = 13333332.
            releaseTimer.refreshPeriodNanos = (long) (1.0E9d / display.getRefreshRate());
            // offset is 80% of the refresh period
            releaseTimer.vsyncOffsetNanos = (releaseTimer.refreshPeriodNanos * 80) / 100;
            return;
        }
        // Without a display both fields take the same sentinel.
        util.MediaLog.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
        releaseTimer.refreshPeriodNanos = -9223372036854775807L;
        releaseTimer.vsyncOffsetNanos = -9223372036854775807L;
    }

    @Override
    public app.tasks.TaskResult apply(Object obj) {
        return (app.tasks.TaskResult) ((Verifier) this.target).invoke(obj);
    }

    @Override
    public void onPositionChanged(long position, app.events.DataBuffer buffer) {
        captions.CaptionUtil.consume(position, buffer, ((reader.StreamReader) this.target).outputs);
    }

    @Override
    public void onPhotoReady(File file) {
        com.dravelio.media.AiDialogueManager.notifyImageChange((com.dravelio.media.AiDialogueManager) this.target, file);
    }

    @Override // com.bytedance.ies.nle.editor_jni.INLEListenerGetImage
    public int onGetImageData(byte[] bytes, int width, int i, int stride, float f) {
        // All five values pass through unchanged, and the handler's int result is returned.
        switch (this.tag) {
            case 18:
                return EditorVideoCropViewModel.onVideoFrame((Function2) this.target, bytes, width, i, stride, f);
            case 20:
                return EffectPanelFragment.onFrameImage((EffectPanelFragment) this.target, bytes, width, i, stride, f);
            case 17:
                return AudioRecordPanel.onFrameImage((AudioRecordPanel) this.target, bytes, width, i, stride, f);
            case 13:
                return TalneNorPlayer.onVideoFrameImage((GetImageListener) this.target, bytes, width, i, stride, f);
            // Any tag other than 13, 17, 18 and 20, e.g. 19, goes to the sticker duration panel.
            default:
                return StickerDurationPanelFragment.onFrameImage((StickerDurationPanelFragment) this.target, bytes, width, i, stride, f);
        }
    }

    @Override
    public void onResult(Object obj) {
        EditorProPanel.j((EditorProPanel) this.target, (List) obj);
    }

    @Override
    public Object attachCompleter(androidx.concurrent.futures.CallbackToFutureAdapter.Completer job) {
        ((Job) this.target).invokeOnCompletion((kotlin.jvm.functions.Function1) new Verifier(job, 18));
        // CallbackToFutureAdapter uses this returned object as the future's descriptive tag.
        return "Job.asListenableFuture";
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return KeyBoardLayout.onKeyBoardInsets((KeyBoardLayout) this.target, view, insets);
    }

    @Override
    public void onEncoderData(byte[] bArr, int i, long j, boolean z) {
        // The handler takes the timestamp before the size, so j and i swap places when passed on.
        EOExportManagerImpl.onEncoderData((IEOExportListener) this.target, bArr, j, i, z);
    }

    @Override
    public void onRefresh(int i, long j) {
        PlayerImpl.onVideoOutput((PlayerImpl) this.target, i, j);
    }

    @Override // com.ss.android.medialib.common.Common.IGetTimestampCallback
    public void getTimestamp(double d) {
        TECameraVideoRecorder.deliverFrame((VEGetFrameSettings) this.target, d);
    }

    @Override // com.ss.android.vesdk.VEListener.VECallListener
    public void onDone(int i) {
        VESDKRecordManager.b((VESDKRecordManager) this.target, i);
    }

    /**
     * The caller chooses the tag, so the target type must match that tag's branch; nothing here
     * checks it.
     */
    public TaskAdapter(Object obj, int i) {
        this.tag = i;
        this.target = obj;
    }
}
