package com.volcengine.effectone.recordersdk.base

/** Whether any beauty node is on (drives the side bar's beauty button). */
enum class BeautyState { ON, OFF }
