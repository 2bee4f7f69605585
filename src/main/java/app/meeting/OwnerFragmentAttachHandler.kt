/*
 * When a fragment attaches, sets its "destroy_engine_with_fragment" argument to false, creating
 * the arguments bundle if absent. This keeps the engine alive after the fragment goes.
 */
package app.meeting

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import io.flutter.embedding.android.FlutterFragment

internal class OwnerFragmentAttachHandler : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentAttached(
        fm: FragmentManager,
        fragment: Fragment,
        host: Context,
    ) {
        // The exact class is compared, so subclasses of FlutterFragment are left alone.
        if (fragment.javaClass != FlutterFragment::class.java) return
        val flutter = fragment as FlutterFragment
        val arguments = flutter.arguments ?: Bundle().also(flutter::setArguments)
        arguments.putBoolean("destroy_engine_with_fragment", false)
    }
}
