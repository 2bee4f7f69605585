/*
 * Returns a value from TalneNorBottomDockerFragment on each invoke, with the mode picked at
 * construction selecting one of four static methods and the stored fragment passed as their
 * argument.
 */
package com.volcengine.talnenor.album;

import com.volcengine.cutsame.album.TalneNorBottomDockerFragment;
import kotlin.jvm.functions.Function0;

// Lazily resolves TalneNorBottomDockerFragment dependencies, chosen by mode.
public final class TalneNorBottomDockerSupplier implements Function0 {
   public final int mode;
   public final TalneNorBottomDockerFragment fragment;

   public TalneNorBottomDockerSupplier(TalneNorBottomDockerFragment fragment, int mode) {
      this.mode = mode;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      // Mode 0 returns whatever onSelectorStateChanged gives back; modes 1 and 2 return the album
      // and bottom docker view models; any mode above 2 or below 0 returns the source share view
      // model.
      switch (this.mode) {
         case 0:
            return TalneNorBottomDockerFragment.onSelectorStateChanged(this.fragment);
         case 1:
            return TalneNorBottomDockerFragment.resolveTalneNorAlbumViewModel(this.fragment);
         case 2:
            return TalneNorBottomDockerFragment.resolveBottomDockerViewModel(this.fragment);
         default:
            return TalneNorBottomDockerFragment.resolveSourceShareViewModel(this.fragment);
      }
   }
}
