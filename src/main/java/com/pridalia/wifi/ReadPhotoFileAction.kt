/*
 * A function object that, when invoked, calls downloadGlassFile on the given GlassesControl.
 */
package com.pridalia.wifi

object ReadPhotoFileAction : (GlassesControl) -> Unit {
    override fun invoke(control: GlassesControl) {
        control.downloadGlassFile()
    }
}
