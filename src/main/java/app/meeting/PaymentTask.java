/*
 * Runs a payment in two steps with one Runnable type. Kind 0 calls PayTask.payV2 with the order
 * string, then posts a kind 1 task carrying the resultStatus through the owner's mainHandler. Any
 * other kind maps that status onto the owner's pending Flutter result.
 */
package app.meeting;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public final class PaymentTask implements Runnable {
    public final String payload;

    public final int kind;
    public final PaymentPlugin owner;

    /**
     * payload holds the order string for kind 0 and the resultStatus for any other kind.
     */
    public PaymentTask(PaymentPlugin owner, String resultStatus, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = resultStatus;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                PaymentPlugin o = owner;
                String orderString = payload;

                String resultStatus;
                try {
                    // An exception yields a null status, which the second step reports as
                    // submitted.
                    Map<String, String> m = new PayTask(o.activity).payV2(orderString, true);
                    resultStatus = m.get("resultStatus");
                } catch (Exception ignored) {
                    resultStatus = null;
                }
                o.mainHandler.post(new PaymentTask(o, resultStatus, 1));
                return;
            }
            default: {
                PaymentPlugin o = owner;
                String resultStatus = payload;
                // The pending result is taken and cleared, so it is answered at most once. If the
                // plugin is disposed or nothing is pending, the status is dropped.
                io.flutter.plugin.common.MethodChannel.Result cb = o.pendingResult;
                o.pendingResult = null;
                if (o.disposed || cb == null) return;
                String mapped;
                // Null, 8000, 9000 and 6004 map to submitted, and 6001 maps to cancelled; any
                // other code, such as 4000, maps to failed.
                if (resultStatus == null) mapped = "submitted";
                else switch (resultStatus) {
                    case "8000": mapped = "submitted"; break;
                    case "9000": mapped = "submitted"; break;
                    case "6004": mapped = "submitted"; break;
                    case "6001": mapped = "cancelled"; break;
                    default: mapped = "failed";
                }
                cb.success(mapped);
            }
        }
    }
}
