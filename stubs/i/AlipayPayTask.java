// Stand-in for appcompat's AlertDialog under the code's R8 name: the dialog that ServerConfig builds.
package i;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public final class AlipayPayTask extends AlertDialog {
    AlipayPayTask(Context context) {
        super(context);
    }
}
