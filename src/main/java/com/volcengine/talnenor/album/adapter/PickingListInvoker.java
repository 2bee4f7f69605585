/*
 * A Kotlin Function1 that forwards the picked-item list (kind 0) or a picking index (any other
 * kind) to the bottom docker adapter's static handlers. It returns whatever that handler returns.
 */
package com.volcengine.talnenor.album.adapter;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class PickingListInvoker implements Function1 {
   public final int kind;
   public final TalneNorBottomDockerPickingListAdapter adapter;

   public PickingListInvoker(TalneNorBottomDockerPickingListAdapter adapter, int kind) {
      this.kind = kind;
      this.adapter = adapter;
   }

   @Override
   public final Object invoke(Object value) {
      // The value's type must match the kind, so an Integer arriving for kind 0 throws
      // ClassCastException before the adapter is reached.
      switch (this.kind) {
         case 0:
            return TalneNorBottomDockerPickingListAdapter.onPickingListChanged(this.adapter, (ArrayList) value);
         default:
            return TalneNorBottomDockerPickingListAdapter.onPickingIndexChanged(this.adapter, (Integer) value);
      }
   }
}
