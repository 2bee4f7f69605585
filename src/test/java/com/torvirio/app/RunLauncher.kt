/*
 * Drives the app from a line script under Robolectric: run() puts the device shims in place,
 * starts the main activity, and hands each script line to command(). command() acts as Dart does,
 * with calls and listens on channels, or as the user and system do, with taps, drags, typing,
 * back, activity results, installs and files opened with the app. After every line settle() drains
 * the main looper, starts the activities and services the app asked for and unwinds finished
 * activities, delivering their results; run() then prints any new toasts and dialog. The
 * activities list is the shared back stack: top is its last entry, main() its first, and
 * messenger() the engine of the last entry that has one. Everything the host sends to Dart arrives
 * at fromHost, which start() and recreate install as the Dart receiver, and the companion main
 * checks the start classes load, runs the class through JUnitCore and exits with 0, 1 or 2.
 */
package com.torvirio.app

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.talnenor.ui.template.TemplateFeedNetActivity
import com.volcengine.ck.album.AlbumFixtures
import com.volcengine.ck.album.AlbumEntrance
import com.volcengine.ck.album.base.AlbumConfig
import com.volcengine.ck.highlight.behindHighlightLicence
import com.volcengine.ck.highlight.behindTemplateLicence
import com.volcengine.ck.highlight.ext.hlm.HLMFinishImpl
import com.volcengine.ck.highlight.ext.moment.EOMomentActivity
import com.volcengine.easyeditor.api.MediaItem
import com.volcengine.easyeditor.api.MediaType
import com.volcengine.effectone.editorui.EditorMainActivity
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.dart.DartMessenger
import io.flutter.plugin.common.FlutterException
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.StandardMethodCodec
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.time.Duration

