/*
 * Bundles many unrelated behaviours into the class q and picks one per instance by the integer
 * mode in field a, which every constructor sets, while the untyped slots b and c hold whatever
 * that mode needs and the methods cast them back. The modes visible here include reflective access
 * to a repeated protobuf field (22), a linked producer/consumer queue (9), Flutter channel
 * dispatch (7 for basic message channels, any other mode for method channels), renderer assembly
 * (16), Android keystore key wrapping (23) and HTTP data sources (29). Other paths are a default
 * media session setup and an int position table kept beside a sorted entry list. Companion helpers
 * prepare incoming Bundles and switch a shared wake lock. A method only works on an instance built
 * by the matching constructor; on any other instance its cast of b or c throws.
 */
package android.support.v4.media.session

import adapters.ListenerAdapter
import app.dispatch.GlassesChannel
import app.dispatch.PreflightSession
import albums.ValueHolder
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Rect
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.os.BadParcelableException
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.os.Trace
import android.provider.Settings
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import androidx.cardview.widget.CardView
import androidx.cardview.widget.CardViewPadding
import androidx.datastore.preferences.protobuf.g1_2
import androidx.recyclerview.widget.o2_2
import androidx.viewpager.widget.ViewPager
import audio.AudioOutput
import audio.AudioStage
import audio.AudioSupport
import audio.AudioTrackRenderer
import audio.BufferSizes
import audio.SilenceSkipper
import audio.SpeedPitchProcessor
import audio.StreamFormat
import audio.SurroundEncodings
import camera.CameraThreads
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.MethodChannel
import checks.Checks
import codecs.CodecSelector
import codecs.Options
import com.google.protobuf.a6_2
import com.google.protobuf.i4_2
import com.google.protobuf.i7
import com.google.protobuf.CodedOutputStream
import com.google.protobuf.k6_2
import com.google.protobuf.Message
import com.google.protobuf.m5_2
import com.google.protobuf.u5_2
import com.google.protobuf.w5_2
import com.google.protobuf.y5_2
import com.ss.ugc.android.editor.bottom.mvi.FunctionBarViewModel
import components.Component
import datasource.DelegatingSource
import datasource.Source
import datasource.SourceFactory
import datasource.SourceInputStream
import dispatch.DispatchTask
import editor.Destination
import editor.bottompanel.PanelItem
import editor.Origin
import editor.TraceNames
import typefaces.FontFailure
import typefaces.FontResult
import functionbar.BarItemListener
import hosts.HostBridge
import http.HttpSourceFactory
import inject.Provider
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import linkedqueue.QueueNode
import logging.Logger
import manifests.CopyableManifest
import metadata.MetadataTrackRenderer
import motion.MotionRenderer
import parsing.Parser
import mediautil.DeviceInfo
import queues.ItemQueue
import reflection.AccessorMethods
import registry.ItemRegistry
import registry.RegistryBinding
import registry.SharedRegistry
import renderers.RendererListener
import renderers.TrackRenderer
import startup.CreationState
import startup.LazyCreator
import subtitles.SubtitleRenderer
import androidx.core.provider.FontsContractCompat
import video.VideoTrackRenderer
import java.io.IOException
import java.lang.reflect.Method
import java.math.BigInteger
import java.nio.ByteBuffer
import java.security.Key
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.PrivateKey
import java.security.spec.AlgorithmParameterSpec
import java.util.ArrayList
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException
import javax.security.auth.x500.X500Principal
import kotlin.math.max
import kotlin.math.min
import org.json.JSONException

/**
 * Each interface is served by a different mode, so a given instance answers only the calls whose
 * casts match what its constructor stored in b and c; the rest throw ClassCastException.
 */
