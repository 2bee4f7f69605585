package com.volcengine.effectone.widget

/** The kind of capture a recorder mode makes. */
enum class EOModelSelectType { VIDEO, PHOTO, DUET }