/**
 * The start behind ./run: boots TorvirioApp and MainActivity on Robolectric as Android does, then plays the
 * Dart side with the commands of README's "Running it" (from the file named in run.input, or standard input).
 * Not part of the test suite.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [AllocatableStorage::class, AwLicenseRefusal::class, TtsEngineStandIn::class, FileSystemStats::class, MediaExtractorStandIn::class, MediaMuxerStandIn::class, MediaRetrieverStandIn::class, PhoneAudio::class], instrumentedPackages = ["com.meltelin.libs.awlicense"])
class RunLauncher {
    /**
     * One codec both encodes the calls sent as if from Dart and decodes the replies, events and
     * calls that come from the host.
     */
    private val codec = StandardMethodCodec.INSTANCE
    /**
     * The back stack of started activities, each paired with the request code it was started for,
     * or -1 when not started for a result; the main activity, started first, stays at index 0,
     * since settle() never removes the last remaining entry.
     */
    private val activities = ArrayList<Pair<ActivityController<out Activity>, Int>>()

    /**
     * Locked on System.out because reply callbacks and host messages may print from other threads,
     * and no line may be split by another.
     */
    private fun out(line: String) = synchronized(System.out) { println(line) }

    /**
     * The newest activity still on the stack; it throws NoSuchElementException while the stack is
     * empty, which happens only before run() starts the main activity.
     */
    private val top: Activity get() = activities.last().first.get()

    /**
     * Lazy, so MediaStoreStandIn is installed only when the first media command needs it.
     */
    private val mediaStore by lazy { MediaStoreStandIn.install() }

    /**
     * How many of the app's shown toasts are already printed; the shadow's list only grows, so
     * with 3 shown and toasts at 2, run() prints the third and sets this to 3.
     */
    private var toasts = 0
    /**
     * The dialog last printed, compared by identity so the same latest dialog is not printed again
     * after every later command.
     */
    private var dialog: android.app.Dialog? = null

    @Test
    fun run() {
        // The shims go in before the first start, so the application and the main activity already
        // see them when they are created.
        GlassesRadio.install(RuntimeEnvironment.getApplication())
        Screen.install()
        DocumentsStandIn.install()
        // Installed from this build, as adb installs it: no store recorded as its installer.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setInstallSourceInfo(RuntimeEnvironment.getApplication().packageName, null, null)
        // Request -1: the main activity is not started for a result, so nothing is delivered when
        // it finishes.
        start(Intent(RuntimeEnvironment.getApplication(), Class.forName(MAIN)).setAction(Intent.ACTION_MAIN), -1)
        // The script comes from the file named by run.input, which main() sets from its first
        // argument, or otherwise from standard input.
        val input = System.getProperty("run.input")?.let { File(it).bufferedReader() } ?: System.`in`.bufferedReader()
        input.useLines { lines ->
            for (line in lines.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
                out("> $line")
                try {
                    // $DATA stands for the app's data directory, so a script can name files kept
                    // there whatever path Robolectric gives it.
                    command(line.replace("\$DATA", RuntimeEnvironment.getApplication().applicationInfo.dataDir))
                } catch (error: Throwable) {
                    out("failed: $error")
                }
                // Settles after every line, failed or not, so work a command posted runs before
                // its toasts and dialogs are read.
                settle()
                shadowOf(RuntimeEnvironment.getApplication()).shownToasts.let { shown -> shown.drop(toasts).forEach { out("toast: ${AlbumFixtures.toastText(it) ?: it.view?.let { v -> texts(v) }}") }; toasts = shown.size }
                // Only a dialog that is newly the latest and is showing gets printed; for the one
                // already printed takeIf yields null and dialog keeps its value.
                ShadowDialog.getLatestDialog()?.takeIf { it !== dialog && it.isShowing }?.let { dialog = it; out("dialog: ${it.window?.decorView?.let { v -> texts(v) }}") }
            }
        }
    }

    /**
     * Null for any activity that is neither of the two Flutter activity kinds.
     */
    private fun engineOf(a: Activity) = (a as? FlutterFragmentActivity)?.flutterEngine ?: (a as? FlutterActivity)?.flutterEngine

    /**
     * The messenger of the newest activity on the stack that has an engine, which need not be top;
     * with no Flutter activity on the stack last() throws NoSuchElementException.
     */
    private fun messenger(): DartMessenger = activities.mapNotNull { engineOf(it.first.get()) }.last().dartExecutor.dartMessenger

    private fun command(line: String) {
        // With limit 4 the fourth word keeps its spaces, so call ch m {"a": 1} splits into call,
        // ch, m and {"a": 1}, and JSON arguments may contain spaces.
        val words = line.split(Regex("\\s+"), limit = 4)
        when (words[0]) {
            "call" -> {
                val (channel, method) = words[1] to words[2]
                // Wrapping the text in brackets lets any JSON value, a bare 5, "x" or null among
                // them, be parsed; fromJson then turns it into the types the codec writes.
                val args = words.getOrNull(3)?.let { fromJson(JSONArray("[$it]").get(0)) }
                // The reply may come after dispatch returns, so its line can appear after later
                // output; a null reply prints as not implemented.
                messenger().dispatchFromDart(channel, codec.encodeMethodCall(MethodCall(method, args))) { reply ->
                    out("$channel $method -> " + describeReply(reply))
                }
            }
            "listen" -> {
                // The listen call that starts an event channel's stream, with optional JSON
                // arguments; the stream's events then reach fromHost.
                val args = words.getOrNull(2)?.let { fromJson(JSONArray("[$it]").get(0)) }
                messenger().dispatchFromDart(words[1], codec.encodeMethodCall(MethodCall("listen", args))) { reply ->
                    out("${words[1]} listen -> " + describeReply(reply))
                }
            }
            "result" -> {
                // The result code is ok, cancel or any integer, so result 7 -1 is the same as
                // result 7 ok.
                val code = when (words[2]) { "ok" -> Activity.RESULT_OK; "cancel" -> Activity.RESULT_CANCELED; else -> words[2].toInt() }
                // After the code come an optional data URI, with - for none, and then a JSON
                // object whose entries become extras.
                val rest = words.getOrNull(3)?.split(Regex("\\s+"), limit = 2).orEmpty()
                val data = Intent()
                rest.getOrNull(0)?.takeIf { it != "-" }?.let { data.data = Uri.parse(it) }
                // Each extra goes through putExtra, so a JSON integer arrives as a long extra.
                rest.getOrNull(1)?.let { json -> JSONObject(json).let { o -> o.keys().forEach { k -> putExtra(data, k, o.get(k)) } } }
                // Delivered straight to top's onActivityResult with the given request code; this
                // is how a script answers a system screen that settle() only named.
                shadowOf(top).callOnActivityResult(words[1].toInt(), code, data)
            }
            "click" -> {
                // Resolved on top's resources and package, so a name that is no id there gives 0
                // and nothing matches.
                val id = top.resources.getIdentifier(words[1], "id", top.packageName)
                // The optional third word picks among the shown views with that id, counted from
                // the topmost window, and is 0 when left out.
                press(shown { it.id == id }.getOrNull(words.getOrNull(2)?.toInt() ?: 0) ?: error("no view ${words[1]}"))
            }
            "drag" -> { // a finger down at X1 of the shown view's width, moved to X2 in four steps and lifted (at Y of its height, default 0.5)
                val v = shown { it.id == top.resources.getIdentifier(words[1], "id", top.packageName) }.firstOrNull() ?: error("no view ${words[1]}")
                // The values are fractions of the view's size: drag bar 0.2 0.8 moves the finger
                // through 0.35, 0.5, 0.65 and 0.8 of its width at half its height.
                val (x1, x2, y) = line.split(Regex("\\s+")).drop(2).map { it.toFloat() }.let { listOf(it[0], it[1], it.getOrElse(2) { 0.5f }) }
                (listOf(MotionEvent.ACTION_DOWN to x1) + (1..4).map { MotionEvent.ACTION_MOVE to x1 + (x2 - x1) * it / 4 } + (MotionEvent.ACTION_UP to x2)).forEach { (action, x) ->
                    MotionEvent.obtain(0, 0, action, v.width * x, v.height * y, 0).also { v.dispatchTouchEvent(it) }.recycle()
                }
            }
            "type" -> (view(words[1]) as TextView).text = line.split(Regex("\\s+"), limit = 3).getOrElse(2) { "" }
            // As Android delivers a back press: the key's down and up to the top activity, whose onKeyDown may take it.
            "back" -> top.let { a -> listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { a.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) } }
            "shot" -> shot(File(words[1]))
            "wait" -> waitFor(words[1].toLong())
            "grant" -> shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*words.drop(1).toTypedArray())
            "install" -> words.drop(1).forEach { name ->
                shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(android.content.pm.PackageInfo().apply { packageName = name })
            }
            "view" -> main().newIntent(Intent(Intent.ACTION_VIEW, Uri.fromFile(File(words[1]).absoluteFile)))
            "recreate" -> {
                // The recreated instance takes the controller's place, so top and main() see it;
                // the receiver is set again so host messages keep reaching fromHost.
                main().recreate()
                messenger().setDartReceiver { channel, message -> fromHost(channel, message) }
            }
            "media" -> line.split(Regex("\\s+")).drop(1).forEach { out("media $it -> ${mediaStore.add(File(it))}") }
            "tap" -> press(shown { it is TextView && it.text.toString() == line.split(Regex("\\s+"), limit = 2)[1] }.firstOrNull() ?: error("no view that reads ${words[1]}"))
            "album" -> openAlbum(words.getOrNull(1))
            "templates" -> openTemplates()
            "editor" -> openEditor(line.split(Regex("\\s+")).drop(1).map { File(it).absoluteFile })
            "highlight" -> behindHighlightLicence()
            "moments" -> top.startActivity(Intent(top, EOMomentActivity::class.java))
            else -> out("unknown command: ${words[0]}")
        }
    }

    /** The texts a toast's own view or a dialog shows. */
    private fun texts(v: View): String = if (v.visibility != View.VISIBLE) "" else if (v is TextView) v.text.toString() else if (v is android.view.ViewGroup) (0 until v.childCount).map { texts(v.getChildAt(it)) }.filter { it.isNotEmpty() }.joinToString(" ") else ""

    /** A tap on the view: it takes the click, or the clickable row or cell it lies in. */
    private fun press(v: View) = generateSequence(v) { it.parent as? View }.first { it.isClickable || it.parent !is View }.performClick()

    /**
     * A null reply means no handler answered; an error envelope makes decodeEnvelope throw
     * FlutterException, whose code, message and details are printed.
     */
    private fun describeReply(reply: ByteBuffer?): String = if (reply == null) "not implemented" else try {
        "success " + show(codec.decodeEnvelope(reply))
    } catch (e: FlutterException) {
        "error ${e.code}: ${e.message}" + (e.details?.let { " " + show(it) } ?: "")
    }

    /**
     * Byte arrays print as their size only, and strings are quoted so the string null stays
     * distinct from a null value.
     */
    private fun show(value: Any?): String = when (value) {
        null -> "null"
        is ByteArray -> "bytes[${value.size}]"
        is Map<*, *> -> value.entries.joinToString(", ", "{", "}") { "${it.key}: ${show(it.value)}" }
        is List<*> -> value.joinToString(", ", "[", "]") { show(it) }
        is String -> "\"$value\""
        else -> value.toString()
    }

    /**
     * JSON integers become Int when they fit and Long otherwise, and fractions become Double: 5
     * gives Int 5, 3000000000 a Long, 1.5 a Double; JSONObject.NULL becomes null.
     */
    private fun fromJson(value: Any?): Any? = when (value) {
        JSONObject.NULL, null -> null
        is JSONObject -> value.keys().asSequence().associateWith { fromJson(value.get(it)) }
        is JSONArray -> (0 until value.length()).map { fromJson(value.get(it)) }
        is Number -> if (value is Double || value is Float) value.toDouble() else value.toLong().let { if (it in Int.MIN_VALUE..Int.MAX_VALUE) it.toInt() else it }
        else -> value
    }

    /**
     * An Int is widened to a long extra; any value of another kind, nested objects and arrays
     * among them, goes in as its text.
     */
    private fun putExtra(intent: Intent, key: String, value: Any) {
        when (value) {
            is Int -> intent.putExtra(key, value.toLong())
            is Long -> intent.putExtra(key, value)
            is Boolean -> intent.putExtra(key, value)
            is Double -> intent.putExtra(key, value)
            else -> intent.putExtra(key, value.toString())
        }
    }

    /**
     * The first controller, cast without a check: run() starts MAIN first and settle() never
     * removes it.
     */
    @Suppress("UNCHECKED_CAST")
    private fun main() = activities.first().first as ActivityController<MainActivity>

    /**
     * Looks only in top's own content, unlike shown(), which covers every window; a name with no
     * view there fails with the activity's name.
     */
    private fun view(name: String): View {
        val id = top.resources.getIdentifier(name, "id", top.packageName)
        return top.findViewById<View>(id) ?: error("no view $name on ${top.javaClass.simpleName}")
    }

    /** The shown views of every window (the activities', their dialogs and popups), topmost window first. */
    private fun shown(match: (View) -> Boolean): List<View> {
        // WindowManagerGlobal keeps the root view of each added window in its private mViews list,
        // read here by reflection; the subclass of that list which Screen.install puts in still
        // reads as a List.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val roots = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        val found = ArrayList<View>()
        // Depth first with a parent before its children, so the results keep window and tree
        // order.
        fun walk(v: View) {
            if (v.isShown && match(v)) found.add(v)
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        // Reversed so the window added last is walked first, giving the topmost-first order that
        // click's index counts in.
        roots.reversed().forEach { walk(it) }
        return found
    }

    /** The editor on the picked files, as the album's confirm (StartEditorFinishImpl) opens it: a picture shows 3 s. */
    private fun openEditor(files: List<File>) {
        // A file whose probe reports the image codec becomes a 3000 ms picture; anything else
        // becomes a video of the probed length, or 0 when the probe gives null.
        val items = files.map { file ->
            val info = com.ss.android.vesdk.VEUtils.probe(file.path)
            if (info?.codec == "image") MediaItem(file.path, MediaType.IMAGE, 3000)
            else MediaItem(file.path, MediaType.VIDEO, (info?.durationMs ?: 0).toLong())
        }
        EditorMainActivity.startEditorActivityFromAlbum(top, ArrayList(items))
    }

    /** The highlight entry's local album as it opens once its licence check has passed (HLMEntrance). */
    private fun openAlbum(kind: String?) {
        // Only the local album is accepted; any other word fails with IllegalArgumentException,
        // which run() prints.
        require(kind == "local") { "album local" }
        // top must be a FragmentActivity here, otherwise the cast throws ClassCastException.
        AlbumEntrance.startAlbum(top as FragmentActivity, 10001, AlbumConfig(finishClazz = HLMFinishImpl::class.java))
    }

    /**
     * The template feed as startTalneNor opens it once its licence check passes (TalneNorEntrance's
     * launchTemplateFeedActivity), the template SDK set up behind its own licence (on a licence file that isn't there).
     */
    private fun openTemplates() {
        // The template licence set-up runs first, before the feed activity is started.
        behindTemplateLicence()
        top.startActivity(Intent(top, TemplateFeedNetActivity::class.java).setPackage(top.packageName))
    }

    private fun shot(file: File) {
        // Only the top activity's own window is drawn, so dialogs and popups in other windows are
        // not in the picture.
        val root = top.window.decorView
        // At least 1 by 1, since createBitmap throws on a zero size when the window has not been
        // laid out yet.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.absoluteFile.parentFile?.mkdirs()
        // PNG is lossless, so the quality 100 has no effect.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        out("shot ${top.javaClass.simpleName} ${bitmap.width}x${bitmap.height} -> $file")
    }

    /**
     * Real time and the main looper's clock advance together in steps of at most 20 ms, so
     * background threads get real time and delayed posts fire in order: 50 ms runs as 20, 20 and
     * 10.
     */
    private fun waitFor(ms: Long) {
        var left = ms
        while (left > 0) {
            val step = minOf(left, 20)
            Thread.sleep(step)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            left -= step
        }
    }

    /** Runs posted work, starts what was started, and returns from activities that finished. */
    private fun settle() {
        // At most 50 rounds; a round that changes nothing ends it, and the cap stops activities
        // that keep starting each other from looping forever.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            val app = shadowOf(RuntimeEnvironment.getApplication())
            var changed = false
            // Each round starts at most one pending service and one pending activity; further
            // starts wait for the next round.
            app.nextStartedService?.let { startService(it); changed = true }
            app.nextStartedActivity?.let { intent ->
                val forResult = activities.lastOrNull()?.first?.get()?.let { shadowOf(it).peekNextStartedActivityForResult() }
                val request = if (forResult != null && forResult.intent.filterEquals(intent)) {
                    shadowOf(top).nextStartedActivityForResult.requestCode
                } else -1
                // Resolves an implicit intent against the installed packages; null when nothing
                // handles it.
                val own = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)?.activityInfo
                // The app's own screen found by its action starts; a system screen is named, and `result` answers it.
                if (intent.component == null && own != null) start(intent.setClassName(own.packageName, own.name), request)
                else if (intent.component == null) out("started system activity ${intent.action} (request $request)")
                else start(intent, request)
                changed = true
            }
            // Unwinds finished activities from the top down, never the last one; each is paused,
            // stopped and destroyed, its result goes to the one below when it was started for a
            // result, and that one resumes.
            while (activities.size > 1 && top.isFinishing) {
                val (controller, request) = activities.removeAt(activities.size - 1)
                val child = controller.get()
                out("finished activity ${child.javaClass.name}")
                controller.pause().stop().destroy()
                if (request >= 0) shadowOf(top).callOnActivityResult(request, shadowOf(child).resultCode, shadowOf(child).resultIntent)
                activities.last().first.resume()
                changed = true
            }
            // Nothing was started or finished in this round, so everything has settled.
            if (!changed) return
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent, request: Int) {
        // Implicit intents have to be resolved before they reach here, which settle() does.
        val name = intent.component?.className ?: error("implicit intent $intent")
        out("started activity $name")
        // The previous top is paused first, as Android pauses it before the new activity shows.
        activities.lastOrNull()?.first?.pause()
        // setup() takes the new activity through create, start, resume and becoming visible before
        // it is pushed with its request code.
        activities.add(Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup() to request)
        // A Flutter activity gets fromHost as its Dart receiver; for the main activity every
        // channel registered on its messenger is also printed, which scripts then call.
        if (engineOf(top) != null) {
            messenger().setDartReceiver { channel, message -> fromHost(channel, message) }
            if (name == MAIN) messenger().channels().forEach { out("channel $it") }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun startService(intent: Intent) {
        val name = intent.component?.className ?: error("implicit intent $intent")
        out("started service $name")
        // Created and then given startCommand with flags 0 and start id 1, as a first start of the
        // service.
        Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create().startCommand(0, 1)
    }

    /** What the host sends to Dart: events of a stream that is listened to, or calls into Dart (answered null). */
    private fun fromHost(channel: String, message: ByteBuffer?): ByteBuffer? {
        // A null message from the host ends an event stream.
        if (message == null) {
            out("event $channel: end of stream")
            return null
        }
        // A call starts with its method name (a string, type 7); an event is a success (0) or error (1) envelope.
        if (message.get(message.position()).toInt() == 7) {
            // Decoded from a duplicate so the buffer's own position stays where the host left it;
            // the event below is read the same way.
            val call = codec.decodeMethodCall(message.duplicate())
            out("dart call $channel ${call.method} ${show(call.arguments)}")
        } else {
            out("event $channel: " + describeReply(message.duplicate()))
        }
        // Every message is answered null, calls into Dart included.
        return null
    }

    companion object {
        private const val MAIN = "com.torvirio.app.MainActivity"
        /**
         * Both classes are checked by main() before anything runs.
         */
        private val START = listOf("com.torvirio.app.TorvirioApp", MAIN)

        @JvmStatic
        fun main(args: Array<String>) {
            // Loaded without initializing, so the check only finds whether each class is built and
            // runs none of its static code.
            val missing = START.filter { runCatching { Class.forName(it, false, RunLauncher::class.java.classLoader) }.isFailure }
            if (missing.isNotEmpty()) {
                missing.forEach { System.err.println("./run: start class $it is still unbuilt (it stands in unbuilt/, see README \"Left out\")") }
                // Status 2 sets a missing start class apart from a failed run, which exits with 1.
                System.exit(2)
            }
            args.firstOrNull()?.let { System.setProperty("run.input", it) }
            val result = JUnitCore().run(RunLauncher::class.java)
            result.failures.forEach { System.err.println(it.trace) }
            // Exits explicitly, with 0 on success and 1 otherwise, after printing each failure's
            // trace.
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
