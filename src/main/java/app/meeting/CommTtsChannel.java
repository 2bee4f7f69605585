/*
 * Bridges a Flutter method channel to Android text-to-speech along two playback paths: direct
 * engine speech, and synthesis to a WAV file that a MediaPlayer then plays through the speaker or
 * a Bluetooth output. onMethodCall decodes the arguments and hands speech requests to
 * dispatchSpeak. dispatchSpeak queues requests in pendingQueue until onInit reports the lazily
 * created engine ready, then runs them in order. The file path shares cachedFiles and
 * prefetchFiles with the prefetch command, so a clip synthesized ahead of time can play without
 * waiting for the engine. Failures surface later as "onError" calls on eventSink, while the
 * Flutter result is usually answered at once.
 */
package app.meeting;

import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import androidx.lifecycle.Lifecycle;

import app.core.DispatchTask;
import app.dispatch3.PostedTask;
import app.text.StringUtils;

import com.torvirio.app.MainActivity;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.ArrayDeque;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class CommTtsChannel implements io.flutter.plugin.common.MethodChannel.MethodCallHandler, TextToSpeech.OnInitListener {
    public final MainActivity activity;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public TextToSpeech tts;
    public boolean ready;
    /**
     * Locale requested by warmup before the engine was ready. onInit applies it once and clears
     * it, so only the last warmup before init takes effect.
     */
    public Locale pendingLocale;
    /**
     * Speech requests received before the engine is ready. onInit drains them in arrival order on
     * success, and failPending reports them as errors when init fails.
     */
    public final ArrayDeque<PendingSpeak> pendingQueue = new ArrayDeque<>();
    public MediaPlayer player;
    /**
     * Reset together with progress each time speakText successfully hands an utterance to the
     * engine.
     */
    public boolean finished;
    public int progress;
    /**
     * Rate and route of the utterance currently being synthesized, stored by synthesizeToFile
     * before synthesis starts.
     */
    public float speechRate = 1.0F;
    public boolean useSpeaker = true;
    /**
     * Id of the file-path utterance in progress. While it is non-null, prefetch does nothing; it
     * is cleared on stop and when synthesis is rejected or throws.
     */
    public String currentUtterance;
    public io.flutter.plugin.common.MethodChannel eventSink;
    /**
     * Maps a text-and-language key to the path of a finished audio file. synthesizeToFile removes
     * the entry when it looks it up, so each cached file is used at most once through this map.
     */
    public final LinkedHashMap<String, String> cachedFiles = new LinkedHashMap<>();
    /**
     * Incremented on every prefetch so that each prefetch request gets its own utterance id.
     */
    public int prefetchSeq;
    /**
     * Maps in-flight prefetch utterance ids to their cache keys. The file for an entry is found
     * through prefetchFile(key), not stored here.
     */
    public final LinkedHashMap<String, String> prefetchFiles = new LinkedHashMap<>();
    /**
     * Posted 3 s after ensureEngine starts creating the engine, and removed as soon as onInit
     * runs.
     */
    public final PostedTask initTimeout = new PostedTask(this, 28);

    public CommTtsChannel(MainActivity activity) {
        this.activity = activity;
        Lifecycle lifecycle = activity.getLifecycle();
        if (lifecycle != null) {
            lifecycle.addObserver(new DestroyObserver(this, 0));
        }
    }

    @Override
    public final void onMethodCall(io.flutter.plugin.common.MethodCall call, io.flutter.plugin.common.MethodChannel.Result result) {
        // Dispatches on the method name; any unknown name falls through to notImplemented.
        switch (call.method) {
            case "warmup": {
                String languageTag = (String) call.argument("languageTag");
                // A missing tag defaults to zh-CN, and a tag that makes forLanguageTag throw falls
                // back to Locale.CHINA. Every speech path below uses the same rule.
                if (languageTag == null) {
                    languageTag = "zh-CN";
                }

                Locale locale;
                try {
                    locale = Locale.forLanguageTag(languageTag);
                } catch (Throwable e) {
                    locale = Locale.CHINA;
                }

                // Creating the engine here lets initialization start before the first speak
                // request. While the engine is still initializing, the locale is saved for onInit;
                // once ready, it is applied immediately with speech rate 0.5.
                this.ensureEngine();
                TextToSpeech engine = this.tts;
                if (engine != null) {
                    if (!this.ready) {
                        this.pendingLocale = locale;
                    } else {
                        try {
                            engine.setLanguage(locale);
                            engine.setSpeechRate(0.5F);
                        } catch (Throwable ignored) {
                        }
                    }
                }

                // Warmup answers success even when the engine could not be created.
                result.success(null);
                return;
            }
            case "speak": {
                String text = (String) call.argument("text");
                // Blank or missing text is answered with success, and nothing is spoken.
                if (text != null && !StringsKt.isBlank(text)) {
                    String lang = (String) call.argument("languageTag");
                    if (lang == null) {
                        lang = "zh-CN";
                    }

                    Double rate = (Double) call.argument("speechRate");
                    // The rate defaults to 0.5 when absent and is passed on unclamped; speaker
                    // output defaults to true.
                    float speechRate = (float) (rate != null ? rate.doubleValue() : 0.5);
                    Boolean useSpk = (Boolean) call.argument("useSpeaker");
                    boolean useSpeaker = useSpk != null ? useSpk.booleanValue() : true;
                    String utteranceId = (String) call.argument("utteranceId");
                    if (utteranceId == null) {
                        // Without a caller id, an id such as comm-123456789 is built from nanoTime
                        // so that error events can still name the utterance.
                        utteranceId = "comm-" + System.nanoTime();
                    }

                    this.dispatchSpeak(text, lang, speechRate, utteranceId, useSpeaker, false, result);
                    return;
                }

                result.success(null);
                return;
            }
            // Same argument handling as speak, but the true flag below sends the request through
            // synthesizeToFile and MediaPlayer playback.
            case "speakSpeaker": {
                String text = (String) call.argument("text");
                if (text != null && !StringsKt.isBlank(text)) {
                    String lang = (String) call.argument("languageTag");
                    if (lang == null) {
                        lang = "zh-CN";
                    }

                    Double rate = (Double) call.argument("speechRate");
                    float speechRate = (float) (rate != null ? rate.doubleValue() : 0.5);
                    Boolean useSpk = (Boolean) call.argument("useSpeaker");
                    boolean useSpeaker = useSpk != null ? useSpk.booleanValue() : true;
                    String utteranceId = (String) call.argument("utteranceId");
                    if (utteranceId == null) {
                        utteranceId = "comm-" + System.nanoTime();
                    }

                    this.dispatchSpeak(text, lang, speechRate, utteranceId, useSpeaker, true, result);
                    return;
                }

                result.success(null);
                return;
            }
            case "setRate": {
                Double rate = (Double) call.argument("rate");
                // The rate is clamped to 0.3–2.0: 2.5 becomes 2.0, 0.1 becomes 0.3, and a missing
                // value becomes 0.5.
                float spr = RangesKt.coerceIn((float) (rate != null ? rate.doubleValue() : 0.5), 0.3F, 2.0F);
                try {
                    MediaPlayer player = this.player;
                    // Only a playing MediaPlayer gets the new speed, and the engine receives the
                    // same value for later direct speech. Each step swallows its own exceptions,
                    // so a failure in one does not skip the other.
                    if (player != null && player.isPlaying()) {
                        player.setPlaybackParams(new PlaybackParams().setSpeed(spr).setPitch(1.0F));
                        Log.i("CommTtsChannel", "[commTts] setRate " + spr + " applied, readback="
                                + player.getPlaybackParams().getSpeed());
                    } else {
                        Log.i("CommTtsChannel", "[commTts] setRate " + spr + ": no active player");
                    }
                } catch (Throwable ignored) {
                }

                try {
                    TextToSpeech engine = this.tts;
                    if (engine != null) {
                        engine.setSpeechRate(spr);
                    }
                } catch (Throwable ignored) {
                }

                result.success(null);
                return;
            }
            case "stop": {
                // Tears down every stage in turn: queued requests, every callback pending on
                // mainHandler (the init timeout included), the player, the current utterance, all
                // cached and prefetched files, and finally the engine's own output.
                this.pendingQueue.clear();
                this.mainHandler.removeCallbacksAndMessages(null);
                this.stopPlayer();
                this.currentUtterance = null;
                this.clearCache();

                try {
                    TextToSpeech engine = this.tts;
                    if (engine != null) {
                        engine.stop();
                    }
                } catch (Throwable e) {
                    Log.w("CommTtsChannel", "[commTts] stop failed", e);
                }

                result.success(null);
                return;
            }
            case "prefetch": {
                String text = (String) call.argument("text");
                if (text == null || StringsKt.isBlank(text)) {
                    result.success(null);
                    return;
                }

                // Prefetch reads its language from the "language" argument rather than
                // "languageTag", defaulting to zh-CN.
                String lang = (String) call.argument("language");
                if (lang == null) {
                    lang = "zh-CN";
                }

                Double rate = (Double) call.argument("rate");
                // Prefetching only happens while the engine is ready and idle: no file-path
                // utterance is recorded and the engine is not speaking, so it never competes with
                // audible output.
                this.ensureEngine();
                TextToSpeech engine = this.tts;
                if (engine != null && this.ready && this.currentUtterance == null && !engine.isSpeaking()) {
                    // Prefetched audio is keyed by the hash of text and language.
                    String key = String.valueOf((text + "|" + lang).hashCode());
                    // Skipped when the key already has a cached file or a prefetch for the same
                    // key is in flight, so repeating a prefetch does not synthesize twice.
                    if (!this.cachedFiles.containsKey(key) && !this.prefetchFiles.containsValue(key)) {
                        File out = this.prefetchFile(key);
                        // Removes any stale file for this key before synthesis writes a new one.
                        out.delete();
                        String id = StringUtils.concatInt(++this.prefetchSeq, "pf-");

                        try {
                            Locale locale;
                            try {
                                locale = Locale.forLanguageTag(lang);
                            } catch (Throwable e) {
                                locale = Locale.CHINA;
                            }

                            engine.setLanguage(locale);
                            // Synthesis runs at rate 1.0; the requested rate is applied later, at
                            // playback, through PlaybackParams.
                            engine.setSpeechRate(1.0F);
                            Bundle params = new Bundle();
                            params.putFloat("volume", 1.0F);
                            // The id is registered before synthesis starts. It is removed, along
                            // with its partial file, when the engine rejects the request or
                            // throws.
                            this.prefetchFiles.put(id, key);
                            int outcome = engine.synthesizeToFile(text, params, out, id);
                            if (outcome != TextToSpeech.SUCCESS) {
                                Log.w("CommTtsChannel", "[commTts] prefetch rejected: " + outcome);
                                this.prefetchFiles.remove(id);
                                out.delete();
                            }
                        } catch (Throwable e) {
                            Log.w("CommTtsChannel", "[commTts] prefetch failed", e);
                            this.prefetchFiles.remove(id);
                            out.delete();
                        }
                    }
                }

                // Prefetch always answers success; its failures are only logged.
                result.success(null);
                return;
            }
            default:
                break;
        }

        result.notImplemented();
    }

    /**
     * Creates the engine once; later calls return immediately while tts is set, even before it is
     * ready. The timeout is re-posted before construction so that an initialization that never
     * calls back can be detected after 3 s. A failed construction leaves tts null, which
     * dispatchSpeak reports.
     */
    public final void ensureEngine() {
        if (this.tts != null) {
            return;
        }

        try {
            AudioAttributes attributes = (new AudioAttributes.Builder()).setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build();
            this.mainHandler.removeCallbacks(this.initTimeout);
            this.mainHandler.postDelayed(this.initTimeout, 3000L);
            TextToSpeech engine = new TextToSpeech(this.activity.getApplicationContext(), this);
            engine.setAudioAttributes(attributes);
            engine.setOnUtteranceProgressListener(new TtsProgressListener(this));
            this.tts = engine;
        } catch (Throwable e) {
            Log.w("CommTtsChannel", "[commTts] engine create failed", e);
            this.tts = null;
        }
    }

    /**
     * Answers the Flutter call in one of three ways: TTS_UNAVAILABLE when no engine can be
     * created, success after queueing while init is pending, or success after starting speech on
     * the chosen path. Later playback failures go through eventSink, not result.
     */
    public final void dispatchSpeak(String text, String lang, float rate, String utteranceId, boolean useSpk, boolean toSpeaker, io.flutter.plugin.common.MethodChannel.Result result) {
        this.ensureEngine();
        if (this.tts == null) {
            result.error("TTS_UNAVAILABLE", "engine create failed", null);
        } else if (!this.ready) {
            PendingSpeak pending = new PendingSpeak(text, lang, rate, utteranceId, useSpk, toSpeaker);
            this.pendingQueue.addLast(pending);
            result.success(null);
        } else {
            if (toSpeaker) {
                this.synthesizeToFile(text, lang, rate, utteranceId, useSpk);
            } else {
                this.speakText(text, lang, rate, utteranceId, useSpk);
            }

            result.success(null);
        }
    }

    @Override
    public final void onInit(int status) {
        // The init timeout is cancelled first, whatever the status. On success, the saved warmup
        // locale is applied with rate 0.5, and queued requests run in arrival order, each setting
        // its own language and rate.
        this.mainHandler.removeCallbacks(this.initTimeout);
        TextToSpeech engine = this.tts;
        if (engine != null) {
            if (status == TextToSpeech.SUCCESS) {
                this.ready = true;
                Locale locale = this.pendingLocale;
                if (locale != null) {
                    try {
                        engine.setLanguage(locale);
                        engine.setSpeechRate(0.5F);
                    } catch (Throwable ignored) {
                    }
                    this.pendingLocale = null;
                }

                while (!this.pendingQueue.isEmpty()) {
                    PendingSpeak pending = this.pendingQueue.removeFirst();
                    if (pending.getViaSpeaker()) {
                        this.synthesizeToFile(pending.getText(), pending.getLanguageTag(), pending.getSpeechRate(), pending.getUtteranceId(), pending.getUseSpeaker());
                    } else {
                        this.speakText(pending.getText(), pending.getLanguageTag(), pending.getSpeechRate(), pending.getUtteranceId(), pending.getUseSpeaker());
                    }
                }
            } else {
                // On failure, the engine is shut down and cleared so the next request builds a new
                // one through ensureEngine. Queued requests get per-utterance errors, followed by
                // a general onError with no arguments.
                Log.w("CommTtsChannel", "[commTts] init failed, status=" + status);
                engine.shutdown();
                this.tts = null;
                this.ready = false;
                this.failPending();
                io.flutter.plugin.common.MethodChannel sink = this.eventSink;
                if (sink != null) {
                    sink.invokeMethod("onError", null, null);
                }
            }
        }
    }

    /**
     * Drains the queue; when eventSink is null, the requests are dropped without any notice.
     */
    public final void failPending() {
        while (!this.pendingQueue.isEmpty()) {
            PendingSpeak pending = this.pendingQueue.removeFirst();
            io.flutter.plugin.common.MethodChannel sink = this.eventSink;
            if (sink != null) {
                sink.invokeMethod("onError", MapsKt.mapOf(TuplesKt.to("utteranceId", pending.getUtteranceId())), null);
            }
        }
    }

    /**
     * cachedFiles values are file paths, while prefetchFiles values are cache keys that
     * prefetchFile turns into paths. Delete errors are ignored file by file so one failure does
     * not stop the rest, and both maps are emptied afterwards.
     */
    public final void clearCache() {
        for (Map.Entry<String, String> entry : this.cachedFiles.entrySet()) {
            try {
                new File(entry.getValue()).delete();
            } catch (Throwable ignored) {
            }
        }
        this.cachedFiles.clear();

        for (Map.Entry<String, String> entry : this.prefetchFiles.entrySet()) {
            try {
                this.prefetchFile(entry.getValue()).delete();
            } catch (Throwable ignored) {
            }
        }
        this.prefetchFiles.clear();
    }

    /**
     * Builds the prefetch WAV path in the cache directory. String.hashCode can be negative, so a
     * key such as -12345 gives tts_prefetch_-12345.wav.
     */
    public final File prefetchFile(String key) {
        return new File(this.activity.getCacheDir(), "tts_prefetch_" + key + ".wav");
    }

    /**
     * Speaks through the engine directly, routing by toggling speakerphone instead of pinning a
     * device. QUEUE_FLUSH drops anything the engine was still saying. A rejected request or any
     * exception is reported as onError with the utterance id.
     */
    public final void speakText(String text, String lang, float rate, String utteranceId, boolean useSpk) {
        try {
            try {
                AudioManager audio = (AudioManager) this.activity.getSystemService("audio");
                audio.setSpeakerphoneOn(useSpk);
            } catch (Throwable e) {
                Log.w("CommTtsChannel", "[commTts] setSpeakerphoneOn(" + useSpk + ") failed", e);
            }

            Locale locale;
            try {
                locale = Locale.forLanguageTag(lang);
            } catch (Throwable e) {
                locale = Locale.CHINA;
            }

            TextToSpeech engine = this.tts;
            Integer langResult = engine != null ? engine.setLanguage(locale) : null;
            // Missing or unsupported language data is only logged; speech is still attempted with
            // whatever language the engine keeps.
            if (langResult != null && langResult == TextToSpeech.LANG_MISSING_DATA || langResult != null && langResult == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.w("CommTtsChannel", "[commTts] language " + lang + " not supported: " + langResult);
            }

            TextToSpeech rateEngine = this.tts;
            if (rateEngine != null) {
                rateEngine.setSpeechRate(rate);
            }

            Bundle params = new Bundle();
            params.putFloat("volume", 1.0F);
            TextToSpeech speakEngine = this.tts;
            Integer outcome = speakEngine != null ? speakEngine.speak(text, TextToSpeech.QUEUE_FLUSH, params, utteranceId) : null;
            if (outcome == null || outcome != TextToSpeech.SUCCESS) {
                Log.w("CommTtsChannel", "[commTts] speak rejected: " + outcome);
                io.flutter.plugin.common.MethodChannel sink = this.eventSink;
                if (sink != null) {
                    sink.invokeMethod("onError", MapsKt.mapOf(TuplesKt.to("utteranceId", utteranceId)), null);
                }

                return;
            }

            // After a successful speak, every earlier handler callback is cleared and the finished
            // and progress fields are reset. A DispatchTask for this utterance is then posted 100
            // ms later.
            this.mainHandler.removeCallbacksAndMessages(null);
            this.finished = false;
            this.progress = 0;
            this.mainHandler.postDelayed(new DispatchTask(11, this, utteranceId), 100L);
        } catch (Throwable e) {
            Log.w("CommTtsChannel", "[commTts] speak failed", e);
            io.flutter.plugin.common.MethodChannel sink = this.eventSink;
            if (sink != null) {
                sink.invokeMethod("onError", MapsKt.mapOf(TuplesKt.to("utteranceId", utteranceId)), null);
            }
        }
    }

    /**
     * Pins the player to a specific output. If no matching device exists or the lookup throws, the
     * player keeps the system's default route; for example, with useSpeaker false and no Bluetooth
     * device, nothing is pinned.
     */
    public final void applyPlayerRoute(MediaPlayer p, boolean speaker) {
        try {
            AudioManager audio = (AudioManager) this.activity.getSystemService("audio");
            AudioDeviceInfo[] audioDevices = audio.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
            AudioDeviceInfo target = null;
            // Speaker: built-in speaker (2); otherwise Bluetooth A2DP (8), then Bluetooth SCO (7).
            if (speaker) {
                for (AudioDeviceInfo it : audioDevices) {
                    if (it.getType() == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER) {
                        target = it;
                        break;
                    }
                }
            } else {
                for (AudioDeviceInfo it : audioDevices) {
                    if (it.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                        target = it;
                        break;
                    }
                }

                if (target == null) {
                    for (AudioDeviceInfo it : audioDevices) {
                        if (it.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                            target = it;
                            break;
                        }
                    }
                }
            }

            if (target == null) {
                Log.w("CommTtsChannel", "[commTts] no output device for useSpeaker=" + speaker + ", follow system route");
                return;
            }

            p.setPreferredDevice(target);
            Log.i("CommTtsChannel", "[commTts] player route -> type=" + target.getType() + " useSpeaker=" + speaker);
        } catch (Throwable e) {
            Log.w("CommTtsChannel", "[commTts] applyPlayerRoute(" + speaker + ") failed", e);
        }
    }

    /**
     * Plays a cached file when one exists for the text and language; otherwise it synthesizes to a
     * per-utterance WAV file. The cache entry is removed even when its file is gone, and in that
     * case synthesis runs instead.
     */
    public final void synthesizeToFile(String text, String lang, float rate, String utteranceId, boolean useSpk) {
        try {
            String key = String.valueOf((text + "|" + lang).hashCode());
            String cachedPath = this.cachedFiles.remove(key);
            if (cachedPath != null && new File(cachedPath).exists()) {
                this.stopPlayer();
                this.playFile(utteranceId, new File(cachedPath), rate, useSpk);
                return;
            }

            Locale locale;
            try {
                locale = Locale.forLanguageTag(lang);
            } catch (Throwable e) {
                locale = Locale.CHINA;
            }

            TextToSpeech engine = this.tts;
            if (engine != null) {
                engine.setLanguage(locale);
            }

            engine = this.tts;
            if (engine != null) {
                engine.setSpeechRate(1.0F);
            }

            // The player is stopped and every in-flight prefetch is abandoned, with its file
            // deleted, so the engine works on this request alone.
            this.stopPlayer();
            if (!this.prefetchFiles.isEmpty()) {
                for (Map.Entry<String, String> entry : this.prefetchFiles.entrySet()) {
                    try {
                        this.prefetchFile(entry.getValue()).delete();
                    } catch (Throwable ignored) {
                    }
                }

                this.prefetchFiles.clear();
            }

            // The utterance id, rate and route are recorded before synthesis starts.
            // currentUtterance also blocks new prefetches until it is cleared.
            this.currentUtterance = utteranceId;
            this.speechRate = rate;
            this.useSpeaker = useSpk;
            File out = new File(this.activity.getCacheDir(), "tts_speaker_" + utteranceId + ".wav");
            // Deleting first keeps an old file with the same utterance id from being taken for
            // fresh output.
            out.delete();
            Bundle params = new Bundle();
            params.putFloat("volume", 1.0F);
            TextToSpeech synthEngine = this.tts;
            Integer outcome = synthEngine != null ? synthEngine.synthesizeToFile(text, params, out, utteranceId) : null;
            // A rejected request clears currentUtterance, so prefetching can resume, and reports
            // onError.
            if (outcome == null || outcome != TextToSpeech.SUCCESS) {
                Log.w("CommTtsChannel", "[commTts] synthesize rejected: " + outcome);
                this.currentUtterance = null;
                io.flutter.plugin.common.MethodChannel sink = this.eventSink;
                if (sink != null) {
                    sink.invokeMethod("onError", MapsKt.mapOf(TuplesKt.to("utteranceId", utteranceId)), null);
                }
            }
        } catch (Throwable e) {
            Log.w("CommTtsChannel", "[commTts] synthesize failed", e);
            this.currentUtterance = null;
            io.flutter.plugin.common.MethodChannel sink = this.eventSink;
            if (sink != null) {
                sink.invokeMethod("onError", MapsKt.mapOf(TuplesKt.to("utteranceId", utteranceId)), null);
            }
        }
    }

    /**
     * Plays a finished WAV file: it is prepared synchronously, routed, set to the clamped speed
     * (0.3–2.0, so 0.2 plays at 0.3) and started. The completion and error listeners receive the
     * file and utterance id. The player field is assigned only after start succeeds, so on any
     * exception the partly built player is released here and stopPlayer never sees it.
     */
    public final void playFile(String utteranceId, File out, float rate, boolean useSpk) {
        MediaPlayer p = null;
        try {
            this.stopPlayer();
            // A missing file, such as one already deleted by stop, is reported as onError without
            // creating a player.
            if (!out.exists()) {
                io.flutter.plugin.common.MethodChannel sink = this.eventSink;
                if (sink != null) {
                    sink.invokeMethod("onError", MapsKt.mapOf(TuplesKt.to("utteranceId", utteranceId)), null);
                }

                return;
            }

            p = new MediaPlayer();
            p.setAudioAttributes((new AudioAttributes.Builder()).setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
            p.setDataSource(out.getAbsolutePath());
            p.setOnCompletionListener(new AudioCompletionListener(this, out, utteranceId));
            p.setOnErrorListener(new AudioErrorListener(this, out, utteranceId));
            p.prepare();
            // Routing is applied after prepare and before start.
            this.applyPlayerRoute(p, useSpk);
            float spr = RangesKt.coerceIn(rate, 0.3F, 2.0F);

            try {
                p.setPlaybackParams((new PlaybackParams()).setSpeed(spr).setPitch(1.0F));
            } catch (Throwable ignored) {
            }

            p.start();

            // Speed is applied again after start and read back for the log.
            try {
                p.setPlaybackParams((new PlaybackParams()).setSpeed(spr).setPitch(1.0F));
                Log.i("CommTtsChannel", "[commTts] playFile speed=" + spr + " readback=" + p.getPlaybackParams().getSpeed());
            } catch (Throwable ignored) {
            }

            this.player = p;
        } catch (Throwable e) {
            Log.w("CommTtsChannel", "[commTts] playFile failed", e);
            if (p != null) {
                try {
                    p.release();
                } catch (Throwable ignored) {
                }
            }
            io.flutter.plugin.common.MethodChannel sink = this.eventSink;
            if (sink != null) {
                sink.invokeMethod("onError", MapsKt.mapOf(TuplesKt.to("utteranceId", utteranceId)), null);
            }
        }
    }

    /**
     * Stop and release sit in separate try blocks so that release still runs when stop throws. The
     * field is cleared in every case, so a released player is never reused.
     */
    public final void stopPlayer() {
        try {
            MediaPlayer player = this.player;
            if (player != null) {
                player.stop();
            }
        } catch (Throwable ignored) {
        }

        try {
            MediaPlayer player = this.player;
            if (player != null) {
                player.release();
            }
        } catch (Throwable ignored) {
        }

        this.player = null;
    }
}
