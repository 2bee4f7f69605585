package app.meeting

import android.content.Context as o0_2
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager as i1_2
import androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks as FragmentAttachCallback
import io.flutter.embedding.android.FlutterFragment

internal class OwnerFragmentAttachHandler : FragmentAttachCallback() {
    override fun onFragmentAttached(
        fm: i1_2,
        fragment: Fragment,
        host: o0_2,
    ) {
        // An exact class match, so FlutterFragment subclasses are left unchanged.
        if (fragment.javaClass != FlutterFragment::class.java) return
        val flutter = fragment as FlutterFragment
        // Arguments are created when absent, so the flag is always set. The engine then outlives
        // the fragment.
        val arguments = flutter.arguments ?: Bundle().also(flutter::setArguments)
        arguments.putBoolean("destroy_engine_with_fragment", false)
    }
}
