/*
 * Runs one of two unrelated jobs on invoke, reading the three stored Objects differently for each
 * mode. Mode 0 treats them as a list, the bottom docker fragment and its loading dialog, and
 * forwards them to the publish edit page success handler. Other modes treat them as a glasses
 * store, a server config and a callback, work out an operating mode from the current glasses
 * state, and return what config.create builds from it and the store's parameter maps.
 */
package com.volcengine.talnenor.album;

import android.util.Log;

import app.camera3.ServerConfig;
import app.glasses.GlassesConnectionState;
import app.glasses.GlassesState;
import app.media.GlassesCallback;
import app.media.GlassesStore;

import com.talnenor.ui.customwidget.EOTalneNorLoadingDialog;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Shared supplier whose three arguments are interpreted according to mode.
public final class TalneNorPublishEditPageSupplier implements Function0 {
   /**
    * Nothing ties these three types to mode at construction; each branch casts them when invoke
    * runs.
    */
   public final int mode;
   public final Object viewModel;
   public final Object manager;
   public final Object session;

   public TalneNorPublishEditPageSupplier(Object viewModel, int mode, Object manager, Object session) {
      this.mode = mode;
      this.viewModel = viewModel;
      this.manager = manager;
      this.session = session;
   }

   @Override
   public final Object invoke() {
      switch (this.mode) {
         case 0:
            // Passes the stored objects in constructor order: viewModel as the List, manager as
            // the fragment, session as the loading dialog.
            return TalneNorBottomDockerFragment$startPublishEditPage$2.onSuccessOnUiThread((List)this.viewModel, (TalneNorBottomDockerFragment)this.manager, (EOTalneNorLoadingDialog)this.session);
         default: {
            GlassesStore store = (GlassesStore)this.viewModel;
            ServerConfig config = (ServerConfig)this.manager;
            GlassesCallback callback = (GlassesCallback)this.session;
            // The current state is read only while the connection state reports active; otherwise
            // state stays null and the operating mode stays 0.
            GlassesState state = ((GlassesConnectionState)store.connectionState.getValue()).isActive() ? (GlassesState)store.currentState.getValue() : null;
            // Starts at 0, so a null state hands create operating mode 0.
            int operatingMode = 0;
            if (state != null) {
               // A state with mode 1 gives 1 and with mode 0 gives 0; for example,
               // state.operatingMode 3 reaches create as 3.
               if (state.operatingMode == 1) {
                  operatingMode = 1;
               } else {
                  operatingMode = state.operatingMode;
                  if (operatingMode == 0) {
                     operatingMode = 0;
                  } else if (operatingMode == 0 || operatingMode == 1) {
                     Log.e("CXCP", "Custom operating mode " + operatingMode + " conflicts with standard modes");
                     throw new IllegalArgumentException(Unit.INSTANCE.toString());
                  }
               }
            }

            // The false and null arguments are fixed for every call, and both parameter maps are
            // read from the store at this moment, not at construction.
            return config.create(operatingMode, state, false, callback, null, (Map)store.parameters.getValue(), (Map)store.extraParameters.getValue());
         }
      }
   }
}