class q : BarItemListener, BinaryMessenger.BinaryMessageHandler, BasicMessageChannel.Reply<Any?>, ItemQueue,
    OnApplyWindowInsetsListener, Parser, w5_2,
    a6_2, Component, SourceFactory {
    /**
     * Replaces the whole repeated field: b() first empties the builder's list, then each element
     * of o is appended through v in list order. o must be a List or the cast throws, and an empty
     * list leaves the field cleared.
     */
    override fun k(builder: u5_2, o: Any?) {
        b(builder)
        val items = o as List<*>
        for (obj in items) {
            v(builder, obj)
        }
    }

    /**
     * Hands the getItemOnBuilder Method from the AccessorMethods in c, the builder and index i to
     * k6_2's helper; c must come from the (String, Class, Class) constructor.
     */
    override fun u(builder: u5_2, i: Int): Any? {
        return k6_2.`_access$1200`((c as AccessorMethods).getItemOnBuilder as Method, builder, i)
    }

    /**
     * Same pattern with the getCount accessor on a built message, passing no arguments and casting
     * the returned value to Int.
     */
    override fun s(message: k6_2): Int {
        return k6_2.`_access$1200`((c as AccessorMethods).getCount as Method, message, *arrayOf<Any>()) as Int
    }

    override fun e_4(builder: u5_2): Any? {
        return k6_2.`_access$1200`((c as AccessorMethods).getListOnBuilder as Method, builder, *arrayOf<Any>())
    }

    /**
     * Passes index i and the new value o to the setItem accessor, so the index must already exist
     * in the builder's list.
     */
    override fun h(builder: u5_2, i: Int, o: Any?) {
        k6_2.`_access$1200`((c as AccessorMethods).setItem as Method, builder, i, o)
    }

    /**
     * Lets the Parser held in b read the stream, then narrows the result with the stream key list
     * in c. When c is null or empty the parsed manifest is returned unchanged, so for example an
     * empty key list yields the full manifest.
     */
    @Throws(IOException::class)
    override fun parseXml(uri: Uri, input: SourceInputStream): Any {
        var mediaSourceFactory =
            (b as Parser).parseXml(
                uri,
                input
            ) as CopyableManifest
        val streamKeys = c as List<*>?
        if (streamKeys != null) {
            if (streamKeys.isNotEmpty()) {
                mediaSourceFactory = mediaSourceFactory.copyWith(streamKeys) as CopyableManifest
            }
        }
        return mediaSourceFactory
    }

    /**
     * Used by mode 11, where c is a ViewPager and b a Rect that is reused across calls. The
     * pager's own inset handling runs first, and a consumed result is returned at once. Otherwise
     * every child receives the same unconsumed insets, so one child consuming them does not starve
     * its siblings.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val translateFactor = c as ViewPager
        val applied = ViewCompat.onApplyWindowInsets(v, insets)
        if (applied.isConsumed) return applied
        // The Rect starts from the applied insets on every call, so values left over from an
        // earlier call never leak into this one.
        val outRect = b as Rect
        outRect.left = applied.systemWindowInsetLeft
        outRect.top = applied.systemWindowInsetTop
        outRect.right = applied.systemWindowInsetRight
        outRect.bottom = applied.systemWindowInsetBottom
        for (i in 0 until translateFactor.childCount) {
            val childInsets = ViewCompat.dispatchApplyWindowInsets(
                translateFactor.getChildAt(
                    i
                ), applied
            )
            // Each side keeps the smallest value any child reports. Example: applied top 48 with
            // children reporting 0 and 48 gives top 0. With no children the applied values pass
            // through unchanged.
            outRect.left = min(childInsets.systemWindowInsetLeft, outRect.left)
            outRect.top = min(childInsets.systemWindowInsetTop, outRect.top)
            outRect.right = min(childInsets.systemWindowInsetRight, outRect.right)
            outRect.bottom = min(childInsets.systemWindowInsetBottom, outRect.bottom)
        }
        return applied.replaceSystemWindowInsets(outRect.left, outRect.top, outRect.right, outRect.bottom)
    }

    override fun b(builder: u5_2) {
        k6_2.`_access$1200`((c as AccessorMethods).clearList as Method, builder, *arrayOf<Any>())
    }

    override fun r(builder: u5_2): Int {
        return k6_2.`_access$1200`((c as AccessorMethods).getCountOnBuilder as Method, builder, *arrayOf<Any>()) as Int
    }

    /**
     * Builds a fresh DelegatingSource on each call from the application context in b and a new
     * source from the HttpSourceFactory in c.
     */
    override fun create(): Source {
        return DelegatingSource(
            b as Context,
            (c as HttpSourceFactory).createSource()
        )
    }

    /**
     * What gets cleared depends on the mode. Mode 9 drains the queue, mode 10 resets the position
     * table and drops the entry list, and any other mode simply nulls both slots.
     */
    override fun clear() {
        when (a) {
            // Polls until poll returns null or the queue reports empty after a successful poll.
            // The body is empty because the polled values are discarded.
            9 -> while (poll() != null && !isEmpty()) {
                // No-op
            }
            10 -> {
                val intPairItr =
                    b as IntArray?
                if (intPairItr != null) {
                    // -1 marks a slot with no value throughout the table methods D, L, N and O, so
                    // clearing refills with -1 rather than zero.
                    Arrays.fill(intPairItr, -1)
                }
                c = null
            }
            else -> {
                b = null
                c = null
            }
        }
    }

    override fun i(i: Int, message: k6_2): Any? {
        return k6_2.`_access$1200`(
            (c as AccessorMethods).getItem as Method,
            message,
            i
        )
    }

    override fun n(builder: u5_2): Message.Builder {
        throw UnsupportedOperationException(
            "getFieldBuilder() called on a non-Message type."
        )
    }

    override fun d(message: k6_2): Boolean {
        throw UnsupportedOperationException(
            "hasField() called on a repeated field."
        )
    }

    @Throws(JSONException::class)
    override fun onMessage(message: ByteBuffer, callback: BinaryMessenger.BinaryReply) {
        when (a) {
            7 -> {
                val channel = c as BasicMessageChannel<Any?>
                try {
                    (b as BasicMessageChannel.MessageHandler<Any?>).onMessage(
                        (channel.codec as MessageCodec<Any?>).decodeMessage(
                            message
                        ),
                        q(this, 6, callback, false)
                    )
                    return
                } catch ( e: RuntimeException ) {
                    Log.e(
                        "BasicMessageChannel#" + (channel.name as String),
                        "Failed to handle message",
                        e
                    )
                    // A null reply tells the sender the message was not handled.
                    callback.reply(null)
                    return
                }
            }
            else -> {
                val channel = c as MethodChannel
                val codec = channel.codec
                // Decoding happens before the try block, so a decode failure here propagates to
                // the caller instead of producing an error envelope.
                val call = codec.decodeMethodCall(message)
                try {
                    (b as MethodChannel.MethodCallHandler).onMethodCall(
                        call,
                        MethodChannel.ReplyResult(codec, callback)
                    )
                    return
                } catch ( e: RuntimeException ) {
                        Log.e(
                            "MethodChannel#" + channel.name, "Failed to handle method call", e
                        )
                    // The error envelope carries the fixed code "error", the exception message and
                    // the full stack trace string.
                    callback.reply(codec.encodeErrorEnvelope("error", e.message, Log.getStackTraceString(e)))
                    return
                }
            }

        }
    }

    /**
     * Delegates to c_5, which reads the whole list through the getList accessor.
     */
    override fun p(message: k6_2): Any? {
        return c_5(message)
    }

    /**
     * Mode 21 writer: c holds the next pending entry and b the iterator behind it. It writes
     * entries through m5_2.t while the key's d.c is below i, advancing c after each write, and
     * stops at the first entry at or beyond i, leaving that entry in c for the next call. Example:
     * pending values 1, 3 and 5 with l(4) writes 1 and 3 and keeps 5. Calls therefore need
     * non-decreasing i, and once the iterator is exhausted c becomes null and later calls return
     * at once.
     */
    @Throws(IOException::class)
    override fun l(i: Int, output: CodedOutputStream) {
        val iterator = b as Iterator<*>
        while (true) {
            val entry = c as Map.Entry<*, *>?
            if (entry == null || (entry.key as i4_2).d.c >= i) {
                return
            }
            m5_2.t(entry.key as i4_2, entry.value, output)
            c = if (iterator.hasNext()) iterator.next() as Map.Entry<*, *> else null
        }
    }

    override fun f(builder: u5_2): Boolean {
        throw UnsupportedOperationException(
            "hasField() called on a repeated field."
        )
    }

    /**
     * Mode 6 reply: encodes o with the codec of the channel held by the parent q in c, then sends
     * the bytes to the BinaryReply stored in b.
     */
    override fun reply(o: Any?) {
        (b as BinaryMessenger.BinaryReply).reply(
            (((c as q).c as BasicMessageChannel<Any?>).codec as MessageCodec<Any?>).encodeMessage(o)
        )
    }

    override fun g(builder: u5_2, i: Int): Message.Builder {
        throw UnsupportedOperationException(
            "getRepeatedFieldBuilder() called on a non-Message type."
        )
    }

    /**
     * Appends o to the builder's list through the addItem accessor.
     */
    override fun v(builder: u5_2, o: Any?) {
        k6_2.`_access$1200`(
            (c as AccessorMethods).addItem as Method,
            builder,
            o
        )
    }

    override fun c_5(message: k6_2): Any? {
        return k6_2.`_access$1200`((c as AccessorMethods).getList as Method, message, *arrayOf<Any>())
    }

    override fun o(): Message.Builder {
        throw UnsupportedOperationException(
            "newBuilderForField() called on a non-Message type."
        )
    }

    /**
     * Mode 9 producer side: b is the tail reference and c the head. The tail is swapped to the new
     * node first and the previous tail is linked to it afterwards. Because getAndSet is atomic,
     * concurrent producers each receive a distinct predecessor to link.
     */
    override fun offer(element: Any?): Boolean {
        if (element == null) {
            // A null element is reported through Checks.failNull and rejected with false, leaving
            // the queue untouched.
            Checks.failNull("Null is not a valid element")
            return false
        }
        val newNode = QueueNode()
        newNode.value = element
        val oldTail: AtomicReference<QueueNode?> =
            b as AtomicReference<QueueNode?>
        val prior = oldTail.getAndSet(newNode)
        // Between the swap and this link, a consumer can see a moved tail whose predecessor still
        // has no next node; poll covers that gap by spinning.
        prior!!.lazySet(newNode)
        return true
    }

    /**
     * The queue is empty when head and tail reference the same node. Right after the mode 9
     * constructor both hold the one dummy node, so a new queue reports empty.
     */
    override fun isEmpty(): Boolean {
        return (c as AtomicReference<QueueNode>).get() === (b as AtomicReference<QueueNode>).get()
    }

    /**
     * Consumer side: the head node holds no value, and taking an item clears that item's value and
     * makes its node the new head. The head is read and then advanced with lazySet rather than a
     * compare-and-set, so only one thread may poll at a time.
     */
    override fun poll(): Any? {
        val oldHead: AtomicReference<QueueNode> =
            c as AtomicReference<QueueNode>
        val head = oldHead.get()

        // The first node is always a dummy
        val first = head.get()
        if (first != null) { // Non-empty queue.
            // Take its value...
            val result = first.value
            // And null it out, since the first node is always a dummy.
            first.value = null
            // Advance the head to the taken node.
            oldHead.lazySet(first)
            return result
        }

        // Check whether this is empty.
        if (head !== (b as AtomicReference<QueueNode>).get()) {
            // Wait for the producer to link the new node.
            var nextRef = head.get()
            // The tail has moved but offer has not yet published the link, so this spins until the
            // producer finishes its second step.
            while (nextRef == null) {
                nextRef = head.get()
            }
            val result = nextRef.value
            nextRef.value = null
            oldHead.lazySet(nextRef)
            return result
        }
        return null
    }

    /**
     * Keeps the list in c sorted by each entry's a in ascending order and creates the list on
     * first use. An entry whose a equals an existing one takes its place. Example: a values [2, 5,
     * 9]; inserting 5 replaces the old 5 at index 1, inserting 7 lands before 9, and inserting 12
     * is appended at the end.
     */
    fun x(entry: o2_2) {
        if (c as ArrayList<o2_2>?
            == null
        ) {
            c = arrayListOf<o2_2>()
        }
        val list = c as ArrayList<o2_2>
        var i = 0
        val n = list.size
        while (i < n) {
            val oldEntry = list[i]
            if (oldEntry.a == entry.a
            ) {
                list.removeAt(i)
            }
            if (oldEntry.a >= entry.a) {
                list.add(i, entry)
                return
            }
            i++
        }
        list.add(entry)
    }

    /**
     * Builds the keystore alias from the application package name in c plus a fixed suffix. The
     * mode 23 constructor calls it after setting c.
     */
    fun A(): String {
        return (c as Context).packageName + ".FlutterSecureStoragePluginKey"
    }

    /**
     * Mode 16: b is the Context and c the CodecSelector. Renderers are added in a fixed order of
     * video, audio, subtitle, metadata and motion, and the returned array keeps that order.
     */
    fun B(
        eventHandler: Handler,
        videoRendererEventListener: RendererListener,
        audioRendererEventListener: RendererListener,
        textRendererOutput: RendererListener,
        metadataRendererOutput: RendererListener
    ): Array<TrackRenderer> {
        val renderersList: ArrayList<TrackRenderer> =
            ArrayList()
        val context = b as Context
        val mediaCodecSelector: CodecSelector =
            c as CodecSelector

        renderersList.add(
            VideoTrackRenderer(
                context,
                mediaCodecSelector,
                eventHandler,
                videoRendererEventListener
            )
        )

        val renderersFactory = ValueHolder()
        var audioCapabilities = AudioSupport.DEFAULT
        renderersFactory.first = audioCapabilities
        renderersFactory.third = BufferSizes.DEFAULT

        // Registering a null receiver only returns the current sticky HDMI audio plug broadcast,
        // or null when there is none; no receiver stays registered.
        val intent =
                context.registerReceiver(
                    null,
                    IntentFilter("android.media.action.HDMI_AUDIO_PLUG")
                )

        val sdkInt = DeviceInfo.sdkInt
        // The labelled run lets the surround-setting case return early and skip the television,
        // automotive and HDMI checks below.
        run detect@{
            if (sdkInt >= 17) {
                val manufacturer = DeviceInfo.manufacturer
                // For the two listed manufacturers, a global setting equal to 1 selects the
                // surround capabilities outright.
                if (("Amazon" == manufacturer || "Xiaomi" == manufacturer)
                    && Settings.Global.getInt(
                        context.contentResolver,
                        "external_surround_sound_enabled", 0
                    ) == 1
                ) {
                    audioCapabilities = AudioSupport.SURROUND
                    return@detect
                }
            }
            if (sdkInt >= 29
                && (DeviceInfo.isTelevision(
                    context
                )
                        || sdkInt >= 23
                        && context.packageManager
                    .hasSystemFeature("android.hardware.type.automotive"))
            ) {
                // Television or automotive devices on API 29 or later get 8 channels with the
                // default surround encodings, whatever the HDMI state.
                audioCapabilities = AudioSupport(
                    8,
                    SurroundEncodings.defaults()
                )
            } else if (intent != null
                && intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", 0) != 0
            ) {
                // Otherwise a plugged HDMI sink (plug state not 0) supplies its own encodings and
                // channel count, and the count defaults to 8 when the extra is missing. With none
                // of these cases the DEFAULT capabilities stay in place.
                val encodings = intent.getIntArrayExtra("android.media.extra.ENCODINGS")
                val maxChannelCount = intent.getIntExtra("android.media.extra.MAX_CHANNEL_COUNT", 8)
                audioCapabilities = AudioSupport(maxChannelCount, encodings)
            }
        }
        renderersFactory.first = audioCapabilities

        // The processor chain is only built when the holder's second slot is still null.
        if (renderersFactory.second as ValueHolder? == null) {
            // The base processor list is empty, so the new array has length 0 + 2 = 2, with the
            // silence skipper at index 0 and the speed/pitch processor at index 1.
            val audioProcessors = arrayOfNulls<AudioStage>(0)
            val silenceSkippingAudioProcessor = SilenceSkipper()
            val sonicAudioProcessor = SpeedPitchProcessor()
            // Speed and pitch of 1 leave playback unchanged, and the formats stay NOT_SET until
            // the processor is configured.
            sonicAudioProcessor.speed = 1f
            sonicAudioProcessor.pitch = 1f
            sonicAudioProcessor.pendingInputFormat = StreamFormat.NOT_SET
            sonicAudioProcessor.pendingOutputFormat = StreamFormat.NOT_SET
            sonicAudioProcessor.inputFormat = StreamFormat.NOT_SET
            sonicAudioProcessor.outputFormat = StreamFormat.NOT_SET
            sonicAudioProcessor.buffer = AudioStage.EMPTY_BUFFER
            sonicAudioProcessor.shortBuffer = sonicAudioProcessor.buffer!!.asShortBuffer()
            sonicAudioProcessor.outputBuffer = AudioStage.EMPTY_BUFFER
            sonicAudioProcessor.pendingOutputSampleRate = -1
            val audioSink = ValueHolder()

            // Append the silence skipper and the speed/pitch processor to the given processors.
            val newAudioProcessors = arrayOfNulls<AudioStage>(
                audioProcessors.size + 2
            )

            audioSink.first = newAudioProcessors

            System.arraycopy(
                audioProcessors, 0, newAudioProcessors, 0, audioProcessors.size
            )
            audioSink.second = (silenceSkippingAudioProcessor)
            audioSink.third = sonicAudioProcessor
            newAudioProcessors[audioProcessors.size] = silenceSkippingAudioProcessor
            newAudioProcessors[audioProcessors.size + 1] = sonicAudioProcessor
            renderersFactory.second = audioSink
        }

        // The AudioOutput takes the whole holder: capabilities in first, the processor holder in
        // second and buffer sizes in third.
        val config = AudioOutput(renderersFactory)
        renderersList.add(
            AudioTrackRenderer(
                b as Context,
                mediaCodecSelector,
                eventHandler,
                audioRendererEventListener,
                config
            )
        )
        // The subtitle and metadata renderers deliver their output on the looper of the event
        // handler passed in.
        renderersList.add(
            SubtitleRenderer(
                textRendererOutput,
                eventHandler.looper
            )
        )
        renderersList.add(
            MetadataTrackRenderer(
                metadataRendererOutput,
                eventHandler.looper
            )
        )
        renderersList.add(MotionRenderer())

        return renderersList.toTypedArray()
    }

    /**
     * Sets the registry's cursor to 0 before indexOf, so the lookup does not start from whatever
     * position an earlier call left.
     */
    fun G(e: PanelItem): Int {
        val o = c as ItemRegistry
        o.cursor = 0
        return o.indexOf(e)
    }

    /**
     * Scans the sorted list in c for the first entry whose a lies in [missingTime, i) and that
     * matches trackType through its b, any trackType when trackType is 0, or an entry whose d is
     * true. The scan stops with null at the first a of at least i, which relies on the ascending
     * order kept by x. Example: a values 3, 6 and 10 with missingTime 4, i 10 and trackType 0
     * return the entry at 6.
     */
    fun H(missingTime: Int, i: Int, trackType: Int): o2_2? {
        val entries = c as ArrayList<o2_2>? ?: return null
        for (item in entries) {
            if (item.a >= i) {
                return null
            }
            if (item.a >= missingTime && (trackType == 0 || item.b == trackType || item.d)) {
                return item
            }
        }
        return null
    }

    /**
     * Walks the list from the end and returns the last entry whose a equals i, or null when the
     * list was never created or holds no match.
     */
    fun I(i: Int): o2_2? {
        val entries = c as ArrayList<o2_2>? ?: return null
        val listIterator = entries.listIterator(entries.size)
        while (listIterator.hasPrevious()) {
            val entry = listIterator.previous()
            if (entry.a == i) {
                return entry
            }
        }
        return null
    }

    /**
     * Looks up the registry item by key and updates its selected flag only when it differs. The
     * item is then pushed to the view model in b even if the flag was already equal. An unknown
     * key changes nothing.
     */
    fun K(key: String, selected: Boolean) {
        val item = (c as ItemRegistry).findItem(key)
        if (item != null && item.selected != selected) {
            item.selected = selected
        }
        item?.let {
            val entityList = (b as FunctionBarViewModel)
            // The one-element copy only ever yields the found item itself as the one passed to
            // updateItem.
            val items = arrayListOf(it)
            val modelList = ArrayList<PanelItem>()
            for (i in items) {
                modelList.add(i)
            }
            modelList.firstOrNull()?.let { first ->
                entityList.updateItem(first)
            }
        }
    }

    /**
     * Returning null lets cipher init in Y use the provider's default parameters.
     */
    fun F(): AlgorithmParameterSpec? {
        return null
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchProviderException::class, NoSuchPaddingException::class)
    fun J(): Cipher {
        return Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidKeyStoreBCWorkaround")
    }

    /**
     * Key spec for the alias in b: an RSA pair allowed to encrypt and decrypt with SHA-256, ECB
     * and PKCS1 padding, a self-named certificate with serial 1, valid between the two calendars.
     * The constructor passes now and now plus 25 years.
     */
    fun M(calendar: Calendar, calendar1: Calendar): KeyGenParameterSpec {
        val alias = b as String
        return KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
            .setCertificateSubject(X500Principal("CN=" + alias))
            .setDigests("SHA-256")
            .setBlockModes("ECB")
            .setEncryptionPaddings("PKCS1Padding")
            .setCertificateSerialNumber(BigInteger.valueOf(1L))
            .setCertificateNotBefore(calendar.time)
            .setCertificateNotAfter(calendar1.time)
            .build()
    }

    /**
     * Loads the AndroidKeyStore and fetches the key under the alias in b. A missing key or one
     * that is not a PrivateKey throws Exception. The bytes are then unwrapped with the RSA cipher
     * from J into an AES secret key.
     */
    @Throws(Exception::class)
    fun Y(bytes: ByteArray): Key {
        val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        val alias = b as String
        val pk: Key = keyStore.getKey(alias, null)
            ?: throw Exception("No key found under alias: " + alias)
        if (pk !is PrivateKey) {
            throw Exception("Not an instance of a PrivateKey")
        }
        val cipher: Cipher = J()
        val spec: AlgorithmParameterSpec? = F()
        cipher.init(Cipher.UNWRAP_MODE, pk, spec)
        return cipher.unwrap(bytes, "AES", Cipher.SECRET_KEY)
    }

    /**
     * After dropping entries whose a is at or after f, L clears the position table from f; L's
     * returned end index is discarded here.
     */
    fun E(f: Int) {
        // Remove full-span items starting at or after the given position.
        val entries = c as ArrayList<o2_2>?
        if (entries != null) {
            for (i in entries.indices.reversed()) {
                if (entries[i].a >= f) {
                    entries.removeAt(i)
                }
            }
        }
        L(f)
    }

    /**
     * Clears table slots from t and returns where the clearing ended, or -1 when there is no table
     * or t is beyond it. The entry exactly at t is removed first. The next entry with a at or
     * after t is then removed too, and its a becomes the last slot cleared. Example: table size 20
     * with entries at 5 and 12 and L(5) removes both entries, clears [5, 13) and returns 13. With
     * no later entry it clears to the end and returns 20.
     */
    fun L(t: Int): Int {
        val array = b as IntArray?
        if (array == null || t >= array.size) {
            return -1
        }
        val list = c as ArrayList<o2_2>?
        var index = -1
        if (list != null) {
            val entry = I(t)
            if (entry != null) {
                list.remove(entry)
            }

            // Find the first full-span item at or after the position.
            var i = 0
            val n = list.size
            while (i < n) {
                if (list[i].a >= t) {
                    index = i
                    break
                }
                i++
            }

            if (index != -1) {
                val next = list[index]
                list.removeAt(index)
                index = next.a
            }
        }

        // Clear the rest of the array from the given index.
        val current = b as IntArray
        if (index == -1) {
            Arrays.fill(
                current, t, current.size, -1
            )
            return (b as IntArray).size
        } else {
            // Caps the end at the table length so an entry positioned past the table cannot push
            // the fill out of range.
            val end = min(index + 1, current.size)
            Arrays.fill(
                b as IntArray, t, end, -1
            )
            return end
        }
    }

    /**
     * Makes sure index atLeast fits in the table in b. A new table gets max(atLeast, 10) + 1
     * slots. An existing one doubles until its length exceeds atLeast, keeps the old values and
     * fills the added slots with -1. Example: length 11 with atLeast 30 grows to 22 and then 44.
     */
    fun D(atLeast: Int) {
        val array =
            b as IntArray?
        if (array == null) {
            val size: Int = max(atLeast, 10) + 1
            val newArray = IntArray(size)
            b = newArray
            Arrays.fill(
                newArray, -1
            )
        } else if (atLeast >= array.size) {
            var newSize = array.size
            do {
                newSize = newSize shl 1
            } while (atLeast >= newSize)

            val newData = IntArray(newSize)
            b = newData
            System.arraycopy(
                array,
                0, newData, 0,
                array.size
            )
            Arrays.fill(
                newData, array.size,
                newData.size, -1
            )
        }
    }

    /**
     * Opens t empty slots at i: grows the table so i + t fits, moves slots from i up by t, fills
     * the opened range with -1 and moves entries at or after i up by t. Values shifted past the
     * end of the table are dropped. Nothing happens when there is no table or i lies outside it.
     * Example: length 11 with i 2 and t 3 copies slots 2 through 7 to 5 through 10 and then sets 2
     * through 4 to -1.
     */
    fun N(i: Int, t: Int) {
        val array =
            b as IntArray? ?: return
        if (i >= array.size) {
            return
        }
        D(i + t)
        val grown = b as IntArray

        System.arraycopy(
            grown, i, grown, i + t, grown.size - i - t
        )
        Arrays.fill(b as IntArray, i, i + t, -1)

        // Shift full-span items at or after the position.
        val entries = c as ArrayList<o2_2>?
        if (entries != null) {
            for (j in entries.indices.reversed()) {
                val entry = entries[j]

                if (entry.a >= i) {
                    entry.a += t
                }
            }
        }
    }

    /**
     * Removes deleteCount slots at i: everything from i + deleteCount moves down to i and the
     * freed tail slots become -1. Entries inside the removed range are dropped and later ones
     * shift down. Example: i 3 with deleteCount 2 drops entries at 3 and 4 and moves one at 7 to
     * 5.
     */
    fun O(i: Int, deleteCount: Int) {
        val array = b as IntArray?
        if (array != null) {
            if (i >= array.size) {
                return
            }
            val start = i + deleteCount
            // Growing to hold the index start keeps the arraycopy source range inside the table
            // even when the removal reaches past its old end.
            D(start)
            val oldA = b as IntArray
            System.arraycopy(
                oldA, start, oldA, i, oldA.size - i - deleteCount
            )
            val a2 = b as IntArray
            Arrays.fill(a2, a2.size - deleteCount, a2.size, -1)
            // Drop full-span items in the removed range and shift the ones after it.
            val entries = c as ArrayList<o2_2>?
            if (entries != null) {
                for (j in entries.indices.reversed()) {
                    val entry = entries[j]
                    val entryStart = entry.a
                    if (entryStart < i) {
                        continue
                    }
                    if (entryStart < start) {
                        entries.removeAt(j)
                    } else {
                        entry.a -= deleteCount
                    }
                }
            }
        }
    }

    /**
     * Sends three album events, but only while the session in c is active on the channel in b. The
     * "count" key carries totalCount and the "total" key carries albumCount. The speed text
     * divides totalBytes by 1024 using integer division, so 5000 becomes "4 KB/s".
     */
    fun P(
        totalBytes: Long,
        totalCount: Int,
        albumCount: Int,
        progress: Int,
        name: String
    ) {
        val channel = b as GlassesChannel
        if (!channel.isAlbumSessionActive(c as PreflightSession)) {
            return
        }
        channel.sendAlbumEvent(
            c as PreflightSession,
            mapOf<String, Any>(
                Pair("type", "albumCount"),
                Pair("count", totalCount),
                Pair("total", albumCount)
            )
        )
        channel.sendAlbumEvent(
            c as PreflightSession,
            mapOf<String, Any>(
                Pair("type", "albumProgress"),
                Pair("name", name),
                Pair("progress", progress)
            )
        )
        channel.sendAlbumEvent(
            c as PreflightSession,
            mapOf<String, Any>(
                Pair("type", "albumSpeed"),
                Pair("speed", "${(totalBytes / 1024)} KB/s")
            )
        )
    }

    /**
     * Sets the album stage text for an active session. message must be non-null, because the cast
     * to String throws on null.
     */
    fun Q(message: String?) {
        val channel = b as GlassesChannel
        if (!channel.isAlbumSessionActive(c as PreflightSession)) {
            return
        }
        channel.setAlbumStage(c as PreflightSession, message as String)
    }

    /**
     * Status 0 delivers the typeface through a mode 2 DispatchTask. Any other status goes to
     * FontFailure with that status. Both paths run on the executor in c rather than on the calling
     * thread.
     */
    fun R(result: FontResult) {
        val executor = c as Executor
        val callback = b as FontsContractCompat.FontRequestCallback
        val status = result.status
        if (status == 0) {
            val typeface = result.typeface
            executor.execute(DispatchTask(2, callback, typeface))
            return
        }
        executor.execute(FontFailure(status, 0, callback))
    }

    /**
     * Gets the CameraManager from the provider in b. API 28 and later use the executor overload of
     * openCamera, and earlier versions use the handler from the CameraThreads in c. The trace
     * section is closed in finally, so it also ends when openCamera throws.
     */
    @Throws(CameraAccessException::class)
    fun S(
        cameraId: String,
        callback: CameraDevice.StateCallback
    ) {
        val helper = c as CameraThreads
        val cameraManager = (b as Provider).get() as CameraManager
        val traceSection = "${TraceNames.forCamera(cameraId)}#openCamera"
        try {
            Trace.beginSection(traceSection)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val executor: Executor = helper.executor.value as Executor
                cameraManager.openCamera(cameraId, executor, callback)
            } else {
                cameraManager.openCamera(cameraId, callback, helper.handler())
            }
        } finally {
            Trace.endSection()
        }
    }

    /**
     * Marks creation finished. The lock is released only when the old state was CREATING, meaning
     * z won the race and kept holding the lock, so a T call that did not follow such a z leaves
     * the lock alone.
     */
    fun T() {
        val stateHelper =
            c as AtomicReference<CreationState>
        val currentState =
            stateHelper.getAndSet(CreationState.CREATED)
        if (currentState == CreationState.CREATING) {
            (b as LazyCreator).lock.unlock(null)
        }
    }

    /**
     * Takes the lock and moves PENDING to CREATING. The winner keeps the lock until T runs, while
     * a caller that finds any other state releases it immediately.
     */
    suspend fun z() {
        val creator = b as LazyCreator
        creator.lock.lock()
        if (!(c as AtomicReference<CreationState>).compareAndSet(
                CreationState.PENDING,
                CreationState.CREATING
            )
        ) {
            creator.lock.unlock(null)
        }
    }

    /**
     * Sets the process default locale and writes the locale into the context's current
     * Configuration. The mode 23 constructor uses it to switch to English around key generation
     * and back.
     */
    fun V(locale: Locale) {
        Locale.setDefault(locale)
        val context = c as Context
        val config: Configuration = context.resources.configuration
        config.setLocale(locale)
        context.createConfigurationContext(config)
    }

    /**
     * Stores the shadow insets, then pads the card by shadow plus its own content padding on each
     * side. For example, a left shadow of 4 with content padding 8 gives left padding 12.
     */
    fun W(left: Int, top: Int, right: Int, bottom: Int) {
        val card = c as CardView
        CardViewPadding.shadowBounds(card).set(left, top, right, bottom)
        val _ownPadding: Rect = CardViewPadding.contentPadding(card)
        CardViewPadding.setViewPadding(
            card,
            left + _ownPadding.left,
            top + _ownPadding.top,
            right + _ownPadding.right,
            bottom + _ownPadding.bottom
        )
    }

    /**
     * Updates the fixed background-music item with the given id and start, both of which may be
     * null, and pushes it to the view model. When the registry has no such item nothing happens.
     */
    fun U(start: Int?, id: Int?) {
        val music = (c as ItemRegistry).findItem("type_music_bgm_add")
        music ?: return

        music.bgmId = id
        music.bgmStart = start
        val entityList = (b as FunctionBarViewModel)
        entityList.updateItem(music)
    }

    companion object {
        @JvmField
        var d = 0

        @JvmField
        var e: SharedRegistry? = null

        /**
         * Returns null for a null bundle or one that fails to unparcel. Otherwise the same bundle
         * comes back with q's class loader set.
         */
        @JvmStatic
        fun X(bundle: Bundle?): Bundle? {
            if (bundle == null) {
                return null
            }
            C(bundle)
            try {
                // isEmpty forces the bundle to unparcel, which surfaces a BadParcelableException
                // here instead of later at the first read.
                if (bundle.isEmpty()) {
                    return bundle
                }
            } catch (e1: BadParcelableException) {
                Log.e("MediaSessionCompat", "Could not unparcel the data.")
                return null
            }
            return bundle
        }

        @JvmStatic
        fun C(bundle: Bundle?) {
            if (bundle == null) {
                return
            }
            // q's class loader lets the bundle resolve Parcelable classes that this application
            // defines.
            bundle.classLoader = q::class.java.classLoader
        }

        @JvmStatic
        fun w(manager: q, y: Boolean, w: Boolean) {
            synchronized(manager) {
                if (y) {
                    if (manager.c == null) {
                        if ((manager.b as Context).checkSelfPermission(
                                "android.permission.WAKE_LOCK"
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            Logger.warn(
                                "WakeLockManager",
                                "WAKE_LOCK permission not granted, can't acquire wake lock for playback"
                            )
                            // Without the permission or a PowerManager no lock is created and c
                            // stays null, so a later call with y true tries again.
                            return@synchronized
                        }
                        val powerManager =
                            (manager.b as Context).getSystemService(
                                Context.POWER_SERVICE
                            ) as PowerManager?
                        if (powerManager == null) {
                            Logger.warn(
                                "WakeLockManager",
                                "PowerManager is null, therefore not creating the WakeLock."
                            )
                            return@synchronized
                        }
                        manager.c =
                            powerManager.newWakeLock(
                                PowerManager.PARTIAL_WAKE_LOCK,
                                "ExoPlayer:WakeLockManager"
                            )
                        (manager.c as PowerManager.WakeLock)
                            .setReferenceCounted(false)
                    }
                }
                val wakeLock =
                    manager.c as PowerManager.WakeLock? ?: return@synchronized
                if (y && w) {
                    wakeLock.acquire()
                } else {
                    wakeLock.release()
                }
            }
        }
    }

    @JvmField
    var b: Any? = null
    @JvmField
    var c: Any? = null
    @JvmField
    var a = 0

    /**
     * Mode 16 stores the context and a codec selector, 23 prepares the keystore key pair, and 29
     * stores the application context and an HTTP factory. Any other value builds a media session.
     */
    constructor(context: Context?, i: Int) {
        this.a = i
        when (i) {
            16 -> {
                this.b = context
                this.c = CodecSelector(8)
            }
            23 -> {
                // c has to be set before A() runs, because A() reads the package name from c.
                this.c = context
                val alias = A()
                this.b = alias
                val keyStore = KeyStore.getInstance("AndroidKeyStore")
                keyStore.load(null)
                // The key pair is generated only the first time, when nothing is stored under the
                // alias yet, and is valid for 25 years from creation.
                if (keyStore.getKey(alias, null) == null) {
                    // Generate the key pair under the English locale and restore the previous one afterwards.
                    val previousLocale = Locale.getDefault()
                    try {
                        V(Locale.ENGLISH)
                        val start = Calendar.getInstance()
                        val end = Calendar.getInstance()
                        end.add(Calendar.YEAR, 25)
                        val generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
                        generator.initialize(M(start, end))
                        generator.generateKeyPair()
                    } finally {
                        V(previousLocale)
                    }
                }
            }
            29 -> {
                this.b = context!!.applicationContext
                this.c = HttpSourceFactory(1)
            }
            else -> {
                this.c = ArrayList<Any?>()
                if (context == null) {
                    kotlin.ranges.a_2.k("context must not be null")
                    throw NullPointerException()
                }
                if (TextUtils.isEmpty("DEMOPLAYER_MEDIA_BUTTON")) {
                    kotlin.ranges.a_2.k("tag must not be null or empty")
                    throw NullPointerException()
                }
                val mediaButtonIntent = Intent("android.intent.action.MEDIA_BUTTON")
                mediaButtonIntent.setPackage(context.packageName)
                val receivers = context.packageManager.queryBroadcastReceivers(mediaButtonIntent, 0)
                val receiverName: ComponentName?
                if (receivers.size == 1) {
                    val activityInfo = receivers[0].activityInfo
                    receiverName = ComponentName(activityInfo.packageName, activityInfo.name)
                } else {
                    if (receivers.size > 1) {
                        Log.w(
                            "MediaButtonReceiver",
                            "More than one BroadcastReceiver that handles android.intent.action.MEDIA_BUTTON was found, returning null."
                        )
                    }
                    receiverName = null
                }
                if (receiverName == null) {
                    Log.w(
                        "MediaSessionCompat",
                        "Couldn't find a unique registered media button receiver in the given context."
                    )
                }
                val broadcast: PendingIntent?
                if (receiverName != null) {
                    val buttonIntent = Intent("android.intent.action.MEDIA_BUTTON")
                    buttonIntent.component = receiverName
                    // API 31 and later require an explicit mutability flag on PendingIntents, so
                    // FLAG_MUTABLE is passed there and 0 elsewhere.
                    broadcast = PendingIntent.getBroadcast(
                        context, 0, buttonIntent,
                        if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_MUTABLE else 0
                    )
                } else {
                    broadcast = null
                }
                val sdkInt = Build.VERSION.SDK_INT
                // The session implementation is chosen by API level: 29, 28, or the API 21 version
                // below that.
                if (sdkInt >= 29) {
                    this.b = MediaSessionCompat.MediaSessionImplApi29(context, "DEMOPLAYER_MEDIA_BUTTON", null, null)
                } else if (sdkInt >= 28) {
                    this.b = MediaSessionCompat.MediaSessionImplApi28(context, "DEMOPLAYER_MEDIA_BUTTON", null, null)
                } else {
                    this.b = MediaSessionCompat.MediaSessionImplApi21(context, "DEMOPLAYER_MEDIA_BUTTON", null, null)
                }
                // Callbacks run on the calling thread's looper, or on the main looper when the
                // calling thread has none.
                val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
                (this.b as MediaSessionCompat.MediaSessionImplApi21).setCallback(object : MediaSessionCompat.Callback() {}, handler)
                (this.b as MediaSessionCompat.MediaSessionImplApi21).mSessionFwk.setMediaButtonReceiver(broadcast)
                val token = (this.b as MediaSessionCompat.MediaSessionImplApi21).mToken
                if (token == null) {
                    kotlin.ranges.a_2.k("sessionToken must not be null")
                    throw NullPointerException()
                }
                Collections.synchronizedSet(HashSet<Any>())
                if (sdkInt >= 29) {
                    MediaControllerCompat.MediaControllerImplApi29(context, token)
                } else {
                    MediaControllerCompat.MediaControllerImplApi21(context, token)
                }
                // Density-dependent size of 320dp, rounded by adding 0.5 before truncation, so
                // density 2.0 gives 640.5 and becomes 640.
                if (d == 0) {
                    d = (TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        320.0f,
                        context.resources.displayMetrics
                    ) + 0.5f).toInt()
                }
            }
        }
    }

    /**
     * Mode 5 keeps the view model in b and the item registry in c for K and U; options are not
     * stored.
     */
    constructor(b: FunctionBarViewModel, c1: ItemRegistry, options: Options) {
        this.a = 5
        this.b = b
        this.c = c1
    }

    /**
     * Mode 20 also installs a mode 7 ListenerAdapter wrapping this instance as the bridge's
     * listener.
     */
    constructor(b: RegistryBinding, c1: HostBridge) {
        this.a = 20
        this.b = b
        this.c = c1
        c1.listener = ListenerAdapter(this, 7)
    }

    /**
     * Mode 13 starts in PENDING so the first z can claim creation.
     */
    constructor(b: LazyCreator) {
        this.a = 13
        this.b = b
        this.c = AtomicReference(CreationState.PENDING)
    }

    constructor(context: Context, c1: HttpSourceFactory) {
        this.a = 29
        this.b = context.getApplicationContext()
        this.c = c1
    }

    constructor(b: Origin, c1: Destination) {
        this.a = 18
        this.b = b
        this.c = c1
    }

    constructor(b: Provider, c1: CameraThreads) {
        this.a = 12
        this.b = b
        this.c = c1
    }

    /**
     * In mode 9, head and tail both start on one empty node, which makes isEmpty true and gives
     * offer a non-null predecessor. Any other value stores an empty set and an empty map.
     */
    constructor(i: Int) {
        this.a = i
        when (i) {
            9 -> {
                var atomicReference: AtomicReference<QueueNode> = AtomicReference()
                this.b = atomicReference
                var atomicReference2: AtomicReference<QueueNode> = AtomicReference()
                this.c = atomicReference2
                var newNode: QueueNode = QueueNode()
                atomicReference2.lazySet(newNode)
                atomicReference.getAndSet(newNode)
            }
            else -> {
                val set = emptySet<Any>()
                val map = emptyMap<Any, Any>()
                this.b = set
                this.c = map
            }
        }
    }

    /**
     * Mode 11 allocates the Rect once; onApplyWindowInsets refills it on every call.
     */
    constructor(c1: ViewPager) {
        this.a = 11
        this.c = c1
        this.b = Rect()
    }

    constructor(i: Int, o: Any?, o1: Any?) {
        this.a = i
        this.b = o
        this.c = o1
    }

    constructor(i: Int, z: Boolean) {
        this.a = i
    }

    constructor(o: Any?, i: Int) {
        this.a = i
        this.b = o
    }

    constructor(o: Any?, i: Int, b: Boolean) {
        this.a = i
        this.c = o
    }

    /**
     * onMessage uses this constructor for the mode 6 reply object, with the parent instance in c
     * and the raw reply in b.
     */
    constructor(o: Any?, i: Int, o1: Any?, z: Boolean) {
        this.a = i
        this.c = o
        this.b = o1
    }

    /**
     * Mode 21 builds the iterator over the message's extension fields and primes c with the first
     * entry so l can test it without consuming it. With no fields c stays null and l returns at
     * once.
     */
    constructor(message: y5_2) {
        this.a = 21
        val extensions = message.a
        val fields = extensions.a
        val iterator: Iterator<*>
        if (fields.isEmpty()) {
            iterator = Collections.emptyIterator<Any>()
        } else if (extensions.c) {
            val entries = (fields.entries as g1_2).iterator()
            val lazyIterator = i7(0)
            iterator = lazyIterator
            lazyIterator.b = entries
        } else {
            iterator = (fields.entries as g1_2).iterator()
        }
        this.b = iterator
        if (iterator.hasNext()) {
            this.c = iterator.next() as Map.Entry<*, *>
        }
    }

    constructor(s: String, c1: Class<*>, c2: Class<*>) {
        this.a = 22
        // Mode 22 stores the accessors in c and the return type of the getItem method in b.
        val accessors = AccessorMethods(s, c1, c2)
        this.b = (accessors.getItem as Method).returnType
        this.c = accessors
    }

}
