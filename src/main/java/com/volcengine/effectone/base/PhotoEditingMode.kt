package com.volcengine.effectone.base

/** Whether a single picture opens the editor in picture mode (MODE_PICTURE) or as a video clip. */
enum class PhotoEditingMode { MODE_PICTURE, MODE_NON_PICTURE }
