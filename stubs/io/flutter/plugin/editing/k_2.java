// Stand-in for the Flutter text input plugin (TextInputPlugin) under its R8 name: the view it serves (a), the input
// method manager (b), the input target (e), the client's configuration (f), its editable (h), whether input must
// restart (i), the last input connection (j_2), the client's rectangle (m), the last editing state (o) and whether a
// platform view's connection is locked (p). e() takes the client's autofill setup (g), d() tells autofill the view is
// left.
package io.flutter.plugin.editing;

import android.graphics.Rect;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import app.autofill.AutofillInfo;
import app.camera.ClipController;
import app.textinput.EditState;
import app.textinput.InputConfiguration;

public final class k_2 {
    public final View a;
    public final InputMethodManager b;
    public final AutofillManager c;
    public ClipController e = new ClipController(0, 10, j.NO_TARGET);
    public InputConfiguration f;
    public AutofillInfo g;
    public f_2 h;
    public boolean i;
    public InputConnection j_2;
    public Rect m;
    public EditState o;
    public boolean p;

    public k_2(View view) {
        this.a = view;
        this.b = (InputMethodManager) view.getContext().getSystemService("input_method");
        this.c = view.getContext().getSystemService(AutofillManager.class);
        this.h = new f_2(null, view);
    }

    public void d() {
        if (c != null && g != null) {
            c.notifyViewExited(a);
        }
    }

    public void e(InputConfiguration configuration) {
        g = configuration.autofill;
    }
}
