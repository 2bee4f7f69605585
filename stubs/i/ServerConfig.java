// Stand-in for appcompat's AlertDialog.Builder under the code's R8 name: its parameters are open to the caller (the
// served builder keeps them private), and create() builds an AlertDialog from them.
package i;

import android.content.Context;
import android.content.DialogInterface;

public final class ServerConfig {
    public final DialogParams params;

    public ServerConfig(Context context) {
        params = new DialogParams(context);
    }

    public ServerConfig setTitle(CharSequence title) {
        params.title = title;
        return this;
    }

    public ServerConfig setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        params.negativeText = params.context.getText(textId);
        params.negativeListener = listener;
        return this;
    }

    public ServerConfig setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        params.positiveText = params.context.getText(textId);
        params.positiveListener = listener;
        return this;
    }

    public AlipayPayTask create() {
        AlipayPayTask dialog = new AlipayPayTask(params.context);
        dialog.setTitle(params.title);
        dialog.setMessage(params.message);
        if (params.negativeText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, params.negativeText, params.negativeListener);
        }
        if (params.positiveText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, params.positiveText, params.positiveListener);
        }
        return dialog;
    }
}
