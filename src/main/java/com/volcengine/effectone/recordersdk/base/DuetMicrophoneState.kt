package com.volcengine.effectone.recordersdk.base

enum class DuetMicrophoneState { ON, OFF }
