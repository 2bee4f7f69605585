// Stand-in for appcompat's AlertDialog.Builder parameters (AlertController.AlertParams, not public) under the code's R8
// name: what the builder's dialog will show.
package i;

import android.content.Context;
import android.content.DialogInterface;

public final class DialogParams {
    public final Context context;
    public CharSequence title;
    public CharSequence message;
    CharSequence negativeText;
    DialogInterface.OnClickListener negativeListener;
    CharSequence positiveText;
    DialogInterface.OnClickListener positiveListener;

    DialogParams(Context context) {
        this.context = context;
    }
}
