/*
 * On a MediaPlayer error, this does the same cleanup as the completion path: it drops the
 * channel's matching player reference, releases the player and deletes the file. It then reports
 * "onError" with the utterance id.
 */
package app.meeting;

import android.media.MediaPlayer;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/** Releases a failed player, deletes its audio file and reports "onError". */
public final class AudioErrorListener implements MediaPlayer.OnErrorListener {
   public final CommTtsChannel channel;
   public final File file;
   public final String utteranceId;

   public AudioErrorListener(CommTtsChannel channel, File file, String utteranceId) {
      this.channel = channel;
      this.file = file;
      this.utteranceId = utteranceId;
   }

   @Override
   public boolean onError(MediaPlayer player, int what, int extra) {
      if(this.channel.player == player) {
         this.channel.player = null;
      }

      player.release();
      this.file.delete();
      MethodChannel eventSink = this.channel.eventSink;
      if(eventSink != null) {
         eventSink.invokeMethod("onError", MapsKt.mapOf(TuplesKt.to("utteranceId", this.utteranceId)), null);
      }

      // Returning true marks the error as handled, so MediaPlayer does not also call its
      // completion listener.
      return true;
   }
}
