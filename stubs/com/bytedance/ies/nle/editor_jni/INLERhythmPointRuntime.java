// Stand-in for the NLE SDK's rhythm point (beat) interface.
package com.bytedance.ies.nle.editor_jni;

public interface INLERhythmPointRuntime {
}
