/*
 * Holds a mutable intensity value with an isFinal flag, both printed by toString.
 */
package com.volcengine.effectone.filter

class FilterIntensity {
    var intensity: Float = 0f
    var isFinal: Boolean = false
    override fun toString(): String {
        return "FilterIntensity(intensity=$intensity, isFinal=$isFinal)"
    }
}
