/*
 * A Kotlin Function0 callback that finishes the given IncomingCallActivity with "accept" for type
 * 0 or "reject" for every other type, then returns Unit.
 */
package app.meeting;

import com.torvirio.app.IncomingCallActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Answers the incoming call: type 0 accepts it, any other type rejects it. */
public final class CallResponseAction implements Function0 {
   public final int type;
   public final IncomingCallActivity activity;

   public CallResponseAction(IncomingCallActivity activity, int type) {
      this.type = type;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      // The type is fixed at construction, so one instance always gives the same answer; for
      // example, type 1 or -1 both reject.
      switch(this.type) {
      case 0: {
         IncomingCallActivity instance = IncomingCallActivity.instance;
         this.activity.finishWithResult("accept");
         return Unit.INSTANCE;
      }
      default: {
         IncomingCallActivity instance = IncomingCallActivity.instance;
         this.activity.finishWithResult("reject");
         return Unit.INSTANCE;
      }
      }
   }
}
