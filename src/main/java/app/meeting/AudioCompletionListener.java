/*
 * When a MediaPlayer finishes, this clears the channel's current player if it is this one,
 * releases the player and deletes the played file. It then sends "onDone" with the utterance id
 * when the channel has an event sink.
 */
package app.meeting;

import android.media.MediaPlayer;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/** Releases a finished player, deletes its audio file and reports "onDone". */
public final class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
   public final CommTtsChannel channel;
   public final File file;
   public final String utteranceId;

   public AudioCompletionListener(CommTtsChannel channel, File file, String utteranceId) {
      this.channel = channel;
      this.file = file;
      this.utteranceId = utteranceId;
   }

   @Override
   public void onCompletion(MediaPlayer player) {
      // Clear the shared reference only when it still points at this player, so a newer player
      // started meanwhile stays in place.
      if(this.channel.player == player) {
         this.channel.player = null;
      }

      player.release();
      this.file.delete();
      MethodChannel eventSink = this.channel.eventSink;
      if(eventSink != null) {
         eventSink.invokeMethod("onDone", MapsKt.mapOf(TuplesKt.to("utteranceId", this.utteranceId)), null);
      }

   }
}
