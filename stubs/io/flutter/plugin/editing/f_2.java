// Stand-in for the Flutter text input plugin's ListenableEditingState under its R8 name: the editable text of the
// input client, which tells its listeners (a to add, e to remove) when f sets a new state.
package io.flutter.plugin.editing;

import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.view.View;

import app.textinput.EditState;

import java.util.ArrayList;

public final class f_2 extends SpannableStringBuilder {
    public final View view;
    public final ArrayList<k_2> listeners = new ArrayList<>();

    public f_2(EditState initial, View view) {
        this.view = view;
        if (initial != null) {
            f(initial);
        }
    }

    public void a(k_2 listener) {
        listeners.add(listener);
    }

    public void e(k_2 listener) {
        listeners.remove(listener);
    }

    public void f(EditState state) {
        replace(0, length(), state.text);
        Selection.setSelection(this, length());
    }
}
