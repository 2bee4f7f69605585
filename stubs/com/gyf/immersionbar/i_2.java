// Stand-in for ImmersionBar under its R8 name (the served ImmersionBar keeps these members package-private): the
// activity (a), the parent bar of a fragment's bar (e), whether it is a fragment's (f) or a dialog fragment's (g), its
// parameters (h) and whether it is set up (m). m() reads the bar sizes again; e() sets the bars up and d() and i() set
// them again, through the served ImmersionBar.
package com.gyf.immersionbar;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;

public final class i_2 {
    public final Activity a;
    public i_2 e;
    public final boolean f;
    public final boolean g;
    public c_2 h = new c_2();
    public boolean m;
    public a_2 config;
    private final ImmersionBar bar;

    public i_2(Activity activity) {
        this.a = activity;
        this.f = false;
        this.g = false;
        this.bar = ImmersionBar.with(activity);
    }

    public i_2(androidx.fragment.app.Fragment fragment) {
        this.a = fragment.getActivity();
        this.f = true;
        this.g = false;
        this.bar = ImmersionBar.with(fragment);
    }

    public i_2(androidx.fragment.app.DialogFragment fragment) {
        this.a = fragment.getActivity();
        this.f = true;
        this.g = true;
        this.bar = ImmersionBar.with(fragment);
    }

    public i_2(Fragment fragment) {
        this.a = fragment.getActivity();
        this.f = true;
        this.g = false;
        this.bar = ImmersionBar.with(fragment);
    }

    public i_2(DialogFragment fragment) {
        this.a = fragment.getActivity();
        this.f = true;
        this.g = true;
        this.bar = ImmersionBar.with(fragment);
    }

    public void m() {
        if (a != null) {
            config = new a_2(a);
        }
    }

    public void e() {
        bar.init();
        m = true;
    }

    public void d() {
        bar.init();
    }

    public void i() {
        bar.init();
    }
}
