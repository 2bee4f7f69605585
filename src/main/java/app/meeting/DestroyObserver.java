/*
 * On destroy, this tears down the handler given at construction and casts it by type: 0 as a
 * CommTtsChannel, anything else as a CallNotificationHandler. The TTS path cancels queued
 * callbacks, stops playback, shuts the engine down and resets readiness and the queue. The call
 * path finishes the current call as "dismissed", clears vibration state and unregisters the
 * receiver.
 */
package app.meeting;

import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import io.flutter.plugin.common.MethodChannel;

import java.lang.ref.Reference;

/** Releases the resources of a TTS channel (type 0) or of a call notification handler on destroy. */
public final class DestroyObserver implements DefaultLifecycleObserver {
   public final int type;
   public final MethodChannel.MethodCallHandler handler;

   public DestroyObserver(MethodChannel.MethodCallHandler handler, int type) {
      this.type = type;
      this.handler = handler;
   }

   @Override
   public void onDestroy(LifecycleOwner owner) {
      switch(this.type) {
      case 0:
         CommTtsChannel ttsChannel = (CommTtsChannel)this.handler;
         // Passing null removes every pending callback and message, so no queued work runs against
         // the channel after teardown.
         ttsChannel.mainHandler.removeCallbacksAndMessages(null);
         ttsChannel.stopPlayer();
         ttsChannel.currentUtterance = null;
         ttsChannel.clearCache();

         // Stop and shutdown share one try, so a failure in either is logged rather than ending
         // teardown; the fields below are reset either way.
         try {
            TextToSpeech tts = ttsChannel.tts;
            if(tts != null) {
               tts.stop();
            }

            tts = ttsChannel.tts;
            if(tts != null) {
               tts.shutdown();
            }
         } catch (Throwable e) {
            Log.w("CommTtsChannel", "[commTts] shutdown failed", e);
         }

         ttsChannel.tts = null;
         ttsChannel.ready = false;
         ttsChannel.pendingQueue.clear();
         break;
      default:
         CallNotificationHandler callHandler = (CallNotificationHandler)this.handler;
         callHandler.finishCall(callHandler.currentCallId, "dismissed");
         Reference ref = CallNotificationHandler.activityRef;
         CallNotificationHandler active;
         if(ref != null) {
            active = (CallNotificationHandler)ref.get();
         } else {
            active = null;
         }

         // Clear the static weak reference and cancel vibration only when it points at this
         // handler, so another live handler keeps its state.
         if(active == callHandler) {
            CallNotificationHandler.activityRef = null;
            Vibrator vibrator = callHandler.vibrator;
            if(vibrator != null) {
               vibrator.cancel();
            }
         }

         callHandler.vibrateOwner = null;
         callHandler.vibrateHandler.removeCallbacksAndMessages(null);
         // Reset the flag first, so a repeated destroy skips unregistering.
         if(callHandler.receiverRegistered) {
            callHandler.receiverRegistered = false;

            try {
               callHandler.activity.unregisterReceiver(callHandler.incomingReceiver);
            } catch (Exception e) {
            }
         }
      }

   }
}
