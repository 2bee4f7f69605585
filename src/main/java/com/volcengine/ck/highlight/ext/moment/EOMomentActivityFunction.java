/*
 * Returns one of three objects built from EOMomentActivity each time invoke runs, with the mode
 * set at construction choosing the static resolver and the activity passed through.
 */
package com.volcengine.ck.highlight.ext.moment;

import kotlin.jvm.functions.Function0;

// Lazily resolves EOMomentActivity dependencies, chosen by mode.
public final class EOMomentActivityFunction implements Function0 {
   public final int mode;
   public final EOMomentActivity activity;

   public EOMomentActivityFunction(EOMomentActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      // Mode 0 gives the loading dialog, mode 1 the TalneNor loading dialog, and any other mode
      // the share view model; invoke keeps no result itself.
      switch (this.mode) {
         case 0:
            return EOMomentActivity.resolveLoadingDialog(this.activity);
         case 1:
            return EOMomentActivity.resolveToTalneNorLoadingDialog(this.activity);
         default:
            return EOMomentActivity.resolveTalneNorSourceShareVM(this.activity);
      }
   }
}
