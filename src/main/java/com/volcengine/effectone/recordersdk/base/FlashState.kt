package com.volcengine.effectone.recordersdk.base

enum class FlashState { ON, OFF }
