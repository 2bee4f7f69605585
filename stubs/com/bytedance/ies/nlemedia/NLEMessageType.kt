// Stand-in for the NLE media SDK's effect message filter flags.
package com.bytedance.ies.nlemedia

enum class NLEMessageType(val value: Int) {
    ALL(0),
    EFFECT(1),
    GLOBAL(2)
}
