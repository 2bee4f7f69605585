/*
 * Builds one of two fragments for TalneNorAlbumActivity on each invoke, where the mode fixed at
 * construction chooses the static builder and the activity is handed to it.
 */
package com.volcengine.talnenor.album;

import kotlin.jvm.functions.Function0;

// Lazily creates TalneNorAlbumActivity fragments, chosen by mode.
public final class TalneNorAlbumActivityFunction implements Function0 {
   public final int mode;
   public final TalneNorAlbumActivity activity;

   public TalneNorAlbumActivityFunction(TalneNorAlbumActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      // Mode 0 builds the album fragment; every other mode, negative ones included, builds the
      // bottom docker fragment, and invoke stores neither.
      switch (this.mode) {
         case 0:
            return TalneNorAlbumActivity.buildAlbumFragment(this.activity);
         default:
            return TalneNorAlbumActivity.buildBottomDockerFragment(this.activity);
      }
   }
}
