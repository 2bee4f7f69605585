package com.bytedance.ies.talnenor.util

/** Whether the cut SDK takes content:// URIs as media paths (the picker hands them out on current Android). */
object UriAdapterSwitch {
    var open = true
}
